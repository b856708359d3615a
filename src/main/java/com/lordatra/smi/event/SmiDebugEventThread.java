/*
 * Sends one debug event to the events endpoint and records the outcome as another event. run
 * builds the JSON from the held Event, reads the events URL, takes the SNI flag from the discovery
 * management object when one exists, and posts through HttpJson. A status other than 200 registers
 * a WARNING event with the response body and that status, while an empty URL or any thrown
 * Exception registers a CRITICAL event with code -1. decodeString turns pairs of ints into chars
 * with a 16-round block loop keyed from hintValues, whose round and advance steps are methods
 * loaded through DexLoader and kept in its methodCache. The static initializer calls
 * initHintValues before its own decodeString call, so the key source is set before first use.
 */
package com.lordatra.smi.event;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lordatra.dexpack.BlockCipherState;
import com.lordatra.dexpack.DexLoader;
import com.lordatra.smi.SmiSdkInterface;
import com.lordatra.smi.auth.SmiAuthorization;
import com.lordatra.smi.discovery.DiscoveryService;
import com.lordatra.smi.discovery.Mgmt;
import com.lordatra.smi.transport.HttpJson;
import com.lordatra.smi.transport.SignallingServices;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class SmiDebugEventThread extends Thread {
    /**
     * The only per-instance state, serialized in run through Event.getSdkDebugEventJson.
     */
    private Event event;
    /**
     * The hint counters are only written as (x + k) % 128, so they stay in 0..127; for example,
     * hintState 0 gives hintIndex = 53.
     */
    private static int hintIndex = 1;
    private static int hintBase = 1;
    private static   int hintState;
    private static int hintCursor;
    /**
     * Set once in the static initializer from decodeString's output and interned.
     */
    private static final String decodedHint;
    /**
     * Key source for decodeString; when non-null, each entry is mapped through a cached helper
     * method before use.
     */
    private static int[] hintValues;

    /**
     * Only stores the event; nothing is built or sent until the thread runs.
     */
    public SmiDebugEventThread(Event event) {
        this.event = event;
    }

    @Override
    public void run() {
        View.MeasureSpec.getSize(0);
        try {
          // Building the JSON inside the try means a failure here ends in the CRITICAL branch
          // below.
          JSONObject   eventJson = Event.getSdkDebugEventJson(event);
            ViewConfiguration.getKeyRepeatDelay();
            String url = SmiAuthorization.getEventsUrl();
            if (!url.isEmpty())
            {
                android.os.Process.myTid();
                // Defaults to false when discovery has not yet set a management object.
                boolean useSni = false;
                Mgmt mMgmt = DiscoveryService.mMgmt;
                if (mMgmt != null) {
                    useSni = mMgmt.getCollectorUseSni();
                }
                JSONObject   responseJson = HttpJson.requestJson(SmiSdkInterface.getInstance().getCtx(),
                        url, eventJson.toString(), false, useSni, SignallingServices.EVENTS);
                TextUtils.lastIndexOf("", '0', 0, 0);
                // Success is judged only by status 200; any other code, such as 500, registers a
                // WARNING carrying the response body and that code.
                if (HttpJson.getLastErrorCode() != 200) {
                    Event.registerEvent(Event.getSdkEvent(Event.SdkEvent.EventRegister), Event.getSdkEventSeverity(Event.EventSeverity.WARNING), responseJson.toString(), HttpJson.getLastErrorCode());
                } else {
                    ExpandableListView.getPackedPositionType(0L);
                    // Returning here skips the hintState update at the end, so that line runs only
                    // after the WARNING path.
                    return;
                }
            }
            else
            {
                // TextUtils.lastIndexOf on an empty string yields -1, so size is 36 characters.
                int size = 35 - TextUtils.lastIndexOf("", '0', 0);
                Object[] output = new Object[1];
                decodeString(new int[0], size, output);
                String message = ((String) output[0]).intern();
                // The catch below receives this, so an empty URL ends as a CRITICAL event carrying
                // the decoded message.
                throw new Exception(message);
            }
        } catch (Exception e) {
            String sdkEvent = Event.getSdkEvent(Event.SdkEvent.EventRegister);
            String sdkEventSeverity = Event.getSdkEventSeverity(Event.EventSeverity.CRITICAL);
            String message;
            // A null message falls back to the simple class name, e.g. "NullPointerException".
            if (e.getMessage() != null) {
                message = e.getMessage();
            } else {
                message = e.getClass().getSimpleName();
                hintIndex = (hintState + 53) % 128;
            }
            // -1 stands in the code slot because no HTTP status exists on this path.
            Event.registerEvent(sdkEvent, sdkEventSeverity, message, -1);
            AndroidCharacter.getMirror('0');
            e.getMessage();
            return;
        }
        // Reached only when the request finished with a non-200 status, because both the success
        // and the catch branches return first.
        hintState = (hintIndex + 69) % 128;
    }

    // Decodes an encrypted string block by block; round steps run through reflectively loaded helpers.
    private static void decodeString(int[] code, int size, Object[] output) {

        try {
            // Holds the block index and the left and right halves across blocks; the advance
            // helper below updates it.
            BlockCipherState data = new BlockCipherState();
            char[] key = new char[4];
            // Two chars per input int, since each two-int block yields four chars.
            char[] buffer = new char[code.length * 2];
            int[] mixer = hintValues;
            if (mixer != null) {
                hintCursor = (hintBase + 61) % 128;
                int mixerSize = mixer.length;
                int[] mixerFix = new int[mixerSize];
                for (int i = 0; i < mixerFix.length; i++) {
                    hintCursor = (hintBase + 15) % 128;
                    int tmp = mixer[i];
                    int value;
                    try {
                        Object[] args = new Object[]{Integer.valueOf(tmp)};
                        // Looked up under a fixed key in the shared methodCache; the first call
                        // loads the class and stores the method, and later calls, including the
                        // key-source loop below, reuse it.
                        Method m = (Method) DexLoader.methodCache.get(Integer.valueOf(-423082530));
                        if (m == null) {
                            int classId = 32 - (ViewConfiguration.getLongPressTimeout() >> 16);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            m = ((Class) DexLoader.loadClass(classId,
                                    (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                                    ViewConfiguration.getTouchSlop() >> 8)).getMethod("", new Class[]{Integer.TYPE});
                            DexLoader.methodCache.put(Integer.valueOf(-423082530), m);
                        }
                        value = ((Integer) m.invoke(null, args)).intValue();
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw sneakyThrow(cause);
                        }
                        throw sneakyThrow(thrown);
                    }
                    mixerFix[i] = value;
                }
                mixer = mixerFix;
            }

            // intKey takes its length from the mapped mixer array.
            int[] intKey = new int[mixer.length];

            {
                // The key source is read from hintValues again and mapped through the same cached
                // method; intKey receives the first intKey.length entries.
                int[] keySource = hintValues;
                if (keySource != null) {
                    int[] keyFix = new int[keySource.length];
                    for (int i = 0; i < keyFix.length; i++) {
                        int tmp = keySource[i];
                        int value;
                        try {
                            Object[] args = new Object[]{Integer.valueOf(tmp)};
                            Method m = (Method) DexLoader.methodCache.get(Integer.valueOf(-423082530));
                            if (m == null) {
                                int classId = Color.red(0) + 32;
                                char classChar = (char) (TextUtils.indexOf("", '0') + 1);
                                float maxVolume = AudioTrack.getMaxVolume();
                                m = ((Class) DexLoader.loadClass(classId, classChar,
                                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1))
                                        .getMethod("", new Class[]{Integer.TYPE});
                                DexLoader.methodCache.put(Integer.valueOf(-423082530), m);
                            }
                            value = ((Integer) m.invoke(null, args)).intValue();
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw sneakyThrow(cause);
                            }
                            throw sneakyThrow(thrown);
                        }
                        keyFix[i] = value;
                    }
                    keySource = keyFix;
                }
                System.arraycopy(keySource, 0, intKey, 0, intKey.length);
            }


            // index counts ints, and each block reads code[index] and code[index + 1].
            data.index = 0;
            while (data.index < code.length) {
                // Splitting into 16-bit halves and recombining gives back the same ints, e.g.
                // 0x12345678 becomes 0x1234 and 0x5678, then 0x12345678 again.
                key[0] = (char) (code[data.index] >> 16);
                key[1] = (char) code[data.index];
                key[2] = (char) (code[data.index + 1] >> 16);
                key[3] = (char) code[data.index + 1];
                data.left = (key[0] << 16) + key[1];
                data.right = (key[2] << 16) + key[3];
                // transformKey runs on intKey before and after each block.
                BlockCipherState.transformKey(intKey);
                // The rounds use intKey[0..15], and entries 16 and 17 are used after the loop, so
                // intKey needs at least 18 entries.
                for (int i = 0; i < 16; i++) {
                    data.left ^= intKey[i];
                    int point = BlockCipherState.roundFunction(data.left);
                    int value;
                    try {
                        // The helper receives the state and the round-function output; its result
                        // becomes the new right half while the old right moves to the left.
                        Object[] args = new Object[]{data, (Object) Integer.valueOf(point), data, data};
                        Method m = (Method) DexLoader.methodCache.get(Integer.valueOf(-703266998));
                        if (m == null) {
                            int classId = (KeyEvent.getMaxKeyCode() >> 16) + 32;
                            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                            m = ((Class) DexLoader.loadClass(classId,
                                    (char) (-1 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)),
                                    ViewConfiguration.getMaximumFlingVelocity() >> 16))
                                    .getMethod("", new Class[]{Object.class, Integer.TYPE, Object.class, Object.class});
                            DexLoader.methodCache.put(Integer.valueOf(-703266998), m);
                        }
                        value = ((Integer) m.invoke(null, args)).intValue();
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw sneakyThrow(cause);
                        }
                        throw sneakyThrow(thrown);
                    }
                    data.left = data.right;
                    data.right = value;
                }
                // Undoes the final round's swap, then whitens both halves with intKey[16] and
                // intKey[17].
                int swap = data.left;
                data.left = data.right;
                data.right = swap;
                data.right ^= intKey[16];
                data.left ^= intKey[17];
                // >>> keeps the high half free of sign bits before the char cast.
                key[0] = (char) (data.left >>> 16);
                key[1] = (char) data.left;
                key[2] = (char) (data.right >>> 16);
                key[3] = (char) data.right;
                BlockCipherState.transformKey(intKey);
                // The four chars of this block land at index*2 through index*2+3.
                buffer[data.index * 2] = key[0];
                buffer[(data.index * 2) + 1] = key[1];
                buffer[(data.index * 2) + 2] = key[2];
                buffer[(data.index * 2) + 3] = key[3];
                // Advances the block position
                try {
                    // The loop ends only if this helper moves data.index forward.
                    Object[] args = new Object[]{data, data};
                    Method m = (Method) DexLoader.methodCache.get(Integer.valueOf(668383181));
                    if (m == null) {
                        m = ((Class) DexLoader.loadClass(32 - KeyEvent.normalizeMetaState(0),
                                (char) Gravity.getAbsoluteGravity(0, 0), TextUtils.indexOf("", "")))
                                .getMethod("", new Class[]{Object.class, Object.class});
                        DexLoader.methodCache.put(Integer.valueOf(668383181), m);
                    }
                    m.invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw sneakyThrow(cause);
                    }
                    throw sneakyThrow(thrown);
                }
            }
            // size trims the buffer and must not exceed its length, or the String constructor
            // throws IndexOutOfBoundsException.
            String decoded = new String(buffer, 0, size);
            hintCursor = (hintBase + 15) % 128;
            output[0] = decoded;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Resets the key source; the static initializer calls it before decoding.
     */
    public static void initHintValues() {
        hintValues = new int[]{};
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so a checked exception passes without a throws
        // clause; the return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    static {
        hintIndex = 1;
        initHintValues();
        int[] hintCodes = new int[]{};
        int size = ImageFormat.getBitsPerPixel(0) + 19;
        Object[] hint = new Object[1];
        // A failure here escapes class initialization as ExceptionInInitializerError.
        decodeString(hintCodes, size, hint);
        decodedHint = ((String) hint[0]).intern();
        hintIndex = (hintState + 113) % 128;
    }

}
