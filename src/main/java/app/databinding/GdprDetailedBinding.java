package app.databinding;

import G3.g_2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.TextButtonBinding;

import g0.h_2;

public final class GdprDetailedBinding extends TextButtonBinding {

    public static final g_2 INCLUDES;

    public static final SparseIntArray VIEWS_WITH_IDS;

    // Bits 0-1: item changes, bit 2: full rebind
    public long dirtyFlags = -1L;

    public final GdprItemBaseBinding thirdItem;

    static {
        // Three copies of the same included layout occupy indexes 2 to 4 in row 1. One more view
        // found by id takes index 5, so the bindings array holds six slots.
        g_2 includes = new g_2(6);
        INCLUDES = includes;
        String[] layouts = {"gdpr_detailed_item", "gdpr_detailed_item", "gdpr_detailed_item"};
        int[] layoutIds = {2131558470, 2131558470, 2131558470};
        int[] indexes = {2, 3, 4};
        ((String[][]) includes.c)[1] = layouts;
        ((int[][]) includes.b)[1] = indexes;
        ((int[][]) includes.d)[1] = layoutIds;
        SparseIntArray viewsWithIds = new SparseIntArray();
        VIEWS_WITH_IDS = viewsWithIds;
        viewsWithIds.put(2131362527, 5);
    }

    public GdprDetailedBinding(View view) {
        // Index 0 is the scroll view and 1 the inner layout.
        Object[] bindings = h_2.L(view, 6, INCLUDES, VIEWS_WITH_IDS);
        super(view, (GdprItemBaseBinding) bindings[2], (GdprItemBaseBinding) bindings[3]);
        h_2 first = (GdprItemBaseBinding) this.firstItem;
        if (first != null) {
            first.j = this;
        }
        h_2 second = (GdprItemBaseBinding) this.secondItem;
        if (second != null) {
            second.j = this;
        }
        ((ScrollView) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.thirdItem = (GdprItemBaseBinding) bindings[4];
        if (this.thirdItem != null) {
            this.thirdItem.j = this;
        }
        P(view);
        J();
    }

    @Override // g0.h_2
    public final boolean I() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Items are asked in the order first, second, third, stopping at the first that reports
        // pending work.
        if (!((GdprItemBaseBinding) this.firstItem).I()) {
            if (!((GdprItemBaseBinding) this.secondItem).I()) {
                if (!this.thirdItem.I()) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override // g0.h_2
    public final void J() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        ((GdprItemBaseBinding) this.firstItem).J();
        ((GdprItemBaseBinding) this.secondItem).J();
        this.thirdItem.J();
        O();
    }

    @Override // g0.h_2
    public final boolean M(int localFieldId, int fieldId, Object object) {
        // localFieldId 0 sets bit 1 and localFieldId 1 sets bit 2, both only for fieldId 0. Any
        // other id returns false without marking anything.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            GdprItemBaseBinding gdprItemBaseBinding = (GdprItemBaseBinding) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
            return false;
        }
        GdprItemBaseBinding gdprItemBaseBinding2 = (GdprItemBaseBinding) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // g0.h_2
    public final void F() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Value 4 is the full-rebind bit. On such a pass all three items receive the same pair of
        // strings.
        if ((flags & 4) != 0) {
            ((GdprItemBaseBinding) this.firstItem).setPrimaryText(this.e.getResources().getString(2131886219));
            ((GdprItemBaseBinding) this.firstItem).setSecondaryText(this.e.getResources().getString(2131886220));
            ((GdprItemBaseBinding) this.secondItem).setPrimaryText(this.e.getResources().getString(2131886219));
            ((GdprItemBaseBinding) this.secondItem).setSecondaryText(this.e.getResources().getString(2131886220));
            this.thirdItem.setPrimaryText(this.e.getResources().getString(2131886219));
            this.thirdItem.setSecondaryText(this.e.getResources().getString(2131886220));
        }
        ((GdprItemBaseBinding) this.firstItem).G();
        ((GdprItemBaseBinding) this.secondItem).G();
        this.thirdItem.G();
    }
}
