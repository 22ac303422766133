package unnamed;

/**
 * Scan rule (BleScanRuleConfig) under its short (minified) name; builder a: g service UUIDs,
 * e device names, d MAC, c auto connect, f time-out, b build.
 */
public class c00 extends BleScanRuleConfig {
    public static class a {
        private final BleScanRuleConfig.Builder builder = new BleScanRuleConfig.Builder();
        private String[] names;
        private boolean fuzzy;
        private boolean autoConnect;
        private long timeOut = 10000;

        public a g(Object serviceUuids) { return this; }
        public a e(boolean fuzzy, String... names) { this.fuzzy = fuzzy; this.names = names; return this; }
        public a d(String mac) { return this; }
        public a c(boolean autoConnect) { this.autoConnect = autoConnect; return this; }
        public a f(long timeOut) { this.timeOut = timeOut; return this; }

        public c00 b() {
            c00 config = new c00();
            BleScanRuleConfig rule = builder.setDeviceName(fuzzy, names).setAutoConnect(autoConnect).setScanTimeOut(timeOut).build();
            config.copyFrom(rule);
            return config;
        }
    }
}
