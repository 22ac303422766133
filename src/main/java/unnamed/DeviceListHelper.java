package unnamed;

/** 1-based device list position of CommonUtils (findMachineTypeIndex) under another name. */
public class DeviceListHelper extends CommonUtils {
    private static final DeviceListHelper INSTANCE = new DeviceListHelper();

    public static DeviceListHelper getInstance() {
        return INSTANCE;
    }

    public int indexOfMachineType(int machineType, java.util.List<com.talralio.common.bean.tools6.ToolsDeviceItemEntity> items) {
        return findMachineTypeIndex(machineType, items);
    }
}
