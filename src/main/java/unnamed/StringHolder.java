/*
 * Mutable holder for a single String value, with a getter and a setter.
 */
package unnamed;

public class StringHolder {
    public String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
