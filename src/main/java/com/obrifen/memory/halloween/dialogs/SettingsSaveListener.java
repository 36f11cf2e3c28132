/*
 * Save button handler. It writes soundOn and timerOn to SettingsPrefs, mutes or unmutes the music
 * stream to match, then schedules the animated dismissal.
 */
package com.obrifen.memory.halloween.dialogs;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

class SettingsSaveListener implements View.OnClickListener { final SettingsDialog owner; SettingsSaveListener(SettingsDialog o) { owner = o; } @Override
public void onClick(View v) {	
	if (owner.settings != null) {
		owner.settings.setSoundOn(owner.soundOn);
		owner.settings.setTimerOn(owner.timerOn);
	}
	// Sound off mutes STREAM_MUSIC and sound on unmutes it; if this throws, the dismissal below
	// still runs.
	try {
	 	((AudioManager) owner.i().getSystemService(Context.AUDIO_SERVICE)).setStreamMute(AudioManager.STREAM_MUSIC, !owner.soundOn);
     } catch (Exception e) { }
	owner.runWhenReady(new SettingsSaveDismiss( this));
} }
