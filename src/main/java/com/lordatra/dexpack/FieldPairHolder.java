package com.lordatra.dexpack;

/**
 * Two public ints with no behaviour; both start at 0.
 */
public class FieldPairHolder {
    public int first;
    public int second;
}
