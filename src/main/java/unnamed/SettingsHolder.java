package unnamed;

public final class SettingsHolder {
    /**
     * DEFAULT wraps a new ha0. config cannot be replaced after construction.
     */
    public static final SettingsHolder DEFAULT =new SettingsHolder(new ha0());

    public final ha0 config;

    public SettingsHolder(ha0 config) {
        this.config = config;
    }

    public ha0 getConfig() {
        return config;
    }
}
