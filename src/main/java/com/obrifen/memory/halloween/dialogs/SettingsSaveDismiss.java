/*
 * Deferred task for the save button that starts SettingsDialog's animated dismissal.
 */
package com.obrifen.memory.halloween.dialogs;

class SettingsSaveDismiss implements Runnable { final SettingsSaveListener owner; SettingsSaveDismiss(SettingsSaveListener o) { owner = o; } @Override
public void run() { owner.owner.dismissAnimated(); } }
