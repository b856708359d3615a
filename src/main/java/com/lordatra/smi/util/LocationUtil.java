/*
 * Reads the device's last known position from two location providers, keeps the more accurate
 * reading and copies its latitude and longitude into the object returned by
 * SmiLocation.getInstance. Every service name, provider name and log message is rebuilt at run
 * time by one of two string decoders from static key fields and tables, which initConstants must
 * fill before the first decode. The decoders call helper methods found by reflection and cached in
 * DexMethodCache.methods under integer keys, so each helper is resolved once per process. The
 * static counters stepSeed and stepCount are shared by both decoders, and the parity of their sums
 * picks some decoder branches.
 */
package com.lordatra.smi.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioTrack;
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

import br.gov.sp.educacao.saladofuturo.data.model.HashUtils;

import com.lordatra.dexpack.ChainDecodeCursor;
import com.lordatra.dexpack.DecodeCursor;
import com.lordatra.dexpack.DexMethodCache;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * All members are static and the class keeps no instance state, so every caller shares the
 * counters, keys and provider flags below.
 */
public class LocationUtil {

	// control-flow counters of the string decoders
	private static int stepCount;
	/**
	 * Each counter update has the form (other + constant) % 128, which keeps both counters in
	 * 0..127 while they stay non-negative; the parity of the unreduced sum chooses between decoder
	 * branches.
	 */
	private static int stepSeed = 1;

	private static short[] shortTable;
	/**
	 * Byte source for decryptStringWithKeys; when read directly, each element is XORed with a
	 * 64-bit constant and narrowed back to a byte.
	 */
	private static byte[] byteTable;
	/**
	 * Lookup table for decryptString; each entry first goes through a cached int-to-char helper,
	 * and the decoded copy is kept only in a local array.
	 */
	private static char[] charTable;
	private static int appendKey;
	/**
	 * Combined with the caller's length argument by a two-int helper to give the number of
	 * characters decryptStringWithKeys emits.
	 */
	private static int lengthKey;
	/**
	 * With useByteInput false, this flag makes decryptString read the key characters; with both
	 * flags false it reads the int codes array.
	 */
	private static boolean useCharInput;
	private static int flowCount;
	private static int offsetKey;
	private static boolean useByteInput;
	/**
	 * Passed through a helper to get the shift that decryptString subtracts from every output
	 * character.
	 */
	private static int charKey;

	/**
	 * Assigned once in the static initializer and used as the tag for every log call here.
	 */
	private static String TAG;

	/**
	 * Static, so each call overwrites them only when the matching isProviderEnabled call succeeds;
	 * a check that throws leaves the value from an earlier call.
	 */
	private static boolean primaryProviderOn, secondaryProviderOn;

	// control-flow counters of getLocation
	private static int flowSeed;

	static {
		flowSeed = 1;
		// Must run before the decode on the next lines, because decryptString reads charKey, the
		// flags and charTable set there.
		initConstants();
		StringBuilder builder = new StringBuilder();
		float length = PointF.length(0.0F, 0.0F);
		// PointF.length(0, 0) is 0, so the sign term is 0 and offset is 127.
		int offset = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 127;
		Object[] out = new Object[1];
		decryptString(null, "", null, offset, out);
		// TAG is whatever HashUtils.join returns for the decoded text, the class name and the
		// builder.
		TAG = HashUtils.join((String) out[0], "LocationUtil", builder);
		primaryProviderOn = false;
		secondaryProviderOn = false;
		// flowCount has not been assigned yet and still holds 0, so flowSeed becomes 11.
		int step = flowCount + 11;
		flowSeed = step % 128;
	}

	/**
	 * Calling this again restores the same keys and empty tables; it does not clear the step or
	 * flow counters.
	 */
	public static void initConstants() {
		charKey = 1855248413;
		useCharInput = true;
		useByteInput = true;
		charTable = new char[]{};
		offsetKey = -1060989881;
		appendKey = -1008148235;
		byteTable = new byte[]{};
		lengthKey = -108959036;
	}

