/*
 * Builds, once per instance, a device session URL: a base URL followed by a URL-encoded query
 * holding the SDK key, a user agent with the OS release, the app version, a device identifier
 * string chosen by the hashing mode, and the package name. Every literal piece of that query is
 * produced at runtime by one of two static decoders. decodeChars walks a delta-coded byte table
 * backwards. decryptStrings runs a sixteen-round Feistel block pass over int arrays. Both decoders
 * reach helper methods reflectively through dmicus2, caching each Method in its shared map under a
 * fixed int key. The static tables must be filled by initEncodedData before either decoder runs,
 * and static counters updated on each call decide which package lookup getVersionName makes.
 */
package com.lordatra.smi.discovery;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Build;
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
import android.widget.ExpandableListView;

import com.lordatra.dexpack.cusdmi2;
import com.lordatra.dexpack.dmicus2;
import com.lordatra.dexpack.dmicus6;
import com.lordatra.smi.SmiSdkInterface;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Holds the discovery settings passed to the constructor together with the session URL derived
 * from them; the URL is never rebuilt afterwards.
 */
public class MsisdnDiscovery {

    // Opaque counters mutated by the obfuscated control flow
    private static int tempStateA;
    /**
     * Both counters start at 1 and are only ever reassigned a sum taken modulo 128, so they stay
     * within 0 to 127.
     */
    private static int tempStateB = 1;
    private static int stateCounter = 1;
    /**
     * Raw subkey table for decryptStrings; each entry is passed through the reflective m helper
     * before use, and decryptStrings reads entries 16 and 17, so the table needs at least eighteen
     * entries.
     */
    private static int[] encryptedInts;
    /**
     * Combined with the lengthKey argument and with the table bytes to get a string's length in
     * decodeChars.
     */
    private static int keyA;
    /**
     * Passed, together with the seed, to the reflective G helper that produces each string's first
     * character.
     */
    private static int keyB;
    private static short[] encodedShorts;
    /**
     * Table that decodeChars reads from a computed start position downwards, one byte per
     * character after the first.
     */
    private static byte[] encodedBytes;
    /**
     * Turns a caller's offset into a table index, either through the reflective D helper or by XOR
     * with the long constant.
     */
    private static int keyC;
    private static final String TAG;
    /**
     * Its parity, after adding 57, picks which getPackageInfo flag getVersionName passes.
     */
    private static int stateValue;

    private boolean enabled;
    /**
     * Read only by getUidString, which picks one of three identifier layouts from it.
     */
    private Mgmt.HashUid hashUid;
    private int pingValue;
    /**
     * Computed once in the constructor and returned unchanged by getDeviceSessionUrl.
     */
    private String deviceSessionUrl;

    static {
        // Must come first: decodeChars below reads keyA, keyB, keyC and encodedBytes, which are
        // set only here.
        initEncodedData();
        // The ViewConfiguration, TextUtils, View and AndroidCharacter calls below return fixed
        // small values, so these arguments trace to shift 0, lengthKey 1 - 98 = -97 once uptime is
        // positive, seed 1177059892 - 48 = 1177059844 because '0' has no mirror, mask 0 because
        // lastIndexOf on "" gives -1, and offset 1805108933.
        short shift = (short) (ViewConfiguration.getEdgeSlop() >> 16);
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        int lengthKey = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 98;
        int seed = 1177059892 - AndroidCharacter.getMirror('0');
        byte mask = (byte) (TextUtils.lastIndexOf("", '0', 0) + 1);
        int offset = View.getDefaultSize(0, 0) + 1805108933;
        Object[] result = new Object[1];
        decodeChars(shift, lengthKey, seed, mask, offset, result);
        TAG = ((String) result[0]).intern();
        // Updates only the call counters; TAG does not depend on them.
        int state = stateCounter + 17;
        stateValue = state % 128;
    }

    /**
     * The URL is built here from the current SDK key, package name and
     * DiscoveryService.mAndroidId, so a non-empty baseUrl needs SmiSdkInterface to have its
     * context before construction. Values that change later are not reflected.
     */
    public MsisdnDiscovery(boolean isEnable, String baseUrl, Mgmt.HashUid hashUid, int pingValue) {
        this.enabled = isEnable;
        this.hashUid = hashUid;
        this.pingValue = pingValue;
        this.deviceSessionUrl = buildSessionUrl(baseUrl);
    }

