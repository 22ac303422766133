package unnamed;

/**
 * One argument of a printer command line. SingleCommand.append skips arguments without a value.
 */
public interface Argument<T> {

    boolean hasValue();

    T value();
}
