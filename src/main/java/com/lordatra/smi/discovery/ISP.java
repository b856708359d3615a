/*
 * Holds four string fields read from a JSONObject and exposes them through getters and setters.
 * The JSON constructor passes a non-null object to load. For each field, load decodes three key
 * strings from the static ENCODED table with decodeString, checks has and then isNull, and copies
 * getString into the field. decodeString rebuilds each character through methods it resolves by
 * reflection and caches in a shared map, then rethrows any failure as unchecked. Every accessor
 * also rewrites the static counter and seedIndex ints, which all instances share.
 */
package com.lordatra.smi.discovery;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lordatra.dexpack.dmicus2;
import com.lordatra.dexpack.dmicus9;

import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ISP {
    /**
     * Each of the four fields starts as an empty string, so an instance built with no arguments or
     * from a null JSONObject reports "" rather than null.
     */
    private String mcc = "";

    private String mnc = "";

    private String operator = "";

    private String deploymentId = "";
    /**
     * counter and seedIndex are static and shared by every instance; each update stores (value +
     * constant) % 128, which keeps them in 0..127 while they start non-negative.
     */
    private static int counter = 1;
    private static int seedIndex = 0;

    public ISP() {}

    // JSON keys are stored encoded and decoded on each lookup
    private void load(JSONObject params) throws JSONException {
        // On a booted device uptime is positive, so the sign term is 1 and the first key is 1 + 2
        // = 3 characters long.
        long uptimeMillis = SystemClock.uptimeMillis();
        long threadTimeMillis = SystemClock.currentThreadTimeMillis();
        Object[] mccKey = new Object[1];
        decodeString((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 2, (char) (1 - (threadTimeMillis < -1L ? -1 : threadTimeMillis == -1L ? 0 : 1)), ViewConfiguration.getTapTimeout() >> 16, mccKey);
        // Every key is decoded afresh and interned before the lookup; a missing key or an explicit
        // JSON null skips the assignment and leaves the field unchanged.
        if (params.has(((String) mccKey[0]).intern())) {
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            char mulFactor = (char) View.MeasureSpec.getSize(0);
            float complexToFloat = TypedValue.complexToFloat(0);
            Object[] mccNullKey = new Object[1];
            decodeString((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 2, mulFactor, complexToFloat > 0.0F ? 1 : (complexToFloat == 0.0F ? 0 : -1), mccNullKey);
            if (!params.isNull(((String) mccNullKey[0]).intern())) {
                Object[] mccValueKey = new Object[1];
                decodeString(3 - Color.green(0), (char) (Color.rgb(0, 0, 0) + 16777216), KeyEvent.getDeadChar(0, 0), mccValueKey);
                mcc = params.getString(((String) mccValueKey[0]).intern());
            }
        }

        // convertQuartSecToDecDegrees(0) is 0.0, so the sign term is 0; getMode(0) and
        // resolveSizeAndState(0, 0, 0) are 0, giving length 3 from base index 3, which reads
        // ENCODED[3..5].
        double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        Object[] mncKey = new Object[1];
        decodeString(3 - View.MeasureSpec.getMode(0), (char) (8547 - (decDegrees > 0.0D ? 1 : (decDegrees == 0.0D ? 0 : -1))), View.resolveSizeAndState(0, 0, 0) + 3, mncKey);
        if (params.has(((String) mncKey[0]).intern())) {
            Object[] mncNullKey = new Object[1];
            decodeString((ViewConfiguration.getTouchSlop() >> 8) + 3, (char) (ExpandableListView.getPackedPositionType(0L) + 8547), -16777213 - Color.rgb(0, 0, 0), mncNullKey);
            if (!params.isNull(((String) mncNullKey[0]).intern())) {
                int len = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 3;
                char mulFactor = (char) ((android.os.Process.myTid() >> 22) + 8547);
                float length = PointF.length(0.0F, 0.0F);
                Object[] mncValueKey = new Object[1];
                decodeString(len, mulFactor, 3 - (length > 0.0F ? 1 : (length == 0.0F ? 0 : -1)), mncValueKey);
                mnc = params.getString(((String) mncValueKey[0]).intern());
            }
        }

        // A thread priority lies in -20..19, so (priority + 20) >> 6 is 0 and the operator keys
        // start at ENCODED index 6, running for 8 characters.
        int operatorLen = 8 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        Object[] operatorKey = new Object[1];
        decodeString(operatorLen, (char) (1 - (zoomControlsTimeout < 0L ? -1 : (zoomControlsTimeout == 0L ? 0 : 1))), 6 + (android.os.Process.getThreadPriority(0) + 20 >> 6), operatorKey);
        if (params.has(((String) operatorKey[0]).intern())) {
            Object[] operatorNullKey = new Object[1];
            decodeString(8 - Color.blue(0), (char) Color.green(0), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 6, operatorNullKey);
            if (!params.isNull(((String) operatorNullKey[0]).intern())) {
                counter = (seedIndex + 97) % 128;
                Object[] operatorValueKey = new Object[1];
                decodeString(8 - (android.os.Process.myTid() >> 22), (char) TextUtils.getOffsetAfter("", 0), 6 - Color.argb(0, 0, 0, 0), operatorValueKey);
                operator = params.getString(((String) operatorValueKey[0]).intern());
            }
        }

        // With a positive zoom timeout the length is 11 - 1 = 10, and complexToFloat(0) is 0.0, so
        // the base is 14 and the slice is ENCODED[14..23], the table's last ten characters.
        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
        int deploymentLen = 11 - (zoomTimeout < 0L ? -1 : (zoomTimeout == 0L ? 0 : 1));
        char deploymentMul = (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + '\uDF0E');
        float complexFloat = TypedValue.complexToFloat(0);
        Object[] deploymentKey = new Object[1];
        decodeString(deploymentLen, deploymentMul, 14 - (complexFloat > 0.0F ? 1 : (complexFloat == 0.0F ? 0 : -1)), deploymentKey);
        if (params.has(((String) deploymentKey[0]).intern())) {
            Object[] deploymentNullKey = new Object[1];
            decodeString((ViewConfiguration.getPressedStateDuration() >> 16) + 10, (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + '\uDF0E'), 14 - TextUtils.getTrimmedLength(""), deploymentNullKey);
            if (!params.isNull(((String) deploymentNullKey[0]).intern())) {
                int next = seedIndex + 63;
                counter = next % 128;
                Object[] deploymentValueKey = new Object[1];
                // The branch depends on the parity of seedIndex + 63; either path fills
                // deploymentValueKey, whose first slot is the key that getString then uses.
                if (next % 2 == 0) {
                    decodeString((ViewConfiguration.getScrollBarSize() + 47) * 114, (char) (ViewConfiguration.getScrollDefaultDelay() * '\uDF0E'), 32 >>> MotionEvent.axisFromString(""), deploymentValueKey);
                } else {
                    decodeString((ViewConfiguration.getScrollBarSize() >> 8) + 10, (char) ('\uDF0E' - (ViewConfiguration.getScrollDefaultDelay() >> 16)), 15 + MotionEvent.axisFromString(""), deploymentValueKey);
                }
                deploymentId = params.getString(((String) deploymentValueKey[0]).intern());
            }
        }
    }

    public String getDeploymentId() {
        // Only counter changes here; the returned field is not affected.
        int next = seedIndex + 53;
        counter = next % 128;
        return deploymentId;
    }

    public String getMcc() {
        int current = seedIndex;
        String value = this.mcc;
        counter = (current + 43) % 128;
        return value;
    }

    public String getMnc() {
        int current = seedIndex;
        String value = this.mnc;
        int next = current + 117;
        counter = next % 128;
        return value;
    }

    public String getOperator() {
        // Unlike the other getters, this also sets seedIndex to (counter + 69) % 128, so calls
        // change shared state that the other accessors of every instance read.
        int next = seedIndex + 63;
        int state = next % 128;
        counter = state;
        String value = this.operator;
        state += 69;
        seedIndex = state % 128;
        return value;
    }

    /**
     * No setter checks for null, so passing null makes the matching getter return null despite the
     * "" default.
     */
    public void setDeploymentId(String deploymentId) {
        int next = counter + 75;
        seedIndex = next % 128;
        this.deploymentId = deploymentId;
    }

    public void setMcc(String mcc) {
        // The chained assignment sets seedIndex first, and counter is then derived from that new
        // value.
        int state = seedIndex = (counter + 51) % 128;
        this.mcc = mcc;
        int next = state + 69;
        counter = next % 128;
    }

    public void setMnc(String mnc) {
        int current = counter;
        this.mnc = mnc;
        seedIndex = (current + 61) % 128;
    }

    public void setOperator(String operator) {
        int current = counter;
        // Both branches store the same argument; the seedIndex written here is replaced by
        // (counter + 39) % 128 a few lines below.
        int next = current + 67;
        seedIndex = next % 128;
        if (next % 2 != 0) {
            this.operator = operator;
        } else {
            this.operator = operator;
        }
        current += 39;
        seedIndex = current % 128;
    }

    public ISP(JSONObject params) throws JSONException {
        // A null argument returns before load, leaving all four fields as "". A failure inside
        // decodeString reaches the caller unchecked.
        if (params == null)
            return;
        load(params);
    }


    /**
     * ENCODED holds 24 chars. The four key groups read the slices 0..2, 3..5, 6..13 and 14..23. A
     * baseIdx + len beyond 24 throws ArrayIndexOutOfBoundsException.
     */
    private static char[] ENCODED = {'\u757e', '\u48d5', '\u0e3a', '\u541d', '\u69bb', '\u2f59', '\u757c',
            '\u48c6', '\u0e3c', '\ucd8e', '\u83e6', '\u415e', '\u04a2', '\udae2', '\uaa79', '\u97dd', '\ud127',
            '\u129e', '\u5ce6', '\u9e5d', '\udbae', '\u05fb', '\u475b', '\u80a4'};

    /**
     * The same seed is passed unchanged to the decoding helper for every character.
     */
    private static long seed = 5766828479748393142L;

    private static int stateIndexA = 0;
    private static int stateIndexB = 1;

    // Decodes len chars of ENCODED starting at baseIdx through reflectively resolved helpers
    private static void decodeString(int len, char mulFactor, int baseIdx, Object[] decodedStringValue) {
        try {
            dmicus9 c = new dmicus9();
            // d holds one long per output character: the first loop fills it, and the second
            // narrows each entry to a char.
            long[] d = new long[len];
            try {
                // The for header has no update step. c.position moves only through the cached "c"
                // method, which is invoked with c as both arguments, so each loop ends only
                // because that call advances position.
                for (c.position = 0; c.position < len; ) {
                    int idx = c.position;
                    stateIndexB = (stateIndexA + 51) % 128;
                    char encoded = ENCODED[baseIdx + idx];
                    Map methodCache = dmicus2.methodCache;
                    // methodCache is a Map shared through dmicus2 and keyed by fixed integers. On
                    // a miss, the class is resolved through dmicus2.resolveClass, the public
                    // method is fetched by name and stored, and later characters and calls reuse
                    // the cached Method.
                    Object charMethod = methodCache.get(-423410231);
                    if (charMethod == null) {
                        int classId = ExpandableListView.getPackedPositionGroup(0L) + 32;
                        char classKey = (char) ExpandableListView.getPackedPositionType(0L);
                        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        charMethod = ((Class) dmicus2.resolveClass(classId, classKey, (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) - 1)).getMethod("b", int.class);
                        methodCache.put(-423410231, charMethod);
                    }
                    // These are static calls with a null receiver; the encoded char is widened to
                    // int to match the int parameter.
                    Long val = (Long) ((Method) charMethod).invoke(null, new Object[]{(int) encoded});
                    val.longValue();

                    Object decodeMethod = methodCache.get(1678809660);
                    if (decodeMethod == null) {
                        int classId = TextUtils.indexOf("", "") + 32;
                        char classKey = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        Class decoderClass = (Class) dmicus2.resolveClass(classId, classKey, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1);
                        decodeMethod = decoderClass.getMethod("a", long.class, long.class, long.class, int.class);
                        methodCache.put(1678809660, decodeMethod);
                    }
                    // The helper takes the previous helper's Long, the current position, seed and
                    // mulFactor widened to int, and its result is stored at d[idx].
                    d[idx] = (Long) ((Method) decodeMethod).invoke(null, new Object[]{val, (long) c.position, seed, (int) mulFactor});

                    Object advanceMethod = methodCache.get(1574176701);
                    if (advanceMethod == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        advanceMethod = ((Class) dmicus2.resolveClass(33 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), (char) (ViewConfiguration.getKeyRepeatDelay() >> 16), -16777216 - Color.rgb(0, 0, 0))).getMethod("c", Object.class, Object.class);
                        methodCache.put(1574176701, advanceMethod);
                    }
                    ((Method) advanceMethod).invoke(null, new Object[]{c, c});
                }

                char outval[] = new char[len];
                for (c.position = 0; c.position < len; ) {
                    int idx = c.position;
                    stateIndexA = (stateIndexB + 29) % 128;
                    // The cast to char keeps only the low 16 bits of each long.
                    outval[idx] = (char) d[idx];
                    Map methodCache = dmicus2.methodCache;
                    Object advanceMethod = methodCache.get(1574176701);
                    if (advanceMethod == null) {
                        // This is the same cache key as the advance lookup in the first loop.
                        // Whichever lookup runs first fills the entry, so these resolveClass
                        // arguments are used only if the entry is still absent.
                        advanceMethod = ((Class) dmicus2.resolveClass(32 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), (char) (MotionEvent.axisFromString("") + 1), TextUtils.indexOf("", ""))).getMethod("c", Object.class, Object.class);
                        methodCache.put(1574176701, advanceMethod);
                    }
                    ((Method) advanceMethod).invoke(null, new Object[]{c, c});
                }
                // The result goes into slot 0 of the caller's one-element array, which serves as
                // an output parameter.
                decodedStringValue[0] = new String(outval);
            } catch (Throwable e) {
                // Method.invoke wraps a helper's exception in InvocationTargetException, so
                // rethrowing the cause surfaces the original error. Throwables with no cause, such
                // as an out-of-range index, are rethrown as they are.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves decodeString without a throws clause; the
            // throw keyword keeps the compiler aware that execution stops here.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is erased at runtime, so the throw statement rethrows the given Throwable
     * unchanged while the compiler treats it as unchecked. The method never returns normally; the
     * RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
