/*
 * Holds the SDK's process-wide settings in one eagerly created instance: init stores the key,
 * secret, context, mode and lists, and the rest of the SDK reads them through getters. The
 * visibility flag, the user-id and user-tag update flags and the last sponsored-data state are
 * volatile, so a write on one thread is seen by readers on others without locking. Critical events
 * are forwarded to Event.registerEvent with CRITICAL severity.
 */
package com.lordatra.smi;

import android.app.Activity;
import android.content.Context;

import com.lordatra.smi.auth.SmiAuthorization;
import com.lordatra.smi.event.Event;

import java.util.List;

/** The SDK's one instance: the application context and keys given at init, and the app's visibility. */
public class SmiSdkInterface {
    private static final SmiSdkInterface instance = new SmiSdkInterface();

    private Context ctx;
    private String sdkKey;
    private String secret;
    private int sdkMode;
    private boolean checkForMagiskBinary;
    private List<String> excludedList;
    private List<String> hostList;
    private volatile boolean foreground;
    private volatile boolean updateUserId;
    private volatile boolean updateUserTag;
    private volatile SdState sdState = SdState.SD_NOT_AVAILABLE;

    public static SmiSdkInterface getInstance() {
        return instance;
    }

    /**
     * Synchronized so two init calls cannot interleave their field writes; a later call replaces
     * every value, and the lists are kept by reference, not copied.
     */
    public synchronized void init(String sdkKey, String secret, Context context, int sdkMode, boolean checkForMagiskBinary,
                                  List<String> excludedList, List<String> hostList) {
        this.sdkKey = sdkKey;
        this.secret = secret;
        // Prefers the application context so the stored reference is not tied to one activity, and
        // falls back to the given context when getApplicationContext returns null; a null context
        // throws NullPointerException here.
        this.ctx = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.sdkMode = sdkMode;
        this.checkForMagiskBinary = checkForMagiskBinary;
        this.excludedList = excludedList;
        this.hostList = hostList;
    }

    public Context getCtx() {
        return ctx;
    }

    public String getSdkKey() {
        return sdkKey;
    }

    public boolean isForeground() {
        return foreground;
    }

    /** Called by the SDK's activities on resume (true) and pause (false). */
    public void appVisibility(Activity activity, boolean visible) {
        // The activity argument is not used; only the last call's flag is kept, so the value
        // reflects whichever activity resumed or paused most recently.
        foreground = visible;
    }

    public boolean isUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(boolean updateUserId) {
        this.updateUserId = updateUserId;
    }

    public boolean isUpdateUserTag() {
        return updateUserTag;
    }

    public void setUpdateUserTag(boolean updateUserTag) {
        this.updateUserTag = updateUserTag;
    }

    public void updateSdState(SdState sdState) {
        this.sdState = sdState;
    }

    public SdState getSdState() {
        return sdState;
    }

    public boolean allowReduceLatency() {
        return SmiAuthorization.isReduceLatency();
    }

    public void sendSdkCriticalEvent(String message) {
        // The one-argument form files the event under GENERAL.
        sendSdkCriticalEvent(message, Event.SdkEvent.GENERAL);
    }

    public void sendSdkCriticalEvent(String message, Event.SdkEvent event) {
        Event.registerEvent(Event.getSdkEvent(event), Event.getSdkEventSeverity(Event.EventSeverity.CRITICAL), message, -1);
    }
}
