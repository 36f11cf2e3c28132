/*
 * Runnable whose run has an empty body; it keeps the PlayFragment passed to it.
 */
package com.obrifen.memory.halloween.fragment;

class PlayEmptyTask implements Runnable {
    final PlayFragment playFragment;

    PlayEmptyTask(PlayFragment playFragment) {
        this.playFragment = playFragment;
    }

    @Override
    public void run() {
    }
}
