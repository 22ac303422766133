package unnamed;

/** Command parameter that carries the parameter bytes of a received packet as they are. */
public class ByteDataWrapper extends CmdPayload {
    public ByteDataWrapper(byte[] data) {
        setParamData(data);
    }
}
