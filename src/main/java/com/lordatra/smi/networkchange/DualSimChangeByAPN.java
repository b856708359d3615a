/*
 * Detects a SIM switch by tracking the APN of the mobile data connection. The constructor seeds
 * lastApn either from a saved preference (when SmiAuthorization.isWifi() is true) or from the live
 * active network through queryActiveApn. Each later call to isSimDataConnectivityChanged reads an
 * APN from the broadcast intent via extractApnFromIntent, compares it case-insensitively with
 * lastApn, and stores and persists any new value. The string constants it needs are built at run
 * time by decryptString and decodeChars, whose arithmetic steps are methods resolved by reflection
 * through DexClassRegistry and cached in its shared methodCache. Several static int counters are
 * stepped modulo 128 on many paths and are shared by all instances and static methods.
 */
package com.lordatra.smi.networkchange;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lordatra.dexpack.BlockCursor;
import com.lordatra.dexpack.DecodeCursor;
import com.lordatra.dexpack.DexClassRegistry;
import com.lordatra.smi.SmiSdkInterface;
import com.lordatra.smi.auth.SmiAuthorization;
import com.lordatra.smi.util.PreferenceUtil;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Detects a SIM switch by watching the APN of the mobile data connection.
 * Each time the data connection changes state the current APN is compared with the last known one;
 * if they differ, the SIM is considered changed.
 */
public class DualSimChangeByAPN implements SimSwitch {
    /**
     * Paired with rotatingSeed: each one is set from the other as (other + k) % 128, so both stay
     * in 0..127, and the parity of the sum picks a branch in decryptString and decodeChars.
     */
    private static int rotatingIndex;
    private static int rotatingSeed = 1;
    /**
     * Passed as the third, long argument to the reflected decoder step in decodeChars.
     */
    private static long cipherKey;
    /**
     * shiftKeyA and shiftKeyB are passed, widened to int, as the fourth argument of the two
     * round-function calls in decryptString.
     */
    private static char shiftKeyB;
    private static char shiftKeyA;
    /**
     * Character table that decodeChars reads from, starting at its offset argument; initKeys
     * assigns it.
     */
    private static char[] encodedChars;
    /**
     * stateCounter and stateIndex are stepped from each other modulo 128 in the instance paths;
     * the parity of stateIndex + 71 selects the branch in isSimDataConnectivityChanged.
     */
    private static int stateCounter;
    /**
     * xorKeyA and xorKeyB are XORed with a 64-bit constant, and the low 16 bits of the result
     * (int, then char) are added into each round's mixed term.
     */
    private static char xorKeyB;
    private static char xorKeyA;
    /**
     * Decoded once, when the class loads.
     */
    private static final String lookupKey;
    private static int stateIndex;
    /**
     * Last APN seen or restored; null means none is known, so the next non-empty APN counts as a
     * change.
     */
    private String lastApn = null;
    /**
     * The three decoded strings are fixed per instance and are set before lastApn is seeded.
     */
    private final String decodedA;
    private final String decodedB;
    private final String decodedC;

    static {
        // stateIndex is set before anything else reads the counters; initKeys must run before
        // decryptString, because the rounds read xorKeyA, xorKeyB, shiftKeyA and shiftKeyB.
        stateIndex = 1;
        initKeys();
        // For any thread id below 2^22 the shift yields 0, so length is 23.
        int length = 23 - (android.os.Process.myTid() >> 22);
        // Each decoder returns its string through a single-slot array used as an output parameter.
        Object[] out = new Object[1];
        decryptString("",
                length, out);
        lookupKey = ((String) out[0]).intern();
        // stateCounter still holds its default of 0 here, so stateIndex ends up as 31.
        int counter = stateCounter + 31;
        stateIndex = counter % 128;
    }

