/*
 * Provides one shared Firebase ObjectEncoder for ErrorCodeInfo values, created in the static
 * initializer together with a field descriptor named errorCode.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_common.w;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ErrorCodeEncoder implements ObjectEncoder<ErrorCodeInfo> {
  public static final ErrorCodeEncoder INSTANCE;

  private ErrorCodeEncoder(){}

  @Override
  public final void encode(ErrorCodeInfo object, ObjectEncoderContext encoderContext) throws IOException {
    throw null;
  }

  static {
    INSTANCE = new ErrorCodeEncoder();
    // Builds the errorCode descriptor after passing 1 to w and attaching the result of w.b() as
    // its property.
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    w property = new w();
    property.a(1);
    errorCodeBuilder.withProperty(property.b()).build();
  }
}
