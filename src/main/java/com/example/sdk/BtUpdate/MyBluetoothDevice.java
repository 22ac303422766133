/*
 * Wraps an Android BluetoothDevice together with its address, name, signal strength, firmware
 * version, selection flag and GATT services so that it can be passed between components as a
 * Parcelable. Two instances are equal when their addresses match, and two instances whose
 * addresses are both null are also equal.
 */
package com.example.sdk.BtUpdate;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattService;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.BluetoothDeviceCreator;

public class MyBluetoothDevice implements Parcelable {

    /**
     * Required by the Parcelable contract so that instances can be rebuilt from a Parcel.
     */
    public static final Parcelable.Creator<MyBluetoothDevice> CREATOR =
            new BluetoothDeviceCreator();
    public static int nextId = 1;
    public static List<MyBluetoothDevice> devices = new ArrayList<MyBluetoothDevice>();
    /**
     * Starts as disconnected for every new instance, including one read from a Parcel, because the
     * status is not written to the Parcel.
     */
    public ConnectStatus status = ConnectStatus.STATUS_DISCONNECTED;
    public BluetoothDevice device;
    public String address;
    public String name;
    public byte[] rawData;
    public List<BluetoothGattService> services;
    public int rssi;
    public String firmwareVersion;
    public boolean selected;

    /**
     * Copies the address and name from the linked device, while services, firmware version and
     * selected keep their defaults of null, null and false.
     */
    public MyBluetoothDevice(BluetoothDevice linkedDevice) {
        address = linkedDevice.getAddress();
        device = linkedDevice;
        name = device.getName();
        rawData = null;
        rssi = 0;
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them, so any change to one side
     * needs the same change on the other.
     */
    public MyBluetoothDevice(Parcel in) {
        device = in.readParcelable(BluetoothDevice.class.getClassLoader());
        address = in.readString();
        name = in.readString();
        rawData = in.createByteArray();
        firmwareVersion = in.readString();
        rssi = in.readInt();
        selected = in.readByte() != 0;
        services = in.createTypedArrayList(BluetoothGattService.CREATOR);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (!(obj instanceof MyBluetoothDevice))
            return false;

        // Substitutes a fixed string for a null address on either side, so comparing devices that
        // have no address returns a result instead of throwing.
        String addr = address; if (addr == null) addr = "00:00:00:00:00:00";
        String objAddr = ((MyBluetoothDevice)obj).address;
        if (objAddr == null) objAddr = "00:00:00:00:00:00";
        return addr.equals(objAddr);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Falls back to "Device" for a missing name, so a nameless device still prints with its
        // address after the Object identity text.
        String nam = name; if (nam == null) nam = "Device";
        String addr = this.address; if (addr == null) addr = "00:00:00:00:00:00";
        return super.toString() + " [" + nam + " - " + addr + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(device, flags);
        dest.writeString(address);
        dest.writeString(name);
        dest.writeByteArray(rawData);
        dest.writeString(firmwareVersion);
        dest.writeInt(rssi);
        dest.writeInt(selected ? 1 : 0);
        dest.writeTypedList(services);
    }
}
