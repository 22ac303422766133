/*
 * Singleton ObjectEncoder for DetectorEvent values. At class load a static block builds field
 * descriptors named detectorOptions, eventType and errorCode. For each one it passes 1, 2 or 3 to
 * a fresh b instance and attaches that instance's b() result as the descriptor's property. encode
 * casts its two arguments to DetectorEvent and ObjectEncoderContext.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.b;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class DetectorEventEncoder implements ObjectEncoder {
    /**
     * The private constructor leaves INSTANCE as the only instance.
     */
    private DetectorEventEncoder() {}

    public static final DetectorEventEncoder INSTANCE = new DetectorEventEncoder();

    static {
        FieldDescriptor.Builder detectorOptionsField = FieldDescriptor.builder("detectorOptions");
        b detectorOptionsProperty = new b();
        detectorOptionsProperty.a(1);
        detectorOptionsField.withProperty(detectorOptionsProperty.b()).build();

        FieldDescriptor.Builder eventTypeField = FieldDescriptor.builder("eventType");
        b eventTypeProperty = new b();
        eventTypeProperty.a(2);
        eventTypeField.withProperty(eventTypeProperty.b()).build();

        FieldDescriptor.Builder errorCodeField = FieldDescriptor.builder("errorCode");
        b errorCodeProperty = new b();
        errorCodeProperty.a(3);
        errorCodeField.withProperty(errorCodeProperty.b()).build();
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // If either argument has another type, these casts throw ClassCastException before the
        // following statement runs.
        DetectorEvent event = (DetectorEvent) value;
        ObjectEncoderContext objectContext = (ObjectEncoderContext) context;
        // Always throws a NullPointerException.
        throw null;
    }
}
