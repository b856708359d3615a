/*
 * Encrypts and decrypts strings with a password-based symmetric key, and also offers a
 * repeating-key XOR helper. getInstance builds one shared instance whose secret comes from
 * decodeString, and generateKey derives a SecretKey from that secret each time Encrypt or Decrypt
 * runs; the cipher transformation and key-factory algorithm names also come from decodeString.
 * decodeString reads the static table, seed and flags that initTable sets, and the static block
 * calls initTable before its own decodeString calls, so that order must hold. Methods found by
 * reflection are cached in ReflectionCache.methodCache under fixed integer keys, and every
 * decoding call shares that cache.
 */
package com.lordatra.smi.discovery;

import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lordatra.dexpack.DecodeState;
import com.lordatra.dexpack.ReflectionCache;

import java.lang.reflect.Method;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class Crypto {
    /**
     * Each of these four counters is only ever set to (some value + a constant) % 128, so it stays
     * between 0 and 127; the counters are read only to update each other or to pick a branch by
     * parity.
     */
    private static int decodeCounter;
    private static int decodeCounterNext = 1;
    /**
     * Set at most once, by the first getInstance call whose decoding succeeds.
     */
    private static Crypto instance;
    private static int decodeSeed;
    private static int flowCounter = 1;
    /**
     * Filled by initTable; decodeString passes each entry through a reflected method before using
     * the table for lookups.
     */
    private static char[] decodeTable;
    private static boolean useCharInput;
    private static boolean useByteInput;
    /**
     * Both are computed once in the static block and interned, so equal strings share one
     * instance.
     */
    private static final String DECODED_PRIMARY;
    private static final String DECODED_SECONDARY;
    private static int flowCounterNext;
    /**
     * The passphrase behind every key this instance derives; only the private constructor sets it.
     */
    private String secret;

    static {
        // Must run before the decodeString calls below, because decodeString reads decodeTable,
        // decodeSeed and both input flags.
        initTable();
        // A scroll bar size below 256 shifts down to 0, which gives an offset of 127.
        int offset = 127 - (ViewConfiguration.getScrollBarSize() >> 8);
        Object[] out = new Object[1];
        decodeString(null, "", null, offset, out);
        DECODED_PRIMARY = ((String) out[0]).intern();
        int secondOffset = 127 - View.resolveSizeAndState(0, 0, 0);
        Object[] secondOut = new Object[1];
        decodeString(null, "", null, secondOffset, secondOut);
        DECODED_SECONDARY = ((String) secondOut[0]).intern();
        // decodeString never touches flowCounter, so it still holds its initial 1 here: check is
        // 112 and flowCounterNext becomes 112.
        int check = flowCounter + 111;
        flowCounterNext = check % 128;
    }

    /**
     * Private so that instances come only from getInstance.
     */
    private Crypto(String secret) {
        this.secret = secret;
    }

    // Decodes an obfuscated string through the lookup table and stores it in out[0].
    private static void decodeString(String charInput, String byteInput, int[] intInput, int offset, Object[] out) {
        try {
            Object rawBytes = byteInput;
            if (byteInput != null) {
                // Counter update only; it has no effect on the decoded text.
                decodeCounterNext = (decodeCounter + 5) % 128;
                rawBytes = byteInput.getBytes("");
            }
            byte[] bytes = (byte[]) rawBytes;
            char[] chars = (char[]) (charInput != null ? charInput.toCharArray() : charInput);
            DecodeState state = new DecodeState();
            char[] table = Crypto.decodeTable;
            Throwable error;
            decode: {
                if (table != null) {
                    int length = table.length;
                    char[] mapped = new char[length];
                    // i advances only on the even-parity path below; the odd path fills the same
                    // slot from the same table entry.
                    int i = 0;
                    while (i < length) {
                        int check = decodeCounterNext + 83;
                        decodeCounter = check % 128;
                        if (check % 2 != 0) {
                            char c = table[i];
                            char mappedChar;
                            try {
                                Object[] args = {(int) c};
                                Map methodCache = ReflectionCache.methodCache;
                                // On a cache miss, the class is loaded from arguments computed
                                // from platform values and the result is cached under this key, so
                                // those calls happen only once per key. Both branches use the same
                                // key, so whichever runs first fills the entry for both.
                                Object method = methodCache.get(-422933575);
                                if (method == null) {
                                    int classKey = Color.blue(0) + 32;
                                    char classChar = (char) Color.alpha(0);
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    method = ((Class) ReflectionCache.loadClass(classKey, classChar,
                                            1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)))
                                            .getMethod("", int.class);
                                    methodCache.put(-422933575, method);
                                }
                                mappedChar = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break decode;
                            }
                            mapped[i] = mappedChar;
                            continue;
                        }
                        char c = table[i];
                        char mappedChar;
                        try {
                            Object[] args = {(int) c};
                            Map methodCache = ReflectionCache.methodCache;
                            Object method = methodCache.get(-422933575);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(View.MeasureSpec.makeMeasureSpec(0, 0) + 32,
                                        (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                        ViewConfiguration.getTouchSlop() >> 8)).getMethod("", int.class);
                                methodCache.put(-422933575, method);
                            }
                            mappedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break decode;
                        }
                        mapped[i] = mappedChar;
                        i++;
                    }
                    // From here on, lookups use the remapped copy; the static decodeTable itself
                    // is left untouched.
                    table = mapped;
                }
                int seed = Crypto.decodeSeed;
                int seedValue;
                try {
                    Object[] args = {seed};
                    Map methodCache = ReflectionCache.methodCache;
                    Object method = methodCache.get(-422993157);
                    if (method == null) {
                        int classKey = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 32;
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        method = ((Class) ReflectionCache.loadClass(classKey,
                                (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                android.os.Process.getThreadPriority(0) + 20 >> 6)).getMethod("", int.class);
                        methodCache.put(-422993157, method);
                    }
                    // seedValue is subtracted from every looked-up table entry, in every input
                    // path below.
                    seedValue = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    error = t;
                    break decode;
                }
                // initTable sets both flags to true, so the byte path runs, and once it finishes
                // it returns before the char and int paths are reached.
                if (useByteInput) {
                    decodeCounterNext = (decodeCounter + 49) % 128;
                    char[] result = new char[state.length = bytes.length];
                    state.index = 0;
                    // Nothing in this loop except the reflected call changes state.index, so the
                    // loop relies on that call to advance it up to state.length.
                    while (true) {
                        int index = state.index;
                        int remaining = state.length;
                        if (index >= remaining) {
                            out[0] = new String(result);
                            return;
                        }
                        remaining--;
                        // Input is read back to front and shifted up by offset. For a length of 3,
                        // index 0 reads bytes[2] and index 1 reads bytes[1].
                        result[index] = (char) (table[bytes[remaining - index] + offset] - seedValue);
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Map methodCache = ReflectionCache.methodCache;
                            Object method = methodCache.get(-1267277106);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(AndroidCharacter.getMirror('0') - 16,
                                        (char) KeyEvent.normalizeMetaState(0), TextUtils.indexOf("", '0', 0) + 1))
                                        .getMethod("", Object.class, Object.class);
                                methodCache.put(-1267277106, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break decode;
                        }
                    }
                }
                // Same reverse walk as the byte path, but the offset is subtracted from each char
                // instead of added.
                if (useCharInput) {
                    char[] result = new char[state.length = chars.length];
                    state.index = 0;
                    while (true) {
                        int index = state.index;
                        int remaining = state.length;
                        if (index >= remaining) {
                            out[0] = new String(result);
                            return;
                        }
                        remaining--;
                        result[index] = (char) (table[chars[remaining - index] - offset] - seedValue);
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Map methodCache = ReflectionCache.methodCache;
                            Object method = methodCache.get(-1267277106);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(Color.rgb(0, 0, 0) + 16777248,
                                        (char) (android.os.Process.myPid() >> 22),
                                        ViewConfiguration.getKeyRepeatTimeout() >> 16))
                                        .getMethod("", Object.class, Object.class);
                                methodCache.put(-1267277106, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break decode;
                        }
                    }
                }
                // Here the index advances locally, with no reflected call; state only mirrors it.
                int index = 0;
                char[] result = new char[state.length = intInput.length];
                while (true) {
                    state.index = index;
                    index = state.index;
                    int remaining = state.length;
                    if (index >= remaining) {
                        break;
                    }
                    int check = decodeCounterNext + 83;
                    decodeCounter = check % 128;
                    if (check % 2 != 0) {
                        result[index] = (char) (table[intInput[remaining % 1 - index] - offset] << seedValue);
                        continue;
                    }
                    remaining--;
                    // Even parity: the input is read back to front, shifted down by offset and
                    // reduced by seedValue, as in the other paths.
                    result[index] = (char) (table[intInput[remaining - index] - offset] - seedValue);
                    index++;
                }
                out[0] = new String(result);
                return;
            }
            // Reflected calls wrap their failures, so the cause is thrown when there is one, so
            // that callers see the underlying exception.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Resets the decoding inputs shared by all decodeString calls; calling it again later restores
     * these same values.
     */
    public static void initTable() {
        decodeSeed = 1855248389;
        useCharInput = true;
        useByteInput = true;
        decodeTable = new char[]{};
    }

    /**
     * Creates the instance lazily. If an Exception occurs while decoding or constructing, it
     * returns null and leaves instance unset, so the next call tries again.
     */
    public static Crypto getInstance() {
        flowCounterNext = (flowCounter + 35) % 128;
        if (instance == null) {
            try {
                // The passphrase is stored as an obfuscated string
                int offset = 127 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                Object[] out = new Object[1];
                // This offset is 127 minus the thread priority plus 20, shifted right by 6.
                decodeString(null, "", null, offset, out);
                instance = new Crypto(((String) out[0]).intern());
            } catch (Exception e) {
                return null;
            }
            flowCounterNext = (flowCounter + 39) % 128;
        }
        return instance;
    }

    /**
     * XORs each data byte with the key, cycling through the key, and returns a new array of the
     * same length. A null key or null data returns data itself, unchanged. An empty key with
     * non-empty data throws ArrayIndexOutOfBoundsException at the first byte.
     */
    public static byte[] xorString(byte[] key, byte[] data) {
        int check = (Crypto.flowCounter + 19) % 128;
        flowCounterNext = check;
        xor: {
            if (key != null) {
                check += 99;
                Crypto.flowCounter = check % 128;
                // Both parities lead to the same null check on data.
                if (check % 2 == 0) {
                    if (data == null) {
                        break xor;
                    }
                } else if (data == null) {
                    break xor;
                }
                byte[] result = new byte[data.length];
                int dataLength = data.length;
                int keyLength = key.length;
                int i = 0;
                int keyIndex = 0;
                while (i < dataLength) {
                    int counter = Crypto.flowCounter;
                    int loopCheck = counter + 101;
                    flowCounterNext = loopCheck % 128;
                    // Wrap around the key when it is shorter than the data
                    if (keyLength == keyIndex) {
                        keyIndex = 0;
                    }
                    // With a 2-byte key and 5 data bytes, the key indexes used are 0, 1, 0, 1, 0.
                    result[i] = (byte) (data[i] ^ key[keyIndex]);
                    i++;
                    keyIndex++;
                    counter += 61;
                    flowCounterNext = counter % 128;
                }
                return result;
            }
        }
        int endCheck = Crypto.flowCounter + 75;
        flowCounterNext = endCheck % 128;
        return data;
    }

    /**
     * Base64-decodes text, decrypts it with a key freshly derived from secret, and builds a String
     * using the platform default charset. Any failure, such as a wrong key or damaged input,
     * surfaces unchecked through sneakyThrow.
     */
    public String Decrypt(String text) {
        try {
            int offset = 127 - KeyEvent.keyCodeFromString("");
            Object[] out = new Object[1];
            decodeString(null, "", null, offset, out);
            // The transformation name is decoded again on every call; nothing caches it.
            Cipher cipher = Cipher.getInstance(((String) out[0]).intern());
            cipher.init(Cipher.DECRYPT_MODE, generateKey());
            byte[] decrypted = cipher.doFinal(Base64.decode(text.getBytes(), Base64.DEFAULT));
            String result = new String(decrypted);
            flowCounter = (flowCounterNext + 35) % 128;
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Encodes text with the platform default charset, encrypts it, and returns Base64 text.
     * Base64.DEFAULT wraps long output with line breaks, and Decrypt's DEFAULT decoding accepts
     * them.
     */
    public String Encrypt(String text) {
        try {
            int offset = 127 - (ViewConfiguration.getFadingEdgeLength() >> 16);
            Object[] out = new Object[1];
            decodeString(null, "", null, offset, out);
            Cipher cipher = Cipher.getInstance(((String) out[0]).intern());
            cipher.init(Cipher.ENCRYPT_MODE, generateKey());
            byte[] encrypted = cipher.doFinal(text.getBytes());
            String result = new String(Base64.encodeToString(encrypted, Base64.DEFAULT));
            flowCounter = (flowCounterNext + 67) % 128;
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Derives a 256-bit key in 20 iterations. The password and salt both come from secret, so one
     * instance always derives the same key, which is what lets Decrypt reverse Encrypt. The
     * key-factory algorithm name comes from decodeString.
     */
    public SecretKey generateKey() throws NoSuchAlgorithmException, InvalidKeySpecException {
        int offset = (ViewConfiguration.getPressedStateDuration() >> 16) + 127;
        Object[] out = new Object[1];
        decodeString(null, "", null, offset, out);
        // The secret is used as both the password and the salt
        SecretKey key = SecretKeyFactory.getInstance(((String) out[0]).intern())
                .generateSecret(new PBEKeySpec(secret.toCharArray(),
                secret.getBytes(), 20, 256));
        flowCounterNext = (flowCounter + 105) % 128;
        return key;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
