// Stand-in for a Youzan shop SDK page event (the shop SDK is not served by any registry): the
// browser stand-in calls it by its subscribe() name with the event data from the page.
package unnamed;

import android.content.Context;

import com.youzan.androidsdk.event.Event;

public abstract class AuthorizationErrorEvent implements Event {
    @Override
    public String subscribe() {
        return "authorizationError";
    }

    @Override
    public void call(Context context, String data) {
        onAuthorizationError(context, -1, data);
    }

    public abstract void onAuthorizationError(Context context, int code, String message);
}
