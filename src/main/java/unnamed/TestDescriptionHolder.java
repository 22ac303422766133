/*
 * Immutable pair of a JUnit Description and a method name; through throw null, the constructor
 * throws NullPointerException when either one is null.
 */
package unnamed;

import org.junit.runner.Description;

/** Holder for test method description and method name. */
public final class TestDescriptionHolder {

    public final Description description;
    public final String methodName;

    public TestDescriptionHolder(Description description, String methodName) {
        if (methodName == null || description == null) {
            throw null;
        }
        this.description = description;
        this.methodName = methodName;
    }
}
