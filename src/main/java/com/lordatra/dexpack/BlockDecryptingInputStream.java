package com.lordatra.dexpack;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BlockDecryptingInputStream extends FilterInputStream {
    private final int threshold;
    private final int cycleLength;

    public BlockDecryptingInputStream(
            InputStream inputStream,
            final int[] key,
            final int keyVariant,
            final byte[] iv,
            int rounds,
            int mode
    ) {
        // When threshold equals cycleLength, every block is decrypted.
        this(inputStream, key, keyVariant, iv, rounds, mode, 100, 100);
    }

    private static final short delta;

    private int keyA;
    private int keyB;
    private int keyC;
    private int keyD;

    private int pendingByte = Integer.MAX_VALUE;
    private int blockCounter = 1;
    private byte[] block = new byte[8];
    private byte[] previousBlock = new byte[8];
    private byte[] nextChain= new byte[8];
    private int rounds;
    private int mode;
    private int blockPos = 8;
    private int blockLength = 8;


    static {
        // Worked number: (sqrt(5) - 1) * 2^15 is about 40503; the cast to short wraps that to
        // -25033.
        double goldenRatioConjugate = (Math.sqrt(5) - 1);
        delta = (short) (Math.pow(2, 15) * goldenRatioConjugate);
    }

    public BlockDecryptingInputStream(
            InputStream inputStream,
            final int[] key,
            final int keyVariant,
            final byte[] iv,
            int rounds,
            int mode,
            int threshold,
            int cycleLength
    ) {
        // The buffer keeps the one-byte reads in fillBlock from reaching the wrapped stream each
        // time.
        super(new BufferedInputStream(inputStream, 4096));

        // clamp rounds to 5..16
        this.rounds = Math.min(Math.max(rounds, 5), 16);

        this.mode = mode;

        // Mode 3 chains blocks, so iv must hold at least 8 bytes; other modes ignore iv.
        if (mode == 3) {
            System.arraycopy(iv, 0, previousBlock, 0, 8);
        }
        // key needs at least two ints; key[0] becomes the high 32 bits.
        long combinedKey = ((key[0] & 0xFFFFFFFFL) << 32) |
                (key[1] & 0xFFFFFFFFL);
        if (keyVariant == 0) {
            keyA = (int) combinedKey;
            keyB = (int) ((combinedKey >> 3) * delta >> 32);
            keyC = (int) (combinedKey >> 32);
            keyD = (int) (combinedKey >> 3) + delta;
        } else {
            keyA = (int) combinedKey;
            keyB = keyA * keyVariant;
            keyC = keyVariant ^ keyA;
            keyD = (int) (combinedKey >> 32);
        }
        this.threshold = threshold;
        this.cycleLength = cycleLength;
    }

    private int fillBlock() throws IOException {
        // MAX_VALUE marks that no lookahead byte has been read yet.
        if (pendingByte == Integer.MAX_VALUE) {
            pendingByte = in.read();
        }
        // refresh when all bytes are consumed
        if (blockPos == 8) {
            block[0] = (byte) pendingByte;
            int ptr;
            // An empty input throws here instead of reporting end of stream.
            if (pendingByte >= 0) {
                ptr = 1;
            } else {
                throw new IllegalStateException("unexpected block size");
            }

            do {
                int length = in.read(block, ptr, 8 - ptr);
                if (length <= 0) {
                    break;
                }
                ptr += length;
            } while (ptr < 8);
            // The input length must be a whole number of 8-byte blocks.
            if (ptr < 8) {
                throw new IllegalStateException("unexpected block size");
            }

            // Within each cycle of cycleLength blocks, only the first threshold blocks are
            // decrypted and the rest pass through unchanged. With threshold 2 and cycleLength 5,
            // blocks 1 and 2 are decrypted and 3 to 5 are raw. The chain is not advanced for raw
            // blocks.
            if (threshold == cycleLength) {
                decryptBlock();
            } else if (blockCounter <= threshold) {
                decryptBlock();
                if (blockCounter < this.cycleLength) {
                    blockCounter++;
                } else {
                    blockCounter = 1;
                }
            } else {
                if (blockCounter < this.cycleLength) {
                    blockCounter++;
                } else {
                    blockCounter = 1;
                }
            }

            // This lookahead byte shows whether the block just read is the last one.
            pendingByte = in.read();

            blockPos = 0;
            // the last block's final byte holds the padding length
            blockLength = pendingByte >= 0 ? 8 : 8 - ((int) block[7] & 0xFF);
        }
        return blockLength;
    }

    private void decryptBlock() {
        // The ciphertext is saved before decryption overwrites block, because it becomes the chain
        // value for the next block.
        if (mode == 3) {
            System.arraycopy(block, 0, nextChain, 0, block.length);
        }
        int left = (block[0] << 24) & 0xFF000000 | (block[1] << 16) & 0x00FF0000 |
                (block[2] << 8) & 0x0000FF00 | block[3] & 0x000000FF;

        int right = (block[4] << 24) & 0xFF000000 | (block[5] << 16) & 0x00FF0000 |
                (block[6] << 8) & 0x0000FF00 | block[7] & 0x000000FF;

        // TEA-style decryption rounds
        for (int i = 0; i < rounds; i++) {
            // delta * (rounds - i) steps down from rounds*delta to delta; int overflow wraps, as
            // the rounds expect.
            right -= (left << 4) + keyC ^ left + delta * (this.rounds - i) ^ (left >>> 5) + keyD;
            left -= (right << 4) + keyA ^ right + delta * (this.rounds - i) ^ (right >>> 5) + keyB;
        }

        block[0] = (byte) (left >> 24);
        block[1] = (byte) (left >> 16);
        block[2] = (byte) (left >> 8);
        block[3] = (byte) (left);
        block[4] = (byte) (right >> 24);
        block[5] = (byte) (right >> 16);
        block[6] = (byte) (right >> 8);
        block[7] = (byte) (right);

        // Each plaintext is XORed with the previous ciphertext, or with iv for the first block.
        if (mode == 3) {
            for (int i = 0; i < 8; i++) {
                block[i] ^= previousBlock[i];
            }
            System.arraycopy(nextChain, 0, previousBlock, 0, nextChain.length);
        }
    }

    public int available() throws IOException {
        // This may read from the underlying stream, so it can block or throw.
        fillBlock();
        return blockLength - blockPos;
    }

    public boolean markSupported() {
        return false;
    }

    public int read() throws IOException {
        fillBlock();
        return blockPos < blockLength ? block[blockPos++] & 0xFF : -1;
    }

    public int read(byte[] dst, int offset, int length) throws IOException {
        int end = offset + length;
        for (int i = offset; i < end; i++) {
            fillBlock();
            if (blockPos < blockLength) {
                dst[i] = block[blockPos++];
            } else {
                // A partial count is returned; -1 is returned only when no byte was copied.
                return i == offset ? -1 : length - (end - i);
            }
        }
        return length;
    }

    public long skip(long offset) throws IOException {
        long skipped = 0;
        // Bytes are skipped by reading and discarding them one at a time.
        while (skipped < offset && read() != -1) {
            skipped++;
        }
        return skipped;
    }

}
