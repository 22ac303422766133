/*
 * Member-less interface that takes a single type parameter T.
 */
package unnamed;

public interface Tagged<T> {
}
