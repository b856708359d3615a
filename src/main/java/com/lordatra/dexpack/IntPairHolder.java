package com.lordatra.dexpack;

/**
 * Two public ints with no behaviour; both start at 0.
 */
public class IntPairHolder {

    public int first;
    public int second;
}
