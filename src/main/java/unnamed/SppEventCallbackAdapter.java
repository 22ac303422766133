/*
 * Supplies empty bodies for the discovery, discovery-state, connection, data and adapter-state
 * callbacks of ISppEventCallback, so a subclass overrides only what it handles. The class is
 * abstract, so it is used only through subclasses.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

import com.jieli.otasdk.tool.ota.spp.interfaces.ISppEventCallback;

import java.util.UUID;

public abstract class SppEventCallbackAdapter implements ISppEventCallback {
    @Override
    public void onDiscoveryDevice(BluetoothDevice bt, int rssi) {
    }

    @Override
    public void onDiscoveryDeviceChange(boolean isDiscovery) {
    }

    @Override
    public void onSppConnection(BluetoothDevice device, UUID uuid, int status) {
    }

    @Override
    public void onReceiveSppData(BluetoothDevice device, UUID uuid, byte[] data) {
    }

    @Override
    public void onAdapterChange(boolean isOn) {
    }
}
