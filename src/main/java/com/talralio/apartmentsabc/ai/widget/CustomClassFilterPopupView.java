/*
 * Shows a partial-shadow dropdown that lists class names in a four-column grid, reports the tapped
 * entry to a caller-supplied listener, and then closes. onCreate binds the RecyclerView, builds a
 * fixed list of seven labels and registers this popup as the adapter's item listener.
 * onCustomItemClick passes the position and label on to the listener and dismisses.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.adapter.ClassFilterAdapter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomClassFilterPopupView extends PartShadowPopupView implements OnCustomItemClickListener<String> {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private Unbinder unbinder;
    private ClassFilterAdapter mAdapter;
    /**
     * May be null; a tap then only closes the popup.
     */
    private OnCustomItemClickListener<String> mListener;


    public CustomClassFilterPopupView(@NonNull Context context, OnCustomItemClickListener<String> listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_custom_class_filter;
    }

    /**
     * 弹窗最大的高度
     */
    @Override
    public int getMaxHeight() {
        // Height is capped at half of XPopupUtils.getScreenHeight, truncated toward zero. For example, 1600 gives 800.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .5f);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding must come before mRecyclerView is used below, since the field is null until
        // then.
        unbinder = ButterKnife.bind(this);

        // Four cells per row, so the seven entries fill one full row and three cells of a second
        // row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        mRecyclerView.setLayoutManager(layoutManager);

        List<String> data = new ArrayList<>();
        // The all-classes label sits at position 0, so callers get index 0 for it and 1 to 6 for
        // the class labels.
        data.add("全部班级");
        data.add("一年级1班");
        data.add("二年级2班");
        data.add("三年级3班");
        data.add("四年级4班");
        data.add("五年级5班");
        data.add("六年级6班");

        mAdapter = new ClassFilterAdapter(data);
        // The popup listens to the adapter itself, rather than the caller doing so, so that it can
        // dismiss after relaying the click.
        mAdapter.setOnCustomItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onCustomItemClick(int position, String data) {
        if (mListener != null) {
            mListener.onCustomItemClick(position, data);
        }
        // Dismisses whether or not a listener was supplied.
        dismiss();
    }
}
