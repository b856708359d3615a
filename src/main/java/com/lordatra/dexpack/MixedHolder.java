package com.lordatra.dexpack;

/**
 * Two public chars and five public ints, no behaviour; all start zero.
 */
public class MixedHolder {
    public char firstChar;
    public char secondChar;
    public int firstInt;
    public int secondInt;
    public int thirdInt;
    public int fourthInt;
    public int fifthInt;
}
