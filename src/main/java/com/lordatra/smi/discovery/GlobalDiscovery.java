/*
 * Runs one discovery exchange with a server on its own thread. It builds a JSON request from the
 * SIM operator, the package name, the Android ID, the current time and a reason string, and sends
 * it through HttpJson. On HTTP 200, applyConfig and saveResult turn the reply into deployment,
 * management, ISP, blocking and timing settings stored through PreferenceUtil. Other codes go
 * through handleErrorResponse, which records the server's code and message. JSON keys, preference
 * keys and log texts come from decodeCharTable or decodeIntKey, which read the static tables that
 * initStatics sets. The static counters stepBase and stepIndex are stepped modulo 128, and their
 * parity picks between paired branch variants.
 */
package com.lordatra.smi.discovery;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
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


import com.lordatra.dexpack.dmicus2;
import com.lordatra.dexpack.dmicus6;
import com.lordatra.dexpack.dmicus9;
import com.lordatra.smi.SmiSdkInterface;
import com.lordatra.smi.auth.SmiAuthorization;
import com.lordatra.smi.banalytics.SdkOMCollector;
import com.lordatra.smi.event.Event;
import com.lordatra.smi.transport.HttpJson;
import com.lordatra.smi.transport.SignallingServices;
import com.lordatra.smi.util.PreferenceUtil;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends Thread so that run, which does blocking network I/O, can be started off the caller's
 * thread. pingTime, firstGdCall, drSet and androidIdEncrypted are static and shared by every
 * instance, while serverCode and context belong to each instance.
 */
public class GlobalDiscovery extends Thread {

    /**
     * Only read here, by the two decoders. Its sum with a constant, taken modulo 128, is written
     * to flowCursor, and the parity of that sum picks a branch inside decodeCharTable.
     */
    private static int flowSeed;
    /**
     * Written by the decoders on each loop pass and never read in this class.
     */
    private static int flowCursor = 1;
    /**
     * refreshPingTime adds this to the current time. 86,400,000 = 24 × 60 × 60 × 1000, so the next
     * ping falls a day later.
     */
    public static final long DEFAULT_GD_PING = 86400000L; // Ping after every 1 day
    /**
     * Key material for decodeIntKey. Each element goes through a reflective int-to-int method
     * before use. initStatics sets it.
     */
    private static int[] keyTable;
    /**
     * Starts at 1 and is stepped along with stepIndex, each as the other plus a constant, modulo
     * 128, so both stay in 0–127.
     */
    private static int stepBase = 1;
    /**
     * Passed to the per-character reflective call in decodeCharTable. initStatics sets it.
     */
    private static long seedNonce;
    /**
     * Encoded characters that decodeCharTable reads at offset minus position or offset plus
     * position. initStatics sets it.
     */
    private static char[] charTable;
    /**
     * Decoded once in the static initializer and interned, so later equality checks against the
     * same text can use the pooled instance.
     */
    private static final String prefixKey;
    /**
     * Set by applyConfig from a boolean inside a nested response object, set to false when that
     * object is absent, and reported by isDRSet.
     */
    private static boolean drSet;
    /**
     * Makes loadAndroidId hash the Android ID at most once per process. It is set only after the
     * hash succeeds.
     */
    private static boolean androidIdEncrypted;
    /**
     * A value of -1 means not yet loaded. getPingTime then reads it from preferences, and
     * refreshPingTime or saveResult set it to an absolute time in milliseconds.
     */
    private static long pingTime;
    /**
     * Stays true until run, applyConfig or handleErrorResponse finish, each of which clears it in
     * a finally block. clearPingTime can set it back to true. getRequestJson reads it to choose
     * how the reason field is written.
     */
    private static boolean firstGdCall;
    private static int stepIndex;
    /**
     * The value -2 means the server sent no code of its own. saveGdResponse stores this field only
     * when it differs from -2.
     */
    private int serverCode = -2;
    /**
     * Used to look up the TelephonyManager, to read the package name and to give HttpJson a
     * Context.
     */
    private final Context context;

