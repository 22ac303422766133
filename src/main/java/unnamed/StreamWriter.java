package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;

/** Writes bytes to the stream and closes it. */
public class StreamWriter {
    public static boolean write(byte[] data, FileOutputStream out) {
        try (FileOutputStream o = out) {
            if (data != null) o.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
