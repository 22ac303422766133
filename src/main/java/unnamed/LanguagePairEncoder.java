/*
 * Provides one shared Firebase ObjectEncoder whose encode casts its arguments to
 * TranslationRequest and ObjectEncoderContext, so other types fail with a ClassCastException; the
 * private constructor leaves INSTANCE as the only instance. The static initializer builds field
 * descriptors named sourceLanguage and targetLanguage, each given a property made by w, with 1
 * passed for the source field and 2 for the target.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_common.w;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class LanguagePairEncoder implements ObjectEncoder {
  public static final LanguagePairEncoder INSTANCE = new LanguagePairEncoder();

  private LanguagePairEncoder() {
  }

  @Override
  public final void encode(Object obj, Object context) throws IOException {
    TranslationRequest translationRequest = (TranslationRequest) obj;
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    throw null;
  }

  static {
    FieldDescriptor.Builder sourceField = FieldDescriptor.builder("sourceLanguage");
    w sourceProperty = new w();
    sourceProperty.a(1);
    sourceField.withProperty(sourceProperty.b()).build();
    FieldDescriptor.Builder targetField = FieldDescriptor.builder("targetLanguage");
    w targetProperty = new w();
    targetProperty.a(2);
    targetField.withProperty(targetProperty.b()).build();
  }
}
