// Stand-in for FlutterBoost's FlutterBoostView (com.idlefish.flutterboost): only its Callback, the
// hooks a host of a Flutter view implements.
package com.idlefish.flutterboost;

import java.util.Map;

public class FlutterBoostView {
    public interface Callback {
        void onFlutterUiDisplayed();

        void onFlutterUiNoLongerDisplayed();

        void finishContainer(Map<String, Object> result);
    }
}
