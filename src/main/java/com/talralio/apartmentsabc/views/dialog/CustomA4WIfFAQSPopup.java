/*
 * Shows a scrollable-height popup of two WiFi setup questions and their answers. The constructor's
 * tag picks between the camera-printer wording ("pc20") and the generic printer wording. The text
 * is written once in onCreate right after binding, and the bindings are released on dismiss. The
 * close button only dismisses.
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
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 配网常见问题弹框
 */
public class CustomA4WIfFAQSPopup extends CenterPopupView {

    @BindView(R.id.tv_question_one)
    TextView mTvQuestionOne;

    @BindView(R.id.tv_answer_one)
    TextView mTvAnswerOne;

    @BindView(R.id.tv_question_two)
    TextView mTvQuestionTwo;

    /**
     * Holds the answer to the second question despite its name, as onCreate sets it.
     */
    @BindView(R.id.tv_answer_three)
    TextView mTvAnswerThree;

    private Unbinder unbinder;

    /**
     * Compared with "pc20" using equals on the literal, so a null tag is allowed and falls back to
     * the generic printer wording.
     */
    private String tag;

    public CustomA4WIfFAQSPopup(@NonNull Context context, String tag) {
        super(context);
        this.tag = tag;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_dialog_wifi_a4wifi_faqs;
    }

    /**
     * Example: a 2000-pixel-tall screen caps the popup at (int)(2000 * 0.85) = 1700 pixels.
     */
    @Override
    public int getMaxHeight() {
        //最大为屏幕高度的85%
        return (int) (com.lxj.xpopup.util.XPopupUtils.getScreenHeight(getContext()) * 0.85);
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // Must run before the setText calls below, because the fields are null until bound.
        unbinder = ButterKnife.bind(this);

        mTvQuestionOne.setText(("pc20".equals(tag) ? "1、为什么需要为拍印机配置WiFi?":"1、为什么需要为打印机配置WiFi?"));

        mTvAnswerOne.setText("pc20".equals(tag) ?
                "拍印机需联网后才能开启「自动去笔迹」与「云端错题归类」功能。\n4G版拍印机在家庭或其他固定场所时，连接WiFi可获得更稳定的信号。\nWiFi版拍印机需配置WiFi成功后，才能启用联网功能。"
                :"该型号打印机支持WiFi联网远程打印，配置WiFi成功后，可通过App进行远程使用。");

        mTvQuestionTwo.setText(("pc20".equals(tag) ? "2、配网失败怎么处理？":"2、配网失败"));

        mTvAnswerThree.setText("pc20".equals(tag) ?
                "一些需要二次认证才能连接的公共场所WiFi，如公司、酒店等，拍印机不支持配网。如需使用，建议通过手机热点为拍印机配网。"
                :"一些需要二次认证才能连接的公共场所WiFi，如公司、酒店等，该打印机不支持配网。如需要使用，建议通过手机热点为打印机配网。");
    }

    @Override
    public void onDismiss() {
        super.onDismiss();

        // Nulls the bound fields, so nothing may touch them after dismissal. The null check covers
        // a dismiss before onCreate ever ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();

    }

    @OnClick({R.id.tv_close})
    public void onViewClick() {
        dismiss();
    }

}
