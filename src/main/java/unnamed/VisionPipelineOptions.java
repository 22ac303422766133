/*
 * Builds an ML Kit delegate whose superclass gets VisionPipelineMessage's default instance,
 * whatever f0 value is passed to the public constructor.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;
import com.google.android.libraries.vision.visionkit.pipeline.f0;

public final class VisionPipelineOptions extends AbstractMlKitDelegate implements zbvn {
  // Always throws.
  private VisionPipelineOptions() {
    super(null);
    throw null;
  }

  public VisionPipelineOptions(f0 exprs) {
    super(VisionPipelineMessage.getDefaultInstance());
  }
}
