/*
 * Sends JSON requests over HTTP or HTTPS with the Apache HttpClient stack: requestJson posts a
 * body and sendGetRequest issues a GET, and each returns the response parsed as a JSONObject.
 * Every attempt first calls configureRegistry, which owns the shared scheme registry, connection
 * manager and params that the per-attempt DefaultHttpClient is built from, so it must run before
 * the client is created. Header names and many header values come from decryptString and
 * decryptStringWithKey, and device, storage, installer and address data come from the private
 * helpers below, reached partly through resolveCall. Each request runs under a daemon Timer that
 * aborts it after HARD_TIMEOUT seconds and calls resetStatus. Gzip-marked responses are unzipped
 * before parsing, and connect timeouts and socket errors are retried up to RETRY_COUNT more times.
 * The outcome of the latest attempt stays in lastStatusCode and lastError for getLastErrorCode and
 * getLastError.
 */
package com.lordatra.smi.transport;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.net.http.AndroidHttpClient;
import android.os.Build;
import android.os.StatFs;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import br.gov.sp.educacao.saladofuturo.data.model.HashUtils;

import com.lordatra.dexpack.DecodeCursor;
import com.lordatra.dexpack.DexLoader;
import com.lordatra.dexpack.KeyedDecodeCursor;
import com.lordatra.smi.SmiSdkInterface;
import com.lordatra.smi.auth.LogFile;
import com.lordatra.smi.auth.SmiAuthorization;
import com.lordatra.smi.discovery.GlobalDiscoveryData;
import com.lordatra.smi.discovery.ServiceToken;
import com.lordatra.smi.discovery.SignallingOptimisation;
import com.lordatra.smi.discovery.Uram;
import com.lordatra.smi.event.Event;
import com.lordatra.smi.util.CorrelationId;
import com.lordatra.smi.util.PreferenceUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.DefaultHttpRoutePlanner;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state is static and shared by every caller, so the outcome fields, cached key, cached
 * address and connection objects describe whichever request wrote them last.
 */
public class HttpJson {
    public static final String HTTP_PROTOCOL;
    public static final String HTTPS_PROTOCOL;
    public static final String TAG;
    private static int guardState;
    private static int guardCounter = 1;
    private static int stateCursor = 1;
    /**
     * Every DefaultHttpClient built in requestJson and sendGetRequest shares this thread-safe
     * pool; configureRegistry shuts the old pool down before replacing it, so connections left
     * open in it are closed on each rebuild.
     */
    private static ClientConnectionManager connManager;
    /**
     * Replaced with a fresh BasicHttpParams on every rebuild and passed unchanged to both the
     * connection manager and each client.
     */
    private static HttpParams httpParams;
    /**
     * A null value forces configureRegistry to rebuild. The SocketException handlers set it to
     * null so the next attempt starts with a new registry and a new pool.
     */
    private static SchemeRegistry schemeRegistry;
    /**
     * Character table that decryptString slices its output from; it is assigned by initStatics and
     * never modified, because decryptString maps a local copy of it.
     */
    private static char[] keyChars;
    /**
     * Key material that decryptStringWithKey mixes into its buffer and passes to its per-character
     * helper; assigned only by initStatics.
     */
    private static long xorKey;
    public static boolean DISPLAY_LOGCAT;
    /**
     * Seconds. requestJson and sendGetRequest overwrite it from SmiAuthorization.getTimeOut on
     * every call, but it reaches HARD_TIMEOUT only when configureRegistry rebuilds the registry.
     */
    public static int SERVER_TIMEOUT;
    /**
     * Seconds. configureRegistry uses it as the hard timeout instead of SERVER_TIMEOUT while
     * SmiAuthorization.isVpnApiCall is set.
     */
    public static int VPN_API_SERVER_TIMEOUT;
    /**
     * Seconds before the Timer aborts a request; multiplied by 1000 when scheduled, so the default
     * of 10 gives 10000 ms.
     */
    public static int HARD_TIMEOUT;
    public static String SERVER_ENCODING;
    /**
     * Number of extra attempts after the first, overwritten from SmiAuthorization.getRetryCount
     * per call; with 2 a request gets at most three attempts, numbered 0 to 2.
     */
    public static int RETRY_COUNT;

    /**
     * Holds either the HTTP status of the last response or one of the internal codes set in the
     * catch blocks: 100011 unknown host, 100012 connect timeout or hard-timeout abort, 100016
     * unparseable JSON, 100020 socket error.
     */
    private static int lastStatusCode;
    /**
     * Reason phrase of the last non-200 response; reset to empty at the start of every attempt and
     * left empty by the exception paths.
     */
    private static String lastError;
    /**
     * Default port registered for the plain scheme; configureRegistry compares it with 80 to
     * decide whether to rebuild.
     */
    private static int httpPort;
    /**
     * Default port registered for the secure scheme; configureRegistry compares it with 443 to
     * decide whether to rebuild.
     */
    private static int httpsPort;
    /**
     * Filled from SmiSdkInterface.getSdkKey the first time a request finds it empty, then reused
     * by every later request.
     */
    private static String sdkKey;
    /**
     * Null means the address lookup has not run yet; getCachedLocalIp stores whatever getLocalIp
     * returns, including the empty string, so an empty result is never looked up again.
     */
    private static String localIp;
    private static int stateIndex;

    static {
        // Must run before any decoding below, since both decoding routines read keyChars and
        // xorKey, which are assigned only here.
        initStatics();
        int shift = ViewConfiguration.getPressedStateDuration() >> 16;
        Object[] out = new Object[1];
        decryptStringWithKey("", shift, out);
        // Each decoded constant is interned so that the same text decoded again later resolves to
        // one shared String instance.
        HTTP_PROTOCOL = ((String) out[0]).intern();
        int[] keys = {};
        Object[] out1 = new Object[1];
        decryptString(false, "", keys, out1);
        HTTPS_PROTOCOL = ((String) out1[0]).intern();
        int[] keys1 = {};
        Object[] out2 = new Object[1];
        decryptString(true, null, keys1, out2);
        TAG = ((String) out2[0]).intern();
        DISPLAY_LOGCAT = false;
        // Defaults only; the timeout and retry values are replaced from SmiAuthorization at the
        // start of each request.
        SERVER_TIMEOUT = 10;
        VPN_API_SERVER_TIMEOUT = 5;
        HARD_TIMEOUT = 10;
        int[] keys2 = {};
        Object[] out3 = new Object[1];
        decryptString(false, "", keys2, out3);
        SERVER_ENCODING = ((String) out3[0]).intern();
        RETRY_COUNT = 2;
        // Until the first request finishes, getLastErrorCode reports 200 and getLastError the
        // empty string.
        lastStatusCode = 200;
        lastError = "";
        httpPort = 80;
        httpsPort = 443;
        sdkKey = "";
        localIp = null;
        int next = stateCursor + 43;
        stateIndex = next % 128;
    }

