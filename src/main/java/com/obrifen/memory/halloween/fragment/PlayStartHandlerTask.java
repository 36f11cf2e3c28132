package com.obrifen.memory.halloween.fragment;

/**
 * Starts the countdown by sending message 0 to the timer handler, which sets paused and schedules
 * one-second ticks.
 */
class PlayStartHandlerTask implements Runnable {
    final PlayFragment playFragment;

    PlayStartHandlerTask(PlayFragment playFragment) {
        this.playFragment = playFragment;
    }

    @Override
    public void run() {
        this.playFragment.timerHandler.sendEmptyMessage(0);
    }
}
