package com.obrifen.memory.halloween.fragment;

import android.util.Log;

import java.util.TimerTask;

class CardFlipTimerTask extends TimerTask
{
	final CardClickListener cardListener;

	CardFlipTimerTask(CardClickListener cardListener)
	{
		this.cardListener = cardListener;
	}

	@Override
	public void run()
	{
		// Runs on the Timer thread. Exceptions are logged here so they do not end that thread.
		try {
			synchronized (cardListener.fragment.lock2) {
				cardListener.fragment
						.runWhenReady(new CheckMatchRunnable(this));
			}
		} catch (Exception e) {
			Log.e("E1", "chyba" + e.toString());
		}
	}
}
