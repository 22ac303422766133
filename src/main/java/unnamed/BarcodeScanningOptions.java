/*
 * Passes the object from ff.x() up to AbstractMlKitDelegate and implements zbvn; the ef marker
 * argument is never read and only selects this public constructor.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.ff;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class BarcodeScanningOptions extends AbstractMlKitDelegate implements zbvn {


    public BarcodeScanningOptions(com.google.android.gms.internal.mlkit_vision_text_bundled_common.ef marker) {
        super(ff.x());
    }

    // Never used; always throws.
    private BarcodeScanningOptions() {
        super(null);
        throw null;
    }

}
