package unnamed;

import org.apache.commons.compress.compressors.gzip.GzipUtils;

/** Name of the file inside a gzip archive ("a.tgz" -> "a.tar", "a.gz" -> "a"). */
public class ArchiveNameResolver {
    public static String getUncompressedFilename(String fileName) {
        return GzipUtils.getUncompressedFileName(fileName);
    }
}
