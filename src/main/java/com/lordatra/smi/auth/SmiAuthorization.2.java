package com.lordatra.smi.auth;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import com.lordatra.dexpack.CharCipher;
import com.lordatra.dexpack.DexRuntime;
import com.lordatra.dexpack.LongCipher;
import com.lordatra.smi.Gateway.GwStatus;
import com.lordatra.smi.SdReason;
import com.lordatra.smi.SdState;
import com.lordatra.smi.SmiGeoPoint;
import com.lordatra.smi.SmiResult;
import com.lordatra.smi.SmiSdkInterface;
import com.lordatra.smi.discovery.GlobalDiscoveryData;
import com.lordatra.smi.messaging.SmiMessagingReceiver;
import com.lordatra.smi.proxy.SmiConnector;
import com.lordatra.smi.util.EventUtil;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class SmiAuthorization implements Serializable, Runnable {

    private static int decoderParity;
    private static int decoderRound = 1;
    public static final int SD_NOT_AVAILABLE = 3;
    public static final int WIFI;
    private static int flowCounter;
    private static final String STATUS_TEXT;
    private static final String ERROR_TEXT;
    private static final String RESULT_TEXT;
    private static final String REQUEST_TEXT;
    private static final String RESPONSE_TEXT;
    private static final String HEADER_TEXT;
    private static final String PARAM_TEXT;
    private static final String FIELD_TEXT;
    private static final String VALUE_TEXT;
    private static final String FORMAT_TEXT;
    private static final String KEY_TEXT;
    public static final String TAG;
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
                                if (step % 2 != 0) {
                                    throw null;
                                }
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
                                        throw rethrow(cause);
                                    }
                                    throw rethrow(error);
                                }
                                result[0] = new String(decoded, 4, decoded.length - 4);
                            }

                            // rethrows the reflective call's failure unchanged
                            @SuppressWarnings("unchecked")
                            private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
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
                    reauthorisationDiscoveryAndAuthorizeForNonZeroUser(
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
                            if (step % 2 == 0) {
                                throw null;
                            }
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
                                            if (endStep % 2 != 0) {
                                                throw null;
                                            }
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
                                throw rethrow(cause);
                            }
                            throw rethrow(error);
                        }

                        // rethrows the reflective call's failure unchanged
                        @SuppressWarnings("unchecked")
                        private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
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
}
