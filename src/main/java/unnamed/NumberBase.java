package unnamed;

/**
 * Base of the static number helpers (MathUtils extends it); it declares no members.
 */
public class NumberBase {
}
