package com.lordatra.smi.auth;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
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
import android.widget.ExpandableListView;
import com.lordatra.smi.Gateway.GwAuthSignature;
import com.lordatra.smi.SdReason;
import com.lordatra.smi.SdState;
import com.lordatra.smi.SmiResult;
import com.lordatra.smi.event.Event;
import com.lordatra.smi.proxy.SmiLocalProxy;
import com.lordatra.smi.transport.HttpJson;
import com.lordatra.smi.transport.SignallingServices;
import com.lordatra.smi.util.PreferenceUtil;
import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import org.json.JSONObject;

public class SmiAuthorization implements Runnable, Serializable {
	private URI uri;
	private boolean authenticated = false;
	private Exception failure;
	private boolean useHeader = false;
	private static long requestTime;
	private static int signatureType;
	private static final String urlPrefix;
	private static final String urlSuffix;
	private static final String errorTag;
	private static final String keyPrefix;
	private static final String urlSeparator;
	private static final String urlScheme;
	private static String headerPrefix;
	private static SmiLocalProxy localProxy;
	// Counters that drive the branch checks throughout the class.
	private static int stepCounter;
	private static int stateCounter;
	public static final int SD_AVAILABLE = 2;
	public static final String TAG;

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

	/**
	 * Returns the stored failure only when both parity checks pass. Otherwise "throw null" raises
	 * a NullPointerException. Both checks also advance stepCounter.
	 */
	public static Exception getFailure(SmiAuthorization authorization) {
		int state = SmiAuthorization.stateCounter;
		int step = state + 65;
		stepCounter = step % 128;
		int parity = step % 2;
		Exception failure = authorization.failure;
		if (parity != 0) {
			throw null;
		}
		state += 33;
		stepCounter = state % 128;
		if (state % 2 != 0) {
			throw null;
		}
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
		// An odd step raises a NullPointerException after the URL has been built, so callers get
		// no value on that path.
		if (step % 2 != 0) {
			throw null;
		}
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
				// An even step raises a NullPointerException before the set is read. A second
				// parity check below can do the same before returning.
				if (step % 2 == 0) {	
					stringSet.isEmpty();
					throw null;
				}
				if (!stringSet.isEmpty()) {
					list = new ArrayList<String>(stringSet);
				}
			}
		
		int step = stepCounter + 71;
		stateCounter = step % 128;
		if (step % 2 == 0) {
			throw null;
		}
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
}
