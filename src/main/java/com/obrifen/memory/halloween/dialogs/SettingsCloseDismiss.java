/*
 * Deferred task for the close icon that starts SettingsDialog's animated dismissal.
 */
package com.obrifen.memory.halloween.dialogs;

class SettingsCloseDismiss implements Runnable { final SettingsCloseListener owner; SettingsCloseDismiss(SettingsCloseListener o) { owner = o; } @Override
public void run() { owner.owner.dismissAnimated(); } }
