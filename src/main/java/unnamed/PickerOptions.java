package unnamed;

import android.graphics.Typeface;

/** Android-PickerView's PickerOptions plus the options the address picker reads. */
public class PickerOptions extends com.bigkoo.pickerview.configure.PickerOptions {
    public boolean wheelMode;
    public int textSize = 18;
    public boolean alphaGradient;
    public Typeface typeface = Typeface.DEFAULT;
    public boolean wheelsEnabled = true;

    public PickerOptions(int buildType) {
        super(buildType);
    }
}
