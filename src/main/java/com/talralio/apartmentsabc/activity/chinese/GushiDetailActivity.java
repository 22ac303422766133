/*
 * Shows one classical poem fetched by URL: its original text, translation and annotation are
 * rendered as HTML in three WebViews inside one scroll view, and the user can jump between those
 * sections, resize text and print. initData reads the "web_url" extra and starts a
 * pull-to-refresh, whose onRefresh asks WebApi for the detail. onGetGushiDetail fills the views
 * and hides empty sections, and a global layout listener then records where the translation and
 * annotation start so the tab clicks can scroll there. Text size changes are saved in
 * PreferenceStore and restored on the next open. Printing goes through printer checks, a
 * section-choice dialog and, when needed, a device connection screen, and ends in either a bitmap
 * print screen or an A4 HTML preview.
 */
package com.talralio.apartmentsabc.activity.chinese;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.a4.A4SearchPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.chinese.dialog.GushiPrintSelectDialog;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.flutter.FlutterPageRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.CustomScrollView;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotSupportPlpAndBoxPopup;
import com.talralio.apartmentsabc.views.dialog.CustomConnectBleTipPopup;
import com.talralio.apartmentsabc.views.dialog.CustomNotSupportHpPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.WebApi;
import com.talralio.common.bean.web.GushiDetail;
import com.talralio.common.listener.web.OnGetGushiDetailListener;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.util.DimensionUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.PermissionRequester;
import unnamed.PopupFactory;
import unnamed.PreferenceStore;
import unnamed.PrintBitmapManager;
import unnamed.QuestionHtml;
import unnamed.UserManager;
import unnamed.Logger2;

/**
 * @desc 古诗详情
 */
public class GushiDetailActivity extends MyActivity implements OnGetGushiDetailListener, View.OnClickListener, OnRefreshListener {
    private CustomScrollView svContent;
    /**
     * tvItems is built in initView from the three content WebViews, and it is what the zoom and
     * margin changes loop over, so a WebView added to the page must also be added there to follow
     * them.
     */
    private WebView tvContent, tvTrans, tvAnnotation, tvItems[];
    private TextView tvAuthor, tvGushiTitle;
    private LinearLayout llSrc, rlTrans, llAnnota, llAll, llShowText, lvShowText, lvShowTrans, lvShowAnnotation;
    private TextView tvShowText, tvShowTrans, tvShowAnnotation;
    private View vShowText, vShowTrans, vShowAnnotation;
    private SmartRefreshLayout mRefreshLayout;
    private String mUrl;
    private WebApi api;
    /**
     * WebView text zoom in percent, 100 being normal; kept in step with the value saved under
     * GUSHIR_TEXTSIZE_WEBVIEW and changed in steps of 4.
     */
    private int zoom = 100;
    /**
     * Active tab: 1 original text, 2 translation, 3 annotation. Only tab clicks change it, so it
     * does not follow manual scrolling.
     */
    private int mPosition = 1;
    /**
     * Scroll offsets of the translation title and the annotation block, refreshed on every layout
     * pass; 0 when the section is hidden.
     */
    private int mTransPosition, mAnnotaPosition;
    /**
     * Sections chosen in the print dialog, kept so onActivityResult can print the same choice
     * after the device connection screen returns.
     */
    private boolean hasSrc, hasTrans, hasNotes;
    /**
     * Created on first use and then reused, so its options and listener are reset each time it is
     * shown.
     */
    private GushiPrintSelectDialog mDialog;
    /**
     * Last loaded detail, or null before loading or after a null result; the print paths and the
     * Flutter page read it.
     */
    private GushiDetail mGushiDetail;

    @Override
    public int setLayoutId() {
        return R.layout.activity_gushi_detail;
    }

