/*
 * Schedules and carries out periodic uploads of user behaviour analytics. The constructor restores
 * the next send time, the last-sent stamp and the saved-data flag from preferences, then arms an
 * ELAPSED_REALTIME alarm that broadcasts the intent from getBaAnalyticsSendIntent. When the time
 * has come, send posts the AnalyticsManager payload to the events URL and either clears it or
 * keeps it in preferences so that sendOldAnalytics can retry it. Preference keys, the intent
 * action, log tags and messages are built at run time by two string decoders that read static
 * tables set in initState and call methods cached in ReflectCache. Static counters flowCounter and
 * flowState are advanced modulo 128 in most methods, and their parity picks between branches.
 */
package com.lordatra.smi.banalytics;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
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

import com.lordatra.dexpack.ByteDecodeState;
import com.lordatra.dexpack.CharDecodeState;
import com.lordatra.dexpack.ReflectCache;
import com.lordatra.smi.SmiSdkInterface;
import com.lordatra.smi.auth.SmiAuthorization;
import com.lordatra.smi.discovery.DiscoveryService;
import com.lordatra.smi.discovery.Mgmt;
import com.lordatra.smi.transport.HttpJson;
import com.lordatra.smi.transport.SignallingServices;
import com.lordatra.smi.util.PreferenceUtil;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.util.Map;

/**
 * Holds one instance's send schedule and saved-data flag; the decoder tables and branch counters
 * are static and shared by all instances.
 */
public class SmiBehaviourAnalyticsSender {

    // Counters driving the branches of the string decoders
    private static int decodeTurn;
    /**
     * Changed only by the two decoders, always kept in 0..127 by the modulo 128 updates.
     */
    private static int decodeStep = 1;
    /**
     * Table read by decodeCharsWithKey; each entry is first passed through a reflected char method
     * before it is indexed.
     */
    private static char[] charTable;
    /**
     * Passed to a reflected method in decodeCharsWithKey to get the shift subtracted from or added
     * to each output char.
     */
    private static int charSalt;
    private static int seedSalt;
    /**
     * Source for decodeString when non-null; its entries are unmasked by XOR with a fixed long
     * before use. encodedShorts serves the same role when this is null.
     */
    private static byte[] encodedBytes;
    // Counters driving the control-flow branches of the sender
    private static int flowCounter = 1;
    /**
     * Added to charsKey, after unmasking, to find where decodeString starts reading.
     */
    private static int byteOffset;
    /**
     * When false, decodeCharsWithKey reads its indices from the int array argument instead of the
     * char key string.
     */
    private static boolean useCharInput;
    private static int lengthSalt;
    /**
     * When true, decodeCharsWithKey takes its indices from the bytes of the auxKey string before
     * any other input is tried.
     */
    private static boolean useByteInput;
    /**
     * Fallback table for decodeString, used whenever encodedBytes is null.
     */
    private static short[] encodedShorts;
    //Intents
    public static final String SMI_INTENT_ACTION_SEND_B_ANALYTICS;
    //Shared preferences names
    public static final String PREF_BAHEVIOUR_ANALYTICS_TIME_STAMP;
    public static final String PREF_BAHEVIOUR_ANALYTICS_OLD_DATA;
    public static final String PREF_BAHEVIOUR_ANALYTICS_PERIOD;
    /**
     * Decoded once in the static block; it is not read anywhere in this class, since send and its
     * catch decode their own tags.
     */
    private static final String logTag;
    private static int flowState;
    /**
     * Obtained lazily from the context the first time scheduleAlarm runs and kept for later calls.
     */
    private AlarmManager alarmManager;
    /**
     * Mirrors whether a stored payload exists: set from the preference's presence in the
     * constructor, set true in saveData, cleared in clearOldData.
     */
    private boolean dataSaved;
    /**
     * Measured on the SystemClock.elapsedRealtime clock, the same clock used by the
     * ELAPSED_REALTIME alarm and by isSendDue, so the three comparisons agree.
     */
    private long nextSendTime;
    /**
     * Wall-clock milliseconds minus the server offset, written by stampTimestamp and read back by
     * getAnalyticsTimestamp.
     */
    private long lastTimestamp;

