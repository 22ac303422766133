/*
 * Delegate whose public constructor never uses its argument and passes v0.x() to the
 * AbstractMlKitDelegate constructor; the class also implements zbvn.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.u0;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.v0;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class DefaultTextOptions extends AbstractMlKitDelegate implements zbvn {
    private DefaultTextOptions() {
        super(null);
        throw null;
    }

    public DefaultTextOptions(u0 ignored) {
        super(v0.x());
    }
}
