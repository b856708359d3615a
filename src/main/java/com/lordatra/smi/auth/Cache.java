package com.lordatra.smi.auth;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import br.gov.sp.educacao.saladofuturo.data.model.HashUtils;

import com.lordatra.dexpack.CharDecodeState;
import com.lordatra.dexpack.DexMethodCache;
import com.lordatra.dexpack.XorDecodeState;

import java.lang.reflect.Method;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

public class Cache {
    // Branch-state counters used by the string decoders.
    private static int decodeCounter;
    private static int decodeStep = 1;
    private static long decodeKey;
    private static char[] encodedChars;
    // Branch-state counters used by the cache methods.
    private static int flowCounter = 1;
    private static String __CLASSNAME__;
    private static long timeDivisor;
    private static long maxDuration;
    private static ArrayList<CacheItem> records;
    private static int flowStep;

    static {
        init();
        StringBuilder builder = new StringBuilder();
        int seed = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 39301;
        Object[] result = new Object[1];
        decodeXor("\u9505\u0cbf\ua639\u59b8\uf317", seed, result);
        __CLASSNAME__ = HashUtils.concat((String) result[0], "Cache", builder);
        timeDivisor = 2L;
        maxDuration = 60000L;
        records = null;
        flowStep = (flowCounter + 35) % 128;
    }

