/*
 * XMLStreamException subtype that passes its message and parser Location unchanged to the
 * superclass.
 */
package unnamed;

import javax.xml.stream.Location;
import javax.xml.stream.XMLStreamException;

public class XmlStreamParseException extends XMLStreamException {
    public XmlStreamParseException(String message, Location location) {
        super(message, location);
    }
}