    @Override
    public void initView() {
        api = new WebApi(this);
        tvTrans = findViewById(R.id.tv_trans);
        tvAuthor = findViewById(R.id.tv_author);
        tvContent = findViewById(R.id.tv_content);
        tvAnnotation = findViewById(R.id.tv_annotation);
        tvGushiTitle = findViewById(R.id.tv_grushi_title);

        llSrc = findViewById(R.id.ll_src);
        llAll = findViewById(R.id.ll_all);
        rlTrans = findViewById(R.id.rl_trans);
        llAnnota = findViewById(R.id.ll_annota);
        svContent = findViewById(R.id.sv_content);

        llShowText = findViewById(R.id.ll_show_text);
        llShowText.setVisibility(View.VISIBLE);
        lvShowText = findViewById(R.id.lv_show_text);
        tvShowText = findViewById(R.id.tv_show_text);
        vShowText = findViewById(R.id.v_show_text);
        lvShowTrans = findViewById(R.id.lv_show_trans);
        tvShowTrans = findViewById(R.id.tv_show_trans);
        vShowTrans = findViewById(R.id.v_show_trans);
        lvShowAnnotation = findViewById(R.id.lv_show_annotation);
        tvShowAnnotation = findViewById(R.id.tv_show_annotation);
        vShowAnnotation = findViewById(R.id.v_show_annotation);
        mRefreshLayout = findViewById(R.id.refreshLayout);

        // The saved zoom is read before tvItems exists; setCacheTextSize reads it again later and
        // applies it to the WebViews.
        zoom = PreferenceStore.getInt(this, SPKey.GUSHIR_TEXTSIZE_WEBVIEW.getKey(), 100);
        tvItems = new WebView[]{tvAnnotation, tvTrans, tvContent};

        // 机型 4 隐藏字体放大、缩小按钮
        if (AppHelper.getMachineType(this) == 4) {
            findViewById(R.id.tv_bigger).setVisibility(View.GONE);
            findViewById(R.id.tv_smaller).setVisibility(View.GONE);
        }

        // Highlights the original-text tab to match the starting mPosition value of 1.
        doShowPosition(1);
    }

    @Override
    public void initData() {
        // Margins are in pixels and rely on tvItems having been built in initView.
        setMargins(20);
        mUrl = getIntent().getStringExtra("web_url");
        // autoRefresh triggers onRefresh, which is what starts the network request, so mUrl must
        // be set before this call.
        mRefreshLayout.autoRefresh();
        // Restores the title, author and WebView sizes saved in earlier sessions.
        setCacheTextSize();
    }

    @Override
    public void initListener() {
        // Only pull-to-refresh is used, and a reload fetches the same URL again.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
        lvShowText.setOnClickListener(this);
        lvShowTrans.setOnClickListener(this);
        lvShowAnnotation.setOnClickListener(this);
        findViewById(R.id.tv_bigger).setOnClickListener(this);
        findViewById(R.id.tv_smaller).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.printer_setting).setOnClickListener(this);

