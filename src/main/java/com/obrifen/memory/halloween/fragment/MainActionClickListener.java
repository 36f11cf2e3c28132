package com.obrifen.memory.halloween.fragment;

import android.view.View;

/**
 * Opens the second overlay on any click; the clicked view is ignored.
 */
class MainActionClickListener implements View.OnClickListener {
    final MainFragment mainFragment;

    MainActionClickListener(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void onClick(View v) {
        this.mainFragment.showSecondOverlay();
    }
}
