/*
 * Shows a drop-down list of three fixed grade entries, marks the entry whose id equals the grade
 * id given at construction, and reports a tap back to the caller. onCreate binds the RecyclerView
 * through CustomGradeListPopupView_ViewBinding, builds the entries and the adapter, and wires the
 * click handler. onDismiss releases that binding and drops the listener. The click handler reaches
 * the list, adapter and listener through the static getters rather than the fields directly.
 */
package com.talralio.apartmentsabc.activity.question.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.question.adapter.GradeListAdapter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.integral.GradeDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.List;

public class CustomGradeListPopupView extends PartShadowPopupView {

    private Unbinder unbinder;

    @BindView(R.id.rv_common_list)
    RecyclerView mRecyclerView;

    // 当前选中的年级id
    private int mGradeId;
    private GradeListAdapter mAdapter;

    /**
     * Rebuilt on every onCreate and handed to the adapter. The click handler flips the select
     * flags on these same objects and then calls notifyDataSetChanged.
     */
    private List<GradeDetailBean> mGradeDetailBeans;
    /**
     * Set to null in onDismiss, so it holds a listener only between construction and dismissal.
     */
    private OnCustomItemClickListener<GradeDetailBean> mListener;

    public CustomGradeListPopupView(@NonNull Context context, int gradeId, OnCustomItemClickListener<GradeDetailBean> listener) {
        super(context);
        mGradeId = gradeId;
        mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.common_popup_recycler_view;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // ButterKnife looks up CustomGradeListPopupView_ViewBinding, which fills mRecyclerView
        // from this view's own layout. This must run before mRecyclerView is used below, and the
        // returned Unbinder is kept for onDismiss.
        unbinder = butterknife.ButterKnife.bind(this);

        mGradeDetailBeans = new ArrayList<>();
        // The entries carry ids 2, 3 and 4, and each is marked only if it equals mGradeId. A
        // gradeId outside that range, for example 5, leaves all three unselected.
        GradeDetailBean one = new GradeDetailBean("\u5c0f\u5b66",2,2,"\u5c0f\u5b66");
        one.setSelect(mGradeId == 2);
        GradeDetailBean two = new GradeDetailBean("\u521d\u4e2d",3,3,"\u521d\u4e2d");
        two.setSelect(mGradeId == 3);
        GradeDetailBean three = new GradeDetailBean("\u9ad8\u4e2d",4,4,"\u9ad8\u4e2d");
        three.setSelect(mGradeId == 4);

        mGradeDetailBeans.add(one);
        mGradeDetailBeans.add(two);
        mGradeDetailBeans.add(three);

        mAdapter = new GradeListAdapter( mGradeDetailBeans);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Selection is made exclusive: every flag is cleared, then only the tapped
                // position is set, so after a tap exactly one row is marked. The listener is
                // called before dismiss because onDismiss sets it to null.
                if(getGradeDetailBeans(CustomGradeListPopupView.this) != null && getGradeDetailBeans(CustomGradeListPopupView.this).size() > 0){
                    for(int i=0; i < getGradeDetailBeans(CustomGradeListPopupView.this).size(); i++){
                        ((GradeDetailBean) getGradeDetailBeans(CustomGradeListPopupView.this).get(i)).setSelect(false);
                    }
                    ((GradeDetailBean) getGradeDetailBeans(CustomGradeListPopupView.this).get(position)).setSelect(true);
                    getAdapter(CustomGradeListPopupView.this).notifyDataSetChanged();
                    getListener(CustomGradeListPopupView.this).onCustomItemClick(position,(GradeDetailBean) getGradeDetailBeans(CustomGradeListPopupView.this).get(position));
                    dismiss();
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    public void onDismiss() {
        super.onDismiss();
        // unbind clears mRecyclerView. The null check covers a dismiss when onCreate never ran and
        // so never stored an Unbinder.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mListener != null){
            mListener = null;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    /**
     * The return type is raw, so callers receive an unchecked OnCustomItemClickListener, and the
     * click handler's call compiles without type checks on the bean.
     */
    public static OnCustomItemClickListener getListener(CustomGradeListPopupView customGradeListPopupView){
        return customGradeListPopupView.mListener;
    }

    public static GradeListAdapter getAdapter(CustomGradeListPopupView customDetailListView){
        return customDetailListView.mAdapter;
    }

    public static List getGradeDetailBeans(CustomGradeListPopupView customDetailListView){
        return customDetailListView.mGradeDetailBeans;
    }
}
