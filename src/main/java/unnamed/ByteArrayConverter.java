package unnamed;

/**
 * Copies the bytes of a download (BMP file) into the array sent to the printer.
 */
public final class ByteArrayConverter {

    private ByteArrayConverter() {
    }

    public static byte[] convert(byte[] data) {
        return data == null ? new byte[0] : data.clone();
    }

    public static byte[] convert(Byte[] data) {
        if (data == null) {
            return new byte[0];
        }
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = data[i] == null ? 0 : data[i];
        }
        return out;
    }
}
