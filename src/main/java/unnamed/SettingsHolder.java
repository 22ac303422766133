package unnamed;

public final class SettingsHolder {
    /**
     * DEFAULT wraps a new SettingsConfig. config cannot be replaced after construction.
     */
    public static final SettingsHolder DEFAULT =new SettingsHolder(new SettingsConfig());

    public final SettingsConfig config;

    public SettingsHolder(SettingsConfig config) {
        this.config = config;
    }

    public SettingsConfig getConfig() {
        return config;
    }
}
