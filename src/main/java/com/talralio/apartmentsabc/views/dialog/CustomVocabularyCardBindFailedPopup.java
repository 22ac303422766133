/*
 * Shows a bottom popup with two fixed hint lines, each styled through Html.fromHtml with part of
 * the line in a second color, and two bound views that both close it. ButterKnife binds the fields
 * in onCreate and releases them in onDismiss, so tvOpenBle and tvScanCode are null after
 * dismissal.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import unnamed.ClickUtils;

public class CustomVocabularyCardBindFailedPopup extends BottomPopupView {

    @BindView(2131367201)
    TextView tvOpenBle;
    @BindView(2131367486)
    TextView tvScanCode;

    private Unbinder unbinder;

    public CustomVocabularyCardBindFailedPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return 2131560603;
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }


    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // Both texts are set once, at creation; later shows reuse them as they are.
        tvOpenBle.setText(Html.fromHtml("<font color=\"#333333\";size:14px;>1、请检查</font><font color=\"#3FAC33\";size:14px;>手机蓝牙</font><font color=\"#333333\";size:14px;>是否有打开</font>"));
        tvScanCode.setText(Html.fromHtml("<font color=\"#333333\";size:14px;>2、手机扫码识别背多分上的</font><font color=\"#3FAC33\";size:14px;>二维码</font>"));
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
    }

    @OnClick({2131362958, 2131367485})
    public void onClick(View view) {
        if (ClickUtils.isFastDoubleClick(view)) {
            return;
        }
        // Either bound id reaches dismiss once the repeat check passes.
        switch (view.getId()) {
            case 2131367485: {
            }
            break;
        }
        dismiss();
    }
}
