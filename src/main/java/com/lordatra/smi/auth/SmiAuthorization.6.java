package com.lordatra.smi.auth;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Bundle;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.lordatra.smi.Gateway.GwStatus;
import com.lordatra.smi.SmiSdkInterface;
import com.lordatra.smi.discovery.DiscoveryService;
import com.lordatra.smi.proxy.SmiLocalProxy;
import com.lordatra.smi.util.PreferenceUtil;
import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
 * All state is static and shared by every caller. The instance field is the one that
 * isGWConnectionActive needs before it can answer.
 */
public class SmiAuthorization implements Serializable, Runnable {
    private static int counter;
    private static final String keyPrefix;
    private static final String keyLayout;
    private static final String keyOngoing;
    private static final String keyIdentifier;
    private static final String keyDisplayHint;
    private static final String keySuppressedEffects;
    private static SmiLocalProxy localProxy;
    private static DiscoveryService discoveryService;
    private static boolean userMessagingDisabled;
    private static SmiAuthorization instance;
    private static String campaignTag;
    private static String campaignTagAlt;
    private static boolean zeroBalanceUser;
    private static boolean appSdAuthCalled;
    private static final Set<String> blockSet;
    private static final Set<String> requeueSet;
    private static boolean reAuth;
    private static long savedTimestamp;
    private static boolean hCheckEnabled;
    private static boolean sdkInfoEventsEnabled;
    private static boolean sdAuthFlag;
    private static int pendingLayoutCount;
    private static String layoutText;
    private static boolean layoutMatch;
    private static int state;

    public static GwStatus isGWConnectionActive() {
        try {
            // Example: with state 30, counter becomes (30 + 105) % 128 = 7.
            counter = (state + 105) % 128;
            SmiAuthorization instance = SmiAuthorization.instance;
            if (instance != null) {
                GwStatus gwConnectionActive = isGWConnectionActive(instance);
                int next = counter + 53;
                state = next % 128;
                // counter and state are stepped values kept in 0..127. An even sum makes this call
                // throw NullPointerException instead of returning, so the same call can fail or
                // succeed depending on earlier calls.
                if (next % 2 == 0) {
                    throw null;
                }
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
            throw rethrowUnchecked(thrown);
        }
    }

    public static boolean isGWSetup() {
        int next = state + 77;
        int nextCounter = next % 128;
        counter = nextCounter;
        if (next % 2 != 0) {
            throw null;
        }
        // Setup counts as done only once a local proxy has been assigned. Having a proxy is the
        // only way to get true.
        if (localProxy != null) {
            nextCounter += 95;
            state = nextCounter % 128;
            return true;
        }
        return false;
    }

    public static boolean isGetAppSdAuthCalled() {
        int state = SmiAuthorization.state;
        boolean appSdAuthCalled = SmiAuthorization.appSdAuthCalled;
        counter = (state + 73) % 128;
        return appSdAuthCalled;
    }

    public static boolean isHCheckEnabled() {
        int next = counter + 1;
        state = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return hCheckEnabled;
    }

    private static void saveTimestamp() {
        int next = state + 91;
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
        state = (counter + 19) % 128;
    }

    private static void updateLayoutMatch() {
        int counter = SmiAuthorization.counter;
        state = (counter + 119) % 128;
        // layoutMatch is reset to false only when nothing is pending or layoutText is null or
        // empty.
        if (pendingLayoutCount > 0) {
            counter += 61;
            state = counter % 128;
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
                    SmiAuthorization.counter = (state + 81) % 128;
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
        state = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        // A null second list is reported as unequal rather than thrown.
        if (other == null) {
            counter += 71;
            state = counter % 128;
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
            state = (counter + 9) % 128;
            return true;
        }
        int next = counter + 45;
        state = next % 128;
        if (next % 2 == 0) {
            // Integer division by zero throws ArithmeticException, so false is returned only when
            // counter + 45 is odd.
            int trap = 46 / 0;
        }
        return false;
    }

    public static boolean isReAuth() {
        int next = state = (counter + 31) % 128;
        boolean reAuth = SmiAuthorization.reAuth;
        counter = (next + 93) % 128;
        return reAuth;
    }

    public static boolean isReduceLatency() {
        int next = counter + 63;
        state = next % 128;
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
        counter = (state + 81) % 128;
        return reduceLatency;
    }

    public static boolean isSdAuthInProgress() {
        int next = counter + 77;
        int nextState = next % 128;
        state = nextState;
        if (next % 2 == 0) {
            throw null;
        }
        // The discovery service is a Thread. Work counts as in progress while it is alive, and
        // otherwise the stored flag decides.
        Thread discoveryService = SmiAuthorization.discoveryService;
        if (discoveryService != null) {
            nextState += 87;
            counter = nextState % 128;
            if (discoveryService.isAlive()) {
                counter = (state + 73) % 128;
                return true;
            }
        }
        boolean sdAuthFlag = SmiAuthorization.sdAuthFlag;
        int last = state + 73;
        counter = last % 128;
        if (last % 2 != 0) {
            // An odd sum throws ArithmeticException before the flag is returned.
            int trap = 56 / 0;
        }
        return sdAuthFlag;
    }

    public static boolean isSdkInfoEventsEnabled() {
        int next = counter = (state + 77) % 128;
        boolean sdkInfoEventsEnabled = SmiAuthorization.sdkInfoEventsEnabled;
        state = (next + 49) % 128;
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
                state = (counter + 97) % 128;
                return false;
            }
        }
        int next = state + 111;
        counter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return true;
    }

