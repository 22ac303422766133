package unnamed;

import android.content.res.Resources;
import android.view.View;

/** Label lengths in millimetres and the screen pixels that show them (at the screen's real density). */
public class DpPxConverter {
    private static float pxPerMm() {
        return Resources.getSystem().getDisplayMetrics().xdpi / 25.4f;
    }

    public static int lengthToPx(int mm) {
        return Math.round(mm * pxPerMm());
    }

    public static int lengthToPx(View view, int mm) {
        return lengthToPx(mm);
    }

    public static int pxToLength(int px) {
        return Math.round(px / pxPerMm());
    }

    public static int pxToLength(View view) {
        return view == null ? 0 : pxToLength(view.getWidth());
    }

    /** Length in mm of the view's laid-out width. */
    public static int measureLength(View view) {
        if (view == null) return 0;
        int width = view.getWidth();
        if (width == 0) {
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            width = view.getMeasuredWidth();
        }
        return pxToLength(width);
    }
}
