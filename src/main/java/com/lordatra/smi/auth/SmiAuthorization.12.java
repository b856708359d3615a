package com.lordatra.smi.auth;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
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
import android.webkit.WebView;
import android.widget.ExpandableListView;
import com.lordatra.smi.SmiSdkInterface;
import com.lordatra.smi.banalytics.SdkOMCollector;
import com.lordatra.smi.discovery.DiscoveryService;
import com.lordatra.smi.discovery.Mgmt;
import com.lordatra.smi.event.Event;
import com.lordatra.smi.transport.HttpJson;
import com.lordatra.smi.transport.SignallingServices;
import com.lordatra.smi.util.LocationUtil;
import com.lordatra.smi.util.PreferenceUtil;
import com.lordatra.smi.util.RootCheck;
import com.lordatra.smi.util.SmiLocation;
import java.io.Serializable;
import java.net.URI;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This Runnable builds one signed authorization request from device, network and SDK state, sends
 * it, and applies the result. Most state is static and shared by every instance and by the
 * re-authorisation task.
 */
public class SmiAuthorization implements Serializable, Runnable {
    private static int sequenceCounter;
    private static WebView webView;
    private static final String errorTag;
    private static final String keyPrefix;
    private static final String stackTraceKey;
    private static final String recreateTaskKey;
    private static final String identifierKey;
    private static final String arrayListKey;
    private static final String indexOfChildKey;
    private static final String nextFloatKey;
    private static final String dispatchKey;
    private static final String suppressedKey;
    private static final String cipherKey;
    private static final String cancelKey;
    public static final String TAG;
    protected static ScheduledFuture mReauthScheduledFuture;
    private static String incrementValue;
    public static ScheduledExecutorService executorService;
    private static String resolveValue;
    private static List<String> bridgeList;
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
    private URI uri;
    private Exception lastException;
    private String customAttribute = "";
    private String lastValue = "";
    private boolean emptyFlag = false;
    private boolean uidFlag = false;
    private String spanValue = "";
    private int errorCode = 0;
    private String networkOperatorCode;
    private int retryState;
    private AuthCache authCache;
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
                    int trap = 30 / 0;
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
            // Without a URL no request is sent. errorCode 100001 and retryState 3 record why, and
            // no response time is recorded.
            if (aacmiUrl.isEmpty()) {
                errorCode = 100001;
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
                    int trap = 81 / 0;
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
                if (counter % 2 != 0) {
                    resolveValue = resolved.trim();
                    throw null;
                }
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
                    errorCode = Integer.valueOf(jsonBack.getString(((String) decoded[0]).intern())).intValue();
                    StringBuilder builder = new StringBuilder();
                    decoded = new Object[1];
                    decodeString(ExpandableListView.getPackedPositionGroup(0L) + 13,
                            (char) (-1 - TextUtils.lastIndexOf("", '0')),
                            1724 - ExpandableListView.getPackedPositionType(0L), decoded);
                    Log.i(TAG, builder.append(((String) decoded[0]).intern()).append(errorCode).toString());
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
                if (errorCode == 20014) {
                    handleRepeats(getRepeats());
                }
                // Error 20426 resets authorization, but only while a callback is pending.
                if (20426 == errorCode && hasPendingCallback()) {
                    onAuthReset();
                }
                // The failure is recorded as a warning carrying the full response body and the
                // resolved errorCode.
                Event.registerEvent(Event.getSdkEvent(Event.SdkEvent.Aacmi),
                        Event.getSdkEventSeverity(Event.EventSeverity.WARNING),
                        jsonBack.toString(), errorCode);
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
                errorCode = Integer.parseInt(AACMIData.trim());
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
                    Log.i(TAG, builder.append(((String) decoded[0]).intern()).append(errorCode).toString());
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
            // The request may have returned 200 before parsing failed. In that case errorCode is
            // not overwritten with the HTTP code.
            if (200 != lastErrorCode) {
                errorCode = lastErrorCode;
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
}
