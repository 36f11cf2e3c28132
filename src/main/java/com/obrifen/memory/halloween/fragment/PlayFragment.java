/*
 * Runs one round of the memory game: it reads level, score and board size from the launching
 * intent, sets the grid and time limit, then builds card pairs and shuffles them into cardStates.
 * Once the view exists, sizeCards computes a square card size, and buildTable creates one
 * clickable cell per slot and applies margins. CardClickListener and checkMatch share firstCard
 * and secondCard under selectionLock: a tap fills them, and checkMatch scores or flips back the
 * pair and clears them. Finding the last pair calls endGame, which stops the timer handler and
 * queues the won or lost task.
 */
package com.obrifen.memory.halloween.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.af;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.obrifen.memory.halloween.R;
import com.obrifen.memory.halloween.animation.FlipAnimation;
import com.obrifen.memory.halloween.core.CardColor;
import com.obrifen.memory.halloween.core.ColorRotator;
import com.obrifen.memory.halloween.core.SettingsPrefs;
import com.obrifen.memory.halloween.core.SoundPlayer;
import com.obrifen.memory.halloween.deferred.DeferredFragment;
import com.obrifen.memory.halloween.dialogs.GameResult;
import com.obrifen.memory.halloween.dialogs.PlayDialog;
import com.obrifen.memory.halloween.slot.Card;
import com.obrifen.memory.halloween.slot.CardSlot;

import java.util.ArrayList;

public class PlayFragment extends DeferredFragment
{
	View rootView;
	private Context context;

	private boolean gameEnded;
	/**
	 * paused, won and boardReady are left package-visible for the helper tasks and handlers in
	 * this package.
	 */
	boolean paused;
	boolean won;
	boolean boardReady;

	private TableLayout table;

	private CardClickListener cardClickListener;

	boolean timerEnabled;

	// ad
	private com.google.android.gms.a.b adView;

	private FrameLayout overlay;
	private RelativeLayout memoryRoot;
	ProgressBar timerProgress;
	TextView timerText;
	TextView scoreRight;
	private TextView levelLeft;
	private TextView levelRight;
	private TextView scoreLeft;

	private RelativeLayout timerRoot;
	
	private SettingsPrefs settings;

	// player progress
	int level;
	int score = 0;
	int timeLeft = 100;
	
	Drawable cardBack;
	
	/**
	 * 5 by 4 stays in effect when the size extra is not 3, 4 or 5.
	 */
	private int rows = 5;
	private int columns = 4;
	private int boardSize;

	private int maxTime = 100;

	/**
	 * The round is won when this reaches half the cell count.
	 */
	private int pairsFound = 0;

	// card states [columns][rows][3]: card list index, pair id, tag (0 - on
	// board, 1 - removed)
	int[][][] cardStates;
	/**
	 * Holds two consecutive entries per image, each created with its own position in this list as
	 * its first argument.
	 */
	ArrayList<Card> cardList;
	/**
	 * The selected cells; both non-null means a pair is waiting for checkMatch.
	 */
	CardSlot firstCard;
	CardSlot secondCard;

	/**
	 * Shared with CardClickListener and CardFlipTimerTask so selection changes don't interleave.
	 */
	Object selectionLock = new Object();

	/**
	 * Set by sizeCards and zero until then; applyCardLayout copies them into every cell.
	 */
	private int cardHeight = 0;
	private int cardWidth = 0;

	/**
	 * timerHandler gets message 0 from buildTable and message 1 from s() and endGame.
	 */
	Handler timerHandler = new PlayTimerHandler(this);
	Handler tickHandler = new PlayTickHandler(this);

	// Fragment overrides

