package com.lordatra.smi.auth;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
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
import com.lordatra.smi.SdStateChangeListener;
import com.lordatra.smi.SmiHandler;
import com.lordatra.smi.SmiResult;
import com.lordatra.smi.SmiSdkInterface;
import com.lordatra.smi.banalytics.AnalyticsManager;
import com.lordatra.smi.discovery.Crypto;
import com.lordatra.smi.discovery.DiscoveryService;
import com.lordatra.smi.proxy.SmiLocalProxy;
import com.lordatra.smi.proxy.WebkitProxy;
import com.lordatra.smi.util.PreferenceUtil;
import java.io.Serializable;
import java.net.URI;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;

/**
 * Most state here is static and shared by every instance: the local proxy, discovery service, user
 * tags, event switches and listeners. Only the server URI, device id, sync mode and result type
 * belong to one authorization.
 */
public class SmiAuthorization implements Serializable, Runnable {

    // counters stepped on each call; their parity selects the branches taken
    private static int rollingState;

    private static final String sdkEventKey;

    private static final String headerKey;

    private static final String debugFlagKey;

    private static final String eventKey;
    private static final String smiPrefKey;
    private static final String storedValueKey;
    private static final String keyPrefix;
    private static final String errorTag;

    public static final String TAG;

    protected static ScheduledFuture mReauthScheduledFuture;

    private static SmiLocalProxy localProxy;

    private static DiscoveryService _discoveryService;

    private static List<String> userTags;
    private static String tagPrefix, tagSuffix;
    private static boolean forceEvents;
    private static boolean eventsEnabled;

    private static List<SdStateChangeListener> sdStateListeners;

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
        if (state % 2 != 0) {
            SmiSdkInterface.getInstance().getCtx();
            throw null;
        }
        Context ctx = SmiSdkInterface.getInstance().getCtx();
        // Without a context or an events URL the event is dropped with no error. getEventsUrl must
        // not return null, or this line throws.
        if (ctx == null || getEventsUrl().isEmpty()) return;

        int next = rollingKey + 19;
        int nextState = next % 128;
        rollingState = nextState;
        if (next % 2 != 0) {
            throw null;
        }
        // App events depend only on eventsEnabled and are not checked against the allowed-event
        // list.
        if (eventsEnabled) {
            nextState += 67;
            rollingKey = nextState % 128;
            if (nextState % 2 == 0) {
                // The int cast keeps only the low 32 bits of the clock, so this timestamp wraps
                // and can be negative.
                Bundle bundle = (Bundle) buildBundle(new Object[]{event, sessionProperty}, 2112715446, -2112715444,
                        (int) System.currentTimeMillis());
                SmiHandler.getSmiHandler().sendSDKEventHandlerMessage(bundle);
                int trap = 77 / 0;
            } else {
                Bundle bundle = (Bundle) buildBundle(new Object[]{event, sessionProperty}, 2112715446, -2112715444,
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
            Bundle bundle = (Bundle) buildBundle(new Object[]{event, sessionProperty}, 2112715446, -2112715444,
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
        if (state % 2 != 0) {
            SmiSdkInterface.getInstance().getCtx();
            throw null;
        }
        Context ctx = SmiSdkInterface.getInstance().getCtx();
        if (ctx != null && !getEventsUrl().isEmpty()) {
            int next = rollingState + 77;
            rollingKey = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            // forceEvents bypasses the allow-list, so every SDK event is sent while it is set.
            if (forceEvents || isAllowedEvent(event)) {
                android.os.Process.myTid();
                ViewConfiguration.getMinimumFlingVelocity();
                Color.alpha(0);
                Bundle bundle = (Bundle) buildBundle(new Object[]{event, sessionProperty}, 2112715446, -2112715444,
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
        if (state % 2 != 0) {
            sdStateListeners.remove(listener);
            throw null;
        }
        // sdStateListeners must already be initialised, or this throws.
        sdStateListeners.remove(listener);
        int next = rollingKey + 19;
        rollingState = next % 128;
        if (next % 2 != 0) {
            int trap = 95 / 0;
        }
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
            if (state % 2 != 0) {
                throw null;
            }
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


}
