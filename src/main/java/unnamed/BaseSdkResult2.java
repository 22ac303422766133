package unnamed;

/**
 * Root type of the SDK's result classes (BaseSdkResult extends it); it declares no members.
 */
public abstract class BaseSdkResult2 {
}
