/*
 * Shows a preview of one word entry passed in the intent, lets the user choose which of five
 * sections appear, and prints the rendered list as a bitmap. Each section toggle flips its flag
 * and is undone if no section would remain. Otherwise the toggle updates the adapter, the print
 * button and a paper-length estimate that is measured after the next layout pass. Print settings
 * arrive through EventBus code 10075 and change density (which is persisted), copy count and font
 * percent. Pressing print runs a chain of device checks, sets the thickness, then sends one
 * captured page per onDocPrintComplete call, with each later call triggered by a finished-progress
 * event. The EventBus registration made in initListener is undone in onDestroy.
 */
package com.talralio.apartmentsabc.activity.words;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.activity.words.adapter.WordsDetailPreviewRcyAdapter;
import com.talralio.apartmentsabc.activity.words.dialog.PrintSettingDialog;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.activity.print.dialog.PrintProgressDialog;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotSupportPlpAndBoxPopup;
import com.talralio.apartmentsabc.views.dialog.CustomConnectBleTipPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.listener.OnSetThicknessListener;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.words.PrintSettingBean;
import com.talralio.common.bean.words.WordsInfoBean;
import com.talralio.common.sp.SPKey;

import java.math.BigDecimal;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BitmapProcessor;
import unnamed.DeviceStore;
import unnamed.Logger2;
import unnamed.ViewUtils;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;

/**
 * @desc:单词详情预览
 */
public class WordsDetailPreviewActivity extends MyActivity implements View.OnClickListener {

    /**
     * Word entry read from the "words_detail" extra; it must be present, because setAdapterAddList
     * calls its getters directly.
     */
    private WordsInfoBean mWordsInfoBean;
    private RecyclerView mRcyData;
    private TextView mTvPaperLength;
    private TextView mTvWords;
    private TextView mTvExplanation;
    private TextView mTvExchangeObj;
    private TextView mTvSentence;
    private TextView mTvPhrase;
    private TextView mTvPrintSeeting;
    private TextView mTvPrint;

    private WordsDetailPreviewRcyAdapter mRcyAdapter;
    /**
     * Section flags, one per toggle, all starting true; setAdapterAddList forces the exchange,
     * sentence and phrase flags to false when their data is null or empty, and onClick never
     * leaves all five false.
     */
    private boolean mIsSelectWords = true;
    private boolean mIsSeletExplanation = true;
    private boolean mIsSeletExchange = true;
    private boolean mIsSeletSentence = true;
    private boolean mIsSeletPhrase = true;

    private PrintSettingBean mInfo; //打印设置
    /**
     * Read from preferences under the CHROMA key plus "35", defaulting to 1; initView labels any
     * value other than 0 or 1 as 高.
     */
    private int mChroma = 1;  //浓度 0：低，1：适中，2：高
    /**
     * Set from the settings event; it is both the divisor in setPrintLength and the modulus in
     * onDocPrintComplete, so it is expected to be at least 1.
     */
    private int mCount = 1; //打印份数
    private int mType = 0;
    /**
     * Countdown of pages still to send; it is reset to mCount before a job, decremented after each
     * page is sent, and set to 0 by the progress dialog's cancel listener so the next completion
     * takes the finishing branch.
     */
    private int mPrints = 1; //默认打印一份

    /**
     * Measured in onGlobalLayout for all mCount copies, and added to the stored running total once
     * a job finishes.
     */
    private float printLength; //打印出来总长度
    private float printItemLength; //每张长度
    private PrintProgressDialog progressDialog;
    /**
     * Starts at 100, travels inside PrintSettingBean, and is the fallback when a font-size event
     * carries 0.
     */
    private int mFontSizePercent = 100;
    /**
     * Set to true just before delaPrint so that only the first page of a job is flagged to
     * PrintManager2.printBitmap; it is cleared after that send.
     */
    private boolean isFirst;

