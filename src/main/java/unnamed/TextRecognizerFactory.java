// Stand-in for ML Kit's on-device text recognition (its recognizer artifact is not part of this
// build): every recognition fails with "not available", through the Task the caller listens to.
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

public class TextRecognizerFactory {

    public static Recognizer getClient(RecognizerOptions options) {
        return new Recognizer();
    }

    public static class Recognizer {
        public Task<RecognizedText> process(InputImage image) {
            return Tasks.forException(new IllegalStateException("text recognition not available"));
        }

        public void close() {
        }
    }
}
