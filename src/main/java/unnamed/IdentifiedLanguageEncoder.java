package unnamed;

import com.google.android.gms.internal.mlkit_common.b;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class IdentifiedLanguageEncoder implements ObjectEncoder {
    public final static IdentifiedLanguageEncoder INSTANCE = new IdentifiedLanguageEncoder();
    static {
        dsg.b descriptorBuilder = dsg.a("identifiedLanguage");
        b propertyBuilder = new b();
        propertyBuilder.a(1);
        descriptorBuilder.b(propertyBuilder.b()).a();
    }
    private IdentifiedLanguageEncoder() {
    }

    @Override
    public final void encode(Object obj, Object ctx) throws IOException {
        u1s identification = (u1s) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) ctx;
        throw null;
    }
}
