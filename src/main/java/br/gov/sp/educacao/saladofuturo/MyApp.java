/*
 * Sets up the process when the application starts. onCreate stores the instance statically,
 * initializes Firebase, warms one Flutter engine under a fixed cache key if none is cached yet,
 * and starts the sponsored-data SDK when its id string is non-empty. Static lazy handles obtain
 * their service objects from ServiceProvider on first access. As a state-change listener, onChange
 * hands the connection reset to a background coroutine.
 */
package br.gov.sp.educacao.saladofuturo;

import android.app.Application;
import android.util.Log;

import com.lordatra.smi.SdStateChangeListener;
import com.lordatra.smi.SmiResult;
import com.lordatra.smi.SmiVpnSdk;
import com.lordatra.smi.internal.MessagingType;
import com.google.firebase.FirebaseApp;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import tv.ip.realmssdk.UserSessionApi;

public final class MyApp extends Application implements SdStateChangeListener {
    public static final String SMI_APPLICATION_ID =
            "YOUR_SMI_API_KEY";
    /**
     * Null until onCreate has run, so code reading it earlier gets null.
     */
    public static MyApp instance;
    public static final UserSessionApi userSessionApi = new UserSessionApi("sampleorg", "sampleorg", "1.12.0", 21);
    /**
     * Kotlin lazy runs its initializer on first access, synchronized by default, and then returns
     * the same value on every later read.
     */
    public static final Lazy<Object> lazyFieldI2 = LazyKt.lazy(ServiceProvider.Companion.getDependentesApi());
    public static final Lazy<Object> lazyFieldR = LazyKt.lazy(ServiceProvider.Companion.getNcaApi());
    public static final Lazy<Object> lazyFieldS = LazyKt.lazy(ServiceProvider.Companion.getNcaApiAlt());
    public static final Lazy<Object> lazyFieldT = LazyKt.lazy(ServiceProvider.Companion.getCredenciaisApi());
    public static final Lazy<Object> lazyFieldU = LazyKt.lazy(ServiceProvider.Companion.getNcaApiFallback());
    public static final Lazy<Object> lazyFieldV = LazyKt.lazy(ServiceProvider.Companion.getPreferences());

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        FirebaseApp.initializeApp(this);
        // Create and cache a Flutter engine for the bridge once
        if (FlutterEngineCache.getInstance().get("com.sp.bridge") == null) {
            Log.d("FlutterBridge", "created new engine");
            FlutterEngine appControl = new FlutterEngine(this, null);
            DartExecutor.DartEntrypoint dartEntrypoint = DartExecutor.DartEntrypoint.createDefault();
            // The entrypoint starts before the engine goes into the cache, so a later lookup by
            // key gets an engine whose Dart code is already running.
            appControl.getDartExecutor().executeDartEntrypoint(dartEntrypoint, null);
            FlutterEngineCache.getInstance().put("com.sp.bridge", appControl);
        }
        // An empty id skips SDK setup entirely instead of passing blank credentials.
        if (SMI_APPLICATION_ID.length() > 0) {
            SmiVpnSdk.initSponsoredData(SMI_APPLICATION_ID, this, R.mipmap.ic_launcher, MessagingType.BOTH);
        }
    }

    @Override
    public final void onChange(SmiResult smiResult) {
        // GlobalScope is not bound to any component lifecycle, and the IO dispatcher keeps the
        // reset work off the main thread.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ResetConnectionCoroutine());
    }
}
