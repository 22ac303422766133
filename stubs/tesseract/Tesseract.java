// Stand-in for the text-recognition engines behind the OCR services that the app calls (Baidu OCR, ML Kit, the
// backend's OCR paths): runs Debian's tesseract program (packages tesseract-ocr, tesseract-ocr-chi-sim and
// tesseract-ocr-eng) on an image and returns the lines it found, each with its words and their boxes in pixels.
// Plain Java (no Android types), so that any stand-in can use it.
package tesseract;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class Tesseract {
    /** Tesseract's languages for Baidu's language types; any other type reads Chinese and English. */
    private static final Map<String, String> LANGS = Map.of("ENG", "eng", "JAP", "jpn", "KOR", "kor", "FRE", "fra",
            "SPA", "spa", "GER", "deu", "POR", "por", "RUS", "rus", "ITA", "ita");

    /** A box in pixels of the image, as tesseract gives it. */
    public static class Box {
        public final int left, top, width, height;

        Box(String[] tsv) {
            left = Integer.parseInt(tsv[6]);
            top = Integer.parseInt(tsv[7]);
            width = Integer.parseInt(tsv[8]);
            height = Integer.parseInt(tsv[9]);
        }
    }

    public static final class Word extends Box {
        public final String text;
        /** Tesseract's confidence, 0 to 100. */
        public final float confidence;

        Word(String[] tsv) {
            super(tsv);
            text = tsv[11].trim();
            confidence = Float.parseFloat(tsv[10]);
        }
    }

    public static final class Line extends Box {
        /** Lines of one block (a paragraph of the page) share this number. */
        public final int block;
        public final List<Word> words = new ArrayList<>();

        Line(String[] tsv) {
            super(tsv);
            block = Integer.parseInt(tsv[2]);
        }

        /** The words joined as printed: a space only between two words of letters or digits (none between CJK). */
        public String text() {
            StringBuilder b = new StringBuilder();
            for (Word w : words) {
                if (b.length() > 0 && isLatin(b.charAt(b.length() - 1)) && isLatin(w.text.charAt(0))) {
                    b.append(' ');
                }
                b.append(w.text);
            }
            return b.toString();
        }

        private static boolean isLatin(char c) {
            return c < 0x2E80;
        }
    }

    /** Tesseract's language names for a Baidu language type (CHN_ENG, ENG, JAP, ...); null gives Chinese and English. */
    public static String langs(String languageType) {
        return LANGS.getOrDefault(languageType == null ? "" : languageType, "chi_sim+eng");
    }

    /** Reads the image file; langs as tesseract names them ("chi_sim+eng"). */
    public static List<Line> read(File image, String langs) throws IOException {
        return run(image.getPath(), null, langs);
    }

    /** Reads an encoded image (PNG, JPEG, ...) given as bytes. */
    public static List<Line> read(byte[] image, String langs) throws IOException {
        return run("stdin", image, langs);
    }

    private static List<Line> run(String input, byte[] stdin, String langs) throws IOException {
        ProcessBuilder pb = new ProcessBuilder("tesseract", input, "stdout", "-l", langs, "tsv");
        pb.environment().put("OMP_THREAD_LIMIT", "1");
        pb.redirectError(ProcessBuilder.Redirect.DISCARD);
        Process p = pb.start();
        try (OutputStream in = p.getOutputStream()) {
            if (stdin != null) {
                in.write(stdin);
            }
        }
        String tsv;
        try (InputStream out = p.getInputStream()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            out.transferTo(buf);
            tsv = buf.toString(StandardCharsets.UTF_8);
        }
        try {
            if (!p.waitFor(60, TimeUnit.SECONDS)) {
                p.destroyForcibly();
                throw new IOException("tesseract took too long");
            }
        } catch (InterruptedException e) {
            p.destroyForcibly();
            throw new IOException(e);
        }
        if (p.exitValue() != 0) {
            throw new IOException("tesseract could not read the image (exit " + p.exitValue() + ", languages " + langs + ")");
        }
        // Rows: level page block par line word left top width height conf text; level 4 is a line, 5 a word.
        List<Line> lines = new ArrayList<>();
        for (String row : tsv.split("\n")) {
            String[] f = row.split("\t", -1);
            if (f.length < 12 || !f[0].matches("[45]")) {
                continue;
            }
            if (f[0].equals("4")) {
                lines.add(new Line(f));
            } else if (!f[11].trim().isEmpty() && !lines.isEmpty()) {
                lines.get(lines.size() - 1).words.add(new Word(f));
            }
        }
        lines.removeIf(line -> line.words.isEmpty());
        return lines;
    }
}
