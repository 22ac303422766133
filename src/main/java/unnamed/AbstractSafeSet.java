/*
 * Set base that sends removeAll to SetHelper.removeAllImpl and rejects a null collection in
 * retainAll.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Objects;

/**
 * Base class for safe set.
 */
public abstract class AbstractSafeSet<E> extends AbstractSet<E> {
    @Override
    public boolean removeAll(Collection<?> collection) {
        return SetHelper.removeAllImpl(this, collection);
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        // A null collection throws NullPointerException here, before the inherited retainAll runs.
        return super.retainAll(Objects.requireNonNull(collection));
    }
}