    @Override
    public void initView() {
        mRcyData = findViewById(R.id.rcy_data);
        mTvPaperLength = findViewById(R.id.tv_paper_length);
        mTvWords = findViewById(R.id.tv_words);
        mTvExplanation = findViewById(R.id.tv_explanation);
        mTvExchangeObj = findViewById(R.id.tv_exchange_obj);
        mTvSentence = findViewById(R.id.tv_sentence);
        mTvPhrase = findViewById(R.id.tv_phrase);
        mTvPrintSeeting = findViewById(R.id.tv_print_seeting);
        mTvPrint = findViewById(R.id.btn_print);

        mWordsInfoBean = (WordsInfoBean) getIntent().getSerializableExtra("words_detail");
        mRcyAdapter = new WordsDetailPreviewRcyAdapter(this);
        mRcyData.setLayoutManager(new LinearLayoutManager(this));
        mRcyData.setAdapter(mRcyAdapter);

        //SP中获取设置过的浓度等级
        mChroma = PreferenceStore.getInt(this, SPKey.CHROMA.getKey() + "35", 1);
        // Maps the stored level to the label that onEvent(MessageEvent) later parses back; for
        // example a stored 2, or any other value outside 0 and 1, becomes 高.
        String s = "";
        if (mChroma == 0) {
            s = "低";
        } else if (mChroma == 1) {
            s = "适中";
        } else {
            s = "高";
        }
        // Handed to PrintSettingDialog as the current state when the settings popup opens.
        mInfo = new PrintSettingBean(s, mChroma, mFontSizePercent);
        // The copy count is shown as 1 because mCount starts at 1 and nothing has changed it yet.
        mTvPrintSeeting.setText(s + "、1份");
    }

    @Override
    public void initData() {
        // Syncs the countdown with the copy count before any print so that it starts at 1.
        mPrints = mCount;
        setAdapterAddList();
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        mTvWords.setOnClickListener(this);
        mTvExplanation.setOnClickListener(this);
        mTvExchangeObj.setOnClickListener(this);
        mTvSentence.setOnClickListener(this);
        mTvPhrase.setOnClickListener(this);
        mTvPrintSeeting.setOnClickListener(this);
        mTvPrint.setOnClickListener(this);

        // Registration lets both onEvent methods receive settings results and printer status;
        // onDestroy undoes it.
        IEventBus.register(this);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_ai_words_preview;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackClick();
                break;
            case R.id.tv_words:
                // Each toggle follows the same steps: flip, check, revert. For example, with only
                // words selected, a tap sets the flag false, check2SelectedOne finds all five
                // false and shows a toast, the flag is restored to true, and the return skips
                // every UI update.
                mIsSelectWords = !mIsSelectWords;
                if (check2SelectedOne()) {    //至少要选择一个
                    mIsSelectWords = !mIsSelectWords;
                    return;
                }
                // Only after the check passes are the label, the adapter rows, the button and the
                // length estimate brought in line with the new flag.
                mTvWords.setSelected(mIsSelectWords);
                mRcyAdapter.setWordsVisibility(mIsSelectWords);
                setPrintBg();
                setPrintLength();
                break;
            case R.id.tv_explanation:
                mIsSeletExplanation = !mIsSeletExplanation;
                if (check2SelectedOne()) {    //至少要选择一个
                    mIsSeletExplanation = !mIsSeletExplanation;
                    return;
                }
                mTvExplanation.setSelected(mIsSeletExplanation);
                mRcyAdapter.setExplanationVisibility(mIsSeletExplanation);
                setPrintBg();
                setPrintLength();
                break;
            case R.id.tv_exchange_obj:
                mIsSeletExchange = !mIsSeletExchange;
                if (check2SelectedOne()) {    //至少要选择一个
                    mIsSeletExchange = !mIsSeletExchange;
                    return;
                }
                mTvExchangeObj.setSelected(mIsSeletExchange);
                mRcyAdapter.setExchangeVisibility(mIsSeletExchange);
                setPrintBg();
                setPrintLength();
                break;
            case R.id.tv_sentence:
                mIsSeletSentence = !mIsSeletSentence;
                if (check2SelectedOne()) {    //至少要选择一个
                    mIsSeletSentence = !mIsSeletSentence;
                    return;
                }
                mTvSentence.setSelected(mIsSeletSentence);
                mRcyAdapter.setSentenceVisibility(mIsSeletSentence);
                setPrintBg();
                setPrintLength();
                break;
            case R.id.tv_phrase:
                mIsSeletPhrase = !mIsSeletPhrase;
                if (check2SelectedOne()) {    //至少要选择一个
                    mIsSeletPhrase = !mIsSeletPhrase;
                    return;
                }
                mTvPhrase.setSelected(mIsSeletPhrase);
                mRcyAdapter.setPhraseVisibility(mIsSeletPhrase);
                setPrintBg();
                setPrintLength();
                break;
            case R.id.tv_print_seeting://打印设置
                //弹出打印设置弹框
                PrintSettingDialog dialog = new PrintSettingDialog(this, mInfo);
                PopupBuilder.Builder builder = new PopupBuilder.Builder(this);
                builder.hasShadowBg(true).dismissOnTouchOutside(false).enableDrag(false).asCustom(dialog).show();
                break;
            case R.id.btn_print:
                // The client id is reported on every tap, before any printer check.
                new ServerApi(this).reportClientId();

                // When printing is enabled, the copy countdown is reset, and each following check
                // either shows a popup and returns or falls through to the next check.
                if (PrinterHelper.getInstance().checkPrintEnabled(this)) {
                    mPrints = mCount;
                    // If a Wi-Fi device is online, machine types 1 and 2 get the not-supported
                    // popup. Any other type gets a tip popup whose connect action requests
                    // permission 9; when that is granted, DeviceAll6Activity opens for request
                    // code 10001. Both paths return without printing.
                    if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                        int machineType = AppHelper.getMachineType(this);
                        if (machineType == 1 || machineType == 2) {
                            CustomA4wifiNotSupportPlpAndBoxPopup customA4wifiNotSupportPlpAndBoxPopup = new CustomA4wifiNotSupportPlpAndBoxPopup(this);
                            new PopupBuilder.Builder(this).dismissOnTouchOutside(false).asCustom(customA4wifiNotSupportPlpAndBoxPopup).show();
                            return;
                        }

                        CustomConnectBleTipPopup customConnectBleTipPopup = new CustomConnectBleTipPopup(this, new CustomConnectBleTipPopup.OnClickListener() {
                            @Override
                            public void onConnect() {
                                PermissionRequester.getInstance().request(WordsDetailPreviewActivity.this,
                                        9, new OnCustomItemClickListener<Boolean>() {
                                            @Override
                                            public void onCustomItemClick(boolean aBoolean) {
                                                if (aBoolean) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(WordsDetailPreviewActivity.this, DeviceAll6Activity.class);
                                                    intent.putExtra("deviceConnect", 1);
                                                    intent.putExtra("show_isalert_pop", true);
                                                    startActivityForResult(intent, 10001);
                                                }
                                            }
                                        });

                            }
                        });
                        new PopupBuilder.Builder(this).dismissOnTouchOutside(false).asCustom(customConnectBleTipPopup).show();
                        return;
                    }

