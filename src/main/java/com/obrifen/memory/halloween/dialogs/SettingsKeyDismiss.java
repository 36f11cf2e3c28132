/*
 * Deferred task for the back key that starts SettingsDialog's animated dismissal.
 */
package com.obrifen.memory.halloween.dialogs;

class SettingsKeyDismiss implements Runnable { final SettingsKeyListener owner; SettingsKeyDismiss(SettingsKeyListener o) { owner = o; } @Override
public void run() { owner.owner.dismissAnimated(); } }