    /**
     * Builds the three per-instance strings and then seeds lastApn; any exception while seeding is
     * logged and leaves lastApn null, so the constructor itself never fails on that step.
     */
    public DualSimChangeByAPN() {
        int lengthA = 11 - TextUtils.indexOf("", "", 0);
        Object[] outA = new Object[1];
        decryptString("", lengthA, outA);
        decodedA = ((String) outA[0]).intern();
        int offsetB = Drawable.resolveOpacity(0, 0);
        // For any long-press timeout below 65536 ms the shift yields 0, so keyB is 55035.
        char keyB = (char) (55035 - (ViewConfiguration.getLongPressTimeout() >> 16));
        // Thread priorities lie in -20..19, so the sum is 0..39 and the shift gives 0; countB is
        // 11.
        int countB = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 11;
        Object[] outB = new Object[1];
        decodeChars(offsetB, keyB, countB, outB);
        decodedB = ((String) outB[0]).intern();
        // Color.argb(0, 0, 0, 0) packs to 0, so offsetC is 11.
        int offsetC = 11 - Color.argb(0, 0, 0, 0);
        char keyC = (char) (MotionEvent.axisFromString("") + 1);
        // For a scroll bar size below 256 the shift yields 0, so countC is 9.
        int countC = 9 - (ViewConfiguration.getScrollBarSize() >> 8);
        Object[] outC = new Object[1];
        decodeChars(offsetC, keyC, countC, outC);
        decodedC = ((String) outC[0]).intern();
        try {
            // In this branch the starting APN comes from a stored preference rather than from the
            // live connection; a missing preference yields null.
            if (SmiAuthorization.isWifi()) {
                // Color.rgb(0, 0, 0) is 0xFF000000, i.e. -16777216, so keyLength is 11.
                int keyLength = Color.rgb(0, 0, 0) + 16777227;
                Object[] keyOut = new Object[1];
                decryptString("", keyLength, keyOut);
                lastApn = PreferenceUtil.getString(((String) keyOut[0]).intern(), null);
                return;
            }
            // queryActiveApn returns null unless the active network is a connected mobile one.
            lastApn = queryActiveApn();
            return;
        } catch (Exception e) {
            // The packed position of child 0 in group 0 has its sign bit set, so the comparison
            // gives -1 and tagLength is 23.
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            int tagLength = 22 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
            Object[] tagOut = new Object[1];
            decryptString("",
                    tagLength, tagOut);
            // String.valueOf turns a null exception message into the text "null" instead of
            // passing null to Log.e.
            Log.e(((String) tagOut[0]).intern(), String.valueOf(e.getMessage()));
            return;
        }
    }

    /**
     * Resets every key field and the character table; the static initializer depends on it running
     * before the first decryptString call.
     */
    public static void initKeys() {
        xorKeyA = '\u7161';
        shiftKeyA = '\u0335';
        shiftKeyB = '\u4ffe';
        xorKeyB = '\u79b5';
        cipherKey = 5282548177280244033L;
        encodedChars = new char[]{};
    }

