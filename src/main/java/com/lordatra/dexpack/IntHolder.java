package com.lordatra.dexpack;

/**
 * Public mutable int with no behaviour; value starts at 0.
 */
public class IntHolder {

    public int value;
}
