/*
 * Builds a SmiAuthorization from a token kept in preferences. The token is decrypted with Crypto,
 * parsed as JSON and handed with a new SmiAuthorization to a reflective dispatch call. The result
 * is null when no token is stored or when decryption or parsing fails; a failure is also logged
 * and recorded as a critical SDK event. Every string used here, including the preference key, log
 * tag, log message and event prefix, is built at run time by decode. decode maps characters of
 * encodedChars through cached reflected methods together with decodeKey, so initConstants must
 * fill both first.
 */
package com.lordatra.smi.auth;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lordatra.dexpack.DecodeIndex;
import com.lordatra.dexpack.MethodRegistry;
import com.lordatra.smi.discovery.Crypto;
import com.lordatra.smi.event.Event;
import com.lordatra.smi.util.PreferenceUtil;

import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONObject;

public class AuthManager {

    /**
     * decodeCounter and decodeCounterNext are stepped modulo 128 inside decode; neither value
     * feeds the decoded output.
     */
    private static int decodeCounter;
    private static int decodeCounterNext = 1;
    /**
     * Source table read by decode at offset + index, so each call needs offset + length to stay
     * within it.
     */
    private static char[] encodedChars;
    /**
     * Passed unchanged as the third argument of the per-character reflected transform in decode.
     */
    private static long decodeKey;
    /**
     * stateNext and stateCurrent are only set from each other modulo 128; no branch reads them.
     */
    private static int stateNext;
    /**
     * Decoded once in the static block: 16 characters read from offset 17 with cipher 0.
     */
    private static final String logTag;
    private static AuthManager instance;
    private static int stateCurrent;

