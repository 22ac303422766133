/*
 * Centred, full-width hint popup that ButterKnife binds in onCreate and unbinds in onDismiss. In
 * onCreate the save-path line is filled with two coloured runs of HTML text. Its two clickable
 * views share one handler: the cancel text stores false for the auto-save preference before
 * closing, and the button only closes.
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
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.PreferenceStore;

/**
 * Hint shown after an automatic save: it names the save path; cancel turns automatic saving off,
 * the button only closes.
 */
public class CustomCmbSaveHint4CancelAutoPopup extends CenterPopupView {

    @BindView(R.id.tv_save_path)
    TextView mTvSavePath;

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;

    private Unbinder unbinder;

    public CustomCmbSaveHint4CancelAutoPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_custom_cmb_save_hint_cancel_auto;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before the save-path text is set, since mTvSavePath is null until bound.
        unbinder = ButterKnife.bind(this);

        // Html.fromHtml turns the font tags into coloured spans, so the label and the path get
        // different colours in one TextView.
        mTvSavePath.setText(Html.fromHtml("<font color=\"#B2000000\";size:10px;>保存路径：</font><font color=\"#FE8802\";size:10px;>【中国移动云盘/我的应用收藏/示例应用】</font>"));
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.tv_cancel, R.id.button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Writes false under KEY_NAME_AUTO_SAVE_CMB before closing, so the choice outlasts
                // the popup.
                PreferenceStore.putBoolean(getContext(), "KEY_NAME_AUTO_SAVE_CMB", false);
                dismiss();
                break;
            case R.id.button:
                dismiss();
                break;
        }
    }
}
