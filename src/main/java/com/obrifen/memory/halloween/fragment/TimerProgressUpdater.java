/*
 * Shows a countdown tick on screen: the progress bar is set to timeLeft and the timer text to its
 * formatted value, both read when this runs.
 */
package com.obrifen.memory.halloween.fragment;

class TimerProgressUpdater implements Runnable {
    final PlayTimerHandler timerHandler;

    TimerProgressUpdater(PlayTimerHandler timerHandler) {
        this.timerHandler = timerHandler;
    }

    @Override
    public void run() {
        this.timerHandler.playFragment.timerProgress.setProgress(this.timerHandler.playFragment.timeLeft);
        this.timerHandler.playFragment.timerText.setText(this.timerHandler.playFragment.formatTime(this.timerHandler.playFragment.timeLeft));
    }
}
