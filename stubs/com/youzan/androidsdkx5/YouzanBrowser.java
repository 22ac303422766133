// Stand-in for the Youzan X5 SDK's YouzanBrowser (com.youzan.androidsdkx5): the shop web view, an X5
// WebView that keeps the page-event handlers subscribed to it (the shop's JS bridge would call them;
// dispatchEvent does that for a host). No shop server is contacted by the stand-in itself.
package com.youzan.androidsdkx5;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;
import com.youzan.androidsdk.event.Event;

import java.util.HashMap;
import java.util.Map;

public class YouzanBrowser extends WebView {
    private final Map<String, Event> events = new HashMap<>();
    private boolean flagC = true;

    public YouzanBrowser(Context context) {
        super(context);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouzanBrowser(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public YouzanBrowser subscribe(Event event) {
        if (event != null && event.subscribe() != null) {
            events.put(event.subscribe(), event);
        }
        return this;
    }

    /** Calls the handler subscribed under the event name; false if there is none. */
    public boolean dispatchEvent(String eventName, String data) {
        Event event = events.get(eventName);
        if (event == null) {
            return false;
        }
        event.call(getContext(), data);
        return true;
    }

    /** The file chooser result of the page; there is no pending chooser in the stand-in. */
    public void receiveFile(int requestCode, Intent data) {
    }

    public boolean pageGoBack() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    /** Obfuscated SDK switch the app turns off; only recorded here. */
    public void C(boolean enabled) {
        flagC = enabled;
    }
}
