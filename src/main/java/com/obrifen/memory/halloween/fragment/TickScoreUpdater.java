/*
 * Refreshes the timer and score texts during the tick handler's score count, with no change of
 * screen; the score gets a leading space, so 42 shows as " 42".
 */
package com.obrifen.memory.halloween.fragment;

class TickScoreUpdater implements Runnable {
    final PlayTickHandler tickHandler;

    TickScoreUpdater(PlayTickHandler tickHandler) {
        this.tickHandler = tickHandler;
    }

    @Override
    public void run() {
        this.tickHandler.playFragment.timerText.setText(this.tickHandler.playFragment.formatTime(this.tickHandler.playFragment.timeLeft));
        this.tickHandler.playFragment.scoreRight.setText(" " + String.valueOf(this.tickHandler.playFragment.score));
    }
}
