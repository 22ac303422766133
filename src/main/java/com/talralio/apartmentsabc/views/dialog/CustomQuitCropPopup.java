/*
 * Full-width confirmation popup that asks whether to leave without saving. The constructor stores
 * a recording type and a quit listener, and onCreate binds the views and picks the prompt text
 * from the type. Cancel dismisses the popup, while Quit only calls the listener's onQuit and
 * leaves closing the popup to the listener. dismiss releases the ButterKnife bindings.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.ClickUtils;

public class CustomQuitCropPopup extends CenterPopupView {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_quit)
    TextView tvQuit;
    private Unbinder unbinder;

    OnQuitListener quitListener;
    /**
     * Chooses the message: a value of 3 selects the first prompt text, and any other value selects
     * the second.
     */
    private int mRecordingType;
    public CustomQuitCropPopup(@NonNull Context context, int recordingType, OnQuitListener quitListener) {
        super(context);
        this.quitListener = quitListener;
        this.mRecordingType = recordingType;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        try {
            if (unbinder != null) unbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_quit_crop;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);

        String content = mRecordingType == 3
                ? "当前错题未保存，是否直接退出"
                : "当前试卷未保存，是否直接退出";
        tvContent.setText(content);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_quit})
    public void onViewClick(View view) {
        // Uses the clicked view's id as the key for ClickUtils, so fast repeats on one button are
        // dropped without affecting the other button.
        if (ClickUtils.isFastClick(view.getId())) return;

        switch (view.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
            // The popup stays open here unless the listener dismisses it; with a null listener,
            // Quit does nothing.
            case R.id.tv_quit:
                if (quitListener!=null){
                    quitListener.onQuit();
                }
                break;
        }
    }

    /**
     * Callback for the two buttons; this class only ever invokes onQuit.
     */
    public interface OnQuitListener {

        void onCancel();

        void onQuit();
    }
}
