/*
 * Binds a card of an image, title, subtitle, label and button to no data, so every full rebind
 * clears the image and all four texts. The constructor maps seven slots, hands the label and
 * button to TextButtonBinding, clears each binding tag and then requests a first full rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapters.TextViewBinder;

import bindingbase.LayoutBinding;

public final class DetailCardBinding extends TextButtonBinding {

    /**
     * Only imageIcon has an id entry, at slot 6.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.imageIcon, 6);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x20.
     */
    public long dirtyFlags = -1L;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;

    public DetailCardBinding(View root) {
        Object[] b = LayoutBinding.mapBindings(root, 7, null, viewIdMap);
        TextView label = (TextView) b[5];
        ImageButton imageButton = (ImageButton) b[6];
        // Slot 5 is the label and slot 4 the button; this constructor of TextButtonBinding
        // registers no observable fields.
        super(root, label, (Button) b[4]);

        ((TextView) this.labelView).setTag(null);
        ((LinearLayout) b[0]).setTag(null);
        this.imageView = (ImageView) b[1];
        this.imageView.setTag(null);
        this.titleView = (TextView) b[2];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) b[3];
        this.subtitleView.setTag(null);
        ((Button) this.actionView).setTag(null);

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

        // Each mask is 0x20 plus one view's own bit, so invalidateAll clears all five views at
        // once.
        boolean f0 = (0x21L & flags) != 0L;
        boolean f1 = (0x24L & flags) != 0L;
        boolean f2 = (0x28L & flags) != 0L;
        boolean f3 = (0x30L & flags) != 0L;
        boolean f4 = (0x22L & flags) != 0L;

        if (f1)   TextViewBinder.setText((TextView) labelView, null);
        if (f4)   this.imageView.setImageDrawable(null);
        if (f0)   TextViewBinder.setText(titleView, null);
        if (f2)   TextViewBinder.setText(subtitleView, null);
        if (f3)   TextViewBinder.setText((Button) actionView, null);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) { return dirtyFlags != 0; }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) { dirtyFlags = 0x20L; }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No fields are observed, so no change from here can trigger a rebind.
        return false;
    }
}
