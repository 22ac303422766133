/*
 * Singleton Firebase ObjectEncoder for LanguageRequest values. The private constructor means
 * INSTANCE is its only instance.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_common.w;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class LanguageEventEncoder implements ObjectEncoder {

    public static final LanguageEventEncoder INSTANCE = new LanguageEventEncoder();

    static {
        // The class initializer builds two FieldDescriptors, named "language" and
        // "inferenceCommonLogEvent". Each takes a property obtained from w after calling a with 1
        // and 2 respectively.
        FieldDescriptor.Builder languageBuilder = FieldDescriptor.builder("language");
        w languageProperty = new w();
        languageProperty.a(1);
        languageBuilder.withProperty(languageProperty.b()).build();
        FieldDescriptor.Builder inferenceCommonLogEventBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
        w inferenceCommonLogEventProperty = new w();
        inferenceCommonLogEventProperty.a(2);
        inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventProperty.b()).build();
    }

    private LanguageEventEncoder() {}

    @Override
    public final void encode(Object obj, Object obj1) throws IOException {
        // Both arguments are cast first, so passing the wrong types fails with ClassCastException
        // before anything else happens.
        LanguageRequest languageRequest = (LanguageRequest) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj1;
        throw null;
    }
}
