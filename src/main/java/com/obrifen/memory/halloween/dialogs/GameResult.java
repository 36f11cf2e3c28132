package com.obrifen.memory.halloween.dialogs;

/**
 * How a round ended; PlayDialog passes it by ordinal.
 */
public enum GameResult {
    GAME_WON,
    GAME_LOOSE,
    LEVEL_WON
}
