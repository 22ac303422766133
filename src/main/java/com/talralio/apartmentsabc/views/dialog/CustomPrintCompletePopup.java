/*
 * Shows a centered completion dialog after a print job and turns the user's choice into an integer
 * code for the caller, plus an analytics event. onCreate binds the views with ButterKnife and sets
 * button labels from the edit model. It then asks the server for an advert for the current device
 * type. The callback stores that advert in advBean and decides whether to show it, using a
 * frequency rule kept in preferences per advert id. Tapping the advert runs OnBannerClick, which
 * records the click and routes by advert type. onDismiss releases the view bindings.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.R2;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AlibcTaokeUtils;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.PrintAdvBean;
import com.talralio.common.bean.ShareCodeBean;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.integral.OnGetUserShareCodeListener;
import com.talralio.common.sp.SPKey;
import com.idlefish.flutterboost.FlutterBoost;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import unnamed.CustomerServiceHelper;
import unnamed.EventTracker;
import unnamed.LogUtil;
import unnamed.PreferenceStore;
import unnamed.SimpleTimeUtil;
import unnamed.ToastUtil;
import unnamed.UserManager;

public class CustomPrintCompletePopup extends CenterPopupView {

    /**
     * Receives 0 for the home button, 1 for the again button and 2 for the problem link; the close
     * icon and the advert never reach it. It may be null, and every call checks for that.
     */
    private OnCustomItemClickListener<Integer> listener;
    /**
     * The values 69 and 20 pick one analytics event name and a different set of labels; 30 changes
     * only the problem prompt. Any other value falls through to the default texts.
     */
    private int mEditModel;
    /**
     * When true, the again button always reads as printing something else, whatever the edit model
     * is.
     */
    private boolean isPrintOther;

    /**
     * Delegates with isPrintOther false, so the again label depends only on editModel.
     */
    public CustomPrintCompletePopup(@NonNull Context context, int editModel, OnCustomItemClickListener<Integer> listener) {
        this(context, editModel,false,listener);
    }

    public CustomPrintCompletePopup(@NonNull Context context, int editModel,boolean isPrintOther, OnCustomItemClickListener<Integer> listener) {
        super(context);
        this.listener = listener;
        mEditModel = editModel;
        this.isPrintOther = isPrintOther;
    }

    /**
     * These fields are injected by ButterKnife.bind in onCreate and released in onDismiss, so they
     * are only usable between those two calls.
     */
    @BindView(R2.id.cv_advertisement)
    CardView mCvAdvertisement;
    @BindView(R2.id.img_advertisement)
    ImageView mImgAdvertisement;

    @BindView(R2.id.tv_problem_first)
    TextView tvProblemFirst;
    @BindView(R2.id.tv_problem)
    TextView tvProblem;
    @BindView(R2.id.tv_go_home)
    TextView tvGoHome;
    @BindView(R2.id.tv_again)
    TextView tvAgain;
    @BindView(R2.id.tv_complete)
    TextView tvComplete;
    @BindView(R2.id.tv_grade_title)
    TextView tvGradeTitle;
    @BindView(R2.id.iv_cancel)
    ImageView iv_cancel;

    private Unbinder unbinder;
    /**
     * Set only by the getPrintAdv callback, and only when the advert has a non-empty image URI;
     * until then OnBannerClick does nothing.
     */
    private PrintAdvBean advBean;

    /**
     * These static accessors let the anonymous callbacks below read and write the popup's private
     * state.
     */
    public static PrintAdvBean getAdvBean(CustomPrintCompletePopup popup) {
        return popup.advBean;
    }

    public static OnCustomItemClickListener getListener(CustomPrintCompletePopup popup) {
        return popup.listener;
    }

    public static void setAdvBean(CustomPrintCompletePopup popup, PrintAdvBean bean) {
        popup.advBean = bean;
    }

    /**
     * The annotation uses R2 ids, as ButterKnife needs in library modules, but the branches
     * compare against R ids at runtime. Every branch except the advert sends the chosen result
     * under the "jieguo" key.
     */
    @OnClick({R2.id.tv_go_home, R2.id.tv_again, R2.id.tv_problem, R2.id.img_advertisement, R2.id.iv_cancel})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_go_home) {
            try {
                Map<String, Object> map2 = new HashMap<>();
                map2.put("jieguo", "首页");
                // The event name depends on whether mEditModel is 69 or 20; the same expression
                // repeats in the other branches.
                EventTracker.getInstance().trackEventWithParams(mEditModel == 69 || mEditModel == 20 ? "错题机_错题打印_打印_完成" : "错题机_其他_打印完成", map2);
                // Asks the Flutter side to close all of its pages; a failure here is swallowed so
                // the dialog still closes.
                FlutterBoost.instance().sendEventToFlutter("finishAll", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Waits 200 ms on the view's handler before notifying the listener with 0 and
            // dismissing. The Flutter event is sent first, inside that gap.
            tvProblem.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getListener(CustomPrintCompletePopup.this)!=null) {
                        getListener(CustomPrintCompletePopup.this).onCustomItemClick(0);
                    }
                    dismiss();
                }
            },200);

        } else if (id == R.id.tv_again) {

            // The again button reports 1 and dismisses at once, with no delay.
            Map<String, Object> map = new HashMap<>();
            map.put("jieguo", "在拍一题");
            EventTracker.getInstance().trackEventWithParams(mEditModel == 69 || mEditModel == 20 ? "错题机_错题打印_打印_完成" : "错题机_其他_打印完成", map);
            if (listener != null) {
                listener.onCustomItemClick(1);
            }
            dismiss();

        } else if (id == R.id.tv_problem) {

            // The underlined problem link reports 2 and dismisses.
            Map<String, Object> map1 = new HashMap<>();
            map1.put("jieguo", "反馈问题");
            EventTracker.getInstance().trackEventWithParams(mEditModel == 69 || mEditModel == 20 ? "错题机_错题打印_打印_完成" : "错题机_其他_打印完成", map1);
            if (listener != null) {
                listener.onCustomItemClick(2);
            }
            dismiss();

        } else if (id == R.id.img_advertisement) {

            // Any exception from the advert handling is caught here, for example a null URI
            // hitting replaceAll, so a bad advert cannot crash the dialog.
            try {
                EventTracker.getInstance().trackEvent("错题机机型下点击打印完成弹窗的广告");
                OnBannerClick();
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (id == R.id.iv_cancel) {
            // The close icon only tracks and dismisses; the listener is not told.
            Map<String, Object> map1 = new HashMap<>();
            map1.put("jieguo", "关闭");
            EventTracker.getInstance().trackEventWithParams(mEditModel == 69 || mEditModel == 20 ? "错题机_错题打印_打印_完成" : "错题机_其他_打印完成", map1);
            dismiss();
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_custom_print_complete;
    }

    @Override
    public int getMaxWidth() {
        // Lets the popup grow to the full app width instead of the library's default maximum.
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    /**
     * Time of the last flutter-route advert open, used to ignore repeat taps within 2000 ms.
     */
    private long mRefreshTime;

    /**
     * Does nothing without an advert. Otherwise it records the click, unescapes the URI and
     * branches on the advert type. Types not handled below get only the two server records.
     */
    private void OnBannerClick() {
        if (advBean != null) {
            new ServerApi(getContext()).recordEvent("advs",String.valueOf(advBean.getId()));
            // Action 2 marks a click; onCreate records the same advert with 1 when it is
            // displayed.
            new ServerApi(getContext()).recordAdvAlert(advBean.getId(),2);
            int type = advBean.getType();

            String address = advBean.getUri();
            // Replacing &amp; first lets double-escaped text collapse fully: "&amp;lt;" becomes
            // "&lt;" and then "<". &nbsp; is removed, not turned into a space.
            address = address.replaceAll("&amp;", "&");
            address = address.replaceAll("&lt;", "<");
            address = address.replaceAll("&gt;", ">");
            address = address.replaceAll("&nbsp;", "");
            address = address.replaceAll("&quot;", "\"");
            // Type 1 opens the in-app web page with an empty title unless one of the campaign
            // address patterns below changes the extras.
            if (type == 1) {

                Intent intent = new Intent(getContext(), BaseWebActivity.class);
                intent.putExtra("activity_title", "");
                // Only an exact address match gets the isAPP flag and the advert content as its
                // title.
                if (address.equals("https://www.print-app.example/ai/schoolOpens.html")) {
                    address = address + "?isAPP=true";
                    intent.putExtra("activity_title", advBean.getContent());
                    intent.putExtra("title_form_url",true);
                } else if (address.startsWith("https://www.print-app.example/ai/schoolOpens3")
                        || address.startsWith("https://www.print-app.example/ai/schoolOpens4")) {
                    // The separator depends on whether a query already exists. "…/schoolOpens3"
                    // becomes "…/schoolOpens3?code=X…", while "…/schoolOpens3?a=1" becomes
                    // "…?a=1&code=X…". This branch hides sharing; the next one enables it.
                    address = address + ((address.contains("?"))?"&":"?") + "code=" + UserManager.getInstance().getCode() + "&version=" + "7.1.6" + "&isAPP=true";
                    intent.putExtra("title_form_url", true);
                    intent.putExtra("SHOW_SHARE", false);
                }else if (address.startsWith("https://www.print-app.example/ai/schoolOpens5")){
                    address = address + ((address.contains("?"))?"&":"?") + "code=" + UserManager.getInstance().getCode() + "&version=" + "7.1.6" + "&isAPP=true";
                    intent.putExtra("title_form_url", true);
                    intent.putExtra("SHOW_SHARE", true);
                }
                intent.putExtra("web_url", address);
                getContext().startActivity(intent);


            } else if (type == 3) {
                boolean tmall = false;


                String urlTaoBao = "com.taobao.taobao";
                String urlTianMao = "com.tmall.wireless";
                // Type 3 checks the second shop package with the list-based lookup, while type 5
                // below uses isPackageInstalled for both.
                tmall = AppHelper.isPackageInstalledByList(getContext(), urlTianMao);


                String taobao_uri = "";
                // The first package wins when both are installed; if neither is installed, the URI
                // stays empty and the fallback applies.
                boolean hasInstalled = AppHelper.isPackageInstalled(getContext(), urlTaoBao);
                //安装了淘宝就优先跳转淘宝
                if (hasInstalled) {
                    taobao_uri = advBean.getTaobao2_uri();
                } else if (tmall) {
                    taobao_uri = advBean.getTmall2_uri();
                }

                if (TextUtils.isEmpty(taobao_uri)) {
                    // This fallback uses the raw advert URI, not the entity-decoded address that
                    // type 5 uses.
                    taobao_uri = advBean.getUri();
                }


                // The other two URIs from the bean are always passed along, whichever URI was
                // chosen as the primary one.
                AlibcTaokeUtils.getInstance().openUrl(getContext(), taobao_uri, advBean.getTmall2_uri(), advBean.getJd_uri());

            } else if (type == 5) {
                boolean hasTaoBaoInstalled = AppHelper.isPackageInstalled(getContext(), "com.taobao.taobao");
                boolean hasTianMaoInstalled = AppHelper.isPackageInstalled(getContext(), "com.tmall.wireless");
                String taobao_uri = "";
                if (hasTaoBaoInstalled) {
                    taobao_uri = advBean.getTaobao2_uri();
                } else if (hasTianMaoInstalled) {
                    taobao_uri = advBean.getTmall2_uri();
                }

                if (TextUtils.isEmpty(taobao_uri)) {
                    taobao_uri = address;
                }


                AlibcTaokeUtils.getInstance().openUrl(getContext(), taobao_uri, advBean.getTmall2_uri(), advBean.getJd_uri());
            } else if (type == 6) {
                if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    if (!TextUtils.isEmpty(advBean.getUri()) && advBean.getUri().contains("http://flutter") && System.currentTimeMillis() - mRefreshTime > 2000) {
                        mRefreshTime = System.currentTimeMillis();
                        HashMap params = AppHelper.buildWebRequestParams(getContext(), PrinterHelper.getInstance().getDeviceType(getContext()));
                        String[] strings = advBean.getUri().split("=");
                        if (strings != null && strings.length >= 2) {
                            FlutterBoost.instance().open(strings[1], params);
                        }
                    }
                } else {
                    // A user who is not logged in gets a login request posted on the event bus
                    // instead of the page.
                    IEventBus.post(new EventBusEntity("EVENT_MAIN_LOGIN", false));
                }
            } else if (type == 7) {
                if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    // Type 7 first fetches the user's share code asynchronously, then opens the
                    // URI with a k parameter added using ? or &, as in type 1.
                    new ServerApi(getContext()).getUserCode(new OnGetUserShareCodeListener() {
                        @Override
                        public void OnGetUserShareCodeStatus(ShareCodeBean data) {
                            String uri = advBean.getUri();
                            if (uri.contains("?")) {
                                uri = uri + "&k=" + data.getK();
                            } else {
                                uri = uri + "?k=" + data.getK();
                            }
                            Uri uri1 = Uri.parse(uri);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri1);
                            getContext().startActivity(intent);
                        }
                    });
                } else {
                    IEventBus.post(new EventBusEntity("EVENT_MAIN_LOGIN", false));
                }
            } else if (type==12) {
                // Type 12 opens the shop activity with the advert URI and shows a toast when the
                // URI is empty.
                if (!TextUtils.isEmpty(advBean.getUri())) {
                    YouZanShopActivity.newInstance(getContext(), advBean.getUri(), "");
                } else {
                    ToastUtil.show("链接失效啦!");
                }
            } else if (type==20) {
                //首页_轮播图_在线客服
                EventTracker.getInstance().trackEvent("首页_轮播图_在线客服");
                // Type 20 ignores the URI and opens customer service.
                CustomerServiceHelper.getInstance().open(getContext());
            }else if (type == 2 || type == 9) {
                // Types 2 and 9 hand the decoded address to whatever app handles ACTION_VIEW.
                Uri uri1 = Uri.parse(address);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri1);
                getContext().startActivity(intent);
            }

        }
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Binding must come before any view access below; the advert callback also writes to these
        // views.
        unbinder = ButterKnife.bind(this);

        AppHelper.getMachineType(getContext());

        EventTracker.getInstance().trackEvent("错题机机型下全局弹出打印完成弹窗");

        // 69 or 20 picks the first prompt, 30 the second, and anything else the generic one.
        tvProblemFirst.setText(mEditModel==69||mEditModel==20?"文字太小？打印模糊？":mEditModel==30?"无法对齐？打印效果不好？":"打印效果不好？");
        tvAgain.setText(isPrintOther?"打印其他":mEditModel==69||mEditModel==20?"再拍一题":"打印其他");
        // Setting the paint flags underlines the problem link so it reads as a link.
        tvProblem.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvProblem.getPaint().setAntiAlias(true);
        // The request sends the device type plus one, so a device type of 0 is requested as 1.
        int machine = PrintManager2.getInstance().getDeviceType();
        machine = machine + 1;
        new ServerApi(getContext()).getPrintAdv(machine,new OnCommonListener() {
            @Override
            public void onReturnPrintAdvBean(PrintAdvBean bean) {
                try {
                    // An advert with no image counts as no advert, and the completion title shows
                    // instead.
                    if (bean != null && !TextUtils.isEmpty(bean.getImage_uri())) {
                        setAdvBean(CustomPrintCompletePopup.this, bean);
                        int id = bean.getId();
                        //用于标识弹窗的广告是否第一次显示 先判断show_times 如果是1 下面再判断是否第一次 true 是第一次
                        if (bean.getShow_times() == 0) {
                            new ServerApi(getContext()).recordAdvAlert(getAdvBean(CustomPrintCompletePopup.this).getId(),1);
                            ImageUtil.loadGifOrImage(getContext(), getAdvBean(CustomPrintCompletePopup.this).getImage_uri(), mImgAdvertisement);
                            mCvAdvertisement.setVisibility(View.VISIBLE);
                            tvComplete.setVisibility(View.VISIBLE);
                            tvGradeTitle.setVisibility(View.GONE);
                        } else if (bean.getShow_times() == 1) {
                            //第一次后不弹出
                            boolean firstOpen = PreferenceStore.getBoolean(getContext(), SPKey.SHOW_ADVERTISE_DIALOG.getKey(id) + "_wrong_print_adv", true);
                            if (firstOpen == true) {
                                ImageUtil.loadGifOrImage(getContext(), getAdvBean(CustomPrintCompletePopup.this).getImage_uri(), mImgAdvertisement);
                                new ServerApi(getContext()).recordAdvAlert(getAdvBean(CustomPrintCompletePopup.this).getId(),1);
                                mCvAdvertisement.setVisibility(View.VISIBLE);
                                tvComplete.setVisibility(View.VISIBLE);
                                tvGradeTitle.setVisibility(View.GONE);
                                PreferenceStore.putBoolean(getContext(), SPKey.SHOW_ADVERTISE_DIALOG.getKey(id) + "_wrong_print_adv", false);
                            } else {
                                mCvAdvertisement.setVisibility(View.GONE);
                                tvComplete.setVisibility(View.GONE);
                                tvGradeTitle.setVisibility(View.VISIBLE);
                            }

                        } else if (bean.getShow_times() == 2) {
                            //每天首次弹出
                            long currentTime = System.currentTimeMillis() / 1000;
                            long firstOpen = PreferenceStore.getLong(getContext(), SPKey.SHOW_ADVERTISE_EVERY_DAY.getKey(id) + "_wrong_print_adv", 0);

                            boolean isToday = SimpleTimeUtil.getInstance().isSameDay(firstOpen, currentTime, TimeZone.getDefault());

                            //是今天和第一次不弹出,反之弹出
                            if (isToday == true && firstOpen != 0) {
                                mCvAdvertisement.setVisibility(View.GONE);
                                tvComplete.setVisibility(View.GONE);
                                tvGradeTitle.setVisibility(View.VISIBLE);

                            } else {
                                ImageUtil.loadGifOrImage(getContext(), getAdvBean(CustomPrintCompletePopup.this).getImage_uri(), mImgAdvertisement);
                                new ServerApi(getContext()).recordAdvAlert(getAdvBean(CustomPrintCompletePopup.this).getId(),1);
                                mCvAdvertisement.setVisibility(View.VISIBLE);
                                tvComplete.setVisibility(View.VISIBLE);
                                tvGradeTitle.setVisibility(View.GONE);
                                PreferenceStore.putLong(getContext(), SPKey.SHOW_ADVERTISE_EVERY_DAY.getKey(id) + "_wrong_print_adv", currentTime);

                            }
                        } else if (bean.getShow_times() == 3) {
                            // show_times 3 compares the advert's own current_time with the last
                            // stored one and counts openings per day. On a new day the count
                            // resets to 1 and the advert shows. Same-day openings then make counts
                            // 2, 3, 4, 5 and so on, and only 3 and 5 show, so at most three
                            // displays happen per day.
                            long curTime = getAdvBean(CustomPrintCompletePopup.this).getCurrent_time();
                            long lastTime = PreferenceStore.getLong(getContext(), SPKey.SHOW_ADVERTISE_EVERY_DAY.getKey(id) + "_wrong_print_adv_date", 0L);
                            boolean isSameDay = SimpleTimeUtil.getInstance().isSameDay(lastTime, curTime, TimeZone.getDefault());
                            boolean show = false;



                            if (lastTime == 0){
                                show = true;
                                PreferenceStore.putInt(getContext(), SPKey.SHOW_ADVERTISE_EVERY_DAY.getKey(id) + "_wrong_print_adv_count", 1);
                            }else {
                                if(isSameDay == true){
                                    int count = PreferenceStore.getInt(getContext(), SPKey.SHOW_ADVERTISE_EVERY_DAY.getKey(id) + "_wrong_print_adv_count", 0);
                                    count++;
                                    if (count == 1 || count == 3 || count == 5) {
                                        show = true;
                                    }
                                    PreferenceStore.putInt(getContext(), SPKey.SHOW_ADVERTISE_EVERY_DAY.getKey(id) + "_wrong_print_adv_count", count);
                                }else {
                                    show = true;
                                    PreferenceStore.putInt(getContext(), SPKey.SHOW_ADVERTISE_EVERY_DAY.getKey(id) + "_wrong_print_adv_count", 1);
                                }
                            }
                            // The date is updated on every opening, shown or not, so the same-day
                            // check always compares against the latest opening.
                            PreferenceStore.putLong(getContext(), SPKey.SHOW_ADVERTISE_EVERY_DAY.getKey(id) + "_wrong_print_adv_date", curTime);


                            // A show_times value other than 0–3 matches no branch and leaves the
                            // layout's default visibility.
                            if(show){
                                ImageUtil.loadGifOrImage(getContext(), getAdvBean(CustomPrintCompletePopup.this).getImage_uri(), mImgAdvertisement);
                                new ServerApi(getContext()).recordAdvAlert(getAdvBean(CustomPrintCompletePopup.this).getId(),1);
                                mCvAdvertisement.setVisibility(View.VISIBLE);
                                tvComplete.setVisibility(View.VISIBLE);
                                tvGradeTitle.setVisibility(View.GONE);
                            }else {
                                mCvAdvertisement.setVisibility(View.GONE);
                                tvComplete.setVisibility(View.GONE);
                                tvGradeTitle.setVisibility(View.VISIBLE);
                            }

                        }
                    } else {
                        mCvAdvertisement.setVisibility(View.GONE);
                        tvComplete.setVisibility(View.GONE);
                        tvGradeTitle.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // An exception only gets logged, and the views keep whatever visibility they
                    // had reached.
                    LogUtil.log(e.getMessage());
                }


            }
        });
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // The unbinder is null if onCreate never ran, hence the check before unbinding.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }
}
