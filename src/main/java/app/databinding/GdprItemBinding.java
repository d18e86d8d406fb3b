/*
 * Binds one detail item by putting the primary and secondary strings into two text views. Each
 * setter stores its string and sets a dirty bit. F copies and clears the flags under the lock and
 * updates only the views whose bit, or the full-rebind bit, is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import g0.h_2;

import i3.v0_2;

public final class GdprItemBinding extends GdprItemBaseBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;

    // Bit 0: secondary text, bit 1: primary text, bit 2: full rebind
    public long dirtyFlags;

    public final TextView primaryTextView;

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        VIEWS_WITH_IDS = viewsWithIds;
        // This view, found by id, lands at index 3 and becomes the accessory view.
        viewsWithIds.put(2131362448, 3);
    }

    public GdprItemBinding(View view) {
        Object[] bindings = h_2.L(view, 4, null, VIEWS_WITH_IDS);
        // Index 0 is the root layout, 1 the secondary text view and 2 the primary text view.
        super(view, (View) bindings[3], (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        TextView textView = (TextView) bindings[2];
        this.primaryTextView = textView;
        textView.setTag(null);
        this.secondaryTextView.setTag(null);
        P(view);
        // Leaves only the full-rebind bit set, so the first pass binds both texts.
        J();
    }

    @Override // g0.h_2
    public final boolean I() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // g0.h_2
    public final void J() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        O();
    }

    @Override // g0.h_2
    public final boolean M(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override // g0.h_2
    public final void F() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String str = this.secondaryText;
        String str2 = this.primaryText;
        // Mask 6 covers the primary and full-rebind bits, and mask 5 the secondary and full-rebind
        // bits. After setSecondaryText alone the flags are 1, so only the secondary view is
        // updated.
        long primaryChanged = flags & 6;
        long secondaryChanged = flags & 5;
        if (primaryChanged != 0) {
            v0_2.D(this.primaryTextView, str2);
        }
        if (secondaryChanged != 0) {
            v0_2.D(this.secondaryTextView, str);
        }
    }

    @Override
    public final void setPrimaryText(String text) {
        this.primaryText = text;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        s(9);
        O();
    }

    @Override
    public final void setSecondaryText(String text) {
        this.secondaryText = text;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        s(10);
        O();
    }
}
