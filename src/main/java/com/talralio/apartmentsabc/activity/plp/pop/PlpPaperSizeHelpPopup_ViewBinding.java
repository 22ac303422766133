/*
 * Binds tvTrue for PlpPaperSizeHelpPopup and clears it on unbind. No click listener is attached
 * here, because the popup sets its own in onShow.
 */
package com.talralio.apartmentsabc.activity.plp.pop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class PlpPaperSizeHelpPopup_ViewBinding implements Unbinder {
    private PlpPaperSizeHelpPopup target;

    @UiThread
    public PlpPaperSizeHelpPopup_ViewBinding(PlpPaperSizeHelpPopup target) {
        this(target, target);
    }

    @UiThread
    public PlpPaperSizeHelpPopup_ViewBinding(PlpPaperSizeHelpPopup target, View source) {
        this.target = target;

        // Throws if the layout has no tvTrue or if that view is not a TextView.
        target.tvTrue = Utils.findRequiredViewAsType(source, R.id.tvTrue, "field 'tvTrue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlpPaperSizeHelpPopup target = this.target;
        // A second unbind throws, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTrue = null;
    }
}
