/*
 * Builds the play board once, after the table view has a measured size.
 */
package com.obrifen.memory.halloween.fragment;

import android.widget.RelativeLayout;

import com.obrifen.memory.halloween.R;

class PlayLayoutReadyTask implements Runnable {
    final PlayLayoutListener layoutListener;

    PlayLayoutReadyTask(PlayLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    public void run() {
        RelativeLayout playTable = this.layoutListener.playFragment.rootView.findViewById(R.id.play_table_root);

        // Layout passes repeat, so boardReady limits this block to one run; a zero width or height
        // means the table is not measured yet, and a later pass tries again.
        if (!this.layoutListener.playFragment.boardReady && playTable.getWidth() != 0 && playTable.getHeight() != 0) {
            // Set first, so later passes skip this block while the board is being built.
            this.layoutListener.playFragment.boardReady = true;

            this.layoutListener.playFragment.sizeCards(playTable);
            this.layoutListener.playFragment.buildTable();
        }
    }
}
