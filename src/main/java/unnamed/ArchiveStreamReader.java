package unnamed;

import org.apache.commons.compress.archivers.ArchiveEntry;

import java.io.Closeable;
import java.io.IOException;

/** An archive read entry by entry (commons-compress ArchiveInputStream); read() gives the current entry's bytes. */
public interface ArchiveStreamReader extends Closeable {
    ArchiveEntry getNextEntry() throws IOException;

    int read(byte[] buffer, int offset, int length) throws IOException;
}
