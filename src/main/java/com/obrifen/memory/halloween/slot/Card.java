package com.obrifen.memory.halloween.slot;

/**
 * One card of the deck: its index in the card list, its face drawable and the id it shares with
 * its pair.
 */
public class Card {
    private int listIndex;
    private int drawableId;
    private int pairId;

    public Card(int listIndex, int drawableId, int pairId) {
        this.listIndex = listIndex;
        this.drawableId = drawableId;
        this.pairId = pairId;
    }

    public int getListIndex() {
        return listIndex;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public int getPairId() {
        return pairId;
    }
}
