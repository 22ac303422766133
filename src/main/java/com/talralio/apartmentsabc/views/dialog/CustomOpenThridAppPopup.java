/*
 * Centered confirmation popup that asks whether to open another app, whose name in the title is
 * picked by the integer type given at construction. onCreate binds the views and formats the
 * title. A tap on either button dismisses the popup, and only confirm reports true to the listener
 * first. Fast repeated taps are dropped through ClickUtils, and onDismiss releases the bindings.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.ClickUtils;

public class CustomOpenThridAppPopup extends CenterPopupView {
    /**
     * Picks the name shown in the title: 1 to 5 map to fixed names, and any other value, including
     * 0 or negatives, falls to the last label.
     */
    private int mImportType;
    private OnCustomItemClickListener<Boolean> mListener;

    public CustomOpenThridAppPopup(@NonNull Context context, int type, OnCustomItemClickListener<Boolean> listener) {
        super(context);
        mImportType = type;
        mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_open_third_app;
    }

    @Override
    public int getMaxHeight() {
        // Height is capped at 0.85 times the value XPopupUtils.getScreenHeight gives for this context.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getScreenHeight(getContext()) * 0.85);
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    private Unbinder unbinder;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * 在这里添加一些初始化的操作
     */
    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);

        // Example: type 3 selects the third name, while type 7 matches no branch and gets the
        // final default label.
        tvTitle.setText(String.format("“示例应用”想要打开“%s”", mImportType == 1 ? "钉钉" :
                mImportType == 2 ? "微信" :
                        mImportType == 3 ? "QQ邮箱" :
                                mImportType == 4 ? "WPS文档" :
                                        mImportType == 5 ? "卓易通" : "QQ"));
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 完全可见执行
     */
    @Override
    public void onShow() {
        super.onShow();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClick(View view) {
        // A tap rejected as too fast neither notifies nor dismisses.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            // There is no break here: after notifying, control falls through to the dismiss below,
            // which is all that cancel does.
            case R.id.tv_confirm:
                if (mListener != null) {
                    mListener.onCustomItemClick(true);
                }
        }
        dismiss();
    }
}
