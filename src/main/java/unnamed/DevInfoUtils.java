package unnamed;

/** The saved device list (DeviceStore) under the name some screens use. */
public class DevInfoUtils extends DeviceStore {
}
