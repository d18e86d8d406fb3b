// Stand-in for the Play Billing library's internal immutable list (zzu): zzj copies a collection
// into a list that can't be changed.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class zzu<E> extends AbstractList<E> {
    private final List<E> items;

    private zzu(List<E> items) {
        this.items = items;
    }

    public static <E> zzu<E> zzj(Collection<? extends E> source) {
        return new zzu<>(new ArrayList<E>(source));
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
