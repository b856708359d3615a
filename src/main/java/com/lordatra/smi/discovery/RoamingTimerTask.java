/*
 * Checks the phone's network roaming flag on a fixed schedule and acts when it differs from the
 * flag held by DiscoveryService. start builds a fresh TimerTask through initialise and schedules
 * it on the shared SmiAuthorization executor. Each run reads TelephonyManager.isNetworkRoaming,
 * compares it through hasRoamingTransition and updates the stored indicator; only when roaming is
 * not allowed does it call one of two SmiAuthorization methods, chosen by the direction of the
 * change. Text used at run time is rebuilt by decodeString and decodeTable through methods looked
 * up reflectively via DexLoader. stopTimerTask cancels the schedule.
 */
package com.lordatra.smi.discovery;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lordatra.dexpack.CharDecoder;
import com.lordatra.dexpack.DexLoader;
import com.lordatra.dexpack.TableCursor;
import com.lordatra.smi.auth.SmiAuthorization;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Periodically checks the network roaming state of the phone; on a change the roaming
 * indicator is updated and, unless roaming is allowed, the authorization layer is notified.
 */

public class RoamingTimerTask {

    // state for the string decoding branch checks
    private static int stringCounter;
    /**
     * Every update to these counters is reduced modulo 128, so they stay in 0 to 127; being
     * static, they are shared by all instances.
     */
    private static int stringState = 1;
    /**
     * Has no initializer, so it stays 0 until initXorKey runs in the static block; decodeString
     * reads it both to prepare the input and as an argument for each character.
     */
    private static long xorKey;
    // state for the branch checks of the other members
    private static int branchState;
    /**
     * Assigned exactly once, in the static block, from the decoded and interned string; getLogTag
     * hands it out.
     */
    private final static String logTag;
    private static int branchCounter;
    /**
     * Supplies the system service that run looks up; it is reached from the task only through
     * getContext.
     */
    private Context context;
    /**
     * Rebuilt on every initialise call and set to null by stopTimerTask, so it exists only between
     * start and stop.
     */
    private TimerTask roamingTask;
    /**
     * The handle of the current schedule; stopTimerTask checks it against null, so stopping before
     * any start skips the cancel.
     */
    private ScheduledFuture future = null;

    static {
        branchCounter = 1;
        // Must come before decodeString, because decodeString combines xorKey with a constant and
        // passes it on for every character; with the key still at 0 the decoded text would differ.
        initXorKey();
        int startIndex = 1 - KeyEvent.normalizeMetaState(0);
        Object[] resultObj = new Object[1];
        decodeString("", startIndex, resultObj);
        // The decoded string is interned, so every later use shares one instance.
        logTag = ((String) resultObj[0]).intern();
        int counter = branchState + 65;
        branchCounter = counter % 128;
    }

    /**
     * Only stores the context; nothing is scheduled until start is called.
     */
    public RoamingTimerTask(Context context) {
        this.context = context;
    }

