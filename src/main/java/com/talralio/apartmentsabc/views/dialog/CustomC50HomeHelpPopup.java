/*
 * Shows a partial-shadow popup holding one hint text, picked by the type number passed to the
 * constructor. onCreate binds the TextView through Butter Knife and fills it, and onDismiss
 * releases that binding. The view field is therefore only usable between those two calls.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.impl.PartShadowPopupView;

public class CustomC50HomeHelpPopup extends PartShadowPopupView {
    private int mType;//1.使用时长说明 其他.手机状态说明

    @BindView(R.id.id_tv_hint_content)
    TextView mTvHintContent;

    private Unbinder unbinder;

    public CustomC50HomeHelpPopup(@NonNull Context context, int type) {
        super(context);
        mType = type;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_help_c50_hint;
    }

    @Override
    public int getMaxWidth() {
        // Caps the popup width at the whole app width, as measured by XPopupUtils.
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding must come before the setText below, because mTvHintContent is null until then.
        unbinder = ButterKnife.bind(this);
        // Only type 1 selects the first text. Every other value, including 0 or a negative number,
        // falls through to the second.
        mTvHintContent.setText(mType == 1
                ? "\u4f7f\u7528\u65f6\u957f\u7edf\u8ba1\u4e3a\u6bcf\u5341\u5206\u949f\u8ba1\u7b97\u4e00\u6b21\uff0c\u90e8\u5206\u5e94\u7528\u6570\u636e\u53ef\u80fd\u5728\u7edf\u8ba1\u4e2d\u4f1a\u7565\u6709\u5dee\u5f02\u65f6\u957f"
                : "\u624b\u673a\u72b6\u6001\u4e3a\u6bcf\u5206\u949f\u83b7\u53d6\u4e00\u6b21\uff0c\u5982\u72b6\u6001\u672a\u80fd\u53ca\u65f6\u66f4\u65b0\uff0c\u8bf7\u7a0d\u7b49\u7247\u523b\u3002\n\u6ce8\u610f\uff1a\u72b6\u6001\u4e0a\u62a5\u4f1a\u589e\u52a0\u81ea\u5f8b\u624b\u673a\u7684\u4f7f\u7528\u529f\u8017\uff0c\u5bfc\u81f4\u624b\u673a\u7535\u6c60\u7684\u4f7f\u7528\u65f6\u95f4\u7f29\u77ed\uff0c\u5efa\u8bae\u53ca\u65f6\u7ed9\u81ea\u5f8b\u624b\u673a\u5145\u7535\u3002");
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // unbinder stays null if onCreate never ran. The binding's unbind throws
        // IllegalStateException on a second call, so this relies on onDismiss running once per
        // onCreate.
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onShow() {
        super.onShow();
    }
}
