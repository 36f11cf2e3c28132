/*
 * The back key on the rate dialog schedules the animated dismissal and returns true to consume it;
 * other keys return false for default handling.
 */
package com.obrifen.memory.halloween.dialogs;

import android.content.DialogInterface;
import android.view.KeyEvent;

class RateKeyListener implements DialogInterface.OnKeyListener { final RateDialog owner; RateKeyListener(RateDialog o) { owner = o; } @Override
public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
	if (keyCode == KeyEvent.KEYCODE_BACK) {
		owner.runWhenReady(new RateKeyDismiss(this));
		return true;
	}
	return false;
} }
