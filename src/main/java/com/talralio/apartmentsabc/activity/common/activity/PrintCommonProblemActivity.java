/*
 * Shows the printer troubleshooting screen: a list of print problems fetched from the server, a
 * help page in a WebView, an online customer-service link and, for label printing only, a
 * label-gap calibration button. initView must run before initData and initListener, because it
 * binds the views and creates api, adapter and handler, which those methods use. Calibration
 * starts from the label tips click or from a result with request code 10001. It calls
 * learnLabelGap, shows loading and posts a delayed CALIBRATION_WHAT message. Either the EventBus
 * completion event or that timeout shows the "calibration finished" toast and hides loading, and
 * the event also cancels the pending timeout.
 */
package com.talralio.apartmentsabc.activity.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.common.adapter.PrintProblemListAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.PrintProblemBean;
import com.talralio.common.listener.OnCommonListener;
import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClickUtils;
import unnamed.EventTracker;
import unnamed.PopupHelper;
import unnamed.WebSettingsHelper;

public class PrintCommonProblemActivity extends MyActivity {

    /**
     * The single message id used for the calibration timeout; onEvent and onDestroy remove
     * messages by this id so a cancelled timeout never fires.
     */
    private static final int CALIBRATION_WHAT = 4096;

    /**
     * isLabelPrint stays false here and editModel defaults to -1, so the label tips icon is hidden
     * and the help page type comes from isNew alone.
     */
    public static void launch(Context context, boolean isNew) {
        Intent intent = new Intent(context, PrintCommonProblemActivity.class);
        intent.putExtra("new_wrong_print", isNew);
        context.startActivity(intent);
    }

    /**
     * isNew defaults to false here, so the help page type is "2" only when editModel is 69 or 20.
     */
    public static void launch(Context context, int editModel) {
        Intent intent = new Intent(context, PrintCommonProblemActivity.class);
        intent.putExtra("editModel", editModel);
        context.startActivity(intent);
    }

    /**
     * The only launcher that can set is_label_print, which is what shows the calibration icon and
     * creates the handler.
     */
    public static void launch(Context context, boolean isNew, boolean isLabelPrint) {
        Intent intent = new Intent(context, PrintCommonProblemActivity.class);
        intent.putExtra("new_wrong_print", isNew);
        intent.putExtra("is_label_print", isLabelPrint);
        context.startActivity(intent);
    }

    @BindView(R.id.title_view)
    HomeHeaderView mTitleView;

    @BindView(R.id.img_label_tips)
    ImageView mImgLabelTips;

    @BindView(R.id.webView)
    WebView mWebView;

    @BindView(R.id.rv_problem)
    RecyclerView rvProblem;

    @BindView(R.id.tv_service)
    TextView tvService;
    /**
     * Created with a null list in initView; initData fills it only when the server returns a
     * non-empty list.
     */
    private PrintProblemListAdapter adapter;
    private ServerApi api;
    /**
     * Non-null only when the screen was launched for label printing; calibration code posts to it.
     */
    private CalibrationHandler handler;

    /**
     * Chooses the tracking event names and, with mEditModel, the help page type.
     */
    private boolean isNew;
    private boolean isLabelPrint;
    private Unbinder mUnbinder;

    /**
     * -1 when the intent carries no editModel extra.
     */
    private int mEditModel;

