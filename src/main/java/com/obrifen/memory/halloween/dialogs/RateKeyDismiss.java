/*
 * Deferred task for the back key that starts RateDialog's animated dismissal.
 */
package com.obrifen.memory.halloween.dialogs;

class RateKeyDismiss implements Runnable { final RateKeyListener owner; RateKeyDismiss(RateKeyListener o) { owner = o; } @Override
public void run() { owner.owner.dismissAnimated(); } }