    /**
     * Builds the runnable used by start; it reads the context of this outer instance at each run,
     * not at creation.
     */
    public void initialise() {
        roamingTask = new TimerTask() {
            // state for the string decoding branch checks
            private static int decodeCounter;
            private static int decodeState = 1;
            private static int indexKey = -293477889;
            // state for the branch checks in run()
            private static int runCounter;
            private static int builderKey = 2021796173;
            private static int runState = 1;
            private static short[] shortTable;
            private static byte[] byteTable = {};
            private static int lengthKey = -108959048;

            /**
             * Rebuilds an obfuscated string from the encoded tables and stores it in result[0].
             */
            private static void decodeTable(short addend, int lengthSeed, int builderSeed, byte mask, int startIndex, Object[] result) {
                // The cursor carries the read index, the character count and the current and
                // previous characters between the reflective helpers and the loop below.
                TableCursor cursor = new TableCursor();
                StringBuilder builder = new StringBuilder();
                int lengthKeyValue = lengthKey;
                int length;
                try {
                    Object[] lengthArgs = new Object[2];
                    lengthArgs[1] = lengthKeyValue;
                    lengthArgs[0] = lengthSeed;
                    Map methodCache = DexLoader.methodCache;
                    // The helper method is cached in DexLoader.methodCache under an integer key,
                    // so the class load and getMethod lookup happen only on the first call; the
                    // same key is reused for the index lookup further down.
                    Object lengthMethod = methodCache.get(-351976674);
                    if (lengthMethod == null) {
                        Class decoderClass = (Class) DexLoader.loadClass(TextUtils.indexOf("", "") + 32,
                                (char) KeyEvent.keyCodeFromString(""), -1 - TextUtils.lastIndexOf("", '0'));
                        lengthMethod = decoderClass.getMethod("", int.class, int.class);
                        methodCache.put(-351976674, lengthMethod);
                    }
                    length = (Integer) ((Method) lengthMethod).invoke(null, lengthArgs);
                } catch (Throwable th) {
                    // Reflective calls wrap a helper's exception in InvocationTargetException;
                    // unwrapping through getCause and rethrowing with sneakyThrow lets callers see
                    // the helper's own exception unchecked.
                    Throwable cause = th.getCause();
                    throw sneakyThrow(cause != null ? cause : th);
                }
                // A length of -1 from the helper means the real length must be read from the
                // tables instead.
                boolean fromTable = length == -1;
                // The byte table is preferred whenever it is present; the short table is read only
                // when byteTable is null.
                if (fromTable) {
                    byte[] table = byteTable;
                    if (table != null) {
                        int tableLength = table.length;
                        byte[] decodedTable = new byte[tableLength];
                        for (int k = 0; k < tableLength; k++) {
                            byte encodedByte = table[k];
                            try {
                                Object[] byteArgs = {(int) encodedByte};
                                Map methodCache = DexLoader.methodCache;
                                Object byteMethod = methodCache.get(-424393334);
                                if (byteMethod == null) {
                                    byteMethod = ((Class) DexLoader.loadClass((ViewConfiguration.getMaximumDrawingCacheSize()
                                            >> 24) + 32, (char) (ViewConfiguration.getTouchSlop() >> 8),
                                            Color.green(0))).getMethod("", int.class);
                                    methodCache.put(-424393334, byteMethod);
                                }
                                decodedTable[k] = (Byte) ((Method) byteMethod).invoke(null, byteArgs);
                            } catch (Throwable th) {
                                Throwable cause = th.getCause();
                                throw sneakyThrow(cause != null ? cause : th);
                            }
                        }
                        table = decodedTable;
                    }
                    if (table != null) {
                        byte[] encodedTable = byteTable;
                        int indexKeyValue = indexKey;
                        int tableIndex;
                        try {
                            Object[] indexArgs = new Object[2];
                            indexArgs[1] = indexKeyValue;
                            indexArgs[0] = startIndex;
                            Map methodCache = DexLoader.methodCache;
                            Object indexMethod = methodCache.get(-351976674);
                            if (indexMethod == null) {
                                int classId = TextUtils.indexOf("", "", 0) + 32;
                                float minVolume = AudioTrack.getMinVolume();
                                Class decoderClass = (Class) DexLoader.loadClass(classId,
                                        (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                        ViewConfiguration.getKeyRepeatDelay() >> 16);
                                indexMethod = decoderClass.getMethod("", int.class, int.class);
                                methodCache.put(-351976674, indexMethod);
                            }
                            tableIndex = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            throw sneakyThrow(cause != null ? cause : th);
                        }
                        length = (byte) ((byte) (int) (encodedTable[tableIndex] ^ 0x627b8aa4f9816ac1L)
                                + (int) (lengthKey ^ 0x627b8aa4f9816ac1L));
                    } else {
                        length = (short) ((short) (int) (shortTable[startIndex
                                + (int) (indexKey ^ 0x627b8aa4f9816ac1L)] ^ 0x627b8aa4f9816ac1L)
                                + (int) (lengthKey ^ 0x627b8aa4f9816ac1L));
                    }
                }
                // For a length of 0 or less nothing is appended, and the builder is returned as it
                // stands.
                if (length > 0) {
                    int counter = decodeState + 93;
                    decodeCounter = counter % 128;
                    int start;
                    if (counter % 2 != 0) {
                        start = startIndex % length * 4 - (int) (indexKey & 0x627b8aa4f9816ac1L);
                    } else {
                        start = startIndex + length - 2 + (int) (indexKey ^ 0x627b8aa4f9816ac1L);
                    }
                    // When the length came from the table, the start moves one place further
                    // along.
                    cursor.index = start + (fromTable ? 1 : 0);
                    int builderKeyValue = builderKey;
                    Object target;
                    try {
                        Object[] builderArgs = new Object[4];
                        builderArgs[3] = builder;
                        builderArgs[2] = builderKeyValue;
                        builderArgs[1] = builderSeed;
                        builderArgs[0] = cursor;
                        Map methodCache = DexLoader.methodCache;
                        Object builderMethod = methodCache.get(-1760252735);
                        if (builderMethod == null) {
                            Class decoderClass = (Class) DexLoader.loadClass(31 - TextUtils.lastIndexOf("", '0', 0),
                                    (char) TextUtils.indexOf("", "", 0, 0),
                                    ViewConfiguration.getKeyRepeatDelay() >> 16);
                            builderMethod = decoderClass.getMethod("", Object.class, int.class, int.class, Object.class);
                            methodCache.put(-1760252735, builderMethod);
                        }
                        // The helper returns the object the first character is appended to, and it
                        // is cast to StringBuilder; the character itself is expected in
                        // cursor.current afterwards.
                        target = ((Method) builderMethod).invoke(null, builderArgs);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        throw sneakyThrow(cause != null ? cause : th);
                    }
                    ((StringBuilder) target).append(cursor.current);
                    // Each later character is stored as a difference from the one before it, so
                    // the previous character must be recorded before the loop begins.
                    cursor.previous = cursor.current;
                    byte[] table = byteTable;
                    if (table != null) {
                        decodeState = (decodeCounter + 51) % 128;
                        int tableLength = table.length;
                        byte[] decodedTable = new byte[tableLength];
                        for (int k = 0; k < tableLength; k++) {
                            decodedTable[k] = (byte) (int) (table[k] ^ 0x627b8aa4f9816ac1L);
                        }
                        table = decodedTable;
                    }
                    boolean useBytes = table != null;
                    // The count starts at 1 because the first character has already been appended,
                    // so the loop adds length minus one more.
                    cursor.count = 1;
                    decodeState = (decodeCounter + 107) % 128;
                    while (cursor.count < length) {
                        if (useBytes) {
                            // The index moves downward, so the table is read backwards from the
                            // start position.
                            byte encodedByte = (byte) (int) (byteTable[cursor.index--] ^ 0x627b8aa4f9816ac1L);
                            // Each character is the previous one plus the entry after adding
                            // addend and XORing with mask, truncated to char; for example, a
                            // previous 'A' (65) with entry 3, addend 2 and mask 0 gives 65 + 5 =
                            // 70, which is 'F'.
                            cursor.current = (char) (cursor.previous + ((byte) (encodedByte + addend) ^ mask));
                        } else {
                            short encodedShort = (short) (int) (shortTable[cursor.index--] ^ 0x627b8aa4f9816ac1L);
                            cursor.current = (char) (cursor.previous + ((short) (encodedShort + addend) ^ mask));
                        }
                        builder.append(cursor.current);
                        cursor.previous = cursor.current;
                        cursor.count++;
                    }
                }
                result[0] = builder.toString();
            }

            @Override
            public final void run() {
                RoamingTimerTask.getLogTag();
                ViewConfiguration.getScrollBarFadeDuration();
                android.os.Process.myTid();
                ImageFormat.getBitsPerPixel(0);
                TextUtils.indexOf("", "");
                ExpandableListView.getPackedPositionForGroup(0);
                // The context is fetched on every run, so it follows whatever the outer instance
                // holds at that moment.
                Context context = RoamingTimerTask.getContext(RoamingTimerTask.this);
                long uptimeMillis = SystemClock.uptimeMillis();
                // The addend starts from the sign of the uptime, -1, 0 or 1, minus 110; together
                // with the other seeds it selects the text that decodeTable rebuilds.
                short addend = (short) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 110);
                int lengthSeed = View.getDefaultSize(0, 0) - 116;
                int builderSeed = 2130492643 - TextUtils.indexOf("", '0', 0, 0);
                byte mask = (byte) ((ViewConfiguration.getScrollBarSize() >> 8) + 23);
                int startIndex = TextUtils.indexOf("", "", 0, 0) - 385911586;
                Object[] serviceName = new Object[1];
                decodeTable(addend, lengthSeed, builderSeed, mask, startIndex, serviceName);
                // The decoded text names the system service, and the result is cast to
                // TelephonyManager.
                TelephonyManager telephony = (TelephonyManager) context.getSystemService(((String) serviceName[0]).intern());
                boolean isRoaming = telephony.isNetworkRoaming();
                // The phone's current flag is compared with the stored one; when both agree, the
                // run does nothing beyond the counter update at the end.
                if (RoamingTimerTask.hasRoamingTransition(isRoaming, DiscoveryService.isRoaming())) {
                    runCounter = (runState + 77) % 128;
                    // The stored indicator is updated before the authorization calls, so the next
                    // run compares against the new state even if those calls throw.
                    DiscoveryService.setRoamingIndicator(isRoaming);
                    if (!DiscoveryService.isAllowRoaming()) { // if allow roaming = true then do not need to do anything in this case
                        runState = (runCounter + 117) % 128;
                        try {
                            if (isRoaming) { // roaming from home to roaming (foreign)
                                SmiAuthorization.actOnRoamingStateChange();
                            } else { // roaming from roaming to home
                                SmiAuthorization.makeAacmiCallInRoamingChange();
                                return;
                            }
                        } catch (Exception e) {
                            String tag = RoamingTimerTask.getLogTag();
                            short messageAddend = (short) (KeyEvent.normalizeMetaState(0) + 97);
                            int messageLengthSeed = (android.os.Process.myPid() >> 22) - 93;
                            int messageBuilderSeed = 2130492614 + (ViewConfiguration.getWindowTouchSlop() >> 8);
                            byte messageMask = (byte) ((ViewConfiguration.getEdgeSlop() >> 16) - 86);
                            int messageStartIndex = -385911583 - android.os.Process.getGidForName("");
                            Object[] message = new Object[1];
                            decodeTable(messageAddend, messageLengthSeed, messageBuilderSeed, messageMask, messageStartIndex, message);
                            Log.e(tag, ((String) message[0]).intern(), e);
                            runState = (runCounter + 119) % 128;
                            return;
                        }
                        runState = (runCounter + 47) % 128;
                        return;
                    }
                }
                runState = (runCounter + 119) % 128;
            }
        };
        int counter = branchCounter + 119;
        branchState = counter % 128;
    }

