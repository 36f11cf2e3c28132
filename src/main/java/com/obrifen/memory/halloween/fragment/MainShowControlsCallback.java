/*
 * Brings MainFragment's controls back after the rate dialog closes, using the same two steps as
 * the settings callback. Unlike that callback, it leaves the transitioning flag untouched.
 */
package com.obrifen.memory.halloween.fragment;

import android.view.View;

import com.obrifen.memory.halloween.dialogs.RateCallback;

class MainShowControlsCallback implements RateCallback {
    final MainFragment mainFragment;

    MainShowControlsCallback(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void onDismissed() {
        if(this.mainFragment.overlayLayout != null) this.mainFragment.overlayLayout.setVisibility(View.VISIBLE);
        // Only INVISIBLE turns VISIBLE; GONE is kept.
        if (this.mainFragment.removeAdLabel.getVisibility() == View.INVISIBLE) {
            this.mainFragment.removeAdLabel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onShown() { }
}
