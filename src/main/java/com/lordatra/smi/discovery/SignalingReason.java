/*
 * Fills ten public string constants once, in the static initializer, by decoding stored text with
 * a separate integer seed for each constant. initKeys must run first, because decryptText reads
 * keyHigh and decryptTextWide reads keyLow, and both would otherwise still hold zero. Both
 * decoders walk the text char by char through methods found by reflection, cache them in
 * ReflectionRegistry.methods under fixed int keys, and advance shared cursor objects. Any failure
 * from a reflective call is unwrapped to its cause and rethrown unchecked.
 */
package com.lordatra.smi.discovery;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lordatra.dexpack.CipherCursor;
import com.lordatra.dexpack.CipherState;
import com.lordatra.dexpack.ReflectionRegistry;

import java.lang.reflect.Method;
import java.util.Map;

public class SignalingReason {

	/**
	 * Rotating counters, kept in the range 0 to 127 by the modulo-128 updates in the decoders and
	 * the initializer.
	 */
	private static int rotationIndex;
	private static int rotationBase = 1;
	private static int baseCounter = 1;
	/**
	 * keyLow feeds only decryptTextWide and keyHigh feeds only decryptText, each XORed with a
	 * fixed constant at the point of use.
	 */
	private static long keyLow;
	private static long keyHigh;
	public static final String SDK_VERSION_CHANGE_CLEAR_CACHE;
	public static final String SIM_CHANGE_CLEAR_CACHE;
	public static final String CLEAR_CACHE;
	public static final String PING_EXPIRED;
	public static final String USER_TAG_UPDATED;
	public static final String USER_ID_UPDATED;
	public static final String DEPLOYMENT_MISMATCHED;
	public static final String TOKEN_EXPIRED;
	public static final String NETWORK_SWITCHED;
	public static final String API_CALL;
	/**
	 * Set once at the end of class initialization and not read anywhere in this class.
	 */
	private static int lastSlot;

	static {
		// Must come before any decode call, since static longs default to zero until initKeys
		// assigns them.
		initKeys();
		int sdkVersionSeed = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1;
		Object[] sdkVersionOut = new Object[1];
		decryptText("", sdkVersionSeed, sdkVersionOut);
		// Interning makes every use of this constant share one canonical String instance.
		SDK_VERSION_CHANGE_CLEAR_CACHE = ((String) sdkVersionOut[0]).intern();
		// An empty text contains no '0', so indexOf returns -1 and the seed becomes 59158 + 1 =
		// 59159.
		int simChangeSeed = 59158 - TextUtils.indexOf("", '0', 0, 0);
		Object[] simChangeOut = new Object[1];
		decryptTextWide("", simChangeSeed, simChangeOut);
		SIM_CHANGE_CLEAR_CACHE = ((String) simChangeOut[0]).intern();
		int clearCacheSeed = 46091 - TextUtils.indexOf("", "", 0);
		Object[] clearCacheOut = new Object[1];
		decryptTextWide("", clearCacheSeed, clearCacheOut);
		CLEAR_CACHE = ((String) clearCacheOut[0]).intern();
		float pointLength = PointF.length(0.0F, 0.0F);
		// PointF.length(0, 0) is 0, so the sign term is 0 and pingSeed is 8623.
		int pingSeed = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 8623;
		Object[] pingOut = new Object[1];
		decryptTextWide("", pingSeed, pingOut);
		PING_EXPIRED = ((String) pingOut[0]).intern();
		int userTagSeed = 1 - (android.os.Process.myPid() >> 22);
		Object[] userTagOut = new Object[1];
		decryptText("", userTagSeed, userTagOut);
		USER_TAG_UPDATED = ((String) userTagOut[0]).intern();
		int userIdSeed = TextUtils.getOffsetAfter("", 0) + 1;
		Object[] userIdOut = new Object[1];
		decryptText("", userIdSeed, userIdOut);
		USER_ID_UPDATED = ((String) userIdOut[0]).intern();
		int deploymentSeed = 33287 - View.resolveSizeAndState(0, 0, 0);
		Object[] deploymentOut = new Object[1];
		decryptTextWide("", deploymentSeed, deploymentOut);
		DEPLOYMENT_MISMATCHED = ((String) deploymentOut[0]).intern();
		int tokenSeed = 1 - (android.os.Process.myTid() >> 22);
		Object[] tokenOut = new Object[1];
		decryptText("", tokenSeed, tokenOut);
		TOKEN_EXPIRED = ((String) tokenOut[0]).intern();
		// Color.argb with all four channels at zero packs to 0, so networkSeed is 1.
		int networkSeed = 1 - Color.argb(0, 0, 0, 0);
		Object[] networkOut = new Object[1];
		decryptText("", networkSeed, networkOut);
		NETWORK_SWITCHED = ((String) networkOut[0]).intern();
		long elapsedRealtime = SystemClock.elapsedRealtime();
		// Elapsed realtime since boot is positive, so the sign term is 1 and the seed is 62401.
		int apiCallSeed = 62402 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
		Object[] apiCallOut = new Object[1];
		decryptTextWide("", apiCallSeed, apiCallOut);
		API_CALL = ((String) apiCallOut[0]).intern();
		int step = baseCounter + 45;
		// With baseCounter still 1, step is 46 and lastSlot becomes 46.
		lastSlot = step % 128;
	}

