package unnamed;

/**
 * Holds the DataAdapter it wraps.
 */
public class AdapterWrapper {
    public final DataAdapter adapter;

    public AdapterWrapper(DataAdapter adapter) {
        this.adapter = adapter;
    }
}
