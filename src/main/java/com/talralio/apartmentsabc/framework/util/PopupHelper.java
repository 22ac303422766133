/*
 * A lazily created single instance that builds drop-down popup windows sized to their content.
 */
package com.talralio.apartmentsabc.framework.util;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;


/** Shows drop-down popup windows. */
public class PopupHelper {
    /**
     * volatile, together with the double-checked lock in getInstance, makes the first creation
     * visible to every thread and yields a single instance.
     */
    private static volatile PopupHelper instance;

    public static PopupHelper getInstance() {
        if (instance == null) {
            synchronized (PopupHelper.class) {
                if (instance == null) {
                    instance = new PopupHelper();
                }
            }
        }
        return instance;
    }

    /** Shows {@code content} in a drop-down window under {@code anchor}. */
    public PopupWindow showPopup(Activity activity, View content, View anchor, boolean outsideTouchable) {
        // Wrap-content in both directions and focusable, so the window takes key input while
        // shown.
        PopupWindow window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(outsideTouchable);
        window.setBackgroundDrawable(new ColorDrawable(0));
        // A finishing activity gets no show call, but the unshown window is still returned, so
        // callers always receive a non-null window.
        if (!activity.isFinishing()) {
            window.showAsDropDown(anchor);
        }
        return window;
    }
}
