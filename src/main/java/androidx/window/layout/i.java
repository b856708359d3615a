package androidx.window.layout;

import androidx.core.util.Consumer;

import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.SendChannel;

public final class i implements Consumer {
    public final SendChannel a;

    public i(SendChannel a) {
        this.a = a;
    }

    @Override
    public final void accept(Object value) {
        // The value must be a WindowLayoutInfo, or a ClassCastException is thrown.
        WindowLayoutInfo layoutInfo = (WindowLayoutInfo) value;
        ChannelsKt.trySendBlocking(this.a, layoutInfo);
    }
}
