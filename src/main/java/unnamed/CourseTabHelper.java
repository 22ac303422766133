package unnamed;

import android.app.Activity;

/** Records that the course tab was opened. */
public class CourseTabHelper {
    public static void onTabSelected(Activity activity) {
        EventTracker.getInstance().trackClick("course_tab");
    }
}
