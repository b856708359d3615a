package com.lordatra.smi.auth;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.lordatra.dexpack.DecodeCursor;
import com.lordatra.dexpack.DexLoader;
import com.lordatra.smi.SmiSdkInterface;
import com.lordatra.smi.event.Event;
import com.lordatra.smi.legacyHealthCheck.ISniHealthCheckListener;
import com.lordatra.smi.legacyHealthCheck.SniHealthCheck;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;
import org.json.JSONObject;

public class SmiAuthorization implements Serializable, Runnable {

    private static long deadlineMillis;
    public static final String TAG;
    private static final String userTag;

    private static final String tokenTag;
    private static final String pathTag;
    private static final String portTag;
    private static final String schemeTag;
    private static final String hostTag;
    private static final String methodTag;
    private static final String keyPrefix;

    private static final String errorTag;
    public static final int WIFI;
    private static final String paramTag;
    private static int currentState = 1;
    private static int focusDownSlot;
    private static int userTagSlot;
    private static int seedA;
    private static int seedB;
    private static int cursorA;

    // Decodes the nine entries of the string table.
    private static Object buildStringTable(Object[] os) {
        seedB = (seedA + 31) % 128;
        String[] table = {"", "", "", "", "", "", "", "", ""};
        int length = TextUtils.lastIndexOf("", '0') + 57;
        char key = (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 39809);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int offset = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 5438;
        Object[] out = new Object[1];
        decodeEntry(length, key, offset, out);
        table[0] = ((String) out[0]).intern();
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        length = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 92;
        key = (char) (-1 - TextUtils.lastIndexOf("", '0', 0));
        offset = TextUtils.lastIndexOf("", '0', 0) + 5496;
        out = new Object[1];
        decodeEntry(length, key, offset, out);
        table[1] = ((String) out[0]).intern();
        length = 104 - ExpandableListView.getPackedPositionType(0L);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        key = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1);
        offset = ExpandableListView.getPackedPositionType(0L) + 5588;
        out = new Object[1];
        decodeEntry(length, key, offset, out);
        table[2] = ((String) out[0]).intern();
        length = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 105;
        key = (char) (ViewConfiguration.getScrollBarSize() >> 8);
        long uptimeMillis = SystemClock.uptimeMillis();
        offset = 5693 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
        out = new Object[1];
        decodeEntry(length, key, offset, out);
        table[3] = ((String) out[0]).intern();
        long globalActionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
        length = (globalActionKeyTimeout1 < 0L ? -1 : globalActionKeyTimeout1 == 0L ? 0 : 1) + 105;
        key = (char) ExpandableListView.getPackedPositionType(0L);
        offset = (ViewConfiguration.getLongPressTimeout() >> 16) + 5797;
        out = new Object[1];
        decodeEntry(length, key, offset, out);
        table[4] = ((String) out[0]).intern();
        length = ExpandableListView.getPackedPositionChild(0L) + 94;
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        key = (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
        offset = ImageFormat.getBitsPerPixel(0) + 5496;
        out = new Object[1];
        decodeEntry(length, key, offset, out);
        table[5] = ((String) out[0]).intern();
        length = 102 - Color.argb(0, 0, 0, 0);
        key = (char) (-1 - TextUtils.lastIndexOf("", '0'));
        offset = ExpandableListView.getPackedPositionGroup(0L) + 5903;
        out = new Object[1];
        decodeEntry(length, key, offset, out);
        table[6] = ((String) out[0]).intern();
        length = 93 - View.MeasureSpec.makeMeasureSpec(0, 0);
        long uptimeMillis1 = SystemClock.uptimeMillis();
        key = (char) ((uptimeMillis1 < 0L ? -1 : uptimeMillis1 == 0L ? 0 : 1) - 1);
        long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
        offset = (packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1) + 5495;
        out = new Object[1];
        decodeEntry(length, key, offset, out);
        table[7] = ((String) out[0]).intern();
        length = 85 - TextUtils.indexOf("", "", 0);
        key = (char) (android.os.Process.myTid() >> 22);
        offset = 6005 - (ViewConfiguration.getLongPressTimeout() >> 16);
        out = new Object[1];
        decodeEntry(length, key, offset, out);
        table[8] = ((String) out[0]).intern();
        int i = seedB + 47;
        seedA = i % 128;
        if (i % 2 != 0) {
            int i2 = 0 / 0;
        }
        return table;
    }

