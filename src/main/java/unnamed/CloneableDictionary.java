/*
 * A CloneableBase whose clone gets its own buffer instead of sharing the original's.
 */
package unnamed;

public class CloneableDictionary
    extends CloneableBase
    implements Cloneable
{
    /**
     * Constructs a new <code>Dictionary</code>.
     */
    public CloneableDictionary() {
        super(new CloneableBuffer());
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        CloneableDictionary copy = (CloneableDictionary) super.clone();
        // Replaces the buffer reference carried over by super.clone with a new CloneableBuffer
        // constructed from this object's buffer.
        copy.buffer = new CloneableBuffer((CloneableBuffer) buffer);

        return copy;
    }
}
