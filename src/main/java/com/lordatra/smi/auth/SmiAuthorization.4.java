package com.lordatra.smi.auth;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.lordatra.smi.SmiSdkInterface;
import com.lordatra.smi.discovery.DeploymentItem;
import com.lordatra.smi.discovery.DiscoveryService;
import com.lordatra.smi.util.PreferenceUtil;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

public class SmiAuthorization implements Serializable, Runnable {
    // Counters advanced on every call; their parity picks between branches.
    private static int mutationCount;
    private static final String TAG;
    private static final String SETTINGS_KEY;
    private static final String DISCOVERY_KEY;
    private static final String CREDENTIALS_KEY;
    private static final String STORAGE_KEY;
    private static final String HINT_KEY;
    private static DiscoveryService workerThread;
    private static boolean boolSetting3;
    private static boolean boolSetting4;
    private static String sdHost;
    private static int sdPort;
    private static int intSetting1;
    private static int intSetting2;
    private static int intSetting3;
    private static int intSetting4;
    private static int intSetting5;
    private static int shortSessionThreshold;
    private static int retryCount;
    private static boolean sdkEventsEnabled;
    private static boolean boolSetting2;
    public static ShowAnalyticsMessage mShowAnalyticsMessage;
    private static long pingTestExpiryTime;
    private static boolean stopVpnInBg;
    /**
     * Both counters stay within 0 to 127 because of the % 128 updates. Since 128 is even, wrapping
     * keeps the parity that the throw checks below depend on.
     */
    private static int stateIndex;
    private String obbDir = "";

