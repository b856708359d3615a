package com.lordatra.dexpack;

/**
 * Public mutable int count with no behaviour; starts at 0.
 */
public class CountHolder {
    public int count;
}
