/*
 * Bottom popup built on XPopup that offers a print action and a buy action. onCreate binds the
 * views with ButterKnife and, when showA4 is set, swaps the tip text and device image. onShow logs
 * a shown event tagged with the current machine type. Tapping print or buy notifies the listener;
 * every handled tap, close included, then dismisses, which also unbinds the views.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.EventTracker;

public class QuesPrintGuidePopup extends BottomPopupView {

    /**
     * Set this through setItemClickListener before print or buy is tapped, because it is called
     * without a null check.
     */
    private onItemsClickListener mListener;

    /**
     * Set at construction and read only in onCreate.
     */
    boolean showA4=false;

    public QuesPrintGuidePopup(@NonNull Context context) {
        super(context);
    }

    public QuesPrintGuidePopup(@NonNull Context context, boolean showA4) {
        super(context);
        this.showA4 = showA4;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // unbind throws IllegalStateException on a second call, so the catch lets dismiss run more
        // than once.
        try {
            if (null != unbinder)
                unbinder.unbind();
        } catch (Exception e) {

        }
    }

    @Override
    public int getImplLayoutId() {
        return 2131560541;
    }

    @Override
    public int getMaxWidth() {
        // Full app width, so the sheet spans the screen horizontally.
        return XPopupUtils.getAppWidth(getContext());
    }

    private Unbinder unbinder;
    @BindView(R.id.tv_print)
    TextView mTvPrint;
    @BindView(R.id.tv_buy)
    TextView mTvBuy;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.iv_colse)
    ImageView mIvColse;
    @BindView(R.id.iv_device)
    ImageView mIvDevice;


    @OnClick({R.id.iv_colse, R.id.tv_print, R.id.tv_buy})
    public void onClickListener(View view) {
        // Close matches no case and only dismisses; print and buy notify the listener first.
        switch (view.getId()) {
            case R.id.tv_print:
                mListener.onClickPrint();
                break;
            case R.id.tv_buy:
                Map<String, Object> map = new HashMap<>();
                int type = AppHelper.getMachineType(getContext());
                // Each listed machine-type code maps to its own label, and any other code gets the
                // last one. The same chain appears in onShow, so keep the two in step.
                map.put("jixing", type == 3 ? "A4打印机" : type == 15 ? "拍印机" : type == 1 ? "标签机" : type == 7 ? "自律手机" : type == 5 ? "全科辅导笔" : type == 8 ? "惠普打印机" : type == 2 ? "智能云盒" : type == 6 ? "背多分" : type == 4 ? "迷你彩喷机" : "错题机");
                EventTracker.getInstance().trackEvent("连接打印机_购买", map);
                mListener.onClickBuy();
                break;

        }
        dismiss();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The view fields stay null until this bind runs, so the tip and image can only be changed
        // from here on.
        unbinder = ButterKnife.bind(this);
        if (showA4) {
            mTvTip.setText("请连接「A4打印机」打印");
            mIvDevice.setImageResource(2131689681);
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        try {
            Map<String, Object> map = new HashMap<>();
            int type = AppHelper.getMachineType(getContext());
            map.put("jixing", type == 3 ? "A4打印机" : type == 15 ? "拍印机" : type == 1 ? "标签机" : type == 7 ? "自律手机" : type == 5 ? "全科辅导笔" : type == 8 ? "惠普打印机" : type == 2 ? "智能云盒" : type == 6 ? "背多分" : type == 4 ? "迷你彩喷机" : "错题机");
            EventTracker.getInstance().trackEvent("连接打印机_弹出", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Never intercepts, so touches always reach the child views and their click handlers.
        return false;
    }

    public interface onItemsClickListener {
        void onClickPrint();

        void onClickBuy();

    }

    public void setItemClickListener(onItemsClickListener itemClickListener) {
        mListener = itemClickListener;
    }
}
