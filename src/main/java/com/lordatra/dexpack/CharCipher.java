// Written for this build: only the types the SDK's string-decoding machinery needs to compile. It decodes nothing.
package com.lordatra.dexpack;

public class CharCipher {
    public int index;
    public int key;
    public int position;

    public static char[] prepareChars(long key, char[] chars, int offset) {
        throw new UnsupportedOperationException("the key schedule is not in this build");
    }
}
