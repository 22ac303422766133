/*
 * Singleton Firebase ObjectEncoder registered for BoundingBox values. Its class initializer builds
 * field descriptors named xMin, yMin, xMax, yMax and confidenceScore, in that order. Each
 * descriptor gets a property from a fresh b instance after a is called with 1, 2, 3, 4 and 5
 * respectively.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.b;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class BoundingBoxEncoder implements ObjectEncoder {
  /**
   * The constructor is private, so this shared instance is the only one, and callers register it
   * rather than constructing their own.
   */
  public static final BoundingBoxEncoder INSTANCE = new BoundingBoxEncoder();

  static {
    // The field descriptors are built here but not kept.
    FieldDescriptor.Builder xMinBuilder = FieldDescriptor.builder("xMin");
    // Each field uses its own b instance, so the number passed to a stays tied to the descriptor
    // built on the following lines.
    b xMinProperty = new b();
    xMinProperty.a(1);
    xMinBuilder.withProperty(xMinProperty.b()).build();
    FieldDescriptor.Builder yMinBuilder = FieldDescriptor.builder("yMin");
    b yMinProperty = new b();
    yMinProperty.a(2);
    yMinBuilder.withProperty(yMinProperty.b()).build();
    FieldDescriptor.Builder xMaxBuilder = FieldDescriptor.builder("xMax");
    b xMaxProperty = new b();
    xMaxProperty.a(3);
    xMaxBuilder.withProperty(xMaxProperty.b()).build();
    FieldDescriptor.Builder yMaxBuilder = FieldDescriptor.builder("yMax");
    b yMaxProperty = new b();
    yMaxProperty.a(4);
    yMaxBuilder.withProperty(yMaxProperty.b()).build();
    FieldDescriptor.Builder confidenceBuilder = FieldDescriptor.builder("confidenceScore");
    b confidenceProperty = new b();
    confidenceProperty.a(5);
    confidenceBuilder.withProperty(confidenceProperty.b()).build();
  }

  private BoundingBoxEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2) throws IOException {
    BoundingBox box = (BoundingBox) obj;
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    throw null;
  }
}