    // Decodes an obfuscated string: the key table is mapped through reflectively loaded helpers,
    // then the slice is optionally chained, rotated, reversed and shifted.
    private static void decryptString(boolean reverse, String input, int[] modifiers, Object[] out) {
        try {
            // Each byte of the input acts as a per-position flag in the chaining pass: a byte
            // equal to 1 selects one helper for that character, any other value selects the other.
            byte[] inputBytes = input != null ? input.getBytes("") : null;
            DecodeCursor cursor = new DecodeCursor();
            // The modifiers array is laid out as start offset into the table, output length,
            // amount subtracted from every character, and rotation distance.
            int start = modifiers[0];
            int length = modifiers[1];
            int key = modifiers[2];
            int rotation = modifiers[3];
            char[] table = keyChars;
            // When the table exists, every character is first mapped through a helper loaded by
            // DexLoader; the result goes into a local array, so keyChars itself stays unchanged
            // between calls.
            if (table != null) {
                guardState = (guardCounter + 7) % 128;
                int tableLength = table.length;
                char[] mapped = new char[tableLength];
                for (int i = 0; i < tableLength; i++) {
                    guardState = (guardCounter + 61) % 128;
                    char c = table[i];
                    char value;
                    try {
                        Object[] args = {(int) c};
                        Map cache = DexLoader.methodCache;
                        // The reflective Method is looked up once and then kept in
                        // DexLoader.methodCache under a fixed key, so later calls skip class
                        // loading and getMethod.
                        Object method = cache.get(-423231485);
                        if (method == null) {
                            method = ((Class) DexLoader.loadClass(32 - (ViewConfiguration.getTapTimeout() >> 16),
                                    (char) (ViewConfiguration.getEdgeSlop() >> 16),
                                    View.combineMeasuredStates(0, 0))).getMethod("", int.class);
                            cache.put(-423231485, method);
                        }
                        value = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    mapped[i] = value;
                }
                table = mapped;
            }
            char[] chars = new char[length];
            // Copies table positions start to start plus length minus 1; a slice that runs past
            // the end of the table makes System.arraycopy throw, and the outer catch rethrows
            // that.
            System.arraycopy(table, start, chars, 0, length);
            if (inputBytes != null) {
                char[] chained = new char[length];
                cursor.index = 0;
                char previous = '\0';
                // Chaining pass: each output character is computed from the current slice
                // character and the previous output character, with the NUL character standing in
                // as previous for position 0, so every position depends on everything before it.
                while (cursor.index < length) {
                    int pos = cursor.index;
                    int guard = guardState + 65;
                    guardCounter = guard % 128;
                    char current = chars[pos];
                    char value;
                    if (inputBytes[pos] == 1) {
                        try {
                            Object[] args = {(int) current, (int) previous};
                            Map cache = DexLoader.methodCache;
                            Object method = cache.get(-1874078845);
                            if (method == null) {
                                float maxVolume = AudioTrack.getMaxVolume();
                                int classIndex = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 31;
                                char classKey = (char) View.getDefaultSize(0, 0);
                                float complexToFloat = TypedValue.complexToFloat(0);
                                Class helper = (Class) DexLoader.loadClass(classIndex, classKey,
                                        complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                                method = helper.getMethod("", int.class, int.class);
                                cache.put(-1874078845, method);
                            }
                            value = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    } else {
                        try {
                            Object[] args = {(int) current, (int) previous};
                            Map cache = DexLoader.methodCache;
                            Object method = cache.get(645881089);
                            if (method == null) {
                                Class helper = (Class) DexLoader.loadClass((byte) KeyEvent.getModifierMetaStateMask() + 33,
                                        (char) (ImageFormat.getBitsPerPixel(0) + 1),
                                        TextUtils.lastIndexOf("", '0', 0, 0) + 1);
                                method = helper.getMethod("", int.class, int.class);
                                cache.put(645881089, method);
                            }
                            value = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                    chained[pos] = value;
                    // The value just written becomes the previous character for the next position;
                    // the loop relies on the helper call below to advance cursor.index.
                    previous = chained[cursor.index];
                    // Advances the cursor.
                    try {
                        Object[] args = {cursor, cursor};
                        Map cache = DexLoader.methodCache;
                        Object method = cache.get(1756750024);
                        if (method == null) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            method = ((Class) DexLoader.loadClass((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 31,
                                    (char) Color.alpha(0), ImageFormat.getBitsPerPixel(0) + 1))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(1756750024, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                chars = chained;
            }
            // Rotates left by rotation positions. For length 5 and rotation 2, "abcde" becomes
            // "cdeab": copy positions 0 and 1 go to positions 3 and 4, and copy positions 2 to 4
            // go to positions 0 to 2. A rotation larger than the length makes split negative and
            // arraycopy throw.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
            }
            // Reverses the characters, so "cdeab" becomes "baedc"; cursor.index doubles as the
            // loop counter here.
            if (reverse) {
                guardState = (guardCounter + 125) % 128;
                char[] reversed = new char[length];
                cursor.index = 0;
                while (cursor.index < length) {
                    reversed[cursor.index] = chars[length - cursor.index - 1];
                    cursor.index++;
                }
                chars = reversed;
            }
            // Subtracts the key from every character; the compound assignment narrows back to
            // char, so values wrap modulo 65536. For example, 'd' (100) with key 3 becomes 'a'
            // (97).
            if (key > 0) {
                cursor.index = 0;
                while (cursor.index < length) {
                    guardState = (guardCounter + 91) % 128;
                    chars[cursor.index] -= modifiers[2];
                    cursor.index++;
                }
            }
            // The result is handed back through the one-element array instead of a return value;
            // callers read out[0] and intern it.
            out[0] = new String(chars);
        } catch (Throwable thrown) {
            // Every failure, checked or not, leaves the method as the original throwable.
            throw sneakyThrow(thrown);
        }
    }

    // Decodes an obfuscated string keyed with xorKey; the first four decoded chars are the seed.
    private static void decryptStringWithKey(String input, int start, Object[] out) {
        try {
            int guard = (guardCounter + 67) % 128;
            guardState = guard;
            char[] inputChars;
            // A null input leaves inputChars null, which is passed on to
            // KeyedDecodeCursor.prepare.
            if (input != null) {
                guard += 59;
                guardCounter = guard % 128;
                inputChars = input.toCharArray();
                guardState = (guardCounter + 19) % 128;
            } else {
                inputChars = null;
            }
            KeyedDecodeCursor cursor = new KeyedDecodeCursor();
            char[] chars = KeyedDecodeCursor.prepare(xorKey ^ 0xaf95ea5d72e5ddecL, inputChars, start);
            // Positions 0 to 3 are never overwritten because decoding starts at 4, so chars[pos %
            // 4] always reads an undecoded seed character: position 9, for example, is mixed with
            // chars[1].
            cursor.index = 4;
            while (cursor.index < chars.length) {
                int pos = cursor.index;
                // The offset passed to the helper is the position within the final output, so
                // buffer position 4 is output character 0.
                int offset = cursor.offset = pos - 4;
                long mixed = chars[pos] ^ chars[pos % 4];
                char value;
                try {
                    // The helper receives the mixed character, its output offset and the raw
                    // xorKey, and returns the decoded character, which replaces the buffer entry
                    // in place.
                    Object[] args = {mixed, (long) offset, xorKey};
                    Map cache = DexLoader.methodCache;
                    Object method = cache.get(-1804899535);
                    if (method == null) {
                        int classIndex = 32 - TextUtils.indexOf("", "", 0);
                        char classKey = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        Class helper = (Class) DexLoader.loadClass(classIndex, classKey,
                                degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
                        method = helper.getMethod("", long.class, long.class, long.class);
                        cache.put(-1804899535, method);
                    }
                    value = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                chars[pos] = value;
                // Advances the cursor.
                try {
                    Object[] args = {cursor, cursor};
                    Map cache = DexLoader.methodCache;
                    Object method = cache.get(-843630384);
                    if (method == null) {
                        method = ((Class) DexLoader.loadClass((KeyEvent.getMaxKeyCode() >> 16) + 32,
                                (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                android.os.Process.myTid() >> 22)).getMethod("", Object.class, Object.class);
                        cache.put(-843630384, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Drops the four seed characters, so a buffer of n characters yields a string of n
            // minus 4.
            out[0] = new String(chars, 4, chars.length - 4);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Obfuscated dispatch: the arithmetic on the arguments selects between the cached local
    // address and the package version lookup.
    public static Object resolveCall(Object[] args, int first, int second, int third) {
        // Evaluated bit by bit, the weighted sum of the five terms equals first plus second for
        // every third: the bit patterns (0,0) give 0, (1,0) and (0,1) give 1, and (1,1) gives 2 in
        // each bit position. For the arguments 1335847605 and -1335847604 the sum is 1, which
        // selects getPackageVersion; for -1994508690 and 1994508690 it is 0, which selects
        // getCachedLocalIp. Because third does not matter, the time value passed by the callers
        // never changes the branch.
        int notFirst = ~first;
        int notSecond = ~second;
        return (~(notFirst | third) | notSecond) * 318 + ((~(first | third) | ~(notSecond | first)) * -318
                + ((~(second | (~third | first)) | ~(notFirst | notSecond | third)) * -318
                + (second * 319 + first * -317))) != 1 ? getCachedLocalIp(args) : getPackageVersion(args);
    }

    /**
     * Reports free and total space of the filesystem holding the parent of the app's cache
     * directory, as available megabytes, a decoded separator, then total megabytes.
     */
    private static String getStorageInfo() {
        try {
            StatFs statFs = new StatFs(SmiSdkInterface.getInstance().getCtx().getCacheDir().getParent());
            int version = Build.VERSION.SDK_INT;
            long availableBytes = statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
            long totalBytes = statFs.getTotalBytes();
            long availableBytesInMByte, totalBytesInMByte;
            // API 26 and later use decimal megabytes and older versions use binary ones, so
            // 5,000,000,000 bytes is reported as 5000 on the first and 4768 on the second.
            if (version >= 26) {
                stateIndex = (stateCursor + 57) % 128;
                availableBytesInMByte = availableBytes / 1000000L;
                totalBytesInMByte = totalBytes / 1000000L;
            } else {
                availableBytesInMByte = availableBytes / 1048576L;
                totalBytesInMByte = totalBytes / 1048576L;
                stateCursor = (stateIndex + 75) % 128;
            }
            int index = TextUtils.indexOf("", '0') + 1;
            Object[] out = new Object[1];
            decryptStringWithKey("", index, out);
            String info = new StringBuilder().append(availableBytesInMByte).append(((String) out[0]).intern())
                    .append(totalBytesInMByte).toString();
            stateIndex = (stateCursor + 109) % 128;
            return info;
        } catch (Exception e) {
            int[] keys = {};
            Object[] out = new Object[1];
            decryptString(true, null, keys, out);
            String tag = ((String) out[0]).intern();
            StringBuilder builder = new StringBuilder();
            int index = android.os.Process.getGidForName("") + 1;
            Object[] outs = new Object[1];
            decryptStringWithKey("", index, outs);
            HashUtils.logError((String) outs[0], builder, e, tag);
            String sdkEvent = Event.getSdkEvent(Event.SdkEvent.GENERAL);
            String eventSeverity = Event.getSdkEventSeverity(Event.EventSeverity.INFORMATION);
            int index1 = ViewConfiguration.getLongPressTimeout() >> 16;
            Object[] outs1 = new Object[1];
            decryptStringWithKey("", index1, outs1);
            String message = ((String) outs1[0]).intern();
            Event.registerEvent(sdkEvent, eventSeverity, new StringBuilder().append(message).append(e).toString(), -1);
            return "";
        }
    }

    /**
     * Per the reduction in resolveCall, the sum of these two constants is 1, so the result is the
     * package and version text from getPackageVersion, or null when that lookup fails.
     */
    private static String getTokenString() {
        return (String) resolveCall(new Object[0], 1335847605, -1335847604, (int) System.currentTimeMillis());
    }

    /**
     * Reports the reason phrase stored by the most recent request; empty after success or after
     * any exception path.
     */
    public static String getLastError() {
        int i = stateCursor;
        String error = lastError;
        int i2 = i + 9;
        stateIndex = i2 % 128;
        return error;
    }

    /**
     * Both parity branches return the same field, so the result is always the last stored status
     * or internal error code.
     */
    public static int getLastErrorCode() {
        int i = stateIndex + 125;
        int next = i % 128;
        stateCursor = next;
        int code;
        if (i % 2 == 0) {
            code = lastStatusCode;
        } else {
            code = lastStatusCode;
        }
        next += 65;
        stateIndex = next % 128;
        return code;
    }

    /**
     * Builds the installer allow-list from a preference string split on a decoded delimiter, then
     * appends a decoded default package unless it is already present, so the list is never empty
     * and holds the default at most once from this step.
     */
    private static List<String> getKnownInstallers() {
        List<String> knownInstallers = new ArrayList<>();
        int[] keys = {};
        Object[] plainTexts = new Object[1];
        decryptString(true, "", keys, plainTexts);
        String packageName = ((String) plainTexts[0]).intern();
        int index = ViewConfiguration.getKeyRepeatTimeout() >> 16;
        Object[] obj2 = new Object[1];
        decryptStringWithKey("", index, obj2);
        String instStr = PreferenceUtil.getString(((String) obj2[0]).intern(), null);
        // A missing or empty preference leaves the list empty before the default is added, giving
        // a one-element list.
        if (!TextUtils.isEmpty(instStr)) {
            int next = stateIndex + 35;
            stateCursor = next % 128;
            if (next % 2 == 0) {
                int index2 = 0 % TextUtils.lastIndexOf("", '1', 0, 1);
                Object[] obj3 = new Object[1];
                decryptStringWithKey("", index2, obj3);
                // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList to
                // allow the add below.
                knownInstallers = new ArrayList<>(Arrays.asList(instStr.split(((String) obj3[0]).intern())));
            } else {
                int index3 = TextUtils.lastIndexOf("", '0', 0, 0) + 1;
                Object[] obj4 = new Object[1];
                decryptStringWithKey("", index3, obj4);
                knownInstallers = new ArrayList<>(Arrays.asList(instStr.split(((String) obj4[0]).intern())));
            }
        }
        if (!knownInstallers.contains(packageName)) {
            stateCursor = (stateIndex + 73) % 128;
            knownInstallers.add(packageName);
        }
        return knownInstallers;
    }

    /**
     * Returns true only when the installer package name is non-empty and appears in
     * getKnownInstallers; an empty or null installer returns false at once without reporting.
     */
    public static boolean isStoreVersion(boolean reportInstaller) {
        boolean fromStore = false;
        try {
            SmiSdkInterface sdkInterface = SmiSdkInterface.getInstance();
            String installingPkg = sdkInterface.getCtx().getPackageManager()
                    .getInstallerPackageName(sdkInterface.getCtx().getPackageName());
            if (TextUtils.isEmpty(installingPkg)) {
                stateCursor = (stateIndex + 33) % 128;
                return fromStore;
            }
            int i = stateIndex + 13;
            stateCursor = i % 128;
            fromStore = getKnownInstallers().contains(installingPkg);
            // When asked, the installer name is sent as a critical SDK event whether or not it is
            // in the list.
            if (reportInstaller) {
                StringBuilder sb = new StringBuilder();
                int index = -1 - TextUtils.lastIndexOf("", '0');
                Object[] obj2 = new Object[1];
                decryptStringWithKey("", index, obj2);
                sdkInterface.sendSdkCriticalEvent(sb.append(((String) obj2[0]).intern())
                        .append(installingPkg).toString());
            }
        } catch (Throwable th) {
            int[] keys = {};
            Object[] obj3 = new Object[1];
            decryptString(true, null, keys, obj3);
            String tag = ((String) obj3[0]).intern();
            StringBuilder sb2 = new StringBuilder();
            int index2 = ViewConfiguration.getKeyRepeatTimeout() >> 16;
            Object[] obj4 = new Object[1];
            decryptStringWithKey("", index2, obj4);
            Log.e(tag, sb2.append(((String) obj4[0]).intern()).append(th).toString());
        }
        stateCursor = (stateIndex + 33) % 128;
        return fromStore;
    }

    /**
     * Null input yields false; otherwise the result is whether the string contains a decoded
     * marker.
     */
    private static boolean containsMarker(String s) {
        boolean found = false;
        if (s != null) {
            stateIndex = (stateCursor + 49) % 128;
            float minVolume = AudioTrack.getMinVolume();
            int index = minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1;
            Object[] obj = new Object[1];
            decryptStringWithKey("", index, obj);
            if (s.contains(((String) obj[0]).intern())) {
                stateCursor = (stateIndex + 117) % 128;
                found = true;
            }
        }
        return found;
    }

    /**
     * Posts body to url, retrying connect timeouts and socket errors; returns the parsed response
     * even for non-200 statuses, so callers must read getLastErrorCode to tell success from
     * failure. Other failures propagate unchecked through sneakyThrow.
     */
    public static JSONObject requestJson(Context context, String url, String body, boolean compress,
            boolean skipRoutePlanner, SignallingServices signallingServices) {
        try {
            String callUrl = url;
            JSONObject returnObj = new JSONObject();
            // Refreshed on every call, so changes in SmiAuthorization apply to the next request;
            // HARD_TIMEOUT still follows only on a registry rebuild.
            SERVER_TIMEOUT = SmiAuthorization.getTimeOut();
            RETRY_COUNT = SmiAuthorization.getRetryCount();
            // Counts attempts from 0; it is passed to SignallingOptimisation so each retry can be
            // routed to a different service URL.
            int attempt = 0;
            while (true) {
                Throwable error;
                try {
                    if (DISPLAY_LOGCAT) {
                        int[] keys = {};
                        Object[] obj = new Object[1];
                        decryptString(true, "", keys, obj);
                        LogFile.i(((String) obj[0]).intern(), url);
                        int[] keys1 = {};
                        Object[] obj2 = new Object[1];
                        decryptString(true, "", keys1, obj2);
                        String tag = ((String) obj2[0]).intern();
                        StringBuilder sb = new StringBuilder().append(body);
                        int[] keys2 = {};
                        Object[] obj3 = new Object[1];
                        decryptString(false, "", keys2, obj3);
                        LogFile.i(tag, sb.append(((String) obj3[0]).intern()).toString());
                    }
                    // VPN API calls keep the URL as given. Otherwise the URL comes from
                    // SignallingOptimisation, except when latency reduction is allowed and an
                    // AACMI request comes from a zero-balance user, in which case fixUrl rewrites
                    // the original URL instead.
                    if (!SmiSdkInterface.getInstance().allowReduceLatency()) {
                        if (!SmiAuthorization.isVpnApiCall) {
                            callUrl = new SignallingOptimisation().getServiceUrl(url, signallingServices, attempt);
                        }
                    } else {
                        stateIndex = (stateCursor + 3) % 128;
                        if (!SmiAuthorization.isVpnApiCall) {
                            if (signallingServices != SignallingServices.AACMI
                                    || !SmiAuthorization.isZeroBalanceUser()) {
                                callUrl = new SignallingOptimisation().getServiceUrl(url, signallingServices, attempt);
                            } else {
                                stateCursor = (stateIndex + 47) % 128;
                                callUrl = fixUrl(url);
                            }
                        }
                    }

                    // On the last permitted attempt the chosen URL also passes through fixUrl;
                    // with RETRY_COUNT 2, attempts 0 and 1 use the routed URL and attempt 2 the
                    // rewritten one.
                    if (RETRY_COUNT == attempt) {
                        callUrl = fixUrl(callUrl);
                    }
                    // Reset before every attempt so a failure code from an earlier attempt does
                    // not survive a later success.
                    lastStatusCode = 200;
                    lastError = "";
                    // Must come before the client is created, since the client takes connManager
                    // and httpParams, which this call may replace.
                    configureRegistry(callUrl);
                    DefaultHttpClient httpClient = new DefaultHttpClient(connManager, httpParams);
                    // With skipRoutePlanner set, the client keeps its own default route planner
                    // instead of one built on the shared registry.
                    if (!skipRoutePlanner) {
                        httpClient.setRoutePlanner(new DefaultHttpRoutePlanner(schemeRegistry));
                    }
                    HttpPost httpPost = new HttpPost(callUrl);
                    int index = ViewConfiguration.getMaximumDrawingCacheSize() >> 24;
                    Object[] obj = new Object[1];
                    decryptStringWithKey("", index, obj);
                    String name = ((String) obj[0]).intern();
                    int[] keys = {};
                    Object[] obj1 = new Object[1];
                    decryptString(true, "", keys, obj1);
                    httpPost.setHeader(name, ((String) obj1[0]).intern());
                    int index1 = ViewConfiguration.getEdgeSlop() >> 16;
                    Object[] obj2 = new Object[1];
                    decryptStringWithKey("", index1, obj2);
                    String name1 = ((String) obj2[0]).intern();
                    int index2 = ViewConfiguration.getScrollBarFadeDuration() >> 16;
                    Object[] obj3 = new Object[1];
                    decryptStringWithKey("", index2, obj3);
                    httpPost.setHeader(name1, ((String) obj3[0]).intern());
                    int[] keys1 = {};
                    Object[] obj4 = new Object[1];
                    decryptString(true, "", keys1, obj4);
                    // The app tag is package name, a decoded separator and version name, built by
                    // buildAppTag on every attempt.
                    httpPost.setHeader(((String) obj4[0]).intern(), buildAppTag(context));
                    String storage = getStorageInfo();
                    if (!storage.isEmpty()) {
                        int mode = View.MeasureSpec.getMode(0);
                        Object[] obj5 = new Object[1];
                        decryptStringWithKey("", mode, obj5);
                        httpPost.setHeader(((String) obj5[0]).intern(), storage);
                    }
                    // Adds device and campaign headers only for EVENTS and B_ANALYTICS requests;
                    // other services return from it unchanged.
                    addEventHeaders(httpPost, signallingServices);
                    String serviceToken = ServiceToken.getServiceToken();
                    // Without a service token the attempt fails with a plain Exception. The
                    // generic catch does not change lastStatusCode, which is still 200 from the
                    // reset, so no retry happens and the exception is thrown with the error code
                    // reporting 200.
                    if (serviceToken == null) {
                        int[] keys2 = {};
                        Object[] obj5 = new Object[1];
                        decryptString(false, "", keys2, obj5);
                        throw new Exception(((String) obj5[0]).intern());
                    }
                    String uuid = Uram.getUuid();
                    // Both parity branches test the same thing: the header is sent only for a
                    // non-null, non-empty UUID, whose value is read from Uram again.
                    if (uuid != null) {
                        int i5 = stateCursor + 65;
                        stateIndex = i5 % 128;
                        boolean hasUuid;
                        if (i5 % 2 == 0) {
                            hasUuid = !uuid.isEmpty();
                        } else {
                            hasUuid = !uuid.isEmpty();
                        }
                        if (hasUuid) {
                            int index3 = ViewConfiguration.getScrollBarSize() >> 8;
                            Object[] obj5 = new Object[1];
                            decryptStringWithKey("", index3, obj5);
                            httpPost.setHeader(((String) obj5[0]).intern(), Uram.getUuid());
                        }
                    }
                    if (sdkKey.isEmpty()) {
                        int i5 = stateIndex + 57;
                        stateCursor = i5 % 128;
                        sdkKey = SmiSdkInterface.getInstance().getSdkKey();
                    }
                    int[] keys3 = {};
                    Object[] obj6 = new Object[1];
                    decryptString(true, "", keys3, obj6);
                    httpPost.setHeader(((String) obj6[0]).intern(), sdkKey);
                    int[] keys4 = {};
                    Object[] obj7 = new Object[1];
                    decryptString(true, "", keys4, obj7);
                    httpPost.setHeader(((String) obj7[0]).intern(), serviceToken);
                    int[] keys5 = {};
                    Object[] obj8 = new Object[1];
                    decryptString(true, "", keys5, obj8);
                    // User agent is the SDK constant followed directly by the Android release
                    // string.
                    httpPost.setHeader(((String) obj8[0]).intern(), new StringBuilder()
                            .append(GlobalDiscoveryData.Constants.SDK_USER_AGENT)
                            .append(Build.VERSION.RELEASE).toString());
                    Boolean foreground = SmiSdkInterface.getInstance().isForeground();
                    int[] keys6 = {};
                    Object[] obj9 = new Object[1];
                    decryptString(true, "", keys6, obj9);
                    httpPost.setHeader(((String) obj9[0]).intern(), String.valueOf(foreground));
                    AndroidCharacter.getMirror('0');
                    CorrelationId.getCorrelationId();
                    int[] keys7 = {};
                    Object[] obj10 = new Object[1];
                    decryptString(true, null, keys7, obj10);
                    httpPost.setHeader(((String) obj10[0]).intern(), CorrelationId.getCorrelationId());
                    // The same decoded header name gets one of two decoded values depending on
                    // whether a proxy is set.
                    if (!SmiAuthorization.isProxySet()) {
                        int index3 = ViewConfiguration.getDoubleTapTimeout() >> 16;
                        Object[] obj11 = new Object[1];
                        decryptStringWithKey("", index3, obj11);
                        String name2 = ((String) obj11[0]).intern();
                        int[] keys8 = {};
                        Object[] obj12 = new Object[1];
                        decryptString(true, "", keys8, obj12);
                        httpPost.setHeader(name2, ((String) obj12[0]).intern());
                    } else {
                        stateCursor = (stateIndex + 37) % 128;
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        int index3 = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1;
                        Object[] obj11 = new Object[1];
                        decryptStringWithKey("", index3, obj11);
                        String name2 = ((String) obj11[0]).intern();
                        int[] keys8 = {};
                        Object[] obj12 = new Object[1];
                        decryptString(false, "", keys8, obj12);
                        httpPost.setHeader(name2, ((String) obj12[0]).intern());
                    }
                    SignallingServices signallingServices2 = SignallingServices.AACMI;
                    if (signallingServices2 == signallingServices) {
                        // AACMI requests carry the package and version text from
                        // getPackageVersion, as the constants sum to 1 in resolveCall; addHeader
                        // is used, so it does not replace a header of the same name, and it is
                        // skipped when the lookup returns null or empty.
                        String token = (String) resolveCall(new Object[0], 1335847605, -1335847604,
                                (int) System.currentTimeMillis());
                        if (token != null && !token.isEmpty()) {
                            int index3 = ViewConfiguration.getScrollBarFadeDuration() >> 16;
                            Object[] obj11 = new Object[1];
                            decryptStringWithKey("", index3, obj11);
                            httpPost.addHeader(((String) obj11[0]).intern(), token);
                        }
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int index3 = fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1;
                        Object[] obj11 = new Object[1];
                        decryptStringWithKey("", index3, obj11);
                        String name2 = ((String) obj11[0]).intern();
                        int alpha = Color.alpha(0);
                        Object[] obj12 = new Object[1];
                        decryptStringWithKey("", alpha, obj12);
                        httpPost.setHeader(name2, ((String) obj12[0]).intern());
                    }
                    boolean compressed;
                    // Without compression requested, the plain entity below is used.
                    if (!compress) {
                        compressed = false;
                    } else {
                        int i6 = stateIndex + 61;
                        stateCursor = i6 % 128;
                        // The body is encoded with SERVER_ENCODING and handed to
                        // AndroidHttpClient.getCompressedEntity, which returns either a gzip
                        // entity or the bytes as they are.
                        byte[] bytes = body.getBytes(SERVER_ENCODING);
                        AbstractHttpEntity compressedEntity = AndroidHttpClient.getCompressedEntity(bytes,
                                context.getContentResolver());
                        boolean smaller;
                        if (i6 % 2 == 0) {
                            long contentLength = compressedEntity.getContentLength();
                            long rawLength = bytes.length;
                            smaller = contentLength < rawLength;
                        } else {
                            smaller = compressedEntity.getContentLength() < bytes.length;
                        }
                        // The compressed entity is used only when it is strictly shorter than the
                        // raw bytes: a 200-byte body compressing to 150 bytes is sent compressed,
                        // while one whose entity is also 200 bytes is sent as plain text with
                        // compression disabled for the remaining attempts.
                        if (smaller) {
                            compressed = true;
                            int[] keys8 = {};
                            Object[] obj11 = new Object[1];
                            decryptString(true, "", keys8, obj11);
                            String name2 = ((String) obj11[0]).intern();
                            int[] keys9 = {};
                            Object[] obj12 = new Object[1];
                            decryptString(false, "", keys9, obj12);
                            httpPost.setHeader(name2, ((String) obj12[0]).intern());
                            int deadChar = KeyEvent.getDeadChar(0, 0);
                            Object[] obj13 = new Object[1];
                            decryptStringWithKey("", deadChar, obj13);
                            String name3 = ((String) obj13[0]).intern();
                            int[] keys10 = {};
                            Object[] obj14 = new Object[1];
                            decryptString(false, "", keys10, obj14);
                            httpPost.setHeader(name3, ((String) obj14[0]).intern());
                            httpPost.setEntity(compressedEntity);
                        } else {
                            // Compression does not pay off; later attempts send the body uncompressed too.
                            compressed = false;
                            compress = false;
                        }
                    }
                    // Plain path: sets a decoded header and a StringEntity using SERVER_ENCODING;
                    // this runs whenever the compressed entity was not used.
                    if (!compressed) {
                        int[] keys8 = {};
                        Object[] obj11 = new Object[1];
                        decryptString(false, "", keys8, obj11);
                        String name2 = ((String) obj11[0]).intern();
                        int[] keys9 = {};
                        Object[] obj12 = new Object[1];
                        decryptString(true, "", keys9, obj12);
                        httpPost.setHeader(name2, ((String) obj12[0]).intern());
                        httpPost.setEntity(new StringEntity(body, SERVER_ENCODING));
                    }
                    // Only AACMI requests report the installer package as a critical event; both
                    // branches send the store-installed flag as a header.
                    if (signallingServices2 == signallingServices) {
                        int index3 = android.os.Process.getGidForName("") + 1;
                        Object[] obj11 = new Object[1];
                        decryptStringWithKey("", index3, obj11);
                        httpPost.setHeader(((String) obj11[0]).intern(), String.valueOf(isStoreVersion(true)));
                    } else {
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        int index3 = 1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                        Object[] obj11 = new Object[1];
                        decryptStringWithKey("", index3, obj11);
                        httpPost.setHeader(((String) obj11[0]).intern(), String.valueOf(isStoreVersion(false)));
                    }
                    int mutationMask = TextUtils.indexOf("", "");
                    Object[] key = new Object[1];
                    decryptStringWithKey("", mutationMask, key);
                    // The constants sum to 0 in resolveCall, so this header carries the cached
                    // local IPv4 address, or the empty string when none was found.
                    httpPost.setHeader(((String) key[0]).intern(), (String) resolveCall(new Object[0], -1994508690,
                            1994508690, (int) System.currentTimeMillis()));
                    // Aborts the request once the hard timeout elapses.
                    TimerTask hardTimeoutTask = new TimerTask() {
                        private static int taskState = 1;
                        private static int taskSeed = -61752682;
                        private static int taskCounter;

                        @Override
                        public final void run() {
                            int counter = taskCounter;
                            int guard = counter + 113;
                            taskState = guard % 128;
                            if (httpPost != null) {
                                counter += 31;
                                taskState = counter % 128;
                                AudioTrack.getMaxVolume();
                                ViewConfiguration.getMaximumFlingVelocity();
                                AudioTrack.getMaxVolume();
                                Gravity.getAbsoluteGravity(0, 0);
                                CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                ViewConfiguration.getKeyRepeatDelay();
                                // Aborting makes the blocked execute call fail; resetStatus then
                                // sets lastStatusCode to 100012, so unless a more specific catch
                                // overwrites the code, the retry check below treats the abort like
                                // a connect timeout.
                                httpPost.abort();
                                HttpJson.resetStatus();
                                taskState = (taskCounter + 9) % 128;
                            }
                        }
                    };
                    // A daemon Timer thread per attempt, so a pending abort never keeps the
                    // process alive; it is cancelled as soon as execute returns a response.
                    Timer timer = new Timer(true);
                    timer.schedule(hardTimeoutTask, HARD_TIMEOUT * 1000);
                    HttpResponse response = httpClient.execute(httpPost);
                    timer.cancel();
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    int encodingIndex = -1 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                    Object[] obj11 = new Object[1];
                    decryptStringWithKey("", encodingIndex, obj11);
                    // Looks only at response headers with one decoded name and marks the body as
                    // gzipped when any of their values equals a decoded marker; the first match
                    // ends the scan.
                    Header[] headers = response.getHeaders(((String) obj11[0]).intern());
                    boolean gzipped = false;
                    for (Header header : headers) {
                        String value = header.getValue();
                        int[] keys8 = {};
                        Object[] obj12 = new Object[1];
                        decryptString(false, "", keys8, obj12);
                        if (value.equals(((String) obj12[0]).intern())) {
                            gzipped = true;
                            break;
                        }
                    }
                    int[] keys8 = {};
                    Object[] obj12 = new Object[1];
                    decryptString(true, null, keys8, obj12);
                    // A response header with another decoded name, when present, replaces the
                    // stored correlation ID for later requests.
                    Header firstHeader = response.getFirstHeader(((String) obj12[0]).intern());
                    if (firstHeader != null) {
                        stateCursor = (stateIndex + 85) % 128;
                        CorrelationId.updateCorrelationId(firstHeader.getValue());
                    }
                    HttpEntity httpEntity = response.getEntity();
                    String responseText;
                    // Gzipped bodies are unzipped and read line by line through an 8192-character
                    // buffer; readLine drops line terminators, so the lines are joined without
                    // newlines before parsing.
                    if (gzipped) {
                        InputStream ungzippedContent = AndroidHttpClient.getUngzippedContent(httpEntity);
                        BufferedReader rd = new BufferedReader(new InputStreamReader(ungzippedContent,
                                SERVER_ENCODING), 8192);
                        StringBuilder httpResponse = new StringBuilder();
                        while (true) {
                            String readLine = rd.readLine();
                            if (readLine == null) {
                                break;
                            }
                            httpResponse.append(readLine);
                            stateCursor = (stateIndex + 79) % 128;
                        }
                        responseText = httpResponse.toString();
                    } else {
                        int i7 = stateIndex + 39;
                        stateCursor = i7 % 128;
                        responseText = EntityUtils.toString(httpEntity, SERVER_ENCODING);
                    }
                    // The body is parsed before the status is read, so a non-200 reply with a body
                    // that is not JSON ends in JSONException and code 100016 instead of the HTTP
                    // status.
                    returnObj = new JSONObject(responseText);
                    if (DISPLAY_LOGCAT) {
                        int[] keys9 = {};
                        Object[] obj13 = new Object[1];
                        decryptString(false, "", keys9, obj13);
                        LogFile.i(((String) obj13[0]).intern(), "");
                        int[] keys10 = {};
                        Object[] obj14 = new Object[1];
                        decryptString(false, "", keys10, obj14);
                        String tag = ((String) obj14[0]).intern();
                        StringBuilder sb = new StringBuilder().append(responseText);
                        int[] keys11 = {};
                        Object[] obj15 = new Object[1];
                        decryptString(false, "", keys11, obj15);
                        LogFile.i(tag, sb.append(((String) obj15[0]).intern()).toString());
                    }
                    int statusCode = response.getStatusLine().getStatusCode();
                    lastStatusCode = statusCode;
                    // A 200 reply on attempt 2, the third attempt, marks the user as zero-balance;
                    // with RETRY_COUNT 2 that attempt is also the one whose URL went through
                    // fixUrl.
                    if (attempt == 2) {
                        stateCursor = (stateIndex + 41) % 128;
                        if (statusCode == 200) {
                            SmiAuthorization.setIsZeroBalanceUser(true);
                        }
                    }
                    // A non-200 status stores the reason phrase but still returns the parsed
                    // object.
                    if (statusCode != 200) {
                        lastError = response.getStatusLine().getReasonPhrase();
                    }
                    return returnObj;
                } catch (JSONException e) {
                    lastStatusCode = 100016;
                    error = e;
                } catch (ConnectTimeoutException e) {
                    lastStatusCode = 100012;
                    error = e;
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                    lastStatusCode = 100011;
                    error = e;
                } catch (SocketException e) {
                    lastStatusCode = 100020;
                    // Dropping the registry makes the next attempt rebuild the registry and shut
                    // down the current connection pool.
                    schemeRegistry = null;
                    error = e;
                } catch (Exception e) {
                    // Any other exception keeps its error in error but leaves lastStatusCode as it
                    // was, 200 or 100012 after a hard-timeout abort.
                    error = e;
                }
                // Retry on timeouts and socket errors while attempts remain.
                attempt++;
                // Retries only while attempts remain and the code is 100012 or 100020; callUrl
                // goes back to the original url so routing is chosen again for the new attempt
                // number. Every other failure, including the last permitted one, leaves the loop.
                if (attempt <= RETRY_COUNT) {
                    int code = lastStatusCode;
                    if (code == 100012 || code == 100020) {
                        callUrl = url;
                        continue;
                    }
                }
                // Reaching this point means a catch block ran, and the stored throwable is
                // rethrown unchecked through the outer sneakyThrow.
                if (error != null) {
                    throw error;
                }
                return returnObj;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * GET counterpart of requestJson: it has no service routing, no event headers and no
     * compression, always sends the plain content headers, reports the installer flag without an
     * event, and retries on the same URL.
     */
    public static JSONObject sendGetRequest(Context context, String url, boolean skipRoutePlanner) {
        try {
            JSONObject object = new JSONObject();
            SERVER_TIMEOUT = SmiAuthorization.getTimeOut();
            RETRY_COUNT = SmiAuthorization.getRetryCount();
            int attempt = 0;
            // Holds the failure of the latest attempt; each catch replaces it, so only the final
            // attempt's error is thrown.
            Throwable exception = null;
            while (true) {
                try {
                    lastStatusCode = 200;
                    lastError = "";
                    configureRegistry(url);
                    DefaultHttpClient client = new DefaultHttpClient(connManager, httpParams);
                    if (!skipRoutePlanner) {
                        client.setRoutePlanner(new DefaultHttpRoutePlanner(schemeRegistry));
                    }
                    HttpGet httpGet = new HttpGet(url);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    int index = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1;
                    Object[] obj = new Object[1];
                    decryptStringWithKey("", index, obj);
                    String name = ((String) obj[0]).intern();
                    int[] keys = {};
                    Object[] obj1 = new Object[1];
                    decryptString(true, "", keys, obj1);
                    httpGet.setHeader(name, ((String) obj1[0]).intern());
                    int index1 = ViewConfiguration.getJumpTapTimeout() >> 16;
                    Object[] obj2 = new Object[1];
                    decryptStringWithKey("", index1, obj2);
                    String name1 = ((String) obj2[0]).intern();
                    int index2 = KeyEvent.getMaxKeyCode() >> 16;
                    Object[] obj3 = new Object[1];
                    decryptStringWithKey("", index2, obj3);
                    httpGet.setHeader(name1, ((String) obj3[0]).intern());
                    int[] keys1 = {};
                    Object[] obj4 = new Object[1];
                    decryptString(true, "", keys1, obj4);
                    httpGet.setHeader(((String) obj4[0]).intern(), buildAppTag(context));
                    String storage = getStorageInfo();
                    if (!storage.isEmpty()) {
                        int index3 = ViewConfiguration.getLongPressTimeout() >> 16;
                        Object[] obj5 = new Object[1];
                        decryptStringWithKey("", index3, obj5);
                        httpGet.setHeader(((String) obj5[0]).intern(), storage);
                    }
                    String serviceToken = ServiceToken.getServiceToken();
                    if (serviceToken == null) {
                        int[] keys2 = {};
                        Object[] obj5 = new Object[1];
                        decryptString(false, "", keys2, obj5);
                        throw new Exception(((String) obj5[0]).intern());
                    }
                    String uuid = Uram.getUuid();
                    // The UUID header is sent only for a non-null, non-empty UUID, whose value is
                    // read from Uram again.
                    if (uuid != null && !uuid.isEmpty()) {
                        int sizeAndState = View.resolveSizeAndState(0, 0, 0);
                        Object[] obj5 = new Object[1];
                        decryptStringWithKey("", sizeAndState, obj5);
                        httpGet.setHeader(((String) obj5[0]).intern(), Uram.getUuid());
                    }
                    if (sdkKey.isEmpty()) {
                        int i1 = stateIndex + 35;
                        stateCursor = i1 % 128;
                        sdkKey = SmiSdkInterface.getInstance().getSdkKey();
                    }
                    int[] keys2 = {};
                    Object[] obj6 = new Object[1];
                    decryptString(true, "", keys2, obj6);
                    httpGet.setHeader(((String) obj6[0]).intern(), sdkKey);
                    int[] keys3 = {};
                    Object[] obj7 = new Object[1];
                    decryptString(true, "", keys3, obj7);
                    httpGet.setHeader(((String) obj7[0]).intern(), serviceToken);
                    int[] keys4 = {};
                    Object[] obj8 = new Object[1];
                    decryptString(true, "", keys4, obj8);
                    httpGet.setHeader(((String) obj8[0]).intern(), new StringBuilder()
                            .append(GlobalDiscoveryData.Constants.SDK_USER_AGENT)
                            .append(Build.VERSION.RELEASE).toString());
                    AudioTrack.getMaxVolume();
                    CorrelationId.getCorrelationId();
                    int[] keys5 = {};
                    Object[] obj9 = new Object[1];
                    decryptString(true, null, keys5, obj9);
                    httpGet.setHeader(((String) obj9[0]).intern(), CorrelationId.getCorrelationId());
                    // As in requestJson, one decoded header name gets one of two decoded values
                    // depending on whether a proxy is set.
                    if (!SmiAuthorization.isProxySet()) {
                        int argb = Color.argb(0, 0, 0, 0);
                        Object[] obj10 = new Object[1];
                        decryptStringWithKey("", argb, obj10);
                        String name2 = ((String) obj10[0]).intern();
                        int[] keys6 = {};
                        Object[] obj11 = new Object[1];
                        decryptString(true, "", keys6, obj11);
                        httpGet.setHeader(name2, ((String) obj11[0]).intern());
                    } else {
                        stateCursor = (stateIndex + 61) % 128;
                        int indexOf = TextUtils.indexOf("", "");
                        Object[] obj10 = new Object[1];
                        decryptStringWithKey("", indexOf, obj10);
                        String name2 = ((String) obj10[0]).intern();
                        int[] keys6 = {};
                        Object[] obj11 = new Object[1];
                        decryptString(false, "", keys6, obj11);
                        httpGet.setHeader(name2, ((String) obj11[0]).intern());
                    }
                    int[] keys6 = {};
                    Object[] obj10 = new Object[1];
                    decryptString(false, "", keys6, obj10);
                    String name2 = ((String) obj10[0]).intern();
                    int[] keys7 = {};
                    Object[] obj11 = new Object[1];
                    decryptString(true, "", keys7, obj11);
                    httpGet.setHeader(name2, ((String) obj11[0]).intern());
                    int green = Color.green(0);
                    Object[] obj12 = new Object[1];
                    decryptStringWithKey("", green, obj12);
                    httpGet.setHeader(((String) obj12[0]).intern(), String.valueOf(isStoreVersion(false)));
                    int index3 = android.os.Process.getGidForName("") + 1;
                    Object[] obj13 = new Object[1];
                    decryptStringWithKey("", index3, obj13);
                    // Same reduction as in requestJson: the constants sum to 0, so the header
                    // value is the cached local IPv4 address.
                    httpGet.setHeader(((String) obj13[0]).intern(), (String) resolveCall(new Object[0], -1994508690,
                            1994508690, (int) System.currentTimeMillis()));
                    // Aborts the request once the hard timeout elapses.
                    TimerTask hardTimeoutTask = new TimerTask() {
                        private static int taskState = 1;
                        private static int taskCounter;
                        private static int[] taskKeys = {};

                        @Override
                        public final void run() {
                            if (httpGet != null) {
                                taskState = (taskCounter + 117) % 128;
                                ViewConfiguration.getWindowTouchSlop();
                                CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                // As in requestJson, the abort ends execute with an exception, and
                                // resetStatus leaves code 100012 so the attempt can be retried.
                                httpGet.abort();
                                HttpJson.resetStatus();
                            }
                            taskState = (taskCounter + 31) % 128;
                        }
                    };
                    Timer timer = new Timer(true);
                    timer.schedule(hardTimeoutTask, HARD_TIMEOUT * 1000);
                    HttpResponse httpResponse = client.execute(httpGet);
                    timer.cancel();
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int encodingIndex = degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1;
                    Object[] obj14 = new Object[1];
                    decryptStringWithKey("", encodingIndex, obj14);
                    Header[] allHeaders = httpResponse.getHeaders(((String) obj14[0]).intern());
                    boolean gzipped = false;
                    // Within the headers fetched under one decoded name, a value equal to the
                    // decoded marker flags gzip; any other header whose name matches a second
                    // decoded name case-insensitively updates the correlation ID.
                    for (Header header : allHeaders) {
                        TextUtils.indexOf("", '0', 0, 0);
                        header.getName();
                        header.getValue();
                        String value = header.getValue();
                        int[] keys8 = {};
                        Object[] obj15 = new Object[1];
                        decryptString(false, "", keys8, obj15);
                        if (!value.equals(((String) obj15[0]).intern())) {
                            String headerName = header.getName();
                            int[] keys9 = {};
                            Object[] obj16 = new Object[1];
                            decryptString(true, null, keys9, obj16);
                            if (headerName.equalsIgnoreCase(((String) obj16[0]).intern())) {
                                CorrelationId.updateCorrelationId(header.getValue());
                            }
                        } else {
                            stateCursor = (stateIndex + 43) % 128;
                            gzipped = true;
                        }
                    }
                    HttpEntity httpEntity = httpResponse.getEntity();
                    String responseText;
                    if (!gzipped) {
                        responseText = EntityUtils.toString(httpEntity, SERVER_ENCODING);
                    } else {
                        InputStream ungzippedContent = AndroidHttpClient.getUngzippedContent(httpEntity);
                        BufferedReader rd = new BufferedReader(new InputStreamReader(ungzippedContent,
                                SERVER_ENCODING), 8192);
                        StringBuilder responseBuilder = new StringBuilder();
                        while (true) {
                            String readLine = rd.readLine();
                            if (readLine == null) {
                                responseText = responseBuilder.toString();
                                stateIndex = (stateCursor + 111) % 128;
                                break;
                            }
                            stateIndex = (stateCursor + 109) % 128;
                            responseBuilder.append(readLine);
                        }
                    }
                    // As in requestJson, the body is parsed before the status is checked, so a
                    // non-JSON error page ends as code 100016.
                    object = new JSONObject(responseText);
                    if (DISPLAY_LOGCAT) {
                        int[] keys8 = {};
                        Object[] obj15 = new Object[1];
                        decryptString(false, "", keys8, obj15);
                        LogFile.i(((String) obj15[0]).intern(), "");
                        int[] keys9 = {};
                        Object[] obj16 = new Object[1];
                        decryptString(false, "", keys9, obj16);
                        String tag = ((String) obj16[0]).intern();
                        StringBuilder sb = new StringBuilder().append(responseText);
                        int[] keys10 = {};
                        Object[] obj17 = new Object[1];
                        decryptString(false, "", keys10, obj17);
                        LogFile.i(tag, sb.append(((String) obj17[0]).intern()).toString());
                    }
                    // Stores the HTTP status, and the reason phrase when it is not 200; the parsed
                    // object is returned either way.
                    if ((lastStatusCode = httpResponse.getStatusLine().getStatusCode()) != 200) {
                        lastError = httpResponse.getStatusLine().getReasonPhrase();
                    }
                    return object;
                } catch (JSONException e) {
                    exception = e;
                    lastStatusCode = 100016;
                } catch (ConnectTimeoutException e) {
                    lastStatusCode = 100012;
                    exception = e;
                } catch (UnknownHostException e) {
                    exception = e;
                    e.printStackTrace();
                    lastStatusCode = 100011;
                } catch (SocketException e) {
                    exception = e;
                    lastStatusCode = 100020;
                    schemeRegistry = null;
                } catch (Exception e) {
                    exception = e;
                }
                // Retry on timeouts and socket errors while attempts remain.
                attempt++;
                // Both parity branches continue on 100012, and 100020 continues as well, so the
                // rule matches requestJson except that the URL never changes between attempts.
                if (attempt <= RETRY_COUNT) {
                    int i1 = stateCursor + 35;
                    stateIndex = i1 % 128;
                    if (i1 % 2 != 0) {
                        int code = lastStatusCode;
                        if (code == 100012) {
                            continue;
                        }
                    } else if (lastStatusCode == 100012) {
                        continue;
                    }
                    if (lastStatusCode == 100020) {
                        continue;
                    }
                }
                if (exception != null) {
                    stateIndex = (stateCursor + 25) % 128;
                    throw exception;
                }
                return object;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Called from the hard-timeout Timer threads; sets and returns 100012, the same code as a
     * connect timeout, so an aborted request is retried like one.
     */
    public static int resetStatus() {
        int i = stateCursor;
        int i1 = i + 29;
        stateIndex = i1 % 128;
        int parity = i1 % 2;
        lastStatusCode = 100012;
        if (parity != 0) {
        }
        i += 49;
        stateIndex = i % 128;
        return 100012;
    }

    /**
     * Returns the package name, a decoded separator and the version name, or the empty string when
     * the package manager yields no info; a lookup failure is rethrown unchecked.
     */
    private static String buildAppTag(Context context) {
        try {
            stateIndex = (stateCursor + 9) % 128;
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String packageInfo;
            if (info != null) {
                StringBuilder sb = new StringBuilder().append(context.getPackageName());
                int index = KeyEvent.getMaxKeyCode() >> 16;
                Object[] obj = new Object[1];
                decryptStringWithKey("", index, obj);
                packageInfo = sb.append(((String) obj[0]).intern()).append(info.versionName).toString();
            } else {
                packageInfo = "";
            }
            stateCursor = (stateIndex + 25) % 128;
            return packageInfo;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rebuilds the scheme registry and connection manager when none exists or a default port changed.
    private static void configureRegistry(String str) {
        try {
            // A malformed URL throws MalformedURLException, rethrown unchecked by the catch below.
            URL url = new URL(str);
            int port = url.getPort();
            String protocol = url.getProtocol();
            boolean needRebuild;
            int[] keys = {};
            Object[] outs = new Object[1];
            decryptString(true, "", keys, outs);
            // A URL with an explicit port never triggers a rebuild, because the registry keeps the
            // stored default ports; only a URL without a port can, and only when the stored
            // default differs from 80 or 443.
            if (protocol.equals(((String) outs[0]).intern())) {
                stateIndex = (stateCursor + 101) % 128;
                if (port != -1 || httpPort == 80) {
                    needRebuild = false;
                } else {
                    httpPort = 80;
                    needRebuild = true;
                }
            } else {
                int capsMode = TextUtils.getCapsMode("", 0, 0);
                Object[] key = new Object[1];
                decryptStringWithKey("", capsMode, key);
                if (!protocol.equals(((String) key[0]).intern()) || port != -1) {
                    needRebuild = false;
                } else {
                    int i1 = stateIndex + 33;
                    int i2 = i1 % 128;
                    stateCursor = i2;
                    // Both parity branches test the same condition and both assign 443, so the
                    // rebuild here depends only on httpsPort being different from 443.
                    if (i1 % 2 == 0 ? httpsPort == 443 : httpsPort == 443) {
                        needRebuild = false;
                    } else {
                        i2 += 33;
                        stateIndex = i2 % 128;
                        if (i2 % 2 != 0) {
                            httpsPort = 443;
                        } else {
                            httpsPort = 443;
                        }
                        needRebuild = true;
                    }
                }
            }
            // An existing registry is kept unless a rebuild was requested; a null registry, at
            // startup or after a SocketException, is always rebuilt.
            if (schemeRegistry != null) {
                stateIndex = (stateCursor + 89) % 128;
                if (!needRebuild) {
                    return;
                }
            }
            TextUtils.lastIndexOf("", '0');
            SchemeRegistry registry = schemeRegistry = new SchemeRegistry();
            int[] keys2 = {};
            Object[] keys3 = new Object[1];
            decryptString(true, "", keys2, keys3);
            String schemeName = ((String) keys3[0]).intern();
            PlainSocketFactory factory = PlainSocketFactory.getSocketFactory();
            // Plain sockets are registered under one decoded scheme name with httpPort, and SSL
            // sockets under another with httpsPort.
            registry.register(new Scheme(schemeName, factory, httpPort));
            int i3 = TextUtils.indexOf("", "", 0);
            Object[] header = new Object[1];
            decryptStringWithKey("", i3, header);
            String secureSchemeName = ((String) header[0]).intern();
            SSLSocketFactory sslFactory = SSLSocketFactory.getSocketFactory();
            schemeRegistry.register(new Scheme(secureSchemeName, sslFactory, httpsPort));
            httpParams = new BasicHttpParams();
            // The hard timeout is picked here, at rebuild time, from the VPN or general server
            // timeout.
            if (SmiAuthorization.isVpnApiCall) {
                HARD_TIMEOUT = VPN_API_SERVER_TIMEOUT;
            } else {
                HARD_TIMEOUT = SERVER_TIMEOUT;
            }
            // The old pool is shut down before the new manager replaces it, so clients still
            // holding the old manager lose its connections.
            if (connManager != null) {
                connManager.shutdown();
            }
            connManager = new ThreadSafeClientConnManager(httpParams, schemeRegistry);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order, or the empty
     * string when none exists or the lookup throws; failures are logged under a decoded tag.
     */
    private static String getLocalIp() {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            stateCursor = (stateIndex + 31) % 128;
            while (networkInterfaces.hasMoreElements()) {
                Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                stateIndex = (stateCursor + 1) % 128;
                while (inetAddresses.hasMoreElements()) {
                    stateIndex = (stateCursor + 69) % 128;
                    InetAddress nextElement = inetAddresses.nextElement();
                    if (!nextElement.isLoopbackAddress() && (nextElement instanceof Inet4Address)) {
                        return nextElement.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            int[] keys = {};
            Object[] obj = new Object[1];
            decryptString(true, null, keys, obj);
            Log.e(((String) obj[0]).intern(), e.toString());
        }
        int next = stateCursor + 1;
        stateIndex = next % 128;
        return "";
    }

    /**
     * Sets the key material both decoding routines read; the static initializer calls it before
     * decoding any constant.
     */
    public static void initStatics() {
        keyChars = new char[]{};
        xorKey = -2524958944828347230L;
    }

    /**
     * Both parity branches do the same thing: look up the address once while localIp is null and
     * return the cached value afterwards.
     */
    private static Object getCachedLocalIp(Object[] out) {
        int i = stateCursor + 113;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            String cached = localIp;
            if (cached == null) {
                localIp = getLocalIp();
                stateIndex = (stateCursor + 49) % 128;
            }
        } else if (localIp == null) {
            localIp = getLocalIp();
            stateIndex = (stateCursor + 49) % 128;
        }
        return localIp;
    }

    /**
     * When the input contains the decoded marker, its leading characters, as many as a second
     * decoded string is long, are replaced with a first decoded prefix; otherwise the URL is
     * returned unchanged.
     */
    private static String fixUrl(String s) {
        stateIndex = (stateCursor + 69) % 128;
        if (containsMarker(s)) {
            int[] keys = {};
            Object[] obj = new Object[1];
            decryptString(false, "", keys, obj);
            StringBuilder sb = new StringBuilder(((String) obj[0]).intern());
            int index = ViewConfiguration.getLongPressTimeout() >> 16;
            Object[] obj0 = new Object[1];
            decryptStringWithKey("", index, obj0);
            s = sb.append(s.substring(((String) obj0[0]).intern().length())).toString();
            stateCursor = (stateIndex + 111) % 128;
        }
        ViewConfiguration.getWindowTouchSlop();
        return s;
    }

    /**
     * Per the reduction in resolveCall, these constants sum to 0, so the result is the cached
     * local IPv4 address and not a time value.
     */
    private static String getTimestampToken() {
        return (String) resolveCall(new Object[0], -1994508690, 1994508690, (int) System.currentTimeMillis());
    }

    /**
     * Returns null without a context. Below API 26 it reads a decoded package from the package
     * manager, and from API 26 on the current WebView package, giving package name, a decoded
     * separator and version name. Only NameNotFoundException is caught, and it yields null.
     */
    private static Object getPackageVersion(Object[] objs) {
        int i = stateIndex + 49;
        stateCursor = i % 128;
        String version = null;
        if (SmiSdkInterface.getInstance().getCtx() != null) {
            stateIndex = (stateCursor + 81) % 128;
            try {
                if (Build.VERSION.SDK_INT < 26) {
                    PackageManager localPackageManager = SmiSdkInterface.getInstance().getCtx().getPackageManager();
                    long nanos = SystemClock.elapsedRealtimeNanos();
                    int index = (nanos < 0L ? -1 : nanos == 0L ? 0 : 1) - 1;
                    Object[] obj = new Object[1];
                    decryptStringWithKey("", index, obj);
                    PackageInfo localPackageInfo = localPackageManager.getPackageInfo(((String) obj[0]).intern(), 0);
                    StringBuilder sb = new StringBuilder().append(localPackageInfo.packageName);
                    long nanos1 = SystemClock.elapsedRealtimeNanos();
                    int index1 = (nanos1 < 0L ? -1 : nanos1 == 0L ? 0 : 1) - 1;
                    Object[] obj2 = new Object[1];
                    decryptStringWithKey("", index1, obj2);
                    return sb.append(((String) obj2[0]).intern()).append(localPackageInfo.versionName).toString();
                }
                PackageInfo webViewPkgInfo = WebView.getCurrentWebViewPackage();
                StringBuilder sb = new StringBuilder().append(webViewPkgInfo.packageName);
                int alpha = Color.alpha(0);
                Object[] obj3 = new Object[1];
                decryptStringWithKey("", alpha, obj3);
                version = sb.append(((String) obj3[0]).intern()).append(webViewPkgInfo.versionName).toString();
            } catch (PackageManager.NameNotFoundException e) {
                Color.red(0);
                return version;
            }
            stateIndex = (stateCursor + 89) % 128;
        }
        return version;
    }

    public static void addEventHeaders(HttpPost httpPost, SignallingServices signallingServices) {
        // Requests for any service other than EVENTS or B_ANALYTICS return here without headers.
        if (SignallingServices.EVENTS != signallingServices) {
            int i = stateIndex + 51;
            stateCursor = i % 128;
            if (SignallingServices.B_ANALYTICS != signallingServices) {
                stateCursor = (stateIndex + 89) % 128;
                return;
            }
        }

        int[] keys = {};
        Object[] outs = new Object[1];
        decryptString(true, "", keys, outs);
        // Manufacturer and device ID headers are sent for both event services.
        httpPost.setHeader(((String) outs[0]).intern(), Build.MANUFACTURER);

        int redIs0 = Color.red(0);
        outs = new Object[1];
        decryptStringWithKey("", redIs0, outs);
        httpPost.setHeader(((String) outs[0]).intern(), GlobalDiscoveryData.DEVICEID);

        String intern;
        String intern2;
        // The two services get different decoded name and value pairs for the same slot.
        if (SignallingServices.B_ANALYTICS == signallingServices) {
            outs = new Object[1];
            decryptStringWithKey("", ViewConfiguration.getTouchSlop() >> 8, outs);
            intern = ((String) outs[0]).intern();

            outs = new Object[1];
            decryptStringWithKey("", TextUtils.lastIndexOf("", '0', 0, 0) + 1, outs);
            intern2 = ((String) outs[0]).intern();

            httpPost.setHeader(intern, intern2);
        } else {
            outs = new Object[1];
            decryptStringWithKey("", ViewConfiguration.getWindowTouchSlop() >> 8, outs);
            intern = ((String) outs[0]).intern();

            outs = new Object[1];
            decryptStringWithKey("", Gravity.getAbsoluteGravity(0, 0), outs);
            intern2 = ((String) outs[0]).intern();

            httpPost.setHeader(intern, intern2);
        }

        String depId = SmiAuthorization.getDepId();
        // The dep ID header is sent only for a non-null, non-empty value.
        if (depId != null) {
            stateIndex = (stateCursor + 87) % 128;
            if (!depId.isEmpty()) {
                int[] keys1 = {};
                Object[] types1 = new Object[1];
                decryptString(false, "", keys1, types1);
                String depHeader = ((String) types1[0]).intern();
                httpPost.setHeader(depHeader, depId);
            }
        }

        String campaignId = SmiAuthorization.getCampaignId();
        if (campaignId != null) {
            int i = stateCursor + 15;
            stateIndex = i % 128;
            // Both parity branches return early on an empty campaign ID, and a null one skips the
            // header, so only a non-empty value is sent.
            if (i % 2 != 0) {
                boolean empty = campaignId.isEmpty();
                if (empty) {
                    stateCursor = (stateIndex + 89) % 128;
                    return;
                }
            } else if (campaignId.isEmpty()) {
                stateCursor = (stateIndex + 89) % 128;
                return;
            }

            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            int index = degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1;
            Object[] types2 = new Object[1];
            decryptStringWithKey("", index, types2);
            String campHeader = ((String) types2[0]).intern();
            httpPost.setHeader(campHeader, campaignId);
        }

        stateCursor = (stateIndex + 89) % 128;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
