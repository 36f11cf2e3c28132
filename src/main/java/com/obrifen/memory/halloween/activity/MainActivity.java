/*
 * On create it only inflates the activity_main layout; everything else comes from its base class
 * o.
 */
package com.obrifen.memory.halloween.activity;

import android.os.Bundle;
import android.support.v4.app.o;

import com.obrifen.memory.halloween.R;

/**
 * Launcher screen hosting MainFragment.
 */
public class MainActivity extends o {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
