/*
 * Passes the result of h2.x() to the AbstractMlKitDelegate constructor and ignores its argument.
 * The private constructor always throws NullPointerException.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.g2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.h2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class TextRecognizerOptions extends AbstractMlKitDelegate implements zbvn {
    private TextRecognizerOptions() {
        super(null);
        throw null;
    }

    public TextRecognizerOptions(g2 source) {
        super(h2.x());
    }
}
