/*
 * Full-width popup telling the user that a setting change is delayed, with text picked by mType: 1
 * selects the first sync message, and any other value selects the second. Creating the popup also
 * records a tracking event whose result value follows the same choice. Tapping the acknowledge
 * view dismisses the popup and releases the binding. Tapping the title opens a
 * CustomCmdSyncInfoPopup with the same mType on top, without closing this one.
 */
package com.talralio.apartmentsabc.relationship.popup;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.R2;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.EventTracker;
import unnamed.PopupHelper;

public class CustomSetCmdStatusPopup extends CenterPopupView {

    @BindView(R2.id.tvTitle)
    TextView tvTitle;
    @BindView(R2.id.tvSyncTip)
    TextView tvSyncTip;


    int mType;
    private Unbinder unbinder;


    private OnConfirmListener onListener;

    public interface OnConfirmListener{
        void onOpen();
    }

    public CustomSetCmdStatusPopup(@NonNull Context context,int mType,OnConfirmListener listener) {
        super(context);
        this.onListener = listener;
        this.mType = mType;
    }

    public CustomSetCmdStatusPopup(@NonNull Context context,int mType) {
        super(context);
        this.mType = mType;
    }

    @OnClick({R2.id.tvKnow,R2.id.tvTitle})
    public void OnClickView(View view) {
        int id = view.getId();
        if (id == R.id.tvKnow) {
            dismiss();
        }else if(id == R.id.tvTitle){
            CustomCmdSyncInfoPopup customAddNumberPopup = new CustomCmdSyncInfoPopup(getContext(),mType);
            // The child popup is kept after it is dismissed (isDestroyOnDismiss false), closes on
            // back or on an outside touch, and draws no shadow background; this popup is not
            // dismissed here.
            new PopupHelper.PopupBuilder(getContext())
                    .isDestroyOnDismiss(false)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true)
                    .hasShadowBg(false)
                    .asCustom(customAddNumberPopup).show();
        }
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing unbinder after unbind keeps a repeated dismiss from reaching the binding's
        // already-cleared exception.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_set_cmd_status_popup;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        if (mType == 1){
            tvSyncTip.setText("等待孩子设备同步，您的设置将在手机同步后生效");
        }else{
            tvSyncTip.setText("孩子手机离线，您的设置将在手机在线后生效");
        }

        // The event name and key are fixed; the value is chosen by the same mType test as the tip,
        // so mType 1 and 0 record different results.
        Map<String, Object> map = new HashMap<>();
        map.put("jieguo", mType == 1?"在线未应答":"手机离线");
        EventTracker.getInstance().trackEvent("手机_监护修改_提示延时",map);

    }

    @Override
    public void onShow() {
        super.onShow();
    }
}
