package unnamed;

import java.io.IOException;

import org.w3c.dom.Element;

/**
 * This is the class that represents a highlight annotation in the PDF document.
 *
 */
public class HighlightAnnotation extends AnnotationBase
{
    public HighlightAnnotation(){
        super();
        dictionary.setName(PdfNames.SUBTYPE,"Highlight");
    }

    /**
     * Keeps the given dictionary's subtype as is; the other constructors set it to Highlight.
     */
    public HighlightAnnotation(COSDictionary dictionary){
        super(dictionary);
    }

    public HighlightAnnotation(Element anyAnnot) throws IOException {
        super(anyAnnot);
        dictionary.setName(PdfNames.SUBTYPE,"Highlight");
    }
}
