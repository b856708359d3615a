package com.lordatra.smi;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lordatra.dexpack.dmicus2;
import com.lordatra.dexpack.dmicus9;

import java.lang.reflect.Method;
import java.util.Map;

public final class BuildConfig {
    private static int rotatingIndex;
    private static int rotatingSeed = 1;
    private static char[] charTable;
    public static final boolean DEBUG = false;
    private static int sequenceSeed = 1;
    public static final boolean isProd = true;
    private static long cipherKey;
    public static final String FLAVOR_setup;
    public static final String FLAVOR_type;
    public static final String FLAVOR;
    public static final String BUILD_TYPE;
    public static final String LIBRARY_PACKAGE_NAME;
    private static int lastResult;

    static {
        initTables();
        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int setupLength = 5 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1);
        char setupKey = (char) (44834 - MotionEvent.axisFromString(""));
        long uptime = SystemClock.uptimeMillis();
        int setupOffset = (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) - 1;
        Object[] setupResult = new Object[1];
        decode(setupLength, setupKey, setupOffset, setupResult);
        FLAVOR_setup = ((String) setupResult[0]).intern();
        int typeLength = 3 - ExpandableListView.getPackedPositionType(0L);
        char typeKey = (char) View.combineMeasuredStates(0, 0);
        long threadTime = SystemClock.currentThreadTimeMillis();
        int typeOffset = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 3;
        Object[] typeResult = new Object[1];
        decode(typeLength, typeKey, typeOffset, typeResult);
        FLAVOR_type = ((String) typeResult[0]).intern();
        int flavorLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 7;
        char flavorKey = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        int flavorOffset = TextUtils.indexOf("", "", 0, 0) + 7;
        Object[] flavorResult = new Object[1];
        decode(flavorLength, flavorKey, flavorOffset, flavorResult);
        FLAVOR = ((String) flavorResult[0]).intern();
        int buildTypeLength = (ViewConfiguration.getEdgeSlop() >> 16) + 7;
        char buildTypeKey = (char) (62956 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
        long cpuTime = android.os.Process.getElapsedCpuTime();
        int buildTypeOffset = (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 13;
        Object[] buildTypeResult = new Object[1];
        decode(buildTypeLength, buildTypeKey, buildTypeOffset, buildTypeResult);
        BUILD_TYPE = ((String) buildTypeResult[0]).intern();
        int packageLength = TextUtils.indexOf("", '0', 0, 0) + 15;
        char packageKey = (char) (33649 - View.resolveSize(0, 0));
        int packageOffset = TextUtils.indexOf("", "", 0) + 21;
        Object[] packageResult = new Object[1];
        decode(packageLength, packageKey, packageOffset, packageResult);
        LIBRARY_PACKAGE_NAME = ((String) packageResult[0]).intern();
        lastResult = (sequenceSeed + 89) % 128;
    }

    /**
     * Decodes a string of the given length from the character table, starting at offset,
     * through reflectively resolved helper methods, and stores it in result[0].
     */
    private static void decode(int length, char key, int offset, Object[] result) {
        try {
            dmicus9 state = new dmicus9();
            long[] values = new long[length];
            state.position = 0;
            Throwable failure;
            while (true) {
                int index = state.position;
                if (index >= length) {
                    char[] chars = new char[length];
                    state.position = 0;
                    while (true) {
                        int charIndex = state.position;
                        if (charIndex >= length) {
                            result[0] = new String(chars);
                            return;
                        }
                        rotatingIndex = (rotatingSeed + 97) % 128;
                        chars[charIndex] = (char) (int) values[charIndex];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Map cache = dmicus2.methodCache;
                            Object method = cache.get(1574176701);
                            if (method == null) {
                                int classLength = (ViewConfiguration.getLongPressTimeout() >> 16) + 32;
                                char classKey = (char) Color.argb(0, 0, 0, 0);
                                long threadTime = SystemClock.currentThreadTimeMillis();
                                method = ((Class) dmicus2.resolveClass(classLength, classKey,
                                        (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)
                                        - 1)).getMethod("", Object.class, Object.class);
                                cache.put(1574176701, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                    }
                    break;
                }
                int seed = rotatingSeed + 47;
                rotatingIndex = seed % 128;
                if (seed % 2 != 0) {
                    char encoded = charTable[offset / index];
                    Map cache;
                    Long mapped;
                    try {
                        Object[] args = {(int) encoded};
                        cache = dmicus2.methodCache;
                        Object method = cache.get(-423410231);
                        if (method == null) {
                            method = ((Class) dmicus2.resolveClass(View.resolveSize(0, 0) + 32,
                                    (char) (-1 - MotionEvent.axisFromString("")), TextUtils.getOffsetBefore("", 0)))
                                    .getMethod("", int.class);
                            cache.put(-423410231, method);
                        }
                        mapped = (Long) ((Method) method).invoke(null, args);
                        mapped.longValue();
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    long position = state.position;
                    long cipherKey = BuildConfig.cipherKey;
                    long decoded;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = cipherKey;
                        args[1] = position;
                        args[0] = mapped;
                        Object method = cache.get(1678809660);
                        if (method == null) {
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            Class helperClass = (Class) dmicus2.resolveClass(32 - (degrees > 0.0 ? 1
                                    : degrees == 0.0 ? 0 : -1),
                                    (char) (ViewConfiguration.getFadingEdgeLength() >> 16), View.getDefaultSize(0, 0));
                            Class[] parameterTypes = new Class[4];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            parameterTypes[3] = int.class;
                            method = helperClass.getMethod("", parameterTypes);
                            cache.put(1678809660, method);
                        }
                        decoded = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    values[index] = decoded;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = cache.get(1574176701);
                        if (method == null) {
                            int classLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 32;
                            char classKey = (char) Color.alpha(0);
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            method = ((Class) dmicus2.resolveClass(classLength, classKey,
                                    (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(1574176701, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                } else {
                    char encoded = charTable[offset + index];
                    Map cache;
                    Long mapped;
                    try {
                        Object[] args = {(int) encoded};
                        cache = dmicus2.methodCache;
                        Object method = cache.get(-423410231);
                        if (method == null) {
                            int classLength = 31 - ImageFormat.getBitsPerPixel(0);
                            long realtimeNanos = SystemClock.elapsedRealtimeNanos();
                            method = ((Class) dmicus2.resolveClass(classLength,
                                    (char) ((realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1) - 1),
                                    Color.rgb(0, 0, 0) + 16777216)).getMethod("", int.class);
                            cache.put(-423410231, method);
                        }
                        mapped = (Long) ((Method) method).invoke(null, args);
                        mapped.longValue();
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    long position = state.position;
                    long cipherKey = BuildConfig.cipherKey;
                    long decoded;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = cipherKey;
                        args[1] = position;
                        args[0] = mapped;
                        Object method = cache.get(1678809660);
                        if (method == null) {
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            Class helperClass = (Class) dmicus2.resolveClass((degrees > 0.0 ? 1
                                    : degrees == 0.0 ? 0 : -1) + 32, (char) View.resolveSize(0, 0),
                                    KeyEvent.getDeadChar(0, 0));
                            Class[] parameterTypes = new Class[4];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            parameterTypes[3] = int.class;
                            method = helperClass.getMethod("", parameterTypes);
                            cache.put(1678809660, method);
                        }
                        decoded = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    values[index] = decoded;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = cache.get(1574176701);
                        if (method == null) {
                            int classLength = Color.argb(0, 0, 0, 0) + 32;
                            char classKey = (char) ExpandableListView.getPackedPositionGroup(0L);
                            long cpuTime = android.os.Process.getElapsedCpuTime();
                            method = ((Class) dmicus2.resolveClass(classLength, classKey,
                                    (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) - 1))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(1574176701, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                }
                break;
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

    public static void initTables() {
        cipherKey = 1597180348034985886L;
        charTable = new char[]{};
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