    /**
     * Each call builds a new task and replaces future with the new schedule's handle.
     */
    public void start(int sleepTimeInMins) {
        int counter = branchCounter + 13;
        branchState = counter % 128;
        initialise();
        // The first check runs after one full interval, and each later check runs that many
        // minutes after the previous one ends; for example, start(15) gives a first run at 15
        // minutes. A value of 0 or less makes scheduleWithFixedDelay throw
        // IllegalArgumentException.
        future = SmiAuthorization.executorService.scheduleWithFixedDelay(roamingTask,sleepTimeInMins,sleepTimeInMins, TimeUnit.MINUTES);
        branchState = (branchCounter + 81) % 128;
    }

    /**
     * Stops the scheduled roaming check.
     */
    public void stopTimerTask() {
        branchCounter = (branchState + 107) % 128;
        KeyEvent.keyCodeFromString("");
        if (future != null) {
            branchCounter = (branchState + 39) % 128;
            // Passing false lets a check that is already running finish, and only the later runs
            // are cancelled.
            future.cancel(false);
        }

        // Both fields are cleared so that a later start schedules a freshly built task.
        future = null;
        roamingTask = null;
    }

    /**
     * Reads the value set once in the static block, so it returns the same interned string on
     * every call.
     */
    public static String getLogTag() {
        int counter = branchState + 19;
        int next = counter % 128;
        branchCounter = next;
        String tag = logTag;
        next += 95;
        branchState = next % 128;
        return tag;
    }

