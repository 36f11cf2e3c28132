/*
 * Handles the click on the play dialog's next area. It advances the shared card color. For
 * LEVEL_WON it then starts PlayActivity with level, score and size as extras; other results only
 * close. Every branch calls owner.a(), calls finish on i() and applies the zoom transition.
 */
package com.obrifen.memory.halloween.dialogs;

import android.content.Intent;
import android.view.View;

import com.obrifen.memory.halloween.R;
import com.obrifen.memory.halloween.activity.PlayActivity;
import com.obrifen.memory.halloween.core.ColorRotator;

class PlayNextClickListener implements View.OnClickListener { final PlayDialog owner; PlayNextClickListener(PlayDialog o) { owner = o; } @Override public void onClick(View v) {
    // Runs before the null check, so the color advances even when i() is null and nothing else
    // happens.
    ColorRotator.advance();
    if (owner.i() != null) {
        if (owner.resultType == GameResult.LEVEL_WON) {
            Intent intent = new Intent(owner.i(), PlayActivity.class);
            intent.putExtra("INTENT_ACTUAL_LEVEL", owner.level);
            intent.putExtra("INTENT_ACTUAL_SCORE", owner.score);
            intent.putExtra("INTENT_ACTUAL_SIZE", owner.size);
            owner.a();
            owner.a(intent);
            owner.i().finish();
            owner.i().overridePendingTransition(R.anim.zoom_in, R.anim.zoom_exit);
        } else if (owner.resultType == GameResult.GAME_WON) {
            owner.a();
            owner.i().finish();
            owner.i().overridePendingTransition(R.anim.zoom_in, R.anim.zoom_exit);
        } else {
            owner.a();
            owner.i().finish();
            owner.i().overridePendingTransition(R.anim.zoom_in, R.anim.zoom_exit);
        }
    }
} }
