/*
 * Its constructor ignores the i6 argument and passes j6.y() to yf.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.i6;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.j6;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.yf;

public final class TextRecognizerHolder extends yf
{
    public TextRecognizerHolder(i6 options)
    {
        super(j6.y());
    }

}
