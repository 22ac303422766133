package unnamed;

import android.content.Context;

/** Start-up of the analytics service. Events are only kept locally (EventTracker, AnalyticsTracker). */
public class TrackingHelper {
    private static final TrackingHelper INSTANCE = new TrackingHelper();

    public static TrackingHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Logger2.info("analytics kept locally; no analytics service");
    }
}
