package unnamed;

import android.app.Activity;

/** Records that the screen was used (its class name as the event). */
public class ClickTracker {
    public static void trackClick(Activity activity) {
        if (activity != null) EventTracker.getInstance().trackClick(activity.getClass().getSimpleName());
    }
}
