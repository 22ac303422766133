/*
 * Passes the object from oc.x() up to AbstractMlKitDelegate and implements zbvn; the nc marker
 * argument is never read and only selects this constructor.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class TextRecognitionOptions extends AbstractMlKitDelegate implements zbvn {

    public TextRecognitionOptions(com.google.android.gms.internal.mlkit_vision_text_bundled_common.nc marker) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.oc.x());
    }

    // Never used; always throws.
    private TextRecognitionOptions() {
        super(null);
        throw null;
    }

}
