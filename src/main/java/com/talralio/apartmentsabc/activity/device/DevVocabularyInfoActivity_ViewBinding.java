/*
 * Binds the serial and name text views of the vocabulary device screen into the activity and sends
 * clicks on the name and unbind views to onViewClick; unbind reverses this. The unbind view gets a
 * listener but no field, because the activity declares no field for it.
 */
package com.talralio.apartmentsabc.activity.device;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class DevVocabularyInfoActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value means the bindings have already been released.
     */
    private DevVocabularyInfoActivity target;

    private View viewName;
    private View viewUnbind;

    @UiThread
    public DevVocabularyInfoActivity_ViewBinding(DevVocabularyInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DevVocabularyInfoActivity_ViewBinding(final DevVocabularyInfoActivity target, View source) {
        this.target = target;

        View view;
        target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClick'");
        target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
        viewName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Only a listener is attached here; viewUnbind keeps the view solely so unbind can detach
        // that listener.
        view = Utils.findRequiredView(source, R.id.tv_unbind, "method 'onViewClick'");
        viewUnbind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DevVocabularyInfoActivity target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSn = null;
        target.tvName = null;

        // Detaching the listeners drops the views' references to the activity.
        viewName.setOnClickListener(null);
        viewName = null;
        viewUnbind.setOnClickListener(null);
        viewUnbind = null;
    }
}
