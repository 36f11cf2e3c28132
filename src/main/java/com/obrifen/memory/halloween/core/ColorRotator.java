/*
 * Hands out card colors from one static index shared by all callers, cycling green, blue, orange,
 * yellow as advance increments it, with randomizeIndex choosing the starting point.
 */
package com.obrifen.memory.halloween.core;

import java.util.Random;

public class ColorRotator {
    private static int index = 0;

    public static CardColor currentColor() {
        CardColor color = null;

        // An index that has wrapped past Integer.MAX_VALUE gives a negative remainder, which falls
        // to default and yields green.
        switch(index % 4) {
            case 0:
                color = CardColor.GREEN;
                break;
            case 1:
                color = CardColor.BLUE;
                break;
            case 2:
                color = CardColor.ORANGE;
                break;
            case 3:
                color = CardColor.YELLOW;
                break;
            default:
                color = CardColor.GREEN;
                break;
        }

        return color;
    }

    public static void advance() {
        index++;
    }

    public static void randomizeIndex() {
        // Both bounds are inclusive, so this yields 0 to 4, and both 0 and 4 map to green.
        index = randomBetween(0, 4);
    }

    public static int randomBetween(int min, int max) {
        Random random = new Random();
        int tmp;

        if (min > max) {
            tmp = min;
            min = max;
            max = tmp;
        }

        // Swapped bounds are reordered first, so randomBetween(4, 0) behaves like randomBetween(0,
        // 4), which is nextInt(5) + 0.
        return random.nextInt(max - min + 1) + min;
    }
}
