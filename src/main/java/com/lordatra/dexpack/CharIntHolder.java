package com.lordatra.dexpack;

/**
 * Public char and int with no behaviour; both start at zero.
 */
public class CharIntHolder {

    public char charValue;

    public int intValue;
}
