/*
 * Receives results from the legacy SNI health check, and on every callback it logs a decoded
 * prefix followed by the status name. On NOT_CONNECTED it records the failure with
 * SmiAuthorization, sends result 100019 with a Handler on the SDK context's main looper, and shows
 * a popup carrying the gateway health-check failure status code. decodeString builds characters
 * from the static key array and an input string. It does this through static methods resolved by
 * reflection and cached in dmicus2.methodCache. Every call shares the static phase counters, and
 * decodeString rewrites them as it runs.
 */
package com.lordatra.smi.auth;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lordatra.dexpack.cusdmi7;
import com.lordatra.dexpack.dmicus2;
import com.lordatra.smi.SdReason;
import com.lordatra.smi.SmiSdkInterface;
import com.lordatra.smi.legacyHealthCheck.ISniHealthCheckListener;
import com.lordatra.smi.legacyHealthCheck.SniHealthCheck;
import com.lordatra.smi.messaging.SmiMessagingReceiver;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * The class is package-private and final, so only code in com.lordatra.smi.auth can create it.
 * Every field is static, so no state is held per instance.
 */
final class HealthCheckListener implements ISniHealthCheckListener {
    /**
     * These counters are set modulo 128 from non-negative sums, so each stays in 0..127. Their
     * parity picks branches inside decodeString.
     */
    private static int phaseA = 0;
    private static int phaseB = 1;
    private static int phaseC = 0;
    private static int phaseD = 1;
    private static char[] keyChars = new char[]{};
    /**
     * Nothing in this class writes useForward, so with its initial true every decodeString call
     * returns from the first output branch.
     */
    private static boolean useForward = true;
    /**
     * Passed to a reflectively resolved method; its int result becomes charValue, which is
     * subtracted from each output char.
     */
    private static int stringKey = 1855248529;
    private static boolean useReverse = true;

    public HealthCheckListener() {}

    @Override
    public final void onHealthChecked(SniHealthCheck.status status, long timeStamp, int healthCheckToken) {
        {
            StringBuilder sb = new StringBuilder();
            Object[] result = new Object[1];
            // getJumpTapTimeout() shifted right by 16 is 0 for any timeout below 65536, which
            // makes sn 127. That value is the offset added to each byte before it is used as a key
            // index.
            decodeString(null, "", null, (ViewConfiguration.getJumpTapTimeout() >> 16) + 127, result);
            sb.append(((String) result[0]).intern());
            sb.append(status.name());

            Log.i(SmiAuthorization.TAG, sb.toString());
        }
        // Only NOT_CONNECTED triggers the reporting steps below; any other status is logged and
        // nothing more.
        if (status == SniHealthCheck.status.NOT_CONNECTED) {
            SmiAuthorization.onHealthCheckFailed(timeStamp, healthCheckToken);
            // The failure is recorded first, with its timestamp and token, and only then is result
            // 100019 sent, along with a Handler bound to the context's main looper.
            SmiAuthorization.sendSmiResult(SmiAuthorization.prepareSmiResult(100019), new Handler(SmiSdkInterface.getInstance().getCtx().getMainLooper()));

            SmiMessagingReceiver.showUserMessaging(SmiSdkInterface.getInstance().getCtx(), SmiMessagingReceiver.UserMessagingType.MESSAGE_TYPE_POPUP, SdReason.SD_NOT_AVAILABLE_GW_HEALTH_CHECK_FAILURE.getStatusCode());
            // phaseC is never written in this class, so phaseD always becomes (0 + 15) % 128 = 15.
            phaseD = (phaseC + 15) % 128;}

    }

