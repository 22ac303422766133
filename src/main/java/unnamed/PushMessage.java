package unnamed;

import com.xiaomi.push.c;

import java.io.IOException;

/**
 * Base of the push SDK's small protobuf messages: size, writing and merging are per message; fields a
 * message does not know are skipped.
 */
public abstract class PushMessage {
    public abstract int getCachedSize();

    public abstract int getSerializedSize();

    public abstract void writeTo(c output) throws IOException;

    public abstract PushMessage mergeFrom(PushCodedInput input);

    public boolean parseUnknownField(PushCodedInput input, int tag) {
        return input.skipField(tag);
    }
}
