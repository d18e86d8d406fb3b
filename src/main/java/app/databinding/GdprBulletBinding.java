package app.databinding;

import G3.g_2;

import android.util.SparseIntArray;
import android.view.View;

public final class GdprBulletBinding extends GdprBaseBinding {

    public static final g_2 INCLUDES;

    public static final SparseIntArray VIEWS_WITH_IDS;

    // Bits 0-3: bullet item changes, bit 4: full rebind
    public long dirtyFlags;

    static {
        // Row 1 of the include table lists four copies of the same included layout, placed at
        // binding indexes 2 through 5.
        g_2 includes = new g_2(12);
        INCLUDES = includes;
        String[] layouts = {"gdpr_bullet", "gdpr_bullet", "gdpr_bullet", "gdpr_bullet"};
        int[] layoutIds = {2131558468, 2131558468, 2131558468, 2131558468};
        int[] indexes = {2, 3, 4, 5};
        ((String[][]) includes.c)[1] = layouts;
        ((int[][]) includes.b)[1] = indexes;
        ((int[][]) includes.d)[1] = layoutIds;
        // Six further views are found by id and placed at indexes 6 through 11.
        SparseIntArray viewsWithIds = new SparseIntArray();
        VIEWS_WITH_IDS = viewsWithIds;
        viewsWithIds.put(2131362055, 6);
        viewsWithIds.put(2131362527, 7);
        viewsWithIds.put(2131362491, 8);
        viewsWithIds.put(2131362448, 9);
        viewsWithIds.put(2131362507, 10);
        viewsWithIds.put(2131361807, 11);
    }

    public GdprBulletBinding(View view, GdprBulletItemBinding gdprBulletItemBinding, GdprBulletItemBinding gdprBulletItemBinding2, GdprBulletItemBinding gdprBulletItemBinding3, GdprBulletItemBinding gdprBulletItemBinding4, View view2) {
        super(view, gdprBulletItemBinding, gdprBulletItemBinding2, gdprBulletItemBinding3, gdprBulletItemBinding4, view2);
    }

    @Override // g0.h_2
    public final boolean I() {
        synchronized (this) {
            // Only this binding's own flags are read under the lock. The bullets are asked
            // afterwards, and the check stops at the first bullet that reports true.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.thirdBullet.I() || this.secondBullet.I() || this.firstBullet.I() || this.fourthBullet.I()) {
            return true;
        }
        return false;
    }

    @Override // g0.h_2
    public final void J() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces any pending per-bullet bits with the single
            // full-rebind bit.
            this.dirtyFlags = 16L;
        }
        this.thirdBullet.J();
        this.secondBullet.J();
        this.firstBullet.J();
        this.fourthBullet.J();
        O();
    }

    @Override // g0.h_2
    public final boolean M(int localFieldId, int fieldId, Object object) {
        // localFieldId 0 to 3 sets bit 1, 2, 4 or 8; for example, localFieldId 2 with fieldId 0
        // sets bit 4. Other fieldIds, or a localFieldId above 3, change nothing and return false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        return false;
                    }
                    GdprBulletItemBinding gdprBulletItemBinding = (GdprBulletItemBinding) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 8;
                        }
                        return true;
                    }
                    return false;
                }
                GdprBulletItemBinding gdprBulletItemBinding2 = (GdprBulletItemBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                    }
                    return true;
                }
                return false;
            }
            GdprBulletItemBinding gdprBulletItemBinding3 = (GdprBulletItemBinding) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
            return false;
        }
        GdprBulletItemBinding gdprBulletItemBinding4 = (GdprBulletItemBinding) object;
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
            // Flags are copied and cleared in one locked step, so a change that arrives while
            // binding runs sets fresh bits for the next pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Value 16 is the full-rebind bit set by J. Bits from M alone do not reassign icons or
        // titles.
        if ((flags & 16) != 0) {
            this.firstBullet.setIcon(T2.b_2.o(this.e.getContext(), 2131230932));
            this.firstBullet.setTitle(this.e.getResources().getString(2131886217));
            this.secondBullet.setIcon(T2.b_2.o(this.e.getContext(), 2131230931));
            this.secondBullet.setTitle(this.e.getResources().getString(2131886218));
            this.thirdBullet.setIcon(T2.b_2.o(this.e.getContext(), 2131230933));
            this.thirdBullet.setTitle(this.e.getResources().getString(2131886226));
            this.fourthBullet.setIcon(T2.b_2.o(this.e.getContext(), 2131230934));
            this.fourthBullet.setTitle(this.e.getResources().getString(2131886230));
        }
        // Runs on every pass, even when no bit of this binding was set.
        this.thirdBullet.G();
        this.secondBullet.G();
        this.firstBullet.G();
        this.fourthBullet.G();
    }
}
