/*
 * A broadcast receiver that, for each intent it gets, logs the intent's action and, when that
 * action matches a run-time decoded string, calls sendOldBAnalyticsHandlerMessage(false) on the
 * shared SmiHandler. Its string constants come from decodeString, which builds text from the
 * static key state set by initKeys and from helper methods it looks up by reflection and caches in
 * ClassResolver.methodCache under integer keys. The static block calls initKeys before its first
 * decodeString, because decoding reads seedKey, keyTable and the mode flags. The scrambleIndex and
 * phase counters change as side steps, and none of them feed into a decoded character.
 */
package com.lordatra.smi.banalytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lordatra.dexpack.ClassResolver;
import com.lordatra.dexpack.DecodeCursor;
import com.lordatra.smi.SmiHandler;

import java.lang.reflect.Method;
import java.util.Map;

public class BABroadcastReceiver extends BroadcastReceiver {
    private static int scrambleIndexA;
    private static int scrambleIndexB = 1;
    /**
     * When true, decodeString reads its input from byteSource, and charSource and codePoints are
     * ignored.
     */
    private static boolean bytesMode;
    /**
     * Passed through a reflectively resolved method to get the shift that is subtracted from every
     * looked-up character.
     */
    private static int seedKey;
    /**
     * Lookup table indexed by each encoded value adjusted by the offset; decodeString maps every
     * entry through a reflective int-to-char method on a local copy, so this field itself is not
     * rewritten.
     */
    private static char[] keyTable;
    private static int nextPhase;
    /**
     * Only matters when bytesMode is false: true selects the charSource path, false the codePoints
     * path.
     */
    private static boolean reverseOrder;
    /**
     * Decoded once during class initialisation and interned; onReceive decodes its own log tag
     * instead of reading this field.
     */
    private static final String TAG;
    private static int randomPhase;

    static {
        randomPhase = 1;
        // Must run before the decode below, since decodeString reads the fields it sets.
        initKeys();
        int tagOffset = MotionEvent.axisFromString("") + 128;
        Object[] tagResult = new Object[1];
        decodeString(null, "",
                null, tagOffset, tagResult);
        TAG = ((String) tagResult[0]).intern();
        randomPhase = (nextPhase + 7) % 128;
    }

