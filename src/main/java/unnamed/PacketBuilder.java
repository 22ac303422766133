/*
 * Builds one fixed-layout packet from stored values: the setters only keep fields, and build()
 * writes them in order, big endian, fitting the SSID and password to fixed widths. The length
 * field is written as set and is never computed from the content.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Wi-Fi connect packet for the PG3 box over BLE: sync, group, command, length (2 bytes, big
 * endian), then frequency type, encryption type, SSID (32 bytes, zero-padded), signal and
 * password (64 bytes, zero-padded). The caller's length of 104 is the whole packet.
 */
public class PacketBuilder {
    /**
     * SSID takes bytes 7 to 38 and the password bytes 40 to 103, with rssi between them at byte
     * 39.
     */
    private static final int SSID_SIZE = 32;
    private static final int PASSWORD_SIZE = 64;

    private byte syncByte;
    private byte group;
    private byte cmd;
    private short length;
    private byte freqType;
    private byte encryptType;
    private byte[] ssid = new byte[0];
    private byte rssi;
    private byte[] password = new byte[0];

    public void setSyncByte(byte syncByte) { this.syncByte = syncByte; }
    public void setGroup(byte group) { this.group = group; }
    public void setCmd(byte cmd) { this.cmd = cmd; }
    public void setLength(short length) { this.length = length; }
    public void setFreqType(byte freqType) { this.freqType = freqType; }
    public void setEncryptType(byte encryptType) { this.encryptType = encryptType; }
    public void setSsid(byte[] ssid) { this.ssid = ssid == null ? new byte[0] : ssid; }
    public void setRssi(byte rssi) { this.rssi = rssi; }
    public void setPassword(byte[] password) { this.password = password == null ? new byte[0] : password; }

    /**
     * Copies at most size bytes, so a 40-byte SSID loses its last 8; shorter data is followed by
     * zeros.
     */
    private static void putPadded(ByteBuffer buffer, byte[] data, int size) {
        byte[] field = new byte[size];
        System.arraycopy(data, 0, field, 0, Math.min(size, data.length));
        buffer.put(field);
    }

    public byte[] build() {
        int size = 5 + 2 + SSID_SIZE + 1 + PASSWORD_SIZE;
        // At least 104 bytes: a length of 120 leaves 16 trailing zero bytes, while a smaller or
        // negative length still gives 104.
        ByteBuffer buffer = ByteBuffer.allocate(Math.max(size, length)).order(ByteOrder.BIG_ENDIAN);
        buffer.put(syncByte).put(group).put(cmd).putShort(length).put(freqType).put(encryptType);
        putPadded(buffer, ssid, SSID_SIZE);
        buffer.put(rssi);
        putPadded(buffer, password, PASSWORD_SIZE);
        return buffer.array();
    }
}
