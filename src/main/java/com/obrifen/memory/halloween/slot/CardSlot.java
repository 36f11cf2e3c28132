/*
 * Pairs a LinearLayout container with a row and column; all three fields are public and mutable.
 */
package com.obrifen.memory.halloween.slot;

import android.widget.LinearLayout;

public class CardSlot {
    public int row;
    public int column;
    public LinearLayout container;

    public CardSlot(LinearLayout container, int row, int column) {
        this.row = row;
        this.column = column;
        this.container = container;
    }
}
