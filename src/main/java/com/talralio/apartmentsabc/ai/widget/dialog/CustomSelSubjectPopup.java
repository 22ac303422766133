/*
 * Shows a subject picker as a partial-shadow popup: a three-column grid filled from the list
 * passed to the constructor. onCreate binds the RecyclerView through ButterKnife, flags the bean
 * whose name matches the preselected name, and installs a click handler. That handler keeps one
 * bean selected, reports its id and name to the listener and closes the popup. The binder obtained
 * in onCreate is released in onDestroy.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.integral.adapter.SelSubjectAdapter;
import com.talralio.common.bean.ai.SuperSubjectBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

public class CustomSelSubjectPopup extends PartShadowPopupView {

    private List<SuperSubjectBean> mSubjectBeans;

    /**
     * Compared with each bean's subject name in onCreate; when nothing matches, no bean is newly
     * flagged.
     */
    private String mSelectName;//选中的科目名字

    private SelSubjectAdapter selSubjectAdapter;

    //上次点击时间，用于防止重复点击
    long mClickTime;

    @BindView(R.id.recyclerView2)
    RecyclerView mRecyclerView2;

    /**
     * bind view
     */
    private Unbinder mUnbinder;

    public CustomSelSubjectPopup(@NonNull Context context, List<SuperSubjectBean> datas, String selectName) {
        super(context);
        mSelectName = selectName;
        // The list is kept by reference, so the selection flags set later change the caller's
        // beans.
        this.mSubjectBeans = datas;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_menmber_collect_list;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Has to run before mRecyclerView2 is touched, because the binding is what fills that
        // field.
        mUnbinder = ButterKnife.bind(this);
        //标记选中的
        if (mSubjectBeans != null) {
            for (int i = 0; i < mSubjectBeans.size(); i++) {
                if (mSubjectBeans.get(i).getSubject_name().equals(mSelectName)) {
                    mSubjectBeans.get(i).setSelected(true);
                    // Stopping at the first match flags at most one bean here, even when names
                    // repeat.
                    break;
                }
            }
            // The adapter is built on the same list, so a click position indexes mSubjectBeans
            // directly.
            selSubjectAdapter = new SelSubjectAdapter(mSubjectBeans, 2);
            // 网格布局管理
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);

            mRecyclerView2.setAdapter(selSubjectAdapter);
            mRecyclerView2.setOverScrollMode(View.OVER_SCROLL_NEVER);
            mRecyclerView2.setLayoutManager(gridLayoutManager);

            selSubjectAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                    long currentTime = System.currentTimeMillis();
                    long diff = currentTime - mClickTime;
                    // The first click always passes because mClickTime starts at 0. With a last
                    // click at 5000 ms and a new one at 5600 ms, diff is 600, so the click is
                    // dropped. mClickTime still moves to 5600, so a run of quick taps stays
                    // ignored until a gap longer than 1000 ms.
                    if (diff > 1000L) {
                        mClickTime = System.currentTimeMillis();
                    } else {
                        mClickTime = System.currentTimeMillis();
                        return;
                    }
                    // Clearing every flag before setting the clicked one keeps the selection
                    // single.
                    for (int i = 0; i < mSubjectBeans.size(); i++) {
                        mSubjectBeans.get(i).setSelected(false);
                    }
                    mSubjectBeans.get(position).setSelected(true);
                    selSubjectAdapter.notifyDataSetChanged();
                    // The id and name are reported, and the popup dismissed, only when a listener
                    // has been set.
                    if (mListener != null) {
                        mListener.onClickGrade(mSubjectBeans.get(position).getSubject_id(), mSubjectBeans.get(position).getSubject_name());
                        CustomSelSubjectPopup.this.dismiss();
                    }
                }
            });

        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinder.EMPTY holds nothing to release. Nulling the field turns a repeated destroy into
        // a no-op.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * 回调
     */
    private onItemsClickListener mListener;

    public void setItemClickListener(onItemsClickListener listener) {
        this.mListener = listener;
    }

    public interface onItemsClickListener {
        void onClickGrade(int id, String name);
    }
}