	@Override
	public void a(Bundle savedInstanceState)
	{
		super.a(savedInstanceState);

		SoundPlayer.init(i());
		
		d(true);

		gameEnded = false;
		paused = false;
		won = false;

		Intent intent = i().getIntent();

		score = intent.getIntExtra("INTENT_ACTUAL_SCORE", 0);
		level = intent.getIntExtra("INTENT_ACTUAL_LEVEL", 0);
		// With no size extra the board is the smallest one, size 3.
		boardSize = intent.getIntExtra("INTENT_ACTUAL_SIZE", 3);
		
		settings = new SettingsPrefs(i());
		timerEnabled = settings.isTimerOn();

		pairsFound = 0;

		// Size 3 gives 3 by 2 (3 pairs), size 4 gives 4 by 3 (6 pairs) and size 5 gives 5 by 4 (10
		// pairs).
		if (boardSize == 3) {
			rows = 3;
			columns = 2;
		} else if (boardSize == 4) {
			rows = 4;
			columns = 3;
		} else if (boardSize == 5) {
			rows = 5;
			columns = 4;
		}

		// The time drops with each level, for example size 4 at level 2 gives 195 - 30 = 165,
		// which also becomes maxTime for the progress bar; any other size keeps 100.
		if (boardSize == 3) {
			timeLeft = 120;
			timeLeft = timeLeft - (level * 10);
			maxTime = timeLeft;
		} else if (boardSize == 4) {
			timeLeft = 195;
			timeLeft = timeLeft - (level * 15);
			maxTime = timeLeft;
		} else if (boardSize == 5) {
			timeLeft = 270;
			timeLeft = timeLeft - (level * 20);
			maxTime = timeLeft;
		}

		// createCards must run first because shuffleCards reads cardList by index.
		createCards();
		shuffleCards();
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_play, container, false);

		context = rootView.getContext();

		// initialize card listener
		cardClickListener = new CardClickListener(this);

		// initialize progress bar
		timerProgress = rootView
				.findViewById(R.id.play_timer_progress);

		// set fonts
		Typeface font = Typeface.createFromAsset(i().getAssets(),
				"fonts/comic-webfont.ttf");
		timerText = rootView.findViewById(R.id.play_timer_text);
		timerText.setTypeface(font);
		scoreRight = rootView.findViewById(R.id.play_score_right);
		scoreRight.setTypeface(font);

		scoreLeft = rootView.findViewById(R.id.play_score_left);
		scoreLeft.setTypeface(font);

		levelLeft = rootView.findViewById(R.id.play_level_left);
		levelLeft.setTypeface(font);

		levelRight = rootView.findViewById(R.id.play_level_right);
		levelRight.setTypeface(font);

		// timer
		timerRoot = rootView.findViewById(R.id.play_timer_root);
		// With the timer off, the whole timer row is removed from layout.
		if (!timerEnabled) timerRoot.setVisibility(View.GONE);
		
		// memory root 
		memoryRoot = rootView.findViewById(R.id.play_memory_root);
		
		// set theme colors
		if (ColorRotator.currentColor() == CardColor.BLUE) {
			// The theme is chosen from ColorRotator.currentColor(); the last else covers every
			// color other than these three, so it gets the green set.
			cardBack = j().getDrawable(R.drawable.background_1);
			timerText.setTextColor(j().getColor(R.color.play_color_blue));
			timerProgress.setProgressDrawable((j()
					.getDrawable(R.drawable.progress_blue)));
		} else if (ColorRotator.currentColor() == CardColor.YELLOW) {
			cardBack = j().getDrawable(R.drawable.background_4);
			timerText.setTextColor(j().getColor(R.color.play_color_yellow));
			timerProgress.setProgressDrawable(j()
					.getDrawable(R.drawable.progress_yellow));
		} else if (ColorRotator.currentColor() == CardColor.ORANGE) {
			cardBack = j().getDrawable(R.drawable.background_3);
			timerText.setTextColor(j().getColor(R.color.play_color_orange));
			timerProgress.setProgressDrawable(j()
					.getDrawable(R.drawable.progress_orange));
		} else { // GREEN
			cardBack = j().getDrawable(R.drawable.background_2);
			timerText.setTextColor(j().getColor(R.color.play_color_green));
			timerProgress.setProgressDrawable(j()
					.getDrawable(R.drawable.progress_green));
		}

