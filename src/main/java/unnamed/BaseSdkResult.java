/*
 * Abstract subtype of BaseSdkResult2 that declares no members of its own.
 */
package unnamed;

public abstract class BaseSdkResult extends BaseSdkResult2 {
}
