/*
 * Passes ad.x() to the AbstractMlKitDelegate constructor and implements zbvn, adding no behavior
 * of its own.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.ad;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.xb;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class TextRecognizerWrapper extends AbstractMlKitDelegate implements zbvn {
    public TextRecognizerWrapper(xb textRecognizerOptions) {
        super(ad.x());
    }
}
