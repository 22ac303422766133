package unnamed;

import javax.xml.stream.Location;

/**
 * Carries the stream Location, so the error can be placed in the input.
 */
public class XmlStreamParseException extends XmlStreamBaseException {
    public XmlStreamParseException(String message, Location location) {
        super(message, location);
    }
}
