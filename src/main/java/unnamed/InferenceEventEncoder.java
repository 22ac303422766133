/*
 * Singleton Firebase ObjectEncoder for InferenceEvent values. Its static block builds
 * FieldDescriptor builders for three fields, inferenceCommonLogEvent, options and imageInfo, each
 * given a property from a b instance on which a(1), a(2) or a(3) was called in that order.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.b;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class InferenceEventEncoder implements ObjectEncoder {
    public static final InferenceEventEncoder INSTANCE = new InferenceEventEncoder();

    static {
        FieldDescriptor.Builder logEventField = FieldDescriptor.builder("inferenceCommonLogEvent");
        b logEventTag = new b();
        logEventTag.a(1);
        logEventField.withProperty(logEventTag.b()).build();
        FieldDescriptor.Builder optionsField = FieldDescriptor.builder("options");
        b optionsTag = new b();
        optionsTag.a(2);
        optionsField.withProperty(optionsTag.b()).build();
        FieldDescriptor.Builder imageInfoField = FieldDescriptor.builder("imageInfo");
        b imageInfoTag = new b();
        imageInfoTag.a(3);
        imageInfoField.withProperty(imageInfoTag.b()).build();
    }

    /**
     * Private so INSTANCE is the only encoder.
     */
    private InferenceEventEncoder() {
    }

    @Override
    public final void encode(Object value, Object encoderContext) throws IOException {
        // A value that is not an InferenceEvent fails here with ClassCastException.
        InferenceEvent event = (InferenceEvent) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
