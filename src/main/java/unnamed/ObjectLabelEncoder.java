/*
 * Singleton Firebase ObjectEncoder for DetectedObjectLabel values; class initialization builds
 * descriptors for category, classificationConfidence, trackingId and labelCount.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.b;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ObjectLabelEncoder implements ObjectEncoder {
    public static final ObjectLabelEncoder INSTANCE;

    private ObjectLabelEncoder() {
    }

    static {
        INSTANCE = new ObjectLabelEncoder();
        // Every descriptor follows one pattern: a new b receives 1 to 4 in field order through
        // a(), and the value from its b() becomes the descriptor's only property.
        b categoryBuilder = new b();
        categoryBuilder.a(1);
        FieldDescriptor.builder("category").withProperty(categoryBuilder.b()).build();
        b confidenceBuilder = new b();
        confidenceBuilder.a(2);
        FieldDescriptor.builder("classificationConfidence").withProperty(confidenceBuilder.b()).build();
        b trackingBuilder = new b();
        trackingBuilder.a(3);
        FieldDescriptor.builder("trackingId").withProperty(trackingBuilder.b()).build();
        b labelCountBuilder = new b();
        labelCountBuilder.a(4);
        FieldDescriptor.builder("labelCount").withProperty(labelCountBuilder.b()).build();
    }

    @Override
    public final void encode(final Object o, final Object o2) throws IOException {
        // These casts throw ClassCastException unless the value is a DetectedObjectLabel and the
        // context an ObjectEncoderContext.
        DetectedObjectLabel label = (DetectedObjectLabel) o;
        ObjectEncoderContext context = (ObjectEncoderContext) o2;
        throw null;
    }
}
