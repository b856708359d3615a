/*
 * Runs a socket server and keeps usage counters for it. init binds a ServerSocketChannel on a free
 * port and builds the endpoint string. start creates an SmiAcceptor and five SelectorThreads that
 * share one handler queue, then launches a UsageWorker; shutdown interrupts them and closes the
 * channel. Usage values enter through incrementUsageCount into a bounded static queue, which the
 * UsageWorker drains to update the counters and compare totalBytes against the left and top-up
 * bytes captured by setAuth. The call order is constructor, init, start, shutdown, and start
 * refuses a second call until shutdown clears the workers.
 */
package com.lordatra.smi.proxy;

import android.graphics.Color;
import android.graphics.ImageFormat;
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

import com.lordatra.dexpack.BlockDecoder;
import com.lordatra.dexpack.DecodeCursor;
import com.lordatra.dexpack.PairCursor;
import com.lordatra.dexpack.ReflectionCache;
import com.lordatra.smi.auth.SmiAuthorization;
import com.lordatra.smi.messaging.SmiMessagingReceiver;

import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.channels.ServerSocketChannel;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class SmiLocalProxy {

    /**
     * Assigned once in the static initializer from the output of decodeString.
     */
    public static final String LOCAL_HOST;
    /**
     * Tag for every Log.e call in this class, filled in by decodeStringWithKey during class
     * initialization; it is public and not final, so other code can reassign it.
     */
    public static String TAG;
    /**
     * Created by bindServerSocket only while null, passed to SmiAcceptor in start, then closed and
     * set back to null by shutdown.
     */
    private ServerSocketChannel serverChannel;
    /**
     * Non-null from start until shutdown; init and start both treat a non-null value as already
     * running and throw.
     */
    private Thread[] workers;
    /**
     * Stays -1 until init stores the result of bindServerSocket, which is also -1 when binding was
     * skipped or failed.
     */
    private int port = -1;
    private String endpoint = "";
    /**
     * Always the first entry placed in handlers; setAuth forwards a new authorization to it once
     * it exists.
     */
    private SmiAcceptor dispatcher;
    private SmiAuthorization authorization;
    /**
     * One queue shared by the acceptor and all selector threads; created in start and dropped in
     * shutdown.
     */
    ConcurrentLinkedQueue<SmiConnectionHandler> handlers;
    /**
     * Static, so one usage worker serves the whole process; incrementUsageCount discards values
     * while this is null.
     */
    private static UsageWorker worker;
    /**
     * Snapshot of the token and byte counts from the last setAuth; the usage worker reads the byte
     * values through the static getters.
     */
    private static String lastAuthToken = "";
    private static long lastLeftBytes;
    private static long lastTopupBytes;
    private static long lastUsageBytes;

    /**
     * Returned by lookupRepeats through invokeSampled and overwritten from
     * authorization.getRepeats() on every setAuth call.
     */
    private static int repeats = 7;

    /**
     * Bounded to 1024 entries, so put in incrementUsageCount blocks its caller while the worker is
     * behind; a 0 entry is a stop marker rather than usage.
     */
    private static BlockingQueue<Integer> usageQueue = new ArrayBlockingQueue<>(1024);

    /**
     * At construction the dispatcher is still null, so setAuth only stores the authorization,
     * refreshes the static snapshot and sets repeats.
     */
    public SmiLocalProxy(SmiAuthorization authorization) {
        setAuth(authorization);
    }


    /**
     * Counters kept in the range 0 to 127 by updates throughout the class; no method here returns
     * a value computed from them.
     */
    private static int guardA = 1;
    private static int guardB = (guardA + 47) % 128;

    /**
     * Returns the sum built up by addAccumulator from even queue values.
     */
    public static long getAccumulator() {
        int state = guardB + 25;
        int next = state % 128;
        guardA = next;
        long globalAccumulator = accumulator;
        next += 91;
        guardB = next % 128;
        return globalAccumulator;
    }

    /**
     * Queues a value for the usage worker: the lowest bit chooses the counter and the rest is the
     * amount, so 7 adds 6 to totalValue and 6 adds 6 to the accumulator, while 0 stops the worker.
     * The value is dropped with no error when no worker exists or the worker is interrupted.
     */
    public static void incrementUsageCount(int minutesSinceEpoch) {
        int guard = guardB;
        int state = guard + 85;
        guardA = state % 128;
        // Both branches perform the same null check on worker, so the parity of state does not
        // change what happens.
        if (state % 2 != 0) {
            if (worker == null) {
                return;
            }
        } else {
            UsageWorker current = worker;
            if (current == null) {
                return;
            }
        }
        guard += 125;
        guardA = guard % 128;
        try {
            // An interrupted worker no longer takes items, so queuing would only fill the queue.
            if (worker.isInterrupted()) {
                return;
            }
            usageQueue.put(minutesSinceEpoch);
        } catch (InterruptedException e) {
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            Object[] message = new Object[1];
            decodeString(31 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                    (char) (38136 - (ViewConfiguration.getLongPressTimeout() >> 16)),
                    View.combineMeasuredStates(0, 0) + 278, message);
            Log.e(TAG, ((String) message[0]).intern(), e);
            return;
        }
        guardB = (guardA + 85) % 128;
    }



	/**
	 * Single consumer of usageQueue; it applies each value to the counters and checks the byte
	 * limit after every value.
	 */
	public static final class UsageWorker extends Thread {

        /**
         * Updated modulo 128 inside decodePairs and run; no decoded character and no counter value
         * depends on them.
         */
        private static int decodeCounter;
        private static int decodeSeed = 1;
        /**
         * Round keys for decodePairs; firstKey and secondKey are XORed with the same 64-bit
         * constant and cut to their low 16 bits before use.
         */
        private static char firstKey = '\u36c6';
        private static char secondKey = '\u6726';
        private static char secondTweak = '\u6280';
        private static int runCounter;
        private static int runSeed = 1;
        private static char firstTweak = '\ue446';

        /**
         * Private, so only the enclosing class can create one, and only start does.
         */
        private UsageWorker() {}

        // Decodes an obfuscated string two characters at a time into out[0].
        private static void decodePairs(String encoded, int length, Object[] out) {
            // Works on consecutive char pairs with 16 rounds per pair; in each round one half is
            // replaced by a cached reflected method fed with the other half mixed with a running
            // sum and a key, plus that half shifted right by 5. The input length must be even
            // because position + 1 is read, and the result is cut to length.
            try {
                char[] chars = null;
                if (encoded != null) {
                    decodeSeed = (decodeCounter + 81) % 128;
                    chars = encoded.toCharArray();
                    decodeCounter = (decodeSeed + 13) % 128;
                }
                // The cursor index is advanced only by the reflected call at the end of each pair.
                PairCursor cursor = new PairCursor();
                char[] result = new char[chars.length];
                cursor.index = 0;
                char[] pair = new char[2];
                while (cursor.index < chars.length) {
                    decodeCounter = (decodeSeed + 93) % 128;
                    int position = cursor.index;
                    pair[0] = chars[position];
                    pair[1] = chars[position + 1];
                    // The round sum starts at 58224 and drops by 40503 after each round, so rounds
                    // two and three use 17721 and -22782.
                    int sum = 58224;
                    for (int round = 0; round < 16; round++) {
                        char right = pair[1];
                        char left = pair[0];
                        int mixed = (left + sum) ^ ((left << 4) + (char) (int) (firstKey ^ 0x373fdc4c99c642bcL));
                        int shifted = left >>> 5;
                        char tweak = firstTweak;
                        Map methods = ReflectionCache.methods;
                        // The reflected method is cached under a fixed key, so class loading and
                        // getMethod run only on first use; both halves of a round use the same
                        // cached method.
                        Object method = methods.get(158934319);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(
                                    (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 32,
                                    (char) (android.os.Process.myTid() >> 22),
                                    ExpandableListView.getPackedPositionType(0L)))
                                    .getMethod("", int.class, int.class, int.class, int.class);
                            methods.put(158934319, method);
                        }
                        char newRight = (Character) ((Method) method).invoke(null,
                                new Object[]{(int) right, mixed, shifted, (int) tweak});
                        // The right half is updated first and the left half is then computed from
                        // the new right value, so swapping these steps changes the output.
                        pair[1] = newRight;
                        char leftAgain = pair[0];
                        int mixedAgain = (newRight + sum) ^ ((newRight << 4) + (char) (int) (secondKey ^ 0x373fdc4c99c642bcL));
                        int shiftedAgain = newRight >>> 5;
                        char tweakAgain = secondTweak;
                        method = methods.get(158934319);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(32 - (android.os.Process.myTid() >> 22),
                                    (char) (android.os.Process.myTid() >> 22), MotionEvent.axisFromString("") + 1))
                                    .getMethod("", int.class, int.class, int.class, int.class);
                            methods.put(158934319, method);
                        }
                        pair[0] = (Character) ((Method) method).invoke(null,
                                new Object[]{(int) leftAgain, mixedAgain, shiftedAgain, (int) tweakAgain});
                        sum -= 40503;
                    }
                    // The decoded pair is written back to the positions it was read from, so
                    // result keeps the input order.
                    int blockIndex = cursor.index;
                    result[blockIndex] = pair[0];
                    result[blockIndex + 1] = pair[1];
                    Map methods = ReflectionCache.methods;
                    Object method = methods.get(1515676625);
                    if (method == null) {
                        int classId = ExpandableListView.getPackedPositionChild(0L) + 33;
                        char classKey = (char) (TextUtils.indexOf("", '0', 0) + 1);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        method = ((Class) ReflectionCache.loadClass(classId, classKey,
                                1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)))
                                .getMethod("", Object.class, Object.class);
                        methods.put(1515676625, method);
                    }
                    ((Method) method).invoke(null, new Object[]{cursor, cursor});
                    decodeCounter = (decodeSeed + 119) % 128;
                }
                // Any characters beyond length are dropped.
                out[0] = new String(result, 0, length);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw rethrowUnchecked(cause != null ? cause : e);
            }
        }

		/**
		 * Runs until the thread is interrupted or takes a 0 from the queue, applying every other
		 * value in queue order.
		 */
		@Override
		public final void run() {
			try {
				while (!Thread.currentThread().isInterrupted()) {
					int state = runSeed + 69;
					runCounter = state % 128;

					// take blocks while the queue is empty; an interrupt during the wait leaves
					// the loop through the InterruptedException handler.
					int countVal = ((Integer) getUsageQueue().take()).intValue();
					if (countVal == 0) break;

					int seed = runSeed;
					runCounter = (seed + 77) % 128;

					// Clears the selector bit, so 7 becomes 6. Java masks an int shift distance to
					// five bits, so countVal >> 32 below equals countVal and the test reads its
					// lowest bit.
					int minutesSinceEpoch = (countVal & (~1));

					// The lowest bit selects which counter the usage goes to.
					if ((countVal >> 32 & 1) == 1) {
						runCounter = (seed + 109) % 128;

						// Odd values add the amount to totalValue, and sampleUsage adds the same
						// amount to totalBytes.
						accumulateTotal(minutesSinceEpoch);
						sampleUsage(minutesSinceEpoch);
						ExpandableListView.getPackedPositionForChild(0, 0);
						getTotalValue();
					} else {
						// Even values add the amount to the accumulator; totalBytes grows the same
						// way on both paths.
						addAccumulator(minutesSinceEpoch);
						sampleUsage(minutesSinceEpoch);
						android.os.Process.getElapsedCpuTime();
						getAccumulator();
					}
					ViewConfiguration.getZoomControlsTimeout();
					getTotalBytes();

					// Skipped while lastLeftBytes is 0 or negative. With left 1000 and top-up 500,
					// the check first fires once totalBytes reaches 1501, and it fires again after
					// every later value until setAuth raises the limits.
					if (getLastLeftBytes() > 0L && getTotalBytes() > getLastLeftBytes() + getLastTopupBytes()) {
                        // used more than the left and top-up bytes, clear auth token.
						SmiAuthorization.clearAacmiTokenResponse();
                        // These keys sum to 0, so invokeSampled returns repeats and the current
                        // time only fills the unused noise argument.
                        SmiMessagingReceiver.reportUsageExceeded(((Integer) invokeSampled(new Object[0],
                                1921518249, -1921518249, (int) System.currentTimeMillis())).intValue());
					}

				}
				// Reached after taking the 0 stop marker; values queued after the marker stay in
				// usageQueue.
				ExpandableListView.getPackedPositionType(0L);
				runCounter = (runSeed + 47) % 128;
			} catch (InterruptedException e) {
				Object[] message = new Object[1];
				decodePairs("", (byte) KeyEvent.getModifierMetaStateMask() + 34, message);
				Log.e(TAG, ((String) message[0]).intern(), e);
			}
		}

	}

	/**
	 * Volatile, so threads calling the getters see the latest total; it grows only inside
	 * invokeSampled.
	 */
	private static volatile long totalBytes = 0;
    public static long getTotalBytes() {
        int state = guardB + 7;
        guardA = state % 128;
        return totalBytes;
    }

    /**
     * Returns the same field as getTotalBytes.
     */
    public static long getTotalBytesTransferred() {
        int state = guardA + 51;
        guardB = state % 128;
        long transferred = totalBytes;
        int next = guardB + 87;
        guardA = next % 128;
        return transferred;
    }
	
	/**
	 * Plain static field changed only by addAccumulator, which run calls for even queue values.
	 */
	private static long accumulator = 0;
	/**
	 * Returns the new sum; run ignores that return value.
	 */
	public static long addAccumulator (long accAmount) {
		guardB = (guardA + 13) % 128;

		accumulator = accumulator + accAmount;

		return accumulator;
	}

    public static long getLastTopupBytes() {
        int state = guardB = (guardA + 33) % 128;
        long topup = lastTopupBytes;
        guardA = (state + 79) % 128;
        return topup;
    }

    /**
     * Sum of the amounts from odd queue values, changed only by accumulateTotal.
     */
    private static long totalValue = 0;
	public static long accumulateTotal(long accAmnt) {
        int state = guardB + 27;
        guardA = state % 128;
		totalValue = totalValue + accAmnt;
		return totalValue;
	}
	
	public static long getTotalValue() {
        int state = guardB = (guardA + 17) % 128;
		long totalValue = SmiLocalProxy.totalValue;
        int next = state + 43;
        guardA = next % 128;
		return totalValue;
	}

    /**
     * Keys -385802386 and 385802387 sum to 1, so invokeSampled adds value to totalBytes and this
     * returns the new total.
     */
    public static long sampleUsage(long value) {
        return ((Long) invokeSampled(new Object[]{Long.valueOf(value)}, -385802386, 385802387,
                (int) System.currentTimeMillis())).longValue();
    }

    // The key pair picks the action: add args[0] to the transferred bytes, or return the repeat count.
    public static Object invokeSampled(Object[] args, int dispatchKey, int dispatchCheck, int noise) {
        // The long condition equals dispatchKey + dispatchCheck in 32-bit arithmetic, and noise
        // drops out: all three at zero give 0, while key 1 with check 0 gives 1. A sum of 1 takes
        // the add branch, which needs args[0] to be a Number; any other sum returns repeats and
        // ignores args.
        int notKey = ~dispatchKey;
        Object result;
        if ((~(dispatchKey | dispatchCheck) | ~(noise | notKey)) * 433
                + ((~(~dispatchCheck | noise) | notKey) * -433 + (~(~noise | notKey | dispatchCheck) * 433
                + (dispatchCheck * 434 + dispatchKey * -432))) != 1) {
            result = lookupRepeats(args);
        } else {
            long myValue = ((Number) args[0]).longValue();
            guardB = (guardA + 1) % 128;
            // Read, add and write on the volatile field; the updated total is the result.
            long total = totalBytes += myValue;
            guardB = (guardA + 117) % 128;
            result = total;
        }
        return result;
    }

    /**
     * args is ignored; the current repeats value is returned boxed.
     */
    private static Object lookupRepeats(Object[] args) {
        int state = guardA + 11;
        guardB = state % 128;
        return repeats;
    }

    /**
     * Returns the bound port, or -1 when a channel already exists. It asks findFreePort for a
     * port, opens a channel and binds its socket to the host from decodeString with a backlog of
     * 128. If a step throws, the exception is discarded and the port chosen so far is returned,
     * which is -1 if findFreePort failed.
     */
    private int bindServerSocket() {
        guardA = (guardB + 87) % 128;
        ServerSocketChannel channel = serverChannel;
        int freePort = -1;
        if (channel == null) {
            try {
                freePort = findFreePort();
                serverChannel = ServerSocketChannel.open();
                ServerSocket ss = serverChannel.socket();
                Object[] host = new Object[1];
                decodeString(9 - TextUtils.getOffsetBefore("", 0),
                        (char) (51662 - (ViewConfiguration.getJumpTapTimeout() >> 16)),
                        ExpandableListView.getPackedPositionChild(0L) + 65, host);
                // The host string is interned before use, just as the other decoded strings in
                // this class are.
                ss.bind(new InetSocketAddress(((String) host[0]).intern(), freePort), 128);
            } catch (Exception e) {
                Gravity.getAbsoluteGravity(0, 0);
                ExpandableListView.getPackedPositionType(0L);
                Color.red(0);
                e.getMessage();
                return freePort;
            }
            guardB = (guardA + 5) % 128;
        }
        return freePort;
    }

    /**
     * Forwarding to an existing dispatcher lets a running proxy switch authorization without a
     * restart.
     */
    public void setAuth(SmiAuthorization authorization) {
        this.authorization = authorization;
        if (dispatcher != null) {
            dispatcher.setAuthorization(authorization);
        }

        // The block is left early only when the token and all three byte counts match the
        // snapshot; otherwise the snapshot is rewritten. Either way the four static fields end up
        // equal to the current values. The token comes from the static
        // SmiAuthorization.getZmiAuthToken, not from the instance passed in.
        unchangedCheck: {
            if (lastAuthToken.equals(SmiAuthorization.getZmiAuthToken())) {
                guardA = (guardB + 89) % 128;
                if (lastLeftBytes == this.authorization.getLeftBytes()) {
                    int state = guardB + 113;
                    guardA = state % 128;
                    if (lastTopupBytes == this.authorization.getTopupBytes()
                            && lastUsageBytes == this.authorization.getUsageBytes()) {
                        break unchangedCheck;
                    }
                }
            }
			lastAuthToken = SmiAuthorization.getZmiAuthToken();
			lastLeftBytes = this.authorization.getLeftBytes();
			lastTopupBytes = this.authorization.getTopupBytes();
			lastUsageBytes = this.authorization.getUsageBytes();
            android.os.Process.myTid();
            ExpandableListView.getPackedPositionGroup(0L);
            ViewConfiguration.getZoomControlsTimeout();
            guardA = (guardB + 75) % 128;
		}

        // Updated on every call, whether or not the snapshot changed.
        repeats = this.authorization.getRepeats();
        AudioTrack.getMinVolume();
        ExpandableListView.getPackedPositionType(0L);
        TextUtils.getCapsMode("", 0, 0);
        ViewConfiguration.getKeyRepeatDelay();
        View.MeasureSpec.makeMeasureSpec(0, 0);
        ExpandableListView.getPackedPositionGroup(0L);
        ViewConfiguration.getScrollDefaultDelay();
        android.os.Process.getThreadPriority(0);
        View.MeasureSpec.makeMeasureSpec(0, 0);
        ViewConfiguration.getTouchSlop();
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        View.combineMeasuredStates(0, 0);
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
	}


	/**
	 * Call this after init, since the acceptor receives serverChannel as it is now, which is null
	 * if init never ran. The dispatcher is added to handlers before any selector thread exists, so
	 * each thread sees it from its first pass.
	 */
	public void start () {
        guardA = (guardB + 99) % 128;

		if (workers == null) {
            TextUtils.indexOf("", '0', 0);
            KeyEvent.getModifierMetaStateMask();
            TypedValue.complexToFraction(0, 0.0F, 0.0F);
            android.os.Process.getGidForName("");
            ViewConfiguration.getMinimumFlingVelocity();

            handlers = new ConcurrentLinkedQueue<SmiConnectionHandler>();

            dispatcher = new SmiAcceptor( handlers, authorization, serverChannel);
            handlers.add(dispatcher);

			// Five selector threads, all sharing the one handlers queue.
			workers = new Thread[5];

			for (int i=0; i < workers.length; i++) {
				workers[i] = new SelectorThread(handlers);
			}

			// All threads are created before any is started, in a separate loop.
			for (int i=0; i < workers.length; i++) {
                guardA = (guardB + 99) % 128;
				workers[i].start();
			}

			// Replaces the static worker, which is how incrementUsageCount reaches the new thread.
			worker = new UsageWorker();
			worker.start();

            TextUtils.lastIndexOf("", '0');

		} else {
            // Refuses a second start before shutdown by throwing UnsupportedOperationException
            // with a message from decodeString.
            Object[] message = new Object[1];
            decodeString(ExpandableListView.getPackedPositionType(0L) + 26,
                    (char) (TextUtils.getOffsetAfter("", 0) + 57790), 48 - AndroidCharacter.getMirror('0'), message);
			throw new UnsupportedOperationException(((String) message[0]).intern());
		}
	}


	/**
	 * Does nothing when start has not run or shutdown already ran.
	 */
	public void shutdown() {
        int state = guardA + 37;
        guardB = state % 128;
		if (workers == null) {
            ViewConfiguration.getZoomControlsTimeout();
            TextUtils.indexOf("", '0', 0, 0);
            Color.argb(0, 0, 0, 0);
		} else {
            ViewConfiguration.getMaximumFlingVelocity();
            android.os.Process.myTid();
            TextUtils.indexOf("", "", 0);
            // The selector threads stop when interrupted; closing the server channel frees the port
            // for the next init.
            for (Thread selectorThread : workers) {
                selectorThread.interrupt();
            }
            // A zero in the usage queue makes the usage worker stop after the items queued before it.
            try {
                // The stop marker must be queued before worker is set to null below, because
                // incrementUsageCount discards values once worker is null. A null serverChannel
                // makes close throw, which the handler logs.
                incrementUsageCount(0);
                serverChannel.close();
                guardB = (guardA + 11) % 128;
            } catch (Exception e) {
                float maxVolume = AudioTrack.getMaxVolume();
                Object[] message = new Object[1];
                decodeString(Color.blue(0) + 40,
                        (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 63024),
                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 237, message);
                // Logs the message from decodeString followed by the exception's own message.
                Log.e(TAG, new StringBuilder().append(((String) message[0]).intern()).append(e.getMessage()).toString());
            }

			// Clearing workers is what lets init and start run again.
			workers = null;

			serverChannel = null;

			handlers = null;

            worker = null;
            Color.argb(0, 0, 0, 0);
            guardB = (guardA + 67) % 128;
		}
	}

	/**
	 * Sets the mask and both tables that decodeString and decodeStringWithKey read; the static
	 * initializer calls this before any decoding.
	 */
	public static void initEncodedArrays() {
        keyMask = 3613085456547061373L;
		encodedChars = new char[] {};
		encodedKeys = new int[] {};
	}
	
	private static char[] encodedChars;
    private static int[] encodedKeys;

    /**
     * Passed unchanged to the reflected method for every character in decodeString.
     */
    private static long keyMask;
    /**
     * In decodeString the parity of previousState + 55 chooses how encodedChars is indexed; both
     * fields are updated modulo 128.
     */
    private static int previousState;
    private static int currentState = 1;

    // Decodes an obfuscated string from encodedChars into objArray[0].
    private static void decodeString(int keyOffset, char charKey, int arrayOffset, Object[] objArray)
	{
        // Makes two passes. The first computes one long per output position from a char of
        // encodedChars, passed through two cached reflected methods along with the position,
        // keyMask and charKey. The second keeps the low 16 bits of each. keyOffset sets the output
        // length and arrayOffset sets where reading starts in encodedChars.
        try {
            DecodeCursor decodingData = new DecodeCursor();
            long[] dcrdResults = new long[keyOffset];
            decodingData.index = 0;
            while (decodingData.index < keyOffset) {
                int position = decodingData.index;
                int state = previousState + 55;
                currentState = state % 128;
                // previousState does not change inside this loop, so every position in one call
                // uses the same rule; with previousState 0, state is 55, which is odd, and the
                // else branch reads encodedChars[arrayOffset + position].
                if (state % 2 == 0) {
                    char keyValue = encodedChars[arrayOffset % position];
                    Map methods = ReflectionCache.methods;
                    Object method = methods.get(-423410231);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(32 - (KeyEvent.getMaxKeyCode() >> 16),
                                (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                ViewConfiguration.getScrollBarSize() >> 8)).getMethod("", int.class);
                        methods.put(-423410231, method);
                    }
                    Long sampled = (Long) ((Method) method).invoke(null, new Object[]{(int) keyValue});
                    method = methods.get(1678809660);
                    if (method == null) {
                        int classId = 31 - TextUtils.indexOf("", '0', 0, 0);
                        char classKey = (char) (KeyEvent.getMaxKeyCode() >> 16);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        method = ((Class) ReflectionCache.loadClass(classId, classKey,
                                1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)))
                                .getMethod("", long.class, long.class, long.class, int.class);
                        methods.put(1678809660, method);
                    }
                    long dcrdValue = (Long) ((Method) method).invoke(null,
                            new Object[]{sampled.longValue(), (long) position, keyMask, (int) charKey});
                    dcrdResults[position] = dcrdValue;
                    method = methods.get(1574176701);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(31 - TextUtils.indexOf("", '0', 0, 0),
                                (char) ExpandableListView.getPackedPositionGroup(0L),
                                -1 - TextUtils.indexOf("", '0', 0))).getMethod("", Object.class, Object.class);
                        methods.put(1574176701, method);
                    }
                    ((Method) method).invoke(null, new Object[]{decodingData, decodingData});
                } else {
                    char arrayValue = encodedChars[arrayOffset + position];
                    Map methods = ReflectionCache.methods;
                    Object method = methods.get(-423410231);
                    if (method == null) {
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        int classId = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 32;
                        char classKey = (char) (ExpandableListView.getPackedPositionChild(0L) + 1);
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        method = ((Class) ReflectionCache.loadClass(classId, classKey,
                                fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)).getMethod("", int.class);
                        methods.put(-423410231, method);
                    }
                    Long sampled = (Long) ((Method) method).invoke(null, new Object[]{(int) arrayValue});
                    method = methods.get(1678809660);
                    if (method == null) {
                        int classId = 80 - AndroidCharacter.getMirror('0');
                        char classKey = (char) Color.argb(0, 0, 0, 0);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        method = ((Class) ReflectionCache.loadClass(classId, classKey,
                                (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1))
                                .getMethod("", long.class, long.class, long.class, int.class);
                        methods.put(1678809660, method);
                    }
                    long dcrdValue = (Long) ((Method) method).invoke(null,
                            new Object[]{sampled.longValue(), (long) position, keyMask, (int) charKey});
                    dcrdResults[position] = dcrdValue;
                    method = methods.get(1574176701);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", "", 0) + 32,
                                (char) (ViewConfiguration.getScrollBarSize() >> 8),
                                ExpandableListView.getPackedPositionType(0L))).getMethod("", Object.class, Object.class);
                        methods.put(1574176701, method);
                    }
                    ((Method) method).invoke(null, new Object[]{decodingData, decodingData});
                }
            }

            char[] charResults = new char[keyOffset];
            decodingData.index = 0;
            while (decodingData.index < keyOffset) {
                int position = decodingData.index;
                // This update changes the parity that the next decodeString call tests.
                previousState = (currentState + 61) % 128;
                // The char cast keeps the low 16 bits of each computed long.
                charResults[position] = (char) dcrdResults[position];
                Map methods = ReflectionCache.methods;
                Object method = methods.get(1574176701);
                if (method == null) {
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    method = ((Class) ReflectionCache.loadClass(32 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                            (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                            ViewConfiguration.getTapTimeout() >> 16)).getMethod("", Object.class, Object.class);
                    methods.put(1574176701, method);
                }
                ((Method) method).invoke(null, new Object[]{decodingData, decodingData});
            }

            objArray[0] = new String(charResults);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw rethrowUnchecked(cause != null ? cause : e);
        }
	}

    // Decodes an obfuscated string from 64-bit blocks with the key schedule in encodedKeys.
    private static void decodeStringWithKey(int[] encodedInts, int arrayLength, Object[] objArray)
    {
        // Uses two ints per block. In each of 16 rounds, left is XORed with the next key word,
        // passed through BlockDecoder.roundFunction and combined with the block by a reflected
        // method, and then the halves swap. After the rounds the last swap is undone and key words
        // 16 and 17 are XORed in, so the key needs at least 18 words.
        try {
            BlockDecoder xtea = new BlockDecoder();
            char[] chars4Bytes = new char[4];
            char[] charResults = new char[encodedInts.length * 2];

            // The first unmasked copy of encodedKeys only supplies keyLength; a second copy is
            // unmasked and copied into tea4BytesKey.
            int[] dcrdKey = encodedKeys;
            if (dcrdKey != null) {
                int[] unmasked = new int[dcrdKey.length];
                for (int i = 0; i < dcrdKey.length; i++) {
                    previousState = (currentState + 105) % 128;
                    int keyPart = dcrdKey[i];
                    Map methods = ReflectionCache.methods;
                    Object method = methods.get(-423082530);
                    if (method == null) {
                        long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                        method = ((Class) ReflectionCache.loadClass(
                                (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1) + 32,
                                (char) (ViewConfiguration.getScrollBarSize() >> 8),
                                ViewConfiguration.getWindowTouchSlop() >> 8)).getMethod("", int.class);
                        methods.put(-423082530, method);
                    }
                    unmasked[i] = (Integer) ((Method) method).invoke(null, new Object[]{keyPart});
                }
                dcrdKey = unmasked;
            }

            int keyLength = dcrdKey.length;
            int[] tea4BytesKey = new int[keyLength];
            int[] copiedKey = encodedKeys;
            if (copiedKey != null) {
                previousState = (currentState + 25) % 128;
                int[] unmasked = new int[copiedKey.length];
                for (int i = 0; i < copiedKey.length; i++) {
                    int keyPart = copiedKey[i];
                    Map methods = ReflectionCache.methods;
                    Object method = methods.get(-423082530);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(Color.blue(0) + 32,
                                (char) Gravity.getAbsoluteGravity(0, 0),
                                ViewConfiguration.getScrollBarFadeDuration() >> 16)).getMethod("", int.class);
                        methods.put(-423082530, method);
                    }
                    unmasked[i] = (Integer) ((Method) method).invoke(null, new Object[]{keyPart});
                }
                copiedKey = unmasked;
            }
            System.arraycopy(copiedKey, 0, tea4BytesKey, 0, keyLength);

            xtea.index = 0;
            while (xtea.index < encodedInts.length) {
                previousState = (currentState + 115) % 128;
                int position = xtea.index;
                // Splitting each int into high and low 16-bit chars and joining them again gives
                // the same int; for example, 0x12345678 becomes 0x1234 and 0x5678.
                chars4Bytes[0] = (char)(encodedInts[position] >> 16);
                chars4Bytes[1] = (char)encodedInts[position];
                chars4Bytes[2] = (char)(encodedInts[position + 1] >> 16);
                chars4Bytes[3] = (char)encodedInts[position + 1];

                xtea.left = (chars4Bytes[0] << 16)+chars4Bytes[1];
                xtea.right = (chars4Bytes[2] << 16)+chars4Bytes[3];

                // reverseKey is applied before the rounds and again after the block is written
                // out, so it brackets every block.
                BlockDecoder.reverseKey(tea4BytesKey);
                for (int i = 0; i < 16; i++) {
                    int mixed = BlockDecoder.roundFunction(xtea.left ^= tea4BytesKey[i]);
                    Map methods = ReflectionCache.methods;
                    Object method = methods.get(-703266998);
                    if (method == null) {
                        int classId = ExpandableListView.getPackedPositionChild(0L) + 33;
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        method = ((Class) ReflectionCache.loadClass(classId,
                                (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1),
                                TextUtils.indexOf("", "", 0)))
                                .getMethod("", Object.class, int.class, Object.class, Object.class);
                        methods.put(-703266998, method);
                    }
                    int sum = (Integer) ((Method) method).invoke(null, new Object[]{xtea, mixed, xtea, xtea});
                    xtea.left = xtea.right;
                    xtea.right = sum;
                }

                // Undoes the final swap of the rounds before XORing in the last two key words.
                int v0 = xtea.left;
                int v1 = xtea.left = xtea.right;
                xtea.right = v0;
                int newRight = v0 ^ tea4BytesKey[16];
                xtea.right = newRight;
                int newLeft = v1 ^ tea4BytesKey[17];
                xtea.left = newLeft;

                chars4Bytes[0] = (char)(newLeft >>> 16);
                chars4Bytes[1] = (char)newLeft;
                chars4Bytes[2] = (char)(newRight >>> 16);
                chars4Bytes[3] = (char)newRight;

                BlockDecoder.reverseKey(tea4BytesKey);

                // Each block turns two ints into four chars written from blockIndex * 2, so block
                // index 2 fills chars 4 to 7 when the index advances by two per block.
                int blockIndex = xtea.index;
                charResults[(blockIndex * 2)] = chars4Bytes[0];
                charResults[(blockIndex * 2) + 1] = chars4Bytes[1];
                charResults[(blockIndex * 2) + 2] = chars4Bytes[2];
                charResults[(blockIndex * 2) + 3] = chars4Bytes[3];

                Map methods = ReflectionCache.methods;
                Object method = methods.get(668383181);
                if (method == null) {
                    method = ((Class) ReflectionCache.loadClass(TextUtils.lastIndexOf("", '0') + 33,
                            (char) ExpandableListView.getPackedPositionGroup(0L),
                            TextUtils.getTrimmedLength(""))).getMethod("", Object.class, Object.class);
                    methods.put(668383181, method);
                }
                ((Method) method).invoke(null, new Object[]{xtea, xtea});
            }

            // charResults holds two chars per input int, and only the first arrayLength of them
            // form the string.
            objArray[0] = new String(charResults, 0, arrayLength);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw rethrowUnchecked(cause != null ? cause : e);
        }
    }

    static {

        // Must run first, because the decodeString calls below read the tables and keyMask it
        // sets.
        initEncodedArrays();

		Object[] hostResult = new Object[1];
		decodeString(9 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
				(char) ((ViewConfiguration.getScrollBarSize() >> 8) + 51662),
				63 - TextUtils.indexOf("", '0', 0), hostResult);
		LOCAL_HOST = ((String) hostResult[0]).intern();

		float scrollFriction = ViewConfiguration.getScrollFriction();
		Object[] tagResult = new Object[1];
		// This fills TAG, which every Log.e call in the class uses.
		decodeStringWithKey(new int[]{}, 14 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
				tagResult);
		TAG = ((String) tagResult[0]).intern();
	}

    /**
     * Returns the left bytes captured by the last setAuth; run treats 0 or less as no limit.
     */
    public static long getLastLeftBytes() {
        int state = guardA = (guardB + 7) % 128;
        long left = lastLeftBytes;
        int next = state + 93;
        guardB = next % 128;
		return left;
	}

    /**
     * The two keys sum to 0, so this returns repeats; the time is only the noise argument.
     */
    public static int currentTimeSeed() {
        return ((Integer) invokeSampled(new Object[0], 1921518249, -1921518249,
                (int) System.currentTimeMillis())).intValue();
    }

    /**
     * Returns the live shared queue, not a copy; run takes its values through this getter.
     */
    public static BlockingQueue getUsageQueue() {
        int state = guardB = (guardA + 61) % 128;
        BlockingQueue<Integer> queue = usageQueue;
        int next = state + 71;
        guardA = next % 128;
        return queue;
    }

    /**
     * -1 before init, or when bindServerSocket skipped binding or failed.
     */
    public int getPort() {
        int state = guardB + 69;
        guardA = state % 128;
        return port;
    }


    /**
     * Binding port 0 lets the system pick a free port, which is read and released before
     * returning. Failures are rethrown unchecked.
     */
    public static int findFreePort() {
        try {
            ServerSocket ss = new ServerSocket(0);
            int localPort = ss.getLocalPort();
            ss.close();
            int state = guardB + 35;
            guardA = state % 128;
            return localPort;
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }


    /**
     * Binds the channel and builds the endpoint from a prefix from decodeString followed by the
     * port, then returns that port. It can run more than once before start, but later calls get -1
     * because serverChannel already exists. It throws once start has run.
     */
    public int init() {
        guardB = (guardA + 17) % 128;

        if (workers == null) {
            port = bindServerSocket();
            StringBuilder builder = new StringBuilder();
            long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
            Object[] prefix = new Object[1];
            decodeString((packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1) + 29,
                    (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1), 25 - ImageFormat.getBitsPerPixel(0), prefix);
            endpoint = builder.append(((String) prefix[0]).intern()).append(port).toString();
            int boundPort = port;
            guardB = (guardA + 91) % 128;
            return boundPort;
        } else {
            Object[] message = new Object[1];
            decodeString(26 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                    (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 57790),
                    ViewConfiguration.getScrollDefaultDelay() >> 16, message);
            throw new UnsupportedOperationException(((String) message[0]).intern());
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so a checked exception escapes without a throws clause; the
        // RuntimeException return type lets callers write throw and end the path for the compiler.
        throw (T) thrown;
    }

}
