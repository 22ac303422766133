/*
 * Converts dp and sp sizes to whole pixels through TypedValue, using a context's display metrics
 * when one is given and the system's otherwise; the overloads without a context all pass null.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/** dp/sp to pixels, with the given context's metrics or the system's. */
public class DensityUtils2 {

    private static Resources res(Context context) {
        // Resources.getSystem() gives the device metrics but not the app's own configuration.
        return context != null ? context.getResources() : Resources.getSystem();
    }

    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 and becomes 28.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res(context).getDisplayMetrics()));
    }

    public static int dp2px(float dp) { return dp2px(null, dp); }
    public static int dpToPx(float dp) { return dp2px(null, dp); }
    public static int dip2px(float dp) { return dp2px(null, dp); }
    public static int dp2pxDefault(float dp) { return dp2px(null, dp); }
    public static int toPx(float dp) { return dp2px(null, dp); }
    public static int dpToPx(Context context, float dp) { return dp2px(context, dp); }
    public static int dip2px(Context context, float dp) { return dp2px(context, dp); }

    public static int spToPx(Context context, float sp) {
        // Unlike dp, sp also scales with the user's font size setting.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, res(context).getDisplayMetrics()));
    }

    public static int sp2px(Context context, float sp) { return spToPx(context, sp); }
}
