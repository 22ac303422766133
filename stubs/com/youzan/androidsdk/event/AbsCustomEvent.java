// Stand-in for the Youzan shop SDK's AbsCustomEvent (com.youzan.androidsdk.event): a custom page
// event; its data is a JSON object with the action "name" and its "params".
package com.youzan.androidsdk.event;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsCustomEvent implements Event {
    public static final String EVENT_NAME = "custom";

    @Override
    public String subscribe() {
        return EVENT_NAME;
    }

    @Override
    public void call(Context context, String data) {
        String name = "";
        String params = "";
        if (data != null) {
            try {
                JSONObject json = new JSONObject(data);
                name = json.optString("name");
                params = json.optString("params");
            } catch (JSONException e) {
                params = data;
            }
        }
        callAction(context, name, params);
    }

    public abstract void callAction(Context context, String name, String bridgeParam);
}
