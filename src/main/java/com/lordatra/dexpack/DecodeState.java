// Written for this build: only the types the SDK's string-decoding machinery needs to compile. It decodes nothing.
package com.lordatra.dexpack;

public class DecodeState {
    public char current;
    public int index;
    public int left;
    public int length;
    public int position;
    public int previous;
    public int right;
}
