package unnamed;

/**
 * Options of one ML Kit module: its name, whether it is enabled and its priority.
 */
public abstract class ModuleOptions {
    protected String name;
    protected boolean enabled;
    protected int priority;
}
