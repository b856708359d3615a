/*
 * Runs SDK start-up on its own thread with the settings given to the constructor, then requests
 * app authorization. run first obtains Crypto. When it is present, run calls SmiSdkInterface init
 * and then either only logs, if SmiAuthorization.isSdDataOff is set, or calls getAppSDAuth. When
 * Crypto is null, a context that implements SdStateChangeListener gets a crypto-initialization
 * failure result, and a message is logged. An Exception clears the getAppSdAuth-called flag, is
 * logged and is recorded as a critical GENERAL event. Log text comes from enc5, which transforms
 * character pairs through 16 reflected rounds using four keys that initKeys sets in the static
 * block.
 */
package com.lordatra.smi.auth;

import android.content.Context;
import android.graphics.Color;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lordatra.dexpack.CipherIndex;
import com.lordatra.dexpack.MethodRegistry;
import com.lordatra.smi.SdReason;
import com.lordatra.smi.SdStateChangeListener;
import com.lordatra.smi.SmiResult;
import com.lordatra.smi.SmiSdkInterface;
import com.lordatra.smi.discovery.Crypto;
import com.lordatra.smi.event.Event;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

public class AuthThread extends Thread {

    /**
     * enc5_regA and enc5_regB are stepped modulo 128 in enc5 and do not affect its output.
     */
    private static int enc5_regA;
    private static int enc5_regB = 1;
    /**
     * enc5_1 and enc5_4 are XORed with a long constant and narrowed to 16 bits before mixing;
     * enc5_2 and enc5_3 go straight to the reflected round method.
     */
    private static char enc5_1;
    /**
     * runCounter and runCounterNext are only set from each other modulo 128 and are not read by
     * any branch.
     */
    private static int runCounter = 1;
    private static char enc5_3;
    private static char enc5_2;
    private static char enc5_4;
    /**
     * Decoded once in the static block from a length of 15.
     */
    private static final String logTag;
    private static int runCounterNext;
    /**
     * Package-private fields keep the constructor arguments as given, for run to pass to
     * SmiSdkInterface init.
     */
    String authKey;
    Context context;
    String secret;
    List<String> hostList;
    int sdkMode;
    boolean checkForMagiskBinary;
    List<String> excludedList;

    static {
        // Must come first, since enc5 reads all four keys.
        initKeys();
        // A double-tap timeout under 65536 ms shifts to 0, so the length is 15.
        int length = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 15;
        Object[] decoded = new Object[1];
        enc5("", length, decoded);
        logTag = ((String) decoded[0]).intern();
        runCounterNext = (runCounter + 1) % 128;
    }

    /**
     * Stores references without checks; nothing uses them until start() runs run on the new
     * thread.
     */
    public AuthThread(String authKey, Context context, String secret, int sdkMode, boolean checkForMagiskBinary, List<String> excludedList, List<String> hostList) {
        this.authKey = authKey;
        this.context = context;
        this.secret = secret;
        this.hostList = hostList;
        this.sdkMode = sdkMode;
        this.checkForMagiskBinary = checkForMagiskBinary;
        this.excludedList = excludedList;
    }

    /**
     * Public, so calling it again resets the keys that every later enc5 call uses.
     */
    public static void initKeys() {
        enc5_1 = '\ueaea';
        enc5_2 = '\uadb4';
        enc5_3 = '\u02b7';
        enc5_4 = '\u13a1';
    }

