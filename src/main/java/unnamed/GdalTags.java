package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.imaging.formats.tiff.constants.TiffDirectoryType;

public final class GdalTags {
    private GdalTags() {}

    public static final AsciiTagInfo gdalMetadataTag = new AsciiTagInfo(
            "GDALMetadata",
            42112,
            -1,
            TiffDirectoryType.EXIF_DIRECTORY_UNKNOWN);

    public static final AsciiTagInfo emptyDescriptionTag = new AsciiTagInfo(
            "",
            42113,
            -1,
            TiffDirectoryType.EXIF_DIRECTORY_UNKNOWN);

    public static final List<TagInfoBase> allTags = Collections.unmodifiableList(Arrays.asList(
            gdalMetadataTag,
            emptyDescriptionTag));
}
