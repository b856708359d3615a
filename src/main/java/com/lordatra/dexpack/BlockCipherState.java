// Written for this build: only the types the SDK's string-decoding machinery needs to compile. It decodes nothing.
package com.lordatra.dexpack;

public class BlockCipherState {
    public int index;
    public int left;
    public int right;

    public static void shuffleKeys(int[] keys) {
        throw new UnsupportedOperationException("the key schedule is not in this build");
    }

    public static void transformKey(int[] keys) {
        throw new UnsupportedOperationException("the key schedule is not in this build");
    }

    public static int roundFunction(int value) {
        throw new UnsupportedOperationException("the key schedule is not in this build");
    }
}
