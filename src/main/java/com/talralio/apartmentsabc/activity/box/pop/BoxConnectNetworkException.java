/*
 * Shows a centred help popup for one of three box connection problems, chosen by the int given to
 * the constructor. onCreate binds the views with ButterKnife and then sets the title, tip text and
 * image for status 0, 1 or 2. Any other status leaves the layout's own content. A click on the
 * bound view dismisses the popup, and onDismiss releases the bindings.
 */
package com.talralio.apartmentsabc.activity.box.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import unnamed.DensityUtils2;

public class BoxConnectNetworkException extends CenterPopupView {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_exception_tip)
    TextView tvExceptionTip;

    @BindView(R.id.iv_exception_img)
    ImageView ivExceptionImg;


    /**
     * This is read only in onCreate, so changing it after the popup has been created has no
     * effect.
     */
    int mExceptionStatus = 0;
    /**
     * This is set in onCreate and used in onDismiss; it stays null if the popup is dismissed
     * before it is created.
     */
    private Unbinder unbinder;

    public BoxConnectNetworkException(@NonNull Context context, int exceptionStatus) {
        super(context);
        mExceptionStatus = exceptionStatus;

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_box_network_exception;
    }

    @Override
    public int getMaxWidth() {
        int x = XPopupUtils.getAppWidth(getContext());
        // Max width is XPopupUtils.getAppWidth less 64 dp. At density 3, 1080 px gives 1080 − 192 = 888 px.
        return x - DensityUtils2.dp2px(64.0f);
    }

    /**
     * Only this id is handled; it dismisses the popup, and any other id falls to default and does
     * nothing.
     */
    @OnClick({2131367789})
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131367789:
                dismiss();
                break;
            default:
                break;
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // This must run before the calls below, because tvTitle, tvExceptionTip and ivExceptionImg
        // are null until they are bound.
        unbinder = ButterKnife.bind(this);
        // The checks are separate ifs, but the values exclude each other, so at most one branch
        // runs.
        if (mExceptionStatus == 0) {
            tvTitle.setText("怎么重置云盒");
            tvExceptionTip.setText("1、点击云盒背后的复位键（可使用回形针或取卡针）\n2、等待电源信号灯由快闪切换为1秒1闪，再切换为常亮，表示重置成功.\n3、再次尝试重新连接云盒配网");
            ivExceptionImg.setImageResource(R.drawable.iv_sbzs);
        }
        if (mExceptionStatus == 1) {
            tvTitle.setText("网络指示灯异常处理办法");
            tvExceptionTip.setText("1、请确认路由器是否正常，连接的网络是否为非5G网络（云盒暂不支持5G及企业WiFi）\n2、当网络指示灯为红色，表示当前网络信号异常，请确认网络状态");
            ivExceptionImg.setImageResource(R.drawable.iv_wlwl);
        }
        if (mExceptionStatus == 2) {
            tvTitle.setText("电源指示灯为什么不常亮");
            tvExceptionTip.setText("1、接通电源后，电源指示灯会先常亮5秒，再开始慢闪\n2、大约慢闪1分钟左右后指示灯常亮，完成云盒的开机，这个过程请耐心等待");
            ivExceptionImg.setImageResource(R.drawable.iv_dysb);
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // The null check covers a dismiss that comes before onCreate has bound the views.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }


}
