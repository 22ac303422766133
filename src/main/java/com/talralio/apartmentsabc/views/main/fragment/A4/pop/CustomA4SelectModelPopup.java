/*
 * Shows a bottom popup where the user picks one of two modes, 0 (common) or 1 (business), and
 * reports the pick through OnSelectListener. The constructor stores the listener and the current
 * mode. onCreate marks a preference flag, binds the views through ButterKnife, and highlights the
 * card that matches the current mode. Clicking a card or its label highlights that option, reports
 * its mode and dismisses. dismiss unbinds the views and drops the listener, so the view fields can
 * be used only between onCreate and dismiss.
 */
package com.talralio.apartmentsabc.views.main.fragment.A4.pop;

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

import com.baidu.ocr.ui.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.zyp.cardview.YcCardView;

import unnamed.PreferenceStore;

public class CustomA4SelectModelPopup extends BottomPopupView {

    @BindView(R.id.tvCommonModel)
    TextView mTvCommonModel;
    @BindView(R.id.tvBusinessModel)
    TextView mTvBusinessModel;
    @BindView(R.id.ivCommonModel)
    ImageView mIvCommonModel;
    @BindView(R.id.ivBusinessModel)
    ImageView mIvBusinessModel;
    @BindView(R.id.cvCommonModel)
    YcCardView mCvCommonModel;
    @BindView(R.id.cvBusinessModel)
    YcCardView mCvBusinessModel;
    @BindView(R.id.lvCommonModel)
    LinearLayout mlvCommonModel;
    @BindView(R.id.lvBusinessModel)
    LinearLayout mlvBusinessModel;

    private OnSelectListener onSelectListener;
    /**
     * Read only in onCreate. A value other than 0 or 1 leaves both cards in their layout defaults.
     */
    int currentModel;

    /**
     * 0表示普通模式
     */
    public CustomA4SelectModelPopup(@NonNull Context context, OnSelectListener onSelectListener, int currentModel) {
        super(context);
        this.onSelectListener = onSelectListener;
        this.currentModel = currentModel;

    }

    /**
     * Holds the binding made in onCreate. It is null before onCreate runs, and again after
     * dismiss.
     */
    private Unbinder unbinder;
    /**
     * The unbinder field is cleared after unbinding, so a second dismiss() does not unbind again.
     * After unbinding, all view fields are null.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Dropping the listener here is why onViewClick must call onSelect before calling dismiss.
        this.onSelectListener = null;
    }

    @Override
    public int getImplLayoutId() {
        // The layout returned must contain every id the binding class looks up; otherwise binding
        // fails when onCreate runs.
        return 2131560211;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The flag is set to true every time the popup is created, not only the first time.
        PreferenceStore.putBoolean(getContext(), "a4_first_select_model", true);

        // Must come before any use of the view fields below, because they stay null until bind
        // returns.
        unbinder = ButterKnife.bind(this);

        // Mode 0 marks the common label as selected, gives its card an 8dp elevation and the
        // highlight background, and flattens the business card (elevation 0, background resource
        // 0, which clears it). The two image views swap to the matching drawables.
        if (currentModel == 0) {
            mTvCommonModel.setSelected(true);
            mTvBusinessModel.setSelected(false);
            mIvBusinessModel.setImageResource(2131692985);
            mIvCommonModel.setImageResource(2131692989);
            mCvCommonModel.setCardElevation(getContext().getResources().getDimension(R.dimen._8dp));
            mlvCommonModel.setBackgroundResource(2131231106);
            mCvBusinessModel.setCardElevation(0);
            mlvBusinessModel.setBackgroundResource(0);

        } else if (currentModel == 1){
            mTvBusinessModel.setSelected(true);
            mTvCommonModel.setSelected(false);
            mIvBusinessModel.setImageResource(2131692986);
            mIvCommonModel.setImageResource(2131692988);
            mCvCommonModel.setCardElevation(0);
            mlvCommonModel.setBackgroundResource(0);
            mCvBusinessModel.setCardElevation(getContext().getResources().getDimension(R.dimen._8dp));
            mlvBusinessModel.setBackgroundResource(2131231106);


        }


    }



    @Override
    public void onShow() {
        super.onShow();

    }


    /**
     * Both the card and its label route to the same branch for each option, so a tap anywhere on
     * an option acts the same way.
     */
    @OnClick({R.id.ivDismiss, R.id.tvCommonModel, R.id.tvBusinessModel, R.id.cvCommonModel, R.id.cvBusinessModel})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivDismiss:
                dismiss();
                break;
            case R.id.cvCommonModel:
            case R.id.tvCommonModel://1.普通录音模式
                mTvCommonModel.setSelected(true);
                if (mTvCommonModel.isSelected()) {
                    mTvBusinessModel.setSelected(false);
                    mIvBusinessModel.setImageResource(2131692985);
                    mIvCommonModel.setImageResource(2131692989);
                } else {
                    mIvCommonModel.setImageResource(2131692988);
                }
                // Repeats the highlight pattern from onCreate so the tapped option is shown as
                // chosen while the popup closes.
                mlvCommonModel.setBackgroundResource(2131231106);
                mCvCommonModel.setCardElevation(getContext().getResources().getDimension(R.dimen._8dp));
                mlvBusinessModel.setBackgroundResource(0);
                mCvBusinessModel.setCardElevation(0);


                // The label was selected just above, so this reports 0, the same value
                // currentModel uses for this option.
                if (onSelectListener != null)
                    onSelectListener.onSelect(mTvCommonModel.isSelected() ? 0 : -1);
                // Called after the callback because dismiss clears onSelectListener.
                dismiss();
                break;
            case R.id.cvBusinessModel:
            case R.id.tvBusinessModel://2.业务录音模式
                mTvBusinessModel.setSelected(true);
                if (mTvBusinessModel.isSelected()) {
                    mTvCommonModel.setSelected(false);
                    mIvCommonModel.setImageResource(2131692988);
                    mIvBusinessModel.setImageResource(2131692986);
                } else {
                    mIvBusinessModel.setImageResource(2131692985);
                }
                mlvBusinessModel.setBackgroundResource(2131231106);
                mCvBusinessModel.setCardElevation(getContext().getResources().getDimension(R.dimen._8dp));
                mlvCommonModel.setBackgroundResource(0);
                mCvCommonModel.setCardElevation(0);


                // Reports 1 for the same reason the common branch reports 0.
                if (onSelectListener != null)
                    onSelectListener.onSelect(mTvBusinessModel.isSelected() ? 1 : -1);
                dismiss();

                break;

        }
    }

    /**
     * Called with the chosen mode when an option is clicked. Closing the popup through ivDismiss
     * does not call it.
     */
    public interface OnSelectListener {
        void onSelect(int model);
    }
}