    /**
     * Creates the singleton on the first call; the method-level lock makes the null check and the
     * creation atomic across threads.
     */
    public static synchronized AuthManager getInstance() {
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null) {
                    instance = new AuthManager();
                }
            }
        }
        return instance;
    }

    /**
     * Its only effect is setting stateNext to stateCurrent plus 13, modulo 128; for example,
     * stateCurrent 120 gives 5.
     */
    public void deleteToken() {
        stateNext = (stateCurrent + 13) % 128;
    }

    /**
     * context is not read; only stateCurrent changes, for example stateNext 60 gives (60 + 71) %
     * 128 = 3.
     */
    public void setAuthObject(Context context) {
        stateCurrent = (stateNext + 71) % 128;
    }

    public SmiAuthorization getAuthObject() {
        stateCurrent = (stateNext + 35) % 128;
        Crypto crypto = Crypto.getInstance();
        // The shift yields 0 for any timeout under 65536 ms, so the key name is 17 characters read
        // from offset 0 with cipher 0, because packed position 0 has group 0.
        int keyLength = (ViewConfiguration.getLongPressTimeout() >> 16) + 17;
        char keyCipher = (char) ExpandableListView.getPackedPositionGroup(0L);
        int keyOffset = ViewConfiguration.getEdgeSlop() >> 16;
        Object[] keyName = new Object[1];
        decode(keyLength, keyCipher, keyOffset, keyName);
        // With a null default, an absent preference skips straight to the null return.
        String prefSMIToken = PreferenceUtil.getString(((String) keyName[0]).intern(), null);
        if (prefSMIToken != null) {
            try {
                Object[] args = new Object[2];
                // A failed decrypt or malformed JSON both throw into the catch, so a partly filled
                // object is never returned.
                JSONObject authObject = new JSONObject(crypto.Decrypt(prefSMIToken));
                SmiAuthorization smiAuthorization = new SmiAuthorization();
                args[0] = smiAuthorization;
                args[1] = authObject;
                // The new object and the parsed JSON go to SmiAuthorization.dispatch, which
                // receives two fixed ints and the object's identity hash; the same instance placed
                // in args[0] is returned.
                SmiAuthorization.dispatch(args, 1469577384, -1469577376,
                        System.identityHashCode(smiAuthorization));
                return smiAuthorization;
            } catch (Exception p) {
                // lastIndexOf on an empty string returns -1 and resolveSize(0, 0) returns 0,
                // giving a 16-character tag read at offset 17 with cipher 0.
                int tagLength = 15 - TextUtils.lastIndexOf("", '0', 0, 0);
                char tagCipher = (char) (-1 - TextUtils.indexOf("", '0', 0, 0));
                int tagOffset = 17 - View.resolveSize(0, 0);
                Object[] tag = new Object[1];
                decode(tagLength, tagCipher, tagOffset, tag);
                String logName = ((String) tag[0]).intern();
                // A touch slop under 256 shifts to 0, so the message is 10 characters;
                // AudioTrack.getMaxVolume() returns 1.0, making its offset 33.
                int messageLength = (ViewConfiguration.getTouchSlop() >> 8) + 10;
                char messageCipher = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                float maxVolume = AudioTrack.getMaxVolume();
                int messageOffset = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 32;
                Object[] message = new Object[1];
                decode(messageLength, messageCipher, messageOffset, message);
                Log.e(logName, ((String) message[0]).intern(), p);

                // Besides the log line, records a critical event whose description is a decoded
                // prefix followed by the exception's toString.
                String sdkEvent = Event.getSdkEvent(Event.SdkEvent.Aacmi);
                String sdkEventSeverity = Event.getSdkEventSeverity(Event.EventSeverity.CRITICAL);
                StringBuilder stringBuilder = new StringBuilder();
                // getMode(0) and complexToFloat(0) are both 0, so the prefix is 12 characters with
                // cipher 48442; the byte cast keeps only the low eight bits of the meta mask, as a
                // signed value, before 44 is added.
                int prefixLength = 12 - View.MeasureSpec.getMode(0);
                float complexToFloat = TypedValue.complexToFloat(0);
                char prefixCipher = (char) (48442 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                int prefixOffset = (byte) KeyEvent.getModifierMetaStateMask() + 44;
                Object[] prefix = new Object[1];
                decode(prefixLength, prefixCipher, prefixOffset, prefix);
                stringBuilder.append(((String) prefix[0]).intern());
                stringBuilder.append(p);
                String desc = stringBuilder.toString();
                Event.registerEvent(sdkEvent, sdkEventSeverity, desc, -1);
            }
        }
        // Reached both when no token is stored and after a failure has been reported.
        int next = stateNext + 11;
        stateCurrent = next % 128;
        return null;
    }

    // Decodes `length` characters of encodedChars starting at `offset` into out[0].
    private static void decode(int length, char cipher, int offset, Object[] out) {
        try {
            // The cursor's position changes only through the reflected call that receives the
            // cursor twice; both loops stop once it reaches length.
            DecodeIndex cursor = new DecodeIndex();
            // The first pass stores one long per output character; the second pass narrows each
            // one to a char.
            long[] values = new long[length];
            cursor.position = 0;
            Throwable error;
            while (true) {
                int index = cursor.position;
                if (index >= length) {
                    char[] chars = new char[length];
                    cursor.position = 0;
                    decodeCounter = (decodeCounterNext + 23) % 128;
                    while (true) {
                        int charIndex = cursor.position;
                        if (charIndex >= length) {
                            out[0] = new String(chars);
                            return;
                        }
                        decodeCounterNext = (decodeCounter + 47) % 128;
                        // The cast keeps the low 16 bits of each long.
                        chars[charIndex] = (char) (int) values[charIndex];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map methodCache = MethodRegistry.methodCache;
                            // Each Method is resolved once and cached in
                            // MethodRegistry.methodCache under a fixed int key; later calls reuse
                            // the cached Method.
                            Object method = methodCache.get(1574176701);
                            if (method == null) {
                                // The first argument evaluates to 32, because Color.rgb(0, 0, 0)
                                // is 0xFF000000, or -16777216; the other two arguments are 0.
                                method = ((Class) MethodRegistry.resolveClass(-16777184 - Color.rgb(0, 0, 0),
                                        (char) Gravity.getAbsoluteGravity(0, 0), View.combineMeasuredStates(0, 0)))
                                        .getMethod("", Object.class, Object.class);
                                methodCache.put(1574176701, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                    }
                    break;
                }
                char encoded = encodedChars[offset + index];
                Map methodCache;
                long charCode;
                try {
                    // Each encoded char is first mapped to a long by a one-int reflected method,
                    // then combined with the cursor position, decodeKey and cipher.
                    Object[] args = {(int) encoded};
                    methodCache = MethodRegistry.methodCache;
                    Object method = methodCache.get(-423410231);
                    if (method == null) {
                        method = ((Class) MethodRegistry.resolveClass(32 - KeyEvent.getDeadChar(0, 0),
                                (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                android.os.Process.myPid() >> 22)).getMethod("", int.class);
                        methodCache.put(-423410231, method);
                    }
                    charCode = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    error = e;
                    break;
                }
                long position = cursor.position;
                long currentKey = AuthManager.decodeKey;
                long decodedValue;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) cipher;
                    args[2] = currentKey;
                    args[1] = position;
                    args[0] = charCode;
                    Object method = methodCache.get(1678809660);
                    if (method == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // elapsedRealtime is positive after boot, so the first argument is 33 - 1
                        // = 32; axisFromString("") returns -1, so the third argument is 0.
                        Class resolved = (Class) MethodRegistry.resolveClass(33
                                - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                (char) Gravity.getAbsoluteGravity(0, 0), MotionEvent.axisFromString("") + 1);
                        Class[] parameterTypes = new Class[4];
                        Class<Long> longType = long.class;
                        parameterTypes[0] = longType;
                        parameterTypes[1] = longType;
                        parameterTypes[2] = longType;
                        parameterTypes[3] = int.class;
                        method = resolved.getMethod("", parameterTypes);
                        methodCache.put(1678809660, method);
                    }
                    decodedValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    error = e;
                    break;
                }
                // Stored by index, so values fills in cursor order before the narrowing pass runs.
                values[index] = decodedValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    Object method = methodCache.get(1574176701);
                    if (method == null) {
                        method = ((Class) MethodRegistry.resolveClass(TextUtils.getTrimmedLength("") + 32,
                                (char) (48 - AndroidCharacter.getMirror('0')), Drawable.resolveOpacity(0, 0)))
                                .getMethod("", Object.class, Object.class);
                        methodCache.put(1574176701, method);
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable e) {
                    error = e;
                }
                break;
            }
            // Method.invoke wraps failures in InvocationTargetException, so the cause is rethrown
            // when present to surface the reflected method's own exception.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            // Lets checked throwables leave decode without a throws clause.
            throw rethrow(undeclared);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and the throwable propagates unchanged; the
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    static {
        // initConstants must run before decode, which reads encodedChars and decodeKey.
        stateCurrent = 1;
        initConstants();
        // A tap timeout under 65536 ms gives length 16; currentThreadTimeMillis is never below -1,
        // so start is 1 - 1 = 0; axisFromString("") returns -1, so end is 17.
        int length = (ViewConfiguration.getTapTimeout() >> 16) + 16;
        long exampleMaskThreadTime = SystemClock.currentThreadTimeMillis();
        char start = (char) ((exampleMaskThreadTime < -1L ? -1 : exampleMaskThreadTime == -1L ? 0 : 1) - 1);
        int end = 16 - MotionEvent.axisFromString("");
        Object[] decoded = new Object[1];
        decode(length, start, end, decoded);
        logTag = ((String) decoded[0]).intern();
        instance = null;
        stateCurrent = (stateNext + 123) % 128;
    }

    /**
     * Public, so a call at any time resets the key and table that every later decode depends on.
     */
    public static void initConstants() {
        decodeKey = 1789741949589339122L;
        encodedChars = new char[]{};
    }
}
