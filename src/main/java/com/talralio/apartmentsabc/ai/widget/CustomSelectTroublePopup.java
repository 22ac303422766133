/*
 * Shows a bottom sheet of four trouble levels, marks the level passed in, and reports a tapped
 * level's number and label to the caller's listener. Levels map as all=0, little=1, medium=2 and
 * very=3, both for the highlight in onCreate and for the callback in onClick. Any tap, cancel
 * included, dismisses the popup, and onDismiss then releases the view bindings.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.BottomPopupView;

public class CustomSelectTroublePopup extends BottomPopupView implements View.OnClickListener {


    private Context mContext;
    private BaseActivity mActivity;
    private CustomSelectTroublePopup.OnClickListener listener;
    @BindView(R.id.mTvTroubleLittle)
    TextView mTvTroubleLittle;
    @BindView(R.id.mTvTroubleMedium)
    TextView mTvTroubleMedium;
    @BindView(R.id.mTvTroubleVery)
    TextView mTvTroubleVery;
    @BindView(R.id.mTvTroubleAll)
    TextView mTvTroubleAll;

    /**
     * Level to highlight in red; negative values and values above 3 highlight nothing.
     */
    private int mTroubleType;


    public CustomSelectTroublePopup(@NonNull BaseActivity activity, int troubleType, CustomSelectTroublePopup.OnClickListener listener) {
        super(activity);
        this.mActivity = activity;
        this.listener = listener;
        this.mTroubleType = troubleType;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_select_trouble_popup;
    }

    private Unbinder unbinder;

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // Example: troubleType 2 turns only the medium label red, and the other labels keep the
        // layout's colour.
        if (mTroubleType >= 0) {
            if (mTroubleType == 0) {
                mTvTroubleAll.setTextColor(mActivity.getResources().getColor(R.color.color_FF0000));
            }
            if (mTroubleType == 1) {
                mTvTroubleLittle.setTextColor(mActivity.getResources().getColor(R.color.color_FF0000));
            }
            if (mTroubleType == 2) {
                mTvTroubleMedium.setTextColor(mActivity.getResources().getColor(R.color.color_FF0000));
            }
            if (mTroubleType == 3) {
                mTvTroubleVery.setTextColor(mActivity.getResources().getColor(R.color.color_FF0000));
            }
        }

    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.mTvTroubleAll, R.id.mTvTroubleLittle, R.id.mTvTroubleMedium, R.id.mTvTroubleVery, R.id.mTvCancel})
    @Override
    public void onClick(View v) {
        // Cancel matches no case, so it reports nothing and only dismisses.
        switch (v.getId()) {
            case R.id.mTvTroubleLittle:
                // The reported text is read from the label on screen, so it follows the layout's
                // string rather than a constant.
                listener.onClick(1, mTvTroubleLittle.getText().toString());
                break;
            case R.id.mTvTroubleMedium:
                listener.onClick(2, mTvTroubleMedium.getText().toString());
                break;
            case R.id.mTvTroubleVery:
                listener.onClick(3, mTvTroubleVery.getText().toString());
                break;
            case R.id.mTvTroubleAll:
                listener.onClick(0, mTvTroubleAll.getText().toString());
                break;
        }
        this.dismiss();
    }

    /**
     * Callback for a picked level: troubleLevel is 0 to 3 as mapped in onClick, and troubleDesc is
     * the label text.
     */
    public interface OnClickListener {
        void onClick(int troubleLevel, String troubleDesc);
    }

    /**
     * Replaces the listener given to the constructor; it must be set before a level is tapped,
     * because onClick calls it with no null check.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

}
