/*
 * Interface turning an Activity into a flow of window layout updates.
 */
package androidx.window.layout;

import android.app.Activity;

public interface h {
    WindowInfoTracker.Companion c_2 = WindowInfoTracker.Companion;

    kotlinx.coroutines.flow.Flow<WindowLayoutInfo> a(Activity activity);
}
