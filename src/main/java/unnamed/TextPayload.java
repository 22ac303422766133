package unnamed;

public final class TextPayload implements TypedMessage {
    public final String text;

    private TextPayload(String text) {
        this.text = text;
    }

    /**
     * The length is read first, then a string of exactly that length.
     */
    public static TextPayload fromReader(ByteReader reader) {
        return new TextPayload(reader.readString(reader.readLength()));
    }

    @Override
    public int getType() {
        return 1852994675;
    }
}
