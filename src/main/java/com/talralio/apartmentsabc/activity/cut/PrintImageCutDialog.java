/*
 * Shows a dialog that walks the user through printing an image cut into several pages. Either show
 * method computes the total print length, resets the page counters, shows the dialog and asks the
 * listener to print page 0 through notifyPrint. While a page prints, updateProgress or
 * showPrintingState locks the buttons and runs the loading GIF; when it finishes, refreshAdvert
 * unlocks them and, on the last page only, may show the advert. The next button moves currentIndex
 * forward and asks for the next page, or dismisses once every page is done. The advert bean
 * fetched in initView is shared by refreshAdvert, which decides whether to show it, and
 * openAdvert, which routes a tap by its type.
 */
package com.talralio.apartmentsabc.activity.cut;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.common.activity.PrintCommonProblemActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AlibcTaokeUtils;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.chinese.gif.GifImageView;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.PrintAdvBean;
import com.talralio.common.bean.ShareCodeBean;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.integral.OnGetUserShareCodeListener;
import com.talralio.common.sp.SPKey;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.idlefish.flutterboost.FlutterBoost;
import com.zhy.autolayout.utils.ScreenUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import unnamed.BaseDialog;
import unnamed.CustomerServiceHelper;
import unnamed.DateUtils;
import unnamed.DeviceStore;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class PrintImageCutDialog extends BaseDialog {
    /**
     * Zero-based index of the page being printed; both show methods reset it to 0 and only the
     * next button advances it.
     */
    public int currentIndex = 0;

    /**
     * Number of pages in this print run; the last page is totalPages - 1, which decides the next
     * button's label, the home button and the advert.
     */
    public int totalPages;
    public TextView otherImageButton;


    /**
     * Set from DeviceStore.scaleFloat of one page's print height each time a show method runs.
     */
    public float scale;
    /**
     * Height in printer pixels of one scaled page, from PrintManager2 using the page width and the
     * truncated scaled image height.
     */
    public int cutPixels;

    public ImageView closeButton;
    public TextView nextButton;
    public GifImageView loadingView;

    public CardView adCard;
    public ImageView adImage;
    /**
     * Advert returned by the server in initView; it stays null unless the bean had a non-empty
     * image URI, and refreshAdvert and openAdvert do nothing with the advert while it is null.
     */
    public PrintAdvBean advBean;
    public LinearLayout bannerLayout;
    public LinearLayout contentLayout;

    public TextView pageIndexText;
    public TextView pageTotalText;

    public TextView helpText;

    public TextView lengthText;
    public TextView statusText;
    public LinearLayout buttonLayout;

    public OnActionListener actionListener;

    /**
     * Last page index that updateProgress handled, so the busy state is applied once per page. It
     * starts at 0, so with currentIndex also 0 the first page does not trigger it there.
     */
    public int lastCount;

    /**
     * Refreshed from PrintManager2.isA3Connected before every page request in notifyPrint.
     */
    public boolean autoPrint = false;

    /**
     * Time of the last accepted type 6 advert tap, used to ignore repeat taps within 2000 ms.
     */
    public long lastClickTime;

    /**
     * When true, closing, printing another image and going home after the last page each send a
     * tracker event.
     */
    public boolean trackEnabled;

    public TextView homeButton;

    /**
     * Leaves tracking off, so no button sends tracker events.
     */
    public PrintImageCutDialog(@NonNull Context context) {
        super(context);
        this.trackEnabled = false;
        create(); // the screens set the page texts before show()
    }

    public PrintImageCutDialog(@NonNull Context context, boolean trackEnabled) {
        super(context);
        this.trackEnabled = trackEnabled;
        create();
    }


    /**
     * Puts the dialog into its busy state for the zero-based page index given, shown to the user
     * as index + 1. Close is made INVISIBLE rather than GONE so the layout keeps its space, and
     * the other-image and next buttons are dimmed to 0.3 and made unclickable. The cast to
     * GifDrawable throws if the loading view holds any other drawable; the catch only prints the
     * stack trace, so the rest of the busy state is still applied.
     */
    public void showPrintingState(int mPageIndex) {
        statusText.setText("正在打印中...");
        homeButton.setVisibility(View.GONE);
        adCard.setVisibility(View.GONE);
        closeButton.setVisibility(View.INVISIBLE);
        otherImageButton.setAlpha(0.3f);
        nextButton.setAlpha(0.3f);
        otherImageButton.setClickable(false);
        nextButton.setClickable(false);
        pageIndexText.setText(String.valueOf(mPageIndex + 1));
        try {
            GifDrawable gifDrawable = (GifDrawable) loadingView.getDrawable();
            if (gifDrawable != null && !gifDrawable.isRunning()) {
                gifDrawable.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        adCard = findViewById(R.id.adCard);
        adImage = findViewById(R.id.adImage);
        buttonLayout = findViewById(R.id.buttonLayout);
        homeButton = findViewById(R.id.homeButton);
        bannerLayout = findViewById(R.id.bannerLayout);
        lengthText = findViewById(R.id.lengthText);
        pageIndexText = findViewById(R.id.pageIndexText);
        pageTotalText = findViewById(R.id.pageTotalText);
        statusText = findViewById(R.id.statusText);
        closeButton = findViewById(R.id.closeButton);
        otherImageButton = findViewById(R.id.otherImageButton);
        nextButton = findViewById(R.id.nextButton);
        loadingView = findViewById(R.id.loadingView);
        contentLayout = findViewById(R.id.contentLayout);
        helpText = findViewById(R.id.help_text);
        helpText = findViewById(R.id.help_text);
        helpText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        helpText.getPaint().setAntiAlias(true);
        // The loading GIF is loaded and then stopped at once, so it sits still until
        // showPrintingState starts it.
        ImageUtil.loadResourceGif(getContext(), R.drawable.pic_autoprint_loading, loadingView);
        try {
            GifDrawable gifDrawable = (GifDrawable) loadingView.getDrawable();
            if (gifDrawable != null) {
                gifDrawable.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Close reports the current zero-based page to onCancel before dismissing, so the caller
        // knows where printing stopped.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (trackEnabled) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("jieguo", "关闭");
                    EventTracker.getInstance().onEvent("错题机_图片打印_打印完成", map);
                }
                if (actionListener != null) {
                    actionListener.onCancel(currentIndex);
                }
                dismiss();
            }
        });
        otherImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (trackEnabled) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("jieguo", "在拍一题");
                    EventTracker.getInstance().onEvent("错题机_图片打印_打印完成", map);
                }
                // Only the alpha is lowered here and the buttons stay clickable; the actual work
                // happens in whoever handles the posted ACTION_PRINT_OTHER_IMAGE event.
                otherImageButton.setAlpha(0.3f);
                nextButton.setAlpha(0.3f);
                IEventBus.post(new EventBusEntity("ACTION_PRINT_OTHER_IMAGE"));
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example with totalPages 3: from index 0 a tap gives 1 and the label stays next;
                // the next tap gives 2, switches the label to back-home and requests page 2; the
                // third gives 3, which is not less than 3, so the dialog dismisses. Without a
                // listener the index and label still change but nothing is printed or dismissed.
                currentIndex = currentIndex + 1;
                homeButton.setVisibility(View.GONE);
                adCard.setVisibility(View.GONE);
                nextButton.setText((currentIndex >= totalPages - 1) ? R.string.print_back_home : R.string.print_next);
                if (actionListener != null) {
                    if (currentIndex >= totalPages) {
                        if (trackEnabled) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("jieguo", "首页");
                            EventTracker.getInstance().onEvent("错题机_图片打印_打印完成", map);
                        }
                        dismiss();
                    } else {
                        notifyPrint(currentIndex);
                    }
                }
            }
        });
        helpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label is read before the help screen opens. The dialog is dismissed too only
                // when it reads back-home and the next button is at full alpha, which after
                // refreshAdvert means the last page has finished printing.
                String s = nextButton.getText().toString();
                PrintCommonProblemActivity.launch(getContext(), false);
                if (getContext().getResources().getString(R.string.print_back_home).equals(s)){
                    if (nextButton.getAlpha() == 1f ) {
                        dismiss();
                    }
                }
            }
        });

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is told before dismissal so it can navigate while the dialog is
                // still attached.
                if (actionListener != null) {
                    actionListener.onGoHome();
                }
                dismiss();
            }
        });

        //广告点击事件
        adCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception from openAdvert, such as no activity found for a view intent, is
                // only logged so a bad advert link cannot crash the dialog.
                try {
                    openAdvert();
                } catch (Exception e) {
                    Logger2.d(e.getMessage());
                }
            }
        });
        // With back and outside taps disabled, only the close, home, help and next buttons can end
        // the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The printer's device type plus one is sent with the advert request.
        int deviceType = PrintManager2.getInstance().getDeviceType() + 1;
        ServerApi mApi = new ServerApi(getContext());
        mApi.getPrintAdv(deviceType, new OnCommonListener() {
            @Override
            public void onReturnPrintAdvBean(PrintAdvBean bean) {
                try {
                    // A bean without an image URI is dropped, leaving advBean as it was, so
                    // refreshAdvert hides the advert card.
                    if (bean != null && !TextUtils.isEmpty(bean.getImage_uri())) {
                        advBean = bean;
                        ImageUtil.loadImage(getContext(), advBean.getImage_uri(), adImage);
                    }
                } catch (Exception e) {
                    Logger2.d(e.getMessage());
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_print_image_cut_dialog;
    }

    @Override
    public void show() {
        if (getWindow() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = ScreenUtils.getScreenSize(getContext(), true)[0];
            lp.gravity = Gravity.CENTER;
            getWindow().setAttributes(lp);
            homeButton.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            adCard.setVisibility(View.GONE);
        }
        super.show();
    }

    /**
     * Records the tap (alert kind 2 here, kind 1 when refreshAdvert displays it) and opens the
     * advert's target according to its type; unknown types do nothing after recording.
     */
    public final void openAdvert() {
        if (advBean != null) {
            // 记录广告
            ServerApi mServer = new ServerApi(getContext());
            mServer.recordEvent("advs", String.valueOf(advBean.getId()));
            new ServerApi(getContext()).recordAdvAlert(advBean.getId(), 2);
            int type = advBean.getType();
            String uriStr = advBean.getUri();
            // 转为正常格式
            uriStr = uriStr.replaceAll("&amp;", "&");
            uriStr = uriStr.replaceAll("&lt;", "<");
            uriStr = uriStr.replaceAll("&gt;", ">");
            uriStr = uriStr.replaceAll("&nbsp;", "");
            uriStr = uriStr.replaceAll("&quot;", "\"");
            // Type 3 prefers an app-specific link chosen by which store package is installed,
            // checking the first package before the second. With neither installed, or an empty
            // link, it falls back to the bean's raw URI, not the unescaped uriStr.
            if (type == 3) {
                // type 3:淘宝|天猫跳转
                String linkUrl = "";
                boolean isTmallInstalled = com.talralio.apartmentsabc.utils.AppHelper.isPackageInstalled(getContext(), "com.tmall.wireless");
                boolean isTaobaoInstalled = com.talralio.apartmentsabc.utils.AppHelper.isAppInstalled(getContext(), "com.taobao.taobao");
                if (isTaobaoInstalled) {
                    linkUrl = advBean.getTaobao2_uri();
                } else if (isTmallInstalled) {
                    linkUrl = advBean.getTmall2_uri();
                }
                if (TextUtils.isEmpty(linkUrl)) {
                    linkUrl = advBean.getUri();
                }
                AlibcTaokeUtils.getInstance().openLink(getContext(), linkUrl, advBean.getTmall2_uri(), advBean.getJd_uri());
            } else {
                // Types 2 and 9 hand the unescaped URI to any app that can view it.
                if (type == 2 || type == 9) {
                    Uri uri = Uri.parse(uriStr);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    getContext().startActivity(intent);
                } else {
                    // Type 1 opens the in-app web page. One exact page gets an app flag and the
                    // advert content as its title. Pages matching the listed prefixes get the user
                    // code, a version and the app flag appended, joined with '&' if the URI
                    // already has a query and '?' otherwise; for example a bare prefix URI gains
                    // "?code=...&version=...&isAPP=true".
                    if (type == 1) {
                        // type 1:网页跳转
                        Intent intent = new Intent(getContext(), BaseWebActivity.class);
                        intent.putExtra("activity_title", "");
                        if (uriStr.equals("https://www.vendor.example/ai/schoolOpens.html")) {
                            uriStr = uriStr + "?isAPP=true";
                            intent.putExtra("activity_title", advBean.getContent());
                            intent.putExtra("title_form_url", true);
                        } else if (uriStr.startsWith("https://www.vendor.example/ai/schoolOpens3")||uriStr.startsWith("https://www.vendor.example/ai/schoolOpens4")) {
                            uriStr += uriStr.contains("?") ? "&" : "?";
                            uriStr += "code=" + UserManager.getInstance().getUserCode();
                            uriStr += "&version=" + "7.1.6";
                            uriStr += "&isAPP=true";
                            intent.putExtra("title_form_url", true);
                            intent.putExtra("SHOW_SHARE", false);
                        } else if (uriStr.startsWith("https://www.vendor.example/ai/schoolOpens5")) {
                            uriStr += uriStr.contains("?") ? "&" : "?";
                            uriStr += "code=" + UserManager.getInstance().getUserCode();
                            uriStr += "&version=" + "7.1.6";
                            uriStr += "&isAPP=true";
                            intent.putExtra("title_form_url", true);
                            intent.putExtra("SHOW_SHARE", true);
                        }
                        intent.putExtra("web_url", uriStr);
                        getContext().startActivity(intent);
                    } else if (type == 5) {
                        // type 5:淘宝或天猫直跳显示详情
                        boolean isTaobaoInstalled = com.talralio.apartmentsabc.utils.AppHelper.isAppInstalled(getContext(), "com.taobao.taobao");
                        boolean isTmallInstalled = com.talralio.apartmentsabc.utils.AppHelper.isAppInstalled(getContext(), "com.tmall.wireless");
                        String linkUrl = "";
                        if (isTaobaoInstalled) {
                            linkUrl = advBean.getTaobao2_uri();
                        } else if (isTmallInstalled) {
                            linkUrl = advBean.getTmall2_uri();
                        }
                        if (TextUtils.isEmpty(linkUrl)) {
                            linkUrl = uriStr;
                        }
                        AlibcTaokeUtils.getInstance().openLink(getContext(), linkUrl, advBean.getTmall2_uri(), advBean.getJd_uri());
                    } else if (type == 6) {
                        String token = UserManager.getInstance().getToken();
                        if (TextUtils.isEmpty(token)) {
                            IEventBus.post(new EventBusEntity("EVENT_MAIN_LOGIN", false));
                            return;
                        }
                        if (!TextUtils.isEmpty(advBean.getUri()) && advBean.getUri().contains("http://flutter") && System.currentTimeMillis() - lastClickTime > 2000) {
                            lastClickTime = System.currentTimeMillis();
                            HashMap<String, Object> params = com.talralio.apartmentsabc.utils.AppHelper.buildFlutterParams(getContext(), PrinterHelper.getInstance().getDeviceType(getContext()));
                            String[] splitUriStr = advBean.getUri().split("=");
                            if (splitUriStr != null && splitUriStr.length >= 2) {
                                FlutterBoost.instance().open(splitUriStr[1], params);
                            }
                        }
                    } else if (type == 7) {
                        // Type 7 fetches the user's share code asynchronously and then opens the
                        // URI with a k parameter appended, using '&' when a query already exists.
                        String token = UserManager.getInstance().getToken();
                        if (TextUtils.isEmpty(token)) {
                            IEventBus.post(new EventBusEntity("EVENT_MAIN_LOGIN", false));
                        } else {
                            new ServerApi(getContext()).getUserCode(new OnGetUserShareCodeListener() {
                                @Override
                                public void OnGetUserShareCodeStatus(ShareCodeBean bean) {
                                    String uri = advBean.getUri();
                                    uri = uri.contains("?") ? uri + "&k=" + bean.getK() : uri + "?" + "k=" + bean.getK();
                                    Uri uri1 = Uri.parse(uri);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri1);
                                    getContext().startActivity(intent);
                                }
                            });
                        }
                    } else if (type == 12) {
                        // Type 12 opens the shop page for a non-empty URI and otherwise shows a
                        // toast saying the link has expired.
                        if (!TextUtils.isEmpty(advBean.getUri())) {
                            YouZanShopActivity.newInstance(getContext(), advBean.getUri(), "");
                        } else {
                            ToastUtils.showToast("链接失效啦!");
                        }
                    } else if(type == 20){//客服跳转
                        CustomerServiceHelper.getInstance().open(getContext());
                    }
                }
            }
        }
    }

    /**
     * Shows or hides the banner strip; it does nothing if initView has not bound the view yet.
     */
    public void setBannerVisible(boolean isVisible) {
        if (bannerLayout == null) {
            return;
        }
        bannerLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Moves the dialog into its finished state after a page prints: it unlocks the buttons, stops
     * the GIF, shows home only before the last page, and on the last page decides whether to show
     * the advert by its show_times rule.
     */
    public void refreshAdvert() {
        // The content area is shown only when the printer reports ready and is not an L1 device.
        if (PrintManager2.getInstance().isPrinterReady() && !PrintManager2.getInstance().isL1Device()) {
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.GONE);
        }

        closeButton.setVisibility(View.VISIBLE);
        otherImageButton.setAlpha(1f);
        nextButton.setAlpha(1f);
        otherImageButton.setClickable(true);
        nextButton.setClickable(true);
        statusText.setText("完成打印");
        try {
            GifDrawable gifDrawable = (GifDrawable) loadingView.getDrawable();
            if (gifDrawable != null) {
                if (gifDrawable.isRunning()) {
                    gifDrawable.stop();
                }
            }
        } catch (Exception e) {
            Logger2.d(e.getMessage());
        }
        homeButton.setVisibility(currentIndex >= totalPages - 1 ? View.GONE : View.VISIBLE);
        buttonLayout.setVisibility(View.VISIBLE);
        //最后一页打印完成时才显示广告
        if (currentIndex >= totalPages - 1 && advBean != null) {
            try {
                if (!TextUtils.isEmpty(advBean.getImage_uri())) {
                    int id = advBean.getId();
                    //一直显示
                    if (advBean.getShow_times() == 0) {
                        new ServerApi(getContext()).recordAdvAlert(advBean.getId(), 1);
                        ImageUtil.loadImage(getContext(), advBean.getImage_uri(), adImage);
                        adCard.setVisibility(View.VISIBLE);
                    } else if (advBean.getShow_times() == 1) {//仅显示一次
                        // Rule 1 keeps a per-advert flag that defaults to true and is set to false
                        // the first time the advert is shown, so it appears only once on this
                        // device.
                        boolean isShowAdvDialog = PreferenceStore.getBoolean(getContext(), SPKey.SHOW_ADVERTISE_DIALOG.getKey(id) + "_adv", true);
                        if (isShowAdvDialog) {
                            ImageUtil.loadImage(getContext(), advBean.getImage_uri(), adImage);
                            new ServerApi(getContext()).recordAdvAlert(advBean.getId(), 1);
                            adCard.setVisibility(View.VISIBLE);
                            PreferenceStore.putBoolean(getContext(), SPKey.SHOW_ADVERTISE_DIALOG.getKey(id) + "_adv", false);
                        } else {
                            adCard.setVisibility(View.GONE);
                        }
                    } else if (advBean.getShow_times() == 2) {//每天显示一次
                        // Rule 2 stores the last show time in seconds; a stored value of 0 always
                        // counts as not shown yet, so the first run shows the advert even if
                        // isSameDay would say otherwise.
                        boolean isOnCurrentDay;
                        long timeNow = System.currentTimeMillis() / 1000;
                        long lastShowTime = PreferenceStore.getLong(getContext(), SPKey.SHOW_ADVERTISE_EVERY_DAY.getKey(id) + "_wrong_print_adv", 0);
                        isOnCurrentDay = DateUtils.getInstance().isSameDay(lastShowTime, timeNow, TimeZone.getDefault());
                        if (isOnCurrentDay && lastShowTime != 0) {
                            adCard.setVisibility(View.GONE);
                        } else {
                            ImageUtil.loadImage(getContext(), advBean.getImage_uri(), adImage);
                            new ServerApi(getContext()).recordAdvAlert(advBean.getId(), 1);
                            adCard.setVisibility(View.VISIBLE);
                            PreferenceStore.putLong(getContext(), SPKey.SHOW_ADVERTISE_EVERY_DAY.getKey(id) + "_wrong_print_adv", timeNow);
                        }
                    } else if (advBean.getShow_times() == 3) {//当天第1、3、5次显示
                        // Rule 3 counts runs per day by the server time in the bean: the first run
                        // ever stores 1 and shows; later runs on the same day increment the count
                        // and show only when it reaches 1, 3 or 5, so counts 2, 4 and 6 or more
                        // are hidden. The first run on a new day resets the count to 1 and shows.
                        // The date is stored on every run.
                        long current_time = advBean.getCurrent_time();
                        boolean isShow = true;
                        boolean isOnCurrentDay;
                        long lastTime = PreferenceStore.getLong(getContext(), SPKey.SHOW_ADVERTISE_EVERY_DAY.getKey(id) + "_wrong_print_adv_date", 0);
                        isOnCurrentDay = DateUtils.getInstance().isSameDay(lastTime, current_time, TimeZone.getDefault());
                        if (lastTime == 0) {//第一次,更新
                            PreferenceStore.putInt(getContext(), SPKey.SHOW_ADVERTISE_EVERY_DAY.getKey(id) + "_wrong_print_adv_count", 1);
                        } else {
                            if (isOnCurrentDay) {
                                int count = PreferenceStore.getInt(getContext(), SPKey.SHOW_ADVERTISE_EVERY_DAY.getKey(id) + "_wrong_print_adv_count", 0);
                                count = count + 1;
                                if (count == 1 || count == 3 || count == 5) {
                                    isShow = true;
                                } else {
                                    isShow = false;
                                }
                                PreferenceStore.putInt(getContext(), SPKey.SHOW_ADVERTISE_EVERY_DAY.getKey(id) + "_wrong_print_adv_count", count);
                            } else {//新的一天
                                PreferenceStore.putInt(getContext(), SPKey.SHOW_ADVERTISE_EVERY_DAY.getKey(id) + "_wrong_print_adv_count", 1);
                            }

                        }
                        PreferenceStore.putLong(getContext(), SPKey.SHOW_ADVERTISE_EVERY_DAY.getKey(id) + "_wrong_print_adv_date", current_time);
                        if (isShow) {
                            ImageUtil.loadImage(getContext(), advBean.getImage_uri(), adImage);
                            new ServerApi(getContext()).recordAdvAlert(advBean.getId(), 1);
                            adCard.setVisibility(View.VISIBLE);
                        } else {
                            adCard.setVisibility(View.GONE);
                        }
                    }

                } else {
                    // An advert with no image is never shown. A show_times value outside 0 to 3
                    // leaves the card as it was, and it was already hidden when this page started.
                    adCard.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Logger2.d(e.getMessage());
            }
        } else {
            adCard.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the busy state once per page, the first time it sees a currentIndex different from
     * lastCount; later calls for the same page change nothing. Unlike showPrintingState it does
     * not start the loading GIF.
     */
    public void updateProgress(float progress) {
        if (lastCount != currentIndex) {
            homeButton.setVisibility(View.GONE);
            adCard.setVisibility(View.GONE);
            statusText.setText("正在打印中...");
            lastCount = currentIndex;
            closeButton.setVisibility(View.INVISIBLE);
            otherImageButton.setAlpha(0.3f);
            nextButton.setAlpha(0.3f);
            otherImageButton.setClickable(false);
            nextButton.setClickable(false);
            pageIndexText.setText(String.valueOf(currentIndex + 1));
        }
    }

    @SuppressLint("StringFormatMatches")
    public void showWithLength(int totalPages, float imageWidth, float imageHeight, float totalLength, OnActionListener actionListener) {
        this.totalPages = totalPages;
        currentIndex = 0;
        this.actionListener = actionListener;
        float pageWidth = PrintManager2.getInstance().getPageWidth();
        float scaledHeight = pageWidth * imageHeight / imageWidth;
        float printHeight = scaledHeight + PrintManager2.getInstance().getPageHeight();
        scale = DeviceStore.scaleFloat(printHeight);
        float length = printHeight * PrintManager2.getInstance().getCurrentScale() / pageWidth * totalPages;
        // BigDecimal rounds half up to one decimal, so a computed 6.25 is shown as 6.3.
        BigDecimal bigDecimal = new BigDecimal(length);
        // 未指定总长时按页数计算
        float lengthFloat = totalLength == 0f ? bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() : totalLength;
        pageIndexText.setText(String.valueOf(1));
        pageTotalText.setText(String.format("/%s", totalPages));
        lengthText.setText(String.format("总长%scm", lengthFloat));
        cutPixels = PrintManager2.getInstance().getScaledPixels(pageWidth, (int) scaledHeight);
        // show() must run before the label is set and before notifyPrint, because it resets the
        // visibility of views that the print callbacks then update.
        show();
        if (nextButton != null) {
            // With a single page the label is back-home from the start, so one tap on next after
            // printing dismisses the dialog.
            nextButton.setText((currentIndex >= totalPages - 1) ? R.string.print_back_home : R.string.print_next);
        }
        notifyPrint(0);
    }

    @SuppressLint("StringFormatMatches")
    public void showWithScale(int totalPages, float imageWidth, float imageHeight, OnActionListener actionListener) {
        this.totalPages = totalPages;
        currentIndex = 0;
        this.actionListener = actionListener;
        float pageWidth = PrintManager2.getInstance().getPageWidth();
        float scaledHeight = pageWidth * imageHeight / imageWidth;
        float printHeight = scaledHeight + PrintManager2.getInstance().getPageHeight();
        scale = DeviceStore.scaleFloat(printHeight);
        float printLength = printHeight * PrintManager2.getInstance().getCurrentScale() / pageWidth * totalPages;
        BigDecimal bigDecimal = new BigDecimal(printLength);
        float totalLength = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        pageIndexText.setText(String.valueOf(1));
        pageTotalText.setText(String.format("/%s", totalPages));
        lengthText.setText(String.format("总长%scm", totalLength));
        cutPixels = PrintManager2.getInstance().getScaledPixels(pageWidth, (int) scaledHeight);
        show();
        if (nextButton != null) {
            nextButton.setText((currentIndex >= totalPages - 1) ? R.string.print_back_home : R.string.print_next);
        }
        notifyPrint(0);
    }

    /**
     * Refreshes autoPrint before each page request so it reflects the printer connected at that
     * moment, then passes the zero-based page index to onPrint.
     */
    public final void notifyPrint(int currentPrintIndex) {
        autoPrint = PrintManager2.getInstance().isA3Connected();
        if (actionListener != null) {
            actionListener.onPrint(currentPrintIndex);
        }
    }

    /**
     * Callbacks from the dialog to the screen running the print; each receives zero-based page
     * indexes.
     */
    public interface OnActionListener {

        void onPrint(int currentCount);

        void onGoHome();

        void onCancel(int printCountIndex);
    }
}
