/*
 * Turns bundles of event data into Event objects, stamps each with a formatted current time, and
 * routes it either to a debug thread or to one of two bounded queues held by SmiAuthorization. It
 * then arranges timed pushes of those queues on the shared executor. Every string constant,
 * including the date pattern and each bundle key, is produced at run time by two decoders that
 * call reflected methods cached in PackedClasses.methodCache, so the key fields must be set before
 * any decode. The app push is one-shot and re-armed only once finished or cancelled, while the SDK
 * push repeats until unScheduleSdkEventPushTimer cancels it.
 */
package com.lordatra.smi.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import br.gov.sp.educacao.saladofuturo.data.model.HashUtils;

import com.lordatra.dexpack.BlockCipherState;
import com.lordatra.dexpack.CharCipherState;
import com.lordatra.dexpack.PackedClasses;
import com.lordatra.smi.SmiSdkInterface;
import com.lordatra.smi.auth.SmiAuthorization;
import com.lordatra.smi.event.Event;
import com.lordatra.smi.event.SmiDebugEventThread;
import com.lordatra.smi.event.SmiEventProcessorTask;
import com.lordatra.smi.event.SmiSdkEventProcessorTask;

import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Only static members: every caller shares the key fields and the three futures, which are read
 * and written without locking.
 */
public class EventUtil {

	/**
	 * Source of the block-decoder round keys; each entry passes through a reflected int transform
	 * before use.
	 */
	private static int[] keyTable;
	/**
	 * Long key handed to the reflected per-character step of decodeChars.
	 */
	private static long charKey;
	/**
	 * Encoded source for decodeChars; callers pass an offset and a length, so offset plus length
	 * must stay within this array or the decode fails.
	 */
	private static char[] encodedChars;

	// the key tables must be set before any string is decoded
	static {
		// Static initializers run in textual order, so this block, placed above datePattern and
		// tag, readies the keys before their decode calls.
		initKeys();
	}

	/**
	 * Decoded and interned once at class load; getUTCdatetimeAsString builds a new
	 * SimpleDateFormat from it on each call.
	 */
	private static final String datePattern = decodeChars(183 - Color.argb(0, 0, 0, 0), (char) (Color.alpha(0) + 23627) , View.resolveSizeAndState(0, 0, 0) + 19).intern();
	/**
	 * A prefix decoded by decodeIntKey is joined to the literal class name through
	 * HashUtils.concat.
	 */
	private static final String tag = HashUtils.concat(decodeIntKey(new int[]{}, 4 - ImageFormat.getBitsPerPixel(0)), "EventUtil", new StringBuilder());
	/**
	 * Repeating SDK push; while it is non-null, scheduleSdkEventPushTimer adds no further periodic
	 * task.
	 */
	private static ScheduledFuture eventPushFuture  = null;
	/**
	 * Handle of the one-shot push that scheduleSdkSetupEventPushTimer schedules twenty seconds
	 * out.
	 */
	private static ScheduledFuture sdkSetupFuture = null;
	/**
	 * One-shot app push; re-armed only when null, cancelled or done, so events arriving within one
	 * period share a single push.
	 */
	private static ScheduledFuture appPushFuture  = null;

	/**
	 * Public, so a later call replaces the arrays and key that every subsequent decode reads.
	 */
	public static void initKeys() {
		keyTable = new int[]{};
		charKey = -783899570162784733L;
		encodedChars = new char[]{};
	}

