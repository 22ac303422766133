/*
 * Passes the object from he.x() up to AbstractMlKitDelegate and implements zbvn; the de_2 marker
 * argument is never read and only selects this public constructor.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.he;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class ObjectDetectionOptions extends AbstractMlKitDelegate implements zbvn {

    public ObjectDetectionOptions(com.google.android.gms.internal.mlkit_vision_text_bundled_common.de_2 marker) {
        super(he.x());
    }

    // Never used; always throws.
    private ObjectDetectionOptions() {
        super(null);
        throw null;
    }

}
