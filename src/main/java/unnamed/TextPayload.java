package unnamed;

import com.google.android.exoplayer2.util.ParsableByteArray;

public final class TextPayload implements TypedMessage {
    public final String text;

    private TextPayload(String text) {
        this.text = text;
    }

    /**
     * The rest of the reader is read as one string.
     */
    public static TextPayload fromReader(ParsableByteArray reader) {
        return new TextPayload(reader.readString(reader.bytesLeft()));
    }

    @Override
    public int getType() {
        return 1852994675;
    }
}
