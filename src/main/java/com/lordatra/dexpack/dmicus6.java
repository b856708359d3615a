// Written for this build: only the types the SDK's string-decoding machinery needs to compile. It decodes nothing.
package com.lordatra.dexpack;

public class dmicus6 {
    public int blockIndex;
    public int current;
    public int index;
    public int left;
    public int position;
    public int previous;
    public int right;

    public static void prepareKey(int[] keys) {
        throw new UnsupportedOperationException("the key schedule is not in this build");
    }

    public static void reorderKey(int[] keys) {
        throw new UnsupportedOperationException("the key schedule is not in this build");
    }

    public static void transformKeys(int[] keys) {
        throw new UnsupportedOperationException("the key schedule is not in this build");
    }

    public static int roundFunction(int value) {
        throw new UnsupportedOperationException("the key schedule is not in this build");
    }
}