	// Decodes a string packed as pairs of ints, each pair run through the block cipher rounds.
	private static String decodeIntKey(int[] data, int length) {
		// Any failure here, including one from a reflected call, is caught below and rethrown
		// unchecked.
		try {
			BlockCipherState state = new BlockCipherState();
			char[] block = new char[4];
			char[] chars = new char[data.length * 2];
			int[] keys = keyTable;
			if (keys != null) {
				int keyCount = keys.length;
				int[] transformed = new int[keyCount];
				// Each key is mapped through a reflected int-to-int method that is looked up once
				// and cached under a fixed id, so later calls skip the class load.
				for (int index = 0; index < keyCount; index++) {
					Object[] args = {keys[index]};
					Map cache = PackedClasses.methodCache;
					Object method = cache.get(-423082530);
					if (method == null) {
						method = ((Class) PackedClasses.loadClass(Color.argb(0, 0, 0, 0) + 32,
								(char) View.MeasureSpec.getMode(0), Color.rgb(0, 0, 0) + 16777216))
								.getMethod("", int.class);
						cache.put(-423082530, method);
					}
					transformed[index] = (Integer) ((Method) method).invoke(null, args);
				}
				keys = transformed;
			}
			// The first transformed copy only fixes the count; a second copy becomes the round
			// keys, which must hold at least eighteen entries for roundKeys[16] and roundKeys[17]
			// below.
			int keyCount = keys.length;
			int[] roundKeys = new int[keyCount];
			int[] sourceKeys = keyTable;
			if (sourceKeys != null) {
				int sourceCount = sourceKeys.length;
				int[] transformed = new int[sourceCount];
				for (int index = 0; index < sourceCount; index++) {
					Object[] args = {sourceKeys[index]};
					Map cache = PackedClasses.methodCache;
					Object method = cache.get(-423082530);
					if (method == null) {
						method = ((Class) PackedClasses.loadClass(
								Long.compare(SystemClock.currentThreadTimeMillis(), -1L) + 31,
								(char) (AndroidCharacter.getMirror('0') - 48),
								ViewConfiguration.getLongPressTimeout() >> 16)).getMethod("", int.class);
						cache.put(-423082530, method);
					}
					transformed[index] = (Integer) ((Method) method).invoke(null, args);
				}
				sourceKeys = transformed;
			}
			// roundKeys is a fresh array, so shuffleKeys works on this copy and never on keyTable
			// itself.
			System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount);
			state.index = 0;
			// Each pass reads data[index] and data[index + 1] and writes four chars from index *
			// 2; how far index moves is set by the reflected advance call at the end.
			while (state.index < data.length) {
				int position = state.index;
				int first = data[position];
				// Each int splits into high and low 16-bit chars; for example 0x00410042 gives
				// 0x0041 and 0x0042.
				char c0 = block[0] = (char) (first >> 16);
				char c1 = block[1] = (char) first;
				char c2 = block[2] = (char) (data[position + 1] >> 16);
				char c3 = block[3] = (char) data[position + 1];
				// The four chars are rejoined into the two 32-bit halves of a 64-bit block for a
				// sixteen-round Feistel-style network.
				state.left = (c0 << 16) + c1;
				state.right = (c2 << 16) + c3;
				BlockCipherState.shuffleKeys(roundKeys);
				for (int round = 0; round < 16; round++) {
					// Each round XORs left with its round key and hands the mixed value and the
					// state to a reflected method; its result becomes the new right, and the old
					// right moves to left.
					int mixed = BlockCipherState.roundFunction(state.left ^= roundKeys[round]);
					Object[] args = {state, mixed, state, state};
					Map cache = PackedClasses.methodCache;
					Object method = cache.get(-703266998);
					if (method == null) {
						method = ((Class) PackedClasses.loadClass(32 - Color.green(0),
								(char) (ViewConfiguration.getTouchSlop() >> 8),
								1 - Long.signum(ViewConfiguration.getZoomControlsTimeout())))
								.getMethod("", Object.class, int.class, Object.class, Object.class);
						cache.put(-703266998, method);
					}
					int result = (Integer) ((Method) method).invoke(null, args);
					state.left = state.right;
					state.right = result;
				}
				// After the last round the halves swap back and keys 16 and 17 are XORed in, which
				// closes the Feistel structure.
				int lastLeft = state.left;
				int swapped = state.left = state.right;
				state.right = lastLeft;
				int right = lastLeft ^ roundKeys[16];
				state.right = right;
				int left = swapped ^ roundKeys[17];
				state.left = left;
				// Unsigned shifts split the two halves back into four chars for the output.
				block[0] = (char) (left >>> 16);
				block[1] = (char) left;
				block[2] = (char) (right >>> 16);
				block[3] = (char) right;
				BlockCipherState.shuffleKeys(roundKeys);
				int index = state.index;
				chars[index * 2] = block[0];
				chars[index * 2 + 1] = block[1];
				chars[index * 2 + 2] = block[2];
				chars[index * 2 + 3] = block[3];
				Object[] args = {state, state};
				Map cache = PackedClasses.methodCache;
				Object method = cache.get(668383181);
				if (method == null) {
					method = ((Class) PackedClasses.loadClass((byte) KeyEvent.getModifierMetaStateMask() + 33,
							(char) (ViewConfiguration.getScrollBarSize() >> 8), KeyEvent.normalizeMetaState(0)))
							.getMethod("", Object.class, Object.class);
					cache.put(668383181, method);
				}
				((Method) method).invoke(null, args);
			}
			// Only the first length chars are returned, dropping any trailing chars of the last
			// block; length must not exceed data.length * 2.
			return new String(chars, 0, length);
		} catch (Throwable e) {
			Throwable cause = e.getCause();
			// Reflected calls wrap errors in InvocationTargetException, so the cause is unwrapped
			// to surface the real error.
			throw rethrow(cause != null ? cause : e);
		}
	}

	// Decodes a string of the given length from the encoded char table, starting at offset.
	private static String decodeChars(int offset, char key, int length) {
		try {
			CharCipherState state = new CharCipherState();
			long[] values = new long[length];
			state.index = 0;
			// First pass: each encoded char is widened by one reflected method, then combined with
			// its position, charKey and the caller's key by another, so the same char decodes
			// differently at each index.
			while (state.index < length) {
				int position = state.index;
				char encoded = encodedChars[offset + position];
				Object[] args = {(int) encoded};
				Map cache = PackedClasses.methodCache;
				Object method = cache.get(-423410231);
				if (method == null) {
					method = ((Class) PackedClasses.loadClass(MotionEvent.axisFromString("") + 33,
							(char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
							ViewConfiguration.getTapTimeout() >> 16)).getMethod("", int.class);
					cache.put(-423410231, method);
				}
				Long value = (Long) ((Method) method).invoke(null, args);
				long index = state.index;
				long cipherKey = charKey;
				Object[] decodeArgs = {value, index, cipherKey, (int) key};
				method = cache.get(1678809660);
				if (method == null) {
					method = ((Class) PackedClasses.loadClass((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 32,
							(char) ExpandableListView.getPackedPositionType(0L), Drawable.resolveOpacity(0, 0)))
							.getMethod("", long.class, long.class, long.class, int.class);
					cache.put(1678809660, method);
				}
				values[position] = (Long) ((Method) method).invoke(null, decodeArgs);
				Object[] advanceArgs = {state, state};
				method = cache.get(1574176701);
				if (method == null) {
					method = ((Class) PackedClasses.loadClass(32 - TextUtils.getTrimmedLength(""),
							(char) (1 - Long.signum(ViewConfiguration.getGlobalActionKeyTimeout())),
							ViewConfiguration.getDoubleTapTimeout() >> 16)).getMethod("", Object.class, Object.class);
					cache.put(1574176701, method);
				}
				((Method) method).invoke(null, advanceArgs);
			}
			// Second pass narrows each long to a char, keeping its low 16 bits; for example
			// 0x10041 becomes 0x0041.
			char[] chars = new char[length];
			state.index = 0;
			while (state.index < length) {
				int position = state.index;
				chars[position] = (char) (int) values[position];
				Object[] args = {state, state};
				Map cache = PackedClasses.methodCache;
				Object method = cache.get(1574176701);
				if (method == null) {
					method = ((Class) PackedClasses.loadClass(33 - Long.signum(android.os.Process.getElapsedCpuTime()),
							(char) TextUtils.getOffsetBefore("", 0),
							Long.signum(ViewConfiguration.getZoomControlsTimeout()) - 1))
							.getMethod("", Object.class, Object.class);
					cache.put(1574176701, method);
				}
				((Method) method).invoke(null, args);
			}
			return new String(chars);
		} catch (Throwable e) {
			Throwable cause = e.getCause();
			throw rethrow(cause != null ? cause : e);
		}
	}

	public static String getUTCdatetimeAsString() {
		// A new formatter on each call, because SimpleDateFormat is not thread-safe and must not
		// be shared.
		final DateFormat df = new SimpleDateFormat(datePattern);
		final String utcTime = decodeChars(1 + 201, (char) KeyEvent.keyCodeFromString("") , (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 3).intern();

		// TimeZone.getTimeZone falls back to GMT for an ID it does not recognise, so a bad decoded
		// ID shifts the zone silently rather than failing.
		df.setTimeZone(TimeZone.getTimeZone(utcTime));

		final String utcTimeStr = df.format(new Date());
		final String underLine = decodeChars((ViewConfiguration.getScrollDefaultDelay() >> 16) + 205, (char) (-1 - TextUtils.indexOf("", '0', 0, 0)) , ViewConfiguration.getScrollFriction() > 0.0f? 1 : ViewConfiguration.getScrollFriction() == 0.0f? 0 : -1).intern();
		final String dash = decodeIntKey(new int[]{-1592266663, -748631975}, View.resolveSizeAndState(0, 0, 0) + 1).intern();
		// String.replace swaps every occurrence of the first decoded string, not just the first
		// one.
		return utcTimeStr.replace(underLine, dash);
	}

	/**
	 * Builds an event from the bundle and either sends it on a debug thread or queues it.
	 * 
	 * @param bundle the extras carrying the event data
	 * @param sdkEvent true to send the event on a debug thread instead of queueing it
	 */
	public static void handleIntent(Bundle bundle, boolean sdkEvent) {

		// Get the event name from the intent
		String eventName =
				bundle.getString(decodeIntKey(new int[]{}, 10 - Long.compare(SystemClock.currentThreadTimeMillis(), -1L)).intern());
		// Remains null when the bundle lacks the properties key, and Event then receives null.
		HashMap<String, String> eventProps = null;
		if (bundle.containsKey(decodeChars(ViewConfiguration.getDoubleTapTimeout() >> 16, (char) Color.argb(0, 0, 0, 0) , (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 12).intern())){
			// The stored value must be a Properties object or the cast throws; containsKey does
			// not rule out a null value.
			final Properties appEventPropsObj = (Properties)bundle.getSerializable(
					decodeChars(TextUtils.getOffsetAfter("", 0), (char) (-1 - Long.signum(ExpandableListView.getPackedPositionForChild(0, 0))) , 12 - View.MeasureSpec.getSize(0)).intern());
			eventProps = new HashMap<String, String>();
			// stringPropertyNames includes defaults and skips non-string keys and values, so only
			// string pairs are copied.
			for (String name: appEventPropsObj.stringPropertyNames()){
				eventProps.put(name, appEventPropsObj.getProperty(name));
			}
		}

		// Get the category for the event.
		String category = "";
		// An absent key leaves the empty-string default, so an absent category never reaches Event
		// as null.
		if (bundle.containsKey(decodeIntKey(new int[]{}, 5 - Color.alpha(0)).intern())){
			category = bundle.getString(decodeIntKey(new int[]{}, (android.os.Process.getThreadPriority(0) + 20 >> 6) + 5).intern());
		}

		// Get the value of the event.
		String eventVal = "";
		if (bundle.containsKey(decodeChars(12 - TextUtils.getOffsetBefore("", 0), (char) (14454 - TextUtils.indexOf("", '0', 0, 0)) , Color.alpha(0) + 11).intern())){
			eventVal = bundle.getString(decodeChars(12 - (CdmaCellLocation.convertQuartSecToDecDegrees(0) > 0.0?1:(CdmaCellLocation.convertQuartSecToDecDegrees(0) ==0.0?0:-1)), (char) (TextUtils.indexOf("", '0') + 14456) , (ViewConfiguration.getPressedStateDuration() >> 16) + 11).intern());
		}

		// Defaults to true when the flag is absent.
		boolean hasValue = true;
		if (bundle.containsKey(decodeChars(23 - TextUtils.getOffsetBefore("", 0), (char) (1 - (ViewConfiguration.getScrollFriction() > 0.0f? 1 : ViewConfiguration.getScrollFriction() == 0.0f? 0 : -1)) , 5 - Long.signum(SystemClock.elapsedRealtimeNanos())).intern())){
			hasValue = bundle.getBoolean(decodeChars((CdmaCellLocation.convertQuartSecToDecDegrees(0) > 0.0?1:(CdmaCellLocation.convertQuartSecToDecDegrees(0) ==0.0?0:-1)) + 23, (char) (ViewConfiguration.getLongPressTimeout() >> 16) , 3 - TextUtils.lastIndexOf("", '0', 0)).intern());
		}

		// Whether the event goes to the SDK event queue instead of the app event queue.
		boolean queueAsSdkEvent = false;
		// The key is decoded twice, once for the check and once for the read; both calls rebuild
		// the same string.
		if (bundle.containsKey(decodeIntKey(new int[]{-105203707, 1871651980}, 3 - Gravity.getAbsoluteGravity(0, 0)).intern())){
			queueAsSdkEvent = bundle.getBoolean(decodeIntKey(new int[]{-105203707, 1871651980}, 3 - TextUtils.indexOf("", "")).intern());
		}

		// The timestamp is taken when the event is handled, not when it is later pushed.
		final Event event = new Event(getUTCdatetimeAsString(), eventName,
				eventProps, category, eventVal, hasValue);

		if (sdkEvent){
			// send it on its own thread, just for debugging; otherwise queue it
			new SmiDebugEventThread(event).start();
		}
		else if (!queueAsSdkEvent){
			// Locking the queue makes the size check, drop and insert atomic; at 1000 entries the
			// oldest event is dropped first, so this path never grows it past 1000.
			synchronized (SmiAuthorization.mEvents) {
				if (SmiAuthorization.mEvents.size() == 1000) {
					SmiAuthorization.mEvents.poll();
				}
				SmiAuthorization.mEvents.offer(event);
			}

			// schedule the push timer
			scheduleAppEventPushTimer(SmiSdkInterface.getInstance().getCtx());

		} else {
			// The SDK queue follows the same drop-oldest rule at 1000 entries under its own lock.
			synchronized (SmiAuthorization.mSdkEvents) {
				if (SmiAuthorization.mSdkEvents.size() == 1000) {
					SmiAuthorization.mSdkEvents.poll();
				}
				SmiAuthorization.mSdkEvents.offer(event);
			}

			// schedule the push timer
			scheduleSdkEventPushTimer(SmiSdkInterface.getInstance().getCtx());
		}
	}
	
	/**
	 * Arms one delayed push of the app queue unless a push is still pending.
	 */
	public static void scheduleAppEventPushTimer(Context ctx) {
		// verify whether AppEvents are enabled
		if (!SmiAuthorization.getAppEventsEnabled()) {
			// While disabled, events still collect in the queue, bounded by the drop at 1000.
			return;
		}

		boolean reschedule = false;
		if (appPushFuture == null){
			reschedule = true;
		} else if (appPushFuture.isCancelled()){
			reschedule = true;
		} else if (appPushFuture.isDone()){
			reschedule = true;
		} 
		if (reschedule){
			// this send has the delay of defined 'frequency'
			appPushFuture = SmiAuthorization.executorService.schedule(new SmiEventProcessorTask(ctx), SmiAuthorization.getAppEventsFrequency(), TimeUnit.MINUTES);
		}
	}
	
	/**
	 * Starts one repeating push of the SDK queue; calls made while it is active do nothing, so its
	 * period stays at the frequency read at start until it is unscheduled.
	 */
	public static void scheduleSdkEventPushTimer(Context ctx) {
	
		// verify whether SdkEvents are enabled
		if (!SmiAuthorization.getSdkEventsEnabled()) {
			return;
		}

		if (eventPushFuture == null){
			// this send has the delay of defined frequency.
			eventPushFuture = SmiAuthorization.executorService.scheduleWithFixedDelay(
					new SmiSdkEventProcessorTask(ctx), SmiAuthorization.getSdkEventsFrequency(), SmiAuthorization.getSdkEventsFrequency(),
					TimeUnit.MINUTES);
		}
	}

	public static void scheduleSdkSetupEventPushTimer(Context ctx) {

		// verify whether SdkEvents are enabled
		if (!SmiAuthorization.getSdkEventsEnabled()) {
			return;
		}
		// A one-off push twenty seconds out, separate from the repeating one, so both may run.
		sdkSetupFuture = SmiAuthorization.executorService.schedule(new SmiSdkEventProcessorTask(ctx), 20L, TimeUnit.SECONDS);
	}

	public static void unScheduleSdkEventPushTimer() {
		if (eventPushFuture != null) {
			// cancel(false) lets a push that is already running finish; resetting to null lets the
			// next scheduleSdkEventPushTimer start a fresh task.
			eventPushFuture.cancel(false);
			eventPushFuture = null;
		}
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so any Throwable, checked or not, is thrown as is;
		// the RuntimeException return type only lets callers write throw.
		throw (T) thrown;
	}
	
}
