/*
 * Delegate seeded with the default PipelineOptionsProto; the private and the q_2-taking
 * constructors both pass that same default instance to the superclass.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;
import com.google.android.libraries.vision.visionkit.pipeline.q_2;

public final class VisionPipelineOptions2 extends AbstractMlKitDelegate implements zbvn {

    private VisionPipelineOptions2() {
        super(PipelineOptionsProto.getDefaultInstance());
    }

    public VisionPipelineOptions2(q_2 marker) {
        super(PipelineOptionsProto.getDefaultInstance());
    }
}
