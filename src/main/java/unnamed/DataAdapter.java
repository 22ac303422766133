package unnamed;

/**
 * A source of data that AdapterWrapper wraps; it declares no members here.
 */
public interface DataAdapter {
}
