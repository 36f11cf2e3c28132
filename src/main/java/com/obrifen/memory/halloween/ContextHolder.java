package com.obrifen.memory.halloween;

import android.app.Application;
import android.content.Context;

/**
 * The application: it keeps its context on start, for SettingsPrefs built without one.
 */
public class ContextHolder extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
