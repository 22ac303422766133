package unnamed;

/** Write results (BleWriteCallback) under the name BleHelper's callers use. */
public abstract class BleWriteListener extends BleWriteCallback {
}
