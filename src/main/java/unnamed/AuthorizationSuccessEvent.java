// Stand-in for a Youzan shop SDK page event (the shop SDK is not served by any registry): the
// browser stand-in calls it by its subscribe() name with the event data from the page.
package unnamed;

import android.content.Context;

import com.youzan.androidsdk.event.Event;

public abstract class AuthorizationSuccessEvent implements Event {
    @Override
    public String subscribe() {
        return "authorizationSucceed";
    }

    @Override
    public void call(Context context, String data) {
        onAuthorizationSuccess(context);
    }

    public abstract void onAuthorizationSuccess(Context context);
}
