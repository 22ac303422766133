/*
 * Singleton Firebase ObjectEncoder declared for ErrorCodeInfo models, describing a single field
 * named errorCode with the number 1.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_common.w;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ErrorCodeEncoder2 implements ObjectEncoder {
    /**
     * The only instance; the private constructor keeps other code from making more.
     */
    public static final ErrorCodeEncoder2 INSTANCE = new ErrorCodeEncoder2();
    private ErrorCodeEncoder2() {
    }


    static {
        // FieldDescriptor.builder starts a descriptor from the field name, and withProperty
        // attaches the value built from the number before build.
        FieldDescriptor.Builder errorCodeField = FieldDescriptor.builder("errorCode");
        w errorCodeTag = new w();
        errorCodeTag.a(1);
        errorCodeField.withProperty(errorCodeTag.b()).build();
    }


    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object model, Object context) throws IOException {
        // These casts throw ClassCastException when model is not an ErrorCodeInfo or context is
        // not an ObjectEncoderContext.
        ErrorCodeInfo errorCodeInfo = (ErrorCodeInfo) model;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
