package com.obrifen.memory.halloween.fragment;

/**
 * Lets showRateDialog be passed where a Runnable is expected.
 */
class ShowRateDialogTask implements Runnable {
    final MainFragment mainFragment;

    ShowRateDialogTask(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void run() {
        this.mainFragment.showRateDialog();
    }
}
