// Stand-in for the Youzan shop SDK's Event (com.youzan.androidsdk.event): a page event handler, named
// by subscribe() and called with the event's data.
package com.youzan.androidsdk.event;

import android.content.Context;

public interface Event {
    String subscribe();

    void call(Context context, String data);
}
