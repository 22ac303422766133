// Stand-in for FlutterBoost's FlutterBoostDelegate (com.idlefish.flutterboost): the app's router for
// native and Flutter pages.
package com.idlefish.flutterboost;

public interface FlutterBoostDelegate {
    void pushNativeRoute(FlutterBoostRouteOptions options);

    void pushFlutterRoute(FlutterBoostRouteOptions options);
}
