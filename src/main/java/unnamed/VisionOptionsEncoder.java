/*
 * Encoder singleton for a vision options value with two named fields, "options" and "errorCode".
 * The static block builds one FieldDescriptor for each, attaching as a property the result of a
 * builder that receives 1 for the first and 2 for the second. The private constructor leaves
 * INSTANCE as the only instance.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.a;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class VisionOptionsEncoder implements ObjectEncoder {
    public static final VisionOptionsEncoder INSTANCE = new VisionOptionsEncoder();
    public static final FieldDescriptor OPTIONS_DESCRIPTOR;
    public static final FieldDescriptor ERROR_CODE_DESCRIPTOR;

    static {
        FieldDescriptor.Builder fieldDescriptorBuilder = FieldDescriptor.builder("options");
        a protoAnnotationBuilder = new a();
        protoAnnotationBuilder.a(1);
        OPTIONS_DESCRIPTOR = fieldDescriptorBuilder.withProperty(protoAnnotationBuilder.b()).build();
        FieldDescriptor.Builder fieldDescriptorBuilder2 = FieldDescriptor.builder("errorCode");
        a protoAnnotationBuilder2 = new a();
        protoAnnotationBuilder2.a(2);
        ERROR_CODE_DESCRIPTOR = fieldDescriptorBuilder2.withProperty(protoAnnotationBuilder2.b()).build();
    }

    private VisionOptionsEncoder() {
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both arguments are cast without checks, so an argument of another type throws
        // ClassCastException.
        VisionOptions visionOptions = (VisionOptions) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
