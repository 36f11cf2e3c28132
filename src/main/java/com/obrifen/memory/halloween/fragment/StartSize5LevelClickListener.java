/*
 * Click handler for a new size-5 game. It launches PlayActivity with level and score starting at 0
 * and size 5 in the extras, then plays the zoom transition. If getActivity returns null, the click
 * is ignored.
 */
package com.obrifen.memory.halloween.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obrifen.memory.halloween.R;
import com.obrifen.memory.halloween.activity.PlayActivity;

class StartSize5LevelClickListener implements View.OnClickListener {
    final MainFragment mainFragment;

    StartSize5LevelClickListener(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void onClick(View v) {
        Activity activity = this.mainFragment.getActivity();
        if(activity != null) {
            final Intent intent = new Intent(activity, PlayActivity.class);
            intent.putExtra("INTENT_ACTUAL_LEVEL", 0);
            intent.putExtra("INTENT_ACTUAL_SCORE", 0);
            intent.putExtra("INTENT_ACTUAL_SIZE", 5);

            this.mainFragment.startActivity(intent);
            // Placed immediately after startActivity so that the animation takes effect for this
            // launch.
            activity.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_exit);
        }
    }
}
