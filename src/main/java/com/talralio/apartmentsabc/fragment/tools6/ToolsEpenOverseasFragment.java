/*
 * Shows three counts from a pen device's details inside a parent ToolsEpenFragment, and opens
 * Flutter pages from three tiles. The parent hands the device over through setEpenDevicesBean. A
 * details request through EpenApi is sent when the base class first reports the fragment visible,
 * and again on each later device change. onGetEpenDetailsResult fills the counts, keeps the device
 * info used by the new-word page, and ends the parent's refresh.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.api.EpenApi;
import com.talralio.common.bean.epen.EpenDetailsBean;
import com.talralio.common.bean.epen.EpenDevicesBean;
import com.talralio.common.listener.epen.OnGetEpenDetailsListener;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostView;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.HashMap;
import java.util.Map;

import unnamed.ClickUtils;
import unnamed.PreferenceStore;

public class ToolsEpenOverseasFragment extends LazyLoadFragment
        implements FlutterBoostView.Callback,
        OnGetEpenDetailsListener{
    /**
     * Cast from the host activity, so hosting this fragment elsewhere throws ClassCastException.
     * It is read in onCreate and read again later if still null.
     */
    private Main6Activity mActivity;
    /**
     * Cast the same way. It supplies the refresh state checked on taps and is told to finish
     * refreshing after each result.
     */
    private ToolsEpenFragment mParentFragment;
    /**
     * Null until the parent calls setEpenDevicesBean. While it is null, taps open nothing and a
     * first-visible request passes null to EpenApi.
     */
    private EpenDevicesBean mEpenDevicesBean;
    private EpenApi mEpenApi;
    private String mSimpleName;
    /**
     * Stays true until the first-visible callback. While true, setEpenDevicesBean only stores the
     * device, because the first-visible request will read it.
     */
    private boolean isFirstVisible = true;
    @BindView(R.id.tv_vocab_num)
    TextView mTvVocabNum;
    @BindView(R.id.tv_translation_num)
    TextView mTvTranslationNum;
    @BindView(R.id.tv_text_copied_num)
    TextView mTvTextCopiedNum;
    /**
     * Taken from the latest result; while it is null, the new-word page gets category 0.
     */
    private EpenDetailsBean.DeviceInfoBean mDeviceInfo;

    /**
     * The name is stored under class_name and read back into mSimpleName by initView.
     */
    public static ToolsEpenOverseasFragment newInstance(String className) {
        ToolsEpenOverseasFragment toolsEpenFragment = new ToolsEpenOverseasFragment();
        Bundle bundle = new Bundle();
        bundle.putString("class_name", className);
        toolsEpenFragment.setArguments(bundle);
        return toolsEpenFragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.f_tools_epen_overseas;
    }

    @Override
    public void initData() {
        // onFragmentFirstVisible and setEpenDevicesBean create the API themselves if it is still
        // null when they run.
        mEpenApi = new EpenApi(mActivity);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        Bundle argsBundle = getArguments();
        // 获取argsBundle里的数据和getIntent().getxxx是一样的
        if (argsBundle != null) {
            mSimpleName = argsBundle.getString("class_name");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (Main6Activity) getActivity();
        mParentFragment = (ToolsEpenFragment) getParentFragment();
    }

    /**
     * The FlutterBoostView.Callback methods are required by the interface and do nothing here.
     */
    @Override
    public void onFlutterUiDisplayed() {

    }

    @Override
    public void onFlutterUiNoLongerDisplayed() {

    }

    @Override
    public void finishContainer(Map<String, Object> map) {

    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Cleared before the request so that every later setEpenDevicesBean call fetches on its
        // own.
        isFirstVisible = false;
        if (mActivity == null) {
            mActivity = (Main6Activity) getActivity();
        }
        if (mEpenApi == null) {
            mEpenApi = new EpenApi(mActivity);
        }
        // Falls back to -1 when no child id is stored, and that value is passed on unchanged. This
        // fragment is the listener that receives the result.
        long childId = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW",
                -1L);
        mEpenApi.getEpenDetails(childId, mEpenDevicesBean, 7, this);
    }

    @Override
    public void onGetEpenDetailsResult(EpenDetailsBean epenDetailsBean) {
        // Any exception while filling the views is printed and swallowed, so the finally block
        // still runs.
        try {
            if (epenDetailsBean != null) {
                EpenDetailsBean.ResBean resBean = epenDetailsBean.getRes();
                if (resBean != null) {
                    mTvVocabNum.setText(String.format("%d", resBean.getWord()));
                    mTvTranslationNum.setText(String.format("%d", resBean.getTranslate()));
                    mTvTextCopiedNum.setText(String.format("%d", resBean.getText()));
                }
                // Overwritten on every non-null result, even one without device info, in which
                // case the category falls back to 0.
                mDeviceInfo = epenDetailsBean.getDevice_info();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs for a success, a null result and an exception alike, so the parent's refresh
            // and the loading view are always ended. The inner try keeps an error here from
            // escaping the callback.
            try {
                mParentFragment.finishRefresh();
                disLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(value = {R.id.new_word_view,
            R.id.photo_translation_view,
            R.id.text_translation_view
    })
    public void onViewClick(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        // While the parent reports Refreshing, taps do nothing.
        if (mParentFragment.getRefreshState() == RefreshState.Refreshing) {
            return;
        }
        // Each case needs a device. It builds the common request params, adds deviceId and
        // langType, and opens a named FlutterBoost page; only newWordPage also gets category.
        switch (view.getId()) {
            case R.id.new_word_view:
                if (mEpenDevicesBean != null) {
                    HashMap<String, Object> hashMap =
                            AppHelper.buildWebRequestParams(getContext(), PrinterHelper.getInstance().getDeviceType(getContext()));
                    hashMap.put("deviceId", mEpenDevicesBean.getDevice_id());
                    hashMap.put("langType", mEpenDevicesBean.getLang_type());
                    hashMap.put("category",
                            mDeviceInfo == null ? 0 : mDeviceInfo.getCategory());
                    FlutterBoost.instance().open("newWordPage", hashMap);
                }
                break;
            case R.id.photo_translation_view:
                if (mEpenDevicesBean != null) {
                    HashMap<String, Object> hashMap =
                            AppHelper.buildWebRequestParams(getContext(), PrinterHelper.getInstance().getDeviceType(getContext()));
                    hashMap.put("deviceId", mEpenDevicesBean.getDevice_id());
                    hashMap.put("langType", mEpenDevicesBean.getLang_type());
                    FlutterBoost.instance().open("photoTranslationPage", hashMap);
                }
                break;
            case R.id.text_translation_view:
                if (mEpenDevicesBean != null) {
                    HashMap<String, Object> hashMap =
                            AppHelper.buildWebRequestParams(getContext(), PrinterHelper.getInstance().getDeviceType(getContext()));
                    hashMap.put("deviceId", mEpenDevicesBean.getDevice_id());
                    hashMap.put("langType", mEpenDevicesBean.getLang_type());
                    FlutterBoost.instance().open("textTranslationPage", hashMap);
                }
                break;
        }
    }

    /**
     * Always stores the device, but fetches only after first visibility. For example, a device set
     * before the fragment is shown is fetched once by onFragmentFirstVisible, while each device
     * change after that triggers a fetch here.
     */
    public void setEpenDevicesBean(EpenDevicesBean epenDevicesBean) {
        mEpenDevicesBean = epenDevicesBean;
        if (!isFirstVisible) {
            if (mActivity == null) {
                mActivity = (Main6Activity) getActivity();
            }
            if (mEpenApi == null) {
                mEpenApi = new EpenApi(mActivity);
            }
            long childId = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW",
                    -1L);
            mEpenApi.getEpenDetails(childId, mEpenDevicesBean, 7, this);
        }
    }
}
