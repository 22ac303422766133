/*
 * Connects MoreQuestionPrintActivity's fields to views in its window and sends clicks on ivPrint
 * and tvAgainAdd to initClickListener, which tells them apart by view id. The constructor fills
 * the fields, and unbind clears them and detaches both listeners; unbind may be called only once.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class MoreQuestionPrintActivity_ViewBinding implements Unbinder {
    private MoreQuestionPrintActivity target;

    private View ivPrintView;
    private View tvAgainAddView;

    @UiThread
    public MoreQuestionPrintActivity_ViewBinding(MoreQuestionPrintActivity target) {
        // With no explicit root, views are looked up in the window's decor view, so the activity's
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreQuestionPrintActivity_ViewBinding(final MoreQuestionPrintActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and the description
        // string goes into that error message.
        view = Utils.findRequiredView(source, R.id.ivPrint, "field 'ivPrint' and method 'initClickListener'");
        target.ivPrint = Utils.castView(view, R.id.ivPrint, "field 'ivPrint'", ImageView.class);
        ivPrintView = view;
        // DebouncingOnClickListener drops a click that lands before the previous one has been
        // handled, so a quick double tap does not run onDealPrint twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAgainAdd, "field 'tvAgainAdd' and method 'initClickListener'");
        target.tvAgainAdd = Utils.castView(view, R.id.tvAgainAdd, "field 'tvAgainAdd'", TextView.class);
        tvAgainAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initClickListener(p0);
            }
        });
        target.lvPrint = Utils.findRequiredViewAsType(source, R.id.lvPrint, "field 'lvPrint'", LinearLayout.class);
        target.rvPrintQues = Utils.findRequiredViewAsType(source, R.id.rvPrintQues, "field 'rvPrintQues'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreQuestionPrintActivity target = this.target;
        // A second call throws because the first call already nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivPrint = null;
        target.tvAgainAdd = null;
        target.lvPrint = null;
        target.rvPrintQues = null;

        ivPrintView.setOnClickListener(null);
        ivPrintView = null;
        tvAgainAddView.setOnClickListener(null);
        tvAgainAddView = null;
    }
}
