/*
 * Builds a four-level text result. Every level extends Item, so text, box and corners come from
 * the shared base, and each container level adds only its list of children. Every constructor
 * replaces null with an empty value, so the getters never return null. Lists passed in are stored
 * as given, not copied.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/** Text found in a picture (ML Kit's Text shape): blocks of lines of elements (words) of symbols. */
public class RecognizedText {
    private final String text;
    private final List<Block> blocks;

    public RecognizedText(String text, List<Block> blocks) {
        // Null text becomes "", so callers can use it without a check.
        this.text = text == null ? "" : text;
        // The caller's own list is kept, so later changes to it show through getBlocks.
        this.blocks = blocks == null ? new ArrayList<>() : blocks;
    }

    public String getText() { return text; }
    public List<Block> getBlocks() { return blocks; }

    /** Common part: text, bounding box and corner points. */
    public static class Item {
        private final String text;
        private final Rect boundingBox;
        private final Point[] cornerPoints;

        public Item(String text, Rect boundingBox, Point[] cornerPoints) {
            this.text = text == null ? "" : text;
            // A missing box becomes new Rect(), whose sides are all zero, so it reads as empty.
            this.boundingBox = boundingBox == null ? new Rect() : boundingBox;
            // Missing corners become a zero-length array rather than null, so loops over them
            // simply do nothing.
            this.cornerPoints = cornerPoints == null ? new Point[0] : cornerPoints;
        }

        public String getText() { return text; }
        public Rect getBoundingBox() { return boundingBox; }
        public Point[] getCornerPoints() { return cornerPoints; }
    }

    /**
     * This is the outermost level; its children are Line objects.
     */
    public static class Block extends Item {
        private final List<Line> lines;

        public Block(String text, Rect box, Point[] corners, List<Line> lines) {
            super(text, box, corners);
            this.lines = lines == null ? new ArrayList<>() : lines;
        }

        public List<Line> getLines() { return lines; }
    }

    public static class Line extends Item {
        private final List<Element> elements;

        public Line(String text, Rect box, Point[] corners, List<Element> elements) {
            super(text, box, corners);
            this.elements = elements == null ? new ArrayList<>() : elements;
        }

        public List<Element> getElements() { return elements; }
    }

    public static class Element extends Item {
        private final List<Symbol> symbols;

        public Element(String text, Rect box, Point[] corners, List<Symbol> symbols) {
            super(text, box, corners);
            this.symbols = symbols == null ? new ArrayList<>() : symbols;
        }

        public List<Symbol> getSymbols() { return symbols; }
    }

    /**
     * This is the leaf level and adds nothing to Item.
     */
    public static class Symbol extends Item {
        public Symbol(String text, Rect box, Point[] corners) {
            super(text, box, corners);
        }
    }
}
