/*
 * Connects NewA4MoreQuestionPrintActivity's fields to views in its window and sends clicks on five
 * of those views to the single initClickListener method, which can tell them apart only by view
 * id. Field names often differ from the layout ids; for example, tvAgainAdd is R.id.tv_add and
 * tv_one is R.id.tv_1, so a layout change has to keep these ids. Each clickable view is also kept
 * in its own field so that unbind can detach its listener. unbind clears every field and may run
 * only once.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.question.view.NewA4AllMoreQuestionPrintView;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class NewA4MoreQuestionPrintActivity_ViewBinding implements Unbinder {
    private NewA4MoreQuestionPrintActivity target;

    /**
     * These fields exist only so that unbind can remove the listeners; they are exactly the five
     * views that get click handlers.
     */
    private View tvAgainAddView;
    private View lvPrintView;
    private View tvSetNumView;
    private View tvOneView;
    private View tvTwoView;

    @UiThread
    public NewA4MoreQuestionPrintActivity_ViewBinding(NewA4MoreQuestionPrintActivity target) {
        // With no explicit root, lookups start from the window's decor view, so the activity's
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewA4MoreQuestionPrintActivity_ViewBinding(final NewA4MoreQuestionPrintActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is absent from the layout, so a missing view fails here at
        // binding time rather than at first use.
        target.mHeadview = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadview'", HomeHeaderView.class);
        // ivPrint gets no click handler in this binding, while its container lvPrint does.
        target.ivPrint = Utils.findRequiredViewAsType(source, R.id.iv_print, "field 'ivPrint'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAgainAdd' and method 'initClickListener'");
        target.tvAgainAdd = Utils.castView(view, R.id.tv_add, "field 'tvAgainAdd'", TextView.class);
        tvAgainAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initClickListener(p0);
            }
        });
        // Because lvPrint is both a field and a click source, a tap anywhere on that layout
        // reaches initClickListener with the lvPrint view.
        view = Utils.findRequiredView(source, R.id.lv_print, "field 'lvPrint' and method 'initClickListener'");
        target.lvPrint = Utils.castView(view, R.id.lv_print, "field 'lvPrint'", LinearLayout.class);
        lvPrintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initClickListener(p0);
            }
        });
        target.allQuestion = Utils.findRequiredViewAsType(source, R.id.all_question, "field 'allQuestion'", NewA4AllMoreQuestionPrintView.class);
        target.rvAllQuestion = Utils.findRequiredViewAsType(source, R.id.rv_all_question, "field 'rvAllQuestion'", RecyclerView.class);
        target.mSwitchAnswer = Utils.findRequiredViewAsType(source, R.id.switch_answer, "field 'mSwitchAnswer'", Switch.class);
        target.lvSetNum = Utils.findRequiredViewAsType(source, R.id.lv_set_num, "field 'lvSetNum'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_set_num, "field 'tvSetNum' and method 'initClickListener'");
        target.tvSetNum = Utils.castView(view, R.id.tv_set_num, "field 'tvSetNum'", TextView.class);
        tvSetNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initClickListener(p0);
            }
        });
        target.lvDealContent = Utils.findRequiredViewAsType(source, R.id.lv_deal_content, "field 'lvDealContent'", LinearLayout.class);
        target.lvLayout = Utils.findRequiredViewAsType(source, R.id.lv_layout, "field 'lvLayout'", LinearLayout.class);
        // Clicks on tv_1 and tv_2 go to the same initClickListener as the other three views,
        // carrying the clicked view so its id can be checked.
        view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv_one' and method 'initClickListener'");
        target.tv_one = Utils.castView(view, R.id.tv_1, "field 'tv_one'", TextView.class);
        tvOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv_two' and method 'initClickListener'");
        target.tv_two = Utils.castView(view, R.id.tv_2, "field 'tv_two'", TextView.class);
        tvTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initClickListener(p0);
            }
        });
        target.rvRootView = Utils.findRequiredViewAsType(source, R.id.rv_root_view, "field 'rvRootView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewA4MoreQuestionPrintActivity target = this.target;
        // A second unbind throws IllegalStateException because target was already nulled.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields means the activity no longer holds these views after unbinding.
        target.mHeadview = null;
        target.ivPrint = null;
        target.tvAgainAdd = null;
        target.lvPrint = null;
        target.allQuestion = null;
        target.rvAllQuestion = null;
        target.mSwitchAnswer = null;
        target.lvSetNum = null;
        target.tvSetNum = null;
        target.lvDealContent = null;
        target.lvLayout = null;
        target.tv_one = null;
        target.tv_two = null;
        target.rvRootView = null;

        // Each listener is removed before its saved view is dropped, so no view keeps a reference
        // back to the activity through its click handler.
        tvAgainAddView.setOnClickListener(null);
        tvAgainAddView = null;
        lvPrintView.setOnClickListener(null);
        lvPrintView = null;
        tvSetNumView.setOnClickListener(null);
        tvSetNumView = null;
        tvOneView.setOnClickListener(null);
        tvOneView = null;
        tvTwoView.setOnClickListener(null);
        tvTwoView = null;
    }
}