    /**
     * Builds the identifier part of the query from DiscoveryService.mAndroidId wrapped in decoded
     * text; how many times the id appears depends on hashUid: once, twice, or once with a
     * different prefix.
     */
    private String getUidString() {
        int state = stateCounter + 21;
        stateValue = state % 128;
        Mgmt.HashUid hashUid = this.hashUid;
        String uid;
        // Reference comparison is enough because HashUid values are compared as enum constants.
        if (hashUid == Mgmt.HashUid.ONLY_HASHED_UID) {
            StringBuilder builder = new StringBuilder();
            // Six ints give twelve characters; getModifierMetaStateMask has all low-byte bits set,
            // so the byte cast is -1 and the length comes to 11.
            int[] encrypted = {1206833685, -569932627, -2092189210, -1989436207, 45117360, -502576847};
            int length = (byte) KeyEvent.getModifierMetaStateMask() + 12;
            Object[] prefix = new Object[1];
            decryptStrings(encrypted, length, prefix);
            builder.append(((String) prefix[0]).intern()).append(DiscoveryService.mAndroidId);
            // These arguments trace to shift 0, lengthKey -116, seed 1177059813 - 1 = 1177059812,
            // mask 0 and offset 1805108897, because a child packed position has its top bit set
            // and is negative. That is the same argument set used for most trailing segments in
            // this class.
            short shift = (short) View.resolveSizeAndState(0, 0, 0);
            int lengthKey = -116 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
            float maxVolume = AudioTrack.getMaxVolume();
            int seed = 1177059813 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
            long threadTime = SystemClock.currentThreadTimeMillis();
            byte mask = (byte) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1);
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            int offset = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1805108898;
            Object[] suffix = new Object[1];
            decodeChars(shift, lengthKey, seed, mask, offset, suffix);
            uid = builder.append(((String) suffix[0]).intern()).toString();
        } else if (hashUid == Mgmt.HashUid.HASHED_NON_HASHED_BOTH_UID) {
            StringBuilder builder = new StringBuilder();
            int[] encrypted = {1206833685, -569932627, -2092189210, -1989436207, 45117360, -502576847};
            // The same int array and length 11 - 0 = 11 as the ONLY_HASHED_UID branch, so both
            // start with the same prefix.
            int length = 11 - (ViewConfiguration.getEdgeSlop() >> 16);
            Object[] prefix = new Object[1];
            decryptStrings(encrypted, length, prefix);
            builder.append(((String) prefix[0]).intern()).append(DiscoveryService.mAndroidId);
            // Traces to shift 0, lengthKey -111 - 1 = -112 since the maximum volume is positive,
            // seed 1177059812, mask 48 - 48 = 0 and offset 1805108897.
            short shift = (short) (ViewConfiguration.getJumpTapTimeout() >> 16);
            float maxVolume = AudioTrack.getMaxVolume();
            int lengthKey = -111 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
            int seed = (ViewConfiguration.getPressedStateDuration() >> 16) + 1177059812;
            byte mask = (byte) (AndroidCharacter.getMirror('0') - 48);
            float maxVolume2 = AudioTrack.getMaxVolume();
            int offset = (maxVolume2 > 0.0F ? 1 : maxVolume2 == 0.0F ? 0 : -1) + 1805108896;
            Object[] middle = new Object[1];
            decodeChars(shift, lengthKey, seed, mask, offset, middle);
            builder.append(((String) middle[0]).intern()).append(DiscoveryService.mAndroidId);
            // Traces to the shared suffix arguments: lengthKey -115 - 1 = -116, seed 1177059812,
            // mask 0 and offset 1805108897.
            short shift2 = (short) (ViewConfiguration.getEdgeSlop() >> 16);
            long realtime = SystemClock.elapsedRealtime();
            int lengthKey2 = -115 - (realtime < 0L ? -1 : realtime == 0L ? 0 : 1);
            int seed2 = (ViewConfiguration.getJumpTapTimeout() >> 16) + 1177059812;
            float pointLength = PointF.length(0.0F, 0.0F);
            byte mask2 = (byte) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
            int offset2 = TextUtils.getTrimmedLength("") + 1805108897;
            Object[] suffix = new Object[1];
            decodeChars(shift2, lengthKey2, seed2, mask2, offset2, suffix);
            uid = builder.append(((String) suffix[0]).intern()).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            // Two ints give four characters, and the length is 0 + 4 = 4, so the whole block is
            // kept.
            int[] encrypted = {-301271264, -96776448};
            int length = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 4;
            Object[] prefix = new Object[1];
            decryptStrings(encrypted, length, prefix);
            builder.append(((String) prefix[0]).intern()).append(DiscoveryService.mAndroidId);
            // Every term here is zero, giving the shared suffix arguments -116, 1177059812 and
            // 1805108897.
            short shift = (short) TextUtils.indexOf("", "");
            int lengthKey = -116 - KeyEvent.getDeadChar(0, 0);
            int seed = 1177059812 - TextUtils.indexOf("", "", 0);
            byte mask = (byte) (ViewConfiguration.getFadingEdgeLength() >> 16);
            int offset = 1805108897 - ExpandableListView.getPackedPositionGroup(0L);
            Object[] suffix = new Object[1];
            decodeChars(shift, lengthKey, seed, mask, offset, suffix);
            uid = builder.append(((String) suffix[0]).intern()).toString();
            stateCounter = (stateValue + 67) % 128;
        }
        return uid;
    }

    // Decrypts a block-encoded string; the result is stored in out[0]
    private static void decryptStrings(int[] encrypted, int strlen, Object[] out) {
        try {
            dmicus6 state = new dmicus6();
            char[] block = new char[4];
            char[] characters = new char[encrypted.length * 2];
            int[] keys = encryptedInts;
            Throwable error;
            decode: {
                // Each table entry is replaced by the m helper's result; a null table would skip
                // this step and then fail on keys.length.
                if (keys != null) {
                    int count = keys.length;
                    int[] decoded = new int[count];
                    int index = 0;
                    while (index < count) {
                        tempStateA = (tempStateB + 47) % 128;
                        int key = keys[index];
                        int value;
                        try {
                            Object[] args = {key};
                            Map methodCache = dmicus2.methodCache;
                            // The same cache key is used by both passes; both sites build
                            // resolveClass arguments that trace to 32, 0 and 0, so whichever site
                            // fills the cache stores the same Method.
                            Object method = methodCache.get(-423082530);
                            if (method == null) {
                                int classIndex = (ViewConfiguration.getPressedStateDuration() >> 16) + 32;
                                float pointLength = PointF.length(0.0F, 0.0F);
                                float minVolume = AudioTrack.getMinVolume();
                                method = ((Class) dmicus2.resolveClass(classIndex,
                                        (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                                        minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).getMethod("m", int.class);
                                methodCache.put(-423082530, method);
                            }
                            // Invoked with a null receiver, so m must be static.
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            // Leaves the decode block with the failure held in error, which the
                            // code after the block unwraps and rethrows.
                            break decode;
                        }
                        decoded[index] = value;
                        index++;
                        tempStateB = (tempStateA + 95) % 128;
                    }
                    keys = decoded;
                }
                // The subkey count follows the table length; rounds 0 to 15 plus indices 16 and 17
                // need eighteen entries.
                int keyCount = keys.length;
                int[] subkeys = new int[keyCount];
                // A second mapping pass over the same table; this result is what gets copied into
                // subkeys.
                int[] source = encryptedInts;
                if (source != null) {
                    tempStateA = (tempStateB + 87) % 128;
                    int count = source.length;
                    int[] decoded = new int[count];
                    for (int index = 0; index < count; index++) {
                        int key = source[index];
                        int value;
                        try {
                            Object[] args = {key};
                            Map methodCache = dmicus2.methodCache;
                            Object method = methodCache.get(-423082530);
                            if (method == null) {
                                int classIndex = 32 - TextUtils.indexOf("", "", 0, 0);
                                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                                float minVolume = AudioTrack.getMinVolume();
                                method = ((Class) dmicus2.resolveClass(classIndex,
                                        (char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1),
                                        minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1))
                                        .getMethod("m", int.class);
                                methodCache.put(-423082530, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decode;
                        }
                        decoded[index] = value;
                    }
                    source = decoded;
                }
                System.arraycopy(source, 0, subkeys, 0, keyCount);
                state.blockIndex = 0;
                blocks: while (true) {
                    int blockIndex = state.blockIndex;
                    // Each pass consumes two ints, reading blockIndex + 1, so the input array
                    // needs an even length.
                    if (blockIndex < encrypted.length) {
                        int word = encrypted[blockIndex];
                        // The high and low 16 bits of the first int become chars 0 and 1, and
                        // those of the second int become chars 2 and 3.
                        char c0 = block[0] = (char) (word >> 16);
                        char c1 = block[1] = (char) word;
                        char c2 = block[2] = (char) (encrypted[blockIndex + 1] >> 16);
                        blockIndex++;
                        char c3 = block[3] = (char) encrypted[blockIndex];
                        // Rebuilds the two 32-bit halves from those chars.
                        state.left = (c0 << 16) + c1;
                        state.right = (c2 << 16) + c3;
                        // The subkeys are transformed before the rounds and again after them; both
                        // calls must stay paired around each block.
                        dmicus6.transformKeys(subkeys);
                        tempStateB = (tempStateA + 13) % 128;
                        for (int round = 0; round < 16; round++) {
                            // Each round XORs the left half with its subkey, then feeds the round
                            // function's output to the reflective q helper, which yields the new
                            // right half.
                            int mixed = dmicus6.roundFunction(state.left ^= subkeys[round]);
                            int value;
                            try {
                                Object[] args = new Object[4];
                                args[3] = state;
                                args[2] = state;
                                args[1] = mixed;
                                args[0] = state;
                                Map methodCache = dmicus2.methodCache;
                                Object method = methodCache.get(-703266998);
                                if (method == null) {
                                    int classIndex = View.MeasureSpec.getMode(0) + 32;
                                    char classChar = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                                    long realtime = SystemClock.elapsedRealtime();
                                    method = ((Class) dmicus2.resolveClass(classIndex, classChar,
                                            1 - (realtime < 0L ? -1 : realtime == 0L ? 0 : 1)))
                                            .getMethod("q", Object.class, int.class, Object.class, Object.class);
                                    methodCache.put(-703266998, method);
                                }
                                value = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break blocks;
                            }
                            // The halves then rotate: the old right becomes left and q's result
                            // becomes right.
                            state.left = state.right;
                            state.right = value;
                        }
                        // Undoes the last rotation, then whitens the right half with subkey 16 and
                        // the left half with subkey 17.
                        int left = state.left;
                        int right = state.left = state.right;
                        state.right = left;
                        int newRight = left ^ subkeys[16];
                        state.right = newRight;
                        int newLeft = right ^ subkeys[17];
                        state.left = newLeft;
                        block[0] = (char) (newLeft >>> 16);
                        block[1] = (char) newLeft;
                        block[2] = (char) (newRight >>> 16);
                        block[3] = (char) newRight;
                        dmicus6.transformKeys(subkeys);
                        int position = state.blockIndex;
                        // Output is written at twice the block's int index; for example, the block
                        // starting at int 2 fills chars 4 to 7.
                        characters[position * 2] = block[0];
                        characters[position * 2 + 1] = block[1];
                        characters[position * 2 + 2] = block[2];
                        characters[position * 2 + 3] = block[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Map methodCache = dmicus2.methodCache;
                            // The s helper receives the state; the loop relies on it to move
                            // state.blockIndex on, since the top of the loop reads the index from
                            // the state.
                            Object method = methodCache.get(668383181);
                            if (method == null) {
                                method = ((Class) dmicus2.resolveClass(31 - (byte) KeyEvent.getModifierMetaStateMask(),
                                        (char) (ViewConfiguration.getDoubleTapTimeout() >> 16), Color.green(0)))
                                        .getMethod("s", Object.class, Object.class);
                                methodCache.put(668383181, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                    }
                    // Cuts the padded output; for example, six ints decode to twelve chars and
                    // strlen 11 drops the last one.
                    out[0] = new String(characters, 0, strlen);
                    return;
                }
            }
            // Reflective calls wrap the helper's own exception, so the cause is rethrown when
            // present.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // Lets checked exceptions leave a method that declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a string from the encoded tables; the result is stored in out[0]
    private static void decodeChars(short shift, int lengthKey, int seed, byte mask, int offset, Object[] out) {
        try {
            cusdmi2 decodeState = new cusdmi2();
            StringBuilder builder = new StringBuilder();
            int key = keyA;
            Throwable error;
            decode: {
                int length;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = lengthKey;
                    Map methodCache = dmicus2.methodCache;
                    // Both D lookups in this method build resolveClass arguments that trace to 32,
                    // 0 and 0, so they share one cached Method.
                    Object method = methodCache.get(-351976674);
                    if (method == null) {
                        int classIndex = KeyEvent.getDeadChar(0, 0) + 32;
                        long nanos = SystemClock.elapsedRealtimeNanos();
                        Class cls = (Class) dmicus2.resolveClass(classIndex,
                                (char) (1 - (nanos < 0L ? -1 : nanos == 0L ? 0 : 1)),
                                ViewConfiguration.getJumpTapTimeout() >> 16);
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = cls.getMethod("D", types);
                        methodCache.put(-351976674, method);
                    }
                    // D combines lengthKey with keyA; a result of -1 means the length must be read
                    // from the table instead.
                    length = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    error = e;
                    break decode;
                }
                int lengthMissing;
                if (length == -1) {
                    lengthMissing = 1;
                } else {
                    lengthMissing = 0;
                }
                // True only when D returned -1; in that case lengthMissing stays 1 and later
                // shifts the start position up by one.
                if ((lengthMissing ^ 1) != 1) {
                    // Runs every table byte through the A helper; only whether this copy exists
                    // decides the next step.
                    byte[] bytes = encodedBytes;
                    if (bytes != null) {
                        int count = bytes.length;
                        byte[] decoded = new byte[count];
                        tempStateA = (tempStateB + 1) % 128;
                        for (int index = 0; index < count; index++) {
                            byte value = bytes[index];
                            byte decodedValue;
                            try {
                                Object[] args = {(int) value};
                                Map methodCache = dmicus2.methodCache;
                                Object method = methodCache.get(-424393334);
                                if (method == null) {
                                    method = ((Class) dmicus2.resolveClass((ViewConfiguration.getJumpTapTimeout() >> 16) + 32,
                                            (char) TextUtils.indexOf("", "", 0), Color.argb(0, 0, 0, 0)))
                                            .getMethod("A", int.class);
                                    methodCache.put(-424393334, method);
                                }
                                decodedValue = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decode;
                            }
                            decoded[index] = decodedValue;
                        }
                        bytes = decoded;
                    }
                    if (bytes != null) {
                        // The length byte is read from the raw table at the index D computes from
                        // offset and keyC.
                        byte[] rawBytes = encodedBytes;
                        int keyOffset = keyC;
                        int index;
                        try {
                            Object[] args = new Object[2];
                            args[1] = keyOffset;
                            args[0] = offset;
                            Map methodCache = dmicus2.methodCache;
                            Object method = methodCache.get(-351976674);
                            if (method == null) {
                                long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                                float maxVolume = AudioTrack.getMaxVolume();
                                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                                Class cls = (Class) dmicus2.resolveClass((zoomTimeout < 0L ? -1
                                        : zoomTimeout == 0L ? 0 : 1) + 31,
                                        (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                                        -1 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
                                Class[] types = new Class[2];
                                types[1] = types[0] = int.class;
                                method = cls.getMethod("D", types);
                                methodCache.put(-351976674, method);
                            }
                            index = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decode;
                        }
                        // The casts keep only the long constant's low bits, so a byte is XORed
                        // with its lowest byte and keyA with its low 32 bits.
                        length = (byte) ((byte) (int) (rawBytes[index] ^ 0x627b8aa4f9816ac1L)
                                + (int) (keyA ^ 0x627b8aa4f9816ac1L));
                    } else {
                        length = (short) ((short) (int) (encodedShorts[offset
                                + (int) (keyC ^ 0x627b8aa4f9816ac1L)]
                                ^ 0x627b8aa4f9816ac1L) + (int) (keyA ^ 0x627b8aa4f9816ac1L));
                    }
                }
                // A zero or negative length skips decoding, and the empty builder becomes the
                // result.
                if (length > 0) {
                    // Start index for the downward walk; it depends on offset, length, keyC and
                    // whether the length came from the table.
                    decodeState.position = offset + length - 2 + (int) (keyC ^ 0x627b8aa4f9816ac1L)
                            + lengthMissing;
                    int seedKey = keyB;
                    Object first;
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = seedKey;
                        args[1] = seed;
                        args[0] = decodeState;
                        Map methodCache = dmicus2.methodCache;
                        Object method = methodCache.get(-1760252735);
                        if (method == null) {
                            Class cls = (Class) dmicus2.resolveClass(View.resolveSize(0, 0) + 32,
                                    (char) TextUtils.getOffsetAfter("", 0),
                                    ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            Class[] types = new Class[4];
                            types[0] = Object.class;
                            types[2] = types[1] = int.class;
                            types[3] = Object.class;
                            method = cls.getMethod("G", types);
                            methodCache.put(-1760252735, method);
                        }
                        // G receives the state, seed, keyB and builder, and the result is cast
                        // back to StringBuilder before the first character is appended.
                        first = ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break decode;
                    }
                    ((StringBuilder) first).append(decodeState.current);
                    // Each later character is decoded relative to this one.
                    decodeState.previous = decodeState.current;
                    // useBytes below only records that this XORed copy exists; the loop that
                    // follows reads encodedBytes itself.
                    byte[] bytes = encodedBytes;
                    if (bytes != null) {
                        int count = bytes.length;
                        byte[] decoded = new byte[count];
                        int index = 0;
                        while (index < count) {
                            int state = tempStateB + 69;
                            tempStateA = state % 128;
                            if (state % 2 != 0) {
                                decoded[index] = (byte) (int) (bytes[index] ^ 0x627b8aa4f9816ac1L);
                                index /= 0;
                                continue;
                            }
                            decoded[index] = (byte) (int) (bytes[index] ^ 0x627b8aa4f9816ac1L);
                            index++;
                        }
                        bytes = decoded;
                    }
                    int useBytes;
                    if (bytes != null) {
                        tempStateB = (tempStateA + 3) % 128;
                        useBytes = 1;
                    } else {
                        useBytes = 0;
                    }
                    // Starts at 1 because the first character is already in place; with length 3,
                    // counts 1 and 2 add two more characters.
                    int counter = 1;
                    while (true) {
                        decodeState.count = counter;
                        if (decodeState.count >= length) {
                            break;
                        }
                        tempStateB = (tempStateA + 115) % 128;
                        if (useBytes != 0) {
                            // The post-decrement walks the table backwards, one entry per
                            // character.
                            byte value = (byte) (int) (encodedBytes[decodeState.position--]
                                    ^ 0x627b8aa4f9816ac1L);
                            // With shift 0 and mask 0, as most callers here trace to, each
                            // character is simply the previous one plus the XORed table value.
                            decodeState.current = (char) (decodeState.previous + ((byte) (value + shift) ^ mask));
                        } else {
                            short value = (short) (int) (encodedShorts[decodeState.position--] ^ 0x627b8aa4f9816ac1L);
                            decodeState.current = (char) (decodeState.previous + ((short) (value + shift) ^ mask));
                        }
                        builder.append(decodeState.current);
                        decodeState.previous = decodeState.current;
                        counter = decodeState.count + 1;
                    }
                }
                // Reached for both normal and empty results; failures go through the rethrow below
                // instead.
                out[0] = builder.toString();
                return;
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Only assigns fixed values, so calling it again restores the same tables.
     */
    public static void initEncodedData() {
        // Encrypted subkeys for decryptStrings; values are placeholders
        encryptedInts = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        keyC = 1844007838;
        keyB = 1079383190;
        encodedBytes = new byte[]{23, 58, 53, -5, -43, 59, -1, 5, 56, -50, -11, 5, 61, -56, -10, 116, -58, 48,
                -121, 5, 61, -56, -10, 116, -63, -50, -11, 5, 61, -56, -10, 116, -54, 38, 51, 62, -58, -52, 46, -58,
                -51, 49, -53, -28, 23, -53, 48, -53, 55, -25, 49, 53, 61, -56, -56, -63, -63, -63, -63, -63, -63, -63,
                -63};
        keyA = -108959052;
    }

    /**
     * Returns "" for a null or empty base. Otherwise it returns baseUrl plus the encoded query, or
     * baseUrl alone if the version lookup or the encoding fails.
     */
    private String buildSessionUrl(String baseUrl) {
        stateValue = (stateCounter + 3) % 128;
        // All terms are zero, giving shift 0, lengthKey -116, seed 1177059811, mask 0 and offset
        // 1805108913; the resulting separator is placed before each of the five values below.
        short shift = (short) Gravity.getAbsoluteGravity(0, 0);
        int lengthKey = -116 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
        int seed = (ViewConfiguration.getFadingEdgeLength() >> 16) + 1177059811;
        double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        byte mask = (byte) (decDegrees > 0.0 ? 1 : decDegrees == 0.0 ? 0 : -1);
        int offset = Color.argb(0, 0, 0, 0) + 1805108913;
        Object[] separatorResult = new Object[1];
        decodeChars(shift, lengthKey, seed, mask, offset, separatorResult);
        String separator = ((String) separatorResult[0]).intern();
        // Stays empty when either catch runs, so the result then falls back to baseUrl alone.
        String encodedQuery = "";
        if (baseUrl != null && !baseUrl.isEmpty()) {
            build: {
                try {
                    // Runs first, so a missing package aborts before any query text is built.
                    String appVersion = getVersionName();
                    StringBuilder builder = new StringBuilder();
                    long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                    short shift2 = (short) (1 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1));
                    int lengthKey2 = -104 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                    int seed2 = View.resolveSizeAndState(0, 0, 0) + 1177059873;
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    byte mask2 = (byte) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                    int offset2 = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1805108901;
                    Object[] beforeSdkKey = new Object[1];
                    decodeChars(shift2, lengthKey2, seed2, mask2, offset2, beforeSdkKey);
                    builder.append(((String) beforeSdkKey[0]).intern()).append(separator)
                            .append(SmiSdkInterface.getInstance().getSdkKey());
                    // Traces to the shared suffix arguments: shift 0, lengthKey 0 - 116 = -116,
                    // seed 1177059812, mask 0 and offset 1805108897.
                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    short shift3 = (short) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
                    int lengthKey3 = (ViewConfiguration.getKeyRepeatDelay() >> 16) - 116;
                    int seed3 = 1177059812 - View.combineMeasuredStates(0, 0);
                    byte mask3 = (byte) View.combineMeasuredStates(0, 0);
                    int offset3 = 1805108897 - Color.argb(0, 0, 0, 0);
                    Object[] afterSdkKey = new Object[1];
                    decodeChars(shift3, lengthKey3, seed3, mask3, offset3, afterSdkKey);
                    builder.append(((String) afterSdkKey[0]).intern());
                    // Shares offset 1805108913 with the separator but uses lengthKey -108 and seed
                    // 1177059873.
                    long cpuTime = android.os.Process.getElapsedCpuTime();
                    short shift4 = (short) (1 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1));
                    int lengthKey4 = -108 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    int seed4 = (ViewConfiguration.getTapTimeout() >> 16) + 1177059873;
                    byte mask4 = (byte) (ImageFormat.getBitsPerPixel(0) + 1);
                    int offset4 = Color.argb(0, 0, 0, 0) + 1805108913;
                    Object[] beforeUserAgent = new Object[1];
                    decodeChars(shift4, lengthKey4, seed4, mask4, offset4, beforeUserAgent);
                    // The user agent value is the SDK constant followed directly by the OS release
                    // string.
                    builder.append(((String) beforeUserAgent[0]).intern()).append(separator)
                            .append(new StringBuilder().append(GlobalDiscoveryData.Constants.SDK_USER_AGENT)
                            .append(Build.VERSION.RELEASE).toString());
                    // Traces to the shared suffix arguments; the offset is -1 + 1805108898 =
                    // 1805108897.
                    short shift5 = (short) View.MeasureSpec.getSize(0);
                    int lengthKey5 = Color.green(0) - 116;
                    int seed5 = View.combineMeasuredStates(0, 0) + 1177059812;
                    byte mask5 = (byte) View.combineMeasuredStates(0, 0);
                    int offset5 = TextUtils.lastIndexOf("", '0', 0) + 1805108898;
                    Object[] afterUserAgent = new Object[1];
                    decodeChars(shift5, lengthKey5, seed5, mask5, offset5, afterUserAgent);
                    builder.append(((String) afterUserAgent[0]).intern());
                    // Traces to shift 0, lengthKey -108 because packed position 0 is a group, seed
                    // 1177059873, mask 0 and offset 1805108921.
                    short shift6 = (short) KeyEvent.getDeadChar(0, 0);
                    int lengthKey6 = -108 - ExpandableListView.getPackedPositionType(0L);
                    int seed6 = 1177059873 - TextUtils.indexOf("", "", 0);
                    byte mask6 = (byte) View.combineMeasuredStates(0, 0);
                    double decDegrees2 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int offset6 = 1805108921
                            - (decDegrees2 > 0.0 ? 1 : decDegrees2 == 0.0 ? 0 : -1);
                    Object[] beforeAppVersion = new Object[1];
                    decodeChars(shift6, lengthKey6, seed6, mask6, offset6, beforeAppVersion);
                    builder.append(((String) beforeAppVersion[0]).intern()).append(separator).append(appVersion);
                    // Traces to the shared suffix arguments, since a group packed position has
                    // child -1 and -1 - (-1) = 0.
                    short shift7 = (short) (-1 - ExpandableListView.getPackedPositionChild(0L));
                    int lengthKey7 = TextUtils.indexOf("", '0') - 115;
                    int seed7 = 1177059811 - (byte) KeyEvent.getModifierMetaStateMask();
                    byte mask7 = (byte) (-1 - TextUtils.lastIndexOf("", '0'));
                    int offset7 = 1805108897 - View.MeasureSpec.getMode(0);
                    Object[] beforeUid = new Object[1];
                    decodeChars(shift7, lengthKey7, seed7, mask7, offset7, beforeUid);
                    // The identifier string is appended with no separator before it.
                    builder.append(((String) beforeUid[0]).intern()).append(getUidString());
                    // Four ints give eight characters, and the length 6 - 0 = 6 keeps six of them.
                    int[] packagePrefix = {-128980490, 1961119929, 446477642, -1663047846};
                    int packagePrefixLength = 6 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    Object[] beforePackage = new Object[1];
                    decryptStrings(packagePrefix, packagePrefixLength, beforePackage);
                    builder.append(((String) beforePackage[0]).intern()).append(separator)
                            .append(SmiSdkInterface.getInstance().getCtx().getPackageName());
                    // Traces to the shared suffix arguments: lengthKey -115 - 1 = -116 and offset
                    // 1805108898 - 1 = 1805108897.
                    short shift8 = (short) Color.blue(0);
                    long realtime = SystemClock.elapsedRealtime();
                    int lengthKey8 = -115 - (realtime < 0L ? -1 : realtime == 0L ? 0 : 1);
                    int seed8 = 1177059812 - TextUtils.indexOf("", "", 0, 0);
                    byte mask8 = (byte) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    long zoomTimeout2 = ViewConfiguration.getZoomControlsTimeout();
                    int offset8 = 1805108898 - (zoomTimeout2 < 0L ? -1 : zoomTimeout2 == 0L ? 0 : 1);
                    Object[] afterPackage = new Object[1];
                    decodeChars(shift8, lengthKey8, seed8, mask8, offset8, afterPackage);
                    builder.append(((String) afterPackage[0]).intern());
                    // Eight ints give sixteen characters; Color.rgb(0, 0, 0) is 0xFF000000, which
                    // is -16777216, so the length is 15.
                    int[] tailName = {242425612, -900444633, -1031364221, -1216074340, -793295890, -1815313103,
                            -1812920578, -1671738787};
                    int tailNameLength = Color.rgb(0, 0, 0) + 16777231;
                    Object[] tailNameResult = new Object[1];
                    decryptStrings(tailName, tailNameLength, tailNameResult);
                    builder.append(((String) tailNameResult[0]).intern()).append(separator);
                    // Ten ints give twenty characters; getBitsPerPixel returns -1 for format 0, so
                    // the length is 17.
                    int[] tailValue = {-1458138750, -1830459257, -1265744737, 1969468579, -1818691291, 1761254782,
                            -1115941480, 910572230, -808127067, 1756515701};
                    int tailValueLength = ImageFormat.getBitsPerPixel(0) + 18;
                    Object[] tailValueResult = new Object[1];
                    decryptStrings(tailValue, tailValueLength, tailValueResult);
                    String query = builder.append(((String) tailValueResult[0]).intern()).toString();
                    // The decoded text is used as the charset name for URLEncoder; a name it does
                    // not support raises the exception caught below.
                    short shift9 = (short) View.getDefaultSize(0, 0);
                    float fraction2 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int lengthKey9 = -112 - (fraction2 > 0.0F ? 1 : fraction2 == 0.0F ? 0 : -1);
                    int seed9 = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1177059838;
                    byte mask9 = (byte) View.getDefaultSize(0, 0);
                    int offset9 = 1805108929 - TextUtils.getCapsMode("", 0, 0);
                    Object[] encoding = new Object[1];
                    decodeChars(shift9, lengthKey9, seed9, mask9, offset9, encoding);
                    // The whole assembled query is encoded at once, so separators and values are
                    // escaped together.
                    encodedQuery = URLEncoder.encode(query, ((String) encoding[0]).intern());
                } catch (PackageManager.NameNotFoundException e) {
                    // These tag arguments trace to the same values as TAG in the static
                    // initializer, so the same tag text results.
                    short tagShift = (short) Color.green(0);
                    int tagLengthKey = (ViewConfiguration.getScrollBarFadeDuration() >> 16) - 97;
                    int tagSeed = 1177059844 - (KeyEvent.getMaxKeyCode() >> 16);
                    byte tagMask = (byte) KeyEvent.getDeadChar(0, 0);
                    int tagOffset = View.resolveSizeAndState(0, 0, 0) + 1805108933;
                    Object[] tagResult = new Object[1];
                    decodeChars(tagShift, tagLengthKey, tagSeed, tagMask, tagOffset, tagResult);
                    String tag = ((String) tagResult[0]).intern();
                    StringBuilder message = new StringBuilder();
                    int[] messagePrefix = {-166498833, -1990620599, 419079964, 244026964, -737655974, 947974247,
                            -1137358855, 1253225303, -1960314728, 46047034, -43544537, -1800604526, -1404098243,
                            -1710664936, 1434962082, 1016226691, 2122528652, 1206049287, 1191912483, -321064512,
                            -1255971622, 865425504, -645976082, -398763383, -408526724, -147030823};
                    // Twenty-six ints give fifty-two characters, and 0 + 52 keeps them all.
                    int messageLength = (ViewConfiguration.getTouchSlop() >> 8) + 52;
                    Object[] messageResult = new Object[1];
                    decryptStrings(messagePrefix, messageLength, messageResult);
                    // Logs the decoded message followed by the exception, then leaves the block
                    // with encodedQuery still empty.
                    Log.i(tag, message.append(((String) messageResult[0]).intern()).append(e).toString());
                    break build;
                } catch (UnsupportedEncodingException e) {
                    short tagShift = (short) (ViewConfiguration.getScrollBarSize() >> 8);
                    float pointLength = PointF.length(0.0F, 0.0F);
                    int tagLengthKey = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) - 97;
                    int tagSeed = TextUtils.getOffsetBefore("", 0) + 1177059844;
                    byte tagMask = (byte) View.resolveSizeAndState(0, 0, 0);
                    int tagOffset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1805108933;
                    Object[] tagResult = new Object[1];
                    decodeChars(tagShift, tagLengthKey, tagSeed, tagMask, tagOffset, tagResult);
                    String tag = ((String) tagResult[0]).intern();
                    StringBuilder message = new StringBuilder();
                    int[] messagePrefix = {-166498833, -1990620599, 419079964, 244026964, -737655974, 947974247,
                            -1137358855, 1253225303, -1960314728, 46047034, -43544537, -1800604526, -1404098243,
                            -1710664936, 1434962082, 1016226691, 2122528652, 1206049287, 1191912483, -321064512,
                            -1255971622, 865425504, -645976082, -398763383, -408526724, -147030823};
                    long nanos = SystemClock.elapsedRealtimeNanos();
                    // Comes to 1 + 51 = 52 once uptime is positive, matching the other catch.
                    int messageLength = (nanos < 0L ? -1 : nanos == 0L ? 0 : 1) + 51;
                    Object[] messageResult = new Object[1];
                    decryptStrings(messagePrefix, messageLength, messageResult);
                    Log.i(tag, message.append(((String) messageResult[0]).intern()).append(e).toString());
                    break build;
                }
                // Reached only when every step above succeeded.
                stateValue = (stateCounter + 91) % 128;
            }
            // On failure encodedQuery is "", so the result is baseUrl unchanged.
            return new StringBuilder().append(baseUrl).append(encodedQuery).toString();
        }
        return "";
    }

    /**
     * Returns the URL fixed at construction; the counter updates around it do not affect the
     * result.
     */
    public String getDeviceSessionUrl() {
        int state = stateCounter + 83;
        int next = state % 128;
        stateValue = next;
        String deviceSessionUrl = this.deviceSessionUrl;
        next += 81;
        stateCounter = next % 128;
        return deviceSessionUrl;
    }

    /**
     * Returns the constructor's value; the counter updates do not affect it.
     */
    public int getPingValue() {
        int state = stateCounter + 7;
        int next = state % 128;
        stateValue = next;
        int value = this.pingValue;
        next += 113;
        stateCounter = next % 128;
        return value;
    }

    /**
     * Returns the constructor's flag; only stateValue changes as a side effect.
     */
    public boolean isEnable() {
        int tempSV = stateCounter;
        boolean enabled = this.enabled;
        stateValue = (tempSV + 23) % 128;
        return enabled;
    }

    /**
     * Both branches return only versionName; the parity of stateValue + 57 picks flag 1
     * (GET_ACTIVITIES) or 0. A missing package throws, and a null versionName is returned as null,
     * which StringBuilder appends as "null".
     */
    private static String getVersionName() throws PackageManager.NameNotFoundException {
        int state = stateValue + 57;
        stateCounter = state % 128;
        int branch = state % 2;
        String versionName = "";
        PackageInfo packageInfo;
        if (branch == 0) {
            Context context = SmiSdkInterface.getInstance().getCtx();
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 1);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            }
        } else {
            Context context = SmiSdkInterface.getInstance().getCtx();
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            }
        }
        stateCounter = (stateValue + 113) % 128;
        return versionName;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
