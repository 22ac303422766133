package unnamed;

/** Settings handed to a LogAdapter: the tag that log lines carry when the caller gives none. */
public class LogConfig {
    private final String tag;

    private LogConfig(Builder builder) {
        this.tag = builder.tag;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getTag() {
        return tag;
    }

    public static class Builder {
        private String tag = "Logger";

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public LogConfig build() {
            return new LogConfig(this);
        }
    }
}
