package com.lordatra.dexpack;

/**
 * Three public ints with no behaviour; all start at 0.
 */
public class IntTripleHolder {
    public int first;
    public int second;
    public int third;
}
