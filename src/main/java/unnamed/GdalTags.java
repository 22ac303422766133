/*
 * Declares two ASCII TIFF tags, numbered 42112 and 42113, and lists both for lookup.
 */
package unnamed;

import org.apache.commons.imaging.formats.tiff.taginfos.TagInfo;
import org.apache.commons.imaging.formats.tiff.taginfos.TagInfoAscii;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.imaging.formats.tiff.constants.TiffDirectoryType;

public final class GdalTags {
    private GdalTags() {}

    public static final TagInfoAscii gdalMetadataTag = new TagInfoAscii(
            "GDALMetadata",
            42112,
            -1,
            TiffDirectoryType.EXIF_DIRECTORY_UNKNOWN);

    /**
     * The name is empty, so only the number 42113 sets this tag apart from others.
     */
    public static final TagInfoAscii emptyDescriptionTag = new TagInfoAscii(
            "",
            42113,
            -1,
            TiffDirectoryType.EXIF_DIRECTORY_UNKNOWN);

    /**
     * The list keeps the order gdalMetadataTag, then emptyDescriptionTag. Calling add or remove on
     * it throws UnsupportedOperationException.
     */
    public static final List<TagInfo> allTags = Collections.unmodifiableList(Arrays.asList(
            gdalMetadataTag,
            emptyDescriptionTag));
}