    /**
     * Static accessor the anonymous task uses to reach the outer instance's context; the argument
     * must not be null.
     */
    public static Context getContext(RoamingTimerTask roamingTimerTask) {
        int counter = branchCounter;
        int first = counter + 63;
        branchState = first % 128;
        int parity = first % 2;
        Context context = roamingTimerTask.context;
        counter += 83;
        branchState = counter % 128;
        return context;
    }

    /**
     * Returns true only when the two flags differ; for example, (true, false) gives true and
     * (false, false) gives false.
     */
    public static boolean hasRoamingTransition(boolean isNetworkRoamingUserPreference1, boolean isNetworkRoamingUserPreference2) {
        int counter = branchCounter + 99;
        branchState = counter % 128;
        boolean changed = checkRoamingTransition(isNetworkRoamingUserPreference1, isNetworkRoamingUserPreference2);
        branchState = (branchCounter + 27) % 128;
        return changed;
    }

    private static boolean checkRoamingTransition(boolean isNetworkRoamingUserPreference1, boolean isNetworkRoamingUserPreference2) {
        int counter = branchState + 3;
        branchCounter = counter % 128;
        ViewConfiguration.getEdgeSlop();
        KeyEvent.getMaxKeyCode();
        // Equal flags mean no transition, so the check returns false.
        if (isNetworkRoamingUserPreference1 == isNetworkRoamingUserPreference2) {
            int next = branchCounter + 41;
            branchState = next % 128;
            return false;
        }
        return true;
    }

