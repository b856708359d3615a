package br.gov.sp.educacao.saladofuturo;

import android.app.Application;
import android.util.Log;

import com.lordatra.smi.SdStateChangeListener;
import com.lordatra.smi.SmiResult;
import com.lordatra.smi.SmiVpnSdk;
import com.lordatra.smi.internal.MessagingType;
import com.google.android.gms.dynamite.g;

import kotlin.i;

import kotlinx.coroutines.F;
import kotlinx.coroutines.O;
import kotlinx.coroutines.x;

import tv.ip.realmssdk.UserSessionApi;

public final class MyApp extends Application implements SdStateChangeListener {
    public static final String SMI_APPLICATION_ID =
            "YOUR_SMI_API_KEY";
    public static MyApp instance;
    /**
     * Static initializers run when the class loads, so this exists before onCreate.
     */
    public static final UserSessionApi userSessionApi = new UserSessionApi("sampleorg", "sampleorg", "1.12.0", 21);
    public static final i lazyFieldI2 = g.t(MyAppLazyInitializers.lazyFieldI2Initializer);
    public static final i lazyFieldR = g.t(MyAppLazyInitializers.lazyFieldRInitializer);
    public static final i lazyFieldS = g.t(MyAppLazyInitializers.lazyFieldSInitializer);
    public static final i lazyFieldT = g.t(MyAppLazyInitializers.lazyFieldTInitializer);
    public static final i lazyFieldU = g.t(MyAppLazyInitializers.lazyFieldUInitializer);
    public static final i lazyFieldV = g.t(MyAppLazyInitializers.lazyFieldVInitializer);

    @Override
    public final void onCreate() {
        super.onCreate();
        // This is set before the later calls, so code reached from them can read MyApp.instance.
        instance = this;
        com.google.firebase.g.i(this);
        // Create and cache a Flutter engine for the bridge once
        if (((io.flutter.embedding.engine.c) io.flutter.embedding.engine.i.a().a.get("com.sp.bridge")) == null) {
            Log.d("FlutterBridge", "created new engine");
            io.flutter.embedding.engine.c appControl = new io.flutter.embedding.engine.c(this, null);
            io.flutter.embedding.engine.dart.b dartEntrypoint = io.flutter.embedding.engine.dart.b.a();
            appControl.c.b(dartEntrypoint, null);
            io.flutter.embedding.engine.i.a().a.put("com.sp.bridge", appControl);
        }
        // An empty ID skips sponsored-data setup entirely.
        if (SMI_APPLICATION_ID.length() > 0) {
            SmiVpnSdk.initSponsoredData(SMI_APPLICATION_ID, this, R.mipmap.ic_launcher, MessagingType.BOTH);
        }
    }

    @Override
    public final void onChange(SmiResult smiResult) {
        // This runs on every state change, so the task can be launched many times.
        x.m(O.d, F.b, 0, new SponsoredDataChangeTask(2, null), 2);
    }
}
