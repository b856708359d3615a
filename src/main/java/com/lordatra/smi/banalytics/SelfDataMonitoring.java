/*
 * Estimates how much of the host app's outgoing traffic bypassed the local proxy. Once the proxy
 * is set, captureCurrentAppDataCount finds the app's UID through refreshUid and adds each rise in
 * that UID's transmitted-byte counter to a running total. getDataLeak subtracts the proxy's
 * transferred-byte count from that total. The UID and the sampling state are static fields shared
 * by every caller, so at least two samples are needed before the total grows. decodeString
 * rebuilds strings at run time from a key, a seed and methods fetched through DexLoader, and the
 * static initializer prepares its state before first use.
 */
package com.lordatra.smi.banalytics;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.TrafficStats;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lordatra.dexpack.DecodeCursor;
import com.lordatra.dexpack.DexLoader;
import com.lordatra.smi.SmiSdkInterface;
import com.lordatra.smi.auth.SmiAuthorization;
import com.lordatra.smi.proxy.SmiLocalProxy;

import java.lang.reflect.Method;
import java.util.Map;

public class SelfDataMonitoring {
	/**
	 * flowStateA and flowStateB are always reassigned as (other + constant) % 128, so they stay in
	 * 0..127, and decodeString uses the parity of the sums to pick branches.
	 */
	private static int flowStateB = 1;
	/**
	 * Last transmit reading for monitoredUid; 0 means no sample yet, so the first sample only
	 * seeds it.
	 */
	private static long lastTxBytes = 0;
	/**
	 * Sum of transmit-counter increases between consecutive samples, compared against the proxy
	 * total in getDataLeak.
	 */
	private static long totalTxDelta = 0;
	/**
	 * Stays -1 until refreshUid finds a matching process, and refreshUid searches only while this
	 * is negative.
	 */
	private static int monitoredUid = -1;
	private static final String processNameKey;
	private static int flowStateA;

	/**
	 * counterA and counterB are derived from each other modulo 128 and their parity picks branches
	 * in getDataLeak and refreshUid; field initializers run in textual order, so counterB starts
	 * at (1 + 87) % 128 = 88.
	 */
	private static int counterA = 1;
	/**
	 * Key table, seed and mode flags read by decodeString; initState sets them, and with useBytes
	 * true the byte path is the one taken.
	 */
	private static char[] decodeKey;
	private static boolean reverseMode;
	private static int magicSeed;
	private static boolean useBytes;
	private static int counterB = (counterA + 87) % 128;

	static {
		// initState must run before decodeString, which reads decodeKey, magicSeed, reverseMode
		// and useBytes; otherwise those fields would still hold their defaults.
		initState();
		int keyOffset = 127 - (ViewConfiguration.getJumpTapTimeout() >> 16);
		Object[] decoded = new Object[1];
		decodeString(null, "", null, keyOffset, decoded);
		processNameKey = ((String) decoded[0]).intern();
	}

	public SelfDataMonitoring() {
	}

	public static void initState() {
		magicSeed = 1855248458;
		reverseMode = true;
		useBytes = true;
		decodeKey = new char[0];
	}

