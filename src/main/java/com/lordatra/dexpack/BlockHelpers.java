package com.lordatra.dexpack;

public class BlockHelpers {
    public static void reverse(int[] array) {
        for (int i = 0; i < array.length / 2; i++) {
            int temp = array[i];
            array[i] = array[array.length - i - 1];
            array[array.length - i - 1] = temp;
        }
    }

    /**
     * This is the same four-table mix as FeistelRounds, read from the static
     * dmicus5.suppressedEffectsToString.cancel rows, each needing 256 entries.
     */
    public static int substitute(int i) {
        return (dmicus5.suppressedEffectsToString.cancel[0][i >>> 24 & 0xff] + dmicus5.suppressedEffectsToString.cancel[1][i >>> 16 & 0xff]
                ^ dmicus5.suppressedEffectsToString.cancel[2][i >>> 8 & 0xff]) +
                dmicus5.suppressedEffectsToString.cancel[3][i & 0xff];
    }
    public int first;
    public int second;
    public int third;
}
