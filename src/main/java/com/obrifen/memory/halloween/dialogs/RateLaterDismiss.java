/*
 * Deferred task for the later button that starts RateDialog's animated dismissal.
 */
package com.obrifen.memory.halloween.dialogs;

class RateLaterDismiss implements Runnable { final RateLaterListener owner; RateLaterDismiss(RateLaterListener o) { owner = o; } @Override
public void run() { owner.owner.dismissAnimated(); } }
