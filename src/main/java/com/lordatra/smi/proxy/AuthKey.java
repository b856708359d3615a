/*
 * Produces ten string constants, and more strings on demand, by decoding them from static
 * character tables when the class loads. The static initializer first calls initFields to load the
 * tables, seeds and flags. It then decodes KEY_9 down to KEY_0 in that order through one of two
 * decoders and interns each result. decodeKeyValue maps each table entry and derives a shift
 * through reflectively resolved methods, then reads its input in reverse to build the string.
 * decodeKeyChars builds each character from a long returned by a reflective call that combines a
 * table entry, its index, keySeed and a salt. Both decoders cache their resolved Method objects in
 * MethodRegistry.methodCache and update the shared flowState and flowSeed counters, while getKey
 * repeats the decoding for a chosen index.
 */
package com.lordatra.smi.proxy;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lordatra.dexpack.CharCursor;
import com.lordatra.dexpack.LongCursor;
import com.lordatra.dexpack.MethodRegistry;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Holds encoded keys that are decoded from internal tables when the class is loaded
 * or on demand through {@link #getKey(int)}.
 */
public class AuthKey {
    /**
     * Written by both decoders as (flowSeed + constant) % 128, so it stays in 0 to 127;
     * decodeKeyValue's char loop and decodeKeyChars feed it back into flowSeed.
     */
    private static int flowState;
    /**
     * Starts at 1; flowSeed plus a constant decides, by its parity, which branch decodeKeyValue
     * takes in its byte, char and index loops.
     */
    private static int flowSeed = 1;
    /**
     * When true and useByteInput is false, decodeKeyValue reads its input from the char array
     * built from charInput; initFields sets it true.
     */
    private static boolean useCharInput;
    /**
     * Passed to a reflectively resolved int method in decodeKeyValue; the Integer it returns is
     * the shift subtracted from every decoded character.
     */
    private static int tableKey;
    /**
     * Source table for decodeKeyValue; each entry is mapped through a reflective call into a fresh
     * array, so the stored table itself is not modified by decoding.
     */
    private static char[] valueTable;
    /**
     * Source table for decodeKeyChars, read from the caller's start index for length entries.
     */
    private static char[] keyTable;
    /**
     * Seed for the getKey counter; getKey and the static initializer derive keyFlowState from it,
     * and cases 1 and 3 of getKey write it back from keyFlowState.
     */
    private static int keyFlowSeed;
    /**
     * Passed unchanged as the third argument to the four-argument reflective call that produces
     * each long value in decodeKeyChars.
     */
    private static long keySeed;
    /**
     * Checked first in decodeKeyValue; when true, the input comes from the bytes of byteInput, and
     * the char and index paths are not reached because the byte loop returns.
     */
    private static boolean useByteInput;
    /**
     * Decoded once in the static initializer, from KEY_9 down to KEY_0, and interned; being final,
     * they keep those values for the life of the class.
     */
    public static final String KEY_9;
    public static final String KEY_8;
    public static final String KEY_7;
    public static final String KEY_6;
    public static final String KEY_5;
    public static final String KEY_4;
    public static final String KEY_3;
    public static final String KEY_2;
    public static final String KEY_1;
    public static final String KEY_0;
    /**
     * Set to 1 before initFields runs, then rewritten modulo 128 at the end of the initializer and
     * at the start of every getKey call.
     */
    private static int keyFlowState;

    static {
        // Set before initFields and before any decoding, so the counter has a defined value while
        // the keys are produced.
        keyFlowState = 1;
        // Must run before any decode call: both decoders read the tables, tableKey, keySeed and
        // flags that initFields assigns, which otherwise still hold their defaults here.
        initFields();

        // Color.argb(0, 0, 0, 0) is 0, so decoding starts at index 16 of keyTable.
        int start9 = Color.argb(0, 0, 0, 0) + 16;
        char salt9 = (char) (ViewConfiguration.getTouchSlop() >> 8);
        long uptimeMillis = SystemClock.uptimeMillis();
        // The sign of the uptime is subtracted from 17; a positive uptime gives a length of 16,
        // the same length KEY_7 and KEY_0 use.
        int length9 = 17 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
        // Decoders hand back their result through a one-element array rather than a return value;
        // calling intern on it requires the decoder to have filled out[0].
        Object[] out9 = new Object[1];
        decodeKeyChars(start9, salt9, length9, out9);
        KEY_9 = ((String) out9[0]).intern();

        float scrollFriction = ViewConfiguration.getScrollFriction();
        // A positive scroll friction makes the sign 1, giving an offset of 127 that decodeKeyValue
        // adds to each input byte before indexing the table.
        int offset8 = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 126;
        Object[] out8 = new Object[1];
        // Only byteInput is non-null; with useByteInput set by initFields, the byte loop runs and
        // returns before the null char and index inputs would be dereferenced.
        decodeKeyValue(null, "", null, offset8, out8);
        KEY_8 = ((String) out8[0]).intern();

        // A start of 0 makes KEY_7 read the first entries of keyTable, while KEY_9 starts at 16.
        int start7 = Color.argb(0, 0, 0, 0);
        char salt7 = (char) (ViewConfiguration.getTouchSlop() >> 8);
        int length7 = TextUtils.indexOf("", "") + 16;
        Object[] out7 = new Object[1];
        decodeKeyChars(start7, salt7, length7, out7);
        KEY_7 = ((String) out7[0]).intern();

        // Shifting the fling velocity right by 16 yields 0 for any velocity under 65536, so the
        // offset is 127.
        int offset6 = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 127;
        Object[] out6 = new Object[1];
        decodeKeyValue(null, "", null, offset6, out6);
        KEY_6 = ((String) out6[0]).intern();

        int offset5 = 126 - TextUtils.lastIndexOf("", '0');
        Object[] out5 = new Object[1];
        decodeKeyValue(null, "", null, offset5, out5);
        KEY_5 = ((String) out5[0]).intern();

        int offset4 = 126 - TextUtils.indexOf("", '0', 0, 0);
        Object[] out4 = new Object[1];
        decodeKeyValue(null, "", null, offset4, out4);
        KEY_4 = ((String) out4[0]).intern();

        int offset3 = 127 - (ViewConfiguration.getEdgeSlop() >> 16);
        Object[] out3 = new Object[1];
        decodeKeyValue(null, "", null, offset3, out3);
        KEY_3 = ((String) out3[0]).intern();

        int offset2 = 126 - ExpandableListView.getPackedPositionChild(0L);
        Object[] out2 = new Object[1];
        decodeKeyValue(null, "", null, offset2, out2);
        KEY_2 = ((String) out2[0]).intern();

        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        int offset1 = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 127;
        Object[] out1 = new Object[1];
        decodeKeyValue(null, "", null, offset1, out1);
        KEY_1 = ((String) out1[0]).intern();

        // A scroll bar size under 256 shifts to 0, so KEY_0 reads keyTable from index 32.
        int start0 = 32 - (ViewConfiguration.getScrollBarSize() >> 8);
        char salt0 = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        int length0 = TextUtils.indexOf("", "") + 16;
        Object[] out0 = new Object[1];
        decodeKeyChars(start0, salt0, length0, out0);
        KEY_0 = ((String) out0[0]).intern();

        // Updates the getKey counter from keyFlowSeed once every key has been set.
        keyFlowState = (keyFlowSeed + 111) % 128;
    }

    /**
     * Decodes a string through the value table; the result is stored in out[0].
     */
    private static void decodeKeyValue(String charInput, String byteInput, int[] indexInput, int offset, Object[] out) {
        // Every failure inside, including checked exceptions from reflection, reaches the outer
        // catch and leaves through sneakyThrow, so the method needs no throws clause.
        try {
            byte[] bytes = byteInput != null ? byteInput.getBytes("") : null;
            char[] chars = charInput != null ? charInput.toCharArray() : null;
            // The cursor carries the current position and length between this method and the
            // reflective step calls that advance it.
            CharCursor cursor = new CharCursor();
            // Works on a local reference so the mapping below never replaces the shared
            // valueTable.
            char[] table = valueTable;
            Throwable failure;
            // A failed reflective call breaks out of this labeled block with failure set, and the
            // code after it rethrows; each successful path returns from inside the block.
            decode: {
                if (table != null) {
                    int tableLength = table.length;
                    char[] mappedTable = new char[tableLength];
                    // Each entry is passed as an int to a reflective method whose Character result
                    // takes its place in the copy.
                    for (int index = 0; index < tableLength; index++) {
                        char entry = table[index];
                        char mapped;
                        try {
                            Object[] args = {(int) entry};
                            Map cache = MethodRegistry.methodCache;
                            // The Method is looked up once and stored in the shared cache under a
                            // fixed key; later calls, including the other loops using the same
                            // key, reuse it.
                            Object method = cache.get(-422933575);
                            if (method == null) {
                                int classKey = 32 - TextUtils.indexOf("", "", 0);
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                method = ((Class) MethodRegistry.resolveClass(classKey,
                                        (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                        + 1), 1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)))
                                        .getMethod("", int.class);
                                cache.put(-422933575, method);
                            }
                            // The null receiver means the resolved method must be static,
                            // otherwise invoke throws.
                            mapped = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            // Recording the throwable and leaving the labeled block sends control
                            // to the unwrapping code that follows it.
                            failure = thrown;
                            break decode;
                        }
                        mappedTable[index] = mapped;
                    }
                    table = mappedTable;
                }
                // tableKey is turned into the shift through another cached reflective call.
                int key = tableKey;
                int shift;
                try {
                    Object[] args = {key};
                    Map cache = MethodRegistry.methodCache;
                    Object method = cache.get(-422993157);
                    if (method == null) {
                        method = ((Class) MethodRegistry.resolveClass(32 - Color.alpha(0),
                                (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1), TextUtils.indexOf("", "", 0)))
                                .getMethod("", int.class);
                        cache.put(-422993157, method);
                    }
                    shift = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decode;
                }
                // The byte path wins whenever useByteInput is true and returns from inside its
                // loop.
                if (useByteInput) {
                    int flow = flowSeed + 113;
                    flowState = flow % 128;
                    char[] decoded;
                    if (flow % 2 != 0) {
                        // The cursor length is set to the input length as the array is sized, so
                        // the loop bound and the output size match.
                        decoded = new char[cursor.length = bytes.length];
                    } else {
                        decoded = new char[cursor.length = bytes.length];
                    }
                    cursor.position = 0;
                    while (true) {
                        int position = cursor.position;
                        int last = cursor.length;
                        if (position >= last) {
                            out[0] = new String(decoded);
                            return;
                        }
                        last--;
                        // Input is read from its end: with 3 bytes, position 0 takes bytes[2] and
                        // position 1 takes bytes[1]; each byte plus offset indexes the mapped
                        // table, and the shift is subtracted from the entry found.
                        decoded[position] = (char) (table[bytes[last - position] + offset] - shift);
                        try {
                            // The loop body never increments position itself; its progress depends
                            // on this reflective call, which receives the cursor in both argument
                            // slots.
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map cache = MethodRegistry.methodCache;
                            Object method = cache.get(-1267277106);
                            if (method == null) {
                                method = ((Class) MethodRegistry.resolveClass(32 - Color.alpha(0),
                                        (char) (-1 - ImageFormat.getBitsPerPixel(0)), View.resolveSizeAndState(0, 0, 0)))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-1267277106, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                    }
                }
                // Reached only when useByteInput is false; reads charInput's characters in reverse
                // and subtracts offset before indexing.
                if (useCharInput) {
                    int flow = flowSeed + 21;
                    flowState = flow % 128;
                    char[] decoded;
                    if (flow % 2 != 0) {
                        decoded = new char[cursor.length = chars.length];
                        cursor.position = 1;
                    } else {
                        decoded = new char[cursor.length = chars.length];
                        cursor.position = 0;
                    }
                    while (true) {
                        int position = cursor.position;
                        int last = cursor.length;
                        if (position >= last) {
                            break;
                        }
                        last--;
                        // Unlike the byte path, offset is subtracted here: with 4 chars and offset
                        // 127, position 0 reads table[chars[3] - 127].
                        decoded[position] = (char) (table[chars[last - position] - offset] - shift);
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map cache = MethodRegistry.methodCache;
                            Object method = cache.get(-1267277106);
                            if (method == null) {
                                int classKey = Color.rgb(0, 0, 0) + 16777248;
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                method = ((Class) MethodRegistry.resolveClass(classKey,
                                        (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                                        ViewConfiguration.getPressedStateDuration() >> 16))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-1267277106, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        // flowSeed is rewritten after each step, so the parity seen by later
                        // decode calls depends on how many characters were processed.
                        flowSeed = (flowState + 33) % 128;
                    }
                    out[0] = new String(decoded);
                    return;
                }
                // Fallback when both flags are false; the index input is read in the same reverse
                // way, with position advanced locally rather than through a reflective call.
                int position = 0;
                char[] decoded = new char[cursor.length = indexInput.length];
                while (true) {
                    cursor.position = position;
                    position = cursor.position;
                    int last = cursor.length;
                    if (position >= last) {
                        break;
                    }
                    int flow = flowSeed + 35;
                    flowState = flow % 128;
                    if (flow % 2 != 0) {
                        decoded[position] = (char) (table[indexInput[last >> position] << offset] * shift);
                        continue;
                    }
                    last--;
                    // Even flow values take this step, which reads indexInput from its end and
                    // then moves to the next position.
                    decoded[position] = (char) (table[indexInput[last - position] - offset] - shift);
                    position++;
                }
                out[0] = new String(decoded);
                return;
            }
            // Reflection wraps exceptions thrown by the invoked method in
            // InvocationTargetException; rethrowing the cause gives callers the original
            // exception, and a throwable with no cause is rethrown as is.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // sneakyThrow never returns normally; the throw keyword is there so the compiler sees
            // this path end.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Decodes a string of the given length from the key table starting at the given index;
     * the result is stored in out[0].
     */
    private static void decodeKeyChars(int start, char salt, int length, Object[] out) {
        // Runs in two phases inside one loop: the first fills values with one long per character,
        // and the second narrows them to chars and builds the string.
        try {
            LongCursor cursor = new LongCursor();
            // One long per output character; a length of 0 skips straight to an empty result.
            long[] values = new long[length];
            cursor.position = 0;
            flowState = (flowSeed + 109) % 128;
            Throwable failure;
            while (true) {
                int index = cursor.position;
                // Once all values are computed, the cursor is reset to 0 and reused for the
                // narrowing phase.
                if (index >= length) {
                    char[] decoded = new char[length];
                    cursor.position = 0;
                    while (true) {
                        int position = cursor.position;
                        if (position >= length) {
                            String result = new String(decoded);
                            flowSeed = (flowState + 61) % 128;
                            out[0] = result;
                            return;
                        }
                        // Each long is cast to int and then to char, so only its low 16 bits are
                        // kept; a value of 65601 becomes the char 65.
                        decoded[position] = (char) (int) values[position];
                        // As in the first phase, only this reflective call moves the cursor
                        // forward.
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map cache = MethodRegistry.methodCache;
                            Object method = cache.get(1574176701);
                            if (method == null) {
                                int classKey = 32 - (ViewConfiguration.getEdgeSlop() >> 16);
                                char classSalt = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                float maxVolume = AudioTrack.getMaxVolume();
                                method = ((Class) MethodRegistry.resolveClass(classKey, classSalt,
                                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(1574176701, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                        flowState = (flowSeed + 81) % 128;
                    }
                    // Reached only when a step call failed; the break leaves the outer loop with
                    // failure set.
                    break;
                }
                flowState = (flowSeed + 87) % 128;
                // start plus index must lie inside keyTable; an out-of-range access throws
                // ArrayIndexOutOfBoundsException, which the outer catch rethrows unchanged.
                char entry = keyTable[start + index];
                Map cache;
                Long mapped;
                try {
                    Object[] args = {(int) entry};
                    // cache is assigned here and reused by the two later lookups in the same
                    // iteration.
                    cache = MethodRegistry.methodCache;
                    Object method = cache.get(-423410231);
                    if (method == null) {
                        method = ((Class) MethodRegistry.resolveClass(31 - TextUtils.indexOf("", '0', 0),
                                (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                View.MeasureSpec.getMode(0))).getMethod("", int.class);
                        cache.put(-423410231, method);
                    }
                    // The table entry goes in as an int and comes back as a Long, which is passed
                    // on boxed.
                    mapped = (Long) ((Method) method).invoke(null, args);
                    mapped.longValue();
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                // The cursor position is widened to long because the four-argument method takes
                // three longs and an int.
                long currentIndex = cursor.position;
                long seed = keySeed;
                long value;
                try {
                    // Arguments follow the parameter order built below: mapped entry, index,
                    // keySeed, then the salt widened to int.
                    Object[] args = new Object[4];
                    args[3] = (int) salt;
                    args[2] = seed;
                    args[1] = currentIndex;
                    args[0] = mapped;
                    Object method = cache.get(1678809660);
                    if (method == null) {
                        int classKey = 31 - ImageFormat.getBitsPerPixel(0);
                        char classSalt = (char) ExpandableListView.getPackedPositionType(0L);
                        float maxVolume = AudioTrack.getMaxVolume();
                        Class resolved = (Class) MethodRegistry.resolveClass(classKey, classSalt,
                                (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1);
                        Class[] parameterTypes = new Class[4];
                        Class<Long> longType = long.class;
                        parameterTypes[0] = longType;
                        parameterTypes[1] = longType;
                        parameterTypes[2] = longType;
                        parameterTypes[3] = int.class;
                        method = resolved.getMethod("", parameterTypes);
                        cache.put(1678809660, method);
                    }
                    value = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                values[index] = value;
                try {
                    Object[] args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    Object method = cache.get(1574176701);
                    if (method == null) {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        method = ((Class) MethodRegistry.resolveClass((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 32,
                                (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                                TextUtils.getCapsMode("", 0, 0))).getMethod("", Object.class, Object.class);
                        cache.put(1574176701, method);
                    }
                    ((Method) method).invoke(null, args);
                    // A successful step continues with the next index; only a failed one falls
                    // through to the break.
                    continue;
                } catch (Throwable thrown) {
                    failure = thrown;
                }
                break;
            }
            // Same unwrapping as in decodeKeyValue: the cause of a reflective failure is thrown in
            // preference to its wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Public, so calling it again later reassigns the tables, flags and seeds; the final KEY
     * fields keep their values, but later decode calls read the reassigned state.
     */
    public static void initFields() {
        tableKey = 1855248604;
        useCharInput = true;
        // With both flags true, decodeKeyValue takes its byte path.
        useByteInput = true;
        valueTable = new char[0];
        keySeed = 7241371798613132792L;
        keyTable = new char[0];
    }

    /**
     * Decodes the string for index on each call rather than reading a stored field, and interns it
     * so equal results share one instance.
     */
    public static String getKey(int index) {
        int flow = keyFlowSeed + 21;
        keyFlowState = flow % 128;
        // Cases 7 and 9 use decodeKeyChars; every other index, including 0 and any value outside 1
        // to 9, goes through decodeKeyValue.
        switch (index) {
            case 1: {
                // Drawable.resolveOpacity(0, 0) returns 0 when both arguments match, giving an
                // offset of 127.
                int offset = Drawable.resolveOpacity(0, 0) + 127;
                Object[] out = new Object[1];
                decodeKeyValue(null, "", null, offset, out);
                String result = ((String) out[0]).intern();
                // Only cases 1 and 3 write keyFlowSeed back; the other cases leave it unchanged.
                int next = keyFlowState + 95;
                keyFlowSeed = next % 128;
                return result;
            }
            case 2: {
                int offset = 127 - TextUtils.indexOf("", "", 0);
                Object[] out = new Object[1];
                decodeKeyValue(null, "", null, offset, out);
                return ((String) out[0]).intern();
            }
            case 3: {
                // AndroidCharacter.getMirror returns '0' (48) unchanged because it has no mirrored
                // form, so the offset is 48 + 79 = 127.
                int offset = AndroidCharacter.getMirror('0') + 79;
                Object[] out = new Object[1];
                decodeKeyValue(null, "", null, offset, out);
                String result = ((String) out[0]).intern();
                keyFlowSeed = (keyFlowState + 99) % 128;
                return result;
            }
            case 4: {
                int offset = 127 - TextUtils.getOffsetAfter("", 0);
                Object[] out = new Object[1];
                decodeKeyValue(null, "", null, offset, out);
                return ((String) out[0]).intern();
            }
            case 5: {
                int offset = (android.os.Process.myPid() >> 22) + 127;
                Object[] out = new Object[1];
                decodeKeyValue(null, "", null, offset, out);
                return ((String) out[0]).intern();
            }
            case 6: {
                int offset = Color.alpha(0) + 127;
                Object[] out = new Object[1];
                decodeKeyValue(null, "", null, offset, out);
                return ((String) out[0]).intern();
            }
            case 7: {
                int start = TextUtils.getCapsMode("", 0, 0);
                char salt = (char) (ViewConfiguration.getTapTimeout() >> 16);
                // Gravity.getAbsoluteGravity(0, 0) is 0, so 16 characters are decoded.
                int length = Gravity.getAbsoluteGravity(0, 0) + 16;
                Object[] out = new Object[1];
                decodeKeyChars(start, salt, length, out);
                return ((String) out[0]).intern();
            }
            case 8: {
                int offset = Color.argb(0, 0, 0, 0) + 127;
                Object[] out = new Object[1];
                decodeKeyValue(null, "", null, offset, out);
                return ((String) out[0]).intern();
            }
            case 9: {
                // Starts 16 entries into keyTable, the same start the static initializer uses for
                // KEY_9.
                int start = Drawable.resolveOpacity(0, 0) + 16;
                char salt = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                int length = 16 - TextUtils.getCapsMode("", 0, 0);
                Object[] out = new Object[1];
                decodeKeyChars(start, salt, length, out);
                return ((String) out[0]).intern();
            }
            default: {
                // A thread id below 2^22 shifts to 0, giving an offset of 127.
                int offset = 127 - (android.os.Process.myTid() >> 22);
                Object[] out = new Object[1];
                decodeKeyValue(null, "", null, offset, out);
                return ((String) out[0]).intern();
            }
        }
    }

    /**
     * Lets a checked Throwable leave a method without a throws clause: the cast to T is unchecked
     * and erased, so the original object is thrown as is, and the RuntimeException return type
     * only lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
