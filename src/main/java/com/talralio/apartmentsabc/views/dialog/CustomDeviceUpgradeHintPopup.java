/*
 * Shows a centered popup with one of four title and message pairs, chosen by the type passed to
 * the constructor. The texts cover a device that is not connected, low battery, a finished
 * upgrade, and a network error. onCreate binds the views and fills in the text, and onDismiss
 * releases the bindings. The single button returns to Main6Activity through ActivityStack and then
 * closes the popup.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.ActivityStack;
import unnamed.ClickUtils;

public class CustomDeviceUpgradeHintPopup extends CenterPopupView {

    @BindView(R.id.tv_item_title)
    TextView mTvItemTitle;

    @BindView(R.id.tv_item_content)
    TextView mTvItemContent;

    private Unbinder unbinder;

    /**
     * Read only in onCreate: 1, 2 and 3 pick their own texts, and any other value, such as 0 or 5,
     * shows the network-error text.
     */
    private int type;

    public CustomDeviceUpgradeHintPopup(@NonNull Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_device_upgrade_hint;
    }

    @Override
    public int getMaxWidth() {
        // Caps the popup width at the app's full width.
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding happens after super.onCreate, when the layout is in place; before this point the
        // two TextView fields are null.
        unbinder = ButterKnife.bind(this);
        if (type == 1) {
            mTvItemTitle.setText("设备未连接");
            mTvItemContent.setText("未检测到设备连接，请您确认设备连接状态；");
        } else if (type == 2) {
            mTvItemTitle.setText("设备低电量");
            mTvItemContent.setText("设备电量低于20%，为保证您升级的稳定性，请先充电后再尝试升级哦~");
        } else if (type == 3) {
            mTvItemTitle.setText("升级成功");
            mTvItemContent.setText("恭喜您完成升级，请重启设备后再进行使用！");
        } else {
            mTvItemTitle.setText("网络错误");
            mTvItemContent.setText("网络出错，请您重连网络后再次尝试升级。");
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // The null check covers a dismiss that comes before onCreate has bound anything.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick(R.id.tv_customTv)
    public void onKnowClick() {
        // Taps that come too soon after an earlier one on the same id are dropped, on top of the
        // binding's own debouncing.
        if (ClickUtils.isFastClickById(R.id.tv_customTv)) {
            return;
        }
        // Navigation is handed to ActivityStack before the popup dismisses itself.
        ActivityStack.getInstance().returnTo(Main6Activity.class);
        dismiss();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

}
