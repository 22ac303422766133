/*
 * A plain mutable holder whose setters, unlike CmdBase's, return nothing. Every int field reads 0
 * until it is set. The parameter bytes are kept as the same array that was passed in, so later
 * changes to that array show through getParamData.
 */
package unnamed;

/** One packet received over the Bluetooth OTA link, as the packet parser split it up. */
public class CmdPacket {
    private int type;
    private int hasResponse;
    private int status;
    private int opCode;
    private int opCodeSn;
    private int xmOpCode;
    /**
     * This is null until setParamData runs, so readers must allow for a packet without parameter
     * bytes.
     */
    private byte[] paramData;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getHasResponse() {
        return hasResponse;
    }

    public void setHasResponse(int hasResponse) {
        this.hasResponse = hasResponse;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOpCode() {
        return opCode;
    }

    public void setOpCode(int opCode) {
        this.opCode = opCode;
    }

    public int getOpCodeSn() {
        return opCodeSn;
    }

    public void setOpCodeSn(int opCodeSn) {
        this.opCodeSn = opCodeSn;
    }

    public int getXmOpCode() {
        return xmOpCode;
    }

    public void setXmOpCode(int xmOpCode) {
        this.xmOpCode = xmOpCode;
    }

    public byte[] getParamData() {
        return paramData;
    }

    public void setParamData(byte[] paramData) {
        this.paramData = paramData;
    }
}
