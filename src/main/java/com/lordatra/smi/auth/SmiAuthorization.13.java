package com.lordatra.smi.auth;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.constraintlayout.core.g;

import br.gov.sp.educacao.saladofuturo.data.model.StringConcat;
import com.lordatra.smi.SdReason;
import com.lordatra.smi.SmiHandler;
import com.lordatra.smi.SmiSdkInterface;
import com.lordatra.smi.discovery.Crypto;
import com.lordatra.smi.discovery.DiscoveryService;
import com.lordatra.smi.discovery.RoamingTimerTask;
import com.lordatra.smi.event.Event;
import com.lordatra.smi.util.PreferenceUtil;
import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;
import org.json.JSONObject;

/**
 * Handles authorization for SmiSdk.
 */
public class SmiAuthorization implements Serializable, Runnable {

    /**
     * savedCounter and opCounter are static and shared by every instance. Each update takes the
     * sum modulo 128, so both stay in 0..127. For example, 60 + 99 = 159 becomes 31.
     */
    private static int savedCounter;
    private static final String PREF_KEY_AUTH;
    private static final String PREF_KEY_EXPIRY;
    private static final String PREF_KEY_NONCE;
    private static final String PREF_KEY_SESSION;
    private static final String PREF_KEY_LIST;
    private static final String PREF_KEY_SECURE;
    private static final String PREF_KEY_STATE;
    private static final String PREF_KEY_ROAMING;
    private static final String PREF_KEY_TOKEN;
    private static final String PREF_KEY_SIGNATURE;
    private static final String PREF_KEY_HOST;
    private static final String PREF_KEY_CONFIG;
    public static final String TAG;
    /**
     * Discovery runs on this thread. getSDAuth joins it before it reads isSdDataOff or the
     * discovery error code.
     */
    private static DiscoveryService discoveryService;
    public static boolean isSdDataOff;
    private static String resolvedHost;
    private static boolean skipRoamingCheck;
    private static int sdPort;
    /**
     * Holds at most one roaming timer at a time. startRoamingTimer stops the old timer before it
     * stores a new one.
     */
    private static RoamingTimerTask roamingTimer;
    private static boolean reAuthSent;
    private static long nonceValue;
    private static String lastState;
    private static int opCounter;
    private URI uri;
    private Exception lastError;
    private String appId = "";
    private String packageName = "";
    private String sdUrl = "";
    private String authResult = "";
    private boolean attEnabled = false;
    private String tagName = "";
    private int resultCode = 0;
    private int authState;
    private String destHost;
    private String sponsorLogoUri;
    private String operatorLogoUri;
    private String cpLogoUri;
    private String lordatraLogoUri;
    private boolean defaultSdHost;
    private boolean tokenLoaded;

    public void setATT(boolean attEnabled) {
        int i = savedCounter + 99;
        opCounter = i % 128;
        if (i % 2 == 0) {
            this.attEnabled = attEnabled;
            throw null;
        }
        this.attEnabled = attEnabled;
    }