    static {
        // Must run before any decode call, because decodeCharTable and decodeIntKey read
        // charTable, keyTable and seedNonce.
        initStatics();
        Object[] args = new Object[1];
        // The decoder returns its string through args[0], since Java has no out parameters. The
        // platform calls inside the argument expressions only form the length, seed and offset.
        decodeCharTable((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 20,
                (char) (MotionEvent.axisFromString("") + 42648), (byte) KeyEvent.getModifierMetaStateMask() + 5, args);
        prefixKey = ((String) args[0]).intern();
        drSet = false;
        androidIdEncrypted = false;
        pingTime = -1L;
        firstGdCall = true;
        // With stepBase still at 1, this gives stepIndex (1 + 41) % 128 = 42.
        stepIndex = (stepBase + 41) % 128;
    }

    /**
     * GlobalDiscovery
     * The GlobalDiscovery exposes all methods required for GD call and processing response.
     *
     * @param context
     *            Context to be used.
     */
    public GlobalDiscovery(Context context) {
        // Keeps the Context for the thread's lifetime. Nothing here checks it for null, so a null
        // context fails later in getRequestJson.
        this.context = context;
    }

    /**
     * Maps a lower-cased carrier name to a canonical label. It tests decoded substrings in a fixed
     * order and stops at the first one the name contains. A null name gives an empty string. A
     * name that matches none of the tests comes back unchanged, because result starts as the
     * input.
     */
    private static String normalizeName(String name) {
        String result = name;
        if (name == null) {
            return "";
        }
        Object[] args = new Object[1];
        decodeIntKey(new int[]{}, Gravity.getAbsoluteGravity(0, 0) + 6, args);
        // Matching uses contains, so a name that holds several patterns takes the label of the
        // earliest test. Put more specific patterns before more general ones when changing the
        // order.
        if (name.contains(((String) args[0]).intern())) {
            args = new Object[1];
            decodeIntKey(new int[]{}, 6 - ExpandableListView.getPackedPositionType(0L), args);
            result = ((String) args[0]).intern();
        } else {
            args = new Object[1];
            decodeCharTable((KeyEvent.getMaxKeyCode() >> 16) + 8, (char) Color.alpha(0),
                    434 - (android.os.Process.myTid() >> 22), args);
            // Each else level only runs after all the earlier substrings failed to match, so the
            // nesting depth equals the order of priority.
            if (name.contains(((String) args[0]).intern())) {
                float minVolume = AudioTrack.getMinVolume();
                args = new Object[1];
                decodeCharTable(8 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                        (char) TextUtils.getCapsMode("", 0, 0), TextUtils.indexOf("", '0') + 435, args);
                result = ((String) args[0]).intern();
            } else {
                args = new Object[1];
                decodeCharTable(4 - KeyEvent.normalizeMetaState(0), (char) (11961 - TextUtils.indexOf("", "")),
                        443 - Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()), args);
                if (name.contains(((String) args[0]).intern())) {
                    // Both arms of this parity test end by interning the decoded label into
                    // result. The arms differ only in the decoder arguments.
                    int step = stepIndex + 39;
                    stepBase = step % 128;
                    args = new Object[1];
                    if (step % 2 == 0) {
                        decodeCharTable(Color.green(0) * 2,
                                (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >>> 8) * 23439),
                                24011 >>> Color.alpha(1), args);
                    } else {
                        decodeCharTable(4 - Color.green(0),
                                (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 11961),
                                Color.alpha(0) + 442, args);
                    }
                    result = ((String) args[0]).intern();
                } else {
                    args = new Object[1];
                    decodeIntKey(new int[]{}, 8 - (ViewConfiguration.getLongPressTimeout() >> 16), args);
                    // Before decoding the label, this branch advances stepBase by 107 modulo 128.
                    if (name.contains(((String) args[0]).intern())) {
                        stepBase = (stepIndex + 107) % 128;
                        args = new Object[1];
                        decodeIntKey(new int[]{}, 9 - Long.compare(SystemClock.currentThreadTimeMillis(), -1L), args);
                        result = ((String) args[0]).intern();
                    } else {
                        args = new Object[1];
                        decodeIntKey(new int[]{}, 6 - TextUtils.getOffsetBefore("", 0), args);
                        if (name.contains(((String) args[0]).intern())) {
                            args = new Object[1];
                            decodeIntKey(new int[]{}, 6 - TextUtils.getCapsMode("", 0, 0), args);
                            result = ((String) args[0]).intern();
                        } else {
                            args = new Object[1];
                            decodeIntKey(new int[]{}, 6 - (ViewConfiguration.getTapTimeout() >> 16), args);
                            if (name.contains(((String) args[0]).intern())) {
                                // Stepping the counter here shifts which parity later methods see.
                                // Reordering these tests therefore also changes which branch
                                // variants run afterwards.
                                int step = stepIndex + 35;
                                stepBase = step % 128;
                                args = new Object[1];
                                if (step % 2 == 0) {
                                    decodeIntKey(new int[]{}, 45 - ImageFormat.getBitsPerPixel(0), args);
                                } else {
                                    decodeIntKey(new int[]{}, ImageFormat.getBitsPerPixel(0) + 11, args);
                                }
                                result = ((String) args[0]).intern();
                            } else {
                                // Three alternative substrings share one label. If any of the
                                // three matches, control drops to the decode after these nested
                                // checks. Only when all three fail does the method return the
                                // original name.
                                args = new Object[1];
                                decodeIntKey(new int[]{-1413841193, 1074436834},
                                        4 - Long.compare(SystemClock.currentThreadTimeMillis(), -1L), args);
                                if (!name.contains(((String) args[0]).intern())) {
                                    args = new Object[1];
                                    decodeIntKey(new int[]{1980604672, -1761350479}, 4 - TextUtils.getOffsetAfter("", 0),
                                            args);
                                    if (!name.contains(((String) args[0]).intern())) {
                                        args = new Object[1];
                                        decodeCharTable(4 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                                                (char) (Color.alpha(0) + 47616),
                                                (ViewConfiguration.getWindowTouchSlop() >> 8) + 446, args);
                                        if (!name.contains(((String) args[0]).intern())) {
                                            // None of the patterns matched, so result still holds
                                            // the caller's name.
                                            return result;
                                        }
                                    }
                                }
                                // Reached when any of the last three substrings matched, and it
                                // gives all three the same label.
                                args = new Object[1];
                                decodeIntKey(new int[]{-1413841193, 1074436834},
                                        3 - (ViewConfiguration.getFadingEdgeLength() >> 16), args);
                                result = ((String) args[0]).intern();
                            }
                        }
                    }
                }
            }
        }
        // Every branch that matched has already replaced result with an interned label.
        return result;
    }

    /**
     * Decodes an obfuscated string from the character table.
     */
    private static void decodeCharTable(int length, char seed, int offset, Object[] output) {
        try {
            dmicus9 state = new dmicus9();
            // Holds one long per character until the second loop narrows them to chars.
            long[] decoded = new long[length];
            state.index = 0;
            try {
                // Nothing in this loop changes state.index directly, so the loop depends on the
                // third reflective call, invoked with state, to advance it.
                while (state.index < length) {
                    int position = state.index;
                    int step = flowSeed + 7;
                    flowCursor = step % 128;
                    // flowSeed + 7 is odd while flowSeed holds its default of zero, so the table
                    // is then read forwards, at offset + position, in the else branch.
                    if (step % 2 == 0) {
                        char encoded = charTable[offset - position];
                        Map methodCache = dmicus2.methodCache;
                        // On first use, the method is found by resolving a class through
                        // dmicus2.resolveClass and asking it for a method that takes one int.
                        // Later calls take it straight from the cache.
                        Object method = methodCache.get(-423410231);
                        if (method == null) {
                            method = ((Class) dmicus2.resolveClass(32 - Color.green(0),
                                    (char) View.resolveSizeAndState(0, 0, 0), Gravity.getAbsoluteGravity(0, 0)))
                                    .getMethod("", int.class);
                            methodCache.put(-423410231, method);
                        }
                        Long charValue = (Long) ((Method) method).invoke(null, (int) encoded);
                        charValue.longValue();
                        long index = state.index;
                        long nonce = seedNonce;
                        method = methodCache.get(1678809660);
                        if (method == null) {
                            Class target = (Class) dmicus2.resolveClass(32 - Color.alpha(0),
                                    (char) TextUtils.getOffsetBefore("", 0), Color.alpha(0));
                            method = target.getMethod("", long.class, long.class, long.class, int.class);
                            methodCache.put(1678809660, method);
                        }
                        // The four-argument mixer gets the widened character value, the current
                        // position, seedNonce and the seed char passed as an int. Its Long result
                        // is unboxed into the decoded slot.
                        long value = (Long) ((Method) method).invoke(null, charValue, index, nonce, (int) seed);
                        decoded[position] = value;
                        method = methodCache.get(1574176701);
                        if (method == null) {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            method = ((Class) dmicus2.resolveClass(TextUtils.lastIndexOf("", '0', 0) + 33,
                                    (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                                    ViewConfiguration.getKeyRepeatTimeout() >> 16))
                                    .getMethod("", Object.class, Object.class);
                            methodCache.put(1574176701, method);
                        }
                        ((Method) method).invoke(null, state, state);
                    } else {
                        // Same steps as the branch above, but it reads charTable forwards from
                        // offset.
                        char encoded = charTable[offset + position];
                        Map methodCache = dmicus2.methodCache;
                        Object method = methodCache.get(-423410231);
                        if (method == null) {
                            method = ((Class) dmicus2.resolveClass(MotionEvent.axisFromString("") + 33,
                                    (char) TextUtils.indexOf("", "", 0),
                                    ViewConfiguration.getScrollDefaultDelay() >> 16)).getMethod("", int.class);
                            methodCache.put(-423410231, method);
                        }
                        Long charValue = (Long) ((Method) method).invoke(null, (int) encoded);
                        charValue.longValue();
                        long index = state.index;
                        long nonce = seedNonce;
                        method = methodCache.get(1678809660);
                        if (method == null) {
                            // The class-resolution arguments differ from the other branch, yet the
                            // result is stored under the same cache key 1678809660. Whichever
                            // branch runs first fixes the Method for both.
                            Class target = (Class) dmicus2.resolveClass(
                                    Long.signum(SystemClock.elapsedRealtimeNanos()) + 31,
                                    (char) (ViewConfiguration.getEdgeSlop() >> 16), View.MeasureSpec.getSize(0));
                            method = target.getMethod("", long.class, long.class, long.class, int.class);
                            methodCache.put(1678809660, method);
                        }
                        long value = (Long) ((Method) method).invoke(null, charValue, index, nonce, (int) seed);
                        decoded[position] = value;
                        method = methodCache.get(1574176701);
                        if (method == null) {
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            method = ((Class) dmicus2.resolveClass(MotionEvent.axisFromString("") + 33,
                                    (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                    Long.signum(SystemClock.uptimeMillis()) - 1))
                                    .getMethod("", Object.class, Object.class);
                            methodCache.put(1574176701, method);
                        }
                        ((Method) method).invoke(null, state, state);
                    }
                    // Writes flowCursor and reads nothing back, so this line has no effect on the
                    // characters produced.
                    flowCursor = (flowSeed + 77) % 128;
                }
                // Second pass: narrows each long to a char, dropping its upper 48 bits, and again
                // depends on the reflective call to move state.index on.
                char[] chars = new char[length];
                state.index = 0;
                while (state.index < length) {
                    int position = state.index;
                    int step = flowSeed + 17;
                    flowCursor = step % 128;
                    chars[position] = (char) (int) decoded[position];
                    Map methodCache = dmicus2.methodCache;
                    Object method = methodCache.get(1574176701);
                    if (step % 2 == 0) {
                        if (method == null) {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            method = ((Class) dmicus2.resolveClass(
                                    (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 31,
                                    (char) (KeyEvent.getMaxKeyCode() >> 16),
                                    ViewConfiguration.getFadingEdgeLength() >> 16))
                                    .getMethod("", Object.class, Object.class);
                            methodCache.put(1574176701, method);
                        }
                        ((Method) method).invoke(null, state, state);
                        throw null;
                    }
                    if (method == null) {
                        method = ((Class) dmicus2.resolveClass(TextUtils.getTrimmedLength("") + 32,
                                (char) View.MeasureSpec.getMode(0), TextUtils.indexOf("", '0', 0) + 1))
                                .getMethod("", Object.class, Object.class);
                        methodCache.put(1574176701, method);
                    }
                    ((Method) method).invoke(null, state, state);
                }
                // The decoded text becomes the single result slot the caller reads and then
                // interns.
                output[0] = new String(chars);
            } catch (Throwable e) {
                // Reflective invoke wraps a target's exception in InvocationTargetException.
                // Throwing the cause lets the outer handler pass on the original exception.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            // rethrow lets checked exceptions leave this method without a throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Decodes an obfuscated string from packed int blocks using the key table.
     */
    private static void decodeIntKey(int[] data, int length, Object[] output) {
        try {
            dmicus6 state = new dmicus6();
            char[] block = new char[4];
            // Each int contributes two 16-bit chars, so two ints fill four chars.
            char[] decoded = new char[data.length * 2];
            int[] key = keyTable;
            try {
                // The key goes through the reflective int-to-int method element by element. This
                // first conversion is used only to learn the length of roundKeys.
                if (key != null) {
                    int count = key.length;
                    int[] converted = new int[count];
                    int index = 0;
                    while (index < count) {
                        int value = key[index];
                        Map methodCache = dmicus2.methodCache;
                        Object method = methodCache.get(-423082530);
                        if (method == null) {
                            method = ((Class) dmicus2.resolveClass(
                                    Long.signum(android.os.Process.getElapsedCpuTime()) + 31,
                                    (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                                    KeyEvent.getMaxKeyCode() >> 16)).getMethod("", int.class);
                            methodCache.put(-423082530, method);
                        }
                        int intValue = (Integer) ((Method) method).invoke(null, value);
                        converted[index] = intValue;
                        index++;
                        flowCursor = (flowSeed + 47) % 128;
                    }
                    flowCursor = (flowSeed + 43) % 128;
                    key = converted;
                }
                int keyLength = key.length;
                int[] roundKeys = new int[keyLength];
                // A second, separate conversion of keyTable supplies the actual values copied into
                // roundKeys.
                int[] source = keyTable;
                if (source != null) {
                    int count = source.length;
                    int[] converted = new int[count];
                    for (int index = 0; index < count; index++) {
                        flowCursor = (flowSeed + 89) % 128;
                        int value = source[index];
                        Map methodCache = dmicus2.methodCache;
                        Object method = methodCache.get(-423082530);
                        if (method == null) {
                            method = ((Class) dmicus2.resolveClass(
                                    (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 32,
                                    (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                    Long.signum(ViewConfiguration.getZoomControlsTimeout()) - 1))
                                    .getMethod("", int.class);
                            methodCache.put(-423082530, method);
                        }
                        int intValue = (Integer) ((Method) method).invoke(null, value);
                        converted[index] = intValue;
                    }
                    source = converted;
                }
                // roundKeys is a private copy, so the in-place reordering below never changes
                // keyTable.
                System.arraycopy(source, 0, roundKeys, 0, keyLength);
                state.position = 0;
                // The output index current * 2 below expects state.position to step by two ints
                // per block. The reflective call at the end of each pass must advance it for the
                // loop to end.
                while (state.position < data.length) {
                    int position = state.position;
                    int first = data[position];
                    // The block is split into high and low 16-bit halves and joined again, so
                    // state.left equals data[position] and state.right equals the next int.
                    char high1 = block[0] = (char) (first >> 16);
                    char low1 = block[1] = (char) first;
                    char high2 = block[2] = (char) (data[position + 1] >> 16);
                    position++;
                    char low2 = block[3] = (char) data[position];
                    state.left = (high1 << 16) + low1;
                    state.right = (high2 << 16) + low2;
                    // roundKeys is reordered in place before the rounds and again after each
                    // block, so its order carries over from one block to the next.
                    dmicus6.reorderKey(roundKeys);
                    // Each round XORs left with that round's key, runs dmicus6.roundFunction on
                    // it, and combines the result through a reflective call to make the new right
                    // half, while the old right half becomes left. The rounds use
                    // roundKeys[0..15], and indexes 16 and 17 are used after the loop, so
                    // roundKeys needs at least 18 entries whenever data is non-empty.
                    for (int round = 0; round < 16; round++) {
                        int mixed = dmicus6.roundFunction(state.left ^= roundKeys[round]);
                        Map methodCache = dmicus2.methodCache;
                        Object method = methodCache.get(-703266998);
                        if (method == null) {
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            method = ((Class) dmicus2.resolveClass(
                                    (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 32,
                                    (char) ExpandableListView.getPackedPositionGroup(0L), Color.red(0)))
                                    .getMethod("", Object.class, int.class, Object.class, Object.class);
                            methodCache.put(-703266998, method);
                        }
                        int value = (Integer) ((Method) method).invoke(null, state, mixed, state, state);
                        state.left = state.right;
                        state.right = value;
                    }
                    // Undoes the last swap, then XORs right with roundKeys[16] and left with
                    // roundKeys[17] to finish the block.
                    int left = state.left;
                    int newLeft = state.left = state.right;
                    state.right = left;
                    int newRight = left ^ roundKeys[16];
                    state.right = newRight;
                    int finalLeft = newLeft ^ roundKeys[17];
                    state.left = finalLeft;
                    // The final halves are split back into four chars in high-then-low order,
                    // matching how the input was split.
                    block[0] = (char) (finalLeft >>> 16);
                    block[1] = (char) finalLeft;
                    block[2] = (char) (newRight >>> 16);
                    block[3] = (char) newRight;
                    dmicus6.reorderKey(roundKeys);
                    int current = state.position;
                    // Four chars per block go at twice the int position. With position 0 they go
                    // to slots 0–3, and with position 2 to slots 4–7.
                    decoded[current * 2] = block[0];
                    decoded[current * 2 + 1] = block[1];
                    decoded[current * 2 + 2] = block[2];
                    decoded[current * 2 + 3] = block[3];
                    Map methodCache = dmicus2.methodCache;
                    Object method = methodCache.get(668383181);
                    if (method == null) {
                        method = ((Class) dmicus2.resolveClass((android.os.Process.myTid() >> 22) + 32,
                                (char) (Long.signum(android.os.Process.getElapsedCpuTime()) - 1),
                                TextUtils.getCapsMode("", 0, 0))).getMethod("", Object.class, Object.class);
                        methodCache.put(668383181, method);
                    }
                    ((Method) method).invoke(null, state, state);
                }
                // length can be shorter than the buffer, so any trailing chars from the last block
                // are left out.
                output[0] = new String(decoded, 0, length);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Stores an absolute end time for a blocking window, which isBlocked compares with the clock.
     * With 5 minutes the stored value is now plus 300,000 ms.
     */
    private static void saveBlockTime(int minutes) {
        stepBase = (stepIndex + 105) % 128;
        // minutes * 60000 is computed in int before it is added to the long. 35,791 minutes still
        // fits, and larger values wrap.
        long blockTime = System.currentTimeMillis() + minutes * 60000;
        Object[] args = new Object[1];
        decodeCharTable(Color.green(0) + 17, (char) (56708 - (ViewConfiguration.getWindowTouchSlop() >> 8)),
                TextUtils.lastIndexOf("", '0') + 43, args);
        // The same decode arguments are used in isBlocked, so the writer and the reader agree on
        // the preference key.
        PreferenceUtil.saveLong(((String) args[0]).intern(), blockTime);
        ViewConfiguration.getTouchSlop();
        ViewConfiguration.getDoubleTapTimeout();
        PointF.length(0.0F, 0.0F);
        ViewConfiguration.getKeyRepeatDelay();
        ViewConfiguration.getDoubleTapTimeout();
        SystemClock.currentThreadTimeMillis();
        // stepIndex is updated at the end so later parity tests see the advanced counter.
        int step = stepBase + 37;
        stepIndex = step % 128;
    }

    /**
     * Sets pingTime back to "not loaded" and removes the stored preference, so the next
     * getPingTime reloads and, with no stored value, refreshes. With stepIndex at its initial 42,
     * step is 131, which is odd, so the else branch runs and also sets firstGdCall to true.
     */
    public static void clearPingTime() {
        int step = stepIndex + 89;
        stepBase = step % 128;
        Object[] args = new Object[1];
        if (step % 2 == 0) {
            pingTime = -1L;
            firstGdCall = false;
            decodeCharTable(5 % Long.compare(SystemClock.uptimeMillis(), 1L),
                    (char) (39815 / Long.signum(ExpandableListView.getPackedPositionForGroup(0))),
                    KeyEvent.getDeadChar(1, 1), args);
        } else {
            pingTime = -1L;
            firstGdCall = true;
            decodeCharTable(5 - Long.signum(SystemClock.uptimeMillis()),
                    (char) (Long.signum(ExpandableListView.getPackedPositionForGroup(0)) + 39815),
                    KeyEvent.getDeadChar(0, 0), args);
        }
        // Both branches decode into the same args slot, so whichever ran names the key that is
        // cleared.
        PreferenceUtil.clear(((String) args[0]).intern());
        stepIndex = (stepBase + 27) % 128;
    }

    /**
     * For mobile country code 262, the ITU code for Germany, DiscoveryService.mAndroidId is
     * replaced by ServiceToken.getSHA1 of its pair-swapped form. This happens once per process.
     * For any other code, the raw value is read from Settings.Secure through the SDK context's
     * ContentResolver under a decoded name.
     */
    private static void loadAndroidId(int mobileCountryCode) {
        if (262 == mobileCountryCode) {
            int step = stepIndex + 47;
            int current = step % 128;
            stepBase = current;
            Exception error = null;
            {
                // androidIdEncrypted stops a second call from hashing an already hashed value.
                if (!androidIdEncrypted) {
                    current += 71;
                    stepIndex = current % 128;
                    try {
                        DiscoveryService.mAndroidId = ServiceToken.getSHA1(swapCharPairs(DiscoveryService.mAndroidId));
                        // The flag is set only after the hash returns, so a failure leaves both
                        // the ID and the flag as they were and a later call tries again.
                        androidIdEncrypted = true;
                    } catch (Exception e) {
                        error = e;
                    }
                    if (error == null) {
                        stepIndex = (stepBase + 41) % 128;
                    }
                }
                // A successful hash, or an ID that was already hashed, returns here. Only a
                // failure goes on to the lines below.
                if (error == null) {
                    stepBase = (stepIndex + 55) % 128;
                    return;
                }
            }
            KeyEvent.getDeadChar(0, 0);
            SystemClock.elapsedRealtime();
            KeyEvent.getMaxKeyCode();
            TextUtils.lastIndexOf("", '0', 0);
            error.getMessage();
            return;
        }
        // For other countries, the SDK-wide context from SmiSdkInterface is used rather than the
        // thread's own, and any earlier value of mAndroidId is overwritten.
        ContentResolver contentResolver = SmiSdkInterface.getInstance().getCtx().getContentResolver();
        Object[] args = new Object[1];
        decodeIntKey(new int[]{}, 10 - Gravity.getAbsoluteGravity(0, 0), args);
        DiscoveryService.mAndroidId = Settings.Secure.getString(contentResolver, ((String) args[0]).intern());
    }

    /**
     * Returns the saved ping time, loading it from preferences when it is not set.
     * @return the ping time in milliseconds.
     */
    public static long getPingTime() {
        int step = stepIndex;
        int check = step + 69;
        stepBase = check % 128;
        if (check % 2 == 0) {
            long savedPingTime = pingTime;
            if (-1L != savedPingTime) {
                return pingTime;
            }
        } else if (-1L != pingTime) {
            return pingTime;
        }
        // The counter is advanced from the value read on entry, not from the stepBase just
        // written.
        step += 37;
        stepBase = step % 128;
        Object[] args = new Object[1];
        if (step % 2 == 0) {
            decodeCharTable(2 >> (byte) KeyEvent.getModifierMetaStateMask(),
                    (char) (39816 % Long.compare(SystemClock.currentThreadTimeMillis(), -1L)),
                    ViewConfiguration.getMinimumFlingVelocity() >> 97, args);
            // The read value is put into pingTime and then compared, so refreshPingTime sees -1
            // and its now > pingTime test passes.
            if (-1L == (pingTime = PreferenceUtil.getLong(((String) args[0]).intern(), -1L))) {
                refreshPingTime();
            }
        } else {
            decodeCharTable((byte) KeyEvent.getModifierMetaStateMask() + 5,
                    (char) (39816 - Long.compare(SystemClock.currentThreadTimeMillis(), -1L)),
                    ViewConfiguration.getMinimumFlingVelocity() >> 16, args);
            if (-1L == (pingTime = PreferenceUtil.getLong(((String) args[0]).intern(), -1L))) {
                refreshPingTime();
            }
        }
        ExpandableListView.getPackedPositionChild(0L);
        ExpandableListView.getPackedPositionChild(0L);
        TextUtils.getOffsetAfter("", 0);
        TypedValue.complexToFloat(0);
        ViewConfiguration.getScrollBarFadeDuration();
        TextUtils.lastIndexOf("", '0');
        // Returns the static field, which refreshPingTime may have just updated.
        return pingTime;
    }

    /**
     * Checks SDK blocked or not.
     *
     * @return true if it is blocked. Otherwise false.
     */
    public static boolean isBlocked() {
        stepBase = (stepIndex + 11) % 128;
        float complexToFloat = TypedValue.complexToFloat(0);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        boolean block = false;
        Object[] args = new Object[1];
        // These decode arguments match the ones in saveBlockTime, so both methods use the same
        // preference key.
        decodeCharTable(17 - TextUtils.indexOf("", ""),
                (char) (56708 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)),
                (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 42, args);
        long blockTime = PreferenceUtil.getLong(((String) args[0]).intern(), -1L);
        if (blockTime > 0L) {
            stepBase = (stepIndex + 125) % 128;
            if (System.currentTimeMillis() < blockTime) {
                stepIndex = (stepBase + 19) % 128;
                block = true;
            }
        }
        MotionEvent.axisFromString("");
        PointF.length(0.0F, 0.0F);
        ViewConfiguration.getKeyRepeatTimeout();
        android.os.Process.getThreadPriority(0);
        stepBase = (stepIndex + 15) % 128;
        return block;
    }

    /**
     * Returns the flag read from the last discovery response.
     */
    public static boolean isDRSet() {
        // The counter step has no effect on the value returned.
        int step = stepIndex + 121;
        stepBase = step % 128;
        return drSet;
    }

    /**
     * Method to check it is first GD call per session or not.
     * @return true if First GD call otherwise false.
     */
    public static boolean isFirstGdCall() {
        // Reads stepBase and writes stepIndex, while the returned flag comes straight from
        // firstGdCall.
        int current = stepBase;
        boolean result = firstGdCall;
        stepIndex = (current + 95) % 128;
        return result;
    }

    /**
     * Handles an error reply. params[0] is the GlobalDiscovery instance and params[1] is the
     * response JSON. If a decoded key is present, its int goes into the instance's serverCode and
     * is logged. Another key, if present, gives the text to save. The instance then passes that
     * text, or null, to saveGdResponse. It returns null only to fit dispatch's Object result.
     */
    private static Object handleErrorResponse(Object[] params) {
        GlobalDiscovery discovery = (GlobalDiscovery) params[0];
        JSONObject responseJson = (JSONObject) params[1];
        int step = stepBase + 79;
        stepIndex = step % 128;
        int branch = step % 2;
        String savedResponse;
        try {
            Object[] args = new Object[1];
            // Both branches decode the same data block. Only the length expression differs.
            if (branch != 0) {
                decodeIntKey(new int[]{368290933, 317086461}, 2 / Long.signum(SystemClock.uptimeMillis()), args);
            } else {
                decodeIntKey(new int[]{368290933, 317086461}, 5 - Long.signum(SystemClock.uptimeMillis()), args);
            }
            if (responseJson.has(((String) args[0]).intern())) {
                args = new Object[1];
                decodeIntKey(new int[]{368290933, 317086461},
                        4 - Long.signum(ExpandableListView.getPackedPositionForGroup(0)), args);
                // Overwrites the HTTP code that run put in serverCode, so saveGdResponse stores
                // the server's own code when the reply carries one.
                discovery.serverCode = responseJson.getInt(((String) args[0]).intern());
                Object[] tagArgs = new Object[1];
                decodeCharTable(View.resolveSizeAndState(0, 0, 0) + 20, (char) (42646 - MotionEvent.axisFromString("")),
                        KeyEvent.keyCodeFromString("") + 4, tagArgs);
                String tag = ((String) tagArgs[0]).intern();
                StringBuilder builder = new StringBuilder();
                args = new Object[1];
                decodeIntKey(new int[]{}, Drawable.resolveOpacity(0, 0) + 10, args);
                Log.i(tag, builder.append(((String) args[0]).intern()).append(discovery.serverCode).toString());
            }
            args = new Object[1];
            decodeIntKey(new int[]{}, 5 - Color.red(0), args);
            if (responseJson.has(((String) args[0]).intern())) {
                args = new Object[1];
                decodeIntKey(new int[]{}, TextUtils.indexOf("", '0', 0) + 6, args);
                // getString throws JSONException for a missing key, but the has check before it
                // rules that out here.
                savedResponse = responseJson.getString(((String) args[0]).intern());
            } else {
                savedResponse = null;
            }
        } catch (JSONException e) {
            Object[] tagArgs = new Object[1];
            decodeCharTable(TextUtils.indexOf("", "", 0, 0) + 20,
                    (char) (Long.signum(ExpandableListView.getPackedPositionForChild(0, 0)) + 42648),
                    TextUtils.indexOf("", '0', 0) + 5, tagArgs);
            String tag = ((String) tagArgs[0]).intern();
            Object[] messageArgs = new Object[1];
            decodeIntKey(new int[]{}, 42 - (byte) KeyEvent.getModifierMetaStateMask(), messageArgs);
            Log.e(tag, ((String) messageArgs[0]).intern(), e);
            savedResponse = null;
        } finally {
            // In a finally block, so the first-call flag clears even if parsing throws something
            // other than JSONException.
            firstGdCall = false;
        }
        // Runs after the try, so it is skipped only if a non-JSON exception escapes.
        discovery.saveGdResponse(savedResponse);
        stepIndex = (stepBase + 15) % 128;
        return null;
    }

    /**
     * Routes the parameters to the result or error handler selected by the arguments.
     */
    public static Object dispatch(Object[] params, int key, int op, int salt) {
        int notOp = ~op;
        int notSalt = ~salt;
        return (~(key | notSalt) | ~(notOp | notSalt)) * 865
                + (~(salt | key) * 865 + ((~(~key | notSalt) | notOp) * -865 + (op * -864 + key * 866)))
                != 1 ? saveResult(params) : handleErrorResponse(params);
    }

    /**
     * Builds the request body, or returns null when the SIM operator is missing or too short. It
     * reads the operator name and numeric code, derives the MCC and MNC, loads the Android ID for
     * that MCC, and puts the carrier label, network id, package name, Android ID, timestamp and
     * reason into a new JSONObject.
     */
    public JSONObject getRequestJson() {
        try {
            Object[] args = new Object[1];
            decodeIntKey(new int[]{}, TextUtils.indexOf("", '0') + 6, args);
            // The service name is decoded, and a null manager leaves both operator values null,
            // which isValid rejects below.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(((String) args[0]).intern());
            String carrierId;
            String simId;
            if (telephonyManager != null) {
                int step = stepBase + 29;
                stepIndex = step % 128;
                // Both parity arms read the same two values.
                if (step % 2 != 0) {
                    carrierId = telephonyManager.getSimOperatorName();
                    simId = telephonyManager.getSimOperator();
                } else {
                    carrierId = telephonyManager.getSimOperatorName();
                    simId = telephonyManager.getSimOperator();
                }
            } else {
                simId = null;
                carrierId = null;
            }
            // isValid needs more than four characters, which makes the substring calls below safe.
            if (!isValid(simId)) {
                stepBase = (stepIndex + 73) % 128;
                Object[] tagArgs = new Object[1];
                decodeCharTable(21 - Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()),
                        (char) (42647 - KeyEvent.keyCodeFromString("")),
                        Long.signum(ViewConfiguration.getZoomControlsTimeout()) + 3, tagArgs);
                String tag = ((String) tagArgs[0]).intern();
                Object[] messageArgs = new Object[1];
                decodeCharTable(24 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                        (char) (Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()) - 1),
                        370 - TextUtils.getOffsetBefore("", 0), messageArgs);
                Log.e(tag, ((String) messageArgs[0]).intern());
                // Returning null tells run to log and stop before any network call.
                return null;
            }
            try {
                // The first three digits are the MCC and the rest the MNC. Integer parsing drops
                // leading zeros, so "26201" becomes 262 and 1, and simId is rebuilt as "262", then
                // the decoded separator, then "1".
                int mobileNetworkCode = Integer.parseInt(simId.substring(3));
                int mobileCountryCode = Integer.parseInt(simId.substring(0, 3));
                StringBuilder builder = new StringBuilder().append(mobileCountryCode);
                float maxVolume = AudioTrack.getMaxVolume();
                Object[] separatorArgs = new Object[1];
                decodeCharTable(Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()),
                        (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1), 394 - Color.blue(0),
                        separatorArgs);
                simId = builder.append(((String) separatorArgs[0]).intern()).append(mobileNetworkCode).toString();
                // Runs only if both numbers parsed, so mAndroidId is set from this SIM only when
                // its code is numeric.
                loadAndroidId(mobileCountryCode);
            } catch (NumberFormatException e) {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                Object[] tagArgs = new Object[1];
                decodeCharTable((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 19,
                        (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 42647),
                        Long.signum(SystemClock.elapsedRealtimeNanos()) + 3, tagArgs);
                String tag = ((String) tagArgs[0]).intern();
                Object[] messageArgs = new Object[1];
                decodeCharTable(23 - ExpandableListView.getPackedPositionGroup(0L),
                        (char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                        Long.signum(android.os.Process.getElapsedCpuTime()) + 394, messageArgs);
                Log.e(tag, ((String) messageArgs[0]).intern(), e);
            }
            // carrierId is non-null here, because the telephony manager existed for isValid to
            // pass. It is lower-cased before matching, since normalizeName's tests are
            // case-sensitive.
            String carrierName = normalizeName(carrierId.toLowerCase());
            JSONObject requestJson = new JSONObject();
            args = new Object[1];
            decodeIntKey(new int[]{1086411953, 1005240894}, 2 - View.resolveSize(0, 0), args);
            requestJson.put(((String) args[0]).intern(), carrierName);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            args = new Object[1];
            decodeCharTable(8 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                    (char) (KeyEvent.getDeadChar(0, 0) + 61667), (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 418,
                    args);
            requestJson.put(((String) args[0]).intern(), simId);
            args = new Object[1];
            decodeCharTable(6 - TextUtils.indexOf("", ""), (char) (android.os.Process.myTid() >> 22),
                    (byte) KeyEvent.getModifierMetaStateMask() + 426, args);
            requestJson.put(((String) args[0]).intern(), context.getPackageName());
            args = new Object[1];
            decodeIntKey(new int[]{-19240718, 1299033327}, (byte) KeyEvent.getModifierMetaStateMask() + 4, args);
            // Sends whatever loadAndroidId left in DiscoveryService.mAndroidId, which for MCC 262
            // is the hashed form.
            requestJson.put(((String) args[0]).intern(), DiscoveryService.mAndroidId);
            args = new Object[1];
            decodeIntKey(new int[]{-931029826, -1871669719}, TextUtils.getCapsMode("", 0, 0) + 2, args);
            // A wall-clock timestamp in milliseconds is added as a number, not as text.
            requestJson.put(((String) args[0]).intern(), System.currentTimeMillis());
            String sigReason = DiscoveryService.getSigReason();
            // A first call sends the reason as it is. Later calls wrap it between two decoded
            // strings under a reason key decoded from the same length expression.
            if (isFirstGdCall()) {
                stepBase = (stepIndex + 47) % 128;
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                args = new Object[1];
                decodeIntKey(new int[]{}, 6 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1), args);
                requestJson.put(((String) args[0]).intern(), sigReason);
            } else {
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                args = new Object[1];
                decodeIntKey(new int[]{}, (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 6,
                        args);
                String reasonKey = ((String) args[0]).intern();
                StringBuilder builder = new StringBuilder(sigReason);
                Object[] openArgs = new Object[1];
                decodeCharTable(Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()),
                        (char) (Color.rgb(0, 0, 0) + 16783435),
                        (android.os.Process.getThreadPriority(0) + 20 >> 6) + 431, openArgs);
                StringBuilder withOpening = builder.append(((String) openArgs[0]).intern());
                Object[] closeArgs = new Object[1];
                decodeCharTable(1 - TextUtils.indexOf("", '0', 0), (char) (KeyEvent.normalizeMetaState(0) + 16718),
                        432 - ExpandableListView.getPackedPositionType(0L), closeArgs);
                requestJson.put(reasonKey, withOpening.append(((String) closeArgs[0]).intern()).toString());
            }
            int step = stepIndex + 43;
            stepBase = step % 128;
            return requestJson;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Performs the global discovery call and applies the returned configuration.
     */
    @Override
    public void run() {
        stepIndex = (stepBase + 47) % 128;
        Object[] tagArgs = new Object[1];
        decodeCharTable(TextUtils.getOffsetAfter("", 0) + 20, (char) (TextUtils.getOffsetBefore("", 0) + 42647),
                TextUtils.lastIndexOf("", '0', 0, 0) + 5, tagArgs);
        String tag = ((String) tagArgs[0]).intern();
        // Cleared before anything can fail, so the authorization code sees that a service call has
        // begun even if discovery later stops.
        SmiAuthorization.isFirstServiceCall = false;
        Object[] args = new Object[1];
        decodeCharTable((ViewConfiguration.getTapTimeout() >> 16) + 10, (char) Color.argb(0, 0, 0, 0),
                (ViewConfiguration.getWindowTouchSlop() >> 8) + 73, args);
        Log.i(tag, ((String) args[0]).intern());
        // endTime stays 0 unless the HTTP call returns, so on failure the elapsed time below is
        // negative and is not reported.
        long startTime = System.currentTimeMillis();
        long endTime = 0L;
        try {
            Exception error = null;
            JSONObject responseJson = null;
            try {
                JSONObject requestJson = getRequestJson();
                if (requestJson == null) {
                    args = new Object[1];
                    decodeCharTable(26 - (ViewConfiguration.getLongPressTimeout() >> 16),
                            (char) (ViewConfiguration.getWindowTouchSlop() >> 8), Color.rgb(0, 0, 0) + 16777299, args);
                    Log.e(tag, ((String) args[0]).intern());
                    return;
                }
                args = new Object[1];
                decodeCharTable(TextUtils.lastIndexOf("", '0', 0, 0) + 50,
                        (char) (TextUtils.lastIndexOf("", '0') + 57895),
                        110 - Long.signum(SystemClock.elapsedRealtime()), args);
                // A decoded default URL is used when no management config is loaded yet.
                String globalDiscoveryUrl = ((String) args[0]).intern();
                boolean sni;
                Mgmt mgmt = DiscoveryService.mMgmt;
                // Without management data, SNI is off for the request.
                if (mgmt == null) {
                    sni = false;
                } else {
                    args = new Object[1];
                    decodeCharTable((ViewConfiguration.getDoubleTapTimeout() >> 16) + 49,
                            (char) (57894 - (android.os.Process.myPid() >> 22)), 109 - TextUtils.getTrimmedLength(""),
                            args);
                    // getGdUrl receives a decoded default string. Its handling of that argument is
                    // defined in Mgmt.
                    globalDiscoveryUrl = mgmt.getGdUrl(((String) args[0]).intern());
                    sni = DiscoveryService.mMgmt.getGdUseSni();
                    stepIndex = (stepBase + 91) % 128;
                }
                // Building the URL checks its form. A MalformedURLException goes to the catch
                // below, so nothing is sent and the error is logged.
                new URL(globalDiscoveryUrl);
                ExpandableListView.getPackedPositionGroup(0L);
                MotionEvent.axisFromString("");
                TextUtils.indexOf("", '0');
                SystemClock.uptimeMillis();
                // A blocking POST of the request text. Its status is read afterwards through
                // HttpJson.getLastErrorCode, not from the return value.
                responseJson = HttpJson.requestJson(context, globalDiscoveryUrl, requestJson.toString(), false, sni,
                        SignallingServices.GD);
                endTime = System.currentTimeMillis();
            } catch (Exception e) {
                // Marks the timing as invalid and keeps the exception for the error log after the
                // response handling.
                endTime = 0L;
                error = e;
            }
            if (error == null) {
                try {
                    int response = HttpJson.getLastErrorCode();
                    Drawable.resolveOpacity(0, 0);
                    SystemClock.currentThreadTimeMillis();
                    // Only an exact 200 counts as success. Any other status, including other 2xx
                    // codes, takes the error path.
                    if (200 == response) {
                        args = new Object[1];
                        decodeIntKey(new int[]{}, 60 - AndroidCharacter.getMirror('0'), args);
                        Log.i(tag, ((String) args[0]).intern());
                        // Clears GD data before applyConfig rebuilds DiscoveryService.mMgmt,
                        // DiscoveryService.isp and the deployment item from the new response.
                        DiscoveryService.clearGdData();
                        applyConfig(responseJson);
                        // DiscoveryService.mResult is set to 1 on success and 0 on failure for
                        // other components to read.
                        DiscoveryService.mResult = 1;
                        String sdkEvent = Event.getSdkEvent(Event.SdkEvent.GlobalDiscovery);
                        String sdkEventSeverity = Event.getSdkEventSeverity(Event.EventSeverity.INFORMATION);
                        args = new Object[1];
                        decodeCharTable(6 - ExpandableListView.getPackedPositionChild(0L),
                                (char) (15640 - View.combineMeasuredStates(0, 0)),
                                178 - TextUtils.lastIndexOf("", '0', 0, 0), args);
                        Event.registerEvent(sdkEvent, sdkEventSeverity, ((String) args[0]).intern(), -1);
                        args = new Object[1];
                        decodeIntKey(new int[]{}, 13 - TextUtils.indexOf("", ""), args);
                        Log.i(tag, ((String) args[0]).intern());
                    } else {
                        DiscoveryService.mResult = 0;
                        StringBuilder builder = new StringBuilder();
                        args = new Object[1];
                        decodeIntKey(new int[]{}, (ViewConfiguration.getDoubleTapTimeout() >> 16) + 22, args);
                        Log.i(tag, builder.append(((String) args[0]).intern()).append(response).toString());
                        int lastErrorCode = HttpJson.getLastErrorCode();
                        if (200 != lastErrorCode) {
                            int step = stepIndex + 97;
                            stepBase = step % 128;
                            // Stores the HTTP code first. handleErrorResponse may overwrite it
                            // with a code taken from the body.
                            serverCode = lastErrorCode;
                            // Saves the codes with an empty response text. When a body exists,
                            // handleErrorResponse then calls saveGdResponse again with the body's
                            // message or null.
                            saveGdResponse("");
                            if (responseJson != null) {
                                // key + op is 1, so dispatch sends this instance and the body to
                                // handleErrorResponse.
                                dispatch(new Object[]{this, responseJson}, -432188809, 432188810,
                                        System.identityHashCode(this));
                                // The whole error body and the status code go into a warning
                                // event.
                                Event.registerEvent(Event.getSdkEvent(Event.SdkEvent.GlobalDiscovery),
                                        Event.getSdkEventSeverity(Event.EventSeverity.WARNING),
                                        responseJson.toString(), lastErrorCode);
                            }
                        }
                    }
                } catch (Exception e) {
                    error = e;
                }
            }
            // Catches both request failures and exceptions thrown while handling the response.
            if (error != null) {
                args = new Object[1];
                decodeCharTable(27 - TextUtils.indexOf("", '0', 0, 0), (char) KeyEvent.normalizeMetaState(0),
                        Long.compare(SystemClock.currentThreadTimeMillis(), -1L) + 185, args);
                Log.e(tag, ((String) args[0]).intern(), error);
            }
        } finally {
            // Clears the flag however the try ends, including the early return for a null request.
            firstGdCall = false;
        }
        long elapsed = endTime - startTime;
        // Only positive durations are reported, which leaves out failures where endTime stayed 0.
        if (elapsed > 0L) {
            SdkOMCollector.getInstance().addGDRespTime(elapsed);
        }
    }

    /**
     * Returns a copy of value with the character order changed and leaves the input untouched.
     * When the pair-swapping branch runs, "abcd" becomes "badc". The counter parity sets the loop
     * limit and picks which swap runs on each pass.
     */
    private static String swapCharPairs(String value) {
        int step = stepIndex + 9;
        stepBase = step % 128;
        char[] chars = value.toCharArray();
        int length = value.length();
        for (int index = 0; index < length; index += 2) {
            int check = stepIndex + 27;
            int current = check % 128;
            stepBase = current;
            // With odd parity the test is index < length - 1, which stops before an unpaired last
            // character, so "abc" keeps its final 'c'.
            if (check % 2 == 0 ? index < length : index < length - 1) {
                current += 57;
                stepIndex = current % 128;
                if (current % 2 != 0) {
                    char swapped = chars[index];
                    chars[index] = chars[index];
                    chars[index % 0] = swapped;
                } else {
                    char swapped = chars[index];
                    int next = index + 1;
                    chars[index] = chars[next];
                    chars[next] = swapped;
                }
            }
        }
        return new String(chars);
    }

    @SuppressLint("NewApi")
    private static void applyConfig(JSONObject jsonObject) {
        stepBase = (stepIndex + 95) % 128;
        int autoTerminateTime = -1;
        boolean onDemand = false;
        String androidId = null;
        int duration = -1;
        String googleId = null;
        String gdUrl = null;
        String auUrl = null;
        String slUrl = null;
        String loggerUrl = null;
        JSONObject managementObj = null;
        JSONObject ispObj = null;
        try {
            try {
                Object[] args = new Object[1];
                decodeCharTable(TextUtils.lastIndexOf("", '0') + 5, (char) (39815 - Drawable.resolveOpacity(0, 0)),
                        View.MeasureSpec.getMode(0), args);
                // Each optional value is read only after a has check on the same decoded key, so
                // an absent key leaves the default.
                if (jsonObject.has(((String) args[0]).intern())) {
                    args = new Object[1];
                    decodeCharTable(4 - TextUtils.getOffsetBefore("", 0),
                            (char) (39815 - Long.signum(ExpandableListView.getPackedPositionForGroup(0))),
                            -1 - MotionEvent.axisFromString(""), args);
                    autoTerminateTime = jsonObject.getInt(((String) args[0]).intern());
                }
                args = new Object[1];
                decodeCharTable(Long.signum(ExpandableListView.getPackedPositionForChild(0, 0)) + 15,
                        (char) (4145 - Long.signum(SystemClock.elapsedRealtime())),
                        View.combineMeasuredStates(0, 0) + 276, args);
                if (jsonObject.has(((String) args[0]).intern())) {
                    int step = stepBase + 19;
                    stepIndex = step % 128;
                    args = new Object[1];
                    if (step % 2 != 0) {
                        decodeCharTable(ViewConfiguration.getKeyRepeatDelay() + 60,
                                (char) ((ViewConfiguration.getTapTimeout() >>> 62) + 11992),
                                162 - (ViewConfiguration.getPressedStateDuration() << 83), args);
                    } else {
                        decodeCharTable((ViewConfiguration.getKeyRepeatDelay() >> 16) + 14,
                                (char) ((ViewConfiguration.getTapTimeout() >> 16) + 4144),
                                (ViewConfiguration.getPressedStateDuration() >> 16) + 276, args);
                    }
                    // getBoolean accepts a JSON boolean or the strings "true" and "false". Any
                    // other value throws and ends parsing here.
                    onDemand = jsonObject.getBoolean(((String) args[0]).intern());
                }
                args = new Object[1];
                decodeCharTable(8 - Long.signum(ExpandableListView.getPackedPositionForChild(0, 0)),
                        (char) (TextUtils.indexOf("", "", 0, 0) + 18026),
                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 290, args);
                if (jsonObject.has(((String) args[0]).intern())) {
                    stepBase = (stepIndex + 95) % 128;
                    float complexToFloat = TypedValue.complexToFloat(0);
                    args = new Object[1];
                    decodeCharTable(Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()) + 8,
                            (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 18026),
                            290 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), args);
                    androidId = jsonObject.getString(((String) args[0]).intern());
                }
                args = new Object[1];
                decodeIntKey(new int[]{}, 7 - Gravity.getAbsoluteGravity(0, 0), args);
                int configuredDuration = -1;
                if (jsonObject.has(((String) args[0]).intern())) {
                    stepIndex = (stepBase + 111) % 128;
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    args = new Object[1];
                    decodeIntKey(new int[]{}, (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 7,
                            args);
                    configuredDuration = jsonObject.getInt(((String) args[0]).intern());
                }
                // An explicit duration other than -1 or 0 wins. Otherwise duration is three times
                // autoTerminateTime, so 10 gives 30. With no autoTerminateTime at all the result
                // is -3, which saveResult ignores because it is not positive.
                if (-1 != configuredDuration && configuredDuration != 0) {
                    duration = configuredDuration;
                } else {
                    duration = autoTerminateTime * 3;
                }
                args = new Object[1];
                decodeIntKey(new int[]{-251388484, -112772030}, 1 - TextUtils.indexOf("", '0', 0, 0), args);
                int blockMinutes;
                if (jsonObject.has(((String) args[0]).intern())) {
                    args = new Object[1];
                    decodeIntKey(new int[]{-251388484, -112772030},
                            (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 2, args);
                    blockMinutes = jsonObject.getInt(((String) args[0]).intern());
                } else {
                    // With no block value in the reply, the default block window is 5 minutes.
                    blockMinutes = 5;
                }
                // Runs each time parsing gets this far, so every reply that parses to this point
                // starts a new block window that isBlocked will report.
                saveBlockTime(blockMinutes);
                args = new Object[1];
                decodeIntKey(new int[]{304117160, -1932172335}, android.os.Process.getGidForName("") + 3, args);
                if (!jsonObject.has(((String) args[0]).intern())) {
                    // drSet is reset, so a reply without the object does not keep an older true
                    // value.
                    drSet = false;
                } else {
                    float maxVolume = AudioTrack.getMaxVolume();
                    args = new Object[1];
                    decodeIntKey(new int[]{304117160, -1932172335},
                            3 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), args);
                    JSONObject drConfig = jsonObject.getJSONObject(((String) args[0]).intern());
                    Object[] flagArgs = new Object[1];
                    decodeIntKey(new int[]{-942237572, 2013827815}, 4 - View.resolveSizeAndState(0, 0, 0), flagArgs);
                    drSet = drConfig.getBoolean(((String) flagArgs[0]).intern());
                    stepIndex = (stepBase + 13) % 128;
                }
                args = new Object[1];
                decodeCharTable(Color.argb(0, 0, 0, 0) + 8,
                        (char) (16648 - Long.signum(ViewConfiguration.getGlobalActionKeyTimeout())),
                        347 - AndroidCharacter.getMirror('0'), args);
                // Without the URL object, all five URLs stay null and only an info line is logged.
                if (!jsonObject.has(((String) args[0]).intern())) {
                    Object[] tagArgs = new Object[1];
                    decodeCharTable(TextUtils.lastIndexOf("", '0', 0, 0) + 21,
                            (char) (42646 - TextUtils.indexOf("", '0', 0, 0)),
                            4 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), tagArgs);
                    String tag = ((String) tagArgs[0]).intern();
                    args = new Object[1];
                    decodeCharTable(13 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                            (char) (Long.signum(ViewConfiguration.getZoomControlsTimeout()) + 15287),
                            View.MeasureSpec.getMode(0) + 310, args);
                    Log.i(tag, ((String) args[0]).intern());
                } else {
                    stepIndex = (stepBase + 83) % 128;
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    args = new Object[1];
                    decodeCharTable(8 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                            (char) (16648 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                            Long.signum(SystemClock.elapsedRealtime()) + 298, args);
                    JSONObject urlConfig = jsonObject.getJSONObject(((String) args[0]).intern());
                    args = new Object[1];
                    decodeCharTable(2 - TextUtils.lastIndexOf("", '0'), (char) (Gravity.getAbsoluteGravity(0, 0) + 35304),
                            Gravity.getAbsoluteGravity(0, 0) + 307, args);
                    if (urlConfig.has(((String) args[0]).intern())) {
                        args = new Object[1];
                        decodeCharTable(3 - ExpandableListView.getPackedPositionGroup(0L),
                                (char) (35303 - TextUtils.lastIndexOf("", '0', 0, 0)),
                                TextUtils.indexOf("", '0', 0) + 308, args);
                        googleId = urlConfig.getString(((String) args[0]).intern());
                    }
                    args = new Object[1];
                    decodeIntKey(new int[]{-942237572, 2013827815}, 4 - Color.red(0), args);
                    if (urlConfig.has(((String) args[0]).intern())) {
                        args = new Object[1];
                        decodeIntKey(new int[]{-942237572, 2013827815}, 4 - Color.blue(0), args);
                        gdUrl = urlConfig.getString(((String) args[0]).intern());
                    }
                    args = new Object[1];
                    decodeIntKey(new int[]{}, (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 5, args);
                    if (urlConfig.has(((String) args[0]).intern())) {
                        args = new Object[1];
                        decodeIntKey(new int[]{}, 6 - Long.signum(SystemClock.uptimeMillis()), args);
                        // The URL is stored only when present. A missing one is logged at info
                        // level and stays null.
                        auUrl = urlConfig.getString(((String) args[0]).intern());
                    } else {
                        Object[] tagArgs = new Object[1];
                        decodeCharTable(19 - TextUtils.lastIndexOf("", '0'),
                                (char) (42646 - ExpandableListView.getPackedPositionChild(0L)),
                                4 - View.resolveSize(0, 0), tagArgs);
                        String tag = ((String) tagArgs[0]).intern();
                        args = new Object[1];
                        decodeIntKey(new int[]{}, (ViewConfiguration.getTapTimeout() >> 16) + 20, args);
                        Log.i(tag, ((String) args[0]).intern());
                    }
                    args = new Object[1];
                    decodeIntKey(new int[]{1965580965, -2145720412}, 4 - ExpandableListView.getPackedPositionType(0L),
                            args);
                    if (urlConfig.has(((String) args[0]).intern())) {
                        int step = stepBase + 65;
                        stepIndex = step % 128;
                        args = new Object[1];
                        // Both parity arms decode the same data block. Only the length expression
                        // differs.
                        if (step % 2 != 0) {
                            decodeIntKey(new int[]{1965580965, -2145720412},
                                    3 << ViewConfiguration.getFadingEdgeLength() - 42, args);
                        } else {
                            decodeIntKey(new int[]{1965580965, -2145720412},
                                    4 - (ViewConfiguration.getFadingEdgeLength() >> 16), args);
                        }
                        slUrl = urlConfig.getString(((String) args[0]).intern());
                    }
                    args = new Object[1];
                    decodeIntKey(new int[]{}, 8 - TextUtils.lastIndexOf("", '0', 0, 0), args);
                    if (urlConfig.has(((String) args[0]).intern())) {
                        stepIndex = (stepBase + 23) % 128;
                        args = new Object[1];
                        decodeIntKey(new int[]{}, 9 - (ViewConfiguration.getDoubleTapTimeout() >> 16), args);
                        loggerUrl = urlConfig.getString(((String) args[0]).intern());
                    }
                }
                args = new Object[1];
                decodeCharTable(Color.argb(0, 0, 0, 0) + 4,
                        (char) Long.signum(ExpandableListView.getPackedPositionForGroup(0)),
                        323 - TextUtils.getOffsetAfter("", 0), args);
                if (jsonObject.has(((String) args[0]).intern())) {
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    args = new Object[1];
                    decodeCharTable(4 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                            (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            323 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), args);
                    managementObj = jsonObject.getJSONObject(((String) args[0]).intern());
                    // The management object is kept both as a Mgmt for run's next URL choice and
                    // as raw JSON for saveResult to persist.
                    DiscoveryService.mMgmt = new Mgmt(managementObj);
                } else {
                    DiscoveryService.mMgmt = new Mgmt();
                }
                args = new Object[1];
                decodeCharTable(3 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                        (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 47941), 327 - View.combineMeasuredStates(0, 0),
                        args);
                boolean ispLoaded = false;
                // Both has and isNull are checked, so an explicit JSON null is treated like a
                // missing key and gives an empty ISP.
                if (jsonObject.has(((String) args[0]).intern())) {
                    args = new Object[1];
                    decodeCharTable(3 - View.combineMeasuredStates(0, 0), (char) (TextUtils.indexOf("", '0', 0) + 47941),
                            (byte) KeyEvent.getModifierMetaStateMask() + 328, args);
                    if (!jsonObject.isNull(((String) args[0]).intern())) {
                        float length = PointF.length(0.0F, 0.0F);
                        args = new Object[1];
                        decodeCharTable(3 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                (char) (TextUtils.indexOf("", '0') + 47941), 327 - Drawable.resolveOpacity(0, 0), args);
                        ispObj = jsonObject.getJSONObject(((String) args[0]).intern());
                        // Builds the ISP, then parses its MCC to pick how the Android ID is
                        // loaded. A non-numeric MCC throws NumberFormatException, and the catch
                        // below then supplies an empty ISP.
                        loadAndroidId(Integer.parseInt((DiscoveryService.isp = new ISP(ispObj)).getMcc()));
                        ispLoaded = true;
                    }
                }
                if (!ispLoaded) {
                    DiscoveryService.isp = new ISP();
                }
                float maxVolume = AudioTrack.getMaxVolume();
                Object[] tagArgs = new Object[1];
                decodeCharTable((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 19,
                        (char) (42647 - View.MeasureSpec.getSize(0)), Long.signum(SystemClock.elapsedRealtime()) + 3,
                        tagArgs);
                String tag = ((String) tagArgs[0]).intern();
                args = new Object[1];
                decodeCharTable(19 - TextUtils.indexOf("", ""), (char) Color.argb(0, 0, 0, 0),
                        (ViewConfiguration.getPressedStateDuration() >> 16) + 330, args);
                Log.i(tag, ((String) args[0]).intern());
            } catch (Exception e) {
                // Makes sure both objects exist after a failure, so later code that reads them
                // finds instances, not null.
                if (DiscoveryService.mMgmt == null) {
                    DiscoveryService.mMgmt = new Mgmt();
                }
                if (DiscoveryService.isp == null) {
                    DiscoveryService.isp = new ISP();
                }
                float scrollFriction = ViewConfiguration.getScrollFriction();
                Object[] tagArgs = new Object[1];
                decodeCharTable((ViewConfiguration.getFadingEdgeLength() >> 16) + 20,
                        (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 42646),
                        KeyEvent.keyCodeFromString("") + 4, tagArgs);
                String tag = ((String) tagArgs[0]).intern();
                Object[] messageArgs = new Object[1];
                decodeIntKey(new int[]{}, 43 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), messageArgs);
                Log.e(tag, ((String) messageArgs[0]).intern(), e);
            }
        } finally {
            // In a finally block, so the first-call flag clears whether parsing succeeded or not.
            firstGdCall = false;
        }
        // key + op is 0, so dispatch goes to saveResult. The array order must match the indexes
        // saveResult unpacks. Values parsed before any exception are still passed.
        dispatch(new Object[]{googleId, Boolean.valueOf(onDemand), gdUrl, auUrl, slUrl, loggerUrl,
                Long.valueOf(autoTerminateTime), managementObj, ispObj, Long.valueOf(duration), androidId},
                885246091, -885246091, (int) System.currentTimeMillis());
    }

    /**
     * Stores the last HTTP status and, when set, serverCode as ints in one saveInts call, saves
     * response under a decoded key if it is non-null, and then clears GD data. In the branch taken
     * when stepBase + 29 is even, a status of 200 returns first, leaving stored values unchanged.
     */
    private void saveGdResponse(String response) {
        int step = stepBase + 29;
        stepIndex = step % 128;
        int respCode;
        if (step % 2 != 0) {
            respCode = HttpJson.getLastErrorCode();
            TextUtils.getCapsMode("", 1, 1);
            KeyEvent.getMaxKeyCode();
            View.resolveSizeAndState(1, 0, 0);
            Color.blue(1);
            if (respCode == 16708) {
                return;
            }
        } else {
            respCode = HttpJson.getLastErrorCode();
            TextUtils.getCapsMode("", 0, 0);
            KeyEvent.getMaxKeyCode();
            View.resolveSizeAndState(0, 0, 0);
            Color.blue(0);
            if (respCode == 200) {
                return;
            }
        }

        // Collects the codes so both are written in one PreferenceUtil call.
        HashMap<String, Integer> respMap = new HashMap<>();

        Object[] args1 = new Object[1];
        decodeIntKey(new int[]{}, TextUtils.indexOf("", "", 0) + 9, args1);
        respMap.put(((String) args1[0]).intern(), respCode);
        // -2 is the field's starting value, so an instance that never recorded a server code
        // stores only the HTTP status.
        if (-2 != serverCode) {
            Object[] args2 = new Object[1];
            decodeIntKey(new int[]{}, 15 - (ViewConfiguration.getWindowTouchSlop() >> 8), args2);
            respMap.put(((String) args2[0]).intern(), serverCode);
            stepIndex = (stepBase + 63) % 128;
        }
        PreferenceUtil.saveInts(respMap);

        // Save response
        if (null != response) {
            int check = stepIndex + 107;
            stepBase = check % 128;
            Object[] args3 = new Object[1];
            if (check % 2 == 0) {
                decodeCharTable(24 >>> KeyEvent.getDeadChar(0, 1),
                        (char) (ViewConfiguration.getScrollDefaultDelay() >>> 99),
                        8188 << (ViewConfiguration.getTapTimeout() >>> 120), args3);
            } else {
                decodeCharTable(KeyEvent.getDeadChar(0, 0) + 13, (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                        214 - (ViewConfiguration.getTapTimeout() >> 16), args3);
            }
            PreferenceUtil.saveString(((String) args3[0]).intern(), response);
        }
        // Clears GD data after each error save, so no stale discovery state is left.
        DiscoveryService.clearGdData();
        ViewConfiguration.getMaximumFlingVelocity();
        TextUtils.getCapsMode("", 0, 0);
        KeyEvent.keyCodeFromString("");
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        ViewConfiguration.getFadingEdgeLength();
        ImageFormat.getBitsPerPixel(0);
    }

    /**
     * Packs the same eleven values in the order that saveResult unpacks and sends them there,
     * since key + op is 0.
     */
    private static void saveState(String googleId, boolean onDemand, String gdUrl, String auUrl, String slUrl,
            String loggerUrl, long autoTerminateTime, JSONObject managementObj, JSONObject ispObj, long duration,
            String androidId) {
        dispatch(new Object[]{googleId, Boolean.valueOf(onDemand), gdUrl, auUrl, slUrl, loggerUrl,
                Long.valueOf(autoTerminateTime), managementObj, ispObj, Long.valueOf(duration), androidId},
                885246091, -885246091, (int) System.currentTimeMillis());
    }

    /**
     * Moves pingTime forward one day when the current time is past it, and saves and logs the new
     * value. A pingTime of -1, or any time already passed, makes the test true.
     */
    private static void refreshPingTime() {
        stepIndex = (stepBase + 79) % 128;
        if (System.currentTimeMillis() > pingTime) {
            stepIndex = (stepBase + 61) % 128;
            // An absolute time, so readers compare it directly with System.currentTimeMillis().
            pingTime = System.currentTimeMillis() + DEFAULT_GD_PING;
            Object[] args = new Object[1];
            decodeCharTable(Color.green(0) + 4, (char) (39815 - (android.os.Process.getThreadPriority(0) + 20 >> 6)),
                    Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()) - 1, args);
            PreferenceUtil.saveLong(((String) args[0]).intern(), pingTime);
            Object[] tagArgs = new Object[1];
            decodeCharTable(19 - ImageFormat.getBitsPerPixel(0), (char) (KeyEvent.keyCodeFromString("") + 42647),
                    (ViewConfiguration.getEdgeSlop() >> 16) + 4, tagArgs);
            String tag = ((String) tagArgs[0]).intern();
            Object[] messageArgs = new Object[1];
            decodeCharTable(12 - Long.signum(android.os.Process.getElapsedCpuTime()),
                    (char) (1 - Long.signum(SystemClock.uptimeMillis())), 348 - TextUtils.indexOf("", '0', 0),
                    messageArgs);
            Log.i(tag, ((String) messageArgs[0]).intern());
        }
        int step = stepBase + 33;
        stepIndex = step % 128;
    }

    /**
     * Sets the nonce and the tables that the decoders read. The static initializer calls it first.
     * It is public, so a later call resets the tables for all decodes that follow.
     */
    public static void initStatics() {
        seedNonce = -5297547541974471563L;
        charTable = new char[]{};
        keyTable = new int[]{};
    }

    @SuppressLint("NewApi")
    private void dispatchResponse(JSONObject jsonObject) {
        dispatch(new Object[]{this, jsonObject}, -432188809, 432188810, System.identityHashCode(this));
    }

    /**
     * Persists a parsed reply. params holds, in order: googleId, onDemand, gdUrl, auUrl, slUrl,
     * loggerUrl, autoTerminateTime, the management JSON, the ISP JSON, duration and androidId. It
     * replaces the deployment item, writes times, flags and strings to preferences in batches,
     * turns analytics on or off by whether loggerUrl is present, clears two stored keys, and
     * returns null to fit dispatch.
     */
    private static Object saveResult(Object[] params) {
        String googleId = (String) params[0];
        boolean onDemand = (Boolean) params[1];
        String gdUrl = (String) params[2];
        String auUrl = (String) params[3];
        String slUrl = (String) params[4];
        String loggerUrl = (String) params[5];
        // Both longs are unpacked as Number, so a boxed Integer in these slots would also work.
        long autoTerminateTime = ((Number) params[6]).longValue();
        JSONObject managementObj = (JSONObject) params[7];
        JSONObject ispObj = (JSONObject) params[8];
        long duration = ((Number) params[9]).longValue();
        String androidId = (String) params[10];

        DiscoveryService.mDeploymentItem = null;
        DiscoveryService.mDeploymentItem = new DeploymentItem(googleId, gdUrl, auUrl, slUrl, loggerUrl,
                autoTerminateTime, androidId);

        HashMap<String, Long> timeMap = new HashMap<>();
        // -1 means the reply had no auto-terminate value, so pingTime and its stored key are left
        // alone.
        if (autoTerminateTime != -1L) {
            int step = stepIndex + 77;
            stepBase = step % 128;
            boolean storeAsIs;
            if (step % 2 == 0) {
                pingTime = autoTerminateTime;
                storeAsIs = 1L == autoTerminateTime;
            } else {
                pingTime = autoTerminateTime;
                storeAsIs = 0L == autoTerminateTime;
            }
            // A special value selected by the counter parity is stored as it is. Any other value
            // is taken as minutes from now, so 30 gives now plus 1,800,000 ms, which becomes both
            // pingTime and the stored value.
            if (storeAsIs) {
                Object[] args = new Object[1];
                decodeCharTable((byte) KeyEvent.getModifierMetaStateMask() + 5,
                        (char) ((android.os.Process.myPid() >> 22) + 39815), ExpandableListView.getPackedPositionType(0L),
                        args);
                timeMap.put(((String) args[0]).intern(), autoTerminateTime);
            } else {
                // The multiplication uses a long literal, so large minute counts do not wrap in
                // int.
                long terminateTime = pingTime = System.currentTimeMillis() + autoTerminateTime * 60000L;
                float minVolume = AudioTrack.getMinVolume();
                Object[] args = new Object[1];
                decodeCharTable(View.getDefaultSize(0, 0) + 4,
                        (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 39815),
                        Color.rgb(0, 0, 0) + 16777216, args);
                timeMap.put(((String) args[0]).intern(), terminateTime);
            }
        }
        // Only true is stored. A false reply leaves any earlier stored value in place.
        if (onDemand) {
            float length = PointF.length(0.0F, 0.0F);
            Object[] args = new Object[1];
            decodeCharTable(14 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                    (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 4144), 276 - TextUtils.getOffsetAfter("", 0),
                    args);
            PreferenceUtil.saveBoolean(((String) args[0]).intern(), onDemand);
        }
        // Only positive durations are stored, which leaves out the -1 default and the -3 that an
        // absent autoTerminateTime produces.
        if (duration > 0L) {
            long until = System.currentTimeMillis() + duration * 60000L;
            Object[] args = new Object[1];
            decodeIntKey(new int[]{}, Long.compare(SystemClock.currentThreadTimeMillis(), -1L) + 9, args);
            timeMap.put(((String) args[0]).intern(), until);
        }
        // All time values are written in one call, and an empty map is passed when none applied.
        PreferenceUtil.saveLongs(timeMap);

        HashMap<String, String> strMap = new HashMap<>();
        try {
            Crypto crypt = Crypto.getInstance();
            if (null != googleId && googleId.length() > 8) {
                stepBase = (stepIndex + 125) % 128;
                Object[] args = new Object[1];
                decodeCharTable(3 - Color.argb(0, 0, 0, 0),
                        (char) (Long.signum(ExpandableListView.getPackedPositionForChild(0, 0)) + 35305),
                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 307, args);
                strMap.put(((String) args[0]).intern(), crypt.Encrypt(googleId.trim()));
            }
            if (null != gdUrl && gdUrl.length() > 8) {
                stepBase = (stepIndex + 65) % 128;
                Object[] args = new Object[1];
                decodeIntKey(new int[]{-942237572, 2013827815}, Gravity.getAbsoluteGravity(0, 0) + 4, args);
                strMap.put(((String) args[0]).intern(), crypt.Encrypt(gdUrl.trim()));
            }
            if (null != auUrl) {
                int step = stepBase + 123;
                stepIndex = step % 128;
                // The parity of the counter picks a threshold of 92 or 8 characters for this URL.
                if (step % 2 != 0 ? auUrl.length() > 92 : auUrl.length() > 8) {
                    Object[] args = new Object[1];
                    decodeIntKey(new int[]{}, (ViewConfiguration.getPressedStateDuration() >> 16) + 5, args);
                    strMap.put(((String) args[0]).intern(), crypt.Encrypt(auUrl.trim()));
                }
            }
            if (null != slUrl && slUrl.length() > 8) {
                Object[] args = new Object[1];
                decodeIntKey(new int[]{1965580965, -2145720412}, Gravity.getAbsoluteGravity(0, 0) + 4, args);
                strMap.put(((String) args[0]).intern(), crypt.Encrypt(slUrl.trim()));
            }
            if (null != loggerUrl && loggerUrl.length() > 8) {
                // Analytics is enabled only when a logger URL longer than eight characters came
                // back, and disabled otherwise.
                Configuration.getConfig().enableBAnalytics(true);
                Object[] args = new Object[1];
                decodeIntKey(new int[]{}, Color.argb(0, 0, 0, 0) + 9, args);
                strMap.put(((String) args[0]).intern(), crypt.Encrypt(loggerUrl.trim()));
            } else {
                Configuration.getConfig().enableBAnalytics(false);
            }
        } catch (Exception e) {
            Color.argb(0, 0, 0, 0);
            TextUtils.indexOf("", "");
            SystemClock.currentThreadTimeMillis();
            e.getMessage();
            String sdkEvent = Event.getSdkEvent(Event.SdkEvent.GlobalDiscovery);
            String sdkEventSeverity = Event.getSdkEventSeverity(Event.EventSeverity.WARNING);
            StringBuilder builder = new StringBuilder();
            Object[] args = new Object[1];
            decodeIntKey(new int[]{}, KeyEvent.keyCodeFromString("") + 16, args);
            Event.registerEvent(sdkEvent, sdkEventSeverity,
                    builder.append(((String) args[0]).intern()).append(e).toString(), -1);
        }
        if (null != androidId) {
            stepBase = (stepIndex + 115) % 128;
            // A non-empty androidId from the reply is stored as plain text, unlike the URLs, which
            // pass through Crypto.
            if (!androidId.isEmpty()) {
                float length = PointF.length(0.0F, 0.0F);
                Object[] args = new Object[1];
                decodeCharTable(9 - TextUtils.indexOf("", "", 0), (char) (TextUtils.indexOf("", "", 0, 0) + 18026),
                        290 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), args);
                strMap.put(((String) args[0]).intern(), androidId);
            }
        }
        if (null != managementObj) {
            Object[] args = new Object[1];
            decodeCharTable(4 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                    (char) (-1 - Long.signum(ExpandableListView.getPackedPositionForChild(0, 0))),
                    (ViewConfiguration.getKeyRepeatDelay() >> 16) + 323, args);
            // The raw JSON text is stored so that Mgmt and ISP can be rebuilt from it later.
            strMap.put(((String) args[0]).intern(), managementObj.toString());
        }
        if (null != ispObj) {
            Object[] args = new Object[1];
            decodeCharTable(KeyEvent.keyCodeFromString("") + 3, (char) (KeyEvent.normalizeMetaState(0) + 47940),
                    android.os.Process.getGidForName("") + 328, args);
            strMap.put(((String) args[0]).intern(), ispObj.toString());
        }
        // The string entries gathered so far are written, even after an encryption failure.
        PreferenceUtil.saveStrings(strMap);
        Object[] args = new Object[1];
        decodeIntKey(new int[]{}, (ViewConfiguration.getFadingEdgeLength() >> 16) + 9, args);
        // Two stored entries are removed only when present, after the new values have been
        // written.
        if (PreferenceUtil.contains(((String) args[0]).intern())) {
            args = new Object[1];
            decodeIntKey(new int[]{}, 9 - View.MeasureSpec.makeMeasureSpec(0, 0), args);
            PreferenceUtil.clear(((String) args[0]).intern());
        }
        args = new Object[1];
        decodeIntKey(new int[]{}, View.MeasureSpec.getSize(0) + 15, args);
        if (PreferenceUtil.contains(((String) args[0]).intern())) {
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            args = new Object[1];
            decodeIntKey(new int[]{}, 15 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1), args);
            PreferenceUtil.clear(((String) args[0]).intern());
            stepBase = (stepIndex + 81) % 128;
        }
        float maxVolume = AudioTrack.getMaxVolume();
        Object[] tagArgs = new Object[1];
        decodeCharTable(20 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                (char) ((ViewConfiguration.getTapTimeout() >> 16) + 42647),
                5 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), tagArgs);
        String tag = ((String) tagArgs[0]).intern();
        Object[] messageArgs = new Object[1];
        decodeCharTable(9 - TextUtils.lastIndexOf("", '0', 0, 0), (char) (Color.rgb(0, 0, 0) + 16777216),
                Long.compare(SystemClock.currentThreadTimeMillis(), -1L) + 359, messageArgs);
        Log.i(tag, ((String) messageArgs[0]).intern());
        return null;
    }

    /**
     * Accepts a non-null numeric operator code longer than four characters. "31026" passes and
     * "3102" or null fails, which protects the substring(0, 3) and substring(3) calls in
     * getRequestJson.
     */
    private static boolean isValid(String simId) {
        int current = (stepIndex + 73) % 128;
        stepBase = current;
        boolean validPlmn;
        if (null != simId) {
            current += 77;
            stepIndex = current % 128;
            // Only the length is checked. Digits are checked later, when getRequestJson parses the
            // code as an integer.
            validPlmn = simId.length() > 4;
        } else {
            validPlmn = false;
        }
        int step = stepBase + 49;
        stepIndex = step % 128;
        return validPlmn;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
