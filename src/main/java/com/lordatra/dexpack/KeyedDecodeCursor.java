// Written for this build: only the types the SDK's string-decoding machinery needs to compile. It decodes nothing.
package com.lordatra.dexpack;

public class KeyedDecodeCursor {
    public int index;
    public int offset;

    public static char[] prepare(long key, char[] chars, int offset) {
        throw new UnsupportedOperationException("the key schedule is not in this build");
    }
}