    // Decodes the character pairs of fName through 16 reflected rounds each; the first `length` chars go to out[0].
    private static void enc5(String fName, int length, Object[] out) {
        try {
            int counter = (enc5_regB + 79) % 128;
            enc5_regA = counter;
            Object source;
            if (fName != null) {
                counter += 15;
                enc5_regB = counter % 128;
                source = fName.toCharArray();
            } else {
                source = fName;
            }
            // fName must have an even length, since each step reads buffer[index] and buffer[index
            // + 1].
            char[] buffer = (char[]) source;
            CipherIndex cursor = new CipherIndex();
            // The output holds as many characters as the input; out[0] later keeps only a prefix.
            char[] target = new char[buffer.length];
            cursor.position = 0;
            char[] pair = new char[2];
            pairs: while (true) {
                int index = cursor.position;
                if (index >= buffer.length) {
                    break;
                }
                pair[0] = buffer[index];
                index++;
                pair[1] = buffer[index];
                enc5_regB = (enc5_regA + 5) % 128;
                // sum starts at 58224 and drops by 40503 after each of the 16 rounds, ending at
                // 58224 - 16 * 40503 = -589824; int arithmetic wraps without error.
                int sum = 58224;
                int round = 0;
                Throwable error;
                while (true) {
                    if (round < 16) {
                        char right = pair[1];
                        char left = pair[0];
                        // By precedence this is (left + sum) ^ ((left << 4) + key), and the
                        // (char)(int) casts keep only the low 16 bits of the XORed long.
                        int mixed = left + sum ^ (left << 4) + (char) (int) (enc5_1 ^ 0x373fdc4c99c642bcL);
                        int shifted = left >>> 5;
                        char roundKey = AuthThread.enc5_2;
                        Map methodCache;
                        char newRight;
                        // The new right half comes from the old right half, the mixed value, the
                        // shifted left half and enc5_2, through a cached four-int reflected method
                        // whose Character result is unboxed.
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) roundKey;
                            args[2] = shifted;
                            args[1] = mixed;
                            args[0] = (int) right;
                            methodCache = MethodRegistry.methodCache;
                            Object method = methodCache.get(158934319);
                            if (method == null) {
                                // Color.green(0), getMode(0) and the shifted edge slop give
                                // arguments 32, 0 and 0.
                                Class resolved = (Class) MethodRegistry.resolveClass(Color.green(0) + 32,
                                        (char) View.MeasureSpec.getMode(0), ViewConfiguration.getEdgeSlop() >> 16);
                                Class[] parameterTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                parameterTypes[0] = intType;
                                parameterTypes[1] = intType;
                                parameterTypes[2] = intType;
                                parameterTypes[3] = intType;
                                method = resolved.getMethod("", parameterTypes);
                                methodCache.put(158934319, method);
                            }
                            newRight = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                        // The updated right half feeds the left-half step of the same round, so
                        // the two steps cannot be swapped.
                        pair[1] = newRight;
                        char currentLeft = pair[0];
                        int mixedRight = newRight + sum
                                ^ (newRight << 4) + (char) (int) (enc5_4 ^ 0x373fdc4c99c642bcL);
                        int shiftedRight = newRight >>> 5;
                        char roundKeyRight = AuthThread.enc5_3;
                        char newLeft;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) roundKeyRight;
                            args[2] = shiftedRight;
                            args[1] = mixedRight;
                            args[0] = (int) currentLeft;
                            // Shares the cache key with the right-half step, so the Method
                            // resolved there is reused; these resolver arguments also evaluate to
                            // 32, 0 and 0.
                            Object method = methodCache.get(158934319);
                            if (method == null) {
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                Class resolved = (Class) MethodRegistry.resolveClass(32
                                        - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                        (char) TextUtils.getOffsetBefore("", 0),
                                        TextUtils.lastIndexOf("", '0', 0, 0) + 1);
                                Class[] parameterTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                parameterTypes[0] = intType;
                                parameterTypes[1] = intType;
                                parameterTypes[2] = intType;
                                parameterTypes[3] = intType;
                                method = resolved.getMethod("", parameterTypes);
                                methodCache.put(158934319, method);
                            }
                            newLeft = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                        pair[0] = newLeft;
                        sum -= 40503;
                        round++;
                        continue;
                    }
                    // After 16 rounds the pair is written at the cursor position, and the
                    // reflected call on the cursor runs before the next pair is read.
                    int position = cursor.position;
                    target[position] = pair[0];
                    target[position + 1] = pair[1];
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Map methodCache = MethodRegistry.methodCache;
                        Object method = methodCache.get(1515676625);
                        if (method == null) {
                            method = ((Class) MethodRegistry.resolveClass((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 32,
                                    (char) (android.os.Process.getGidForName("") + 1), View.getDefaultSize(0, 0)))
                                    .getMethod("", Object.class, Object.class);
                            methodCache.put(1515676625, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue pairs;
                    } catch (Throwable e) {
                        error = e;
                    }
                    break;
                }
                // Unwraps InvocationTargetException so the reflected method's own exception is
                // what propagates.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // Only the first length characters are kept, so length must not exceed the length of
            // fName.
            out[0] = new String(target, 0, length);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public void run() {
        // A single step of the counters on entry; later branches do not depend on it.
        runCounterNext = (runCounter + 53) % 128;
        try {
            // A null Crypto instance skips initialization and falls through to the failure report
            // below.
            Crypto csl = Crypto.getInstance();
            if (csl != null) {
                SmiSdkInterface.getInstance().init(authKey, secret, context, sdkMode, checkForMagiskBinary, excludedList, hostList);
                // When this flag is set after init, only an info line is logged and no
                // authorization is requested.
                if (SmiAuthorization.isSdDataOff) {
                    int tagLength = KeyEvent.getDeadChar(0, 0) + 15;
                    Object[] tag = new Object[1];
                    enc5("", tagLength, tag);
                    String logName = ((String) tag[0]).intern();
                    // A key-repeat timeout under 65536 ms shifts to 0, so this message is 20
                    // characters.
                    int messageLength = 20 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    Object[] message = new Object[1];
                    enc5("", messageLength, message);
                    Log.i(logName, ((String) message[0]).intern());
                    return;
                } else {
                    SmiAuthorization.getAppSDAuth(context, null);
                    return;
                }
            }
            // Only a context that implements SdStateChangeListener hears of the failure; the log
            // line below is written in either case.
            if (context instanceof SdStateChangeListener) {
                SmiResult smiResult = new SmiResult(SdReason.SD_NOT_AVAILABLE_CRYPTO_INITIALIZATION_FAILED);
                ((SdStateChangeListener) context).onChange(smiResult);
                runCounter = (runCounterNext + 41) % 128;
            }
            int tagLength = KeyEvent.getDeadChar(0, 0) + 15;
            Object[] tag = new Object[1];
            enc5("", tagLength, tag);
            String logName = ((String) tag[0]).intern();
            // TextUtils.indexOf with an empty needle returns the start index 0, so the message is
            // 27 characters.
            int messageLength = TextUtils.indexOf("", "", 0, 0) + 27;
            Object[] message = new Object[1];
            enc5("", messageLength, message);
            Log.i(logName, ((String) message[0]).intern());
        } catch (Exception e) {
            try {
                // Everything in this handler sits in a second try whose exceptions are dropped, so
                // an Exception raised while reporting does not escape run.
                SmiAuthorization.setGetAppSdAuthCalled(false);
                int tagLength = TextUtils.indexOf("", "", 0, 0) + 15;
                Object[] tag = new Object[1];
                enc5("", tagLength, tag);
                String logName = ((String) tag[0]).intern();
                // The byte cast keeps only the low eight bits of the meta mask, as a signed value,
                // before 32 is added.
                int messageLength = (byte) KeyEvent.getModifierMetaStateMask() + 32;
                Object[] message = new Object[1];
                enc5("", messageLength, message);
                Log.e(logName, ((String) message[0]).intern(), e);
                String sdkEvent = Event.getSdkEvent(Event.SdkEvent.GENERAL);
                String sdkEventSeverity = Event.getSdkEventSeverity(Event.EventSeverity.CRITICAL);
                StringBuilder builder = new StringBuilder();
                // convertQuartSecToDecDegrees(0) is 0.0, so the event prefix is 22 characters.
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int prefixLength = 22 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                Object[] prefix = new Object[1];
                enc5("", prefixLength, prefix);
                // The description is the decoded prefix followed by the exception's toString.
                Event.registerEvent(sdkEvent, sdkEventSeverity,
                        builder.append(((String) prefix[0]).intern()).append(e).toString(), -1);
            } catch (Exception ignored) {
            }
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so checked throwables from enc5 propagate unchanged without a throws
        // clause.
        throw (T) thrown;
    }
}
