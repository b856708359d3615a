/*
 * Runs a background thread that owns a java.nio Selector, registers connection handlers taken from
 * the queue given to the constructor, and hands each ready key to the handler attached to it. The
 * static initializer sets the log tag and the constructor names the thread, both with text built
 * by decodeString from a character table, a key and loaded helper methods. Each pass of the run
 * loop registers at most one queued handler, waits up to 100 ms, then dispatches and clears the
 * selected keys. The loop ends on interrupt or an I/O error, and the selector is then closed.
 */
package com.lordatra.smi.proxy;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import br.gov.sp.educacao.saladofuturo.data.model.HashUtils;

import com.lordatra.dexpack.ClassRegistry;
import com.lordatra.dexpack.DecodeCursor;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

/**
 * Selector thread listens to all the existing sockets for incoming data and delegates
 * the data to the corresponding handlers
 */
class SelectorThread extends Thread {
    /**
     * Tag for every Log.e call in run; it is set once in the static initializer, which must finish
     * before run can log.
     */
    private static String logTag;

    /**
     * Run polls one handler per loop pass, so a backlog of n handlers needs at least n passes to
     * drain. The queue must tolerate a poll here while other threads add to it.
     */
    private final Queue<SmiConnectionHandler> pendingHandlers;

    /**
     * A loaded helper in decodeString turns this into the amount subtracted from every decoded
     * character; initDecoder restores it.
     */
    private static int shiftKey = 1855248720;

    /**
     * Read only when useByteSource is false, because the byte branch runs first and returns.
     */
    private static boolean useCharSource = true;

    /**
     * When true, decodeString decodes from the byte source and never reaches the char or index
     * branches.
     */
    private static boolean useByteSource = true;

    /**
     * The parity of the step values derived from cursor and stepSeed decides whether the byte and
     * char loops start at index 0 or 1.
     */
    private static int cursor = 0;

    private static int stepSeed = 1;

    private static int runState = 0;

    private static int counter = 1;

    /**
     * Every decoded character is looked up in a mapped copy of this table, so an empty table
     * yields text only for an empty source.
     */
    private static char[] charTable = new char[]{};

