package com.lordatra.smi.auth;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Process;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.lordatra.smi.util.PreferenceUtil;
import java.io.Serializable;

public class SmiAuthorization implements Serializable, Runnable {

	private static final String prefsFileName;
	private static final String keyPrefix;

	public static ShowAnalyticsMessage mShowAnalyticsMessage;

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

}
