/*
 * Tracks the sound checkbox in SettingsDialog.soundOn; nothing is stored until the save button is
 * pressed.
 */
package com.obrifen.memory.halloween.dialogs;

import android.widget.CompoundButton;

class SoundCheckedListener implements CompoundButton.OnCheckedChangeListener { final SettingsDialog owner; SoundCheckedListener(SettingsDialog o) { owner = o; } @Override
public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	owner.soundOn = isChecked;						
} }
