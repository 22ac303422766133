package unnamed;

import com.google.android.gms.internal.mlkit_common.b;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/**
 * Firebase ObjectEncoder for ErrorEvent, available as one shared INSTANCE. The static block builds
 * field descriptors named "detectorOptions" and "errorCode", passing 1 and 2 respectively to their
 * property builders.
 */
public final class ErrorEventEncoder implements ObjectEncoder {

    public static final ErrorEventEncoder INSTANCE;

    static {
        INSTANCE = new ErrorEventEncoder();
        FieldDescriptor.Builder builder = FieldDescriptor.builder("detectorOptions");
        b propertyBuilder = new b();
        propertyBuilder.a(1);
        builder.withProperty(propertyBuilder.b()).build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("errorCode");
        b propertyBuilder2 = new b();
        propertyBuilder2.a(2);
        builder2.withProperty(propertyBuilder2.b()).build();
    }

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private ErrorEventEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Arguments of other types raise ClassCastException here.
        ErrorEvent event = (ErrorEvent) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
