/*
 * Shows the end-of-round panel for a finished level or game. newInstance packs level, score, size
 * and the result's ordinal into a Bundle, and a(Bundle) reads them back from h() by the same keys.
 * onCreateView then builds the view: it may record a new high score in SettingsPrefs, picks the
 * titles, button image and colors, and fades the panel in. Clicks on the next-level area go to
 * PlayNextClickListener, which reads level, score, size and resultType straight from these
 * package-private fields.
 */
package com.obrifen.memory.halloween.dialogs;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrifen.memory.halloween.R;
import com.obrifen.memory.halloween.core.CardColor;
import com.obrifen.memory.halloween.core.ColorRotator;
import com.obrifen.memory.halloween.core.SettingsPrefs;

public class PlayDialog extends DialogFragment {
	/**
	 * Package-private so PlayNextClickListener can read them. size picks the high-score table: 3
	 * is easy, 4 is medium, and any other value is hard.
	 */
	int level, score, size;
	GameResult resultType;

	public static PlayDialog newInstance(int level, int score, int size, GameResult resultType) {
		PlayDialog dialog = new PlayDialog();
		Bundle args = new Bundle();
		args.putInt("level", level);
		args.putInt("score", score);
		args.putInt("size", size);
		// The enum is stored by ordinal and restored by indexing GameResult.values(), so both
		// sides rely on the same constant order.
		args.putInt("type", resultType.ordinal());
		dialog.g(args);
		return dialog;
	}

	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
		level = h().getInt("level");
		score = h().getInt("score");
		size = h().getInt("size");
		resultType = GameResult.values()[h().getInt("type")];

		b(false);
		a(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_play, container, false);

		// High scores are touched only for GAME_WON and GAME_LOOSE, and only when premium;
		// LEVEL_WON falls through the switch untouched. A score must be strictly greater to
		// replace the stored one: with an easy record of 120, a size-3 score of 150 saves 150 and
		// sets highScore, while a score of 120 changes nothing.
		boolean highScore = false;
		SettingsPrefs prefs = new SettingsPrefs(i());
		switch (resultType) {
			case GAME_WON:
			case GAME_LOOSE:
				if (prefs.isPremium()) {
					if (size == 3) {
						if (prefs.getHighscoreEasy() < score) {
							prefs.setHighscoreEasy(score);
							highScore = true;
						}
					} else if (size == 4) {
						if (prefs.getHighscoreMedium() < score) {
							prefs.setHighscoreMedium(score);
							highScore = true;
						}
					} else {
						if (prefs.getHighscoreHard() < score) {
							prefs.setHighscoreHard(score);
							highScore = true;
						}
					}
				}
				break;
		}
		ImageView hsImage = view.findViewById(R.id.dialog_play_highscore);
		// The badge appears only when the check above wrote a new record; otherwise GONE removes
		// it from the layout.
		if (highScore && (prefs.isPremium()))
			hsImage.setVisibility(View.VISIBLE);
		else
			hsImage.setVisibility(View.GONE);

		// Font for texts
		Typeface typeface = Typeface.createFromAsset(i().getAssets(), "fonts/comic-webfont.ttf");

		// Titles
		TextView titleUpTV = view.findViewById(R.id.dialog_play_title_up);
		titleUpTV.setTypeface(typeface);
		TextView titleBottomTV = view.findViewById(R.id.dialog_play_title_bottom);
		titleBottomTV.setTypeface(typeface);
		TextView scoreTV = view.findViewById(R.id.dialog_play_score_title);
		scoreTV.setTypeface(typeface);
		TextView scoreValueTV = view.findViewById(R.id.dialog_play_score_value);
		scoreValueTV.setTypeface(typeface);
		// The score is shown for every result type, not only when it is a record.
		scoreValueTV.setText(String.valueOf(score));

		// Image
		ImageView nextLevelBtn = view.findViewById(R.id.dialog_play_next_level_btn);
		// GAME_WON and GAME_LOOSE share the menu-level image, and only LEVEL_WON gets the
		// next-level image; a constant not listed here keeps the image from the layout.
		switch (resultType) {
			case GAME_WON:
				nextLevelBtn.setImageDrawable(j().getDrawable(R.drawable.play_selector_menu_level));
				break;
			case GAME_LOOSE:
				nextLevelBtn.setImageDrawable(j().getDrawable(R.drawable.play_selector_menu_level));
				break;
			case LEVEL_WON:
				nextLevelBtn.setImageDrawable(j().getDrawable(R.drawable.play_selector_next_level));
				break;
		}

		// Texts
		switch (resultType) {
			case GAME_WON:
				titleUpTV.setText(a(R.string.play_dialog_game_won_up));
				titleBottomTV.setText(a(R.string.play_dialog_game_won_bottom));
				break;
			case GAME_LOOSE:
				titleUpTV.setText(a(R.string.play_dialog_game_over_up));
				titleBottomTV.setText(a(R.string.play_dialog_game_over_bottom));
				break;
			case LEVEL_WON:
				// The title is the text of play_dialog_level, a space and the level number, so
				// level 5 ends in " 5".
				titleUpTV.setText(a(R.string.play_dialog_level) + " " + String.valueOf(level));
				titleBottomTV.setText(a(R.string.play_dialog_completed));
				break;
		}

		// Background
		ImageView background = view.findViewById(R.id.dialog_play_score_background);
		// The score background and the bottom title color follow ColorRotator's current color.
		// BLUE, YELLOW and ORANGE have their own resources, and any other color uses the green
		// ones.
		if (ColorRotator.currentColor() == CardColor.BLUE) {
			background.setImageDrawable(j().getDrawable(R.drawable.play_selector_score_blue));
			titleBottomTV.setTextColor(j().getColor(R.color.play_color_blue));
		} else if (ColorRotator.currentColor() == CardColor.YELLOW) {
			background.setImageDrawable(j().getDrawable(R.drawable.play_selector_score_yellow));
			titleBottomTV.setTextColor(j().getColor(R.color.play_color_yellow));
		} else if (ColorRotator.currentColor() == CardColor.ORANGE) {
			background.setImageDrawable(j().getDrawable(R.drawable.play_selector_score_orange));
			titleBottomTV.setTextColor(j().getColor(R.color.play_color_orange));
		} else {
			background.setImageDrawable(j().getDrawable(R.drawable.play_selector_score_green));
			titleBottomTV.setTextColor(j().getColor(R.color.play_color_green));
		}

		RelativeLayout nextBtn = view.findViewById(R.id.dialog_play_next_level_root);
		// The listener keeps a reference to this dialog and reads its fields at click time.
		nextBtn.setOnClickListener(new PlayNextClickListener(this));

		RelativeLayout root = view.findViewById(R.id.dialog_play_root);
		// Fades the whole panel from transparent to opaque over 2000 ms; setFillAfter keeps it
		// opaque once the animation ends.
		Animation animation = new AlphaAnimation(0f, 1f);
		animation.setDuration(2000);
		animation.setFillAfter(true);
		root.startAnimation(animation);

		return view;
	}
}
