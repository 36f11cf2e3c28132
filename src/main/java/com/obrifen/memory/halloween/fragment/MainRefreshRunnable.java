package com.obrifen.memory.halloween.fragment;

class MainRefreshRunnable implements Runnable
{
	final MainFragment fragment;

	MainRefreshRunnable(MainFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		// Lets showRateDialog be passed where a Runnable is expected.
		fragment.showRateDialog();
	}
}
