package unnamed;

/**
 * Module options that are filled in field by field after construction.
 */
public class MutableModuleOptions extends ModuleOptions {
    public void setName(String name) {
        this.name = name;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
