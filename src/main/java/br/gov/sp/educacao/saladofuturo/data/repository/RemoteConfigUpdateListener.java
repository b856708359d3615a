/*
 * Receives configuration updates and errors through the c interface. onUpdate does not run the
 * callback itself: it calls a() on the stored remote config and hands the resulting task, through
 * b(), a ConfigActivateCompleteListener that holds the update, the callback, the handler and the
 * constant 0. An error is only logged. All three dependencies are final and set once by the
 * constructor.
 */
package br.gov.sp.educacao.saladofuturo.data.repository;

import android.util.Log;

import androidx.annotation.NonNull;

public final class RemoteConfigUpdateListener implements com.google.firebase.remoteconfig.c {
    @NonNull
    public final com.google.firebase.remoteconfig.e remoteConfig;
    @NonNull
    public final kotlin.jvm.functions.l onUpdateCallback;
    @NonNull
    public final com.google.android.gms.common.internal.h handler;

    @Override
    public final void onUpdate(@NonNull com.google.firebase.remoteconfig.b config) {
        com.google.android.gms.tasks.r activateTask = this.remoteConfig.a();
        // The cast runs after a() has been called, so a value of another type throws
        // ClassCastException after that call but before b() attaches the listener.
        com.google.firebase.remoteconfig.a_2 configUpdate = (com.google.firebase.remoteconfig.a_2) config;
        activateTask.b(new ConfigActivateCompleteListener(configUpdate, this.onUpdateCallback, this.handler, 0));
    }

    @Override
    public final void onError(@NonNull com.google.firebase.remoteconfig.g error) {
        String errorCodeMessage;
        // Codes 1 to 5 map to fixed names; any other value, zero included, logs the text "null".
        // The error itself goes to Log.w as the throwable, so its stack trace is logged too.
        switch (error.d) {
            case 0x1: {
                errorCodeMessage = "UNKNOWN";
                break;
            }
            case 0x2: {
                errorCodeMessage = "CONFIG_UPDATE_STREAM_ERROR";
                break;
            }
            case 0x3: {
                errorCodeMessage = "CONFIG_UPDATE_MESSAGE_INVALID";
                break;
            }
            case 0x4: {
                errorCodeMessage = "CONFIG_UPDATE_NOT_FETCHED";
                break;
            }
            case 0x5: {
                errorCodeMessage = "CONFIG_UPDATE_UNAVAILABLE";
                break;
            }
            default: {
                errorCodeMessage = "null";
            }
        }

        Log.w("RemoteConfig", ("Config update error with code: " + errorCodeMessage), error);
    }

    public RemoteConfigUpdateListener(@NonNull com.google.firebase.remoteconfig.e remoteConfig,
            @NonNull kotlin.jvm.functions.l onUpdateCallback,
            @NonNull com.google.android.gms.common.internal.h handler) {
        super();
        this.remoteConfig = remoteConfig;
        this.onUpdateCallback = onUpdateCallback;
        this.handler = handler;
    }
}
