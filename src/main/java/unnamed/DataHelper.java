/*
 * Singleton that looks up where a machine type sits in a device item list through the inherited
 * findMachineTypeIndex.
 */
package unnamed;

import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;

import java.util.List;

/** Device list positions (DeviceListHelper) under another name. */
public class DataHelper extends DeviceListHelper {
    private static final DataHelper INSTANCE = new DataHelper();

    public static DataHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Same result as indexOfMachineType.
     */
    public int getDevicePosition(int machineType, List<ToolsDeviceItemEntity> items) {
        return findMachineTypeIndex(machineType, items);
    }
}
