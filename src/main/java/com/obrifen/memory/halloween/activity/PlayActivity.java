/*
 * Shows the play screen, keeps the display awake and points the hardware volume keys at the music
 * stream while it is in front. Each resume re-reads the sound setting and mutes or unmutes the
 * music stream to match. Each pause unmutes it whatever the setting, so the mute lasts only while
 * this screen is resumed. Every time the window gains focus, the PlayFragment in the play_fragment
 * slot is told to start its game.
 */
package com.obrifen.memory.halloween.activity;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.o;
import android.view.WindowManager;

import com.obrifen.memory.halloween.R;
import com.obrifen.memory.halloween.core.SettingsPrefs;
import com.obrifen.memory.halloween.fragment.PlayFragment;

public class PlayActivity extends o {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh SettingsPrefs on each resume picks up a sound toggle changed while the screen
        // was away.
        SettingsPrefs prefs = new SettingsPrefs(this);
        if (!prefs.isSoundOn()) {
            ((AudioManager)this.getSystemService(Context.AUDIO_SERVICE)).
                    setStreamMute(AudioManager.STREAM_MUSIC, true);
        } else {
            ((AudioManager)this.getSystemService(Context.AUDIO_SERVICE)).
                    setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SettingsPrefs prefs = new SettingsPrefs(this);
        if (!prefs.isSoundOn()) {
            ((AudioManager)this.getSystemService(Context.AUDIO_SERVICE)).
                    setStreamMute(AudioManager.STREAM_MUSIC, false);
        } else {
            ((AudioManager)this.getSystemService(Context.AUDIO_SERVICE)).
                    setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Called after finish so the zoom animations replace the default transition for this exit.
        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_exit);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus can be gained more than once, for example when a dialog over the activity closes,
        // and startGame runs on each gain, not only the first.
        if(hasFocus){
            PlayFragment playFragment = (PlayFragment) f().
                    a(R.id.play_fragment);
            playFragment.startGame();
        }
    }
}
