/*
 * Singleton Firebase ObjectEncoder for PipelineStageEvent values, with stageId and device field
 * descriptors built once at class initialization and kept in public static fields.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.a;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class StageEventEncoder implements ObjectEncoder {
    public static final StageEventEncoder INSTANCE;
    public static final FieldDescriptor STAGE_ID_DESCRIPTOR;
    public static final FieldDescriptor DEVICE_DESCRIPTOR;

    private StageEventEncoder() {
    }

    static {
        INSTANCE = new StageEventEncoder();
        // For each descriptor a new instance of a receives 1 or 2 in field order through a(), and
        // its b() result is attached as the descriptor's property.
        a stageIdBuilder = new a();
        stageIdBuilder.a(1);
        STAGE_ID_DESCRIPTOR = FieldDescriptor.builder("stageId").withProperty(stageIdBuilder.b()).build();
        a deviceBuilder = new a();
        deviceBuilder.a(2);
        DEVICE_DESCRIPTOR = FieldDescriptor.builder("device").withProperty(deviceBuilder.b()).build();
    }

    @Override
    public final void encode(final Object o, final Object o2) throws IOException {
        // Arguments of the wrong type fail these casts with ClassCastException.
        PipelineStageEvent event = (PipelineStageEvent) o;
        ObjectEncoderContext context = (ObjectEncoderContext) o2;
        throw null;
    }
}
