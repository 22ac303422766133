/*
 * Shows a centered popup offering a membership gift. It logs an event when created and opens a
 * membership detail page through FlutterBoost when the open view is tapped. onCreate binds the
 * click handlers, reads a stored card entity and the machine type, and sends them as event
 * parameters. The close view dismisses the popup.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.HashMap;
import java.util.Map;

import unnamed.ClickUtils;
import unnamed.EventTracker;
import unnamed.PreferenceStore;

public class CustomGain3YearsVipPopup extends CenterPopupView {

    private Unbinder unbinder;

    public CustomGain3YearsVipPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_gain_three_years_vip_popup;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        ToolsHomeCardEntity entity = PreferenceStore.getObject(getContext(), "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
        //埋点
        int machineType = AppHelper.getMachineType(getContext());
        // Maps the machine type to a label by exact match; for example, 15 gives "拍印机". Any
        // unlisted value, such as 3, falls through to "A4打印机".
        String type = machineType==7? "自律手机":machineType==15?"拍印机":
                machineType==0?"错题机":machineType==5?"全科辅导笔" :machineType==1? "标签机":machineType==2?"智能云盒"
                        :machineType==6?"背多分":machineType==8?"惠普": machineType==4?"迷你彩喷机":"A4打印机";
        Map<String, Object> params = new HashMap<>();
        params.put("机型", type);
        // The role parameter is sent only when a stored entity exists. Role ids other than 1 and 2
        // become "个人用户".
        if(entity!=null) {
            String role = entity.getRole_id() == 1 ? "家长" :
                    entity.getRole_id() == 2 ? "孩子" : "个人用户";
            params.put("设备", role);
        }
        EventTracker.getInstance().onEvent("赠送3年会员_弹出", params);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @OnClick({R.id.tv_open, R.id.iv_close})
    public void onKnowClick(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            // Opens the detail page without dismissing, so the popup stays open.
            case R.id.tv_open:
                HashMap<String, Object> params = AppHelper.getFlutterParams(getContext(), PrinterHelper.getInstance().getPrinterInfo(getContext()));
                // Both type and titleIndex are set to 0, on top of the shared parameters built
                // from the printer info.
                params.put("type", 0);
                params.put("titleIndex", 0);
                FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder().arguments(params).opaque(false).pageName("vipSvipDetailPage").build();
                FlutterBoost.instance().open(options);
                break;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }


}
