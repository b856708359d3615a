package com.lordatra.smi.proxy;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import br.gov.sp.educacao.saladofuturo.data.model.HashUtils;

import com.lordatra.dexpack.DecodeCursor;
import com.lordatra.dexpack.DexClassCache;
import com.lordatra.smi.auth.SmiAuthorization;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.Map;
import java.util.Queue;

class SmiAcceptor implements SmiConnectionHandler {
    private static int decodeStep;
    private static int decodeRound = 1;
    private static char[] encodedChars;
    private static long decodeKey;
    private static int branchCounter = 1;
    private static final String logTag;
    private static int branchState;
    private SmiAuthorization authorization;
    private final Queue<SmiConnectionHandler> handlerQueue;
    private final ServerSocketChannel serverChannel;

    static {
        initTables();
        StringBuilder builder = new StringBuilder();
        int length = Drawable.resolveOpacity(0, 0) + 5;
        char seed = (char) (30516 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
        int offset = 79 - (ViewConfiguration.getLongPressTimeout() >> 16);
        Object[] objArr = new Object[1];
        decodeString(length, seed, offset, objArr);
        logTag = HashUtils.concat((String) objArr[0], "dmicus", builder);
        int step = branchCounter + 113;
        branchState = step % 128;
    }

    public SmiAcceptor(Queue<SmiConnectionHandler> outQueue, SmiAuthorization smiAuthorization, ServerSocketChannel serverSocketChannel) {
        this.authorization = smiAuthorization;
        this.handlerQueue = outQueue;
        this.serverChannel = serverSocketChannel;
    }

    // Decodes a string from the encoded table through reflectively loaded helpers.
    private static void decodeString(int length, char seed, int offset, Object[] result) {
        try {
            DecodeCursor cursor = new DecodeCursor();
            long[] decoded = new long[length];
            cursor.position = 0;
            Throwable failure;
            while (true) {
                int index = cursor.position;
                if (index < length) {
                    char encoded = encodedChars[offset + index];
                    Map methodCache;
                    Long value;
                    try {
                        Object[] args = {(int) encoded};
                        methodCache = DexClassCache.methodCache;
                        Object method = methodCache.get(-423410231);
                        if (method == null) {
                            method = ((Class) DexClassCache.loadClass(32 - (android.os.Process.myTid() >> 22),
                                    (char) TextUtils.getOffsetAfter("", 0),
                                    ViewConfiguration.getFadingEdgeLength() >> 16)).getMethod("", int.class);
                            methodCache.put(-423410231, method);
                        }
                        value = (Long) ((Method) method).invoke(null, args);
                        value.longValue();
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    long position = cursor.position;
                    long key = decodeKey;
                    long decodedValue;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) seed;
                        args[2] = key;
                        args[1] = position;
                        args[0] = value;
                        Object method = methodCache.get(1678809660);
                        if (method == null) {
                            Class helperClass = (Class) DexClassCache.loadClass(32 - KeyEvent.normalizeMetaState(0),
                                    (char) (-1 - android.os.Process.getGidForName("")), View.MeasureSpec.getSize(0));
                            Class[] parameterTypes = new Class[4];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            parameterTypes[3] = int.class;
                            method = helperClass.getMethod("", parameterTypes);
                            methodCache.put(1678809660, method);
                        }
                        decodedValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    decoded[index] = decodedValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Object method = methodCache.get(1574176701);
                        if (method == null) {
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            method = ((Class) DexClassCache.loadClass(33 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                    (char) Color.alpha(0), Gravity.getAbsoluteGravity(0, 0)))
                                    .getMethod("", Object.class, Object.class);
                            methodCache.put(1574176701, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    decodeStep = (decodeRound + 55) % 128;
                    continue;
                }
                char[] chars = new char[length];
                cursor.position = 0;
                while (true) {
                    int charIndex = cursor.position;
                    if (charIndex >= length) {
                        result[0] = new String(chars);
                        return;
                    }
                    int step = decodeStep + 47;
                    decodeRound = step % 128;
                    if (step % 2 == 0) {
                        chars[charIndex] = (char) (int) decoded[charIndex];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map methodCache = DexClassCache.methodCache;
                            Object method = methodCache.get(1574176701);
                            if (method == null) {
                                int classIndex = KeyEvent.getDeadChar(0, 0) + 32;
                                long uptimeMillis = SystemClock.uptimeMillis();
                                method = ((Class) DexClassCache.loadClass(classIndex,
                                        (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                        ViewConfiguration.getKeyRepeatDelay() >> 16))
                                        .getMethod("", Object.class, Object.class);
                                methodCache.put(1574176701, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                        continue;
                    }
                    chars[charIndex] = (char) (int) decoded[charIndex];
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Map methodCache = DexClassCache.methodCache;
                        Object method = methodCache.get(1574176701);
                        if (method == null) {
                            method = ((Class) DexClassCache.loadClass((ViewConfiguration.getTapTimeout() >> 16) + 32,
                                    (char) (-1 - ImageFormat.getBitsPerPixel(0)), KeyEvent.keyCodeFromString("")))
                                    .getMethod("", Object.class, Object.class);
                            methodCache.put(1574176701, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                }
                break;
            }
            // Unwrap reflective invocation failures.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static void initTables() {
        decodeKey = 6652080090179878400L;
        encodedChars = new char[]{};
    }

    public final void setAuthorization(SmiAuthorization authorization) {
        int state = branchState;
        this.authorization = authorization;
        int step = state + 125;
        branchCounter = step % 128;
    }

    @Override
    public void destroy() {
        int step = branchState + 111;
        branchCounter = step % 128;
    }

    @Override
    public void process(SelectionKey selectionKey) {
        branchCounter = (branchState + 57) % 128;
        if (selectionKey.isValid()) {
            branchCounter = (branchState + 109) % 128;
            if (selectionKey.isAcceptable()) {
                try {
                    SocketChannel channel = ((ServerSocketChannel) selectionKey.channel()).accept();
                    this.handlerQueue.add(new SmiConnector(channel, this.authorization));
                    return;
                } catch (Exception exception) {
                    String tag = logTag;
                    int length = 30 - TextUtils.indexOf("", '0');
                    char seed = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 64143);
                    int offset = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 48;
                    Object[] objArr = new Object[1];
                    decodeString(length, seed, offset, objArr);
                    Log.e(tag, ((String) objArr[0]).intern(), exception);
                }
            }
        }
        branchCounter = (branchState + 17) % 128;
    }

    @Override
    public void register(Selector selector) {
        branchCounter = (branchState + 73) % 128;
        try {
            this.serverChannel.configureBlocking(false);
            // 16 is SelectionKey.OP_ACCEPT
            this.serverChannel.register(selector, 16, this);
        } catch (IOException ex) {
            String tag = logTag;
            int length = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 48;
            char seed = (char) (33788 - Color.argb(0, 0, 0, 0));
            float pointLength = PointF.length(0.0F, 0.0F);
            int offset = pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1;
            Object[] objArr = new Object[1];
            decodeString(length, seed, offset, objArr);
            Log.e(tag, ((String) objArr[0]).intern(), ex);
            return;
        }
        int step = branchCounter + 49;
        branchState = step % 128;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