    // Decodes a slice of the encoded character table, optionally masked, rotated, reversed and shifted.
    private static void decodeIndexed(int[] params, String mask, boolean reverse, Object[] out) {
        try {
            Object maskData = mask;
            int step = decodeStep + 109;
            decodeCounter = step % 128;
            if (step % 2 != 0) {
                if (mask != null) {
                    maskData = mask.getBytes("ISO-8859-1");
                }
            } else if (mask != null) {
                maskData = mask.getBytes("ISO-8859-1");
            }
            byte[] maskBytes = (byte[]) maskData;
            CharDecodeState state = new CharDecodeState();
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = Cache.encodedChars;
            Throwable error;
            decode: {
                if (table != null) {
                    int tableLength = table.length;
                    char[] decodedTable = new char[tableLength];
                    for (int index = 0; index < tableLength; index++) {
                        char c = table[index];
                        char charValue;
                        try {
                            Object[] args = {(int) c};
                            Map methodCache = DexMethodCache.methodCache;
                            Object method = methodCache.get(-423231485);
                            if (method == null) {
                                int classId = 32 - KeyEvent.keyCodeFromString("");
                                char classKey = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                method = ((Class) DexMethodCache.loadClass(classId, classKey,
                                        -1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)))
                                        .getMethod("h", int.class);
                                methodCache.put(-423231485, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decode;
                        }
                        decodedTable[index] = charValue;
                    }
                    table = decodedTable;
                }
                char[] chars = new char[length];
                System.arraycopy(table, offset, chars, 0, length);
                if (maskBytes != null) {
                    char[] masked = new char[length];
                    state.position = 0;
                    char previous = '\0';
                    while (true) {
                        int position = state.position;
                        if (position >= length) {
                            chars = masked;
                            break;
                        }
                        if (maskBytes[position] == 1) {
                            char current = chars[position];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map methodCache = DexMethodCache.methodCache;
                                Object method = methodCache.get(-1874078845);
                                if (method == null) {
                                    int classId = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 32;
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    Class decoderClass = (Class) DexMethodCache.loadClass(classId,
                                            (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                            KeyEvent.getDeadChar(0, 0));
                                    Class[] paramTypes = new Class[2];
                                    paramTypes[1] = paramTypes[0] = int.class;
                                    method = decoderClass.getMethod("i", paramTypes);
                                    methodCache.put(-1874078845, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decode;
                            }
                            masked[position] = charValue;
                        } else {
                            char current = chars[position];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map methodCache = DexMethodCache.methodCache;
                                Object method = methodCache.get(645881089);
                                if (method == null) {
                                    Class decoderClass = (Class) DexMethodCache.loadClass(TextUtils.indexOf("", '0') + 33,
                                            (char) View.MeasureSpec.getMode(0), View.MeasureSpec.getSize(0));
                                    Class[] paramTypes = new Class[2];
                                    paramTypes[1] = paramTypes[0] = int.class;
                                    method = decoderClass.getMethod("g", paramTypes);
                                    methodCache.put(645881089, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decode;
                            }
                            masked[position] = charValue;
                        }
                        previous = masked[state.position];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Map methodCache = DexMethodCache.methodCache;
                            Object method = methodCache.get(1756750024);
                            if (method == null) {
                                long uptimeMillis = SystemClock.uptimeMillis();
                                method = ((Class) DexMethodCache.loadClass(33 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                        (char) View.combineMeasuredStates(0, 0),
                                        ViewConfiguration.getKeyRepeatDelay() >> 16))
                                        .getMethod("n", Object.class, Object.class);
                                methodCache.put(1756750024, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decode;
                        }
                    }
                }
                int index;
                if (rotation > 0) {
                    decodeCounter = (decodeStep + 29) % 128;
                    char[] rotated = new char[length];
                    index = 0;
                    System.arraycopy(chars, 0, rotated, 0, length);
                    int split = length - rotation;
                    System.arraycopy(rotated, 0, chars, split, rotation);
                    System.arraycopy(rotated, rotation, chars, 0, split);
                } else {
                    index = 0;
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    while (true) {
                        state.position = index;
                        index = state.position;
                        if (index >= length) {
                            break;
                        }
                        reversed[index] = chars[length - index - 1];
                        index++;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    state.position = 0;
                    while (true) {
                        int position = state.position;
                        if (position >= length) {
                            break;
                        }
                        chars[position] -= params[2];
                        position++;
                        state.position = position;
                        decodeStep = (decodeCounter + 63) % 128;
                    }
                }
                out[0] = new String(chars);
                return;
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void addRecord(String proxy_id, String cp_token, String approved_aacmi_sid, String approved_aacmi_service_id, long tokenExpiryTime, String nonce, String cp_id, int grantedServiceParams, String msisdnNo, boolean conversion, int carrierEncType) {
        if (!checkSource(msisdnNo, cp_id)) {
            return;
        }

        long finalExpiryTime = getExpiryTime(tokenExpiryTime);
        if (finalExpiryTime == 0L) {
            flowStep = (flowCounter + 31) % 128;
            ViewConfiguration.getScrollDefaultDelay();
            int step = flowStep + 67;
            flowCounter = step % 128;
            return;
        }

        CacheItem cacheItem = createRecord(proxy_id, cp_token, approved_aacmi_sid,
                approved_aacmi_service_id, finalExpiryTime, nonce,
                cp_id, grantedServiceParams, msisdnNo,
                conversion, carrierEncType);
        SystemClock.currentThreadTimeMillis();

        if (records == null) {
            records = new ArrayList<>();
        }
        records.add(cacheItem);
    }

    // Decodes a string through reflectively loaded helpers, XOR-ing each value with the decode key.
    private static void decodeXor(String encoded, int seed, Object[] out) {
        try {
            char[] chars = encoded != null ? encoded.toCharArray() : null;
            XorDecodeState state = new XorDecodeState();
            state.seed = seed;
            int length = chars.length;
            long[] values = new long[length];
            state.position = 0;
            Throwable error;
            while (true) {
                int position = state.position;
                if (position < chars.length) {
                    char c = chars[position];
                    Map methodCache;
                    long value;
                    try {
                        Object[] args = new Object[3];
                        args[2] = state;
                        args[1] = state;
                        args[0] = (int) c;
                        methodCache = DexMethodCache.methodCache;
                        Object method = methodCache.get(-365953243);
                        if (method == null) {
                            method = ((Class) DexMethodCache.loadClass(31 - TextUtils.lastIndexOf("", '0', 0, 0),
                                    (char) Gravity.getAbsoluteGravity(0, 0), android.os.Process.myPid() >> 22))
                                    .getMethod("f", int.class, Object.class, Object.class);
                            methodCache.put(-365953243, method);
                        }
                        value = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break;
                    }
                    values[position] = value ^ (decodeKey ^ 0x163bb41ae1dd33a5L);
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = methodCache.get(909456580);
                        if (method == null) {
                            method = ((Class) DexMethodCache.loadClass(View.getDefaultSize(0, 0) + 32,
                                    (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1),
                                    ExpandableListView.getPackedPositionGroup(0L)))
                                    .getMethod("j", Object.class, Object.class);
                            methodCache.put(909456580, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break;
                    }
                    decodeStep = (decodeCounter + 7) % 128;
                    continue;
                }
                char[] decoded = new char[length];
                state.position = 0;
                while (true) {
                    int decodedPosition = state.position;
                    if (decodedPosition >= chars.length) {
                        out[0] = new String(decoded);
                        return;
                    }
                    decodeCounter = (decodeStep + 77) % 128;
                    decoded[decodedPosition] = (char) (int) values[decodedPosition];
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Map methodCache = DexMethodCache.methodCache;
                        Object method = methodCache.get(909456580);
                        if (method == null) {
                            method = ((Class) DexMethodCache.loadClass(ExpandableListView.getPackedPositionGroup(0L) + 32,
                                    (char) TextUtils.getTrimmedLength(""), ViewConfiguration.getKeyRepeatDelay() >> 16))
                                    .getMethod("j", Object.class, Object.class);
                            methodCache.put(909456580, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break;
                    }
                }
                break;
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static boolean matchesPattern(String packet, String pattern) {
        int step = flowStep + 41;
        flowCounter = step % 128;
        if (Pattern.compile(pattern).matcher(packet).find()) {
            return true;
        }
        int exitStep = flowCounter + 109;
        flowStep = exitStep % 128;
        return false;
    }

    public static void clearCache() {
        int counter = Cache.flowCounter;
        int step = counter + 55;
        flowStep = step % 128;
        AbstractCollection cachedRecords = Cache.records;
        if (cachedRecords != null) {
            counter += 69;
            flowStep = counter % 128;
            if (counter % 2 != 0) {
                cachedRecords.clear();
            } else {
                cachedRecords.clear();
            }
        }
    }

    public static boolean compareMatchUrl(String url, String regex) {
        flowStep = (flowCounter + 53) % 128;
        boolean status = true;
        int[] params = {32, 1, 177, 0};
        Object[] result = new Object[1];
        decodeIndexed(params, "\u0001", true, result);
        if (url.equals(((String) result[0]).intern())) {
            int step = flowCounter + 113;
            flowStep = step % 128;
            if (step % 2 == 0) {
                status = false;
            }
        } else if (matchesPattern(url, regex)) {
            flowCounter = (flowStep + 117) % 128;
        } else {
            status = false;
        }
        int exitStep = flowCounter + 121;
        flowStep = exitStep % 128;
        return status;
    }

    public static void init() {
        decodeKey = -5753634975607314693L;
        encodedChars = new char[]{'\u4dcf', '\u4d90', '\u4dbb', '\u4dd7', '\u4dd7', '\u4db9', '\u4d98',
                '\u4d9b', '\u4d91', '\u4d92', '\u4dbd', '\u4dbb', '\u4d97', '\u4d8d', '\u4d8b', '\u4d97', '\u4de9',
                '\u4dd7', '\u4dd7', '\u4dbb', '\u4d90', '\u4d92', '\u4d97', '\u4d8b', '\u4d8d', '\u4d97', '\u4dbb',
                '\u4dbc', '\u4d9e', '\u4d92', '\u4db0', '\u4ddf', '\u4d94', '\u4ded', '\u4dbf', '\u4d9d', '\u4d91',
                '\u4d91', '\u4d95', '\u4d95', '\u4da2', '\u4da2', '\u4d9d', '\u4d90', '\u4d89', '\u4d92', '\u4dbf',
                '\u4d8e', '\u4d0a', '\u4d18', '\u4d27', '\u4d0a', '\u4d0e', '\u4d02', '\u4d2c', '\u4d54', '\u4d50',
                '\u4d4b', '\u4d4b', '\u4de9', '\u4dbb', '\u4d9f', '\u4d97', '\u4db3', '\u4db0', '\u4d89', '\u4d93',
                '\u4dba', '\u4dbb', '\u4d90', '\u4d88', '\u4d8b', '\u4d93', '\u4dba', '\u4dbb', '\u4d92', '\u4d89',
                '\u4d90', '\u4d9d', '\u4da2', '\u4dc0', '\u4dbf', '\u4d96', '\u4d8a', '\u4dce', '\u4d89', '\u4d92',
                '\u4dbb', '\u4dbe', '\u4d97', '\u4d88', '\u4db3', '\u4dba', '\u4d93', '\u4d8b', '\u4d88', '\u4d90',
                '\u4dbb', '\u4dba', '\u4d93', '\u4d89', '\u4db0', '\u4db3', '\u4d8a', '\u4d96', '\u4dbf', '\u4dc0',
                '\u4da2', '\u4d9d', '\u4dd0', '\u4da2', '\u4d9d', '\u4d90', '\u4d89', '\u4d92', '\u4dbb', '\u4dba',
                '\u4d93', '\u4d8b', '\u4d88', '\u4d90', '\u4dbb', '\u4dba', '\u4d93', '\u4d89', '\u4db0', '\u4db8',
                '\u4d90', '\u4d9b', '\u4d98', '\u4d94', '\u4d91', '\u4d90', '\u4dad', '\u4dd4', '\u4d7e', '\u4cee',
                '\u4cd9', '\u4cdc', '\u4cd5', '\u4cde', '\u4d07', '\u4cfa', '\u4cd3', '\u4cd4', '\u4cff', '\u4d06',
                '\u4cdf', '\u4cd7', '\u4cd4', '\u4cdc', '\u4d07', '\u4d06', '\u4cdf', '\u4cd5', '\u4cfc', '\u4d25',
                '\u4d06', '\u4cdf', '\u4cd5', '\u4cfc', '\u4d04', '\u4cdc', '\u4ce7', '\u4ce4', '\u4cd0', '\u4cdd',
                '\u4cdc', '\u4ce9', '\u4d10', '\u4d95', '\u4cfa', '\u4cd3', '\u4cdf', '\u4cd8', '\u4cdb', '\u4cf9',
                '\u4d04', '\u4cde', '\u4cfb', '\u4cfd', '\u4cdd', '\u4ce6', '\u4cda', '\u4ce6', '\u4dcb', '\u4dbb',
                '\u4dba', '\u4d93', '\u4d89', '\u4db0', '\u4db3', '\u4d88', '\u4d94', '\u4d91', '\u4d90', '\u4dad',
                '\u4dd4', '\u4dc0', '\u4da2', '\u4d9d', '\u4d90', '\u4d89', '\u4d92', '\u4dbb', '\u4dbb', '\u4d9d',
                '\u4d91', '\u4d91', '\u4d95', '\u4d95', '\u4db7', '\u4d50', '\u4d36', '\u4d12', '\u4d16', '\u4d47',
                '\u4d52', '\u4d54', '\u4d52', '\u4d41', '\u4d9f', '\u4d8b', '\u4d9f', '\u4d79', '\u4dc8', '\u4d92',
                '\u4d93', '\u4d9e', '\u4dbf', '\u4ddf', '\u4ddf', '\u4dd4', '\u4db6', '\u4d9d', '\u4d9f'};
    }

    public static CacheItem findRecordWithCPToken(String cpToken, String url) {
        if (records == null) {
            return null;
        }
        synchronized (records) {
            // Iterate over a copy: isTokenValid removes expired records from the list.
            for (CacheItem item : new ArrayList<>(records)) {
                if (cpToken.equals(item.getCpToken()) && isTokenValid(item) && compareMatchUrl(url, item.getRegEx())) {
                    ViewConfiguration.getScrollFriction();
                    return item;
                }
            }
            TextUtils.lastIndexOf("", '0', 0, 0);
        }
        return null;
    }

    public static CacheItem findRecordWithUrl(String url) {
        CacheItem item;
        if (records == null) {
            return null;
        }
        synchronized (records) {
            // Iterate over a copy: isTokenValid removes expired records from the list.
            Iterator<CacheItem> iterator = new ArrayList<>(records).iterator();
            do {
                if (!iterator.hasNext()) {
                    return null;
                }
                item = iterator.next();
            } while (!isTokenValid(item) || !compareMatchUrl(url, item.getRegEx()));
        }
        return item;
    }

    public static long getExpiryTime(long tokenExpiryTime) {
        flowStep = (flowCounter + 1) % 128;
        long currentTimeMillis = System.currentTimeMillis();
        long finalExpiryTime = getExpiryTimeDuration(tokenExpiryTime) + currentTimeMillis;
        flowStep = (flowCounter + 85) % 128;
        return finalExpiryTime;
    }

    public static long getExpiryTimeDuration(long tokenExpiryTime) {
        int step = flowCounter + 29;
        flowStep = step % 128;
        long tokenDuration = tokenExpiryTime;
        long currTime = System.currentTimeMillis();
        if (tokenDuration <= currTime) {
            int adjustStep = flowCounter + 49;
            flowStep = adjustStep % 128;
            if (adjustStep % 2 != 0) {
                tokenDuration %= maxDuration;
            } else {
                tokenDuration += maxDuration;
            }
        }
        long divisor = Cache.timeDivisor;
        long finalTime = (tokenDuration - currTime) / divisor;
        if (finalTime <= 0L) {
            finalTime = maxDuration / divisor;
        }
        Color.blue(0);
        return finalTime;
    }

    public static CacheItem getRecordWithCPToken(String cp_token, String domainName) {
        flowStep = (flowCounter + 79) % 128;
        CacheItem cacheItem = findRecordWithCPToken(cp_token, domainName);
        flowCounter = (flowStep + 17) % 128;
        return cacheItem;
    }

    public static CacheItem getRecordWithUrl(String url) {
        flowStep = (flowCounter + 29) % 128;
        CacheItem cacheItemFound = findRecordWithUrl(url);
        int step = flowCounter + 99;
        flowStep = step % 128;
        return cacheItemFound;
    }

    public static boolean isEmpty() {
        int step = (flowStep + 85) % 128;
        flowCounter = step;
        AbstractCollection currentRecords = Cache.records;
        if (currentRecords != null) {
            step += 57;
            flowStep = step % 128;
            currentRecords.isEmpty();
        }
        AbstractCollection latestRecords = Cache.records;
        return latestRecords == null || latestRecords.isEmpty();
    }

    public static boolean isTokenValid(CacheItem record) {
        record.getAacmiToken();
        KeyEvent.keyCodeFromString("");
        record.getTokenExpiryTime();
        ViewConfiguration.getEdgeSlop();
        if (record.getTokenExpiryTime() >= System.currentTimeMillis()) {
            flowStep = (flowCounter + 89) % 128;
            return true;
        }

        removeRecord(record);
        flowCounter = (flowStep + 49) % 128;
        return false;
    }

    private static boolean checkSource(String msisdnNo, String cp_id) {
        int step = flowCounter + 83;
        flowStep = step % 128;
        if (msisdnNo == null || msisdnNo.isEmpty()) {
            if (cp_id != null && !cp_id.isEmpty()) {
                flowStep = (flowCounter + 5) % 128;
                int[] params = {32, 1, 177, 0};
                Object[] result = new Object[1];
                decodeIndexed(params, "\u0001", true, result);
                if (cp_id.equals(((String) result[0]).intern())) {
                    return true;
                }
            }
            ViewConfiguration.getScrollBarFadeDuration();
            AndroidCharacter.getMirror('0');
            int exitStep = flowCounter + 123;
            flowStep = exitStep % 128;
            return false;
        }
        return true;
    }

    private static boolean removeRecord(CacheItem record) {
        flowCounter = (flowStep + 43) % 128;
        boolean removed = records.remove(record);
        int step = flowCounter + 63;
        flowStep = step % 128;
        return removed;
    }

    private static CacheItem createRecord(String proxy_id, String cp_token, String approved_aacmi_sid,
                                          String approved_aacmi_service_id, long expiryTime,
                                          String nonce, String cp_id,
                                          int grantedServiceParams, String msisdnNo,
                                          boolean conversion, int carrierEncType) {
        CacheItem cacheItem = new CacheItem(proxy_id, cp_token, approved_aacmi_sid,
                approved_aacmi_service_id, expiryTime,
                nonce, cp_id,
                grantedServiceParams, msisdnNo,
                conversion, carrierEncType);
        flowCounter = (flowStep + 23) % 128;
        return cacheItem;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
