package com.obrifen.memory.halloween.fragment;

import android.view.ViewTreeObserver;

/**
 * On every global layout pass, queues a PlayLayoutReadyTask through the fragment's runWhenReady;
 * that task decides whether the board is built.
 */
class PlayLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PlayFragment playFragment;

    PlayLayoutListener(PlayFragment playFragment) {
        this.playFragment = playFragment;
    }

    @Override
    public void onGlobalLayout() {
        playFragment.runWhenReady(new PlayLayoutReadyTask(this));
    }
}
