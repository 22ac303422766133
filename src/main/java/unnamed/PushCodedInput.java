package unnamed;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * Reads protobuf wire data for the push messages (over protobuf's CodedInputStream). Read errors come
 * out as UncheckedIOException, since the messages' mergeFrom declares none.
 */
public final class PushCodedInput {
    private final CodedInputStream in;

    public PushCodedInput(byte[] data) {
        this.in = CodedInputStream.newInstance(data);
    }

    public PushCodedInput(InputStream input) {
        this.in = CodedInputStream.newInstance(input);
    }

    public int readTag() {
        try {
            return in.readTag();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int readInt32() {
        try {
            return in.readInt32();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public long readInt64() {
        try {
            return in.readInt64();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String readString() {
        try {
            return in.readString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Skips the field of this tag; false when the tag ends a group (or the input). */
    public boolean skipField(int tag) {
        try {
            return in.skipField(tag);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
