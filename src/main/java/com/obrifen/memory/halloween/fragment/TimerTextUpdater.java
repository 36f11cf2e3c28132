/*
 * Updates only the timer text from timeLeft as read when it runs; the timer handler uses it on
 * stop, leaving the progress bar as last set.
 */
package com.obrifen.memory.halloween.fragment;

class TimerTextUpdater implements Runnable {
    final PlayTimerHandler timerHandler;

    TimerTextUpdater(PlayTimerHandler timerHandler) {
        this.timerHandler = timerHandler;
    }

    @Override
    public void run() {
        this.timerHandler.playFragment.timerText.setText(this.timerHandler.playFragment.formatTime(this.timerHandler.playFragment.timeLeft));
    }
}
