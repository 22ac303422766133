/*
 * Builds an AbstractMlKitDelegate from ke.x(); the public constructor ignores its de_2 argument
 * and defers to the private one.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.de_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.ke;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class TextRecognizerAdapter extends AbstractMlKitDelegate implements zbvn {
	public TextRecognizerAdapter(de_2 marker) {
		this();
	}

	private TextRecognizerAdapter() {
		super(ke.x());
	}
}