    // Decodes a string through the loaded helper methods and writes it to result[0]
    private static void decodeString(String charSource, String byteSource, int[] indices, int xorKey, Object[] result) {
        // Any throwable from the body, including ones rethrown from the reflective calls, leaves
        // through sneakyThrow without being wrapped.
        try {
            int entryStep = cursor + 89;
            stepSeed = entryStep % 128;
            // Either source may be null; each branch below reads only its own source, so the
            // unused ones are never touched.
            byte[] bytes = byteSource != null ? byteSource.getBytes("") : null;
            char[] chars = charSource != null ? charSource.toCharArray() : null;
            DecodeCursor state = new DecodeCursor();
            char[] table = charTable;
            // Maps every table character through a cached one-int helper into a new array. Only
            // the local table is replaced; the static charTable keeps its contents.
            if (table != null) {
                int tableLength = table.length;
                char[] mappedTable = new char[tableLength];
                for (int position = 0; position < tableLength; position++) {
                    cursor = (stepSeed + 59) % 128;
                    char c = table[position];
                    char mapped;
                    try {
                        Object[] args = {(int) c};
                        Map methodCache = ClassRegistry.methodCache;
                        // Helpers are cached in the shared ClassRegistry.methodCache under fixed
                        // integer keys, so each is resolved once and reused on later calls.
                        Object method = methodCache.get(-422933575);
                        if (method == null) {
                            method = ((Class) ClassRegistry.resolveClass(32 - TextUtils.getOffsetAfter("", 0),
                                    (char) (TextUtils.indexOf("", '0') + 1),
                                    ViewConfiguration.getPressedStateDuration() >> 16)).getMethod("", int.class);
                            methodCache.put(-422933575, method);
                        }
                        mapped = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        // Reflection wraps a helper's exception; rethrowing the cause passes on
                        // the helper's own error rather than the reflective wrapper.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    mappedTable[position] = mapped;
                }
                table = mappedTable;
            }
            int key = shiftKey;
            int shift;
            try {
                Object[] args = {key};
                Map methodCache = ClassRegistry.methodCache;
                Object method = methodCache.get(-422993157);
                if (method == null) {
                    method = ((Class) ClassRegistry.resolveClass((ViewConfiguration.getLongPressTimeout() >> 16) + 32,
                            (char) Gravity.getAbsoluteGravity(0, 0), Drawable.resolveOpacity(0, 0)))
                            .getMethod("", int.class);
                    methodCache.put(-422993157, method);
                }
                shift = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (useByteSource) {
                int step = stepSeed + 83;
                cursor = step % 128;
                state.length = bytes.length;
                char[] decodedChars = new char[state.length];
                state.index = step % 2 != 0 ? 1 : 0;
                while (state.index < state.length) {
                    // Reads the source back to front: with length 4, index 0 reads bytes[3]. The
                    // byte value plus xorKey indexes the mapped table, and shift is subtracted
                    // from the character found there.
                    decodedChars[state.index] = (char) (table[bytes[state.length - 1 - state.index] + xorKey] - shift);
                    // the loaded helper moves the cursor on
                    try {
                        // This loop only advances inside the helper, which receives the cursor
                        // twice. The helper must raise index, or the loop never ends.
                        Object[] args = {state, state};
                        Map methodCache = ClassRegistry.methodCache;
                        Object method = methodCache.get(-1267277106);
                        if (method == null) {
                            method = ((Class) ClassRegistry.resolveClass(32 - View.resolveSizeAndState(0, 0, 0),
                                    (char) (ViewConfiguration.getWindowTouchSlop() >> 8), Color.alpha(0)))
                                    .getMethod("", Object.class, Object.class);
                            methodCache.put(-1267277106, method);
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
                result[0] = new String(decodedChars);
                return;
            }
            if (useCharSource) {
                int step = stepSeed + 15;
                cursor = step % 128;
                state.length = chars.length;
                char[] decodedChars = new char[state.length];
                state.index = step % 2 != 0 ? 1 : 0;
                while (state.index < state.length) {
                    // Works like the byte branch, but xorKey is subtracted from the character code
                    // before the table lookup.
                    decodedChars[state.index] = (char) (table[chars[state.length - 1 - state.index] - xorKey] - shift);
                    // the loaded helper moves the cursor on
                    try {
                        Object[] args = {state, state};
                        Map methodCache = ClassRegistry.methodCache;
                        Object method = methodCache.get(-1267277106);
                        if (method == null) {
                            method = ((Class) ClassRegistry.resolveClass(KeyEvent.getDeadChar(0, 0) + 32,
                                    (char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                                    ViewConfiguration.getLongPressTimeout() >> 16))
                                    .getMethod("", Object.class, Object.class);
                            methodCache.put(-1267277106, method);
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
                result[0] = new String(decodedChars);
                return;
            }
            // Reached only when both flags are false. It walks indices back to front from 0 and
            // advances the index itself, with no helper call.
            state.length = indices.length;
            char[] decodedChars = new char[state.length];
            state.index = 0;
            while (state.index < state.length) {
                int step = cursor = (stepSeed + 93) % 128;
                decodedChars[state.index] = (char) (table[indices[state.length - 1 - state.index] - xorKey] - shift);
                state.index++;
                stepSeed = (step + 75) % 128;
            }
            result[0] = new String(decodedChars);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static {
        counter = 1;
        // Decoder state must be reset before the first decode. With a thread priority in the usual
        // -20 to 19 range, priority+20 is below 64, so the shift gives 0 and n is 127.
        SelectorThread.initDecoder();
        StringBuilder builder = new StringBuilder();
        int n = 127 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
        Object[] objectArray2 = new Object[1];
        SelectorThread.decodeString(null, "", null, n, objectArray2);
        logTag = HashUtils.concat((String) objectArray2[0], "", builder);
        counter = (runState + 23) % 128;
    }

    private static String threadName() {
        long l = ExpandableListView.getPackedPositionForGroup(0);
        int offset = (l < 0L ? -1 : (l == 0L ? 0 : 1)) + 127;
        Object[] objectArray = new Object[1];
        SelectorThread.decodeString(null, "", null, offset, objectArray);
        // Interning returns the canonical String instance for the decoded name.
        return ((String) objectArray[0]).intern();
    }

    /**
     * Restores every decoder setting to its start value, which discards any table or flag changes
     * made since.
     */
    public static void initDecoder() {
        shiftKey = 1855248720;
        useCharSource = true;
        useByteSource = true;
        charTable = new char[]{};
    }

    public SelectorThread(Queue<SmiConnectionHandler> queue) {
        // The name comes from a static call because the super call must come before any instance
        // code.
        super(SelectorThread.threadName());
        this.pendingHandlers = queue;
    }

    @Override
    public void run() {
        runState = (counter + 101) % 128;
        Selector selector = null;
        boolean failed = false;
        try {
            try {
                selector = Selector.open();
                // Thread.interrupted clears the interrupt flag as it reads it. An interrupt
                // therefore ends the loop, and the selector is still closed below.
                while (!Thread.interrupted()) {
                    SmiConnectionHandler smiConnectionHandler = this.pendingHandlers.poll();
                    if (smiConnectionHandler != null) {
                        // Registering here, between select calls on the selector's own thread,
                        // keeps registration from waiting on a select that is in progress.
                        smiConnectionHandler.register(selector);
                    }
                    // The 100 ms timeout bounds how long a newly queued handler waits before its
                    // registration.
                    selector.select(100L);
                    Set<SelectionKey> set = selector.selectedKeys();
                    Iterator<SelectionKey> iterator = set.iterator();
                    while (iterator.hasNext()) {
                        int n3 = counter + 109;
                        runState = n3 % 128;
                        SelectionKey selectionKey = iterator.next();
                        ((SmiConnectionHandler) selectionKey.attachment()).process(selectionKey);
                    }
                    // The selector never removes keys from this set itself. Without the clear, the
                    // same keys would be dispatched again on the next pass.
                    set.clear();
                    runState = (counter + 113) % 128;
                }
            } catch (IOException iOException) {
                // This flag only selects which offset expression the final close-error message
                // uses.
                failed = true;
                // Color.argb of all zeros is 0, so the offset is 127.
                int n10 = Color.argb(0, 0, 0, 0) + 127;
                Object[] objectArray = new Object[1];
                SelectorThread.decodeString(null, "", null, n10, objectArray);
                Log.e(logTag, ((String) objectArray[0]).intern(), iOException);
            }
        } catch (Throwable thrown) {
            // close the selector before passing the failure on
            if (selector != null) {
                try {
                    selector.close();
                } catch (IOException closeError) {
                    int offset = View.combineMeasuredStates(0, 0) + 127;
                    Object[] objectArray = new Object[1];
                    SelectorThread.decodeString(null, "", null, offset, objectArray);
                    Log.e(logTag, ((String) objectArray[0]).intern(), closeError);
                }
            }
            // Only throwables other than an IOException from the loop get here. The selector is
            // closed first, and the original throwable then propagates unchanged.
            throw sneakyThrow(thrown);
        }
        // A failed Selector.open leaves selector null, and the IOException was already logged, so
        // there is nothing to close.
        if (selector == null) {
            return;
        }
        try {
            selector.close();
        } catch (IOException closeError) {
            int offset = failed
                    ? 127 - TextUtils.getTrimmedLength("")
                    : 127 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            Object[] objectArray = new Object[1];
            SelectorThread.decodeString(null, "", null, offset, objectArray);
            Log.e(logTag, ((String) objectArray[0]).intern(), closeError);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown as it is. The RuntimeException
        // return type lets callers write throw sneakyThrow(...), which the compiler accepts as
        // ending the path.
        throw (T) thrown;
    }
}
