package com.lordatra.dexpack;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CipherModeInputStream extends FilterInputStream {
    private final int threshold;
    private final int cycleLength;

    public CipherModeInputStream(
            InputStream inputStream,
            final int[] key,
            final byte[] iv,
            int requestedRounds,
            boolean keyOption,
            int mode
    ) {
        // When threshold equals cycleLength, every block is decrypted.
        this(inputStream, key, iv, requestedRounds, keyOption, mode, 100, 100);
    }

    private final int rounds;
    private dmicus5 keySchedule;

    private int pendingByte = Integer.MAX_VALUE;
    private int blockCounter = 1;
    private byte[] block;
    private byte[] chain;
    private byte[] nextChain;
    private int[] output;
    private int mode;
    private int blockPos;
    private int blockLength;

    public CipherModeInputStream(InputStream inputStream, int[] key, byte[] iv, int requestedRounds, boolean keyOption, int mode, int threshold, int cycleLength) {
        // The buffer keeps the one-byte reads in fillBlock from reaching the wrapped stream each
        // time.
        super(new BufferedInputStream(inputStream, 4096));
        block = new byte[8];
        chain = new byte[8];
        nextChain = new byte[8];

        output = new int[2];
        blockPos = 8;
        blockLength = 8;

        // clamp rounds to 3..16
        this.rounds = Math.min(Math.max(requestedRounds, 3), 16);

        this.mode = mode;

        // Mode 2 chains blocks, so iv must hold at least 8 bytes; other modes ignore iv.
        if (mode == 2) {
            System.arraycopy(iv, 0, chain, 0, 8);
        }
        // The key schedule is built once here and reused for every block.
        keySchedule = new dmicus5(key, rounds, true, keyOption);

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

            // Only the first threshold blocks of each cycleLength run are decrypted; the other
            // blocks pass through and do not advance the chain.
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
        if (mode == 2) {
            System.arraycopy(block, 0, nextChain, 0, block.length);
        }
        int left = (block[0] << 24) & 0xFF000000 | (block[1] << 16) & 0x00FF0000 |
                (block[2] << 8) & 0x0000FF00 | block[3] & 0x000000FF;

        int right = (block[4] << 24) & 0xFF000000 | (block[5] << 16) & 0x00FF0000 |
                (block[6] << 8) & 0x0000FF00 | block[7] & 0x000000FF;

        // Passing false makes crypt apply the subkeys in reverse order; output is reused for every
        // block.
        FeistelRounds.crypt(left, right, false, this.rounds, keySchedule.nextFloat,
                keySchedule.cancel, output);
        left = output[0];
        right = output[1];

        block[0] = (byte) (left >> 24);
        block[1] = (byte) (left >> 16);
        block[2] = (byte) (left >> 8);
        block[3] = (byte) (left);
        block[4] = (byte) (right >> 24);
        block[5] = (byte) (right >> 16);
        block[6] = (byte) (right >> 8);
        block[7] = (byte) (right);

        // Each plaintext is XORed with the previous ciphertext, or with iv for the first block.
        if (mode == 2) {
            for (int i = 0; i < 8; i++) {
                block[i] ^= chain[i];
            }
            System.arraycopy(nextChain, 0, chain, 0, nextChain.length);
        }
    }

    public int available() throws IOException {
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
