/*
 * Turns a list iterator over one element type into one over another. Positions, movement and
 * removal go straight to the backing iterator, and only the elements read are converted on the way
 * out.
 */
package app.collect.view;

import java.util.ListIterator;

/**
 * List iterator over a backing iterator that hands out each element through transform. Elements
 * can be removed but not set or added.
 */
public abstract class TransformedListIterator<F, T> implements ListIterator<T> {
    public final ListIterator<? extends F> backingIterator;

    public TransformedListIterator(ListIterator<? extends F> backingIterator) {
        this.backingIterator = backingIterator;
    }

    /**
     * Runs on every next and previous call, so reading the same position twice converts it twice.
     */
    public abstract T transform(F from);

    @Override
    public final boolean hasNext() {
        return backingIterator.hasNext();
    }

    @Override
    public final T next() {
        return transform(backingIterator.next());
    }

    @Override
    public final boolean hasPrevious() {
        return backingIterator.hasPrevious();
    }

    @Override
    public final T previous() {
        return transform(backingIterator.previous());
    }

    @Override
    public final int nextIndex() {
        return backingIterator.nextIndex();
    }

    @Override
    public final int previousIndex() {
        return backingIterator.previousIndex();
    }

    @Override
    public final void remove() {
        backingIterator.remove();
    }

    @Override
    public final void set(T element) {
        // With no way back from T to F, set and add cannot reach the backing iterator, so both
        // always throw.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(T element) {
        throw new UnsupportedOperationException();
    }
}
