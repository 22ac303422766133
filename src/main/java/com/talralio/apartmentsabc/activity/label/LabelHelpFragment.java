/*
 * Loads one label help HTML document from ServerApi, chosen by the "fragment_tab" argument, into a
 * WebView whose progress drives a progress bar. The middle button in its layout and an OK result
 * for request 10001 share one flow. If printing is allowed, a machine-switch popup opens.
 * Otherwise calibration starts: loading is shown, calibrateLabel is called and message 0x1000 is
 * posted with a timeout. Calibration ends either when that message fires or when the gap-learning
 * EventBus event arrives first, which removes the message. onCreate registers with the bus and
 * creates the handler, and onDestroy undoes both.
 */
package com.talralio.apartmentsabc.activity.label;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.system.LabelHelpDoc;
import com.talralio.common.listener.system.OnGetLabelHelpListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.PopupBuilder;
import unnamed.WebSettingsHelper;

public class LabelHelpFragment extends MyFragment implements OnGetLabelHelpListener {

    private LabelHelpActivity mActivity;
    private ServerApi api;
    private WebView webView;
    private LinearLayout llLearn;
    private ProgressBar progressBar;

    /**
     * Stores the tab index in the arguments Bundle, which survives fragment recreation; initData
     * reads it back.
     */
    public static LabelHelpFragment newInstance(int fragmentType) {
        Bundle mBundle = new Bundle();
        LabelHelpFragment instance = new LabelHelpFragment();
        mBundle.putInt("fragment_tab", fragmentType);
        instance.setArguments(mBundle);
        return instance;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_help_label;
    }

    @Override
    public void initView(final View view) {
        webView = view.findViewById(R.id.mWebView);
        progressBar = view.findViewById(R.id.progressBar);
        llLearn = view.findViewById(R.id.ll_learn);
        view.findViewById(R.id.tab_middle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click can arrive after the host activity has gone, so it returns before
                // touching printer or popup code.
                if (null == getActivity() || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }

                if (PrintManager2.getInstance().checkPrintReady(getActivity())){
                    // Allowed printing leads to the machine-switch popup; otherwise label
                    // calibration runs below.
                    if(PrinterHelper.getInstance().isPrintAllowed(getLabelActivity(LabelHelpFragment.this))){
                        int machine;
                        if(AppHelper.getMachineType(getLabelActivity(LabelHelpFragment.this)) == 3){
                            machine = 100;
                        }else{
                            machine = 103;
                        }
                        CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(getLabelActivity(LabelHelpFragment.this), machine);
                        new PopupBuilder.Builder(getLabelActivity(LabelHelpFragment.this)).setCancelable(false).setContent(popup).show();
                    }else {
                        showLoading(false);
                        PrintManager2.getInstance().calibrateLabel();
                        // The timeout is 10 × 1000 = 10000 ms on a PC20 Lite device and 5000 ms
                        // otherwise. While message 0x1000 is pending, it also marks calibration as
                        // in progress for onEvent.
                        getHandler(LabelHelpFragment.this).sendEmptyMessageDelayed(0x1000, (PrintManager2.getInstance().isPC20LiteDevice()?10:5) * 1000);
                    }
                }
            }
        });
        // Uses mActivity, which is assigned in onCreate.
        WebSettings webSettings = WebSettingsHelper.getInstance().apply(mActivity, webView );
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);
        webSettings.setAllowFileAccess(true);
        //设置可以支持缩放 设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        //自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        //设置是否开启DOM存储API权限
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDisplayZoomControls(false);
        //设置Web视图
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is hidden only at exactly 100 and shown for every other progress value.
                getProgressBar(LabelHelpFragment.this).setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                getProgressBar(LabelHelpFragment.this).setProgress(newProgress);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view,request);
            }
        });
    }

    @Override
    public void initListener() {
        // initData calls api, so this must have run before initData.
        api = new ServerApi(getActivity());
    }

    @Override
    public void initData() {
        // 0 loads the wisdom doc, 1 loads the learn doc and shows ll_learn, and 2 loads the device
        // doc. Any other value loads nothing and leaves llLearn as laid out.
        int index = getArguments().getInt("fragment_tab");
        if (index == 0) {
            llLearn.setVisibility(View.GONE);
            api.getWisdomLabelHelp(MyApplication.getDefaultState(), this);
        } else if (index == 1) {
            llLearn.setVisibility(View.VISIBLE);
            api.getLearnLabelHelp(MyApplication.getDefaultState(), this);
        } else if (index == 2) {
            llLearn.setVisibility(View.GONE);
            api.getDeviceLabelHelp(MyApplication.getDefaultState(), this);
        }
    }

    @Override
    public void onGetLabelHelp(LabelHelpDoc result) {
        // A null result leaves the WebView as it was; the HTML is loaded as UTF-8 with no base
        // URL.
        if (result != null) {
            webView.loadDataWithBaseURL(null, result.getHtmlContent(), "text/html", "utf-8", null);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be LabelHelpActivity; any other host throws
        // ClassCastException here.
        this.mActivity = (LabelHelpActivity) getActivity();
        IEventBus.register(this);
        handler = new CalibrateHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
        // Drops a pending timeout so handleMessage does not toast or touch loading after the
        // fragment is destroyed.
        handler.removeMessages(0x1000);
    }
    /**
     * Created with the no-argument Handler constructor in onCreate, so it binds to that thread's
     * Looper and handleMessage runs there.
     */
    private CalibrateHandler handler;
    public static CalibrateHandler getHandler(LabelHelpFragment fragment){
        return fragment.handler;
    }
    public static LabelHelpActivity getLabelActivity(LabelHelpFragment fragment){
        return fragment.mActivity;
    }
    public static ProgressBar getProgressBar(LabelHelpFragment fragment){
        return fragment.progressBar;
    }
    public class CalibrateHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            showToast("标签识别校准已完成，请重新尝试打印");
            disLoading();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN) // 事件接收函数
    public void onEvent(EventBusEntity event) {
        // Acts only while 0x1000 is still pending, that is, after calibration started and before
        // the timeout. Removing the message keeps the handler from repeating the toast.
        if("EVENT_OPETATE_LEARN_LABEL_GAP".equals(event.getId()) && handler.hasMessages(0x1000)){
            showToast("标签识别校准已完成，请重新尝试打印");
            disLoading();
            handler.removeMessages(0x1000);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike the activity's handler, this one calibrates only when checkDeviceAvailable
        // returns true; otherwise it returns with no loading shown.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            if (PrinterHelper.getInstance().isPrintAllowed(mActivity)){
                int machine;
                if (AppHelper.getMachineType(mActivity) == 3){
                    machine = 100;
                }else{
                    machine = 103;
                }
                CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(mActivity, machine);
                new PopupBuilder.Builder(mActivity).setCancelable(false).setContent(popup).show();
            }else {
                if(!PrinterHelper.getInstance().checkDeviceAvailable(mActivity)){
                    return;
                }
                showLoading(false);
                PrintManager2.getInstance().calibrateLabel();
                handler.sendEmptyMessageDelayed(0x1000, (PrintManager2.getInstance().isPC20LiteDevice()?10:5) * 1000);
            }
        }
    }

}
