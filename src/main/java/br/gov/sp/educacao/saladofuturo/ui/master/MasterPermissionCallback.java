package br.gov.sp.educacao.saladofuturo.ui.master;

import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

/**
 * MasterActivity's permission-request callback (moved out of MasterDispatcher, whose other roles
 * are library internals): logs whether the permission was granted.
 */
public final class MasterPermissionCallback implements ActivityResultCallback<Boolean> {
    private void logPermissionResult(final boolean isGranted) {
        Log.d("PERMISSIONS", "isGranted: " + isGranted);
    }

    @Override
    public void onActivityResult(final Boolean result) {
        // Unboxing throws NullPointerException if the result is null.
        boolean isGranted = (Boolean) result;
        int initMarker = MasterActivity.initMarker;
        logPermissionResult(isGranted);
    }
}
