package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;
import com.google.android.libraries.vision.visionkit.pipeline.a0;

/**
 * Final AbstractMlKitDelegate that also implements zbvn. Its public constructor hands the
 * superclass the object returned by VisionPipelineFactory.create().
 */
public final class VisionPipelineWrapper
        extends AbstractMlKitDelegate
        implements zbvn {
    public VisionPipelineWrapper(a0 a0Var) {
        super(VisionPipelineFactory.create());
    }

    // Not meant to be called; always fails.
    private VisionPipelineWrapper() {
        super(null);
        throw null;
    }
}