    /**
     * Timeout fallback for calibration: any message it receives shows the completion toast and
     * hides loading. It is created in initView on the main thread, so it runs on the main looper.
     */
    public class CalibrationHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            showToast("标签识别校准已完成，请重新尝试打印");
            disLoading();
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_print_commom_problem;
    }

    @Override
    public void initData() {
        showLoading(true);
        // The callback always dismisses the loading shown above, even when the list is null or
        // empty.
        api.getPrintProblem(new OnCommonListener() {
            @Override
            public void onGetProblem(List<PrintProblemBean> list) {
                disLoading();
                // A null or empty result leaves the adapter with its existing list.
                if (null != list && list.size() > 0) {
                    adapter.setList(list);
                }
            }
        });
    }

    @Override
    public void initListener() {
        mImgLabelTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v))
                    return;

                try {
                    if (PrintManager2.getInstance().checkPrintReady(PrintCommonProblemActivity.this)) { // 未连接上 直接返回
                        // When printing is allowed, a non-cancelable machine switch popup is shown
                        // instead of calibrating. The popup gets 103, or 100 when getMachineType
                        // returns 3.
                        if (PrinterHelper.getInstance().isPrintAllowed(PrintCommonProblemActivity.this)) {
                            int machineType = 103;
                            if (AppHelper.getMachineType(PrintCommonProblemActivity.this) == 3) {
                                machineType = 100;
                            }
                            CustomSwitchMachinePopup customPopup = new CustomSwitchMachinePopup(PrintCommonProblemActivity.this, machineType);
                            new PopupHelper.Builder(PrintCommonProblemActivity.this)
                                    .setCancelable(false)
                                    .setContent(customPopup)
                                    .show();
                        } else {
                            // Calibration path: start gap learning, then post the timeout.
                            // Example: needsLongCalibrationWait true gives 10 * 1000 = 10000 ms,
                            // false gives 5000 ms.
                            showLoading(false);
                            PrintManager2.getInstance().learnLabelGap();
                            // 超时后提示校准完成：10 秒或 5 秒
                            handler.sendEmptyMessageDelayed(CALIBRATION_WHAT, (PrintManager2.getInstance().needsLongCalibrationWait() ? 10 : 5) * 1000);
                        }
                    }
                } catch (Exception e) {
                    // Any exception from the printer helpers is only logged, and the click then
                    // does nothing further.
                    e.printStackTrace();
                }
            }
        });


        tvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v))
                    return;
                Map<String, Object> map = new HashMap<>();
                // Tracks which variant of the print flow the feedback came from, taken from isNew.
                String banben = isNew ? "精简版" : "多步骤版";
                map.put("banben", banben);
                EventTracker.getInstance().trackEventWithParams("错题打印_打印错题_问题反馈_在线客服", map);
                PrinterHelper.getInstance().showCustomerService(PrintCommonProblemActivity.this);
            }
        });
    }

    @Override
    public void initView() {
        // Must run first: every @BindView field used below is null until this binding is done.
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mTitleView)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        // Registers for onEvent, which receives the calibration completion; onDestroy unregisters.
        IEventBus.register(this);
        api = new ServerApi(this);
        adapter = new PrintProblemListAdapter(null);
        rvProblem.setLayoutManager(new LinearLayoutManager(this));

        isNew = getIntent().getBooleanExtra("new_wrong_print", false);
        isLabelPrint = getIntent().getBooleanExtra("is_label_print", false);
        mEditModel = getIntent().getIntExtra("editModel", -1);
        // The handler exists only for label printing, matching the only case where the calibration
        // icon is visible.
        if (isLabelPrint) {
            handler = new CalibrationHandler();
        }

        mImgLabelTips.setVisibility(isLabelPrint ? View.VISIBLE : View.GONE);

        rvProblem.setAdapter(adapter);

        if (isNew) {
            EventTracker.getInstance().trackEvent("错题机_新错题打印_打印错题_问题反馈");
        } else {
            EventTracker.getInstance().trackEvent("错题打印_打印错题_问题反馈");
        }

        WebSettingsHelper.getInstance().initWebView(this, mWebView);
        mWebView.setBackgroundColor(Color.TRANSPARENT); // 背景透明
        // The chrome client only forwards progress to super.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        // The type query is "2" when isNew is true or mEditModel is 69 or 20, otherwise "1".
        // Example: launch(context, 20) gives "2", and launch(context, false) leaves mEditModel at
        // -1 and gives "1".
        mWebView.loadUrl(("https://www.printer-vendor.example/download/app/printingAssistant.html?type=" + (isNew || mEditModel == 69 || mEditModel == 20 ? "2" : "1")));
    }

    /**
     * Only request code 10001 with RESULT_OK is handled. It repeats the click's popup-or-calibrate
     * choice without checkPrintReady, and checks checkDeviceAvailable before calibrating.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10001:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        if (PrinterHelper.getInstance().isPrintAllowed(PrintCommonProblemActivity.this)) {
                            int machineType = 103;
                            if (AppHelper.getMachineType(PrintCommonProblemActivity.this) == 3) {
                                machineType = 100;
                            }
                            CustomSwitchMachinePopup customPopup = new CustomSwitchMachinePopup(PrintCommonProblemActivity.this, machineType);
                            new PopupHelper.Builder(PrintCommonProblemActivity.this)
                                    .setCancelable(false)
                                    .setContent(customPopup)
                                    .show();
                        } else {
                            // An unavailable device stops here, before any loading is shown or
                            // message is posted.
                            if (!PrinterHelper.getInstance().checkDeviceAvailable(PrintCommonProblemActivity.this))
                                return;
                            showLoading(false);
                            PrintManager2.getInstance().learnLabelGap();
                            // 超时后提示校准完成：10 秒或 5 秒
                            handler.sendEmptyMessageDelayed(CALIBRATION_WHAT, (PrintManager2.getInstance().needsLongCalibrationWait() ? 10 : 5) * 1000);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
        if (null != mUnbinder)
            mUnbinder.unbind();
        // Dropping a pending timeout stops the toast and disLoading from running after the screen
        // is destroyed.
        if (null != handler)
            handler.removeMessages(CALIBRATION_WHAT);
    }

    /**
     * Delivered on the main thread. Only the label-gap event id is handled, and removing the
     * timeout keeps the toast from appearing a second time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity busEntity) {
        if ("EVENT_OPETATE_LEARN_LABEL_GAP".equals(busEntity.getId())) {
            showToast("标签识别校准已完成，请重新尝试打印");
            disLoading();
            handler.removeMessages(CALIBRATION_WHAT);
        }
    }
}
