/*
 * Full-screen first-run guide that shows a device list from PrinterHelper in a horizontal
 * RecyclerView and offers "know" and "go connect" actions. Each of the three clickable views
 * stores false under the NEW_GUIDE key, reports to an OnCustomClickListener and then dismisses.
 * The close icon reports the same way as the connect button. Every time the popup is shown, it
 * also initialises the third-party SDKs and the web-view SDK.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.adapter.tools6.NewGuideDeviceItemAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.talralio.common.sp.SPKey;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.web.library.groups.webviewsdk.core.WebViewSdk;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.List;

import unnamed.ClickUtils;
import unnamed.DensityUtils2;
import unnamed.PreferenceStore;
import unnamed.SdkInitHelper;

public class CustomGuidePopup extends FullScreenPopupView {

    private Unbinder unbinder;
    @BindView(R.id.vTop)
    View mViewTop;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.tvKnow)
    TextView tvKnow;
    @BindView(R.id.tvGoConnect)
    TextView tvGoConnect;
    /**
     * Optional; when it is null, clicks only save the flag and dismiss.
     */
    OnCustomClickListener clickListener;

    /**
     * Called from onShow, so it runs again each time the popup is shown, with a fixed base address
     * for the web-view SDK.
     */
    private void initSDK() {
        Utils.getInstance().initThirdSdk(MyApplication.getInstance(), getContext());
        WebViewSdk.getInstance().init("https://cdn2.wellatra.com/");
        SdkInitHelper.init(getContext());
    }

    public CustomGuidePopup(@NonNull Context context, OnCustomClickListener listener) {
        super(context);
        clickListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_custom_guide_view;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    /**
     * Close and connect share one branch, so closing the guide also calls onConnectClick.
     */
    @OnClick({R.id.tvKnow, R.id.tvGoConnect, R.id.popImageClose})
    public void onClick(View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        AppHelper.getVersionName(getContext());
        switch (v.getId()) {
            case R.id.popImageClose:
            case R.id.tvGoConnect:
                // The preference is stored before the listener runs, so a listener that reads it
                // already sees false.
                PreferenceStore.putBoolean(getContext(), SPKey.NEW_GUIDE.getKey("6.17.0"), false);
                if (clickListener != null) {
                    clickListener.onConnectClick();
                }
                dismiss();
                break;
            case R.id.tvKnow:
                PreferenceStore.putBoolean(getContext(), SPKey.NEW_GUIDE.getKey("6.17.0"), false);
                if (clickListener != null) {
                    clickListener.onKnowClick();
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // The top spacer's height is the status bar height minus 4 dp. For example, a 75 px status
        // bar on a density-3 screen gives 75 - 12 = 63 px.
        int statusBarHeight = ScreenUtils.getStatusBarHeight(getContext());
        mViewTop.getLayoutParams().height = statusBarHeight - DensityUtils2.dp2px(4f);
        // The devices shown come from PrinterHelper. The adapter also receives a reference to the
        // RecyclerView after it has been attached to it.
        List<ToolsDeviceItemEntity> list = PrinterHelper.getInstance().getToolsDeviceListCompact(getContext());
        NewGuideDeviceItemAdapter adapter = new NewGuideDeviceItemAdapter(list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setRecyclerView(mRecyclerView);
        // setFlags replaces all paint flags with underline alone, which drops anti-aliasing, so
        // the next line turns it back on.
        tvKnow.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvKnow.getPaint().setAntiAlias(true);//抗锯齿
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
        // Runs after the superclass has finished its show handling.
        initSDK();
    }

    /**
     * Both methods have empty defaults, so callers override only the action they need.
     */
    public interface OnCustomClickListener {
        default void onKnowClick() {
        }

        default void onConnectClick() {
        }
    }
}
