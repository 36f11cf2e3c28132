/*
 * Names the four card colors that ColorRotator hands out in turn.
 */
package com.obrifen.memory.halloween.core;

public enum CardColor {
    BLUE,
    GREEN,
    YELLOW,
    ORANGE
}
