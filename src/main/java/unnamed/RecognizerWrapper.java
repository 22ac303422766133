package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.de_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.xe;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

/**
 * Implements zbvn on top of AbstractMlKitDelegate; the public constructor ignores its options
 * argument and passes the result of xe.x() to the superclass.
 */
public final class RecognizerWrapper extends AbstractMlKitDelegate implements zbvn {
  public RecognizerWrapper(de_2 textRecognizerOptions) {
    super(xe.x());
  }

  private RecognizerWrapper() {
    super(null);
    throw null;
  }
}
