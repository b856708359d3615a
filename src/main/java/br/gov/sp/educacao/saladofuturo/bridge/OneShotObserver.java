/*
 * Turns LiveData updates into a single coroutine resumption. Each value reaches onChanged and
 * passes through the predicate. The first value it accepts detaches this observer from the held
 * LiveData and resumes the continuation, so the observer should be registered on that same
 * LiveData.
 */
package br.gov.sp.educacao.saladofuturo.bridge;

import kotlin.jvm.functions.Function1;

/**
 * Stops observing and resumes the continuation with the first value accepted by the predicate.
 */
public final class OneShotObserver implements androidx.lifecycle.Observer {
    public final Function1 predicate;
    public final androidx.lifecycle.LiveData liveData;
    public final kotlinx.coroutines.CancellableContinuation continuation;

    public OneShotObserver(Function1 predicate, androidx.lifecycle.LiveData liveData, kotlinx.coroutines.CancellableContinuation continuation) {
        this.predicate = predicate;
        this.liveData = liveData;
        this.continuation = continuation;
    }

    @Override
    public final void onChanged(Object value) {
        if ((Boolean) this.predicate.invoke(value)) {
            // Detaching before resuming keeps later values from resuming the continuation a second
            // time, which would fail.
            this.liveData.removeObserver(this);
            this.continuation.resumeWith(value);
        }
    }
}
