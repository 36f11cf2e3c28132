/*
 * Deferred task for the close icon that starts RateDialog's animated dismissal.
 */
package com.obrifen.memory.halloween.dialogs;

class RateCloseDismiss implements Runnable { final RateCloseListener owner; RateCloseDismiss(RateCloseListener o) { owner = o; } @Override
public void run() { owner.owner.dismissAnimated(); } }
