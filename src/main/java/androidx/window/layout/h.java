package androidx.window.layout;

import android.app.Activity;

public interface h {
    /**
     * Interface fields are implicitly public static final, so one value is shared.
     */
    g c_2 = g.a;

    kotlinx.coroutines.flow.e a(Activity activity);
}