    public void setCpLogoUri(String cpLogoUri) {
        int counter = savedCounter;
        this.cpLogoUri = cpLogoUri;
        int i = counter + 73;
        opCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    public void setLordatraLogoUri(String lordatraLogoUri) {
        int i = savedCounter + 77;
        opCounter = i % 128;
        if (i % 2 == 0) {
            this.lordatraLogoUri = lordatraLogoUri;
            throw null;
        }
        this.lordatraLogoUri = lordatraLogoUri;
    }

    public void setDefaultSdHost(boolean defaultSdHost) {
        int i = savedCounter + 61;
        int next = i % 128;
        opCounter = next;
        if (i % 2 == 0) {
            this.defaultSdHost = defaultSdHost;
            throw null;
        }
        this.defaultSdHost = defaultSdHost;
        next += 15;
        savedCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    public void setDestHost(String destHost) {
        int i = opCounter + 33;
        savedCounter = i % 128;
        if (i % 2 != 0) {
            this.destHost = destHost;
            throw null;
        }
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
        if (i % 2 == 0) {
            throw null;
        }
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
        if (i % 2 == 0) {
            throw null;
        }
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
                    int arg = 57 / 0;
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
                        int arg = 37 / 0;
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
                if (counter % 2 != 0) {
                    throw null;
                }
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
                StringBuilder builder = g.b(outer);
                int p = 2 - android.os.Process.getGidForName("");
                char c = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 32245);
                int offset = TextUtils.indexOf("", "", 0, 0) + 949;
                Object[] result = new Object[1];
                decodeString(p, c, offset, result);
                msg = StringConcat.concat((String) result[0], msg, builder);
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
            boolean invalidToken = (Boolean) invokeHook(
                    new Object[]{SmiSdkInterface.getInstance().getCtx()}, 1681839994, -1681839985,
                    (int) System.currentTimeMillis());

            TextUtils.getTrimmedLength("");
            ViewConfiguration.getJumpTapTimeout();
            View.getDefaultSize(0, 0);

            // On this path any roaming task call is cleared and no discovery state is read.
            if (invalidToken) {
                opCounter = (savedCounter + 103) % 128;
                sa.authState = 1;
                sa.authResult = sa.computeAuthResult();
                clearRoamingTaskCall();
                return sa;
            }

            // The connection is checked before joining discovery, so an offline device returns
            // without waiting on that thread.
            if (!isDataConnectionOn(ctx)) {
                sa.authState = 3;
                sa.authResult = sa.computeAuthResult();
                sa.resultCode = 100013;
                return sa;
            }
            Thread discovery = discoveryService;
            // Waits for discovery to finish. isSdDataOff and the error code below are only
            // meaningful after that.
            if (discovery != null && discovery.isAlive()) {
                discoveryService.join();
            }

            if (isSdDataOff) {
                sa.authState = 3;
                sa.authResult = sa.computeAuthResult();
                sa.resultCode = 100008;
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
                if ((Boolean) invokeHook(new Object[0], 143542918, -143542912,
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
                                        sa.authState = 2;
                                        sa.authResult = sa.computeAuthResult();
                                        logRoamingState(DiscoveryService.isAllowRoaming(), DiscoveryService.isRoaming());
                                        ViewConfiguration.getDoubleTapTimeout();
                                        ViewConfiguration.getPressedStateDuration();
                                        ViewConfiguration.getEdgeSlop();
                                        return sa;
                                    }
                                    sa.authState = 3;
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
                                        invokeHook(args, 1469577384, -1469577376,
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
                            int state = sa.authState;
                            // Only states 2 and 6 keep a secure result. Any other state after
                            // run() is forced to 3.
                            if (state != 2 && state != 6) {
                                sa.authState = 3;
                                sa.authResult = sa.computeAuthResult();
                            } else {
                                sa.authResult = sa.buildSecureResult();
                            }
                            int i = opCounter + 97;
                            savedCounter = i % 128;
                            if (i % 2 != 0) {
                                throw null;
                            }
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
                    sa.authState = 5;
                    return sa;
                }
            }
            ViewConfiguration.getDoubleTapTimeout();
            Color.alpha(0);
            ViewConfiguration.getKeyRepeatDelay();
            // This is reached when there is a discovery error and no active token, or when the
            // hook at the errorPath check returns false. resultCode carries the discovery error,
            // which may be 0.
            sa.authState = 3;
            sa.authResult = sa.computeAuthResult();
            sa.resultCode = error;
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
        if (i % 2 != 0) {
            int arg = 55 / 0;
        }
        return false;
    }

    public static void triggerHook(long token, int id) {
        int i = savedCounter + 117;
        opCounter = i % 128;
        int parity = i % 2;
        // The internal hook always runs before the parity check.
        triggerHookInternal(token, id);
        if (parity == 0) {
            throw null;
        }
    }

}
