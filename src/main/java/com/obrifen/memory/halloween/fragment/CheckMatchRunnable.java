/*
 * Wraps the fragment's checkMatch call in a Runnable so the timer task can pass it to
 * runWhenReady.
 */
package com.obrifen.memory.halloween.fragment;

class CheckMatchRunnable implements Runnable
{
	final CardFlipTimerTask task;

	CheckMatchRunnable(CardFlipTimerTask task)
	{
		this.task = task;
	}

	@Override
	public void run()
	{
		task.cardListener.fragment.checkMatch();
	}
}
