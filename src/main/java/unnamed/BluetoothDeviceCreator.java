/*
 * Parcelable creator that rebuilds a MyBluetoothDevice through its Parcel constructor and
 * allocates typed arrays of the requested size for unparceling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.sdk.BtUpdate.MyBluetoothDevice;

/** Parcel creator of MyBluetoothDevice. */
public class BluetoothDeviceCreator implements Parcelable.Creator<MyBluetoothDevice> {
    @Override
    public MyBluetoothDevice createFromParcel(Parcel in) {
        return new MyBluetoothDevice(in);
    }

    @Override
    public MyBluetoothDevice[] newArray(int size) {
        return new MyBluetoothDevice[size];
    }
}