	/**
	 * Decodes an obfuscated string from bytes, chars or codes into result[0].
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static void decryptString(String key, String str, int[] codes, int offset, Object[] result) {
		try {
			// ISO-8859-1 turns each char below 256 into exactly one byte; a null str leaves buf
			// null, so the byte path needs a non-null str.
			byte[] buf = str != null ? str.getBytes("ISO-8859-1") : null;
			char[] chars;
			if (key != null) {
				int step = stepSeed + 123;
				stepCount = step % 128;
				chars = key.toCharArray();
			} else {
				chars = null;
			}
			// The cursor holds the current index and the length; the char and byte loops end only
			// when the two-object helper, which gets this cursor in both arguments, moves index up
			// to length.
			DecodeCursor cursor = new DecodeCursor();
			char[] table = charTable;
			Throwable failure;
			// Any helper failure inside this block leaves it with the throwable held in failure,
			// which is rethrown after the block.
			failed: {
				if (table != null) {
					int size = table.length;
					char[] decoded = new char[size];
					stepCount = (stepSeed + 23) % 128;
					int pos = 0;
					while (pos < size) {
						int step = stepCount + 125;
						stepSeed = step % 128;
						if (step % 2 == 0) {
							char value;
							try {
								Object[] args = {(int) table[pos]};
								Map methods = DexMethodCache.methods;
								// The method is looked up once and cached under this key; later
								// calls with the same key reuse it and skip class resolution.
								Object method = methods.get(-422933575);
								if (method == null) {
									long elapsed = SystemClock.elapsedRealtime();
									method = ((Class) DexMethodCache.resolveClass((elapsed < 0L ? -1
											: elapsed == 0L ? 0 : 1) + 31,
											(char) ((byte) KeyEvent.getModifierMetaStateMask() + 1),
											ViewConfiguration.getScrollBarSize() >> 8)).getMethod("", int.class);
									methods.put(-422933575, method);
								}
								value = (Character) ((Method) method).invoke(null, args);
							} catch (Throwable e) {
								failure = e;
								break failed;
							}
							decoded[pos] = value;
							pos >>= 1;
							continue;
						}
						char value;
						try {
							Object[] args = {(int) table[pos]};
							Map methods = DexMethodCache.methods;
							Object method = methods.get(-422933575);
							if (method == null) {
								// TextUtils.indexOf on an empty string returns -1, so classIndex
								// is 32.
								int classIndex = TextUtils.indexOf("", '0', 0, 0) + 33;
								long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
								method = ((Class) DexMethodCache.resolveClass(classIndex,
										(char) (1 - (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1)),
										TextUtils.lastIndexOf("", '0') + 1)).getMethod("", int.class);
								methods.put(-422933575, method);
							}
							value = (Character) ((Method) method).invoke(null, args);
						} catch (Throwable e) {
							failure = e;
							break failed;
						}
						decoded[pos] = value;
						pos++;
					}
					// Later lookups use this decoded copy; the static charTable keeps its raw
					// values.
					table = decoded;
				}
				int charKeyValue = charKey;
				int shift;
				try {
					Object[] args = {charKeyValue};
					Map methods = DexMethodCache.methods;
					Object method = methods.get(-422993157);
					if (method == null) {
						int classIndex = Gravity.getAbsoluteGravity(0, 0) + 32;
						char classKey = (char) TextUtils.getOffsetAfter("", 0);
						long elapsed = SystemClock.elapsedRealtime();
						method = ((Class) DexMethodCache.resolveClass(classIndex, classKey,
								(elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) - 1))
								.getMethod("", int.class);
						methods.put(-422993157, method);
					}
					// The shift is computed once per call and subtracted from every output
					// character in all three input paths.
					shift = (Integer) ((Method) method).invoke(null, args);
				} catch (Throwable e) {
					failure = e;
					break failed;
				}
				if (!useByteInput) {
					if (useCharInput) {
						// Requires a non-null key; chars is only filled when key was given.
						char[] decodedChars = new char[cursor.length = chars.length];
						cursor.index = 0;
						while (true) {
							int index = cursor.index;
							int end = cursor.length;
							if (index >= end) {
								result[0] = new String(decodedChars);
								return;
							}
							end--;
							// Characters are read from the end, so output index i takes input
							// chars[length - 1 - i]; with length 3, index 0 reads chars[2]. That
							// value minus offset indexes the table, and the entry minus shift is
							// narrowed to char.
							decodedChars[index] = (char) (table[chars[end - index] - offset] - shift);
							try {
								Object[] args = new Object[2];
								args[1] = cursor;
								args[0] = cursor;
								Map methods = DexMethodCache.methods;
								Object method = methods.get(-1267277106);
								if (method == null) {
									double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
									method = ((Class) DexMethodCache.resolveClass((degrees > 0.0
											? 1 : degrees == 0.0 ? 0 : -1) + 32,
											(char) TextUtils.indexOf("", "", 0), Color.argb(0, 0, 0, 0)))
											.getMethod("", Object.class, Object.class);
									methods.put(-1267277106, method);
								}
								((Method) method).invoke(null, args);
							} catch (Throwable e) {
								failure = e;
								break failed;
							}
						}
					}
					// The codes path advances its own index instead of calling the helper, and
					// codes must be non-null here.
					int pos = 0;
					char[] decodedChars = new char[cursor.length = codes.length];
					while (true) {
						cursor.index = pos;
						pos = cursor.index;
						int end = cursor.length;
						if (pos >= end) {
							break;
						}
						end--;
						// Same reversed lookup as the char path: with 4 codes, position 1 reads
						// codes[2].
						decodedChars[pos] = (char) (table[codes[end - pos] - offset] - shift);
						pos++;
					}
					result[0] = new String(decodedChars);
					return;
				}
				// Default path while useByteInput is true; buf must be non-null, so str cannot be
				// null.
				char[] decodedChars = new char[cursor.length = buf.length];
				cursor.index = 0;
				while (true) {
					int index = cursor.index;
					int end = cursor.length;
					if (index >= end) {
						result[0] = new String(decodedChars);
						return;
					}
					int step = stepSeed + 65;
					stepCount = step % 128;
					// The parity of stepSeed + 65 picks one of two ways to take the table index
					// from the bytes.
					if (step % 2 != 0) {
						decodedChars[index] = (char) (table[buf[0] >> offset] - shift);
						try {
							Object[] args = new Object[2];
							args[1] = cursor;
							args[0] = cursor;
							Map methods = DexMethodCache.methods;
							Object method = methods.get(-1267277106);
							if (method == null) {
								long threadTime = SystemClock.currentThreadTimeMillis();
								long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
								method = ((Class) DexMethodCache.resolveClass((threadTime < -1L ? -1
										: threadTime == -1L ? 0 : 1) + 31,
										(char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)
										+ 1), View.resolveSizeAndState(0, 0, 0)))
										.getMethod("", Object.class, Object.class);
								methods.put(-1267277106, method);
							}
							((Method) method).invoke(null, args);
						} catch (Throwable e) {
							failure = e;
							// This break leaves only the while loop, which ends the labeled block
							// too, so control reaches the same rethrow as a labeled break.
							break;
						}
					} else {
						end--;
						// Java bytes are signed, so an input character in 128..255 gives a
						// negative value here before offset is added.
						decodedChars[index] = (char) (table[buf[end - index] + offset] - shift);
						try {
							Object[] args = new Object[2];
							args[1] = cursor;
							args[0] = cursor;
							Map methods = DexMethodCache.methods;
							Object method = methods.get(-1267277106);
							if (method == null) {
								long elapsed = SystemClock.elapsedRealtime();
								int classIndex = (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) + 31;
								char classKey = (char) (ViewConfiguration.getEdgeSlop() >> 16);
								float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
								method = ((Class) DexMethodCache.resolveClass(classIndex, classKey,
										fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1))
										.getMethod("", Object.class, Object.class);
								methods.put(-1267277106, method);
							}
							((Method) method).invoke(null, args);
						} catch (Throwable e) {
							failure = e;
							break;
						}
					}
				}
			}
			// Reflective calls wrap the helper's own exception, so its cause is thrown when
			// present and the wrapper only when there is none.
			Throwable cause = failure.getCause();
			if (cause != null) {
				throw cause;
			}
			throw failure;
		} catch (Throwable thrown) {
			// Rethrows checked throwables unchanged without declaring them on this method.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Decodes an obfuscated string from the byte or short table into retStr[0].
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static void decryptStringWithKeys(short decKey, int length, int addMod, byte rntMod, int subMod, Object[] retStr) {
		try {
			// The cursor carries the read index, the output count and the current and previous
			// characters between this method and the four-argument helper.
			ChainDecodeCursor cursor = new ChainDecodeCursor();
			StringBuilder builder = new StringBuilder();
			int lengthKeyValue = lengthKey;
			Throwable failure;
			failed: {
				int count;
				try {
					Object[] args = new Object[2];
					args[1] = lengthKeyValue;
					args[0] = length;
					Map methods = DexMethodCache.methods;
					Object method = methods.get(-351976674);
					if (method == null) {
						Class type = (Class) DexMethodCache.resolveClass((ViewConfiguration.getKeyRepeatDelay() >> 16)
								+ 32, (char) (-1 - TextUtils.indexOf("", '0', 0, 0)), Color.blue(0));
						Class[] types = new Class[2];
						types[1] = types[0] = int.class;
						method = type.getMethod("", types);
						methods.put(-351976674, method);
					}
					// count is the number of characters to emit; 0 or less gives an empty string.
					count = (Integer) ((Method) method).invoke(null, args);
				} catch (Throwable e) {
					failure = e;
					break failed;
				}
				int useTable;
				// The table path is taken only when the helper returns -1 and stepCount + 117 is
				// odd; every other case keeps the count from the helper.
				if (count == -1) {
					int step = stepCount + 117;
					stepSeed = step % 128;
					if (step % 2 != 0) {
						useTable = 1;
					} else {
						useTable = 0;
					}
				} else {
					useTable = 0;
				}
				if (useTable != 0) {
					stepCount = (stepSeed + 121) % 128;
					byte[] bytes = byteTable;
					if (bytes != null) {
						int size = bytes.length;
						byte[] decoded = new byte[size];
						// Each raw byte goes through a cached int-to-byte helper into a new array,
						// leaving byteTable itself unchanged.
						for (int pos = 0; pos < size; pos++) {
							byte value;
							try {
								Object[] args = {(int) bytes[pos]};
								Map methods = DexMethodCache.methods;
								Object method = methods.get(-424393334);
								if (method == null) {
									int classIndex = KeyEvent.keyCodeFromString("") + 32;
									char classKey = (char) Color.green(0);
									long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
									method = ((Class) DexMethodCache.resolveClass(classIndex, classKey,
											packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1))
											.getMethod("", int.class);
									methods.put(-424393334, method);
								}
								value = (Byte) ((Method) method).invoke(null, args);
							} catch (Throwable e) {
								failure = e;
								break failed;
							}
							decoded[pos] = value;
						}
						bytes = decoded;
					}
					if (bytes != null) {
						byte[] table = byteTable;
						int offsetKeyValue = offsetKey;
						int index;
						try {
							Object[] args = new Object[2];
							args[1] = offsetKeyValue;
							args[0] = subMod;
							Map methods = DexMethodCache.methods;
							Object method = methods.get(-351976674);
							if (method == null) {
								Class type = (Class) DexMethodCache.resolveClass(View.MeasureSpec.getSize(0) + 32,
										(char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
										View.MeasureSpec.getSize(0));
								Class[] types = new Class[2];
								types[1] = types[0] = int.class;
								method = type.getMethod("", types);
								methods.put(-351976674, method);
							}
							index = (Integer) ((Method) method).invoke(null, args);
						} catch (Throwable e) {
							failure = e;
							break failed;
						}
						// Casting the long XOR to int keeps its low 32 bits and the byte cast
						// keeps only the low 8, so for a byte b this equals (byte) (b ^ 0xC1).
						count = (byte) ((byte) (int) (table[index] ^ 0x627b8aa4f9816ac1L)
								+ (int) (lengthKey ^ 0x627b8aa4f9816ac1L));
					} else {
						count = (short) ((short) (int) (shortTable[subMod
								+ (int) (offsetKey ^ 0x627b8aa4f9816ac1L)] ^ 0x627b8aa4f9816ac1L)
								+ (int) (lengthKey ^ 0x627b8aa4f9816ac1L));
					}
				}
				if (count > 0) {
					// Start position for a downward walk through the table, built from subMod,
					// count, a key-derived offset and useTable.
					cursor.index = subMod + count - 2 + (int) (offsetKey ^ 0x627b8aa4f9816ac1L) + useTable;
					int appendKeyValue = appendKey;
					Object target;
					try {
						Object[] args = new Object[4];
						args[3] = builder;
						args[2] = appendKeyValue;
						args[1] = addMod;
						args[0] = cursor;
						Map methods = DexMethodCache.methods;
						Object method = methods.get(-1760252735);
						if (method == null) {
							int classIndex = TextUtils.getCapsMode("", 0, 0) + 32;
							long threadTime = SystemClock.currentThreadTimeMillis();
							Class type = (Class) DexMethodCache.resolveClass(classIndex,
									(char) (1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)),
									48 - AndroidCharacter.getMirror('0'));
							Class[] types = new Class[4];
							types[0] = Object.class;
							types[2] = types[1] = int.class;
							types[3] = Object.class;
							method = type.getMethod("", types);
							methods.put(-1760252735, method);
						}
						// The helper must return a StringBuilder and set cursor.current, because
						// the first output character is taken from the cursor right after this
						// call.
						target = ((Method) method).invoke(null, args);
					} catch (Throwable e) {
						failure = e;
						break failed;
					}
					((StringBuilder) target).append(cursor.current);
					// Each later character is the previous one plus a delta, so a wrong first
					// character shifts every character after it.
					cursor.previous = cursor.current;
					byte[] bytes = byteTable;
					if (bytes != null) {
						int size = bytes.length;
						byte[] decoded = new byte[size];
						for (int pos = 0; pos < size; pos++) {
							stepCount = (stepSeed + 91) % 128;
							decoded[pos] = (byte) (int) (bytes[pos] ^ 0x627b8aa4f9816ac1L);
						}
						bytes = decoded;
					}
					int position;
					int fromBytes;
					// fromBytes picks the byte table when byteTable exists and the short table
					// otherwise; position starts at 1 because one character is already in the
					// builder.
					if (bytes != null) {
						position = 1;
						fromBytes = 1;
					} else {
						position = 1;
						fromBytes = 0;
					}
					while (true) {
						cursor.count = position;
						// The loop runs count - 1 times: with count 3 it handles positions 1 and
						// 2, giving three characters with the first.
						if (cursor.count >= count) {
							break;
						}
						if (fromBytes != 0) {
							// The index is decremented after each read, so the table is consumed
							// backwards from the start position.
							byte value = (byte) (int) (byteTable[cursor.index--] ^ 0x627b8aa4f9816ac1L);
							// The delta is the byte (value + decKey) XORed with rntMod, both
							// sign-extended; adding it to the previous char and narrowing wraps
							// modulo 65536.
							cursor.current = (char) (cursor.previous + ((byte) (value + decKey) ^ rntMod));
							stepCount = (stepSeed + 87) % 128;
						} else {
							short value = (short) (int) (shortTable[cursor.index--] ^ 0x627b8aa4f9816ac1L);
							cursor.current = (char) (cursor.previous + ((short) (value + decKey) ^ rntMod));
							stepSeed = (stepCount + 43) % 128;
						}
						builder.append(cursor.current);
						cursor.previous = cursor.current;
						position = cursor.count + 1;
					}
				}
				retStr[0] = builder.toString();
				return;
			}
			Throwable cause = failure.getCause();
			if (cause != null) {
				throw cause;
			}
			throw failure;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Gets the last known location from {@link android.location.LocationManager}, which may be null
	 * @param con
	 * @return
	 */
	@SuppressLint("MissingPermission")
	public static SmiLocation getLocation(Context con) {
		// A null context returns at once and leaves both provider flags as they were.
		if (con == null) {
			int step = flowCount + 83;
			flowSeed = step % 128;
			return null;
		}
		LocationManager lm;
		try {
			// For any pressed-state duration under 65536 the shift gives 0, so offset is 127.
			int offset = 127 - (ViewConfiguration.getPressedStateDuration() >> 16);
			Object[] out = new Object[1];
			decryptString(null, "", null, offset, out);
			// A null manager from getSystemService is not caught here; it surfaces as a
			// NullPointerException in the provider checks below, where it is logged.
			lm = (LocationManager) con.getSystemService(((String) out[0]).intern());
		} catch(Exception ex) {
			long threadTime = SystemClock.currentThreadTimeMillis();
			// currentThreadTimeMillis is not negative, so the sign term compared with -1 is 1 and
			// decKey is 0.
			short decKey = (short) (1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
			int length = 36 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
			int addMod = MotionEvent.axisFromString("") - 979995119;
			byte rntMod = (byte) (-64 - Color.green(0));
			int subMod = View.combineMeasuredStates(0, 0) - 960757382;
			Object[] out = new Object[1];
			decryptStringWithKeys(decKey, length, addMod, rntMod, subMod, out);
			HashUtils.logException((String) out[0], new StringBuilder(), ex, TAG);
			return null;
		}
		flowCount = (flowSeed + 91) % 128;

		try {
			short decKey = (short) TextUtils.indexOf("", "", 0, 0);
			float pointLength = PointF.length(0.0F, 0.0F);
			int length = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) - 2;
			int addMod = (ViewConfiguration.getTapTimeout() >> 16) - 979995085;
			long elapsed = SystemClock.elapsedRealtime();
			byte rntMod = (byte) (-5 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1));
			int subMod = KeyEvent.getDeadChar(0, 0) - 960757342;
			Object[] out = new Object[1];
			decryptStringWithKeys(decKey, length, addMod, rntMod, subMod, out);
			// A null manager or a rejected provider name throws here and the catch below logs it
			// without changing the flag.
			primaryProviderOn = lm.isProviderEnabled(((String) out[0]).intern());
		} catch(Exception ex) {
			long threadTime = SystemClock.currentThreadTimeMillis();
			short decKey = (short) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1);
			long elapsed = SystemClock.elapsedRealtime();
			int length = (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) + 24;
			float maxVolume = AudioTrack.getMaxVolume();
			int addMod = -979995116 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
			long threadTime1 = SystemClock.currentThreadTimeMillis();
			byte rntMod = (byte) ((threadTime1 < -1L ? -1 : threadTime1 == -1L ? 0 : 1) - 105);
			int subMod = -960757341 - ExpandableListView.getPackedPositionChild(0L);
			Object[] out = new Object[1];
			decryptStringWithKeys(decKey, length, addMod, rntMod, subMod, out);
			HashUtils.logException((String) out[0], new StringBuilder(), ex, TAG);
		}
		try {
			short decKey = (short) TextUtils.indexOf("", "", 0);
			int length = View.MeasureSpec.getSize(0) + 2;
			int addMod = -979995078 - Gravity.getAbsoluteGravity(0, 0);
			byte rntMod = (byte) (View.getDefaultSize(0, 0) - 7);
			int subMod = -960757312 - MotionEvent.axisFromString("");
			Object[] out = new Object[1];
			decryptStringWithKeys(decKey, length, addMod, rntMod, subMod, out);
			secondaryProviderOn = lm.isProviderEnabled(((String) out[0]).intern());
		} catch(Exception ex) {
			short decKey = (short) (ViewConfiguration.getPressedStateDuration() >> 16);
			int length = TextUtils.getTrimmedLength("") + 31;
			int addMod = -979995111 - TextUtils.lastIndexOf("", '0', 0, 0);
			byte rntMod = (byte) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) - 53);
			int subMod = TextUtils.indexOf("", '0') - 960757304;
			Object[] out = new Object[1];
			decryptStringWithKeys(decKey, length, addMod, rntMod, subMod, out);
			HashUtils.logException((String) out[0], new StringBuilder(), ex, TAG);
			// This early return happens only when the secondary check throws; if it succeeds with
			// both flags false, the method goes on and reaches the no-location log at the end.
			if (!primaryProviderOn && !secondaryProviderOn) {
				flowSeed = (flowCount + 119) % 128;
				return null;
			}
		}

		Location first = null;
		if (primaryProviderOn) {
			try {
				short decKey = (short) Drawable.resolveOpacity(0, 0);
				float maxVolume = AudioTrack.getMaxVolume();
				int length = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 3;
				int addMod = -979995085 - (ViewConfiguration.getScrollBarSize() >> 8);
				byte rntMod = (byte) ((ViewConfiguration.getWindowTouchSlop() >> 8) - 6);
				int subMod = -960757342 - TextUtils.getOffsetAfter("", 0);
				Object[] out = new Object[1];
				decryptStringWithKeys(decKey, length, addMod, rntMod, subMod, out);
				// getLastKnownLocation may return null when the provider has no cached reading;
				// that is handled the same as a failed call.
				first = lm.getLastKnownLocation(((String) out[0]).intern());
			} catch(Exception ex) {
				short decKey = (short) (ViewConfiguration.getWindowTouchSlop() >> 8);
				int length = (ViewConfiguration.getTouchSlop() >> 8) + 24;
				int addMod = -979995117 - Color.alpha(0);
				byte rntMod = (byte) (View.resolveSizeAndState(0, 0, 0) + 42);
				int subMod = (ViewConfiguration.getJumpTapTimeout() >> 16) - 960757270;
				Object[] out = new Object[1];
				decryptStringWithKeys(decKey, length, addMod, rntMod, subMod, out);
				HashUtils.logException((String) out[0], new StringBuilder(), ex, TAG);
				first = null;
			}
		}
		Location second = null;
		if (secondaryProviderOn) {
			try {
				short decKey = (short) (android.os.Process.myPid() >> 22);
				long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
				int length = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 2;
				int addMod = -979995078 - TextUtils.getOffsetBefore("", 0);
				byte rntMod = (byte) (View.combineMeasuredStates(0, 0) - 7);
				int subMod = (ViewConfiguration.getFadingEdgeLength() >> 16) - 960757311;
				Object[] out = new Object[1];
				decryptStringWithKeys(decKey, length, addMod, rntMod, subMod, out);
				second = lm.getLastKnownLocation(((String) out[0]).intern());
			} catch(Exception ex) {
				short decKey = (short) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
				float pointLength = PointF.length(0.0F, 0.0F);
				int length = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 28;
				int addMod = -979995110 - Color.argb(0, 0, 0, 0);
				byte rntMod = (byte) (32 - android.os.Process.getGidForName(""));
				int subMod = -960757243 - ExpandableListView.getPackedPositionChild(0L);
				Object[] out = new Object[1];
				decryptStringWithKeys(decKey, length, addMod, rntMod, subMod, out);
				HashUtils.logException((String) out[0], new StringBuilder(), ex, TAG);
				second = null;
			}
		}
		Location finalLocation;
		if (first != null && second != null) {
			// keep the more accurate of both fixes
			if (first.getAccuracy() > second.getAccuracy()) {
				flowSeed = (flowCount + 49) % 128;
				finalLocation = second;
			} else {
				finalLocation = first;
			}
		} else if (first == null) {
			if (second != null) {
				int step = flowCount + 123;
				flowSeed = step % 128;
			}
			finalLocation = second;
		} else {
			int step = flowSeed + 53;
			flowCount = step % 128;
			finalLocation = first;
		}
		if (finalLocation != null) {
			try {
				// Only latitude and longitude are copied; time, accuracy and provider of the
				// chosen Location are not carried over.
				SmiLocation sLoc = SmiLocation.getInstance();
				sLoc.setLatitude(finalLocation.getLatitude());
				sLoc.setLongitude(finalLocation.getLongitude());
				return sLoc;
			} catch (Exception ex) {
				// Color.alpha(0) is 0, so offset is 127 as in the other decryptString calls.
				int offset = 127 - Color.alpha(0);
				Object[] out = new Object[1];
				decryptString(null, "", null, offset, out);
				HashUtils.logException((String) out[0], new StringBuilder(), ex, TAG);
				return null;
			}
		}
		// Reached when neither provider gave a location; a decoded message is logged at error
		// level and the method returns null.
		short decKey = (short) View.MeasureSpec.getMode(0);
		int length = Color.argb(0, 0, 0, 0) + 29;
		int addMod = -979995112 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
		byte rntMod = (byte) (37 - TextUtils.getCapsMode("", 0, 0));
		long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
		int subMod = (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) - 960757211;
		Object[] out = new Object[1];
		decryptStringWithKeys(decKey, length, addMod, rntMod, subMod, out);
		Log.e(TAG, ((String) out[0]).intern());
		return null;
	}

	// rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the original throwable is thrown; the
		// RuntimeException return type lets callers write throw sneakyThrow(e) so the compiler
		// sees that path end.
		throw (T) thrown;
	}
}
