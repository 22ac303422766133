package unnamed;

/** User properties of CommonUtils (getUserInfoMap) for device events. */
public class TrackInfoHelper extends CommonUtils {
    private static final TrackInfoHelper INSTANCE = new TrackInfoHelper();

    public static TrackInfoHelper getInstance() {
        return INSTANCE;
    }
}
