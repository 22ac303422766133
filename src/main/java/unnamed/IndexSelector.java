/*
 * Abstract Selector that holds a fixed index; subclasses implement match and clone.
 */
package unnamed;

import org.bouncycastle.util.Selector;

public abstract class IndexSelector implements Selector {
    public final int index;

    public IndexSelector(int i) {
        this.index = i;
    }

    @Override
    public abstract Object clone();
}
