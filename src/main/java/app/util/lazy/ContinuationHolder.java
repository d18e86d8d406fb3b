package app.util.lazy;

import D4.q_2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Continuation whose context is always empty; completing it drops the continuation reference and
 * keeps only the result.
 */
public final class ContinuationHolder implements Continuation {

    public q_2 function;

    public Object value;

    public Continuation continuation;

    public Object result;

    @Override
    public final void resumeWith(Object result) {
        this.continuation = null;
        this.result = result;
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
