package androidx.window.layout;

import androidx.core.util.Consumer;

import kotlinx.coroutines.channels.o;

public final class i implements Consumer {
    public final o a;

    public i(o a) {
        this.a = a;
    }

    @Override
    public final void accept(Object value) {
        // The value must be a k and a must be an n, or a ClassCastException is thrown.
        k layoutInfo = (k) value;
        ((kotlinx.coroutines.channels.n) this.a).n(layoutInfo);
    }
}
