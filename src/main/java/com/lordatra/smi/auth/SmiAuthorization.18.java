package com.lordatra.smi.auth;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.constraintlayout.core.g;
import com.lordatra.dexpack.dmicus2;
import com.lordatra.dexpack.dmicus6;
import com.lordatra.smi.discovery.Crypto;
import com.lordatra.smi.discovery.GlobalDiscoveryData;
import com.lordatra.smi.discovery.ServiceToken;
import com.lordatra.smi.util.PreferenceUtil;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Runnable and Serializable, but every field other than empty is static, so the state below is
 * shared by all instances and threads.
 */
public class SmiAuthorization implements Serializable, Runnable {
    private static int decodeCounter;
    private static int decodeParity = 1;
	private static final String errorTag;
    private boolean empty = false;
	public static final String TAG;
	private static final String tokenKey;
	private static final String storageKey;
	private static final String nonceKey;
	private static final String sessionKey;
	private static final String keyPrefix;
	private static final String sessionPrefix;
	private static final String pendingKey;
	public static AtomicLong expiryTime;
	private static String sessionId;
	private static long cachedTimestamp;
	private static String storedValue;

    // Opaque control-flow counters.
    private static int stateSlot;
    private static int stepCounter;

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
            append2 = g.b(resolveBase);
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
            append2 = g.b(resolveBase);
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
        if (step % 2 == 0) {
            throw null;
        }
		return s;
	}
	
	/**
	 * s is the MAC key and s2 is the message. The result is Base64 text, or null after logging
	 * when anything in the block throws, including an unknown algorithm or charset name.
	 */
	private static String computeHmac(final String s, final String s2) {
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
        if (step % 2 != 0) {
            int trap = 78 / 0;
        }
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
        if (step % 2 == 0) {
            throw null;
        }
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
                    int trap = 23 / 0;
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
                            int trap = 91 / 0;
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

}
