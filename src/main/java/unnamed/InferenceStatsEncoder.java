package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_common.w;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class InferenceStatsEncoder implements ObjectEncoder {
    public static final InferenceStatsEncoder INSTANCE;

    static {
        FieldDescriptor.b logEventKeyBuilder;
        w logEventKeyBuilder2;
        FieldDescriptor.b eventCountBuilder;
        w eventCountBuilder2;
        FieldDescriptor.b statsBuilder;
        w statsBuilder2;
        InferenceStatsEncoder encoder;

        encoder = new InferenceStatsEncoder();
        INSTANCE = encoder;

        logEventKeyBuilder = FieldDescriptor.a("logEventKey");
        logEventKeyBuilder2 = new w();
        logEventKeyBuilder2.a(1);
        logEventKeyBuilder.b(logEventKeyBuilder2.b()).a();

        eventCountBuilder = FieldDescriptor.a("eventCount");
        eventCountBuilder2 = new w();
        eventCountBuilder2.a(2);
        eventCountBuilder.b(eventCountBuilder2.b()).a();

        statsBuilder = FieldDescriptor.a("inferenceDurationStats");
        statsBuilder2 = new w();
        statsBuilder2.a(3);
        statsBuilder.b(statsBuilder2.b()).a();
    }

    private InferenceStatsEncoder() {}

    @Override
    public final void encode(Object objIn, Object obj2) throws IOException {
        InferenceLogEvent event = (InferenceLogEvent) objIn;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
