package unnamed;

/** A Wi-Fi network the PG3 box reports over BLE: name, MAC, encryption, signal and connection state. */
public class WifiItem {
    private String ssid;
    private String mac;
    private byte[] macBytes;
    private byte encryptType;
    private byte rssi;
    private byte connectStatus;

    public String getSsid() { return ssid; }
    public void setSsid(String ssid) { this.ssid = ssid; }
    /** Shown name of the network (its SSID). */
    public String getName() { return ssid; }
    public String getMac() { return mac; }
    public void setMac(String mac) { this.mac = mac; }
    public byte[] getMacBytes() { return macBytes; }
    public void setMacBytes(byte[] macBytes) { this.macBytes = macBytes; }
    public byte getEncryptType() { return encryptType; }
    public void setEncryptType(byte encryptType) { this.encryptType = encryptType; }
    public byte getRssi() { return rssi; }
    public void setRssi(byte rssi) { this.rssi = rssi; }
    public byte getConnectStatus() { return connectStatus; }
    public void setConnectStatus(byte connectStatus) { this.connectStatus = connectStatus; }
}
