package unnamed;

import java.util.UUID;

/** What a BLE scan looks for: device names (exact or contained), and how long it runs. */
public class BleScanRuleConfig {
    private String[] deviceNames;
    private boolean fuzzy;
    private boolean autoConnect;
    private long scanTimeOut = 10000;

    public String[] getDeviceNames() { return deviceNames; }
    public boolean isFuzzy() { return fuzzy; }
    public boolean isAutoConnect() { return autoConnect; }
    public long getScanTimeOut() { return scanTimeOut; }

    /** Whether a found device's name passes the name rule (no names: every device). */
    public boolean accepts(String name) {
        if (deviceNames == null || deviceNames.length == 0) return true;
        if (name == null) return false;
        for (String n : deviceNames) {
            if (n == null) continue;
            if (fuzzy ? name.contains(n) : name.equals(n)) return true;
        }
        return false;
    }

    public static class Builder {
        private final BleScanRuleConfig config = new BleScanRuleConfig();

        /** Accepted for FastBle's call shape; this scan filters by name only, so service UUIDs are not used. */
        public Builder setServiceUuids(UUID[] serviceUuids) {
            return this;
        }

        /** Accepted for FastBle's call shape; this scan filters by name only, so the MAC is not used. */
        public Builder setDeviceMac(String mac) {
            return this;
        }

        public Builder setDeviceName(boolean fuzzy, String... names) {
            config.fuzzy = fuzzy;
            config.deviceNames = names;
            return this;
        }

        public Builder setAutoConnect(boolean autoConnect) {
            config.autoConnect = autoConnect;
            return this;
        }

        public Builder setScanTimeOut(long millis) {
            config.scanTimeOut = millis;
            return this;
        }

        public BleScanRuleConfig build() {
            return config;
        }
    }
}
