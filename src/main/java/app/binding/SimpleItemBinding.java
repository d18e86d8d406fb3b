/*
 * Binding with no bound data: executeBindings only clears the dirty flag, so a rebind changes no
 * views. idIndexMap gives buttonClose slot 1 and contentLabel slot 2.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

public final class SimpleItemBinding extends BaseBinding {

    public static final SparseIntArray idIndexMap = new SparseIntArray();

    public SimpleItemBinding(View root, int localFieldCount, Object params) {
        super(root, localFieldCount, params);
    }

    static {
        idIndexMap.put(R.id.buttonClose, 1);
        idIndexMap.put(R.id.contentLabel, 2);
    }

    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        // Clearing the flag is the whole pass; afterwards hasPendingBindings returns false.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pending pass, because no individual bit is tested.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

}
