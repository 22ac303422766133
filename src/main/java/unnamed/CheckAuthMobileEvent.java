// Stand-in for a Youzan shop SDK page event (the shop SDK is not served by any registry): the
// browser stand-in calls it by its subscribe() name with the event data from the page.
package unnamed;

import android.content.Context;

import com.youzan.androidsdk.event.Event;

/** The page asks to confirm the user's mobile number; call() gets that number. */
public abstract class CheckAuthMobileEvent implements Event {
    @Override
    public String subscribe() {
        return "checkAuthMobile";
    }

    /** Subclasses add their handling; by itself the confirmation needs no answer. */
    @Override
    public void call(Context context, String authMobile) {
    }
}
