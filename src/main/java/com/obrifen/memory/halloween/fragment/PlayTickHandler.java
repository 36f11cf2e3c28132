/*
 * Turns the time left after a won round into score, one step every 10 ms. Message 0 starts the
 * loop, message 1 is each step, and message 2 stops it by removing pending steps. When time runs
 * out, the final display and result screen go through runWhenReady.
 */
package com.obrifen.memory.halloween.fragment;

import android.os.Handler;
import android.os.Message;

class PlayTickHandler extends Handler {
    final PlayFragment playFragment;

    PlayTickHandler(PlayFragment playFragment) {
        this.playFragment = playFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch(msg.what) {
            case 0:
                this.playFragment.tickHandler.sendEmptyMessageDelayed(1, 10);
                break;
            case 1:
                if(this.playFragment.timeLeft > 0) {
                    // Each step moves up to two seconds into score: with timeLeft 5 the steps give
                    // 3, 1, 0, so an odd remainder ends with a one-second step.
                    if(this.playFragment.timeLeft > 1) { //tick 2 seconds at once
                        this.playFragment.timeLeft--;
                        this.playFragment.score++;
                    }
                    this.playFragment.timeLeft--;
                    this.playFragment.score++;

                    // The texts refresh only when isMatchScored is true; counting continues either
                    // way.
                    if(this.playFragment.isMatchScored()) {
                        this.playFragment.runWhenReady(new TickScoreUpdater(this));
                    }
                    this.playFragment.tickHandler.sendEmptyMessageDelayed(1, 10);
                } else {
                    // The level was already incremented by PlayRoundEndTask; 10 picks the game-won
                    // screen, any other value the level-won screen.
                    if(this.playFragment.level == 10) {
                        this.playFragment.runWhenReady(new TickEndRoundUpdater(this));
                    } else {
                        this.playFragment.runWhenReady(new TickNextRoundUpdater(this));
                    }
                }
                break;
            case 2: //Stop
                this.playFragment.tickHandler.removeMessages(1);
                break;
            default:
                break;
        }
    }


}
