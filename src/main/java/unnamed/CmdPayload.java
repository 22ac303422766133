package unnamed;

/** Parameter block of a Bluetooth OTA command: the raw parameter bytes and the vendor opcode. */
public class CmdPayload {
    private byte[] paramData;
    private int xmOpCode;

    public byte[] getParamData() {
        return paramData;
    }

    public CmdPayload setParamData(byte[] paramData) {
        this.paramData = paramData;
        return this;
    }

    public int getXmOpCode() {
        return xmOpCode;
    }

    public CmdPayload setXmOpCode(int xmOpCode) {
        this.xmOpCode = xmOpCode;
        return this;
    }
}
