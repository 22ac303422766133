/*
 * Final AbstractMlKitDelegate subclass that also implements zbvn; its public constructor ignores
 * its argument and passes cd.x() to the superclass.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.cd;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zc;

public final class TextDetectorConfig extends AbstractMlKitDelegate implements zbvn {

  /**
   * nativeHandle is not used; only the value of cd.x() reaches the superclass.
   */
  public TextDetectorConfig(zc nativeHandle) { super(cd.x()); }

  private TextDetectorConfig() { super(null); throw null; }
  
}
