// Stand-in for FlutterBoost's FlutterBoostPlugin (com.idlefish.flutterboost): would tell Dart about
// app foreground/background changes; it only records the state here.
package com.idlefish.flutterboost;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterBoostPlugin {
    private final FlutterEngine engine;
    private final FlutterBoostDelegate delegate;
    private boolean foreground = true;

    public FlutterBoostPlugin(FlutterEngine engine, FlutterBoostDelegate delegate) {
        this.engine = engine;
        this.delegate = delegate;
    }

    public FlutterBoostDelegate getDelegate() {
        return delegate;
    }

    public void onForeground() {
        foreground = true;
    }

    public void onBackground() {
        foreground = false;
    }

    public boolean isForeground() {
        return foreground;
    }
}
