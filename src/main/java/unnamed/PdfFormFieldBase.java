package unnamed;

public abstract class PdfFormFieldBase extends PdfTerminalField
{
    /**
     * Constructor.
     *
     * @param acroForm The form that this field is part of.
     */
    public PdfFormFieldBase(PdfFormField acroForm)
    {
        super(acroForm);
        // marks the field's type
        getCOSObject().setItem( PdfNames.FIELD_TYPE, PdfNames.CHOICE);
    }

    /**
     * Constructor used to create fields from widget annotations.
     *
     * @param acroForm The form that this field is part of.
     * @param field the cos entry for the field
     * @param parent the parent node of the node
     */
    public PdfFormFieldBase(PdfFormField acroForm, PdfDictionary field, PdfNonTerminalField parent)
    {
        // The field type is not set here. The existing dictionary keeps its own entry.
        super(acroForm, field, parent);
    }

    /**
     * Sets or clears the field flag bit 1<<17.
     *
     * @param enabled true sets it, false removes it
     */
    public void setFieldOption(boolean enabled)
    {
        // 1 << 17 = 131072, which is bit 18 when counting from 1.
        getCOSObject().setFlag(PdfNames.FIELD_FLAGS, 1 << 17, enabled);
    }
}
