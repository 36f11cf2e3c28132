/*
 * Runs the round's countdown: message 0 starts it, message 1 stops it, and message 2 is the
 * one-second tick that reschedules itself. The paused field is true while ticks are scheduled, and
 * each tick reports timeLeft to the screen through runWhenReady.
 */
package com.obrifen.memory.halloween.fragment;

import android.os.Handler;
import android.os.Message;

class PlayTimerHandler extends Handler {
    final PlayFragment playFragment;

    PlayTimerHandler(PlayFragment playFragment) {
        this.playFragment = playFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 0:
                // This guard keeps a second start from queuing a parallel chain of ticks.
                if(!this.playFragment.paused) {
                    this.playFragment.paused = true;
                    this.playFragment.timerHandler.sendEmptyMessageDelayed(2, 1000);
                }
                break;
            case 1:
                this.playFragment.paused = false;
                // Removing pending ticks ends the chain; only the text is refreshed, showing the
                // frozen time.
                this.playFragment.timerHandler.removeMessages(2);
                this.playFragment.runWhenReady(new TimerTextUpdater(this));
                break;
            case 2:
                // A tick arriving after message 1 has cleared paused is ignored and not
                // rescheduled.
                if(this.playFragment.paused) {
                    if(this.playFragment.timeLeft > 0) this.playFragment.timeLeft--;
                    this.playFragment.runWhenReady(new TimerProgressUpdater(this));

                    // At zero the game ends as lost unless won is set; otherwise the next tick is
                    // scheduled one second later, even if timeLeft stays at zero.
                    if(this.playFragment.timeLeft <= 0 && !this.playFragment.won) {
                        this.playFragment.endGame(false);
                    } else {
                        this.playFragment.timerHandler.sendEmptyMessageDelayed(2, 1000);
                    }
                }
                break;
            default:
                break;
        }
    }


}
