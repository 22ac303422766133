package unnamed;

/**
 * A chunk of a container file that says which chunk type (a four-character code) it is.
 */
public interface TypedMessage {
    int getType();
}
