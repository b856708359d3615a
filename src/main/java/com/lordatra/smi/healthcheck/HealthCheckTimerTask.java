/*
 * Runs as a repeating timer job. While the VPN is active, it either performs a health check and
 * stores the result, or unregisters itself when health checks are switched off. The check goes
 * through the shared VpnHealthCheck instance: the HealthCheckStatus returned by
 * sendHealthCheckRequest is passed to setVpnHealtchCheckStatus. When the class loads, initKey sets
 * keyMask, and decodeString then builds decodedText. decodeString turns each input char into a
 * long through a reflectively resolved static method, masks it with keyMask, and rebuilds a string
 * from the low 16 bits.
 */
package com.lordatra.smi.healthcheck;

import android.graphics.Color;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lordatra.dexpack.cusdmi3;
import com.lordatra.dexpack.dmicus2;
import com.lordatra.smi.auth.SmiAuthorization;

import de.blinkt.openvpn.core.VpnStatus;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.TimerTask;

/**
 * Because this extends TimerTask, a Timer calls run on that Timer's own thread. All fields are
 * static, so every instance shares them.
 */
public class HealthCheckTimerTask extends TimerTask {

    /**
     * These counters are only ever updated as (other counter + constant) % 128, which keeps each
     * in 0..127. In decodeString, the parity of pendingOffset + 57 only picks which resolveClass
     * arguments are used.
     */
    private static int stateIndex = 1;
    private static int lastState = 0;
    private static int pendingOffset = 0;
    private static int cursorState = 1;
    /**
     * Assigned once in the static block and interned, so equal strings share one instance.
     */
    private static final String decodedText;

    /**
     * decodeString reads keyMask for its XOR mask, so initKey has to run before the first
     * decodeString call.
     */
    private static long keyMask;