	// Decodes an obfuscated string into out[0] using the key and seed resolved through DexLoader
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static void decodeString(String charSource, String byteSource, int[] codes, int offset, Object[] out) {
		// The result is passed back through out[0]; useBytes and reverseMode decide whether
		// byteSource, charSource or codes is read.
		try {
			byte[] bytes = null;
			if (byteSource != null) {
				bytes = byteSource.getBytes("");
				flowStateA = (flowStateB + 31) % 128;
			}
			char[] chars = null;
			if (charSource != null) {
				int step = flowStateB + 93;
				flowStateA = step % 128;
				chars = charSource.toCharArray();
			}
			DecodeCursor cursor = new DecodeCursor();
			char[] key = decodeKey;
			Throwable failure;
			// Reflective failures leave this labelled block and reach the rethrow code after it;
			// successful paths return from inside it.
			decode: {
				// Map every key character through the packed lookup method
				if (key != null) {
					int keyLength = key.length;
					char[] mappedKey = new char[keyLength];
					for (int i = 0; i < keyLength; i++) {
						flowStateB = (flowStateA + 75) % 128;
						char keyChar = key[i];
						char mapped;
						try {
							Object[] args = { (int) keyChar };
							Map methodCache = DexLoader.methodCache;
							// Method objects are cached in DexLoader.methodCache under fixed
							// integer keys, so loadClass and getMethod run only on a cache miss.
							Object method = methodCache.get(-422933575);
							if (method == null) {
								method = ((Class) DexLoader.loadClass(32 - View.resolveSize(0, 0),
										(char) Drawable.resolveOpacity(0, 0),
										ViewConfiguration.getKeyRepeatTimeout() >> 16)).getMethod("", int.class);
								methodCache.put(-422933575, method);
							}
							mapped = (Character) ((Method) method).invoke(null, args);
						} catch (Throwable t) {
							failure = t;
							break decode;
						}
						mappedKey[i] = mapped;
					}
					key = mappedKey;
				}

				// The seed is transformed once, and the result res is applied to every key lookup
				// below.
				int seed = magicSeed;
				int res;
				try {
					Object[] args = { seed };
					Map methodCache = DexLoader.methodCache;
					Object method = methodCache.get(-422993157);
					if (method == null) {
						method = ((Class) DexLoader.loadClass(32 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
								(char) View.combineMeasuredStates(0, 0), KeyEvent.normalizeMetaState(0)))
								.getMethod("", int.class);
						methodCache.put(-422993157, method);
					}
					res = (Integer) ((Method) method).invoke(null, args);
				} catch (Throwable t) {
					failure = t;
					break decode;
				}

				if (!useBytes) {
					if (reverseMode) {
						flowStateB = (flowStateA + 55) % 128;
						char[] arrCh = new char[cursor.length = chars.length];
						cursor.index = 0;
						// The packed method invoked in each pass moves cursor.index forward
						while (true) {
							int index = cursor.index;
							int length = cursor.length;
							// The loop ends only when the reflective call in each pass has moved
							// index up to length, and only then is the string built.
							if (index >= length) {
								out[0] = new String(arrCh);
								return;
							}
							int num = flowStateB + 77;
							flowStateA = num % 128;
							if (num % 2 != 0) {
								arrCh[index] = (char) (key[chars[length >> index] >>> offset] - res);
								try {
									Object[] args = new Object[2];
									args[1] = cursor;
									args[0] = cursor;
									Map methodCache = DexLoader.methodCache;
									Object method = methodCache.get(-1267277106);
									if (method == null) {
										method = ((Class) DexLoader.loadClass((ViewConfiguration.getTouchSlop() >> 8) + 32,
												(char) Color.blue(0), ViewConfiguration.getScrollDefaultDelay() >> 16))
												.getMethod("", Object.class, Object.class);
										methodCache.put(-1267277106, method);
									}
									((Method) method).invoke(null, args);
								} catch (Throwable t) {
									failure = t;
									break;
								}
							} else {
								// Decrementing length first makes length - index count from the
								// end: with 4 chars and index 0 it reads chars[3].
								length--;
								arrCh[index] = (char) (key[chars[length - index] - offset] - res);
								try {
									Object[] args = new Object[2];
									args[1] = cursor;
									args[0] = cursor;
									Map methodCache = DexLoader.methodCache;
									Object method = methodCache.get(-1267277106);
									if (method == null) {
										double quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
										int classIndex = 32 - (quartSecDegrees > 0.0 ? 1
												: quartSecDegrees == 0.0 ? 0 : -1);
										char classKey = (char) TextUtils.getTrimmedLength("");
										long cpuTime = android.os.Process.getElapsedCpuTime();
										method = ((Class) DexLoader.loadClass(classIndex, classKey,
												(cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) - 1))
												.getMethod("", Object.class, Object.class);
										methodCache.put(-1267277106, method);
									}
									((Method) method).invoke(null, args);
								} catch (Throwable t) {
									failure = t;
									break;
								}
							}
						}
						break decode;
					} else {
						// The codes are read back to front: for 3 codes, positions 0, 1 and 2 take
						// codes[2], codes[1] and codes[0].
						char[] arrayOfChar = new char[cursor.length = codes.length];

						for (cursor.index = 0; cursor.index < cursor.length; cursor.index += 1) {
							flowStateB = (flowStateA + 57) % 128;
							int newNum = cursor.length;
							arrayOfChar[cursor.index] = (char) (key[codes[newNum - 1 - cursor.index]
									- offset] - res);
						}

						out[0] = new String(arrayOfChar);
						return;
					}
				} else {
					char[] arrayOfChar = new char[cursor.length = bytes.length];
					cursor.index = 0;
					// The packed method invoked in each pass moves cursor.index forward
					while (true) {
						int index = cursor.index;
						int length = cursor.length;
						if (index >= length) {
							String decoded = new String(arrayOfChar);
							flowStateB = (flowStateA + 35) % 128;
							out[0] = decoded;
							return;
						}
						int num_ = flowStateA + 105;
						flowStateB = num_ % 128;
						if (num_ % 2 == 0) {
							arrayOfChar[index] = (char) (key[bytes[0 - index] + offset] >>> res);
							try {
								Object[] args = new Object[2];
								args[1] = cursor;
								args[0] = cursor;
								Map methodCache = DexLoader.methodCache;
								Object method = methodCache.get(-1267277106);
								if (method == null) {
									method = ((Class) DexLoader.loadClass((android.os.Process.myPid() >> 22) + 32,
											(char) ExpandableListView.getPackedPositionGroup(0L),
											-1 - ExpandableListView.getPackedPositionChild(0L)))
											.getMethod("", Object.class, Object.class);
									methodCache.put(-1267277106, method);
								}
								((Method) method).invoke(null, args);
							} catch (Throwable t) {
								failure = t;
								break;
							}
						} else {
							length--;
							// As in the char path, with 4 bytes and index 0 this reads bytes[3].
							arrayOfChar[index] = (char) (key[bytes[length - index] + offset] - res);
							try {
								Object[] args = new Object[2];
								args[1] = cursor;
								args[0] = cursor;
								Map methodCache = DexLoader.methodCache;
								Object method = methodCache.get(-1267277106);
								if (method == null) {
									long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
									long elapsedRealtime = SystemClock.elapsedRealtime();
									method = ((Class) DexLoader.loadClass(33
											- (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
											(char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1),
											TextUtils.indexOf("", '0', 0) + 1))
											.getMethod("", Object.class, Object.class);
									methodCache.put(-1267277106, method);
								}
								((Method) method).invoke(null, args);
							} catch (Throwable t) {
								failure = t;
								break;
							}
						}
					}
				}
			}
			// Errors from a method invoked reflectively arrive wrapped, so the cause is rethrown
			// when present to surface the original exception.
			Throwable cause = failure.getCause();
			if (cause != null) {
				throw cause;
			}
			throw failure;
		} catch (Throwable thrown) {
			// sneakyThrow lets checked throwables leave this method, which declares none.
			throw SelfDataMonitoring.<RuntimeException>sneakyThrow(thrown);
		}
	}

	/**
	 * Sampling is skipped until the proxy is set, so earlier traffic never enters totalTxDelta.
	 */
	public static void captureCurrentAppDataCount() {
		counterB = (counterA + 53) % 128;
		if (!SmiAuthorization.isProxySet()) {

			android.os.Process.getGidForName("");
			Color.blue(0);

			return;
		}

		// If no process matches yet, monitoredUid stays -1, this sample is skipped and the search
		// is retried on the next call.
		refreshUid();
		// If we find the app, then query tx and rx data
		if (monitoredUid > 0) {
			counterA = (counterB + 69) % 128;
			// Only this first transmit reading feeds the total; the later counter reads change no
			// field.
			long transmittedBytes = TrafficStats.getUidTxBytes(monitoredUid);
			SystemClock.elapsedRealtime();

			ViewConfiguration.getMaximumDrawingCacheSize();

			TrafficStats.getUidTxBytes(monitoredUid);

			TextUtils.lastIndexOf("", '0', 0);
			TextUtils.getOffsetBefore("", 0);
			TrafficStats.getUidRxBytes(monitoredUid);

			// Example: lastTxBytes 1000 and a new reading of 1500 add 500; when lastTxBytes is 0
			// nothing is added and the reading is only recorded.
			if (0 != SelfDataMonitoring.lastTxBytes) {
				SelfDataMonitoring.totalTxDelta += transmittedBytes - SelfDataMonitoring.lastTxBytes;
			}
			SelfDataMonitoring.lastTxBytes = transmittedBytes;
		}
	}

	/**
	 * Both parity branches compute the same figure: the transmit total minus the proxy's byte
	 * count, clamped at 0.
	 */
	public static long getDataLeak() {
		long progressBytes;
		long dataSizeEstimate;
		int num = counterB + 67;
		counterA = num % 128;
		if (num % 2 == 0) {
			progressBytes = SmiLocalProxy.getTotalBytesTransferred();
			// Example: totalTxDelta 5000 and 3000 proxy bytes give 2000; with 6000 proxy bytes the
			// difference is negative and 0 is returned.
			dataSizeEstimate = totalTxDelta - progressBytes;
			Color.blue(1);
			AudioTrack.getMinVolume();

			Drawable.resolveOpacity(0, 0);
			SmiLocalProxy.getTotalBytesTransferred();
			if (dataSizeEstimate < 0)
				return 0;
		} else {
			progressBytes = SmiLocalProxy.getTotalBytesTransferred();
			dataSizeEstimate = totalTxDelta - progressBytes;
			Color.blue(0);
			AudioTrack.getMinVolume();

			Drawable.resolveOpacity(0, 0);
			SmiLocalProxy.getTotalBytesTransferred();
			if (dataSizeEstimate < 0)
				return 0;
		}

		// A proxy count of 0 gives 0 even when totalTxDelta is positive.
		if (0 != progressBytes) {
			int step = counterB + 1;
			counterA = step % 128;
			return dataSizeEstimate;
		}
		return 0;
	}

	/**
	 * The search runs only while monitoredUid is negative, so once a UID is stored it is kept for
	 * the life of the class.
	 */
	private static void refreshUid() {
		if (monitoredUid < 0) {
			int num_ = counterA + 105;
			counterB = num_ % 128;

			if (num_ % 2 != 0) {

				// Both branches compare the app's own package name with each running process name,
				// ignoring case, and the first match supplies the UID.
				String packageName = SmiSdkInterface.getInstance().getCtx().getPackageName();
				Context ctx = SmiSdkInterface.getInstance().getCtx();
				int keyOffset = 52 >>> android.os.Process.getGidForName("");
				Object[] out_ = new Object[1];
				// The decoded string is the service name passed to getSystemService, whose result
				// is cast to ActivityManager.
				decodeString(null, "", null, keyOffset, out_);
				for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : ((ActivityManager) ctx
						.getSystemService(((java.lang.String) out_[0]).intern())).getRunningAppProcesses()) {
					if (!runningAppProcessInfo.processName.equalsIgnoreCase(packageName)) {
						continue;
					}
					int num = counterB + 19;
					counterA = num % 128;
					if (num % 2 == 0) {
						monitoredUid = runningAppProcessInfo.uid;
						break;
					}
					monitoredUid = runningAppProcessInfo.uid;
					break;
				}

			} else {

				String packageName = SmiSdkInterface.getInstance().getCtx().getPackageName();
				Context ctx = SmiSdkInterface.getInstance().getCtx();
				int keyOffset = 126 - android.os.Process.getGidForName("");
				Object[] out_ = new Object[1];
				decodeString(null, "", null, keyOffset, out_);
				for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : ((ActivityManager) ctx
						.getSystemService(((java.lang.String) out_[0]).intern())).getRunningAppProcesses()) {
					if (!runningAppProcessInfo.processName.equalsIgnoreCase(packageName)) {
						continue;
					}
					int num = counterB + 19;
					counterA = num % 128;
					if (num % 2 == 0) {
						monitoredUid = runningAppProcessInfo.uid;
						break;
					}
					monitoredUid = runningAppProcessInfo.uid;
					break;
				}
			}

		}
		android.os.Process.getGidForName("");
		ViewConfiguration.getScrollBarSize();

		return;
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked because of type erasure, so the throwable is thrown without
		// wrapping; the return type lets callers write throw sneakyThrow(...).
		throw (T) thrown;
	}
}
