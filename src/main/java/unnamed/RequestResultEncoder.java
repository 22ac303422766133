/*
 * Singleton Firebase ObjectEncoder that casts its arguments to a RequestResult and an
 * ObjectEncoderContext. Its static block builds descriptors named request, result and durationMs,
 * each with a property from a separate b object given 1, 2 and 3 in turn.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.b;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class RequestResultEncoder implements ObjectEncoder {
    /**
     * Static initializers run in textual order, so this instance exists before the static block
     * runs.
     */
    public static final RequestResultEncoder INSTANCE = new RequestResultEncoder();

    static {
        FieldDescriptor.Builder tempFd = FieldDescriptor.builder("request");
        b object = new b();
        object.a(1);
        tempFd.withProperty(object.b()).build();
        tempFd = FieldDescriptor.builder("result");
        object = new b();
        object.a(2);
        tempFd.withProperty(object.b()).build();
        tempFd = FieldDescriptor.builder("durationMs");
        object = new b();
        object.a(3);
        tempFd.withProperty(object.b()).build();
    }

    /**
     * With the constructor private, INSTANCE is the only instance.
     */
    private RequestResultEncoder() {
    }

    @Override
    public final void encode(Object var1, Object object) throws IOException {
        // A value of another type throws ClassCastException here.
        RequestResult result = (RequestResult) var1;
        ObjectEncoderContext context = (ObjectEncoderContext) object;
        throw null;
    }
}
