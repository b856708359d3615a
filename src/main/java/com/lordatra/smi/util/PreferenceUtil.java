/*
 * Stores and reads typed values in one SharedPreferences file, which is opened lazily from the
 * context that SmiSdkInterface holds. Every accessor first calls getSdkSharedPreference. When that
 * returns null, the getters hand back the caller's default and the savers log an error and write
 * nothing. When a read throws, the getters pass a message made of decoded text plus the key to
 * HashUtils.logException and return the default. Every log tag, message and the file name is built
 * at runtime by decode. decode reads tables that initEncodedTables fills from the static
 * initializer, so those tables must be set before the first decode call. flowState and flowCounter
 * are rewritten along most paths but hold no stored data.
 */
package com.lordatra.smi.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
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

import br.gov.sp.educacao.saladofuturo.data.model.HashUtils;

import com.lordatra.dexpack.DecodeState;
import com.lordatra.smi.SmiSdkInterface;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PreferenceUtil {
    // Counters used only by the string decoder's flow obfuscation.
    private static int decodeLoopState;
    private static int decodeEntryState = 1;
    /**
     * Set by initEncodedTables. decode passes it as the second argument to the reflected D method,
     * and adds the low bits of keyOffset XOR the 64-bit constant when it reads a length from a
     * table.
     */
    private static int keyOffset;
    /**
     * Set by initEncodedTables and passed unchanged as the third argument to the reflected G
     * method, once per decode call that yields a positive length.
     */
    private static int decodeSeed;
    // Counters whose parity chooses between equivalent and failing code paths.
    private static int flowState;
    /**
     * Nothing in this class assigns it, so it stays null. decode reads it only on the branches
     * where encodedBytes is null.
     */
    private static short[] encodedShorts;
    /**
     * Filled by initEncodedTables. In decode, each character after the first comes from one entry
     * of this table, read from a computed start index downward.
     */
    private static byte[] encodedBytes;
    /**
     * Set by initEncodedTables. decode folds its low 32 bits, after XOR with the 64-bit constant,
     * into the starting index of each string.
     */
    private static int tableOffset;
    /**
     * Decoded once in the static initializer and interned. The error paths in this class decode
     * their own tag text instead of reading this field.
     */
    public static final String TAG;
    /**
     * Cached handle to the preferences file. It stays null until the first successful open and is
     * only assigned under the class lock in getSdkSharedPreference.
     */
    private static SharedPreferences sharedPreferences;
    private static int flowCounter;

    static {
        flowCounter = 1;
        // Must run before the decode call below, because decode reads encodedBytes, keyOffset,
        // tableOffset and decodeSeed, all of which this call assigns.
        initEncodedTables();
        // The platform calls feeding each decode argument here and elsewhere take constant inputs.
        // Together, the five arguments select which string decode produces.
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        Object[] out = new Object[1];
        decode(457258601 - TextUtils.indexOf("", "", 0), (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) - 8,
                (byte) Color.alpha(0), 1547932649 - (KeyEvent.getMaxKeyCode() >> 16),
                (short) (70 - (ViewConfiguration.getDoubleTapTimeout() >> 16)), out);
        // Interning means each later comparison or map lookup that uses this tag shares one String
        // instance.
        TAG = ((String) out[0]).intern();
        // Starting from null makes the first getSdkSharedPreference call with a non-null context
        // open the file.
        sharedPreferences = null;
        flowCounter = (flowState + 123) % 128;
    }

    // Decodes one obfuscated string from the encoded tables and stores it in out[0].
    private static void decode(int seed, int lengthKey, byte xorKey, int startIndex, short addKey, Object[] out) {
        // Any throwable from the reflective calls, checked or not, ends up in rethrow. That is why
        // decode declares no checked exceptions.
        try {
            // Holds index, position, current and previous for one decode run. It is shared with
            // the reflected G method, which sets the first character in current.
            DecodeState state = new DecodeState();
            StringBuilder builder = new StringBuilder();
            // Snapshot of keyOffset, taken before the reflective call and passed to it as the
            // second argument.
            int offset = keyOffset;
            int length;
            try {
                Object[] args = new Object[2];
                args[1] = offset;
                args[0] = lengthKey;
                // A shared map from DexPackLoader, keyed by int. Each reflected Method is resolved
                // once with loadClass and getMethod and then reused. The key used here is also
                // used for the second D lookup further down, so both sites share one cached entry.
                Map methodCache = com.lordatra.dexpack.DexPackLoader.methodCache;
                Object method = methodCache.get(-351976674);
                if (method == null) {
                    Class loaded = (Class) com.lordatra.dexpack.DexPackLoader.loadClass(View.resolveSizeAndState(0, 0, 0) + 32,
                            (char) (android.os.Process.myPid() >> 22), Color.red(0));
                    Class[] parameterTypes = new Class[2];
                    // The chained assignment sets both parameter types to int, matching the D(int,
                    // int) signature.
                    parameterTypes[1] = parameterTypes[0] = int.class;
                    method = loaded.getMethod("D", parameterTypes);
                    methodCache.put(-351976674, method);
                }
                // The reflected method is static, since it is invoked with a null receiver, and
                // its Integer result is unboxed. A return of -1 selects the table path below.
                length = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                // Method.invoke wraps failures from the target in InvocationTargetException.
                // Throwing the cause surfaces the original exception rather than the wrapper.
                // Errors with no cause, such as a missing method, are rethrown as they are.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int usesTable;
            // usesTable is 1 only on the -1 path. It also adds one to the start index computed
            // further down, so the two paths begin reading at different table slots.
            if (length == -1) {
                usesTable = 1;
            } else {
                usesTable = 0;
            }
            if (usesTable == 1) {
                byte[] bytes = encodedBytes;
                if (bytes != null) {
                    int count = bytes.length;
                    byte[] converted = new byte[count];
                    for (int j = 0; j < count; j++) {
                        byte raw = bytes[j];
                        byte value;
                        try {
                            Object[] args = {(int) raw};
                            Map methodCache = com.lordatra.dexpack.DexPackLoader.methodCache;
                            Object method = methodCache.get(-424393334);
                            if (method == null) {
                                int classKey = 32 - Gravity.getAbsoluteGravity(0, 0);
                                char classChar = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                float pointLength = PointF.length(0.0F, 0.0F);
                                method = ((Class) com.lordatra.dexpack.DexPackLoader.loadClass(classKey, classChar,
                                        pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)).getMethod("A", int.class);
                                methodCache.put(-424393334, method);
                            }
                            value = (Byte) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        converted[j] = value;
                    }
                    bytes = converted;
                }
                // When encodedBytes is present, the length comes from the byte table at an index
                // produced by D. Otherwise it comes from encodedShorts.
                if (bytes != null) {
                    byte[] table = encodedBytes;
                    int offsetValue = tableOffset;
                    int index;
                    try {
                        Object[] args = new Object[2];
                        args[1] = offsetValue;
                        args[0] = startIndex;
                        Map methodCache = com.lordatra.dexpack.DexPackLoader.methodCache;
                        Object method = methodCache.get(-351976674);
                        if (method == null) {
                            Class loaded = (Class) com.lordatra.dexpack.DexPackLoader.loadClass(TextUtils.getTrimmedLength("") + 32,
                                    (char) View.MeasureSpec.getMode(0), View.resolveSizeAndState(0, 0, 0));
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            method = loaded.getMethod("D", parameterTypes);
                            methodCache.put(-351976674, method);
                        }
                        index = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // XOR with the long constant widens the entry to long. The (int) then (byte)
                    // casts keep only its low 8 bits. Adding the low 32 bits of keyOffset XOR the
                    // constant and casting back to byte yields a length in -128..127.
                    length = (byte) ((byte) (int) (table[index] ^ 0x627b8aa4f9816ac1L)
                            + (int) (keyOffset ^ 0x627b8aa4f9816ac1L));
                } else {
                    // Same scheme on 16-bit entries: the index is startIndex plus the low bits of
                    // tableOffset XOR the constant, and the result is truncated to short.
                    length = (short) ((short) (int) (encodedShorts[startIndex
                            + (int) (tableOffset ^ 0x627b8aa4f9816ac1L)]
                            ^ 0x627b8aa4f9816ac1L) + (int) (keyOffset ^ 0x627b8aa4f9816ac1L));
                }
            }
            // A length of zero or less skips all character work, and out[0] receives an empty
            // string.
            if (length > 0) {
                decodeEntryState = (decodeLoopState + 53) % 128;
                // Points index at the last table slot this string uses. Example: with usesTable 0
                // and length 3, index is startIndex + 1 + the tableOffset term; the loop then
                // reads that slot and the one below it.
                state.index = startIndex + length - 2
                        + (int) (tableOffset ^ 0x627b8aa4f9816ac1L) + usesTable;
                int seedValue = decodeSeed;
                Object result;
                try {
                    Object[] args = new Object[4];
                    args[3] = builder;
                    // The caller's seed and the shared decodeSeed go in as separate ints. The
                    // builder is passed as an Object and comes back as the result.
                    args[2] = seedValue;
                    args[1] = seed;
                    args[0] = state;
                    Map methodCache = com.lordatra.dexpack.DexPackLoader.methodCache;
                    Object method = methodCache.get(-1760252735);
                    if (method == null) {
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        long cpuTime = android.os.Process.getElapsedCpuTime();
                        // Like D and A, G is looked up once under its own cache key and reused by
                        // every later decode call.
                        Class loaded = (Class) com.lordatra.dexpack.DexPackLoader.loadClass(31
                                - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                                (char) ((cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) - 1),
                                -1 - (byte) KeyEvent.getModifierMetaStateMask());
                        Class[] parameterTypes = new Class[4];
                        parameterTypes[0] = Object.class;
                        parameterTypes[2] = parameterTypes[1] = int.class;
                        parameterTypes[3] = Object.class;
                        method = loaded.getMethod("G", parameterTypes);
                        methodCache.put(-1760252735, method);
                    }
                    result = ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((StringBuilder) result).append(state.current);
                // Each following character is stored as a difference from the one before, so
                // previous must be updated after every append.
                state.previous = state.current;
                byte[] bytes = encodedBytes;
                if (bytes != null) {
                    int count = bytes.length;
                    byte[] converted = new byte[count];
                    for (int j = 0; j < count; j++) {
                        converted[j] = (byte) (int) (bytes[j] ^ 0x627b8aa4f9816ac1L);
                    }
                    bytes = converted;
                }
                int position;
                int fromBytes;
                // Whether encodedBytes is null picks the byte or the short table for the whole
                // loop. position starts at 1 because the reflected G call already supplied
                // character 0.
                if (bytes != null) {
                    position = 1;
                    fromBytes = 1;
                } else {
                    position = 1;
                    fromBytes = 0;
                }
                // Runs length - 1 times. Together with the first character, the builder ends up
                // holding exactly length characters.
                while (true) {
                    state.position = position;
                    if (state.position >= length) {
                        break;
                    }
                    decodeLoopState = (decodeEntryState + 7) % 128;
                    if (fromBytes != 0) {
                        // The post-decrement walks the table downward, one slot per character.
                        byte value = (byte) (int) (encodedBytes[state.index--] ^ 0x627b8aa4f9816ac1L);
                        // The entry plus addKey is truncated to a byte, XORed with xorKey, added
                        // to the previous character and wrapped to 16 bits by the char cast.
                        // Example: previous 65 ('A'), truncated sum 3, xorKey 1 gives 3 ^ 1 = 2,
                        // so the result is 67 ('C').
                        state.current = (char) (state.previous + ((byte) (value + addKey) ^ xorKey));
                    } else {
                        short value = (short) (int) (encodedShorts[state.index--] ^ 0x627b8aa4f9816ac1L);
                        // Same step on 16-bit entries, truncating the sum to short instead of
                        // byte.
                        state.current = (char) (state.previous + ((short) (value + addKey) ^ xorKey));
                    }
                    builder.append(state.current);
                    state.previous = state.current;
                    position = state.position + 1;
                }
            }
            // out[0] always receives a String, including the empty one when length was not
            // positive.
            out[0] = builder.toString();
        } catch (Throwable thrown) {
            // rethrow never returns normally. The throw keyword only lets the compiler see that
            // this path ends.
            throw rethrow(thrown);
        }
    }

    /**
     * Removes one key and commits synchronously. It does nothing when the preferences cannot be
     * opened, and skips the commit when the key is absent.
     */
    public static synchronized void clear(String key) {
        SharedPreferences sdkSharedPreference = getSdkSharedPreference();
        if (sdkSharedPreference != null) {
            flowCounter = (flowState + 105) % 128;
            SharedPreferences.Editor editor = sdkSharedPreference.edit();
            // Checking contains first avoids writing the file when there is nothing to remove.
            if (sdkSharedPreference.contains(key)) {
                editor.remove(key);
                editor.commit();
            }
        }
        flowCounter = (flowState + 3) % 128;
    }

    /**
     * Removes a batch of keys through one editor and writes once. keys must be non-null, and an
     * empty list returns without opening the preferences.
     */
    public static synchronized void clearAll(List<String> keys) {
        flowState = (flowCounter + 39) % 128;
        if (!keys.isEmpty()) {
            int step = flowCounter + 47;
            flowState = step % 128;
            SharedPreferences sdkSharedPreference = getSdkSharedPreference();
            if (sdkSharedPreference != null) {
                SharedPreferences.Editor editor = sdkSharedPreference.edit();
                Iterator<String> iterator = keys.iterator();
                while (iterator.hasNext()) {
                    int loopStep = flowCounter + 121;
                    flowState = loopStep % 128;
                    {
                        String key = iterator.next();
                        // Keys that are not present are skipped, so duplicates in the list cause
                        // no extra work after the first removal.
                        if (sdkSharedPreference.contains(key)) {
                            editor.remove(key);
                            android.os.Process.getGidForName("");
                            ViewConfiguration.getFadingEdgeLength();
                            View.MeasureSpec.getSize(0);
                            TextUtils.indexOf("", '0', 0);
                            ViewConfiguration.getScrollDefaultDelay();
                            TextUtils.getTrimmedLength("");
                            SystemClock.elapsedRealtimeNanos();
                            ViewConfiguration.getKeyRepeatTimeout();
                            TextUtils.indexOf("", "");
                            ViewConfiguration.getScrollBarFadeDuration();
                            ViewConfiguration.getDoubleTapTimeout();
                            TextUtils.getOffsetAfter("", 0);
                            View.getDefaultSize(0, 0);
                            View.getDefaultSize(0, 0);
                            ExpandableListView.getPackedPositionGroup(0L);
                        }
                        continue;
                    }
                }
                // A single commit applies all queued removals together. It runs even when none of
                // the keys matched.
                editor.commit();
            }
        }
        flowCounter = (flowState + 95) % 128;
    }

    /**
     * Returns false, not an exception, when the preferences cannot be opened, so a caller cannot
     * tell a missing key from an unavailable file.
     */
    public static boolean contains(String key) {
        flowCounter = (flowState + 119) % 128;
        SharedPreferences sdkSharedPreference = getSdkSharedPreference();
        boolean contains;
        if (sdkSharedPreference != null) {
            contains = sdkSharedPreference.contains(key);
            flowState = (flowCounter + 41) % 128;
        } else {
            contains = false;
        }
        return contains;
    }

    /**
     * Returns defaultValue both when the preferences are unavailable and when the read throws.
     * Only the throwing case is logged.
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences sdkSharedPreference = getSdkSharedPreference();
        if (sdkSharedPreference != null) {
            int step = flowState + 73;
            flowCounter = step % 128;
            Exception error;
            try {
                // SharedPreferences throws ClassCastException when the key holds a non-boolean
                // value. That failure lands in the catch below.
                defaultValue = sdkSharedPreference.getBoolean(key, defaultValue);
                flowState = (flowCounter + 25) % 128;
                return defaultValue;
            } catch (Exception e) {
                error = e;
            }
            long nanos = SystemClock.elapsedRealtimeNanos();
            long nanosAgain = SystemClock.elapsedRealtimeNanos();
            Object[] tagOut = new Object[1];
            // The tag for the error report is decoded fresh on each failure rather than read from
            // TAG.
            decode((nanos < 0L ? -1 : nanos == 0L ? 0 : 1) + 457258600,
                    -7 - (nanosAgain < 0L ? -1 : nanosAgain == 0L ? 0 : 1),
                    (byte) (ViewConfiguration.getWindowTouchSlop() >> 8),
                    1547932650 + TextUtils.indexOf("", '0', 0, 0),
                    (short) (70 - (ViewConfiguration.getEdgeSlop() >> 16)), tagOut);
            String tag = ((String) tagOut[0]).intern();
            StringBuilder builder = new StringBuilder();
            Object[] prefixOut = new Object[1];
            decode(457258578 - ExpandableListView.getPackedPositionChild(0L), -15 - View.resolveSize(0, 0),
                    (byte) TextUtils.indexOf("", "", 0, 0), 1547932756 - Color.red(0),
                    (short) (View.resolveSize(0, 0) - 117), prefixOut);
            // The message is the decoded prefix followed by the raw key, so the failing key
            // appears in the report.
            StringBuilder message = builder.append(((String) prefixOut[0]).intern()).append(key);
            Object[] suffixOut = new Object[1];
            decode(457258542 - (android.os.Process.myPid() >> 22),
                    -26 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                    (byte) ExpandableListView.getPackedPositionType(0L),
                    1547932767 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                    (short) (TextUtils.indexOf("", "") + 54), suffixOut);
            // HashUtils.logException receives the decoded suffix text, the message builder, the
            // caught exception and the tag, in that order.
            HashUtils.logException((String) suffixOut[0], message, error, tag);
            // defaultValue still holds the caller's value here, because the assignment inside the
            // try did not complete.
            return defaultValue;
        }
        flowState = (flowCounter + 25) % 128;
        return defaultValue;
    }

    /**
     * Same contract as getBoolean: the default is returned when the preferences are unavailable or
     * the stored value is not an int, and only the second case is logged.
     */
    public static int getInt(String key, int defaultValue) {
        flowCounter = (flowState + 87) % 128;
        SharedPreferences sdkSharedPreference = getSdkSharedPreference();
        if (sdkSharedPreference != null) {
            int step = flowState + 73;
            flowCounter = step % 128;
            Exception error;
            try {
                // Both branches perform the same read, so the parity of step does not change what
                // is returned.
                if (step % 2 != 0) {
                    defaultValue = sdkSharedPreference.getInt(key, defaultValue);
                    flowState = (flowCounter + 79) % 128;
                    return defaultValue;
                }
                defaultValue = sdkSharedPreference.getInt(key, defaultValue);
                flowState = (flowCounter + 79) % 128;
                return defaultValue;
            } catch (Exception e) {
                error = e;
            }
            long threadTime = SystemClock.currentThreadTimeMillis();
            long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            Object[] tagOut = new Object[1];
            decode((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 457258600,
                    -9 - (byte) KeyEvent.getModifierMetaStateMask(),
                    (byte) TextUtils.getCapsMode("", 0, 0),
                    (android.os.Process.myTid() >> 22) + 1547932649,
                    (short) (71 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1)), tagOut);
            String tag = ((String) tagOut[0]).intern();
            StringBuilder builder = new StringBuilder();
            Object[] prefixOut = new Object[1];
            decode(457258579 - (ViewConfiguration.getEdgeSlop() >> 16), Color.red(0) - 15,
                    (byte) (AndroidCharacter.getMirror('0') - 48), Drawable.resolveOpacity(0, 0) + 1547932756,
                    (short) (-118 - ExpandableListView.getPackedPositionChild(0L)), prefixOut);
            StringBuilder message = builder.append(((String) prefixOut[0]).intern()).append(key);
            float maxVolume = AudioTrack.getMaxVolume();
            Object[] suffixOut = new Object[1];
            decode(457258542 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                    -25 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                    (byte) View.combineMeasuredStates(0, 0), 1547932767 - View.resolveSize(0, 0),
                    (short) (ExpandableListView.getPackedPositionType(0L) + 54), suffixOut);
            // The exception captured in the catch goes to the logger along with the message naming
            // the key.
            HashUtils.logException((String) suffixOut[0], message, error, tag);
            return defaultValue;
        }
        return defaultValue;
    }

    /**
     * error stays null when the preferences are unavailable, so that case returns the default
     * without logging, as in getString.
     */
    public static long getLong(String key, long defaultValue) {
        int step = flowCounter + 59;
        flowState = step % 128;
        Exception error = null;
        {
            SharedPreferences sdkSharedPreference = getSdkSharedPreference();
            if (sdkSharedPreference != null) {
                flowCounter = (flowState + 123) % 128;
                try {
                    // On a type mismatch the assignment does not happen, so the default survives
                    // into the logging path below.
                    defaultValue = sdkSharedPreference.getLong(key, defaultValue);
                } catch (Exception e) {
                    error = e;
                }
            }
            // Only a caught exception continues to the logging code. Both the success path and the
            // unavailable path return here.
            if (error == null) {
                flowState = (flowCounter + 101) % 128;
                return defaultValue;
            }
        }
        Object[] tagOut = new Object[1];
        decode(457258601 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                -8 - (ViewConfiguration.getLongPressTimeout() >> 16),
                (byte) TextUtils.indexOf("", "", 0), 1547932649 + TextUtils.getCapsMode("", 0, 0),
                (short) (70 - (android.os.Process.myTid() >> 22)), tagOut);
        String tag = ((String) tagOut[0]).intern();
        StringBuilder builder = new StringBuilder();
        Object[] prefixOut = new Object[1];
        decode(457258579 - Color.alpha(0), (ViewConfiguration.getLongPressTimeout() >> 16) - 15,
                (byte) View.MeasureSpec.getMode(0), 1547932756 - TextUtils.getOffsetBefore("", 0),
                (short) (TextUtils.indexOf("", '0', 0, 0) - 116), prefixOut);
        StringBuilder message = builder.append(((String) prefixOut[0]).intern()).append(key);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        float length = PointF.length(0.0F, 0.0F);
        Object[] suffixOut = new Object[1];
        decode(457258542 - (ViewConfiguration.getWindowTouchSlop() >> 8), Color.alpha(0) - 26,
                (byte) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 1547932766,
                (short) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 54), suffixOut);
        HashUtils.logException((String) suffixOut[0], message, error, tag);
        return defaultValue;
    }

    /**
     * The single way every other method reaches the file. It opens it at most once per successful
     * attempt, under the class lock, and returns null whenever the SDK context is null.
     */
    public static SharedPreferences getSdkSharedPreference() {
        synchronized (PreferenceUtil.class) {
            flowState = (flowCounter + 105) % 128;
            // A null context returns null and caches nothing, so a later call made after the
            // context is set can still open the file.
            Context ctx = SmiSdkInterface.getInstance().getCtx();
            if (ctx != null) {
                // Once cached, later calls skip decoding and opening. If opening throws, the field
                // stays null and the next call tries again.
                if (sharedPreferences == null) {
                    try {
                        Object[] nameOut = new Object[1];
                        decode(KeyEvent.getDeadChar(0, 0) + 457258625, 1 - View.combineMeasuredStates(0, 0),
                                (byte) Color.red(0), (ViewConfiguration.getPressedStateDuration() >> 16) + 1547932622,
                                (short) (-9 - android.os.Process.getGidForName("")), nameOut);
                        // Mode 0 is Context.MODE_PRIVATE. The file name comes from decode and is
                        // interned.
                        sharedPreferences = ctx.getSharedPreferences(((String) nameOut[0]).intern(), 0);
                    } catch (Exception e) {
                        float length = PointF.length(0.0F, 0.0F);
                        Object[] tagOut = new Object[1];
                        decode((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 457258601,
                                (byte) KeyEvent.getModifierMetaStateMask() - 7,
                                (byte) TextUtils.getTrimmedLength(""), 1547932649 - Color.blue(0),
                                (short) (ExpandableListView.getPackedPositionType(0L) + 70), tagOut);
                        String tag = ((String) tagOut[0]).intern();
                        float complexToFloat = TypedValue.complexToFloat(0);
                        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Object[] messageOut = new Object[1];
                        decode((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 457258579,
                                7 - View.MeasureSpec.getSize(0),
                                (byte) (TextUtils.lastIndexOf("", '0', 0) + 1),
                                1547932668 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1),
                                (short) (126 - TextUtils.lastIndexOf("", '0', 0)), messageOut);
                        // The exception is logged with its stack trace. Control then falls through
                        // to return sharedPreferences, which is still null.
                        Log.e(tag, ((String) messageOut[0]).intern(), e);
                    }
                }
                return sharedPreferences;
            }
            flowState = (flowCounter + 93) % 128;
            flowCounter = (flowState + 91) % 128;
        }
        return null;
    }

    /**
     * Returns defaultValue when the preferences are unavailable (without logging) or when the
     * stored value is not a String (with logging).
     */
    public static String getString(String key, String defaultValue) {
        int step = flowCounter + 105;
        flowState = step % 128;
        String value;
        Exception error = null;
        {
            SharedPreferences sdkSharedPreference = getSdkSharedPreference();
            if (sdkSharedPreference != null) {
                // Pre-setting value to the default means a throwing read leaves the caller's
                // default to return after logging.
                value = defaultValue;
                try {
                    value = sdkSharedPreference.getString(key, defaultValue);
                } catch (Exception e) {
                    error = e;
                }
                if (error == null) {
                    flowState = (flowCounter + 7) % 128;
                    flowCounter = (flowState + 85) % 128;
                    return value;
                }
            } else {
                value = defaultValue;
                flowCounter = (flowState + 85) % 128;
                return value;
            }
        }
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        Object[] tagOut = new Object[1];
        decode(457258601 - (ViewConfiguration.getPressedStateDuration() >> 16),
                -8 - TextUtils.indexOf("", "", 0, 0), (byte) View.getDefaultSize(0, 0),
                (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 1547932649,
                (short) (70 - (ViewConfiguration.getKeyRepeatDelay() >> 16)), tagOut);
        String tag = ((String) tagOut[0]).intern();
        StringBuilder builder = new StringBuilder();
        long nanos = SystemClock.elapsedRealtimeNanos();
        long nanosAgain = SystemClock.elapsedRealtimeNanos();
        Object[] prefixOut = new Object[1];
        decode(457258579 - (android.os.Process.myPid() >> 22), -15 - TextUtils.indexOf("", "", 0, 0),
                (byte) View.MeasureSpec.makeMeasureSpec(0, 0),
                (nanos < 0L ? -1 : nanos == 0L ? 0 : 1) + 1547932755,
                (short) (-116 - (nanosAgain < 0L ? -1 : nanosAgain == 0L ? 0 : 1)), prefixOut);
        StringBuilder message = builder.append(((String) prefixOut[0]).intern()).append(key);
        long uptimeMillis = SystemClock.uptimeMillis();
        Object[] suffixOut = new Object[1];
        decode(Color.argb(0, 0, 0, 0) + 457258542, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 27,
                (byte) (MotionEvent.axisFromString("") + 1), View.getDefaultSize(0, 0) + 1547932767,
                (short) (TextUtils.indexOf("", "", 0, 0) + 54), suffixOut);
        HashUtils.logException((String) suffixOut[0], message, error, tag);
        flowCounter = (flowState + 85) % 128;
        return value;
    }

    /**
     * On failure, the caller's defaultValues set is returned unchanged. Otherwise the set comes
     * straight from SharedPreferences.getStringSet.
     */
    public static Set<String> getStringSet(String key, Set<String> defaultValues) {
        SharedPreferences sdkSharedPreference = getSdkSharedPreference();
        Set<String> values;
        if (sdkSharedPreference != null) {
            flowCounter = (flowState + 31) % 128;
            // Seeding values with the default keeps it in place if getStringSet throws before
            // assigning.
            values = defaultValues;
            try {
                values = sdkSharedPreference.getStringSet(key, defaultValues);
            } catch (Exception e) {
                Object[] tagOut = new Object[1];
                decode(457258601 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                        -8 - (android.os.Process.myPid() >> 22), (byte) Drawable.resolveOpacity(0, 0),
                        View.resolveSizeAndState(0, 0, 0) + 1547932649,
                        (short) (TextUtils.getCapsMode("", 0, 0) + 70), tagOut);
                String tag = ((String) tagOut[0]).intern();
                StringBuilder builder = new StringBuilder();
                long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                Object[] prefixOut = new Object[1];
                decode((ViewConfiguration.getScrollBarSize() >> 8) + 457258579, -16777231 - Color.rgb(0, 0, 0),
                        (byte) TextUtils.getCapsMode("", 0, 0), TextUtils.lastIndexOf("", '0', 0, 0) + 1547932757,
                        (short) ((packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1) - 117), prefixOut);
                StringBuilder message = builder.append(((String) prefixOut[0]).intern()).append(key);
                float length = PointF.length(0.0F, 0.0F);
                Object[] suffixOut = new Object[1];
                decode(457258542 - Color.green(0), -26 - View.MeasureSpec.getSize(0),
                        (byte) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                        1547932767 - (android.os.Process.myTid() >> 22),
                        (short) (TextUtils.getCapsMode("", 0, 0) + 54), suffixOut);
                // After logging, execution leaves the catch and returns the default that values
                // already holds.
                HashUtils.logException((String) suffixOut[0], message, e, tag);
            }
        } else {
            values = defaultValues;
        }
        int step = flowState + 35;
        flowCounter = step % 128;
        return values;
    }

    /**
     * Writes one boolean synchronously. When the preferences are unavailable it logs a decoded
     * error and returns without writing.
     */
    public static synchronized void saveBoolean(String key, boolean value) {
        flowCounter = (flowState + 37) % 128;
        SharedPreferences sdkSharedPreference = getSdkSharedPreference();
        if (sdkSharedPreference == null) {
            flowCounter = (flowState + 97) % 128;
            Object[] tagOut = new Object[1];
            decode((byte) KeyEvent.getModifierMetaStateMask() + 457258602,
                    -8 - (ViewConfiguration.getLongPressTimeout() >> 16),
                    (byte) (TextUtils.indexOf("", '0') + 1), 1547932650 + TextUtils.lastIndexOf("", '0'),
                    (short) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 70), tagOut);
            String tag = ((String) tagOut[0]).intern();
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            Object[] messageOut = new Object[1];
            decode(457258577 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                    29 - TextUtils.lastIndexOf("", '0', 0, 0),
                    (byte) (ViewConfiguration.getPressedStateDuration() >> 16), View.resolveSize(0, 0) + 1547932700,
                    (short) (KeyEvent.getDeadChar(0, 0) - 106), messageOut);
            Log.e(tag, ((String) messageOut[0]).intern());
            int step = flowCounter + 99;
            flowState = step % 128;
            return;
        }
        SharedPreferences.Editor editor = sdkSharedPreference.edit();
        editor.putBoolean(key, value);
        // commit writes to disk on the calling thread. Its boolean result is ignored, so a failed
        // write is not reported.
        editor.commit();
        flowState = (flowCounter + 67) % 128;
    }

    /**
     * Writes every entry through one editor and one commit. An empty map returns before the
     * preferences are even opened.
     */
    public static synchronized void saveBooleans(Map<String, Boolean> map) {
        flowState = (flowCounter + 35) % 128;
        if (!map.isEmpty()) {
            SharedPreferences sdkSharedPreference = getSdkSharedPreference();
            if (sdkSharedPreference == null) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                float maxVolume = AudioTrack.getMaxVolume();
                Object[] tagOut = new Object[1];
                decode((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 457258600,
                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 9,
                        (byte) KeyEvent.keyCodeFromString(""), 1547932649 + KeyEvent.normalizeMetaState(0),
                        (short) (TextUtils.getOffsetBefore("", 0) + 70), tagOut);
                String tag = ((String) tagOut[0]).intern();
                Object[] messageOut = new Object[1];
                decode(TextUtils.indexOf("", '0', 0, 0) + 457258578, TextUtils.indexOf("", "", 0) + 30,
                        (byte) (ViewConfiguration.getLongPressTimeout() >> 16),
                        1547932700 - (ViewConfiguration.getScrollBarSize() >> 8),
                        (short) (-106 - KeyEvent.getDeadChar(0, 0)), messageOut);
                Log.e(tag, ((String) messageOut[0]).intern());
                return;
            }
            SharedPreferences.Editor editor = sdkSharedPreference.edit();
            Iterator<String> iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                flowState = (flowCounter + 7) % 128;
                String key = iterator.next();
                // Unboxing a null map value throws NullPointerException before commit, so none of
                // the batch's entries are written.
                editor.putBoolean(key, map.get(key).booleanValue());
            }
            // One commit covers the whole map, so readers see either all the new values or none of
            // them from this batch.
            editor.commit();
        }
    }

    /**
     * Writes one int with a synchronous commit, or logs a decoded error when the preferences are
     * unavailable.
     */
    public static synchronized void saveInt(String key, int value) {
        int step = flowState + 19;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            SharedPreferences sdkSharedPreference = getSdkSharedPreference();
            if (sdkSharedPreference == null) {
                float minVolume = AudioTrack.getMinVolume();
                float scrollFriction = ViewConfiguration.getScrollFriction();
                float complexToFloat = TypedValue.complexToFloat(0);
                Object[] tagOut = new Object[1];
                decode(457258601 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                        -7 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                        (byte) TextUtils.getOffsetAfter("", 0),
                        1547932648 - ExpandableListView.getPackedPositionChild(0L),
                        (short) (70 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)), tagOut);
                String tag = ((String) tagOut[0]).intern();
                Object[] messageOut = new Object[1];
                decode(457258577 - Gravity.getAbsoluteGravity(0, 0),
                        29 - ExpandableListView.getPackedPositionChild(0L),
                        (byte) (ViewConfiguration.getJumpTapTimeout() >> 16),
                        TextUtils.indexOf("", '0', 0, 0) + 1547932701,
                        (short) (-106 - TextUtils.indexOf("", "")), messageOut);
                // The log call carries no exception, because the failure here is a missing
                // preferences handle rather than a thrown error.
                Log.e(tag, ((String) messageOut[0]).intern());
                int exitStep = flowState + 1;
                flowCounter = exitStep % 128;
                if (exitStep % 2 == 0) {
                    return;
                }
                return;
            }
            SharedPreferences.Editor editor = sdkSharedPreference.edit();
            editor.putInt(key, value);
            editor.commit();
            return;
        }
        getSdkSharedPreference();
    }

    /**
     * Batch int write. An empty map does nothing, unavailable preferences are logged, and a null
     * value throws before commit, writing nothing.
     */
    public static synchronized void saveInts(Map<String, Integer> map) {
        if (!map.isEmpty()) {
            SharedPreferences sdkSharedPreference = getSdkSharedPreference();
            if (sdkSharedPreference == null) {
                flowCounter = (flowState + 77) % 128;
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Object[] tagOut = new Object[1];
                decode(457258601 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                        -8 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                        (byte) ExpandableListView.getPackedPositionGroup(0L),
                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1547932649,
                        (short) (69 - TextUtils.indexOf("", '0')), tagOut);
                String tag = ((String) tagOut[0]).intern();
                float length = PointF.length(0.0F, 0.0F);
                Object[] messageOut = new Object[1];
                decode(TextUtils.getCapsMode("", 0, 0) + 457258577, 30 - (ViewConfiguration.getTouchSlop() >> 8),
                        (byte) ExpandableListView.getPackedPositionType(0L),
                        (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 1547932700,
                        (short) (View.MeasureSpec.getMode(0) - 106), messageOut);
                Log.e(tag, ((String) messageOut[0]).intern());
                return;
            }
            SharedPreferences.Editor editor = sdkSharedPreference.edit();
            Iterator<String> iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                flowState = (flowCounter + 123) % 128;
                String key = iterator.next();
                // intValue on a null entry throws, which aborts the loop before commit.
                editor.putInt(key, map.get(key).intValue());
            }
            editor.commit();
        }
    }

    /**
     * Writes one long synchronously, or logs a decoded error and returns when the preferences are
     * unavailable.
     */
    public static synchronized void saveLong(String key, long value) {
        SharedPreferences sdkSharedPreference = getSdkSharedPreference();
        if (sdkSharedPreference == null) {
            flowCounter = (flowState + 27) % 128;
            Object[] tagOut = new Object[1];
            decode((ViewConfiguration.getLongPressTimeout() >> 16) + 457258601,
                    ExpandableListView.getPackedPositionType(0L) - 8, (byte) Color.argb(0, 0, 0, 0),
                    1547932649 - ExpandableListView.getPackedPositionGroup(0L),
                    (short) (70 - View.resolveSizeAndState(0, 0, 0)), tagOut);
            String tag = ((String) tagOut[0]).intern();
            float length = PointF.length(0.0F, 0.0F);
            float complexToFloat = TypedValue.complexToFloat(0);
            Object[] messageOut = new Object[1];
            decode(457258577 - (ViewConfiguration.getTapTimeout() >> 16),
                    30 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                    (byte) TextUtils.getTrimmedLength(""),
                    (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 1547932700,
                    (short) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) - 106), messageOut);
            Log.e(tag, ((String) messageOut[0]).intern());
            return;
        }
        SharedPreferences.Editor editor = sdkSharedPreference.edit();
        editor.putLong(key, value);
        editor.commit();
        int step = flowState + 3;
        flowCounter = step % 128;
    }

    /**
     * Batch long write with the same rules as saveInts. The parity branch below computes the same
     * emptiness test either way.
     */
    public static synchronized void saveLongs(Map<String, Long> map) {
        int step = flowCounter + 41;
        flowState = step % 128;
        boolean empty;
        if (step % 2 != 0) {
            empty = map.isEmpty();
        } else {
            empty = map.isEmpty();
        }
        if (!empty) {
            SharedPreferences sdkSharedPreference = getSdkSharedPreference();
            if (sdkSharedPreference == null) {
                flowCounter = (flowState + 37) % 128;
                long threadTime = SystemClock.currentThreadTimeMillis();
                long threadTimeAgain = SystemClock.currentThreadTimeMillis();
                Object[] tagOut = new Object[1];
                decode(457258601 - TextUtils.getCapsMode("", 0, 0),
                        -7 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                        (byte) View.MeasureSpec.getSize(0),
                        (threadTimeAgain < -1L ? -1 : threadTimeAgain == -1L ? 0 : 1) + 1547932648,
                        (short) (70 - (ViewConfiguration.getScrollDefaultDelay() >> 16)), tagOut);
                String tag = ((String) tagOut[0]).intern();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Object[] messageOut = new Object[1];
                decode(457258578 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 30,
                        (byte) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                        1547932700 - ExpandableListView.getPackedPositionGroup(0L),
                        (short) (-106 - Gravity.getAbsoluteGravity(0, 0)), messageOut);
                Log.e(tag, ((String) messageOut[0]).intern());
                return;
            }
            SharedPreferences.Editor editor = sdkSharedPreference.edit();
            Iterator<String> iterator = map.keySet().iterator();
            // The iteration order is that of the map's key set. Because everything is committed
            // together, that order does not affect the stored result.
            flowState = (flowCounter + 7) % 128;
            while (iterator.hasNext()) {
                flowState = (flowCounter + 63) % 128;
                String key = iterator.next();
                // A null value throws on longValue before commit, leaving the file unchanged.
                editor.putLong(key, map.get(key).longValue());
            }
            editor.commit();
        }
        int exitStep = flowCounter + 53;
        flowState = exitStep % 128;
    }

    /**
     * Writes one String synchronously. Both parity branches do the same thing, and only a null
     * handle reaches the logging code at the end.
     */
    public static synchronized void saveString(String key, String value) {
        int step = flowCounter + 117;
        flowState = step % 128;
        SharedPreferences sdkSharedPreference;
        SharedPreferences.Editor editor;
        if (step % 2 != 0) {
            sdkSharedPreference = getSdkSharedPreference();
            if (sdkSharedPreference != null) {
                editor = sdkSharedPreference.edit();
                editor.putString(key, value);
                editor.commit();
                return;
            }
        } else {
            sdkSharedPreference = getSdkSharedPreference();
            if (sdkSharedPreference != null) {
                editor = sdkSharedPreference.edit();
                editor.putString(key, value);
                editor.commit();
                return;
            }
        }
        // Reached only when getSdkSharedPreference returned null on either branch.
        flowCounter = (flowState + 59) % 128;
        Object[] tagOut = new Object[1];
        decode((ViewConfiguration.getKeyRepeatDelay() >> 16) + 457258601, -8 - TextUtils.getCapsMode("", 0, 0),
                (byte) (-1 - android.os.Process.getGidForName("")), Drawable.resolveOpacity(0, 0) + 1547932649,
                (short) (Color.rgb(0, 0, 0) + 16777286), tagOut);
        String tag = ((String) tagOut[0]).intern();
        Object[] messageOut = new Object[1];
        decode(457258577 - Color.alpha(0), MotionEvent.axisFromString("") + 31,
                (byte) (ViewConfiguration.getTouchSlop() >> 8),
                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1547932700,
                (short) (ExpandableListView.getPackedPositionType(0L) - 106), messageOut);
        Log.e(tag, ((String) messageOut[0]).intern());
    }

    /**
     * Unlike the other savers, this method holds no class lock; only the lazy open inside
     * getSdkSharedPreference is locked. values is handed to putStringSet as it is.
     */
    public static void saveStringSet(String key, Set values) {
        int step = flowState + 71;
        flowCounter = step % 128;
        SharedPreferences sdkSharedPreference;
        // Both branches make the same call, so step's parity does not change which handle is used.
        if (step % 2 == 0) {
            sdkSharedPreference = getSdkSharedPreference();
        } else {
            sdkSharedPreference = getSdkSharedPreference();
        }
        if (sdkSharedPreference == null) {
            Object[] tagOut = new Object[1];
            decode(457258601 - View.MeasureSpec.getSize(0), TextUtils.indexOf("", '0') - 7,
                    (byte) (ViewConfiguration.getScrollDefaultDelay() >> 16), 1547932649 - Color.green(0),
                    (short) (70 - Color.red(0)), tagOut);
            String tag = ((String) tagOut[0]).intern();
            Object[] messageOut = new Object[1];
            decode(457258576 - TextUtils.indexOf("", '0', 0, 0), 30 - (ViewConfiguration.getEdgeSlop() >> 16),
                    (byte) KeyEvent.getDeadChar(0, 0), 1547932699 - TextUtils.lastIndexOf("", '0', 0, 0),
                    (short) (-106 - (KeyEvent.getMaxKeyCode() >> 16)), messageOut);
            Log.e(tag, ((String) messageOut[0]).intern());
            return;
        }
        SharedPreferences.Editor editor = sdkSharedPreference.edit();
        // The raw Set type is passed straight through, so the element types are not checked here.
        editor.putStringSet(key, values);
        editor.commit();
        flowCounter = (flowState + 63) % 128;
    }

    /**
     * Batch String write through one editor and one commit. Unlike the other batch savers, null
     * map values are passed straight to putString instead of being unboxed.
     */
    public static synchronized void saveStrings(Map<String, String> map) {
        if (!map.isEmpty()) {
            SharedPreferences sdkSharedPreference = getSdkSharedPreference();
            if (sdkSharedPreference == null) {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                Object[] tagOut = new Object[1];
                decode((byte) KeyEvent.getModifierMetaStateMask() + 457258602, -8 - TextUtils.getCapsMode("", 0, 0),
                        (byte) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                        1547932649 + (KeyEvent.getMaxKeyCode() >> 16),
                        (short) (70 - (ViewConfiguration.getLongPressTimeout() >> 16)), tagOut);
                String tag = ((String) tagOut[0]).intern();
                Object[] messageOut = new Object[1];
                decode(457258577 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                        (android.os.Process.myTid() >> 22) + 30,
                        (byte) (ViewConfiguration.getPressedStateDuration() >> 16),
                        1547932700 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                        (short) (-107 - MotionEvent.axisFromString("")), messageOut);
                Log.e(tag, ((String) messageOut[0]).intern());
                int exitStep = flowCounter + 121;
                flowState = exitStep % 128;
                return;
            }
            SharedPreferences.Editor editor = sdkSharedPreference.edit();
            Iterator<String> iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                int step = flowState + 89;
                flowCounter = step % 128;
                String key = iterator.next();
                // A second map lookup per key fetches the value. Iterating entrySet would avoid it
                // but would not change the stored result.
                editor.putString(key, map.get(key));
                flowCounter = (flowState + 35) % 128;
            }
            editor.commit();
        }
    }

    /**
     * Assigns the four static values decode depends on. The static initializer calls it before its
     * first decode, and calling it again reassigns the same contents.
     */
    public static void initEncodedTables() {
        tableOffset = 1513948915;
        decodeSeed = 490709811;
        // Each string is read from this table backwards, starting at an index derived from the
        // decode arguments and tableOffset.
        encodedBytes = new byte[]{-56, 58, -53, -40, 47, -50, -44, 54, -50, -43, 57, -45, -52, -52, 58, -46, -58, 58, -54,
                -52, -47, 61, -50, 56, -45, -59, -61, 124, 110, 24, 107, 125, 110, 2, 108, 6, 120, 122, 108, 29, 108,
                111, 119, 2, 2, -90, -105, 66, -73, 75, -75, 79, 65, 67, -75, 66, 16, -5, -69, 71, -73, 85, -68, -75,
                81, 5, -14, 71, 11, -14, 65, 70, -73, 68, 77, 66, -83, 117, -85, -85, -39, -71, -101, -78, -76, -108, 1,
                -28, -90, -97, 127, -30, -94, -82, -100, -66, -103, 124, -41, -88, -79, -80, -97, -76, -99, 0, -30, -94,
                -82, -92, -89, -90, -86, -72, -100, 125, -38, -89, 124, -33, -85, -96, -80, 121, -42, -75, 114, -41,
                -89, -68, -102, -79, -88, 87, -102, 78, -26, -75, -70, -85, -72, 65, -74, -95, 105, 21, -55, 47, 102,
                38, 50, 32, 54, 55, -64, 19, -57, -49, -54, -58, -115, 125, -58, -57, -44, -114, -63, -63, -63, -63,
                -63, -63, -63, -63};
        // Assigned last. decode reads it for the D argument and for the length arithmetic on the
        // table path.
        keyOffset = -108959014;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, this cast is unchecked at runtime, so checked exceptions escape
        // without being declared. The RuntimeException return type lets callers write throw
        // rethrow(...) to end a path.
        throw (T) thrown;
    }
}
