/*
 * Shows a bottom popup with a close option and two choices, using one of two layouts chosen by
 * type. Clicks on the three text views report 1 or 2 to the listener and then dismiss. When type
 * is not 0, onCreate waits for the first layout pass and then rotates the root layout 90 degrees
 * clockwise around its center. The layout listener removes itself, so the rotation is applied only
 * once.
 */
package com.talralio.apartmentsabc.activity.question.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class SourceTopicsPopup extends BottomPopupView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvClose)
    TextView tvClose;
    @BindView(R.id.tvSelWrongBook)
    TextView tvSelWrongBook;
    @BindView(R.id.tvSelTakePhoto)
    TextView tvSelTakePhoto;
    @BindView(R.id.llRootView)
    LinearLayout llRootView;
    /**
     * Package-private. It stays 0 when the two-argument constructor is used, which selects the
     * first layout and skips the rotation.
     */
    int type;
    private Unbinder unbinder;
    private OnCustomItemClickListener mListener;

    public SourceTopicsPopup(@NonNull Context context, int type, OnCustomItemClickListener mListener) {
        super(context);
        this.mListener = mListener;
        this.type = type;
    }

    public SourceTopicsPopup(@NonNull Context context, OnCustomItemClickListener mListener) {
        super(context);
        this.mListener = mListener;
    }

    @Override
    public int getImplLayoutId() {
        // Any nonzero type, such as 1 or -1, selects the second layout.
        return type == 0 ? R.layout.sel_source_topics_popup_one : R.layout.sel_source_topics_popup_tow;
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    /**
     * One handler serves all three views. Every branch falls through to dismiss, so the popup
     * closes after any tap.
     */
    @OnClick({R.id.tvClose, R.id.tvSelWrongBook, R.id.tvSelTakePhoto})
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.tvClose:
                break;
            case R.id.tvSelWrongBook:
                if (mListener != null) {
                    mListener.onCustomItemClick(1);
                }
                break;
            case R.id.tvSelTakePhoto:
                if (mListener != null) {
                    mListener.onCustomItemClick(2);
                }
                break;
        }
        dismiss();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // The second layout is the only one that gets rotated.
        if (type != 0) {
            llRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing itself first stops later layout passes from setting the pivot and
                    // rotation again. The listener is needed because width and height are only
                    // known after layout.
                    llRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    //旋转90度时将中心点偏移到正中
                    llRootView.setPivotX(llRootView.getWidth() / 2);
                    // Integer division, so a 301 px width gives a pivot of 150.
                    llRootView.setPivotY(llRootView.getHeight() / 2);
                    //顺时针旋转90度
                    llRootView.setRotation(90);
                }
            });
        }

    }
}
