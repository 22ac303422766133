// Stand-in for FlutterBoost's EventListener (com.idlefish.flutterboost): receives events sent from
// Flutter (none arrive without a Dart side).
package com.idlefish.flutterboost;

import java.util.Map;

public interface EventListener {
    void onEvent(String key, Map<String, Object> args);
}
