/*
 * Explains that the current account is a student account and cannot bind the device to a child. It
 * offers two ways out. onCreate binds three TextViews and fills them with multi-colored text built
 * by appendColoredText, which adds one styled segment at a time to a SpannableStringBuilder. The
 * negative button closes Main6Activity through ActivityStack and dismisses the popup. The positive
 * button opens customer service and leaves the popup open. onDismiss releases the view binding.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.ActivityStack;
import unnamed.ClickUtils;

public class CustomChildrenBindDeviceTipsPopup extends CenterPopupView {

    @BindView(R.id.tv_tips_1)
    TextView mTvTips1;
    @BindView(R.id.tv_tips_2)
    TextView mTvTips2;
    @BindView(R.id.tv_tips_3)
    TextView mTvTips3;
    /**
     * Set in onCreate and checked for null in onDismiss, so a popup that was never created is not
     * unbound.
     */
    private Unbinder unbinder;

    public CustomChildrenBindDeviceTipsPopup(@NonNull Context context) {
        super(context);
    }

    // 辅助方法：追加一段带样式的文本
    private void appendColoredText(SpannableStringBuilder builder, String text, int color, boolean asStrong) {
        // Records the builder's length before and after appending, so the spans cover only the new
        // segment. For example, after "自律手机需要由" (7 chars), appending "家长账号" spans 7 to 11.
        int start = builder.length();
        builder.append(text);
        int end = builder.length();

        // 应用颜色
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 如果需要，应用粗体样式
        if (asStrong) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.children_bind_device_tips_popup;
    }

    @Override
    public int getMaxWidth() {
        return (int) (com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext()));
    }

    @OnClick({R.id.tv_negative_btn, R.id.tv_positive_btn})
    public void onClick(View v) {
        // A click that ClickUtils flags as too fast is ignored before either button's action runs.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_negative_btn:
                // If finishActivity throws, the exception is printed and dismiss() is skipped, so
                // the popup stays on screen.
                try {
                    ActivityStack.getInstance().finishActivity(Main6Activity.class);
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_positive_btn:
                // Opens customer service through PrinterHelper without dismissing, so the tips
                // remain visible afterwards.
                PrinterHelper.getInstance().showCustomerService(getContext());
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // 1. 定义颜色
        int colorNormal = getResources().getColor(R.color._1AAF0E);
        // Only the "家长账号" and "【学生】" segments use this color, and both are also bold.
        int colorHighlight = getResources().getColor(R.color._C80101);
        int colorListItem = getResources().getColor(R.color._333333);

        // 2. 构建第一条消息
        SpannableStringBuilder builder1 = new SpannableStringBuilder();
        appendColoredText(builder1, "自律手机需要由", colorNormal, false);
        appendColoredText(builder1, "家长账号", colorHighlight, true); // 粗体
        appendColoredText(builder1, "绑定给孩子", colorNormal, false);
        mTvTips1.setText(builder1);
        // 3. 构建第二条消息
        SpannableStringBuilder builder2 = new SpannableStringBuilder();
        appendColoredText(builder2, "你的当前账号身份是", colorNormal, false);
        appendColoredText(builder2, "【学生】", colorHighlight, true); // 粗体
        appendColoredText(builder2, "，无法进行此操作。", colorNormal, false);
        mTvTips2.setText(builder2);
        SpannableStringBuilder builder3 = new SpannableStringBuilder();
        // The two headings use the normal color in bold, and the list lines below them use
        // colorListItem.
        appendColoredText(builder3, "如果你是家长：", colorNormal, true); // 粗体小标题
        // Each "\n" starts a new line, so the two steps appear as separate numbered lines under
        // the heading.
        appendColoredText(builder3, "\n1、退出当前账号，重新注册并选择“家长”身份。" +
                "\n2、联系客服处理账号身份问题。", colorListItem, false);

        // The leading "\n\n" leaves a blank line between the parent section and the student
        // section.
        appendColoredText(builder3, "\n\n如果你是学生：", colorNormal, true); // 粗体小标题
        appendColoredText(builder3, "\n请联系你的爸爸妈妈，让他们用自己的家长账号登录后为你绑定。", colorListItem, false);

        mTvTips3.setText(builder3);

    }

    @Override
    public void onDismiss() {
        // Unbinding clears the bound TextViews, so the popup must not use them after it is
        // dismissed.
        super.onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
