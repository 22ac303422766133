package unnamed;

/**
 * Root type of the named values (NamedValue extends it); it declares no members.
 */
public abstract class ValueBase {
}
