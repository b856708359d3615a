package com.lordatra.smi.auth;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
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
import com.lordatra.dexpack.DecodeCursor;
import com.lordatra.dexpack.DexPackLoader;
import com.lordatra.smi.Gateway.GwStatus;
import com.lordatra.smi.SdStateChangeListener;
import com.lordatra.smi.SmiHandler;
import com.lordatra.smi.SmiResult;
import com.lordatra.smi.SmiSdkInterface;
import com.lordatra.smi.discovery.RoamingTimerTask;
import com.lordatra.smi.event.Event;
import com.lordatra.smi.messaging.SmiMessagingReceiver;
import com.lordatra.smi.proxy.SmiConnector;
import com.lordatra.smi.util.EventUtil;
import com.lordatra.smi.util.PreferenceUtil;
import java.io.PrintStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.net.SocketTimeoutException;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Almost all state here is static, so every instance shares the same event queue, listeners,
 * cached strings and ping values.
 */
public class SmiAuthorization implements Serializable, Runnable {

    private static int decodeSeed;
    private static int currentState = 1;
    private static long pingTimestamp;
    private static int stateCounter;
    private static long pageOffset;
    private static long pingFlag;
    private static char[] encodedChars;
    private static final String keyPrefix;
    private static final String keyStart;
    private static final String keyMiddle;
    private static final String keyEnd;
    private static final String keyTail;
    private static final String keyPingA;
    private static final String keyPingB;
    private static final String keyPingC;
    private static final String keyPingD;
    private static final String errorTag;

    public final static String TAG;

    private static String cachedStringB;
    private static String cachedStringA;
    private static String cachedStringC;
    private static String cachedStringD;
    private static int socketPort;
    private static RoamingTimerTask roamingTask;
    private static int userTagId;

    // Holds the sdk events until they have been consumed.
    // When the queue is full, the oldest event is dropped.
    public static volatile ArrayBlockingQueue<Event> mSdkEvents;

    private static final Set<String> requeueRequest;
    private static List<SdStateChangeListener> sdStateListeners;
    private static int stateKey;

    private final String userHandle;
    private String sslFactory;
    private String textSizeUnit;
    private int retryCount;
    private AuthCache authCache;
    private final String label;
    private final int lockTaskId;
    private String maxDigits;
    private final int ioTimeout;
    private String charValue;
    private String peekText;
    private String editTable;
    private String gainmapText;
    private String ussdFailed;
    private boolean rawPathFlag;
    private boolean pixelFlag;
    private long acquiredAt;
    private boolean permissionFlag;
    private boolean serviceUrlFlag;

    /**
     * Creates an authorization with default values.
     */
    public SmiAuthorization() {
        super();
        this.userHandle = "";
        sslFactory = "";
        this.textSizeUnit = "";
        this.retryCount = 3;
        this.authCache = AuthCache.CACHE;
        this.label = "";
        this.lockTaskId = -1;
        this.maxDigits = "";
        this.ioTimeout = -1;
        this.charValue = "";
        this.peekText = "";
        this.editTable = "";
        this.gainmapText = "";
        this.ussdFailed = "";
        this.rawPathFlag = false;
        this.pixelFlag = false;
        this.acquiredAt = 0L;
        this.permissionFlag = false;
        this.serviceUrlFlag = false;
    }
    
    
    
    private static void clearCacheEvent() {
        // stateCounter and stateKey are kept modulo 128. Only positive constants are added to
        // values already in 0..127, so both stay in that range.
        stateCounter = (stateKey + 101) % 128;
        SmiHandler.getSmiHandler().sendClearCacheEventHandlerMessage();
        stateCounter = (stateKey + 43) % 128;
    }
    
    
    
    private static long currentTimeMillisValue() {
        return ((Long) invokeDispatch(new Object[0], 338237377, -338237370, (int) System.currentTimeMillis())).longValue();
    }
    
