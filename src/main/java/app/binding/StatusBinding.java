/*
 * Binds a status row to no data: a full rebind hides the icon, clears the badge drawable and
 * empties the label. The caller supplies the views, and no observable fields are registered.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import adapters.TextViewBinder;

import bindingbase.LayoutBinding;

public final class StatusBinding extends LayoutBinding {

    public final ImageView iconView;
    public final ImageView badgeView;
    /**
     * Starts at 0, so nothing is bound until invalidateAll sets 0x8.
     */
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;
    public final TextView labelView;

    public StatusBinding(View root, ImageView iconView, ImageView badgeView, TextView labelView, ConstraintLayout rootLayout) {
        super(root, 0, null);
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.labelView = labelView;
        this.rootLayout = rootLayout;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        // All three masks contain 0x8. Example: after invalidateAll, flags is 0x8, so f0, f1 and
        // f2 are all true and all three views are updated.
        boolean f0 = (0xaL & flags) != 0L;
        boolean f1 = (0xcL & flags) != 0L;
        boolean f2 = (0x9L & flags) != 0L;

        int visibility;
        if (f2) {
            if (f2) {
                flags |= 0x10L;
            }
            // INVISIBLE keeps the icon's space in the layout, unlike GONE.
            visibility = View.INVISIBLE;
        } else {
            visibility = View.VISIBLE;
        }

        if (f2) this.iconView.setVisibility(visibility);
        if (f1)   this.badgeView.setImageDrawable(null);
        // The label gets null because no label text is bound.
        if (f0)   TextViewBinder.setText(this.labelView, null);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) { return dirtyFlags != 0; }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) { dirtyFlags = 0x8L; }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
