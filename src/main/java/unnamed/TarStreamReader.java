package unnamed;

import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;

import java.io.InputStream;

/** commons-compress's tar reader under the name the app uses. */
public class TarStreamReader extends TarArchiveInputStream implements ArchiveStreamReader {
    public TarStreamReader(InputStream in) {
        super(in);
    }
}
