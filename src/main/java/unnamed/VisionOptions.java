package unnamed;

/** Base for vision module options. */
public abstract class VisionOptions {

    public abstract int getPriority();

    public abstract boolean isEnabled();

    public abstract String getName();

    /** Creates the options for the "vision-common" module. */
    public static ModuleOptions createVisionCommonOptions(String modelName) {
        // Each call returns a new object with the name, enabled flag and priority 1 fixed.
        MutableModuleOptions options = new MutableModuleOptions();
        options.setName("vision-common");
        options.setEnabled(true);
        options.setPriority(1);
        return options;
    }
}
