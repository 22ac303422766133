// Stand-in for FlutterBoost's FlutterBoostSetupOptions (com.idlefish.flutterboost): setup flags.
package com.idlefish.flutterboost;

/**
 * Only the foreground/background override flag is kept; FlutterBoost's setup options also carry
 * the initial route, the Dart entrypoint and engine arguments.
 */
public class FlutterBoostSetupOptions {
    private final boolean shouldOverrideBackForegroundEvent;

    private FlutterBoostSetupOptions(Builder builder) {
        this.shouldOverrideBackForegroundEvent = builder.shouldOverrideBackForegroundEvent;
    }

    public static FlutterBoostSetupOptions createDefault() {
        return new Builder().build();
    }

    public boolean shouldOverrideBackForegroundEvent() {
        return shouldOverrideBackForegroundEvent;
    }

    public static class Builder {
        private boolean shouldOverrideBackForegroundEvent;

        public Builder shouldOverrideBackForegroundEvent(boolean override) {
            this.shouldOverrideBackForegroundEvent = override;
            return this;
        }

        public FlutterBoostSetupOptions build() {
            return new FlutterBoostSetupOptions(this);
        }
    }
}
