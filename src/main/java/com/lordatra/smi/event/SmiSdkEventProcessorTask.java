/*
 * A timer task that flushes queued SDK events. Each run first adds any collected OM values as a
 * response event. Then, holding the lock of SmiAuthorization.mSdkEvents, it serializes the queue
 * and posts it to the events URL. The queue is cleared only on status 200, and any other status
 * registers a WARNING. An empty URL or a thrown Exception registers a CRITICAL event, and the
 * queue is not cleared on these paths. decodeString builds the empty-URL message with a 16-round
 * two-char cipher whose half steps run through a helper loaded reflectively and cached in
 * DexLoader.methodCache.
 */
package com.lordatra.smi.event;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lordatra.dexpack.CharCipherState;
import com.lordatra.dexpack.DexLoader;
import com.lordatra.smi.auth.SmiAuthorization;
import com.lordatra.smi.banalytics.SdkOMCollector;
import com.lordatra.smi.discovery.DiscoveryService;
import com.lordatra.smi.discovery.Mgmt;
import com.lordatra.smi.transport.HttpJson;
import com.lordatra.smi.transport.SignallingServices;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.TimerTask;

import org.json.JSONObject;

public class SmiSdkEventProcessorTask extends TimerTask {
    /**
     * Static although assigned in the constructor, so each new task replaces the context used by
     * every instance.
     */
    private static Context appContext;
    /**
     * keyC and keyD are XORed with a long constant and cast to char before use, while keyA and
     * keyB are passed to the helper as they are.
     */
    private static char keyA = 0xa9e6;
    private static char keyB = 0x20dc;
    private static char keyC = 0x5a39;
    private static char keyD = 0xff0a;
    /**
     * cursorA is written as (cursorB + k) % 128, so it stays in 0..127.
     */
    private static int cursorB = 1;
    private static int cursorA;

    public SmiSdkEventProcessorTask(Context appContext) {
        this.appContext = appContext;
    }

