/*
 * Counts how often the app is launched on Wifi and on mobile networks, keeping each count in
 * memory and saving it through PreferenceUtil. The constructor loads saved counts,
 * onVisibilityChange and onApplicationLaunch pick the network type and route to recordLaunch,
 * which increments and saves one count, and clear removes both saved values. Every preference key
 * is built at run time by decode, which needs initKeys to have set its four round values first.
 * Two static counters, flowSeed and flowState, are updated modulo 128 on most calls, and their
 * only effect on behaviour is the fallback network type used when the Wifi check throws.
 */
package com.lordatra.smi.banalytics;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lordatra.dexpack.DecodeCursor;
import com.lordatra.dexpack.DexLoader;
import com.lordatra.smi.SmiSdkInterface;
import com.lordatra.smi.auth.SmiAuthorization;
import com.lordatra.smi.util.PreferenceUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

/**
 * Manages the app launch count on Wifi and Mobile
 *
 * */
public class LaunchCount {

    /**
     * Updated by decode on every call and every round, but never read to choose a branch.
     */
    private static int decodeSeed;
    private static int decodeState = 1;
    /**
     * flowSeed and flowState start at 1 and 0 and are only ever set to a non-negative sum modulo
     * 128, so both stay within 0..127.
     */
    private static int flowSeed = 1;
    private static int flowState;
    /**
     * Both counts start at 0; a count is read from preferences only when the constructor finds its
     * key present.
     */
    private volatile int wifiLaunchCount = 0;
    private volatile int mobileLaunchCount = 0;
    /**
     * Round values read by decode; they stay 0 until initKeys runs.
     */
    private static char firstRoundMix;
    private static char firstRoundKey;
    private static char secondRoundKey;
    private static char secondRoundMix;
    /**
     * Public preference key names, produced by decode in the static block and interned so equal
     * keys share one String instance.
     */
    public static final String PREF_KEY_MOBILE_LAUNCH_COUNT;
    public static final String PREF_KEY_WIFI_LAUNCH_COUNT;
    private static final String secondaryKey;

    static {
        // Must come before the first decode call, because decode mixes these four round values
        // into every round.
        initKeys();
        Object[] decoded = new Object[1];
        decode("", (19 + (ViewConfiguration.getKeyRepeatDelay() >> 16)), decoded);
        PREF_KEY_MOBILE_LAUNCH_COUNT = ((String) decoded[0]).intern();
        Object[] decoded2 = new Object[1];
        decode("", (17 - ExpandableListView.getPackedPositionGroup(0L)), decoded2);
        PREF_KEY_WIFI_LAUNCH_COUNT = ((String) decoded2[0]).intern();
        Object[] decoded3 = new Object[1];
        decode("", (16 - KeyEvent.getDeadChar(0, 0)), decoded3);
        secondaryKey = ((String) decoded3[0]).intern();
        // Seeds flowState from flowSeed, which is still 1 here, giving 124.
        int i = flowSeed + 123;
        flowState = i % 128;
    }

