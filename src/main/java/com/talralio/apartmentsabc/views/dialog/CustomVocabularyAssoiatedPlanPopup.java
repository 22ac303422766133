/*
 * Lets the user pick a vocabulary plan and bind it to a given DevInfo device through
 * VocabularyCardApi. onCreate reads a plans JSON cached in PreferenceStore, parses it with Gson
 * into the list adapter and preselects the first plan, and taps in the list replace that choice.
 * The confirm button needs the agreement toggle selected and a plan chosen; it then shows loading
 * on the current activity and calls bindDevice with this popup as the callback.
 * onBindDeviceCallback then either finishes the bind and dismisses, or shows a failure toast and
 * leaves the popup open.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.adapter.tools6.VocabularyAssoiatedPlanAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.api.VocabularyCardApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.vocabularyCard.GetPlansEntity;
import com.talralio.common.listener.IVocabularyCardApi;
import com.google.gson.Gson;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import unnamed.ActivityStack;
import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class CustomVocabularyAssoiatedPlanPopup extends CenterPopupView implements OnCustomItemClickListener<GetPlansEntity.PlansBean>, IVocabularyCardApi {
    private GetPlansEntity mGetPlansEntity;
    private VocabularyAssoiatedPlanAdapter mAdapter;
    private DevInfo mVocabularyCardDevice;
    /**
     * The plan that confirm binds. onCreate sets it to the first list entry and each list tap
     * replaces it; it stays null when the cached list is empty or cannot be parsed.
     */
    private GetPlansEntity.PlansBean mPlansBean;

    @BindView(2131365639)
    RecyclerView mRecyclerView;
    @BindView(2131366400)
    TextView mTvAgreeAssoiated;

    private Unbinder unbinder;
    /**
     * Receives the bound plan's id after a successful bind; may be null.
     */
    private OnCustomItemClickListener<Integer> mListener;

    /**
     * Only records the choice; binding waits for the confirm button.
     */
    @Override
    public void onCustomItemClick(GetPlansEntity.PlansBean plansBean) {
        this.mPlansBean = plansBean;
    }


    public CustomVocabularyAssoiatedPlanPopup(@NonNull Context context, DevInfo vocabularyCardDevice, OnCustomItemClickListener<Integer> listener) {
        super(context);
        mListener = listener;
        mVocabularyCardDevice = vocabularyCardDevice;
    }

    @Override
    public int getImplLayoutId() {
        return 2131560601;
    }

    @Override
    public int getMaxHeight() {
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 0.85);
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }


    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(llm);
        // A missing key gives an empty string, and Gson returns null for empty input, so the
        // adapter then gets a null list and no plan is preselected.
        String json = PreferenceStore.getStringWithDefault(getContext(), "KEY_VOCABULARY_PLAN_DATA_TEMP", "");
        // If parsing throws, the exception is only printed: no adapter is set and mPlansBean stays
        // null, so confirm stops at its plan check.
        try {
            mGetPlansEntity = new Gson().fromJson(json, GetPlansEntity.class);
            mAdapter = new VocabularyAssoiatedPlanAdapter(mGetPlansEntity == null ? null : mGetPlansEntity.getPlans());
            mAdapter.setOnCustomItemClickListener(this);
            mRecyclerView.setAdapter(mAdapter);
            if (mAdapter.getData() != null && mAdapter.getData().size() != 0) {
                mPlansBean = mAdapter.getData().get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Releases the ButterKnife binding made in onCreate, which nulls the bound view fields and
        // detaches their click listeners.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @OnClick({2131367418, 2131366400, 2131366437})
    public void onClick(View view) {
        if (ClickUtils.isFastDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case 2131366400: {
                // Toggles the agreement view; its selected state is the only consent flag the
                // confirm branch reads.
                mTvAgreeAssoiated.setSelected(!mTvAgreeAssoiated.isSelected());
            }
            break;
            case 2131366437: {
                // The analytics event is sent before the consent and plan checks, so it fires even
                // when confirm is then refused.
                if (PrinterHelper.getInstance().isTypeSixMachine(getContext())) {
                    AnalyticsTracker.getInstance().onEvent(getContext(), "bdf_change_date", "背多分_早期设备_替换数据");
                }
                if (!mTvAgreeAssoiated.isSelected()) {
                    ToastUtils.show("请先勾选同意后，再确认关联操作");
                    return;
                }
                if (mPlansBean == null) {
                    return;
                }
                // Loading appears only if the activity on top of ActivityStack is a BaseActivity
                // or a MyActivity; for any other type the bind still starts, with no loading
                // shown.
                Activity ac = ActivityStack.getInstance().currentActivity();
                if (ac instanceof BaseActivity) {
                    ((BaseActivity) ac).showLoading(false);
                } else if (ac instanceof MyActivity) {
                    ((MyActivity) ac).showLoading(false);
                }
                // Sends the device's serial, name and series with the chosen plan id. The result
                // arrives in onBindDeviceCallback, which hides the loading shown above.
                new VocabularyCardApi(getContext()).bindDevice(mVocabularyCardDevice.getSn(), mVocabularyCardDevice.getName(), mVocabularyCardDevice.getSeries(), mPlansBean.getId(), this);
            }
            break;
            case 2131367418: {
                dismiss();
            }
            break;
        }
    }

    @Override
    public void onBindDeviceCallback(int code , String msg) {
        try {
            Activity ac = ActivityStack.getInstance().currentActivity();
            // Codes 1 and 406 take the same success path. The difference is that 406 always shows
            // the fixed success text, while 1 shows a non-empty server message when there is one.
            if (code == 1) {
                UserManager.getInstance().setVocabularyDeviceSn(mVocabularyCardDevice.getSn());
                // The per-user key, the prefix joined with the current user id, is overwritten
                // with an empty string rather than removed.
                PreferenceStore.putString(getContext(), "KEY_VOCABULARY_PLAN_DATA" + UserManager.getInstance().getUserId(), "");
                if (ac instanceof BaseActivity) {
                    ((BaseActivity) ac).showToast(TextUtils.isEmpty(msg)?"替换数据成功":msg);
                    ((BaseActivity) ac).disLoading();
                } else if (ac instanceof MyActivity) {
                    ((MyActivity) ac).showToast(TextUtils.isEmpty(msg)?"替换数据成功":msg);
                    ((MyActivity) ac).disLoading();
                }
                if (mListener != null) {
                    mListener.onCustomItemClick(mPlansBean.getId());
                }
                dismiss();
            } else if (code == 406) {
                UserManager.getInstance().setVocabularyDeviceSn(mVocabularyCardDevice.getSn());
                PreferenceStore.putString(getContext(), "KEY_VOCABULARY_PLAN_DATA" + UserManager.getInstance().getUserId(), "");
                if (ac instanceof BaseActivity) {
                    ((BaseActivity) ac).showToast("替换数据成功");
                    ((BaseActivity) ac).disLoading();
                } else if (ac instanceof MyActivity) {
                    ((MyActivity) ac).showToast("替换数据成功");
                    ((MyActivity) ac).disLoading();
                }
                if (mListener != null) {
                    mListener.onCustomItemClick(mPlansBean.getId());
                }
                dismiss();
            }else {
                if (ac instanceof BaseActivity) {
                    ((BaseActivity) ac).showToast(TextUtils.isEmpty(msg)?"替换数据失败":msg);
                    ((BaseActivity) ac).disLoading();
                } else if (ac instanceof MyActivity) {
                    ((MyActivity) ac).showToast(TextUtils.isEmpty(msg)?"替换数据失败":msg);
                    ((MyActivity) ac).disLoading();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The other IVocabularyCardApi callbacks have empty bodies here.
     */
    @Override
    public void onCleanCache() {

    }

    @Override
    public void onReGetCode() {

    }

    @Override
    public void onReLogin() {

    }

    @Override
    public void onErrorCallBack(int state, String msg) {

    }
}
