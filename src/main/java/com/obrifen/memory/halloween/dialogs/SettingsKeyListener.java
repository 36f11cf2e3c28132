/*
 * The back key on the settings dialog schedules the animated dismissal and returns true to consume
 * it; any other key returns false for default handling.
 */
package com.obrifen.memory.halloween.dialogs;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SettingsKeyListener implements DialogInterface.OnKeyListener { final SettingsDialog owner; SettingsKeyListener(SettingsDialog o) { owner = o; } @Override
public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
	if (keyCode == KeyEvent.KEYCODE_BACK) {
		owner.runWhenReady(new SettingsKeyDismiss( this));
		return true;
	}
	return false;
} }
