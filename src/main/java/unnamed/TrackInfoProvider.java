/*
 * Hands out one shared instance whose getTrackInfo returns getUserInfoMap, inherited from
 * CommonUtils, for the given context.
 */
package unnamed;

/** User properties of CommonUtils (getUserInfoMap) for device events. */
public class TrackInfoProvider extends CommonUtils {
    private static final TrackInfoProvider INSTANCE = new TrackInfoProvider();

    public static TrackInfoProvider getInstance() {
        return INSTANCE;
    }

    public java.util.HashMap<String, Object> getTrackInfo(android.content.Context context) {
        return getUserInfoMap(context);
    }
}
