/*
 * Presents any iterator as an iterator of Hamcrest SelfDescribing objects by wrapping each element
 * in a SelfDescribingValue as it is returned; hasNext and remove pass straight through to the
 * wrapped iterator.
 */
package unnamed;

import org.hamcrest.internal.SelfDescribingValue;

import java.util.Iterator;

import org.hamcrest.SelfDescribing;

public class SelfDescribingIteratorAdapter<T> implements Iterator<SelfDescribing> {

    public Iterator<T> delegate;

    public SelfDescribingIteratorAdapter(Iterator<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public SelfDescribing next() {
        T next = delegate.next();
        return new SelfDescribingValue<T>(next);
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public void remove() {
        delegate.remove();
    }
}
