/*
 * A live view that shows each element of a source list through a transformer function, applied
 * again on every read rather than stored. Size, emptiness, clear and remove all act on the source,
 * so changes made through either list show in the other. Reads by index and by iterator both apply
 * the same function.
 */
package app.collect.view;

import com.google.common.base.Function;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.RandomAccess;

public final class TransformingList<F, T> extends AbstractList<T> implements RandomAccess, Serializable {
    public final List<F> source;
    public final Function<? super F, ? extends T> transformer;

    public TransformingList(List<F> list, Function<? super F, ? extends T> function) {
        // Only the list is null-checked. A null function is accepted here and fails on the first
        // element read.
        Objects.requireNonNull(list);
        this.source = list;
        this.transformer = function;
    }

    @Override
    public final void clear() {
        this.source.clear();
    }

    @Override
    public final T get(int i) {
        return this.transformer.apply(this.source.get(i));
    }

    @Override
    public final boolean isEmpty() {
        return this.source.isEmpty();
    }

    @Override
    public final Iterator<T> iterator() {
        return listIterator();
    }

    @Override
    public final ListIterator<T> listIterator(int i) {
        return new TransformedListIterator<F, T>(this.source.listIterator(i)) {
            @Override
            public final T transform(F f) {
                return TransformingList.this.transformer.apply(f);
            }
        };
    }

    @Override
    public final T remove(int i) {
        // Removes the element from the source itself, then returns its transformed form; the
        // transformer runs on an element that is no longer in the list.
        return this.transformer.apply(this.source.remove(i));
    }

    @Override
    public final int size() {
        return this.source.size();
    }
}
