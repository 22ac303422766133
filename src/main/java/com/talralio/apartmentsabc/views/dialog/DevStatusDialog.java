/*
 * Shows a printer status popup and styles it in two passes. The constructor binds the views and
 * styles them for a machine type. updateStatus then restyles them for a status code (lid opened,
 * out of paper, overheated, low battery, lid closed, or a paper loading guide), and show()
 * displays the dialog. Each pass first picks a layout from the machine type, stored preference
 * flags and PrintManager2 device checks; the status switch that follows then overrides the
 * visibility and text the first pass set. The dialog's buttons report through
 * onA4WifiPrintListener, addPaperLintener or onPaperLoadGuideListener, and each button dismisses
 * the dialog. For the out-of-paper status, show() fetches a shop link from ServerApi and caches it
 * in shopUrl, and the buy-paper row opens that link.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.integral.RedPackageUrlBean;
import com.talralio.common.listener.integral.OnLoginShopListener;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseDialog;
import unnamed.ClickUtils;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;

public class DevStatusDialog extends BaseDialog {
    private TextView skipButton;
    private ImageView closeButton;
    private LinearLayout buyPaperLayout;
    /**
     * Shop link cached by the type-0 fetch in requestRedPackage. While it is empty, a buy-paper
     * click starts a type-1 fetch instead, and that fetch opens the link without storing it here.
     */
    private String shopUrl;
    private TextView leftButton;
    private TextView rightButton;
    private LinearLayout warningLayout;
    private LinearLayout paperLayout1;
    private LinearLayout paperLayout2;
    private ImageView paperImage;
    private TextView paperStep1;
    private TextView paperStep2;
    private TextView paperStep3;
    private TextView messageText;
    private TextView statusText;
    private LinearLayout lidOpenedLayout;
    private RelativeLayout contentContainer;
    private TextView confirmButton;
    private TextView guideText;
    private ImageView arrowImage;
    private LinearLayout contentLayout;
    private LinearLayout imageContainer;
    private LinearLayout stepsLayoutA;
    private LinearLayout stepsLayoutB;
    private LinearLayout stepsLayoutC;
    private TextView textStep1;
    private TextView textStep2;
    private TextView textStep3;

    /**
     * Last status code passed to updateStatus, and 0 until the first call. The click handlers
     * branch on 11, and requestRedPackage only proceeds when this is 2.
     */
    private int status;
    private LinearLayout tipLayout;
    private TextView promptText1;
    private TextView promptText2;
    private LinearLayout hintLayout;
    /**
     * Set by the constructor and overwritten by each updateStatus call. The values 1, 3 and 300
     * select their own layouts, and every other value takes the general branch.
     */
    private int machineType;

    /**
     * The left button passes 0 and the right button passes 1. The dialog dismisses itself right
     * after either call.
     */
    public interface onA4WifiPrintListener {
        void onButtonClick(int which);
    }

    /**
     * Called by the confirm button for every status except 11, just before the dialog dismisses
     * itself.
     */
    private addPaperLintener addPaperListener;

    public interface addPaperLintener {
        void addPaperOk();
    }

    public DevStatusDialog(@NonNull Context context, int machineType) {
        super(context);
        this.machineType = machineType;
        // create() runs the dialog's creation step now instead of waiting for show(). updateStatus
        // dereferences the view fields, so they must already be bound when callers restyle the
        // dialog before showing it.
        create(); // the callers update the views before show()
    }

    @Override
    public int getLayoutId() {
        return R.layout.dev_status_dialog;
    }

    @Override
    public boolean canCancel() {
        return true;
    }

    private onA4WifiPrintListener printListener;

    public void setPrintListener(onA4WifiPrintListener printListener) {
        this.printListener = printListener;
    }


    /**
     * Binds every view and applies the machine-type styling. updateStatus repeats the same branch
     * structure on every status change, so a layout change made in one of these branches normally
     * has a twin in the other.
     */
    @Override
    public void initView() {
        textStep1 = findViewById(R.id.text_step1);
        textStep2 = findViewById(R.id.text_step2);
        textStep3 = findViewById(R.id.text_step3);
        messageText = findViewById(R.id.message_text);
        closeButton = findViewById(R.id.close_button);
        lidOpenedLayout = findViewById(R.id.lid_opened_layout);
        contentLayout = findViewById(R.id.content_layout);
        buyPaperLayout = findViewById(R.id.buy_paper_layout);
        skipButton = findViewById(R.id.skip_button);
        hintLayout = findViewById(R.id.hint_layout);
        statusText = findViewById(R.id.status_text);
        guideText = findViewById(R.id.guide_text);
        contentContainer = findViewById(R.id.content_container);
        stepsLayoutA = findViewById(R.id.steps_layout_a);
        stepsLayoutB = findViewById(R.id.steps_layout_b);
        stepsLayoutC = findViewById(R.id.steps_layout_c);
        imageContainer = findViewById(R.id.image_container);
        arrowImage = findViewById(R.id.arrow_image);
        confirmButton = findViewById(R.id.confirm_button);
        promptText1 = findViewById(R.id.prompt_text1);
        promptText2 = findViewById(R.id.prompt_text2);
        tipLayout = findViewById(R.id.tip_layout);
        leftButton = findViewById(R.id.left_button);
        rightButton = findViewById(R.id.right_button);
        warningLayout = findViewById(R.id.warning_layout);
        paperLayout1 = findViewById(R.id.paper_layout1);
        paperLayout2 = findViewById(R.id.paper_layout2);
        paperImage = findViewById(R.id.paper_image);
        paperStep1 = findViewById(R.id.paper_step1);
        paperStep2 = findViewById(R.id.paper_step2);
        paperStep3 = findViewById(R.id.paper_step3);

        // getDimension returns pixels as a float, and the int cast drops the fraction; for
        // example, 2.75 becomes 2 pixels.
        int padding_2 = (int) getContext().getResources().getDimension(R.dimen._2dp);
        int padding_12 = (int) getContext().getResources().getDimension(R.dimen._12dp);
        int padding_8 = (int) getContext().getResources().getDimension(R.dimen._8dp);
        // Type 1 uses its own background, arrow image and guide text, and a narrower 132dp confirm
        // button.
        if (this.machineType == 1) {
            imageContainer.setBackgroundResource(2131231403);
            contentContainer.setBackgroundResource(2131231780);
            arrowImage.setImageResource(2131232404);

            setDrawableWithPadding(getContext(), padding_2, 2131232403, guideText);

            guideText.setText("向右旋转对齐合盖");

            confirmButton.setBackgroundResource(2131233221);
            int width = (int) getContext().getResources().getDimension(R.dimen._132dp);
            confirmButton.setWidth(width);


        } else if (this.machineType != 3 && this.machineType != 300) {
            // This branch covers every type except 1, 3 and 300. The default step icons, weights
            // and arrow are set first, so a device that matches none of the checks below keeps
            // them.
            this.textStep2.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F));
            setDrawableWithPadding(getContext(), padding_8, 2131232407, textStep1);
            setDrawableWithPadding(getContext(), padding_8, 2131232408, textStep2);
            setDrawableWithPadding(getContext(), padding_8, 2131232406, textStep3);
            imageContainer.setBackgroundResource(2131232145);
            contentContainer.setBackgroundResource(2131231781);
            arrowImage.setVisibility(View.VISIBLE);
            arrowImage.setImageResource(2131232405);
            setDrawableWithPadding(getContext(), padding_2, 2131232406, guideText);
            guideText.setText("合盖");
            confirmButton.setBackgroundResource(2131233221);
            int width = (int) getContext().getResources().getDimension(R.dimen._204dp);
            confirmButton.setWidth(width);
            textStep1.setVisibility(View.VISIBLE);
            textStep2.setVisibility(View.VISIBLE);
            textStep3.setVisibility(View.VISIBLE);
            // model specific step icons
            if (PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_MACHINE_H2.getKey(), false)) {
                // The checks run in order: the H2, A3X, A2, P22 and PPGP21 preference flags, then
                // the PrintManager2 PC20 check. Only the first match applies, even if several
                // flags are true. Each match hides the arrow and swaps the guide and step icons.
                setDrawableWithPadding(getContext(), padding_2, 2131690545, guideText);
                arrowImage.setVisibility(View.GONE);
                setDrawableWithPadding(getContext(), padding_12, 2131690546, textStep1);
                setDrawableWithPadding(getContext(), padding_12, 2131690547, textStep2);
                setDrawableWithPadding(getContext(), padding_12, 2131690548, textStep3);
                textStep1.setVisibility(View.VISIBLE);
                textStep2.setVisibility(View.VISIBLE);
                textStep3.setVisibility(View.VISIBLE);
            } else if (PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_MACHINE_A3X.getKey(), false)) {
                setDrawableWithPadding(getContext(), padding_2, 2131690498, guideText);
                // A3X clears the guide text, so only its icon remains.
                guideText.setText("");
                arrowImage.setVisibility(View.GONE);
                setDrawableWithPadding(getContext(), padding_12, 2131690495, textStep1);
                setDrawableWithPadding(getContext(), padding_12, 2131690496, textStep2);
                setDrawableWithPadding(getContext(), padding_12, 2131690497, textStep3);
                textStep1.setVisibility(View.VISIBLE);
                textStep2.setVisibility(View.VISIBLE);
                textStep3.setVisibility(View.VISIBLE);
            } else if (PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_MACHINE_A2.getKey(), false)) {
                setDrawableWithPadding(getContext(), padding_2, 2131690494, guideText);
                // A2 (and P22 below) give the middle step a weight of 1.2 instead of 1.0, so it
                // takes a larger share of the row.
                this.textStep2.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.2F));
                arrowImage.setVisibility(View.GONE);
                setDrawableWithPadding(getContext(), padding_12, 2131690491, textStep1);
                setDrawableWithPadding(getContext(), padding_12, 2131690492, textStep2);
                setDrawableWithPadding(getContext(), padding_12, 2131690493, textStep3);
                textStep1.setVisibility(View.VISIBLE);
                textStep2.setVisibility(View.VISIBLE);
                textStep3.setVisibility(View.VISIBLE);
            } else if (PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_MACHINE_P22.getKey(), false)) {
                setDrawableWithPadding(getContext(), padding_2, 2131690501, guideText);
                this.textStep2.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.2F));
                arrowImage.setVisibility(View.GONE);
                setDrawableWithPadding(getContext(), padding_12, 2131690499, textStep1);
                setDrawableWithPadding(getContext(), padding_12, 2131690500, textStep2);
                setDrawableWithPadding(getContext(), padding_12, 2131690501, textStep3);
                textStep1.setVisibility(View.VISIBLE);
                textStep2.setVisibility(View.VISIBLE);
                textStep3.setVisibility(View.VISIBLE);
            } else if (PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_MACHINE_PPGP21.getKey(), false)) {
                setDrawableWithPadding(getContext(), padding_2, 2131692636, guideText);
                arrowImage.setVisibility(View.GONE);
                setDrawableWithPadding(getContext(), padding_12, 2131692634, textStep1);
                setDrawableWithPadding(getContext(), padding_12, 2131692635, textStep2);
                setDrawableWithPadding(getContext(), padding_12, 2131692636, textStep3);
                textStep1.setVisibility(View.VISIBLE);
                textStep2.setVisibility(View.VISIBLE);
                textStep3.setVisibility(View.VISIBLE);
            } else if (PrintManager2.getInstance().isPc20Device()) {
                setDrawableWithPadding(getContext(), padding_2, 2131692642, guideText);
                arrowImage.setVisibility(View.GONE);
                setDrawableWithPadding(getContext(), padding_12, 2131692640, textStep1);
                setDrawableWithPadding(getContext(), padding_12, 2131692641, textStep2);
                setDrawableWithPadding(getContext(), padding_12, 2131692642, textStep3);
                textStep1.setVisibility(View.VISIBLE);
                textStep2.setVisibility(View.VISIBLE);
                textStep3.setVisibility(View.VISIBLE);
            }
        } else if (PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
            // Types 3 and 300 with the wrong-machine hint flag. INVISIBLE keeps the arrow's space
            // in the layout, whereas GONE would let the neighbouring views move into it.
            arrowImage.setVisibility(View.INVISIBLE);

            arrowImage.setImageResource(2131232405);
            setDrawableWithPadding(getContext(), padding_2, 2131693221, guideText);
            guideText.setText("合盖");

            int width = (int) getContext().getResources().getDimension(R.dimen._204dp);
            confirmButton.setWidth(width);

            imageContainer.setBackgroundResource(2131231362);
            contentContainer.setBackgroundResource(2131231727);
            confirmButton.setBackgroundResource(2131233221);
        } else {
            // Types 3 and 300 without the hint flag share this layout.
            imageContainer.setBackgroundResource(2131231403);
            contentContainer.setBackgroundResource(2131231727);
            arrowImage.setVisibility(View.GONE);
            setDrawableWithPadding(getContext(), padding_12, 2131689481, guideText);
            guideText.setText("按压合盖");
            confirmButton.setBackgroundResource(2131233221);
            // Type 300 replaces the confirm button with the tip layout. Type 3 instead gets the
            // widest button, 278dp.
            if (this.machineType == 300) {
                confirmButton.setVisibility(View.GONE);
                tipLayout.setVisibility(View.VISIBLE);
            } else {
                int width = (int) getContext().getResources().getDimension(R.dimen._278dp);
                confirmButton.setWidth(width);
            }
        }

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps that ClickUtils reports as a fast double click are ignored, so a
                // listener fires once per tap burst.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // In paper guide mode (status 11), the confirm button reports onConfirmNextStep
                // and skips addPaperOk entirely.
                if (status == 11) {
                    if (paperLoadGuideListener != null) {
                        paperLoadGuideListener.onConfirmNextStep();
                    }
                    DevStatusDialog.this.dismiss();
                    return;
                }
                if (addPaperListener != null) {
                    addPaperListener.addPaperOk();

                }

                DevStatusDialog.this.dismiss();
            }
        });
        // The left and right buttons differ only in the index passed to onButtonClick.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (printListener != null) {
                    printListener.onButtonClick(0);
                }
                DevStatusDialog.this.dismiss();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (printListener != null) {
                    printListener.onButtonClick(1);
                }
                DevStatusDialog.this.dismiss();
            }
        });
        // Only guide mode reports onClose; for other statuses the close button just dismisses.
        // Unlike the other buttons, this handler has no fast double click check.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (paperLoadGuideListener != null && status == 11) {
                    paperLoadGuideListener.onClose();
                }
                DevStatusDialog.this.dismiss();
            }
        });
        // Behaves as a second exit in guide mode. In the other modes it logs purchase analytics
        // and then opens the shop.
        buyPaperLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                // With status 11, the row reports onClose and dismisses, the same as the close
                // button, instead of opening the shop.
                if (status == 11) {
                    if (paperLoadGuideListener != null) {
                        paperLoadGuideListener.onClose();
                    }
                    DevStatusDialog.this.dismiss();
                    return;
                }
                // This local machineType comes from AppHelper and shadows the field. The analytics
                // label therefore follows AppHelper's value, not the type passed to the
                // constructor or updateStatus.
                int machineType = AppHelper.getMachineType(getContext());
                Map<String, Object> map = new HashMap<>();
                String str;
                // Type 3 maps to "A4", types 1 and 15 each map to their own label, and every other
                // value falls back to a shared label.
                if (machineType == 3) {
                    str = "A4";
                } else if (machineType == 1) {
                    str = "标签机";
                } else if (machineType == 15) {
                    str = "拍印机";
                } else {
                    str = "错题机";
                }
                map.put("机型", str);
                EventTracker.getInstance().logEventWithParams("缺纸弹窗_购买打印纸", map);

                // The second event picks one of two names depending on whether the current model
                // is supported.
                EventTracker.getInstance().logEvent(PrintManager2.getInstance().isCurrentModelSupported() ? "A4机型下点击缺纸弹窗的购买耗材按钮" : "错题机机型下点击缺纸弹窗的购买耗材按钮");

                // With a cached link, the shop opens at once and the dialog closes. Otherwise a
                // type-1 fetch opens the shop when it succeeds, and the dialog stays open.
                if (!TextUtils.isEmpty(shopUrl)) {
                    YouZanShopActivity.newInstance(getContext(),shopUrl,"");
                    DevStatusDialog.this.dismiss();
                } else {
                    requestRedPackage(1);
                }
            }
        });
    }

    /**
     * Asks ServerApi for the shop link of a printer series. Type 0, passed by show(), only toggles
     * the buy-paper row and caches the link. Any other type, passed by the buy-paper click, opens
     * the shop or shows a failure toast. It returns without a request for every status except 2,
     * so a status-1 or status-4 popup makes no network call.
     */
    private void requestRedPackage(final int type) {
        if (status != 2) {
            return;
        }
        DevInfo devInfo2 = PrintManager2.getInstance().getDevInfo2();
        // The series defaults to 16 when there is no device info. The checks run in order and the
        // first match wins. For example, with device info present, an unsupported model, no L1
        // device and getIsA9576() returning 1, the series is 15. A getIsA9576() value other than 0
        // or 1 leaves it at 16.
        int seriesId = 16;
        if (devInfo2 != null) {
            if (PrintManager2.getInstance().isCurrentModelSupported()) {
                seriesId = 17;
            } else if (PrintManager2.getInstance().isL1Device()) {
                seriesId = 13;
            } else if (PrintManager2.getInstance().getDevInfo2().getIsA9576() == 0) {
                seriesId = 14;
            } else if (PrintManager2.getInstance().getDevInfo2().getIsA9576() == 1) {
                seriesId = 15;
            }
        }
       ServerApi serverApi = new ServerApi(getContext());
        // Only the success callback is overridden, so every outcome handled here arrives through
        // onGetRedPackageSuccess.
        serverApi.getRedPackageBySeries(seriesId, new OnLoginShopListener() {
            @Override
            public void onGetRedPackageSuccess(RedPackageUrlBean redPackageUrlBean) {
                Logger2.log("get red package by key 10002:" + new Gson().toJson(redPackageUrlBean));
                // The type-0 result arrives after show(), so it overrides the buy-row visibility
                // that updateStatus set from isPrinterReady. A null bean or an empty link hides
                // the row.
                if (type == 0) {
                    if (redPackageUrlBean != null && !TextUtils.isEmpty(redPackageUrlBean.getShop_uri())) {
                        //dialog显示购买耗材布局
                        buyPaperLayout.setVisibility(View.VISIBLE);
                        //记录shopUrl
                        shopUrl = redPackageUrlBean.getShop_uri();
                    } else {
                        //获取不到购买链接时隐藏购买耗材布局
                        buyPaperLayout.setVisibility(View.GONE);
                    }
                } else {
                    // A null bean or an empty link shows the failure toast instead of opening the
                    // shop.
                    if (redPackageUrlBean != null && !TextUtils.isEmpty(redPackageUrlBean.getShop_uri())) {
                        YouZanShopActivity.newInstance(getContext(),redPackageUrlBean.getShop_uri(),"");
                    } else {
                        ToastUtils.show("获取购买链接失败");
                    }
                }
            }
        });
    }

    /**
     * Returns the code from the last updateStatus call, or 0 if updateStatus has never been
     * called.
     */
    public int getStatus() {
        return this.status;
    }

    /**
     * Restyles the dialog in three steps: reset the shared views, apply the machine-type layout,
     * then apply the status switch. Running the reset first matters because the same dialog may
     * receive several statuses in a row, and each status shows or hides different views.
     */
    public void updateStatus(int status, int machineType) {
        this.status = status;
        this.machineType = machineType;
        // Close is hidden by default, and only statuses 2 and 11 show it again. The hint layout
        // likewise only returns for status 11.
        this.closeButton.setVisibility(View.GONE);
        this.hintLayout.setVisibility(View.GONE);
        this.statusText.setVisibility(View.VISIBLE);
        this.contentContainer.setBackgroundResource(2131231769);
        // The container is fixed at 72dp here, and status 11 restores wrap_content. requestLayout
        // is needed because changing the LayoutParams object in place does not trigger a new
        // layout pass.
        this.contentContainer.getLayoutParams().height = (int) getContext().getResources().getDimension(R.dimen._72dp);
        this.contentContainer.requestLayout();
        this.confirmButton.setText("确定");

        int padding_2 = (int) getContext().getResources().getDimension(R.dimen._2dp);
        int padding_12 = (int) getContext().getResources().getDimension(R.dimen._12dp);
        int padding_6 = (int) getContext().getResources().getDimension(R.dimen._6dp);
        int padding_8 = (int) getContext().getResources().getDimension(R.dimen._8dp);
        if (this.machineType == 1) {
            imageContainer.setBackgroundResource(2131231403);
            contentContainer.setBackgroundResource(2131231780);
            arrowImage.setImageResource(2131232404);

            setDrawableWithPadding(getContext(), padding_2, 2131232403, guideText);

            guideText.setText("向右旋转对齐合盖");

            confirmButton.setBackgroundResource(2131233221);
            int width = (int) getContext().getResources().getDimension(R.dimen._132dp);
            confirmButton.setWidth(width);


        } else if (this.machineType != 3 && this.machineType != 300) {
            // Resetting the middle weight to 1.0 matters on repeated calls. Once an A2 or P22
            // match has widened it to 1.2, the weight would otherwise carry over when machineType
            // changes to a type that does not widen it.
            this.textStep2.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F));
            setDrawableWithPadding(getContext(), padding_8, 2131232407, textStep1);
            setDrawableWithPadding(getContext(), padding_8, 2131232408, textStep2);
            setDrawableWithPadding(getContext(), padding_8, 2131232406, textStep3);
            textStep1.setVisibility(View.VISIBLE);
            textStep2.setVisibility(View.VISIBLE);
            textStep3.setVisibility(View.VISIBLE);
            imageContainer.setBackgroundResource(2131232145);
            contentContainer.setBackgroundResource(2131231781);
            arrowImage.setVisibility(View.VISIBLE);
            arrowImage.setImageResource(2131232405);
            setDrawableWithPadding(getContext(), padding_2, 2131232406, guideText);
            guideText.setText("合盖");
            confirmButton.setBackgroundResource(2131233221);
            int width = (int) getContext().getResources().getDimension(R.dimen._204dp);
            confirmButton.setWidth(width);
            // model specific step icons
            if (PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_MACHINE_H2.getKey(), false)) {
                // The same first-match order as initView applies: H2, A3X, A2, P22, PPGP21, then
                // PC20.
                setDrawableWithPadding(getContext(), padding_2, 2131690545, guideText);
                arrowImage.setVisibility(View.GONE);
                setDrawableWithPadding(getContext(), padding_12, 2131690546, textStep1);
                setDrawableWithPadding(getContext(), padding_12, 2131690547, textStep2);
                setDrawableWithPadding(getContext(), padding_12, 2131690548, textStep3);
                textStep1.setVisibility(View.VISIBLE);
                textStep2.setVisibility(View.VISIBLE);
                textStep3.setVisibility(View.VISIBLE);
            } else if (PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_MACHINE_A3X.getKey(), false)) {
                setDrawableWithPadding(getContext(), padding_2, 2131690498, guideText);
                guideText.setText("");
                arrowImage.setVisibility(View.GONE);
                setDrawableWithPadding(getContext(), padding_12, 2131690495, textStep1);
                setDrawableWithPadding(getContext(), padding_12, 2131690496, textStep2);
                setDrawableWithPadding(getContext(), padding_12, 2131690497, textStep3);
                textStep1.setVisibility(View.VISIBLE);
                textStep2.setVisibility(View.VISIBLE);
                textStep3.setVisibility(View.VISIBLE);
            } else if (PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_MACHINE_A2.getKey(), false)) {
                setDrawableWithPadding(getContext(), padding_2, 2131690494, guideText);
                arrowImage.setVisibility(View.GONE);
                setDrawableWithPadding(getContext(), padding_12, 2131690491, textStep1);
                setDrawableWithPadding(getContext(), padding_12, 2131690492, textStep2);
                // Here A2 sets the weight after the middle icon rather than before it. The weight
                // and the drawable are independent properties, so the order does not change the
                // result.
                this.textStep2.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.2F));
                setDrawableWithPadding(getContext(), padding_12, 2131690493, textStep3);
                textStep1.setVisibility(View.VISIBLE);
                textStep2.setVisibility(View.VISIBLE);
                textStep3.setVisibility(View.VISIBLE);
            } else if (PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_MACHINE_P22.getKey(), false)) {
                setDrawableWithPadding(getContext(), padding_2, 2131690501, guideText);
                this.textStep2.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.2F));
                arrowImage.setVisibility(View.GONE);
                setDrawableWithPadding(getContext(), padding_12, 2131690499, textStep1);
                setDrawableWithPadding(getContext(), padding_12, 2131690500, textStep2);
                setDrawableWithPadding(getContext(), padding_12, 2131690501, textStep3);
                textStep1.setVisibility(View.VISIBLE);
                textStep2.setVisibility(View.VISIBLE);
                textStep3.setVisibility(View.VISIBLE);
            } else if (PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_MACHINE_PPGP21.getKey(), false)) {
                setDrawableWithPadding(getContext(), padding_2, 2131692636, guideText);
                arrowImage.setVisibility(View.GONE);
                setDrawableWithPadding(getContext(), padding_12, 2131692634, textStep1);
                setDrawableWithPadding(getContext(), padding_12, 2131692635, textStep2);
                setDrawableWithPadding(getContext(), padding_12, 2131692636, textStep3);
                textStep1.setVisibility(View.VISIBLE);
                textStep2.setVisibility(View.VISIBLE);
                textStep3.setVisibility(View.VISIBLE);
            } else if (PrintManager2.getInstance().isPc20Device()) {
                setDrawableWithPadding(getContext(), padding_2, 2131692642, guideText);
                arrowImage.setVisibility(View.GONE);
                setDrawableWithPadding(getContext(), padding_12, 2131692640, textStep1);
                setDrawableWithPadding(getContext(), padding_12, 2131692641, textStep2);
                setDrawableWithPadding(getContext(), padding_12, 2131692642, textStep3);
                textStep1.setVisibility(View.VISIBLE);
                textStep2.setVisibility(View.VISIBLE);
                textStep3.setVisibility(View.VISIBLE);
            }
        } else if (PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
            // The wrong-machine hint branch for types 3 and 300. The arrow stays invisible but
            // keeps its space.
            arrowImage.setVisibility(View.INVISIBLE);

            arrowImage.setImageResource(2131232405);
            setDrawableWithPadding(getContext(), padding_2, 2131693221, guideText);
            guideText.setText("合盖");

            imageContainer.setBackgroundResource(2131231362);
            contentContainer.setBackgroundResource(2131231727);
            confirmButton.setBackgroundResource(2131233221);

            int width = (int) getContext().getResources().getDimension(R.dimen._204dp);
            confirmButton.setWidth(width);
        } else {
            imageContainer.setBackgroundResource(2131231403);
            contentContainer.setBackgroundResource(2131231727);
            arrowImage.setVisibility(View.GONE);
            setDrawableWithPadding(getContext(), padding_12, 2131689481, guideText);
            guideText.setText("按压合盖");
            confirmButton.setBackgroundResource(2131233221);
            // Type 300 hides the confirm button except during status 4; in that case the button is
            // sized to 278dp like type 3's.
            if (this.machineType == 300 && status != 4) {
                confirmButton.setVisibility(View.GONE);
                tipLayout.setVisibility(View.VISIBLE);
            } else {
                int width = (int) getContext().getResources().getDimension(R.dimen._278dp);
                confirmButton.setWidth(width);
            }

            // Both step layouts are hidden first so that exactly one reappears: layout B for P85
            // devices, layout A for all others.
            stepsLayoutA.setVisibility(View.GONE);
            stepsLayoutB.setVisibility(View.GONE);
            if (PrintManager2.getInstance().isP85Device()) {
                contentContainer.setBackgroundResource(2131233334);
                stepsLayoutB.setVisibility(View.VISIBLE);
            } else {
                stepsLayoutA.setVisibility(View.VISIBLE);
                // Reads a stored int under the CHROMA key plus "47", with 0 as the default. The
                // two booleans pass the B3 check and the P85-or-P90 check through to
                // PreferenceStore.
                int chromaValue = PreferenceStore.getIntWithFlags(getContext(), SPKey.CHROMA.getKey() + "47",
                        0,
                        PrintManager2.getInstance().isB3Device(),
                        PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());
                // Values 0 and 3 show three numbered steps. The value 4 shows two icon-only steps,
                // and any other value shows two numbered text steps. The third step is hidden in
                // both two-step cases.
                if (chromaValue == 0 || chromaValue == 3) {
                    setDrawableWithPadding(getContext(), padding_12, 2131689580, textStep1);
                    setDrawableWithPadding(getContext(), padding_12, 2131689581, textStep2);
                    setDrawableWithPadding(getContext(), padding_12, 2131689582, textStep3);
                    textStep1.setText("1、开盖");
                    textStep2.setText("2、放纸");
                    textStep3.setText("3、合盖");
                    textStep3.setVisibility(View.VISIBLE);
                } else if (chromaValue == 4) {
                    // Zero padding and blank text leave these two steps as bare icons.
                    setDrawableWithPadding(getContext(), 0, 2131689599, textStep1);
                    setDrawableWithPadding(getContext(), 0, 2131689600, textStep2);
                    textStep1.setText("");
                    textStep2.setText("");
                    textStep3.setVisibility(View.GONE);
                } else {
                    setDrawableWithPadding(getContext(), padding_12, 2131689536, textStep1);
                    setDrawableWithPadding(getContext(), padding_12, 2131689537, textStep2);
                    textStep1.setText("1、打开电源");
                    textStep2.setText("2、推纸");
                    textStep3.setVisibility(View.GONE);
                }
            }
        }
        // The warning and buy-paper rows start hidden for every status. Only the status 2 and
        // status 11 cases turn them back on.
        this.warningLayout.setVisibility(View.GONE);
        this.buyPaperLayout.setVisibility(View.GONE);
        // A code with no case here, such as 5, keeps only the reset and the machine-type styling.
        switch (status) {
            // Shows only the lid-opened picture and the status text, and hides both the message
            // text and the step content.
            case 1: // lid opened
                this.messageText.setVisibility(View.GONE);
                this.contentLayout.setVisibility(View.GONE);
                this.lidOpenedLayout.setVisibility(View.VISIBLE);
                this.contentContainer.setVisibility(View.VISIBLE);
                this.statusText.setText("打印机盖子被打开了！");
                break;
            case 2: // out of paper
                // The event name depends on whether the current model is supported, matching the
                // split used by the buy-paper click event.
                EventTracker.getInstance().logEvent(PrintManager2.getInstance().isCurrentModelSupported() ? "A4机型下全局弹出缺纸弹窗" : "错题机机型下全局弹出缺纸弹窗");
                this.arrowImage.setVisibility(View.INVISIBLE);
                this.closeButton.setVisibility(View.VISIBLE);
                this.messageText.setVisibility(View.GONE);

                // The device checks run in order. P90 wins even when the B3 check is also true,
                // and P91 and P93 share the stepsLayoutC branch. Every other device falls back to
                // the general step content.
                if (PrintManager2.getInstance().isP90Device()) {
                    paperLayout1.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                    paperImage.setVisibility(View.GONE);
                    paperLayout2.setVisibility(View.VISIBLE);
                } else if (PrintManager2.getInstance().isB3Device()) {
                    paperLayout2.setVisibility(View.GONE);
                    paperImage.setImageResource(2131692638);
                    paperLayout1.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                } else if (PrintManager2.getInstance().isP91Device() || PrintManager2.getInstance().isP93Device()) {
                    paperLayout1.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    stepsLayoutA.setVisibility(View.GONE);
                    stepsLayoutB.setVisibility(View.GONE);
                    stepsLayoutC.setVisibility(View.VISIBLE);

                    // Only P91 replaces the paper step icons. P93 keeps whatever stepsLayoutC
                    // already shows.
                    if (PrintManager2.getInstance().isP91Device()) {
                        setDrawableWithPadding(getContext(), padding_6, 2131692775,
                                paperStep1);
                        setDrawableWithPadding(getContext(), padding_6, 2131692776,
                                paperStep2);
                        setDrawableWithPadding(getContext(), padding_6, 2131692777,
                                paperStep3);
                    }
                } else {
                    paperLayout1.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                }

                this.lidOpenedLayout.setVisibility(View.GONE);
                this.contentContainer.setVisibility(View.VISIBLE);
                this.statusText.setText("打印机没纸了！");
                this.confirmButton.setText("我换好纸了");

                // For types 3 and 300 with the hint flag, the warning replaces the steps and the
                // close button is hidden, so the dialog can only be left through its buttons or by
                // cancelling it.
                boolean needShowWrongHint = PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                if ((this.machineType == 3 || this.machineType == 300) && needShowWrongHint) {
                    this.closeButton.setVisibility(View.GONE);
                    this.warningLayout.setVisibility(View.VISIBLE);
                    this.contentLayout.setVisibility(View.GONE);
                }
                // This only sets the starting visibility of the buy row. The type-0 fetch started
                // by show() can later show or hide it again.
                if (PrintManager2.getInstance().isPrinterReady()) {
                    this.buyPaperLayout.setVisibility(View.VISIBLE);
                } else {
                    this.buyPaperLayout.setVisibility(View.GONE);
                }
                break;
            case 3: // overheated
                this.messageText.setVisibility(View.VISIBLE);
                this.contentLayout.setVisibility(View.GONE);
                this.lidOpenedLayout.setVisibility(View.GONE);
                this.contentContainer.setVisibility(View.GONE);
                // Type 300 gets a shorter message than the other types.
                this.messageText.setText(this.machineType == 300 ? "打印机有点热，休息会儿再打印~" : "打印机有点热，休息过后\n会自动继续打印的~");
                break;
            case 4: // low battery
                this.messageText.setVisibility(View.VISIBLE);
                this.contentLayout.setVisibility(View.GONE);
                this.lidOpenedLayout.setVisibility(View.GONE);
                this.contentContainer.setVisibility(View.GONE);
                this.messageText.setText("打印机快没电了，赶紧给\nTA充电吧！");
                break;
            case 7: // lid closed
                this.messageText.setVisibility(View.VISIBLE);
                this.contentLayout.setVisibility(View.GONE);
                this.lidOpenedLayout.setVisibility(View.GONE);
                this.contentContainer.setVisibility(View.GONE);
                this.messageText.setText("打印机合盖了");
                break;
            // Paper loading guide mode. The confirm button continues to printing through
            // onConfirmNextStep, while the close button and the buy row both report onClose.
            case 11: // paper load guide
                this.closeButton.setVisibility(View.VISIBLE);
                this.arrowImage.setVisibility(View.VISIBLE);
                this.arrowImage.setImageResource(2131231965);
                this.messageText.setVisibility(View.GONE);
                this.paperLayout1.setVisibility(View.GONE);
                this.contentLayout.setVisibility(View.VISIBLE);

                this.lidOpenedLayout.setVisibility(View.GONE);
                this.contentContainer.setVisibility(View.VISIBLE);
                this.buyPaperLayout.setVisibility(View.VISIBLE);
                this.warningLayout.setVisibility(View.GONE);
                tipLayout.setVisibility(View.GONE);
                // The skip label becomes "不打印", and passing 0 for all four sides removes any
                // compound drawables from it.
                this.skipButton.setText("不打印");
                this.skipButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                this.contentContainer.setBackgroundResource(2131232884);
                // wrap_content undoes the fixed 72dp height set at the top of updateStatus, so the
                // guide content can grow.
                this.contentContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                this.contentContainer.requestLayout();
                hintLayout.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.GONE);
                confirmButton.setText("好的，开始打印");
                promptText1.setText("请先确认打印机纸仓有纸：");
                promptText2.setText("请先确认打印机纸仓有纸：");
                // Shown explicitly because an earlier type-300 layout may have hidden the confirm
                // button.
                confirmButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * With an Activity context, the dialog is shown only while that Activity is neither finishing
     * nor destroyed, and only then does the type-0 shop fetch start. Any other context shows the
     * dialog without a fetch. Any exception thrown while showing is printed and swallowed, so
     * callers never see the failure.
     */
    @Override
    public void show() {
        try {
            Context context = getContext();
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    super.show();
                    requestRedPackage(0);
                }
            } else {
                super.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read only when status is 11, by the confirm button, the close button and the buy row.
     */
    private onPaperLoadGuideListener paperLoadGuideListener;

    public void setPaperLoadGuideListener(onPaperLoadGuideListener paperLoadGuideListener) {
        this.paperLoadGuideListener = paperLoadGuideListener;
    }


    public interface onPaperLoadGuideListener {

        void onConfirmNextStep();

        /**
         * The default does nothing, so implementers only have to supply onConfirmNextStep.
         */
        default void onClose() {

        }
    }

    /**
     * Places the drawable above the text of view and sets the gap between them to padding pixels.
     * Any compound drawables on the other three sides are removed.
     */
    private void setDrawableWithPadding(Context context, int padding, int drawableRes, TextView view) {
        Drawable drawable = context.getResources().getDrawable(drawableRes);
        if (drawable != null) {
            // setCompoundDrawables uses the drawable's bounds as they are, so without this call
            // the icon would keep empty bounds and not be drawn. The bounds take the drawable's
            // minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            view.setCompoundDrawables(null, drawable, null, null);
        }
        // The padding is applied even when the drawable is null, so the text spacing still
        // changes.
        view.setCompoundDrawablePadding(padding);
    }
}
