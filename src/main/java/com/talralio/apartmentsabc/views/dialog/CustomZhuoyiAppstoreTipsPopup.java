/*
 * Shows a centered tip about passing files through a helper app, with that app's bracketed name
 * highlighted in the message, and offers two actions. onShow writes false under a first-time
 * preference key each time the popup appears. The import button passes true to the listener, and
 * the guide button opens a web page in BaseWebActivity. Both actions then dismiss, and onDismiss
 * releases the bindings made in onCreate.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import unnamed.ClickUtils;
import unnamed.PreferenceStore;

public class CustomZhuoyiAppstoreTipsPopup extends CenterPopupView {

    @BindView(R.id.tv_tips)
    TextView tvTips;
    /**
     * May be null; only the import button calls it, and always with true.
     */
    private OnCustomItemClickListener<Boolean> mListener;
    private Unbinder unbinder;

    public CustomZhuoyiAppstoreTipsPopup(@NonNull Context context, OnCustomItemClickListener<Boolean> listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_custom_zhuoyi_appstore_tips;
    }

    @Override
    public int getMaxHeight() {
        // 85% of the value from XPopupUtils.getScreenHeight, truncated by the cast: 1999 gives 1699.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 0.85);
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding fills tvTips, which the following lines write to.
        unbinder = ButterKnife.bind(this);
        SpannableString spannableString = new SpannableString("使用鸿蒙设备，需先通过【卓易通】App进行文件互传，才可以读取到本地文档哦~");
        ForegroundColorSpan highlightSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_FF354A));
        // Characters 11 to 15 are the opening bracket, the name and the closing bracket, and the
        // exclusive end of 16 stops just after it; editing the message means recomputing both
        // indices.
        spannableString.setSpan(highlightSpan, 11, 16, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTips.setText(spannableString);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // Runs on every show, not only the first, and writing false again changes nothing.
        PreferenceStore.putBoolean(getContext(), "KEY_IS_FIRST_ZHUOYI_APPSTORE_TIP", false);
    }

    @OnClick({R.id.tv_import_directly, R.id.tv_view_tips})
    public void onViewClick(View view) {
        // A fast repeat click returns before any action or dismissal.
        if (ClickUtils.isFastClick(view)) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_import_directly:
                if (mListener != null) {
                    mListener.onCustomItemClick(true);
                }
                break;
            case R.id.tv_view_tips:
                    {
                        Intent intent = new Intent(getContext(), BaseWebActivity.class);
                        intent.putExtra("activity_title", "文档导入指南");
                        intent.putExtra("title_form_url", false);
                        intent.putExtra("web_url", "https://www.vendor.example/ccm/harmonyOS_import_assistance.html");
                        // The flag lets startActivity work when getContext() is not an Activity
                        // context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    }
                break;
        }
        // Dismisses after either action, including after starting the guide page.
        dismiss();
    }
}
