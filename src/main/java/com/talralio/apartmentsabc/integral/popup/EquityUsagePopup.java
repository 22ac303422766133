/*
 * Shows a bottom sheet that lists equity usage entries in a RecyclerView and closes from a close
 * icon. onCreate binds the views through ButterKnife, fills the list with six default-constructed
 * EquityUsageBean items and attaches the adapter. getMaxHeight caps the sheet at four fifths of
 * the display height. dismiss releases the bindings, so the views bound in onCreate are null
 * afterwards.
 */
package com.talralio.apartmentsabc.integral.popup;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.integral.adapter.EquityUsageAdapter;
import com.talralio.common.bean.integral.EquityUsageBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class EquityUsagePopup extends BottomPopupView {
    private Unbinder unbinder;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    private onItemsClickListener mListener;
    private List<EquityUsageBean> mEquityUsageBean;
    private EquityUsageAdapter mEquityUsageAdapter;

    public EquityUsagePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_equity_usage;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding must come first, because it assigns mRecyclerView, which the adapter setup below
        // dereferences.
        unbinder = ButterKnife.bind(this);
        mEquityUsageBean = new ArrayList<>();
        // Six items are added whatever the data, so the list always opens with six rows.
        for (int i = 0; i < 6; i++) {
            mEquityUsageBean.add(new EquityUsageBean());
        }

        mEquityUsageAdapter = new EquityUsageAdapter(mEquityUsageBean);
        mRecyclerView.setAdapter(mEquityUsageAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mEquityUsageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

            }
        });
    }

    /**
     * Only iv_close is bound to this handler, so the switch has a single case, which dismisses the
     * sheet.
     */
    @OnClick(R.id.iv_close)
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    public int getMaxHeight() {
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int height = outMetrics.heightPixels;
        // Integer arithmetic truncates: a 2000-pixel-tall display gives 1600, and a 1999-pixel one
        // gives 7996 / 5 = 1599.
        return height * 4 / 5;
    }

    public void setItemClickListener(onItemsClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // unbind throws once the bindings are cleared, so if dismiss runs twice, the second call's
        // exception is caught and ignored here.
        try {
            if(unbinder != null){
                unbinder.unbind();
            }
        } catch (Exception e) {
        }
    }

    public interface onItemsClickListener {
        void onClickGrade();
    }


}
