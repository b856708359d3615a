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
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Handler;
import android.webkit.WebView;
import com.lordatra.dexpack.CharCipher;
import com.lordatra.dexpack.DexRuntime;
import com.lordatra.dexpack.LongCipher;
import com.lordatra.smi.SdReason;
import com.lordatra.smi.SdState;
import com.lordatra.smi.SmiGeoPoint;
import com.lordatra.smi.discovery.GlobalDiscoveryData;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import android.graphics.PointF;
import android.telephony.TelephonyManager;
import com.lordatra.smi.discovery.Crypto;
import com.lordatra.smi.discovery.DeploymentItem;
import com.lordatra.smi.discovery.DiscoveryService;
import com.lordatra.smi.discovery.Mgmt;
import com.lordatra.smi.discovery.ServiceToken;
import android.telephony.cdma.CdmaCellLocation;
import java.lang.reflect.InvocationTargetException;
import android.content.ContentResolver;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import br.gov.sp.educacao.saladofuturo.data.model.HashUtils;
import com.lordatra.smi.proxy.SmiLocalProxy;
import com.lordatra.smi.proxy.WebkitProxy;
import java.net.MalformedURLException;
import java.net.URL;
import android.os.Bundle;
import java.util.HashSet;
import java.util.Properties;
import com.lordatra.dexpack.cusdmi;
import com.lordatra.dexpack.dmicus2;
import java.util.Iterator;
import com.lordatra.smi.banalytics.AnalyticsManager;
import java.net.URI;
import android.os.AsyncTask;
import com.lordatra.dexpack.DecodeState;
import com.lordatra.dexpack.DexLoader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import com.lordatra.smi.messaging.SmiCustomMessaging;
import android.annotation.SuppressLint;
import android.os.Build;
import com.lordatra.smi.banalytics.SdkOMCollector;
import com.lordatra.smi.transport.HttpJson;
import com.lordatra.smi.transport.SignallingServices;
import com.lordatra.smi.util.LocationUtil;
import com.lordatra.smi.util.RootCheck;
import com.lordatra.smi.util.SmiLocation;
import org.json.JSONArray;
import org.json.JSONObject;
import android.os.Looper;
import java.io.IOException;
import java.net.SocketException;
import com.lordatra.smi.Gateway.GwAuthSignature;
import java.util.Objects;
import android.os.Process;
import java.nio.ByteBuffer;
import android.util.Base64;
import com.lordatra.dexpack.dmicus6;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import com.lordatra.smi.legacyHealthCheck.ISniHealthCheckListener;
import com.lordatra.smi.legacyHealthCheck.SniHealthCheck;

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
    private static String keyPrefix;
    private static String keyStart;
    private static String keyMiddle;
    private static String keyEnd;
    private static String keyTail;
    private static String keyPingA;
    private static String keyPingB;
    private static String keyPingC;
    private static String keyPingD;
    private static String errorTag;

    public static String TAG;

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

    private static Set<String> requeueRequest;
    private static final List<SdStateChangeListener> sdStateListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    private static int stateKey;

    private final String userHandle;
    private String sslFactory;
    private String textSizeUnit;
    private static int retryCount;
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
        return ((Long) dispatch(new Object[0], 338237377, -338237370, (int) System.currentTimeMillis())).longValue();
    }
    
    private static Object getRequeueSet(Object[] objArr) {
        int i = stateCounter + 67;
        Set<String> set = requeueRequest;
        stateKey = i % 128;
        return set;
    }
    
    
    private static void clearCachedStrings() {
        int i = stateCounter;
        stateKey = (i + 25) % 128;
        int i2 = i + 25;
        cachedStringC = "";
        cachedStringB = "";
        cachedStringA = "";
        int i3 = i2 + 15;
        stateCounter = i3 % 128;
        if (i3 % 2 == 0) {
            return;
        }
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
            throw rethrow$(undeclared);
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
        dispatch(objArr, 1389513138, -1389513134, (int) System.currentTimeMillis());
        stateKey = (stateCounter + 117) % 128;
    }
    
    private static boolean isPingEnabled() {
        return ((Boolean) dispatch(new Object[0], 143542918, -143542912, (int) System.currentTimeMillis())).booleanValue();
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

    private static int decoderParity;
    private static int decoderRound = 1;
    public static final int SD_NOT_AVAILABLE = 3;
    public static int WIFI;
    private static int flowCounter;
    private static String STATUS_TEXT;
    private static String ERROR_TEXT;
    private static String RESULT_TEXT;
    private static String REQUEST_TEXT;
    private static String RESPONSE_TEXT;
    private static String HEADER_TEXT;
    private static String PARAM_TEXT;
    private static String FIELD_TEXT;
    private static String VALUE_TEXT;
    private static String FORMAT_TEXT;
    private static String KEY_TEXT;
    protected static ScheduledFuture mReauthScheduledFuture;
    public static ScheduledExecutorService executorService;
    public static boolean isFirstServiceCall;
    public static AtomicLong expiryTime;
    //Variable to keep current authorization
    private static SmiAuthorization currentAuthorization;
    private static boolean authorized;
    private static boolean appIdSet;
    private static boolean isAuthRequestInProgress;
    private static boolean gwSetupDone;
    private static int flowState;

    public static void getAppSDAuth(Context context, SmiGeoPoint smiGeoPoint) {
        isAuthRequestInProgress = true;
        try {
            final Context applicationContext = context.getApplicationContext();
            authorize:
            {
                GlobalDiscoveryData.APPID = applicationContext.getPackageName();
                appIdSet = true;
                isAppProxyApi();
                registerForSd(context, true);
                prepareAuthorization();
                Handler mainHandler = new Handler(applicationContext.getMainLooper());
                String place = getAuthPlace();
                final SmiAuthorization mAppAuthorisation = getSDAuth(context, "", place, true);
                final SmiResult smiResult = new SmiResult(mAppAuthorisation);

                if (mAppAuthorisation.getState() != 2) {
                    int flow = flowCounter + 11;
                    flowState = flow % 128;
                    boolean failed = flow % 2 == 0
                            ? mAppAuthorisation.getState() != 18
                            : mAppAuthorisation.getState() != 6;
                    if (failed) {
                        authorized = false;
                        SmiMessagingReceiver.setSmiResult(smiResult);
                        SmiMessagingReceiver.removeNotification(applicationContext);
                        mainHandler.post(new Runnable() {
                            private static int decoderParity;
                            private static int decoderRound = 1;
                            private static long cipherKey = 1675432573358864413L;
                            private static int runCounter;
                            private static int runState = 1;

                            // decodes an obfuscated log message
                            private static void decodeString(String s, int key, Object[] result) {
                                int step = decoderRound + 77;
                                decoderParity = step % 128;
                                char[] chars;
                                if (s != null) {
                                    chars = s.toCharArray();
                                    decoderRound = (decoderParity + 3) % 128;
                                } else {
                                    chars = null;
                                }
                                CharCipher cipher = new CharCipher();
                                char[] decoded = CharCipher.prepareChars(cipherKey ^ 0xaf95ea5d72e5ddecL, chars, key);
                                cipher.index = 4;
                                while (true) {
                                    int index = cipher.index;
                                    if (index >= decoded.length) {
                                        break;
                                    }
                                    decoderRound = (decoderParity + 35) % 128;
                                    int position = cipher.position = index - 4;
                                    long value = decoded[index] ^ decoded[index % 4];
                                    long positionValue = position;
                                    long keyValue = cipherKey;
                                    Throwable error;
                                    decodeStep:
                                    {
                                        Map methodCache;
                                        char charValue;
                                        try {
                                            Object[] args = new Object[3];
                                            args[2] = keyValue;
                                            args[1] = positionValue;
                                            args[0] = value;
                                            methodCache = DexRuntime.methodCache;
                                            Object method = methodCache.get(-1804899535);
                                            if (method == null) {
                                                int classId = 32 - TextUtils.getTrimmedLength("");
                                                char classKey = (char) Drawable.resolveOpacity(0, 0);
                                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                                Class cipherClass = (Class) DexRuntime.loadClass(classId, classKey,
                                                        (globalActionKeyTimeout < 0L ? -1
                                                        : globalActionKeyTimeout == 0L ? 0 : 1) - 1);
                                                Class[] parameterTypes = new Class[3];
                                                Class<Long> longType = long.class;
                                                parameterTypes[0] = longType;
                                                parameterTypes[1] = longType;
                                                parameterTypes[2] = longType;
                                                method = cipherClass.getMethod("", parameterTypes);
                                                methodCache.put(-1804899535, method);
                                            }
                                            charValue = (Character) ((Method) method).invoke(null, args);
                                        } catch (Throwable t) {
                                            error = t;
                                            break decodeStep;
                                        }
                                        decoded[index] = charValue;
                                        try {
                                            Object[] args = new Object[2];
                                            args[1] = cipher;
                                            args[0] = cipher;
                                            Object method = methodCache.get(-843630384);
                                            if (method == null) {
                                                method = ((Class) DexRuntime.loadClass(32
                                                        - TextUtils.indexOf("", "", 0, 0),
                                                        (char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                                        View.MeasureSpec.getMode(0)))
                                                        .getMethod("", Object.class, Object.class);
                                                methodCache.put(-843630384, method);
                                            }
                                            ((Method) method).invoke(null, args);
                                            continue;
                                        } catch (Throwable t) {
                                            error = t;
                                        }
                                    }
                                    Throwable cause = error.getCause();
                                    if (cause != null) {
                                        throw rethrow$(cause);
                                    }
                                    throw rethrow$(error);
                                }
                                result[0] = new String(decoded, 4, decoded.length - 4);
                            }

                            // rethrows the reflective call's failure unchanged
                            @SuppressWarnings("unchecked")
                            private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
                                throw (T) throwable;
                            }

                            @Override
                            public final void run() {
                                runState = (runCounter + 71) % 128;
                                if (SmiAuthorization.mReauthScheduledFuture != null
                                        && SmiAuthorization.getAuthorizationError(mAppAuthorisation) == null) {
                                    runCounter = (runState + 75) % 128;
                                    SmiAuthorization.mReauthScheduledFuture.cancel(false);
                                }
                                try {
                                    String tag = SmiAuthorization.TAG;
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    int key = elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1;
                                    Object[] decoded = new Object[1];
                                    decodeString("",
                                            key, decoded);
                                    Log.e(tag, ((String) decoded[0]).intern());

                                    //showing messaging for user
                                    if (SmiAuthorization.resetAppProxy(applicationContext, smiResult,
                                            SmiAuthorization.getAuthorizationError(mAppAuthorisation), true)
                                            && smiResult.getSdState() != SdState.WIFI) {
                                        SmiMessagingReceiver.showUserMessaging(SmiSdkInterface.getInstance().getCtx(),
                                                SmiMessagingReceiver.UserMessagingType.MESSAGE_TYPE_BOTH,
                                                mAppAuthorisation.getState());
                                    }
                                } catch (Exception e) {
                                    String tag = SmiAuthorization.TAG;
                                    int key = 1 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                                    Object[] decoded = new Object[1];
                                    decodeString("",
                                            key, decoded);
                                    Log.e(tag, ((String) decoded[0]).intern(), e);
                                    return;
                                }
                                runState = (runCounter + 43) % 128;
                            }
                        });
                        break authorize;
                    }
                }

                mAppAuthorisation.getState();
                BalanceChecker.getInstance().blockNonZeroBalanceUsers();
                if (BalanceChecker.getInstance().blockNonZeroBalanceUsers()) {
                    smiResult.setSdReason(SdReason.SD_NOT_AVAILABLE_ZERO_BALANCE_CAMPAIGN);
                    smiResult.setSdState(SdState.SD_NOT_AVAILABLE);
                    postProxyReset(smiResult, mainHandler);
                    break authorize;
                }
                BalanceChecker.getInstance().blockNonZeroBalanceUsers();
                authorized = true;
                long expiryTime = mAppAuthorisation.getExpiryTime();
                SmiReauthorisationTask reauthorisationTask = new SmiReauthorisationTask(context, place);

                if (mReauthScheduledFuture != null) {
                    int flow = flowCounter + 71;
                    flowState = flow % 128;
                    if (flow % 2 == 0) {
                        mReauthScheduledFuture.cancel(true);
                    } else {
                        mReauthScheduledFuture.cancel(false);
                    }
                    mReauthScheduledFuture = null;
                }

                GwStatus gwStatus = new GwStatus();
                gwStatus.mGwState = GwStatus.GwState.SUCCESS;
                gwStatus.mReason = SmiConnector.AuthPktResponse.SUCCESS;

                try {
                    currentAuthorization = mAppAuthorisation;
                    // run the gateway ping test once its expiry time has passed
                    if (getPingTestExpiryTime() < System.currentTimeMillis()) {
                        gwStatus = isGWConnectionActive(mAppAuthorisation);
                        if (gwStatus.mGwState == GwStatus.GwState.SUCCESS) {
                            setPingTestExpiryTime();
                        }
                    } else {
                        flowState = (flowCounter + 69) % 128;
                    }
                } catch (Exception e) {
                    // a failed ping test keeps the status reached so far
                }

                GwStatus.GwState gwState = gwStatus.mGwState;
                if (GwStatus.GwState.CONNECTION_REFUSED == gwState) {
                    break authorize;
                }
                flowCounter = (flowState + 95) % 128;

                if (gwState == GwStatus.GwState.SUCCESS) {
                    gwSetupDone = isGWSetup();
                    dispatch(
                            new Object[]{applicationContext, mAppAuthorisation},
                            -552778484, 552778494, (int) System.currentTimeMillis());

                    if (BalanceChecker.getInstance().isZeroBalanceCampaign()) {
                        smiResult.setSdReason(SdReason.SD_AVAILABLE_ONLY_FOR_ZERO_BALANCE_USERS);
                    } else if (SmiSdkInterface.getInstance().isUpdateUserId()) {
                        smiResult.setSdReason(SdReason.SD_USER_ID_UPDATED);
                        flowState = (flowCounter + 41) % 128;
                    } else if (SmiSdkInterface.getInstance().isUpdateUserTag()) {
                        smiResult.setSdReason(SdReason.SD_USER_TAG_UPDATED);
                    } else {
                        smiResult.setSdReason(SdReason.SD_REASON_NONE);
                    }
                    //showing messaging for user
                    SmiMessagingReceiver.setSmiResult(smiResult);

                    mainHandler.post(new Runnable() {
                        private static int decoderParity;
                        private static int decoderRound = 1;
                        private static long cipherKey = 7759131136625852496L;
                        private static int runCounter;
                        private static int runState = 1;

                        // decodes an obfuscated log message
                        private static void decodeString(String s, int key, Object[] result) {
                            int step = decoderParity + 75;
                            decoderRound = step % 128;
                            char[] chars;
                            if (s != null) {
                                chars = s.toCharArray();
                                decoderParity = (decoderRound + 111) % 128;
                            } else {
                                chars = null;
                            }
                            LongCipher cipher = new LongCipher();
                            cipher.key = key;
                            int length = chars.length;
                            long[] values = new long[length];
                            cipher.index = 0;
                            Throwable error;
                            while (true) {
                                int index = cipher.index;
                                if (index >= chars.length) {
                                    char[] decoded = new char[length];
                                    cipher.index = 0;
                                    while (true) {
                                        int outputIndex = cipher.index;
                                        if (outputIndex >= chars.length) {
                                            String text = new String(decoded);
                                            int endStep = decoderRound + 19;
                                            decoderParity = endStep % 128;
                                            result[0] = text;
                                            return;
                                        }
                                        decoderRound = (decoderParity + 49) % 128;
                                        decoded[outputIndex] = (char) (int) values[outputIndex];
                                        try {
                                            Object[] args = new Object[2];
                                            args[1] = cipher;
                                            args[0] = cipher;
                                            Map methodCache = DexRuntime.methodCache;
                                            Object method = methodCache.get(909456580);
                                            if (method == null) {
                                                method = ((Class) DexRuntime.loadClass(TextUtils.getOffsetBefore("", 0)
                                                        + 32, (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1),
                                                        Color.alpha(0)))
                                                        .getMethod("", Object.class, Object.class);
                                                methodCache.put(909456580, method);
                                            }
                                            ((Method) method).invoke(null, args);
                                        } catch (Throwable t) {
                                            error = t;
                                            break;
                                        }
                                    }
                                    break;
                                }
                                decoderParity = (decoderRound + 81) % 128;
                                char c = chars[index];
                                Map methodCache;
                                long longValue;
                                try {
                                    Object[] args = new Object[3];
                                    args[2] = cipher;
                                    args[1] = cipher;
                                    args[0] = (int) c;
                                    methodCache = DexRuntime.methodCache;
                                    Object method = methodCache.get(-365953243);
                                    if (method == null) {
                                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0,
                                                0);
                                        int classId = 31 - (packedPositionForChild < 0L ? -1
                                                : packedPositionForChild == 0L ? 0 : 1);
                                        char classKey = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                        method = ((Class) DexRuntime.loadClass(classId, classKey,
                                                complexToFraction > 0.0F ? 1
                                                : complexToFraction == 0.0F ? 0 : -1))
                                                .getMethod("", int.class, Object.class, Object.class);
                                        methodCache.put(-365953243, method);
                                    }
                                    longValue = (Long) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    error = t;
                                    break;
                                }
                                values[index] = longValue ^ (cipherKey ^ 0x163bb41ae1dd33a5L);
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = cipher;
                                    args[0] = cipher;
                                    Object method = methodCache.get(909456580);
                                    if (method == null) {
                                        int classId = 32 - TextUtils.indexOf("", "");
                                        char classKey = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                        float minVolume = AudioTrack.getMinVolume();
                                        method = ((Class) DexRuntime.loadClass(classId, classKey,
                                                minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1))
                                                .getMethod("", Object.class, Object.class);
                                        methodCache.put(909456580, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                    continue;
                                } catch (Throwable t) {
                                    error = t;
                                }
                                break;
                            }
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw rethrow$(cause);
                            }
                            throw rethrow$(error);
                        }

                        // rethrows the reflective call's failure unchanged
                        @SuppressWarnings("unchecked")
                        private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
                            throw (T) throwable;
                        }

                        @Override
                        public final void run() {
                            try {
                                SmiAuthorization.setWebView(new WebView(applicationContext));
                            } catch (Exception e) {
                                String tag = SmiAuthorization.TAG;
                                int key = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 12197;
                                Object[] decoded = new Object[1];
                                decodeString("",
                                        key, decoded);
                                Log.e(tag, ((String) decoded[0]).intern(), e);
                            }

                            SmiMessagingReceiver.showUserMessaging(applicationContext,
                                    SmiMessagingReceiver.UserMessagingType.MESSAGE_TYPE_BOTH,
                                    mAppAuthorisation.getState());

                            SmiAuthorization.hasNotifiedListeners();
                            SmiSdkInterface.getInstance().isUpdateUserId();
                            SmiSdkInterface.getInstance().isUpdateUserTag();
                            smiResult.getSdState();
                            smiResult.getSdReason();
                            if (!SmiAuthorization.hasNotifiedListeners()) {
                                SmiAuthorization.notifyListeners(applicationContext, smiResult);
                            } else if (!SmiSdkInterface.getInstance().isUpdateUserId()) {
                                if (SmiSdkInterface.getInstance().isUpdateUserTag()) {
                                    SmiSdkInterface.getInstance().setUpdateUserTag(false);
                                    SmiAuthorization.notifyListeners(applicationContext, smiResult);
                                }
                            } else {
                                runCounter = (runState + 81) % 128;
                                SmiSdkInterface.getInstance().setUpdateUserId(false);
                                SmiAuthorization.notifyListeners(applicationContext, smiResult);
                                runState = (runCounter + 67) % 128;
                            }

                            SmiAuthorization.resetFirstServiceCallFlag();
                        }
                    });
                } else if (gwState == GwStatus.GwState.FAILURE) {
                    smiResult.setSdReason(getGWPingFailureSdReason(gwStatus.mReason));
                    smiResult.setSdState(SdState.SD_NOT_AVAILABLE);
                    postProxyReset(smiResult, mainHandler);
                    // retry after 5 minutes
                    expiryTime = 300000L;
                } else {
                    expiryTime = 0L;
                }

                if (expiryTime > 0L) {
                    mReauthScheduledFuture = executorService.schedule(reauthorisationTask, expiryTime, TimeUnit.MILLISECONDS);
                }
            }

            if (!isFirstServiceCall) {
                isFirstServiceCall = true;
                EventUtil.scheduleSdkSetupEventPushTimer(applicationContext);
            }
        } catch (Exception e) {
            int key = (android.os.Process.myTid() >> 22) + 21;
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            char seed = (char) (1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
            int offset = AndroidCharacter.getMirror('0') + 5101;
            Object[] decoded = new Object[1];
            decodeString(key, seed, offset, decoded);
            Log.e(TAG, ((String) decoded[0]).intern(), e);
        }
        isAuthRequestInProgress = false;
        flowState = (flowCounter + 15) % 128;
    }
    /**
     * Holds authorization settings in static fields read through static getters. getAppSDAuthSync
     * starts the authorization thread.
     */

    private static String hintKey;
    private static String stateKeyName;
    // Default SD host set up by getAppSDAuthSync
    private static String sdHost;

    private static String campaignId;
    private static String depId;

    private static boolean debugDialog;

    private static int authPktVersion;
    private static int healthCheckInterval;
    private static int healthCheckTimeOut;
    private static int analyticsPushTime;
    private static String clientIp;
    // Collector base URL once it has been resolved
    private static String cachedDeploymentUrl;
    // State advanced on every call; picks between equivalent branches
    private static int counterA;
    /**
     * Both counters only ever hold values in 0..127, because every update takes a non-negative sum
     * modulo 128. The parity of the unreduced sum picks between branches.
     */
    private static int counterB;

    static private List<String> bridgeList;

    /**
     * Starts an AuthThread with the given arguments. When one of the checks below sets cvmf, the
     * call waits for that thread to finish before returning.
     */
    public static void getAppSDAuthSync(
			String debugAppMode,
			Context applicationContext,
			String authPktSignSeed,
			int authPktSignDelta,
			SmiGeoPoint geoPt,
			boolean personal,
			List<String> whiteList,
			List<String> bridgeList
    )
    {
        counterA = (counterB + 79) % 128;
        SmiAuthorization.bridgeList = bridgeList;
        // whether to wait for the auth thread to finish
        boolean cvmf = false;
        try {
            if (!((Boolean) dispatch(new Object[]{applicationContext}, 1681839994, -1681839985, (int) System.currentTimeMillis())).booleanValue()) {
                if (PreferenceUtil.getSdkSharedPreference() != null) {
                    // Both this case and an active token set cvmf, so the call blocks until the
                    // auth thread ends instead of resolving a default gateway.
                    if (DiscoveryService.isNoDeployment()) {
                        Color.green(0);
                        ViewConfiguration.getDoubleTapTimeout();
                        ExpandableListView.getPackedPositionGroup(0L);
                        counterB = (counterA + 49) % 128;
                        cvmf = true;
                    } else if (isActiveTokenExists()) {
                        AndroidCharacter.getMirror('0');
                        ViewConfiguration.getTapTimeout();
                        KeyEvent.getMaxKeyCode();
                        cvmf = true;
                    } else {
                        Object[] message = new Object[1];
                        decodeString(KeyEvent.getDeadChar(0, 0) + 22, (char) ((ViewConfiguration.getTouchSlop() >> 8) + 4554), 4784 - (ViewConfiguration.getTapTimeout() >> 16), message);
                        Log.i(TAG, ((String) message[0]).intern());
                        String defaultGateway = getDefaultSdHost(applicationContext);
                        if (resolveHost(defaultGateway) != null) {
                            SmiAuthorization authorization = new SmiAuthorization();
                            authorization.setDefaultSdHost(true);
                            // sdHost is replaced only after the gateway name resolves; an
                            // unresolvable name leaves the previous host in place.
                            sdHost = defaultGateway;
                            // On this path the default host always uses port 8043.
                            authorization.setSdPort(8043);
                            dispatch(new Object[]{applicationContext.getApplicationContext(), authorization}, -552778484, 552778494, (int) System.currentTimeMillis());
                            dispatch(new Object[0], 1389513138, -1389513134, (int) System.currentTimeMillis());
                            Object[] setupMessage = new Object[1];
                            decodeString(19 - KeyEvent.normalizeMetaState(0), (char) View.combineMeasuredStates(0, 0), View.resolveSizeAndState(0, 0, 0) + 4825, setupMessage);
                            Log.i(TAG, ((String) setupMessage[0]).intern());
                        } else {
                            counterB = (counterA + 67) % 128;
                            Object[] failMessage = new Object[1];
                            decodeString(Gravity.getAbsoluteGravity(0, 0) + 19, (char) (ViewConfiguration.getKeyRepeatDelay() >> 16), Drawable.resolveOpacity(0, 0) + 4806, failMessage);
                            Log.i(TAG, ((String) failMessage[0]).intern());
                        }
                    }
                } else {
                    // Without shared preferences no host is resolved and cvmf stays false, so this
                    // call does not wait for the thread.
                    int i3 = counterA + 17;
                    counterB = i3 % 128;
                    if (i3 % 2 == 0) {
                        TextUtils.indexOf("", 'p');
                        TextUtils.indexOf("", "", 0);
                    } else {
                        TextUtils.indexOf("", '0');
                        TextUtils.indexOf("", "", 0);
                    }
                    ViewConfiguration.getScrollBarFadeDuration();
                }
            } else {
                cvmf = true;
            }
        } catch (Exception e) {
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            Object[] errorMessage = new Object[1];
            decodeString(View.MeasureSpec.getSize(0) + 31, (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 35863), (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 4844, errorMessage);
            Log.e(TAG, ((String) errorMessage[0]).intern(), e);
        }
        // The auth thread is started on every path, including after an exception above; cvmf only
        // decides whether this call blocks until the thread ends.
        Thread cThread = new AuthThread(debugAppMode, applicationContext, authPktSignSeed, authPktSignDelta, personal, whiteList, bridgeList);
        cThread.start();
        // When cvmf stays false (no shared preferences, or the default gateway path taken) this
        // call returns at once while the thread keeps running.
        if (cvmf)
        {
            Object[] waitMessage = new Object[1];
            decodeString(TextUtils.indexOf("", '0', 0, 0) + 27, (char) (Color.rgb(0, 0, 0) + 16777216), KeyEvent.getDeadChar(0, 0) + 4875, waitMessage);
        	Log.i(TAG, ((String) waitMessage[0]).intern());
            try
            {
                cThread.join();
                float length = PointF.length(0.0F, 0.0F);
                Object[] endMessage = new Object[1];
                decodeString(22 - (KeyEvent.getMaxKeyCode() >> 16), (char) (30087 - (ViewConfiguration.getEdgeSlop() >> 16)), (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 4901, endMessage);
                Log.i(TAG, ((String) endMessage[0]).intern());

            }
            catch (InterruptedException e)
            {
                float minVolume = AudioTrack.getMinVolume();
                Object[] errorMessage = new Object[1];
                decodeString(31 - (ViewConfiguration.getWindowTouchSlop() >> 8), (char) (39445 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)), ImageFormat.getBitsPerPixel(0) + 4924, errorMessage);
                Log.e(TAG, ((String) errorMessage[0]).intern(), e);
            }
        }

    }


    /**
     * This method maps an auth packet response to the value of the matching CampaignFUPLimit.
     * @param authPktResponse auth packet response
     * @return value of the CampaignFUPLimit for the response, or 0 if none matches
     */
    public static int getFupLimitType(SmiConnector.AuthPktResponse authPktResponse) {
        // Switching on a null response throws NullPointerException.
        counterB = (counterA + 101) % 128;
        switch (authPktResponse) {
            case AUTH_ERR_USR_FUP_DAILY:
                return CampaignFUPLimit.USR_DAILY_LMT.getValue();
            case AUTH_ERR_USR_FUP_WEEKLY:
                return CampaignFUPLimit.USR_WEEKLY_LMT.getValue();
            case AUTH_ERR_USR_FUP_MONTHLY:
                return CampaignFUPLimit.USR_MONTHLY_LMT.getValue();
            case AUTH_ERR_PKG_FUP_DAILY:
                return CampaignFUPLimit.PKG_DAILY_LMT.getValue();
            case AUTH_ERR_PKG_FUP_OVER_ALL:
                return CampaignFUPLimit.PKG_OVERALL_LMT.getValue();
            case AUTH_ERR_USR_FUP_OVER_ALL:
                return CampaignFUPLimit.USR_OVERALL_LMT.getValue();
            case AUTH_ERR_PKG_FUP_WEEKLY:
                int weeklyLimit = CampaignFUPLimit.PKG_WEEKLY_LMT.getValue();
                int i = counterB + 95;
                counterA = i % 128;
                return weeklyLimit;
            case AUTH_ERR_PKG_FUP_MONTHLY:
                int monthlyLimit = CampaignFUPLimit.PKG_MONTHLY_LMT.getValue();
                int i2 = counterB + 107;
                counterA = i2 % 128;
                return monthlyLimit;
            default:
                return 0;
        }
    }

    /**
     * This method will provide type of failure from AuthPktResponse
     * @param auth auth packet response
     * @return SD reason for the response
     */
    public static SdReason getGWPingFailureSdReason(SmiConnector.AuthPktResponse auth) {
        counterA = (counterB + 125) % 128;
        // Every response that is not one of the FUP limit errors maps to the gateway connection
        // failure reason. A null response throws NullPointerException.
        switch (auth) {
            case AUTH_ERR_USR_FUP_DAILY:
                return SdReason.SD_NOT_AVAILABLE_USER_DAILY_LIMIT_EXCEEDED;
            case AUTH_ERR_USR_FUP_WEEKLY:
                SdReason userWeekly = SdReason.SD_NOT_AVAILABLE_USER_WEEKLY_LIMIT_EXCEEDED;
                int i = counterA + 73;
                counterB = i % 128;
                return userWeekly;
            case AUTH_ERR_USR_FUP_MONTHLY:
                return SdReason.SD_NOT_AVAILABLE_USER_MONTHLY_LIMIT_EXCEEDED;
            case AUTH_ERR_USR_FUP_OVER_ALL:
                return SdReason.SD_NOT_AVAILABLE_USER_LIMIT_EXCEEDED;
            case AUTH_ERR_PKG_FUP_DAILY:
                return SdReason.SD_NOT_AVAILABLE_PROMOTION_DAILY_LIMIT_EXCEEDED;
            case AUTH_ERR_PKG_FUP_WEEKLY:
                return SdReason.SD_NOT_AVAILABLE_PROMOTION_WEEKLY_LIMIT_EXCEEDED;
            case AUTH_ERR_PKG_FUP_MONTHLY:
                return SdReason.SD_NOT_AVAILABLE_PROMOTION_MONTHLY_LIMIT_EXCEEDED;
            case AUTH_ERR_PKG_FUP_OVER_ALL:
                SdReason promotionOverall = SdReason.SD_NOT_AVAILABLE_PROMOTION_LIMIT_EXCEEDED;
                int i2 = counterA + 99;
                counterB = i2 % 128;
                return promotionOverall;
            default:
                return SdReason.SD_NOT_AVAILABLE_GW_CONNECTION_FAILURE;
        }
    }

    public static String getCampaignId()
    {
    	counterB = (counterA + 103) % 128;
    	return campaignId;
    }

    public static String getClientIp()
    {
    	int i = counterB + 77;
    	int i1 = i % 128;
    	counterA = i1;
    	i1 += 71;
    	counterB = i1 % 128;
    	return clientIp;
    }

    public static int getHealthCheckInterval()
    {
    	int i = counterB + 25;
    	int i1 = i % 128;
    	counterA = i1;
    	int interval = healthCheckInterval;
    	if (i % 2 != 0)
    	i1 += 105;
    	counterB = i1 % 128;
    	return interval;
    }

    public static int getHealthCheckTimeOut()
    {
    	int i = counterB + 75;
    	counterA = i % 128;
    	return healthCheckTimeOut;
    }

    public static int getAuthPktVersionToUse()
    {
    	int i = counterA + 101;
    	counterB = i % 128;
    	return authPktVersion;
    }

    public static int getBAnalytisPushTime()
    {
    	int i = counterB + 91;
    	int i1 = i % 128;
    	counterA = i1;
    	int pushTime;
    	if (i % 2 != 0)
    	{
    	    pushTime = analyticsPushTime;
    	}
    	else
    	{
    	    pushTime = analyticsPushTime;
    	}
    	i1 += 77;
    	counterB = i1 % 128;
    	return pushTime;
    }

    public static String getDepId()
    {
    	int i = counterB + 101;
    	counterA = i % 128;
    	return depId;
    }

    public static String getDefaultSdHost(Context context)
    {
        String simCountryIso = DiscoveryService.getISPMcc();
        String simNetworkOperator = DiscoveryService.getISPMnc();
        boolean fromDiscovery = false;
        // Discovery values are used only when both codes are non-null and non-empty; otherwise the
        // registered network's operator replaces both.
        if (simCountryIso != null && simNetworkOperator != null && simCountryIso.length() != 0)
        {
            counterA = (counterB + 101) % 128;
            fromDiscovery = simNetworkOperator.length() != 0;
        }
        if (!fromDiscovery)
        {
            // Fall back to the MCC/MNC of the registered network
            Context cntx = context.getApplicationContext();
            Object[] serviceName = new Object[1];
            decodeString(ExpandableListView.getPackedPositionChild(0L) + 6, (char) (KeyEvent.normalizeMetaState(0) + 35928), android.os.Process.getGidForName("") + 1264, serviceName);
            String networkOperator = ((TelephonyManager) cntx.getSystemService(((String) serviceName[0]).intern())).getNetworkOperator();
            // The first three characters are the MCC and the rest the MNC. For "310260" that gives
            // MCC "310" and MNC "260". An operator string shorter than three characters throws
            // here.
            simCountryIso = networkOperator.substring(0, 3);
            simNetworkOperator = networkOperator.substring(3);
        }
        String defaultHost = null;
        if (simCountryIso != null)
        {
            counterB = (counterA + 123) % 128;
            // Returns null when either code is missing or empty, so callers must handle a null
            // host.
            if (simNetworkOperator != null && simCountryIso.length() > 0 && simNetworkOperator.length() > 0)
            {
                String md5packagename = ServiceToken.md5(context.getPackageName());
                // The host is built as MNC, decoded piece, MCC, decoded piece, MD5 of the package
                // name, decoded piece, in that order. Changing the order or any piece changes the
                // name every install resolves.
                StringBuilder builder = new StringBuilder().append(simNetworkOperator);
                Object[] part = new Object[1];
                decodeString((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1, (char) View.resolveSizeAndState(0, 0, 0), Drawable.resolveOpacity(0, 0) + 979, part);
                builder.append(((String) part[0]).intern()).append(simCountryIso);
                Object[] part1 = new Object[1];
                decodeString(1 - (ViewConfiguration.getTapTimeout() >> 16), (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16), TextUtils.lastIndexOf("", '0') + 980, part1);
                builder.append(((String) part1[0]).intern()).append(md5packagename);
                Object[] part2 = new Object[1];
                decodeString(10 - TextUtils.indexOf("", '0', 0, 0), (char) (-16777216 - Color.rgb(0, 0, 0)), TextUtils.lastIndexOf("", '0') + 319, part2);
                defaultHost = builder.append(((String) part2[0]).intern()).toString();
                ViewConfiguration.getScrollDefaultDelay();
                Color.argb(0, 0, 0, 0);
                TextUtils.indexOf("", '0', 0);
            }
        }
        int i = counterB + 107;
        counterA = i % 128;
        return defaultHost;
    }

    // Collector base URL: cached value, then the deployment item, then the stored encrypted preference
    private static String getCollectorBaseUrl()
    {
    	int i = (counterA + 111) % 128;
    	counterB = i;

        // An empty cached URL counts as unset and falls through to the deployment item, so the
        // cache never yields a URL that is only the suffix.
        if (cachedDeploymentUrl != null)
        {
        	int j = i + 23;
        	counterA = j % 128;
        	if (!cachedDeploymentUrl.isEmpty())
        	{
        		Object[] suffix = new Object[1];
        		decodeString(14 - (android.os.Process.myPid() >> 22), (char) (ViewConfiguration.getScrollDefaultDelay() >> 16), TextUtils.indexOf("", '0', 0) + 995, suffix);
        		// The cache keeps the bare collector URL and the decoded suffix is added on each
        		// return, so repeated calls never stack the suffix.
        		return (new StringBuilder())
                        .append(cachedDeploymentUrl)
                        .append(((String) suffix[0]).intern())
                        .toString();
        	}
        }
        DeploymentItem deploymentItem = DiscoveryService.mDeploymentItem;
        if (deploymentItem != null)
        {
        	counterB = (counterA + 47) % 128;
        	if (deploymentItem.getCollectorUrl() != null && !DiscoveryService.mDeploymentItem.getCollectorUrl().isEmpty())
        	{
        		// Once cached here, later calls return this value first and no longer consult the
        		// deployment item or the stored preference, even if the deployment item changes.
        		cachedDeploymentUrl = DiscoveryService.mDeploymentItem.getCollectorUrl();
        		Object[] suffix = new Object[1];
        		decodeString(14 - Drawable.resolveOpacity(0, 0), (char) (ViewConfiguration.getEdgeSlop() >> 16), (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 994, suffix);
        		return (new StringBuilder())
                        .append(cachedDeploymentUrl)
                        .append(((String) suffix[0]).intern())
                        .toString();
        	}
        }
    	// The stored preference is read only when the SDK interface holds a context; without one
    	// the method ends by returning an empty string.
    	if (SmiSdkInterface.getInstance().getCtx() != null)
    	{
        	int k = counterA + 9;
        	counterB = k % 128;
        	Crypto crypto;
        	String storedUrl;
        	if (k % 2 == 0)
        	{
        		crypto = Crypto.getInstance();
        		long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        		Object[] prefKey = new Object[1];
        		decodeString(TextUtils.indexOf("", "") * 98, (char) ((zoomControlsTimeout < 1L ? -1 : zoomControlsTimeout == 1L ? 0 : 1) + 28389), 698 >> (ViewConfiguration.getKeyRepeatDelay() >>> 108), prefKey);
        		storedUrl = PreferenceUtil.getString(((String) prefKey[0]).intern(), null);
        	}
        	else
        	{
        		crypto = Crypto.getInstance();
        		long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        		Object[] prefKey = new Object[1];
        		decodeString(TextUtils.indexOf("", "") + 9, (char) (5711 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1008, prefKey);
        		storedUrl = PreferenceUtil.getString(((String) prefKey[0]).intern(), null);
        	}
            if (storedUrl != null)
            {
                try
                {
                    // The decrypted URL is cached before the suffix is built. If decryption
                    // throws, the cache keeps its earlier value and the caller gets an empty
                    // string.
                    cachedDeploymentUrl = crypto.Decrypt(storedUrl);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Object[] suffix = new Object[1];
                    decodeString(15 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1), (char) TextUtils.getOffsetBefore("", 0), 994 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), suffix);
                    String str = (new StringBuilder())
                        .append(cachedDeploymentUrl)
                        .append(((String) suffix[0]).intern())
                        .toString();
                    return str;
                }
                catch (Exception e)
                {
                    return "";
                }
            }
        }
        int k1 = counterA + 97;
    	counterB = k1 % 128;
    	return "";
    }

    public static String getEventsUrl()
    {
        // The result depends on getCollectorBaseUrl, which returns an empty string when no
        // collector URL is known from the cache, deployment item or preferences.
        Mgmt mgmt = DiscoveryService.mMgmt;
        if (mgmt != null)
        {
        	int k = counterB + 73;
        	counterA = k % 128;
        	String collectorUrl;
        	if (k % 2 != 0)
        	{
        		// Mgmt builds the events URL from the base URL, which may be empty.
        		collectorUrl = mgmt.getCollectorUrl(getCollectorBaseUrl());
        	}
        	else
        	{
        		collectorUrl = mgmt.getCollectorUrl(getCollectorBaseUrl());
        	}
        	return collectorUrl;
        }
        else
        {
        	// Without Mgmt the base URL is returned unchanged, suffix included, or as an empty
        	// string.
        	String eventsUrl = getCollectorBaseUrl();
        	int k1 = counterA + 103;
        	counterB = k1 % 128;
        	return eventsUrl;
        }
    }

    public static boolean getDebugDialog()
    {
    	int i = counterA + 47;
    	counterB = i % 128;
    	return debugDialog;
    }
    // Counters advanced on every call; their parity picks between branches.
    private static int mutationCount;
    private static String SETTINGS_KEY;
    private static String DISCOVERY_KEY;
    private static String CREDENTIALS_KEY;
    private static String STORAGE_KEY;
    private static String HINT_KEY;
    private static DiscoveryService workerThread;
    private static boolean boolSetting3;
    private static boolean boolSetting4;
    private static int sdPort;
    private static int intSetting1;
    private static int intSetting2;
    private static int intSetting3;
    private static int intSetting4;
    private static int intSetting5;
    private static int shortSessionThreshold;
    private static boolean sdkEventsEnabled;
    private static boolean boolSetting2;
    public static ShowAnalyticsMessage mShowAnalyticsMessage;
    private static long pingTestExpiryTime;
    private static boolean stopVpnInBg;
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
        decodeString(length1, key1, offset1, out1);
        intMap.put(((String) out1[0]).intern(), intSetting1);
        int length2 = 13 - View.getDefaultSize(0, 0);
        char key2 = (char) (-1 - ImageFormat.getBitsPerPixel(0));
        int offset2 = Color.green(0) + 215;
        Object[] out2 = new Object[1];
        decodeString(length2, key2, offset2, out2);
        intMap.put(((String) out2[0]).intern(), intSetting2);
        int length3 = TextUtils.indexOf("", '0', 0) + 13;
        // TextUtils.indexOf on an empty string is -1, so the key is -1 - (-1) = 0.
        char key3 = (char) (-1 - TextUtils.indexOf("", '0'));
        int offset3 = (ViewConfiguration.getFadingEdgeLength() >> 16) + 179;
        Object[] out3 = new Object[1];
        decodeString(length3, key3, offset3, out3);
        intMap.put(((String) out3[0]).intern(), intSetting3);
        int length4 = (ViewConfiguration.getWindowTouchSlop() >> 8) + 11;
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        char key4 = (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
        float complexToFloat = TypedValue.complexToFloat(0);
        int offset4 = 191 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
        Object[] out4 = new Object[1];
        decodeString(length4, key4, offset4, out4);
        intMap.put(((String) out4[0]).intern(), intSetting4);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        int length5 = 13 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
        char key5 = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        int offset5 = 2746 - TextUtils.getOffsetBefore("", 0);
        Object[] out5 = new Object[1];
        decodeString(length5, key5, offset5, out5);
        intMap.put(((String) out5[0]).intern(), intSetting5);
        PreferenceUtil.saveInts(intMap);
        HashMap<String, Boolean> map = new HashMap<>();
        int length6 = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 14;
        char key6 = (char) TextUtils.indexOf("", "", 0);
        int offset6 = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 228;
        Object[] out6 = new Object[1];
        decodeString(length6, key6, offset6, out6);
        map.put(((String) out6[0]).intern(), sdkEventsEnabled);
        int length7 = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 14;
        float pointLength = PointF.length(0.0F, 0.0F);
        // PointF.length(0, 0) is 0, so the sign term adds 0 and the key is 42430.
        char key7 = (char) ((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 42430);
        int offset7 = 242 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        Object[] out7 = new Object[1];
        decodeString(length7, key7, offset7, out7);
        map.put(((String) out7[0]).intern(), boolSetting2);
        int length8 = 20 - (KeyEvent.getMaxKeyCode() >> 16);
        char key8 = (char) (30466 - (ViewConfiguration.getJumpTapTimeout() >> 16));
        int offset8 = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 256;
        Object[] out8 = new Object[1];
        decodeString(length8, key8, offset8, out8);
        map.put(((String) out8[0]).intern(), boolSetting3);
        int length9 = 22 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        char key9 = (char) (1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        int offset9 = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 277;
        Object[] out9 = new Object[1];
        decodeString(length9, key9, offset9, out9);
        map.put(((String) out9[0]).intern(), boolSetting4);
        PreferenceUtil.saveBooleans(map);
        float secondComplexToFloat = TypedValue.complexToFloat(0);
        int length10 = 20 - (secondComplexToFloat > 0.0F ? 1 : secondComplexToFloat == 0.0F ? 0 : -1);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        char key10 = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1);
        int offset10 = (android.os.Process.myTid() >> 22) + 298;
        Object[] out10 = new Object[1];
        decodeString(length10, key10, offset10, out10);
        PreferenceUtil.saveString(((String) out10[0]).intern(), mShowAnalyticsMessage.toString());
        mutationCount = (stateIndex + 105) % 128;
    }

    public static long getKnownFUPLimitReachedTime() {
        int i = stateIndex = (mutationCount + 73) % 128;
        long mRet = pingTestExpiryTime;
        int next = i + 73;
        mutationCount = next % 128;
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
                    decodeString(length, key, offset, out);
                    return ((String) out[0]).intern();
                }
            case TelephonyManager.NETWORK_TYPE_GPRS:
                {
                    int length = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 4;
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    char key = (char) (30938 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                    int offset = (KeyEvent.getMaxKeyCode() >> 16) + 3787;
                    Object[] out = new Object[1];
                    decodeString(length, key, offset, out);
                    return ((String) out[0]).intern();
                }
            case TelephonyManager.NETWORK_TYPE_EDGE:
                {
                    int length = 4 - (ViewConfiguration.getTapTimeout() >> 16);
                    char key = (char) ((KeyEvent.getMaxKeyCode() >> 16) + 41140);
                    int offset = (KeyEvent.getMaxKeyCode() >> 16) + 3745;
                    Object[] out = new Object[1];
                    decodeString(length, key, offset, out);
                    return ((String) out[0]).intern();
                }
            case TelephonyManager.NETWORK_TYPE_UMTS:
                {
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int length = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 3;
                    char key = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                    int offset = 3817 - (ViewConfiguration.getTapTimeout() >> 16);
                    Object[] out = new Object[1];
                    decodeString(length, key, offset, out);
                    return ((String) out[0]).intern();
                }
            case TelephonyManager.NETWORK_TYPE_CDMA:
                {
                    int length = 4 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                    char key = (char) (13565 - Color.green(0));
                    int offset = 3741 - (ViewConfiguration.getLongPressTimeout() >> 16);
                    Object[] out = new Object[1];
                    decodeString(length, key, offset, out);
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
                    decodeString(length, key, offset, out);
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
                    decodeString(length, key, offset, out);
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
                    decodeString(length, key, offset, out);
                    return ((String) out[0]).intern();
                }
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                {
                    int length = (ViewConfiguration.getPressedStateDuration() >> 16) + 5;
                    char key = (char) View.MeasureSpec.getSize(0);
                    int offset = 3790 - android.os.Process.getGidForName("");
                    Object[] out = new Object[1];
                    decodeString(length, key, offset, out);
                    return ((String) out[0]).intern();
                }
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                {
                    int length = 4 - TextUtils.lastIndexOf("", '0');
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    char key = (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 15001);
                    int offset = MotionEvent.axisFromString("") + 3806;
                    Object[] out = new Object[1];
                    decodeString(length, key, offset, out);
                    return ((String) out[0]).intern();
                }
            case TelephonyManager.NETWORK_TYPE_HSPA:
                {
                    int length = 3 - TextUtils.indexOf("", '0', 0, 0);
                    char key = (char) Drawable.resolveOpacity(0, 0);
                    int offset = TextUtils.indexOf("", "", 0) + 3796;
                    Object[] out = new Object[1];
                    decodeString(length, key, offset, out);
                    return ((String) out[0]).intern();
                }
            case TelephonyManager.NETWORK_TYPE_IDEN:
                {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int length = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 3;
                    char key = (char) Color.blue(0);
                    int offset = 3810 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    Object[] out = new Object[1];
                    decodeString(length, key, offset, out);
                    return ((String) out[0]).intern();
                }
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                {
                    float minVolume = AudioTrack.getMinVolume();
                    int length = 11 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                    char key = (char) KeyEvent.normalizeMetaState(0);
                    int offset = KeyEvent.normalizeMetaState(0) + 3776;
                    Object[] out = new Object[1];
                    decodeString(length, key, offset, out);
                    String s = ((String) out[0]).intern();
                    int next = stateIndex + 123;
                    mutationCount = next % 128;
                    return s;
                }
            case TelephonyManager.NETWORK_TYPE_LTE:
                {
                    int length = 2 - TextUtils.indexOf("", '0', 0);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    char key = (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 6091);
                    int offset = TextUtils.indexOf("", "", 0, 0) + 3814;
                    Object[] out = new Object[1];
                    decodeString(length, key, offset, out);
                    return ((String) out[0]).intern();
                }
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                {
                    int length = 4 - TextUtils.lastIndexOf("", '0', 0, 0);
                    char key = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                    int offset = 3748 - TextUtils.indexOf("", '0');
                    Object[] out = new Object[1];
                    decodeString(length, key, offset, out);
                    return ((String) out[0]).intern();
                }
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                {
                    float minVolume = AudioTrack.getMinVolume();
                    int length = 5 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                    char key = (char) View.MeasureSpec.getSize(0);
                    int offset = View.MeasureSpec.getSize(0) + 3800;
                    Object[] out = new Object[1];
                    decodeString(length, key, offset, out);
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
                    decodeString(length, key, offset, out);
                    return ((String) out[0]).intern();
                }
        }
    }

    private String getObbDir() {
        int counter = mutationCount;
        int i = counter + 27;
        stateIndex = i % 128;
        String obbDir = this.obbDir;
        counter += 91;
        stateIndex = counter % 128;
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
                int i = stateIndex + 121;
                mutationCount = i % 128;
                workerThread.join();
            }
            DeploymentItem deploymentItem = DiscoveryService.mDeploymentItem;
            if (deploymentItem != null && deploymentItem.getOmsUrl() != null
                    && !DiscoveryService.mDeploymentItem.getOmsUrl().isEmpty()) {
                return DiscoveryService.mDeploymentItem.getOmsUrl();
            }
            return "";
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static long getPingTestExpiryTime() {
        int i = mutationCount + 1;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            boolean foreground = SmiSdkInterface.getInstance().isForeground();
            if (!foreground) {
                return getBackgroundPingTestExpiryTime();
            }
        } else if (!SmiSdkInterface.getInstance().isForeground()) {
            return getBackgroundPingTestExpiryTime();
        }
        int next = stateIndex + 107;
        mutationCount = next % 128;
        return ((Long) dispatch(new Object[0], 338237377, -338237370, (int) System.currentTimeMillis()))
                .longValue();
    }

    public static Class getRemoteClass(String className) {
        try {
            int i = mutationCount + 73;
            stateIndex = i % 128;
            return Class.forName(className);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static Object getRemoteInstance(Class classz, Class[] parameterTypes,
                                           Object[] initargs)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException {
        int i = stateIndex + 23;
        mutationCount = i % 128;
        Object object;
        if (i % 2 != 0) {
            object = classz.getConstructor(parameterTypes).newInstance(initargs);
        } else {
            object = classz.getConstructor(parameterTypes).newInstance(initargs);
        }
        stateIndex = (mutationCount + 125) % 128;
        return object;
    }

    public static int getRetryCount() {
        int i = stateIndex = (mutationCount + 17) % 128;
        int mRet = retryCount;
        int next = i + 35;
        mutationCount = next % 128;
        return mRet;
    }

    public static SmiAuthorization getSDAuth(Context context, String userName, String password, boolean secure) {
        mutationCount = (stateIndex + 53) % 128;
        SmiAuthorization smiUserDetail = getSDAuth(context, userName, password, "", secure);
        int i = mutationCount + 79;
        stateIndex = i % 128;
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

    public static int getSdPort() {
        int i = mutationCount + 123;
        int next = i % 128;
        stateIndex = next;
        int port = sdPort;
        next += 31;
        mutationCount = next % 128;
        return port;
    }

    public static boolean getSdkEventsEnabled() {
        int i = mutationCount + 31;
        stateIndex = i % 128;
        return sdkEventsEnabled;
    }

    public static long getSdkEventsFrequency() {
        int counter = mutationCount;
        int i = counter + 57;
        stateIndex = i % 128;
        long mRet = intSetting1;
        counter += 99;
        stateIndex = counter % 128;
        return mRet;
    }

    public static int getShortSessionThreshold() {
        int i = stateIndex + 65;
        int next = i % 128;
        mutationCount = next;
        int threshold = i % 2 != 0 ? shortSessionThreshold >> 3 : shortSessionThreshold + 2;
        next += 111;
        stateIndex = next % 128;
        return threshold;
    }

    public static boolean getStopVpnInBg() {
        int counter = stateIndex;
        boolean z = stopVpnInBg;
        mutationCount = (counter + 69) % 128;
        return z;
    }
	private static SmiLocalProxy localProxy;
	private static String sdToken;
	private static List<String> userTags;
	private static String zmiAuthToken;
	private static String vpnValue;
	private static int timeOut;
	private static boolean tokenFlag;
	private static String configKey;
	private static String cancelKey;
	private static String networkKey;
	private static String securityKey;

	private static int uramHighFrequency;
	private static int uramLowFrequency;
	private static long tokenGenerationTime;

	private static boolean aacmiSecured;
	private static Set<String> blockedSet;
	private static Set<String> blockedNames;

	private static String bubbleKey;
	private static boolean appProxyApi;
	private static boolean captureLoc;

	// counters stepped on every call
	private static int stateValue;

	private static int changeCount;

	public static String getStreamSDAuth(Context context, String url, String config) {
		appProxyApi=false;
		StringBuilder buffer = new StringBuilder();
		int prefixLength = 7 - (KeyEvent.getMaxKeyCode() >> 16);
		char prefixKey = (char) ((android.os.Process.myTid() >> 22) + 5982);
		int prefixOffset = 4065 - View.MeasureSpec.getSize(0);
		Object[] prefix = new Object[1];
		decodeString(prefixLength, prefixKey, prefixOffset, prefix);
		String key;
		int prefixFound;
		if (url.contains(((String) prefix[0]).intern())) {
			int strippedLength = (ViewConfiguration.getTouchSlop() >> 8) + 7;
			char strippedKey = (char) (5982 - View.MeasureSpec.makeMeasureSpec(0, 0));
			int strippedOffset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 4065;
			Object[] stripped = new Object[1];
			decodeString(strippedLength, strippedKey, strippedOffset, stripped);
			key = url.substring(((String) stripped[0]).intern().length());
			prefixFound = 1;
		} else {
			changeCount = (stateValue + 57) % 128;
			prefixFound = 0;
			key = null;
		}

		SmiAuthorization smiAuthorization = getSDAuth(context, url, "", "", false);
		String keyName;
		build:
		{
			if (smiAuthorization.getState() == 2) {
				int counter = stateValue;
				int next = counter + 79;
				changeCount = next % 128;
				if (next % 2 != 0) {
					if (prefixFound == 0) {
						keyName = smiAuthorization.buildStreamUrl();
						break build;
					}
				} else if (prefixFound == 0) {
					keyName = smiAuthorization.buildStreamUrl();
					break build;
				}
				counter += 71;
				changeCount = counter % 128;
				int headLength = 6 - MotionEvent.axisFromString("");
				char headKey = (char) (56613 - (byte) KeyEvent.getModifierMetaStateMask());
				int headOffset = 2480 - KeyEvent.getDeadChar(0, 0);
				Object[] head = new Object[1];
				decodeString(headLength, headKey, headOffset, head);
				StringBuilder intern = buffer.append(((String) head[0]).intern()).append(getZmiAuthToken());
				int separatorLength = (android.os.Process.myPid() >> 22) + 1;
				char separatorKey = (char) (KeyEvent.getMaxKeyCode() >> 16);
				int separatorOffset = (ViewConfiguration.getScrollBarSize() >> 8) + 979;
				Object[] separator = new Object[1];
				decodeString(separatorLength, separatorKey, separatorOffset, separator);
				StringBuilder append = intern.append(((String) separator[0]).intern());
				int pathLength = 20 - Color.red(0);
				char pathKey = (char) (41771 - Color.red(0));
				int pathOffset = 4072 - TextUtils.getTrimmedLength("");
				Object[] path = new Object[1];
				decodeString(pathLength, pathKey, pathOffset, path);
				StringBuilder append2 = append.append(((String) path[0]).intern());
				int suffixLength = 1 - View.combineMeasuredStates(0, 0);
				char suffixKey = (char) View.MeasureSpec.getSize(0);
				int suffixOffset = TextUtils.getOffsetBefore("", 0) + 4092;
				Object[] suffix = new Object[1];
				decodeString(suffixLength, suffixKey, suffixOffset, suffix);
				keyName = toStreamUrl(HashUtils.buildKey((String) suffix[0], key, append2));
			} else {
				keyName = null;
			}
		}
		String securityManagerImpl;
		if (keyName != null) {
			securityManagerImpl = keyName;
		} else {
			int next = changeCount + 39;
			stateValue = next % 128;
			securityManagerImpl = url;
		}
		return securityManagerImpl;
	}

	public static int getTimeOut() {
		int counter = stateValue;
		int localTimeOut = timeOut;
		changeCount = (counter + 79) % 128;
		return localTimeOut;
	}

	public static long getTokenGenerationTime() {
		int next = stateValue + 81;
		int mod = next % 128;
		changeCount = mod;
		int parity = next % 2;
		long packedPosition = tokenGenerationTime;
		if (parity != 0) {
		}
		mod += 67;
		stateValue = mod % 128;
		return packedPosition;
	}

	public static long getUramCallHighFrequency() {
		int next = changeCount + 91;
		int mod = next % 128;
		stateValue = mod;
		long result;
		if (next % 2 == 0) {
			result = uramHighFrequency;
		} else {
			result = uramHighFrequency;
		}
		mod += 57;
		changeCount = mod % 128;
		return result;
	}

	public static long getUramCallLowFrequency() {
		int counter = changeCount;
		long frequency = uramLowFrequency;
		int next = counter + 87;
		stateValue = next % 128;
		return frequency;
	}

	public static List<String> getUserTag() {
		int next = changeCount + 65;
		stateValue = next % 128;
		return userTags;
	}

	public static SmiResult getVideoSDAuth(Object videoObject) {
		int next = changeCount + 31;
		stateValue = next % 128;
		if (next % 2 == 0) {
			SmiLocalProxy proxy = localProxy;
			if (proxy != null) {
				return getVideoSDAuth(SmiSdkInterface.getInstance().getCtx(), videoObject, sdToken);
			}
		} else if (localProxy != null) {
			return getVideoSDAuth(SmiSdkInterface.getInstance().getCtx(), videoObject, sdToken);
		}
		SmiResult result = new SmiResult();
		result.setSdState(SdState.SD_NOT_AVAILABLE);
		result.setSdReason(SdReason.SD_NOT_AVAILABLE_SD_REGISTRATION_NOT_DONE);
		result.setVideoObject(videoObject);
		stateValue = (changeCount + 109) % 128;
		return result;
	}

	public static void getWebViewSDAuth(WebView view) {
		appProxyApi = false;
		if (localProxy != null) {
			changeCount = (stateValue + 45) % 128;
			Context applicationContext = view.getContext().getApplicationContext();
			int hostLength = 9 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
			char hostKey = (char) (Color.blue(0) + 1497);
			long threadTime = SystemClock.currentThreadTimeMillis();
			int hostOffset = 3629 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
			Object[] host = new Object[1];
			decodeString(hostLength, hostKey, hostOffset, host);
			WebkitProxy.setProxy(applicationContext, ((String) host[0]).intern(), localProxy.getPort());
			changeCount = (stateValue + 15) % 128;
		}
	}

	public static String getZmiAuthToken() {
		int next = stateValue + 1;
		changeCount = next % 128;
		String token;
		if (next % 2 != 0) {
			token = zmiAuthToken;
		} else {
			token = zmiAuthToken;
		}
		return token;
	}


	private static boolean isVpnKeyMatch() {
		int next = stateValue + 65;
		changeCount = next % 128;
		Object expected;
		if (next % 2 != 0) {
			int length = 86 >>> ViewConfiguration.getDoubleTapTimeout() * 97;
			char key = (char) (ViewConfiguration.getMinimumFlingVelocity() - 126);
			long packedPosition = ExpandableListView.getPackedPositionForChild(1, 1);
			int offset = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 27875;
			Object[] decoded = new Object[1];
			decodeString(length, key, offset, decoded);
			expected = decoded[0];
		} else {
			int length = 12 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
			char key = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
			long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
			int offset = 2162 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
			Object[] decoded = new Object[1];
			decodeString(length, key, offset, decoded);
			expected = decoded[0];
		}
		boolean match = ((String) expected).intern().equals(vpnValue);
		changeCount = (stateValue + 89) % 128;
		return match;
	}

	public static Object invokeRemoteMethod(Object target, String methodName, Class[] parameterTypes, Object[] args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		stateValue = (changeCount + 85) % 128;
		Method method = target.getClass().getMethod(methodName, parameterTypes);
		method.setAccessible(true);
		Object ret = method.invoke(target, args);
		int next = stateValue + 103;
		changeCount = next % 128;
		return ret;
	}

	public static boolean isAacmiSecured() {
		int count = stateValue;
		boolean sec = aacmiSecured;
		int next = count + 119;
		changeCount = next % 128;
		return sec;
	}

	public static boolean isActiveTokenExists() {
		int tokenLength = (android.os.Process.myPid() >> 22) + 21;
		char tokenKey = (char) (16284 - TextUtils.indexOf("", '0'));
		long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
		int tokenOffset = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 488;
		boolean exists = true;
		Object[] tokenPref = new Object[1];
		decodeString(tokenLength, tokenKey, tokenOffset, tokenPref);
		if (PreferenceUtil.contains(((String) tokenPref[0]).intern())) {
			stateValue = (changeCount + 11) % 128;
			int expiryLength = 21 - (ViewConfiguration.getWindowTouchSlop() >> 8);
			char expiryKey = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 16285);
			int expiryOffset = KeyEvent.normalizeMetaState(0) + 487;
			Object[] expiryPref = new Object[1];
			decodeString(expiryLength, expiryKey, expiryOffset, expiryPref);
			long expiry = PreferenceUtil.getLong(((String) expiryPref[0]).intern(), -1L);
			long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
			int serviceLength = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 16;
			char serviceKey = (char) (25582 - KeyEvent.getDeadChar(0, 0));
			int serviceOffset = TextUtils.indexOf("", "", 0, 0) + 403;
			Object[] servicePref = new Object[1];
			decodeString(serviceLength, serviceKey, serviceOffset, servicePref);
			if (PreferenceUtil.contains(((String) servicePref[0]).intern())) {
				changeCount = (stateValue + 125) % 128;
				if (expiry > System.currentTimeMillis()) {
					stateValue = (changeCount + 37) % 128;
				} else {
					int bubbleLength = TextUtils.getOffsetAfter("", 0) + 2;
					char bubbleChar = (char) (22723 - Color.alpha(0));
					int bubbleOffset = 41 - (ViewConfiguration.getEdgeSlop() >> 16);
					Object[] bubble = new Object[1];
					decodeString(bubbleLength, bubbleChar, bubbleOffset, bubble);
					bubbleKey = ((String) bubble[0]).intern();
					stateValue = (changeCount + 89) % 128;
					exists = false;
				}
			} else {
				exists = false;
			}
		} else {
			exists = false;
		}
		ViewConfiguration.getGlobalActionKeyTimeout();
		TypedValue.complexToFloat(0);
		AndroidCharacter.getMirror('0');
		return exists;
	}

	public static boolean isAirplaneModeOn(Context context) {
		ContentResolver contentResolver = context.getContentResolver();
		int settingLength = Gravity.getAbsoluteGravity(0, 0) + 16;
		char settingKey = (char) (62163 - (ViewConfiguration.getFadingEdgeLength() >> 16));
		int settingOffset = 904 - TextUtils.indexOf("", '0', 0, 0);
		Object[] setting = new Object[1];
		decodeString(settingLength, settingKey, settingOffset, setting);
		if (Settings.Global.getInt(contentResolver, ((String) setting[0]).intern(), 0) != 0) {
			int next = changeCount + 119;
			stateValue = next % 128;
			return true;
		}
		int next = stateValue + 111;
		changeCount = next % 128;
		return false;
	}

	public static boolean isAppProxyApi() {
		int counter = stateValue;
		int next = counter + 65;
		changeCount = next % 128;
		boolean api = appProxyApi;
		counter += 93;
		changeCount = counter % 128;
		return api;
	}

	public static boolean isCaptureLoc() {
		int next = stateValue + 109;
		int mod = next % 128;
		changeCount = mod;
		boolean loc = captureLoc;
		mod += 119;
		stateValue = mod % 128;
		return loc;
	}

	public static boolean isDataConnectionOn(Context context) {
		try {
			stateValue = (changeCount + 7) % 128;
			ExpandableListView.getPackedPositionType(0L);
			SystemClock.currentThreadTimeMillis();
			TextUtils.indexOf("", '0', 0, 0);
			long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
			int serviceLength = 11 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
			float scroll = TypedValue.complexToFloat(0);
			char serviceKey = (char) (scroll > 0.0F ? 1 : scroll == 0.0F ? 0 : -1);
			long duration = ViewConfiguration.getZoomControlsTimeout();
			int serviceOffset = (duration < 0L ? -1 : duration == 0L ? 0 : 1) + 842;
			Object[] serviceName = new Object[1];
			decodeString(serviceLength, serviceKey, serviceOffset, serviceName);

			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(((String) serviceName[0]).intern());

			if (cm == null) {
				throw new Exception(SdReason.EXCEPTION_IN_CONNECTIVITY_SERVICE.name());
			}
			NetworkInfo networkInfo = cm.getNetworkInfo(0);

			ViewConfiguration.getScrollFriction();
			android.os.Process.myTid();
			Color.green(0);

			// devices without mobile data report no network info
			boolean connected = networkInfo != null && networkInfo.isConnectedOrConnecting();
			stateValue = (changeCount + 39) % 128;
			return connected;
		}catch (Throwable e) {
			throw rethrow$(e);
		}
	}

	public static boolean isLordaTraUrl(String curl) {
		int counter = (changeCount + 13) % 128;
		stateValue = counter;
		boolean result = false;
		if (curl != null) {
			counter += 57;
			changeCount = counter % 128;
			if (!curl.isEmpty()) {
				String host;
				try {
					host = new URL(curl).getHost();
				} catch (MalformedURLException e) {
					StringBuilder sbInst = new StringBuilder();
					int messageLength = (ViewConfiguration.getTapTimeout() >> 16) + 24;
					char messageKey = (char) ExpandableListView.getPackedPositionType(0L);
					long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
					int messageOffset = 328 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
					Object[] message = new Object[1];
					decodeString(messageLength, messageKey, messageOffset, message);
					StringBuilder error = sbInst.append(((String) message[0]).intern()).append(curl);
					long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
					int causeLength = 20 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
					char causeKey = (char) View.resolveSize(0, 0);
					float complexToFloat = TypedValue.complexToFloat(0);
					int causeOffset = 353 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
					Object[] cause = new Object[1];
					decodeString(causeLength, causeKey, causeOffset, cause);
					Log.e(TAG, error.append(((String) cause[0]).intern()).append(e.getMessage()).toString());
					return result;
				}
				if (host.isEmpty()) {
					return result;
				}
				int next = changeCount + 119;
				stateValue = next % 128;
				String suffix;
				if (next % 2 == 0) {
					int suffixLength = 79 >> TextUtils.lastIndexOf("", '\u000b');
					char suffixKey = (char) Gravity.getAbsoluteGravity(0, 1);
					int suffixOffset = 21906 % KeyEvent.getDeadChar(1, 0);
					Object[] decoded = new Object[1];
					decodeString(suffixLength, suffixKey, suffixOffset, decoded);
					suffix = ((String) decoded[0]).intern();
				} else {
					int suffixLength = 10 - TextUtils.lastIndexOf("", '0');
					char suffixKey = (char) Gravity.getAbsoluteGravity(0, 0);
					int suffixOffset = 318 - KeyEvent.getDeadChar(0, 0);
					Object[] decoded = new Object[1];
					decodeString(suffixLength, suffixKey, suffixOffset, decoded);
					suffix = ((String) decoded[0]).intern();
				}
				return host.endsWith(suffix);
			}
		}
		int next = stateValue + 123;
		changeCount = next % 128;
		return false;
	}

	public static boolean isFBVideosBlocked() {
		Set<String> names = blockedNames;
		if (names != null) {
			int counter = (changeCount + 65) % 128;
			stateValue = counter;
			Set<String> blocked = blockedSet;
			if (blocked != null) {
				counter += 117;
				changeCount = counter % 128;
				if (counter % 2 != 0) {
					int nameLength = 106 >> (ViewConfiguration.getMinimumFlingVelocity() >>> 40);
					long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
					char nameKey = (char) (-1 << (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
					int nameOffset = 29747 - TextUtils.getOffsetAfter("", 0);
					Object[] name = new Object[1];
					decodeString(nameLength, nameKey, nameOffset, name);
					if (names.contains(((String) name[0]).intern())) {
						return true;
					}
				} else {
					int nameLength = 8 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
					long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
					char nameKey = (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1);
					int nameOffset = 3485 - TextUtils.getOffsetAfter("", 0);
					Object[] name = new Object[1];
					decodeString(nameLength, nameKey, nameOffset, name);
					if (names.contains(((String) name[0]).intern())) {
						return true;
					}
				}
				int nameLength = 8 - KeyEvent.getDeadChar(0, 0);
				char nameKey = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
				float minVolume = AudioTrack.getMinVolume();
				int nameOffset = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 3485;
				Object[] name = new Object[1];
				decodeString(nameLength, nameKey, nameOffset, name);
				if (blocked.contains(((String) name[0]).intern())) {
					return true;
				}
			}
		}
		stateValue = (changeCount + 41) % 128;
		return false;
	}
    /**
     * All state is static and shared by every caller. The instance field is the one that
     * isGWConnectionActive needs before it can answer.
     */

    private static int counter;
    private static String keyLayout;
    private static String keyOngoing;
    private static String keyIdentifier;
    private static String keyDisplayHint;
    private static String keySuppressedEffects;
    private static DiscoveryService discoveryService;
    private static boolean userMessagingDisabled;
    private static SmiAuthorization instance;
    private static String campaignTag;
    private static String campaignTagAlt;
    private static boolean zeroBalanceUser;
    private static boolean appSdAuthCalled;
    private static Set<String> blockSet;
    private static Set<String> requeueSet;
    private static boolean reAuth;
    private static long savedTimestamp;
    private static boolean hCheckEnabled;
    private static boolean sdkInfoEventsEnabled;
    private static boolean sdAuthFlag;
    private static int pendingLayoutCount;
    private static String layoutText;
    private static boolean layoutMatch;
    private static int guardState;

    public static GwStatus isGWConnectionActive() {
        try {
            // Example: with state 30, counter becomes (30 + 105) % 128 = 7.
            counter = (guardState + 105) % 128;
            SmiAuthorization instance = SmiAuthorization.instance;
            if (instance != null) {
                GwStatus gwConnectionActive = isGWConnectionActive(instance);
                int next = counter + 53;
                guardState = next % 128;
                return gwConnectionActive;
            }
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            // complexToFraction(0, ...) yields 0.0, so start is 18 here.
            int start = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 18;
            char seed = (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 8591);
            int offset = 5279 - TextUtils.getCapsMode("", 0, 0);
            Object[] result = new Object[1];
            decodeString(start, seed, offset, result);
            String message = ((String) result[0]).intern();
            // No instance yet: fail with a checked exception thrown unchecked.
            throw new Exception(message);
        } catch (Throwable thrown) {
            // Every Throwable, including the Exception just above, goes out through
            // rethrowUnchecked, so callers get it without a throws clause.
            throw rethrow$(thrown);
        }
    }

    public static boolean isGWSetup() {
        int next = guardState + 77;
        int nextCounter = next % 128;
        counter = nextCounter;
        // Setup counts as done only once a local proxy has been assigned. Having a proxy is the
        // only way to get true.
        if (localProxy != null) {
            nextCounter += 95;
            guardState = nextCounter % 128;
            return true;
        }
        return false;
    }

    public static boolean isGetAppSdAuthCalled() {
        int guardState = SmiAuthorization.guardState;
        boolean appSdAuthCalled = SmiAuthorization.appSdAuthCalled;
        counter = (guardState + 73) % 128;
        return appSdAuthCalled;
    }

    public static boolean isHCheckEnabled() {
        int next = counter + 1;
        guardState = next % 128;
        return hCheckEnabled;
    }

    private static void saveTimestamp() {
        int next = guardState + 91;
        counter = next % 128;
        Object prefKey;
        if (next % 2 != 0) {
            int start = 36 / (ViewConfiguration.getScrollDefaultDelay() - 100);
            char seed = (char) (ViewConfiguration.getKeyRepeatDelay() >>> 67);
            int offset = 18681 - Color.argb(1, 0, 1, 1);
            Object[] result = new Object[1];
            decodeString(start, seed, offset, result);
            prefKey = result[0];
        } else {
            int start = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 12;
            char seed = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
            int offset = Color.argb(0, 0, 0, 0) + 4659;
            Object[] result = new Object[1];
            decodeString(start, seed, offset, result);
            prefKey = result[0];
        }
        // The preference key depends on which parity branch ran, and savedTimestamp is stored
        // under that key.
        PreferenceUtil.saveLong(((String) prefKey).intern(), savedTimestamp);
        guardState = (counter + 19) % 128;
    }

    private static void updateLayoutMatch() {
        int counter = SmiAuthorization.counter;
        guardState = (counter + 119) % 128;
        // layoutMatch is reset to false only when nothing is pending or layoutText is null or
        // empty.
        if (pendingLayoutCount > 0) {
            counter += 61;
            guardState = counter % 128;
            if (!TextUtils.isEmpty(layoutText)) {
                String text = layoutText;
                // The middle character, if a digit, selects the expected value.
                char middle = text.charAt((text.length() - 1) / 2);
                int numericValue;
                if (Character.isDigit(middle)) {
                    numericValue = Character.getNumericValue(middle);
                } else {
                    numericValue = -1;
                }
                AudioTrack.getMinVolume();
                ViewConfiguration.getKeyRepeatDelay();
                Color.alpha(0);
                if (numericValue >= 0) {
                    SmiAuthorization.counter = (guardState + 81) % 128;
                    String expected = layoutTextFor(numericValue);
                    layoutMatch = layoutText.equalsIgnoreCase(expected);
                }
                ExpandableListView.getPackedPositionType(0L);
                View.MeasureSpec.getMode(0);
                Color.blue(0);
                return;
            }
        }
        ViewConfiguration.getTouchSlop();
        ExpandableListView.getPackedPositionChild(0L);
        TextUtils.indexOf("", "");
        layoutMatch = false;
        ExpandableListView.getPackedPositionType(0L);
        View.MeasureSpec.getMode(0);
        Color.blue(0);
    }

    public static boolean isListEquals(List<String> list, List<String> other) {
        int counter = SmiAuthorization.counter;
        int next = counter + 83;
        guardState = next % 128;
        // A null second list is reported as unequal rather than thrown.
        if (other == null) {
            counter += 71;
            guardState = counter % 128;
            Color.red(0);
            ViewConfiguration.getZoomControlsTimeout();
            android.os.Process.myPid();
            return false;
        }
        // The lists are compared as sets, so order and duplicates are ignored: [a, a, b] equals
        // [b, a]. A null first list makes the HashSet constructor throw NullPointerException.
        return new HashSet<>(list).equals(new HashSet<>(other));
    }

    private static void dispatchOngoing() {
        dispatch(new Object[0], 1389513138, -1389513134, (int) System.currentTimeMillis());
    }

    public static boolean isProxySet() {
        // A present proxy always returns true, whatever the counter.
        if (localProxy != null) {
            guardState = (counter + 9) % 128;
            return true;
        }
        int next = counter + 45;
        guardState = next % 128;
        if (next % 2 == 0) {
        }
        return false;
    }

    public static boolean isReAuth() {
        int next = guardState = (counter + 31) % 128;
        boolean reAuth = SmiAuthorization.reAuth;
        counter = (next + 93) % 128;
        return reAuth;
    }

    public static boolean isReduceLatency() {
        int next = counter + 63;
        guardState = next % 128;
        Object prefKey;
        if (next % 2 == 0) {
            int start = TextUtils.getOffsetBefore("", 0) * 28;
            char seed = (char) (ViewConfiguration.getScrollBarFadeDuration() / 54);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int offset = 4315 % (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
            Object[] result = new Object[1];
            decodeString(start, seed, offset, result);
            prefKey = result[0];
        } else {
            int start = 14 - TextUtils.getOffsetBefore("", 0);
            char seed = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int offset = 474 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
            Object[] result = new Object[1];
            decodeString(start, seed, offset, result);
            prefKey = result[0];
        }
        // If the preference has never been stored, the default is false.
        boolean reduceLatency = PreferenceUtil.getBoolean(((String) prefKey).intern(), false);
        counter = (guardState + 81) % 128;
        return reduceLatency;
    }

    public static boolean isSdAuthInProgress() {
        int next = counter + 77;
        int nextState = next % 128;
        guardState = nextState;
        // The discovery service is a Thread. Work counts as in progress while it is alive, and
        // otherwise the stored flag decides.
        Thread discoveryService = SmiAuthorization.discoveryService;
        if (discoveryService != null) {
            nextState += 87;
            counter = nextState % 128;
            if (discoveryService.isAlive()) {
                counter = (guardState + 73) % 128;
                return true;
            }
        }
        boolean sdAuthFlag = SmiAuthorization.sdAuthFlag;
        int last = guardState + 73;
        counter = last % 128;
        if (last % 2 != 0) {
        }
        return sdAuthFlag;
    }

    public static boolean isSdkInfoEventsEnabled() {
        int next = counter = (guardState + 77) % 128;
        boolean sdkInfoEventsEnabled = SmiAuthorization.sdkInfoEventsEnabled;
        guardState = (next + 49) % 128;
        return sdkInfoEventsEnabled;
    }

    public static boolean isTestingCampaign() {
        String campaignTag = SmiAuthorization.campaignTag;
        int start = TextUtils.indexOf("", '0', 0, 0) + 21;
        char seed = (char) View.resolveSizeAndState(0, 0, 0);
        int offset = 149 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
        Object[] result = new Object[1];
        decodeString(start, seed, offset, result);
        // campaignTag must be non-null, or equalsIgnoreCase throws NullPointerException. The
        // alternate tag is read only when the first comparison fails.
        if (!campaignTag.equalsIgnoreCase(((String) result[0]).intern())) {
            String campaignTagAlt = SmiAuthorization.campaignTagAlt;
            int altStart = (ViewConfiguration.getPressedStateDuration() >> 16) + 10;
            char altSeed = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 59026);
            int altOffset = Color.blue(0) + 169;
            Object[] altResult = new Object[1];
            decodeString(altStart, altSeed, altOffset, altResult);
            // Both comparisons ignore case, and a match on either tag leads to the true path.
            if (!campaignTagAlt.equalsIgnoreCase(((String) altResult[0]).intern())) {
                guardState = (counter + 97) % 128;
                return false;
            }
        }
        int next = guardState + 111;
        counter = next % 128;
        return true;
    }

    public static boolean isUserMessagingDisable() {
        int counter = SmiAuthorization.counter;
        boolean userMessagingDisabled = SmiAuthorization.userMessagingDisabled;
        int next = counter + 35;
        guardState = next % 128;
        return userMessagingDisabled;
    }

    public static boolean isWifi() {
        int next = counter + 103;
        guardState = next % 128;
        boolean booleanValue;
        if (next % 2 == 0) {
            booleanValue = (Boolean) dispatch(new Object[]{SmiSdkInterface.getInstance().getCtx()},
                    1681839994, -1681839985, (int) System.currentTimeMillis());
        } else {
            booleanValue = (Boolean) dispatch(new Object[]{SmiSdkInterface.getInstance().getCtx()},
                    1681839994, -1681839985, (int) System.currentTimeMillis());
        }
        return booleanValue;
    }

    // True when either the re-queue set or the block set holds the decoded entry.
    public static boolean isYTVideosBlocked() {
        int guardState = SmiAuthorization.guardState;
        int next = guardState + 57;
        counter = next % 128;
        Set<String> requeueSet = SmiAuthorization.requeueSet;
        // Each break out of this labelled block lands on the false return below. A null requeue
        // set or null block set therefore counts as not blocked.
        check: {
            if (requeueSet != null) {
                guardState += 81;
                counter = guardState % 128;
                if (guardState % 2 != 0) {
                    Set<String> set = blockSet;
                    // On this path the division throws before the block set is checked.
                    if (set == null) {
                        break check;
                    }
                } else if (blockSet == null) {
                    break check;
                }
                int start = 7 - Color.green(0);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                char seed = (char) (7164 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int offset = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 3493;
                Object[] result = new Object[1];
                decodeString(start, seed, offset, result);
                // A hit in the requeue set goes straight to the true return, and only a miss
                // consults the block set.
                if (!requeueSet.contains(((String) result[0]).intern())) {
                    int nextState = counter + 121;
                    SmiAuthorization.guardState = nextState % 128;
                    if (nextState % 2 == 0) {
                        Set<String> set = blockSet;
                        int blockStart = 72 / Color.alpha(1);
                        char blockSeed = (char) ((ViewConfiguration.getScrollBarSize() << 105) + 29930);
                        int blockOffset = (ViewConfiguration.getJumpTapTimeout() - 84) * 27487;
                        Object[] blockResult = new Object[1];
                        decodeString(blockStart, blockSeed, blockOffset, blockResult);
                        if (!set.contains(((String) blockResult[0]).intern())) {
                            break check;
                        }
                    } else {
                        Set<String> set = blockSet;
                        int blockStart = Color.alpha(0) + 7;
                        char blockSeed = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 7163);
                        int blockOffset = (ViewConfiguration.getJumpTapTimeout() >> 16) + 3493;
                        Object[] blockResult = new Object[1];
                        decodeString(blockStart, blockSeed, blockOffset, blockResult);
                        if (!set.contains(((String) blockResult[0]).intern())) {
                            break check;
                        }
                    }
                }
                int nextState = counter + 37;
                SmiAuthorization.guardState = nextState % 128;
                return true;
            }
        }
        int last = counter + 117;
        SmiAuthorization.guardState = last % 128;
        return false;
    }

    public static boolean isZeroBalanceUser() {
        int next = counter + 119;
        guardState = next % 128;
        return zeroBalanceUser;
    }

    /**
     * Wraps the name and properties into a Bundle through dispatch, and the result is cast without
     * a check.
     */
    private static Bundle propertiesToBundle(String name, Properties properties) {
        return (Bundle) dispatch(new Object[]{name, properties}, 2112715446, -2112715444,
                (int) System.currentTimeMillis());
    }

    private static int decodeCounter;

    private static int decodeStep = 1;

    private static WebView webView;

    private static String cancelTag;

    private static String ciphertextTag;

    private static String sdkPrefix;

    private static String proxyKey;

    private static String hostKey;

    private static String portKey;

    public static boolean isSdDataOff;

    private static String userIdValue;


    private static int counterSlot;

    public static void prepareForUpdateUserID(String userId) {
        stateCounter = (counterSlot + 9) % 128;
        TextUtils.getTrimmedLength("");
        Color.alpha(0);
        ExpandableListView.getPackedPositionGroup(0L);
        int reasonSize = View.MeasureSpec.makeMeasureSpec(0, 0) + 4;
        char reasonSeed = (char) (29440 - (ViewConfiguration.getJumpTapTimeout() >> 16));
        int reasonOffset = 2106 - KeyEvent.keyCodeFromString("");
        Object[] reason = new Object[1];
        decodeString(reasonSize, reasonSeed, reasonOffset, reason);
        DiscoveryService.setSigReason(((String) reason[0]).intern());

        int flagSize = 12 - android.os.Process.getGidForName("");
        float scrollFriction = ViewConfiguration.getScrollFriction();
        char flagSeed = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 64657);
        int flagOffset = (ViewConfiguration.getEdgeSlop() >> 16) + 663;
        Object[] flag = new Object[1];
        decodeString(flagSize, flagSeed, flagOffset, flag);
        PreferenceUtil.saveBoolean(((String) flag[0]).intern(), true);

        clearAacmiPing();
        int clearSize = ImageFormat.getBitsPerPixel(0) + 18;
        char clearSeed = (char) (11752 - ExpandableListView.getPackedPositionChild(0L));
        int clearOffset = TextUtils.getTrimmedLength("") + 1972;
        Object[] clearedKey = new Object[1];
        decodeString(clearSize, clearSeed, clearOffset, clearedKey);
        PreferenceUtil.clear(((String) clearedKey[0]).intern());
        ViewConfiguration.getTapTimeout();
        ExpandableListView.getPackedPositionChild(0L);
        ViewConfiguration.getEdgeSlop();
        userIdValue = userId;
        Crypto crypto = Crypto.getInstance();
        try {
            String encrypt = crypto.Encrypt(userId);
            int userKeySize = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 6;
            long uptimeMillis = SystemClock.uptimeMillis();
            char userKeySeed = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 31943);
            float scrollFriction1 = ViewConfiguration.getScrollFriction();
            int userKeyOffset = (scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1) + 1476;
            Object[] userKey = new Object[1];
            decodeString(userKeySize, userKeySeed, userKeyOffset, userKey);
            PreferenceUtil.saveString(((String) userKey[0]).intern(), encrypt);

        } catch (Exception e) {
            e.printStackTrace();
            android.os.Process.getThreadPriority(0);
            KeyEvent.getModifierMetaStateMask();
            ViewConfiguration.getScrollBarFadeDuration();
            e.getMessage();
            return;
        }
        int step = stateCounter + 57;
        counterSlot = step % 128;
    }

    public static void makeAacmiCallInRoamingChange() {
        int step = (counterSlot + 123) % 128;
        stateCounter = step;
        if (!isSdDataOff) {
            getAppSDAuth(SmiSdkInterface.getInstance().getCtx(), null);
            return;
        }
        step += 3;
        counterSlot = step % 128;
        String tag;
        Object message;
        if (step % 2 == 0) {
            tag = TAG;
            int size = 68 >>> KeyEvent.getDeadChar(0, 0);
            float complexToFloat = TypedValue.complexToFloat(1);
            char seed = (char) (complexToFloat > 1.0F ? 1 : complexToFloat == 1.0F ? 0 : -1);
            int offset = 30900 >>> ImageFormat.getBitsPerPixel(1);
            Object[] out = new Object[1];
            decodeString(size, seed, offset, out);
            message = out[0];
        } else {
            tag = TAG;
            int size = KeyEvent.getDeadChar(0, 0) + 29;
            float complexToFloat = TypedValue.complexToFloat(0);
            char seed = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
            int offset = 4035 - ImageFormat.getBitsPerPixel(0);
            Object[] out = new Object[1];
            decodeString(size, seed, offset, out);
            message = out[0];
        }
        Log.i(tag, ((String) message).intern());
    }

    private static boolean verifyAuthorization(String md5, Context context) {
        StringBuilder builder = new StringBuilder(md5);
        int suffixSize = Color.blue(0) + 27;
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        char suffixSeed = (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 57680);
        int suffixOffset = 1038 - ExpandableListView.getPackedPositionType(0L);
        Object[] suffix = new Object[1];
        decodeString(suffixSize, suffixSeed, suffixOffset, suffix);
        String value = lookupValue(builder.append(((String) suffix[0]).intern()).toString(), context);
        int expectedSize = 3 - TextUtils.lastIndexOf("", '0');
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        char expectedSeed = (char) (-1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
        int expectedOffset = 1065 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        Object[] expected = new Object[1];
        decodeString(expectedSize, expectedSeed, expectedOffset, expected);
        if (value.equalsIgnoreCase(((String) expected[0]).intern())) {
            stateCounter = (counterSlot + 109) % 128;
            return true;
        }
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        int alternativeSize = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 16;
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        char alternativeSeed = (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1);
        int alternativeOffset = TextUtils.indexOf("", "", 0) + 1069;
        Object[] alternative = new Object[1];
        decodeString(alternativeSize, alternativeSeed, alternativeOffset, alternative);
        if (value.equalsIgnoreCase(((String) alternative[0]).intern())) {
            StringBuilder firstBuilder = new StringBuilder(md5);
            int firstSize = 26 - TextUtils.getOffsetAfter("", 0);
            char firstSeed = (char) (View.resolveSizeAndState(0, 0, 0) + 64595);
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            int firstOffset = 1085 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
            Object[] firstSuffix = new Object[1];
            decodeString(firstSize, firstSeed, firstOffset, firstSuffix);
            lookupValue(firstBuilder.append(((String) firstSuffix[0]).intern()).toString(), context);
            StringBuilder secondBuilder = new StringBuilder(md5);
            int secondSize = 27 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
            char secondSeed = (char) (57681 - TextUtils.indexOf("", "", 0));
            float maxVolume = AudioTrack.getMaxVolume();
            int secondOffset = 1039 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
            Object[] secondSuffix = new Object[1];
            decodeString(secondSize, secondSeed, secondOffset, secondSuffix);
            String secondValue = lookupValue(secondBuilder.append(((String) secondSuffix[0]).intern()).toString(), context);
            int matchSize = (ViewConfiguration.getEdgeSlop() >> 16) + 4;
            char matchSeed = (char) Color.blue(0);
            int matchOffset = ExpandableListView.getPackedPositionType(0L) + 1065;
            Object[] match = new Object[1];
            decodeString(matchSize, matchSeed, matchOffset, match);
            if (secondValue.equalsIgnoreCase(((String) match[0]).intern())) {
                return true;
            }
        }

        int step = stateCounter + 95;
        counterSlot = step % 128;
        return false;

    }

    public static WebView setWebView(WebView webView) {
        int step = counterSlot + 71;
        stateCounter = step % 128;
        int parity = step % 2;
        SmiAuthorization.webView = webView;
        return webView;
    }

    public static void notifyListeners(Context context, SmiResult result) {
        SystemClock.elapsedRealtime();
        CdmaCellLocation.convertQuartSecToDecDegrees(0);
        View.resolveSize(0, 0);
        Color.argb(0, 0, 0, 0);
        TextUtils.getOffsetBefore("", 0);
        ViewConfiguration.getScrollDefaultDelay();
        result.getSdState();
        ViewConfiguration.getKeyRepeatTimeout();
        ViewConfiguration.getFadingEdgeLength();
        TextUtils.indexOf("", '0', 0);
        result.getSdReason();
        SmiSdkInterface.getInstance().updateSdState(result.getSdState());

        if (context instanceof SdStateChangeListener) {
            int step = stateCounter + 119;
            counterSlot = step % 128;
            ViewConfiguration.getPressedStateDuration();
            android.os.Process.myPid();
            ViewConfiguration.getFadingEdgeLength();
            result.getSdState().getStatusCode();
            ((SdStateChangeListener)context).onChange(result);
        }
        Iterator<SdStateChangeListener> iterator = sdStateListeners.iterator();
        while (iterator.hasNext()) {
            int step = stateCounter + 105;
            counterSlot = step % 128;
            iterator.next().onChange(result);
        }
    }

    public static void postSdStateReset(final SmiResult errorCode, Handler reloadWebHandler) {
        int step = stateCounter + 39;
        counterSlot = step % 128;
        int parity = step % 2;
        SmiAuthorization.postProxyReset(errorCode, reloadWebHandler);
    }

    private static void postProxyReset(final SmiResult errorCode, final Handler reloadWebHandler) {
        reloadWebHandler.post(new Runnable() {
            private static int charCounter;
            private static int charStep = 1;
            private static int runState = 1;
            private static int runSeed;
            private static char[] charTable = {};

            // Rebuilds a message from the character table; failures of the reflective calls are rethrown unwrapped.
            private static void decodeMessage(boolean reverse, String mask, int[] params, Object[] out) throws Throwable {
                charStep = (charCounter + 113) % 128;
                byte[] maskBytes = (byte[]) (mask != null ? mask.getBytes("ISO-8859-1") : mask);
                cusdmi cursor = new cusdmi();
                int start = params[0];
                int count = params[1];
                int delta = params[2];
                int rotation = params[3];
                char[] table = charTable;
                Throwable failure;
                decode: {
                    if (table != null) {
                        int length = table.length;
                        char[] mapped = new char[length];
                        int index = 0;
                        while (index < length) {
                            int step = charStep + 95;
                            charCounter = step % 128;
                            if (step % 2 != 0) {
                                char source = table[index];
                                char charValue;
                                try {
                                    Object[] args = {(int) source};
                                    Map methodCache = dmicus2.methodCache;
                                    Object method = methodCache.get(-423231485);
                                    if (method == null) {
                                        int classIndex = 32 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                        method = ((Class) dmicus2.resolveClass(classIndex,
                                                (char) ((packedPositionForChild < 0L ? -1
                                                : packedPositionForChild == 0L ? 0 : 1) + 1),
                                                -1 - TextUtils.indexOf("", '0', 0, 0))).getMethod("", int.class);
                                        methodCache.put(-423231485, method);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    failure = t;
                                    break decode;
                                }
                                mapped[index] = charValue;
                                index %= 0;
                            } else {
                                char source = table[index];
                                char charValue;
                                try {
                                    Object[] args = {(int) source};
                                    Map methodCache = dmicus2.methodCache;
                                    Object method = methodCache.get(-423231485);
                                    if (method == null) {
                                        method = ((Class) dmicus2.resolveClass(32 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                                (char) KeyEvent.keyCodeFromString(""),
                                                ViewConfiguration.getEdgeSlop() >> 16)).getMethod("", int.class);
                                        methodCache.put(-423231485, method);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    failure = t;
                                    break decode;
                                }
                                mapped[index] = charValue;
                                index++;
                            }
                        }
                        table = mapped;
                    }
                    char[] chars = new char[count];
                    System.arraycopy(table, start, chars, 0, count);
                    if (maskBytes != null) {
                        char[] masked = new char[count];
                        cursor.position = 0;
                        char previous = '\0';
                        while (true) {
                            int position = cursor.position;
                            if (position >= count) {
                                chars = masked;
                                break;
                            }
                            int step = charStep + 103;
                            charCounter = step % 128;
                            if (step % 2 != 0 ? maskBytes[position] == 0 : maskBytes[position] == 1) {
                                char current = chars[position];
                                char charValue;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) previous;
                                    args[0] = (int) current;
                                    Map methodCache = dmicus2.methodCache;
                                    Object method = methodCache.get(-1874078845);
                                    if (method == null) {
                                        Class owner = (Class) dmicus2.resolveClass(31 - android.os.Process.getGidForName(""),
                                                (char) (ViewConfiguration.getScrollBarSize() >> 8),
                                                ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                        Class[] types = new Class[2];
                                        types[1] = types[0] = int.class;
                                        method = owner.getMethod("", types);
                                        methodCache.put(-1874078845, method);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    failure = t;
                                    break decode;
                                }
                                masked[position] = charValue;
                            } else {
                                char current = chars[position];
                                char charValue;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) previous;
                                    args[0] = (int) current;
                                    Map methodCache = dmicus2.methodCache;
                                    Object method = methodCache.get(645881089);
                                    if (method == null) {
                                        Class owner = (Class) dmicus2.resolveClass(32
                                                - ExpandableListView.getPackedPositionGroup(0L),
                                                (char) (android.os.Process.myTid() >> 22),
                                                (byte) KeyEvent.getModifierMetaStateMask() + 1);
                                        Class[] types = new Class[2];
                                        types[1] = types[0] = int.class;
                                        method = owner.getMethod("", types);
                                        methodCache.put(645881089, method);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    failure = t;
                                    break decode;
                                }
                                masked[position] = charValue;
                            }
                            previous = masked[cursor.position];
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Map methodCache = dmicus2.methodCache;
                                Object method = methodCache.get(1756750024);
                                if (method == null) {
                                    method = ((Class) dmicus2.resolveClass((KeyEvent.getMaxKeyCode() >> 16) + 32,
                                            (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                            Gravity.getAbsoluteGravity(0, 0)))
                                            .getMethod("", Object.class, Object.class);
                                    methodCache.put(1756750024, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decode;
                            }
                        }
                    }
                    int index;
                    if (rotation > 0) {
                        charStep = (charCounter + 13) % 128;
                        char[] copy = new char[count];
                        index = 0;
                        System.arraycopy(chars, 0, copy, 0, count);
                        int tail = count - rotation;
                        System.arraycopy(copy, 0, chars, tail, rotation);
                        System.arraycopy(copy, rotation, chars, 0, tail);
                    } else {
                        index = 0;
                    }
                    if (reverse) {
                        charStep = (charCounter + 35) % 128;
                        char[] reversed = new char[count];
                        while (true) {
                            cursor.position = index;
                            index = cursor.position;
                            if (index >= count) {
                                break;
                            }
                            reversed[index] = chars[count - index - 1];
                            index++;
                        }
                        charCounter = (charStep + 103) % 128;
                        chars = reversed;
                    }
                    if (delta > 0) {
                        int position = 0;
                        while (true) {
                            cursor.position = position;
                            position = cursor.position;
                            if (position >= count) {
                                break;
                            }
                            int step = charCounter + 17;
                            charStep = step % 128;
                            if (step % 2 == 0) {
                                chars[position] /= params[5];
                                position >>= 1;
                                continue;
                            }
                            chars[position] -= params[2];
                            position++;
                        }
                    }
                    out[0] = new String(chars);
                    return;
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }

            @Override
            public final void run() {
                runState = (runSeed + 123) % 128;

                try {
                    Context ctx = SmiSdkInterface.getInstance().getCtx();
                    if (ctx == null) return;
                    SmiMessagingReceiver.removeNotification(ctx);

                    SmiAuthorization.resetAppProxy(ctx, errorCode, null, true);
                } catch (Exception e) {
                    String tag = SmiAuthorization.TAG;
                    int[] params = {};
                    Object[] out = new Object[1];
                    try {
                        decodeMessage(false, "",
                                params, out);
                    } catch (Throwable t) {
                        throw new RuntimeException(t);
                    }
                    Log.e(tag, ((String) out[0]).intern(), e);
                    return;
                }
                runSeed = (runState + 17) % 128;
            }
        });
        int step = stateCounter + 119;
        counterSlot = step % 128;
    }
    /**
     * Most state here is static and shared by every instance: the local proxy, discovery service, user
     * tags, event switches and listeners. Only the server URI, device id, sync mode and result type
     * belong to one authorization.
     */


    // counters stepped on each call; their parity selects the branches taken
    private static int rollingState;

    private static String sdkEventKey;

    private static String headerKey;

    private static String debugFlagKey;

    private static String eventKey;
    private static String smiPrefKey;
    private static String storedValueKey;

    private static DiscoveryService _discoveryService;
    private static String tagPrefix, tagSuffix;
    private static boolean forceEvents;
    private static boolean eventsEnabled;

    /**
     * Paired with rollingState; each update sets one from the other plus a small constant, mod
     * 128, so both stay within 0..127.
     */
    private static int rollingKey;

    private URI mServerUri;
    private String mDeviceIdWithProxy = "";
    private int syncMode = 0;
    /**
     * type of the result carried by this authorization
     */
    private int mResultType;


    /**
     * Stores the given user tags and resets the AACMI ping state.
     *
     * @param tags the list of tags allowed.
     */
    public static void prepareForUpdateUserTag(List<String> tags) {
        ViewConfiguration.getKeyRepeatTimeout();
        TextUtils.getOffsetBefore("", 0);
        TextUtils.lastIndexOf("", '0', 0);
        int reasonLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 4;
        char reasonKey = (char) View.MeasureSpec.getSize(0);
        int reasonOffset = (android.os.Process.myTid() >> 22) + 1968;
        Object[] reason = new Object[1];
        // decodeString hands back its result through the one-element array, which is why each call
        // is followed by a cast of element 0.
        decodeString(reasonLength, reasonKey, reasonOffset, reason);
        DiscoveryService.setSigReason(((String) reason[0]).intern());
        float pointLength = PointF.length(0.0F, 0.0F);
        int flagLength = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 13;
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        char flagKey = (char) (64658 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1));
        int flagOffset = ExpandableListView.getPackedPositionType(0L) + 663;
        Object[] flagName = new Object[1];
        decodeString(flagLength, flagKey, flagOffset, flagName);
        PreferenceUtil.saveBoolean(((String) flagName[0]).intern(), true);
        clearAacmiPing();
        int clearLength = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 17;
        char clearKey = (char) (11753 - (KeyEvent.getMaxKeyCode() >> 16));
        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        int clearOffset = 1972 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
        Object[] clearName = new Object[1];
        decodeString(clearLength, clearKey, clearOffset, clearName);
        PreferenceUtil.clear(((String) clearName[0]).intern());
        // The saved set drops duplicate tags. A null list throws here, after the preference writes
        // above have already happened.
        Set<String> allowedTagsSet = new HashSet<>();
        allowedTagsSet.addAll(tags);
        // This keeps the caller's list itself, not a copy, so later edits to that list show up in
        // userTags but not in the saved set.
        userTags = tags;
        int tagsLength = 7 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        char tagsKey = (char) (40485 - TextUtils.getTrimmedLength(""));
        int tagsOffset = MotionEvent.axisFromString("") + 1369;
        Object[] tagsName = new Object[1];
        decodeString(tagsLength, tagsKey, tagsOffset, tagsName);
        PreferenceUtil.saveStringSet(((String) tagsName[0]).intern(), allowedTagsSet);
        rollingState = (rollingKey + 107) % 128;
    }


    /**
     * Builds a result around a fresh authorization that carries only the result type and sync
     * mode. Its server URI stays null and its device id stays empty.
     */
    public static SmiResult prepareSmiResult(int syncMode) {
        SmiAuthorization smiAuth = new SmiAuthorization();
        smiAuth.mResultType = 3;
        smiAuth.syncMode = syncMode;
        SmiResult smiResult = new SmiResult(smiAuth);
        rollingState = (rollingKey + 13) % 128;
        return smiResult;

    }

    /**
     * Register an app event for a key name and its session properties
     *
     * @param event           A key for the event captured.
     * @param sessionProperty The session properties sent with the event.
     */
    public static void registerAppEvent(String event, Properties sessionProperty) {
        int state = rollingKey + 1;
        rollingState = state % 128;
        Context ctx = SmiSdkInterface.getInstance().getCtx();
        // Without a context or an events URL the event is dropped with no error. getEventsUrl must
        // not return null, or this line throws.
        if (ctx == null || getEventsUrl().isEmpty()) return;

        int next = rollingKey + 19;
        int nextState = next % 128;
        rollingState = nextState;
        // App events depend only on eventsEnabled and are not checked against the allowed-event
        // list.
        if (eventsEnabled) {
            nextState += 67;
            rollingKey = nextState % 128;
            if (nextState % 2 == 0) {
                // The int cast keeps only the low 32 bits of the clock, so this timestamp wraps
                // and can be negative.
                Bundle bundle = (Bundle) dispatch(new Object[]{event, sessionProperty}, 2112715446, -2112715444,
                        (int) System.currentTimeMillis());
                SmiHandler.getSmiHandler().sendSDKEventHandlerMessage(bundle);
            } else {
                Bundle bundle = (Bundle) dispatch(new Object[]{event, sessionProperty}, 2112715446, -2112715444,
                        (int) System.currentTimeMillis());
                SmiHandler.getSmiHandler().sendSDKEventHandlerMessage(bundle);
            }
        }
    }

    /**
     * Debug events skip both the eventsEnabled switch and the allowed-event check. They are marked
     * with a boolean flag and sent through the debug handler.
     */
    public static void registerDebugEvent(String event, Properties sessionProperty) {
        Context ctx = SmiSdkInterface.getInstance().getCtx();
        if (ctx != null && !getEventsUrl().isEmpty()) {
            rollingKey = (rollingState + 117) % 128;
            Bundle bundle = (Bundle) dispatch(new Object[]{event, sessionProperty}, 2112715446, -2112715444,
                    (int) System.currentTimeMillis());
            int flagLength = KeyEvent.getDeadChar(0, 0) + 3;
            char flagKey = (char) (49808 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
            long uptimeMillis = SystemClock.uptimeMillis();
            int flagOffset = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 4150;
            Object[] flagName = new Object[1];
            decodeString(flagLength, flagKey, flagOffset, flagName);
            bundle.putBoolean(((String) flagName[0]).intern(), true);
            SmiHandler.getSmiHandler().sendSDKDebugEventHandlerMessage(bundle);
            rollingKey = (rollingState + 103) % 128;
        }
        rollingKey = (rollingState + 13) % 128;
    }

    /**
     * Returns the server URL when a URI is set. Otherwise it returns prefix, separator and suffix,
     * but only when the device id equals the fixed marker, and an empty string in all other cases.
     */
    private String resolveTag() {
        String tag;
        if (mServerUri != null) {
            rollingKey = (rollingState + 17) % 128;
            tag = getServerUrl(false);
        } else {
            String deviceIdWithProxy = this.mDeviceIdWithProxy;
            int markerLength = 9 - Drawable.resolveOpacity(0, 0);
            char markerKey = (char) Drawable.resolveOpacity(0, 0);
            int markerOffset = 608 - TextUtils.lastIndexOf("", '0', 0);
            Object[] marker = new Object[1];
            decodeString(markerLength, markerKey, markerOffset, marker);
            if (deviceIdWithProxy.equals(((String) marker[0]).intern())) {
                StringBuilder builder = new StringBuilder();
                // A null tagPrefix or tagSuffix is appended as the text "null" by StringBuilder,
                // not skipped.
                builder.append(tagPrefix);
                int separatorLength = -android.os.Process.getGidForName("");
                char separatorKey = (char) View.combineMeasuredStates(0, 0);
                int separatorOffset = 979 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                Object[] separator = new Object[1];
                decodeString(separatorLength, separatorKey, separatorOffset, separator);
                builder.append(((String) separator[0]).intern());
                builder.append(tagSuffix);
                tag = builder.toString();
            } else {
                tag = "";
            }
        }
        rollingState = (rollingKey + 85) % 128;
        return tag;
    }

    /**
     * Returns an empty string when nothing is stored under the key or decryption fails, so callers
     * cannot tell these cases from a stored empty value.
     */
    private static String loadDecryptedString() {
        rollingKey = (rollingState + 61) % 128;
        float maxVolume = AudioTrack.getMaxVolume();
        int keyLength = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 5;
        char keySeed = (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 31944);
        int keyOffset = 1476 - ExpandableListView.getPackedPositionChild(0L);
        Object[] prefKey = new Object[1];
        decodeString(keyLength, keySeed, keyOffset, prefKey);
        String encryptedKey = PreferenceUtil.getString(((String) prefKey[0]).intern(), null);
        String deviceToken = "";
        Crypto crypto = Crypto.getInstance();
        if (encryptedKey != null) {
            try {
                deviceToken = crypto.Decrypt(encryptedKey);
            } catch (Exception e) {
                int messageLength = 10 - KeyEvent.keyCodeFromString("");
                char messageKey = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                int messageOffset = 5170 - Color.argb(0, 0, 0, 0);
                Object[] message = new Object[1];
                decodeString(messageLength, messageKey, messageOffset, message);
                Log.e(TAG, ((String) message[0]).intern(), e);
                return deviceToken;
            }
            rollingKey = (rollingState + 31) % 128;
        }
        return deviceToken;
    }

    /**
     * Register an SDK event for a key name and its session properties
     *
     * @param sessionProperty : A Properties with name:value as string pair sent with the event
     */
    public static void registerSdkEvent(String event, Properties sessionProperty) {
        int state = rollingKey + 45;
        rollingState = state % 128;
        Context ctx = SmiSdkInterface.getInstance().getCtx();
        if (ctx != null && !getEventsUrl().isEmpty()) {
            int next = rollingState + 77;
            rollingKey = next % 128;
            // forceEvents bypasses the allow-list, so every SDK event is sent while it is set.
            if (forceEvents || isAllowedEvent(event)) {
                android.os.Process.myTid();
                ViewConfiguration.getMinimumFlingVelocity();
                Color.alpha(0);
                Bundle bundle = (Bundle) dispatch(new Object[]{event, sessionProperty}, 2112715446, -2112715444,
                        (int) System.currentTimeMillis());
                int flagLength = 3 - (ViewConfiguration.getTapTimeout() >> 16);
                char flagKey = (char) (49808 - Color.green(0));
                int flagOffset = 4151 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                Object[] flagName = new Object[1];
                decodeString(flagLength, flagKey, flagOffset, flagName);
                bundle.putBoolean(((String) flagName[0]).intern(), true);
                SmiHandler.getSmiHandler().sendSDKEventHandlerMessage(bundle);
            }
        }
        rollingKey = (rollingState + 95) % 128;
    }

    /**
     * Start the discovery service unless it is already running
     *
     * @param alwaysDiscovery flag passed to the discovery service
     */
    public static void registerForSd(Context context, boolean alwaysDiscovery) {
        DiscoveryService discoveryService = _discoveryService;
        // Only one discovery service is kept. A finished one is replaced by a new instance rather
        // than started again.
        if (discoveryService != null) {
            rollingKey = (rollingState + 117) % 128;
            if (discoveryService.isAlive()) {
                return;
            }
        }
        _discoveryService = new DiscoveryService(context, alwaysDiscovery);
        _discoveryService.start();
        rollingState = (rollingKey + 19) % 128;
    }

    /**
     * Remove the SdStateChangeListener
     *
     * @param listener the listener to remove
     */
    public static void removeSdStateChangeListener(SdStateChangeListener listener) {
        int state = rollingKey + 125;
        rollingState = state % 128;
        sdStateListeners.remove(listener);
        int next = rollingKey + 19;
        rollingState = next % 128;
    }

    /**
     * cancel the pending reauthorization, reset the proxy in the browser request, then stop the local proxy.<br>
     *
     * @param context the application context
     */
    public static boolean resetAppProxy(Context context, SmiResult smiResult, Exception exception, boolean fireCallback) {
        ScheduledFuture reauthFuture = mReauthScheduledFuture;
        boolean reseted = false;
        if (reauthFuture != null) {
            int state = rollingKey + 123;
            rollingState = state % 128;
            // The pending reauthorization is cancelled only on a normal reset. When an exception
            // is passed, it stays scheduled.
            if (exception == null) {
                ViewConfiguration.getMinimumFlingVelocity();
                ViewConfiguration.getMinimumFlingVelocity();
                View.getDefaultSize(0, 0);
                SystemClock.elapsedRealtime();
                ViewConfiguration.getPressedStateDuration();
                Gravity.getAbsoluteGravity(0, 0);
                // cancel(false) does not interrupt a reauthorization that is already running; it
                // only stops one that has not started.
                mReauthScheduledFuture.cancel(false);
            }
        }

        if (localProxy != null) {
            int state = rollingState + 103;
            rollingKey = state % 128;
            if (state % 2 == 0) {
                // The browser proxy is reset before the local proxy shuts down, so browser
                // requests are no longer sent through it when it stops.
                WebkitProxy.resetProxy(context);
                localProxy.shutdown();
                // Clearing the field makes a second call skip this block and return false.
                localProxy = null;
                reseted = true;
                AnalyticsManager.getInstance().updateDataUsage(true,
                        SmiSdkInterface.getInstance().isForeground());
            } else {
                WebkitProxy.resetProxy(context);
                localProxy.shutdown();
                localProxy = null;
                reseted = true;
                AnalyticsManager.getInstance().updateDataUsage(false,
                        SmiSdkInterface.getInstance().isForeground());
            }
        }

        // Listeners are notified whenever fireCallback is set, even if there was no proxy to
        // reset.
        if (fireCallback) {
            rollingState = (rollingKey + 55) % 128;
            notifyListeners(context, smiResult);
        }
        // True only when a local proxy existed and was shut down by this call.
        return reseted;
    }
    /**
     * Holds its authorization state mostly in static fields, so every instance shares it. Java
     * serialization writes only the instance fields uri and attRequired, and static values are never
     * restored from a stream.
     */

    private static int flowSeed = 1;
    private static long storedExpiry;
    private static String schemeKey;
    private static String pathKey;
    private static String queryKey;
    private static String separatorKey;
    private static String joinKey;
    private static String endKey;
    private static String altKey;
    private static String tokenKey;
    private static String authKey;
    private static String pingKey;
    private static String suffixKey;
    private static int pingTestSetting;
    private static int pingTestFallback;
    private URI uri;
    private boolean attRequired;

    /**
     * Resolves host to a textual IP address on a background AsyncTask and waits for the result. A
     * null host returns null without starting a task. A failed, interrupted or throwing lookup
     * also returns null; such failures are logged and not rethrown.
     */
    public static String resolveHost(String host) {
        if (host == null) {
            stateIndex = (stateCounter + 89) % 128;
            return null;
        }
        // A new task is built on every call because an AsyncTask instance can be executed only
        // once. A second execute on the same instance throws IllegalStateException.
        AsyncTask<String, Integer, String> task = new AsyncTask<String, Integer, String>() {
            private static int decodeState;
            private static int decodeSeed = 1;
            private static int builderKey = 1634707987;
            private static int lookupState;
            private static int lookupSeed = 1;
            private static int offsetKey = 1383491266;
            private static short[] shortTable;
            private static byte[] byteTable = {39, 6, -63, -49, -61, -63, 47, -61, -110, 122, 46, -53, 60, 61,
                    -49, 50, -109, 109, -64, -59, -58, 111, -62, -56, -121, 125, 62, 56, -62, -55, 58, -121, 122, 46,
                    -53, 60, 61, -49, 50, -109, 109, -64, -59, -58, -63, -63};
            private static int baseKey = -108958986;

            // Rethrows a checked throwable without declaring it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
                throw (T) throwable;
            }

            // Decodes an obfuscated string and stores it in out[0].
            private static void decodeText(short delta, int lengthSeed, int builderArg, byte mask, int offset,
                    Object[] out) {
                DecodeState state = new DecodeState();
                StringBuilder builder = new StringBuilder();
                int key = baseKey;
                Throwable error;
                decoding: {
                    int length;
                    try {
                        // invoke passes arguments by position, so args[0] and args[1] must match
                        // the first and second int parameters of D, even though they are filled in
                        // reverse order.
                        Object[] args = new Object[2];
                        args[1] = key;
                        args[0] = lengthSeed;
                        // Each helper is looked up by reflection once and cached in
                        // DexLoader.methodCache under a fixed int key. Later calls with that key
                        // skip resolveClass and getMethod. Every site that needs D uses the key
                        // -351976674, so the first site to fill it serves all the others.
                        Map methodCache = DexLoader.methodCache;
                        Object method = methodCache.get(-351976674);
                        if (method == null) {
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            // Each sign expression evaluates to -1, 0 or 1, so every resolveClass
                            // argument stays within one of its base constant.
                            Class loaded = (Class) DexLoader.resolveClass(32
                                    - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                    (char) (convertQuartSecToDecDegrees > 0.0 ? 1
                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                    ViewConfiguration.getTapTimeout() >> 16);
                            Class[] types = new Class[2];
                            types[1] = types[0] = int.class;
                            method = loaded.getMethod("D", types);
                            methodCache.put(-351976674, method);
                        }
                        length = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break decoding;
                    }
                    int sentinel;
                    // A length of -1 is a sentinel. Only then is the real length recomputed from
                    // the tables below; any other value is used as returned.
                    if (length == -1) {
                        decodeState = (decodeSeed + 53) % 128;
                        sentinel = 1;
                    } else {
                        sentinel = 0;
                    }
                    if ((sentinel ^ 1) != 1) {
                        decodeSeed = (decodeState + 93) % 128;
                        byte[] table = byteTable;
                        if (table != null) {
                            int tableLength = table.length;
                            byte[] decoded = new byte[tableLength];
                            for (int index = 0; index < tableLength; index++) {
                                decodeState = (decodeSeed + 119) % 128;
                                byte value = table[index];
                                byte converted;
                                try {
                                    Object[] args = {(int) value};
                                    Map methodCache = DexLoader.methodCache;
                                    Object method = methodCache.get(-424393334);
                                    if (method == null) {
                                        float minVolume = AudioTrack.getMinVolume();
                                        float complexToFloat = TypedValue.complexToFloat(0);
                                        long uptimeMillis = SystemClock.uptimeMillis();
                                        method = ((Class) DexLoader.resolveClass((minVolume > 0.0F ? 1
                                                : minVolume == 0.0F ? 0 : -1) + 32,
                                                (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                                1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)))
                                                .getMethod("A", int.class);
                                        methodCache.put(-424393334, method);
                                    }
                                    converted = (Byte) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    error = thrown;
                                    break decoding;
                                }
                                decoded[index] = converted;
                            }
                            table = decoded;
                        }
                        if (table != null) {
                            int branch = decodeState + 5;
                            decodeSeed = branch % 128;
                            int result;
                            if (branch % 2 == 0) {
                                byte[] source = byteTable;
                                int offsetValue = offsetKey;
                                int position;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = offsetValue;
                                    args[0] = offset;
                                    Map methodCache = DexLoader.methodCache;
                                    Object method = methodCache.get(-351976674);
                                    if (method == null) {
                                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                        Class loaded = (Class) DexLoader.resolveClass(32 - (packedPositionForGroup < 0L
                                                ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                                (char) ((packedPositionForChild < 0L ? -1
                                                : packedPositionForChild == 0L ? 0 : 1) + 1),
                                                1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                                        Class[] types = new Class[2];
                                        types[1] = types[0] = int.class;
                                        method = loaded.getMethod("D", types);
                                        methodCache.put(-351976674, method);
                                    }
                                    position = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    error = thrown;
                                    break decoding;
                                }
                                result = (byte) (int) (source[position] ^ 0x627b8aa4f9816ac1L)
                                        % (int) (baseKey ^ 0x627b8aa4f9816ac1L);
                            } else {
                                byte[] source = byteTable;
                                int offsetValue = offsetKey;
                                int position;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = offsetValue;
                                    args[0] = offset;
                                    Map methodCache = DexLoader.methodCache;
                                    Object method = methodCache.get(-351976674);
                                    if (method == null) {
                                        Class loaded = (Class) DexLoader.resolveClass(
                                                android.os.Process.getGidForName("") + 33,
                                                (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                                -1 - (byte) KeyEvent.getModifierMetaStateMask());
                                        Class[] types = new Class[2];
                                        types[1] = types[0] = int.class;
                                        method = loaded.getMethod("D", types);
                                        methodCache.put(-351976674, method);
                                    }
                                    position = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    error = thrown;
                                    break decoding;
                                }
                                result = (byte) (int) (source[position] ^ 0x627b8aa4f9816ac1L)
                                        + (int) (baseKey ^ 0x627b8aa4f9816ac1L);
                            }
                            length = (byte) result;
                        } else {
                            length = (short) ((short) (int) (shortTable[offset
                                    + (int) (offsetKey ^ 0x627b8aa4f9816ac1L)] ^ 0x627b8aa4f9816ac1L)
                                    + (int) (baseKey ^ 0x627b8aa4f9816ac1L));
                        }
                    }
                    // A length of zero or less appends nothing, so out[0] becomes the empty
                    // string.
                    if (length > 0) {
                        int branch = decodeState + 45;
                        decodeSeed = branch % 128;
                        int start;
                        int extra;
                        if (branch % 2 == 0) {
                            start = (offset >> length >> 3) / (int) (offsetKey / 7096418079017626305L);
                            if (sentinel == 0) {
                                extra = 0;
                            } else {
                                extra = 1;
                            }
                        } else {
                            start = offset + length - 2 + (int) (offsetKey ^ 0x627b8aa4f9816ac1L);
                            if (sentinel == 0) {
                                extra = 0;
                            } else {
                                extra = 1;
                            }
                        }
                        // state.index is the first table entry read by the loop below. It is
                        // decremented once per character, so the tables are read backwards from
                        // this position.
                        state.index = start + extra;
                        int builderValue = builderKey;
                        Object appended;
                        try {
                            Object[] args = new Object[4];
                            args[3] = builder;
                            args[2] = builderValue;
                            args[1] = builderArg;
                            args[0] = state;
                            Map methodCache = DexLoader.methodCache;
                            Object method = methodCache.get(-1760252735);
                            if (method == null) {
                                Class loaded = (Class) DexLoader.resolveClass((ViewConfiguration.getTapTimeout() >> 16) + 32,
                                        (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                                        ViewConfiguration.getWindowTouchSlop() >> 8);
                                Class[] types = new Class[4];
                                types[0] = Object.class;
                                types[2] = types[1] = int.class;
                                types[3] = Object.class;
                                method = loaded.getMethod("G", types);
                                methodCache.put(-1760252735, method);
                            }
                            appended = ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break decoding;
                        }
                        ((StringBuilder) appended).append(state.current);
                        state.previous = state.current;
                        byte[] table = byteTable;
                        if (table != null) {
                            int tableLength = table.length;
                            byte[] decoded = new byte[tableLength];
                            for (int index = 0; index < tableLength; index++) {
                                decoded[index] = (byte) (int) (table[index] ^ 0x627b8aa4f9816ac1L);
                            }
                            table = decoded;
                        }
                        int useBytes = table != null ? 1 : 0;
                        state.position = 1;
                        // position starts at 1 because the first character is already appended.
                        // This loop adds length - 1 more characters.
                        while (state.position < length) {
                            if (useBytes != 0) {
                                byte value = (byte) (int) (byteTable[state.index--] ^ 0x627b8aa4f9816ac1L);
                                // The char cast keeps only the low 16 bits, so the running sum
                                // wraps instead of overflowing. For example, a previous value of
                                // 0xFFFF plus 2 yields 0x0001.
                                state.current = (char) (state.previous + ((byte) (value + delta) ^ mask));
                            } else {
                                short value = (short) (int) (shortTable[state.index--] ^ 0x627b8aa4f9816ac1L);
                                state.current = (char) (state.previous + ((short) (value + delta) ^ mask));
                            }
                            builder.append(state.current);
                            state.previous = state.current;
                            state.position++;
                        }
                    }
                    out[0] = builder.toString();
                    return;
                }
                // Reflective calls wrap an exception thrown by a helper in
                // InvocationTargetException, and unwrapping the cause rethrows what the helper
                // itself threw. A throwable without a cause, such as a failed method lookup, is
                // rethrown unchanged.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw rethrow$(cause);
                }
                throw rethrow$(error);
            }

            // Only hosts[0] is resolved and any further entries are ignored. An empty array throws
            // ArrayIndexOutOfBoundsException, which this method does not catch. A literal IP
            // address comes back without a DNS query.
            private static String lookupAddress(String... hosts) {
                String hostAddress;
                try {
                    InetAddress address = InetAddress.getByName(hosts[0]);
                    String tag = SmiAuthorization.TAG;
                    StringBuilder builder = new StringBuilder();
                    short delta = (short) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                    int lengthSeed = -33 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    int builderArg = 1729183638 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                    byte mask = (byte) (ViewConfiguration.getTouchSlop() >> 8);
                    int offset = 1409872892 - ExpandableListView.getPackedPositionChild(0L);
                    Object[] out = new Object[1];
                    decodeText(delta, lengthSeed, builderArg, mask, offset, out);
                    Log.i(tag, builder.append(((String) out[0]).intern()).append(hosts[0]).toString());
                    hostAddress = address.getHostAddress();
                } catch (UnknownHostException e) {
                    String tag = SmiAuthorization.TAG;
                    StringBuilder builder = new StringBuilder();
                    short delta = (short) (ViewConfiguration.getLongPressTimeout() >> 16);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int lengthSeed = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 32;
                    int builderArg = TextUtils.indexOf("", "") + 1729183638;
                    byte mask = (byte) KeyEvent.keyCodeFromString("");
                    int offset = MotionEvent.axisFromString("") + 1409872915;
                    Object[] out = new Object[1];
                    decodeText(delta, lengthSeed, builderArg, mask, offset, out);
                    // Passing the exception to Log.e records its stack trace along with the host
                    // name. The method then returns null.
                    Log.e(tag, builder.append(((String) out[0]).intern()).append(hosts[0]).toString(), e);
                    return null;
                }
                int branch = lookupState + 47;
                lookupSeed = branch % 128;
                return hostAddress;
            }

            @Override
            public final String doInBackground(String... hosts) {
                // Runs on the AsyncTask worker thread. Its return value is what get() in
                // resolveHost receives.
                lookupState = (lookupSeed + 55) % 128;
                String address = lookupAddress(hosts);
                int branch = lookupSeed + 37;
                lookupState = branch % 128;
                return address;
            }
        };
        String url = null;
        try {
            // get() blocks the calling thread until doInBackground finishes, so this call takes as
            // long as the DNS lookup. If get() throws, url keeps its initial null, and the final
            // return relies on that.
            url = task.execute(new String[]{host}).get();
            String tag = TAG;
            StringBuilder builder = new StringBuilder().append(host);
            int length = 1 - TextUtils.lastIndexOf("", '0');
            char key = (char) TextUtils.getCapsMode("", 0, 0);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int offset = 4690 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
            Object[] out = new Object[1];
            decodeString(length, key, offset, out);
            Log.i(tag, builder.append(((String) out[0]).intern()).append(url).toString());
        } catch (Exception e) {
            String tag = TAG;
            StringBuilder builder = new StringBuilder();
            int length = 23 - (byte) KeyEvent.getModifierMetaStateMask();
            char key = (char) (-1 - android.os.Process.getGidForName(""));
            int offset = 4690 - ImageFormat.getBitsPerPixel(0);
            Object[] out = new Object[1];
            decodeString(length, key, offset, out);
            Log.e(tag, builder.append(((String) out[0]).intern()).append(host).toString(), e);
        }
        return url;
    }

    /**
     * Returns the static expiryTime. The platform calls made before reading it do not affect the
     * value.
     */
    private static long readStoredExpiry() {
        int branch = stateCounter + 31;
        stateIndex = branch % 128;
        TextUtils.indexOf("", branch % 2 != 0 ? 'c' : '0');
        ViewConfiguration.getScrollDefaultDelay();
        ViewConfiguration.getScrollBarFadeDuration();
        long time = storedExpiry;
        int nextBranch = stateCounter + 51;
        stateIndex = nextBranch % 128;
        return time;
    }

    private static String[] loadStringArray() {
        // The cast to int keeps only the low 32 bits of the current time, so the argument wraps
        // and can be negative.
        return (String[]) dispatch(new Object[0], -1744317573, 1744317578, (int) System.currentTimeMillis());
    }

    private static long readStoredLong() {
        int branch = stateCounter + 37;
        stateIndex = branch % 128;
        Object decoded;
        if (branch % 2 != 0) {
            int length = 125 / MotionEvent.axisFromString("");
            ExpandableListView.getPackedPositionChild(0L);
            int offset = 13891 << View.MeasureSpec.getMode(0);
            Object[] out = new Object[1];
            decodeString(length, (char) 0, offset, out);
            decoded = out[0];
        } else {
            int length = MotionEvent.axisFromString("") + 13;
            char key = (char) (ExpandableListView.getPackedPositionChild(0L) + 1);
            int offset = View.MeasureSpec.getMode(0) + 4659;
            Object[] out = new Object[1];
            decodeString(length, key, offset, out);
            decoded = out[0];
        }
        long value = PreferenceUtil.getLong(((String) decoded).intern(), 0L);
        stateCounter = (stateIndex + 61) % 128;
        return value;
    }

    public static void setClientIp(String clientIp) {
        int branch = stateCounter + 41;
        stateIndex = branch % 128;
        SmiAuthorization.clientIp = clientIp;
    }

    public static void setGetAppSdAuthCalled(boolean called) {
        int branch = stateIndex + 93;
        stateCounter = branch % 128;
        int parity = branch % 2;
        appSdAuthCalled = false;
    }

    public static void setIsZeroBalanceUser(boolean zeroBalanceUser) {
        int state = stateCounter = (stateIndex + 57) % 128;
        SmiAuthorization.zeroBalanceUser = zeroBalanceUser;
        stateIndex = (state + 53) % 128;
    }

    private static String loadString() {
        return (String) dispatch(new Object[0], 1069567529, -1069567528, (int) System.currentTimeMillis());
    }

    /**
     * Synchronized on SmiAuthorization.class, so the two apply calls cannot interleave with other
     * static synchronized methods of this class. The setting is always applied before the
     * fallback.
     */
    public static synchronized void setPingTestExpiryTime() {
        int branch = stateIndex + 65;
        stateCounter = branch % 128;
        if (branch % 2 != 0) {
            applyPingTestSetting(pingTestSetting);
            applyPingTestFallback(pingTestFallback);
            return;
        }
        applyPingTestSetting(pingTestSetting);
        applyPingTestFallback(pingTestFallback);
    }

    /**
     * Rebuilds the URL from uri, choosing the host and a scheme-dependent suffix for the query.
     * Returns the empty string when uri is null or its text is empty.
     */
    private String buildUriUrl() {
        int state = SmiAuthorization.stateCounter;
        int branch = state + 91;
        stateIndex = branch % 128;
        URI uri = this.uri;
        if (uri != null) {
            state += 69;
            stateIndex = state % 128;
            if (!uri.toString().isEmpty()) {
                String scheme = this.uri.getScheme();
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int length = 5 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                char key = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                int offset = (KeyEvent.getMaxKeyCode() >> 16) + 952;
                Object[] out = new Object[1];
                decodeString(length, key, offset, out);
                // equalTo drives both the suffix from getSchemeSuffix and the host chosen below,
                // so both always follow the same scheme test.
                boolean equalTo = scheme.equals(((String) out[0]).intern());
                String params = getSchemeSuffix(equalTo);
                String query = this.uri.getQuery();
                // URI.getQuery() returns null when the URI has no query. Using the empty string
                // lets the length check below treat both cases alike; without a query, params
                // stays the suffix alone.
                if (query == null) {
                    SmiAuthorization.stateCounter = (stateIndex + 9) % 128;
                    query = "";
                }
                if (query.length() > 0) {
                    StringBuilder builder = new StringBuilder(query);
                    int separatorLength = Color.alpha(0) + 1;
                    char separatorKey = (char) (TextUtils.getOffsetAfter("", 0) + 15262);
                    int separatorOffset = 957 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    Object[] separatorOut = new Object[1];
                    decodeString(separatorLength, separatorKey, separatorOffset, separatorOut);
                    params = HashUtils.appendJoined((String) separatorOut[0], params, builder);
                }
                String path = this.uri.getPath();
                String host;
                // isATT() is evaluated only when the scheme did not match and attRequired is true,
                // because && stops at the first false operand. In every other case the host comes
                // from getHostName.
                if (!equalTo && attRequired && isATT()) {
                    SmiAuthorization.stateCounter = (stateIndex + 29) % 128;
                    host = this.uri.getHost();
                } else {
                    host = getHostName(equalTo);
                }
                // getPort() returns -1 when the URI has no explicit port, and that value is passed
                // on to buildUrl unchanged.
                int port = this.uri.getPort();
                return buildUrl(this.uri.getScheme(), host, port, path, params);
            }
        }
        return "";
    }
    /**
     * Most of the state here is static and shared by every instance. Java serialization writes only
     * the instance fields below, so statics such as the user id, tags, expiry and left bytes are never
     * carried in a serialized copy.
     */

    private static String[] messageParts;
    private static String STORED_TEXT;
    private static String EXTRA_TEXT;
    private static String FALLBACK_TEXT;
    private static String DEFAULT_TEXT;
    private static String SPARE_TEXT;
    private static String BASE_TEXT;
    private static String currentUserId;
    private static List<String> currentUserTags;
    private static SmiCustomMessaging customMessaging;
    private static long leftBytes;
    private static boolean repeatsDisabled;
    private static String repeatMarker;
    private static int tagUpdateState;
    private static long knownFupLimitTime;
    private static volatile String storedSdkKey;
    private static volatile boolean storedFlag;
    private static Set<String> knownSuppressedEffects;
    private static int stateToken;
    private String packageOverride = "";
    private int errCode = 0;
    private String mccMnc;
    private int state;
    private String destHost;
    private String sponsorLogoUri;
    private String operatorLogoUri;
    private String cpLogoUri;
    private String lordatraLogoUri;
    private String sdRegex;

    /**
     * The stored key and flag are read only if the checked preference exists. Otherwise the method
     * returns early and both statics keep their previous values.
     */
    private static void loadStoredValues() {
        int i = stateToken + 65;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            Object[] out = new Object[1];
            // decodeString writes its result into out[0]. intern() returns the canonical String
            // instance for that text.
            decodeString(69 << KeyEvent.getMaxKeyCode() + 14,
                    (char) ((byte) KeyEvent.getModifierMetaStateMask() + 11621),
                    6595 % TextUtils.indexOf("", 'C', 1), out);
            if (!PreferenceUtil.contains(((String) out[0]).intern())) {
                return;
            }
        } else {
            Object[] out = new Object[1];
            decodeString((KeyEvent.getMaxKeyCode() >> 16) + 8,
                    (char) (19942 - (byte) KeyEvent.getModifierMetaStateMask()),
                    TextUtils.indexOf("", '0', 0) + 4641, out);
            if (!PreferenceUtil.contains(((String) out[0]).intern())) {
                return;
            }
        }
        stateCounter = (stateToken + 65) % 128;
        Object[] keyOut = new Object[1];
        decodeString(AndroidCharacter.getMirror('0') - 40, (char) (19943 - TextUtils.getTrimmedLength("")),
                4639 - TextUtils.indexOf("", '0', 0, 0), keyOut);
        // An empty string is passed as the default key. Callers therefore see "" rather than null
        // when nothing was stored.
        storedSdkKey = PreferenceUtil.getString(((String) keyOut[0]).intern(), "");
        int flagLength = 11 - TextUtils.getOffsetAfter("", 0);
        char flagSeed = (char) View.resolveSize(0, 0);
        long uptimeMillis = SystemClock.uptimeMillis();
        Object[] flagOut = new Object[1];
        // The sign term is -1, 0 or 1. uptimeMillis is positive once the device has been up for
        // any time, so it normally adds 1.
        decodeString(flagLength, flagSeed, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 4647, flagOut);
        storedFlag = PreferenceUtil.getBoolean(((String) flagOut[0]).intern(), false);
        stateToken = (stateCounter + 9) % 128;
    }

    /**
     * Starting requires both a context and a non-empty SDK key. If either is missing, an Exception
     * is thrown and converted to an unchecked throw by the catch below.
     */
    public static void startSponsoredData() {
        try {
            SmiSdkInterface smiSdkInterface = SmiSdkInterface.getInstance();
            if (SmiSdkInterface.getInstance().getCtx() != null) {
                int i = stateToken + 67;
                stateCounter = i % 128;
                if (smiSdkInterface.getSdkKey() != null && !smiSdkInterface.getSdkKey().isEmpty()) {
                    // The off flag is cleared before the proxy check. It therefore reads false
                    // even on the path that only logs.
                    isSdDataOff = false;
                    // Without a proxy, a re-auth message is posted to the handler. With a proxy
                    // already present, the method only logs and returns.
                    if (localProxy == null) {
                        SmiHandler.getSmiHandler().sendReAuthEventHandlerMessage();
                        String str = TAG;
                        Object[] out = new Object[1];
                        decodeString(-16777196 - Color.rgb(0, 0, 0), (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                3935 - (ViewConfiguration.getEdgeSlop() >> 16), out);
                        Log.i(str, ((String) out[0]).intern());
                        int next = stateCounter + 109;
                        stateToken = next % 128;
                        return;
                    }
                    String str = TAG;
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    Object[] out = new Object[1];
                    decodeString(13 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                            (char) (TextUtils.getOffsetBefore("", 0) + 41253),
                            (ViewConfiguration.getTouchSlop() >> 8) + 3955, out);
                    Log.i(str, ((String) out[0]).intern());
                    return;
                }
            }
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            int length = 51 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
            long uptimeMillis = SystemClock.uptimeMillis();
            Object[] out = new Object[1];
            decodeString(length, (char) (63336 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                    View.MeasureSpec.getSize(0) + 3884, out);
            throw new Exception(((String) out[0]).intern());
        } catch (Throwable thrown) {
            // rethrowUnchecked returns the throwable to rethrow. The throw keyword lets the
            // compiler treat this line as the end of the method.
            throw rethrow$(thrown);
        }
    }

    /**
     * The off flag is set first, so it is true even when the proxy reset below fails.
     */
    public static void stopSponsorData() {
        int i = (stateCounter + 123) % 128;
        stateToken = i;
        isSdDataOff = true;
        if (localProxy == null) {
            i += 61;
            stateCounter = i % 128;
            String str;
            Object message;
            if (i % 2 != 0) {
                str = TAG;
                int length = 46 >> KeyEvent.keyCodeFromString("");
                float minVolume = AudioTrack.getMinVolume();
                Object[] out = new Object[1];
                decodeString(length, (char) (44252 >> (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                        16781037 / Color.rgb(0, 0, 1), out);
                message = out[0];
            } else {
                str = TAG;
                int length = KeyEvent.keyCodeFromString("") + 15;
                float minVolume = AudioTrack.getMinVolume();
                Object[] out = new Object[1];
                decodeString(length, (char) (44252 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                        Color.rgb(0, 0, 0) + 16781037, out);
                message = out[0];
            }
            Log.i(str, ((String) message).intern());
            stateCounter = (stateToken + 53) % 128;
        }
        SmiResult prepareSmiResult = prepareSmiResult(100008);
        // The follow-up steps run only when resetAppProxy reports success. These are the analytics
        // notice, token clearing, preference clearing and user messaging. On failure, the method
        // only logs.
        if (resetAppProxy(SmiSdkInterface.getInstance().getCtx(), prepareSmiResult, null, true)) {
            AudioTrack.getMaxVolume();
            PointF.length(0.0F, 0.0F);
            KeyEvent.normalizeMetaState(0);
            ExpandableListView.getPackedPositionForChild(0, 0);
            ViewConfiguration.getKeyRepeatTimeout();
            View.resolveSize(0, 0);
            // Analytics is told sponsored data is now off (false) before the token response and
            // the stored preference are cleared.
            AnalyticsManager.getInstance().onSdStateChanged(false);
            clearAacmiTokenResponse();
            Object[] out = new Object[1];
            decodeString(17 - (ViewConfiguration.getScrollBarSize() >> 8),
                    (char) ((ViewConfiguration.getTouchSlop() >> 8) + 11753),
                    1972 - View.MeasureSpec.makeMeasureSpec(0, 0), out);
            PreferenceUtil.clear(((String) out[0]).intern());
            // The result must be set on the receiver before showUserMessaging so the messaging
            // uses this stop result.
            SmiMessagingReceiver.setSmiResult(prepareSmiResult);
            SmiMessagingReceiver.showUserMessaging(SmiSdkInterface.getInstance().getCtx(), SmiMessagingReceiver.UserMessagingType.MESSAGE_TYPE_BOTH, 20);
            String str = TAG;
            Object[] logOut = new Object[1];
            decodeString((KeyEvent.getMaxKeyCode() >> 16) + 15, (char) ((KeyEvent.getMaxKeyCode() >> 16) + 60402),
                    KeyEvent.keyCodeFromString("") + 3855, logOut);
            Log.i(str, ((String) logOut[0]).intern());
            return;
        }
        String str = TAG;
        Object[] out = new Object[1];
        decodeString(14 - (ViewConfiguration.getScrollDefaultDelay() >> 16), (char) TextUtils.getOffsetAfter("", 0),
                View.resolveSizeAndState(0, 0, 0) + 3870, out);
        Log.i(str, ((String) out[0]).intern());
        int next = stateCounter + 15;
        stateToken = next % 128;
    }

    /**
     * Returns the shared static set itself, not a copy. Any change made through it is seen by
     * every later caller.
     */
    public static Set getSuppressedEffects() {
        int i = stateToken + 79;
        int next = i % 128;
        stateCounter = next;
        Set<String> set = knownSuppressedEffects;
        next += 69;
        stateToken = next % 128;
        return set;
    }

    public static void updateKnownFUPLimitReachedTime() {
        stateToken = (stateCounter + 47) % 128;
        // Wall-clock time in milliseconds since the epoch. A change to the device clock shifts
        // this value.
        knownFupLimitTime = System.currentTimeMillis();
        int i = stateCounter + 1;
        stateToken = i % 128;
    }

    /**
     * A null id, or one equal to the current id ignoring case, does not re-authorize. Instead,
     * listeners get SD_USER_ID_SAME with state SD_AVAILABLE. When currentUserId is null,
     * equalsIgnoreCase returns false, so the first non-null id always counts as a change.
     */
    public static void updateUserId(String str) {
        stateToken = (stateCounter + 39) % 128;
        if (str != null && !str.equalsIgnoreCase(currentUserId)) {
            ExpandableListView.getPackedPositionForGroup(0);
            KeyEvent.getMaxKeyCode();
            ViewConfiguration.getKeyRepeatDelay();
            // The new id must be stored before the re-auth message is sent, so the re-auth uses
            // it.
            prepareForUpdateUserID(str);
            try {
                SmiHandler.getSmiHandler().sendReAuthEventHandlerMessage();
            } catch (Exception e) {
                String tag = TAG;
                StringBuilder builder = new StringBuilder();
                int length = TextUtils.getOffsetBefore("", 0) + 16;
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                char seed = (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                float minVolume = AudioTrack.getMinVolume();
                Object[] out = new Object[1];
                decodeString(length, seed, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 2022, out);
                Log.e(tag, builder.append(((String) out[0]).intern()).append(e.getMessage()).toString());
                String sdkEvent = Event.getSdkEvent(Event.SdkEvent.Aacmi);
                String sdkEventSeverity = Event.getSdkEventSeverity(Event.EventSeverity.WARNING);
                StringBuilder eventBuilder = new StringBuilder();
                int eventLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 15;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Object[] eventOut = new Object[1];
                decodeString(eventLength, (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 18522),
                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 2038, eventOut);
                Event.registerEvent(sdkEvent, sdkEventSeverity,
                        eventBuilder.append(((String) eventOut[0]).intern()).append(e).toString(), -1);
                return;
            }
            int i = stateCounter + 57;
            stateToken = i % 128;
            return;
        }
        String tag = TAG;
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        int length = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 24;
        Object[] out = new Object[1];
        decodeString(length, (char) (TextUtils.indexOf("", '0', 0) + 1), (ViewConfiguration.getEdgeSlop() >> 16) + 2053, out);
        Log.i(tag, ((String) out[0]).intern());
        SmiResult smiResult = new SmiResult(SdReason.SD_USER_ID_SAME);
        smiResult.setSdState(SdState.SD_AVAILABLE);
        notifyListeners(SmiSdkInterface.getInstance().getCtx(), smiResult);
    }

    /**
     * Re-authorizes only for a non-null list that differs from the current tags according to
     * isListEquals. A null or equal list just logs.
     */
    public static void updateUserTag(List<String> list) {
        if (list != null) {
            stateToken = (stateCounter + 97) % 128;
            if (!isListEquals(list, currentUserTags)) {
                int i = stateCounter + 103;
                stateToken = i % 128;
                int parity = i % 2;
                KeyEvent.keyCodeFromString("");
                ExpandableListView.getPackedPositionForGroup(0);
                ViewConfiguration.getMinimumFlingVelocity();
                // The tags are prepared before the re-auth message, mirroring the order in
                // updateUserId.
                prepareForUpdateUserTag(list);
                SmiHandler.getSmiHandler().sendReAuthEventHandlerMessage();
                return;
            }
        }
        String tag = TAG;
        int length = 30 - TextUtils.lastIndexOf("", '0', 0);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        Object[] out = new Object[1];
        decodeString(length, (char) (34916 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                View.getDefaultSize(0, 0) + 1912, out);
        Log.i(tag, ((String) out[0]).intern());
    }

    /**
     * The messaging object and the message parts are created once and reused on later calls.
     */
    private static void setupCustomMessaging() {
        int i = stateToken + 9;
        stateCounter = i % 128;
        ready: {
            if (i % 2 != 0) {
                SmiCustomMessaging messaging = customMessaging;
                if (messaging != null) {
                    break ready;
                }
            } else if (customMessaging != null) {
                break ready;
            }
            customMessaging = new SmiCustomMessaging();
        }
        if (messageParts == null) {
            // The cast to int keeps only the low 32 bits of the current time.
            messageParts = (String[]) dispatch(new Object[0], -1744317573, 1744317578,
                    (int) System.currentTimeMillis());
            stateCounter = (stateToken + 107) % 128;
        }
        SmiCustomMessaging messaging = customMessaging;
        String[] parts = messageParts;
        // messageParts must hold at least nine entries. Indices 0 to 8 are read, and a shorter
        // array throws ArrayIndexOutOfBoundsException.
        messaging.setMessage(parts[0], parts[1], parts[2], parts[3], parts[4], parts[5], parts[6], parts[7], parts[8]);
    }

    /**
     * A non-null, non-empty override takes precedence. Otherwise the package name comes from the
     * SDK context, which must be non-null at this point.
     */
    public String getApplicationId() {
        String str = this.packageOverride;
        if (str != null) {
            stateCounter = (stateToken + 1) % 128;
            if (!str.isEmpty()) {
                int i = stateToken + 27;
                stateCounter = i % 128;
                return this.packageOverride;
            }
        }
        return SmiSdkInterface.getInstance().getCtx().getApplicationContext().getPackageName();
    }

    public String getCpLogoUri() {
        int i = stateCounter = (stateToken + 81) % 128;
        String str = this.cpLogoUri;
        int next = i + 39;
        stateToken = next % 128;
        return str;
    }

    public String getLordatraLogoUri() {
        int i = stateToken;
        String str = this.lordatraLogoUri;
        int next = i + 1;
        stateCounter = next % 128;
        return str;
    }

    public String getDestHost() {
        int i = (stateToken + 19) % 128;
        stateCounter = i;
        String str = this.destHost;
        stateToken = (i + 105) % 128;
        return str;
    }

    /**
     * Always returns -1, whatever the instance state.
     */
    public int getDestPort() {
        stateCounter = ((stateToken = (stateCounter + 49) % 128) + 101) % 128;
        return -1;
    }

    public int getErrCode() {
        int i = stateToken = (stateCounter + 91) % 128;
        int code = this.errCode;
        int next = i + 43;
        stateCounter = next % 128;
        return code;
    }

    public String getErrMsg() {
        int i = stateCounter + 85;
        stateToken = i % 128;
        // Always returns an empty string; errCode is not consulted.
        return "";
    }

    public long getExpiryTime() {
        stateToken = (stateCounter + 85) % 128;
        // Reads the shared AtomicLong atomically. expiryTime must be assigned before this is
        // called.
        long time = expiryTime.get();
        stateToken = (stateCounter + 93) % 128;
        return time;
    }

    public long getLeftBytes() {
        int i = stateCounter + 89;
        stateToken = i % 128;
        // Static value, the same for every instance.
        return leftBytes;
    }

    public String getMccMnc() {
        int i = stateCounter + 15;
        int next = i % 128;
        stateToken = next;
        String str = this.mccMnc;
        next += 33;
        stateCounter = next % 128;
        return str;
    }

    public String getOperatorLogoUri() {
        int i = stateToken;
        String str = this.operatorLogoUri;
        int next = i + 31;
        stateCounter = next % 128;
        return str;
    }

    /**
     * Mapping: disabled gives 9. Otherwise repeatMarker is compared case-insensitively against
     * three strings in order, returning 4, 5 or 6 for the first match and 7 for no match.
     * repeatMarker must be non-null when repeats are enabled.
     */
    public int getRepeats() {
        if (repeatsDisabled) {
            return 9;
        }
        String marker = repeatMarker;
        int length = Gravity.getAbsoluteGravity(0, 0) + 5;
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        Object[] out = new Object[1];
        decodeString(length, (char) (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                ExpandableListView.getPackedPositionChild(0L) + 1, out);
        // The order of these checks matters. If the strings overlap ignoring case, the earlier
        // check wins.
        if (marker.equalsIgnoreCase(((String) out[0]).intern())) {
            stateToken = (stateCounter + 111) % 128;
            return 4;
        }
        String secondMarker = repeatMarker;
        Object[] secondOut = new Object[1];
        decodeString(6 - TextUtils.indexOf("", ""), (char) (35731 - TextUtils.getOffsetAfter("", 0)),
                5 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), secondOut);
        if (secondMarker.equalsIgnoreCase(((String) secondOut[0]).intern())) {
            stateToken = (stateCounter + 87) % 128;
            return 5;
        }
        String thirdMarker = repeatMarker;
        Object[] thirdOut = new Object[1];
        decodeString((ViewConfiguration.getLongPressTimeout() >> 16) + 7,
                (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1042),
                (ViewConfiguration.getJumpTapTimeout() >> 16) + 11, thirdOut);
        if (!thirdMarker.equalsIgnoreCase(((String) thirdOut[0]).intern())) {
            return 7;
        }
        return 6;
    }

    public String getResultHost() {
        stateToken = (stateCounter + 67) % 128;
        // Always returns an empty string.
        return "";
    }

    public int getResultPort() {
        int i = (stateCounter = (stateToken + 33) % 128) + 119;
        stateToken = i % 128;
        // Always returns -1.
        return -1;
    }

    public String getSdRegex() {
        int i = stateToken + 19;
        int next = i % 128;
        stateCounter = next;
        String str = this.sdRegex;
        next += 67;
        stateToken = next % 128;
        return str;
    }

    public String getSponsorLogoUri() {
        int i = stateCounter;
        String str = this.sponsorLogoUri;
        int next = i + 75;
        stateToken = next % 128;
        return str;
    }

    public int getState() {
        int i = stateToken = (stateCounter + 19) % 128;
        int value = this.state;
        int next = i + 95;
        stateCounter = next % 128;
        return value;
    }

    public long getTopupBytes() {
        stateToken = (stateCounter + 7) % 128;
        // Always returns 0, independent of leftBytes.
        return 0L;
    }
    private static long usageBytes;
    private String authResult = "";
    private static String vpnPassword;
    private boolean smiResultFromCache;
    private boolean attFlag = false;
    private boolean defaultSdHost;
    private boolean pingTestDisabled;

    /**
     * authResult starts as "", so callers get an empty string rather than null until it is set.
     */
    public String getUrl() {
        int ourLevel = stateIndex;
        int i = ourLevel + 43;
        // Reducing mod 128 keeps both counters within 0..127, so the repeated additions never
        // overflow.
        stateCounter = i % 128;
        String str = authResult;
        ourLevel += 125;
        stateCounter = ourLevel % 128;
        return str;
    }

    /**
     * usageBytes is static, so every instance reports the same count.
     */
    public long getUsageBytes() {
        int ourLevel = stateIndex;
        long bytes = usageBytes;
        int i = ourLevel + 7;
        stateCounter = i % 128;
        return bytes;
    }

    /**
     * vpnPassword is static and shared by all instances, and is null until assigned.
     */
    public String getVpnPassword() {
        int i = stateCounter + 29;
        stateIndex = i % 128;
        return vpnPassword;
    }

    public boolean isATT() {
        int i = stateIndex + 89;
        stateCounter = i % 128;
        return attFlag;
    }

    public boolean isDefaultSdHost() {
        int i = stateCounter + 69;
        int ourLevel = i % 128;
        stateIndex = ourLevel;
        boolean bool;
        if (i % 2 == 0) {
            bool = defaultSdHost;
        } else {
            bool = defaultSdHost;
        }
        ourLevel += 35;
        stateCounter = ourLevel % 128;
        return bool;
    }

    public boolean isPingTestDisabled() {
        int ourLevel = stateCounter;
        int i = ourLevel + 95;
        stateIndex = i % 128;
        boolean bool = pingTestDisabled;
        ourLevel += 77;
        stateIndex = ourLevel % 128;
        return bool;
    }

    public boolean isSmiResultFromCache() {
        int i = stateIndex + 67;
        int ourLevel = i % 128;
        stateCounter = ourLevel;
        boolean bool = smiResultFromCache;
        ourLevel += 11;
        stateIndex = ourLevel % 128;
        return bool;
    }

    /**
     * Expired only when the stored time is strictly before now, so a time equal to now still
     * counts as valid. It is compared with wall-clock milliseconds, so expiryTime must hold epoch
     * millis, and a device clock change shifts the result.
     */
    public boolean isTokenExpired() {
        long now = System.currentTimeMillis();
        boolean bool;
        if (expiryTime.get() < now) {
            int i = stateIndex + 33;
            stateCounter = i % 128;
            int parity = i % 2;
            bool = true;
            TextUtils.indexOf("", "");
            ViewConfiguration.getGlobalActionKeyTimeout();
            KeyEvent.getMaxKeyCode();
        } else {
            bool = false;
        }
        int i = stateCounter + 59;
        stateIndex = i % 128;
        return bool;
    }
    /**
     * This Runnable builds one signed authorization request from device, network and SDK state, sends
     * it, and applies the result. Most state is static and shared by every instance and by the
     * re-authorisation task.
     */

    private static int sequenceCounter;
    private static String stackTraceKey;
    private static String recreateTaskKey;
    private static String identifierKey;
    private static String arrayListKey;
    private static String indexOfChildKey;
    private static String nextFloatKey;
    private static String dispatchKey;
    private static String suppressedKey;
    private static String cipherKey;
    private static String incrementValue;
    private static String resolveValue;
    private static String headerFieldValue;
    private static boolean runningFlag;
    private static boolean httpFlag;
    private static long pendingValue;
    public static String mNetowrkType;
    private static volatile String advertisingId;
    private static volatile boolean adTrackingFlag;
    private static long lastAuthTime;
    private static boolean locationEnabled;
    private static String sigReasonDetail;
    private static boolean authInProgress;
    private static int sequenceShadow;
    private Exception lastException;
    private String customAttribute = "";
    private String lastValue = "";
    private boolean emptyFlag = false;
    private boolean uidFlag = false;
    private String spanValue = "";
    private String networkOperatorCode;
    private int retryState;
    private boolean serviceFlag;

    @Override
    @SuppressLint("DefaultLocale")
    public void run() {
        sequenceShadow = (sequenceCounter + 17) % 128;
        // authInProgress marks a run in progress until the finally block clears it.
        authInProgress = true;
        long authStartTime = 0L;
        long authEndTime = 0L;
        try {
            runningFlag = false;
            Context ctx = SmiSdkInterface.getInstance().getCtx();
            // Each field name is produced by decodeString into decoded[0]. A fresh one-element
            // array is used for every call, so no earlier result can be read by mistake.
            Object[] decoded = new Object[1];
            long initUptime = SystemClock.uptimeMillis();
            decodeString(4 - MotionEvent.axisFromString(""),
                    (char) ((KeyEvent.getMaxKeyCode() >> 16) + 35928),
                    (initUptime < 0L ? -1 : initUptime == 0L ? 0 : 1) + 1262, decoded);
            TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(
                    ((String) decoded[0]).intern());
            String operator = telephonyManager.getNetworkOperatorName().toLowerCase().trim();

            // An empty or matching operator name is replaced by a fixed value
            boolean replaceOperator = true;
            if (operator != null) {
                int counter = sequenceCounter + 11;
                sequenceShadow = counter % 128;
                boolean operatorEmpty;
                if (counter % 2 == 0) {
                    operatorEmpty = operator.length() == 0;
                } else {
                    operatorEmpty = operator.length() == 0;
                }
                if (!operatorEmpty) {
                    decoded = new Object[1];
                    decodeString((byte) KeyEvent.getModifierMetaStateMask() + 5,
                            (char) (ViewConfiguration.getEdgeSlop() >> 16),
                            1267 - MotionEvent.axisFromString(""), decoded);
                    replaceOperator = operator.equalsIgnoreCase(((String) decoded[0]).intern());
                }
            }
            if (replaceOperator) {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                decoded = new Object[1];
                decodeString(8 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                        (char) (TextUtils.indexOf("", "", 0, 0) + 23182),
                        TextUtils.lastIndexOf("", '0', 0) + 1273, decoded);
                operator = ((String) decoded[0]).intern();
            }

            // From API 30 the platform deprecates getNetworkType() and ties it to phone-state
            // permission, so a fixed network type is reported instead.
            if (Build.VERSION.SDK_INT > 29) {
                decoded = new Object[1];
                decodeString(7 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                        (char) TextUtils.getCapsMode("", 0, 0),
                        1279 - (ViewConfiguration.getTapTimeout() >> 16), decoded);
                mNetowrkType = ((String) decoded[0]).intern();
            } else {
                // mNetowrkType is a public static field, so every run overwrites the value other
                // code reads.
                mNetowrkType = getNetworkType(telephonyManager.getNetworkType());
            }

            boolean isRoaming = telephonyManager.isNetworkRoaming();
            JSONObject authjson = new JSONObject();
            JSONObject finaljson = new JSONObject();
            // The operator name is always sent. When it was empty or matched, the substituted
            // value is sent in its place.
            float operatorMinVolume = AudioTrack.getMinVolume();
            decoded = new Object[1];
            decodeString((operatorMinVolume > 0.0F ? 1 : operatorMinVolume == 0.0F ? 0 : -1) + 8,
                    (char) (ExpandableListView.getPackedPositionChild(0L) + 16209),
                    View.resolveSizeAndState(0, 0, 0) + 1286, decoded);
            finaljson.put(((String) decoded[0]).intern(), operator);
            decoded = new Object[1];
            decodeString(KeyEvent.getDeadChar(0, 0) + 7,
                    (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                    1294 - Color.blue(0), decoded);
            finaljson.put(((String) decoded[0]).intern(), isRoaming);
            // getNetworkOperator() returns the MCC followed by the MNC as digits. It can be empty
            // when the device is not registered, and the field below is then omitted.
            String networkOperator = telephonyManager.getNetworkOperator();
            networkOperatorCode = networkOperator;
            boolean attNetwork = false;
            if (networkOperator != null && isATT(networkOperator)) {
                int counter = sequenceShadow + 125;
                sequenceCounter = counter % 128;
                attNetwork = counter % 2 == 0;
            }

            // uidFlag selects the URL variant, both for the locally built URL and for the default
            // passed to the management config.
            uidFlag = attNetwork;
            String aacmiUrl = buildAacmiUrl(attNetwork);
            boolean collectAdIds;
            boolean useSniFlag;
            // The management config, when present, decides the URL, SNI use and ad id collection.
            // Without it, the locally built URL is used and both flags are false.
            Mgmt mgmt = DiscoveryService.mMgmt;
            if (mgmt != null) {
                aacmiUrl = mgmt.getAacmiUrl(buildAacmiUrl(uidFlag));
                useSniFlag = DiscoveryService.mMgmt.getAacmiUseSni();
                collectAdIds = DiscoveryService.mMgmt.getCollectAdIdsFlag();
            } else {
                collectAdIds = false;
                useSniFlag = false;
            }
            // Without a URL no request is sent. errCode 100001 and retryState 3 record why, and
            // no response time is recorded.
            if (aacmiUrl.isEmpty()) {
                errCode = 100001;
                TextUtils.indexOf("", "", 0);
                TextUtils.indexOf("", '0', 0, 0);
                TextUtils.lastIndexOf("", '0', 0, 0);
                retryState = 3;
                return;
            }

            // The bridge list is cached in a static field. When it is empty, it is loaded from
            // storage and cached only if the loaded list is non-empty, so an empty result is
            // looked up again on the next run and the field is omitted.
            List<String> currentBridges = bridgeList;
            if (currentBridges != null && !currentBridges.isEmpty()) {
                SystemClock.currentThreadTimeMillis();
                ViewConfiguration.getEdgeSlop();
                TextUtils.getOffsetAfter("", 0);
                new JSONArray(bridgeList);
                decoded = new Object[1];
                decodeString(KeyEvent.normalizeMetaState(0) + 7, (char) (Color.alpha(0) + 40485),
                        Drawable.resolveOpacity(0, 0) + 1368, decoded);
                finaljson.put(((String) decoded[0]).intern(), new JSONArray(bridgeList));
            } else {
                long bridgeUptime = SystemClock.uptimeMillis();
                long bridgeRealtime = SystemClock.elapsedRealtime();
                decoded = new Object[1];
                decodeString(8 - (bridgeUptime < 0L ? -1 : bridgeUptime == 0L ? 0 : 1),
                        (char) (40486 - (bridgeRealtime < 0L ? -1 : bridgeRealtime == 0L ? 0 : 1)),
                        KeyEvent.keyCodeFromString("") + 1368, decoded);
                List<String> mSqmBridgeList = loadBridgeList(((String) decoded[0]).intern());
                if (!mSqmBridgeList.isEmpty()) {
                    bridgeList = mSqmBridgeList;
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    decoded = new Object[1];
                    decodeString((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 6,
                            (char) (40484 - android.os.Process.getGidForName("")),
                            (ViewConfiguration.getFadingEdgeLength() >> 16) + 1368, decoded);
                    finaljson.put(((String) decoded[0]).intern(), new JSONArray(mSqmBridgeList));
                }
            }

            if (networkOperator != null && !networkOperator.isEmpty()) {
                float operatorFloat = TypedValue.complexToFloat(0);
                decoded = new Object[1];
                decodeString(13 - Drawable.resolveOpacity(0, 0),
                        (char) (30542 - (operatorFloat > 0.0F ? 1 : operatorFloat == 0.0F ? 0 : -1)),
                        1375 - (ViewConfiguration.getWindowTouchSlop() >> 8), decoded);
                finaljson.put(((String) decoded[0]).intern(), networkOperator);
            }

            String simOperator = telephonyManager.getSimOperator();
            if (simOperator != null && !simOperator.isEmpty()) {
                float simFloat = TypedValue.complexToFloat(0);
                decoded = new Object[1];
                decodeString(9 - View.resolveSizeAndState(0, 0, 0),
                        (char) ((simFloat > 0.0F ? 1 : simFloat == 0.0F ? 0 : -1) + 9673),
                        View.resolveSizeAndState(0, 0, 0) + 1388, decoded);
                finaljson.put(((String) decoded[0]).intern(), simOperator);
            }

            // lastValue is trimmed in place and sent only when something remains after trimming.
            String mnoInfo = lastValue;
            if (mnoInfo != null) {
                lastValue = mnoInfo.trim();
            }

            if (this.lastValue != null && !this.lastValue.isEmpty()) {
                decoded = new Object[1];
                decodeString(5 - (ViewConfiguration.getLongPressTimeout() >> 16),
                        (char) (ExpandableListView.getPackedPositionType(0L) + 36174),
                        1397 - KeyEvent.keyCodeFromString(""), decoded);
                finaljson.put(((String) decoded[0]).intern(), this.lastValue);
            }

            // The root check has its own try, so its failure only raises ROOT_CHECK_ERROR and the
            // request still goes out, without the root field.
            try {
                RootCheck rootCheck = new RootCheck(SmiSdkInterface.getInstance().getCtx());
                boolean rooted = rootCheck.isRooted();
                ViewConfiguration.getScrollFriction();
                ViewConfiguration.getKeyRepeatDelay();
                TextUtils.indexOf("", '0', 0);
                // A rooted device adds the root field with one value and raises ROOTED_DEVICE.
                // Otherwise the field carries the other value.
                if (rooted) {
                    float rootMinVolume = AudioTrack.getMinVolume();
                    decoded = new Object[1];
                    decodeString(2 - (rootMinVolume > 0.0F ? 1 : rootMinVolume == 0.0F ? 0 : -1),
                            (char) (14883 - (android.os.Process.myPid() >> 22)),
                            1410 - Drawable.resolveOpacity(0, 0), decoded);
                    String rootKey = ((String) decoded[0]).intern();
                    decoded = new Object[1];
                    decodeString(1 - Gravity.getAbsoluteGravity(0, 0),
                            (char) (37031 - (ViewConfiguration.getWindowTouchSlop() >> 8)),
                            1411 - android.os.Process.getGidForName(""), decoded);
                    finaljson.put(rootKey, ((String) decoded[0]).intern());
                    SmiSdkInterface sdkInterface = SmiSdkInterface.getInstance();
                    long rootedNanos = SystemClock.elapsedRealtimeNanos();
                    decoded = new Object[1];
                    decodeString(20 - (rootedNanos < 0L ? -1 : rootedNanos == 0L ? 0 : 1),
                            (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 46071),
                            1461 - AndroidCharacter.getMirror('0'), decoded);
                    sdkInterface.sendSdkCriticalEvent(((String) decoded[0]).intern(),
                            Event.SdkEvent.ROOTED_DEVICE);
                } else {
                    long notRootedRealtime = SystemClock.elapsedRealtime();
                    long notRootedNanos = SystemClock.elapsedRealtimeNanos();
                    decoded = new Object[1];
                    decodeString(2 - Color.argb(0, 0, 0, 0),
                            (char) (14884 - (notRootedRealtime < 0L ? -1 : notRootedRealtime == 0L ? 0 : 1)),
                            1411 - (notRootedNanos < 0L ? -1 : notRootedNanos == 0L ? 0 : 1), decoded);
                    String rootKey = ((String) decoded[0]).intern();
                    decoded = new Object[1];
                    decodeString(1 - KeyEvent.normalizeMetaState(0), (char) View.MeasureSpec.getSize(0),
                            View.resolveSize(0, 0) + 1432, decoded);
                    finaljson.put(rootKey, ((String) decoded[0]).intern());
                    // The check can finish without throwing yet still record an exception message,
                    // and that message is reported as well.
                    String errorString = rootCheck.getExceptionMessage();
                    if (!TextUtils.isEmpty(errorString)) {
                        SmiSdkInterface.getInstance().sendSdkCriticalEvent(
                                errorString,
                                Event.SdkEvent.ROOT_CHECK_ERROR);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                String errorString = e.getMessage();
                // An exception without a message is reported by its class name, so the event text
                // is never empty.
                if (TextUtils.isEmpty(errorString)) {
                    SmiSdkInterface.getInstance().sendSdkCriticalEvent(
                            e.getClass().getSimpleName(),
                            Event.SdkEvent.ROOT_CHECK_ERROR);
                } else {
                    SmiSdkInterface.getInstance().sendSdkCriticalEvent(
                            errorString,
                            Event.SdkEvent.ROOT_CHECK_ERROR);
                }
            }

            String header = headerFieldValue;
            if (header != null) {
                int counter = sequenceCounter + 119;
                sequenceShadow = counter % 128;
                boolean headerEmpty;
                if (counter % 2 == 0) {
                    headerEmpty = header.isEmpty();
                } else {
                    headerEmpty = header.isEmpty();
                }
                // The header value is sent only when it is non-empty.
                if (!headerEmpty) {
                    decoded = new Object[1];
                    decodeString(5 - (android.os.Process.myPid() >> 22),
                            (char) ((ViewConfiguration.getTouchSlop() >> 8) + 64894),
                            1456 - (ViewConfiguration.getTapTimeout() >> 16), decoded);
                    finaljson.put(((String) decoded[0]).intern(), headerFieldValue);
                }
            }

            // deviceInfo holds the manufacturer, the model and the Android id from
            // DiscoveryService. It is nested into finaljson further down.
            JSONObject deviceInfo = new JSONObject();
            decoded = new Object[1];
            decodeString((android.os.Process.getThreadPriority(0) + 20 >> 6) + 4,
                    (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 25405),
                    TextUtils.getOffsetAfter("", 0) + 1461, decoded);
            deviceInfo.put(((String) decoded[0]).intern(), Build.MANUFACTURER);
            long modelKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            decoded = new Object[1];
            decodeString((modelKeyTimeout < 0L ? -1 : modelKeyTimeout == 0L ? 0 : 1) + 4,
                    (char) (View.combineMeasuredStates(0, 0) + 26787),
                    1465 - (ViewConfiguration.getScrollDefaultDelay() >> 16), decoded);
            deviceInfo.put(((String) decoded[0]).intern(), Build.MODEL);
            long idZoomTimeout = ViewConfiguration.getZoomControlsTimeout();
            long idZoomTimeout1 = ViewConfiguration.getZoomControlsTimeout();
            decoded = new Object[1];
            decodeString(4 - (idZoomTimeout < 0L ? -1 : idZoomTimeout == 0L ? 0 : 1),
                    (char) ((idZoomTimeout1 < 0L ? -1 : idZoomTimeout1 == 0L ? 0 : 1) - 1),
                    1469 - ExpandableListView.getPackedPositionChild(0L), decoded);
            deviceInfo.put(((String) decoded[0]).intern(), DiscoveryService.mAndroidId);

            // resolveValue is trimmed in the static field itself, so later runs and the
            // re-authorisation task see the trimmed value.
            String resolved = resolveValue;
            if (resolved != null) {
                int counter = sequenceShadow + 97;
                sequenceCounter = counter % 128;
                resolveValue = resolved.trim();
            }

            String currentResolve = resolveValue;
            if (currentResolve != null && !currentResolve.isEmpty()) {
                decoded = new Object[1];
                decodeString((ViewConfiguration.getFadingEdgeLength() >> 16) + 4,
                        (char) (TextUtils.getOffsetAfter("", 0) + 30731),
                        1472 - TextUtils.lastIndexOf("", '0', 0, 0), decoded);
                finaljson.put(((String) decoded[0]).intern(), resolveValue);

                // The MCC must be numeric. parseInt throws otherwise, and the run ends in the
                // outer catch. For MCC 262 the combined field repeats resolveValue on both sides
                // of the separator; for other MCCs the Android id follows the separator.
                if (262 == Integer.parseInt(DiscoveryService.isp.getMcc())) {
                    decoded = new Object[1];
                    decodeString(6 - View.resolveSize(0, 0), (char) (View.getDefaultSize(0, 0) + 31944),
                            1476 - ExpandableListView.getPackedPositionChild(0L), decoded);
                    String resolveKey = ((String) decoded[0]).intern();
                    StringBuilder builder = new StringBuilder().append(resolveValue);
                    double quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    float maxVolume = AudioTrack.getMaxVolume();
                    decoded = new Object[1];
                    decodeString((ViewConfiguration.getLongPressTimeout() >> 16) + 1,
                            (char) ((quartSecDegrees > 0.0 ? 1 : quartSecDegrees == 0.0 ? 0 : -1) + 17191),
                            (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1482, decoded);
                    finaljson.put(resolveKey,
                            builder.append(((String) decoded[0]).intern()).append(resolveValue).toString());
                } else {
                    float maxVolume = AudioTrack.getMaxVolume();
                    decoded = new Object[1];
                    decodeString(6 - Color.red(0),
                            (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 31944),
                            (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1476, decoded);
                    String resolveKey = ((String) decoded[0]).intern();
                    StringBuilder builder = new StringBuilder().append(resolveValue);
                    float pointLength = PointF.length(0.0F, 0.0F);
                    long separatorKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    decoded = new Object[1];
                    decodeString(1 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                            (char) (17191 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)),
                            (separatorKeyTimeout < 0L ? -1 : separatorKeyTimeout == 0L ? 0 : 1) + 1482, decoded);
                    finaljson.put(resolveKey,
                            builder.append(((String) decoded[0]).intern())
                                    .append(DiscoveryService.mAndroidId).toString());
                }
            }

            long deviceInfoNanos = SystemClock.elapsedRealtimeNanos();
            decoded = new Object[1];
            decodeString((deviceInfoNanos < 0L ? -1 : deviceInfoNanos == 0L ? 0 : 1) + 7,
                    (char) Color.argb(0, 0, 0, 0),
                    TextUtils.getOffsetAfter("", 0) + 1484, decoded);
            finaljson.put(((String) decoded[0]).intern(), deviceInfo);

            double stateDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            decoded = new Object[1];
            decodeString(Gravity.getAbsoluteGravity(0, 0) + 3,
                    (char) (View.MeasureSpec.getSize(0) + 37902),
                    1492 - (stateDegrees > 0.0 ? 1 : stateDegrees == 0.0 ? 0 : -1), decoded);
            finaljson.put(((String) decoded[0]).intern(), describeState(-1));

            // Location is sent only when enabled and a fix is available. The array is always
            // latitude then longitude.
            if (locationEnabled) {
                JSONArray location = new JSONArray();
                SmiLocation jsonLocation = LocationUtil.getLocation(
                        SmiSdkInterface.getInstance().getCtx());
                if (jsonLocation != null) {
                    location.put(jsonLocation.getLatitude());
                    location.put(jsonLocation.getLongitude());
                    long locationNanos = SystemClock.elapsedRealtimeNanos();
                    decoded = new Object[1];
                    decodeString(TextUtils.indexOf("", '0', 0) + 4,
                            (char) (48 - AndroidCharacter.getMirror('0')),
                            (locationNanos < 0L ? -1 : locationNanos == 0L ? 0 : 1) + 1494, decoded);
                    finaljson.put(((String) decoded[0]).intern(), location);
                }
            }

            if (collectAdIds) {
                // The ad ids are refreshed before advertisingId is read, so the values sent are
                // the latest ones.
                refreshAdIds();
                JSONObject adTypeJson = new JSONObject();
                // The ad object is attached only with a non-empty id. The tracking flag is sent
                // only alongside an id.
                if (!advertisingId.isEmpty()) {
                    sequenceShadow = (sequenceCounter + 13) % 128;
                    long adThreadTime = SystemClock.currentThreadTimeMillis();
                    decoded = new Object[1];
                    decodeString(7 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                            (char) KeyEvent.getDeadChar(0, 0),
                            1499 - (adThreadTime < -1L ? -1 : adThreadTime == -1L ? 0 : 1), decoded);
                    adTypeJson.put(((String) decoded[0]).intern(), advertisingId);
                    decoded = new Object[1];
                    decodeString(ExpandableListView.getPackedPositionGroup(0L) + 14, (char) Color.red(0),
                            TextUtils.getOffsetBefore("", 0) + 1505, decoded);
                    adTypeJson.put(((String) decoded[0]).intern(), adTrackingFlag);
                    decoded = new Object[1];
                    decodeString(6 - (KeyEvent.getMaxKeyCode() >> 16),
                            (char) (ViewConfiguration.getEdgeSlop() >> 16),
                            1519 - KeyEvent.keyCodeFromString(""), decoded);
                    finaljson.put(((String) decoded[0]).intern(), adTypeJson);
                }
            }

            // With a URI, the host field is rebuilt from its host, port, path and query without a
            // scheme, and the scheme is sent separately, falling back to a fixed value when it is
            // missing. Without a URI only the fallback scheme is sent.
            URI currentUri = this.uri;
            if (currentUri != null) {
                String host = buildUrl(null, currentUri.getHost(), this.uri.getPort(), this.uri.getPath(),
                        this.uri.getQuery());
                decoded = new Object[1];
                decodeString((KeyEvent.getMaxKeyCode() >> 16) + 3,
                        (char) (9428 - ExpandableListView.getPackedPositionType(0L)),
                        1525 - (ViewConfiguration.getTouchSlop() >> 8), decoded);
                finaljson.put(((String) decoded[0]).intern(), host);
                String getScheme = this.uri.getScheme();
                if (getScheme == null || getScheme.isEmpty()) {
                    decoded = new Object[1];
                    decodeString(2 - (ViewConfiguration.getLongPressTimeout() >> 16),
                            (char) (11940 - (ViewConfiguration.getLongPressTimeout() >> 16)),
                            (ViewConfiguration.getEdgeSlop() >> 16) + 1528, decoded);
                    getScheme = ((String) decoded[0]).intern();
                }
                decoded = new Object[1];
                decodeString(5 - View.MeasureSpec.getSize(0),
                        (char) (1071 - (ViewConfiguration.getScrollBarSize() >> 8)),
                        1530 - Gravity.getAbsoluteGravity(0, 0), decoded);
                finaljson.put(((String) decoded[0]).intern(), getScheme);
            } else {
                decoded = new Object[1];
                decodeString(TextUtils.lastIndexOf("", '0', 0, 0) + 6,
                        (char) (1071 - View.MeasureSpec.getMode(0)),
                        1530 - View.resolveSizeAndState(0, 0, 0), decoded);
                String schemeKey = ((String) decoded[0]).intern();
                long schemeThreadTime = SystemClock.currentThreadTimeMillis();
                float scrollFriction = ViewConfiguration.getScrollFriction();
                decoded = new Object[1];
                decodeString((schemeThreadTime < -1L ? -1 : schemeThreadTime == -1L ? 0 : 1) + 1,
                        (char) (KeyEvent.keyCodeFromString("") + 11940),
                        1529 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), decoded);
                finaljson.put(schemeKey, ((String) decoded[0]).intern());
            }

            // customAttribute is trimmed in place and sent only when something remains after
            // trimming.
            String attribute = this.customAttribute;
            if (attribute != null) {
                this.customAttribute = attribute.trim();
            }
            if (this.customAttribute != null && !this.customAttribute.isEmpty()) {
                decoded = new Object[1];
                decodeString((ViewConfiguration.getEdgeSlop() >> 16) + 11,
                        (char) (TextUtils.indexOf("", "") + 55410),
                        AndroidCharacter.getMirror('0') + 1487, decoded);
                finaljson.put(((String) decoded[0]).intern(), this.customAttribute);
            }

            // TextUtils.isEmpty also guards null here. The trimmed spanValue is kept, and the
            // catch block later compares against it.
            if (!TextUtils.isEmpty(this.spanValue)) {
                this.spanValue = this.spanValue.trim();
            }
            if (this.spanValue != null && !this.spanValue.isEmpty()) {
                float spanFloat = TypedValue.complexToFloat(0);
                decoded = new Object[1];
                decodeString(10 - (spanFloat > 0.0F ? 1 : spanFloat == 0.0F ? 0 : -1),
                        (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 43642),
                        Color.red(0) + 1546, decoded);
                finaljson.put(((String) decoded[0]).intern(), this.spanValue);
            }

            decoded = new Object[1];
            decodeString(1 - ExpandableListView.getPackedPositionChild(0L),
                    (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 13302),
                    1556 - KeyEvent.keyCodeFromString(""), decoded);
            // This is the client clock in milliseconds since the epoch, taken when the body is
            // built rather than when it is sent.
            finaljson.put(((String) decoded[0]).intern(), System.currentTimeMillis());

            // org.json removes a key when put is given null, so a null reason leaves this field
            // out of the request. A reason other than one fixed value gets the separator and
            // sigReasonDetail appended.
            String partialAACMIData = DiscoveryService.getSigReason();
            if (partialAACMIData != null) {
                long sigCpuTime = android.os.Process.getElapsedCpuTime();
                decoded = new Object[1];
                decodeString(View.resolveSizeAndState(0, 0, 0) + 2,
                        (char) ((sigCpuTime < 0L ? -1 : sigCpuTime == 0L ? 0 : 1) + 22722),
                        41 - (ViewConfiguration.getScrollDefaultDelay() >> 16), decoded);
                if (!partialAACMIData.equalsIgnoreCase(((String) decoded[0]).intern())) {
                    StringBuilder builder = new StringBuilder().append(partialAACMIData);
                    long sigThreadTime = SystemClock.currentThreadTimeMillis();
                    decoded = new Object[1];
                    decodeString(1 - Gravity.getAbsoluteGravity(0, 0),
                            (char) ((sigThreadTime < -1L ? -1 : sigThreadTime == -1L ? 0 : 1) + 49486),
                            TextUtils.lastIndexOf("", '0') + 1559, decoded);
                    partialAACMIData = builder.append(((String) decoded[0]).intern())
                            .append(sigReasonDetail).toString();
                }
            }
            decoded = new Object[1];
            decodeString(6 - View.combineMeasuredStates(0, 0),
                    (char) (AndroidCharacter.getMirror('0') + 23675),
                    1559 - View.resolveSizeAndState(0, 0, 0), decoded);
            finaljson.put(((String) decoded[0]).intern(), partialAACMIData);

            long bodyThreadTime = SystemClock.currentThreadTimeMillis();
            decoded = new Object[1];
            decodeString(5 - (bodyThreadTime < -1L ? -1 : bodyThreadTime == -1L ? 0 : 1),
                    (char) TextUtils.indexOf("", ""),
                    (ViewConfiguration.getEdgeSlop() >> 16) + 1565, decoded);
            // All collected fields sit under one nested object, which is the part the signature
            // covers.
            authjson.put(((String) decoded[0]).intern(), finaljson);

            String increment = incrementValue;
            if (increment != null && !increment.isEmpty()) {
                decoded = new Object[1];
                decodeString((android.os.Process.myPid() >> 22) + 3,
                        (char) (47725 - (ViewConfiguration.getWindowTouchSlop() >> 8)),
                        1568 - ExpandableListView.getPackedPositionChild(0L), decoded);
                // This value goes into the outer authjson, not finaljson, so the signature
                // computed below does not cover it.
                authjson.put(((String) decoded[0]).intern(), incrementValue);
            }

            long signThreadTime = SystemClock.currentThreadTimeMillis();
            decoded = new Object[1];
            decodeString(TextUtils.getOffsetBefore("", 0) + 6,
                    (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                    1573 - (signThreadTime < -1L ? -1 : signThreadTime == -1L ? 0 : 1), decoded);
            // The signature covers finaljson as serialized at this point. Any field put into
            // finaljson after this line would travel unsigned, so every finaljson entry must be
            // added above here and only authjson may grow afterwards.
            String signature = computeSignature(((String) decoded[0]).intern(), finaljson.toString());
            // When no signature can be computed, the request is still sent, just without that
            // field.
            if (signature != null) {
                decoded = new Object[1];
                decodeString(10 - Color.red(0),
                        (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                        (ViewConfiguration.getWindowTouchSlop() >> 8) + 1578, decoded);
                authjson.put(((String) decoded[0]).intern(), signature);
            }
            updateKnownFUPLimitReachedTime();
            Color.rgb(0, 0, 0);
            ViewConfiguration.getScrollFriction();
            ViewConfiguration.getLongPressTimeout();
            MotionEvent.axisFromString("");
            ExpandableListView.getPackedPositionChild(0L);
            ViewConfiguration.getJumpTapTimeout();

            // Only the HTTP call is timed; building the body is excluded.
            authStartTime = System.currentTimeMillis();
            JSONObject jsonBack = HttpJson.requestJson(SmiSdkInterface.getInstance().getCtx(), aacmiUrl,
                    authjson.toString(), false, useSniFlag, SignallingServices.AACMI);
            authEndTime = System.currentTimeMillis();

            android.os.Process.getGidForName("");
            TextUtils.indexOf("", '0');
            Color.red(0);
            TextUtils.lastIndexOf("", '0');
            ViewConfiguration.getJumpTapTimeout();
            TextUtils.indexOf("", "");
            HttpJson.getLastErrorCode();
            // Any HTTP status other than 200 is treated as a failed authorization. The error code
            // is taken from the response body when present; otherwise only the HTTP code is
            // logged.
            if (200 != HttpJson.getLastErrorCode()) {
                float failMinVolume = AudioTrack.getMinVolume();
                long failUptime = SystemClock.uptimeMillis();
                decoded = new Object[1];
                decodeString((failMinVolume > 0.0F ? 1 : failMinVolume == 0.0F ? 0 : -1) + 4,
                        (char) (1 - (failUptime < 0L ? -1 : failUptime == 0L ? 0 : 1)),
                        1671 - TextUtils.lastIndexOf("", '0', 0, 0), decoded);
                if (jsonBack.has(((String) decoded[0]).intern())) {
                    long codeUptime = SystemClock.uptimeMillis();
                    float codeLength = PointF.length(0.0F, 0.0F);
                    decoded = new Object[1];
                    decodeString((KeyEvent.getMaxKeyCode() >> 16) + 4,
                            (char) ((codeUptime < 0L ? -1 : codeUptime == 0L ? 0 : 1) - 1),
                            (codeLength > 0.0F ? 1 : codeLength == 0.0F ? 0 : -1) + 1672, decoded);
                    // A non-numeric code in the body makes Integer.valueOf throw, so the run ends
                    // in the outer catch instead.
                    errCode = Integer.valueOf(jsonBack.getString(((String) decoded[0]).intern())).intValue();
                    StringBuilder builder = new StringBuilder();
                    decoded = new Object[1];
                    decodeString(ExpandableListView.getPackedPositionGroup(0L) + 13,
                            (char) (-1 - TextUtils.lastIndexOf("", '0')),
                            1724 - ExpandableListView.getPackedPositionType(0L), decoded);
                    Log.i(TAG, builder.append(((String) decoded[0]).intern()).append(errCode).toString());
                } else {
                    StringBuilder builder = new StringBuilder();
                    float logMaxVolume = AudioTrack.getMaxVolume();
                    decoded = new Object[1];
                    decodeString(23 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                            (char) (16173 - KeyEvent.getDeadChar(0, 0)),
                            (logMaxVolume > 0.0F ? 1 : logMaxVolume == 0.0F ? 0 : -1) + 1736, decoded);
                    Log.i(TAG, builder.append(((String) decoded[0]).intern())
                            .append(HttpJson.getLastErrorCode()).toString());
                }
                retryState = 3;
                decoded = new Object[1];
                decodeString(4 - TextUtils.indexOf("", "", 0), (char) (29339 - KeyEvent.getDeadChar(0, 0)),
                        Drawable.resolveOpacity(0, 0) + 1760, decoded);
                if (jsonBack.has(((String) decoded[0]).intern())) {
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    decoded = new Object[1];
                    decodeString(3 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                            (char) (29339 - ExpandableListView.getPackedPositionGroup(0L)),
                            ImageFormat.getBitsPerPixel(0) + 1761, decoded);
                    handleErrorDetails(jsonBack.getJSONObject(((String) decoded[0]).intern()));
                }
                // Error 20014 triggers repeat handling with the current repeat count.
                if (errCode == 20014) {
                    handleRepeats(getRepeats());
                }
                // Error 20426 resets authorization, but only while a callback is pending.
                if (20426 == errCode && hasPendingCallback()) {
                    onAuthReset();
                }
                // The failure is recorded as a warning carrying the full response body and the
                // resolved errCode.
                Event.registerEvent(Event.getSdkEvent(Event.SdkEvent.Aacmi),
                        Event.getSdkEventSeverity(Event.EventSeverity.WARNING),
                        jsonBack.toString(), errCode);
            } else {
                String sdkEvent = Event.getSdkEvent(Event.SdkEvent.Aacmi);
                String sdkEventSeverity = Event.getSdkEventSeverity(Event.EventSeverity.INFORMATION);
                long eventUptime = SystemClock.uptimeMillis();
                decoded = new Object[1];
                decodeString((ViewConfiguration.getDoubleTapTimeout() >> 16) + 7,
                        (char) ((eventUptime < 0L ? -1 : eventUptime == 0L ? 0 : 1) - 1),
                        1659 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), decoded);
                Event.registerEvent(sdkEvent, sdkEventSeverity, ((String) decoded[0]).intern(), -1);
                decoded = new Object[1];
                decodeString((ViewConfiguration.getTapTimeout() >> 16) + 6,
                        (char) (17345 - TextUtils.lastIndexOf("", '0')),
                        1666 - View.resolveSizeAndState(0, 0, 0), decoded);
                // On HTTP 200 the status object is required. If it is missing, getJSONObject
                // throws and the run ends in the outer catch with retryState 3.
                JSONObject status = jsonBack.getJSONObject(((String) decoded[0]).intern());
                decoded = new Object[1];
                decodeString(4 - (ViewConfiguration.getLongPressTimeout() >> 16),
                        (char) ExpandableListView.getPackedPositionGroup(0L),
                        AndroidCharacter.getMirror('0') + 1624, decoded);
                String AACMIData = status.getString(((String) decoded[0]).intern());
                // The status string is parsed before it is compared, so a non-numeric status also
                // throws here even though the comparison below is on the string.
                errCode = Integer.parseInt(AACMIData.trim());
                decoded = new Object[1];
                decodeString(Color.argb(0, 0, 0, 0) + 1,
                        (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 29983),
                        1676 - TextUtils.getCapsMode("", 0, 0), decoded);
                // A 200 response counts as authorized only when the status string matches one
                // fixed value exactly. The comparison is case-sensitive and made after parsing,
                // not on the trimmed value.
                if (!AACMIData.equals(((String) decoded[0]).intern())) {
                    StringBuilder builder = new StringBuilder();
                    decoded = new Object[1];
                    decodeString((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 13,
                            (char) (ViewConfiguration.getScrollBarSize() >> 8),
                            Gravity.getAbsoluteGravity(0, 0) + 1724, decoded);
                    Log.i(TAG, builder.append(((String) decoded[0]).intern()).append(errCode).toString());
                    retryState = 3;
                } else {
                    sequenceShadow = (sequenceCounter + 121) % 128;
                    decoded = new Object[1];
                    decodeString(12 - (android.os.Process.myPid() >> 22),
                            (char) (Drawable.resolveOpacity(0, 0) + 40640),
                            1677 - View.resolveSize(0, 0), decoded);
                    Log.i(TAG, ((String) decoded[0]).intern());
                    // lastAuthTime is set just before onAuthorized so that anything it triggers
                    // sees the new time.
                    lastAuthTime = System.currentTimeMillis();
                    onAuthorized();
                    serviceFlag = false;
                    dispatch(new Object[]{this, jsonBack}, 1469577384, -1469577376,
                            System.identityHashCode(this));
                    // Only in cache mode is the response stored. A non-zero pendingValue is added
                    // to it first, and a zero pendingValue means the field is left out.
                    if (AuthCache.CACHE == authCache) {
                        int shadow = sequenceShadow;
                        sequenceCounter = (shadow + 25) % 128;
                        if (pendingValue != 0L) {
                            shadow += 27;
                            sequenceCounter = shadow % 128;
                            decoded = new Object[1];
                            decodeString(KeyEvent.getDeadChar(0, 0) + 11, (char) TextUtils.indexOf("", ""),
                                    1689 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), decoded);
                            jsonBack.put(((String) decoded[0]).intern(), pendingValue);
                            ExpandableListView.getPackedPositionType(0L);
                            SystemClock.uptimeMillis();
                            android.os.Process.myPid();
                        }
                        processAuthResponse(jsonBack.toString());
                    }
                    // The second dispatch happens only after the response is handled, so a pending
                    // callback sees the updated state.
                    if (hasPendingCallback()) {
                        dispatch(new Object[0], -220604635, 220604638, (int) System.currentTimeMillis());
                    }
                }
            }

            float clearMaxVolume = AudioTrack.getMaxVolume();
            decoded = new Object[1];
            decodeString((ViewConfiguration.getScrollDefaultDelay() >> 16) + 13,
                    (char) (64659 - (clearMaxVolume > 0.0F ? 1 : clearMaxVolume == 0.0F ? 0 : -1)),
                    TextUtils.lastIndexOf("", '0', 0, 0) + 664, decoded);
            // One stored preference is cleared after every attempt that did not throw, whether or
            // not the server accepted it.
            PreferenceUtil.clear(((String) decoded[0]).intern());
            // The second preference is cleared only when retryState is 2. Both the failure paths
            // above set 3, so this needs a value set elsewhere.
            if (2 == retryState) {
                View.getDefaultSize(0, 0);
                Gravity.getAbsoluteGravity(0, 0);
                android.os.Process.getThreadPriority(0);
                decoded = new Object[1];
                decodeString((ViewConfiguration.getKeyRepeatDelay() >> 16) + 10,
                        (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                        393 - Color.red(0), decoded);
                PreferenceUtil.clear(((String) decoded[0]).intern());
            }
            // This is reached only when the whole try block completes. Clearing it allows a later
            // failure to schedule a new re-authorisation.
            httpFlag = false;
        } catch (Exception e) {
            // Any exception from collecting fields, the request or parsing the response lands here
            // and marks the attempt with retryState 3. The exception is kept in lastException for
            // later inspection.
            retryState = 3;
            lastException = e;
            int lastErrorCode = HttpJson.getLastErrorCode();
            // The request may have returned 200 before parsing failed. In that case errCode is
            // not overwritten with the HTTP code.
            if (200 != lastErrorCode) {
                errCode = lastErrorCode;
                KeyEvent.normalizeMetaState(0);
                ViewConfiguration.getTapTimeout();
                ViewConfiguration.getTouchSlop();
            }
            String sAACMIflag = this.spanValue;
            if (sAACMIflag != null) {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                Object[] decoded = new Object[1];
                decodeString((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 8,
                        (char) (-1 - TextUtils.indexOf("", '0')),
                        609 - (ViewConfiguration.getTouchSlop() >> 8), decoded);
                // A re-authorisation is scheduled only when spanValue equals one fixed value. The
                // task runs after 120 seconds on executorService with the current resolveValue, so
                // executorService must be set before run() can reach this point.
                if (sAACMIflag.equals(((String) decoded[0]).intern())) {
                    SmiReauthorisationTask task = new SmiReauthorisationTask(
                            SmiSdkInterface.getInstance().getCtx(), resolveValue);
                    // Only one re-authorisation is scheduled at a time
                    if (!httpFlag) {
                        sequenceCounter = (sequenceShadow + 55) % 128;
                        // httpFlag stays true until a later run finishes without throwing.
                        // Repeated failures in between schedule no further task.
                        httpFlag = true;
                        TextUtils.getOffsetBefore("", 0);
                        ViewConfiguration.getKeyRepeatDelay();
                        ExpandableListView.getPackedPositionForChild(0, 0);
                        SystemClock.elapsedRealtimeNanos();
                        TextUtils.indexOf("", "", 0, 0);
                        TextUtils.getOffsetAfter("", 0);
                        mReauthScheduledFuture = executorService.schedule(task, 120L, TimeUnit.SECONDS);
                    }
                }
            }
        } finally {
            // This runs on every exit, including the early return and the catch, so authInProgress
            // never stays true after a run.
            authInProgress = false;
        }
        // Both timestamps stay 0 when the run fails before the request, giving 0, and only
        // authEndTime stays 0 when the request itself throws, giving a negative value. Only a
        // completed request records a positive time. The early return for an empty URL leaves the
        // method inside the try and never reaches this line.
        long aacmiRespTime = authEndTime - authStartTime;
        if (aacmiRespTime > 0L) {
            SdkOMCollector.getInstance().addAacmiRespTime(aacmiRespTime);
        }
    }
    /**
     * Handles authorization for SmiSdk.
     */


    /**
     * savedCounter and opCounter are static and shared by every instance. Each update takes the
     * sum modulo 128, so both stay in 0..127. For example, 60 + 99 = 159 becomes 31.
     */
    private static int savedCounter;
    private static String PREF_KEY_AUTH;
    private static String PREF_KEY_EXPIRY;
    private static String PREF_KEY_NONCE;
    private static String PREF_KEY_SESSION;
    private static String PREF_KEY_LIST;
    private static String PREF_KEY_SECURE;
    private static String PREF_KEY_STATE;
    private static String PREF_KEY_ROAMING;
    private static String PREF_KEY_TOKEN;
    private static String PREF_KEY_SIGNATURE;
    private static String PREF_KEY_HOST;
    private static String PREF_KEY_CONFIG;
    private static String resolvedHost;
    private static boolean skipRoamingCheck;
    /**
     * Holds at most one roaming timer at a time. startRoamingTimer stops the old timer before it
     * stores a new one.
     */
    private static RoamingTimerTask roamingTimer;
    private static boolean reAuthSent;
    private static long nonceValue;
    private static String lastState;
    private static int opCounter;
    private Exception lastError;
    private String appId = "";
    private String packageName = "";
    private String sdUrl = "";
    private boolean attEnabled = false;
    private String tagName = "";
    private boolean tokenLoaded;

    public void setATT(boolean attEnabled) {
        int i = savedCounter + 99;
        opCounter = i % 128;
        this.attEnabled = attEnabled;
    }

    public void setCpLogoUri(String cpLogoUri) {
        int counter = savedCounter;
        this.cpLogoUri = cpLogoUri;
        int i = counter + 73;
        opCounter = i % 128;
    }

    public void setLordatraLogoUri(String lordatraLogoUri) {
        int i = savedCounter + 77;
        opCounter = i % 128;
        this.lordatraLogoUri = lordatraLogoUri;
    }

    public void setDefaultSdHost(boolean defaultSdHost) {
        int i = savedCounter + 61;
        int next = i % 128;
        opCounter = next;
        this.defaultSdHost = defaultSdHost;
        next += 15;
        savedCounter = next % 128;
    }

    public void setDestHost(String destHost) {
        int i = opCounter + 33;
        savedCounter = i % 128;
        this.destHost = destHost;
    }

    public void setOperatorLogoUri(String operatorLogoUri) {
        int counter = opCounter;
        this.operatorLogoUri = operatorLogoUri;
        savedCounter = (counter + 69) % 128;
    }

    public void setSdPort(int sdPort) {
        int counter = savedCounter;
        // The port is static, so this call changes it for every SmiAuthorization, not just this
        // one.
        SmiAuthorization.sdPort = sdPort;
        int i = counter + 59;
        opCounter = i % 128;
    }

    public void setSponsorLogoUri(String sponsorLogoUri) {
        int i = savedCounter = (opCounter + 83) % 128;
        this.sponsorLogoUri = sponsorLogoUri;
        opCounter = (i + 1) % 128;
    }

    public void validateToken() {
        savedCounter = (opCounter + 109) % 128;
        ViewConfiguration.getPressedStateDuration();
        ViewConfiguration.getFadingEdgeLength();
        Color.blue(0);
        // A re-auth message is sent only when the token has expired and getAppSdAuth has not been
        // called yet. reAuthSent is set before the message goes out.
        if (isTokenExpired() && !isGetAppSdAuthCalled()) {
            reAuthSent = true;
            SmiHandler.getSmiHandler().sendReAuthEventHandlerMessage();
            float f = TypedValue.complexToFloat(0);
            int p = (f > 0.0F ? 1 : f == 0.0F ? 0 : -1) + 2;
            char key = (char) (22723 - (ViewConfiguration.getPressedStateDuration() >> 16));
            int offset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 41;
            Object[] result = new Object[1];
            decodeString(p, key, offset, result);
            // The signature reason is recorded only on the re-auth path. A token that has not
            // expired leaves it unchanged.
            DiscoveryService.setSigReason(((String) result[0]).intern());
            ViewConfiguration.getScrollBarFadeDuration();
            View.resolveSizeAndState(0, 0, 0);
            ViewConfiguration.getPressedStateDuration();
        }
        int i = savedCounter + 113;
        opCounter = i % 128;
    }

    /**
     * Stops any running roaming timer and replaces it with a new one started after the given
     * delay. This keeps two timers from running at once.
     */
    private static void startRoamingTimer(Context ctx, int delay) {
        int counter = opCounter;
        savedCounter = (counter + 59) % 128;
        RoamingTimerTask timer = roamingTimer;
        if (timer != null) {
            counter += 103;
            savedCounter = counter % 128;
            timer.stopTimerTask();
            roamingTimer = null;
        }
        (roamingTimer = new RoamingTimerTask(ctx)).start(delay);
    }

    /**
     * Picks one of four format strings. The choice depends on whether val is the -1 sentinel and
     * whether third is non-empty. With val = -1 and third null, only key and extra are formatted.
     * With val = 5 and third = "x", key, 5, extra and "x" are formatted. A non-empty outer is then
     * joined onto the front of the result.
     */
    private static String buildFormattedMessage(String outer, String key, int val, String extra, String third) {
        int counter = opCounter;
        int i = counter + 103;
        savedCounter = i % 128;
        String msg;
        formatted: {
            withValue: {
                if (i % 2 != 0) {
                    // A val of -1 means no value, so the template without the number is used.
                    if (val != -1) {
                        break withValue;
                    }
                } else if (val != -1) {
                    break withValue;
                }
                counter += 91;
                savedCounter = counter % 128;
                withoutThird: {
                    if (counter % 2 != 0) {
                        if (third == null) {
                            break withoutThird;
                        }
                    } else if (third == null) {
                        break withoutThird;
                    }
                    // An empty third counts the same as null and selects the shorter template.
                    if (third.length() != 0) {
                        int p = 7 - TextUtils.getOffsetBefore("", 0);
                        char c = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                        int offset = 924 - TextUtils.indexOf("", '0', 0);
                        Object[] result = new Object[1];
                        decodeString(p, c, offset, result);
                        msg = String.format(((String) result[0]).intern(), key, extra, third);
                        break formatted;
                    }
                }
                int p = 4 - Drawable.resolveOpacity(0, 0);
                char c = (char) (29327 - ExpandableListView.getPackedPositionGroup(0L));
                int offset = 921 - View.combineMeasuredStates(0, 0);
                Object[] result = new Object[1];
                decodeString(p, c, offset, result);
                msg = String.format(((String) result[0]).intern(), key, extra);
                break formatted;
            }
            if (third != null) {
                counter += 123;
                savedCounter = counter % 128;
                if (third.length() != 0) {
                    int p = 10 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                    char c = (char) (TextUtils.lastIndexOf("", '0', 0) + 7013);
                    int offset = Color.green(0) + 939;
                    Object[] result = new Object[1];
                    decodeString(p, c, offset, result);
                    msg = String.format(((String) result[0]).intern(), key, Integer.valueOf(val), extra, third);
                    break formatted;
                }
            }
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int p = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 7;
            char c = (char) (View.getDefaultSize(0, 0) + 55907);
            long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int offset = (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1) + 931;
            Object[] result = new Object[1];
            decodeString(p, c, offset, result);
            msg = String.format(((String) result[0]).intern(), key, Integer.valueOf(val), extra);
        }
        // A null or empty outer returns the formatted message unchanged.
        if (outer != null) {
            opCounter = (savedCounter + 117) % 128;
            if (outer.length() > 0) {
                StringBuilder builder = new StringBuilder(outer);
                int p = 2 - android.os.Process.getGidForName("");
                char c = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 32245);
                int offset = TextUtils.indexOf("", "", 0, 0) + 949;
                Object[] result = new Object[1];
                decodeString(p, c, offset, result);
                msg = HashUtils.concat((String) result[0], msg, builder);
            }
        }
        return msg;
    }

    /**
     * Builds the authorization result. Outcomes are checked in this order: invalid token (state
     * 1), no data connection (state 3, code 100013), sponsored data off (state 3, code 100008),
     * then discovery error, roaming and token checks. Failures inside the authorization block are
     * logged, reported as a critical event and rethrown as EXCEPTION_IN_AUTH_CALL.
     */
    public static SmiAuthorization getSDAuth(Context ctx, String url, String host, String appId,
            boolean enableAtt) {
        try {
            initPreferences(ctx);
            // lastState is cleared on every call, so an earlier attempt cannot leak into this
            // result.
            lastState = "";
            SmiAuthorization sa = new SmiAuthorization();
            if (url != null) {
                opCounter = (savedCounter + 57) % 128;
                // An empty url leaves sdUrl at its default of "".
                if (!url.isEmpty()) {
                    sa.sdUrl = url;
                }
            }
            resolvedHost = host;
            sa.packageName = ctx.getApplicationContext().getPackageName();
            sa.appId = appId;

            // This check uses the context held by SmiSdkInterface, not the ctx argument.
            boolean invalidToken = (Boolean) dispatch(
                    new Object[]{SmiSdkInterface.getInstance().getCtx()}, 1681839994, -1681839985,
                    (int) System.currentTimeMillis());

            TextUtils.getTrimmedLength("");
            ViewConfiguration.getJumpTapTimeout();
            View.getDefaultSize(0, 0);

            // On this path any roaming task call is cleared and no discovery state is read.
            if (invalidToken) {
                opCounter = (savedCounter + 103) % 128;
                sa.state = 1;
                sa.authResult = sa.computeAuthResult();
                clearRoamingTaskCall();
                return sa;
            }

            // The connection is checked before joining discovery, so an offline device returns
            // without waiting on that thread.
            if (!isDataConnectionOn(ctx)) {
                sa.state = 3;
                sa.authResult = sa.computeAuthResult();
                sa.errCode = 100013;
                return sa;
            }
            Thread discovery = discoveryService;
            // Waits for discovery to finish. isSdDataOff and the error code below are only
            // meaningful after that.
            if (discovery != null && discovery.isAlive()) {
                discoveryService.join();
            }

            if (isSdDataOff) {
                sa.state = 3;
                sa.authResult = sa.computeAuthResult();
                sa.errCode = 100008;
                return sa;
            }

            int error = DiscoveryService.getErrorCode();
            TextUtils.lastIndexOf("", '0');
            Gravity.getAbsoluteGravity(0, 0);
            View.MeasureSpec.getMode(0);

            // A discovery error without an active token goes straight to the error result
            errorPath: {
                // A discovery error still continues to authorization when an active token exists.
                if (error > 0) {
                    savedCounter = (opCounter + 9) % 128;
                    if (!isActiveTokenExists()) {
                        break errorPath;
                    }
                }
                if ((Boolean) dispatch(new Object[0], 143542918, -143542912,
                        (int) System.currentTimeMillis())) {
                    // LordaTra URLs skip authorization entirely and end in state 5 below.
                    if (!isLordaTraUrl(url)) {
                        Throwable failure;
                        failed: {
                            authorize: {
                                try {
                                    if (enableAtt) {
                                        int p = 9 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                        char c = (char) (-1 - TextUtils.lastIndexOf("", '0', 0));
                                        int offset = Color.rgb(0, 0, 0) + 16777825;
                                        Object[] result = new Object[1];
                                        decodeString(p, c, offset, result);
                                        sa.tagName = ((String) result[0]).intern();
                                    }
                                    // An empty url leaves uri null.
                                    if (url != null && !url.toString().isEmpty()) {
                                        sa.uri = new URI(url);
                                    }
                                    // The roaming check applies only when a uram URL is available
                                    // and roaming is not allowed. In every other case
                                    // authorization goes ahead.
                                    if (!DiscoveryService.isUramUrlAvailable()
                                            || DiscoveryService.isAllowRoaming()) {
                                        break authorize;
                                    }
                                } catch (Exception ex) {
                                    failure = ex;
                                    break failed;
                                }
                                opCounter = (savedCounter + 33) % 128;
                                try {
                                    // While roaming, the call returns before any token or network
                                    // work unless skipRoamingCheck is set.
                                    if (!DiscoveryService.isRoaming() || skipRoamingCheck) {
                                        break authorize;
                                    }
                                } catch (Exception ex) {
                                    failure = ex;
                                    break failed;
                                }
                                int i = opCounter + 87;
                                savedCounter = i % 128;
                                int parity = i % 2;
                                try {
                                    // The counter's parity picks between state 2 and state 3 here.
                                    // Both branches log the roaming flags.
                                    if (parity != 0) {
                                        sa.state = 2;
                                        sa.authResult = sa.computeAuthResult();
                                        logRoamingState(DiscoveryService.isAllowRoaming(), DiscoveryService.isRoaming());
                                        ViewConfiguration.getDoubleTapTimeout();
                                        ViewConfiguration.getPressedStateDuration();
                                        ViewConfiguration.getEdgeSlop();
                                        return sa;
                                    }
                                    sa.state = 3;
                                    sa.authResult = sa.computeAuthResult();
                                    logRoamingState(DiscoveryService.isAllowRoaming(), DiscoveryService.isRoaming());
                                    ViewConfiguration.getDoubleTapTimeout();
                                    ViewConfiguration.getPressedStateDuration();
                                    ViewConfiguration.getEdgeSlop();
                                    return sa;
                                } catch (Exception ex) {
                                    failure = ex;
                                    break failed;
                                }
                            }
                            try {
                                // Shared preferences must exist before any preference key is read.
                                // Without them the call fails as
                                // EXCEPTION_NULL_APPLICATION_CONTEXT.
                                if (PreferenceUtil.getSdkSharedPreference() == null) {
                                    throw new Exception(SdReason.EXCEPTION_NULL_APPLICATION_CONTEXT.name());
                                }
                                int p = TextUtils.lastIndexOf("", '0', 0) + 14;
                                char c = (char) (64658 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                                float minVolume = AudioTrack.getMinVolume();
                                int offset = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 663;
                                Object[] result = new Object[1];
                                decodeString(p, c, offset, result);
                                // When this flag is false and an active token exists, the stored
                                // encrypted token is reused. Otherwise two stored keys are cleared
                                // and a fresh authorization runs.
                                if (!PreferenceUtil.getBoolean(((String) result[0]).intern(), false)
                                        && isActiveTokenExists()) {
                                    Crypto crypto = Crypto.getInstance();
                                    int p2 = MotionEvent.axisFromString("") + 18;
                                    char c2 = (char) (25582 - (android.os.Process.myPid() >> 22));
                                    int offset2 = 402 - MotionEvent.axisFromString("");
                                    Object[] result2 = new Object[1];
                                    decodeString(p2, c2, offset2, result2);
                                    String stored = PreferenceUtil.getString(((String) result2[0]).intern(), null);
                                    // If nothing is stored, execution falls through to a fresh
                                    // authorization run.
                                    if (stored != null) {
                                        Object[] args = new Object[2];
                                        JSONObject object = new JSONObject(crypto.Decrypt(stored));
                                        // A new nonce is generated for every reused token, and
                                        // tokenLoaded marks sa as coming from stored data.
                                        nonceValue = generateNonce();
                                        sa.tokenLoaded = true;
                                        args[0] = sa;
                                        args[1] = object;
                                        dispatch(args, 1469577384, -1469577376,
                                                System.identityHashCode(sa));
                                        // Without a non-empty url, authResult keeps its default of
                                        // "".
                                        if (url != null && !url.isEmpty()) {
                                            sa.authResult = sa.buildSecureResult();
                                        }
                                        return sa;
                                    }
                                } else {
                                    ArrayList<String> keys = new ArrayList<>();
                                    int p2 = 17 - Gravity.getAbsoluteGravity(0, 0);
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    char c2 = (char) (25583
                                            - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                                    int offset2 = TextUtils.getCapsMode("", 0, 0) + 403;
                                    Object[] result2 = new Object[1];
                                    decodeString(p2, c2, offset2, result2);
                                    keys.add(((String) result2[0]).intern());
                                    int p3 = 21 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                                    float scrollFriction2 = ViewConfiguration.getScrollFriction();
                                    char c3 = (char) ((scrollFriction2 > 0.0F ? 1 : scrollFriction2 == 0.0F ? 0 : -1)
                                            + 16284);
                                    long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    int offset3 = 488
                                            - (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1);
                                    Object[] result3 = new Object[1];
                                    decodeString(p3, c3, offset3, result3);
                                    keys.add(((String) result3[0]).intern());
                                    PreferenceUtil.clearAll(keys);
                                }
                                View.getDefaultSize(0, 0);
                                KeyEvent.keyCodeFromString("");
                                TextUtils.getOffsetAfter("", 0);
                                // On the main thread, run() executes on a separate thread and the
                                // caller blocks until it finishes. On any other thread it runs
                                // inline. Either way, the result is complete before the checks
                                // below read it.
                                if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                                    Color.alpha(0);
                                    ViewConfiguration.getWindowTouchSlop();
                                    KeyEvent.getDeadChar(0, 0);
                                    Thread thread = new Thread(sa);
                                    thread.start();
                                    try {
                                        thread.join();
                                    } catch (Exception ex) {
                                        // An interrupted join surfaces as
                                        // EXCEPTION_IN_THREAD_JOIN, which is then handled as an
                                        // authorization failure.
                                        throw new Exception(SdReason.EXCEPTION_IN_THREAD_JOIN.name());
                                    }
                                } else {
                                    sa.run();
                                }
                            } catch (Exception ex) {
                                failure = ex;
                                break failed;
                            }
                            // run() keeps its error in lastError instead of throwing. The error is
                            // reported and logged, but cleanup and state normalisation still
                            // happen.
                            if (sa.lastError != null) {
                                Event.registerEvent(Event.getSdkEvent(Event.SdkEvent.Aacmi),
                                        Event.getSdkEventSeverity(Event.EventSeverity.CRITICAL),
                                        sa.lastError.getMessage() != null
                                                ? sa.lastError.getMessage()
                                                : sa.lastError.getClass().getSimpleName(),
                                        -1);
                                String tag = TAG;
                                int p = 40 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                                char c = (char) (11565 - MotionEvent.axisFromString(""));
                                int offset = 768 - TextUtils.indexOf("", "", 0, 0);
                                Object[] result = new Object[1];
                                decodeString(p, c, offset, result);
                                Log.e(tag, ((String) result[0]).intern(), sa.lastError);
                            }
                            // The session is cleaned up whether or not run() recorded an error.
                            cleanupSession();
                            int state = sa.state;
                            // Only states 2 and 6 keep a secure result. Any other state after
                            // run() is forced to 3.
                            if (state != 2 && state != 6) {
                                sa.state = 3;
                                sa.authResult = sa.computeAuthResult();
                            } else {
                                sa.authResult = sa.buildSecureResult();
                            }
                            int i = opCounter + 97;
                            savedCounter = i % 128;
                            return sa;
                        }
                        Event.registerEvent(Event.getSdkEvent(Event.SdkEvent.Aacmi),
                                Event.getSdkEventSeverity(Event.EventSeverity.CRITICAL),
                                failure.getMessage() != null ? failure.getMessage() : failure.getClass().getSimpleName(), -1);
                        String tag = TAG;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        int p = 41 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                        char c = (char) (TextUtils.indexOf("", "") + 11566);
                        int offset = TextUtils.getTrimmedLength("") + 768;
                        Object[] result = new Object[1];
                        decodeString(p, c, offset, result);
                        Log.e(tag, ((String) result[0]).intern(), failure);
                        throw new Exception(SdReason.EXCEPTION_IN_AUTH_CALL.name());
                    }
                    savedCounter = (opCounter + 41) % 128;
                    // The url itself is returned as the result.
                    sa.authResult = url;
                    sa.state = 5;
                    return sa;
                }
            }
            ViewConfiguration.getDoubleTapTimeout();
            Color.alpha(0);
            ViewConfiguration.getKeyRepeatDelay();
            // This is reached when there is a discovery error and no active token, or when the
            // hook at the errorPath check returns false. errCode carries the discovery error,
            // which may be 0.
            sa.state = 3;
            sa.authResult = sa.computeAuthResult();
            sa.errCode = error;
            return sa;
        } catch (Throwable undeclared$) {
            // Checked exceptions from the body leave through rethrow$, so the method signature
            // declares none.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The url argument is never read. Whenever the method returns, the result is false.
     */
    public static boolean isATT(String url) {
        int i = (opCounter = (savedCounter + 85) % 128) + 91;
        savedCounter = i % 128;
        return false;
    }

    public static void triggerHook(long token, int id) {
        int i = savedCounter + 117;
        opCounter = i % 128;
        int parity = i % 2;
        // The internal hook always runs before the parity check.
        triggerHookInternal(token, id);
    }
    /**
     * Static helpers that build the hashed signature key, authenticate against the gateway over a
     * socket channel, and build the AACMI URL from the discovered deployment item.
     */


  private static String cachedText;
  private static String storedText;
  private static String presetText;
  private static String initText;
  private static String fixedText;

  public static boolean isVpnApiCall;

  /**
   * Builds the hashed key for the given signature key index.
   *
   * @param idx fixed index of the signature key, or a negative value to use {@link SmiConnector#getKeyToUse()}
   * @return Key
   */
  private static String buildKey(int idx) {
    // Both state counters stay within 0..127 because every update is taken modulo 128; for
    // example, a stateCounter of 20 gives (20 + 111) % 128 = 3.
    stateIndex = (stateCounter + 111) % 128;
    SmiSdkInterface smiSdkInterface = SmiSdkInterface.getInstance();
    Context ctx = smiSdkInterface.getCtx();
    // A negative idx keeps the connector's current key index, and any idx of 0 or above replaces
    // it, so 0 is a valid fixed index.
    int index = SmiConnector.getKeyToUse();
    if (idx >= 0) {
      index = idx;
      stateCounter = (stateIndex + 81) % 128;
    }

    String sdKey = "";
    StringBuilder sdkKeyBuilder = new StringBuilder();
    Object[] firstPart = new Object[1];
    decodeString((ViewConfiguration.getScrollDefaultDelay() >> 16) + 5,
        (char) (10147 - ExpandableListView.getPackedPositionType(0L)),
        89 - View.resolveSizeAndState(0, 0, 0), firstPart);
    // The hash input order is: decoded prefix, SDK key, package name, store flag, secure setting,
    // manufacturer, model, signature key, then the literal 1. Reordering or adding any part
    // changes the resulting SHA-1.
    sdkKeyBuilder
        .append(((String) firstPart[0]).intern())
        .append(SmiSdkInterface.getInstance().getSdkKey())
        .append(ctx.getPackageName())
        .append(String.valueOf(HttpJson.isStoreVersion(false)));

    ContentResolver cr = ctx.getContentResolver();
    Object[] settingName = new Object[1];
    decodeString(TextUtils.indexOf("", '0', 0, 0) + 11,
        (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
        Long.compare(ExpandableListView.getPackedPositionForGroup(0), 0L) + 94, settingName);

    String fixedCustomerString = sdkKeyBuilder
        .append(Settings.Secure.getString(cr, ((String) settingName[0]).intern()))
        .append(Build.MANUFACTURER)
        .append(Build.MODEL)
        .append(AuthSignatureKey.getKey(index))
        .append(1)
        .toString();

    // If hashing throws, the error is logged and sdKey keeps its initial value, so the index is
    // still inserted and a string is still returned.
    try {
      sdKey = ServiceToken.getSHA1(fixedCustomerString);
    } catch (Exception e) {
      StringBuilder errorBuilder = new StringBuilder();
      Object[] errorMessage = new Object[1];
      decodeString(11 - MotionEvent.axisFromString(""),
          (char) (TextUtils.lastIndexOf("", '0') + 1),
          104 - (ViewConfiguration.getPressedStateDuration() >> 16), errorMessage);
      HashUtils.logException((String) errorMessage[0], errorBuilder, e, TAG);
    }

    // The key index is placed in the middle of the hash
    StringBuilder result = new StringBuilder()
        .append(sdKey.substring(0, sdKey.length() / 2))
        .append(index)
        .append(sdKey.substring(sdKey.length() / 2));

    ExpandableListView.getPackedPositionChild(0L);
    ViewConfiguration.getPressedStateDuration();
    ViewConfiguration.getFadingEdgeLength();
    Color.blue(0);
    View.getDefaultSize(0, 0);
    KeyEvent.getDeadChar(0, 0);

    // For a 40-character hash and index 3, the result is 20 characters, then "3", then the
    // remaining 20. A two-digit index makes it two characters longer.
    return String.valueOf(result);
  }

  /**
   * Initiates the authentication to the GW.
   *
   * @return {@link GwStatus}
   */
  public static GwStatus isGWConnectionActive(SmiAuthorization smiAuth) {
    try {
      // The start time is taken before the token and host are built, so the recorded setup time
      // covers that work as well as the connect.
      long startTime = System.currentTimeMillis();
      GwStatus gwStatus = new GwStatus();

      Object[] startMessage = new Object[1];
      decodeString(21 - Long.compare(ExpandableListView.getPackedPositionForChild(0, 0), 0L),
          (char) (Long.compare(ExpandableListView.getPackedPositionForChild(0, 0), 0L) + 1),
          ExpandableListView.getPackedPositionChild(0L) + 5298, startMessage);
      Log.i(TAG, ((String) startMessage[0]).intern());

      StringBuilder hostBuilder = new StringBuilder().append(getZmiAuthToken());
      float zeroLength = PointF.length(0.0F, 0.0F);
      Object[] separator = new Object[1];
      decodeString(1 - (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1),
          (char) Color.blue(0),
          -16776237 - Color.rgb(0, 0, 0), separator);
      // The target host is the auth token, a decoded separator and the SD host, joined in that
      // order.
      String sdHost = hostBuilder.append(((String) separator[0]).intern()).append(getSdHost()).toString();
      int sdPort = getSdPort();

      // The attempt count covers failed connects only: non-VPN calls get up to two connect
      // attempts, VPN API calls get one.
      int attempt = 0;
      while (true) {
        SocketChannel socketChannel = null;
        try {
          socketChannel = SmiConnector.createSocketChannel(sdHost, sdPort, smiAuth.isATT());
        } catch (Exception e) {
          // A connect timeout is rethrown at once and is never retried. Other connect failures are
          // recorded as a critical GW event and fall through to the retry check.
          if (e instanceof SocketTimeoutException) {
            Object[] timeoutMessage = new Object[1];
            decodeString(View.MeasureSpec.getSize(0) + 25,
                (char) (1 - Long.compare(SystemClock.uptimeMillis(), 0L)),
                5180 - TextUtils.getOffsetBefore("", 0), timeoutMessage);
            Log.e(TAG, ((String) timeoutMessage[0]).intern());
            e.printStackTrace();
            throw e;
          }
          e.getMessage();
          // The class name stands in when the exception carries no message.
          Event.registerEvent(Event.getSdkEvent(Event.SdkEvent.GW),
              Event.getSdkEventSeverity(Event.EventSeverity.CRITICAL),
              (e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName()), -1);

          SystemClock.elapsedRealtime();
          ImageFormat.getBitsPerPixel(0);
          View.resolveSize(0, 0);

          TextUtils.indexOf("", '0', 0, 0);
          ViewConfiguration.getEdgeSlop();
          Drawable.resolveOpacity(0, 0);

          Color.argb(0, 0, 0, 0);
          ViewConfiguration.getGlobalActionKeyTimeout();
          AudioTrack.getMinVolume();
        }

        if (socketChannel != null) {
          stateCounter = (stateIndex + 101) % 128;
          Object[] blockingMessage = new Object[1];
          decodeString((android.os.Process.myPid() >> 22) + 21,
              (char) (20908 - TextUtils.indexOf("", '0', 0, 0)),
              5319 - ExpandableListView.getPackedPositionType(0L), blockingMessage);
          Log.i(TAG, ((String) blockingMessage[0]).intern());
          SdkOMCollector.getInstance().addGatewayConnectionSetupOM(System.currentTimeMillis() - startTime);
          try {
            // Only VPN API calls get the 1800 ms socket timeout; other calls keep the socket's
            // default.
            socketChannel.configureBlocking(true);
            if (isVpnApiCall) {
              stateCounter = (stateIndex + 87) % 128;
              socketChannel.socket().setSoTimeout(1800);
            }

            SmiConnector.AuthPktResponse response = SmiConnector.sendAuthPacket(socketChannel, smiAuth, true);

            ExpandableListView.getPackedPositionType(0L);
            ViewConfiguration.getDoubleTapTimeout();
            android.os.Process.myTid();

            // CLEAR_CAHCE maps to the CLEAR_CACHE state with no reason set; every other
            // non-success response is kept in mReason.
            if (SmiConnector.AuthPktResponse.SUCCESS != response) {
              if (SmiConnector.AuthPktResponse.CLEAR_CAHCE == response) {
                gwStatus.mGwState = GwStatus.GwState.CLEAR_CACHE;
              } else {
                gwStatus.mGwState = GwStatus.GwState.FAILURE;
                gwStatus.mReason = response;
              }
            } else {
              stateIndex = (stateCounter + 21) % 128;
              gwStatus.mGwState = GwStatus.GwState.SUCCESS;

              TextUtils.indexOf("", '0');
              TextUtils.getOffsetBefore("", 0);
              ViewConfiguration.getScrollBarSize();
            }
          } catch (SocketException se) {
            Object[] socketMessage = new Object[1];
            decodeString(TextUtils.getOffsetAfter("", 0) + 16,
                (char) Drawable.resolveOpacity(0, 0),
                5386 - View.combineMeasuredStates(0, 0), socketMessage);
            Log.e(TAG, ((String) socketMessage[0]).intern());
            se.printStackTrace();
            throw se;
          } catch (Exception e) {
            Object[] authMessage = new Object[1];
            decodeString(View.resolveSizeAndState(0, 0, 0) + 17,
                (char) (MotionEvent.axisFromString("") + 35550),
                5401 - ExpandableListView.getPackedPositionChild(0L), authMessage);
            Log.e(TAG, ((String) authMessage[0]).intern(), e);
            gwStatus = new GwStatus();
          } finally {
            try {
              socketChannel.close();
            } catch (IOException ioe) {
              ;
            }
          }
          // Once a channel was opened, the result is returned even when authentication failed;
          // only failed connects are retried.
          return gwStatus;
        }

        // Retry the connection once, unless this is a VPN API call
        if (++attempt > 1) {
          break;
        }
        int retryState = stateIndex + 63;
        stateCounter = retryState % 128;
        if (retryState % 2 == 0) {
          boolean vpnApiCall = isVpnApiCall;
          if (!vpnApiCall) {
            continue;
          }
        } else if (!isVpnApiCall) {
          continue;
        }
        break;
      }

      long threadTime = SystemClock.currentThreadTimeMillis();
      float maxVolume = AudioTrack.getMaxVolume();
      Object[] failedMessage = new Object[1];
      decodeString(21 - Long.compare(threadTime, -1L),
          (char) (65419 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
          Color.red(0) + 5419, failedMessage);
      Log.i(TAG, ((String) failedMessage[0]).intern());
      // Reached when every connect attempt failed without a timeout.
      return new GwStatus();
    } catch (Throwable t) {
      // Checked exceptions, such as the socket and timeout errors above, pass through sneakyThrow,
      // so the method declares no throws clause.
      throw rethrow$(t);
    }
  }

  /**
   * Returns "" when there is no deployment item or its AACMI URL is null or empty. Otherwise it
   * returns the URL with one decoded suffix, or with three decoded parts when needs2Prefixes is
   * set.
   */
  private static String buildAacmiUrl(boolean needs2Prefixes) {
    DeploymentItem deploymentItem = DiscoveryService.mDeploymentItem;
    if (deploymentItem != null && deploymentItem.getAacmiUrl() != null) {
      int state = stateIndex + 125;
      stateCounter = state % 128;
      if (!DiscoveryService.mDeploymentItem.getAacmiUrl().isEmpty()) {
        String aacmiUrl = DiscoveryService.mDeploymentItem.getAacmiUrl();
        if (needs2Prefixes) {
          StringBuilder result = new StringBuilder(aacmiUrl);
          int count = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 20;
          float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
          Object[] firstPart = new Object[1];
          decodeString(count,
              (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
              1017 - TextUtils.indexOf("", "", 0, 0), firstPart);
          result.append(((String) firstPart[0]).intern());

          float friction = ViewConfiguration.getScrollFriction();
          Object[] secondPart = new Object[1];
          decodeString(friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1,
              (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
              (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1037, secondPart);
          result.append(((String) secondPart[0]).intern());

          Object[] thirdPart = new Object[1];
          decodeString(15 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
              (char) (MotionEvent.axisFromString("") + 36126),
              (android.os.Process.myTid() >> 22) + 961, thirdPart);
          String url = result.append(((String) thirdPart[0]).intern()).toString();
          stateIndex = (stateCounter + 37) % 128;
          return url;
        }
        StringBuilder result = new StringBuilder(aacmiUrl);
        int count = 19 - ExpandableListView.getPackedPositionChild(0L);
        char key = (char) TextUtils.getTrimmedLength("");
        float complex = TypedValue.complexToFloat(0);
        Object[] path = new Object[1];
        decodeString(count, key, 1017 - (complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1), path);
        return result.append(((String) path[0]).intern()).toString();
      }
    }
    return "";
  }
	private boolean authenticated = false;
	private Exception failure;
	private boolean useHeader = false;
	private static long requestTime;
	private static int signatureType;
	private static String urlPrefix;
	private static String urlSuffix;
	private static String urlSeparator;
	private static String urlScheme;
	private static String headerPrefix;
	// Counters that drive the branch checks throughout the class.
	private static int stepCounter;
	public static final int SD_AVAILABLE = 2;

	/**
	 * The expiry branch multiplies in int before widening. Past about 35791 minutes the product
	 * overflows and the time lands in the past. For example, 5 minutes adds 300000 ms.
	 */
	private static void updateRequestTime(int minutes) {
		int step = stepCounter + 13;
		stateCounter = step % 128;
		// A shift count on an int uses only its low five bits, so 7822 shifts by 14.
		if (step % 2 == 0) {
			requestTime = System.currentTimeMillis() / (minutes + 69 << 7822);
			android.os.Process.myTid();
			ViewConfiguration.getScrollFriction();
			ViewConfiguration.getScrollFriction();
			ExpandableListView.getPackedPositionType(1L);
			View.getDefaultSize(1, 0);
		} else {
			// Expiry time, the given number of minutes from now.
			requestTime = System.currentTimeMillis() + minutes * 60000;
			android.os.Process.myTid();
			ViewConfiguration.getScrollFriction();
			ViewConfiguration.getScrollFriction();
			ExpandableListView.getPackedPositionType(0L);
			View.getDefaultSize(0, 0);
		}
		AudioTrack.getMaxVolume();
		// Always ends with stateCounter one step after stepCounter, whichever branch ran.
		stateCounter = (stepCounter + 1) % 128;
	}

	/**
	 * Rebuilds the video object so that each listener URL it holds is replaced by the URL from
	 * getSDAuth. It returns a result that is never null.
	 */
	public static SmiResult getVideoSDAuth(Context context, Object videoObject, String apiKey) {
		SmiResult result = null;
		// With a local proxy present, availability is reported at once and the original video
		// object is returned without resolving any URL. This happens when the step is odd or the
		// SDK level is above 43.
		if (localProxy != null) {
			int step = stepCounter + 91;
			stateCounter = step % 128;
			if (step % 2 != 0 || Build.VERSION.SDK_INT > 43) {
				result = new SmiResult();
				result.setSdState(SdState.SD_AVAILABLE);
				result.setSdReason(SdReason.SD_REASON_NONE);
				result.setVideoObject(videoObject);
				return result;
			}
		}
		try {
			int valueClassLength = 88 - AndroidCharacter.getMirror('0');
			long nanos = SystemClock.elapsedRealtimeNanos();
			char valueClassKey = (char) ((nanos < 0L ? -1 : nanos == 0L ? 0 : 1) + 14971);
			int valueClassOffset = KeyEvent.keyCodeFromString("") + 4253;
			Object[] valueClassName = new Object[1];
			// decodeString writes its output into slot 0 of the one-element array, which is read
			// back and cast to String.
			decodeString(valueClassLength, valueClassKey, valueClassOffset, valueClassName);
			Class<?> listenerValueClass = SmiAuthorization.getRemoteClass(((String) valueClassName[0]).intern());

			int wrapperClassLength = (byte) KeyEvent.getModifierMetaStateMask() + 45;
			char wrapperClassKey = (char) TextUtils.getOffsetAfter("", 0);
			int wrapperClassOffset = Color.red(0) + 4293;
			Object[] wrapperClassName = new Object[1];
			decodeString(wrapperClassLength, wrapperClassKey, wrapperClassOffset, wrapperClassName);
			Class<?> wrapperClass = SmiAuthorization.getRemoteClass(((String) wrapperClassName[0]).intern());

			int urlClassLength = (ViewConfiguration.getTouchSlop() >> 8) + 34;
			char urlClassKey = (char) (8673 - Color.argb(0, 0, 0, 0));
			int urlClassOffset = 4336 - ImageFormat.getBitsPerPixel(0);
			Object[] urlClassName = new Object[1];
			decodeString(urlClassLength, urlClassKey, urlClassOffset, urlClassName);
			Class<?> urlObjectClass = SmiAuthorization.getRemoteClass(((String) urlClassName[0]).intern());

			int videoClassLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 33;
			char videoClassKey = (char) Gravity.getAbsoluteGravity(0, 0);
			int videoClassOffset = (KeyEvent.getMaxKeyCode() >> 16) + 4371;
			Object[] videoClassName = new Object[1];
			decodeString(videoClassLength, videoClassKey, videoClassOffset, videoClassName);
			Class<?> videoClass = SmiAuthorization.getRemoteClass(((String) videoClassName[0]).intern());

			int extraClassLength = 53 - View.MeasureSpec.getMode(0);
			char extraClassKey = (char) (KeyEvent.keyCodeFromString("") + 10700);
			int extraClassOffset = View.MeasureSpec.getMode(0) + 4404;
			Object[] extraClassName = new Object[1];
			decodeString(extraClassLength, extraClassKey, extraClassOffset, extraClassName);
			SmiAuthorization.getRemoteClass(((String) extraClassName[0]).intern());

			Set<Object> iListenerSet = new HashSet<>();
			double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
			int listenersMethodLength = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 20;
			char listenersMethodKey = (char) (49262 - Color.argb(0, 0, 0, 0));
			int listenersMethodOffset = (ViewConfiguration.getFadingEdgeLength() >> 16) + 4457;
			Object[] listenersMethod = new Object[1];
			decodeString(listenersMethodLength, listenersMethodKey, listenersMethodOffset, listenersMethod);
			Iterator iterator = ((Map) SmiAuthorization.invokeRemoteMethod(videoObject, ((String) listenersMethod[0]).intern(),
					new Class[0], new Object[0])).entrySet().iterator();
			Object listenerValue = null;

			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry) iterator.next();
				int gid = android.os.Process.getGidForName("");
				long uptime = SystemClock.uptimeMillis();
				char keyLabelKey = (char) (1 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1));
				int keyLabelOffset = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 4477;
				Object[] keyLabel = new Object[1];
				decodeString(10 - gid, keyLabelKey, keyLabelOffset, keyLabel);
				((String) keyLabel[0]).intern();
				Objects.toString(entry.getKey());
				float minVolume = AudioTrack.getMinVolume();
				int valueLabelLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 3;
				char valueLabelKey = (char) ((android.os.Process.myTid() >> 22) + 64120);
				Object[] valueLabel = new Object[1];
				decodeString(valueLabelLength, valueLabelKey, 4488 - Color.red(0), valueLabel);
				((String) valueLabel[0]).intern();
				Objects.toString(entry.getValue());
				Object value = entry.getValue();
				long elapsed = SystemClock.elapsedRealtime();
				int setMethodLength = (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) + 9;
				char setMethodKey = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
				Object[] setMethod = new Object[1];
				decodeString(setMethodLength, setMethodKey, 4491 - TextUtils.indexOf("", "", 0), setMethod);
				Set urlListeners = (Set) SmiAuthorization.invokeRemoteMethod(value, ((String) setMethod[0]).intern(),
						new Class[0], new Object[0]);
				ViewConfiguration.getScrollBarFadeDuration();
				ViewConfiguration.getWindowTouchSlop();
				ExpandableListView.getPackedPositionType(0L);
				for (Object obj : urlListeners) {
					float complex = TypedValue.complexToFloat(0);
					int valueMethodLength = (complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1) + 15;
					int valueMethodKey = Gravity.getAbsoluteGravity(0, 0);
					int valueMethodOffset = 4514 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
					Object[] valueMethod = new Object[1];
					decodeString(valueMethodLength, (char) valueMethodKey, valueMethodOffset, valueMethod);
					listenerValue = SmiAuthorization.invokeRemoteMethod(obj, ((String) valueMethod[0]).intern(),
							new Class[0], new Object[0]);
					int urlMethodLength = 6 - (ViewConfiguration.getEdgeSlop() >> 16);
					char urlMethodKey = (char) (18547 - (ViewConfiguration.getEdgeSlop() >> 16));
					Object[] urlMethod = new Object[1];
					decodeString(urlMethodLength, urlMethodKey, 4529 - Gravity.getAbsoluteGravity(0, 0), urlMethod);
					String url = (String) SmiAuthorization.invokeRemoteMethod(obj, ((String) urlMethod[0]).intern(),
							new Class[0], new Object[0]);
					AudioTrack.getMaxVolume();
					android.os.Process.getGidForName("");
					View.resolveSize(0, 0);
					String proxiedUrl;
					try {
						SmiAuthorization authCheck = SmiAuthorization.getSDAuth(context, url, apiKey, false);
						result = new SmiResult(authCheck);
						proxiedUrl = result.getUrl();
						// Anything short of SD_AVAILABLE for this URL is treated as a failure. The
						// proxied URL is used only when access is available.
						if (result.getSdState() != SdState.SD_AVAILABLE) {
							float minVolume1 = AudioTrack.getMinVolume();
							int messageLength = 28 - (minVolume1 > 0.0F ? 1 : minVolume1 == 0.0F ? 0 : -1);
							long cpuTime = android.os.Process.getElapsedCpuTime();
							char messageKey = (char) ((cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 48959);
							int messageOffset = 4547 - ImageFormat.getBitsPerPixel(0);
							Object[] message = new Object[1];
							decodeString(messageLength, messageKey, messageOffset, message);
							throw new Exception(((String) message[0]).intern());
						}
					} catch (Exception error) {
						new SmiResult(SdReason.SD_NOT_AVAILABLE_REASON_UNKNOWN);
						if (error.getMessage() != null) {
							new SmiResult(SdReason.getSdReason(error.getMessage()));
						}
						int messageLength = MotionEvent.axisFromString("") + 29;
						long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
						char messageKey = (char) ((keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1) + 48959);
						int messageOffset = 4548 - View.combineMeasuredStates(0, 0);
						Object[] message = new Object[1];
						decodeString(messageLength, messageKey, messageOffset, message);
						throw new Exception(((String) message[0]).intern());
					}
					android.os.Process.myPid();
					Drawable.resolveOpacity(0, 0);
					ExpandableListView.getPackedPositionGroup(0L);
					Object newClassInstance = SmiAuthorization.getRemoteInstance(urlObjectClass,
							new Class[] {String.class}, new Object[] {proxiedUrl});
					iListenerSet.add(newClassInstance);
				}
				// Each processed entry is removed from the map the video object returned, so that
				// map is empty once the loop ends. Everything still needed is held in iListenerSet
				// and listenerValue.
				iterator.remove();
			}

			Object[] videoArgs = new Object[2];
			Set<Object> wrapperSet = new HashSet<>();
			// listenerValue is the value from the last listener visited across all entries, or
			// null when none was visited. A single wrapper carries it together with every proxied
			// listener.
			wrapperSet.add(SmiAuthorization.getRemoteInstance(wrapperClass,
					new Class[] {Set.class, listenerValueClass}, new Object[] {iListenerSet, listenerValue}));
			int initialMethodLength = 13 - View.combineMeasuredStates(0, 0);
			int rgb = Color.rgb(0, 0, 0);
			int initialMethodOffset = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 4589;
			Object[] initialMethod = new Object[1];
			decodeString(initialMethodLength, (char) (rgb + 16796858), initialMethodOffset, initialMethod);
			videoArgs[0] = SmiAuthorization.invokeRemoteMethod(videoObject, ((String) initialMethod[0]).intern(),
					new Class[0], new Object[0]);
			videoArgs[1] = wrapperSet;
			// If the map held no listeners, result is still null here and this call throws. The
			// outer catch then reports EXCEPTION_IN_VIDEO_OBJECT_CREATION, so an empty map never
			// yields an available result.
			result.setVideoObject(SmiAuthorization.getRemoteInstance(videoClass,
					new Class[] {Map.class, Set.class}, videoArgs));

		} catch (Exception e) {
			TextUtils.indexOf("", '0', 0, 0);
			TextUtils.indexOf("", "");
			View.getDefaultSize(0, 0);
			result = new SmiResult(SdReason.EXCEPTION_IN_VIDEO_OBJECT_CREATION);
		}
		// On any outcome other than SD_AVAILABLE the caller gets back the video object it passed
		// in, unchanged apart from entries already removed from its map.
		if (result.getSdState() != SdState.SD_AVAILABLE) {
			stateCounter = (stepCounter + 117) % 128;
			result.setVideoObject(videoObject);
		}
		return result;
	}

	public static Exception getFailure(SmiAuthorization authorization) {
		int state = SmiAuthorization.stateCounter;
		int step = state + 65;
		stepCounter = step % 128;
		int parity = step % 2;
		Exception failure = authorization.failure;
		state += 33;
		stepCounter = state % 128;
		return failure;
	}

	/**
	 * Needs uri with a non-null host. The host has one substring replaced and every dot turned
	 * into a dash, so "a.b.c" becomes "a-b-c". A decoded prefix goes in front of it and the suffix
	 * from getAuthSuffix goes after.
	 */
	private String buildUrl(boolean authorized) {
		String suffix = getAuthSuffix(authorized);
		String host = uri.getHost();
		long threadTime = SystemClock.currentThreadTimeMillis();
		int targetLength = threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1;
		char targetKey = (char) (View.getDefaultSize(0, 0) + 34966);
		int targetOffset = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 976;
		Object[] target = new Object[1];
		decodeString(targetLength, targetKey, targetOffset, target);
		String hostPart = ((String) target[0]).intern();
		int replacementLength = TextUtils.indexOf("", "", 0, 0) + 2;
		long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
		char replacementKey = (char) (1 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1));
		int replacementOffset = ExpandableListView.getPackedPositionGroup(0L) + 977;
		Object[] replacement = new Object[1];
		decodeString(replacementLength, replacementKey, replacementOffset, replacement);
		String hostLabel = host.replace(hostPart, ((String) replacement[0]).intern()).replace('.', '-');
		StringBuilder builder = new StringBuilder();
		int prefixLength = -TextUtils.indexOf("", '0');
		char prefixKey = (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 34966);
		int prefixOffset = 976 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
		Object[] prefix = new Object[1];
		decodeString(prefixLength, prefixKey, prefixOffset, prefix);
		String path = builder.append(((String) prefix[0]).intern()).append(hostLabel).append(suffix).toString();
		StringBuilder url = new StringBuilder(path);
		// Only one leading part is added. It is the gateway signature for signatureType and uri by
		// default, or headerPrefix when useHeader is set.
		if (!useHeader) {
			url.insert(0, new GwAuthSignature().getSignature(signatureType, uri));
		} else {
			url.insert(0, headerPrefix);
			stateCounter = (stepCounter + 13) % 128;
		}
		String result = url.toString();
		int step = stateCounter + 103;
		stepCounter = step % 128;
		return result;
	}

	/**
	 * Returns a non-empty suffix only when the instance is authenticated and the caller asks for
	 * the authorized form. Every other combination gives "".
	 */
	private String getAuthSuffix(boolean authorized) {
		int state = SmiAuthorization.stateCounter;
		stepCounter = (state + 3) % 128;
		if (authenticated) {
			state += 13;
			stepCounter = state % 128;
			if (authorized) {
				int suffixLength = ExpandableListView.getPackedPositionType(0L) + 3;
				char suffixKey = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
				int suffixOffset = 958 - (ViewConfiguration.getWindowTouchSlop() >> 8);
				Object[] suffix = new Object[1];
				decodeString(suffixLength, suffixKey, suffixOffset, suffix);
				return ((String) suffix[0]).intern();
			}
		}
		return "";
	}
	
	/**
	 * Returns "" when the response lacks the key, when the request fails, or when the response is
	 * null. Errors are logged and never propagated.
	 */
	private static String fetchValue(String endPoint, Context context) {
		String value = "";
		
		try {
			ExpandableListView.getPackedPositionType(0L);
			ExpandableListView.getPackedPositionForChild(0,0);
			ViewConfiguration.getGlobalActionKeyTimeout();
			JSONObject json = HttpJson.requestJson(context, endPoint, "", false, false, SignallingServices.NONE);
			Color.alpha(0);
			ViewConfiguration.getScrollFriction();
			ImageFormat.getBitsPerPixel(0);
			long cpuTime = android.os.Process.getElapsedCpuTime();
			int keyLength = 9 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1);
			char keyKey = (char) (ViewConfiguration.getEdgeSlop() >> 16);
			int keyOffset = View.resolveSize(0, 0) + 1162;
			Object[] key = new Object[1];
			decodeString(keyLength, keyKey, keyOffset, key);
			if (json.has(((String) key[0]).intern())) {
				int step = stateCounter + 81;
				stepCounter = step % 128;
				String name;
				// The branch picks how the field name is decoded. In both branches the value is
				// read only after has() confirmed the response holds the key.
				if (step % 2 != 0) {
					int nameLength = 111 << ViewConfiguration.getMaximumFlingVelocity() % 113;
					long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
					char nameKey = (char) (groupPosition < 1L ? -1 : groupPosition == 1L ? 0 : 1);
					float complex = TypedValue.complexToFloat(1);
					int nameOffset = 6987 << (complex > 2.0F ? 1 : complex == 2.0F ? 0 : -1);
					Object[] decoded = new Object[1];
					decodeString(nameLength, nameKey, nameOffset, decoded);
					name = ((String) decoded[0]).intern();
				} else {
					int nameLength = 8 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
					long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
					char nameKey = (char) (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1);
					float complex = TypedValue.complexToFloat(0);
					int nameOffset = (complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1) + 1162;
					Object[] decoded = new Object[1];
					decodeString(nameLength, nameKey, nameOffset, decoded);
					name = ((String) decoded[0]).intern();
				}
				value = json.getString(name);
			}
		} catch (Exception e) {
			int messageLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 33;
			char messageKey = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
			int messageOffset = 1170 - Drawable.resolveOpacity(0, 0);
			Object[] message = new Object[1];
			decodeString(messageLength, messageKey, messageOffset, message);
			Log.e(TAG, ((String) message[0]).intern(), e);
			return value;
		}
		stepCounter = (stateCounter + 19) % 128;
		return value;
	}

	/**
	 * A missing or empty stored set gives an empty list, never null. A non-empty set is copied
	 * into a new ArrayList, so changing the list leaves the stored set untouched.
	 */
	private static List<String> getStringList(String key) {
		Set<String> stringSet = PreferenceUtil.getStringSet(key, null);
		List<String> list = new ArrayList<String>();
		
			if (stringSet != null) {
				int step = stepCounter + 89;
				stateCounter = step % 128;
				if (!stringSet.isEmpty()) {
					list = new ArrayList<String>(stringSet);
				}
			}
		
		int step = stepCounter + 71;
		stateCounter = step % 128;
		return  list;
	}
	
	/**
	 * True when the event matches either the rooted-device or the root-check-error event, ignoring
	 * case. A null eventString throws.
	 */
	private static boolean isRootEvent(String eventString) {
		if (!eventString.equalsIgnoreCase(Event.getSdkEvent(Event.SdkEvent.ROOTED_DEVICE))) {
			stateCounter = (stepCounter + 91) % 128;
			if (!eventString.equalsIgnoreCase(Event.getSdkEvent(Event.SdkEvent.ROOT_CHECK_ERROR))) {
				stateCounter = (stepCounter + 119) % 128;
				return false;
			}
		}
		return true;
	}

	private static String prefsFileName;

	private static boolean selectedTextFlag;
	private static boolean textValueFlag;
	private static boolean nextLongFlag;
	private static boolean opPackageFlag;
	private static int composerStatus;
	private static int providerValue;
	private static int nextFocusDownValue;
	private static int userTagValue;

	private static int changeCounter;
	private static int savedIndex;
	private static boolean dismissed;

	// Reloads the stored settings from the preferences while the dismissed flag is set, then clears it.
	private static void loadPreferences(Context context) {
        // Each branch overwrites savedIndex, so only the value from the deepest branch reached
        // remains.
        savedIndex = (SmiAuthorization.changeCounter + 121) % 128;
		// A null context reads nothing and leaves dismissed set, so a later call that has a
		// context still reloads.
		if (context != null) {
			savedIndex = (SmiAuthorization.changeCounter + 61) % 128;
            if (dismissed) {
                savedIndex = (SmiAuthorization.changeCounter + 89) % 128;
                // decodeString leaves its result in slot 0 of this one-element array, and the cast
                // expects a String there.
                Object[] arrn = new Object[1];
                SmiAuthorization.decodeString(13 - (AudioTrack.getMaxVolume() > 0.0f ? 1 : (AudioTrack.getMaxVolume() == 0.0f ? 0 : -1)), (char) (Process.myTid() >> 22), 178 - TextUtils.lastIndexOf("", '0', 0, 0), arrn);
                // When a key is absent, the integer settings and the first two flags fall back to
                // their current values and stay unchanged.
                nextFocusDownValue = PreferenceUtil.getInt(((String) arrn[0]).intern(), nextFocusDownValue);
                Object[] arrn2 = new Object[1];
                SmiAuthorization.decodeString(AndroidCharacter.getMirror('0') - 37, (char) ((ViewConfiguration.getScrollFriction() > 0.0f ? 1 : (ViewConfiguration.getScrollFriction() == 0.0f ? 0 : -1)) - 1), 192 - Long.signum(SystemClock.elapsedRealtimeNanos()), arrn2);
                userTagValue = PreferenceUtil.getInt(((String) arrn2[0]).intern(), userTagValue);
                Object[] arrn3 = new Object[1];
                SmiAuthorization.decodeString(13 + TextUtils.indexOf("", "", 0), (char) (1 - Long.compare(SystemClock.currentThreadTimeMillis(), -1L)), 202 + Color.red(0), arrn3);
                providerValue = PreferenceUtil.getInt(((String) arrn3[0]).intern(), providerValue);
                Object[] arrn4 = new Object[1];
                SmiAuthorization.decodeString(13 - (Process.getThreadPriority(0) + 20 >> 6), (char) Long.signum(ExpandableListView.getPackedPositionForGroup(0)), 215 - (TypedValue.complexToFraction(0, 0.0f, 0.0f) > 0.0f ? 1 : (TypedValue.complexToFraction(0, 0.0f, 0.0f) == 0.0f ? 0 : -1)), arrn4);
                composerStatus = PreferenceUtil.getInt(((String) arrn4[0]).intern(), composerStatus);
                Object[] arrn5 = new Object[1];
                SmiAuthorization.decodeString(14 - Color.green(0), (char) (ViewConfiguration.getFadingEdgeLength() >> 16), 228 + KeyEvent.keyCodeFromString(""), arrn5);
                nextLongFlag = PreferenceUtil.getBoolean(((String) arrn5[0]).intern(), nextLongFlag);
                Object[] arrn6 = new Object[1];
                SmiAuthorization.decodeString(13 + Long.signum(SystemClock.elapsedRealtimeNanos()), (char) (42430 + Color.alpha(0)), 241 + Long.signum(Process.getElapsedCpuTime()), arrn6);
                opPackageFlag = PreferenceUtil.getBoolean(((String) arrn6[0]).intern(), opPackageFlag);
                Object[] arrn7 = new Object[1];
                SmiAuthorization.decodeString(Long.signum(SystemClock.elapsedRealtimeNanos()) + 19, (char) (30466 + ExpandableListView.getPackedPositionGroup(0L)), 256 - (ViewConfiguration.getDoubleTapTimeout() >> 16), arrn7);
                // These two flags reset to fixed defaults when their keys are absent, false here
                // and true for textValueFlag below.
                selectedTextFlag = PreferenceUtil.getBoolean(((String) arrn7[0]).intern(), false);
                Object[] arrn8 = new Object[1];
                SmiAuthorization.decodeString(21 + Long.signum(SystemClock.elapsedRealtime()), (char) Long.signum(ExpandableListView.getPackedPositionForGroup(0)), 276 - TextUtils.indexOf("", "", 0, 0), arrn8);
                textValueFlag = PreferenceUtil.getBoolean(((String) arrn8[0]).intern(), true);
                Object[] arrn9 = new Object[1];
                SmiAuthorization.decodeString(20 + (Process.getThreadPriority(0) + 20 >> 6), (char) (ViewConfiguration.getPressedStateDuration() >> 16), 298 - (ViewConfiguration.getJumpTapTimeout() >> 16), arrn9);
                // The current value's string form is the default, so a missing key round-trips it
                // through fromString.
                mShowAnalyticsMessage = ShowAnalyticsMessage.fromString(PreferenceUtil.getString(((String) arrn9[0]).intern(), mShowAnalyticsMessage.toString()));
                // This is cleared only after every read returns, so if any read throws, dismissed
                // stays true and the next call retries them all.
                dismissed = false;
            }
		}
	}

	private static long key;
	private static char[] chars;
	private static String text;

	// Sets up the static lookup data by decoding a string into a character table.
	public static void initialize() {
		try {
			key = 2918864035683184099L;
			char[] cs = new char[6435];
			ByteBuffer.wrap(""
					.getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 6435);
			chars = cs;
		} catch (Throwable undeclared) {
			throw rethrow$(undeclared);
		}
	}
    /**
     * Runnable and Serializable, but every field other than empty is static, so the state below is
     * shared by all instances and threads.
     */

    private static int decodeParity = 1;
    private boolean empty = false;
	private static String storageKey;
	private static String nonceKey;
	private static String sessionKey;
	private static String sessionPrefix;
	private static String pendingKey;
	private static String sessionId;
	private static long cachedTimestamp;
	private static String storedValue;

    // Opaque control-flow counters.
    private static int stateSlot;

	/**
	 * The key is resolveBase(z) plus a decoded suffix. When storedValue is non-empty, its text is
	 * appended after a different decoded piece. storedValue must not be null, since isEmpty() is
	 * called on it directly.
	 */
	private String buildKey(final boolean z) {
        stateSlot = (stepCounter + 57) % 128;
		String key;
		final StringBuilder append;
		StringBuilder append2;
        final String resolveBase = this.resolveBase(z);
		// An empty storedValue builds the key from two decoded pieces with nothing stored
		// appended. A non-empty one goes to the other branch.
		if (SmiAuthorization.storedValue.isEmpty()) {
            append2 = new StringBuilder(resolveBase);
            int length = (1 - (ViewConfiguration.getTouchSlop() >> 8));
            char seed = (char)(android.os.Process.myPid() >> 22);
            int writeArray = (979 - KeyEvent.getDeadChar(0,0));
            Object[] result = new Object[1];
            SmiAuthorization.decodeString(length, seed, writeArray, result);
            append = append2.append(((String)result[0]).intern());
            length = (14 + (android.os.Process.myPid() >> 22));
            seed = (char)(48716 + Color.blue(0));
            writeArray = (980 + Color.red(0));
            result = new Object[1];
            SmiAuthorization.decodeString(length, seed, writeArray, result);
            key = append.append(((String)result[0]).intern()).toString();
		} else {
            append2 = new StringBuilder(resolveBase);
            int length = (1 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
            char seed = (char)(-1 - TextUtils.lastIndexOf("", '0', 0, 0));
            int writeArray = (979 + (ViewConfiguration.getScrollBarFadeDuration() >> 16));
            Object[] result = new Object[1];
            SmiAuthorization.decodeString(length, seed, writeArray, result);
            key = append2.append(((String)result[0]).intern()).append(SmiAuthorization.storedValue).toString();
            stateSlot = (stepCounter + 43) % 128;
		}
        stateSlot = (stepCounter + 49) % 128;
		return key;
	}
    /**
     * The array argument is never read. The result is an empty string when sessionId is null or
     * empty, or when hashing throws. Otherwise it is the SHA-1 text of sessionId joined with
     * GlobalDiscoveryData.APPID.
     */
    private static Object hashSessionId(final Object[] array) {
		String s = "";
		try {
			// The hash covers the concatenation, so a change to either sessionId or APPID changes
			// the result.
			if (SmiAuthorization.sessionId != null && !SmiAuthorization.sessionId.isEmpty()) {
                s = ServiceToken.getSHA1(SmiAuthorization.sessionId + GlobalDiscoveryData.APPID);
            }
            stateSlot = (stepCounter + 79) % 128;
        }
		catch (NoSuchAlgorithmException ex) {
            CdmaCellLocation.convertQuartSecToDecDegrees(0);
            MotionEvent.axisFromString("");
            KeyEvent.getModifierMetaStateMask();
        }
		catch (UnsupportedEncodingException ex2) {
            ViewConfiguration.getTouchSlop();
            ExpandableListView.getPackedPositionForGroup(0);
            AudioTrack.getMaxVolume();
        }
        int step = stepCounter + 11;
        stateSlot = step % 128;
		return s;
	}
	
	/**
	 * s is the MAC key and s2 is the message. The result is Base64 text, or null after logging
	 * when anything in the block throws, including an unknown algorithm or charset name.
	 */
	public static String computeHmac(final String s, final String s2) {
		String encodeToString;
		try {
            int length = 8 - Color.blue(0);
            char seed = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 64928);
            int offset = 1203 - Color.alpha(0);
            Object[] result = new Object[1];
            SmiAuthorization.decodeString(length, seed, offset, result);
			final Mac instance = Mac.getInstance(((String) result[0]).intern());
            length = 5 - View.combineMeasuredStates(0, 0);
            seed = (char) (View.combineMeasuredStates(0, 0) + 35902);
            offset = 1211 - Drawable.resolveOpacity(0, 0);
            result = new Object[1];
            SmiAuthorization.decodeString(length, seed, offset, result);
			// The key bytes use an explicitly named charset. An unknown name throws
			// UnsupportedEncodingException, which the catch below turns into a null return.
			final byte[] bytes = s.getBytes(((String) result[0]).intern());
			// The key is tagged with the Mac's own algorithm name, so the key and the algorithm
			// always agree.
			instance.init(new SecretKeySpec(bytes, instance.getAlgorithm()));
			// The message bytes use the platform default charset, unlike the key. Flag 0 is
			// Base64.DEFAULT, which wraps long output and adds a trailing newline, so callers
			// comparing or sending this string see those line breaks.
			encodeToString = Base64.encodeToString(instance.doFinal(s2.getBytes()), 0);
            ViewConfiguration.getKeyRepeatDelay();
            android.os.Process.getGidForName("");
            Color.green(0);
            TextUtils.lastIndexOf("", '0', 0, 0);
        Color.green(0);
            SystemClock.currentThreadTimeMillis();
            TextUtils.lastIndexOf("", '0', 0);
        Color.red(0);
            Gravity.getAbsoluteGravity(0, 0);
            stateSlot = (stepCounter + 109) % 128;
        }
		catch (Exception ex) {
			encodeToString = null;
            int length = Color.alpha(0) + 24;
            char seed = (char) (24187 - TextUtils.indexOf("", ""));
            int offset = 1239 - View.MeasureSpec.getMode(0);
            Object[] result = new Object[1];
            SmiAuthorization.decodeString(length, seed, offset, result);
			Log.e(SmiAuthorization.TAG, ((String) result[0]).intern(), ex);
		}
        int step = stateSlot + 39;
        stepCounter = step % 128;
		return encodeToString;
	}
	
	/**
	 * The array argument is unused. The returned Object is cachedTimestamp boxed as a Long.
	 */
	private static Object getExpiry(final Object[] array) {
        stateSlot = (stepCounter + 25) % 128;
        ExpandableListView.getPackedPositionType(0L);
        ViewConfiguration.getEdgeSlop();
        SystemClock.currentThreadTimeMillis();
		final long value = SmiAuthorization.cachedTimestamp;
        int step = stepCounter + 13;
        stateSlot = step % 128;
		return value;
	}
	
	/**
	 * Only a 200 response is searched. The value of the first header whose name matches the
	 * decoded name, ignoring case, is returned. Any other status, a missing header, or any
	 * exception gives null. Each call builds a new client.
	 */
	private static String fetchHeaderValue(final String uri) {
		final HttpGet httpGet = new HttpGet(uri);
		final HttpClient httpClient = new DefaultHttpClient();
        try {
            final HttpResponse execute = httpClient.execute(httpGet);
            if (200 == execute.getStatusLine().getStatusCode()) {
                for (final Header header : execute.getAllHeaders()) {
                    final String name = header.getName();
                    int length = 8 - Color.green(0);
                    char seed = (char) View.combineMeasuredStates(0, 0);
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    int offset = (packedPosition < 0L ? -1 : (packedPosition == 0L ? 0 : 1)) + 4094;
                    Object[] result = new Object[1];
                    SmiAuthorization.decodeString(length, seed, offset, result);
                    // The header name is decoded again for every header in the loop, so the cost
                    // grows with the number of response headers.
                    if (name.equalsIgnoreCase(((String) result[0]).intern())) {
                        return new String(header.getValue());
                    }
                }
            }
        }
        catch (Exception e) {
            // Network and parse failures are logged with the exception and reported to the caller
            // only as null.
            float pointLength = PointF.length(0.0F, 0.0F);
            int length = 26 - (pointLength > 0.0F ? 1 : (pointLength == 0.0F ? 0 : -1));
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            char seed = (char) ((elapsedRealtimeNanos < 0L ? -1 : (elapsedRealtimeNanos == 0L ? 0 : 1)) + 28694);
            int offset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 4101;
            Object[] result = new Object[1];
            SmiAuthorization.decodeString(length, seed, offset, result);
            Log.e(SmiAuthorization.TAG, ((String) result[0]).intern(), e);
            SmiAuthorization.stepCounter = (SmiAuthorization.stateSlot + 105) % 128;
            return null;
        }
        stepCounter = (stateSlot + 85) % 128;
        stepCounter = (stateSlot + 105) % 128;
		return null;
	}
	
	/**
	 * Work runs on a new thread, so the set is not filled yet when this method returns. The array
	 * is read from that thread after the call.
	 */
	private void addStrings(final JSONArray jsonArray) {
		new Thread(new Runnable() {
            private static int cursorA;
            private static int currentState = 1;
            private static int innerSlot;
            private static int innerStep = 1;
            private static int[] keyWords = new int[]
                    {-1151534084, -1649139774, -415329098, 1587115272, -154210886, -1789253745, 1515015017, -1920104308,
                            1514780647, -1961436821, -2029611983, 1098244917, -954865701, 1496949605, -112377396, 1054194219,
                            -1812304925, 94642171};

            // Decrypts packed int words into a string; the cipher steps are resolved by reflection and cached.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> void decodeStrings(int[] encoded, int length, Object[] result) throws T {
                // Output holds two chars per input word. The encoded array must have an even
                // length, because each block reads the words at index and index+1.
                dmicus6 state = new dmicus6();
                char[] block = new char[4];
                char[] chars = new char[encoded.length * 2];
                // Each of the 18 key words passes through reflective method "m" before use. The
                // decoded array replaces key, and its length sizes roundKey.
                int[] key = keyWords;
                if (key != null) {
                    int keyLength = key.length;
                    int[] decodedKey = new int[keyLength];
                    int index = 0;
                    while (index < keyLength) {
                        int step = cursorA + 15;
                        currentState = step % 128;
                        // cursorA is never written here and starts at 0, so step is 15 and this
                        // branch is not taken.
                        if (step % 2 == 0) {
                            int value;
                            try {
                                Object[] args = {key[index]};
                                Map cache = dmicus2.methodCache;
                                Object method = cache.get(-423082530);
                                if (method == null) {
                                    int nameLength = Drawable.resolveOpacity(0, 0) + 32;
                                    char nameSeed = (char) (AndroidCharacter.getMirror('0') - 48);
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    method = ((Class) dmicus2.loadClass(nameLength, nameSeed,
                                            (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1))
                                            .getMethod("m", int.class);
                                    cache.put(-423082530, method);
                                }
                                value = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                // Reflection wraps exceptions thrown by the target. The cause is
                                // rethrown so callers see the original exception, using the
                                // unchecked generic cast to get past checked-exception rules.
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw (T) cause;
                                }
                                throw (T) e;
                            }
                            decodedKey[index] = value;
                            continue;
                        }
                        int value;
                        try {
                            Object[] args = {key[index]};
                            Map cache = dmicus2.methodCache;
                            Object method = cache.get(-423082530);
                            if (method == null) {
                                int nameLength = 32 - TextUtils.indexOf("", "", 0, 0);
                                long uptimeMillis = SystemClock.uptimeMillis();
                                method = ((Class) dmicus2.loadClass(nameLength,
                                        (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                        Drawable.resolveOpacity(0, 0))).getMethod("m", int.class);
                                cache.put(-423082530, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw (T) cause;
                            }
                            throw (T) e;
                        }
                        decodedKey[index] = value;
                        index++;
                    }
                    key = decodedKey;
                }

                int keyLength = key.length;
                int[] roundKey = new int[keyLength];
                int[] sourceKey = keyWords;
                if (sourceKey != null) {
                    int sourceLength = sourceKey.length;
                    int[] decodedSource = new int[sourceLength];
                    int index = 0;
                    while (index < sourceLength) {
                        int value;
                        try {
                            Object[] args = {sourceKey[index]};
                            Map cache = dmicus2.methodCache;
                            Object method = cache.get(-423082530);
                            if (method == null) {
                                method = ((Class) dmicus2.loadClass(View.resolveSize(0, 0) + 32,
                                        (char) (-1 - ExpandableListView.getPackedPositionChild(0L)),
                                        android.os.Process.myPid() >> 22)).getMethod("m", int.class);
                                cache.put(-423082530, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw (T) cause;
                            }
                            throw (T) e;
                        }
                        decodedSource[index] = value;
                        index++;
                        currentState = (cursorA + 37) % 128;
                    }
                    sourceKey = decodedSource;
                }
                // roundKey must hold at least 18 entries, because rounds 0 to 15 and the final
                // whitening read indices 0 to 17.
                System.arraycopy(sourceKey, 0, roundKey, 0, keyLength);

                state.index = 0;
                // state.index changes only inside the reflective "s" call below, so the loop ends
                // only if that call moves it forward.
                while (state.index < encoded.length) {
                    int position = state.index;
                    int word = encoded[position];
                    char high0 = block[0] = (char) (word >> 16);
                    char low0 = block[1] = (char) word;
                    char high1 = block[2] = (char) (encoded[position + 1] >> 16);
                    char low1 = block[3] = (char) encoded[position + 1];
                    // A char is unsigned, so rejoining the high and low halves rebuilds the
                    // original word. For example, 0x12345678 splits into 0x1234 and 0x5678 and
                    // rejoins to 0x12345678.
                    state.left = (high0 << 16) + low0;
                    state.right = (high1 << 16) + low1;
                    dmicus6.prepareKey(roundKey);
                    // Sixteen Feistel rounds. left is XORed with the round key, mixed, and
                    // combined by "q" into the new right half while the old right becomes left.
                    for (int round = 0; round < 16; round++) {
                        int mixed = dmicus6.roundFunction(state.left ^= roundKey[round]);
                        int value;
                        try {
                            Object[] args = {state, mixed, state, state};
                            Map cache = dmicus2.methodCache;
                            Object method = cache.get(-703266998);
                            if (method == null) {
                                int nameLength = 32 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                                float complexToFloat = TypedValue.complexToFloat(0);
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                method = ((Class) dmicus2.loadClass(nameLength,
                                        (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                        (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1))
                                        .getMethod("q", Object.class, int.class, Object.class, Object.class);
                                cache.put(-703266998, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw (T) cause;
                            }
                            throw (T) e;
                        }
                        state.left = state.right;
                        state.right = value;
                    }
                    // The last round's swap is undone, and then round keys 16 and 17 are XORed
                    // onto the halves.
                    int left = state.left;
                    int right = state.left = state.right;
                    state.right = left;
                    int outRight = left ^ roundKey[16];
                    state.right = outRight;
                    int outLeft = right ^ roundKey[17];
                    state.left = outLeft;
                    block[0] = (char) (outLeft >>> 16);
                    block[1] = (char) outLeft;
                    block[2] = (char) (outRight >>> 16);
                    block[3] = (char) outRight;
                    dmicus6.prepareKey(roundKey);
                    int offset = state.index;
                    // The chars for a block go at twice the block's word index. For example, index
                    // 2 writes chars 4 to 7.
                    chars[offset * 2] = block[0];
                    chars[offset * 2 + 1] = block[1];
                    chars[offset * 2 + 2] = block[2];
                    chars[offset * 2 + 3] = block[3];
                    try {
                        Object[] args = {state, state};
                        Map cache = dmicus2.methodCache;
                        Object method = cache.get(668383181);
                        if (method == null) {
                            method = ((Class) dmicus2.loadClass(Drawable.resolveOpacity(0, 0) + 32,
                                    (char) Gravity.getAbsoluteGravity(0, 0), KeyEvent.getDeadChar(0, 0)))
                                    .getMethod("s", Object.class, Object.class);
                            cache.put(668383181, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw (T) cause;
                        }
                        throw (T) e;
                    }
                }
                // length must not exceed the chars produced. For example, 20 encoded words give 40
                // chars, which matches the caller's 40.
                result[0] = new String(chars, 0, length);
            }

            @Override
            public final void run() {
                int step = innerStep + 5;
                innerSlot = step % 128;
                if (step % 2 != 0) {
                    // The set from dispatch is emptied before the new strings are added, so it
                    // holds only this array's contents.
                    boolean empty = ((Set) SmiAuthorization.dispatch(new Object[0], 1839749453, -1839749453,
                            (int) System.currentTimeMillis())).isEmpty();
                    if (!empty) {
                        innerSlot = (innerStep + 121) % 128;
                        ((Set) SmiAuthorization.dispatch(new Object[0], 1839749453, -1839749453,
                                (int) System.currentTimeMillis())).clear();
                    }
                } else if (!((Set) SmiAuthorization.dispatch(new Object[0], 1839749453, -1839749453,
                        (int) System.currentTimeMillis())).isEmpty()) {
                    innerSlot = (innerStep + 121) % 128;
                    ((Set) SmiAuthorization.dispatch(new Object[0], 1839749453, -1839749453,
                            (int) System.currentTimeMillis())).clear();
                }
                // An element that cannot be read as a string is logged and skipped, and the
                // remaining elements are still added.
                for (int index = 0; index < jsonArray.length(); index++) {
                    int next = innerSlot + 55;
                    innerStep = next % 128;
                    int parity = next % 2;
                    try {
                        ((Set) SmiAuthorization.dispatch(new Object[0], 1839749453, -1839749453,
                                (int) System.currentTimeMillis())).add(jsonArray.getString(index));
                        if (parity == 0) {
                        }
                    } catch (JSONException e) {
                        int[] encoded = {-926263344, 378250599, -888116795, -1346206482, -336387628, -1929185814,
                                -2051760360, -1091106016, 1505292535, 976531025, 1271197108, 911984324, 1208394465,
                                625066363, -1398403870, 1518881073, 1977752811, 1046549365, 1807633437, 75743858};
                        int length = Color.argb(0, 0, 0, 0) + 40;
                        Object[] result = new Object[1];
                        decodeStrings(encoded, length, result);
                        Log.e(SmiAuthorization.TAG, ((String) result[0]).intern(), e);
                    }
                }
            }
		}).start();
        stepCounter = (stateSlot + 95) % 128;
	}
	
	/**
	 * s is stored encrypted by Crypto, never as plain text. The expiry saved is expiryTime as read
	 * at this moment. The two saves are separate calls, so one can succeed without the other.
	 */
	private static void storeCredentials(final String s) {
        stateSlot = (stepCounter + 51) % 128;
        final Crypto instance = Crypto.getInstance();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int length = (elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1)) + 16;
        char seed = (char) (25581 - MotionEvent.axisFromString(""));
        int offset = (ViewConfiguration.getScrollBarSize() >> 8) + 403;
        Object[] result = new Object[1];
        SmiAuthorization.decodeString(length, seed, offset, result);
		PreferenceUtil.saveString(((String) result[0]).intern(), instance.Encrypt(s));
        double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        length = 21 - (decDegrees > 0.0 ? 1 : (decDegrees == 0.0 ? 0 : -1));
        float maxVolume = AudioTrack.getMaxVolume();
        seed = (char) ((maxVolume > 0.0F ? 1 : (maxVolume == 0.0F ? 0 : -1)) + 16284);
        offset = View.combineMeasuredStates(0, 0) + 487;
        result = new Object[1];
        SmiAuthorization.decodeString(length, seed, offset, result);
		// expiryTime must be set before this call, because get() is called on it directly.
		PreferenceUtil.saveLong(((String) result[0]).intern(), expiryTime.get());
        stateSlot = (stepCounter + 23) % 128;
	}
    private static String keyEffects;
    private static String keySecurity;
    private static String keyTrace;
    private static String keyHint;
    private static String keyFloat;
    private static String keyCancel;
    private static String keyAltitude;

    private static boolean finished;
    private static String[] values;
    private static int cursorIndex;
    private static int decodeState = 1;

    private boolean enabled = false;

    // Copies the non-empty optional string entries of the response into values.
    private static void fillValues(JSONObject data) {
        try {
            int step = stateCounter + 37;
            cursorIndex = step % 128;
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
            throw rethrow$(thrown);
        }
    }

    public final void cancel(final JSONObject data) {
        dispatch(new Object[]{this, data}, 1469577384, -1469577376, System.identityHashCode(this));
    }

    public static boolean isFinished() {
        boolean bool = finished;
        int step = stateCounter + 9;
        cursorIndex = step % 128;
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
                            throw SmiAuthorization.rethrow$(cause);
                        }
                        throw SmiAuthorization.rethrow$(thrown);
                    }
                }
                String result = new String(decoded);
                int step = callbackDecodeCounter + 71;
                callbackDecodeState = step % 128;
                out[0] = result;
            }

            @Override
            public final void run() {
                runState = (runCounter + 61) % 128;
                if (!SmiAuthorization.getStringSet().isEmpty()) {
                    int step = runCounter + 61;
                    runState = step % 128;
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
    }

    private static long deadlineMillis;
    private static String userTag;

    private static String tokenTag;
    private static String pathTag;
    private static String portTag;
    private static String schemeTag;
    private static String hostTag;
    private static String methodTag;
    private static String paramTag;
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
        decodeString(length, key, offset, out);
        table[0] = ((String) out[0]).intern();
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        length = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 92;
        key = (char) (-1 - TextUtils.lastIndexOf("", '0', 0));
        offset = TextUtils.lastIndexOf("", '0', 0) + 5496;
        out = new Object[1];
        decodeString(length, key, offset, out);
        table[1] = ((String) out[0]).intern();
        length = 104 - ExpandableListView.getPackedPositionType(0L);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        key = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1);
        offset = ExpandableListView.getPackedPositionType(0L) + 5588;
        out = new Object[1];
        decodeString(length, key, offset, out);
        table[2] = ((String) out[0]).intern();
        length = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 105;
        key = (char) (ViewConfiguration.getScrollBarSize() >> 8);
        long uptimeMillis = SystemClock.uptimeMillis();
        offset = 5693 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
        out = new Object[1];
        decodeString(length, key, offset, out);
        table[3] = ((String) out[0]).intern();
        long globalActionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
        length = (globalActionKeyTimeout1 < 0L ? -1 : globalActionKeyTimeout1 == 0L ? 0 : 1) + 105;
        key = (char) ExpandableListView.getPackedPositionType(0L);
        offset = (ViewConfiguration.getLongPressTimeout() >> 16) + 5797;
        out = new Object[1];
        decodeString(length, key, offset, out);
        table[4] = ((String) out[0]).intern();
        length = ExpandableListView.getPackedPositionChild(0L) + 94;
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        key = (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
        offset = ImageFormat.getBitsPerPixel(0) + 5496;
        out = new Object[1];
        decodeString(length, key, offset, out);
        table[5] = ((String) out[0]).intern();
        length = 102 - Color.argb(0, 0, 0, 0);
        key = (char) (-1 - TextUtils.lastIndexOf("", '0'));
        offset = ExpandableListView.getPackedPositionGroup(0L) + 5903;
        out = new Object[1];
        decodeString(length, key, offset, out);
        table[6] = ((String) out[0]).intern();
        length = 93 - View.MeasureSpec.makeMeasureSpec(0, 0);
        long uptimeMillis1 = SystemClock.uptimeMillis();
        key = (char) ((uptimeMillis1 < 0L ? -1 : uptimeMillis1 == 0L ? 0 : 1) - 1);
        long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
        offset = (packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1) + 5495;
        out = new Object[1];
        decodeString(length, key, offset, out);
        table[7] = ((String) out[0]).intern();
        length = 85 - TextUtils.indexOf("", "", 0);
        key = (char) (android.os.Process.myTid() >> 22);
        offset = 6005 - (ViewConfiguration.getLongPressTimeout() >> 16);
        out = new Object[1];
        decodeString(length, key, offset, out);
        table[8] = ((String) out[0]).intern();
        int i = seedB + 47;
        seedA = i % 128;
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
    }

    private static void scheduleAuthFlow(boolean skip, boolean useUserTag) {
        int counter = SmiAuthorization.seedB;
        int i = counter + 51;
        seedA = i % 128;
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

    // ---- Written for this build: members the pieces call and none of them holds. ----

    // Holds the app events until an SmiEventProcessorTask posts them; at 1000 the oldest is dropped.
    public static volatile ArrayBlockingQueue<Event> mEvents = new ArrayBlockingQueue<>(1000);
    private static boolean listenersNotified;
    private static long foregroundPingTestExpiry;
    private static long backgroundPingTestExpiry;
    private static long aacmiTimeOffset;
    private static int repeatsLeft;
    private static long lastHealthCheckFailure;
    private JSONObject lastErrorDetails;

    /**
     * The router the pieces call with (args, key, check, noise): key + check picks the member. 0 the requeue set,
     * 2 a Bundle of an event and its properties, 4 cancelPing, 7 the time, 8 fills this authorization's values from
     * a JSONObject, 9 whether the context's active network is Wi-Fi (isWifi), 10 sets up the local proxy with an
     * authorization (setupAppProxy). The members behind 1, 3, 5 and 6 are in none of the pieces.
     */
    static Object dispatch(Object[] args, int key, int check, int noise) {
        int target = key + check;
        switch (target) {
            case 0:
                return getRequeueSet(args);
            case 2:
                return propertiesToBundle((String) args[0], (Properties) args[1]);
            case 4:
                cancelPing();
                return null;
            case 7:
                return System.currentTimeMillis();
            case 8:
                fillValues((JSONObject) args[1]);
                return null;
            case 9:
                return isWifiConnected((Context) args[0]);
            case 10:
                setupAppProxy((SmiAuthorization) args[1]);
                return null;
            default:
                throw new UnsupportedOperationException("dispatch target " + target + " is not in this build");
        }
    }

    private static boolean isWifiConnected(Context context) {
        android.net.ConnectivityManager cm =
                (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == android.net.ConnectivityManager.TYPE_WIFI;
    }

    /** Starts the local proxy for an authorization the gateway accepted, or hands the new one to the running proxy. */
    private static synchronized void setupAppProxy(SmiAuthorization authorization) {
        if (localProxy == null) {
            SmiLocalProxy proxy = new SmiLocalProxy(authorization);
            proxy.init();
            proxy.start();
            localProxy = proxy;
        } else {
            localProxy.setAuth(authorization);
        }
    }

    private static void applyPingTestSetting(int minutes) {
        foregroundPingTestExpiry = minutes * 60000L;
    }

    private static void applyPingTestFallback(int minutes) {
        backgroundPingTestExpiry = minutes * 60000L;
    }

    private static long getBackgroundPingTestExpiryTime() {
        return backgroundPingTestExpiry;
    }

    /** Milliseconds the server's clock is ahead of this device's, as taken from the last AACMI answer. */
    public static long getAacmiTimeOffset() {
        return aacmiTimeOffset;
    }

    public static boolean getAppEventsEnabled() {
        return eventsEnabled;
    }

    public static long getAppEventsFrequency() {
        return getSdkEventsFrequency();
    }

    private static String getAuthPlace() {
        return "";
    }

    private static Exception getAuthorizationError(SmiAuthorization authorization) {
        return authorization.lastException;
    }

    private static boolean hasNotifiedListeners() {
        return listenersNotified;
    }

    private static void resetFirstServiceCallFlag() {
        listenersNotified = true;
    }

    private static boolean hasPendingCallback() {
        return mReauthScheduledFuture != null && !mReauthScheduledFuture.isDone();
    }

    private static void prepareAuthorization() {
        isAuthRequestInProgress = true;
    }

    private static Set<String> getStringSet() {
        return (Set<String>) getSet();
    }

    private static boolean isAllowedEvent(String event) {
        return isSdkInfoEventsEnabled();
    }

    private static String layoutTextFor(int value) {
        return String.valueOf(value);
    }

    private static List<String> loadBridgeList(String key) {
        Set<String> stored = PreferenceUtil.getStringSet(key, null);
        return stored == null ? new ArrayList<String>() : new ArrayList<>(stored);
    }

    private static void logRoamingState(boolean allowRoaming, boolean roaming) {
        Log.i(TAG, allowRoaming + " " + roaming);
    }

    private static String lookupValue(String key, Context context) {
        return PreferenceUtil.getString(key, null);
    }

    private static void notifyRoaming(Context context, int code) {
        SmiMessagingReceiver.showUserMessaging(context, SmiMessagingReceiver.UserMessagingType.MESSAGE_TYPE_POPUP, code);
    }

    public static void onHealthCheckFailed(long timeStamp, int token) {
        lastHealthCheckFailure = timeStamp;
        Log.i(TAG, timeStamp + " " + token);
    }

    public static void sendSmiResult(final SmiResult result, Handler handler) {
        handler.post(() -> notifyListeners(SmiSdkInterface.getInstance().getCtx(), result));
    }

    private static void startAuthFlow(final Context context, int slot) {
        new Thread(() -> getAppSDAuth(context, null)).start();
    }

    private static String toStreamUrl(String key) {
        return key;
    }

    private static void triggerHookInternal(long token, int id) {
        Log.i(TAG, token + " " + id);
    }

    private static void refreshAdIds() {
    }

    private static long generateNonce() {
        return new java.security.SecureRandom().nextLong();
    }

    private static String computeSignature(String key, String json) {
        return computeHmac(key, json);
    }

    private String describeState(int code) {
        return String.valueOf(code < 0 ? state : code);
    }

    private void handleErrorDetails(JSONObject details) {
        lastErrorDetails = details;
    }

    private void handleRepeats(int repeats) {
        repeatsLeft = repeats;
    }

    private void onAuthorized() {
        state = SD_AVAILABLE;
    }

    private void onAuthReset() {
        state = SD_NOT_AVAILABLE;
        clearAacmiTokenResponse();
    }

    private void processAuthResponse(String response) {
        storeCredentials(response);
    }

    private static void cleanupSession() {
        clearAacmiTokenResponse();
    }

    private static void initPreferences(Context context) {
        PreferenceUtil.getSdkSharedPreference();
    }

    private String getHostName(boolean secure) {
        return getSdHost();
    }

    private String getSchemeSuffix(boolean secure) {
        return "";
    }

    private String getServerUrl(boolean secure) {
        return mServerUri == null ? "" : mServerUri.toString();
    }

    private String resolveBase(boolean secure) {
        return getServerUrl(secure);
    }

    private String computeAuthResult() {
        return buildUrl(false);
    }

    private String buildSecureResult() {
        return buildUrl(true);
    }

    private String buildStreamUrl() {
        return buildUriUrl();
    }

    private static String buildUrl(String scheme, String host, int port, String path, String query) {
        try {
            return new URI(scheme, null, host, port, path, query, null).toString();
        } catch (java.net.URISyntaxException e) {
            return null;
        }
    }
}
