/*
 * Delegate that passes the result of oa.x() to its superclass; the vision argument is not used,
 * and the private no-argument constructor always throws NullPointerException.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.la;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.oa;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class TextRecognitionHelper extends AbstractMlKitDelegate implements zbvn {
  public TextRecognitionHelper(la vision) {
    super(oa.x());
  }

  private TextRecognitionHelper() {
    super(null);
    throw null;
  }

}
