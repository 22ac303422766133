/*
 * ListIterator view that leaves the underlying list unchanged. Moving backward and index queries
 * go to the wrapped list iterator, and elements returned by previous pass through transform first,
 * while add and set always throw. The constructor accepts only a ListIterator, and that is what
 * makes the casts of backingIterator below succeed.
 */
package unnamed;

import java.util.ListIterator;

public abstract class ReadOnlyListIterator extends TransformingIterator implements ListIterator {
    public ReadOnlyListIterator(ListIterator listIterator) {
        super(listIterator);
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        // Position and index queries go straight to the backing iterator, so indices are those of
        // the underlying list.
        return ((ListIterator) this.backingIterator).hasPrevious();
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return ((ListIterator) this.backingIterator).nextIndex();
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        // Backward steps return the transformed element, not the raw one from the backing
        // iterator.
        return transform(((ListIterator) this.backingIterator).previous());
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        return ((ListIterator) this.backingIterator).previousIndex();
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        // Writing through the view is refused, like add, so the underlying list cannot change
        // through this iterator.
        throw new UnsupportedOperationException();
    }
}
