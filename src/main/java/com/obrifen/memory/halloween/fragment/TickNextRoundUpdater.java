/*
 * Last step of the timed score count on a level other than the final one: it shows the final time
 * and score, then opens the level-won screen.
 */
package com.obrifen.memory.halloween.fragment;

class TickNextRoundUpdater implements Runnable {
    final PlayTickHandler tickHandler;

    TickNextRoundUpdater (PlayTickHandler tickHandler) {
        this.tickHandler = tickHandler;
    }

    @Override
    public void run() {
        this.tickHandler.playFragment.timerText.setText(this.tickHandler.playFragment.formatTime(this.tickHandler.playFragment.timeLeft));
        // A space is prefixed to the score, so 35 reads " 35".
        this.tickHandler.playFragment.scoreRight.setText(" " + String.valueOf(this.tickHandler.playFragment.score));
        this.tickHandler.playFragment.showLevelWon();
    }
}
