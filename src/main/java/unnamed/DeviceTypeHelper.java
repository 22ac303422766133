package unnamed;

/** Device list positions (DeviceListHelper) under another name. */
public class DeviceTypeHelper extends DeviceListHelper {
    private static final DeviceTypeHelper INSTANCE = new DeviceTypeHelper();

    public static DeviceTypeHelper getInstance() {
        return INSTANCE;
    }
}
