/*
 * Maps four GDPR layouts to their data-binding classes. layoutIdMap turns each layout resource id
 * into a code from 1 to 4. The view-based lookup checks the view's tag and builds the matching
 * binding, and the array-based lookup never returns one. collectDependencies names the
 * base-adapters mapper and the bebase mapper, so other layouts can be resolved through them.
 */
package com.quarenex.bebasewithads;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import databinding.GdprBinding;
import app.databinding.GdprBulletBinding;
import app.databinding.GdprDetailedBinding;
import databinding.GdprDetailedItemBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * SparseIntArray.get returns 0 for a missing key, so codes start at 1 and 0 means the layout
     * is not handled here.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(4);

    static {
        layoutIdMap.put(2131558467, 1);
        layoutIdMap.put(2131558468, 2);
        layoutIdMap.put(2131558469, 3);
        layoutIdMap.put(2131558470, 4);
    }

    @Override
    public final List collectDependencies() {
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.quarenex.bebase.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding b(View view, int layoutId) {
        // An unknown layout id gives 0 and leads to the null return at the end.
        int index = layoutIdMap.get(layoutId);
        if (index > 0) {
            Object tag = view.getTag();
            // A known layout with no tag throws a RuntimeException instead of returning null.
            if (tag != null) {
                if (index == 1) {
                    // The tag must match this string exactly; any other tag throws an
                    // IllegalArgumentException that includes the received value.
                    if ("layout/gdpr_0".equals(tag)) {
                        // The result array is read by position: 4, 3, 2 and 5 fill the four bullet
                        // slots in constructor order, 9 is a plain View, and 0 and 1 are the
                        // scroll and constraint roots whose tags are cleared below.
                        Object[] bindings = ViewDataBinding.L(view, 12, GdprBinding.includes, GdprBinding.viewsWithIds);
                        GdprBinding gdprBinding = new GdprBinding(view, (GdprBulletBinding) bindings[4], (GdprBulletBinding) bindings[3], (GdprBulletBinding) bindings[2], (GdprBulletBinding) bindings[5], (View) bindings[9]);
                        // -1 in a long sets every bit of dirtyFlags.
                        gdprBinding.dirtyFlags = -1;
                        // Each bullet binding that is present gets its j field pointed at the
                        // parent binding; absent bullets are skipped.
                        ViewDataBinding bullet1 = gdprBinding.bullet1;
                        if (bullet1 != null) {
                            bullet1.j = gdprBinding;
                        }
                        ViewDataBinding bullet2 = gdprBinding.bullet2;
                        if (bullet2 != null) {
                            bullet2.j = gdprBinding;
                        }
                        ViewDataBinding bullet3 = gdprBinding.bullet3;
                        if (bullet3 != null) {
                            bullet3.j = gdprBinding;
                        }
                        ViewDataBinding bullet4 = gdprBinding.bullet4;
                        if (bullet4 != null) {
                            bullet4.j = gdprBinding;
                        }
                        ((ScrollView) bindings[0]).setTag(null);
                        ((ConstraintLayout) bindings[1]).setTag(null);
                        gdprBinding.P(view);
                        gdprBinding.J();
                        return gdprBinding;
                    }
                    throw new IllegalArgumentException("The tag for gdpr is invalid. Received: ".concat(String.valueOf(tag)));
                } else if (index == 2) {
                    if ("layout/gdpr_bullet_0".equals(tag)) {
                        return new GdprBulletBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for gdpr_bullet is invalid. Received: ".concat(String.valueOf(tag)));
                } else if (index == 3) {
                    if ("layout/gdpr_detailed_0".equals(tag)) {
                        return new GdprDetailedBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for gdpr_detailed is invalid. Received: ".concat(String.valueOf(tag)));
                } else if (index != 4) {
                    return null;
                } else {
                    if ("layout/gdpr_detailed_item_0".equals(tag)) {
                        return new GdprDetailedItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for gdpr_detailed_item is invalid. Received: ".concat(String.valueOf(tag)));
                }
            } else {
                throw new RuntimeException("view must have a tag");
            }
        } else {
            return null;
        }
    }

    @Override
    public final ViewDataBinding c(View[] views, int layoutId) {
        // An empty array returns null.
        if (views.length == 0) {
            return null;
        }
        // A known layout whose first view has no tag throws; every other case returns null.
        if (layoutIdMap.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
}
