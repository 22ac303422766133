/*
 * Copies five views from the fragment's layout into the matching BoxScanFragment fields by id, and
 * nulls them again on unbind. Each lookup uses findRequiredViewAsType, which fails at once if a
 * view is missing or has the wrong type.
 */
package com.talralio.apartmentsabc.fragment.device6;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

import me.devilsen.czxing.view.ScanView;

public class BoxScanFragment_ViewBinding implements Unbinder {
    private BoxScanFragment target;

    @UiThread
    public BoxScanFragment_ViewBinding(BoxScanFragment target, View source) {
        this.target = target;

        target.mScanView = Utils.findRequiredViewAsType(source, R.id.scan_view, "field 'mScanView'", ScanView.class);
        target.mLlModelHint = Utils.findRequiredViewAsType(source, R.id.ll_model_hint, "field 'mLlModelHint'", LinearLayout.class);
        target.lvBoxLogin = Utils.findRequiredViewAsType(source, R.id.lv_box_login, "field 'lvBoxLogin'", LinearLayout.class);
        target.lvClickLogin = Utils.findRequiredViewAsType(source, R.id.lv_click_login, "field 'lvClickLogin'", LinearLayout.class);
        target.tvBoxScanTip = Utils.findRequiredViewAsType(source, R.id.tv_box_scan_tip, "field 'tvBoxScanTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BoxScanFragment target = this.target;
        // target is cleared after the first unbind, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls exactly the fields the constructor set, dropping the fragment's references to the
        // old view tree.
        target.mScanView = null;
        target.mLlModelHint = null;
        target.lvBoxLogin = null;
        target.lvClickLogin = null;
        target.tvBoxScanTip = null;
    }
}
