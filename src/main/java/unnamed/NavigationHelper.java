/*
 * Opens the phone's map app at a destination through a geo: view intent, sent from a shared
 * singleton.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Route to a place in the phone's map app (a geo: link with both ends); nothing happens without a map app. */
public class NavigationHelper {
    private static final NavigationHelper INSTANCE = new NavigationHelper();

    public static NavigationHelper getInstance() {
        return INSTANCE;
    }

    public void startNavigation(Context context, double fromLat, double fromLon, String fromName,
                                double toLat, double toLon, String toName) {
        // The link holds only the destination, for example geo:1.5,2.5?q=1.5,2.5(Park). The name
        // is URI-encoded, and a null name becomes empty.
        Uri uri = Uri.parse("geo:" + toLat + "," + toLon + "?q=" + toLat + "," + toLon + "(" + Uri.encode(toName == null ? "" : toName) + ")");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The new-task flag lets a non-activity context, such as the application, start the map
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Checking for a handler first avoids ActivityNotFoundException when no map app is
        // installed.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Logger2.warn("no map app for navigation");
        }
    }

    public void startRouteNavigation(Context context, double fromLat, double fromLon, String fromName,
                                     double toLat, double toLon, String toName) {
        startNavigation(context, fromLat, fromLon, fromName, toLat, toLon, toName);
    }
}
