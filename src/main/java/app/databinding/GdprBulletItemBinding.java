/*
 * Binds one bullet row: an icon drawable goes into an image view and a title string into a text
 * view. Each setter stores its value and sets its dirty bit. F later copies the flags, clears them
 * under the lock and updates only the views whose bit, or the full-rebind bit, is set.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import g0.h_2;

import i3.v0_2;

public final class GdprBulletItemBinding extends h_2 {

    public Drawable icon;

    public String title;

    public final ImageView iconView;

    // Bit 0: icon, bit 1: title, bit 2: full rebind
    public long dirtyFlags;

    public final TextView titleView;

    public GdprBulletItemBinding(View view) {
        // Index 0 is the root layout, 1 the image view and 2 the text view.
        Object[] bindings = h_2.L(view, 3, null, null);
        super(view, 0, null);
        this.dirtyFlags = -1L;
        ImageView imageView = (ImageView) bindings[1];
        this.iconView = imageView;
        imageView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        TextView textView = (TextView) bindings[2];
        this.titleView = textView;
        textView.setTag(null);
        P(view);
        // J replaces the initial all-ones flags with just the full-rebind bit.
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
        Drawable drawable = this.icon;
        String str = this.title;
        // Mask 6 covers the title and full-rebind bits, and mask 5 the icon and full-rebind bits.
        // After setTitle alone the flags are 2, so only the title is updated; after J they are 4,
        // so both are.
        long titleChanged = flags & 6;
        if ((flags & 5) != 0) {
            this.iconView.setImageDrawable(drawable);
        }
        if (titleChanged != 0) {
            v0_2.D(this.titleView, str);
        }
    }

    public final void setIcon(Drawable icon) {
        this.icon = icon;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        s(1);
        O();
    }

    public final void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        s(2);
        O();
    }
}
