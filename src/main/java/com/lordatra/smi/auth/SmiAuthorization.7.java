package com.lordatra.smi.auth;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import androidx.constraintlayout.core.g;

import com.lordatra.dexpack.cusdmi;
import com.lordatra.dexpack.dmicus2;
import com.lordatra.smi.SdStateChangeListener;
import com.lordatra.smi.SmiResult;
import com.lordatra.smi.SmiSdkInterface;
import com.lordatra.smi.discovery.Crypto;
import com.lordatra.smi.discovery.DiscoveryService;
import com.lordatra.smi.messaging.SmiMessagingReceiver;
import com.lordatra.smi.util.PreferenceUtil;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SmiAuthorization implements Serializable, Runnable {

    private static int decodeCounter;

    private static int decodeStep = 1;

    private static int stateCounter;

    private static WebView webView;

    private static final String errorTag;

    private static final String cancelTag;

    private static final String ciphertextTag;

    private static final String sdkPrefix;

    private static final String keyPrefix;

    private static final String proxyKey;

    private static final String hostKey;

    private static final String portKey;

    public static final String TAG;

    public static boolean isSdDataOff;

    private static String userIdValue;

    private static List<SdStateChangeListener> listeners;

    private static int counterSlot;

    public static void prepareForUpdateUserID(String userId) {
        stateCounter = (counterSlot + 9) % 128;
        TextUtils.getTrimmedLength("");
        Color.alpha(0);
        ExpandableListView.getPackedPositionGroup(0L);
        int reasonSize = View.MeasureSpec.makeMeasureSpec(0, 0) + 4;
        char reasonSeed = (char) (29440 - (ViewConfiguration.getJumpTapTimeout() >> 16));
        int reasonOffset = 2106 - KeyEvent.keyCodeFromString("");
        Object[] reason = new Object[1];
        decodeString(reasonSize, reasonSeed, reasonOffset, reason);
        DiscoveryService.setSigReason(((String) reason[0]).intern());

        int flagSize = 12 - android.os.Process.getGidForName("");
        float scrollFriction = ViewConfiguration.getScrollFriction();
        char flagSeed = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 64657);
        int flagOffset = (ViewConfiguration.getEdgeSlop() >> 16) + 663;
        Object[] flag = new Object[1];
        decodeString(flagSize, flagSeed, flagOffset, flag);
        PreferenceUtil.saveBoolean(((String) flag[0]).intern(), true);

        clearAacmiPing();
        int clearSize = ImageFormat.getBitsPerPixel(0) + 18;
        char clearSeed = (char) (11752 - ExpandableListView.getPackedPositionChild(0L));
        int clearOffset = TextUtils.getTrimmedLength("") + 1972;
        Object[] clearedKey = new Object[1];
        decodeString(clearSize, clearSeed, clearOffset, clearedKey);
        PreferenceUtil.clear(((String) clearedKey[0]).intern());
        ViewConfiguration.getTapTimeout();
        ExpandableListView.getPackedPositionChild(0L);
        ViewConfiguration.getEdgeSlop();
        userIdValue = userId;
        Crypto crypto = Crypto.getInstance();
        try {
            String encrypt = crypto.Encrypt(userId);
            int userKeySize = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 6;
            long uptimeMillis = SystemClock.uptimeMillis();
            char userKeySeed = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 31943);
            float scrollFriction1 = ViewConfiguration.getScrollFriction();
            int userKeyOffset = (scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1) + 1476;
            Object[] userKey = new Object[1];
            decodeString(userKeySize, userKeySeed, userKeyOffset, userKey);
            PreferenceUtil.saveString(((String) userKey[0]).intern(), encrypt);

        } catch (Exception e) {
            e.printStackTrace();
            android.os.Process.getThreadPriority(0);
            KeyEvent.getModifierMetaStateMask();
            ViewConfiguration.getScrollBarFadeDuration();
            e.getMessage();
            return;
        }
        int step = stateCounter + 57;
        counterSlot = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    public static void makeAacmiCallInRoamingChange() {
        int step = (counterSlot + 123) % 128;
        stateCounter = step;
        if (!isSdDataOff) {
            getAppSDAuth(SmiSdkInterface.getInstance().getCtx(), null);
            return;
        }
        step += 3;
        counterSlot = step % 128;
        String tag;
        Object message;
        if (step % 2 == 0) {
            tag = TAG;
            int size = 68 >>> KeyEvent.getDeadChar(0, 0);
            float complexToFloat = TypedValue.complexToFloat(1);
            char seed = (char) (complexToFloat > 1.0F ? 1 : complexToFloat == 1.0F ? 0 : -1);
            int offset = 30900 >>> ImageFormat.getBitsPerPixel(1);
            Object[] out = new Object[1];
            decodeString(size, seed, offset, out);
            message = out[0];
        } else {
            tag = TAG;
            int size = KeyEvent.getDeadChar(0, 0) + 29;
            float complexToFloat = TypedValue.complexToFloat(0);
            char seed = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
            int offset = 4035 - ImageFormat.getBitsPerPixel(0);
            Object[] out = new Object[1];
            decodeString(size, seed, offset, out);
            message = out[0];
        }
        Log.i(tag, ((String) message).intern());
    }

    private static boolean verifyAuthorization(String md5, Context context) {
        StringBuilder builder = g.b(md5);
        int suffixSize = Color.blue(0) + 27;
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        char suffixSeed = (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 57680);
        int suffixOffset = 1038 - ExpandableListView.getPackedPositionType(0L);
        Object[] suffix = new Object[1];
        decodeString(suffixSize, suffixSeed, suffixOffset, suffix);
        String value = lookupValue(builder.append(((String) suffix[0]).intern()).toString(), context);
        int expectedSize = 3 - TextUtils.lastIndexOf("", '0');
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        char expectedSeed = (char) (-1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
        int expectedOffset = 1065 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        Object[] expected = new Object[1];
        decodeString(expectedSize, expectedSeed, expectedOffset, expected);
        if (value.equalsIgnoreCase(((String) expected[0]).intern())) {
            stateCounter = (counterSlot + 109) % 128;
            return true;
        }
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        int alternativeSize = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 16;
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        char alternativeSeed = (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1);
        int alternativeOffset = TextUtils.indexOf("", "", 0) + 1069;
        Object[] alternative = new Object[1];
        decodeString(alternativeSize, alternativeSeed, alternativeOffset, alternative);
        if (value.equalsIgnoreCase(((String) alternative[0]).intern())) {
            StringBuilder firstBuilder = g.b(md5);
            int firstSize = 26 - TextUtils.getOffsetAfter("", 0);
            char firstSeed = (char) (View.resolveSizeAndState(0, 0, 0) + 64595);
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            int firstOffset = 1085 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
            Object[] firstSuffix = new Object[1];
            decodeString(firstSize, firstSeed, firstOffset, firstSuffix);
            lookupValue(firstBuilder.append(((String) firstSuffix[0]).intern()).toString(), context);
            StringBuilder secondBuilder = g.b(md5);
            int secondSize = 27 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
            char secondSeed = (char) (57681 - TextUtils.indexOf("", "", 0));
            float maxVolume = AudioTrack.getMaxVolume();
            int secondOffset = 1039 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
            Object[] secondSuffix = new Object[1];
            decodeString(secondSize, secondSeed, secondOffset, secondSuffix);
            String secondValue = lookupValue(secondBuilder.append(((String) secondSuffix[0]).intern()).toString(), context);
            int matchSize = (ViewConfiguration.getEdgeSlop() >> 16) + 4;
            char matchSeed = (char) Color.blue(0);
            int matchOffset = ExpandableListView.getPackedPositionType(0L) + 1065;
            Object[] match = new Object[1];
            decodeString(matchSize, matchSeed, matchOffset, match);
            if (secondValue.equalsIgnoreCase(((String) match[0]).intern())) {
                return true;
            }
        }

        int step = stateCounter + 95;
        counterSlot = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return false;

    }

    public static WebView setWebView(WebView webView) {
        int step = counterSlot + 71;
        stateCounter = step % 128;
        int parity = step % 2;
        SmiAuthorization.webView = webView;
        if (parity != 0) {
            throw null;
        }
        return webView;
    }

    public static void notifyListeners(Context context, SmiResult result) {
        SystemClock.elapsedRealtime();
        CdmaCellLocation.convertQuartSecToDecDegrees(0);
        View.resolveSize(0, 0);
        Color.argb(0, 0, 0, 0);
        TextUtils.getOffsetBefore("", 0);
        ViewConfiguration.getScrollDefaultDelay();
        result.getSdState();
        ViewConfiguration.getKeyRepeatTimeout();
        ViewConfiguration.getFadingEdgeLength();
        TextUtils.indexOf("", '0', 0);
        result.getSdReason();
        SmiSdkInterface.getInstance().updateSdState(result.getSdState());

        if (context instanceof SdStateChangeListener) {
            int step = stateCounter + 119;
            counterSlot = step % 128;
            if (step % 2 == 0) {
                ViewConfiguration.getPressedStateDuration();
                android.os.Process.myPid();
                ViewConfiguration.getFadingEdgeLength();
                result.getSdState().getStatusCode();
                ((SdStateChangeListener) context).onChange(result);
                throw null;
            }
            ViewConfiguration.getPressedStateDuration();
            android.os.Process.myPid();
            ViewConfiguration.getFadingEdgeLength();
            result.getSdState().getStatusCode();
            ((SdStateChangeListener)context).onChange(result);
        }
        Iterator<SdStateChangeListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            int step = stateCounter + 105;
            counterSlot = step % 128;
            if (step % 2 == 0) {
                iterator.next().onChange(result);
                throw null;
            }
            iterator.next().onChange(result);
        }
    }

    public static void postSdStateReset(final SmiResult errorCode, Handler reloadWebHandler) {
        int step = stateCounter + 39;
        counterSlot = step % 128;
        int parity = step % 2;
        SmiAuthorization.postProxyReset(errorCode, reloadWebHandler);
        if (parity == 0) {
            throw null;
        }
    }

    private static void postProxyReset(final SmiResult errorCode, final Handler reloadWebHandler) {
        reloadWebHandler.post(new Runnable() {
            private static int charCounter;
            private static int charStep = 1;
            private static int runState = 1;
            private static int runSeed;
            private static char[] charTable = {};

            // Rebuilds a message from the character table; failures of the reflective calls are rethrown unwrapped.
            private static void decodeMessage(boolean reverse, String mask, int[] params, Object[] out) throws Throwable {
                charStep = (charCounter + 113) % 128;
                byte[] maskBytes = (byte[]) (mask != null ? mask.getBytes("ISO-8859-1") : mask);
                cusdmi cursor = new cusdmi();
                int start = params[0];
                int count = params[1];
                int delta = params[2];
                int rotation = params[3];
                char[] table = charTable;
                Throwable failure;
                decode: {
                    if (table != null) {
                        int length = table.length;
                        char[] mapped = new char[length];
                        int index = 0;
                        while (index < length) {
                            int step = charStep + 95;
                            charCounter = step % 128;
                            if (step % 2 != 0) {
                                char source = table[index];
                                char charValue;
                                try {
                                    Object[] args = {(int) source};
                                    Map methodCache = dmicus2.methodCache;
                                    Object method = methodCache.get(-423231485);
                                    if (method == null) {
                                        int classIndex = 32 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                        method = ((Class) dmicus2.resolveClass(classIndex,
                                                (char) ((packedPositionForChild < 0L ? -1
                                                : packedPositionForChild == 0L ? 0 : 1) + 1),
                                                -1 - TextUtils.indexOf("", '0', 0, 0))).getMethod("", int.class);
                                        methodCache.put(-423231485, method);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    failure = t;
                                    break decode;
                                }
                                mapped[index] = charValue;
                                index %= 0;
                            } else {
                                char source = table[index];
                                char charValue;
                                try {
                                    Object[] args = {(int) source};
                                    Map methodCache = dmicus2.methodCache;
                                    Object method = methodCache.get(-423231485);
                                    if (method == null) {
                                        method = ((Class) dmicus2.resolveClass(32 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                                (char) KeyEvent.keyCodeFromString(""),
                                                ViewConfiguration.getEdgeSlop() >> 16)).getMethod("", int.class);
                                        methodCache.put(-423231485, method);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    failure = t;
                                    break decode;
                                }
                                mapped[index] = charValue;
                                index++;
                            }
                        }
                        table = mapped;
                    }
                    char[] chars = new char[count];
                    System.arraycopy(table, start, chars, 0, count);
                    if (maskBytes != null) {
                        char[] masked = new char[count];
                        cursor.position = 0;
                        char previous = '\0';
                        while (true) {
                            int position = cursor.position;
                            if (position >= count) {
                                chars = masked;
                                break;
                            }
                            int step = charStep + 103;
                            charCounter = step % 128;
                            if (step % 2 != 0 ? maskBytes[position] == 0 : maskBytes[position] == 1) {
                                char current = chars[position];
                                char charValue;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) previous;
                                    args[0] = (int) current;
                                    Map methodCache = dmicus2.methodCache;
                                    Object method = methodCache.get(-1874078845);
                                    if (method == null) {
                                        Class owner = (Class) dmicus2.resolveClass(31 - android.os.Process.getGidForName(""),
                                                (char) (ViewConfiguration.getScrollBarSize() >> 8),
                                                ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                        Class[] types = new Class[2];
                                        types[1] = types[0] = int.class;
                                        method = owner.getMethod("", types);
                                        methodCache.put(-1874078845, method);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    failure = t;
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
                                    Map methodCache = dmicus2.methodCache;
                                    Object method = methodCache.get(645881089);
                                    if (method == null) {
                                        Class owner = (Class) dmicus2.resolveClass(32
                                                - ExpandableListView.getPackedPositionGroup(0L),
                                                (char) (android.os.Process.myTid() >> 22),
                                                (byte) KeyEvent.getModifierMetaStateMask() + 1);
                                        Class[] types = new Class[2];
                                        types[1] = types[0] = int.class;
                                        method = owner.getMethod("", types);
                                        methodCache.put(645881089, method);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    failure = t;
                                    break decode;
                                }
                                masked[position] = charValue;
                            }
                            previous = masked[cursor.position];
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Map methodCache = dmicus2.methodCache;
                                Object method = methodCache.get(1756750024);
                                if (method == null) {
                                    method = ((Class) dmicus2.resolveClass((KeyEvent.getMaxKeyCode() >> 16) + 32,
                                            (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                            Gravity.getAbsoluteGravity(0, 0)))
                                            .getMethod("", Object.class, Object.class);
                                    methodCache.put(1756750024, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decode;
                            }
                        }
                    }
                    int index;
                    if (rotation > 0) {
                        charStep = (charCounter + 13) % 128;
                        char[] copy = new char[count];
                        index = 0;
                        System.arraycopy(chars, 0, copy, 0, count);
                        int tail = count - rotation;
                        System.arraycopy(copy, 0, chars, tail, rotation);
                        System.arraycopy(copy, rotation, chars, 0, tail);
                    } else {
                        index = 0;
                    }
                    if (reverse) {
                        charStep = (charCounter + 35) % 128;
                        char[] reversed = new char[count];
                        while (true) {
                            cursor.position = index;
                            index = cursor.position;
                            if (index >= count) {
                                break;
                            }
                            reversed[index] = chars[count - index - 1];
                            index++;
                        }
                        charCounter = (charStep + 103) % 128;
                        chars = reversed;
                    }
                    if (delta > 0) {
                        int position = 0;
                        while (true) {
                            cursor.position = position;
                            position = cursor.position;
                            if (position >= count) {
                                break;
                            }
                            int step = charCounter + 17;
                            charStep = step % 128;
                            if (step % 2 == 0) {
                                chars[position] /= params[5];
                                position >>= 1;
                                continue;
                            }
                            chars[position] -= params[2];
                            position++;
                        }
                    }
                    out[0] = new String(chars);
                    return;
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }

            @Override
            public final void run() {
                runState = (runSeed + 123) % 128;

                try {
                    Context ctx = SmiSdkInterface.getInstance().getCtx();
                    if (ctx == null) return;
                    SmiMessagingReceiver.removeNotification(ctx);

                    SmiAuthorization.resetAppProxy(ctx, errorCode, null, true);
                } catch (Exception e) {
                    String tag = SmiAuthorization.TAG;
                    int[] params = {};
                    Object[] out = new Object[1];
                    try {
                        decodeMessage(false, "",
                                params, out);
                    } catch (Throwable t) {
                        throw new RuntimeException(t);
                    }
                    Log.e(tag, ((String) out[0]).intern(), e);
                    return;
                }
                runSeed = (runState + 17) % 128;
            }
        });
        int step = stateCounter + 119;
        counterSlot = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }
}
