/*
 * Shows a full-screen guide popup that offers a learn action and a close action. ButterKnife binds
 * its views in onCreate and unbinds them in onDismiss. In between, a tap on the learning row or on
 * the image calls the optional listener's onGoLearn and then dismisses, while tvClose only
 * dismisses. A top spacer view is sized to the status bar height.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.zhy.autolayout.utils.ScreenUtils;

import unnamed.ClickUtils;

public class CustomLearnGuidePopup extends FullScreenPopupView {

    @BindView(R.id.mViewTop)
    View mViewTop;

    @BindView(R.id.lvlearnning)
    LinearLayout lvlearnning;

    @BindView(R.id.ivLearnAdv)
    ImageView ivLearnAdv;

    @BindView(R.id.tvClose)
    TextView tvClose;
    /**
     * This field is optional; when it is null, the learn taps still dismiss the popup.
     */
    OnCustomClickListener clickListener;
    private Unbinder unbinder;

    public CustomLearnGuidePopup(@NonNull Context context,OnCustomClickListener clickListener) {
        super(context);

        this.clickListener=clickListener;
    }


    @Override
    public int getImplLayoutId() {
        // This layout resource is inflated as the popup body and must contain every id bound in
        // onCreate.
        return 2131560465;
    }


    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }


    @OnClick({R.id.lvlearnning, R.id.ivLearnAdv, R.id.tvClose})
    public void onClick(View view) {
        // This check runs on top of ButterKnife's own debouncing and drops taps that ClickUtils
        // judges too close together.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {

            // Both the image and the row fall through to the same learn branch.
            case R.id.ivLearnAdv:
            case R.id.lvlearnning:
                if (clickListener != null) {
                    clickListener.onGoLearn();
                }
                dismiss();
                break;
            case R.id.tvClose:
                dismiss();
                break;
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The binding must exist before mViewTop is read on the next lines; until then the bound
        // fields are null.
        unbinder = ButterKnife.bind(this);
        int statusBarHeight = ScreenUtils.getStatusBarHeight(getContext());

        // The height is written into the spacer's existing layout params.
        mViewTop.getLayoutParams().height=statusBarHeight;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // unbinder is null when no bind took place, so the check avoids calling unbind on nothing.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();

    }

    public interface OnCustomClickListener {
        /**
         * The empty default body lets a caller pass an implementation that overrides nothing.
         */
        default void onGoLearn() {
        }

    }


}
