package com.lordatra.smi.auth;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.provider.Settings;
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

import br.gov.sp.educacao.saladofuturo.data.model.HashUtils;
import com.lordatra.smi.SdReason;
import com.lordatra.smi.SdState;
import com.lordatra.smi.SmiResult;
import com.lordatra.smi.SmiSdkInterface;
import com.lordatra.smi.proxy.SmiLocalProxy;
import com.lordatra.smi.proxy.WebkitProxy;
import com.lordatra.smi.util.PreferenceUtil;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Set;

public class SmiAuthorization implements  Serializable, Runnable {

	public static final int SD_NOT_AVAILABLE =3;
	public static final String TAG;
	private static SmiLocalProxy localProxy;
	private static String sdToken;
	private static List<String> userTags;
	private static String zmiAuthToken;
	private static String vpnValue;
	private static int timeOut;
	private static boolean tokenFlag;
	private static final String configKey;
	private static final String cancelKey;
	private static final String errorTag;
	private static final String networkKey;
	private static final String securityKey;

	private static int uramHighFrequency;
	private static int uramLowFrequency;
	private static long tokenGenerationTime;

	private static boolean aacmiSecured;
	private static final Set<String> blockedSet;
	private static final Set<String> blockedNames;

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
					int trap = 91 / 0;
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
			if (next % 2 == 0) {
				throw null;
			}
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
			int trap = 33 / 0;
		}
		mod += 67;
		stateValue = mod % 128;
		if (mod % 2 == 0) {
			throw null;
		}
		return packedPosition;
	}

	public static long getUramCallHighFrequency() {
		int next = changeCount + 91;
		int mod = next % 128;
		stateValue = mod;
		long result;
		if (next % 2 == 0) {
			result = uramHighFrequency;
			int trap = 91 / 0;
		} else {
			result = uramHighFrequency;
		}
		mod += 57;
		changeCount = mod % 128;
		if (mod % 2 != 0) {
			int trap = 25 / 0;
		}
		return result;
	}

	public static long getUramCallLowFrequency() {
		int counter = changeCount;
		long frequency = uramLowFrequency;
		int next = counter + 87;
		stateValue = next % 128;
		if (next % 2 == 0) {
			throw null;
		}
		return frequency;
	}

	public static List<String> getUserTag() {
		int next = changeCount + 65;
		stateValue = next % 128;
		if (next % 2 == 0) {
			throw null;
		}
		return userTags;
	}

	public static SmiResult getVideoSDAuth(Object videoObject) {
		int next = changeCount + 31;
		stateValue = next % 128;
		if (next % 2 == 0) {
			SmiLocalProxy proxy = localProxy;
			int trap = 3 / 0;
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
			int trap = 17 / 0;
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
		if (next % 2 != 0) {
			int trap = 54 / 0;
		}
		return ret;
	}

	public static boolean isAacmiSecured() {
		int count = stateValue;
		boolean sec = aacmiSecured;
		int next = count + 119;
		changeCount = next % 128;
		if (next % 2 != 0) {
			throw null;
		}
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
			if (next % 2 == 0) {
				throw null;
			}
			return true;
		}
		int next = stateValue + 111;
		changeCount = next % 128;
		if (next % 2 != 0) {
			throw null;
		}
		return false;
	}

	public static boolean isAppProxyApi() {
		int counter = stateValue;
		int next = counter + 65;
		changeCount = next % 128;
		if (next % 2 != 0) {
			throw null;
		}
		boolean api = appProxyApi;
		counter += 93;
		changeCount = counter % 128;
		return api;
	}

	public static boolean isCaptureLoc() {
		int next = stateValue + 109;
		int mod = next % 128;
		changeCount = mod;
		if (next % 2 != 0) {
			throw null;
		}
		boolean loc = captureLoc;
		mod += 119;
		stateValue = mod % 128;
		if (mod % 2 == 0) {
			throw null;
		}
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
			throw rethrow(e);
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
		if (next % 2 != 0) {
			throw null;
		}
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
}
