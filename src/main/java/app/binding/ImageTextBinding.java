/*
 * Binds an icon and label row to no data, clearing the icon drawable and the label text on each
 * full rebind. Its three slots hold the LinearLayout root, the icon and the label.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bindingbase.LayoutBinding;

public final class ImageTextBinding extends LayoutBinding {

    /**
     * This initial all-bits value is replaced by 0x4 when invalidateAll runs in the constructor.
     */
    public long dirtyFlags = -1L;
    public final ImageView iconView;
    public final TextView labelView;

    public ImageTextBinding(View root) {
        Object[] b = LayoutBinding.mapBindings(root, 3, null, null);
        // No observable fields are registered.
        super(root, 0, null);
        ((LinearLayout) b[0]).setTag(null);
        this.iconView = (ImageView) b[1];
        this.iconView.setTag(null);
        this.labelView = (TextView) b[2];
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        // Both masks contain 0x4, so after invalidateAll, with flags 0x4, both views are cleared.
        boolean f0 = (0x5L & flags) != 0L;
        boolean f1 = (0x6L & flags) != 0L;

        if (f1)   this.iconView.setImageDrawable(null);
        // No label is bound, so the text is cleared.
        if (f0)   this.labelView.setText((CharSequence) null);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) { return dirtyFlags != 0; }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) { dirtyFlags = 0x4L; }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
