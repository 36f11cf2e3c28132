/*
 * Opens PlayActivity for a new game, but only when fragment.i() is non-null. It passes level 0,
 * score 0 and size 3 as intent extras, then sets the zoom transition.
 */
package com.obrifen.memory.halloween.fragment;

import android.content.Intent;
import android.view.View;

import com.obrifen.memory.halloween.R;
import com.obrifen.memory.halloween.activity.PlayActivity;

class StartGameClickListener implements View.OnClickListener
{
	final MainFragment fragment;

	StartGameClickListener(MainFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		if (fragment.i() != null) {
			Intent intent = new Intent(fragment.i(), PlayActivity.class);

			intent.putExtra("INTENT_ACTUAL_LEVEL", 0);
			intent.putExtra("INTENT_ACTUAL_SCORE", 0);
			// PlayFragment turns size 3 into a 3 by 2 board.
			intent.putExtra("INTENT_ACTUAL_SIZE", 3);

			fragment.a(intent);
			fragment.i().overridePendingTransition(R.anim.zoom_in,
					R.anim.zoom_exit);
		}
	}
}
