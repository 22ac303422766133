/*
 * Shows a centered popup where the user picks one of two options or closes it. Taps on the three
 * clickable text views all reach onClickListener. It reports the wrong-book choice to the listener
 * as 1 and the take-photo choice as 2, then dismisses the popup in every case. Views are bound in
 * onCreate, so the annotated fields stay null until the popup has been created.
 */
package com.talralio.apartmentsabc.activity.question.popup;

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
import com.lxj.xpopup.util.XPopupUtils;

public class PC21SaveQuesPopup extends CenterPopupView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvClose)
    TextView tvClose;
    @BindView(R.id.tvSelWrongBook)
    TextView tvSelWrongBook;
    @BindView(R.id.tvSelTakePhoto)
    TextView tvSelTakePhoto;
    private Unbinder unbinder;
    /**
     * May be null. Each option checks it first, so with no listener the options only close the
     * popup.
     */
    private OnCustomItemClickListener mListener;

    public PC21SaveQuesPopup(@NonNull Context context, OnCustomItemClickListener mListener) {
        super(context);
        this.mListener = mListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.sel_save_ques_popup;
    }

    @Override
    public int getMaxWidth() {
        // Caps the popup's width at the full app width reported by XPopupUtils.
        return XPopupUtils.getAppWidth(getContext());
    }

    @OnClick({R.id.tvClose, R.id.tvSelWrongBook, R.id.tvSelTakePhoto})
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.tvClose:
                // Close reports nothing to the listener and goes straight to the shared dismiss
                // below.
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
        // Fills the @BindView fields and connects the three clicks to onClickListener, keeping the
        // returned Unbinder.
        unbinder = ButterKnife.bind(this);
    }
}
