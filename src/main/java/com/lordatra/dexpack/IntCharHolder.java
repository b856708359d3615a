package com.lordatra.dexpack;

/**
 * Two public ints and two chars, no behaviour; all start zero.
 */
public class IntCharHolder {
    public int first;
    public int second;
    public char firstChar;
    public char secondChar;
}
