package com.obrifen.memory.halloween.fragment;

import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

class CardFlipTimerTask extends TimerTask
{
	final CardClickListener cardListener;
	final Timer timer;

	CardFlipTimerTask(CardClickListener cardListener, Timer timer)
	{
		this.cardListener = cardListener;
		this.timer = timer;
	}

	@Override
	public void run()
	{
		// Runs on the Timer thread, which ends after this one task. Exceptions are logged here.
		timer.cancel();
		try {
			synchronized (cardListener.fragment.selectionLock) {
				cardListener.fragment
						.runWhenReady(new CheckMatchRunnable(this));
			}
		} catch (Exception e) {
			Log.e("E1", "chyba" + e.toString());
		}
	}
}
