/*
 * Shows a centered popup that compares the class-schedule grade linked to a device id with the
 * profile grade, and asks whether to sync them. The constructor stores the id, the grade bean and
 * a Boolean listener. onCreate binds the views and onShow fills the three texts. A tap on ignore
 * or sync reports false or true to the listener and then closes the popup. onDismiss releases the
 * view bindings, so the bound fields are only usable between onCreate and onDismiss.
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
import com.talralio.common.bean.integral.UserGradeBean;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

/**
 * 描述：课程表年级与个人资料年级不同，选择是否同步
 */
public class CustomGradeDifferentPopup extends CenterPopupView {
    private Unbinder unbinder;
    @BindView(R.id.tv_grade1)
    TextView tvGrade1;
    @BindView(R.id.tv_grade2)
    TextView tvGrade2;
    @BindView(R.id.tv_grade3)
    TextView tvGrade3;
    @BindView(R.id.tv_ignore)
    TextView tvIgnore;
    @BindView(R.id.tv_sync)
    TextView tvSync;
    UserGradeBean mGradeBean;
    String mImei;
    /**
     * Set in onShow to the list entry whose phone client id equals mImei. It stays null when
     * nothing matches, and then the texts keep their layout defaults.
     */
    private UserGradeBean.CphoneClassesBean cphoneClassesBean;
    /**
     * Raw type; the constructor only accepts a Boolean listener, and onClick passes false for
     * ignore and true for sync.
     */
    OnCustomItemClickListener listener;

    public CustomGradeDifferentPopup(@NonNull Context context, String imei, UserGradeBean gradeBean, OnCustomItemClickListener<Boolean> listener) {
        super(context);
        this.listener = listener;
        this.mGradeBean = gradeBean;
        this.mImei = imei;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.layout_dialog_grade_different;
    }

    @Override
    public int getMaxWidth() {
        // Lets the popup grow as wide as the app window instead of the default maximum.
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    /**
     * Both buttons share this handler. The listener may be null, in which case the tap only closes
     * the popup.
     */
    @OnClick({R.id.tv_ignore,R.id.tv_sync})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ignore:
            {
                if (null != listener) {
                    listener.onCustomItemClick(false);
                }
            }
            break;
            case R.id.tv_sync:
            {
                if (null != listener) {
                    listener.onCustomItemClick(true);
                }
            }
            break;
            default:
                break;
        }
        // Runs after the listener call for either button, so the choice is reported before the
        // popup starts closing.
        dismiss();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The bound fields exist only after the layout has been inflated, so binding happens here
        // and not in the constructor.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // unbinder stays null if onCreate never ran, for example when the popup was dismissed
        // before being created.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // With no bean or an empty device id, nothing is looked up and the texts are left as they
        // are.
        if (null != mGradeBean) {
            if (!TextUtils.isEmpty(mImei)) {
                List<UserGradeBean.CphoneClassesBean> list = mGradeBean.getCphone_classes();
                // The loop does not break, so if several entries carry the same client id, the
                // last one wins.
                for (int i = 0; i < list.size(); i++) {
                    if (mImei.equals(list.get(i).getPhone_clientid())) {
                        cphoneClassesBean = list.get(i);
                    }
                }
                if (null != cphoneClassesBean) {
                    // Grade names come from class ids through PrinterHelper; the first line shows
                    // the schedule grade and the second the profile grade.
                    tvGrade1.setText("课程表年级：" + PrinterHelper.getInstance().getGradeName(cphoneClassesBean.getClass_id()));
                    tvGrade2.setText("个人资料年级：" + PrinterHelper.getInstance().getGradeName(mGradeBean.getUser_classes().getClass_id()));
                    // The question names the schedule grade as the value the profile would be
                    // synced to.
                    tvGrade3.setText(String.format("是否将个人资料年级同步到%s？", PrinterHelper.getInstance().getGradeName(cphoneClassesBean.getClass_id())));
                }
            }
        }
    }
}
