package unnamed;

import com.tom_roush.pdfbox.cos.b;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Parses a PDF object stream. The stream first holds /N pairs of object number and offset,
 * followed by the objects themselves. Each parsed object gets the object number at the same index
 * in the header and generation 0. Parsing stops when parseObject returns null or when more objects
 * than /N appear. The source is closed in every case, so parseObjects works on a parser's input
 * only once. getParsedObjects returns null before that call.
 */
public class ObjectStreamParser extends BaseCosParser {
    public List<CosObjectRef> parsedObjects = null;
    public final b streamDictionary;


    public ObjectStreamParser(b streamDictionary, COSDocument document) throws IOException {
        super(new XzDataInput(streamDictionary.U()));
        this.streamDictionary = streamDictionary;
        this.document = document;
    }

    public List<CosObjectRef> getParsedObjects() {
        return parsedObjects;
    }

    public void parseObjects() throws IOException {
        try {
            // /N sets how many header pairs are read. With N = 3, three number/offset pairs are
            // consumed before any object is parsed.
            int totalObjects = streamDictionary.getInt("N");
            List<Long> parsedObjectNumbers = new ArrayList<>(totalObjects);
            parsedObjects = new ArrayList<>(totalObjects);

            for (int i = 0; i < totalObjects; i++)
            {
                long mByteOffset = readObjectNumber();
                // Objects are matched to numbers by order, not by offset, so the offset is read
                // only to move past it.
                readOffset(); // can be ignored

                parsedObjectNumbers.add(mByteOffset);
            }

            for (int index = 0; ; index++) {
                COSBase mParsedObject = parseObject();
                if (mParsedObject == null) {
                    break;
                }

                // create object reference
                CosObjectRef mObjectReference = new CosObjectRef(mParsedObject);
                mObjectReference.setGeneration(0);

                // Extra objects end the loop. For example, with N = 2, a third parsed object is
                // dropped while the first two stay in parsedObjects.
                if (index >= parsedObjectNumbers.size()) {
                    StringBuilder formatString = new StringBuilder();
                    formatString.append("/ObjStm (object stream) has more objects than /N ");
                    formatString.append(totalObjects);
                    break;
                }

                mObjectReference.setObjectNumber(parsedObjectNumbers.get(index));

                parsedObjects.add(mObjectReference);

                StringBuilder parsedString = new StringBuilder();

                parsedString.append("parsed=").append(mObjectReference);

                // Skip the rest of an 'endobj' line
                if (!source.isEOF() && source.peek() == 'e') {
                    readLine();
                }
            }
        }
        finally {
            // Runs on both success and exception, which leaves the source closed either way.
            source.close();
        }

    }

}
