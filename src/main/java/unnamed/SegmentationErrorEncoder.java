/*
 * Serves as a shared ObjectEncoder for SegmentationErrorEvent values, reachable only through
 * INSTANCE. Its static block builds two field descriptors: errorCode with a property from b after
 * a(1), and subjectSegmenterOptions with one from b after a(2).
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.b;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class SegmentationErrorEncoder implements ObjectEncoder {

    public final static SegmentationErrorEncoder INSTANCE = new SegmentationErrorEncoder();

    static {
        FieldDescriptor.Builder fieldDescriptorBuilder = FieldDescriptor.builder("errorCode");
        b builder = new b();
        builder.a(1);
        fieldDescriptorBuilder.withProperty(builder.b()).build();
        FieldDescriptor.Builder fieldDescriptorBuilder2 = FieldDescriptor.builder("subjectSegmenterOptions");
        b builder2 = new b();
        builder2.a(2);
        fieldDescriptorBuilder2.withProperty(builder2.b()).build();
    }

    private SegmentationErrorEncoder() {
    }

    @Override
    public final void encode(Object data, Object object) throws IOException {
        // data must be a SegmentationErrorEvent and object an ObjectEncoderContext; any other
        // types fail these casts with ClassCastException.
        SegmentationErrorEvent segmentationErrorEvent = (SegmentationErrorEvent) data;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) object;
        throw null;
    }
}
