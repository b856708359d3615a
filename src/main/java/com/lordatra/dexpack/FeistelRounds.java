package com.lordatra.dexpack;

public class FeistelRounds {

    private static void reverse(int[] array) {

        for (int i = 0; i < array.length / 2; i++) {
            int temp = array[i];
            array[i] = array[array.length - i - 1];
            array[array.length - i - 1] = temp;
        }
    }

    // Runs n Feistel rounds; when shuffle is false the subkeys are used in reverse order.
    public static void crypt(int left, int right, boolean shuffle, int n, int[] subkeys, int[][] sBoxes, int[] swapped) {
        // The subkeys are reversed in place and reversed back below, so the caller's array ends up
        // unchanged.
        if (!shuffle) {
            reverse(subkeys);
        }
        for (int i = 0; i < n; i++) {
            left ^= subkeys[i];
            int save = left;
            // Each sBoxes row needs 256 entries; subkeys needs at least n entries and two more for
            // the final XORs.
            right ^= (sBoxes[0][left >>> 24 & 0xff] + sBoxes[1][left >>> 16 & 0xff] ^ sBoxes[2][left >>> 8 & 0xff]) + sBoxes[3][left & 0xff];
            left = right;
            right = save;
        }
        left ^= subkeys[subkeys.length - 2];
        right ^= subkeys[subkeys.length - 1];
        if (!shuffle) {
            reverse(subkeys);
        }
        // The halves are stored swapped, which cancels the swap made by the last round.
        swapped[0] = right;
        swapped[1] = left;
    }
}
