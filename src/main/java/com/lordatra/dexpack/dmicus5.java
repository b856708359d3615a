// Written for this build: only the types the SDK's string-decoding machinery needs to compile. It decodes nothing.
package com.lordatra.dexpack;

public class dmicus5 {
    public static dmicus5 suppressedEffectsToString;
    public int[] nextFloat;
    public int[][] cancel;

    public dmicus5(int[] key, int rounds, boolean encrypt, boolean keyOption) {
        throw new UnsupportedOperationException("the key schedule is not in this build");
    }
}
