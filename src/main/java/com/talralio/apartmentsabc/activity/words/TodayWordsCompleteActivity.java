/*
 * Shown when today's words for a book are finished; offers printing today's words or opening a
 * review page, and fills two counters for the book's plan. The book id and name come from intent
 * extras, and a non-zero id triggers one ApiWordsService request whose callback fills the
 * counters. The print button runs machine-type and device checks that end in the word selection
 * screen, a popup, or a Bluetooth connection flow that resumes in onActivityResult under request
 * code 10001. Leaving through the back key, the header's left button or onBackClick also finishes
 * TodayNewWordsActivity.
 */
package com.talralio.apartmentsabc.activity.words;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotSupportPlpAndBoxPopup;
import com.talralio.apartmentsabc.views.dialog.CustomConnectBleTipPopup;
import com.talralio.apartmentsabc.views.dialog.CustomNotSupportHpPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ApiWordsService;
import com.talralio.common.bean.words.WordsEnplanIndexBean;
import com.talralio.common.listener.words.OnGetWordsEnplanIndexListener;
import com.gyf.barlibrary.ImmersionBar;
import com.idlefish.flutterboost.FlutterBoost;

import java.util.HashMap;

import unnamed.ActivityStack;
import unnamed.ClickUtils;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;

/**
 * @package com.talralio.apartmentsabc.activity.words
 * @file: TodayWordsCompleteActivity.java
 * @Description: 当日单词完成 class
 */
public class TodayWordsCompleteActivity extends BaseActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, OnGetWordsEnplanIndexListener {
    /**
     * Holds the bindings made in initView.
     */
    private Unbinder unbinder;
    @BindView(R.id.header_view)
    HomeHeaderView mHeaderView;
    @BindView(R.id.tv_print_today_words)
    TextView mTvPrintTodayWords;
    @BindView(R.id.tv_words_review)
    TextView mTvWordsReview;
    @BindView(R.id.tv_get_words)
    TextView mTvGetWords;
    @BindView(R.id.tv_plan_all_words)
    TextView mTvPlanAllWords; // 某本书 计划 总 单词数
    /**
     * From the "books_id" extra; 0 means no book and skips the index request.
     */
    private int mBookID;
    private String mBookName;

    @Override
    public int setLayoutId() {
        return R.layout.pi_activity_today_words_complete;
    }

