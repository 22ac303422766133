/*
 * Shows a centered popup that asks about saving, with a styled save-path label and an auto-save
 * toggle. ButterKnife binds its views in onCreate and releases them in onDismiss. Tapping the
 * toggle flips its selected state. Tapping confirm or cancel stores that state as a boolean
 * preference, then passes true for confirm or false for cancel to the listener, and dismisses the
 * popup.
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

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.PreferenceStore;

public class CustomCmbSaveHintPopup extends CenterPopupView {

    /**
     * May be null. In that case onClick skips the callback but still saves and dismisses.
     */
    private OnCustomItemClickListener<Boolean> mListener;

    @BindView(R.id.tv_save_path)
    TextView mTvSavePath;

    @BindView(R.id.tv_auto_save)
    TextView mTvAutoSave;

    private Unbinder unbinder;

    public CustomCmbSaveHintPopup(@NonNull Context context, OnCustomItemClickListener<Boolean> listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_custom_cmb_save_hint;
    }

    @Override
    public int getMaxHeight() {
        // Height is capped at 85% of the screen, so a 2000px screen gives 1700px.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getScreenHeight(getContext()) * .85f);
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding must happen here, before mTvSavePath is used on the next line.
        unbinder = ButterKnife.bind(this);

        // Html.fromHtml renders the two font tags, so the label and the path appear in different
        // colors.
        mTvSavePath.setText(Html.fromHtml("<font color=\"#B2000000\";size:10px;>保存路径：</font><font color=\"#FE8802\";size:10px;>【中国移动云盘/我的应用收藏/示例应用】</font>"));

    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Skips unbinding when no binder was ever created.
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    @OnClick({R.id.tv_auto_save, R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_auto_save:
                // The toggle's on/off state exists only as the view's selected flag, which is read
                // again when confirm or cancel is tapped.
                mTvAutoSave.setSelected(!mTvAutoSave.isSelected());
                break;
            case R.id.tv_confirm:
            case R.id.tv_cancel:
                // This is saved for both buttons, so cancelling still keeps the toggle's current
                // choice.
                PreferenceStore.putBoolean(getContext(), "KEY_NAME_AUTO_SAVE_CMB", mTvAutoSave.isSelected());
                if (mListener != null) {
                    mListener.onCustomItemClick(view.getId() == R.id.tv_confirm);
                }
                dismiss();
                break;


        }
    }
}
