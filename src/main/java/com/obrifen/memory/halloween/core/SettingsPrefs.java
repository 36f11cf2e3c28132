/*
 * Stores game settings, the launch counter, the commented flag and per-difficulty high scores in
 * the app's default shared preferences, one fixed key per value. Each setter commits at once. Each
 * getter supplies a default when its key is absent: sound and timer on, counts and scores zero,
 * flags false.
 */
package com.obrifen.memory.halloween.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.obrifen.memory.halloween.ContextHolder;

public class SettingsPrefs {
    public static final String tag = null;
    private SharedPreferences prefs;

    public SettingsPrefs(Context ctx) {
        // A null context falls back to ContextHolder's, so callers without one can still construct
        // this.
        Context context = (ctx == null) ? ContextHolder.getContext() : ctx;

        // Default preferences for a context are shared across the process, so separate instances
        // read each other's committed values.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void setSoundOn(boolean on) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("PREFERENCES_SOUND_ON", on);
        // commit writes synchronously on the calling thread, and its boolean success result is
        // ignored here, as in every setter.
        editor.commit();
    }

    public boolean isSoundOn() {
        return prefs.getBoolean("PREFERENCES_SOUND_ON", true);
    }

    public void setTimerOn(boolean on) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("PREFERENCES_TIMER_ON", on);
        editor.commit();
    }

    public boolean isTimerOn() {
        return prefs.getBoolean("PREFERENCES_TIMER_ON", true);
    }

    public void setLaunchCount(int count) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("PREFERENCES_NUMBER_LAUNCHED", count);
        editor.commit();
    }

    public int getLaunchCount() {
        return prefs.getInt("PREFERENCES_NUMBER_LAUNCHED", 0);
    }

    public void setCommented(boolean on) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("PREFERENCES_WAS_COMENTED", on);
        editor.commit();
    }

    public boolean isCommented() {
        return prefs.getBoolean("PREFERENCES_WAS_COMENTED", false);
    }

    public boolean isPremium() {
        // Read-only in this class: no setter here writes this key.
        return prefs.getBoolean("SHARED_IS_PREMIUM", false);
    }

    public void setHighscoreEasy(int score) {
        SharedPreferences.Editor editor = prefs.edit();
        // The score is stored unconditionally; keeping only a best score is left to the caller, as
        // for medium and hard.
        editor.putInt("PREFERENCES_HIGHSCORE_EASY", score);
        editor.commit();
    }

    public int getHighscoreEasy() {
        return prefs.getInt("PREFERENCES_HIGHSCORE_EASY", 0);
    }

    public void setHighscoreMedium(int score){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("PREFERENCES_HIGHSCORE_MEDIUM", score);
        editor.commit();
    }

    public int getHighscoreMedium() {
        return prefs.getInt("PREFERENCES_HIGHSCORE_MEDIUM", 0);
    }

    public void setHighscoreHard(int score) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("PREFERENCES_HIGHSCORE_HARD", score);
        editor.commit();
    }

    public int getHighscoreHard() {
        return prefs.getInt("PREFERENCES_HIGHSCORE_HARD", 0);
    }
}
