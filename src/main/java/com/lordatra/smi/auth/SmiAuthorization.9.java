package com.lordatra.smi.auth;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.constraintlayout.core.g;

import br.gov.sp.educacao.saladofuturo.data.model.HashUtils;
import com.lordatra.dexpack.DecodeState;
import com.lordatra.dexpack.DexLoader;
import com.lordatra.smi.util.PreferenceUtil;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.Map;

/**
 * Holds its authorization state mostly in static fields, so every instance shares it. Java
 * serialization writes only the instance fields uri and attRequired, and static values are never
 * restored from a stream.
 */
public class SmiAuthorization implements Serializable, Runnable {
    private static int flowState;
    private static int flowSeed = 1;
    private static long expiryTime;
    private static int stateIndex;
    private static final String schemeKey;
    private static final String hostKey;
    private static final String portKey;
    private static final String pathKey;
    private static final String queryKey;
    private static final String separatorKey;
    private static final String joinKey;
    private static final String endKey;
    private static final String altKey;
    private static final String keyPrefix;
    private static final String tokenKey;
    private static final String authKey;
    private static final String pingKey;
    private static final String suffixKey;
    private static final String errorTag;
    public static final String TAG;
    private static String clientIp;
    private static boolean zeroBalanceUser;
    private static boolean appSdAuthCalled;
    private static int pingTestSetting;
    private static int pingTestFallback;
    private static int stateCounter;
    private URI uri;
    private boolean attRequired;

