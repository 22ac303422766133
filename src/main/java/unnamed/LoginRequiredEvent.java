// Stand-in for a Youzan shop SDK page event (the shop SDK is not served by any registry): the
// browser stand-in calls it by its subscribe() name with the event data from the page.
package unnamed;

import android.content.Context;

import com.youzan.androidsdk.event.Event;

public abstract class LoginRequiredEvent implements Event {
    @Override
    public String subscribe() {
        return "loginRequired";
    }

    @Override
    public void call(Context context, String data) {
        onLoginRequired(context, !"false".equals(data));
    }

    public abstract void onLoginRequired(Context context, boolean needLogin);
}
