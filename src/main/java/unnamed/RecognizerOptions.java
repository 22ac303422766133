package unnamed;

/** Options of the text recognizer (none to set). */
public class RecognizerOptions {
    private RecognizerOptions() {
    }

    public static class Builder {
        public RecognizerOptions build() {
            return new RecognizerOptions();
        }
    }
}
