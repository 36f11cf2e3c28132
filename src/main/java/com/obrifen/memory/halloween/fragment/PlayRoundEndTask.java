/*
 * Handles a cleared board: plays the win sound and advances the level.
 */
package com.obrifen.memory.halloween.fragment;

import com.obrifen.memory.halloween.core.SoundPlayer;

class PlayRoundEndTask implements Runnable {
    final PlayFragment playFragment;

    PlayRoundEndTask(PlayFragment playFragment) {
        this.playFragment = playFragment;
    }

    @Override
    public void run() {
        SoundPlayer.playGameWin();
        this.playFragment.level++;

        // With the timer on, the tick handler turns leftover time into score and shows the result
        // itself.
        if(this.playFragment.timerEnabled) {
            this.playFragment.tickHandler.sendEmptyMessage(0);
        } else {
            // The level is checked after the increment, so clearing level 9 gives 10 and the
            // game-won screen.
            if(this.playFragment.level == 10) {
                this.playFragment.showGameWon();
            } else {
                this.playFragment.showLevelWon();
            }
        }
    }
}
