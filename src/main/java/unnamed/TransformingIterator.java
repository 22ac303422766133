/*
 * Adapts an iterator lazily: hasNext and remove go straight to the backing iterator, while next
 * applies the subclass's transform to each element as it is fetched.
 */
package unnamed;

import java.util.Iterator;

/**
 * An iterator that hands out transform(element) for each element of the backing iterator.
 */
public abstract class TransformingIterator implements Iterator {
    public final Iterator backingIterator;

    public TransformingIterator(Iterator backingIterator) {
        // A null backing iterator fails here at construction, rather than on first use.
        if (backingIterator == null) {
            throw new NullPointerException();
        }
        this.backingIterator = backingIterator;
    }

    public abstract Object transform(Object from);

    @Override
    public final boolean hasNext() {
        return backingIterator.hasNext();
    }

    @Override
    public final Object next() {
        return transform(backingIterator.next());
    }

    @Override
    public final void remove() {
        backingIterator.remove();
    }
}
