package unnamed;

/** Device list positions (DeviceListHelper) under another name. */
public class MachineTypeHelper extends DeviceListHelper {
    private static final MachineTypeHelper INSTANCE = new MachineTypeHelper();

    public static MachineTypeHelper getInstance() {
        return INSTANCE;
    }
}
