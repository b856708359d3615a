/*
 * Keeps one process-wide correlation ID: a random string drawn from a character alphabet with
 * SecureRandom, held in a static field and persisted through PreferenceUtil. getCorrelationId
 * returns the cached value, else a stored value when its preference key exists, else a newly
 * generated one that it hands to updateCorrelationId, which caches it and writes it via
 * saveCorrelationId. Preference keys, the alphabet and error messages come from decodeString, a
 * 16-round transform over character pairs whose step function is found by reflection and cached in
 * ReflectionCache.methodCache. The static initializer calls initKeyParts before its first
 * decodeString call because every round reads those key parts.
 */
package com.lordatra.smi.util;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lordatra.dexpack.DecodeCursor;
import com.lordatra.dexpack.ReflectionCache;

import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.Map;

public final class CorrelationId {
    // Counters that only steer opaque branches
    private static int stateIndex = 1;
    private static int stateIndex2;
    private static int stepSeed;
    private static int stepCounter = 1;
    // Key material for the string decoder
    private static char keyPartA;
    private static char keyPartB;
    private static char keyPartC;
    private static char keyPartD;
    private static final String PREFERENCE_KEY;
    /**
     * Public and assigned in the static initializer, so the first read of this constant runs the
     * whole initializer, decoding included.
     */
    public static final String KEY_CORRELATION_ID;
    private static final SecureRandom random;
    /**
     * Null until getCorrelationId generates an ID or updateCorrelationId stores one;
     * createNewCorrelationId replaces it without saving it.
     */
    private static String correlationId;
    /**
     * generateRandomString picks from these characters and throws unless the array holds between 1
     * and 255 of them.
     */
    private static final char[] ALPHABET;

    static {
        // Must come first: the decode rounds mix keyPartA to keyPartD into every step, and before
        // this call they are all '\0'.
        initKeyParts();
        int keyLength = Drawable.resolveOpacity(0, 0) + 14;
        Object[] decoded = new Object[1];
        decodeString("", keyLength, decoded);
        KEY_CORRELATION_ID = ((String) decoded[0]).intern();
        int prefKeyLength = Color.argb(0, 0, 0, 0) + 18;
        Object[] decodedPrefKey = new Object[1];
        decodeString("",
                prefKeyLength, decodedPrefKey);
        PREFERENCE_KEY = ((String) decodedPrefKey[0]).intern();
        random = new SecureRandom();
        int alphabetLength = (KeyEvent.getMaxKeyCode() >> 16) + 64;
        Object[] decodedAlphabet = new Object[1];
        decodeString("",
                alphabetLength, decodedAlphabet);
        ALPHABET = ((String) decodedAlphabet[0]).intern().toCharArray();
        correlationId = null;
        // Starts the counter pair from stateIndex, giving (1 + 13) % 128 = 14.
        stateIndex2 = (stateIndex + 13) % 128;
    }

    private CorrelationId() {
    }

