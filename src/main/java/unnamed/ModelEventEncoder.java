/*
 * Firebase ObjectEncoder singleton for ModelDownloadEvent. The static block builds three
 * FieldDescriptors, named modelType, isSuccessful and modelName. Each one takes its property from
 * a new instance of class a after that instance is called with 1, 2 or 3 in turn. encode casts
 * both of its arguments and then executes throw null. That raises a NullPointerException, so no
 * field is written.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.a;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ModelEventEncoder implements ObjectEncoder {
    public static final ModelEventEncoder INSTANCE = new ModelEventEncoder();
    public static final FieldDescriptor MODEL_TYPE_DESCRIPTOR;
    public static final FieldDescriptor IS_SUCCESSFUL_DESCRIPTOR;
    public static final FieldDescriptor MODEL_NAME_DESCRIPTOR;

    static {
        FieldDescriptor.Builder modelTypeBuilder;
        modelTypeBuilder = FieldDescriptor.builder("modelType");
        // One object of class a is made per field, so the three descriptors do not share a
        // property object.
        a modelTypeTag = new a();
        modelTypeTag.a(1);
        MODEL_TYPE_DESCRIPTOR = modelTypeBuilder.withProperty(modelTypeTag.b()).build();
        FieldDescriptor.Builder isSuccessfulBuilder;
        isSuccessfulBuilder = FieldDescriptor.builder("isSuccessful");
        a isSuccessfulTag = new a();
        isSuccessfulTag.a(2);
        IS_SUCCESSFUL_DESCRIPTOR = isSuccessfulBuilder.withProperty(isSuccessfulTag.b()).build();
        FieldDescriptor.Builder modelNameBuilder;
        modelNameBuilder = FieldDescriptor.builder("modelName");
        a modelNameTag = new a();
        modelNameTag.a(3);
        MODEL_NAME_DESCRIPTOR = modelNameBuilder.withProperty(modelNameTag.b()).build();

    }

    /**
     * Private, so INSTANCE is the only instance.
     */
    private ModelEventEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // If obj is not a ModelDownloadEvent, the cast throws ClassCastException before throw null
        // is reached.
        ModelDownloadEvent modelDownloadEvent = (ModelDownloadEvent) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
