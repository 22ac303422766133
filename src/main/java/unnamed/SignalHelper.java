package unnamed;

/** Signal bars of CommonUtils (getSignalLevel, getLevelByPercent) under the name the device screens use. */
public class SignalHelper extends CommonUtils {
    private static final SignalHelper INSTANCE = new SignalHelper();

    public static SignalHelper getInstance() {
        return INSTANCE;
    }
}