    /**
     * Resolves host to a textual IP address on a background AsyncTask and waits for the result. A
     * null host returns null without starting a task. A failed, interrupted or throwing lookup
     * also returns null; such failures are logged and not rethrown.
     */
    public static String resolveHost(String host) {
        if (host == null) {
            stateIndex = (stateCounter + 89) % 128;
            return null;
        }
        // A new task is built on every call because an AsyncTask instance can be executed only
        // once. A second execute on the same instance throws IllegalStateException.
        AsyncTask<String, Integer, String> task = new AsyncTask<String, Integer, String>() {
            private static int decodeState;
            private static int decodeSeed = 1;
            private static int builderKey = 1634707987;
            private static int lookupState;
            private static int lookupSeed = 1;
            private static int offsetKey = 1383491266;
            private static short[] shortTable;
            private static byte[] byteTable = {39, 6, -63, -49, -61, -63, 47, -61, -110, 122, 46, -53, 60, 61,
                    -49, 50, -109, 109, -64, -59, -58, 111, -62, -56, -121, 125, 62, 56, -62, -55, 58, -121, 122, 46,
                    -53, 60, 61, -49, 50, -109, 109, -64, -59, -58, -63, -63};
            private static int baseKey = -108958986;

            // Rethrows a checked throwable without declaring it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
                throw (T) throwable;
            }

            // Decodes an obfuscated string and stores it in out[0].
            private static void decodeText(short delta, int lengthSeed, int builderArg, byte mask, int offset,
                    Object[] out) {
                DecodeState state = new DecodeState();
                StringBuilder builder = new StringBuilder();
                int key = baseKey;
                Throwable error;
                decoding: {
                    int length;
                    try {
                        // invoke passes arguments by position, so args[0] and args[1] must match
                        // the first and second int parameters of D, even though they are filled in
                        // reverse order.
                        Object[] args = new Object[2];
                        args[1] = key;
                        args[0] = lengthSeed;
                        // Each helper is looked up by reflection once and cached in
                        // DexLoader.methodCache under a fixed int key. Later calls with that key
                        // skip resolveClass and getMethod. Every site that needs D uses the key
                        // -351976674, so the first site to fill it serves all the others.
                        Map methodCache = DexLoader.methodCache;
                        Object method = methodCache.get(-351976674);
                        if (method == null) {
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            // Each sign expression evaluates to -1, 0 or 1, so every resolveClass
                            // argument stays within one of its base constant.
                            Class loaded = (Class) DexLoader.resolveClass(32
                                    - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                    (char) (convertQuartSecToDecDegrees > 0.0 ? 1
                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                    ViewConfiguration.getTapTimeout() >> 16);
                            Class[] types = new Class[2];
                            types[1] = types[0] = int.class;
                            method = loaded.getMethod("D", types);
                            methodCache.put(-351976674, method);
                        }
                        length = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break decoding;
                    }
                    int sentinel;
                    // A length of -1 is a sentinel. Only then is the real length recomputed from
                    // the tables below; any other value is used as returned.
                    if (length == -1) {
                        decodeState = (decodeSeed + 53) % 128;
                        sentinel = 1;
                    } else {
                        sentinel = 0;
                    }
                    if ((sentinel ^ 1) != 1) {
                        decodeSeed = (decodeState + 93) % 128;
                        byte[] table = byteTable;
                        if (table != null) {
                            int tableLength = table.length;
                            byte[] decoded = new byte[tableLength];
                            for (int index = 0; index < tableLength; index++) {
                                decodeState = (decodeSeed + 119) % 128;
                                byte value = table[index];
                                byte converted;
                                try {
                                    Object[] args = {(int) value};
                                    Map methodCache = DexLoader.methodCache;
                                    Object method = methodCache.get(-424393334);
                                    if (method == null) {
                                        float minVolume = AudioTrack.getMinVolume();
                                        float complexToFloat = TypedValue.complexToFloat(0);
                                        long uptimeMillis = SystemClock.uptimeMillis();
                                        method = ((Class) DexLoader.resolveClass((minVolume > 0.0F ? 1
                                                : minVolume == 0.0F ? 0 : -1) + 32,
                                                (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                                1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)))
                                                .getMethod("A", int.class);
                                        methodCache.put(-424393334, method);
                                    }
                                    converted = (Byte) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    error = thrown;
                                    break decoding;
                                }
                                decoded[index] = converted;
                            }
                            table = decoded;
                        }
                        if (table != null) {
                            int branch = decodeState + 5;
                            decodeSeed = branch % 128;
                            int result;
                            if (branch % 2 == 0) {
                                byte[] source = byteTable;
                                int offsetValue = offsetKey;
                                int position;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = offsetValue;
                                    args[0] = offset;
                                    Map methodCache = DexLoader.methodCache;
                                    Object method = methodCache.get(-351976674);
                                    if (method == null) {
                                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                        Class loaded = (Class) DexLoader.resolveClass(32 - (packedPositionForGroup < 0L
                                                ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                                (char) ((packedPositionForChild < 0L ? -1
                                                : packedPositionForChild == 0L ? 0 : 1) + 1),
                                                1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                                        Class[] types = new Class[2];
                                        types[1] = types[0] = int.class;
                                        method = loaded.getMethod("D", types);
                                        methodCache.put(-351976674, method);
                                    }
                                    position = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    error = thrown;
                                    break decoding;
                                }
                                result = (byte) (int) (source[position] ^ 0x627b8aa4f9816ac1L)
                                        % (int) (baseKey ^ 0x627b8aa4f9816ac1L);
                            } else {
                                byte[] source = byteTable;
                                int offsetValue = offsetKey;
                                int position;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = offsetValue;
                                    args[0] = offset;
                                    Map methodCache = DexLoader.methodCache;
                                    Object method = methodCache.get(-351976674);
                                    if (method == null) {
                                        Class loaded = (Class) DexLoader.resolveClass(
                                                android.os.Process.getGidForName("") + 33,
                                                (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                                -1 - (byte) KeyEvent.getModifierMetaStateMask());
                                        Class[] types = new Class[2];
                                        types[1] = types[0] = int.class;
                                        method = loaded.getMethod("D", types);
                                        methodCache.put(-351976674, method);
                                    }
                                    position = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    error = thrown;
                                    break decoding;
                                }
                                result = (byte) (int) (source[position] ^ 0x627b8aa4f9816ac1L)
                                        + (int) (baseKey ^ 0x627b8aa4f9816ac1L);
                            }
                            length = (byte) result;
                        } else {
                            length = (short) ((short) (int) (shortTable[offset
                                    + (int) (offsetKey ^ 0x627b8aa4f9816ac1L)] ^ 0x627b8aa4f9816ac1L)
                                    + (int) (baseKey ^ 0x627b8aa4f9816ac1L));
                        }
                    }
                    // A length of zero or less appends nothing, so out[0] becomes the empty
                    // string.
                    if (length > 0) {
                        int branch = decodeState + 45;
                        decodeSeed = branch % 128;
                        int start;
                        int extra;
                        if (branch % 2 == 0) {
                            start = (offset >> length >> 3) / (int) (offsetKey / 7096418079017626305L);
                            if (sentinel == 0) {
                                extra = 0;
                            } else {
                                extra = 1;
                            }
                        } else {
                            start = offset + length - 2 + (int) (offsetKey ^ 0x627b8aa4f9816ac1L);
                            if (sentinel == 0) {
                                extra = 0;
                            } else {
                                extra = 1;
                            }
                        }
                        // state.index is the first table entry read by the loop below. It is
                        // decremented once per character, so the tables are read backwards from
                        // this position.
                        state.index = start + extra;
                        int builderValue = builderKey;
                        Object appended;
                        try {
                            Object[] args = new Object[4];
                            args[3] = builder;
                            args[2] = builderValue;
                            args[1] = builderArg;
                            args[0] = state;
                            Map methodCache = DexLoader.methodCache;
                            Object method = methodCache.get(-1760252735);
                            if (method == null) {
                                Class loaded = (Class) DexLoader.resolveClass((ViewConfiguration.getTapTimeout() >> 16) + 32,
                                        (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                                        ViewConfiguration.getWindowTouchSlop() >> 8);
                                Class[] types = new Class[4];
                                types[0] = Object.class;
                                types[2] = types[1] = int.class;
                                types[3] = Object.class;
                                method = loaded.getMethod("G", types);
                                methodCache.put(-1760252735, method);
                            }
                            appended = ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break decoding;
                        }
                        ((StringBuilder) appended).append(state.current);
                        state.previous = state.current;
                        byte[] table = byteTable;
                        if (table != null) {
                            int tableLength = table.length;
                            byte[] decoded = new byte[tableLength];
                            for (int index = 0; index < tableLength; index++) {
                                decoded[index] = (byte) (int) (table[index] ^ 0x627b8aa4f9816ac1L);
                            }
                            table = decoded;
                        }
                        int useBytes = table != null ? 1 : 0;
                        state.position = 1;
                        // position starts at 1 because the first character is already appended.
                        // This loop adds length - 1 more characters.
                        while (state.position < length) {
                            if (useBytes != 0) {
                                byte value = (byte) (int) (byteTable[state.index--] ^ 0x627b8aa4f9816ac1L);
                                // The char cast keeps only the low 16 bits, so the running sum
                                // wraps instead of overflowing. For example, a previous value of
                                // 0xFFFF plus 2 yields 0x0001.
                                state.current = (char) (state.previous + ((byte) (value + delta) ^ mask));
                            } else {
                                short value = (short) (int) (shortTable[state.index--] ^ 0x627b8aa4f9816ac1L);
                                state.current = (char) (state.previous + ((short) (value + delta) ^ mask));
                            }
                            builder.append(state.current);
                            state.previous = state.current;
                            state.position++;
                        }
                    }
                    out[0] = builder.toString();
                    return;
                }
                // Reflective calls wrap an exception thrown by a helper in
                // InvocationTargetException, and unwrapping the cause rethrows what the helper
                // itself threw. A throwable without a cause, such as a failed method lookup, is
                // rethrown unchanged.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(error);
            }

            // Only hosts[0] is resolved and any further entries are ignored. An empty array throws
            // ArrayIndexOutOfBoundsException, which this method does not catch. A literal IP
            // address comes back without a DNS query.
            private static String lookupAddress(String... hosts) {
                String hostAddress;
                try {
                    InetAddress address = InetAddress.getByName(hosts[0]);
                    String tag = SmiAuthorization.TAG;
                    StringBuilder builder = new StringBuilder();
                    short delta = (short) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                    int lengthSeed = -33 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    int builderArg = 1729183638 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                    byte mask = (byte) (ViewConfiguration.getTouchSlop() >> 8);
                    int offset = 1409872892 - ExpandableListView.getPackedPositionChild(0L);
                    Object[] out = new Object[1];
                    decodeText(delta, lengthSeed, builderArg, mask, offset, out);
                    Log.i(tag, builder.append(((String) out[0]).intern()).append(hosts[0]).toString());
                    hostAddress = address.getHostAddress();
                } catch (UnknownHostException e) {
                    String tag = SmiAuthorization.TAG;
                    StringBuilder builder = new StringBuilder();
                    short delta = (short) (ViewConfiguration.getLongPressTimeout() >> 16);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int lengthSeed = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 32;
                    int builderArg = TextUtils.indexOf("", "") + 1729183638;
                    byte mask = (byte) KeyEvent.keyCodeFromString("");
                    int offset = MotionEvent.axisFromString("") + 1409872915;
                    Object[] out = new Object[1];
                    decodeText(delta, lengthSeed, builderArg, mask, offset, out);
                    // Passing the exception to Log.e records its stack trace along with the host
                    // name. The method then returns null.
                    Log.e(tag, builder.append(((String) out[0]).intern()).append(hosts[0]).toString(), e);
                    return null;
                }
                int branch = lookupState + 47;
                lookupSeed = branch % 128;
                if (branch % 2 == 0) {
                    int unreachable = 94 / 0;
                }
                return hostAddress;
            }

            @Override
            public final String doInBackground(String... hosts) {
                // Runs on the AsyncTask worker thread. Its return value is what get() in
                // resolveHost receives.
                lookupState = (lookupSeed + 55) % 128;
                String address = lookupAddress(hosts);
                int branch = lookupSeed + 37;
                lookupState = branch % 128;
                if (branch % 2 != 0) {
                    throw null;
                }
                return address;
            }
        };
        String url = null;
        try {
            // get() blocks the calling thread until doInBackground finishes, so this call takes as
            // long as the DNS lookup. If get() throws, url keeps its initial null, and the final
            // return relies on that.
            url = task.execute(new String[]{host}).get();
            String tag = TAG;
            StringBuilder builder = new StringBuilder().append(host);
            int length = 1 - TextUtils.lastIndexOf("", '0');
            char key = (char) TextUtils.getCapsMode("", 0, 0);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int offset = 4690 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
            Object[] out = new Object[1];
            decodeString(length, key, offset, out);
            Log.i(tag, builder.append(((String) out[0]).intern()).append(url).toString());
        } catch (Exception e) {
            String tag = TAG;
            StringBuilder builder = new StringBuilder();
            int length = 23 - (byte) KeyEvent.getModifierMetaStateMask();
            char key = (char) (-1 - android.os.Process.getGidForName(""));
            int offset = 4690 - ImageFormat.getBitsPerPixel(0);
            Object[] out = new Object[1];
            decodeString(length, key, offset, out);
            Log.e(tag, builder.append(((String) out[0]).intern()).append(host).toString(), e);
        }
        return url;
    }

    /**
     * Returns the static expiryTime. The platform calls made before reading it do not affect the
     * value.
     */
    private static long getExpiryTime() {
        int branch = stateCounter + 31;
        stateIndex = branch % 128;
        TextUtils.indexOf("", branch % 2 != 0 ? 'c' : '0');
        ViewConfiguration.getScrollDefaultDelay();
        ViewConfiguration.getScrollBarFadeDuration();
        long time = expiryTime;
        int nextBranch = stateCounter + 51;
        stateIndex = nextBranch % 128;
        if (nextBranch % 2 != 0) {
            throw null;
        }
        return time;
    }

    private static String[] loadStringArray() {
        // The cast to int keeps only the low 32 bits of the current time, so the argument wraps
        // and can be negative.
        return (String[]) dispatch(new Object[0], -1744317573, 1744317578, (int) System.currentTimeMillis());
    }

    private static long readStoredLong() {
        int branch = stateCounter + 37;
        stateIndex = branch % 128;
        Object decoded;
        if (branch % 2 != 0) {
            int length = 125 / MotionEvent.axisFromString("");
            ExpandableListView.getPackedPositionChild(0L);
            int offset = 13891 << View.MeasureSpec.getMode(0);
            Object[] out = new Object[1];
            decodeString(length, (char) 0, offset, out);
            decoded = out[0];
        } else {
            int length = MotionEvent.axisFromString("") + 13;
            char key = (char) (ExpandableListView.getPackedPositionChild(0L) + 1);
            int offset = View.MeasureSpec.getMode(0) + 4659;
            Object[] out = new Object[1];
            decodeString(length, key, offset, out);
            decoded = out[0];
        }
        long value = PreferenceUtil.getLong(((String) decoded).intern(), 0L);
        stateCounter = (stateIndex + 61) % 128;
        return value;
    }

    public static void setClientIp(String clientIp) {
        int branch = stateCounter + 41;
        stateIndex = branch % 128;
        if (branch % 2 != 0) {
            SmiAuthorization.clientIp = clientIp;
            throw null;
        }
        SmiAuthorization.clientIp = clientIp;
    }

    public static void setGetAppSdAuthCalled(boolean called) {
        int branch = stateIndex + 93;
        stateCounter = branch % 128;
        int parity = branch % 2;
        appSdAuthCalled = false;
    }

    public static void setIsZeroBalanceUser(boolean zeroBalanceUser) {
        int state = stateCounter = (stateIndex + 57) % 128;
        SmiAuthorization.zeroBalanceUser = zeroBalanceUser;
        stateIndex = (state + 53) % 128;
    }

    private static String loadString() {
        return (String) dispatch(new Object[0], 1069567529, -1069567528, (int) System.currentTimeMillis());
    }

    /**
     * Synchronized on SmiAuthorization.class, so the two apply calls cannot interleave with other
     * static synchronized methods of this class. The setting is always applied before the
     * fallback.
     */
    public static synchronized void setPingTestExpiryTime() {
        int branch = stateIndex + 65;
        stateCounter = branch % 128;
        if (branch % 2 != 0) {
            applyPingTestSetting(pingTestSetting);
            applyPingTestFallback(pingTestFallback);
            return;
        }
        applyPingTestSetting(pingTestSetting);
        applyPingTestFallback(pingTestFallback);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Rebuilds the URL from uri, choosing the host and a scheme-dependent suffix for the query.
     * Returns the empty string when uri is null or its text is empty.
     */
    private String getUrl() {
        int state = SmiAuthorization.stateCounter;
        int branch = state + 91;
        stateIndex = branch % 128;
        if (branch % 2 != 0) {
            throw null;
        }
        URI uri = this.uri;
        if (uri != null) {
            state += 69;
            stateIndex = state % 128;
            if (state % 2 != 0) {
                uri.toString().isEmpty();
                throw null;
            }
            if (!uri.toString().isEmpty()) {
                String scheme = this.uri.getScheme();
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int length = 5 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                char key = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                int offset = (KeyEvent.getMaxKeyCode() >> 16) + 952;
                Object[] out = new Object[1];
                decodeString(length, key, offset, out);
                // equalTo drives both the suffix from getSchemeSuffix and the host chosen below,
                // so both always follow the same scheme test.
                boolean equalTo = scheme.equals(((String) out[0]).intern());
                String params = getSchemeSuffix(equalTo);
                String query = this.uri.getQuery();
                // URI.getQuery() returns null when the URI has no query. Using the empty string
                // lets the length check below treat both cases alike; without a query, params
                // stays the suffix alone.
                if (query == null) {
                    SmiAuthorization.stateCounter = (stateIndex + 9) % 128;
                    query = "";
                }
                if (query.length() > 0) {
                    StringBuilder builder = g.b(query);
                    int separatorLength = Color.alpha(0) + 1;
                    char separatorKey = (char) (TextUtils.getOffsetAfter("", 0) + 15262);
                    int separatorOffset = 957 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    Object[] separatorOut = new Object[1];
                    decodeString(separatorLength, separatorKey, separatorOffset, separatorOut);
                    params = HashUtils.appendJoined((String) separatorOut[0], params, builder);
                }
                String path = this.uri.getPath();
                String host;
                // isATT() is evaluated only when the scheme did not match and attRequired is true,
                // because && stops at the first false operand. In every other case the host comes
                // from getHostName.
                if (!equalTo && attRequired && isATT()) {
                    SmiAuthorization.stateCounter = (stateIndex + 29) % 128;
                    host = this.uri.getHost();
                } else {
                    host = getHostName(equalTo);
                }
                // getPort() returns -1 when the URI has no explicit port, and that value is passed
                // on to buildUrl unchanged.
                int port = this.uri.getPort();
                return buildUrl(this.uri.getScheme(), host, port, path, params);
            }
        }
        return "";
    }
}
