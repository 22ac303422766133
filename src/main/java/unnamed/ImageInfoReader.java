package unnamed;

import org.apache.commons.imaging.ImageInfo;
import org.apache.commons.imaging.Imaging;

import java.io.File;
import java.io.IOException;

/** Picture facts (size, dpi, format) read from the file's header by commons-imaging. */
public class ImageInfoReader {
    public static ImageInfo getImageInfo(File file) throws IOException {
        return Imaging.getImageInfo(file);
    }
}
