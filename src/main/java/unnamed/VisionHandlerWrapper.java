package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;
import com.google.android.libraries.vision.visionkit.pipeline.h0;

/**
 * Final AbstractMlKitDelegate that also implements zbvn. Its public constructor hands the
 * superclass the object returned by VisionHandlerFactory.create().
 */
public final class VisionHandlerWrapper extends AbstractMlKitDelegate implements zbvn {
    public VisionHandlerWrapper(h0 var) {
        super(VisionHandlerFactory.create());
    }

    // Not meant to be called; always fails.
    private VisionHandlerWrapper() {
        super(null);
        throw null;
    }
}
