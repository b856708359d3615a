package com.lordatra.smi.auth;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.lordatra.dexpack.DecodeState;
import com.lordatra.dexpack.DexLoader;
import com.lordatra.smi.SmiSdkInterface;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmiAuthorization implements Serializable, Runnable {
    public static final String TAG;

    private static final String keyPrefix;
    private static final String keyEffects;
    private static final String keySecurity;
    private static final String keyTrace;
    private static final String keyHint;
    private static final String keyFloat;
    private static final String keyCancel;
    private static final String keyAltitude;
    private static final String errorTag;

    private static boolean finished;

    public static ScheduledExecutorService executorService;
    private static String[] values;
    private static int stateCounter;
    private static int cursorIndex;
    private static int decodeCounter;
    private static int decodeState = 1;

    private boolean enabled = false;

    // Copies the non-empty optional string entries of the response into values.
    private static void fillValues(JSONObject data) {
        try {
            int step = stateCounter + 37;
            cursorIndex = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            if (values == null) {
                values = new String[9];
            }
            Object[] decodeString = new Object[1];
            decodeString(Color.green(0) + 2,
                    (char) ((ViewConfiguration.getTapTimeout() >> 16) + 20511),
                    6090 - View.MeasureSpec.makeMeasureSpec(0, 0), decodeString);
            if (data.has(((String) decodeString[0]).intern())) {
                float length = PointF.length(0.0F, 0.0F);
                decodeString(2 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                        (char) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 20511),
                        6090 - Color.blue(0), decodeString);
                String accuritySettings = data.getString(((String) decodeString[0]).intern());
                if (accuritySettings != null && !accuritySettings.isEmpty()) {
                    values[0] = accuritySettings;
                }
            }
            long threadTime = SystemClock.currentThreadTimeMillis();
            decodeString(5 - (ViewConfiguration.getLongPressTimeout() >> 16),
                    (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1),
                    (ViewConfiguration.getPressedStateDuration() >> 16) + 6092, decodeString);
            if (data.has(((String) decodeString[0]).intern())) {
                long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                decodeString(5 - (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1),
                        (char) TextUtils.indexOf("", "", 0, 0),
                        6092 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), decodeString);
                String rms = data.getString(((String) decodeString[0]).intern());
                if (rms != null && !rms.isEmpty()) {
                    cursorIndex = (stateCounter + 35) % 128;
                    values[1] = rms;
                }
            }
            decodeString(Color.alpha(0) + 10, (char) (60187 - Color.alpha(0)),
                    TextUtils.lastIndexOf("", '0', 0, 0) + 6098, decodeString);
            if (data.has(((String) decodeString[0]).intern())) {
                int branch = stateCounter + 63;
                cursorIndex = branch % 128;
                if (branch % 2 != 0) {
                    decodeString(3 % (ViewConfiguration.getMaximumFlingVelocity() % 51),
                            (char) (ViewConfiguration.getKeyRepeatTimeout() / 22 + 60187),
                            30121 / Color.argb(1, 1, 0, 1), decodeString);
                } else {
                    decodeString((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 10,
                            (char) (60187 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
                            Color.argb(0, 0, 0, 0) + 6097, decodeString);
                }
                String ppgIrTag = data.getString(((String) decodeString[0]).intern());
                if (ppgIrTag != null && !ppgIrTag.isEmpty()) {
                    values[2] = ppgIrTag;
                }
            }
            long realtimeNanos = SystemClock.elapsedRealtimeNanos();
            decodeString((realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1) + 9,
                    (char) View.combineMeasuredStates(0, 0),
                    6107 - KeyEvent.normalizeMetaState(0), decodeString);
            if (data.has(((String) decodeString[0]).intern())) {
                stateCounter = (cursorIndex + 87) % 128;
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                decodeString(View.resolveSizeAndState(0, 0, 0) + 10,
                        (char) Gravity.getAbsoluteGravity(0, 0),
                        6107 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1), decodeString);
                String ppgRedTag = data.getString(((String) decodeString[0]).intern());
                if (ppgRedTag != null) {
                    stateCounter = (cursorIndex + 53) % 128;
                    if (!ppgRedTag.isEmpty()) {
                        values[3] = ppgRedTag;
                    }
                }
            }
            decodeString(ExpandableListView.getPackedPositionChild(0L) + 11,
                    (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 63509),
                    6117 - (ViewConfiguration.getFadingEdgeLength() >> 16), decodeString);
            if (data.has(((String) decodeString[0]).intern())) {
                decodeString(TextUtils.getTrimmedLength("") + 10,
                        (char) (63509 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
                        6117 - Gravity.getAbsoluteGravity(0, 0), decodeString);
                String ppgGreenTag = data.getString(((String) decodeString[0]).intern());
                if (ppgGreenTag != null && !ppgGreenTag.isEmpty()) {
                    cursorIndex = (stateCounter + 7) % 128;
                    values[4] = ppgGreenTag;
                }
            }
            decodeString(10 - TextUtils.getTrimmedLength(""),
                    (char) (24490 - (ViewConfiguration.getWindowTouchSlop() >> 8)),
                    (ViewConfiguration.getEdgeSlop() >> 16) + 6127, decodeString);
            if (data.has(((String) decodeString[0]).intern())) {
                float minVolume = AudioTrack.getMinVolume();
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                decodeString(10 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                        (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 24490),
                        6127 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1), decodeString);
                String ppgYellowTag = data.getString(((String) decodeString[0]).intern());
                if (ppgYellowTag != null && !ppgYellowTag.isEmpty()) {
                    values[5] = ppgYellowTag;
                }
            }
            decodeString(7 - (ViewConfiguration.getScrollBarSize() >> 8),
                    (char) View.getDefaultSize(0, 0),
                    6137 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), decodeString);
            if (data.has(((String) decodeString[0]).intern())) {
                float minVolume = AudioTrack.getMinVolume();
                long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                decodeString((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 7,
                        (char) Color.green(0),
                        6137 - (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1), decodeString);
                String ppgNoiseTag = data.getString(((String) decodeString[0]).intern());
                if (ppgNoiseTag != null && !ppgNoiseTag.isEmpty()) {
                    cursorIndex = (stateCounter + 31) % 128;
                    values[6] = ppgNoiseTag;
                    stateCounter = (cursorIndex + 61) % 128;
                }
            }
            long uptime = SystemClock.uptimeMillis();
            decodeString(9 - (byte) KeyEvent.getModifierMetaStateMask(),
                    (char) ((uptime < 0L ? -1 : uptime == 0L ? 0 : 1) - 1),
                    6144 - Color.alpha(0), decodeString);
            if (data.has(((String) decodeString[0]).intern())) {
                decodeString(View.resolveSize(0, 0) + 10, (char) KeyEvent.normalizeMetaState(0),
                        6143 - TextUtils.lastIndexOf("", '0', 0, 0), decodeString);
                String ppgIrCalTag = data.getString(((String) decodeString[0]).intern());
                if (ppgIrCalTag != null && !ppgIrCalTag.isEmpty()) {
                    values[7] = ppgIrCalTag;
                }
            }
            decodeString((ViewConfiguration.getEdgeSlop() >> 16) + 5,
                    (char) (21611 - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                    6153 - ImageFormat.getBitsPerPixel(0), decodeString);
            if (data.has(((String) decodeString[0]).intern())) {
                cursorIndex = (stateCounter + 53) % 128;
                long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                decodeString(4 - android.os.Process.getGidForName(""),
                        (char) (21612 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1)),
                        Color.rgb(0, 0, 0) + 16783370, decodeString);
                String ppgIrCalFlatTag = data.getString(((String) decodeString[0]).intern());
                if (ppgIrCalFlatTag != null && !ppgIrCalFlatTag.isEmpty()) {
                    values[8] = ppgIrCalFlatTag;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void cancel(final JSONObject data) {
        dispatch(new Object[]{this, data}, 1469577384, -1469577376, System.identityHashCode(this));
    }

    public static boolean isFinished() {
        boolean bool = finished;
        int step = stateCounter + 9;
        cursorIndex = step % 128;
        if (step % 2 != 0) {
            int crash = 7 / 0;
        }
        return bool;
    }

    private String readToken(boolean doNotWaitForResponse) {
        int counter = (stateCounter + 21) % 128;
        cursorIndex = counter;
        String decryptString = "";
        if (enabled && !doNotWaitForResponse) {
            counter += 45;
            stateCounter = counter % 128;
            Object[] objArr = new Object[1];
            if (counter % 2 == 0) {
                decodeString(1 >>> (ViewConfiguration.getMaximumFlingVelocity() >> 117),
                        (char) (36125 % TextUtils.indexOf("", "", 1, 1)),
                        29250 >> (KeyEvent.getMaxKeyCode() << 49), objArr);
            } else {
                decodeString((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 15,
                        (char) (36125 - TextUtils.indexOf("", "", 0, 0)),
                        961 - (KeyEvent.getMaxKeyCode() >> 16), objArr);
            }
            decryptString = ((String) objArr[0]).intern();
        }
        cursorIndex = (stateCounter + 99) % 128;
        return decryptString;
    }

    private static void scheduleReauth(int i) {
        int step = stateCounter + 107;
        cursorIndex = step % 128;
        if (step % 2 != 0 ? i != 40 : i != 7) {
            SystemClock.elapsedRealtimeNanos();
            TextUtils.indexOf("", '0', 0);
            ExpandableListView.getPackedPositionForGroup(0);
            TextUtils.getOffsetBefore("", 0);
            KeyEvent.getDeadChar(0, 0);
            ViewConfiguration.getWindowTouchSlop();
            executorService.schedule(new SmiFupReauthorisationTask(SmiSdkInterface.getInstance().getCtx(), i), 30, TimeUnit.MINUTES);
            stateCounter = (cursorIndex + 7) % 128;
        }
    }

    // Replaces the contents of the shared string set with the entries of the array on a background thread.
    private void startCallbacks(final JSONArray effects) {
        new Thread(new Runnable() {
            private static int callbackDecodeCounter;
            private static int callbackDecodeState = 1;
            private static int intKey = 1629589440;
            private static char charKey = '\u8fc0';
            private static int runCounter = 1;
            private static int runState;
            private static long longKey = -3352604553959988008L;

            // Decodes an obfuscated string into out[0].
            private static void decodeMessage(String seed, String key, int shift, String encoded, char mask,
                    Object[] out) {
                callbackDecodeState = (callbackDecodeCounter + 31) % 128;
                char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
                char[] keyChars = null;
                if (key != null) {
                    int step = callbackDecodeCounter + 81;
                    callbackDecodeState = step % 128;
                    keyChars = key.toCharArray();
                    if (step % 2 == 0) {
                        int crash = 14 / 0;
                    }
                }
                char[] seedChars = seed != null ? seed.toCharArray() : null;
                DecodeState state = new DecodeState();
                int keyLength = keyChars.length;
                char[] keyCopy = new char[keyLength];
                int seedLength = seedChars.length;
                char[] seedCopy = new char[seedLength];
                System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
                System.arraycopy(seedChars, 0, seedCopy, 0, seedLength);
                keyCopy[0] ^= mask;
                seedCopy[2] += (char) shift;
                int encodedLength = encodedChars.length;
                char[] decoded = new char[encodedLength];
                state.index = 0;
                while (state.index < encodedLength) {
                    try {
                        Map cache = DexLoader.methodCache;
                        Object firstMethod = cache.get(1448255330);
                        if (firstMethod == null) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            firstMethod = ((Class) DexLoader.loadClass(33
                                    - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                    (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                    TextUtils.indexOf("", ""))).getMethod("", Object.class);
                            cache.put(1448255330, firstMethod);
                        }
                        int first = (Integer) ((Method) firstMethod).invoke(null, new Object[]{state});
                        Object secondMethod = cache.get(-1163408467);
                        if (secondMethod == null) {
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            secondMethod = ((Class) DexLoader.loadClass((elapsedRealtimeNanos < 0L ? -1
                                    : elapsedRealtimeNanos == 0L ? 0 : 1) + 31,
                                    (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                    ViewConfiguration.getWindowTouchSlop() >> 8)).getMethod("", Object.class);
                            cache.put(-1163408467, secondMethod);
                        }
                        int second = (Integer) ((Method) secondMethod).invoke(null, new Object[]{state});
                        int scaledKey = keyCopy[state.index % 4] * 32718;
                        char seedChar = seedCopy[first];
                        Object mixMethod = cache.get(323712780);
                        if (mixMethod == null) {
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            Class loaded = (Class) DexLoader.loadClass(View.MeasureSpec.getMode(0) + 32,
                                    (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                    1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                            mixMethod = loaded.getMethod("", Object.class, int.class, int.class);
                            cache.put(323712780, mixMethod);
                        }
                        ((Method) mixMethod).invoke(null, state, scaledKey, (int) seedChar);
                        int scaledSecond = keyCopy[second] * 32718;
                        char seedFirst = seedCopy[first];
                        Object charMethod = cache.get(328581844);
                        if (charMethod == null) {
                            float minVolume = AudioTrack.getMinVolume();
                            Class loaded = (Class) DexLoader.loadClass(-16777184 - Color.rgb(0, 0, 0),
                                    (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                    minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                            charMethod = loaded.getMethod("", int.class, int.class);
                            cache.put(328581844, charMethod);
                        }
                        char mixed = (Character) ((Method) charMethod).invoke(null, scaledSecond, (int) seedFirst);
                        seedCopy[second] = mixed;
                        char current = keyCopy[second] = state.current;
                        int position = state.index;
                        long combined = current ^ encodedChars[position] ^ (longKey ^ 0x625acedc61218fc0L);
                        decoded[position] = (char) (int) ((int) (intKey ^ 0x625acedc61218fc0L) ^ combined
                                ^ (char) (int) (charKey ^ 0x625acedc61218fc0L));
                        state.index = position + 1;
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw SmiAuthorization.rethrow(cause);
                        }
                        throw SmiAuthorization.rethrow(thrown);
                    }
                }
                String result = new String(decoded);
                int step = callbackDecodeCounter + 71;
                callbackDecodeState = step % 128;
                if (step % 2 == 0) {
                    throw null;
                }
                out[0] = result;
            }

            @Override
            public final void run() {
                runState = (runCounter + 61) % 128;
                if (!SmiAuthorization.getStringSet().isEmpty()) {
                    int step = runCounter + 61;
                    runState = step % 128;
                    if (step % 2 != 0) {
                        SmiAuthorization.getStringSet().clear();
                        throw null;
                    }
                    SmiAuthorization.getStringSet().clear();
                }
                for (int index = 0; index < effects.length(); index++) {
                    try {
                        SmiAuthorization.getStringSet().add(effects.getString(index));
                    } catch (JSONException e3) {
                        String tag = SmiAuthorization.TAG;
                        int shift = android.os.Process.myPid() >> 22;
                        float length = PointF.length(0.0F, 0.0F);
                        char mask = (char) (36494 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1));
                        Object[] objArray = new Object[1];
                        decodeMessage("", "", shift, "", mask, objArray);
                        Log.e(tag, ((String) objArray[0]).intern(), e3);
                    }
                }
            }
        }).start();

        int step = cursorIndex + 101;
        stateCounter = step % 128;
        if (step % 2 == 0) {
            int crash = 96 / 0;
        }
    }
}
