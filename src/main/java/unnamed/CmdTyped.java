package unnamed;

/** Command of a given type whose parameter block is the packet's raw data. */
public class CmdTyped extends CmdBase {
    public CmdTyped(ByteDataWrapper data) {
        this(1, data);
    }

    public CmdTyped(int type, ByteDataWrapper data) {
        super(type);
        setPayload(data);
    }
}
