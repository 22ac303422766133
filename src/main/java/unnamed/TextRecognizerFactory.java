// Stand-in for ML Kit's on-device text recognition (its recognizer artifact is not part of this
// build): the picture goes to tesseract.Tesseract (Debian's tesseract program) on a worker thread and
// comes back as ML Kit's shape, through the Task the caller listens to: a block per paragraph, its
// lines, their words (elements) and the words' characters (symbols, the word's box split evenly).
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import tesseract.Tesseract;

public class TextRecognizerFactory {
    /**
     * One daemon worker thread runs every recognition in order, so calls queue behind each other
     * and the thread does not keep the process alive.
     */
    private static final Executor WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "text-recognizer");
        t.setDaemon(true);
        return t;
    });

    /**
     * The options are not read; each call gets a new Recognizer.
     */
    public static Recognizer getClient(RecognizerOptions options) {
        return new Recognizer();
    }

    public static class Recognizer {
        public Task<RecognizedText> process(InputImage image) {
            Bitmap bitmap = image.getBitmapInternal();
            // Images not built from a Bitmap give null here and get a failed Task instead of a
            // thrown exception.
            if (bitmap == null) {
                return Tasks.forException(new IllegalArgumentException("only bitmap images are read"));
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // Encoded to lossless PNG on the calling thread, where quality 100 has no effect, and
            // only the bytes go to the worker.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            // Tasks.call completes the Task with toText's result or with whatever Tesseract.read
            // throws; chi_sim+eng asks for simplified Chinese and English together.
            return Tasks.call(WORKER, () -> toText(Tesseract.read(png.toByteArray(), "chi_sim+eng")));
        }

        public void close() {
        }
    }

    /**
     * Lines come in reading order with a block number; consecutive lines with the same number form
     * one block, so a number that comes back after another one starts a new block.
     */
    private static RecognizedText toText(List<Tesseract.Line> lines) {
        List<RecognizedText.Block> blocks = new ArrayList<>();
        StringBuilder all = new StringBuilder();
        // i is advanced only by the inner loop, which always takes at least the line at i, so the
        // outer loop ends.
        for (int i = 0; i < lines.size(); ) {
            int block = lines.get(i).block;
            List<RecognizedText.Line> blockLines = new ArrayList<>();
            StringBuilder text = new StringBuilder();
            Rect box = null;
            for (; i < lines.size() && lines.get(i).block == block; i++) {
                Tesseract.Line line = lines.get(i);
                List<RecognizedText.Element> elements = new ArrayList<>();
                for (Tesseract.Word word : line.words) {
                    List<RecognizedText.Symbol> symbols = new ArrayList<>();
                    int n = word.text.length();
                    for (int c = 0; c < n; c++) {
                        // Each char gets an equal, integer-divided slice of the word's width: a
                        // word at left 0, 10 px wide with 3 chars gets 0–3, 3–6 and 6–10.
                        Rect r = new Rect(word.left + word.width * c / n, word.top,
                                word.left + word.width * (c + 1) / n, word.top + word.height);
                        symbols.add(new RecognizedText.Symbol(word.text.substring(c, c + 1), r, corners(r)));
                    }
                    Rect r = rect(word);
                    elements.add(new RecognizedText.Element(word.text, r, corners(r), symbols));
                }
                Rect r = rect(line);
                blockLines.add(new RecognizedText.Line(line.text(), r, corners(r), elements));
                // Block text joins its lines with newlines; the full text joins the blocks the
                // same way.
                text.append(text.length() > 0 ? "\n" : "").append(line.text());
                // The block box is the union of its line boxes, starting from a copy so the line's
                // own Rect is not changed.
                if (box == null) {
                    box = new Rect(r);
                } else {
                    box.union(r);
                }
            }
            blocks.add(new RecognizedText.Block(text.toString(), box, corners(box), blockLines));
            all.append(all.length() > 0 ? "\n" : "").append(text);
        }
        return new RecognizedText(all.toString(), blocks);
    }

    private static Rect rect(Tesseract.Box b) {
        // Tesseract.Box gives left, top, width and height, while Rect takes the right and bottom
        // edges.
        return new Rect(b.left, b.top, b.left + b.width, b.top + b.height);
    }

    /** ML Kit's corner points: top-left, top-right, bottom-right, bottom-left. */
    private static Point[] corners(Rect r) {
        return new Point[]{new Point(r.left, r.top), new Point(r.right, r.top),
                new Point(r.right, r.bottom), new Point(r.left, r.bottom)};
    }
}