    // Persists the current settings under decoded preference keys.
    private static void iconKey() {
        HashMap<String, Integer> intMap = new HashMap<>();
        // Each key comes from a length, a char key and an offset. The platform calls return fixed
        // values for these arguments: getCapsMode on an empty string with no requested modes is 0,
        // so the length is 13.
        int length1 = TextUtils.getCapsMode("", 0, 0) + 13;
        char key1 = (char) (ViewConfiguration.getTouchSlop() >> 8);
        int offset1 = Gravity.getAbsoluteGravity(0, 0) + 202;
        Object[] out1 = new Object[1];
        decryptString(length1, key1, offset1, out1);
        intMap.put(((String) out1[0]).intern(), intSetting1);
        int length2 = 13 - View.getDefaultSize(0, 0);
        char key2 = (char) (-1 - ImageFormat.getBitsPerPixel(0));
        int offset2 = Color.green(0) + 215;
        Object[] out2 = new Object[1];
        decryptString(length2, key2, offset2, out2);
        intMap.put(((String) out2[0]).intern(), intSetting2);
        int length3 = TextUtils.indexOf("", '0', 0) + 13;
        // TextUtils.indexOf on an empty string is -1, so the key is -1 - (-1) = 0.
        char key3 = (char) (-1 - TextUtils.indexOf("", '0'));
        int offset3 = (ViewConfiguration.getFadingEdgeLength() >> 16) + 179;
        Object[] out3 = new Object[1];
        decryptString(length3, key3, offset3, out3);
        intMap.put(((String) out3[0]).intern(), intSetting3);
        int length4 = (ViewConfiguration.getWindowTouchSlop() >> 8) + 11;
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        char key4 = (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
        float complexToFloat = TypedValue.complexToFloat(0);
        int offset4 = 191 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
        Object[] out4 = new Object[1];
        decryptString(length4, key4, offset4, out4);
        intMap.put(((String) out4[0]).intern(), intSetting4);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        int length5 = 13 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
        char key5 = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        int offset5 = 2746 - TextUtils.getOffsetBefore("", 0);
        Object[] out5 = new Object[1];
        decryptString(length5, key5, offset5, out5);
        intMap.put(((String) out5[0]).intern(), intSetting5);
        PreferenceUtil.saveInts(intMap);
        HashMap<String, Boolean> map = new HashMap<>();
        int length6 = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 14;
        char key6 = (char) TextUtils.indexOf("", "", 0);
        int offset6 = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 228;
        Object[] out6 = new Object[1];
        decryptString(length6, key6, offset6, out6);
        map.put(((String) out6[0]).intern(), sdkEventsEnabled);
        int length7 = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 14;
        float pointLength = PointF.length(0.0F, 0.0F);
        // PointF.length(0, 0) is 0, so the sign term adds 0 and the key is 42430.
        char key7 = (char) ((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 42430);
        int offset7 = 242 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        Object[] out7 = new Object[1];
        decryptString(length7, key7, offset7, out7);
        map.put(((String) out7[0]).intern(), boolSetting2);
        int length8 = 20 - (KeyEvent.getMaxKeyCode() >> 16);
        char key8 = (char) (30466 - (ViewConfiguration.getJumpTapTimeout() >> 16));
        int offset8 = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 256;
        Object[] out8 = new Object[1];
        decryptString(length8, key8, offset8, out8);
        map.put(((String) out8[0]).intern(), boolSetting3);
        int length9 = 22 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        char key9 = (char) (1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        int offset9 = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 277;
        Object[] out9 = new Object[1];
        decryptString(length9, key9, offset9, out9);
        map.put(((String) out9[0]).intern(), boolSetting4);
        PreferenceUtil.saveBooleans(map);
        float secondComplexToFloat = TypedValue.complexToFloat(0);
        int length10 = 20 - (secondComplexToFloat > 0.0F ? 1 : secondComplexToFloat == 0.0F ? 0 : -1);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        char key10 = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1);
        int offset10 = (android.os.Process.myTid() >> 22) + 298;
        Object[] out10 = new Object[1];
        decryptString(length10, key10, offset10, out10);
        PreferenceUtil.saveString(((String) out10[0]).intern(), mShowAnalyticsMessage.toString());
        mutationCount = (stateIndex + 105) % 128;
    }

    /**
     * Throws NullPointerException when mutationCount is odd, because i + 73 has the parity of
     * mutationCount + 146. When it is even, pingTestExpiryTime is returned.
     */
    public static long getKnownFUPLimitReachedTime() {
        int i = stateIndex = (mutationCount + 73) % 128;
        long mRet = pingTestExpiryTime;
        int next = i + 73;
        mutationCount = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return mRet;
    }

    /**
     * Maps a TelephonyManager network type constant to a string built by decryptString. Constants
     * not listed fall through to default.
     */
    public static String getNetworkType(int networkType) {
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                {
                    int length = TextUtils.lastIndexOf("", '0') + 8;
                    char key = (char) View.getDefaultSize(0, 0);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    int offset = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 1279;
                    Object[] out = new Object[1];
                    decryptString(length, key, offset, out);
                    return ((String) out[0]).intern();
                }
            case TelephonyManager.NETWORK_TYPE_GPRS:
                {
                    int length = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 4;
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    char key = (char) (30938 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                    int offset = (KeyEvent.getMaxKeyCode() >> 16) + 3787;
                    Object[] out = new Object[1];
                    decryptString(length, key, offset, out);
                    return ((String) out[0]).intern();
                }
            case TelephonyManager.NETWORK_TYPE_EDGE:
                {
                    int length = 4 - (ViewConfiguration.getTapTimeout() >> 16);
                    char key = (char) ((KeyEvent.getMaxKeyCode() >> 16) + 41140);
                    int offset = (KeyEvent.getMaxKeyCode() >> 16) + 3745;
                    Object[] out = new Object[1];
                    decryptString(length, key, offset, out);
                    return ((String) out[0]).intern();
                }
            case TelephonyManager.NETWORK_TYPE_UMTS:
                {
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int length = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 3;
                    char key = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                    int offset = 3817 - (ViewConfiguration.getTapTimeout() >> 16);
                    Object[] out = new Object[1];
                    decryptString(length, key, offset, out);
                    return ((String) out[0]).intern();
                }
            case TelephonyManager.NETWORK_TYPE_CDMA:
                {
                    int length = 4 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                    char key = (char) (13565 - Color.green(0));
                    int offset = 3741 - (ViewConfiguration.getLongPressTimeout() >> 16);
                    Object[] out = new Object[1];
                    decryptString(length, key, offset, out);
                    String s = ((String) out[0]).intern();
                    // Only this case and EVDO_B move the counters.
                    mutationCount = (stateIndex + 47) % 128;
                    return s;
                }
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                {
                    int length = TextUtils.indexOf("", "", 0) + 11;
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    char key = (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 59785);
                    int offset = 3754 - ExpandableListView.getPackedPositionType(0L);
                    Object[] out = new Object[1];
                    decryptString(length, key, offset, out);
                    return ((String) out[0]).intern();
                }
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int length = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 10;
                    char key = (char) (android.os.Process.getGidForName("") + 43968);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int offset = 3766 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                    Object[] out = new Object[1];
                    decryptString(length, key, offset, out);
                    return ((String) out[0]).intern();
                }
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                {
                    int length = ImageFormat.getBitsPerPixel(0) + 6;
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    char key = (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int offset = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                            + 3736;
                    Object[] out = new Object[1];
                    decryptString(length, key, offset, out);
                    return ((String) out[0]).intern();
                }
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                {
                    int length = (ViewConfiguration.getPressedStateDuration() >> 16) + 5;
                    char key = (char) View.MeasureSpec.getSize(0);
                    int offset = 3790 - android.os.Process.getGidForName("");
                    Object[] out = new Object[1];
                    decryptString(length, key, offset, out);
                    return ((String) out[0]).intern();
                }
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                {
                    int length = 4 - TextUtils.lastIndexOf("", '0');
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    char key = (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 15001);
                    int offset = MotionEvent.axisFromString("") + 3806;
                    Object[] out = new Object[1];
                    decryptString(length, key, offset, out);
                    return ((String) out[0]).intern();
                }
            case TelephonyManager.NETWORK_TYPE_HSPA:
                {
                    int length = 3 - TextUtils.indexOf("", '0', 0, 0);
                    char key = (char) Drawable.resolveOpacity(0, 0);
                    int offset = TextUtils.indexOf("", "", 0) + 3796;
                    Object[] out = new Object[1];
                    decryptString(length, key, offset, out);
                    return ((String) out[0]).intern();
                }
            case TelephonyManager.NETWORK_TYPE_IDEN:
                {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int length = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 3;
                    char key = (char) Color.blue(0);
                    int offset = 3810 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    Object[] out = new Object[1];
                    decryptString(length, key, offset, out);
                    return ((String) out[0]).intern();
                }
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                {
                    float minVolume = AudioTrack.getMinVolume();
                    int length = 11 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                    char key = (char) KeyEvent.normalizeMetaState(0);
                    int offset = KeyEvent.normalizeMetaState(0) + 3776;
                    Object[] out = new Object[1];
                    decryptString(length, key, offset, out);
                    String s = ((String) out[0]).intern();
                    // When stateIndex is even, next is odd and NullPointerException is thrown
                    // after the string is already built.
                    int next = stateIndex + 123;
                    mutationCount = next % 128;
                    if (next % 2 != 0) {
                        throw null;
                    }
                    return s;
                }
            case TelephonyManager.NETWORK_TYPE_LTE:
                {
                    int length = 2 - TextUtils.indexOf("", '0', 0);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    char key = (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 6091);
                    int offset = TextUtils.indexOf("", "", 0, 0) + 3814;
                    Object[] out = new Object[1];
                    decryptString(length, key, offset, out);
                    return ((String) out[0]).intern();
                }
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                {
                    int length = 4 - TextUtils.lastIndexOf("", '0', 0, 0);
                    char key = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                    int offset = 3748 - TextUtils.indexOf("", '0');
                    Object[] out = new Object[1];
                    decryptString(length, key, offset, out);
                    return ((String) out[0]).intern();
                }
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                {
                    float minVolume = AudioTrack.getMinVolume();
                    int length = 5 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                    char key = (char) View.MeasureSpec.getSize(0);
                    int offset = View.MeasureSpec.getSize(0) + 3800;
                    Object[] out = new Object[1];
                    decryptString(length, key, offset, out);
                    return ((String) out[0]).intern();
                }
            default:
                {
                    // For thread and process ids below 2^22 both shifts give 0, so length 7, key 0
                    // and offset 1279 match the NETWORK_TYPE_UNKNOWN case, where -1 + 8 = 7 and 0
                    // + 1279 = 1279.
                    int length = (android.os.Process.myTid() >> 22) + 7;
                    char key = (char) (-1 - TextUtils.indexOf("", '0', 0, 0));
                    int offset = 1279 - (android.os.Process.myPid() >> 22);
                    Object[] out = new Object[1];
                    decryptString(length, key, offset, out);
                    return ((String) out[0]).intern();
                }
        }
    }

    /**
     * Returns obbDir only when mutationCount is even. When it is odd, counter + 27 is even and
     * NullPointerException is thrown. Once the first check passes, counter + 91 is odd, so the
     * second check never throws.
     */
    private String getObbDir() {
        int counter = mutationCount;
        int i = counter + 27;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        String obbDir = this.obbDir;
        counter += 91;
        stateIndex = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return obbDir;
    }

    /**
     * Waits for a running workerThread to finish, so the deployment item is read after discovery
     * completes. Returns an empty string when there is no item or its URL is null or empty.
     */
    public static String getOmsUrl() {
        try {
            mutationCount = (stateIndex + 51) % 128;
            Thread thread = workerThread;
            if (thread != null && thread.isAlive()) {
                // When stateIndex is even, i is odd: the join still runs, then
                // NullPointerException is thrown.
                int i = stateIndex + 121;
                mutationCount = i % 128;
                if (i % 2 != 0) {
                    workerThread.join();
                    throw null;
                }
                workerThread.join();
            }
            DeploymentItem deploymentItem = DiscoveryService.mDeploymentItem;
            if (deploymentItem != null && deploymentItem.getOmsUrl() != null
                    && !DiscoveryService.mDeploymentItem.getOmsUrl().isEmpty()) {
                return DiscoveryService.mDeploymentItem.getOmsUrl();
            }
            return "";
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * With mutationCount odd, i is even and 47 / 0 throws ArithmeticException after isForeground
     * has already been called. With it even, background callers get
     * getBackgroundPingTestExpiryTime. Foreground callers reach dispatch; stateIndex is then odd,
     * so next is even and the value is returned.
     */
    public static long getPingTestExpiryTime() {
        int i = mutationCount + 1;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            boolean foreground = SmiSdkInterface.getInstance().isForeground();
            int trap = 47 / 0;
            if (!foreground) {
                return getBackgroundPingTestExpiryTime();
            }
        } else if (!SmiSdkInterface.getInstance().isForeground()) {
            return getBackgroundPingTestExpiryTime();
        }
        int next = stateIndex + 107;
        mutationCount = next % 128;
        if (next % 2 != 0) {
            ((Long) dispatch(new Object[0], 338237377, -338237370, (int) System.currentTimeMillis()))
                    .longValue();
            throw null;
        }
        return ((Long) dispatch(new Object[0], 338237377, -338237370, (int) System.currentTimeMillis()))
                .longValue();
    }

    /**
     * Class.forName loads and initializes the class with this class's loader, and a missing class
     * is passed to sneakyThrow. With mutationCount odd, the class is loaded and then
     * NullPointerException is thrown.
     */
    public static Class getRemoteClass(String className) {
        try {
            int i = mutationCount + 73;
            stateIndex = i % 128;
            if (i % 2 == 0) {
                Class.forName(className);
                throw null;
            }
            return Class.forName(className);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * getConstructor finds only public constructors. When stateIndex is even, the instance is
     * built and its constructor side effects happen, and then 2 / 0 throws ArithmeticException.
     */
    public static Object getRemoteInstance(Class classz, Class[] parameterTypes,
                                           Object[] initargs)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException {
        int i = stateIndex + 23;
        mutationCount = i % 128;
        Object object;
        if (i % 2 != 0) {
            object = classz.getConstructor(parameterTypes).newInstance(initargs);
            int trap = 2 / 0;
        } else {
            object = classz.getConstructor(parameterTypes).newInstance(initargs);
        }
        stateIndex = (mutationCount + 125) % 128;
        return object;
    }

    /**
     * (mutationCount + 17) % 128 + 35 has the parity of mutationCount, so an odd value throws and
     * an even value returns retryCount.
     */
    public static int getRetryCount() {
        int i = stateIndex = (mutationCount + 17) % 128;
        int mRet = retryCount;
        int next = i + 35;
        mutationCount = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return mRet;
    }

    /**
     * Passes an empty string as the fourth argument of the five-argument overload. That overload
     * can move mutationCount, so the final check throws only if mutationCount is odd after the
     * call returns.
     */
    public static SmiAuthorization getSDAuth(Context context, String userName, String password, boolean secure) {
        mutationCount = (stateIndex + 53) % 128;
        SmiAuthorization smiUserDetail = getSDAuth(context, userName, password, "", secure);
        int i = mutationCount + 79;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return smiUserDetail;
    }

    private static void passwordKey() {
        dispatch(new Object[0], -220604635, 220604638, (int) System.currentTimeMillis());
    }

    /**
     * Never throws; it only advances both counters around the read.
     */
    public static String getSdHost() {
        int i = mutationCount = (stateIndex + 57) % 128;
        String mRet = sdHost;
        stateIndex = (i + 75) % 128;
        return mRet;
    }

    /**
     * Throws when mutationCount is odd, before sdPort is read. The later next + 31 only moves
     * mutationCount.
     */
    public static int getSdPort() {
        int i = mutationCount + 123;
        int next = i % 128;
        stateIndex = next;
        if (i % 2 == 0) {
            throw null;
        }
        int port = sdPort;
        next += 31;
        mutationCount = next % 128;
        return port;
    }

    /**
     * Throws NullPointerException when mutationCount is odd; an even value returns
     * sdkEventsEnabled.
     */
    public static boolean getSdkEventsEnabled() {
        int i = mutationCount + 31;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return sdkEventsEnabled;
    }

    /**
     * Throws when mutationCount is odd. Otherwise it widens intSetting1, the first int iconKey
     * stores, to long.
     */
    public static long getSdkEventsFrequency() {
        int counter = mutationCount;
        int i = counter + 57;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        long mRet = intSetting1;
        counter += 99;
        stateIndex = counter % 128;
        return mRet;
    }

    /**
     * With stateIndex odd, i is even, the result is shortSessionThreshold + 2 (80 gives 82), and
     * next is odd, so nothing throws. With stateIndex even, the shifted value is computed (80 >> 3
     * = 10), then next is even and NullPointerException is thrown.
     */
    public static int getShortSessionThreshold() {
        int i = stateIndex + 65;
        int next = i % 128;
        mutationCount = next;
        int threshold = i % 2 != 0 ? shortSessionThreshold >> 3 : shortSessionThreshold + 2;
        next += 111;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return threshold;
    }

    public static boolean getStopVpnInBg() {
        int counter = stateIndex;
        boolean z = stopVpnInBg;
        mutationCount = (counter + 69) % 128;
        return z;
    }
}
