package unnamed;

/** Device model checks (BoxModelChecker) under another name. */
public class DeviceCodeHelper extends BoxModelChecker {
    private static final DeviceCodeHelper INSTANCE = new DeviceCodeHelper();

    public static DeviceCodeHelper getInstance() {
        return INSTANCE;
    }
}
