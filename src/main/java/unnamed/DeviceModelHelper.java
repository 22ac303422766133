package unnamed;

/** Device model checks (BoxModelChecker) under the name the box screens use. */
public class DeviceModelHelper extends BoxModelChecker {
    private static final DeviceModelHelper INSTANCE = new DeviceModelHelper();

    public static DeviceModelHelper getInstance() {
        return INSTANCE;
    }
}
