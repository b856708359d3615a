/*
 * Queues the SDK's internal work onto the main thread's looper and dispatches it by message code.
 * The send methods post messages, and handleMessage routes each code to re-authorisation, event
 * handling, token clearing or analytics sending. Re-authorisation and analytics sending start on
 * new threads, while event handling and cache clearing run directly on the main thread.
 */
package com.lordatra.smi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lordatra.smi.auth.SmiAuthorization;
import com.lordatra.smi.banalytics.SmiBehaviourAnalyticsSender;
import com.lordatra.smi.util.EventUtil;

/** Runs the SDK's queued work on the main thread: re-authorisation, events, cache clearing and old analytics. */
public class SmiHandler extends Handler {
    static final int MSG_REAUTH = 1;
    static final int MSG_SDK_EVENT = 2;
    static final int MSG_SDK_DEBUG_EVENT = 3;
    static final int MSG_CLEAR_CACHE = 4;
    static final int MSG_OLD_BANALYTICS = 5;

    /**
     * Created on the first getSmiHandler call, which is synchronized so two threads cannot each
     * build one.
     */
    private static SmiHandler smiHandler;

    private SmiHandler() {
        // Bound to the main looper, so every message is handled on the main thread whichever
        // thread sent it.
        super(Looper.getMainLooper());
    }

    public static synchronized SmiHandler getSmiHandler() {
        if (smiHandler == null) {
            smiHandler = new SmiHandler();
        }
        return smiHandler;
    }

    public void sendReAuthEventHandlerMessage() {
        sendEmptyMessage(MSG_REAUTH);
    }

    public void sendSDKEventHandlerMessage(Bundle bundle) {
        sendMessage(obtainMessage(MSG_SDK_EVENT, bundle));
    }

    public void sendSDKDebugEventHandlerMessage(Bundle bundle) {
        sendMessage(obtainMessage(MSG_SDK_DEBUG_EVENT, bundle));
    }

    public void sendClearCacheEventHandlerMessage() {
        sendEmptyMessage(MSG_CLEAR_CACHE);
    }

    public void sendOldBAnalyticsHandlerMessage(boolean old) {
        // The flag travels in arg1 as 1 or 0, and handleMessage picks sendOldAnalytics for 1 and
        // send for 0.
        sendMessage(obtainMessage(MSG_OLD_BANALYTICS, old ? 1 : 0, 0));
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_REAUTH:
                // Runs on a new thread so the authorisation call does not block the main thread;
                // it passes the context stored by SmiSdkInterface.init, which is null if init has
                // not run.
                new Thread(() -> SmiAuthorization.getAppSDAuth(SmiSdkInterface.getInstance().getCtx(), null)).start();
                break;
            case MSG_SDK_EVENT:
                EventUtil.handleIntent((Bundle) msg.obj, false);
                break;
            case MSG_SDK_DEBUG_EVENT:
                EventUtil.handleIntent((Bundle) msg.obj, true);
                break;
            case MSG_CLEAR_CACHE:
                SmiAuthorization.clearAacmiTokenResponse();
                break;
            case MSG_OLD_BANALYTICS:
                SmiBehaviourAnalyticsSender sender = new SmiBehaviourAnalyticsSender();
                new Thread(msg.arg1 == 1 ? sender::sendOldAnalytics : sender::send).start();
                break;
            default:
                super.handleMessage(msg);
        }
    }
}
