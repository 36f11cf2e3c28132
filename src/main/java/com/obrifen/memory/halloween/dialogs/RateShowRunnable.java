/*
 * Deferred task that starts RateDialog's entry animations through showAnimated.
 */
package com.obrifen.memory.halloween.dialogs;

class RateShowRunnable implements Runnable { final RateDialog owner; RateShowRunnable(RateDialog o) { owner = o; } @Override public void run() { owner.showAnimated(); } }