    // Decodes an obfuscated string through reflectively resolved dexpack helpers.
    private static void decodeString(String param, int key, Object[] result) {
        try {
            int parity = pendingOffset + 35;
            cursorState = parity % 128;
            // A null param leaves chars null, so chars.length throws NullPointerException, which
            // sneakyThrow passes on unchanged.
            char[] chars = param != null ? param.toCharArray() : null;
            cusdmi3 cursor = new cusdmi3();
            // The cursor carries the key and the running index, and both helpers receive it. The
            // key is set before the loop so the first call already sees it.
            cursor.key = key;
            int length = chars.length;
            // Holds one long per input char; the first loop fills it and the second loop reads it.
            long[] values = new long[length];
            cursor.index = 0;

            try {
                while (cursor.index < chars.length) {
                    int index = cursor.index;
                    Object[] args = new Object[3];
                    args[2] = cursor;
                    args[1] = cursor;
                    args[0] = (int) chars[index];
                    // methodCache is shared through dmicus2. Each Method is resolved once with
                    // getMethod and then reused, so later chars skip resolveClass.
                    Map pointerCache = dmicus2.methodCache;
                    Object ptr = pointerCache.get(-365953243);
                    if (ptr == null) {
                        float minVolume = AudioTrack.getMinVolume();
                        ptr = ((Class) dmicus2.resolveClass((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 32,
                                (char) ExpandableListView.getPackedPositionGroup(0L),
                                -1 - TextUtils.indexOf("", '0', 0)))
                                .getMethod("", int.class, Object.class, Object.class);
                        pointerCache.put(-365953243, ptr);
                    }

                    // Invoked statically with the char code and the cursor twice. The result must
                    // be a Long, or the cast throws.
                    long value = (Long) ((Method) ptr).invoke(null, args);

                    // Only the low 16 bits of this masked value survive the char cast in the
                    // second loop.
                    values[index] = value ^ (keyMask ^ 0x163bb41ae1dd33a5L);
                    args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    ptr = pointerCache.get(909456580);

                    if (ptr == null) {
                        ptr = ((Class) dmicus2.resolveClass(32 - (ViewConfiguration.getPressedStateDuration() >> 16),
                                (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                KeyEvent.normalizeMetaState(0)))
                                .getMethod("", Object.class, Object.class);
                        pointerCache.put(909456580, ptr);
                    }

                    ((Method) ptr).invoke(null, args);
                }

                char[] decoded = new char[length];
                // The first pass left the index at or past the end, so it is reset before the
                // rebuild.
                cursor.index = 0;
                cursorState = (pendingOffset + 45) % 128;

                while (cursor.index < chars.length) {
                    int index = cursor.index;
                    int branch = pendingOffset + 57;
                    cursorState = branch % 128;
                    // Narrowing keeps the low 16 bits, e.g. 0x10041 becomes 'A' (0x41).
                    decoded[index] = (char) ((int) values[index]);

                    Object[] args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    Map pointerCache = dmicus2.methodCache;
                    Object ptr = pointerCache.get(909456580);
                    // Both branches fetch the same cached method. The parity only decides the
                    // resolveClass arguments if the entry is missing.
                    if (branch % 2 == 0) {
                        if (ptr == null) {
                            ptr = ((Class) dmicus2.resolveClass(31 - TextUtils.lastIndexOf("", '0', 0, 0),
                                    (char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                    View.MeasureSpec.makeMeasureSpec(0, 0)))
                                    .getMethod("", Object.class, Object.class);
                            pointerCache.put(909456580, ptr);
                        }
                        ((Method) ptr).invoke(null, args);
                    } else {
                        if (ptr == null) {
                            ptr = ((Class) dmicus2.resolveClass(32 - (KeyEvent.getMaxKeyCode() >> 16),
                                    (char) (TextUtils.lastIndexOf("", '0', 0) + 1),
                                    android.os.Process.myTid() >> 22))
                                    .getMethod("", Object.class, Object.class);
                            pointerCache.put(909456580, ptr);
                        }
                        ((Method) ptr).invoke(null, args);
                    }
                    cursorState = (pendingOffset + 123) % 128;
                }

                result[0] = new String(decoded);
            } catch (Throwable failure) {
                // Unwrap the target exception of a reflective call
                Throwable cause = failure.getCause();
                // Any throwable that has a cause is replaced by that cause, not only
                // InvocationTargetException. A throwable without a cause is rethrown as is.
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
        } catch (Throwable thrown) {
            // Lets checked exceptions leave without a throws clause. The throw keyword only
            // satisfies the compiler, because sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    static {
        stateIndex = 1;
        // Must come before decodeString, since the XOR mask reads keyMask.
        initKey();
        // getPressedStateDuration() >> 16 is 0 for any duration under 65536 ms, giving 21341.
        int key = 21341 - (ViewConfiguration.getPressedStateDuration() >> 16);
        Object[] decoded = new Object[1];
        String encoded = "";
        decodeString(encoded, key, decoded);
        // If decodeString throws, class initialisation fails with ExceptionInInitializerError.
        decodedText = ((String) decoded[0]).intern();
        stateIndex = (lastState + 75) % 128;
    }

    public static void initKey() {
        keyMask = 5320190883535315387L;
    }
    /**
     * When VpnStatus reports no active VPN, a tick does nothing and the task stays scheduled.
     */
    @Override
    public void run() {
        Color.rgb(0, 0, 0);
        ExpandableListView.getPackedPositionForChild(0, 0);


        if (VpnStatus.isVPNActive()) {
                HealthCheckStatus healthCheckStatus;
                CdmaCellLocation.convertQuartSecToDecDegrees(0);
                TextUtils.indexOf("", "", 0, 0);
                // Read on every tick, so disabling checks takes effect on the next tick while the
                // VPN is up.
                if (SmiAuthorization.isHCheckEnabled()) {
                    stateIndex = (lastState + 93) % 128;
                    // The status is stored only after sendHealthCheckRequest returns, on the timer
                    // thread.
                    healthCheckStatus = VpnHealthCheck.getInstance().sendHealthCheckRequest();
                    VpnHealthCheck.getInstance().setVpnHealtchCheckStatus(healthCheckStatus);
                }
                else {
                    // Removal of this task is left to VpnHealthCheck instead of calling cancel()
                    // here.
                    VpnHealthCheck.getInstance().unregisterHealthCheckTimerTask();
                    lastState = (stateIndex + 5) % 128;
                }
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the original throwable is thrown unchanged while the compiler sees no
        // checked exception.
        throw (T) thrown;
    }
}
