/*
 * Keeps three growing text lists for a session: foreground intervals, background intervals, and
 * the hour of day recorded with each foreground interval. It can turn the two foreground lists
 * into a JSON object. updateFgSessionData and updateBgSessionData append a number followed by a
 * separator produced by decodeString. getFgSessionJsonObject hands both foreground lists to
 * buildSessionJson, which uses splitKeys to break them into entries and parses those entries as
 * integers. decodeString resolves its helper methods reflectively through MethodCache, and the
 * static counters and key are shared by every instance and thread.
 */
package com.lordatra.smi.banalytics;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lordatra.dexpack.DecodeCursor;
import com.lordatra.dexpack.MethodCache;
import com.lordatra.smi.auth.SmiAuthorization;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Session {

    /**
     * Starts all three lists empty, the same state the three-argument constructor produces for
     * null or empty arguments.
     */
    public Session() {
        this.bgSessionBuf = new StringBuilder();
        this.fgSessionBuf = new StringBuilder();
        this.fgHourBuf = new StringBuilder();
    }

    // Counters that only steer the control flow.
    private static int decodeCounter;
    private static int decodeState = 1;
    private static int flowCounter = 1;
    private static long decodeKey;
    /**
     * Computed once in the static initializer from decodeString; buildSessionJson decodes its own
     * key instead of reading this field.
     */
    private static final String FG_SESSION_KEY;
    private static final String FG_HOUR_KEY;
    private static final String SPARE_TEXT;
    private static int flowState;

    /**
     * Must run before any decodeString call, because every decoded character is combined with
     * decodeKey; the static initializer calls it first for that reason.
     */
    public static void resetDecodeKey() {
        decodeKey = -837098688212817843L;
    }

    /**
     * Replaced only in the constructors; after that the update methods only append to it.
     */
    private volatile StringBuilder fgSessionBuf;

    private volatile StringBuilder bgSessionBuf;

    /**
     * Gains one hour entry for each foreground interval, so its entries line up by position with
     * fgSessionBuf.
     */
    private volatile StringBuilder fgHourBuf;

    static {
        // The key is set before the three constants below are decoded; reversing this order would
        // decode them with an unset key.
        resetDecodeKey();
        long packedPosGroup = ExpandableListView.getPackedPositionForGroup(0);
        // The platform call adds only its sign (-1, 0 or 1) to the constant 2767, so the key code
        // stays within one of that value.
        int sessionKeyCode = 2767 - (packedPosGroup < 0L ? -1 : packedPosGroup == 0L ? 0 : 1);
        Object[] sessionKeyOut = new Object[1];
        decodeString("", sessionKeyCode, sessionKeyOut);
        FG_SESSION_KEY = ((String) sessionKeyOut[0]).intern();
        long packedPosGroup1 = ExpandableListView.getPackedPositionForGroup(0);
        int hourKeyCode = (packedPosGroup1 < 0L ? -1 : packedPosGroup1 == 0L ? 0 : 1) + 38767;
        Object[] hourKeyOut = new Object[1];
        decodeString("", hourKeyCode, hourKeyOut);
        FG_HOUR_KEY = ((String) hourKeyOut[0]).intern();
        // Shifting by 8 keeps only the higher bits of the scroll bar size, and those are added to
        // the base code 20939.
        int spareCode = (ViewConfiguration.getScrollBarSize() >> 8) + 20939;
        Object[] spareOut = new Object[1];
        decodeString("", spareCode, spareOut);
        SPARE_TEXT = ((String) spareOut[0]).intern();
        int step = flowCounter + 53;
        flowState = step % 128;
    }

    /**
     * Turns the characters of encoded into a new String placed in out[0], using key to seed a
     * DecodeCursor. A first pass maps each character to a long, and a second pass narrows each
     * long to a char. A null encoded fails at source.length, and the exception is rethrown through
     * sneakyThrow.
     */
    private static void decodeString(String encoded, int key, Object[] out) {
        try {
            int step = decodeCounter + 13;
            int state = step % 128;
            decodeState = state;
            Object chars;
            if (encoded != null) {
                state += 53;
                decodeCounter = state % 128;
                if (state % 2 != 0) {
                    chars = encoded.toCharArray();
                } else {
                    chars = encoded.toCharArray();
                }
            } else {
                chars = encoded;
            }
            char[] source = (char[]) chars;
            DecodeCursor cursor = new DecodeCursor();
            cursor.key = key;
            int length = source.length;
            // Holds one intermediate long per input character, filled by the first pass and read
            // by the second.
            long[] values = new long[length];
            cursor.index = 0;
            Throwable failure;
            // The loop tests only cursor.index, so it progresses only when the second reflective
            // call moves the cursor forward.
            while (true) {
                int index = cursor.index;
                // Once every input character has a value, the cursor is rewound to 0 for the copy
                // pass.
                if (index >= source.length) {
                    char[] result = new char[length];
                    cursor.index = 0;
                    while (true) {
                        int resultIndex = cursor.index;
                        if (resultIndex >= source.length) {
                            out[0] = new String(result);
                            return;
                        }
                        decodeState = (decodeCounter + 87) % 128;
                        // The cast to char keeps only the low 16 bits of each long.
                        result[resultIndex] = (char) (int) values[resultIndex];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map cache = MethodCache.cache;
                            // Resolved methods are stored in the shared MethodCache map under
                            // fixed integer keys, so the reflective lookup happens only on first
                            // use.
                            Object method = cache.get(909456580);
                            if (method == null) {
                                method = ((Class) MethodCache.loadClass(32 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                        (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                        ViewConfiguration.getMaximumDrawingCacheSize() >> 24))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(909456580, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                    }
                    break;
                }
                // The parity of this counter selects which of the two branches below combines the
                // value with decodeKey; both branches call the same cached methods.
                int branch = decodeState + 1;
                decodeCounter = branch % 128;
                if (branch % 2 != 0) {
                    char c = source[index];
                    Map cache;
                    long value;
                    try {
                        Object[] args = new Object[3];
                        args[2] = cursor;
                        args[1] = cursor;
                        args[0] = (int) c;
                        cache = MethodCache.cache;
                        Object method = cache.get(-365953243);
                        if (method == null) {
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            float maxVolume = AudioTrack.getMaxVolume();
                            method = ((Class) MethodCache.loadClass(33
                                    - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                                    (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1),
                                    ViewConfiguration.getWindowTouchSlop() >> 8))
                                    .getMethod("", int.class, Object.class, Object.class);
                            cache.put(-365953243, method);
                        }
                        value = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    // In this branch the value is added to the bits shared by decodeKey and the
                    // constant.
                    values[index] = value + (0x163bb41ae1dd33a5L & decodeKey);
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Object method = cache.get(909456580);
                        if (method == null) {
                            method = ((Class) MethodCache.loadClass((KeyEvent.getMaxKeyCode() >> 16) + 32,
                                    (char) Drawable.resolveOpacity(0, 0),
                                    ViewConfiguration.getPressedStateDuration() >> 16))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(909456580, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                } else {
                    char c = source[index];
                    Map cache;
                    long value;
                    try {
                        Object[] args = new Object[3];
                        args[2] = cursor;
                        args[1] = cursor;
                        args[0] = (int) c;
                        cache = MethodCache.cache;
                        Object method = cache.get(-365953243);
                        if (method == null) {
                            method = ((Class) MethodCache.loadClass(31 - ExpandableListView.getPackedPositionChild(0L),
                                    (char) (AndroidCharacter.getMirror('0') - 48), Color.argb(0, 0, 0, 0)))
                                    .getMethod("", int.class, Object.class, Object.class);
                            cache.put(-365953243, method);
                        }
                        value = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    // In this branch the value is XORed with decodeKey after decodeKey is XORed
                    // with the same constant.
                    values[index] = value ^ (decodeKey ^ 0x163bb41ae1dd33a5L);
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Object method = cache.get(909456580);
                        if (method == null) {
                            int classCode = 32 - TextUtils.getCapsMode("", 0, 0);
                            long packedPosGroup = ExpandableListView.getPackedPositionForGroup(0);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            method = ((Class) MethodCache.loadClass(classCode,
                                    (char) (packedPosGroup < 0L ? -1 : packedPosGroup == 0L ? 0 : 1),
                                    1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(909456580, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                }
                break;
            }
            // Reflective failures usually arrive wrapped, so the underlying cause is thrown when
            // there is one, and otherwise the wrapper itself.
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
     * Reads the wall clock minus the offset from SmiAuthorization and returns HOUR_OF_DAY (0 to
     * 23) in the default time zone. For example, with an offset of 3,600,000 ms at 00:30 local
     * time, the result is 23.
     */
    private static int currentHour() {
        Calendar currentHour = new GregorianCalendar();
        currentHour.setTimeInMillis(System.currentTimeMillis() - SmiAuthorization.getAacmiTimeOffset());
        int hour = currentHour.get(Calendar.HOUR_OF_DAY);
        ViewConfiguration.getFadingEdgeLength();
        TextUtils.indexOf("", '0', 0);
        flowCounter = (flowState + 67) % 128;
        return hour;
    }

    /**
     * Restores lists saved earlier, for example text from the three getters. A null or empty
     * argument gives an empty builder, and any other value is copied into a new one.
     */
    public Session(String fg, String bg, String fgHour) {
        if (fg == null || fg.isEmpty()) {
            fgSessionBuf = new StringBuilder();
        } else {
            fgSessionBuf = new StringBuilder(fg);
        }
        if (bg == null || bg.isEmpty()) {
            bgSessionBuf = new StringBuilder();
        } else {
            bgSessionBuf = new StringBuilder(bg);
        }
        if (fgHour == null || fgHour.isEmpty()) {
            fgHourBuf = new StringBuilder();
        } else {
            fgHourBuf = new StringBuilder(fgHour);
        }
    }

    /**
     * Builds a JSON object holding the foreground hour list and the foreground session list.
     *
     * @return the object, or null if either list is missing or empty
     */
    private static JSONObject buildSessionJson(String fgSess, String fgHour) {
        try {
            // Both lists must be non-null and non-empty; the emptiness check on fgHour follows in
            // the nested condition, and any other case falls through to return null.
            if (fgSess != null && fgSess.length() > 0 && fgHour != null) {
                int pos = flowState + 37;
                flowCounter = pos % 128;
                if (fgHour.length() > 0) {
                    JSONObject fgSessionObj = new JSONObject();
                    JSONArray fgHourObj = new JSONArray();
                    JSONArray fgSessObj = new JSONArray();

                    // Each hour entry must parse as an int. A NumberFormatException is caught
                    // below and rethrown unchanged through sneakyThrow.
                    String[] hourEntries = splitKeys(fgHour);
                    for (String fg : hourEntries) {
                        fgHourObj.put(Integer.valueOf(fg));
                    }
                    String[] sessionEntries = splitKeys(fgSess);
                    int length = sessionEntries.length;
                    flowCounter = (flowState + 25) % 128;
                    int j = 0;
                    while (j < length) {
                        int step = flowState + 39;
                        flowCounter = step % 128;
                        if (step % 2 == 0) {
                            fgSessObj.put(Integer.valueOf(sessionEntries[j]));
                            j += 48;
                            continue;
                        }
                        fgSessObj.put(Integer.valueOf(sessionEntries[j]));
                        j++;
                    }

                    int hourKeyCode = (byte) KeyEvent.getModifierMetaStateMask() + 38768;
                    Object[] hourKeyOut = new Object[1];
                    decodeString("", hourKeyCode, hourKeyOut);
                    // The decoded key string is interned and maps to the hour array.
                    fgSessionObj.put(((String) hourKeyOut[0]).intern(), fgHourObj);
                    int sessionKeyCode = ExpandableListView.getPackedPositionType(0L) + 2767;
                    Object[] sessionKeyOut = new Object[1];
                    decodeString("", sessionKeyCode, sessionKeyOut);
                    // The session array is stored under a second decoded key in the same object.
                    fgSessionObj.put(((String) sessionKeyOut[0]).intern(), fgSessObj);
                    View.resolveSize(0, 0);
                    ViewConfiguration.getPressedStateDuration();
                    return fgSessionObj;
                }
            }
            ViewConfiguration.getLongPressTimeout();
            Color.argb(0, 0, 0, 0);
            // Callers must handle null, which means there is no foreground data to report.
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Removes the single character at the last place the first decoded string occurs, which drops
     * the separator the append methods leave at the end. It then splits the rest on a second
     * decoded string. If the first string does not occur, lastIndexOf gives -1 and deleteCharAt
     * throws.
     */
    private static String[] splitKeys(String fgHour) {
        StringBuilder handleCustomNegativeCase = new StringBuilder(fgHour);
        int packedPosGroup = 57649 - (ViewConfiguration.getEdgeSlop() >> 16);
        Object[] isBaseBack = new Object[1];
        decodeString("", packedPosGroup, isBaseBack);
        handleCustomNegativeCase.deleteCharAt(handleCustomNegativeCase.lastIndexOf(((String) isBaseBack[0]).intern()));
        String trimmed = handleCustomNegativeCase.toString();
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int filter = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 57648;
        Object[] originAlertList = new Object[1];
        decodeString("", filter, originAlertList);
        // Android's TextUtils.split returns an empty array for empty text and treats the separator
        // as a regular expression.
        String[] msgFirstMap = TextUtils.split(trimmed, ((String) originAlertList[0]).intern());
        flowCounter = (flowState + 7) % 128;
        return msgFirstMap;
    }

    public String getFgSessionList() {
        int step = flowCounter + 123;
        flowState = step % 128;
        // Returns the stored text as it is, with the separator that follows every entry.
        String filter = fgSessionBuf.toString();
        int step1 = flowCounter + 37;
        flowState = step1 % 128;
        return filter;
    }

    public String getBgSessionList() {
        flowState = (flowCounter + 123) % 128;
        // Contains only intervals passed to updateBgSessionData; no hours are stored for
        // background sessions.
        String list = bgSessionBuf.toString();
        flowState = (flowCounter + 73) % 128;
        return list;
    }

    public String getFgHourList() {
        flowState = (flowCounter + 19) % 128;
        String gatt = fgHourBuf.toString();
        int step = flowCounter + 47;
        flowState = step % 128;
        return gatt;
    }

    /**
     * The two buffers are read one after the other and passed to buildSessionJson, so the result
     * is null when either list is empty.
     */
    public JSONObject getFgSessionJsonObject() {
        flowState = (flowCounter + 45) % 128;
        JSONObject returnJson = buildSessionJson(fgSessionBuf.toString(), fgHourBuf.toString());
        int step = flowState + 37;
        flowCounter = step % 128;
        return returnJson;
    }

    /**
     * Appends the interval and the current hour, each followed by a decoded separator, under this
     * object's lock, so both foreground lists gain exactly one entry per call. For example,
     * interval 1200 at hour 14 adds 1200 to the session list and 14 to the hour list.
     */
    public synchronized void updateFgSessionData(long interval) {
        StringBuilder sessionBuf = this.fgSessionBuf;
        StringBuilder sessionEntry = new StringBuilder().append(interval);
        int sessionCode = android.os.Process.getGidForName("") + 57650;
        Object[] sessionOut = new Object[1];
        decodeString("", sessionCode, sessionOut);
        sessionBuf.append(sessionEntry.append(((String) sessionOut[0]).intern()).toString());
        StringBuilder realMap = this.fgHourBuf;
        // The hour comes from currentHour, so the time offset from SmiAuthorization applies here.
        StringBuilder hourEntry = new StringBuilder().append(currentHour());
        int hourCode = 57649 - TextUtils.getOffsetBefore("", 0);
        Object[] hourOut = new Object[1];
        decodeString("", hourCode, hourOut);
        realMap.append(hourEntry.append(((String) hourOut[0]).intern()).toString());
        int step = flowState + 91;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            try {
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Appends the interval and a decoded separator only to the background list, under the same
     * lock as the foreground update.
     */
    public synchronized void updateBgSessionData(long interval) {
        StringBuilder sessionBuf = bgSessionBuf;
        StringBuilder entry = new StringBuilder().append(interval);
        int code = ExpandableListView.getPackedPositionChild(0L) + 57650;
        Object[] out = new Object[1];
        decodeString("", code, out);
        sessionBuf.append(entry.append(((String) out[0]).intern()).toString());
        flowCounter = (flowState + 123) % 128;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged. The
        // declared return type lets callers write throw sneakyThrow(...) to end a branch.
        throw (T) thrown;
    }
}