                    // Nothing happens unless the printer is ready. A needed machine switch shows
                    // the switch popup with type 100 for model 3 and 102 otherwise. Having Wi-Fi
                    // and BLE connected at once shows type 100. Only when neither applies does
                    // printing start.
                    if (PrintManager2.getInstance().isPrinterReady(this)) {
                        if (PrintManager2.getInstance().needSwitchMachine()) {
                            int type;
                            int machineType = PrinterHelper.getInstance().getPrinterModel(this);
                            if (machineType == 3) {
                                type = 100;
                            } else {
                                type = 102;
                            }
                            CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(this, type);
                            new PopupBuilder.Builder(this).dismissOnTouchOutside(false).asCustom(customSwitchMachinePopup).show();
                            return;
                        }

                        if (PrintManager2.getInstance().isWifiConnected() && PrintManager2.getInstance().isBleConnected()) {
                            CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(this, 100);
                            new PopupBuilder.Builder(this).dismissOnTouchOutside(false).asCustom(customSwitchMachinePopup).show();
                            return;
                        }
                        isFirst = true;

                        Logger2.log("--------------------------------------------------------------------------------");
                        Logger2.log("打印：浓度："+mChroma+"， 文本模式："+mPrints+"， 打印份数："+mType);
                        // Printing starts by setting the thickness; the first page is sent from
                        // that callback.
                        delaPrint(mChroma);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true, after showing a toast, only when all five flags are false; onClick treats true
     * as the signal to revert the flip it just made.
     */
    private boolean check2SelectedOne() { //至少要选择一个
        if (!mIsSelectWords && !mIsSeletExplanation && !mIsSeletExchange && !mIsSeletSentence && !mIsSeletPhrase) {
            showToast("至少要选择一个");
            return true;
        }
        return false;
    }


    /**
     * Applies the density level to the printer first; on success onDocPrintComplete sends the
     * first page, and on failure a toast is shown and nothing is sent.
     */
    private synchronized void delaPrint(int chroma) {
        PrintManager2.getInstance().setThickness(chroma, new OnSetThicknessListener() {
            @Override
            public void onSetThickness(boolean open, int setThickness) {
                if (open) {
                    onDocPrintComplete();
                } else {
                    showToast("打印失败");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus so that events stop reaching this activity once it is
        // destroyed.
        IEventBus.unRegister(this);
    }

    /**
     * Builds the initial toggle state. Words and explanation keep their current flags, while a
     * null or empty exchange, sentence or phrase list makes its toggle dashed, gray, struck
     * through and unclickable, and hides its rows. When called again after a font change, flags
     * already cleared stay cleared.
     */
    private void setAdapterAddList() {
        mTvWords.setSelected(mIsSelectWords);
        mTvExplanation.setSelected(mIsSeletExplanation);
        //数据为空的项置灰、加删除线且不可点击
        if (mWordsInfoBean.getExchange_obj() != null && mWordsInfoBean.getExchange_obj().size() != 0) {
            mTvExchangeObj.setSelected(mIsSeletExchange);
        } else {
            ViewUtils.setDrawable(this, (int) getResources().getDimension(R.dimen._6dp), R.drawable.shape_word_dashed, mTvExchangeObj);
            mTvExchangeObj.setClickable(false);
            mTvExchangeObj.setTextColor(getResources().getColor(R.color.color_98999B));
            mTvExchangeObj.setPaintFlags(mTvExchangeObj.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mIsSeletExchange = false;
            mRcyAdapter.setExchangeVisibility(false);
        }

        if (mWordsInfoBean.getSentence() != null && mWordsInfoBean.getSentence().size() != 0) {
            mTvSentence.setSelected(mIsSeletSentence);
        } else {
            ViewUtils.setDrawable(this, (int) getResources().getDimension(R.dimen._6dp), R.drawable.shape_word_dashed, mTvSentence);
            mTvSentence.setClickable(false);
            mTvSentence.setTextColor(getResources().getColor(R.color.color_98999B));
            mTvSentence.setPaintFlags(mTvSentence.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mIsSeletSentence = false;
            mRcyAdapter.setSentenceVisibility(false);
        }

        if (mWordsInfoBean.getPhrase() != null && mWordsInfoBean.getPhrase().size() != 0) {
            mTvPhrase.setSelected(mIsSeletPhrase);
        } else {
            ViewUtils.setDrawable(this, (int) getResources().getDimension(R.dimen._6dp), R.drawable.shape_word_dashed, mTvPhrase);
            mTvPhrase.setClickable(false);
            mTvPhrase.setTextColor(getResources().getColor(R.color.color_98999B));
            mTvPhrase.setPaintFlags(mTvPhrase.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mIsSeletPhrase = false;
            mRcyAdapter.setPhraseVisibility(false);
        }
        // The layout listener is registered before addList, so the measurement runs on the layout
        // pass that the new data triggers.
        setPrintLength();
        mRcyAdapter.addList(mWordsInfoBean);
    }

    /**
     * 5个都没选择的时候，按钮置灰
     */
    private void setPrintBg() {
        // Keeps the button clickable and green while any flag is true, and turns it unclickable
        // and gray otherwise.
        if (mIsSelectWords || mIsSeletExplanation || mIsSeletExchange || mIsSeletSentence || mIsSeletPhrase) {
            mTvPrint.setClickable(true);
            mTvPrint.setBackground(getResources().getDrawable(R.drawable.shape_trans_green_50));
        } else {
            mTvPrint.setClickable(false);
            mTvPrint.setBackground(getResources().getDrawable(R.drawable.shape_trans_gray_50));
        }
    }

    private void setPrintLength() {
        // A one-shot listener that removes itself first so it runs once per call. It converts the
        // list's width and height into a total length for mCount copies, then divides by the
        // count; for example, if the total comes out as 12.0 with mCount 3, each page is 4.0 and
        // the label reads 长≈12.0cm.
        mRcyData.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mRcyData.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                printLength = DeviceStore.scaleSpacing(mRcyData.getWidth(), mRcyData.getHeight(), mCount, 1); //计算总长度
                printItemLength = printLength / mCount;
                mTvPaperLength.setText(String.format("长≈%.1fcm",printLength));
            }
        });
    }

    /**
     * Static accessors over private state; the cancel listener in showPrintDialog reaches the
     * activity through setPrints and getProgressDialog.
     */
    public static void setPrintLength(WordsDetailPreviewActivity previewActivity, float printLength) {
        previewActivity.printLength = printLength;
    }

    public static void setPrintItemLength(WordsDetailPreviewActivity previewActivity, float itemLength) {
        previewActivity.printItemLength = itemLength;
    }

    public static void setPrints(WordsDetailPreviewActivity previewActivity, int i) {
        previewActivity.mPrints = i;
    }

    public static PrintProgressDialog getProgressDialog(WordsDetailPreviewActivity previewActivity) {
        return previewActivity.progressDialog;
    }

    public static float getPrintLength(WordsDetailPreviewActivity previewActivity) {
        return previewActivity.printLength;
    }

    public static TextView getTvPaperLength(WordsDetailPreviewActivity previewActivity) {
        return previewActivity.mTvPaperLength;
    }

    public static RecyclerView getRcyData(WordsDetailPreviewActivity previewActivity) {
        return previewActivity.mRcyData;
    }

    public static int getCount(WordsDetailPreviewActivity previewActivity) {
        return previewActivity.mCount;
    }

    /**
     * The most recent processed capture of the list, replaced on every page sent.
     */
    private Bitmap printBitmap;

    /**
     * 一份打印完成后继续发送下一份，全部完成后累计打印长度
     */
    public void onDocPrintComplete() {
        // While pages remain, each call captures the whole list, processes it and, if the result
        // is usable, updates the dialog and sends one page. If processing returns null or a
        // recycled bitmap, nothing is sent and mPrints is unchanged.
        if (mPrints > 0) {
            Bitmap bitmap = ImageUtils.captureViewPlain(mRcyData);
            printBitmap = BitmapProcessor.process(bitmap);
            if (printBitmap != null && !printBitmap.isRecycled()) {
                pagerW = printBitmap.getWidth();
                pagerH = printBitmap.getHeight();
                showPrintDialog();
                if (progressDialog != null) {
                    progressDialog.setTotalPagesAndScale(mCount, printBitmap.getWidth(), printBitmap.getHeight());
                    progressDialog.updateRemaining(mPrints);
                }
                // Marks a page whose remaining count minus one is a multiple of mCount; for
                // example, with mCount 3 the pages sent at mPrints 3 and 2 give false and the one
                // at mPrints 1 gives true, and with mCount 1 every page is true.
                boolean lastPageType = (mPrints - 1) % mCount == 0;

                PrintManager2.getInstance().printBitmap(isFirst, lastPageType, printBitmap);
                isFirst = false;
                // The countdown drops only after a send, so a cancel that sets it to 0 makes the
                // next completion event finish the job.
                mPrints--;
            }
        } else {
            // Runs once no pages remain: it closes the dialog and, only for machine type 0, adds
            // this job's length to the stored running total.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            int machineType = AppHelper.getMachineType(this);
            if (machineType == 0) {

                //打印总长度计算:BigDecimal
                float l = PreferenceStore.getFloat(WordsDetailPreviewActivity.this, SPKey.NOW_ALL_LENGTH.getKey(), 0.0f);
                PreferenceStore.putFloat(WordsDetailPreviewActivity.this, SPKey.NOW_ALL_LENGTH.getKey(), printLength + l);
                // BigDecimal.compareTo returns 1 when the total exceeds 15.00. For example, a
                // stored 10.2 plus 6.0 gives 16.2, so the task is reported with the float sum as a
                // string; once the stored total passes 15, every later completion reports again.
                BigDecimal a = new BigDecimal(String.valueOf(printLength + l));
                int b = a.compareTo(new BigDecimal("15.00"));
                if (b == 1) {
                    new UserApi(this).doTaskSilently("printe_cm", l + printLength + "");
                }
            }
        }
    }

    /**
     * Size of the last processed bitmap, written in onDocPrintComplete.
     */
    private int pagerW;
    private int pagerH;

    private void showPrintDialog() {
        // The dialog is created once and reused across pages; its page info and cancel listener
        // are set again on every call.
        if (progressDialog == null) {
            progressDialog = new PrintProgressDialog(this);
        }
        // printLength already holds all mCount copies.
        progressDialog.setPageInfo(mCount, printLength, printItemLength);
        // Cancelling zeroes the countdown and hides the cancel button instead of stopping at once,
        // so the page already sent finishes and the next completion closes the job; the listener
        // returns false.
        progressDialog.setOnCloseSendPortListener(new PrintProgressDialog.OnCloseSendPortListener() {
            @Override
            public boolean onCloseSendPort() {
                setPrints(WordsDetailPreviewActivity.this, 0);
                if (getProgressDialog(WordsDetailPreviewActivity.this) != null) {
                    getProgressDialog(WordsDetailPreviewActivity.this).hideCancelButton();
                }
                return false;
            }
        });

        // Called once per page, so the dialog is shown only if it is not already visible.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 监听EventBus 接收打印设置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        //打印设置回调
        if (messageEvent.getEventCode() == 10075) {
            // For code 10075 the payload is cast directly to PrintSettingBean.
            PrintSettingBean bean = (PrintSettingBean) messageEvent.getMessage();
            mInfo = bean;

            String chromaStr = bean.getConcentration();
            mTvPrintSeeting.setText(chromaStr + "、" + bean.getCopies() + "份");
            // Parses the label back into a level. An unrecognized label leaves mChroma unchanged,
            // and that value is still saved.
            if ("低".equals(chromaStr)) {
                mChroma = 0;
            } else if ("适中".equals(chromaStr)) {
                mChroma = 1;
            } else if ("高".equals(chromaStr)) {
                mChroma = 2;
            }
            //打印设置持久保存
            PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "35", mChroma);
            // A new copy count resets the countdown and re-measures the length; requestLayout
            // forces the layout pass that the one-shot listener waits for.
            mCount = bean.getCopies();
            mPrints = mCount;
            setPrintLength();
            mRcyData.requestLayout();

            // Only stored here; the adapter's font changes through the font-size event, which
            // falls back to this value when it receives 0.
            mFontSizePercent = bean.getFontSizePercent();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            case "EVENT_START_OR_STOPSEND":
                String pageName = (String) event.getData();
                // "0x01" hides the loading indicator and starts sending; "0x02" also closes the
                // progress dialog and stops sending with false. Any other value is ignored.
                if ("0x01".equals(pageName)) {
                    disLoading();
                    PrintManager2.getInstance().onStartSend();
                }else if("0x02".equals(pageName)){
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    disLoading();
                    PrintManager2.getInstance().onStopSend(false);
                }
                break;
            case "EVENT_CONNECT_FAILED":
                // A failed connection hides the loading indicator and closes this screen.
                disLoading();
                finish();
                break;
            case "EVENT_PRINT_BITMAP_TO_BYTE_COMPLETE":
                Logger2.log("bitmap to byte 完成 开始走进度");
                break;
            case "EVENT_PRINT_PROGRESS":
                PrintPorgress printPorgress = (PrintPorgress) event.getData();
                if (printPorgress == null) {
                    return;
                }
                // The next page, or the finishing step, starts only when the count is 0 and the
                // progress is 100; for example, count 0 with progress 60 is ignored.
                boolean complete = printPorgress.getCount() == 0;
                if (complete) {
                    boolean step2Complete = printPorgress.getProgress() == 100;
                    if (step2Complete) {
                        onDocPrintComplete();
                    }
                }
                break;

            case "EVENT_ACTION_WORDS_DETAILS_FONT_SIZE": //变更字体大小
                // The payload is unboxed as an int; 0 means the stored mFontSizePercent is
                // reapplied.
                int fontSizePercent = (int) event.getData();
                if (fontSizePercent == 0) {
                    mRcyAdapter.setFontSizePercent(mFontSizePercent);
                }else{
                    mRcyAdapter.setFontSizePercent(fontSizePercent);
                }
                //根据字体大小重新计算打印版面：clear -> addList
                mRcyAdapter.clearList();
                // Rebuilding the list reapplies the toggle state and schedules a new length
                // measurement for the resized text.
                setAdapterAddList();
                mRcyAdapter.notifyDataSetChanged();
                break;
        }
    }
}
