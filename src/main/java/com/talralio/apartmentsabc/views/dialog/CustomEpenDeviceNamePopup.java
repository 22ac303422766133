/*
 * Centered popup for renaming one device. onCreate binds the views and puts the current name in
 * the edit field, with the cursor at its end. Confirm sends the trimmed text through
 * EpenApi.modifyEpenName and shows the activity's loading indicator. onModifyEpenNameResult clears
 * the indicator. On success it writes the name into the bean, reports it through the
 * OnSelectListener and closes; on failure it shows the server message and stays open.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.common.api.EpenApi;
import com.talralio.common.bean.epen.EpenDevicesBean;
import com.talralio.common.listener.epen.OnModifyEpenNameListener;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import unnamed.ClickUtils;

/**
 * 修改伴学机名称 Center类型的Popup
 */
public class CustomEpenDeviceNamePopup extends CenterPopupView implements OnModifyEpenNameListener {
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    private Unbinder unbinder;
    /**
     * The context must be a Main6Activity, because the loading indicator and toasts go through it.
     */
    private Main6Activity mActivity;
    private OnSelectListener mListener;
    /**
     * Must not be null, because onCreate reads its name without a check.
     */
    private EpenDevicesBean mEpenDevicesBean;

    public CustomEpenDeviceNamePopup( @NonNull Context context, @NonNull EpenDevicesBean bean,
                                     @NonNull OnSelectListener listener) {
        super(context);
        mActivity = (Main6Activity) context;
        mListener = listener;
        mEpenDevicesBean = bean;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_modify_epen_name;
    }

    @Override
    public int getMaxHeight() {
        // At most 0.85 of XPopupUtils.getScreenHeight for this context; with XPopupUtils.getScreenHeight at 2000 that is 1700.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getScreenHeight(getContext()) * 0.85f);
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCleanCache() {

    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm,
            R.id.iv_clear})
    public void onClick(View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (mEpenDevicesBean != null) {
                    // The text is trimmed, so "  Desk 2  " is sent as "Desk 2", and an empty or
                    // all-space entry is sent as an empty string.
                    String name = edit.getText().toString().trim();
                    // 显示 loading
                    mActivity.showLoading(false);
                    EpenApi epenApi = new EpenApi(getContext());
                    // The reply arrives in onModifyEpenNameResult, and the popup stays open in the
                    // meantime.
                    epenApi.modifyEpenName(mEpenDevicesBean, name, this);
                }
                break;
            case R.id.iv_clear:
                // 清空
                edit.setText("");
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        edit.setText(mEpenDevicesBean.getDevice_name());
        // Moves the cursor to the end of the loaded name, so a 6-character name gives selection 6.
        edit.setSelection(edit.getText().length());
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged( Editable s) {
            }
        });
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public Activity getCurrentActivity() {
        // Uses the listener interface's default implementation.
        return OnModifyEpenNameListener.super.getCurrentActivity();
    }

    // ==================== 接口回调监听 start =======================

    @Override
    public void onReLogin() {
        // Hands the re-login to subscribers of EVENT_GUARDIAN.
        IEventBus.post(new EventBusEntity("EVENT_GUARDIAN"));
    }

    @Override
    public void onReGetCode() {
    }

    @Override
    public void onIllegalAccount() {

    }

    @Override
    public void onErrorCallBack(int type, String msg) {

    }

    @Override
    public void onModifyEpenNameResult(boolean result,  String msg) {
        try {
            // The loading indicator is cleared first, so it goes away on both success and failure.
            mActivity.disLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (result) {
                // The name is read again from the field rather than kept from the request.
                String name = edit.getText().toString().trim();
                mEpenDevicesBean.setDevice_name(name);
                if (mListener != null) {
                    // The position is always 1; CustomEpenDeviceInfoPopup uses only the text.
                    mListener.onSelect(1, name);
                }
                dismiss();
            } else {
                // On failure the popup stays open and keeps its text, so the user can try again.
                mActivity.showToast(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // ==================== 接口回调监听 end =======================
}