    public static boolean isUserMessagingDisable() {
        int counter = SmiAuthorization.counter;
        boolean userMessagingDisabled = SmiAuthorization.userMessagingDisabled;
        int next = counter + 35;
        state = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return userMessagingDisabled;
    }

    public static boolean isWifi() {
        int next = counter + 103;
        state = next % 128;
        boolean booleanValue;
        if (next % 2 == 0) {
            // dispatch runs before the division on the next line throws, so any effect of the call
            // still happens on this path even though its result is never returned.
            booleanValue = (Boolean) dispatch(new Object[]{SmiSdkInterface.getInstance().getCtx()},
                    1681839994, -1681839985, (int) System.currentTimeMillis());
            int trap = 63 / 0;
        } else {
            booleanValue = (Boolean) dispatch(new Object[]{SmiSdkInterface.getInstance().getCtx()},
                    1681839994, -1681839985, (int) System.currentTimeMillis());
        }
        return booleanValue;
    }

    // True when either the re-queue set or the block set holds the decoded entry.
    public static boolean isYTVideosBlocked() {
        int state = SmiAuthorization.state;
        int next = state + 57;
        counter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        Set<String> requeueSet = SmiAuthorization.requeueSet;
        // Each break out of this labelled block lands on the false return below. A null requeue
        // set or null block set therefore counts as not blocked.
        check: {
            if (requeueSet != null) {
                state += 81;
                counter = state % 128;
                if (state % 2 != 0) {
                    Set<String> set = blockSet;
                    // On this path the division throws before the block set is checked.
                    int trap = 97 / 0;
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
                    SmiAuthorization.state = nextState % 128;
                    if (nextState % 2 == 0) {
                        Set<String> set = blockSet;
                        // Color.alpha(1) is 0, so this branch throws ArithmeticException before
                        // any lookup.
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
                SmiAuthorization.state = nextState % 128;
                if (nextState % 2 == 0) {
                    throw null;
                }
                return true;
            }
        }
        int last = counter + 117;
        SmiAuthorization.state = last % 128;
        if (last % 2 == 0) {
            throw null;
        }
        return false;
    }

    public static boolean isZeroBalanceUser() {
        int next = counter + 119;
        state = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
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
}
