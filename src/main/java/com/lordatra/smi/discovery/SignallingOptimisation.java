/*
 * Picks the endpoint URL for signalling services and, for some services, rewrites the host with a
 * deployment namespace. getServiceUrl checks the proxy flag and the service kind. For GD it swaps
 * in one of two decoded strings chosen by a stored timestamp. For AACMI, EVENTS and B_ANALYTICS it
 * goes through dispatch, which prefixes the host while a stored timestamp lies in the future or
 * the retry count differs from the version. Every preference key and URL piece comes from
 * decodeString, which builds characters through methods resolved by DexResolver and cached in its
 * shared methodCache under fixed integer keys. Two static counters, rewritten modulo 128 on most
 * paths, pick the indexing branch in decodeString and the argument set in readHint.
 */
package com.lordatra.smi.discovery;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lordatra.dexpack.DecodeCursor;
import com.lordatra.dexpack.DexResolver;
import com.lordatra.smi.auth.SmiAuthorization;
import com.lordatra.smi.transport.SignallingServices;
import com.lordatra.smi.util.PreferenceUtil;

import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public class SignallingOptimisation {
    /**
     * decodeCounterA and decodeCounterB are rewritten by decodeString, and the parity of
     * decodeCounterA + 59 chooses how each key character is indexed, so they carry state from one
     * decode into the next.
     */
    private static int decodeCounterA;
    private static int decodeCounterB = 1;
    private static char[] keyChars;
    /**
     * decodeKey is passed as the third argument of the per-character transform in decodeString and
     * is assigned only by initStatics.
     */
    private static long decodeKey;
    private static int branchCounterA;
    private static final String DECODED_CONSTANT;
    private static int branchCounterB;

    static {
        branchCounterB = 1;
        // Must run before decodeString, because decodeString reads keyChars and decodeKey on every
        // character.
        initStatics();
        Object[] decoded = new Object[1];
        // TextUtils.indexOf("", "", 0) and View.resolveSizeAndState(0, 0, 0) both return 0, so
        // this decodes 20 characters with seed 0 starting from offset 124.
        decodeString(20 - TextUtils.indexOf("", "", 0), (char) TextUtils.indexOf("", ""),
                124 - View.resolveSizeAndState(0, 0, 0), decoded);
        // Interning makes equal decoded strings share one instance, as every other call site also
        // does.
        DECODED_CONSTANT = ((String) decoded[0]).intern();
        branchCounterB = (branchCounterA + 89) % 128;
    }

    public static void initStatics() {
        decodeKey = -6314612467952145420L;
        keyChars = new char[]{};
    }

    // Decodes an encoded string from keyChars and stores it in result[0].
    private static void decodeString(int length, char seed, int offset, Object[] result) {
        // Works in two passes: the first stores one long per position in decoded, and the second
        // narrows each long to a char. Both passes advance cursor.index through the cached method
        // under key 1574176701. Any reflective failure breaks out with error set and ends in the
        // rethrow below.
        try {
            DecodeCursor cursor = new DecodeCursor();
            long[] decoded = new long[length];
            cursor.index = 0;
            Throwable error;
            while (true) {
                // The loop reads its position from cursor.index rather than a local counter, so it
                // ends only because the method under key 1574176701 moves the cursor; nothing else
                // here changes it.
                int index = cursor.index;
                if (index >= length) {
                    char[] chars = new char[length];
                    cursor.index = 0;
                    while (true) {
                        int charIndex = cursor.index;
                        if (charIndex >= length) {
                            String value = new String(chars);
                            int step = decodeCounterB + 87;
                            decodeCounterA = step % 128;
                            result[0] = value;
                            return;
                        }
                        decodeCounterA = (decodeCounterB + 61) % 128;
                        // The cast through int keeps the low 16 bits of the computed long as the
                        // character.
                        chars[charIndex] = (char) (int) decoded[charIndex];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map methodCache = DexResolver.methodCache;
                            // Each resolved Method is cached in DexResolver.methodCache on first
                            // use, and all call sites here share the same keys, so whichever
                            // branch runs first fills the cache for the others.
                            Object method = methodCache.get(1574176701);
                            if (method == null) {
                                long uptimeMillis = SystemClock.uptimeMillis();
                                method = ((Class) DexResolver.resolveClass((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 31,
                                        (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                        ViewConfiguration.getTouchSlop() >> 8))
                                        .getMethod("", Object.class, Object.class);
                                methodCache.put(1574176701, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break;
                        }
                    }
                    break;
                }
                // Parity of decodeCounterA + 59 chooses the key index: even reads keyChars[offset
                // >> index], odd reads keyChars[offset + index]. For example, offset 124 and index
                // 1 read keyChars[125] on the odd branch.
                int step = decodeCounterA + 59;
                decodeCounterB = step % 128;
                if (step % 2 == 0) {
                    char keyChar = keyChars[offset >> index];
                    Map methodCache;
                    Long mixed;
                    try {
                        // The key character is first mapped to a Long by the method under
                        // -423410231. That Long is then combined with the cursor position,
                        // decodeKey and seed by the method under 1678809660.
                        Object[] args = {(int) keyChar};
                        methodCache = DexResolver.methodCache;
                        Object method = methodCache.get(-423410231);
                        if (method == null) {
                            method = ((Class) DexResolver.resolveClass(32 - ExpandableListView.getPackedPositionType(0L),
                                    (char) (android.os.Process.myTid() >> 22), TextUtils.indexOf("", "", 0)))
                                    .getMethod("", int.class);
                            methodCache.put(-423410231, method);
                        }
                        mixed = (Long) ((Method) method).invoke(null, args);
                        // The unboxing here throws NullPointerException when the method returns
                        // null, which the catch below records as error.
                        mixed.longValue();
                    } catch (Throwable thrown) {
                        error = thrown;
                        break;
                    }
                    long position = cursor.index;
                    long key = SignallingOptimisation.decodeKey;
                    long value;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) seed;
                        args[2] = key;
                        args[1] = position;
                        args[0] = mixed;
                        Object method = methodCache.get(1678809660);
                        if (method == null) {
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            Class resolved = (Class) DexResolver.resolveClass((complexToFraction > 0.0F ? 1
                                    : complexToFraction == 0.0F ? 0 : -1) + 32,
                                    (char) (TextUtils.indexOf("", '0', 0) + 1), android.os.Process.myTid() >> 22);
                            Class[] parameterTypes = new Class[4];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            parameterTypes[3] = int.class;
                            method = resolved.getMethod("", parameterTypes);
                            methodCache.put(1678809660, method);
                        }
                        value = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break;
                    }
                    decoded[index] = value;
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Object method = methodCache.get(1574176701);
                        if (method == null) {
                            method = ((Class) DexResolver.resolveClass(32 - KeyEvent.normalizeMetaState(0),
                                    (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                    TextUtils.indexOf("", "", 0, 0))).getMethod("", Object.class, Object.class);
                            methodCache.put(1574176701, method);
                        }
                        ((Method) method).invoke(null, args);
                        // Moves on to the next position; reaching the catch instead falls through
                        // to the break that leaves the outer loop.
                        continue;
                    } catch (Throwable thrown) {
                        error = thrown;
                    }
                } else {
                    char keyChar = keyChars[offset + index];
                    Map methodCache;
                    Long mixed;
                    try {
                        Object[] args = {(int) keyChar};
                        methodCache = DexResolver.methodCache;
                        Object method = methodCache.get(-423410231);
                        if (method == null) {
                            int classId = TextUtils.indexOf("", '0', 0) + 33;
                            char classSeed = (char) Color.argb(0, 0, 0, 0);
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            method = ((Class) DexResolver.resolveClass(classId, classSeed,
                                    (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1))
                                    .getMethod("", int.class);
                            methodCache.put(-423410231, method);
                        }
                        mixed = (Long) ((Method) method).invoke(null, args);
                        mixed.longValue();
                    } catch (Throwable thrown) {
                        error = thrown;
                        break;
                    }
                    long position = cursor.index;
                    long key = SignallingOptimisation.decodeKey;
                    long value;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) seed;
                        args[2] = key;
                        args[1] = position;
                        args[0] = mixed;
                        Object method = methodCache.get(1678809660);
                        if (method == null) {
                            Class resolved = (Class) DexResolver.resolveClass(31 - TextUtils.lastIndexOf("", '0'),
                                    (char) (ViewConfiguration.getScrollBarSize() >> 8),
                                    ViewConfiguration.getFadingEdgeLength() >> 16);
                            Class[] parameterTypes = new Class[4];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            parameterTypes[3] = int.class;
                            method = resolved.getMethod("", parameterTypes);
                            methodCache.put(1678809660, method);
                        }
                        value = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break;
                    }
                    decoded[index] = value;
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Object method = methodCache.get(1574176701);
                        if (method == null) {
                            int classId = TextUtils.lastIndexOf("", '0', 0) + 33;
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            method = ((Class) DexResolver.resolveClass(classId,
                                    (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                                    View.combineMeasuredStates(0, 0))).getMethod("", Object.class, Object.class);
                            methodCache.put(1574176701, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable thrown) {
                        error = thrown;
                    }
                }
                break;
            }
            // Method.invoke wraps a thrown exception in InvocationTargetException, so the cause is
            // thrown when present to surface the resolved method's own exception.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // rethrow always throws, so the throw keyword only satisfies the compiler, and checked
            // throwables leave without being declared.
            throw rethrow(thrown);
        }
    }

    /**
     * The three int arguments are ignored. objArr must hold a Number version at index 0 and a
     * String URL at index 1, or the casts in dispatchServiceUrl fail.
     */
    public static Object dispatch(Object[] objArr, int i, int i2, int i3) {
        return dispatchServiceUrl(objArr);
    }

    /**
     * Reads a long preference whose key is decoded here and returns -1 when none is stored. The
     * parity of branchCounterB + 79 selects one of two decode argument sets for that key.
     */
    private static long readHint() {
        int step = branchCounterB + 79;
        branchCounterA = step % 128;
        Object key;
        if (step % 2 != 0) {
            ViewConfiguration.getScrollBarSize();
            Object[] decoded = new Object[1];
            decodeString(0, (char) (13231 >>> Color.blue(0)), 27 >>> Color.argb(1, 1, 0, 1), decoded);
            key = decoded[0];
        } else {
            Object[] decoded = new Object[1];
            decodeString((ViewConfiguration.getScrollBarSize() >> 8) + 13, (char) (29281 - Color.blue(0)),
                    Color.argb(0, 0, 0, 0) + 10, decoded);
            key = decoded[0];
        }
        // The -1 default is the marker that dispatchServiceUrl tests for "nothing stored".
        long value = PreferenceUtil.getLong(((String) key).intern(), -1L);
        int nextStep = branchCounterB + 51;
        branchCounterA = nextStep % 128;
        return value;
    }

    /**
     * Reads a second long preference under its own decoded key, also defaulting to -1, which
     * buildServiceUrl treats as "nothing stored".
     */
    private static long readStoredValue() {
        branchCounterB = (branchCounterA + 113) % 128;
        Object[] decoded = new Object[1];
        // Color.red(0) is 0, so the key is decoded with length 10.
        decodeString(10 - Color.red(0), (char) (9776 - KeyEvent.getDeadChar(0, 0)), View.resolveSize(0, 0), decoded);
        long value = PreferenceUtil.getLong(((String) decoded[0]).intern(), -1L);
        branchCounterA = (branchCounterB + 107) % 128;
        return value;
    }

    /**
     * Returns a decoded string and never the caller's default URL. The first string is replaced by
     * a second when the stored time has passed, or when nothing is stored and the retry count
     * equals version. For example, stored 1000 and now 2000 give the replacement; stored -1 with
     * retry count 3 and version 3 also does; version 2 keeps the first string.
     */
    private static String buildServiceUrl(final int version) {
        float maxVolume = AudioTrack.getMaxVolume();
        Object[] decoded = new Object[1];
        // AudioTrack.getMaxVolume() is positive, so the sign term adds 1 to the length.
        decodeString((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 51, (char) KeyEvent.normalizeMetaState(0),
                Color.blue(0) + 23, decoded);
        String shortVersion = ((String) decoded[0]).intern();
        long timeout = readStoredValue();
        boolean expired;
        // The -1 marker from readStoredValue switches the test from a time comparison to a
        // retry-count match.
        if (-1 == timeout) {
            int step = branchCounterA + 7;
            branchCounterB = step % 128;
            expired = SmiAuthorization.getRetryCount() == version;
        } else {
            expired = timeout < System.currentTimeMillis();
        }
        if (expired) {
            Object[] replacement = new Object[1];
            decodeString(49 - View.resolveSizeAndState(0, 0, 0), (char) (AndroidCharacter.getMirror('0') + 44349),
                    75 - KeyEvent.getDeadChar(0, 0), replacement);
            shortVersion = ((String) replacement[0]).intern();
            branchCounterA = (branchCounterB + 19) % 128;
        }
        ViewConfiguration.getKeyRepeatDelay();
        ImageFormat.getBitsPerPixel(0);
        KeyEvent.getModifierMetaStateMask();
        TextUtils.indexOf("", '0', 0);
        ExpandableListView.getPackedPositionGroup(0L);
        Color.argb(0, 0, 0, 0);

        return shortVersion;
    }

    /**
     * Returns defaultServiceUrl unchanged when a proxy is set or when the service is not GD,
     * AACMI, EVENTS or B_ANALYTICS. GD drops the given URL entirely in favour of buildServiceUrl's
     * result.
     */
    public String getServiceUrl(String defaultServiceUrl, SignallingServices service, int version) {
        if (!(SmiAuthorization.isProxySet())) {
            branchCounterB = (branchCounterA + 93) % 128;
            if (SignallingServices.GD == service) {
                branchCounterA = (branchCounterB + 81) % 128;
                defaultServiceUrl = buildServiceUrl(version);
            } else {
                // AACMI is tested first, and the counter update runs only when it fails, before
                // EVENTS and B_ANALYTICS are checked.
                boolean wrap = SignallingServices.AACMI == service;
                if (!wrap) {
                    int step = branchCounterA + 19;
                    branchCounterB = step % 128;
                    wrap = SignallingServices.EVENTS == service
                            || SignallingServices.B_ANALYTICS == service;
                }
                if (wrap) {
                    // Version and URL are boxed in the order dispatchServiceUrl reads them; the
                    // trailing ints have no effect there.
                    defaultServiceUrl = (String) dispatch(new Object[]{version, defaultServiceUrl},
                            1663554376, -1663554376, version);
                }
            }
        }

        return defaultServiceUrl;
    }

    /**
     * Performs the same dispatch as the wrapping branch of getServiceUrl, with identical
     * arguments.
     */
    private static String wrapUrl(final int version, final String defaultServiceUrl) {
        return (String) dispatch(new Object[]{version, defaultServiceUrl}, 1663554376, -1663554376, version);
    }

    /**
     * Decision table: no stored hint (-1) with a retry count different from version gives the
     * namespaced URL. A stored hint later than now also gives it. Every other case returns the URL
     * unchanged. For example, hint 5000 with now 4000 namespaces, while now 6000, or -1 with a
     * matching retry count, does not.
     */
    private static Object dispatchServiceUrl(Object[] objArr) {
        int version = ((Number) objArr[0]).intValue();
        String defaultServiceUrl = (String) objArr[1];
        branchCounterB = (branchCounterA + 17) % 128;
        long timeout = readHint();
        if (-1 == timeout) {
            int step = branchCounterA + 91;
            branchCounterB = step % 128;
            if (SmiAuthorization.getRetryCount() != version) return applyNamespace(defaultServiceUrl);
        }

        // A stored hint equal to the current time counts as expired, because the test is strictly
        // greater.
        if (-1 != timeout) {
            if (timeout > System.currentTimeMillis()) return applyNamespace(defaultServiceUrl);
        }

        branchCounterB = (branchCounterA + 27) % 128;
        return defaultServiceUrl;
    }

    /**
     * Rebuilds the URL as scheme, a decoded separator, the namespace prefix, the host and the
     * path, with the prefix glued directly before the host. Port, user info, query and fragment
     * are not carried over. The input comes back unchanged when there is no deployment item, no
     * prefix, or the URL cannot be parsed.
     */
    private static String applyNamespace(final String defaultServiceUrl) {
        try {
            final URL url = new URL(defaultServiceUrl);

            final String scheme = url.getProtocol();
            final String host = url.getHost();
            final String path = url.getPath();

            // The shared static is read once into a local, so the null check and getNsPrefix act
            // on the same item.
            final DeploymentItem deploymentItem = DiscoveryService.mDeploymentItem;
            if (deploymentItem == null) {
                return defaultServiceUrl;
            }
            branchCounterA = (branchCounterB + 3) % 128;

            final String namespace = deploymentItem.getNsPrefix();
            if (namespace == null) {
                return defaultServiceUrl;
            }

            final StringBuilder builder = new StringBuilder(scheme);
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            Object[] decoded = new Object[1];
            // KeyEvent.getMaxKeyCode() >> 16 is 0, so three characters are decoded. The offset is
            // 157 whenever elapsedRealtimeNanos is positive.
            decodeString(3 - (KeyEvent.getMaxKeyCode() >> 16), (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                    158 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1), decoded);

            final String url2 = builder
                    .append(((String) decoded[0]).intern())
                    .append(namespace)
                    .append(host)
                    .append(path)
                    .toString();

            branchCounterA = (branchCounterB + 91) % 128;
            return url2;

        } catch (final MalformedURLException ignored) {
            ExpandableListView.getPackedPositionForGroup(0);
            TextUtils.indexOf("", '0');
            ViewConfiguration.getDoubleTapTimeout();
            TextUtils.getTrimmedLength("");
            SystemClock.uptimeMillis();
            android.os.Process.getGidForName("");
            return defaultServiceUrl;
        }
    }

    /**
     * Erasure makes the cast to T a no-op, so the original throwable is rethrown unchanged while
     * the compiler treats T as unchecked. The declared return type lets callers write throw
     * rethrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
