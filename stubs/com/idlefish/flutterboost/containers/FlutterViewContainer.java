// Stand-in for FlutterBoost's FlutterViewContainer (com.idlefish.flutterboost.containers): a native
// page that would host a Flutter page.
package com.idlefish.flutterboost.containers;

import android.app.Activity;

import java.util.Map;

public interface FlutterViewContainer {
    Activity getContextActivity();

    String getUrl();

    Map<String, Object> getUrlParams();

    String getUniqueId();

    void finishContainer(Map<String, Object> result);
}
