/*
 * Ends a lost game: plays the game-over sound, refreshes the timer text with the remaining time
 * when timer mode is on, then shows the loss screen.
 */
package com.obrifen.memory.halloween.fragment;

import com.obrifen.memory.halloween.core.SoundPlayer;

class PlayGameLostTask implements Runnable {
    final PlayFragment playFragment;

    PlayGameLostTask(PlayFragment playFragment) {
        this.playFragment = playFragment;
    }

    @Override
    public void run() {
        SoundPlayer.playGameOver();

        if(this.playFragment.timerEnabled) {
            this.playFragment.timerText.setText(playFragment.formatTime(this.playFragment.timeLeft));
        }
        this.playFragment.showGameLost();
    }
}
