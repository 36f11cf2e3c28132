/*
 * Deferred task that starts SettingsDialog's entry animations through showAnimated.
 */
package com.obrifen.memory.halloween.dialogs;

class SettingsShowRunnable implements Runnable { final SettingsDialog owner; SettingsShowRunnable(SettingsDialog o) { owner = o; } @Override public void run() { owner.showAnimated(); } }