    @Override
    public void initView() {
        // Must run first: it fills mHeaderView, which the status bar setup on the next line uses.
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mHeaderView)
                .statusBarColor(R.color.color_FF8930)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true).init();
    }

    @Override
    public void initListener() {
        mHeaderView.setOnHomeHeadLeftClickListener(this);
    }

    @Override
    public void initData() {
        mBookID = getIntent().getIntExtra("books_id", 0);
        mBookName = getIntent().getStringExtra("books_name");// 书名称

        // With no book id the counters keep whatever the layout shows.
        if (mBookID != 0) {
            new ApiWordsService(this).getWordsEnplanIndex(mBookID, this);
        }
    }

    @OnClick({R.id.tv_print_today_words, R.id.tv_words_review})
    public void onClick(View v) {
        // Rapid repeat taps on the same view are ignored.
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_print_today_words: // 打印当日单词
                // Machine type 8 gets a popup that neither touch outside nor back can close, and
                // type 4 prints at once. Every other type goes through the Wi-Fi and Bluetooth
                // checks below, with no A4 Wi-Fi support check first as in TodayWordsActivity.
                int machineType = AppHelper.getMachineType(this);
                if (machineType == 8) {
                    CustomNotSupportHpPopup notSupportHpPopup = new CustomNotSupportHpPopup(this);
                    new PopupBuilder.Builder(this)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .asCustom(notSupportHpPopup)
                            .show();
                    return;
                } else if (machineType == 4) {
                    onPrintClick();
                    return;
                }
                if (PrinterHelper.getInstance().isWifiDeviceOnline(TodayWordsCompleteActivity.this)) {
                    // Reuses the machine type read above; types 1 and 2 can't print over Wi-Fi,
                    // and any other type is offered a Bluetooth connection.
                    if (machineType == 1 || machineType == 2) {
                        //不支持Plp 或 box打印
                        CustomA4wifiNotSupportPlpAndBoxPopup notSupport = new CustomA4wifiNotSupportPlpAndBoxPopup(TodayWordsCompleteActivity.this);
                        new PopupBuilder.Builder(TodayWordsCompleteActivity.this)
                                .dismissOnTouchOutside(false)
                                .asCustom(notSupport)
                                .show();
                    } else {
                        CustomConnectBleTipPopup connectBleTip = new CustomConnectBleTipPopup(this, new CustomConnectBleTipPopup.OnClickListener() {
                            @Override
                            public void onConnect() {
                                // Permission request 9 must be granted before the device screen
                                // opens.
                                PermissionRequester.getInstance().request(TodayWordsCompleteActivity.this, 9, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(boolean isAllow) {
                                        if (isAllow) {
                                            Intent connectBle = new Intent();
                                            connectBle.setClass(TodayWordsCompleteActivity.this, DeviceAll6Activity.class);
                                            connectBle.putExtra("deviceConnect", 1);
                                            connectBle.putExtra("show_isalert_pop", true);
                                            // Answered in onActivityResult under request code
                                            // 10001.
                                            startActivityForResult(connectBle, 10001);
                                        }
                                    }
                                });
                            }
                        });
                        new PopupBuilder.Builder(TodayWordsCompleteActivity.this)
                                .dismissOnTouchOutside(false)
                                .asCustom(connectBleTip)
                                .show();
                    }
                } else {
                    // No Wi-Fi device is online: print only when the print manager is ready, or
                    // show the switch popup with flag 102 if the machine needs switching.
                    if (PrintManager2.getInstance().checkPrintReady(TodayWordsCompleteActivity.this)) {
                        if (PrintManager2.getInstance().needsSwitchMachine()) {
                            CustomSwitchMachinePopup switch_machine_pop = new CustomSwitchMachinePopup(TodayWordsCompleteActivity.this, 102);
                            new PopupBuilder.Builder(TodayWordsCompleteActivity.this)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(switch_machine_pop)
                                    .show();
                        } else {
                            onPrintClick();
                        }
                    }
                }
                break;
            case R.id.tv_words_review: // 本单词复习
                // Opens the "wordReview" Flutter page with the shared request parameters plus book
                // id and name; the name is null if the extra was absent.
                HashMap<String, Object> params = AppHelper.buildRequestParams(this, PrinterHelper.getInstance().getDeviceType(this));
                params.put("bookId", mBookID); // 书ID
                params.put("bookName", mBookName);
                FlutterBoost.instance().open("wordReview", params);
                break;
        }
    }

    private void onPrintClick() {
        // Always opens word selection with explanations on, and passes TodayWordsActivity's class
        // name, not this class's, as the activity id.
        Intent intent = new Intent(this, SelectWordsActivity.class);
        intent.putExtra("activity_id", TodayWordsActivity.class.getName());
        intent.putExtra("books_id", mBookID);
        intent.putExtra("show_words_explanationobj", true);
        startActivity(intent);
    }

    @Override
    public void onGetWordsEnplanIndex(WordsEnplanIndexBean indexBean) {
        // A null bean leaves the counters unchanged; for counts 12 and 50 the views read "12" and
        // "/50".
        if (indexBean != null) {
            mTvGetWords.setText(indexBean.getOn_word_num() + "");
            mTvPlanAllWords.setText("/" + indexBean.getWord_num());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and sent through onBackClick, so the new-words screen is closed
        // as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftClick() {
        // Removes TodayNewWordsActivity from the activity stack before closing this screen.
        ActivityStack.getInstance().finishActivity(TodayNewWordsActivity.class);
        finish();
    }

    @Override
    public void onBackClick() {
        AppHelper.hideKeyboardForActivity(this);
        ActivityStack.getInstance().finishActivity(TodayNewWordsActivity.class);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (10001 == requestCode && RESULT_OK == resultCode) {
            // The switch popup here depends only on the print manager and always uses flag 102.
            if (PrintManager2.getInstance().needsSwitchMachine()) {
                CustomSwitchMachinePopup switch_machine_pop = new CustomSwitchMachinePopup(TodayWordsCompleteActivity.this, 102);
                new PopupBuilder.Builder(TodayWordsCompleteActivity.this)
                        .dismissOnTouchOutside(false)
                        .asCustom(switch_machine_pop)
                        .show();
            } else {
                if (!PrinterHelper.getInstance().checkDeviceAvailable(this)) {
                    return;
                }
                onPrintClick();
            }
        }
    }
}
