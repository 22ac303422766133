/*
 * Shows a centered tip popup with three clickable views: one dismisses, and the other two report 1
 * or 2 to an OnCustomItemClickListener and then dismiss. onCreate binds the views and sizes the
 * root layout from a ScreenUtils screen size. After the first layout pass, it scales the
 * background image height and rotates the tip frame 90 degrees about its centre. The Unbinder kept
 * from onCreate is released in onDismiss.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.baidu.ocr.ui.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.zhy.autolayout.utils.ScreenUtils;

/**
 * <pre>
 *     desc   :去笔迹
 * </pre>
 */
public class CustomRemoveHandWritingTipPopup extends CenterPopupView {

    /**
     * Set in onCreate and released in onDismiss; it is null if the popup was never created.
     */
    private Unbinder unbinder;

    @BindView(2131362908)
    ImageView mImgBg;
    @BindView(2131365185)
    FrameLayout mLvVerticalTip;
    @BindView(2131365854)
    LinearLayout mRootView;

    private OnCustomItemClickListener<Integer> mListener;

    public CustomRemoveHandWritingTipPopup(@NonNull Context context, OnCustomItemClickListener<Integer> listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return 2131559002;
    }


    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @OnClick({2131363359, 2131367809, 2131366858})
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131363359:
                //关闭按钮
                dismiss();
                break;
            case 2131367809:
                if (mListener != null) {
                    // Codes 1 and 2 tell the listener which of the two action views was tapped.
                    mListener.onCustomItemClick(Integer.valueOf(1));
                }
                dismiss();
                break;
            case 2131366858:
                if (mListener != null) {
                    mListener.onCustomItemClick(Integer.valueOf(2));
                }
                dismiss();
                break;
        }
    }


    @Override
    public void onCreate() {
        unbinder = ButterKnife.bind(this);
        // Width and height both read index 1 of the same ScreenUtils array, so the root gets equal
        // sides.
        mRootView.getLayoutParams().width = ScreenUtils.getScreenSize(getContext(), true)[1];
        mRootView.getLayoutParams().height = ScreenUtils.getScreenSize(getContext(), true)[1];
        // View widths are zero until layout, so the scaling waits for the first global layout.
        mLvVerticalTip.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the resize and rotation run once, not on every
                // later layout pass.
                mLvVerticalTip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //图片宽度等比缩放
                int verticalTipWidth = mLvVerticalTip.getWidth();
                float horizontalMargin = getResources().getDimension(R.dimen._20dp);
                float imgBgWidth = getResources().getDimension(R.dimen._110dp);
                int designWidth = AppHelper.dpToPx(getContext(), 446);
                // The height scales the image dimension by the tip width minus the margin, divided
                // by the design width. For example, a tip width of 466 px, a margin of 20 px, an
                // image dimension of 110 px and a design width of 446 px give 110 * 446 / 446 =
                // 110 px.
                mImgBg.getLayoutParams().height = (int) (imgBgWidth * (verticalTipWidth - horizontalMargin) / designWidth);
                // Integer division puts the pivot at the centre, rounded down, so the 90-degree
                // rotation turns the frame in place.
                mLvVerticalTip.setPivotX(verticalTipWidth / 2);
                mLvVerticalTip.setPivotY(mLvVerticalTip.getHeight() / 2);
                mLvVerticalTip.setRotation(90);
            }
        });
    }


    @Override
    public void onDismiss() {
        super.onDismiss();
        // unbinder is null if onDismiss runs before onCreate has bound the views.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }
}
