/*
 * Holds the fields of an outgoing command. The type is fixed when the command is created. Opcode,
 * sequence number and payload stay 0 or null until their setters run, and each setter returns this
 * so calls can be chained.
 */
package unnamed;

/** One Bluetooth OTA command: opcode, sequence number, type and parameter block. */
public class CmdBase {
    private final int type;
    private int opCode;
    private int opCodeSn;
    private CmdPayload payload;

    public CmdBase(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getOpCode() {
        return opCode;
    }

    public CmdBase setOpCode(int opCode) {
        this.opCode = opCode;
        return this;
    }

    public int getOpCodeSn() {
        return opCodeSn;
    }

    public CmdBase setOpCodeSn(int opCodeSn) {
        this.opCodeSn = opCodeSn;
        return this;
    }

    public CmdPayload getPayload() {
        return payload;
    }

    public CmdBase setPayload(CmdPayload payload) {
        this.payload = payload;
        return this;
    }
}
