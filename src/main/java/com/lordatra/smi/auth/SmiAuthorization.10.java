package com.lordatra.smi.auth;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.lordatra.smi.SdReason;
import com.lordatra.smi.SdState;
import com.lordatra.smi.SmiHandler;
import com.lordatra.smi.SmiResult;
import com.lordatra.smi.SmiSdkInterface;
import com.lordatra.smi.banalytics.AnalyticsManager;
import com.lordatra.smi.event.Event;
import com.lordatra.smi.messaging.SmiCustomMessaging;
import com.lordatra.smi.messaging.SmiMessagingReceiver;
import com.lordatra.smi.proxy.SmiLocalProxy;
import com.lordatra.smi.util.PreferenceUtil;
import java.io.Serializable;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Most of the state here is static and shared by every instance. Java serialization writes only
 * the instance fields below, so statics such as the user id, tags, expiry and left bytes are never
 * carried in a serialized copy.
 */
public class SmiAuthorization implements Serializable, Runnable {
    /**
     * stateCounter and stateToken are always reduced modulo 128, so they stay in 0..127 as long as
     * they start non-negative. For example, stateToken 10 plus 65 gives 75, which is odd.
     */
    private static int stateCounter;
    private static String[] messageParts;
    private static final String STORED_TEXT;
    private static final String EXTRA_TEXT;
    private static final String FALLBACK_TEXT;
    private static final String DEFAULT_TEXT;
    private static final String SPARE_TEXT;
    private static final String BASE_TEXT;
    public static final String TAG;
    private static SmiLocalProxy localProxy;
    public static boolean isSdDataOff;
    private static String currentUserId;
    private static List<String> currentUserTags;
    public static AtomicLong expiryTime;
    private static SmiCustomMessaging customMessaging;
    private static long leftBytes;
    private static boolean repeatsDisabled;
    private static String repeatMarker;
    private static int tagUpdateState;
    private static long knownFupLimitTime;
    private static volatile String storedSdkKey;
    private static volatile boolean storedFlag;
    private static final Set<String> knownSuppressedEffects;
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
                if (i % 2 != 0) {
                    smiSdkInterface.getSdkKey();
                    throw null;
                }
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
                        if (next % 2 == 0) {
                            throw null;
                        }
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
            throw rethrowUnchecked(thrown);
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
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * Returns the shared static set itself, not a copy. Any change made through it is seen by
     * every later caller.
     */
    public static Set getSuppressedEffects() {
        int i = stateToken + 79;
        int next = i % 128;
        stateCounter = next;
        if (i % 2 != 0) {
            throw null;
        }
        Set<String> set = knownSuppressedEffects;
        next += 69;
        stateToken = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return set;
    }

    public static void updateKnownFUPLimitReachedTime() {
        stateToken = (stateCounter + 47) % 128;
        // Wall-clock time in milliseconds since the epoch. A change to the device clock shifts
        // this value.
        knownFupLimitTime = System.currentTimeMillis();
        int i = stateCounter + 1;
        stateToken = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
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
            if (i % 2 == 0) {
                int trap = 71 / 0;
            }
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
                int trap = 34 / 0;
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
            messageParts = (String[]) invokeSelector(new Object[0], -1744317573, 1744317578,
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
                if (i % 2 != 0) {
                    throw null;
                }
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
        if (next % 2 == 0) {
            int trap = 99 / 0;
        }
        return str;
    }

    public String getLordatraLogoUri() {
        int i = stateToken;
        String str = this.lordatraLogoUri;
        int next = i + 1;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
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
        if (next % 2 != 0) {
            throw null;
        }
        return code;
    }

    public String getErrMsg() {
        int i = stateCounter + 85;
        stateToken = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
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
        if (i % 2 == 0) {
            throw null;
        }
        // Static value, the same for every instance.
        return leftBytes;
    }

    public String getMccMnc() {
        int i = stateCounter + 15;
        int next = i % 128;
        stateToken = next;
        if (i % 2 == 0) {
            throw null;
        }
        String str = this.mccMnc;
        next += 33;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            int trap = 50 / 0;
        }
        return str;
    }

    public String getOperatorLogoUri() {
        int i = stateToken;
        String str = this.operatorLogoUri;
        int next = i + 31;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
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
        if (i % 2 == 0) {
            throw null;
        }
        // Always returns -1.
        return -1;
    }

    public String getSdRegex() {
        int i = stateToken + 19;
        int next = i % 128;
        stateCounter = next;
        if (i % 2 != 0) {
            throw null;
        }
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
        if (next % 2 == 0) {
            throw null;
        }
        return str;
    }

    public int getState() {
        int i = stateToken = (stateCounter + 19) % 128;
        int value = this.state;
        int next = i + 95;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return value;
    }

    public long getTopupBytes() {
        stateToken = (stateCounter + 7) % 128;
        // Always returns 0, independent of leftBytes.
        return 0L;
    }
}
