/*
 * Restores MainFragment's controls when the settings dialog closes, working directly on the
 * fragment's fields. The overlay is shown again, the remove-ad label returns, and the
 * transitioning flag is cleared; showing the dialog needs no action.
 */
package com.obrifen.memory.halloween.fragment;

import android.view.View;

import com.obrifen.memory.halloween.dialogs.SettingsCallback;

class MainSettingsCallback implements SettingsCallback {
    final MainFragment mainFragment;

    MainSettingsCallback(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void onDismissed() {
        if(this.mainFragment.overlayLayout != null) this.mainFragment.overlayLayout.setVisibility(View.VISIBLE);
        // Only INVISIBLE is switched back to VISIBLE; a label set to GONE stays gone.
        if (this.mainFragment.removeAdLabel.getVisibility() == View.INVISIBLE) {
            this.mainFragment.removeAdLabel.setVisibility(View.VISIBLE);
        }

        // Cleared only after the controls are visible again; onShown leaves it unchanged.
        this.mainFragment.transitioning = false;
    }

    @Override
    public void onShown() { }
}
