/*
 * A Runnable whose run does nothing; it keeps a MainFragment reference that it never reads.
 */
package com.obrifen.memory.halloween.fragment;

class MainNoOpRunnable implements Runnable
{
	final MainFragment fragment;

	MainNoOpRunnable(MainFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
	}
}
