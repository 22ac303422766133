/*
 * Singleton Firebase ObjectEncoder declared for ModelInfo models. Its static block describes nine
 * fields: name, version, source, uri, hash, modelType, size, hasLabelMap and isManifestModel,
 * numbered 1 to 9 in that order.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_common.w;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ModelInfoEncoder implements ObjectEncoder {
    /**
     * The only instance; the private constructor keeps other code from making more.
     */
    public static final ModelInfoEncoder INSTANCE = new ModelInfoEncoder();
    private ModelInfoEncoder() {
    }


    static {
        // Every block below repeats one pattern: start a descriptor from the field name, pass the
        // field's number, attach the property built from it, then build. A new field takes the
        // next unused number.
        FieldDescriptor.Builder nameField = FieldDescriptor.builder("name");
        w nameTag = new w();
        nameTag.a(1);
        nameField.withProperty(nameTag.b()).build();
        FieldDescriptor.Builder versionField = FieldDescriptor.builder("version");
        w versionTag = new w();
        versionTag.a(2);
        versionField.withProperty(versionTag.b()).build();
        FieldDescriptor.Builder sourceField = FieldDescriptor.builder("source");
        w sourceTag = new w();
        sourceTag.a(3);
        sourceField.withProperty(sourceTag.b()).build();
        FieldDescriptor.Builder uriField = FieldDescriptor.builder("uri");
        w uriTag = new w();
        uriTag.a(4);
        uriField.withProperty(uriTag.b()).build();
        // Numbers must stay unique across all nine fields; two fields sharing a number would no
        // longer be told apart by number.
        FieldDescriptor.Builder hashField = FieldDescriptor.builder("hash");
        w hashTag = new w();
        hashTag.a(5);
        hashField.withProperty(hashTag.b()).build();
        FieldDescriptor.Builder modelTypeField = FieldDescriptor.builder("modelType");
        w modelTypeTag = new w();
        modelTypeTag.a(6);
        modelTypeField.withProperty(modelTypeTag.b()).build();
        FieldDescriptor.Builder sizeField = FieldDescriptor.builder("size");
        w sizeTag = new w();
        sizeTag.a(7);
        sizeField.withProperty(sizeTag.b()).build();
        // hasLabelMap and isManifestModel, numbers 8 and 9, follow the same pattern as the string
        // and numeric fields above.
        FieldDescriptor.Builder hasLabelMapField = FieldDescriptor.builder("hasLabelMap");
        w hasLabelMapTag = new w();
        hasLabelMapTag.a(8);
        hasLabelMapField.withProperty(hasLabelMapTag.b()).build();
        FieldDescriptor.Builder isManifestModelField = FieldDescriptor.builder("isManifestModel");
        w isManifestModelTag = new w();
        isManifestModelTag.a(9);
        isManifestModelField.withProperty(isManifestModelTag.b()).build();
    }


    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object model, Object context) throws IOException {
        // These casts throw ClassCastException when model is not a ModelInfo or context is not an
        // ObjectEncoderContext.
        ModelInfo modelInfo = (ModelInfo) model;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
