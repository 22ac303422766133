/*
 * Singleton Firebase ObjectEncoder for OptionsRequest values. The private constructor means
 * INSTANCE is its only instance.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_common.w;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class OptionsErrorCodeEncoder implements ObjectEncoder {

    public static final OptionsErrorCodeEncoder INSTANCE = new OptionsErrorCodeEncoder();

    static {
        // The class initializer builds two FieldDescriptors, "options" and "errorCode". Each takes
        // a property from w after calling a with 1 and 2 respectively.
        FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
        w optionsProperty = new w();
        optionsProperty.a(1);
        optionsBuilder.withProperty(optionsProperty.b()).build();
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        w errorCodeProperty = new w();
        errorCodeProperty.a(2);
        errorCodeBuilder.withProperty(errorCodeProperty.b()).build();
    }

    private OptionsErrorCodeEncoder() {}

    @Override
    public final void encode(Object obj, Object obj1) throws IOException {
        // A wrong argument type fails here with ClassCastException.
        OptionsRequest optionsRequest = (OptionsRequest) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj1;
        throw null;
    }
}