    private static void runHealthCheck(long delayAfterAuth, final int attemptsOfAuth) {
        ViewConfiguration.getJumpTapTimeout();
        ViewConfiguration.getMaximumFlingVelocity();
        View.resolveSize(0, 0);
        SniHealthCheck.getInstance().doHealthCheck(new ISniHealthCheckListener() {
            @Override
            public final void onHealthChecked(SniHealthCheck.status status, long delay, int retries) {
                Object[] prefix = new Object[1];
                decodeString("", TextUtils.indexOf("", "", 0) + 31, prefix);
                Log.i(TAG, ((String) prefix[0]).intern() + status.name());
                String customEvtMsg = status.name();
                JSONObject custom = new JSONObject();
                try {
                    Object[] statusKey = new Object[1];
                    decodeString("", Color.green(0) + 12, statusKey);
                    custom.put(((String) statusKey[0]).intern(), status.name());
                    Object[] delayAfterAuthKey = new Object[1];
                    decodeString("", 14 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), delayAfterAuthKey);
                    custom.put(((String) delayAfterAuthKey[0]).intern(), delayAfterAuth);
                    Object[] attemptsKey = new Object[1];
                    decodeString("", 17 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), attemptsKey);
                    custom.put(((String) attemptsKey[0]).intern(), attemptsOfAuth);
                    Object[] delayKey = new Object[1];
                    decodeString("", TextUtils.indexOf("", '0') + 18, delayKey);
                    custom.put(((String) delayKey[0]).intern(), delay);
                    Object[] retriesKey = new Object[1];
                    decodeString("", (byte) KeyEvent.getModifierMetaStateMask() + 21, retriesKey);
                    custom.put(((String) retriesKey[0]).intern(), retries);
                    if (!TextUtils.isEmpty(custom.toString())) {
                        offsetA = (offsetB + 115) % 128;
                        customEvtMsg = custom.toString();
                        offsetB = (offsetA + 113) % 128;
                    }
                } catch (Exception e) {
                    int wifi = SmiAuthorization.WIFI;
                    TextUtils.getTrimmedLength("");
                    if (!TextUtils.isEmpty(custom.toString())) {
                        customEvtMsg = custom.toString();
                    }
                }
                AndroidCharacter.getMirror('0');
                String evName = Event.getSdkEvent(Event.SdkEvent.GW_HEALTH_CHECK_ERROR);
                if (SniHealthCheck.status.CONNECTED == status) {
                    offsetB = (offsetA + 125) % 128;
                    evName = Event.getSdkEvent(Event.SdkEvent.SNI_HEALTH_CHECK);
                }
                Event.registerEvent(evName, Event.getSdkEventSeverity(Event.EventSeverity.CRITICAL), customEvtMsg, -1);
                int i = offsetA + 49;
                offsetB = i % 128;
                if (i % 2 != 0) {
                    int i2 = 67 / 0;
                }
            }

            private static int callCounter;
            private static char charKeyB = '\u1427';
            private static char charKeyD = '\u9649';
            private static int callIndex = 1;
            private static int offsetB;
            private static char charKeyC = '\u6768';
            private static int offsetA = 1;
            private static char charKeyA = '\u7baa';

            // Decodes the string pairwise in 16 rounds through a method loaded at run time.
            private static void decodeString(String encoded, int limit, Object[] result) {
                int i = callIndex + 3;
                callCounter = i % 128;
                if (i % 2 != 0) {
                    throw null;
                }
                char[] charArray = encoded != null ? encoded.toCharArray() : null;
                DecodeCursor cursor = new DecodeCursor();
                char[] decoded = new char[charArray.length];
                cursor.position = 0;
                char[] pair = new char[2];
                callIndex = (callCounter + 71) % 128;
                while (cursor.position < charArray.length) {
                    int index = cursor.position;
                    pair[0] = charArray[index];
                    pair[1] = charArray[index + 1];
                    int sum = 58224;
                    for (int round = 0; round < 16; round++) {
                        char right = pair[1];
                        char left = pair[0];
                        int mixed = left + sum ^ (left << 4) + (char) (int) (charKeyA ^ 0x373fdc4c99c642bcL);
                        int shifted = left >>> 5;
                        char charValue;
                        try {
                            Map methods = DexLoader.methodCache;
                            Object method = methods.get(158934319);
                            if (method == null) {
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                Class type = (Class) DexLoader.loadClass(32
                                        - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                        (char) Color.alpha(0), ViewConfiguration.getLongPressTimeout() >> 16);
                                method = type.getMethod("", int.class, int.class, int.class, int.class);
                                methods.put(158934319, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null,
                                    new Object[]{(int) right, mixed, shifted, (int) charKeyD});
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw rethrow$(cause);
                            }
                            throw rethrow$(thrown);
                        }
                        pair[1] = charValue;
                        char first = pair[0];
                        int mixed1 = charValue + sum ^ (charValue << 4) + (char) (int) (charKeyC ^ 0x373fdc4c99c642bcL);
                        int shifted1 = charValue >>> 5;
                        char charValue1;
                        try {
                            Map methods = DexLoader.methodCache;
                            Object method = methods.get(158934319);
                            if (method == null) {
                                Class type = (Class) DexLoader.loadClass((ViewConfiguration.getMaximumDrawingCacheSize()
                                        >> 24) + 32, (char) (Color.rgb(0, 0, 0) + 16777216),
                                        TextUtils.getOffsetBefore("", 0));
                                method = type.getMethod("", int.class, int.class, int.class, int.class);
                                methods.put(158934319, method);
                            }
                            charValue1 = (Character) ((Method) method).invoke(null,
                                    new Object[]{(int) first, mixed1, shifted1, (int) charKeyB});
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw rethrow$(cause);
                            }
                            throw rethrow$(thrown);
                        }
                        pair[0] = charValue1;
                        sum -= 40503;
                    }
                    int position = cursor.position;
                    decoded[position] = pair[0];
                    decoded[position + 1] = pair[1];
                    try {
                        Map map = DexLoader.methodCache;
                        Object obj = map.get(1515676625);
                        if (obj == null) {
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            obj = ((Class) DexLoader.loadClass(31 - ExpandableListView.getPackedPositionChild(0L),
                                    (char) ExpandableListView.getPackedPositionType(0L),
                                    1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)))
                                    .getMethod("", Object.class, Object.class);
                            map.put(1515676625, obj);
                        }
                        ((Method) obj).invoke(null, new Object[]{cursor, cursor});
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw rethrow$(cause);
                        }
                        throw rethrow$(thrown);
                    }
                }
                String str = new String(decoded, 0, limit);
                int i6 = callIndex + 79;
                callCounter = i6 % 128;
                if (i6 % 2 != 0) {
                    throw null;
                }
                result[0] = str;
            }
        }, true);
        seedA = (seedB + 51) % 128;
    }

    private static void runAuthorization(Context context, SmiAuthorization authorization) {
        dispatch(new Object[]{context, authorization}, -552778484, 552778494,
                (int) System.currentTimeMillis());
    }

    private static boolean checkContext(Context context) {
        return (Boolean) dispatch(new Object[]{context}, 1681839994, -1681839985,
                (int) System.currentTimeMillis());
    }

    private static void setDeadline(int minutes) {
        seedB = (seedA + 99) % 128;
        deadlineMillis = System.currentTimeMillis() + minutes * 60000;
        View.MeasureSpec.getMode(0);
        TextUtils.indexOf("", '0');
        TextUtils.indexOf("", '0');
        AndroidCharacter.getMirror('0');
        ImageFormat.getBitsPerPixel(0);
        ViewConfiguration.getKeyRepeatTimeout();
        int i = seedB + 51;
        seedA = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    private static void scheduleAuthFlow(boolean skip, boolean useUserTag) {
        int counter = SmiAuthorization.seedB;
        int i = counter + 51;
        seedA = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        if (!skip) {
            if (useUserTag) {
                counter += 93;
                seedA = counter % 128;
                AudioTrack.getMinVolume();
                ViewConfiguration.getEdgeSlop();
                Color.blue(0);
                startAuthFlow(SmiSdkInterface.getInstance().getCtx(), userTagSlot);
                return;
            }
            ViewConfiguration.getGlobalActionKeyTimeout();
            ViewConfiguration.getScrollDefaultDelay();
            TextUtils.indexOf("", '0');
            startAuthFlow(SmiSdkInterface.getInstance().getCtx(), focusDownSlot);
        }
    }

    // Starts a health check when enabled, a proxy is set and the gateway is not connected.
    private static Object checkHealthIfNeeded(Object[] os) {
        if (!isHCheckEnabled()) {
            int i = seedA + 41;
            seedB = i % 128;
            if (i % 2 == 0) {
                ViewConfiguration.getWindowTouchSlop();
                View.getDefaultSize(0, 1);
                View.MeasureSpec.getMode(1);
            } else {
                ViewConfiguration.getWindowTouchSlop();
                View.getDefaultSize(0, 0);
                View.MeasureSpec.getMode(0);
            }
            int i1 = seedA + 51;
            seedB = i1 % 128;
            if (i1 % 2 == 0) {
                int i2 = 60 / 0;
            }
            return null;
        }
        KeyEvent.getDeadChar(0, 0);
        ViewConfiguration.getEdgeSlop();
        KeyEvent.keyCodeFromString("");
        SniHealthCheck instance = SniHealthCheck.getInstance();
        if (isProxySet() && instance.getStatus() == SniHealthCheck.status.NOT_CONNECTED) {
            instance.doHealthCheck(new ISniHealthCheckListener() {
                @Override
                public final void onHealthChecked(SniHealthCheck.status status, long delay, int retries) {
                }
            }, false);
        }
        return null;
    }

    public static Set getSet() {
        return (Set) dispatch(new Object[0], 1839749453, -1839749453, (int) System.currentTimeMillis());
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
