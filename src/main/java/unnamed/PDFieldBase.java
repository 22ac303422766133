/*
 * Abstract COSObjectable backed by a COSDictionary, which getCOSObject returns. The no-argument
 * constructor makes a fresh dictionary and the other adopts the given one; the action, appearance,
 * destination, parent and kids references all start null.
 */
package unnamed;

import com.tom_roush.pdfbox.pdmodel.common.COSObjectable;

public abstract class PDFieldBase implements COSObjectable {
    public final COSDictionary dictionary;
    public PDActionSet action;
    public PDAppearanceSet appearance;
    public PDDestinationSet destination;
    public PDParentRef parent;
    public PDParentRef[] kids;

    public PDFieldBase() {
        action = null;
        appearance = null;
        destination = null;
        parent = null;
        kids = null;

        dictionary = new COSDictionary();
    }

    public PDFieldBase(COSDictionary dic) {
        action = null;
        appearance = null;
        destination = null;
        parent = null;
        kids = null;

        // The reference itself is stored, so edits through either reference reach the same
        // dictionary.
        this.dictionary = dic;
    }


    @Override
    public COSDictionary getCOSObject() {
        return this.dictionary;
    }
}
