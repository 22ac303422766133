package unnamed;

import java.io.IOException;

/**
 * A printer connection that is open: it writes command bytes and reads replies.
 */
public interface ConnectedDevice {

    String deviceName();

    String address();

    boolean isConnected();

    void write(byte[] data) throws IOException;

    byte[] read(ReadOptions options) throws IOException;

    void disconnect();
}
