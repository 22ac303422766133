/*
 * Passes a DataAdapter straight to AdapterWrapper and adds nothing of its own.
 */
package unnamed;

public class WrappedDataAdapter extends AdapterWrapper {
    public WrappedDataAdapter(DataAdapter adapter) {
        super(adapter);
    }
}