    // Decodes an encrypted string two chars at a time; round steps run through reflectively loaded helpers.
    private static void decodeString(String encoded, int length, Object[] output) {
        try {
            // A null input fails at chars.length with NullPointerException, which is rethrown
            // unchanged.
            char[] chars = encoded != null ? encoded.toCharArray() : null;
            CharCipherState state = new CharCipherState();
            // The output has the input's length; each block writes chars at state.index and
            // state.index + 1.
            char[] buffer = new char[chars.length];
            state.index = 0;
            char[] block = new char[2];
            while (state.index < chars.length) {
                int position = state.index;
                // With cursorB at its initial 1, branch is 74, which is even, so both chars load
                // and the rounds start at 0; an odd branch loads only block[1] and starts at round
                // 1.
                int branch = cursorB + 73;
                cursorA = branch % 128;
                int round;
                if (branch % 2 != 0) {
                    block[1] = chars[position];
                    block[1] = chars[position];
                    round = 1;
                } else {
                    block[0] = chars[position];
                    position++;
                    block[1] = chars[position];
                    round = 0;
                }
                // sum falls by 40503 per round, so after 16 rounds from round 0 it is 58224 -
                // 648048 = -589824; the value stays within int.
                int sum = 58224;
                while (round < 16) {
                    cursorA = (cursorB + 67) % 128;
                    char right = block[1];
                    char left = block[0];
                    // Mixes the left half with sum and keyC; the helper combines this with the
                    // right half, left >>> 5 and keyB to form the new right char.
                    int mixed = (left + sum) ^ ((left << 4) + (char) (int) (keyC ^ 0x373fdc4c99c642bcL));
                    int shifted = left >>> 5;
                    char result;
                    try {
                        Object[] args = new Object[]{Integer.valueOf(right), Integer.valueOf(mixed),
                                Integer.valueOf(shifted), Integer.valueOf(keyB)};
                        // Both half steps share the cache key 158934319, so the helper is loaded
                        // once for both.
                        Method m = (Method) DexLoader.methodCache.get(Integer.valueOf(158934319));
                        if (m == null) {
                            Class loaded = (Class) DexLoader.loadClass(32 - (KeyEvent.getMaxKeyCode() >> 16),
                                    (char) KeyEvent.keyCodeFromString(""),
                                    ViewConfiguration.getDoubleTapTimeout() >> 16);
                            m = loaded.getMethod("", int.class, int.class, int.class, int.class);
                            DexLoader.methodCache.put(Integer.valueOf(158934319), m);
                        }
                        result = ((Character) m.invoke(null, args)).charValue();
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw sneakyThrow(cause);
                        }
                        throw sneakyThrow(thrown);
                    }
                    // The new right half must be stored before the left step, because that step
                    // mixes with it.
                    block[1] = result;
                    char next = block[0];
                    int mixedNext = (result + sum) ^ ((result << 4) + (char) (int) (keyD ^ 0x373fdc4c99c642bcL));
                    int shiftedNext = result >>> 5;
                    char resultNext;
                    try {
                        Object[] args = new Object[]{Integer.valueOf(next), Integer.valueOf(mixedNext),
                                Integer.valueOf(shiftedNext), Integer.valueOf(keyA)};
                        Method m = (Method) DexLoader.methodCache.get(Integer.valueOf(158934319));
                        if (m == null) {
                            int classId = -16777184 - Color.rgb(0, 0, 0);
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            Class loaded = (Class) DexLoader.loadClass(classId,
                                    (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1),
                                    TextUtils.getOffsetAfter("", 0));
                            m = loaded.getMethod("", int.class, int.class, int.class, int.class);
                            DexLoader.methodCache.put(Integer.valueOf(158934319), m);
                        }
                        resultNext = ((Character) m.invoke(null, args)).charValue();
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw sneakyThrow(cause);
                        }
                        throw sneakyThrow(thrown);
                    }
                    block[0] = resultNext;
                    sum -= 40503;
                    round++;
                    cursorA = (cursorB + 109) % 128;
                }

                int index = state.index;
                buffer[index] = block[0];
                buffer[index + 1] = block[1];
                // Advances the block position
                try {
                    // The loop ends only if this helper moves state.index forward.
                    Object[] args = new Object[]{state, state};
                    Method m = (Method) DexLoader.methodCache.get(Integer.valueOf(1515676625));
                    if (m == null) {
                        int classId = 32 - TextUtils.getOffsetAfter("", 0);
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        m = ((Class) DexLoader.loadClass(classId,
                                (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1),
                                View.MeasureSpec.getMode(0))).getMethod("", Object.class, Object.class);
                        DexLoader.methodCache.put(Integer.valueOf(1515676625), m);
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
            // length trims the buffer and must not exceed the input length, or the String
            // constructor throws.
            output[0] = new String(buffer, 0, length);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void run() {
        TextUtils.indexOf("", '0', 0);
        KeyEvent.getMaxKeyCode();
        Color.rgb(0, 0, 0);
        // Fetched on every run; a non-empty map is added before the queue is checked.
        HashMap<String, String> sdkOMs = SdkOMCollector.getInstance().getSdkOMs();
        if (sdkOMs.size() > 0) {
            SmiAuthorization.addResponseEvent(Event.getSdkEvent(Event.SdkEvent.SDK_OMs), sdkOMs);
        }
        // The lock is held across the network request, so other code synchronizing on mSdkEvents
        // waits until the post ends.
        synchronized (SmiAuthorization.mSdkEvents) {
            if (!SmiAuthorization.mSdkEvents.isEmpty()) {

                try {
                    // Built under the lock, so the payload matches the queue that a 200 response
                    // clears.
                    JSONObject   eventJson = Event.getSdkEventJson();
                    ViewConfiguration.getTouchSlop();
                    String url = SmiAuthorization.getEventsUrl();
                    if (!url.isEmpty()) {
                        View.getDefaultSize(0, 0);
                        boolean useSni = false;
                        Mgmt mMgmt = DiscoveryService.mMgmt;
                        if (mMgmt != null) {
                            useSni = mMgmt.getCollectorUseSni();
                        }
                        JSONObject   responseJson = HttpJson.requestJson(appContext, url, eventJson.toString(), false, useSni, SignallingServices.EVENTS);
                        View.resolveSizeAndState(0, 0, 0);
                        // Clearing only on 200 keeps the events queued for a later run when the
                        // post fails.
                        if (HttpJson.getLastErrorCode() == 200) {
                            SmiAuthorization.mSdkEvents.clear();
                        } else {
                            Event.registerEvent(Event.getSdkEvent(Event.SdkEvent.EventRegister), Event.getSdkEventSeverity(Event.EventSeverity.WARNING), responseJson.toString(), HttpJson.getLastErrorCode());
                        }
                    } else {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        // complexToFloat(0) is 0.0, so size is 36.
                        int size = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 36;
                        Object[] output = new Object[1];
                        decodeString("", size, output);
                        String message = ((String) output[0]).intern();
                        // Caught just below, so an empty URL ends as a CRITICAL event carrying the
                        // decoded message.
                        throw new Exception(message);
                    }
                } catch (Exception e) {
                    // A null message falls back to the exception's simple class name; -1 marks
                    // that there is no HTTP status.
                    Event.registerEvent(Event.getSdkEvent(Event.SdkEvent.EventRegister), Event.getSdkEventSeverity(Event.EventSeverity.CRITICAL), e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName(), -1);
                    Color.blue(0);
                    e.getMessage();
                }
            } else {
                CdmaCellLocation.convertQuartSecToDecDegrees(0);
            }
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable pass undeclared; callers write throw
        // sneakyThrow(...) so the compiler sees the branch end.
        throw (T) thrown;
    }

}
