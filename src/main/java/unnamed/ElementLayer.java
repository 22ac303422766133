/*
 * Final form-field subclass adding no behaviour; both constructors pass their arguments to
 * PdfFormFieldBase.
 */
package unnamed;

public final class ElementLayer extends PdfFormFieldBase
{
    public ElementLayer(PdfFormField parent)
    {
        super(parent);
    }

    public ElementLayer(PdfFormField parent, PdfDictionary dict, PdfNonTerminalField options)
    {
        super(parent, dict, options);
    }
}
