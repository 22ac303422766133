package unnamed;

import org.apache.poi.hwpf.converter.WordToHtmlConverter;
import org.w3c.dom.Document;

/** Apache POI's Word (.doc) to HTML converter under the name the app uses. */
public class DocToHtmlConverter extends WordToHtmlConverter {
    public DocToHtmlConverter(Document document) {
        super(document);
    }
}