	// Decodes a string whose first four chars key the rest, one reflective call per char.
	private static void decryptText(String encrypted, int offset, Object[] output) {
		try {
			Object data;
			if (encrypted != null) {
				// On the first call rotationBase is 1, so step is 26, rotationIndex becomes 26 and
				// rotationBase becomes 31.
				int step = rotationBase + 25;
				rotationIndex = step % 128;
				if (step % 2 != 0) {
					data = encrypted.toCharArray();
				} else {
					data = encrypted.toCharArray();
				}
				rotationBase = (rotationIndex + 5) % 128;
			} else {
				data = encrypted;
			}
			char[] encryptedChars = (char[]) data;
			CipherState cursor = new CipherState();
			// Chars 0 to 3 of the prepared array act as a key for the payload that starts at index
			// 4.
			char[] finalContent = CipherState.prepare(SignalingReason.keyHigh ^ 0xaf95ea5d72e5ddecL, encryptedChars, offset);
			cursor.position = 4;
			while (true) {
				int position = cursor.position;
				if (position >= finalContent.length) {
					break;
				}
				// index counts payload chars from zero, so position 4 gives index 0.
				int index = cursor.index = position - 4;
				// Each payload char is XORed with one of the four key chars, chosen cyclically;
				// for example, position 6 pairs with position 2.
				long mixed = finalContent[position] ^ finalContent[position % 4];
				long indexValue = index;
				long key = SignalingReason.keyHigh;
				Throwable failure;
				invocation: {
					Map methodCache;
					char decoded;
					try {
						Object[] args = new Object[3];
						args[2] = key;
						args[1] = indexValue;
						args[0] = mixed;
						methodCache = ReflectionRegistry.methods;
						// The cache lookup under a fixed int key means the class load and
						// getMethod happen only the first time.
						Object method = methodCache.get(-1804899535);
						if (method == null) {
							Class owner = (Class) ReflectionRegistry.loadClass(32 - Color.green(0),
									(char) ExpandableListView.getPackedPositionGroup(0L),
									Gravity.getAbsoluteGravity(0, 0));
							Class[] parameterTypes = new Class[3];
							Class<Long> longType = long.class;
							parameterTypes[0] = longType;
							parameterTypes[1] = longType;
							parameterTypes[2] = longType;
							method = owner.getMethod("", parameterTypes);
							methodCache.put(-1804899535, method);
						}
						decoded = (Character) ((Method) method).invoke(null, args);
					} catch (Throwable thrown) {
						failure = thrown;
						break invocation;
					}
					// Writes go only to positions 4 and above, so the key chars read through
					// position % 4 never change.
					finalContent[position] = decoded;
					try {
						Object[] args = new Object[2];
						args[1] = cursor;
						args[0] = cursor;
						// Nothing in this loop increments cursor.position, so this call, given the
						// cursor twice, must advance it or the loop would not end.
						Object method = methodCache.get(-843630384);
						if (method == null) {
							int classSeed = TextUtils.indexOf("", '0', 0, 0) + 33;
							char classKey = (char) (MotionEvent.axisFromString("") + 1);
							long elapsedRealtime = SystemClock.elapsedRealtime();
							method = ((Class) ReflectionRegistry.loadClass(classSeed, classKey,
									(elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1))
									.getMethod("", Object.class, Object.class);
							methodCache.put(-843630384, method);
						}
						((Method) method).invoke(null, args);
						continue;
					} catch (Throwable thrown) {
						failure = thrown;
					}
				}
				// Reflective invoke wraps exceptions thrown by the target, so the cause is
				// rethrown when one exists and the wrapper otherwise.
				Throwable cause = failure.getCause();
				if (cause != null) {
					throw cause;
				}
				throw failure;
			}
			// The result skips the four key chars and keeps only the decoded payload.
			output[0] = new String(finalContent, 4, finalContent.length - 4);
		} catch (Throwable exception) {
			throw rethrow(exception);
		}
	}

	// Decodes a string char by char into long values, then narrows them back to chars.
	private static void decryptTextWide(String encrypted, int offset, Object[] output) {
		try {
			// Continuing the trace from decryptText, rotationBase 31 gives rotationIndex (31 + 65)
			// % 128 = 96.
			rotationIndex = (rotationBase + 65) % 128;
			char[] wideContent = (char[]) (encrypted != null ? encrypted.toCharArray() : encrypted);
			CipherCursor cache = new CipherCursor();
			cache.seed = offset;
			int contentLength = wideContent.length;
			// The first pass stores one long per input char here, and the second pass narrows each
			// long back to a char.
			long[] scanned = new long[contentLength];
			cache.position = 0;
			Throwable failure;
			while (true) {
				int position = cache.position;
				if (position >= wideContent.length) {
					char[] tempResult = new char[contentLength];
					// The cursor is reset so the same advance method can drive the second pass
					// from index 0.
					cache.position = 0;
					while (true) {
						int outIndex = cache.position;
						if (outIndex >= wideContent.length) {
							output[0] = new String(tempResult);
							return;
						}
						int step = rotationBase + 35;
						rotationIndex = step % 128;
						if (step % 2 != 0) {
							tempResult[outIndex] = (char) (int) scanned[outIndex];
							try {
								Object[] args = new Object[2];
								args[1] = cache;
								args[0] = cache;
								Map methodCache = ReflectionRegistry.methods;
								Object method = methodCache.get(909456580);
								if (method == null) {
									method = ((Class) ReflectionRegistry.loadClass(32 - (ViewConfiguration.getTapTimeout() >> 16),
											(char) (ViewConfiguration.getJumpTapTimeout() >> 16),
											View.MeasureSpec.getSize(0))).getMethod("", Object.class, Object.class);
									methodCache.put(909456580, method);
								}
								((Method) method).invoke(null, args);
							} catch (Throwable thrown) {
								failure = thrown;
								break;
							}
							throw null;
						}
						// The cast keeps only the low 16 bits of each scanned value.
						tempResult[outIndex] = (char) (int) scanned[outIndex];
						try {
							Object[] args = new Object[2];
							args[1] = cache;
							args[0] = cache;
							Map methodCache = ReflectionRegistry.methods;
							Object method = methodCache.get(909456580);
							if (method == null) {
								int classSeed = TextUtils.getTrimmedLength("") + 32;
								float minVolume = AudioTrack.getMinVolume();
								method = ((Class) ReflectionRegistry.loadClass(classSeed,
										(char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
										-1 - TextUtils.indexOf("", '0', 0, 0)))
										.getMethod("", Object.class, Object.class);
								methodCache.put(909456580, method);
							}
							((Method) method).invoke(null, args);
						} catch (Throwable thrown) {
							failure = thrown;
							break;
						}
					}
					// Reached only when a reflective call in the second pass has failed; success
					// returns from inside that pass.
					break;
				}
				char tempChar = wideContent[position];
				Map methodCache;
				long decodedValue;
				try {
					Object[] args = new Object[3];
					args[2] = cache;
					args[1] = cache;
					args[0] = (int) tempChar;
					methodCache = ReflectionRegistry.methods;
					Object method = methodCache.get(-365953243);
					if (method == null) {
						float pointLength = PointF.length(0.0F, 0.0F);
						int classSeed = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 32;
						char classKey = (char) Color.alpha(0);
						float scrollFriction = ViewConfiguration.getScrollFriction();
						method = ((Class) ReflectionRegistry.loadClass(classSeed, classKey,
								(scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1))
								.getMethod("", int.class, Object.class, Object.class);
						methodCache.put(-365953243, method);
					}
					// The looked-up method takes the char code and the cursor twice, and returns a
					// boxed long.
					decodedValue = (Long) ((Method) method).invoke(null, args);
				} catch (Throwable thrown) {
					failure = thrown;
					break;
				}
				// The key mask is applied once here per char, before narrowing in the second pass.
				scanned[position] = decodedValue ^ (SignalingReason.keyLow ^ 0x163bb41ae1dd33a5L);
				try {
					Object[] args = new Object[2];
					args[1] = cache;
					args[0] = cache;
					Object method = methodCache.get(909456580);
					if (method == null) {
						method = ((Class) ReflectionRegistry.loadClass(32 - (ViewConfiguration.getScrollBarSize() >> 8),
								(char) (-1 - TextUtils.indexOf("", '0')),
								ViewConfiguration.getMaximumDrawingCacheSize() >> 24))
								.getMethod("", Object.class, Object.class);
						methodCache.put(909456580, method);
					}
					((Method) method).invoke(null, args);
					// Loops back to reread cache.position, which the advance call is expected to
					// have moved.
					continue;
				} catch (Throwable thrown) {
					failure = thrown;
				}
				// Reached only after the advance call fails, which leads to the unwrapping below.
				break;
			}
			Throwable cause = failure.getCause();
			if (cause != null) {
				throw cause;
			}
			throw failure;
		} catch (Throwable exception) {
			throw rethrow(exception);
		}
	}

	/**
	 * Public and free of side effects beyond these two fields, so calling it again resets the same
	 * values.
	 */
	public static void initKeys() {
		keyHigh = 5177816127045063123L;
		keyLow = 9057051487473756748L;
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked generic cast lets a checked throwable escape without a throws clause, and
		// the RuntimeException return type lets callers write throw rethrow(e) so the compiler
		// sees the path end.
		throw (T) thrown;
	}
}
