/*
 * Reacts to network state changes by restarting or stopping the VPN through SmiSdkInteractor. The
 * choice depends on whether the network is cellular and on the last recorded SdState. The static
 * nonCellularSeen flag carries state between calls: a non-cellular event acts only when the flag
 * is not already 1, and it sets the flag to 1. The next cellular event with the flag at 1
 * restarts, then keeps or clears the flag by parity. decodeString derives a char array from
 * keyMask, the input and an int, rewrites each char from index 4 on through a cached reflective
 * method, and returns those chars.
 */
package com.lordatra.smi.networkchange;

import android.media.AudioTrack;
import android.os.Process;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lordatra.dexpack.cusdmi4;
import com.lordatra.dexpack.dmicus2;
import com.lordatra.smi.SdState;
import com.lordatra.smi.SmiSdkInterface;
import com.lordatra.smi.internal.SmiSdkInteractor;
import com.lordatra.smi.messaging.SmiMessagingReceiver;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * All state is static, so every instance shares nonCellularSeen and the counters.
 */
public class LordatraNwStateWatcher implements NwStateChangeListener {

    /**
     * These counters stay in 0..127 through % 128. The parity of lastState + 93 also decides
     * whether a cellular restart leaves nonCellularSeen at 1 or 0.
     */
    private static int stateIndex = 0;
    private static int lastState = 1;
    private static int pendingOffset = 0;
    private static int cursorState = 1;
    private static String decodedText;
    /**
     * decodeString uses keyMask both to seed prepareChars and as the third argument of each
     * per-char call, so initKey must run first.
     */
    private static long keyMask;

