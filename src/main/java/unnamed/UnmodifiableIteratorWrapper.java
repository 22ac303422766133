package unnamed;

import java.util.Iterator;

import org.apache.commons.collections4.Unmodifiable;

/**
 * Decorates an iterator such that it cannot be modified.
 *
 * <p>
 * This implementation is not capable of identifying whether changes have been
 * made to the data in the underlying iterator.
 * If the underlying iterator is modified, these changes may be exposed in the
 * decorator.
 * The only way to ensure that changes are not exposed is to prevent the
 * underlying iterator from being changed in the first place.
 * </p>
 *
 * @param <E> the type of object the {@link java.util.Iterator Iterator} contains
 */
public final class UnmodifiableIteratorWrapper<E> implements Iterator<E>, Unmodifiable {

    /**
     * Factory method to create an unmodifiable iterator.
     * <p>
     * If the given object is already unmodifiable it is returned unchanged.
     * </p>
     *
     * @param <E>       the type of object the {@link java.util.Iterator Iterator} contains
     * @param iterator the iterator to decorate, must not be null
     * @return a new unmodifiable iterator if the wrapped iterator is modifiable, otherwise the given iterator
     * @throws NullPointerException if the iterator is null
     */
    public static <E> Iterator<E> unmodifiableIterator(final Iterator<? extends E> iterator) {
        if (iterator == null) {
            throw new NullPointerException("Iterator must not be null");
        }
        // Already-unmodifiable iterators are returned as they are, so repeated calls never stack
        // wrappers. The cast holds because an iterator only yields elements and never accepts
        // them.
        if (iterator instanceof Unmodifiable) {
            @SuppressWarnings("unchecked")
            final
            Iterator<E> tmpIterator = (Iterator<E>) iterator;
            return tmpIterator;
        }
        // The source iterator is not copied, so advancing either one advances both.
        return new UnmodifiableIteratorWrapper<E>(iterator);
    }

    /**
     * The iterator being decorated.
     */
    public final Iterator<? extends E> delegate;

    /**
     * Constructor that wraps (not copies) the iterator specified.
     *
     * @param iterator the iterator to decorate
     */
    private UnmodifiableIteratorWrapper(final Iterator<? extends E> iterator) {
        super();
        delegate = iterator;
    }

    /**
     * Returns {@code true} if the iteration has more elements.
     * (In other words, returns {@code true} if {@link #next} would
     * return an element rather than throwing an exception.)
     *
     * @return {@code true} if the iterator has more elements
     */
    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    /**
     * Returns the next element in the iteration.
     *
     * @return the next element in the iteration
     * @throws java.util.NoSuchElementException iteration has no more elements
     */
    @Override
    public E next() {
        // Passes straight through; exhaustion and any exception come from the delegate.
        return delegate.next();
    }

    /**
     * Always throws {@code UnsupportedOperationException}.
     *
     * @throws UnsupportedOperationException always
     */
    @Override
    public void remove() {
        throw new UnsupportedOperationException("remove() is not supported");
    }

}
