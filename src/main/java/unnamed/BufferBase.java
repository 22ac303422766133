package unnamed;

/**
 * Base of the fixed-size int buffers: subclasses allocate values with their size.
 */
public abstract class BufferBase {
    public int[] values;
}
