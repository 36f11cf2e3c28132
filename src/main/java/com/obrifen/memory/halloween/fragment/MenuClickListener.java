package com.obrifen.memory.halloween.fragment;

import android.view.View;

/**
 * Opens the settings dialog on any click; the clicked view is ignored.
 */
class MenuClickListener implements View.OnClickListener {
    final MainFragment mainFragment;

    MenuClickListener(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void onClick(View v) {
        this.mainFragment.showSettingsDialog();
    }
}