    /**
     * Sets the key decodeString depends on; the static block calls it before any decoding.
     */
    public static void initXorKey() {
        xorKey = -6293566778391275249L;
    }

    /**
     * Decodes an obfuscated string and stores it in resultObj[0].
     *
     * @param dexData                 encoded text
     * @param startIndex              start index for the decoder
     * @param resultObj               receives the decoded string
     */

    private static void decodeString(String dexData, int startIndex, Object[] resultObj) {
        try {
            char[] encodedDexData;
            if (dexData != null) {
                int counter = stringCounter + 35;
                stringState = counter % 128;
                encodedDexData = dexData.toCharArray();
            } else {
                encodedDexData = null;
            }

            // The decoder's position starts at 4 because CharDecoder.prepare places the four key
            // characters at the front of the array; only the characters after them are decoded and
            // returned.
            CharDecoder dexKeyDecodingUtility = new CharDecoder();
            char[] cs_shift_cipher = CharDecoder.prepare(xorKey ^ 0xaf95ea5d72e5ddecL, encodedDexData, startIndex);
            dexKeyDecodingUtility.position = 4;

            while (true) {
                int position = dexKeyDecodingUtility.position;
                // The loop ends only when position reaches the array length, and position is
                // changed only by the reflective advance call.
                if (position >= cs_shift_cipher.length) {
                    break;
                }
                stringState = (stringCounter + 87) % 128;

                // The offset handed to the character helper counts from the first decoded
                // character, so index 4 gets offset 0.
                int offset = dexKeyDecodingUtility.offset = position - 4;

                try {
                    Object[] charArgs = new Object[3];
                    charArgs[2] = xorKey;
                    charArgs[1] = (long) offset;
                    // Each character is XORed with one of the four leading characters, chosen by
                    // position modulo 4; for example, position 9 uses index 1.
                    charArgs[0] = (long) cs_shift_cipher[position] ^ (long) cs_shift_cipher[position % 4];
                    Map methodCache = DexLoader.methodCache;
                    Object charMethod = methodCache.get(-1804899535);
                    if (charMethod == null) {
                        Class decoderClass = (Class) DexLoader.loadClass(TextUtils.lastIndexOf("", '0', 0, 0) + 33,
                                (char) Color.green(0), MotionEvent.axisFromString("") + 1);
                        charMethod = decoderClass.getMethod("", long.class, long.class, long.class);
                        methodCache.put(-1804899535, charMethod);
                    }
                    cs_shift_cipher[position] = (Character) ((Method) charMethod).invoke(null, charArgs);

                    // advances the decoder to the next position
                    Object[] advanceArgs = new Object[2];
                    advanceArgs[1] = dexKeyDecodingUtility;
                    advanceArgs[0] = dexKeyDecodingUtility;
                    Object advanceMethod = methodCache.get(-843630384);
                    if (advanceMethod == null) {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        advanceMethod = ((Class) DexLoader.loadClass((zoomControlsTimeout < 0L ? -1
                                : zoomControlsTimeout == 0L ? 0 : 1) + 31,
                                (char) (AndroidCharacter.getMirror('0') - 48), android.os.Process.myPid() >> 22))
                                .getMethod("", Object.class, Object.class);
                        methodCache.put(-843630384, advanceMethod);
                    }
                    ((Method) advanceMethod).invoke(null, advanceArgs);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        // Rethrows the cause of a reflective wrapper so the outer catch passes on
                        // the helper's own exception.
                        throw cause;
                    }
                    throw th;
                }
            }

            // The four leading key characters are dropped; an array of length 10 gives a
            // 6-character string made from indices 4 to 9.
            resultObj[0] = new String(cs_shift_cipher, 4, cs_shift_cipher.length - 4);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at run time, so any throwable leaves unchanged without
        // a throws clause; the return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
