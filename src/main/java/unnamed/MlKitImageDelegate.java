package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.de_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.ie;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

/**
 * Delegate whose superclass is built from ie.x() each time it is constructed.
 */
public final class MlKitImageDelegate extends AbstractMlKitDelegate implements zbvn {
    public MlKitImageDelegate(de_2 textRecognizerOptionsParcel) {
        super(ie.x());
    }
}
