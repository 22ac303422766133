/*
 * A bidirectional cursor over positions 0 to size, taking elements from the subclass's get. next
 * and previous move the shared position field.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.UnmodifiableListIterator;
import java.util.NoSuchElementException;

public abstract class IndexedListIterator extends UnmodifiableListIterator {

  public final int size;
  
  public int position;
  
  public abstract Object get(int paramInt);

  public IndexedListIterator(int size, int position) {
    // position may equal size, meaning the cursor sits after the last element. A negative value or
    // one above size throws IndexOutOfBoundsException.
    Preconditions.checkPositionIndex(position, size, "index");
    this.size = size;
    this.position = position;
  }

  @Override
  public final boolean hasNext() {
    return position < size;
  }

  @Override
  public final Object next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    // Reads, then advances. At position 2 it returns get(2) and leaves position at 3, so a
    // following previous() returns the same element.
    return get(position++);
  }

  @Override
  public final int nextIndex() {
    return position;
  }

  @Override
  public final boolean hasPrevious() {
    return position > 0;
  }

  @Override
  public final Object previous() {
    if (!hasPrevious()) {
      throw new NoSuchElementException();
    }
    // Steps back before reading, so from position 3 it returns get(2).
    return get(--position);
  }

  @Override
  public final int previousIndex() {
    return position - 1;
  }
}
