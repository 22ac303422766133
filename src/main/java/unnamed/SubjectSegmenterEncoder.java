/*
 * Singleton Firebase ObjectEncoder for subject segmenter events. Its static initializer builds
 * field descriptors named errorCode, durationMs and subjectSegmenterOptions. Each gets a property
 * from a w builder, given 1, 2 and 3 in that order.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_common.w;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class SubjectSegmenterEncoder implements ObjectEncoder {
    public static final SubjectSegmenterEncoder INSTANCE = new SubjectSegmenterEncoder();

    static {
        // Each descriptor gets a fresh w builder, so the numbers 1, 2 and 3 stay tied to their own
        // field.
        FieldDescriptor.Builder errorCode = FieldDescriptor.builder("errorCode");
        w errorCodeTag = new w();
        errorCodeTag.a(1);
        errorCode.withProperty(errorCodeTag.b()).build();
        FieldDescriptor.Builder durationMs = FieldDescriptor.builder("durationMs");
        w durationMsTag = new w();
        durationMsTag.a(2);
        durationMs.withProperty(durationMsTag.b()).build();
        FieldDescriptor.Builder subjectSegmenterOptions = FieldDescriptor.builder("subjectSegmenterOptions");
        w subjectSegmenterOptionsTag = new w();
        subjectSegmenterOptionsTag.a(3);
        subjectSegmenterOptions.withProperty(subjectSegmenterOptionsTag.b()).build();
    }

    /**
     * The private constructor leaves INSTANCE as the only instance.
     */
    private SubjectSegmenterEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // These casts throw ClassCastException for any argument that is not a
        // SubjectSegmenterEvent with an ObjectEncoderContext.
        SubjectSegmenterEvent event = (SubjectSegmenterEvent) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
