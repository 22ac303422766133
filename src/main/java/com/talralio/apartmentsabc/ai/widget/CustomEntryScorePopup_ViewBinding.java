/*
 * Connects CustomEntryScorePopup to its two score fields, its title and the cancel and confirm
 * buttons, and routes both clicks to onClick. unbind detaches the listeners and clears the fields
 * again.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomEntryScorePopup_ViewBinding implements Unbinder {
    private CustomEntryScorePopup target;

    private View view2131366531;
    private View view2131367666;

    @UiThread
    public CustomEntryScorePopup_ViewBinding(CustomEntryScorePopup target) {
        // The popup serves as both target and view root, so views are searched in its own layout.
        this(target, target);
    }

    @UiThread
    public CustomEntryScorePopup_ViewBinding(final CustomEntryScorePopup target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the error ButterKnife raises if the id is
        // absent or not an EditText.
        target.mEtScore = Utils.findRequiredViewAsType(source, R.id.et_score, "field 'mEtScore'", EditText.class);
        target.mEtAllScore = Utils.findRequiredViewAsType(source, R.id.et_all_score, "field 'mEtAllScore'", EditText.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        view2131366531 = view;
        // Each button gets its own debouncing listener. Both call the same onClick, which tells
        // cancel from confirm by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        view2131367666 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomEntryScorePopup target = this.target;
        // Throws on a second call because target is cleared on the first; CustomEntryScorePopup
        // calls this from onDismiss.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtScore = null;
        target.mEtAllScore = null;
        target.mTvTitle = null;

        // Removing the click listeners drops the anonymous classes that capture the popup.
        view2131366531.setOnClickListener(null);
        view2131366531 = null;
        view2131367666.setOnClickListener(null);
        view2131367666 = null;
    }
}
