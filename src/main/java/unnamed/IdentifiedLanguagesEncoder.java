/*
 * Serves as a shared ObjectEncoder for IdentifiedLanguagesResult values, reachable only through
 * INSTANCE because the constructor is private. Its static block builds a field descriptor named
 * identifiedLanguages with a property taken from b after a(1).
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.b;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class IdentifiedLanguagesEncoder implements ObjectEncoder {
    public final static IdentifiedLanguagesEncoder INSTANCE = new IdentifiedLanguagesEncoder();

    static {
        FieldDescriptor.Builder fieldDescriptorBuilder = FieldDescriptor.builder("identifiedLanguages");
        b builder = new b();
        builder.a(1);
        fieldDescriptorBuilder.withProperty(builder.b()).build();
    }

    private IdentifiedLanguagesEncoder() {
    }

    @Override
    public final void encode(Object data, Object object) throws IOException {
        // data must be an IdentifiedLanguagesResult and object an ObjectEncoderContext; any other
        // types fail these casts with ClassCastException.
        IdentifiedLanguagesResult identifiedLanguagesResult = (IdentifiedLanguagesResult) data;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) object;
        throw null;
    }
}