    private static Object getRequeueSet(Object[] objArr) {
        int i = stateCounter + 67;
        Set<String> set = requeueRequest;
        stateKey = i % 128;
        if (i % 2 == 0) {
            int i2 = 58 / 0;
        }
        return set;
    }
    
    
    private static void clearCachedStrings() {
        int i = stateCounter;
        stateKey = (i + 25) % 128;
        int i2 = i + 25;
        if (i2 % 2 == 0) {
            cachedStringC = "";
            cachedStringB = "";
            cachedStringA = "";
            throw null;
        }
        cachedStringC = "";
        cachedStringB = "";
        cachedStringA = "";
        int i3 = i2 + 15;
        stateCounter = i3 % 128;
        if (i3 % 2 == 0) {
            return;
        }
        int i4 = 43 / 0;
    }
    
    
    // Decodes a string from the encoded char table through reflectively loaded helpers; the result goes to result[0].
    private static void decodeString(int length, char key, int offset, Object[] result) {
        try {
            DecodeCursor cursor = new DecodeCursor();
            long[] values = new long[length];
            cursor.position = 0;
            currentState = (decodeSeed + 61) % 128;
            Throwable error;
            while (true) {
                int index = cursor.position;
                if (index >= length) {
                    char[] chars = new char[length];
                    cursor.position = 0;
                    while (true) {
                        int charIndex = cursor.position;
                        if (charIndex >= length) {
                            String s = new String(chars);
                            currentState = (decodeSeed + 121) % 128;
                            result[0] = s;
                            return;
                        }
                        // The cast keeps only the low 16 bits of each decoded long.
                        chars[charIndex] = (char) (int) values[charIndex];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map methodCache = DexPackLoader.methodCache;
                            // Reflective lookups are cached in DexPackLoader.methodCache under a
                            // fixed integer key. The class load and getMethod happen only on the
                            // first miss for that key.
                            Object method = methodCache.get(1574176701);
                            if (method == null) {
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                method = ((Class) DexPackLoader.loadClass(33
                                        - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                        (char) (ExpandableListView.getPackedPositionChild(0L) + 1),
                                        ViewConfiguration.getTapTimeout() >> 16))
                                        .getMethod("c", Object.class, Object.class);
                                methodCache.put(1574176701, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break;
                        }
                    }
                    break;
                }
                char encoded = encodedChars[offset + index];
                Map methodCache;
                Long code;
                try {
                    Object[] args = {(int) encoded};
                    methodCache = DexPackLoader.methodCache;
                    Object method = methodCache.get(-423410231);
                    if (method == null) {
                        method = ((Class) DexPackLoader.loadClass(TextUtils.getTrimmedLength("") + 32,
                                (char) TextUtils.indexOf("", "", 0), ViewConfiguration.getDoubleTapTimeout() >> 16))
                                .getMethod("b", int.class);
                        methodCache.put(-423410231, method);
                    }
                    code = (Long) ((Method) method).invoke(null, args);
                    code.longValue();
                } catch (Throwable t) {
                    error = t;
                    break;
                }
                // The current cursor position is passed to the helper, so the same encoded char
                // can decode differently depending on its index.
                long position = cursor.position;
                long offsetValue = SmiAuthorization.pageOffset;
                long decodedValue;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) key;
                    args[2] = offsetValue;
                    args[1] = position;
                    args[0] = code;
                    Object method = methodCache.get(1678809660);
                    if (method == null) {
                        Class loaded = (Class) DexPackLoader.loadClass(32 - KeyEvent.keyCodeFromString(""),
                                (char) View.MeasureSpec.getMode(0), Color.red(0));
                        Class[] parameterTypes = new Class[4];
                        Class<Long> longType = long.class;
                        parameterTypes[0] = longType;
                        parameterTypes[1] = longType;
                        parameterTypes[2] = longType;
                        parameterTypes[3] = int.class;
                        method = loaded.getMethod("a", parameterTypes);
                        methodCache.put(1678809660, method);
                    }
                    decodedValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    error = t;
                    break;
                }
                values[index] = decodedValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    Object method = methodCache.get(1574176701);
                    if (method == null) {
                        int classLength = 32 - (ViewConfiguration.getScrollBarSize() >> 8);
                        char classKey = (char) (TextUtils.indexOf("", '0') + 1);
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        method = ((Class) DexPackLoader.loadClass(classLength, classKey,
                                (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1))
                                .getMethod("c", Object.class, Object.class);
                        methodCache.put(1574176701, method);
                    }
                    ((Method) method).invoke(null, args);
                    // The loop advances only when moving the cursor succeeded. Any failure in the
                    // three calls breaks out to the rethrow below.
                    continue;
                } catch (Throwable t) {
                    error = t;
                }
                break;
            }
            // Method.invoke wraps a helper's exception in an InvocationTargetException. Throwing
            // the cause, when present, surfaces the helper's own exception instead of the wrapper.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw sneakyRethrow(undeclared);
        }
    }
    
    public static void actOnRoamingStateChange() {
        int i = stateCounter;
        stateKey = (i + 109) % 128;
        ImageFormat.getBitsPerPixel(0);
        ViewConfiguration.getScrollBarFadeDuration();
        TextUtils.indexOf("", "", 0);
        // Token data and cached strings are cleared before the proxy is reset. After that the user
        // is shown a popup and roaming is reported.
        clearAacmiTokenResponse();
        SmiResult prepareSmiResult = prepareSmiResult(100005);
        resetAppProxy(SmiSdkInterface.getInstance().getCtx(), prepareSmiResult, null, true);
        SmiMessagingReceiver.showUserMessaging(SmiSdkInterface.getInstance().getCtx(), SmiMessagingReceiver.UserMessagingType.MESSAGE_TYPE_POPUP, 8);
        notifyRoaming(SmiSdkInterface.getInstance().getCtx(), userTagId);
        stateCounter = (stateKey + 63) % 128;
    }
    
    /**
     * Holding the queue's monitor makes the size check, the drop and the insert one step for
     * concurrent callers of this method.
     */
    public static void addResponseEvent(String str, HashMap<String, String> hashMap) {
        // The event captures cachedStringD as it is now. Later changes to that field do not affect
        // queued events.
        Event event = new Event(EventUtil.getUTCdatetimeAsString(), str, hashMap, cachedStringD);
        synchronized (SmiAuthorization.mSdkEvents) {
            // At 1000 queued events the oldest one is removed first. With a queue capacity of
            // 1000, this keeps offer from rejecting the new event.
            if (SmiAuthorization.mSdkEvents.size() == 1000) {
                ViewConfiguration.getScrollFriction();
                AndroidCharacter.getMirror('0');
                ViewConfiguration.getKeyRepeatTimeout();
                View.MeasureSpec.getMode(0);
                Color.green(0);
                ViewConfiguration.getJumpTapTimeout();
                SmiAuthorization.mSdkEvents.poll();
            }
            SmiAuthorization.mSdkEvents.offer(event);
        }
    }
    
    
    public static void addSdStateChangeListener(SdStateChangeListener listener) {
        stateCounter = (stateKey + 55) % 128;
        sdStateListeners.add(listener);
        stateCounter = (stateKey + 55) % 128;
    }
    

    public static void cancelPing() {
        stateCounter = (stateKey + 1) % 128;
        Object[] objArr = new Object[0];
        // The int cast keeps only the low 32 bits of the current time.
        invokeDispatch(objArr, 1389513138, -1389513134, (int) System.currentTimeMillis());
        stateKey = (stateCounter + 117) % 128;
    }
    
    private static boolean isPingEnabled() {
        return ((Boolean) invokeDispatch(new Object[0], 143542918, -143542912, (int) System.currentTimeMillis())).booleanValue();
    }


    /**
     * Check Gateway connectivity
     *
     * @return whether the gateway connection was reported as successful
     */
    public static boolean checkGwConnectivity(SmiAuthorization authorization) {
        // If the check throws, the error is only logged. The method then tests this freshly
        // constructed status instead of a reported one.
        GwStatus gwStatus = new GwStatus();
        try {
            gwStatus = isGWConnectionActive(authorization);
            stateKey = (stateCounter + 45) % 128;
        } catch (Exception e) {
            String str = TAG;
            int length = 10 - Gravity.getAbsoluteGravity(0, 0);
            char key = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
            int offset = Color.argb(0, 0, 0, 0) + 5170;
            Object[] objArr = new Object[1];
            decodeString(length, key, offset, objArr);
            Log.e(str, ((String) objArr[0]).intern(), e);
        }
        if (GwStatus.GwState.SUCCESS == gwStatus.mGwState) {
            int i = stateCounter;
            stateKey = (i + 19) % 128;
            if ((i + 19) % 2 != 0) {
                return true;
            }
        }
        return false;
    }
    
    public static void clearAacmiPing() {
        // Both preference keys are removed through a single PreferenceUtil.clearAll call.
        ArrayList<String> arrayList = new ArrayList<>();
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        int length = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 9;
        char key = (char) (ViewConfiguration.getTapTimeout() >> 16);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int offset = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 393;
        Object[] objArr = new Object[1];
        decodeString(length, key, offset, objArr);
        arrayList.add(((String) objArr[0]).intern());
        int length2 = 13 - ExpandableListView.getPackedPositionGroup(0L);
        char key2 = (char) (44429 - View.resolveSize(0, 0));
        int offset2 = TextUtils.lastIndexOf("", '0', 0, 0) + 3022;
        Object[] objArr2 = new Object[1];
        decodeString(length2, key2, offset2, objArr2);
        arrayList.add(((String) objArr2[0]).intern());
        PreferenceUtil.clearAll(arrayList);
        TextUtils.getOffsetBefore("", 0);
        TextUtils.indexOf("", '0', 0, 0);
        TypedValue.complexToFloat(0);
        int i = stateCounter + 119;
        stateKey = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }
    
    
    public static void clearAacmiTokenResponse() {
        stateCounter = (stateKey + 81) % 128;
        // Clearing order: the shared Cache, then the in-memory cached strings, then the ping
        // preferences, then one further preference key.
        Cache.clearCache();
        clearCachedStrings();
        clearAacmiPing();
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int length = 18 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        char key = (char) (25582 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
        int offset = View.getDefaultSize(0, 0) + 403;
        Object[] objArr = new Object[1];
        decodeString(length, key, offset, objArr);
        PreferenceUtil.clear(((String) objArr[0]).intern());
        stateCounter = (stateKey + 59) % 128;
    }
    
    
    public static void clearGwPing() {
        int i = stateCounter;
        stateKey = (i + 99) % 128;
        if ((i + 99) % 128 % 2 == 0) {
            pingFlag = 1L;
        } else {
            pingFlag = 0;
        }
        // A zero timestamp marks that no gateway ping time is recorded.
        pingTimestamp = 0;
    }
    
    
    public static void clearRoamingTaskCall() {
        int i = stateKey;
        stateCounter = (i + 15) % 128;
        // The null check makes repeated calls no-ops once the task has been stopped and released.
        if (roamingTask != null) {
            stateCounter = (i + 79) % 128;
            PrintStream out = System.out;
            int length = 21 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            char key = (char) TextUtils.getOffsetBefore("", 0);
            int offset = Color.argb(0, 0, 0, 0) + 372;
            Object[] objArr = new Object[1];
            decodeString(length, key, offset, objArr);
            out.println(((String) objArr[0]).intern());
            // The timer is stopped before the reference is dropped. Otherwise a running task could
            // no longer be reached to stop it.
            roamingTask.stopTimerTask();
            roamingTask = null;
            stateCounter = (stateKey + 49) % 128;
        }
    }
    
    
    
    // Creates a SocketChannel to the gateway, retrying after general failures.
    public static SocketChannel createGwConnection(String host, int port, boolean z) throws SocketTimeoutException {
        stateCounter = (stateKey + 121) % 128;
        int i = 0;
        while (true) {
            SocketChannel socketChannel;
            try {
                // Lets the compiler accept the SocketTimeoutException handler below.
                if (false) {
                    throw (SocketTimeoutException) null;
                }
                // The connection is opened on socketPort, not on the port argument.
                socketChannel = SmiConnector.createSocketChannel(host, socketPort, z);
            } catch (SocketTimeoutException e) {
                String str = TAG;
                int length = 25 - View.MeasureSpec.makeMeasureSpec(0, 0);
                char key = (char) (MotionEvent.axisFromString("") + 1);
                int offset = 5180 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                Object[] objArr = new Object[1];
                decodeString(length, key, offset, objArr);
                Log.e(str, ((String) objArr[0]).intern());
                e.printStackTrace();
                throw e;
            } catch (Exception e3) {
                e3.getMessage();
                Event.registerEvent(Event.getSdkEvent(Event.SdkEvent.GW),
                        Event.getSdkEventSeverity(Event.EventSeverity.CRITICAL),
                        e3.getMessage() != null ? e3.getMessage() : e3.getClass().getSimpleName(), -1);
                View.MeasureSpec.getMode(0);
                ExpandableListView.getPackedPositionForChild(0, 0);
                ViewConfiguration.getKeyRepeatTimeout();
                View.resolveSizeAndState(0, 0, 0);
                KeyEvent.normalizeMetaState(0);
                Color.red(0);
                TextUtils.getTrimmedLength("");
                SystemClock.elapsedRealtimeNanos();
                ImageFormat.getBitsPerPixel(0);
                int i2 = i + 1;
                // i is compared before it is advanced. Attempt counts 0, 1 and 2 give three tries
                // in total.
                if (i > 1) {
                    return null;
                }
                i = i2;
                continue;
            }
            stateKey = (stateCounter + 57) % 128;
            return socketChannel;
        }
    }
    
}