    static {
        // Must run before any decode call below, because both decoders read the tables and salts
        // that initState assigns.
        initState();
        int actionKey = TextUtils.indexOf("", "") + 127;
        Object[] actionOut = new Object[1];
        // Each decoded result comes back in slot 0 of a one-element array; interning lets later
        // equal decodes share one String instance.
        decodeCharsWithKey("", null,
                null, actionKey, actionOut);
        SMI_INTENT_ACTION_SEND_B_ANALYTICS = ((String) actionOut[0]).intern();
        // Each decodeString argument is a fixed constant combined with the return value of a
        // framework call.
        int timeStampSeed = TextUtils.lastIndexOf("", '0') + 51565175;
        float maxVolume = AudioTrack.getMaxVolume();
        int timeStampLengthKey = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 50;
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        byte timeStampMask = (byte) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1);
        int timeStampOffset = Color.green(0) - 1265363834;
        short timeStampDelta = (short) View.MeasureSpec.getMode(0);
        Object[] timeStampOut = new Object[1];
        decodeString(timeStampSeed, timeStampLengthKey, timeStampMask, timeStampOffset, timeStampDelta, timeStampOut);
        PREF_BAHEVIOUR_ANALYTICS_TIME_STAMP = ((String) timeStampOut[0]).intern();
        int oldDataSeed = View.combineMeasuredStates(0, 0) + 51565174;
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int oldDataLengthKey = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) - 49;
        byte oldDataMask = (byte) (ViewConfiguration.getScrollDefaultDelay() >> 16);
        int oldDataOffset = Gravity.getAbsoluteGravity(0, 0) - 1265363872;
        short oldDataDelta = (short) View.resolveSize(0, 0);
        Object[] oldDataOut = new Object[1];
        decodeString(oldDataSeed, oldDataLengthKey, oldDataMask, oldDataOffset, oldDataDelta, oldDataOut);
        PREF_BAHEVIOUR_ANALYTICS_OLD_DATA = ((String) oldDataOut[0]).intern();
        int periodSeed = 51565174 - (ViewConfiguration.getTapTimeout() >> 16);
        int periodLengthKey = -50 - TextUtils.lastIndexOf("", '0');
        byte periodMask = (byte) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        int periodOffset = -1265363852 - KeyEvent.normalizeMetaState(0);
        short periodDelta = (short) (ViewConfiguration.getScrollDefaultDelay() >> 16);
        Object[] periodOut = new Object[1];
        decodeString(periodSeed, periodLengthKey, periodMask, periodOffset, periodDelta, periodOut);
        PREF_BAHEVIOUR_ANALYTICS_PERIOD = ((String) periodOut[0]).intern();
        int tagKey = (byte) KeyEvent.getModifierMetaStateMask() + 128;
        Object[] tagOut = new Object[1];
        decodeCharsWithKey("", null, null, tagKey, tagOut);
        logTag = ((String) tagOut[0]).intern();
        // Seeds flowState from flowCounter so that the first branch choices in the constructor
        // follow from the static initial values.
        flowState = (flowCounter + 3) % 128;
    }

    /**
     * Constructor does all variable updates
     * Reads the time from persistent store
     * Sets up the next send alarm
     */
    public SmiBehaviourAnalyticsSender() {
        // Default next send time; it is kept only when no stored value exists under the decoded
        // key read below.
        nextSendTime = computeNextSendTime();
        int savedFlagSeed = 51565174 - Gravity.getAbsoluteGravity(0, 0);
        int savedFlagLengthKey = -49 - Color.argb(0, 0, 0, 0);
        byte savedFlagMask = (byte) KeyEvent.getDeadChar(0, 0);
        int savedFlagOffset = -1265363872 + (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        short savedFlagDelta = (short) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
        Object[] savedFlagKey = new Object[1];
        decodeString(savedFlagSeed, savedFlagLengthKey, savedFlagMask, savedFlagOffset, savedFlagDelta, savedFlagKey);
        // The flag depends only on whether the key is present, not on the stored value, so an
        // empty stored payload still counts as saved.
        dataSaved = PreferenceUtil.contains(((String) savedFlagKey[0]).intern());
        int sendTimeSeed = 51565174 - TextUtils.getOffsetBefore("", 0);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int sendTimeLengthKey = -48 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
        byte sendTimeMask = (byte) Color.green(0);
        int sendTimeOffset = android.os.Process.getGidForName("") - 1265363851;
        short sendTimeDelta = (short) View.getDefaultSize(0, 0);
        Object[] sendTimeKey = new Object[1];
        decodeString(sendTimeSeed, sendTimeLengthKey, sendTimeMask, sendTimeOffset, sendTimeDelta, sendTimeKey);
        // A stored next send time overrides the freshly computed default. Because elapsedRealtime
        // restarts at boot, a value stored before a reboot can lie far in the future;
        // scheduleAlarm clamps that case.
        nextSendTime = PreferenceUtil.getLong(((String) sendTimeKey[0]).intern(), nextSendTime);

        int timestampSeed = View.resolveSizeAndState(0, 0, 0) + 51565174;
        int timestampLengthKey = -49 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
        byte timestampMask = (byte) Color.alpha(0);
        int timestampOffset = (android.os.Process.myPid() >> 22) - 1265363834;
        short timestampDelta = (short) TextUtils.indexOf("", "", 0);
        Object[] timestampKey = new Object[1];
        decodeString(timestampSeed, timestampLengthKey, timestampMask, timestampOffset, timestampDelta, timestampKey);
        // With no stored stamp, the current wall-clock time is used, and unlike stampTimestamp it
        // is not adjusted by the server offset.
        lastTimestamp = PreferenceUtil.getLong(((String) timestampKey[0]).intern(), System.currentTimeMillis());

        // Runs last because it reads nextSendTime, which must already hold the restored value.
        scheduleAlarm();
    }

    /**
     * Public entry that ignores its three int arguments and applies the stamp to the sender held
     * in os[0].
     */
    public static Object stampTimestamp(Object[] os, int i, int i1, int i2) {
        return stampTimestamp(os);
    }

    /**
     * Decodes an encoded string into out[0]
     */
    private static void decodeString(int mainKey, int lengthKey, byte p2Key, int charsKey, short auxKey, Object[] out) {
        try {
            ByteDecodeState params = new ByteDecodeState();
            StringBuilder decodedString = new StringBuilder();
            int salt = lengthSalt;
            Throwable failure;
            // Any reflective failure leaves this labelled block with failure set, skipping the
            // normal out[0] assignment and reaching the rethrow below.
            decode: {
                int decodedLength;
                try {
                    Object[] args = new Object[2];
                    args[1] = salt;
                    args[0] = lengthKey;
                    Map methods = ReflectCache.methods;
                    // The Method is cached in the shared ReflectCache.methods map under this
                    // integer key, so the class lookup and getMethod happen only on the first
                    // miss. The same key is reused further down.
                    Object method = methods.get(-351976674);
                    if (method == null) {
                        int classId = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 32;
                        char classKey = (char) ExpandableListView.getPackedPositionType(0L);
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        Class cls = (Class) ReflectCache.loadClass(classId, classKey,
                                1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = cls.getMethod("", types);
                        methods.put(-351976674, method);
                    }
                    // Reflected failures arrive wrapped; the catch keeps the wrapper so that its
                    // cause can be rethrown after the block.
                    decodedLength = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                int lengthMissing;
                // -1 is the only value that switches to reading the length from the tables; any
                // other value, zero or negative included, is used as returned.
                if (decodedLength == -1) {
                    lengthMissing = 1;
                } else {
                    lengthMissing = 0;
                }
                if (lengthMissing != 0) {
                    // Works on a per-call unmasked copy, so the static encodedBytes array itself
                    // is never changed by this loop.
                    byte[] bytes = encodedBytes;
                    if (bytes != null) {
                        int count = bytes.length;
                        byte[] decodedBytes = new byte[count];
                        for (int index = 0; index < count; index++) {
                            byte value = bytes[index];
                            byte decodedValue;
                            try {
                                Object[] args = {(int) value};
                                Map methods = ReflectCache.methods;
                                Object method = methods.get(-424393334);
                                if (method == null) {
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    method = ((Class) ReflectCache.loadClass((scrollFriction > 0.0F ? 1
                                            : scrollFriction == 0.0F ? 0 : -1) + 31,
                                            (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)
                                            - 1), ViewConfiguration.getDoubleTapTimeout() >> 16))
                                            .getMethod("", int.class);
                                    methods.put(-424393334, method);
                                }
                                decodedValue = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            decodedBytes[index] = decodedValue;
                        }
                        decodeStep = (decodeTurn + 97) % 128;
                        bytes = decodedBytes;
                    }
                    // A null encodedBytes makes the length come from encodedShorts, indexed by
                    // charsKey plus the unmasked byteOffset.
                    if (bytes != null) {
                        decodeStep = (decodeTurn + 49) % 128;
                        byte[] sourceBytes = encodedBytes;
                        int offsetSalt = byteOffset;
                        int index;
                        try {
                            Object[] args = new Object[2];
                            args[1] = offsetSalt;
                            args[0] = charsKey;
                            Map methods = ReflectCache.methods;
                            Object method = methods.get(-351976674);
                            if (method == null) {
                                int classId = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 32;
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                Class cls = (Class) ReflectCache.loadClass(classId,
                                        (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                        + 1), ViewConfiguration.getTapTimeout() >> 16);
                                Class[] types = new Class[2];
                                types[1] = types[0] = int.class;
                                method = cls.getMethod("", types);
                                methods.put(-351976674, method);
                            }
                            index = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        // The unmasked table byte plus the unmasked lengthSalt, cast to byte,
                        // gives the length, so a byte table yields at most 127 chars.
                        decodedLength = (byte) ((byte) (int) (sourceBytes[index] ^ 0x627b8aa4f9816ac1L)
                                + (int) (lengthSalt ^ 0x627b8aa4f9816ac1L));
                    } else {
                        decodedLength = (short) ((short) (int) (encodedShorts[charsKey
                                + (int) (byteOffset ^ 0x627b8aa4f9816ac1L)]
                                ^ 0x627b8aa4f9816ac1L)
                                + (int) (lengthSalt ^ 0x627b8aa4f9816ac1L));
                    }
                }
                // decodedLength counts the first char as well, so the loop below runs
                // decodedLength - 1 more times.
                if (decodedLength > 0) {
                    decodeTurn = (decodeStep + 75) % 128;
                    // The start index points at the last char's entry; reading then moves downward
                    // one entry per char. The lengthMissing term adds one when the length came
                    // from the table.
                    params.index = charsKey + decodedLength - 2
                            + (int) (byteOffset ^ 0x627b8aa4f9816ac1L) + lengthMissing;
                    int seed = seedSalt;
                    Object builder;
                    try {
                        Object[] args = new Object[4];
                        args[3] = decodedString;
                        args[2] = seed;
                        args[1] = mainKey;
                        // The reflected four-argument call receives the shared state, mainKey,
                        // seedSalt and the builder, and must leave the first char in
                        // params.current.
                        args[0] = params;
                        Map methods = ReflectCache.methods;
                        Object method = methods.get(-1760252735);
                        if (method == null) {
                            Class cls = (Class) ReflectCache.loadClass(32 - View.MeasureSpec.getSize(0),
                                    (char) (TextUtils.indexOf("", '0') + 1), Drawable.resolveOpacity(0, 0));
                            Class[] types = new Class[4];
                            types[0] = Object.class;
                            types[2] = types[1] = int.class;
                            types[3] = Object.class;
                            method = cls.getMethod("", types);
                            methods.put(-1760252735, method);
                        }
                        builder = ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break decode;
                    }
                    ((StringBuilder) builder).append(params.current);
                    params.previous = params.current;
                    // This unmasked copy is used only to decide which table the loop below reads;
                    // the loop itself unmasks encodedBytes entries directly.
                    byte[] bytes = encodedBytes;
                    if (bytes != null) {
                        int count = bytes.length;
                        byte[] decodedBytes = new byte[count];
                        int index = 0;
                        while (index < count) {
                            int step = decodeStep + 31;
                            decodeTurn = step % 128;
                            if (step % 2 != 0) {
                                decodedBytes[index] = (byte) (int) (bytes[index] + 7096418079017626305L);
                                continue;
                            }
                            decodedBytes[index] = (byte) (int) (bytes[index] ^ 0x627b8aa4f9816ac1L);
                            index++;
                        }
                        decodeTurn = (decodeStep + 1) % 128;
                        bytes = decodedBytes;
                    }
                    int counter;
                    int fromBytes;
                    if (bytes != null) {
                        decodeStep = (decodeTurn + 119) % 128;
                        counter = 1;
                        fromBytes = 1;
                    } else {
                        counter = 1;
                        fromBytes = 0;
                    }
                    // Example: with decodedLength 3, counter takes 1 and 2, the loop appends two
                    // chars after the first, and stops when counter reaches 3.
                    while (true) {
                        params.counter = counter;
                        if (params.counter >= decodedLength) {
                            break;
                        }
                        if (fromBytes != 0) {
                            byte value = (byte) (int) (encodedBytes[params.index--]
                                    ^ 0x627b8aa4f9816ac1L);
                            // Each char is the previous char plus ((entry + auxKey) ^ p2Key),
                            // computed in byte width here and in short width for the short table.
                            params.current = (char) (params.previous + ((byte) (value + auxKey) ^ p2Key));
                        } else {
                            short value = (short) (int) (encodedShorts[params.index--] ^ 0x627b8aa4f9816ac1L);
                            params.current = (char) (params.previous + ((short) (value + auxKey) ^ p2Key));
                        }
                        decodedString.append(params.current);
                        params.previous = params.current;
                        counter = params.counter + 1;
                    }
                }
                out[0] = decodedString.toString();
                return;
            }
            // A wrapper's cause is thrown in preference to the wrapper itself, so callers see the
            // original exception.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Rethrows even checked exceptions without declaring them, so callers of this private
            // method get no compile-time notice.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Decodes an encoded string into out[0]
     */
    private static void decodeCharsWithKey(String auxKey, int[] charsAuxKey, String charsKey, int varToDecode, Object[] out) {
        try {
            // Both conversions are done up front; a null string gives a null array, which would
            // fail only on the path that later reads it.
            char[] decodingKey = charsKey != null ? charsKey.toCharArray() : null;
            byte[] previousBytes = auxKey != null ? auxKey.getBytes("") : null;
            CharDecodeState params = new CharDecodeState();
            char[] originalChars = charTable;
            Throwable failure;
            decode: {
                if (originalChars != null) {
                    int step = decodeTurn + 37;
                    decodeStep = step % 128;
                    int count;
                    char[] decodedChars;
                    int index;
                    // On an even step the copy starts at index 1, so decodedChars[0] keeps its
                    // default zero char and the first table entry is not transformed.
                    if (step % 2 == 0) {
                        count = originalChars.length;
                        decodedChars = new char[count];
                        index = 1;
                    } else {
                        count = originalChars.length;
                        decodedChars = new char[count];
                        index = 0;
                    }
                    for (; index < count; index++) {
                        decodeTurn = (decodeStep + 87) % 128;
                        char value = originalChars[index];
                        char decodedValue;
                        try {
                            Object[] args = {(int) value};
                            Map methods = ReflectCache.methods;
                            Object method = methods.get(-422933575);
                            if (method == null) {
                                int classId = AndroidCharacter.getMirror('0') - 16;
                                char classKey = (char) (-1 - TextUtils.indexOf("", '0', 0));
                                float pointLength = PointF.length(0.0F, 0.0F);
                                method = ((Class) ReflectCache.loadClass(classId, classKey,
                                        pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1))
                                        .getMethod("", int.class);
                                methods.put(-422933575, method);
                            }
                            decodedValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        decodedChars[index] = decodedValue;
                    }
                    // From here on, lookups use the transformed copy; the static charTable is left
                    // as it was.
                    originalChars = decodedChars;
                }
                int salt = charSalt;
                int shift;
                try {
                    Object[] args = {salt};
                    Map methods = ReflectCache.methods;
                    Object method = methods.get(-422993157);
                    if (method == null) {
                        method = ((Class) ReflectCache.loadClass(32 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                (char) View.getDefaultSize(0, 0), ViewConfiguration.getScrollBarSize() >> 8))
                                .getMethod("", int.class);
                        methods.put(-422993157, method);
                    }
                    // One shift value is computed per call and applied to every output char.
                    shift = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                if (useByteInput) {
                    // Assigning params.length inline sizes the output buffer and the loop bound in
                    // one step.
                    char[] buff = new char[params.length = previousBytes.length];
                    params.position = 0;
                    while (true) {
                        int position = params.position;
                        int length = params.length;
                        if (position >= length) {
                            out[0] = new String(buff);
                            return;
                        }
                        length--;
                        // Example: with three bytes b0, b1 and b2, position 0 reads b2, then b1,
                        // then b0; each byte plus varToDecode indexes the table, and shift is
                        // subtracted from the result.
                        buff[position] = (char) (originalChars[previousBytes[length - position] + varToDecode] - shift);
                        try {
                            Object[] args = new Object[2];
                            args[1] = params;
                            args[0] = params;
                            Map methods = ReflectCache.methods;
                            Object method = methods.get(-1267277106);
                            if (method == null) {
                                method = ((Class) ReflectCache.loadClass(TextUtils.indexOf("", "", 0) + 32,
                                        (char) View.MeasureSpec.getSize(0), TextUtils.indexOf("", "", 0, 0)))
                                        .getMethod("", Object.class, Object.class);
                                methods.put(-1267277106, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                }
                if (!useCharInput) {
                    // This path advances position itself rather than through a reflected call, and
                    // the out-of-loop step update happens once before it starts.
                    char[] buff = new char[params.length = charsAuxKey.length];
                    params.position = 0;
                    decodeStep = (decodeTurn + 57) % 128;
                    while (true) {
                        int position = params.position;
                        int length = params.length;
                        if (position >= length) {
                            break;
                        }
                        length--;
                        // Here varToDecode is subtracted from the key value, whereas the byte path
                        // adds it.
                        buff[position] = (char) (originalChars[charsAuxKey[length - position] - varToDecode] - shift);
                        position++;
                        params.position = position;
                    }
                    out[0] = new String(buff);
                    return;
                }
                char[] buff = new char[params.length = decodingKey.length];
                params.position = 0;
                while (true) {
                    int position = params.position;
                    int length = params.length;
                    if (position >= length) {
                        out[0] = new String(buff);
                        return;
                    }
                    int step = decodeTurn + 63;
                    decodeStep = step % 128;
                    if (step % 2 == 0) {
                        // On an even step the index comes from length >>> position and a division
                        // by varToDecode, and shift is added rather than subtracted.
                        buff[position] = (char) (originalChars[decodingKey[length >>> position] / varToDecode] + shift);
                        try {
                            Object[] args = new Object[2];
                            args[1] = params;
                            args[0] = params;
                            Map methods = ReflectCache.methods;
                            Object method = methods.get(-1267277106);
                            if (method == null) {
                                method = ((Class) ReflectCache.loadClass(TextUtils.indexOf("", '0') + 33,
                                        (char) Drawable.resolveOpacity(0, 0), -16777216 - Color.rgb(0, 0, 0)))
                                        .getMethod("", Object.class, Object.class);
                                methods.put(-1267277106, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    } else {
                        length--;
                        // On an odd step the indexing matches the int array path: back to front,
                        // varToDecode subtracted, shift subtracted.
                        buff[position] = (char) (originalChars[decodingKey[length - position] - varToDecode] - shift);
                        try {
                            Object[] args = new Object[2];
                            args[1] = params;
                            args[0] = params;
                            Map methods = ReflectCache.methods;
                            Object method = methods.get(-1267277106);
                            if (method == null) {
                                method = ((Class) ReflectCache.loadClass(View.resolveSizeAndState(0, 0, 0) + 32,
                                        (char) (MotionEvent.axisFromString("") + 1),
                                        View.MeasureSpec.makeMeasureSpec(0, 0)))
                                        .getMethod("", Object.class, Object.class);
                                methods.put(-1267277106, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                }
            }
            // Same unwrapping as decodeString: a reflective wrapper's cause is thrown in its
            // place, otherwise the failure itself.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Updates the alaram time
     * Difference between new time and old time is considered
     * If the stored send time is too far ahead, the next send time is reset
     * Alarm is set(Cancel the already set alarm)
     */
    private void scheduleAlarm() {
        // The push interval is taken as minutes and converted to milliseconds, so 10 gives 600000.
        long diff = SmiAuthorization.getBAnalytisPushTime() * 60 * 1000;
        long currentTime = SystemClock.elapsedRealtime() + diff;
        long sendTime = this.nextSendTime;
        // Example with a 10-minute interval: now 1000000 gives currentTime 1600000; a stored
        // 3000000 is 1400000 ahead of it, more than 600000, so nextSendTime becomes 1600000. A
        // stored 2000000 is only 400000 ahead and is kept.
        if (sendTime > currentTime) {
            int step = (flowCounter + 13) % 128;
            flowState = step;
            if ((sendTime - currentTime) > diff) {
                step += 29;
                flowCounter = step % 128;
                nextSendTime = currentTime;
            }
        }

        Context ctx = SmiSdkInterface.getInstance().getCtx();
        // Only the first call asks the context for the system service; later calls reuse the
        // cached manager.
        if (alarmManager == null) {
            flowState = (flowCounter + 111) % 128;
            int serviceSeed = 51565173 - Gravity.getAbsoluteGravity(0, 0);
            int serviceLengthKey = -49 - ExpandableListView.getPackedPositionType(0L);
            byte serviceMask = (byte) (-1 - ExpandableListView.getPackedPositionChild(0L));
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int serviceOffset = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) - 1265363877;
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            short serviceDelta = (short) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1);
            Object[] serviceOut = new Object[1];
            decodeString(serviceSeed, serviceLengthKey, serviceMask, serviceOffset, serviceDelta, serviceOut);
            alarmManager = (AlarmManager) ctx.getSystemService(((String) serviceOut[0]).intern());
        }

        Intent intent = getBaAnalyticsSendIntent();
        flowState = (flowCounter + 77) % 128;
        // The same action, package, request code 0 and flag produce a PendingIntent that matches
        // the earlier one, so the cancel below removes the previously armed alarm before a new one
        // is set.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                ctx, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        alarmManager.cancel(pendingIntent);
        // ELAPSED_REALTIME does not wake the device, so a due alarm is delivered once the device
        // is next awake.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME, nextSendTime, pendingIntent);
        View.resolveSize(0, 0);
        TextUtils.getCapsMode("", 0, 0);
    }

    /**
     * Reset the time stamp to the current time adjusted by the server offset
     */
    private void resetTimestamp() {
        // Passes this instance inside the array because the static stamp routine reads its target
        // from slot 0; the three ints are ignored.
        stampTimestamp(new Object[]{this}, -1297136621, 1297136621, System.identityHashCode(this));
    }

    /**
     * Sets the salts, offsets, flags and empty tables that both decoders read. The static
     * initializer calls it first, and as a public method any later call resets the shared decoder
     * state.
     */
    public static void initState() {
        byteOffset = -1293254300;
        seedSalt = 90982189;
        encodedBytes = new byte[]{};
        lengthSalt = -108958991;
        charSalt = 1855248713;
        useCharInput = true;
        useByteInput = true;
        charTable = new char[]{};
    }

    /**
     * Persist the next send time
     */
    private void persistTimestamp() {
        flowCounter = (flowState + 57) % 128;
        // Moves the schedule forward from the current moment; it does not re-arm the alarm, which
        // callers such as send do through scheduleAlarm.
        nextSendTime = computeNextSendTime();
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        int periodSeed = 51565175 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
        int periodLengthKey = -49 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        byte periodMask = (byte) (ViewConfiguration.getTapTimeout() >> 16);
        int periodOffset = TextUtils.indexOf("", "") - 1265363852;
        short periodDelta = (short) (-1 - TextUtils.indexOf("", '0', 0, 0));
        Object[] periodKey = new Object[1];
        decodeString(periodSeed, periodLengthKey, periodMask, periodOffset, periodDelta, periodKey);
        // Written under the key built from the same constants as the one the constructor reads
        // back into nextSendTime.
        PreferenceUtil.saveLong(((String) periodKey[0]).intern(), nextSendTime);
        KeyEvent.getDeadChar(0, 0);
        View.getDefaultSize(0, 0);
        flowState = (flowCounter + 85) % 128;
    }

    /**
     * Clear the old data and reset the flag
     */
    private void clearOldData() {
        flowCounter = (flowState + 19) % 128;
        int oldDataSeed = View.MeasureSpec.makeMeasureSpec(0, 0) + 51565174;
        int oldDataLengthKey = -49 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        byte oldDataMask = (byte) (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
        int oldDataOffset = -1265363872 - View.MeasureSpec.getSize(0);
        short oldDataDelta = (short) KeyEvent.keyCodeFromString("");
        Object[] oldDataKey = new Object[1];
        decodeString(oldDataSeed, oldDataLengthKey, oldDataMask, oldDataOffset, oldDataDelta, oldDataKey);
        PreferenceUtil.clear(((String) oldDataKey[0]).intern());
        dataSaved = false;
        int step = flowCounter + 73;
        flowState = step % 128;
    }

    /**
     * @return analytics data updated from anlaytics manager
     */
    private static String loadAnalyticsData() {
        flowCounter = (flowState + 79) % 128;
        AnalyticsManager mngr = AnalyticsManager.getInstance();
        String data = mngr.getUserBehaviourAnalytics();
        TextUtils.getCapsMode("", 0, 0);
        Color.green(0);
        ViewConfiguration.getGlobalActionKeyTimeout();
        ViewConfiguration.getZoomControlsTimeout();
        ViewConfiguration.getZoomControlsTimeout();
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int step = flowState + 25;
        flowCounter = step % 128;
        return data;
    }

    /**
     * Remove all the analytics data and persist
     */
    private void clearAndPersist() {
        flowCounter = (flowState + 17) % 128;
        // Clearing before persisting means that the data just sent is not included in the next
        // upload.
        AnalyticsManager.getInstance().clear();
        persistTimestamp();
        int step = flowState + 73;
        flowCounter = step % 128;
    }

    /**
     * @return computed time for next send
     */
    private static long computeNextSendTime() {
        int step = flowCounter + 19;
        flowState = step % 128;
        long sendTime = step % 2 != 0
                ? SystemClock.elapsedRealtime() & (SmiAuthorization.getBAnalytisPushTime() >>> 49) * 15726
                : SystemClock.elapsedRealtime() + SmiAuthorization.getBAnalytisPushTime() * 60000;
        int nextStep = flowState + 93;
        flowCounter = nextStep % 128;
        return sendTime;
    }

    /**
     * Both branches return lastTimestamp; the parity only decides which counter update happens in
     * between.
     */
    public long getAnalyticsTimestamp() {
        int state = flowState;
        int step = state + 59;
        flowCounter = step % 128;
        long timestamp;
        if (step % 2 == 0) {
            timestamp = lastTimestamp;
        } else {
            timestamp = lastTimestamp;
        }
        state += 57;
        flowCounter = state % 128;
        return timestamp;
    }

    /**
     * @return intent for next send
     */
    public Intent getBaAnalyticsSendIntent() {
        SmiSdkInterface mSmiSdkInterface = SmiSdkInterface.getInstance();
        float minVolume = AudioTrack.getMinVolume();
        // The action string is decoded on every call rather than taken from the static constant,
        // so each call does the full decode.
        int actionKey = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 127;
        Object[] actionOut = new Object[1];
        decodeCharsWithKey("", null,
                null, actionKey, actionOut);
        String action = ((String) actionOut[0]).intern();
        Intent intent = new Intent(action);
        try {
            intent.setPackage(mSmiSdkInterface.getCtx().getApplicationContext().getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            return intent;
        }
        flowCounter = (flowState + 11) % 128;
        return intent;
    }

    /**
     * @return dataSaved flag
     */
    public synchronized boolean isOldAnalyticsDataAvailable() {
        int step = flowState + 65;
        int counter = step % 128;
        flowCounter = counter;
        if (step % 2 != 0) {
            boolean saved = dataSaved;
            counter += 81;
            flowState = counter % 128;
            return saved;
        }
        return dataSaved;
    }

    /**
     * Send the data to the server
     */
    public synchronized void send() {
        // Both not-due branches simply return; the parity only changes which calls run before
        // returning.
        if (!isSendDue()) {
            int step = flowState + 109;
            flowCounter = step % 128;
            if (step % 2 == 0) {
                TextUtils.lastIndexOf("", 't');
                TextUtils.lastIndexOf("", 'o', 1, 1);
                return;
            }
            TextUtils.lastIndexOf("", '0');
            TextUtils.lastIndexOf("", '0', 0, 0);
            return;
        }

        // Declared outside the try so that the catch can pass whatever was loaded to saveData; it
        // is still null when the URL check fails.
        String baData = null;

        try {
            try {
                String url = SmiAuthorization.getEventsUrl();
                // With no events URL the pending analytics are dropped rather than saved, and the
                // thrown exception ends up in the catch below, where saveData ignores the null
                // payload.
                if (url.isEmpty()) {
                    AnalyticsManager.getInstance().clear();
                    persistTimestamp();
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    int emptyUrlKey = 128 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                    Object[] emptyUrlOut = new Object[1];
                    decodeCharsWithKey("",
                            null, null, emptyUrlKey, emptyUrlOut);
                    String message = ((String) emptyUrlOut[0]).intern();
                    throw new Exception(message);
                }

                Mgmt mgr = DiscoveryService.mMgmt;
                boolean useSni;
                // With no management object, SNI is not used for the request.
                if (mgr == null) {
                    useSni = false;
                } else {
                    flowState = (flowCounter + 73) % 128;
                    useSni = mgr.getCollectorUseSni();
                }

                baData = loadAnalyticsData();

                int tagKey = Color.blue(0) + 127;
                Object[] tagOut = new Object[1];
                decodeCharsWithKey("", null,
                        null, tagKey, tagOut);
                String tag = ((String) tagOut[0]).intern();
                StringBuilder builder = new StringBuilder();
                int prefixSeed = 51565142 - KeyEvent.getDeadChar(0, 0);
                float complexToFloat = TypedValue.complexToFloat(0);
                int prefixLengthKey = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) - 49;
                byte prefixMask = (byte) View.MeasureSpec.getSize(0);
                int prefixOffset = (ViewConfiguration.getFadingEdgeLength() >> 16) - 1265363793;
                short prefixDelta = (short) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                Object[] prefixOut = new Object[1];
                decodeString(prefixSeed, prefixLengthKey, prefixMask, prefixOffset, prefixDelta, prefixOut);
                // The complete payload is written to the error log before it is sent.
                Log.e(tag, builder.append(((String) prefixOut[0]).intern()).append(baData).toString());

                if (baData != null) {
                    int step = flowCounter + 77;
                    flowState = step % 128;
                    if (!baData.isEmpty()) {

                        HttpJson.requestJson(SmiSdkInterface.getInstance().getCtx(),
                                url, baData, false, useSni, SignallingServices.B_ANALYTICS);

                        // Only an exact 200 counts as success; any other code, including other 2xx
                        // codes, leads to saveData.
                        if (HttpJson.getLastErrorCode() == HttpURLConnection.HTTP_OK) {
                            int sentStep = flowState + 9;
                            flowCounter = sentStep % 128;
                            if (sentStep % 2 == 0) {
                                // Both parity branches call clearAndPersist; they differ only in
                                // the framework calls that follow.
                                clearAndPersist();
                                AudioTrack.getMaxVolume();
                                ViewConfiguration.getMaximumFlingVelocity();
                                CdmaCellLocation.convertQuartSecToDecDegrees(1);
                                CdmaCellLocation.convertQuartSecToDecDegrees(1);
                                View.combineMeasuredStates(1, 1);
                                SystemClock.uptimeMillis();
                            } else {
                                clearAndPersist();
                                AudioTrack.getMaxVolume();
                                ViewConfiguration.getMaximumFlingVelocity();
                                CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                View.combineMeasuredStates(0, 0);
                                SystemClock.uptimeMillis();
                            }
                            KeyEvent.getMaxKeyCode();
                        } else {
                            // Keeps the unsent payload in preferences and clears the in-memory
                            // data, so sendOldAnalytics can retry it.
                            saveData(baData);
                        }
                        // The stamp is refreshed after any completed request, successful or not,
                        // before the finally block re-arms the alarm.
                        stampTimestamp(new Object[]{this}, -1297136621, 1297136621,
                                System.identityHashCode(this));
                        return;
                    }
                }

                // Missing or empty data is reported as an error, after the next send time moves on
                persistTimestamp();
                int emptyDataKey = (android.os.Process.myPid() >> 22) + 127;
                Object[] emptyDataOut = new Object[1];
                decodeCharsWithKey("",
                        null, null, emptyDataKey, emptyDataOut);
                String message = ((String) emptyDataOut[0]).intern();
                throw new Exception(message);
            } catch (Exception e) {
                // For a null or empty payload saveData does nothing, so only data that was
                // actually loaded before the failure is kept.
                saveData(baData);
                float maxVolume = AudioTrack.getMaxVolume();
                int tagKey = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 126;
                Object[] tagOut = new Object[1];
                decodeCharsWithKey("", null, null, tagKey, tagOut);
                String tag = ((String) tagOut[0]).intern();
                StringBuilder builder = new StringBuilder();
                int prefixKey = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 127;
                Object[] prefixOut = new Object[1];
                decodeCharsWithKey("",
                        null, null, prefixKey, prefixOut);
                Log.e(tag, builder.append(((String) prefixOut[0]).intern()).append(e).toString());
            }
        } finally {
            // Runs on every attempt that got past the due check, so the next alarm is armed even
            // after a failure.
            scheduleAlarm();
        }
    }

    /**
     * Send the old analytics data
     */
    public synchronized void sendOldAnalytics() {
        try {
            int oldDataSeed = View.MeasureSpec.makeMeasureSpec(0, 0) + 51565174;
            int oldDataLengthKey = KeyEvent.getDeadChar(0, 0) - 49;
            byte oldDataMask = (byte) Color.green(0);
            int oldDataOffset = -1265363872 - TextUtils.indexOf("", "", 0, 0);
            short oldDataDelta = (short) (ViewConfiguration.getScrollDefaultDelay() >> 16);
            Object[] oldDataKey = new Object[1];
            decodeString(oldDataSeed, oldDataLengthKey, oldDataMask, oldDataOffset, oldDataDelta, oldDataKey);
            // A missing key gives null, which, like an empty string, skips the upload entirely.
            String data = PreferenceUtil.getString(((String) oldDataKey[0]).intern(), null);

            if (data != null && !data.isEmpty()) {
                String url = SmiAuthorization.getEventsUrl();
                if (!url.isEmpty()) {

                    Mgmt mgr = DiscoveryService.mMgmt;
                    boolean useSni;
                    if (mgr != null) {
                        int step = flowState + 97;
                        flowCounter = step % 128;
                        useSni = mgr.getCollectorUseSni();
                    } else {
                        useSni = false;
                    }

                    HttpJson.requestJson(SmiSdkInterface.getInstance().getCtx(),
                            url, data, false, useSni, SignallingServices.B_ANALYTICS);

                    // A non-200 response leaves both the stored string and dataSaved untouched.
                    if (HttpJson.getLastErrorCode() == HttpURLConnection.HTTP_OK) {
                        flowCounter = (flowState + 23) % 128;
                        clearOldData();
                        ViewConfiguration.getEdgeSlop();
                        Color.red(0);
                        Color.argb(0, 0, 0, 0);
                        TextUtils.indexOf("", '0', 0, 0);
                        ExpandableListView.getPackedPositionChild(0L);
                        TextUtils.lastIndexOf("", '0', 0, 0);
                        TextUtils.getTrimmedLength("");
                    }
                } else {
                    // Only the in-memory AnalyticsManager data is cleared here; the stored old
                    // payload is kept.
                    AnalyticsManager.getInstance().clear();
                    float maxVolume = AudioTrack.getMaxVolume();
                    int emptyUrlKey = 128 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                    Object[] emptyUrlOut = new Object[1];
                    decodeCharsWithKey("",
                            null, null, emptyUrlKey, emptyUrlOut);
                    String message = ((String) emptyUrlOut[0]).intern();
                    throw new Exception(message);
                }
                // Reached after an upload attempt, whatever its response code; the calls after
                // this line run only when there was nothing stored.
                return;
            }
            ViewConfiguration.getGlobalActionKeyTimeout();
            AudioTrack.getMinVolume();
            View.resolveSizeAndState(0, 0, 0);
            Drawable.resolveOpacity(0, 0);
            TextUtils.indexOf("", '0', 0, 0);
            Color.rgb(0, 0, 0);
        } catch (Throwable thrown) {
            // Unlike send, failures are not logged here and reach the caller, checked exceptions
            // included.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Update the analytics period
     */
    public void setAnalyticsPeriod() {
        flowState = (flowCounter + 57) % 128;
        nextSendTime = computeNextSendTime();
        int periodSeed = View.resolveSize(0, 0) + 51565174;
        int periodLengthKey = View.MeasureSpec.getSize(0) - 49;
        byte periodMask = (byte) Color.argb(0, 0, 0, 0);
        int periodOffset = -1265363852 - TextUtils.getOffsetBefore("", 0);
        short periodDelta = (short) (ViewConfiguration.getEdgeSlop() >> 16);
        Object[] periodKey = new Object[1];
        decodeString(periodSeed, periodLengthKey, periodMask, periodOffset, periodDelta, periodKey);
        // Stored under the key the constructor reads back, so the new schedule survives a restart.
        PreferenceUtil.saveLong(((String) periodKey[0]).intern(), nextSendTime);
        TextUtils.getOffsetAfter("", 0);
        ViewConfiguration.getWindowTouchSlop();
        scheduleAlarm();
        int step = flowCounter + 71;
        flowState = step % 128;
    }

    /**
     * @return state of nextSendTime vs current time
     */
    private boolean isSendDue() {
        int counter = flowCounter;
        flowState = (counter + 111) % 128;
        boolean due;
        // A zero or negative nextSendTime is never treated as due.
        if (nextSendTime > 0L) {
            counter += 91;
            flowState = counter % 128;
            // Strictly greater: at exactly the send time the attempt is not due yet.
            if (SystemClock.elapsedRealtime() > nextSendTime) {
                int step = flowState + 113;
                flowCounter = step % 128;
                if (step % 2 != 0) {
                    due = true;
                } else {
                    due = false;
                }
            } else {
                due = false;
            }
        } else {
            due = false;
        }
        ExpandableListView.getPackedPositionType(0L);
        ViewConfiguration.getMaximumFlingVelocity();
        View.MeasureSpec.makeMeasureSpec(0, 0);
        TextUtils.indexOf("", "", 0, 0);
        KeyEvent.normalizeMetaState(0);
        ViewConfiguration.getMaximumFlingVelocity();
        return due;
    }

    /**
     * Save the analytics data
     *
     * @param data analytics data to keep for a later send
     */
    private void saveData(String data) {
        int counter = flowCounter;
        flowState = (counter + 27) % 128;
        if (data != null) {
            counter += 71;
            flowState = counter % 128;
            if (data.length() > 0) {
                flowCounter = (flowState + 69) % 128;
                ViewConfiguration.getMinimumFlingVelocity();
                ViewConfiguration.getMaximumDrawingCacheSize();
                ViewConfiguration.getKeyRepeatDelay();
                android.os.Process.myPid();
                ExpandableListView.getPackedPositionChild(0L);
                ViewConfiguration.getFadingEdgeLength();
                int oldDataSeed = TextUtils.indexOf("", "", 0) + 51565174;
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                int oldDataLengthKey = -48 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                byte oldDataMask = (byte) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
                int oldDataOffset = -1265363873 - TextUtils.lastIndexOf("", '0', 0, 0);
                short oldDataDelta = (short) TextUtils.getTrimmedLength("");
                Object[] oldDataKey = new Object[1];
                decodeString(oldDataSeed, oldDataLengthKey, oldDataMask, oldDataOffset, oldDataDelta, oldDataKey);
                // Written under the key built from the same constants as those read by
                // sendOldAnalytics and removed by clearOldData.
                PreferenceUtil.saveString(((String) oldDataKey[0]).intern(), data);
                dataSaved = true;

                // Clearing after saving keeps the payload from being sent a second time with the
                // next regular upload.
                AnalyticsManager.getInstance().clear();
                persistTimestamp();
                flowState = (flowCounter + 93) % 128;
            }
        }
        int step = flowState + 79;
        flowCounter = step % 128;
    }

    /**
     * Sets the sender's lastTimestamp to the wall clock minus the server offset and stores it. For
     * example, a time of 1000000 with an offset of 2000 stores 998000. Always returns null.
     */
    private static Object stampTimestamp(Object[] os) {
        // Throws ClassCastException if slot 0 does not hold a sender, and
        // ArrayIndexOutOfBoundsException for an empty array.
        SmiBehaviourAnalyticsSender sender = (SmiBehaviourAnalyticsSender) os[0];
        flowState = (flowCounter + 37) % 128;
        sender.lastTimestamp = System.currentTimeMillis() - SmiAuthorization.getAacmiTimeOffset();
        int timestampSeed = 51565174 - View.MeasureSpec.getSize(0);
        int timestampLengthKey = -50 - TextUtils.lastIndexOf("", '0');
        byte timestampMask = (byte) View.MeasureSpec.makeMeasureSpec(0, 0);
        float complexToFloat = TypedValue.complexToFloat(0);
        int timestampOffset = -1265363834 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
        short timestampDelta = (short) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        Object[] timestampKey = new Object[1];
        decodeString(timestampSeed, timestampLengthKey, timestampMask, timestampOffset, timestampDelta, timestampKey);
        PreferenceUtil.saveLong(((String) timestampKey[0]).intern(), sender.lastTimestamp);
        int step = flowState + 11;
        flowCounter = step % 128;
        return null;
    }

    /**
     * The unchecked cast to T is erased, so any Throwable, checked or not, is thrown as is.
     * Callers write throw sneakyThrow(...) only to satisfy the compiler, since this method never
     * returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
