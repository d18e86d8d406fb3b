/*
 * Data-binding mapper whose own layout map is empty, so both lookups return null for any layout
 * id. Its real work is collectDependencies, which lists the base-adapters, bebase and
 * bebasewithads mappers so bindings are resolved through them.
 */
package com.quarenex.leveler;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutIdMap = new SparseIntArray(0);

    @Override
    public final List collectDependencies() {
        // Capacity matches the three mappers added below.
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.quarenex.bebase.DataBinderMapperImpl());
        arrayList.add(new com.quarenex.bebasewithads.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding b(View view, int layoutId) {
        // With an empty map, get returns 0 for every id, so this always returns null.
        if (layoutIdMap.get(layoutId) <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final ViewDataBinding c(View[] views, int layoutId) {
        if (views.length == 0) {
            return null;
        }
        if (layoutIdMap.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
}
