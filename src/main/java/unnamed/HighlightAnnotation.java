/*
 * Highlight text-markup annotation for FDF data built on FDFAnnotationTextMarkup. The no-argument
 * and Element constructors set the annotation's Subtype to Highlight after the superclass has
 * initialized annot. The dictionary constructor keeps whatever Subtype the given dictionary
 * already holds.
 */
package unnamed;

import java.io.IOException;

import org.w3c.dom.Element;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.fdf.FDFAnnotationTextMarkup;

/**
 * This is the class that represents a highlight annotation in the PDF document.
 *
 */
public class HighlightAnnotation extends FDFAnnotationTextMarkup
{
    public HighlightAnnotation(){
        super();
        annot.setName(COSName.SUBTYPE,"Highlight");
    }

    public HighlightAnnotation(COSDictionary dictionary){
        super(dictionary);
    }

    public HighlightAnnotation(Element anyAnnot) throws IOException {
        super(anyAnnot);
        annot.setName(COSName.SUBTYPE,"Highlight");
    }
}