		return rootView;
	}

	@Override
	public void d(Bundle savedInstanceState)
	{
		super.d(savedInstanceState);

		scoreRight.setText(" " + String.valueOf(score));
		// Levels are stored from 0 but shown from 1.
		levelRight.setText(" " + String.valueOf(level + 1));

		// set the timer
		timerProgress.setMax(maxTime);
		timerProgress.setProgress(timeLeft);

		// Set to false again before the global layout listener is registered with this fragment.
		boardReady = false;

		// setup board
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(
				new PlayLayoutListener(this));
	}

	// lifecycle functions
	@Override
	public void r()
	{
		super.r();
		if (adView != null) {
			try {
				adView.d();
			} catch (Exception e) {
			}
		}
		runWhenReady(new PlayEmptyTask(this));
	}

	@Override
	public void s()
	{
		if (adView != null) {
			try {
				adView.c();
			} catch (Exception e) {
			}
		}
		super.s();

		// When the timer is on, timerHandler receives message 1 here.
		if (timerEnabled) timerHandler.sendEmptyMessage(1);

	}

	@Override
	public void t() {

		if (adView != null) {
			try {
				adView.a();
			} catch (Exception e) {
			}
		}
		super.t();

	}

	@Override
	public void c()
	{
		super.c();
	}

	// View functions
	void sizeCards(View newView)
	{
		int h = newView.getHeight();
		int w = newView.getWidth();

		int margin = 10;

		switch (boardSize) {
		case 3:
			margin = (int) j().getDimension(
					R.dimen.play_memory_card_margin_easy);
			break;
		case 4:
			margin = (int) j().getDimension(
					R.dimen.play_memory_card_margin_medium);
			break;
		case 5:
			margin = (int) j().getDimension(
					R.dimen.play_memory_card_margin_hard);
			break;
		}

		// Each inner gap holds two margins, one from each neighbor, because applyCardLayout sets
		// margins on inner sides only. For example, w 600 with 2 columns and margin 10 gives (600
		// - 20) / 2 = 290, while h 900 with 3 rows gives (900 - 40) / 3 = 286.
		int wCard = (w - ((columns - 1) * margin * 2)) / columns;
		int hCard = (h - ((rows - 1) * margin * 2)) / rows;

		// Cards are square, using the smaller fit; in the example above both sides become 286.
		if (wCard < hCard) {
			cardWidth = wCard;
			cardHeight = wCard;
		} else {
			cardWidth = hCard;
			cardHeight = hCard;
		}

	}

	private void createCards()
	{
		cardList = new ArrayList<>();
		// There are 24 images, numbered 0 to 23. Random picks are retried until an unused one
		// turns up, so each image appears as exactly one pair; the largest board needs 10 of them.
		boolean[] imageUsed = new boolean[24];

		// create list of cards to fill
		int i = 0;
		while (i < (rows * columns)) {
			int imageNumber = ColorRotator.randomBetween(0, 23);
			
			if (imageUsed[imageNumber] == false) {

				// The drawable is looked up by the name "img_" followed by the number.
				int drawableId = j().getIdentifier(
						"img_" + String.valueOf(imageNumber), "drawable",
						i().getPackageName());

				// 2 cards of same type
				Card newCard1 = new Card(i, drawableId, imageNumber);
				cardList.add(newCard1);
				i++;

				Card newCard2 = new Card(i, drawableId, imageNumber);
				cardList.add(newCard2);
				i++;
				imageUsed[imageNumber] = true;

			}
		}
	}

	// Table functions
	final void buildTable()
	{
		LinearLayout layout = rootView
				.findViewById(R.id.table);
		// Any earlier table is cleared first, so a rebuild doesn't stack boards.
		layout.removeAllViews();

		// create table and add rows
		table = new TableLayout(context);
		layout.addView(table);

		// create rows and sprites inside
		for (int r = 0; r < rows; r++) {
			TableRow row = createRow(r);
			table.addView(row);
		}

		firstCard = null;

		// This must follow adding the rows, because applyCardLayout finds each cell through
		// rootView.findViewById.
		applyCardLayout();
		
		if (timerEnabled){
			// update timer
			timerText.setText(formatTime(timeLeft));

			// start timer
			timerHandler.sendEmptyMessage(0);		
		} 
	}

	private TableRow createRow(int row)
	{
		TableRow rowView = new TableRow(context);
		rowView.setHorizontalGravity(Gravity.CENTER);
		rowView.setPadding(0, 0, 0, 0);

		int cellColumn = 0;
		while (cellColumn < columns) {
			View cell = createCellView(cellColumn, row);
			rowView.addView(cell);
			cellColumn++;
		}

		return rowView;
	}

	private View createCellView(int cellCol, int cellRow)
	{
		LinearLayout cellView = new LinearLayout(context);

		// The cell id is decoded by CardClickListener, and applyCardLayout uses it for lookup. The
		// inner image adds 10000 so its id can't clash with a cell id; the largest cell id is 304.
		cellView.setId((cellCol * 100) + cellRow);
		cellView.setBackgroundColor(j().getColor(R.color.transparent));
		cellView.setOnClickListener(cardClickListener); // set click
																				// event

		cellView.setBackgroundColor(j().getColor(R.color.transparent));

		ImageView card = new ImageView(i());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		card.setLayoutParams(params);
		card.setBackgroundColor(j().getColor(R.color.transparent));
		card.setImageDrawable(cardBack);
		card.setId((cellCol * 100) + cellRow + 10000);
		card.setPadding(0, 0, 0, 0);
		cellView.addView(card);

		// remove used card slots
		if (cardStates[cellCol][cellRow][2] == 1) {
			cellView.setVisibility(View.INVISIBLE);
		}

		return cellView;
	}

	// shuffle the cards onto the board
	private void shuffleCards()
	{
		try {
			// The array is indexed [column][row], the same order used by the clicks and
			// checkMatch.
			cardStates = new int[columns][rows][3];

			// randomize cards
			boolean[] cardUsed = new boolean[rows * columns];
			int i = 0;
			// Random list indexes are drawn and retried until unused, and the i-th accepted card
			// goes to column i % columns, row i / columns. For example, with 2 columns, i = 3
			// lands at column 1, row 1.
			while (i < (rows * columns)) {
				int rand = ColorRotator
						.randomBetween(0, (rows * columns) - 1);
				if (cardUsed[rand] == false) {
					cardUsed[rand] = true;
					Card card = cardList.get(rand);
					cardStates[i % columns][i / columns][0] = card.getListIndex();
					cardStates[i % columns][i / columns][1] = card.getPairId();
					cardStates[i % columns][i / columns][2] = 0;
					i++;
				}
			}

		} catch (Exception e) {
			Log.e("shuffleCards()", "" + e);
		}
	}

	private void applyCardLayout()
	{
		// Edge cells get margin 0 on their outer sides, so with 3 rows, row 0 has top 0 and bottom
		// m, row 1 has m on both, and row 2 has top m and bottom 0.
		int col = 0;
		int row;

		while (col < columns) {
			row = 0;
			while (row < rows) {
				int margin = 10;
				switch (boardSize) {
				case 3:
					margin = (int) j().getDimension(
							R.dimen.play_memory_card_margin_easy);
					break;
				case 4:
					margin = (int) j().getDimension(
							R.dimen.play_memory_card_margin_medium);
					break;
				case 5:
					margin = (int) j().getDimension(
							R.dimen.play_memory_card_margin_hard);
					break;
				}
				int marginTop, marginBottom, marginLeft, marginRight;

				if (row == 0) {
					marginTop = 0;
				} else {
					marginTop = margin;
				}

				if (row == (rows - 1))
					marginBottom = 0;
				else
					marginBottom = margin;

				if (col == 0)
					marginLeft = 0;
				else
					marginLeft = margin;

				if (col == (columns - 1))
					marginRight = 0;
				else
					marginRight = margin;

				// set margin of card
				LinearLayout cardRoot = rootView
						.findViewById((col * 100) + row);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cardRoot
						.getLayoutParams();

				cardRoot.getLayoutParams().height = cardHeight;
				cardRoot.getLayoutParams().width = cardWidth;
				cardRoot.setLayoutParams(params);
				cardRoot.setPadding(0, 0, 0, 0);
				cardRoot.setGravity(Gravity.CENTER);

				params.setMargins(marginLeft, marginTop, marginRight,
						marginBottom);

				row++;
			}
			col++;
		}
	}

	void startFlip(boolean opened,
                   final ImageView viewFrom,
                   final ImageView viewTo,
                   final LinearLayout root)
	{
		// The flip runs 500 ms, which the 1400 ms match delay in CardClickListener allows for. It
		// is sized from the source view and the cell.
		FlipAnimation animation = new FlipAnimation(viewFrom, viewTo, opened, 500L);
		animation.initialize(viewFrom.getWidth(),
				viewFrom.getHeight(), root.getWidth(), root.getHeight());
		root.startAnimation(animation);

	}

	// Gameplay functions
	public void checkMatch()
	{
		// If any part is missing, the selection is reset so clicks aren't blocked forever.
		if (cardStates == null || secondCard == null || firstCard == null) {
			firstCard = null;
			secondCard = null;
			return;
		}

		// check matching cards
		if (cardStates[secondCard.column][secondCard.row][1] == cardStates[firstCard.column][firstCard.row][1]) {
			// play sound
			SoundPlayer.playRightAnswer(); // sound spravne

			// Tag 1 marks both cells removed, so createCellView hides them if the table is
			// rebuilt.
			cardStates[secondCard.column][secondCard.row][2] = 1;
			cardStates[firstCard.column][firstCard.row][2] = 1;

			firstCard.container.setVisibility(View.INVISIBLE);
			secondCard.container.setVisibility(View.INVISIBLE);

			// calculate score
			pairsFound++;
			score += 10;

			// show score
			scoreRight.setText(" " + String.valueOf(score));

			// check win cond.
			if (pairsFound == ((rows * columns) / 2)) {
				// For example, on the 3 by 2 board this fires when the third pair is found.
				endGame(true);
			}

		} else {
			//update UI
			SoundPlayer.playWrongAnswer(); // sound chyba

			// turn both cards back over
			secondCard.container.clearAnimation();
			// Each cell's running flip is cleared and its views replaced by a visible face over a
			// hidden back, then flipped from face to back.
			secondCard.container.removeAllViews();
			firstCard.container.clearAnimation();
			firstCard.container.removeAllViews();

			Drawable cardSlotImage1 = j().getDrawable(
					cardList.get(cardStates[firstCard.column][firstCard.row][0]).getDrawableId());

			ImageView card1 = new ImageView(i());
			card1.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			card1.setBackgroundColor(j().getColor(R.color.transparent));
			card1.setImageDrawable(cardSlotImage1);
			card1.setPadding(0, 0, 0, 0);
			firstCard.container.addView(card1);

			// add card back
			ImageView back1 = new ImageView(i());
			back1.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			back1.setBackgroundColor(j().getColor(R.color.transparent));
			back1.setImageDrawable(cardBack);
			back1.setPadding(0, 0, 0, 0);
			firstCard.container.addView(back1);
			back1.setVisibility(View.GONE);

			// start unflipping the card
			startFlip(false, card1, back1, firstCard.container);

			Drawable cardSlotImage2 = j().getDrawable(
					cardList.get(cardStates[secondCard.column][secondCard.row][0]).getDrawableId());

			ImageView card2 = new ImageView(i());
			card2.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			card2.setBackgroundColor(j().getColor(R.color.transparent));
			card2.setImageDrawable(cardSlotImage2);
			card2.setPadding(0, 0, 0, 0);
			secondCard.container.addView(card2);

			// add card back
			ImageView back2 = new ImageView(i());
			back2.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			back2.setBackgroundColor(j().getColor(R.color.transparent));
			back2.setImageDrawable(cardBack);
			back2.setPadding(0, 0, 0, 0);
			secondCard.container.addView(back2);
			back2.setVisibility(View.GONE);

			// start unflipping the card
			startFlip(false, card2, back2, secondCard.container);
		}

		// Clearing both on every path lets CardClickListener take taps again.
		firstCard = null;
		secondCard = null;
	}

	public void startGame()
	{
		// start timer
		if (!gameEnded && !paused && timerEnabled)
		{
			// Queued only while the game is still running, not paused, and the timer is on.
			runWhenReady(new PlayStartHandlerTask(this));
		}
	}

	void endGame(final boolean won)
	{
		// gameEnded blocks any later startGame from queuing the timer again.
		gameEnded = true;
		this.won = won;

		// reset timer
		if (timerEnabled) timerHandler.sendEmptyMessage(1);

		// The won and lost paths hand off to different tasks through runWhenReady.
		if (won)
			runWhenReady(new PlayRoundEndTask(this));
		else
			runWhenReady(new PlayGameLostTask(this));
	}

	void showGameWon()
	{
		// hide
		Animation anim = new AlphaAnimation(1.00f, 0.00f);
		// The board fades out over 2 s, and fillAfter keeps it hidden after the fade; the two
		// methods below differ only in the GameResult they pass.
		anim.setDuration(2000);
		anim.setFillAfter(true);
		memoryRoot.startAnimation(anim);

		if (overlay != null)
			overlay.setVisibility(View.GONE);

		// show dialog
		PlayDialog mPlayDialog = PlayDialog.newInstance(level, score, boardSize,
				GameResult.GAME_WON);
		af ft = i().f().a();
		ft.a(mPlayDialog, null);
		ft.a();
	}

	void showLevelWon()
	{
		// hide
		Animation anim = new AlphaAnimation(1.00f, 0.00f);
		anim.setDuration(2000);
		anim.setFillAfter(true);
		memoryRoot.startAnimation(anim);

		if (overlay != null)
			overlay.setVisibility(View.GONE);

		// show dialog
		PlayDialog mPlayDialog = PlayDialog.newInstance(level, score, boardSize,
				GameResult.LEVEL_WON);
		af ft = i().f().a();
		ft.a(mPlayDialog, null);
		ft.a();
	}

	void showGameLost()
	{
		// hide
		Animation anim = new AlphaAnimation(1.00f, 0.00f);
		anim.setDuration(2000);
		anim.setFillAfter(true);
		memoryRoot.startAnimation(anim);

		if (overlay != null)
			overlay.setVisibility(View.GONE);

		// show dialog
		PlayDialog mPlayDialog = PlayDialog.newInstance(level, score, boardSize,
				GameResult.GAME_LOOSE);
		af ft = i().f().a();
		ft.a(mPlayDialog, null);
		ft.a();
	}

	/**
	 * Whether the round in play has been won and its time is being drained into the score.
	 */
	boolean isMatchScored()
	{
		return won;
	}

	// Helper functions
	String formatTime(int time)
	{
		// Pads to three characters, so 7 becomes "  7", 45 becomes " 45" and 120 is unchanged.
		String timeFormatted = String.valueOf(time);
		if (timeFormatted != null) {
			if (timeFormatted.length() == 1) {
				timeFormatted = "  " + timeFormatted;
			} else if (timeFormatted.length() == 2) {
				timeFormatted = " " + timeFormatted;
			}
		}
		return timeFormatted;
	}
}
