package app.util.lazy;

import D4.q_2;
import v4.d_2;
import v4.i_2;
import v4.j;

/**
 * Continuation whose context is always j.a; completing it drops the continuation reference and
 * keeps only the result.
 */
public final class ContinuationHolder implements d_2 {

    public q_2 function;

    public Object value;

    public d_2 continuation;

    public Object result;

    @Override
    public final void d(Object result) {
        this.continuation = null;
        this.result = result;
    }

    @Override
    public final i_2 getContext() {
        return j.a;
    }
}
