package unnamed;

import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;

import java.util.List;

/** Position of a machine type in the device tab list, or -1. */
public class DeviceListHelper {
    private static final DeviceListHelper INSTANCE = new DeviceListHelper();

    public static DeviceListHelper getInstance() {
        return INSTANCE;
    }

    public int indexOfMachineType(int machineType, List<ToolsDeviceItemEntity> items) {
        if (items == null) return -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) != null && items.get(i).getMachineType() == machineType) return i;
        }
        return -1;
    }

    public int findMachineTypeIndex(int machineType, List<ToolsDeviceItemEntity> items) {
        return indexOfMachineType(machineType, items);
    }
}
