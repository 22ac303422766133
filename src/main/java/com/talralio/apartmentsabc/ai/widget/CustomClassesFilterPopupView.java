/*
 * Dropdown that lists class entries from a caller-supplied list in a flow layout and marks the
 * entry whose id matches classesId as selected. It hands the tapped entry to a listener and then
 * closes. onCreate binds the views, sets the selection flag on each bean, and attaches an adapter
 * given an empty-state view. onDestroy releases the bindings.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.adapter.ClassesFilterAdapter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.ai.RecordsFilterBean;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

public class CustomClassesFilterPopupView extends PartShadowPopupView implements OnCustomItemClickListener<RecordsFilterBean.ClassesBean> {
    @BindView(R.id.recycler_view)
    MaxHeightRecyclerView mRecyclerView;


    private Unbinder unbinder;
    /**
     * Shared with the caller: onCreate sets the selected flag directly on these beans, so the
     * caller's objects change as well.
     */
    private final List<RecordsFilterBean.ClassesBean> mClassesList;
    private String mClassesId;
    private final OnCustomItemClickListener<RecordsFilterBean.ClassesBean> mListener;
    private ClassesFilterAdapter mAdapter;


    public CustomClassesFilterPopupView(@NonNull Context context, List<RecordsFilterBean.ClassesBean> data, String classesId, OnCustomItemClickListener<RecordsFilterBean.ClassesBean> listener) {
        super(context);
        mClassesList = data;
        mClassesId = classesId;
        mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_custom_classes_filter;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);

        FlowLayoutManager layoutManager = new FlowLayoutManager();//设置流式布局效果
        mRecyclerView.setLayoutManager(layoutManager);

        // Every bean is set on each pass, so an earlier selection is cleared. For ids A, B and C
        // with classesId B, only B ends up selected; if nothing matches, none is selected.
        if (mClassesList != null) {
            for (int i = 0; i < mClassesList.size(); i++) {
                RecordsFilterBean.ClassesBean bean = mClassesList.get(i);
                // bean.getId() is the receiver of equals, so a null classesId simply matches
                // nothing.
                if (bean.getId().equals(mClassesId)) {
                    bean.setSelected(true);
                }else {
                    bean.setSelected(false);
                }
            }
        }
        mAdapter = new ClassesFilterAdapter(mClassesList);
        // Inflated with a null parent, so layout params from the XML root are not applied here;
        // the view is handed to the adapter as its empty-state view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_view, null);
        mAdapter.setEmptyView(view);
        mAdapter.setOnCustomItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onShow() {
        super.onShow();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding runs on destroy, not dismiss, so the views stay bound while the popup is
        // dismissed.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();

    }

    @Override
    public void onCustomItemClick(int position, RecordsFilterBean.ClassesBean data) {

        if (mListener != null) {
            mListener.onCustomItemClick(position, data);
        }
        dismiss();
    }
}