    /*
     * Decodes an obfuscated string and stores it in result[0].
     */
    private static void decodeString(String enc, String alphaPrimary, int[] ky, int sn, Object[] result) {
        // Any Throwable from the body, including causes unwrapped from reflective calls, is
        // rethrown unchanged through rethrowUnchecked, so checked exceptions escape without a
        // throws clause.
        try {
            // ISO-8859-1 encodes each char as a single byte, so array has exactly one entry per
            // char of alphaPrimary. A null alphaPrimary leaves array null.
            byte[] array = alphaPrimary != null ? alphaPrimary.getBytes("ISO-8859-1") : null;
            char[] array2;
            if (enc != null) {
                array2 = enc.toCharArray();
                phaseB = (phaseA + 65) % 128;
            } else {
                array2 = null;
            }
            // state carries the length and index for the output loops. Outside the !useReverse
            // branch, its index moves only through the reflective call that receives state twice.
            cusdmi7 state = new cusdmi7();
            char[] array3 = keyChars;
            if (array3 != null) {
                phaseB = (phaseA + 91) % 128;
                int length = array3.length;
                char[] decodedKey = new char[length];
                int n2 = 0;
                // phaseA is not written inside this loop, so n3 keeps one parity on every pass.
                // That parity alone picks the lookup path and decides whether n2 moves on.
                while (n2 < length) {
                    int n3 = phaseA + 59;
                    phaseB = n3 % 128;
                    char decoded;
                    try {
                        Object[] args = {(int) array3[n2]};
                        Map methodCache = dmicus2.methodCache;
                        // The resolved Method is cached under a fixed key, so the reflection
                        // lookup runs only on the first miss and later calls reuse it.
                        Object method = methodCache.get(-422933575);
                        if (method == null) {
                            if (n3 % 2 == 0) {
                                int n = 32 - Color.green(0);
                                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                method = ((Class) dmicus2.resolveClass(n, (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1), ViewConfiguration.getEdgeSlop() >> 16)).getMethod("", int.class);
                            } else {
                                method = ((Class) dmicus2.resolveClass(32 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), (char) Color.argb(0, 0, 0, 0), View.getDefaultSize(0, 0))).getMethod("", int.class);
                            }
                            methodCache.put(-422933575, method);
                        }
                        // The method is static (null receiver) and returns a Character, which
                        // replaces the key char at the same position.
                        decoded = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        throw unwrap(e);
                    }
                    decodedKey[n2] = decoded;
                    // the index only advances on the odd phase
                    if (n3 % 2 != 0) {
                        n2++;
                    }
                }
                array3 = decodedKey;
            }
            int charValue;
            try {
                // charValue is computed once per call and is applied to every char written below.
                Object[] args = {stringKey};
                Map methodCache = dmicus2.methodCache;
                Object method = methodCache.get(-422993157);
                if (method == null) {
                    method = ((Class) dmicus2.resolveClass((ViewConfiguration.getKeyRepeatDelay() >> 16) + 32, (char) KeyEvent.keyCodeFromString(""), TextUtils.indexOf("", "", 0, 0))).getMethod("", int.class);
                    methodCache.put(-422993157, method);
                }
                charValue = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                throw unwrap(e);
            }
            // Reads the bytes from last to first and adds sn to each to get an index into the key.
            // For bytes {b0, b1}, out[0] comes from key[b1 + sn] - charValue and out[1] from
            // key[b0 + sn] - charValue.
            if (useForward) {
                int n7 = phaseB + 25;
                phaseA = n7 % 128;
                char[] out;
                // Both parity branches allocate the same length; reaching either one only changes
                // phaseA.
                if (n7 % 2 != 0) {
                    out = new char[state.length = array.length];
                } else {
                    out = new char[state.length = array.length];
                }
                state.index = 0;
                while (state.index < state.length) {
                    // state.index is not incremented in this loop, so the loop ends only if the
                    // cached reflective call below advances it.
                    out[state.index] = (char) (array3[array[(state.length - 1) - state.index] + sn] - charValue);
                    try {
                        Object[] args = {state, state};
                        Map methodCache = dmicus2.methodCache;
                        Object method = methodCache.get(-1267277106);
                        if (method == null) {
                            method = ((Class) dmicus2.resolveClass(32 - Color.red(0), (char) (Color.rgb(0, 0, 0) + 16777216), View.resolveSize(0, 0))).getMethod("", Object.class, Object.class);
                            methodCache.put(-1267277106, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        throw unwrap(e);
                    }
                }
                result[0] = new String(out);
                return;
            }
            // Reached only when useForward is false. With useReverse also false, this branch
            // decodes from the int array ky, subtracts sn instead of adding it, and advances
            // state.index itself.
            if (!useReverse) {
                char[] out = new char[state.length = ky.length];
                state.index = 0;
                phaseA = (phaseB + 47) % 128;
                while (state.index < state.length) {
                    out[state.index] = (char) (array3[ky[(state.length - 1) - state.index] - sn] - charValue);
                    state.index++;
                }
                String decoded = new String(out);
                int n8 = phaseB + 55;
                phaseA = n8 % 128;
                result[0] = decoded;
                return;
            }
            // Remaining path, with useForward false and useReverse true: it decodes enc's chars,
            // and the parity of phaseA + 1 chooses the formula on each pass.
            int n9 = phaseA + 107;
            phaseB = n9 % 128;
            char[] out;
            if (n9 % 2 == 0) {
                out = new char[state.length = array2.length];
            } else {
                out = new char[state.length = array2.length];
            }
            state.index = 0;
            while (state.index < state.length) {
                int n10 = phaseA + 1;
                phaseB = n10 % 128;
                if (n10 % 2 == 0) {
                    out[state.index] = (char) (array3[array2[state.length % state.index] + sn] << charValue);
                    try {
                        Object[] args = {state, state};
                        Map methodCache = dmicus2.methodCache;
                        Object method = methodCache.get(-1267277106);
                        if (method == null) {
                            method = ((Class) dmicus2.resolveClass(32 - TextUtils.getCapsMode("", 0, 0), (char) ExpandableListView.getPackedPositionGroup(0L), ViewConfiguration.getScrollBarFadeDuration() >> 16)).getMethod("", Object.class, Object.class);
                            methodCache.put(-1267277106, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        throw unwrap(e);
                    }
                } else {
                    // The same formula as the ky branch, but it reads enc's chars in reverse
                    // order.
                    out[state.index] = (char) (array3[array2[(state.length - 1) - state.index] - sn] - charValue);
                    try {
                        Object[] args = {state, state};
                        Map methodCache = dmicus2.methodCache;
                        Object method = methodCache.get(-1267277106);
                        if (method == null) {
                            method = ((Class) dmicus2.resolveClass(32 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), (char) View.combineMeasuredStates(0, 0), TextUtils.indexOf("", "", 0, 0))).getMethod("", Object.class, Object.class);
                            methodCache.put(-1267277106, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        throw unwrap(e);
                    }
                }
            }
            result[0] = new String(out);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Reflective invoke wraps exceptions thrown by the target; returning the cause exposes the
     * original, and e itself is returned when there is no cause.
     */
    private static Throwable unwrap(Throwable e) {
        Throwable cause = e.getCause();
        return cause != null ? cause : e;
    }

    /**
     * The cast to T is unchecked and erased, so the Throwable is thrown as it is, checked or not.
     * The RuntimeException return type only lets callers write throw rethrowUnchecked(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