    /*
     * Decodes an encoded string constant and stores it in result[0].
     */
    private static void decodeString(String charSource, String byteSource, int[] codePoints, int offset, Object[] result) {
        try {
            // A null byteSource stays null, which only the two char paths tolerate; the byte path
            // dereferences bytes.
            byte[] bytes = (byte[]) (byteSource != null ? byteSource.getBytes("") : byteSource);
            Object charsObject;
            if (charSource != null) {
                scrambleIndexB = (scrambleIndexA + 35) % 128;
                charsObject = charSource.toCharArray();
                scrambleIndexB = (scrambleIndexA + 75) % 128;
            } else {
                charsObject = charSource;
            }
            char[] chars = (char[]) charsObject;
            DecodeCursor cursor = new DecodeCursor();
            char[] keyTable = BABroadcastReceiver.keyTable;
            Throwable failure;
            // Any reflective failure inside this labelled block sets failure and leaves the block
            // early, so the code after it only runs on failure.
            decode: {
                // With the empty table that initKeys sets, this loop does no work and the table
                // stays empty.
                if (keyTable != null) {
                    int length = keyTable.length;
                    char[] translated = new char[length];
                    for (int index = 0; index < length; index++) {
                        char ch = keyTable[index];
                        char charValue;
                        try {
                            Object[] args = {(int) ch};
                            Map methodCache = ClassResolver.methodCache;
                            // Each reflective helper is resolved and looked up only on a cache
                            // miss, then stored under the same key, so later calls skip class
                            // resolution.
                            Object method = methodCache.get(-422933575);
                            if (method == null) {
                                method = ((Class) ClassResolver.resolveClass(32 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                                        (char) (ViewConfiguration.getScrollBarSize() >> 8), View.getDefaultSize(0, 0)))
                                        .getMethod("", int.class);
                                methodCache.put(-422933575, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        translated[index] = charValue;
                    }
                    scrambleIndexB = (scrambleIndexA + 77) % 128;
                    keyTable = translated;
                }
                int seed = BABroadcastReceiver.seedKey;
                int shift;
                try {
                    Object[] args = {seed};
                    Map methodCache = ClassResolver.methodCache;
                    Object method = methodCache.get(-422993157);
                    if (method == null) {
                        int classIndex = TextUtils.indexOf("", '0', 0) + 33;
                        char classKey = (char) (android.os.Process.myPid() >> 22);
                        float minVolume = AudioTrack.getMinVolume();
                        method = ((Class) ClassResolver.resolveClass(classIndex, classKey, minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1))
                                .getMethod("", int.class);
                        methodCache.put(-422993157, method);
                    }
                    shift = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decode;
                }
                // Path choice: bytesMode selects the byte loop; otherwise reverseOrder selects
                // charSource and its absence selects codePoints.
                if (!bytesMode) {
                    if (BABroadcastReceiver.reverseOrder) {
                        char[] decoded = new char[cursor.length = chars.length];
                        cursor.position = 0;
                        while (true) {
                            int position = cursor.position;
                            int remaining = cursor.length;
                            if (position >= remaining) {
                                result[0] = new String(decoded);
                                return;
                            }
                            scrambleIndexA = (scrambleIndexB + 75) % 128;
                            remaining--;
                            // Input is read back to front: with a length of 3, positions 0, 1, 2
                            // read indexes 2, 1, 0, and each output char is keyTable[encoded -
                            // offset] - shift.
                            decoded[position] = (char) (keyTable[chars[remaining - position] - offset]
                                    - shift);
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Map methodCache = ClassResolver.methodCache;
                                Object method = methodCache.get(-1267277106);
                                if (method == null) {
                                    method = ((Class) ClassResolver.resolveClass(ImageFormat.getBitsPerPixel(0) + 33,
                                            (char) ExpandableListView.getPackedPositionType(0L),
                                            TextUtils.getCapsMode("", 0, 0))).getMethod("", Object.class, Object.class);
                                    methodCache.put(-1267277106, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                        }
                    }
                    // Unlike the other two paths, this one advances the cursor itself and makes no
                    // reflective call per character.
                    char[] decoded = new char[cursor.length = codePoints.length];
                    cursor.position = 0;
                    while (true) {
                        int position = cursor.position;
                        int remaining = cursor.length;
                        if (position >= remaining) {
                            break;
                        }
                        remaining--;
                        decoded[position] = (char) (keyTable[codePoints[remaining - position] - offset]
                                - shift);
                        position++;
                        cursor.position = position;
                    }
                    result[0] = new String(decoded);
                    return;
                }
                char[] decoded = new char[cursor.length = bytes.length];
                cursor.position = 0;
                while (true) {
                    int position = cursor.position;
                    int remaining = cursor.length;
                    if (position >= remaining) {
                        result[0] = new String(decoded);
                        return;
                    }
                    remaining--;
                    // Bytes are signed, so the offset is added rather than subtracted; for example
                    // byte -5 with an offset of 128 gives index 123.
                    decoded[position] = (char) (keyTable[bytes[remaining - position] + offset] - shift);
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Map methodCache = ClassResolver.methodCache;
                        Object method = methodCache.get(-1267277106);
                        if (method == null) {
                            method = ((Class) ClassResolver.resolveClass(KeyEvent.keyCodeFromString("") + 32,
                                    (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
                                    ViewConfiguration.getTouchSlop() >> 8)).getMethod("", Object.class, Object.class);
                            methodCache.put(-1267277106, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        // An unlabelled break leaves only the while loop, which still lands on the
                        // rethrow below, as the labelled breaks do.
                        break;
                    }
                }
            }
            // Method.invoke wraps a callee's exception in InvocationTargetException, so the cause
            // is thrown when present to surface the original error.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword only satisfies the compiler that this path
            // ends.
            throw rethrow(thrown);
        }
    }

    /**
     * Public, so calling it again resets the decoding state; bytesMode is true here, so every
     * decode in this class takes the byte path.
     */
    public static void initKeys() {
        seedKey = 1855248480;
        reverseOrder = true;
        bytesMode = true;
        keyTable = new char[]{};
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SmiHandler smiHandler = SmiHandler.getSmiHandler();
        String actionEx = intent.getAction();
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        // The offset is 125, 126 or 127 for negative, zero or positive CPU time; positive time
        // gives 127.
        int tagOffset = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 126;
        Object[] tagResult = new Object[1];
        decodeString(null, "",
                null, tagOffset, tagResult);
        String logTag = ((String) tagResult[0]).intern();
        StringBuilder builder = new StringBuilder();
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int messageOffset = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 126;
        Object[] messageResult = new Object[1];
        decodeString(null, "", null, messageOffset, messageResult);
        // A null action is appended as the text "null", so logging never fails on a missing
        // action.
        Log.i(logTag, builder.append(((String) messageResult[0]).intern()).append(actionEx).toString());
        // The null check guards equalsIgnoreCase below, so an intent without an action only gets
        // logged.
        if (actionEx != null) {
            randomPhase = (nextPhase + 57) % 128;
            int actionOffset = 127 - TextUtils.indexOf("", "", 0, 0);
            Object[] actionResult = new Object[1];
            decodeString(null, "",
                    null, actionOffset, actionResult);
            // Matching ignores case, so any casing of the decoded action triggers the handler
            // message.
            if (actionEx.equalsIgnoreCase(((String) actionResult[0]).intern())) {
                randomPhase = (nextPhase + 123) % 128;
                smiHandler.sendOldBAnalyticsHandlerMessage(false);
            }
        }
        // Runs on every call, whether or not the action matched.
        nextPhase = (randomPhase + 71) % 128;
    }

    /**
     * The unchecked cast to a type parameter lets checked throwables pass through without being
     * declared or wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
