// Stand-in for FlutterBoost's ListenerRemover (com.idlefish.flutterboost): removes an event listener.
package com.idlefish.flutterboost;

public interface ListenerRemover {
    void remove();
}
