/*
 * Plays short game sound effects from one static SoundPool of up to 20 simultaneous streams on the
 * music stream. init must run first: it sets the context, pool, id map and audio manager, then
 * loads four sounds under keys 0 to 3. The play helpers map game events to those keys.
 */
package com.obrifen.memory.halloween.core;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.obrifen.memory.halloween.R;

import java.util.HashMap;
import java.util.Vector;

public class SoundPlayer {
    private static Vector loadedIds = new Vector();
    private static Context context;
    private static SoundPool pool;
    private static Vector streamIds = new Vector();
    private static HashMap<Integer, Integer> soundIds;
    private static AudioManager audioManager;

    public static synchronized void init(Context context) {
        SoundPlayer.context = context;
        pool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
        SoundPlayer.soundIds = new HashMap<>();
        SoundPlayer.audioManager = (AudioManager) SoundPlayer.context.getSystemService(Context.AUDIO_SERVICE);
        load(0,R.raw.wrong_answer);
        load(1,R.raw.right_answer);
        load(2,R.raw.game_win);
        load(3,R.raw.game_over);
    }

    public static synchronized void load(int soundId, int resId) {
        loadedIds.add(soundId);
        // The map turns the caller's key into the pool's sample id; SoundPool loads
        // asynchronously, so a play right after init may be silent until loading finishes.
        soundIds.put(soundId, pool.load(context, resId, 1));
    }

    public static synchronized void play(int soundId) {
        // Before init, loadedIds is empty, so play does nothing rather than touching a null pool.
        if (loadedIds.contains(soundId)) {
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Priority 1, loop 0 plays once, and rate 1.0 is normal speed.
            int id = pool.play(soundIds.get(soundId), volume, volume, 1, 0, 1.0f);
            streamIds.add(id);
        }
    }

    public static synchronized void playGameWin() {
        play(2);
    }

    public static synchronized void playGameOver() {
        play(3);
    }

    public static synchronized  void playWrongAnswer() {
        play(0);
    }

    public static synchronized void playRightAnswer() {
        play(1);
    }
}
