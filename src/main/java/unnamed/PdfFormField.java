package unnamed;

import com.tom_roush.pdfbox.pdmodel.common.COSObjectable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An interactive form with its fields.
 */
public final class PdfFormField
    implements COSObjectable {
    /**
     * The owning document supplies the resources for getAppearanceCharacteristics.
     */
    public final PdfDocument document;
    public final COSDictionary dictionary;

    public PdfFormField(PdfDocument document) {
        this.document = document;
        dictionary = new COSDictionary();
        // A new form starts with an empty PDActionSet under KIDS, which is the type getWidgets
        // casts that entry to.
        dictionary.setItem(PdfNames.KIDS, new PDActionSet());
    }

    public PdfFormField(PdfDocument document, COSDictionary dictionary) {
        this.document = document;
        this.dictionary = dictionary;
        // Fills defaults directly into the given dictionary, so wrapping an existing form can
        // change it.
        ensureDefaults();
    }

    @Override
    public COSDictionary getCOSObject() {
        return dictionary;
    }

    public String getDefaultAppearance() {
        // An absent DA entry reads as "", which ensureDefaults treats as missing.
        return dictionary.getString(PdfNames.DA, "");
    }

    public void setDefaultAppearance(String value) {
        dictionary.setString(PdfNames.DA, value);
    }

    public AppearanceCharacteristics getAppearanceCharacteristics() {
        COSBase item = dictionary.getItem(PdfNames.MK);
        // A missing MK entry, or one that is not a dictionary, yields null.
        return (item instanceof COSDictionary) ? new AppearanceCharacteristics((COSDictionary) item, document.getResources()) : null;
    }

    public void setAppearanceCharacteristics(AppearanceCharacteristics appearanceCharacteristics) {
        dictionary.setItem(PdfNames.MK, appearanceCharacteristics);
    }

    public List<PdfWidget> getWidgets() {
        // A KIDS entry of any other type raises ClassCastException. An absent entry gives an empty
        // list.
        PDActionSet kids = (PDActionSet) dictionary.getItem(PdfNames.KIDS);
        if (kids == null) {
            return Collections.emptyList();
        }
        List<PdfWidget> list = new ArrayList<>();
        for (int i = 0; i < kids.size(); i++) {
            // Null kids, and kids for which PdfWidget.create returns null, are skipped, so list
            // indices can differ from KIDS indices.
            COSDictionary kid = (COSDictionary) kids.get(i);
            if (kid != null) {
                PdfWidget widget = PdfWidget.create(this, kid, null);
                if (widget != null) {
                    list.add(widget);
                }
            }
        }
        // The result pairs the widget list with the KIDS array it came from.
        return new COSArrayList<>(list, kids);
    }

    public final void ensureDefaults() {
        if (getDefaultAppearance().length() == 0) {
            // PDF operators: selects font resource Helv at size 0 (/Helv 0 Tf) and sets fill gray
            // 0 (0 g).
            setDefaultAppearance("/Helv 0 Tf 0 g ");
        }
        AppearanceCharacteristics existing = getAppearanceCharacteristics();
        if (existing == null) {
            existing = new AppearanceCharacteristics();
            setAppearanceCharacteristics(existing);
        }
        // Font entries are added only when absent, so existing Helv and ZaDb entries in MK are
        // kept.
        if (!existing.getCOSObject().containsKey("Helv")) {
            existing.setItem(PdfNames.fromString("Helv"), PdfFonts.HELVETICA);
        }
        if (!existing.getCOSObject().containsKey("ZaDb")) {
            existing.setItem(PdfNames.fromString("ZaDb"), PdfFonts.ZAPF_DINGBATS);
        }
    }
}
