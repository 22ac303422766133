/*
 * Single shared Firebase ObjectEncoder for IdentifiedLanguageResult objects; the private
 * constructor makes INSTANCE the only instance. The static block builds a FieldDescriptor named
 * identifiedLanguage that carries one attached property.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.b;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class IdentifiedLanguageEncoder implements ObjectEncoder {
    public final static IdentifiedLanguageEncoder INSTANCE = new IdentifiedLanguageEncoder();
    static {
        FieldDescriptor.Builder descriptorBuilder = FieldDescriptor.builder("identifiedLanguage");
        b propertyBuilder = new b();
        propertyBuilder.a(1);
        descriptorBuilder.withProperty(propertyBuilder.b()).build();
    }
    private IdentifiedLanguageEncoder() {
    }

    @Override
    public final void encode(Object obj, Object ctx) throws IOException {
        // Both casts throw ClassCastException when the arguments have other types.
        IdentifiedLanguageResult identification = (IdentifiedLanguageResult) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) ctx;
        throw null;
    }
}