    // Decodes an obfuscated string through reflectively resolved dexpack helpers.
    private static void decodeString(String data, int value, Object[] out) {
        try {
            String input = data;
            char[] charBuffer;
            if (input != null) {
                charBuffer = input.toCharArray();
                pendingOffset = (cursorState + 83) % 128;
            } else {
                charBuffer = null;
            }
            cusdmi4 cipher = new cusdmi4();
            // The result must hold at least 4 chars, or the final new String throws
            // IndexOutOfBoundsException.
            char[] derived = cusdmi4.prepareChars(keyMask ^ 0xaf95ea5d72e5ddecL, charBuffer, value);
            // Processing starts at index 4 because the first four chars serve as a repeating key.
            cipher.index = 4;

            try {
                while (cipher.index < derived.length) {
                    pendingOffset = (cursorState + 93) % 128;

                    int idx = cipher.index;
                    int blockIndex = idx - 4;
                    // Offset is the char's position in the output, e.g. index 6 gives 2.
                    cipher.offset = blockIndex;

                    long first = derived[idx];
                    // For example, idx 9 pairs with derived[1]. derived[0..3] are never
                    // overwritten, so this key stays fixed.
                    long second = derived[idx % 4];
                    long val1 = first ^ second;
                    long val2 = (long) blockIndex;
                    long key = keyMask;

                    Object[] args = new Object[3];
                    args[0] = val1;
                    args[1] = val2;
                    args[2] = key;

                    Map cache = dmicus2.methodCache;
                    Object methodHandle = cache.get(-1804899535);

                    // Resolved once and cached in the shared map, so later chars reuse the same
                    // Method.
                    if (methodHandle == null) {
                        long uptime = SystemClock.uptimeMillis();
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        Class<?> tmp = (Class<?>) dmicus2.resolveClass(
                                (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 31,
                                (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                ViewConfiguration.getJumpTapTimeout() >> 16
                        );

                        Class<?>[] paramTypes = new Class[3];
                        paramTypes[0] = Long.TYPE;
                        paramTypes[1] = Long.TYPE;
                        paramTypes[2] = Long.TYPE;

                        methodHandle = tmp.getMethod("", paramTypes);
                        cache.put(-1804899535, methodHandle);
                    }

                    // The helper must return a Character. Its result replaces the char in place.
                    char decodedChar = (char) (Character) ((Method) methodHandle).invoke(null, args);
                    derived[idx] = decodedChar;

                    args = new Object[2];
                    args[0] = cipher;
                    args[1] = cipher;
                    methodHandle = cache.get(-843630384);

                    if (methodHandle == null) {
                        int priority = Process.getThreadPriority(0);
                        int moduloAdjust = (priority + 20) >> 6;
                        float originalValue = AudioTrack.getMaxVolume();

                        Class<?> resolved = (Class<?>) dmicus2.resolveClass(
                                moduloAdjust + 32,
                                (char) (View.getDefaultSize(0, 0)),
                                1 - (originalValue > 0.0f ? 1 : originalValue == 0.0f ? 0 : -1)
                        );

                        methodHandle = resolved.getMethod("", Object.class, Object.class);
                        cache.put(-843630384, methodHandle);
                    }

                    ((Method) methodHandle).invoke(null, args);
                }
            } catch (Throwable failure) {
                // Unwrap the target exception of a reflective call
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }

            // Store output
            out[0] = new String(derived, 4, derived.length - 4);
        } catch (Throwable thrown) {
            // Throws the original throwable unchanged, even a checked one.
            throw sneakyThrow(thrown);
        }
    }

    static {
        lastState = 1;
        // Must precede decodeString, which reads keyMask.
        initKey();
        // The shift is 0 for any timeout under 65536 ms.
        int key = ViewConfiguration.getKeyRepeatTimeout() >> 16;
        Object[] decoded = new Object[1];
        String encoded = "";
        decodeString(encoded, key, decoded);
        decodedText = ((String) decoded[0]).intern();
        // -1 counts as "not 1", so the first non-cellular event acts, and a first cellular event
        // goes to the SdState checks.
        nonCellularSeen = -1;
        int parity = stateIndex + 81;
        lastState = parity % 128;
    }

    public static void initKey() {
        keyMask = 2006245222105140752L;
    }

    /**
     * Holds -1 initially, 1 after a handled non-cellular event, and 0 after a cellular restart
     * with even parity. The code only ever compares it with 1.
     */
    private static int nonCellularSeen;
    /**
     * nwState must not be null, since getNwState() is called on it first.
     */
    @Override
    public void onNwStateChange(NwState nwState) {
        int parity = lastState + 61;
        stateIndex = parity % 128;

        ViewConfiguration.getScrollDefaultDelay();
        SystemClock.elapsedRealtime();
        NwState.valueOf(nwState.getNwState());

        // On cellular, the handler restarts if a non-cellular event was seen. Otherwise it stops
        // the VPN when the last SdState is SD_AVAILABLE, and restarts in any other case.
        if (NwState.CELLULAR == nwState) {
            if (nonCellularSeen == 1) {
                int cellularParity = lastState + 93;
                stateIndex = cellularParity % 128;
                // For example, lastState 10 gives 103, which is odd, so the flag stays 1 and the
                // next non-cellular event is ignored. lastState 11 gives 104, which clears it.
                if (cellularParity % 2 != 0) {
                    nonCellularSeen = 1;
                } else {
                    nonCellularSeen = 0;
                }
                KeyEvent.getMaxKeyCode();
                SmiSdkInteractor.getsInstance().restart(false);
            }
            else if (SdState.SD_AVAILABLE == SmiSdkInteractor.getsInstance().getLastSDState()) {
                stateIndex = (lastState + 121) % 128;
                MotionEvent.axisFromString("");
                // This path passes true to stopVPNSD, while the non-cellular path passes false.
                SmiSdkInteractor.getsInstance().stopVPNSD(true);
                int stopParity = stateIndex + 107;
                lastState = stopParity % 128;
            } else {
                View.combineMeasuredStates(0, 0);
                SmiSdkInteractor.getsInstance().restart(false);
            }
        } else {
            TextUtils.indexOf("", "", 0, 0);
            // Repeated non-cellular events with the flag at 1 do nothing.
            if (nonCellularSeen != 1) {
                // The flag is set before the SDK calls, so if one of them throws, the next
                // non-cellular event is still skipped.
                nonCellularSeen = 1;
                if (SdState.SD_AVAILABLE == SmiSdkInteractor.getsInstance().getLastSDState()) {
                    TextUtils.indexOf("", '0', 0, 0);
                    SmiSdkInteractor.getsInstance().stopVPNSD(false);
                    // Both branches clear the notification using the context held by
                    // SmiSdkInterface.
                    SmiMessagingReceiver.removeNotification(SmiSdkInterface.getInstance().getCtx());
                }
                else {
                    AndroidCharacter.getMirror('0');
                    SmiSdkInteractor.getsInstance().restart(false);
                    SmiMessagingReceiver.removeNotification(SmiSdkInterface.getInstance().getCtx());
                }
            }
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure of T lets a checked throwable pass without a throws clause.
        throw (T) thrown;
    }
}
