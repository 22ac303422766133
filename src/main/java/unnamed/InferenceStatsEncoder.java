/*
 * Singleton Firebase ObjectEncoder for InferenceLogEvent values, with field descriptors named
 * logEventKey, eventCount and inferenceDurationStats built during class initialization.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_common.w;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class InferenceStatsEncoder implements ObjectEncoder {
    public static final InferenceStatsEncoder INSTANCE;

    static {
        FieldDescriptor.Builder logEventKeyBuilder;
        w logEventKeyBuilder2;
        FieldDescriptor.Builder eventCountBuilder;
        w eventCountBuilder2;
        FieldDescriptor.Builder statsBuilder;
        w statsBuilder2;
        InferenceStatsEncoder encoder;

        encoder = new InferenceStatsEncoder();
        INSTANCE = encoder;

        // All three descriptors follow the same pattern: a new w receives 1, 2 or 3 in field order
        // through a(), and the value from its b() becomes the descriptor's single property.
        logEventKeyBuilder = FieldDescriptor.builder("logEventKey");
        logEventKeyBuilder2 = new w();
        logEventKeyBuilder2.a(1);
        logEventKeyBuilder.withProperty(logEventKeyBuilder2.b()).build();

        eventCountBuilder = FieldDescriptor.builder("eventCount");
        eventCountBuilder2 = new w();
        eventCountBuilder2.a(2);
        eventCountBuilder.withProperty(eventCountBuilder2.b()).build();

        statsBuilder = FieldDescriptor.builder("inferenceDurationStats");
        statsBuilder2 = new w();
        statsBuilder2.a(3);
        statsBuilder.withProperty(statsBuilder2.b()).build();
    }

    private InferenceStatsEncoder() {}

    @Override
    public final void encode(Object objIn, Object obj2) throws IOException {
        // The casts require the value to be an InferenceLogEvent and the context an
        // ObjectEncoderContext; any other type raises ClassCastException before anything else
        // runs.
        InferenceLogEvent event = (InferenceLogEvent) objIn;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
