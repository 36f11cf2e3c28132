/*
 * Handles taps on board cells, keeping the two-card selection that PlayFragment shares with its
 * timer and match check. Every tap is handled under the fragment's selectionLock: it is ignored
 * while two cards are up, and otherwise the cell id is decoded into a column and row. The first
 * tap stores firstCard and flips that cell to its face. A tap on another cell stores secondCard,
 * flips it, and schedules a CardFlipTimerTask. That task passes a CheckMatchRunnable to the
 * fragment, whose checkMatch clears both selections.
 */
package com.obrifen.memory.halloween.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obrifen.memory.halloween.R;
import com.obrifen.memory.halloween.slot.CardSlot;

import java.util.Timer;

class CardClickListener implements View.OnClickListener
{
	/**
	 * Its firstCard, secondCard, cardStates and cardList are read and written here while its
	 * selectionLock is held.
	 */
	final PlayFragment fragment;

	CardClickListener(PlayFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		synchronized (fragment.selectionLock) {
			// Both slots are set only while a pair waits for its check, so taps are dropped until
			// checkMatch sets both back to null.
			if (fragment.firstCard != null && fragment.secondCard != null) {
				return;
			}

			int id = v.getId();
			// The cell id is column * 100 + row.
			int column = id / 100;
			// For example, id 302 gives column 3 and row 2; this holds because the board has fewer
			// than 100 rows.
			int row = id % 100;

			// The cast holds because createCellView gives every clickable cell a LinearLayout with
			// this id scheme.
			revealCard((LinearLayout) v, row, column);
		}
	}

	/**
	 * A tap on the cell already held as firstCard matches neither branch and does nothing, so a
	 * card can't be paired with itself.
	 */
	private void revealCard(LinearLayout cardSlot, int row, int column)
	{
		// check for first card or second card
		if (fragment.firstCard == null) {
			// select card 1
			fragment.firstCard = new CardSlot(cardSlot, row, column);

			// uncover first card
			cardSlot.removeAllViews();

			// Index 0 of a cell's state is its index in cardList, which leads to the drawable for
			// its face.
			Drawable cardSlotImage = fragment.j()
					.getDrawable(fragment.cardList.get(fragment.cardStates[column][row][0]).getDrawableId());

			ImageView card = new ImageView(fragment.i());
			card.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			card.setBackgroundColor(fragment.j().getColor(R.color.transparent));
			card.setImageDrawable(cardSlotImage);
			card.setPadding(0, 0, 0, 0);
			cardSlot.addView(card);
			// The face is added hidden so that only the back shows until startFlip turns from the
			// back to the face.
			card.setVisibility(View.GONE);

			// add card back
			ImageView back = new ImageView(fragment.i());
			back.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			back.setBackgroundColor(fragment.j().getColor(R.color.transparent));
			back.setImageDrawable(fragment.cardBack);
			back.setPadding(0, 0, 0, 0);
			cardSlot.addView(back);

			fragment.startFlip(true, back, card, cardSlot);
		} else if (fragment.firstCard.row != row || fragment.firstCard.column != column) {
			// select card 2
			fragment.secondCard = new CardSlot(cardSlot, row, column);

			// uncover second card
			cardSlot.removeAllViews();

			Drawable cardSlotImage = fragment.j().getDrawable(
					fragment.cardList.get(fragment.cardStates[column][row][0]).getDrawableId());

			ImageView card = new ImageView(fragment.i());
			card.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			card.setBackgroundColor(fragment.j().getColor(R.color.transparent));
			card.setImageDrawable(cardSlotImage);
			card.setPadding(0, 0, 0, 0);
			cardSlot.addView(card);
			card.setVisibility(View.GONE);

			// add card back
			ImageView back = new ImageView(fragment.i());
			back.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			back.setBackgroundColor(fragment.j().getColor(R.color.transparent));
			back.setImageDrawable(fragment.cardBack);
			back.setPadding(0, 0, 0, 0);
			cardSlot.addView(back);

			fragment.startFlip(true, back, card, cardSlot);

			// do check
			// The match check runs 1400 ms later, after the 500 ms flip, on a new non-daemon Timer
			// for each pair, which the task cancels when it runs.
			Timer checkTimer = new Timer(false);
			// The task gets its own Timer so it can cancel it, which ends that timer's thread
			// after one run.
			CardFlipTimerTask flipTask = new CardFlipTimerTask(this, checkTimer);
			checkTimer.schedule(flipTask, 1400);

		}
	}
}
