/*
 * A sequential live view over a source list: every element read goes through a list iterator on
 * the source, converting each element with the transformer as it is yielded. Size and clear act on
 * the source directly, so the view always mirrors its contents.
 */
package app.collect.view;

import com.google.common.base.Function;

import java.io.Serializable;
import java.util.AbstractSequentialList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

public final class TransformingSequentialList<F, T> extends AbstractSequentialList<T> implements Serializable {
    public final List<F> source;
    public final Function<? super F, ? extends T> transformer;

    public TransformingSequentialList(List<F> list, Function<? super F, ? extends T> function) {
        // Only the list is checked for null; a null function fails later, when an element is first
        // read.
        Objects.requireNonNull(list);
        this.source = list;
        this.transformer = function;
    }

    @Override
    public final void clear() {
        this.source.clear();
    }

    @Override
    public final ListIterator<T> listIterator(int i) {
        // AbstractSequentialList routes indexed get, set and remove through this iterator, so each
        // of them walks from the start to the index.
        return new TransformedListIterator<F, T>(this.source.listIterator(i)) {
            @Override
            public final T transform(F f) {
                return TransformingSequentialList.this.transformer.apply(f);
            }
        };
    }

    @Override
    public final int size() {
        return this.source.size();
    }
}
