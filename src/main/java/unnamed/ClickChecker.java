package unnamed;

import android.view.View;

/** Debounce check for one view: isIntercepted() is true for a repeated click (see ClickUtils). */
public class ClickChecker {
    private final View view;

    private ClickChecker(View view) {
        this.view = view;
    }

    public static ClickChecker with(View view) {
        return new ClickChecker(view);
    }

    public boolean isIntercepted() {
        return ClickUtils.isFastClick(view);
    }
}
