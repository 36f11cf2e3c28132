/*
 * Last step of the timed score count on the final level: it writes the remaining time and score to
 * their views, then shows the game-won screen.
 */
package com.obrifen.memory.halloween.fragment;

class TickEndRoundUpdater implements Runnable {
    final PlayTickHandler tickHandler;

    TickEndRoundUpdater(PlayTickHandler tickHandler) {
        this.tickHandler = tickHandler;
    }

    @Override
    public void run() {
        this.tickHandler.playFragment.timerText.setText(this.tickHandler.playFragment.formatTime(this.tickHandler.playFragment.timeLeft));
        // The score gets a leading space, so 120 shows as " 120".
        this.tickHandler.playFragment.scoreRight.setText(" " + String.valueOf(this.tickHandler.playFragment.score));
        this.tickHandler.playFragment.showGameWon();
    }
}
