package unnamed;

/** A sink for Logger2: decides per priority/tag whether to take a line, then writes it. */
public abstract class LogAdapter {
    private final LogConfig config;

    public LogAdapter(LogConfig config) {
        this.config = config == null ? LogConfig.builder().build() : config;
    }

    public LogConfig getConfig() {
        return config;
    }

    public abstract boolean isLoggable(int priority, String tag);

    public abstract void log(int priority, String tag, String message);
}
