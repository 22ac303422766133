/*
 * Singleton Firebase ObjectEncoder that casts its arguments to a UseCaseEvent and an
 * ObjectEncoderContext. Its static block builds one descriptor named useCases, with a property
 * from a w object given 1.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_common.w;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class UseCasesEncoder implements ObjectEncoder {
    /**
     * With the constructor private, this is the only instance, and it is created before the static
     * block runs.
     */
    public static final UseCasesEncoder INSTANCE = new UseCasesEncoder();

    static {
        FieldDescriptor.Builder blockedTag = FieldDescriptor.builder("useCases");
        w builder = new w();
        builder.a(1);
        blockedTag.withProperty(builder.b()).build();
    }

    private UseCasesEncoder() {
    }

    @Override
    public final void encode(Object var1, Object object) throws IOException {
        // A value of another type throws ClassCastException here.
        UseCaseEvent event = (UseCaseEvent) var1;
        ObjectEncoderContext context = (ObjectEncoderContext) object;
        throw null;
    }
}
