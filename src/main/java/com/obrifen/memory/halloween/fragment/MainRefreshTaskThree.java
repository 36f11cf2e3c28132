package com.obrifen.memory.halloween.fragment;

/**
 * Runnable that shows the first overlay, the same as the other refresh tasks.
 */
class MainRefreshTaskThree implements Runnable {
    final MainFragment mainFragment;

    MainRefreshTaskThree(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void run() {
        this.mainFragment.showRateDialog();
    }
}
