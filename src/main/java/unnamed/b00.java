package unnamed;

/** BLE scan callback (BleScanCallback) under its short (minified) name. */
public abstract class b00 extends BleScanCallback {
}
