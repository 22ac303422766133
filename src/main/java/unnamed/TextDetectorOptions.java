/*
 * Final AbstractMlKitDelegate subclass that also implements zbvn; its public constructor ignores
 * its argument and passes rb.x() to the superclass.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.qb;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.rb;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class TextDetectorOptions extends AbstractMlKitDelegate implements zbvn {

  /**
   * nativeHandle is not used; only the value of rb.x() reaches the superclass.
   */
  public TextDetectorOptions(qb nativeHandle) { super(rb.x()); }

  private TextDetectorOptions() { super(null); throw null; }
  
}
