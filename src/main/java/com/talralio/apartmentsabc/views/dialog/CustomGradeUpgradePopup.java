/*
 * Shows a centered popup that offers to move the user from their profile grade to the grade in the
 * bean's upgrade info. onCreate works out a role label from the signed-in user, binds the views
 * and reads a cached child-card entity from preferences. onShow logs an exposure event and writes
 * the offer texts. Each tap logs the choice and reports an integer to the listener: 0 to keep the
 * grade, 1 to upgrade, 2 for back. mIdName and cardEntity are filled in onCreate and read in
 * onShow and onClick, so onCreate must run first.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.common.bean.integral.UserGradeBean;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import unnamed.EventTracker;
import unnamed.PreferenceStore;
import unnamed.UserManager;

/**
 * 描述：年级提升
 */
public class CustomGradeUpgradePopup extends CenterPopupView {
    private Unbinder unbinder;
    @BindView(R.id.tv_grade_name)
    TextView tvGradeName;
    @BindView(R.id.tv_ignore)
    TextView tvIgnore;
    @BindView(R.id.tv_sync)
    TextView tvSync;
    UserGradeBean mGradeBean;
    /**
     * Null when nothing is stored under the preference key. onShow then uses the generic wording
     * addressed to the user.
     */
    private ToolsHomeCardEntity cardEntity;
    /**
     * Role label for tracking. It stays null when there is no user info, and then the "shenfen"
     * key is left out of every event.
     */
    private String mIdName;
    /**
     * Raw type; the constructor takes an Integer listener, which receives 0, 1 or 2.
     */
    OnCustomItemClickListener listener;

    public CustomGradeUpgradePopup(@NonNull Context context, UserGradeBean gradeBean, OnCustomItemClickListener<Integer> listener) {
        super(context);
        this.listener = listener;
        this.mGradeBean = gradeBean;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_dialog_grade_upgrade;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    /**
     * Back reports 2 but does not dismiss, so closing is left to the listener or the caller.
     * Ignore and sync dismiss the popup themselves.
     */
    @OnClick({R.id.tv_ignore, R.id.tv_sync, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
            {
                if (null != listener) {
                    listener.onCustomItemClick(2);
                }
            }
            break;
            case R.id.tv_ignore:
            {
                // Event payload: "jieguo" holds the outcome text, "nianji" a grade name, and
                // "shenfen" the role label when one is known.
                Map<String, Object> trackData = new HashMap<>();
                trackData.put("jieguo", "保留原年级");
                // Keeping records the current profile grade.
                trackData.put("nianji",PrinterHelper.getInstance().getGradeName(mGradeBean.getUser_classes().getClass_id()));
                if(!TextUtils.isEmpty(mIdName)){
                    trackData.put("shenfen",mIdName);
                }
                EventTracker.getInstance().trackEvent("弹窗_年级提升_选择", trackData);
                if (null != listener) {
                    listener.onCustomItemClick(0);
                }
                dismiss();
            }
            break;
            case R.id.tv_sync:
            {
                Map<String, Object> trackData = new HashMap<>();
                trackData.put("jieguo", "确认提升");
                // Upgrading records the target grade from the upgrade info instead of the current
                // one.
                trackData.put("nianji",PrinterHelper.getInstance().getGradeName(mGradeBean.getUpgrade_info().getClass_id()));
                if(!TextUtils.isEmpty(mIdName)){
                    trackData.put("shenfen",mIdName);
                }
                EventTracker.getInstance().trackEvent("弹窗_年级提升_选择", trackData);
                if (null != listener) {
                    listener.onCustomItemClick(1);
                }
                dismiss();
            }
            break;
            default:
                break;
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Group id 1 maps to 学生 and 2 to 家长; any other value, for example 3, maps to 个人.
        if (UserManager.getInstance().getUserInfo() != null) {
            int role = UserManager.getInstance().getUserInfo().getGroup_id();
            if (role == 1) {
                mIdName = "学生";
            } else if (role == 2) {
                mIdName = "家长";
            } else {
                mIdName = "个人";
            }
        }
        // Must run before onShow, which writes into the bound text views.
        unbinder = ButterKnife.bind(this);
        // Read once per creation, so later changes to this preference are not seen by this popup
        // instance.
        cardEntity = PreferenceStore.getObjectAs(getContext(), "KEY_NAME_CHILD_INFO_NEW_7",ToolsHomeCardEntity.class);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // unbinder is null when onCreate did not run.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // With no bean, no exposure event is logged and the texts keep their layout defaults.
        if (null != mGradeBean) {
            Map<String, Object> trackData = new HashMap<>();
            trackData.put("nianji",PrinterHelper.getInstance().getGradeName(mGradeBean.getUser_classes().getClass_id()));
            if(!TextUtils.isEmpty(mIdName)){
                trackData.put("shenfen",mIdName);
            }
            // Fires on every show, not only the first time.
            EventTracker.getInstance().trackEvent("弹窗_年级提升", trackData);
            if (null != cardEntity) {
                // Subject choice: role_id 1 with a name uses that name, role_id 1 with an empty
                // name uses 你的孩子, and any other role_id uses 你. For example, role_id 1 with an
                // empty name gives "系统将为你的孩子自动更新到「…」".
                tvGradeName.setText(String.format("系统将为%s自动更新到「%s」", cardEntity.getRole_id() == 1 ? TextUtils.isEmpty(cardEntity.getName()) ? "你的孩子" : cardEntity.getName() : "你", PrinterHelper.getInstance().getGradeName(mGradeBean.getUpgrade_info().getClass_id())));
            } else {
                tvGradeName.setText(String.format("系统将为你自动更新到「%s」", PrinterHelper.getInstance().getGradeName(mGradeBean.getUpgrade_info().getClass_id())));
            }
            Calendar ca = Calendar.getInstance();
            int month = ca.get(Calendar.MONTH) + 1;
            int day = ca.get(Calendar.DAY_OF_MONTH);
            PrinterHelper.getInstance().getGradeName(mGradeBean.getUpgrade_info().getClass_id());
            // The keep button names the current profile grade and the accept button names the
            // upgrade grade, matching the grades logged for each choice.
            tvIgnore.setText(String.format("不，保留%s", PrinterHelper.getInstance().getGradeName(mGradeBean.getUser_classes().getClass_id())));
            tvSync.setText(String.format("好的，升入%s", PrinterHelper.getInstance().getGradeName(mGradeBean.getUpgrade_info().getClass_id())));
        }
    }
}
