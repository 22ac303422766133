/*
 * A value with an optional name. toString returns that name, which is null after the no-argument
 * constructor.
 */
package unnamed;

public abstract class NamedValue extends ValueBase {
    public String name;

    public NamedValue() {
    }

    public NamedValue(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