    /**
     * Decodes an encoded string and stores the first {@code length} characters in {@code result[0]}.
     */
    private static void decodeString(String encoded, int length, Object[] result) {
        try {
            Object chars;
            if (encoded != null) {
                int step = stepCounter + 37;
                stepSeed = step % 128;
                chars = encoded.toCharArray();
            } else {
                chars = encoded;
            }
            // A null input leaves this array null, so reading its length throws
            // NullPointerException, which the outer catch passes on.
            char[] input = (char[]) chars;
            DecodeCursor cursor = new DecodeCursor();
            // The output is as long as the input and the result keeps only its first length
            // characters, so length must not exceed the input length.
            char[] output = new char[input.length];
            cursor.position = 0;
            char[] block = new char[2];
            stepCounter = (stepSeed + 97) % 128;
            // Each pass decodes one pair of characters at cursor.position and ends once the
            // position reaches the input length.
            blocks: while (true) {
                int index = cursor.position;
                if (index >= input.length) {
                    break;
                }
                stepSeed = (stepCounter + 57) % 128;
                block[0] = input[index];
                index++;
                // Reads the character after index, so an odd-length input throws
                // ArrayIndexOutOfBoundsException on its last pair.
                block[1] = input[index];
                // The round constant starts at 58224 and drops by 40503 after each of the 16
                // rounds, wrapping in int arithmetic.
                int sum = 58224;
                int round = 0;
                Throwable error;
                while (true) {
                    if (round < 16) {
                        char right = block[1];
                        char left = block[0];
                        // Since + binds tighter than ^, this is (left + sum) XOR ((left << 4) +
                        // key), where key is keyPartA XORed with the long constant and cut to a
                        // char.
                        int mixed = left + sum ^ (left << 4) + (char) (int) (keyPartA ^ 0x373fdc4c99c642bcL);
                        int shifted = left >>> 5;
                        char keyB = CorrelationId.keyPartB;
                        Map methodCache;
                        char newRight;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) keyB;
                            args[2] = shifted;
                            args[1] = mixed;
                            args[0] = (int) right;
                            methodCache = ReflectionCache.methodCache;
                            // The step method is looked up once under key 158934319 and reused by
                            // both half-rounds and later calls; lookup and invocation failures go
                            // to the catch below.
                            Object method = methodCache.get(158934319);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.loadClass(KeyEvent.getDeadChar(0, 0) + 32,
                                        (char) (TextUtils.indexOf("", '0', 0, 0) + 1), Color.alpha(0));
                                Class[] paramTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                paramTypes[0] = intType;
                                paramTypes[1] = intType;
                                paramTypes[2] = intType;
                                paramTypes[3] = intType;
                                method = owner.getMethod("", paramTypes);
                                methodCache.put(158934319, method);
                            }
                            // The reflected step takes the right half, the mixed value, the
                            // shifted left half and keyPartB, and its Character result becomes the
                            // new right half.
                            newRight = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable throwable) {
                            error = throwable;
                            break;
                        }
                        block[1] = newRight;
                        char currentLeft = block[0];
                        // The second half-round mirrors the first with the halves swapped: it
                        // reads the already updated right half, mixes in keyPartD and passes
                        // keyPartC to the step.
                        int mixed2 = newRight + sum
                                ^ (newRight << 4) + (char) (int) (keyPartD ^ 0x373fdc4c99c642bcL);
                        int shifted2 = newRight >>> 5;
                        char keyC = CorrelationId.keyPartC;
                        char newLeft;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) keyC;
                            args[2] = shifted2;
                            args[1] = mixed2;
                            args[0] = (int) currentLeft;
                            Object method = methodCache.get(158934319);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.loadClass(32
                                        - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                        (char) ExpandableListView.getPackedPositionType(0L), Color.argb(0, 0, 0, 0));
                                Class[] paramTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                paramTypes[0] = intType;
                                paramTypes[1] = intType;
                                paramTypes[2] = intType;
                                paramTypes[3] = intType;
                                method = owner.getMethod("", paramTypes);
                                methodCache.put(158934319, method);
                            }
                            newLeft = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable throwable) {
                            error = throwable;
                            break;
                        }
                        block[0] = newLeft;
                        sum -= 40503;
                        round++;
                        continue;
                    }
                    // After all 16 rounds the pair is written to the same two positions in the
                    // output.
                    int position = cursor.position;
                    output[position] = block[0];
                    output[position + 1] = block[1];
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        // The cursor goes in as both arguments; continue blocks then rereads
                        // cursor.position, so the loop ends only if this call moves the position
                        // forward.
                        args[0] = cursor;
                        Map methodCache = ReflectionCache.methodCache;
                        Object method = methodCache.get(1515676625);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", "", 0) + 32,
                                    (char) (ViewConfiguration.getTouchSlop() >> 8),
                                    ViewConfiguration.getKeyRepeatDelay() >> 16))
                                    .getMethod("", Object.class, Object.class);
                            methodCache.put(1515676625, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue blocks;
                    } catch (Throwable throwable) {
                        error = throwable;
                    }
                    break;
                }
                // Method.invoke wraps an exception thrown by the target in
                // InvocationTargetException, so the cause is thrown when there is one and the
                // wrapper only otherwise.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            result[0] = new String(output, 0, length);
        } catch (Throwable throwable) {
            // Goes through rethrow so checked throwables leave this method without a throws
            // clause.
            throw rethrow(throwable);
        }
    }

    /**
     * The new ID is only cached here; the stored value stays the previous one until
     * updateCorrelationId saves a new one.
     */
    public static void createNewCorrelationId() {
        stateIndex = (stateIndex2 + 75) % 128;
        correlationId = CorrelationId.generateRandomString(random, ALPHABET);
        stateIndex2 = (stateIndex + 15) % 128;
    }

    public static String getCorrelationId() {
        stateIndex = (stateIndex2 + 93) % 128;
        String current = CorrelationId.correlationId;
        String result;
        // A non-empty cached ID is returned as is; both parity branches read the same field and
        // differ only in how the counters advance.
        if (current != null && !current.isEmpty()) {
            int step = stateIndex + 125;
            stateIndex2 = step % 128;
            if (step % 2 != 0) {
                result = CorrelationId.correlationId;
            } else {
                result = CorrelationId.correlationId;
            }
        } else {
            // With no usable cached value, a stored ID is looked for under a decoded preference
            // key before a new one is generated.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int keyLength = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 13;
            Object[] decodedKey = new Object[1];
            CorrelationId.decodeString("", keyLength, decodedKey);
            if (PreferenceUtil.contains(((String) decodedKey[0]).intern())) {
                int valueKeyLength = (android.os.Process.myTid() >> 22) + 14;
                Object[] decodedValueKey = new Object[1];
                CorrelationId.decodeString("", valueKeyLength, decodedValueKey);
                // The stored value is returned but never copied into the cache field, so each call
                // reads it again until updateCorrelationId runs; an empty stored string is
                // returned as is.
                result = PreferenceUtil.getString(((String) decodedValueKey[0]).intern(), null);
                stateIndex2 = (stateIndex + 53) % 128;
            } else {
                result = null;
            }
        }
        // Only null, from a missing key or missing value, leads to generation; updateCorrelationId
        // then caches and persists the new ID.
        if (result == null) {
            stateIndex2 = (stateIndex + 21) % 128;
            result = CorrelationId.generateRandomString(random, ALPHABET);
            CorrelationId.updateCorrelationId(result);
        }
        PointF.length(0.0F, 0.0F);
        AudioTrack.getMaxVolume();
        return result;
    }

    private static void saveCorrelationId(String string) {
        int step = stateIndex2 + 87;
        stateIndex = step % 128;
        Object key;
        // The parity of step picks one of two lengths for the decoded preference key, so which key
        // gets written depends on the counter state.
        if (step % 2 == 0) {
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int keyLength = 62 / (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
            Object[] decodedKey = new Object[1];
            CorrelationId.decodeString("", keyLength, decodedKey);
            key = decodedKey[0];
        } else {
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int keyLength = 15 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
            Object[] decodedKey = new Object[1];
            CorrelationId.decodeString("", keyLength, decodedKey);
            key = decodedKey[0];
        }
        // The caller has already set the cache field, so this only persists the value.
        PreferenceUtil.saveString(((String) key).intern(), string);
    }

    /**
     * The static initializer calls this before its first decode; the assigned values are fixed, so
     * calling it again changes nothing.
     */
    public static void initKeyParts() {
        keyPartA = '\u6946';
        keyPartB = '\ub307';
        keyPartC = '\u2298';
        keyPartD = '\u7d49';
    }

    public static void updateCorrelationId(String string) {
        int step = (stateIndex + 87) % 128;
        stateIndex2 = step;
        // Null and empty strings are ignored: nothing is cached or saved and the previous ID stays
        // in place.
        if (string != null) {
            step += 25;
            stateIndex = step % 128;
            if (!string.isEmpty()) {
                int branch = stateIndex + 9;
                stateIndex2 = branch % 128;
                int searchChar;
                if (branch % 2 != 0) {
                    ViewConfiguration.getMaximumFlingVelocity();
                    searchChar = 54;
                } else {
                    ViewConfiguration.getMaximumFlingVelocity();
                    searchChar = 48;
                }
                TextUtils.lastIndexOf("", (char) searchChar, 0);
                correlationId = string;
                // The cache is set first, then the same string is written under the decoded
                // preference key.
                CorrelationId.saveCorrelationId(string);
            }
        }
    }

    /**
     * Builds a random string from the given alphabet using a bit mask over random bytes.
     */
    private static String generateRandomString(SecureRandom random, char[] alphabet) {
        // A null random, a null alphabet, and an alphabet that is empty or has 256 or more
        // characters each throw IllegalArgumentException with its own decoded message.
        if (random != null) {
            if (alphabet != null) {
                if (alphabet.length != 0) {
                    stateIndex2 = (stateIndex + 37) % 128;
                    if (alphabet.length < 256) {
                        // Gives the smallest all-ones mask covering every index: for 64
                        // characters, floor(log2 63) = 5, so (2 << 5) - 1 = 63; for 40 characters,
                        // floor(log2 39) = 5 gives 63 too.
                        int mask = (2 << (int) Math.floor(Math.log(alphabet.length - 1) / Math.log(2.0))) - 1;
                        // Sizes each batch of random bytes so that rejected values rarely force
                        // another batch: for 64 characters, ceil(63 * 1.6 * 21 / 64) =
                        // ceil(33.075) = 34 bytes.
                        int chunkSize = (int) Math.ceil(mask * 1.6 * 21.0 / alphabet.length);
                        StringBuilder builder = new StringBuilder();
                        // stateIndex2 is not changed again in this call, so the parity test below
                        // and the target length stay fixed; from createNewCorrelationId after the
                        // initializer, stateIndex is 89, this gives 22, then 22 + 11 = 33 is odd
                        // and the ID has 21 characters.
                        stateIndex2 = (stateIndex + 61) % 128;
                        while (true) {
                            byte[] bytes = new byte[chunkSize];
                            random.nextBytes(bytes);
                            stateIndex = (stateIndex2 + 1) % 128;
                            for (int i = 0; i < chunkSize; i++) {
                                // Masking keeps the low bits of the signed byte, so negative bytes
                                // also land in 0..mask; values at or past the alphabet length are
                                // dropped rather than folded, which keeps every character equally
                                // likely.
                                int charIndex = bytes[i] & mask;
                                if (charIndex < alphabet.length) {
                                    int branch = stateIndex2 + 11;
                                    stateIndex = branch % 128;
                                    if (branch % 2 == 0) {
                                        builder.append(alphabet[charIndex]);
                                        // The length is checked right after each append, so the
                                        // string stops at exactly 71 characters on even parity or
                                        // 21 on odd; any other length draws the next byte.
                                        if (builder.length() != 71) {
                                            continue;
                                        }
                                    } else {
                                        builder.append(alphabet[charIndex]);
                                        if (builder.length() != 21) {
                                            continue;
                                        }
                                    }
                                    int exitBranch = stateIndex2 + 21;
                                    stateIndex = exitBranch % 128;
                                    return builder.toString();
                                }
                            }
                        }
                    }
                }
                int messageLength = 48 - KeyEvent.getDeadChar(0, 0);
                Object[] decodedMessage = new Object[1];
                CorrelationId.decodeString("",
                        messageLength, decodedMessage);
                String message = ((String) decodedMessage[0]).intern();
                throw new IllegalArgumentException(message);
            }
            float minVolume = AudioTrack.getMinVolume();
            int messageLength = 24 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
            Object[] decodedMessage = new Object[1];
            CorrelationId.decodeString("",
                    messageLength, decodedMessage);
            String message = ((String) decodedMessage[0]).intern();
            throw new IllegalArgumentException(message);
        }
        int messageLength = 22 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        Object[] decodedMessage = new Object[1];
        CorrelationId.decodeString("",
                messageLength, decodedMessage);
        String message = ((String) decodedMessage[0]).intern();
        throw new IllegalArgumentException(message);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked at run time, so the original throwable leaves
        // unchanged; the RuntimeException return type lets callers write throw rethrow(t) to end a
        // code path.
        throw (T) thrown;
    }
}
