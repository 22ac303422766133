// Stand-in for FlutterBoost's FlutterBoostPlugin (com.idlefish.flutterboost): would tell Dart about
// app foreground/background changes (it only records the state here) and hands the Dart side's
// native-route requests to the app's delegate.
package com.idlefish.flutterboost;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterBoostPlugin {
    private final FlutterEngine engine;
    private final FlutterBoostDelegate delegate;
    private boolean foreground = true;
    private int requestCode = 1000;

    public FlutterBoostPlugin(FlutterEngine engine, FlutterBoostDelegate delegate) {
        this.engine = engine;
        this.delegate = delegate;
    }

    public FlutterBoostDelegate getDelegate() {
        return delegate;
    }

    /** The Dart side pushes a native page: each request gets its own request code. */
    public void pushNativeRoute(String pageName, java.util.Map<String, Object> arguments) {
        delegate.pushNativeRoute(new FlutterBoostRouteOptions.Builder().pageName(pageName).arguments(arguments)
                .requestCode(++requestCode).build());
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
