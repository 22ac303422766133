package unnamed;

import com.google.android.gms.internal.mlkit_common.b;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class InferenceEventEncoder implements ObjectEncoder {
    /**
     * Single shared instance; the private constructor blocks others.
     */
    public static final InferenceEventEncoder INSTANCE = new InferenceEventEncoder();

    static {
        // Builds descriptors for three field names with tags 1, 2 and 3; the built values are not
        // kept.
        dsg.b logEventField = dsg.a("inferenceCommonLogEvent");
        b logEventTag = new b();
        logEventTag.a(1);
        logEventField.b(logEventTag.b()).a();
        dsg.b optionsField = dsg.a("options");
        b optionsTag = new b();
        optionsTag.a(2);
        optionsField.b(optionsTag.b()).a();
        dsg.b imageInfoField = dsg.a("imageInfo");
        b imageInfoTag = new b();
        imageInfoTag.a(3);
        imageInfoField.b(imageInfoTag.b()).a();
    }

    private InferenceEventEncoder() {
    }

    @Override
    public final void encode(Object value, Object encoderContext) throws IOException {
        InferenceEvent event = (InferenceEvent) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
