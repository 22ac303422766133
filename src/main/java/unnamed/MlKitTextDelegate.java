package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.rc;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.sc;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

/**
 * Delegate whose superclass is built from sc.x() each time it is constructed.
 */
public final class MlKitTextDelegate extends AbstractMlKitDelegate implements zbvn {
    public MlKitTextDelegate(rc textRecognizerOptionsParcel) {
        super(sc.x());
    }
}