        //得到翻译、注释的位置
        svContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Runs after every layout pass, including the ones after the HTML loads or sections
            // are hidden, so the offsets follow the final layout.
            @Override
            public void onGlobalLayout() {
                // Both values are content positions: the current scroll offset is added back to
                // the screen position. A hidden section gives 0, so its tab scrolls to the
                // top.
                mTransPosition = getViewPosition(findViewById(R.id.tv_trans_title));
                mAnnotaPosition = getViewPosition(findViewById(R.id.rl_annota));
            }
        });
    }

    /**
     * 获取控件位置、高度
     */
    private void getLocationOnScreen(int posit, View v) {
        // Scrolls the content so that v's on-screen y, less the status bar and a fixed 56dp,
        // becomes the scroll offset; it scrolls to the top instead for posit 1 or when v is not
        // visible.
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        //获取控件左上角x,y坐标
        int x = location[0];
        int y = location[1] - ScreenUtils.getStatusBarHeight(this) - DimensionUtil.dpToPx(56);
        int width = ScreenUtils.getScreenSize(this, true)[0];
        int height = ScreenUtils.getScreenSize(this, true)[1];
        //获取控件顶部y坐标
        int dwhight = v.getTop();
        //获取控件高度
        int didit = v.getHeight();

        int wy = svContent.getHeight() / 2;
        int dh = didit / 2;

        Logger2.debug("y:" + y);

        if (v.getVisibility() == View.VISIBLE)
            svContent.scrollTo(0, posit == 1 ? 0 : y);
        else
            svContent.scrollTo(0, 0);
    }

    /**
     * 获取控件位置
     */
    private int getViewPosition(View v) {
        // Example: a view at screen y 900 with scrollY 300, a 60px status bar and 56dp = 168px at
        // density 3 gives 900 + 300 - 60 - 168 = 972, the offset later passed to scrollTo for it.
        if (v.getVisibility() == View.VISIBLE) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            //获取控件左上角x,y坐标
            int y = location[1] + svContent.getScrollY() - ScreenUtils.getStatusBarHeight(this) - DimensionUtil.dpToPx(56);
            return y;
        } else
            return 0;
    }

    /**
     * 切换显示的位置
     */
    private void doShowPosition(int position) {
        // Each branch colours the chosen tab label with main_color and shows its underline, and
        // turns the other two black without underlines; values other than 1, 2 and 3 leave the
        // tabs unchanged.
        if (position == 1) {//显示古文
            tvShowText.setTextColor(getColor(R.color.main_color));
            vShowText.setVisibility(View.VISIBLE);
            tvShowTrans.setTextColor(getColor(R.color.black000000));
            vShowTrans.setVisibility(View.INVISIBLE);
            tvShowAnnotation.setTextColor(getColor(R.color.black000000));
            vShowAnnotation.setVisibility(View.INVISIBLE);
        }
        if (position == 2) {//显示翻译
            tvShowText.setTextColor(getColor(R.color.black000000));
            vShowText.setVisibility(View.INVISIBLE);
            tvShowTrans.setTextColor(getColor(R.color.main_color));
            vShowTrans.setVisibility(View.VISIBLE);
            tvShowAnnotation.setTextColor(getColor(R.color.black000000));
            vShowAnnotation.setVisibility(View.INVISIBLE);
        }
        if (position == 3) {//显示注释
            tvShowText.setTextColor(getColor(R.color.black000000));
            vShowText.setVisibility(View.INVISIBLE);
            tvShowTrans.setTextColor(getColor(R.color.black000000));
            vShowTrans.setVisibility(View.INVISIBLE);
            tvShowAnnotation.setTextColor(getColor(R.color.main_color));
            vShowAnnotation.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onGetGushiDetail(GushiDetail detail) {
        // Stored even when null, which clears what printing and the Flutter page can use.
        this.mGushiDetail = detail;
        // A null result leaves the views as they were but still ends the refresh and the loading
        // state below.
        if (detail != null) {
            tvGushiTitle.setText(String.format("《%s》", detail.getTitle()));
            tvAuthor.setText(String.format("%s:%s", detail.getCentury(), detail.getAuthor()));

            tvContent.loadDataWithBaseURL(null, detail.getContson(), "text/html", "utf-8", null);

            //如果翻译为空，隐藏翻译部分
            if (!TextUtils.isEmpty(detail.getTranslation())) {
                findViewById(R.id.tv_trans_title).setVisibility(View.VISIBLE);
                tvTrans.loadDataWithBaseURL(null, detail.getTranslation(), "text/html", "utf-8", null);
            } else {
                // Both the title and its container are hidden so the translation takes no space,
                // which also makes getViewPosition return 0 for it.
                findViewById(R.id.tv_trans_title).setVisibility(View.GONE);
                rlTrans.setVisibility(View.GONE);
            }
            //如果注释为空, 隐藏注释部分
            if (!TextUtils.isEmpty(detail.getAnnotation())) {
                findViewById(R.id.rl_annota).setVisibility(View.VISIBLE);
                tvAnnotation.loadDataWithBaseURL(null, detail.getAnnotation(), "text/html", "utf-8", null);
            } else {
                findViewById(R.id.rl_annota).setVisibility(View.GONE);
                llAnnota.setVisibility(View.GONE);
            }

        }
        // Runs for null results too, so every callback that arrives ends the pull-to-refresh.
        mRefreshLayout.finishRefresh();
        disLoading();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // With no URL no request is made, so onGetGushiDetail is not called for this refresh.
        if (!TextUtils.isEmpty(mUrl))
            api.getGushiDetailById(mUrl, this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_bigger) {  //放大
            setTextSize(true);
        } else if (id == R.id.tv_smaller) {  //缩小
            setTextSize(false);
        } else if (id == R.id.iv_back) {  //返回
            // Returns to Main6Activity on the activity stack instead of only closing this screen.
            ActivityStack.getInstance().backTo(Main6Activity.class);
        } else if (id == R.id.printer_setting) {  //打印
            // Machine type 8 gets a popup that neither an outside tap nor back can dismiss, and
            // printing stops there.
            if (AppHelper.getMachineType(this) == 8) {
                CustomNotSupportHpPopup a4PodPopup = new CustomNotSupportHpPopup(this);
                PopupFactory.PopupBuilder popupBuilder = new PopupFactory.PopupBuilder(this);
                popupBuilder.setCancelOnTouchOutside(false).setCancelOnBackPressed(false).withPopup(a4PodPopup).show();
                return;
            }
            if (PrinterHelper.getInstance().canPrint(this)) {
                // choosePrintMode takes two callbacks: the first opens Flutter page 6 with the
                // detail serialized as JSON, and the second goes on to the native print dialog
                // once the printer reports ready.
                PrinterHelper.getInstance().choosePrintMode(this, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean data) {
                        if (mGushiDetail != null) {
                            FlutterPageRouter.openPage(GushiDetailActivity.this, 6, new Gson().toJson(mGushiDetail), "");
                        }
                    }
                }, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean data) {
                        if (PrinterHelper.getInstance().checkPrinterReady(GushiDetailActivity.this)) {
                            showPrintDialog();
                        }
                    }
                });

            }

        } else if (id == R.id.lv_show_text) {  //显示古文 跳转
            // Clicking the active tab does nothing; otherwise the tab is highlighted and the
            // content scrolls to the top.
            if (mPosition == 1) {
                return;
            }
            mPosition = 1;
            doShowPosition(mPosition);
            svContent.scrollTo(0, 0);

        } else if (id == R.id.lv_show_trans) {  //显示翻译 跳转

            if (mPosition == 2) {
                return;
            } else if (mPosition == 3) {


                // The offset comes from the layout listener and is 0 when there is no translation,
                // so the scroll then goes to the top.
                svContent.scrollTo(0, mTransPosition);
            } else {

                svContent.scrollTo(0, mTransPosition);
            }
            mPosition = 2;
            doShowPosition(mPosition);

        } else if (id == R.id.lv_show_annotation) {  //显示注释
            if (mPosition == 3) {
                return;
            }
            mPosition = 3;
            doShowPosition(mPosition);
            // The annotation offset comes from the layout listener and is 0 when the annotation is
            // hidden.
            svContent.scrollTo(0, mAnnotaPosition);
        }
    }

    /**
     * 添加 '打印古诗' dialog
     */
    private void showPrintDialog() {
        if (mDialog == null) {
            mDialog = new GushiPrintSelectDialog(this);
        }

        // Translation and annotation options are offered only when the loaded detail has non-empty
        // text for them.
        mDialog.updateOptions(mGushiDetail != null && !TextUtils.isEmpty(mGushiDetail.getTranslation()),
                mGushiDetail != null && !TextUtils.isEmpty(mGushiDetail.getAnnotation()));

        mDialog.setOnWebSelectPrintListener(new GushiPrintSelectDialog.OnWebSelectPrintListener() {
            @Override
            public void onSelectPrint(boolean src, boolean trans, boolean note) {
                // Saved before any check so that a print started later from onActivityResult uses
                // this same choice.
                GushiDetailActivity.this.hasSrc = src;
                GushiDetailActivity.this.hasTrans = trans;
                GushiDetailActivity.this.hasNotes = note;
                // Three exclusive outcomes: connect a device, switch machine, or print straight
                // away when PrintManager2 allows it.
                if (PrinterHelper.getInstance().needConnectDevice(GushiDetailActivity.this)) {
                    int type = AppHelper.getMachineType(GushiDetailActivity.this);
                    // Types 1 and 2 get a popup only; other types get a connection tip whose
                    // connect button requests permission 9 and, if it is granted, opens
                    // DeviceAll6Activity for result 10001.
                    if (type == 1 || type == 2) {
                        CustomA4wifiNotSupportPlpAndBoxPopup a4WifiPopup = new CustomA4wifiNotSupportPlpAndBoxPopup(GushiDetailActivity.this);
                        new PopupFactory.PopupBuilder(GushiDetailActivity.this).setCancelOnTouchOutside(false).withPopup(a4WifiPopup).show();
                    } else {
                        CustomConnectBleTipPopup popup = new CustomConnectBleTipPopup(GushiDetailActivity.this, new CustomConnectBleTipPopup.OnClickListener() {
                            @Override
                            public void onConnect() {
                                PermissionRequester.getInstance().request(GushiDetailActivity.this, 9, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(boolean data) {
                                        if (data) {
                                            Intent intent = new Intent();
                                            intent.setClass(GushiDetailActivity.this, DeviceAll6Activity.class);
                                            intent.putExtra("deviceConnect", 1);
                                            intent.putExtra("show_isalert_pop", true);
                                            startActivityForResult(intent, 10001);
                                        }
                                    }
                                });
                            }
                        });
                        new PopupFactory.PopupBuilder(GushiDetailActivity.this).setCancelOnTouchOutside(false).withPopup(popup).show();
                    }
                } else if (PrinterHelper.getInstance().needSwitchMachine(GushiDetailActivity.this, 7)) {
                    int mType = PrinterHelper.getInstance().getMachineType(GushiDetailActivity.this);
                    // The study-mode key includes the app version name, so each version reads its
                    // own flag.
                    boolean isMaintainStyle = PreferenceStore.getBoolean(GushiDetailActivity.this, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(GushiDetailActivity.this)), false);
                    boolean isMainsOK = mType == 3;
                    // Popup code: 100 when the machine type is 3, else 102 when study mode is on,
                    // else 103.
                    CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(GushiDetailActivity.this,
                            isMainsOK ? 100 : isMaintainStyle ? 102 : 103);
                    new PopupFactory.PopupBuilder(GushiDetailActivity.this).setCancelOnTouchOutside(false).withPopup(switchMachinePopup).show();

                } else if (PrintManager2.getInstance().canStartPrint(GushiDetailActivity.this)) {
                    print(src, trans, note);
                }
            }
        });

        if (!mDialog.isShowing())
            mDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the device-connection request from showPrintDialog; a successful return prints
        // the stored choice once the printer is confirmed ready.
        if (requestCode == 10001 && resultCode == RESULT_OK) {

            if (!PrinterHelper.getInstance().checkPrinterReady(GushiDetailActivity.this)) {
                return;
            }
            print(hasSrc, hasTrans, hasNotes);
        }
    }

    private void print(boolean hasSrc, boolean hasTrans, boolean hasNotes) {
        // Any exception inside is caught and printed, and disLoading below runs either way.
        showLoading(true);
        try {
            boolean isA42ShowS4Warning = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            int type = PrinterHelper.getInstance().getMachineType(this);
            // Takes the bitmap path unless the printer is A4 or of type 3; the A4-2 warning flag
            // forces the bitmap path even for those.
            if ((!PrintManager2.getInstance().isA4Printer() && type != 3) || isA42ShowS4Warning) {
                List<Bitmap> list = new ArrayList<>();
                // Each chosen section is captured from its on-screen container in page order
                // (original, translation, annotation); with none chosen, nothing is printed.
                if (hasSrc) {
                    list.add(ImageUtils.createBitmapFromView(llSrc));
                }
                if (hasTrans) {
                    list.add(ImageUtils.createBitmapFromView(rlTrans));
                }
                if (hasNotes) {
                    list.add(ImageUtils.createBitmapFromView(llAnnota));
                }
                if (list.size() > 0) {

                    Bitmap result = ImageUtils.mergeBitmaps(list, true);


                    if (result != null && !result.isRecycled()) {

                        {
                            // A mutable copy is kept as the original while the merged bitmap
                            // itself becomes the print bitmap, so the two are separate bitmaps and
                            // changing one leaves the other as it was.
                            PrintBitmapManager.getInstance().setOriginalBitmap(result.copy(result.getConfig(), true), false);
                            PrintBitmapManager.getInstance().setPrintBitmap(result, true);
                            Intent intent = new Intent(this, PrintActivity.class);
                            intent.putExtra("threshold_type", 4);
                            intent.putExtra("flyod_type", 1);
                            intent.putExtra("editModel", 16);
                            startActivity(intent);
                        }
                    }
                }
            } else {//A4
                // The A4 path builds HTML from mGushiDetail and the three flags instead of
                // capturing views, and opens the A4 preview with it.
                UserManager.getInstance().setSubject("古汉语");

                String html = QuestionHtml.buildGushiHtml(this.mGushiDetail, hasSrc, hasTrans, hasNotes);

                Intent intent = new Intent();

                intent.setClass(this, A4SearchPrintPreviewActivity.class);
                intent.putExtra("question_result_info", html);
                intent.putExtra("QUESTION_PRINT_ONLY_TITLE", true);
                intent.putExtra("editModel", 16);
                intent.putExtra("EDIT_SHOW_SIZE", true);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        disLoading();
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     */
    public static int px2sp(float pxValue, float fontScale) {
        // Rounds half up by adding 0.5 before the cast: 50px at fontScale 3 is 16.67, plus 0.5 is
        // 17.17, giving 17.
        return (int) (pxValue / fontScale + 0.5f);
    }

    private void setCacheTextSize() {
        float textSizeTitle = tvGushiTitle.getTextSize();
        // The current size is the default, so on first use the layout's own size stays; the values
        // are pixels, matching COMPLEX_UNIT_PX.
        float valueCache = PreferenceStore.getFloat(this, SPKey.GUSHI_TITLE_TEXTSIZE.getKey(), textSizeTitle);
        tvGushiTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueCache);

        float textSizeAuthor = tvAuthor.getTextSize();
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, textSizeAuthor, getResources().getDisplayMetrics());
        float valueCache1 = PreferenceStore.getFloat(this, SPKey.GUSHI_AUTHOR_TEXTSIZE.getKey(), textSizeAuthor);
        tvAuthor.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueCache1);

        // Read again so the WebViews get the saved zoom; the default of 100 means normal text
        // size.
        zoom = PreferenceStore.getInt(this, SPKey.GUSHIR_TEXTSIZE_WEBVIEW.getKey(), 100);
        for (WebView v : tvItems) {
            WebSettings webSettings = v.getSettings();
            webSettings.setTextZoom(zoom);
        }
    }

    /**
     * @param isBigger true 放大， false 缩小
     */
    private void setTextSize(boolean isBigger) {
        float textSize = tvGushiTitle.getTextSize();
        // Growing always proceeds, while shrinking needs the title above 32px and the zoom above
        // 60. Example: a 40px title at zoom 100 shrinks to 36px/96, then 32px/92, and then stops
        // because 32 is not above 32.
        if (isBigger || (textSize > 32f)) {

            if ((!isBigger) && (zoom <= 60)) {
                return;
            }

            // Title, author and zoom each move by 4 per click and are saved at once, so
            // setCacheTextSize restores them on the next open.
            textSize = isBigger ? textSize + 4f : textSize - 4f;

            tvGushiTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            PreferenceStore.putFloat(this, SPKey.GUSHI_TITLE_TEXTSIZE.getKey(), textSize);

            float textSize1 = tvAuthor.getTextSize();
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                    textSize1,
                    getResources().getDisplayMetrics());
            float author = isBigger ? textSize1 + 4f : textSize1 - 4f;
            tvAuthor.setTextSize(TypedValue.COMPLEX_UNIT_PX, author);
            PreferenceStore.putFloat(this, SPKey.GUSHI_AUTHOR_TEXTSIZE.getKey(), author);

            // zoom is an int percent, so one click turns 100 into 104 or 96.
            zoom = isBigger ? zoom + 4 : zoom - 4;
            PreferenceStore.putInt(this, SPKey.GUSHIR_TEXTSIZE_WEBVIEW.getKey(), zoom);
            for (WebView v : tvItems) {
                WebSettings webSettings = v.getSettings();
                webSettings.setTextZoom(zoom);
            }
        }
    }

    public void setMargins(int margins) {
        // Sets both side margins of every WebView in pixels; each WebView's layout params are cast
        // to LinearLayout.LayoutParams, so each needs a LinearLayout parent for the cast to
        // succeed.
        for (WebView v : tvItems) {
            // 取控件当前的布局参数
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) v.getLayoutParams();
            // 以像素为单位，左右外边距为margins
            linearParams.leftMargin = margins;
            linearParams.rightMargin = margins;
            // 使设置好的布局参数应用到控件上
            v.setLayoutParams(linearParams);
        }

    }

}