    public LaunchCount() {
        // Field initializers run before this body, so both counts are still 0 here and the check
        // reduces to whether the SDK context has been set.
        if (this.wifiLaunchCount == 0 && this.mobileLaunchCount == 0 && SmiSdkInterface.getInstance().getCtx() != null) {
            Object[] decoded = new Object[1];
            decode("", (18 + Process.getGidForName("")), decoded);
            // Each count is read only when its key exists, so a missing key leaves that count at 0
            // and never stores a default.
            if (PreferenceUtil.contains(((String) decoded[0]).intern())) {
                Object[] decoded2 = new Object[1];
                decode("", (17 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)), decoded2);
                this.wifiLaunchCount = PreferenceUtil.getInt(((String) decoded2[0]).intern(), 0);
            }
            Object[] decoded3 = new Object[1];
            decode("", (View.MeasureSpec.makeMeasureSpec(0, 0) + 19), decoded3);
            if (PreferenceUtil.contains(((String) decoded3[0]).intern())) {
                Object[] decoded4 = new Object[1];
                decode("", (19 + View.MeasureSpec.getSize(0)), decoded4);
                this.mobileLaunchCount = PreferenceUtil.getInt(((String) decoded4[0]).intern(), 0);
                // The constructor returns at this point whether or not the mobile key was present.
                return;
            }
            return;
        }
        Color.green(0);
        KeyEvent.normalizeMetaState(0);
        Gravity.getAbsoluteGravity(0, 0);
    }

    private void recordLaunch(boolean isWifi) {
        flowSeed = (flowState + 41) % 128;
        // Only the boolean decides which count changes; the counter arithmetic around it does not.
        if (isWifi) {
            int i = flowState + 73;
            flowSeed = i % 128;
            incrementWifiCount();
            return;
        }
        incrementMobileCount();
    }

    private void incrementWifiCount() {
        String key;
        int i = flowState + 61;
        flowSeed = i % 128;
        // The new value is saved right away, so the saved value follows every increment.
        this.wifiLaunchCount += 1;
        Object[] decoded2 = new Object[1];
        decode("", (17 + (ViewConfiguration.getTapTimeout() >> 16)), decoded2);
        key = ((String) decoded2[0]).intern();
        PreferenceUtil.saveInt(key, this.wifiLaunchCount);
        ViewConfiguration.getMaximumDrawingCacheSize();
        TextUtils.getTrimmedLength("");
    }

    private void incrementMobileCount() {
        String key;
        int i = flowState + 123;
        flowSeed = i % 128;
        // Mirrors incrementWifiCount under a separately built key.
        this.mobileLaunchCount++;
        Object[] decoded = new Object[1];
        decode("", (18 - (byte) KeyEvent.getModifierMetaStateMask()), decoded);
        key = ((String) decoded[0]).intern();
        PreferenceUtil.saveInt(key, this.mobileLaunchCount);
        TextUtils.indexOf("", "");
        ViewConfiguration.getScrollBarSize();
        flowSeed = (flowState + 119) % 128;
    }

    public void clear() {
        // Both key names go to PreferenceUtil.clearAll in one list, and the in-memory counts are
        // reset afterwards so the getters agree with the cleared preferences.
        ArrayList<String> keys = new ArrayList<>();
        Object[] decoded = new Object[1];
        decode("", (Color.rgb(0, 0, 0) + 16777233), decoded);
        keys.add(((String) decoded[0]).intern());
        Object[] decoded2 = new Object[1];
        decode("", (19 + Color.argb(0, 0, 0, 0)), decoded2);
        keys.add(((String) decoded2[0]).intern());
        PreferenceUtil.clearAll(keys);
        this.wifiLaunchCount = 0;
        this.mobileLaunchCount = 0;
        int i = flowSeed + 37;
        flowState = i % 128;
    }

    /**
     * Returns the in-memory value; preferences are not read again after construction.
     */
    public int getMobileLaunchCount() {
        flowSeed = (flowState + 107) % 128;
        int i = this.mobileLaunchCount;
        int i2 = flowSeed + 27;
        flowState = i2 % 128;
        return i;
    }

    public int getWifiLaunchCount() {
        flowSeed = (flowState + 35) % 128;
        return this.wifiLaunchCount;
    }

    public void onVisibilityChange(boolean visible) {
        flowSeed = (flowState + 35) % 128;
        // Only a change to visible counts a launch; a change to hidden just updates the counters.
        if (visible) {
            onApplicationLaunch();
        }
        int i = flowSeed + 117;
        flowState = i % 128;
    }

    public void onApplicationLaunch() {
        int i = flowSeed + 119;
        flowState = i % 128;
        // Used as the network type when the Wifi check fails
        boolean isWifi = i % 2 != 0;
        try {
            isWifi = SmiAuthorization.isWifi();
        } catch (Exception e) {
            View.MeasureSpec.makeMeasureSpec(0, 0);
            AudioTrack.getMaxVolume();
            recordLaunch(isWifi);
            flowSeed = (flowState + 63) % 128;
            return;
        }
        flowState = (flowSeed + 67) % 128;
        recordLaunch(isWifi);
        flowSeed = (flowState + 63) % 128;
    }

    // Decodes an obfuscated string pair by pair; each cipher round runs through a reflectively loaded method
    private static void decode(String str, int length, Object[] out) {
        try {
            // Builds out[0] from str two chars at a time, running 16 rounds on each pair and
            // keeping the first length chars of the result.
            decodeState = (decodeSeed + 5) % 128;
            char[] input = str != null ? str.toCharArray() : null;
            DecodeCursor cursor = new DecodeCursor();
            char[] output = new char[input.length];
            cursor.position = 0;
            char[] pair = new char[2];
            try {
                // The loop ends only once cursor.position reaches input.length, and this method
                // never changes position itself, so progress depends on the reflective call made
                // after each pair.
                while (cursor.position < input.length) {
                    int index = cursor.position;
                    pair[0] = input[index];
                    pair[1] = input[index + 1];
                    // sum falls by 40503 after each round and is folded into both halves of that
                    // round.
                    int sum = 58224;
                    for (int round = 0; round < 16; round++) {
                        decodeState = (decodeSeed + 125) % 128;
                        char second = pair[1];
                        char first = pair[0];
                        // The XOR with a long is cast to char, so only its low 16 bits enter the
                        // sum.
                        int mixed = (first + sum) ^ ((first << 4) + (char) (firstRoundMix ^ 0x373fdc4c99c642bcL));
                        Object[] args = {(int) second, mixed, first >>> 5, (int) firstRoundKey};
                        Map methodCache = DexLoader.methodCache;
                        // The looked-up method is cached in DexLoader.methodCache under a fixed
                        // integer key, so class loading and getMethod happen only on the first
                        // miss.
                        Object method = methodCache.get(158934319);
                        if (method == null) {
                            int classId = 32 - View.getDefaultSize(0, 0);
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                            Class<?> target = (Class<?>) DexLoader.loadClass(classId,
                                    (char) (1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)),
                                    packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1);
                            method = target.getMethod("", int.class, int.class, int.class, int.class);
                            methodCache.put(158934319, method);
                        }
                        // The reflective result is unboxed to a Character, which becomes the new
                        // second half of the pair.
                        char result = (Character) ((Method) method).invoke(null, args);
                        pair[1] = result;

                        char other = pair[0];
                        int mixed2 = (result + sum) ^ ((result << 4) + (char) (secondRoundMix ^ 0x373fdc4c99c642bcL));
                        Object[] args2 = {(int) other, mixed2, result >>> 5, (int) secondRoundKey};
                        // Uses the same cache key as the first half, so after the first round this
                        // lookup finds the method stored above.
                        Object method2 = methodCache.get(158934319);
                        if (method2 == null) {
                            Class<?> target2 = (Class<?>) DexLoader.loadClass(
                                    32 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                    (char) View.getDefaultSize(0, 0), ViewConfiguration.getLongPressTimeout() >> 16);
                            method2 = target2.getMethod("", int.class, int.class, int.class, int.class);
                            methodCache.put(158934319, method2);
                        }
                        pair[0] = (Character) ((Method) method2).invoke(null, args2);
                        sum -= 40503;
                        decodeSeed = (decodeState + 81) % 128;
                    }
                    // Both halves are written at the cursor position before the cursor is
                    // advanced.
                    output[cursor.position] = pair[0];
                    output[cursor.position + 1] = pair[1];
                    Object[] cursorArgs = {cursor, cursor};
                    Map methodCache = DexLoader.methodCache;
                    Object method = methodCache.get(1515676625);
                    if (method == null) {
                        method = ((Class<?>) DexLoader.loadClass(TextUtils.lastIndexOf("", '0', 0) + 33,
                                (char) (ImageFormat.getBitsPerPixel(0) + 1), TextUtils.lastIndexOf("", '0') + 1))
                                .getMethod("", Object.class, Object.class);
                        methodCache.put(1515676625, method);
                    }
                    ((Method) method).invoke(null, cursorArgs);
                }
            } catch (Throwable e) {
                // Method.invoke wraps errors in InvocationTargetException, so the cause is
                // rethrown to surface the real failure.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // length sets how many output chars form the resulting string.
            out[0] = new String(output, 0, length);
        } catch (Throwable th) {
            // Lets any checked throwable leave decode without a throws clause.
            throw sneakyThrow(th);
        }
    }

    /**
     * Public and idempotent: every call sets the same four values, which decode uses in each
     * round.
     */
    public static void initKeys() {
        firstRoundMix = (char) 32866;
        firstRoundKey = (char) 43868;
        secondRoundKey = (char) 45474;
        secondRoundMix = (char) 54805;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at run time, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
