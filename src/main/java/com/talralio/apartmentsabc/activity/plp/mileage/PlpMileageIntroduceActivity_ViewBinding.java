/*
 * Finds the header, image and container views of PlpMileageIntroduceActivity by id and stores them
 * in its fields. Utils.findRequiredViewAsType throws if a view is missing or of another type.
 * unbind clears those fields again and may be called only once.
 */
package com.talralio.apartmentsabc.activity.plp.mileage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class PlpMileageIntroduceActivity_ViewBinding implements Unbinder {

    private PlpMileageIntroduceActivity target;

    @UiThread
    public PlpMileageIntroduceActivity_ViewBinding(PlpMileageIntroduceActivity target) {
        // Searches from the window's decor view, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlpMileageIntroduceActivity_ViewBinding(PlpMileageIntroduceActivity target, View source) {
        this.target = target;
        target.mHeaderView = Utils.findRequiredViewAsType(source, 2131362811, "field 'mHeaderView'", HomeHeaderView.class);
        target.imageView = Utils.findRequiredViewAsType(source, 2131362860, "field 'imageView'", ImageView.class);
        target.mRLStickyBg = Utils.findRequiredViewAsType(source, 2131365835, "field 'mRLStickyBg'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlpMileageIntroduceActivity target = this.target;
        // target is cleared by the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mHeaderView = null;
        target.imageView = null;
        target.mRLStickyBg = null;
    }
}
