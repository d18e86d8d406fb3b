/*
 * Wraps a DefaultDataSource and passes both calls to it: reads of the data go straight through,
 * while each update's transform is first wrapped in a TransformWrapper.
 */
package app.data;

import flows.DataFlow;

import functions.Transform;

import store.DataSource;
import store.DefaultDataSource;

import kotlin.coroutines.Continuation;

public final class ForwardingSource implements DataSource {

    public final DataSource delegate;

    public ForwardingSource(DefaultDataSource source) {
        this.delegate = source;
    }

    @Override
    public final Object update(Transform transform, Continuation continuation) {
        return this.delegate.update(new TransformWrapper(transform, null), continuation);
    }

    @Override
    public final DataFlow getData() {
        return this.delegate.getData();
    }
}
