// Stand-in for a Youzan shop SDK page event (the shop SDK is not served by any registry): the
// browser stand-in calls it by its subscribe() name with the event data from the page.
package unnamed;

import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import com.youzan.androidsdk.event.Event;

public abstract class ActivityStartEvent implements Event {
    @Override
    public String subscribe() {
        return "activityStart";
    }

    @Override
    public void call(Context context, String data) {
        onStartActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(data == null ? "" : data)), 0);
    }

    public abstract void onStartActivity(Context context, Intent intent, int requestCode) throws ActivityNotFoundException;
}