    // Decrypts a string in 16-round blocks of two chars; the round functions are resolved by reflection.
    private static void decryptString(String encoded, int length, Object[] out) {
        // Every failure inside is caught at the end and rethrown through rethrowUnchecked, so
        // checked throwables leave this method without a throws clause.
        try {
            Object source;
            // A non-null input is copied into a char array, and rotatingSeed is stepped from
            // rotatingIndex.
            if (encoded != null) {
                int counter = rotatingIndex + 9;
                rotatingSeed = counter % 128;
                source = encoded.toCharArray();
            } else {
                source = encoded;
            }
            char[] input = (char[]) source;
            // cursor.position marks the start of the current pair; it is advanced only by the
            // reflected call after each block, never directly here.
            BlockCursor cursor = new BlockCursor();
            char[] output = new char[input.length];
            cursor.position = 0;
            char[] block = new char[2];
            blocks: while (true) {
                int index = cursor.position;
                if (index >= input.length) {
                    break;
                }
                // The parity of rotatingSeed + 41 decides whether both halves of the block take
                // the same char (odd) or two consecutive chars (even).
                int counter = rotatingSeed + 41;
                rotatingIndex = counter % 128;
                int parity = counter % 2;
                // sum starts at 58224 and drops by 40503 after each round in plain int arithmetic:
                // 17721 after round 1, then -22782 after round 2.
                int sum = 58224;
                if (parity != 0) {
                    block[1] = input[index];
                    block[0] = input[index];
                } else {
                    block[0] = input[index];
                    index++;
                    block[1] = input[index];
                }
                int round = 0;
                Throwable failure;
                while (true) {
                    if (round < 16) {
                        char right = block[1];
                        char left = block[0];
                        // Because + binds tighter than ^, this evaluates (left + sum) ^ ((left <<
                        // 4) + key), where key is the low 16 bits of xorKeyA ^ the constant.
                        int mixed = left + sum ^ (left << 4) + (char) (int) (xorKeyA ^ 0x373fdc4c99c642bcL);
                        int shifted = left >>> 5;
                        char keyA = DualSimChangeByAPN.shiftKeyA;
                        Map methodCache;
                        char newRight;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) keyA;
                            args[2] = shifted;
                            args[1] = mixed;
                            args[0] = (int) right;
                            methodCache = DexClassRegistry.methodCache;
                            // The method is looked up under a fixed id in the shared static cache;
                            // only a miss resolves the class through DexClassRegistry.classFor and
                            // stores the method, so later calls anywhere reuse it.
                            Object method = methodCache.get(158934319);
                            if (method == null) {
                                Class roundClass = (Class) DexClassRegistry.classFor(-16777184 - Color.rgb(0, 0, 0),
                                        (char) Gravity.getAbsoluteGravity(0, 0),
                                        ExpandableListView.getPackedPositionGroup(0L));
                                Class[] paramTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                paramTypes[0] = intType;
                                paramTypes[1] = intType;
                                paramTypes[2] = intType;
                                paramTypes[3] = intType;
                                method = roundClass.getMethod("", paramTypes);
                                methodCache.put(158934319, method);
                            }
                            // Method.invoke boxes the result; the cast requires the reflected
                            // method to return a char.
                            newRight = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            // The throwable is kept and the inner loop is left, so the unwrapping
                            // code after the loop rethrows it.
                            failure = thrown;
                            break;
                        }
                        // The right half is updated first, and its new value feeds the left half's
                        // step, so swapping the two half-steps would change every output.
                        block[1] = newRight;
                        char leftAgain = block[0];
                        int mixedB = newRight + sum
                                ^ (newRight << 4) + (char) (int) (xorKeyB ^ 0x373fdc4c99c642bcL);
                        int shiftedB = newRight >>> 5;
                        char keyB = DualSimChangeByAPN.shiftKeyB;
                        char newLeft;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) keyB;
                            args[2] = shiftedB;
                            args[1] = mixedB;
                            args[0] = (int) leftAgain;
                            // Both half-steps share cache id 158934319, so whichever lookup runs
                            // first serves the other.
                            Object method = methodCache.get(158934319);
                            if (method == null) {
                                int classId = 32 - Color.alpha(0);
                                long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                                float zeroFloat = TypedValue.complexToFloat(0);
                                Class roundClass = (Class) DexClassRegistry.classFor(classId,
                                        (char) (1 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1)),
                                        zeroFloat > 0.0F ? 1 : zeroFloat == 0.0F ? 0 : -1);
                                Class[] paramTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                paramTypes[0] = intType;
                                paramTypes[1] = intType;
                                paramTypes[2] = intType;
                                paramTypes[3] = intType;
                                method = roundClass.getMethod("", paramTypes);
                                methodCache.put(158934319, method);
                            }
                            newLeft = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                        block[0] = newLeft;
                        // This step runs only after both halves of the round succeed, so a failed
                        // round leaves sum and round unchanged.
                        sum -= 40503;
                        round++;
                        continue;
                    }
                    // After 16 rounds the pair is written at the cursor position before the cursor
                    // moves.
                    int pairIndex = cursor.position;
                    output[pairIndex] = block[0];
                    output[pairIndex + 1] = block[1];
                    // The reflected step receives the cursor in both argument slots and is what
                    // moves cursor.position forward; continue blocks then re-checks the new
                    // position against the input length.
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Map methodCache = DexClassRegistry.methodCache;
                        Object method = methodCache.get(1515676625);
                        if (method == null) {
                            int classId = 32 - View.MeasureSpec.getSize(0);
                            float pointLength = PointF.length(0.0F, 0.0F);
                            method = ((Class) DexClassRegistry.classFor(classId,
                                    (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                                    TextUtils.getTrimmedLength(""))).getMethod("", Object.class, Object.class);
                            methodCache.put(1515676625, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue blocks;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                    break;
                }
                // Method.invoke wraps a target's exception in InvocationTargetException, so the
                // cause is rethrown when present; other throwables, such as a failed cast, are
                // rethrown as they are.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Reached only when the cursor passes the end of the input; only the first length
            // chars become the result.
            out[0] = new String(output, 0, length);
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    // Decodes count chars starting at offset in encodedChars; the per-char steps are resolved by reflection.
    private static void decodeChars(int offset, char key, int count, Object[] out) {
        // Works in two passes: the first fills one long per index from encodedChars[offset +
        // index] through two reflected calls, and the second narrows each long to a char and
        // builds the string.
        try {
            DecodeCursor cursor = new DecodeCursor();
            // decoded holds count entries, one per output char, indexed by cursor.index.
            long[] decoded = new long[count];
            cursor.index = 0;
            Throwable failure;
            while (true) {
                int index = cursor.index;
                // When the first pass reaches count, the cursor is reset to 0 for the second pass.
                if (index >= count) {
                    char[] chars = new char[count];
                    cursor.index = 0;
                    while (true) {
                        int charIndex = cursor.index;
                        if (charIndex >= count) {
                            String result = new String(chars);
                            // rotatingIndex is stepped once more after the string is built and
                            // before it is returned.
                            rotatingIndex = (rotatingSeed + 107) % 128;
                            out[0] = result;
                            return;
                        }
                        // The parity of rotatingSeed + 101 selects which of the two branches
                        // advances the cursor.
                        int counter = rotatingSeed + 101;
                        rotatingIndex = counter % 128;
                        if (counter % 2 != 0) {
                            chars[charIndex] = (char) (int) decoded[charIndex];
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Map methodCache = DexClassRegistry.methodCache;
                                Object method = methodCache.get(1574176701);
                                if (method == null) {
                                    long elapsedNanos = SystemClock.elapsedRealtimeNanos();
                                    method = ((Class) DexClassRegistry.classFor((elapsedNanos < 0L ? -1
                                            : elapsedNanos == 0L ? 0 : 1) + 31,
                                            (char) (MotionEvent.axisFromString("") + 1),
                                            TextUtils.getCapsMode("", 0, 0))).getMethod("", Object.class, Object.class);
                                    methodCache.put(1574176701, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break;
                            }
                            throw null;
                        }
                        // The cast keeps the low 16 bits of each decoded long.
                        chars[charIndex] = (char) (int) decoded[charIndex];
                        // The cursor step has cache id 1574176701, which is shared by every
                        // cursor-advance lookup in this method.
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map methodCache = DexClassRegistry.methodCache;
                            Object method = methodCache.get(1574176701);
                            if (method == null) {
                                int classId = KeyEvent.keyCodeFromString("") + 32;
                                float zeroFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                method = ((Class) DexClassRegistry.classFor(classId,
                                        (char) (zeroFraction > 0.0F ? 1 : zeroFraction == 0.0F ? 0 : -1),
                                        ViewConfiguration.getEdgeSlop() >> 16))
                                        .getMethod("", Object.class, Object.class);
                                methodCache.put(1574176701, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                    }
                    break;
                }
                // The parity of rotatingIndex + 45 selects one of two branches, which differ in
                // how they index the table and in how they resolve the reflected classes.
                int counter = rotatingIndex + 45;
                rotatingSeed = counter % 128;
                if (counter % 2 == 0) {
                    char encodedChar = encodedChars[offset / index];
                    Map methodCache;
                    Long seed;
                    try {
                        // First step: the encoded char, widened to int, is turned into a boxed
                        // Long under cache id -423410231.
                        Object[] args = {(int) encodedChar};
                        methodCache = DexClassRegistry.methodCache;
                        Object method = methodCache.get(-423410231);
                        if (method == null) {
                            int classId = TextUtils.lastIndexOf("", '0') + 33;
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            method = ((Class) DexClassRegistry.classFor(classId,
                                    (char) (degrees > 0.0 ? 1
                                    : degrees == 0.0 ? 0 : -1), Color.green(0)))
                                    .getMethod("", int.class);
                            methodCache.put(-423410231, method);
                        }
                        seed = (Long) ((Method) method).invoke(null, args);
                        // Unboxing the result would throw NullPointerException if the reflected
                        // method returned null.
                        seed.longValue();
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    // The cursor index is widened to long to match the second step's parameter
                    // types.
                    long position = cursor.index;
                    long cipher = cipherKey;
                    long decodedValue;
                    try {
                        // Second step, under cache id 1678809660: the arguments (seed, position,
                        // cipherKey, key) match the signature (long, long, long, int).
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = cipher;
                        args[1] = position;
                        args[0] = seed;
                        Object method = methodCache.get(1678809660);
                        if (method == null) {
                            Class decoderClass = (Class) DexClassRegistry.classFor(TextUtils.lastIndexOf("", '0') + 33,
                                    (char) View.MeasureSpec.getSize(0), ViewConfiguration.getFadingEdgeLength() >> 16);
                            Class[] paramTypes = new Class[4];
                            Class<Long> longType = long.class;
                            paramTypes[0] = longType;
                            paramTypes[1] = longType;
                            paramTypes[2] = longType;
                            paramTypes[3] = int.class;
                            method = decoderClass.getMethod("", paramTypes);
                            methodCache.put(1678809660, method);
                        }
                        decodedValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    // The decoded value for this index is stored before the cursor moves, so the
                    // second pass sees every slot filled.
                    decoded[index] = decodedValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Object method = methodCache.get(1574176701);
                        if (method == null) {
                            int classId = 32 - Color.green(0);
                            char classKey = (char) Color.blue(0);
                            long elapsed = SystemClock.elapsedRealtime();
                            method = ((Class) DexClassRegistry.classFor(classId, classKey,
                                    (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) - 1))
                                    .getMethod("", Object.class, Object.class);
                            methodCache.put(1574176701, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                } else {
                    // For example, with offset 11 and count 9 this branch reads encodedChars[11]
                    // through encodedChars[19].
                    char encodedChar = encodedChars[offset + index];
                    Map methodCache;
                    Long seed;
                    try {
                        Object[] args = {(int) encodedChar};
                        methodCache = DexClassRegistry.methodCache;
                        Object method = methodCache.get(-423410231);
                        if (method == null) {
                            long elapsed = SystemClock.elapsedRealtime();
                            method = ((Class) DexClassRegistry.classFor((elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) + 31,
                                    (char) Color.green(0), ViewConfiguration.getFadingEdgeLength() >> 16))
                                    .getMethod("", int.class);
                            methodCache.put(-423410231, method);
                        }
                        // Each cache id resolves its method at most once; the first branch to miss
                        // stores it and the other branch reuses it.
                        seed = (Long) ((Method) method).invoke(null, args);
                        seed.longValue();
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    long position = cursor.index;
                    long cipher = cipherKey;
                    long decodedValue;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = cipher;
                        args[1] = position;
                        args[0] = seed;
                        Object method = methodCache.get(1678809660);
                        if (method == null) {
                            int classId = ExpandableListView.getPackedPositionChild(0L) + 33;
                            char classKey = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                            Class decoderClass = (Class) DexClassRegistry.classFor(classId, classKey,
                                    (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1);
                            Class[] paramTypes = new Class[4];
                            Class<Long> longType = long.class;
                            paramTypes[0] = longType;
                            paramTypes[1] = longType;
                            paramTypes[2] = longType;
                            paramTypes[3] = int.class;
                            method = decoderClass.getMethod("", paramTypes);
                            methodCache.put(1678809660, method);
                        }
                        decodedValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    decoded[index] = decodedValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Object method = methodCache.get(1574176701);
                        if (method == null) {
                            long elapsed = SystemClock.elapsedRealtime();
                            method = ((Class) DexClassRegistry.classFor((elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) + 31,
                                    (char) TextUtils.getTrimmedLength(""), TextUtils.indexOf("", "")))
                                    .getMethod("", Object.class, Object.class);
                            methodCache.put(1574176701, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                }
                break;
            }
            // As in decryptString, the cause of a wrapped reflective failure is rethrown, and a
            // bare throwable is rethrown as it is.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Returns the APN of the active network only when it is a connected mobile connection; returns
     * null when there is no connectivity service, no active network, or a different network type.
     */
    private static String queryActiveApn() {
        // The context comes from the SmiSdkInterface singleton, which must be set up before this
        // runs.
        Context context = SmiSdkInterface.getInstance().getCtx();
        // Thread priorities lie in -20..19, so the shifted term is 0 and offset is 42.
        int offset = 42 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
        // A packed position of 0 denotes a group, so getPackedPositionChild returns -1 and key is
        // 0.
        char key = (char) (ExpandableListView.getPackedPositionChild(0L) + 1);
        int count = 12 - TextUtils.getCapsMode("", 0, 0);
        Object[] serviceOut = new Object[1];
        decodeChars(offset, key, count, serviceOut);
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(((String) serviceOut[0]).intern());
        String activeApn = null;
        // Without a connectivity service an error is logged and null is returned; nothing is
        // thrown.
        if (connectivityManager == null) {
            stateCounter = (stateIndex + 27) % 128;
            // getPackedPositionChild(0L) is -1, so tagLength is 23.
            int tagLength = 22 - ExpandableListView.getPackedPositionChild(0L);
            Object[] tagOut = new Object[1];
            decryptString("",
                    tagLength, tagOut);
            String tag = ((String) tagOut[0]).intern();
            int messageOffset = TextUtils.getCapsMode("", 0, 0) + 54;
            char messageKey = (char) (TextUtils.indexOf("", '0', 0) + 54846);
            int messageCount = Gravity.getAbsoluteGravity(0, 0) + 28;
            Object[] messageOut = new Object[1];
            decodeChars(messageOffset, messageKey, messageCount, messageOut);
            Log.e(tag, ((String) messageOut[0]).intern());
        } else {
            // A null active network, for example with no connection at all, leaves activeApn null.
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                int counter = stateIndex + 5;
                stateCounter = counter % 128;
                // type 0 is the mobile connection, whose extra info carries the APN
                if (activeNetworkInfo.isConnected() && activeNetworkInfo.getType() == 0) {
                    activeApn = activeNetworkInfo.getExtraInfo();
                }
            }
        }
        return activeApn;
    }

    /**
     * Reads the APN from the broadcast extras in one of two layouts: a parcelable NetworkInfo
     * under one key, whose extra info is taken only while it is CONNECTED, or a plain string under
     * another key; it returns null when the extras are missing or neither layout matches.
     */
    private static String extractApnFromIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        String apn;
        if (bundle != null) {
            // AndroidCharacter.getMirror returns '0' itself, which is 48, so offset is 0.
            int offset = 48 - AndroidCharacter.getMirror('0');
            float minVolume = AudioTrack.getMinVolume();
            // AudioTrack.getMinVolume() is 0.0f, so key is 55035.
            char key = (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 55035);
            int count = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 11;
            Object[] infoKeyOut = new Object[1];
            decodeChars(offset, key, count, infoKeyOut);
            // The NetworkInfo layout is checked first; the plain-string key is tried only when
            // this key is absent.
            if (bundle.containsKey(((String) infoKeyOut[0]).intern())) {
                int infoOffset = android.os.Process.getThreadPriority(0) + 20 >> 6;
                char infoKey = (char) (android.os.Process.getGidForName("") + 55036);
                // View.combineMeasuredStates(0, 0) is 0, so infoCount is 11.
                int infoCount = View.combineMeasuredStates(0, 0) + 11;
                Object[] infoOut = new Object[1];
                decodeChars(infoOffset, infoKey, infoCount, infoOut);
                NetworkInfo networkInfo = (NetworkInfo) bundle.getParcelable(((String) infoOut[0]).intern());
                TextUtils.getCapsMode("", 0, 0);
                ViewConfiguration.getZoomControlsTimeout();
                // Any state other than CONNECTED yields null, so a disconnect never reports a new
                // APN.
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    stateIndex = (stateCounter + 29) % 128;
                    apn = networkInfo.getExtraInfo();
                } else {
                    apn = null;
                }
            } else {
                int apnKeyOffset = 11 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                char apnKeyKey = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                int apnKeyCount = TextUtils.getCapsMode("", 0, 0) + 9;
                Object[] apnKeyOut = new Object[1];
                decodeChars(apnKeyOffset, apnKeyKey, apnKeyCount, apnKeyOut);
                if (bundle.containsKey(((String) apnKeyOut[0]).intern())) {
                    int valueOffset = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 11;
                    char valueKey = (char) ExpandableListView.getPackedPositionGroup(0L);
                    int valueCount = 9 - (ViewConfiguration.getTapTimeout() >> 16);
                    Object[] valueOut = new Object[1];
                    decodeChars(valueOffset, valueKey, valueCount, valueOut);
                    // The default of null makes a missing or non-string value count as no APN.
                    apn = bundle.getString(((String) valueOut[0]).intern(), null);
                } else {
                    apn = null;
                }
            }
        } else {
            apn = null;
        }
        TextUtils.getOffsetBefore("", 0);
        ViewConfiguration.getPressedStateDuration();
        TextUtils.getCapsMode("", 0, 0);
        PointF.length(0.0F, 0.0F);
        // stateCounter is updated on every return path before the APN is returned.
        int counter = stateIndex + 3;
        stateCounter = counter % 128;
        return apn;
    }

    /**
     * Returns true when a non-empty APN differs from lastApn, ignoring case, and then records and
     * persists it; for a null, empty or unchanged APN the result depends on the parity of
     * stateIndex + 71. For example, with stateIndex at 31 (its value after class load) counter is
     * 102, which is even, so all three cases return false; with an odd counter they return true.
     */
    @Override
    public boolean isSimDataConnectivityChanged(Intent intent) {
        int counter = stateIndex + 71;
        stateCounter = counter % 128;
        int parity = counter % 2;
        boolean result = true;
        check: {
            String currentApn;
            boolean fallback;
            if (parity != 0) {
                // Both branches read the APN the same way; they differ only in what a null, empty
                // or unchanged APN returns.
                currentApn = extractApnFromIntent(intent);
                if (currentApn == null) {
                    break check;
                }
                fallback = true;
            } else {
                currentApn = extractApnFromIntent(intent);
                if (currentApn == null) {
                    result = false;
                    break check;
                }
                fallback = false;
            }
            // An empty APN gives no information, so it never replaces lastApn.
            if (!currentApn.isEmpty()) {
                stateIndex = (stateCounter + 41) % 128;
                String previousApn = lastApn;
                // equalsIgnoreCase means a change in letter case alone is not a switch; a null
                // lastApn makes the first non-empty APN count as a change.
                if (previousApn == null || !previousApn.equalsIgnoreCase(currentApn)) { // the APN changed
                    lastApn = currentApn;
                    // save the APN in the preferences
                    int keyLength = TextUtils.indexOf("", '0', 0) + 12;
                    Object[] keyOut = new Object[1];
                    decryptString("", keyLength, keyOut);
                    PreferenceUtil.saveString(((String) keyOut[0]).intern(), currentApn);
                } else {
                    result = fallback;
                }
            } else {
                result = fallback;
            }
        }
        ViewConfiguration.getDoubleTapTimeout();
        ViewConfiguration.getMinimumFlingVelocity();
        android.os.Process.getElapsedCpuTime();
        TextUtils.lastIndexOf("", '0', 0, 0);
        View.getDefaultSize(0, 0);
        return result;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Generic casts are erased at run time, so the original throwable propagates unchanged;
        // callers write throw rethrowUnchecked(...) only so that the compiler treats the call as
        // ending the method.
        throw (T) thrown;
    }
}
