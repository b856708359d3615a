package com.lordatra.dexpack;

public class CharPermuter {

    // Moves up to four chars whose seed bit equals shift to the front, the rest after them.
    public static char[] shuffle(long seed, char[] chars, int shift) {
        int len = chars.length;
        char[] swapped = new char[len];
        int left = 0;
        // Slots 0 to 3 are kept for matching chars; the rest fill from slot 4.
        int right = 4;
        for (int i = 0; i < chars.length; i++) {
            // The long shift uses only i's low six bits, so chars past index 63 reuse seed bits.
            if ((seed >>> i & 1) == shift && left < 4) {
                swapped[left++] = chars[i];
            } else if (right < len) {
                swapped[right++] = chars[i];
            } else {
                swapped[left++] = chars[i];
            }
        }
        return swapped;
    }

    public int first;
    public int second;
}
