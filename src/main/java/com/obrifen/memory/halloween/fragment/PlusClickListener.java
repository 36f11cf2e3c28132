package com.obrifen.memory.halloween.fragment;

import android.view.View;

/**
 * Opens the rate dialog on any click; the clicked view is ignored.
 */
class PlusClickListener implements View.OnClickListener {
    final MainFragment mainFragment;

    PlusClickListener(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void onClick(View v) {
        this.mainFragment.showRateDialog();
    }
}
