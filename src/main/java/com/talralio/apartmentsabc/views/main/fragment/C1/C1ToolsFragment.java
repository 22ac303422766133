/*
 * Runs the tools screen: a banner, a collapsible app bar, category tabs over a ViewPager, and
 * click handlers for free editing, drafts, OCR, image printing, feedback and the help page.
 * initData calls autoRefresh, which triggers onRefresh; that requests banners and the category
 * list at the same time. The category result rebuilds one C1ModelCategoryFragment per category,
 * with "全部" first, and reselects the remembered tag. The app bar offset decides whether
 * pull-to-refresh is enabled. Views are unbound in onDestroy, and the async callbacks check
 * isAdded or null views before using them.
 */
package com.talralio.apartmentsabc.views.main.fragment.C1;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.activity.cut.ImageCutActivity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.scanidentify.util.OcrActionRouter;
import com.talralio.apartmentsabc.v2.activity.mine.C1HelpActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.main.fragment.C1.adapter.CategoryPagerAdapter;
import com.talralio.apartmentsabc.views.main.fragment.C1.popup.SetMoreModelPopup;
import com.talralio.apartmentsabc.views.main.fragment.home.HomeConner;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.C1Api;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.c1.C1ModelCategoryBean;
import com.talralio.common.bean.system.BannerInfo;
import com.talralio.common.listener.OnResultListsner;
import com.talralio.common.listener.c1.OnGetC1ModelCategoryListener;
import com.talralio.common.listener.system.OnGetBannnersListener;
import com.talralio.common.sp.SPKey;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.idlefish.flutterboost.FlutterBoost;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;

public class C1ToolsFragment extends MyFragment implements View.OnClickListener, OnGetC1ModelCategoryListener, OnRefreshListener {

    @BindView(R.id.banner)
    HomeConner banner;

    @BindView(R.id.app_bar_layout)

    AppBarLayout mAppBarLayout;

    @BindView(R.id.coordinatorLayout)

    CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.layout_tip)
    RelativeLayout mLayoutTip;

    @BindView(R.id.tv_do_tip)
    TextView mDoTip;

    @BindView(R.id.layout)
    LinearLayout mLayout;

    @BindView(R.id.layout_top)
    LinearLayout mLayoutTop;

    @BindView(R.id.view_split)
    View mViewSplit;

    @BindView(R.id.space)
    Space mSpace;

    /**
     * Last value stored by isAdd; it starts at 0.
     */
    int mState;//加个状态

    private int mPosition;


    @BindView(R.id.layout_root_view)
    LinearLayout mRootView;


    @BindView(R.id.tv_see_make_tip)
    TextView mTvSeeMakeTip;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.tv_set_more)
    TextView mTvSetMore;

    /**
     * Child pages currently held by the pager. They are kept so the next category result can
     * remove them before building new ones.
     */
    private List<C1ModelCategoryFragment> fragments;
    private CategoryPagerAdapter pagerAdapter;
    private Unbinder unbinder;
    /**
     * Category to reselect after a rebuild. When it is null, it is set to the first item ("全部"),
     * and its id is matched against each new list.
     */
    private C1ModelCategoryBean curTag;
    private C1Api mC1Api;
    private UserApi userApi;
    private ServerApi api;

    public static C1ToolsFragment newInstance() {
        return new C1ToolsFragment();
    }

    private WebView webView;

    /**
     * Logs the screen size in pixels and in dp. The dp value is the pixel count divided by
     * density, then truncated: for example, 1080 px / 2.75 = 392.7, which gives 392 dp.
     */
    public void getAndroiodScreenProperty() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        int screenWidth = dm.widthPixels;         // 屏幕宽度（像素）
        int screenHeight = dm.heightPixels;       // 屏幕高度（像素）
        float density = dm.density;             // 屏幕密度（0.75 / 1.0 / 1.5）
        int screenDensity = dm.densityDpi;        // 屏幕密度dpi（120 / 160 / 240）
        Logger2.logWithTag("h_bl", "屏幕宽度（像素）：" + screenWidth);
        Logger2.logWithTag("h_bl", "屏幕高度（像素）：" + screenHeight);
        Logger2.logWithTag("h_bl", "屏幕密度（0.75 / 1.0 / 1.5）：" + density);
        Logger2.logWithTag("h_bl", "屏幕密度dpi（120 / 160 / 240）：" + screenDensity);
        // 屏幕宽度算法:屏幕宽度（像素）/屏幕密度
        int screenWidthDip = (int) (screenWidth / density);        // 屏幕宽度(dp)
        int screenHeightDip = (int) (screenHeight / density);      // 屏幕高度(dp)
        Logger2.logWithTag("h_bl", "屏幕宽度（dp）：" + screenWidthDip);
        Logger2.logWithTag("h_bl", "屏幕高度（dp）：" + screenHeightDip);
    }

    @Override
    public int setLayoutId() {
        return 2131559299;
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // Uses mRootView as the title bar for the immersive status bar, with dark status-bar text.
        ImmersionBar.with(this)
                .titleBar(mRootView)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();
        // These API objects are created once here and used later by onRefresh and the click
        // handlers, so initView must run before either.
        userApi = new UserApi(getContext());
        mC1Api = new C1Api(getContext());
        api = new ServerApi(getContext());

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableRefresh(true);
        // Only pull-to-refresh is used; load-more stays off.
        mRefreshLayout.setEnableLoadMore(false);


        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {//verticalOffset

                // The offset is 0 only when the app bar is fully expanded. Refresh is enabled only
                // then, so a pull is not taken as a refresh while the bar is partly collapsed.
                if (Math.abs(i) == 0) { // 用Math.abs函数比较好(abs 取绝对值)
                    mRefreshLayout.setEnabled(true);
                } else {
                    mRefreshLayout.setEnabled(false);
                }

                Logger2.log("getTotalScrollRange" + appBarLayout.getTotalScrollRange());
                // 收缩时
                if (Math.abs(i) == appBarLayout.getTotalScrollRange()) {
                    mLayoutTop.setBackgroundResource(2131233080);
                    mViewSplit.setVisibility(View.GONE);
                } else { // 展开时
                    mLayoutTop.setBackgroundResource(2131233518);
                    mViewSplit.setVisibility(View.GONE);
                }
                Logger2.log("State" + i);
            }
        });


        // The tabs take their titles from the pager adapter, which is set later in
        // onGetC1ModelCategoryResult.
        tabLayout.setupWithViewPager(viewPager);

        // Creates a WebView in code with JavaScript enabled and loads a page into it. onDestroy
        // destroys it.
        webView = new WebView(getContext());
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("http://c1-tools.example/c1-conversion/index-new-v3.html");


    }

    /**
     * Compares i with mState. It returns 2 when i is larger and 1 when i is smaller, storing i in
     * both cases, and returns 0 when they are equal. Example: with mState at 0, isAdd(5) returns
     * 2; isAdd(3) then returns 1; a second isAdd(3) returns 0.
     */
    public int isAdd(int i) {

        if (mState < i) {
            mState = i;
            return 2;
        } else if (mState > i) {
            mState = i;
            return 1;
        }

        return 0;
    }

    @Override
    public void initData() {
        // autoRefresh triggers onRefresh, which performs the first load of banners and categories.
        mRefreshLayout.autoRefresh();
        if (getContext() != null) {
            // Reads the study-mode flag, keyed by app version name, and writes the same value back
            // through the application context. A missing key is therefore stored as false.
            boolean ismode = (boolean) PreferenceStore.getBoolean(getContext(), SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(getContext())), false);
            PreferenceStore.putBoolean(MyApplication.getAppInstance(), SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(getContext())), ismode);
        }

    }


    @Override
    public void initListener() {

    }

    @OnClick({R.id.tv_set_more, R.id.ll_free, 2131365106, 2131363915, 2131365034, 2131363361, R.id.tv_do_tip, R.id.tv_see_make_tip, R.id.layout_tip})
    @Override
    public void onClick(View view) {
        // Repeated fast taps are dropped before any action runs.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_set_more:
                SetMoreModelPopup setMoreModelPopup = new SetMoreModelPopup(mActivity, new SetMoreModelPopup.OnConfirmListener() {
                    @Override
                    public void onSetModel(String cont) {
                        String appver = AppHelper.getVersionName(getContext());
                        // The device string is brand, model and OS release joined by spaces.
                        // Loading stays visible until the callback runs. A toast appears only on
                        // success; a failure just hides the loading indicator.
                        String devicebrand = Build.BRAND + " " + Build.MODEL + " " + Build.VERSION.RELEASE;
                        showLoading(true);
                        api.submitFeedback(2, cont, "", "C1", devicebrand, appver, null, new OnResultListsner() {
                            @Override
                            public void onResult(boolean suc) {
                                disLoading();
                                if (suc) ToastUtils.showToast("提交成功，感谢反馈");
                            }
                        });
                    }
                });
                // The feedback popup closes on an outside touch or the back button.
                new PopupBuilder.Builder(mActivity)
                        .setDismissOnTouchOutside(true)
                        .setDismissOnBackPressed(true)
                        .setHasShadowBg(true)
                        .setFocusable(false)
                        .asCustom(setMoreModelPopup)
                        .show();
                break;
            case R.id.ll_free:
                // Opens the brush page with type 0 and no content. A template tap in
                // C1ModelCategoryFragment sends type 3 together with the template content.
                HashMap<String, Object> map = AppHelper.buildWebRequestParams(getContext(), PrinterHelper.getInstance().getDeviceType(getContext()));
                map.put("type", 0);
                FlutterBoost.instance().open("mBrushPage", map);

                AnalyticsTracker.getInstance().trackEvent(mActivity, "c1_gj_ziyou", "C1_工具_自由编辑");

                break;
            case 2131365034:
                //草稿箱
                HashMap<String, Object> mapc = AppHelper.buildWebRequestParams(getContext(), PrinterHelper.getInstance().getDeviceType(getContext()));
                mapc.put("type", 0);
                FlutterBoost.instance().open("c1DraftsPage", mapc);

                AnalyticsTracker.getInstance().trackEvent(mActivity, "c1_gj_caogao", "C1_工具_草稿箱");
                break;
            case 2131363915:
                // OCR needs a signed-in user. An empty user id shows the login popup and returns
                // before the event is tracked.
                if (TextUtils.isEmpty(getUsrId())) {
                    loginPopup();
                    return;
                }
                //拍照识别
                OcrActionRouter.getInstance().openOcrCamera(getActivity(), 5);

                AnalyticsTracker.getInstance().trackEvent(mActivity, "c1_gj_ocr", "C1_工具_文字识别");

                break;
            case 2131365106:
                //图片打印，先检查权限
                PermissionRequester.getInstance().requestPermission(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean checkPer) {
                        if (!checkPer) {
                            return;
                        }
                        //开启相册
                        PictureSelectorHelper.getInstance().openSingleMediaFromFragment(C1ToolsFragment.this, false, false, new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // Only the first picked item is used. Its real path is preferred,
                                // with a fallback to getPath when the real path is empty.
                                String path = result.get(0).getRealPath();
                                if (TextUtils.isEmpty(path)) {
                                    path = result.get(0).getPath();
                                }

                                AnalyticsTracker.getInstance().trackEvent(mActivity, "c1_gj_tupian", "C1_工具_图片打印");

                                ImageCutActivity.launcher(mActivity, path);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                });
                break;
            case 2131363361:
                //关闭提示，记住已关闭
                PreferenceStore.putBoolean(getContext(), SPKey.C1_HOME_TIP.getKey(), true);
                mLayoutTip.setVisibility(View.GONE);
                mDoTip.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_do_tip:
            case R.id.tv_see_make_tip:
            case R.id.layout_tip:
                // These three views all open the same help page and log the same event.
                jump(C1HelpActivity.class);
                AnalyticsTracker.getInstance().trackEvent(mActivity, "c1_gj_zhinan", "C1_工具_操作指南");
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After unbinding, the bound view fields are null. The banner callback checks for null and
        // returns early; onGetC1ModelCategoryResult checks isAdded and mAppBarLayout.
        if (null != unbinder) {
            unbinder.unbind();
        }
        // Any exception from destroying the WebView is printed and ignored, so onDestroy still
        // completes.
        try {
            if (null != webView) {
                webView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getModelCategory() {
        mC1Api.getC1ModelCategoryList(this);
    }


    @Override
    public void onGetC1ModelCategoryResult(List<C1ModelCategoryBean> items) {

        // The child fragment manager and the pager are used only while this fragment is attached.
        if (isAdded()) {
            if (null == items) {
                items = new ArrayList<>();
            }
            // A "全部" category with id -1 is inserted at index 0 of the received list. If the
            // result was null, this is the only tab.
            items.add(0, new C1ModelCategoryBean(-1, 0, "全部"));

            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            try {
                /*先清除已经存在的*/
                if (null != fragments) {
                    for (C1ModelCategoryFragment fragment : fragments) {
                        transaction.remove(fragment);
                    }
                    transaction.commitNowAllowingStateLoss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            fragments = new ArrayList<>();
            // num stays 0 when no id matches, so the pager falls back to the first tab. Example:
            // curTag id 7 and a new list with ids -1, 3, 7 gives num 2.
            curTag = curTag == null ? items.get(0) : curTag;

            int num = 0;

            for (int k = 0; k < items.size(); k++) {
                fragments.add(C1ModelCategoryFragment.newInstance(items.get(k)));
                if (curTag.getId() == items.get(k).getId()) {
                    num = k;
                }
            }

            pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager(), fragments, items);
            viewPager.setAdapter(pagerAdapter);
            // The offscreen limit equals the page count, so every category page stays alive once
            // created.
            viewPager.setOffscreenPageLimit(fragments.size());
            viewPager.setCurrentItem(num);
        }

        // Runs whether or not the fragment is added, as long as the views are still bound.
        if (mAppBarLayout != null) {
            refreshView(true);
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A null or empty banner list leaves the old images in place. finishRefresh is called only
        // here, so the refresh indicator waits for the banners, not the categories.
        api.getBannersByMachine(2, new OnGetBannnersListener() {
            @Override
            public void oOnGetBanners(List<BannerInfo> banners) {
                // If the views were unbound in onDestroy, nothing else runs.
                if (mRefreshLayout == null) {
                    return;
                }
                if (banners != null && banners.size() > 0) {
                    banner.setBannerImages(banners);
                }

                mRefreshLayout.finishRefresh();
                refreshView(true);
            }
        });
        // The category request starts right away, without waiting for the banner result.
        getModelCategory();
    }

    @Override
    public void onResume() {
        super.onResume();
        // true means the user closed the tip. The default of false shows the large tip and hides
        // the small one.
        boolean showTip = (boolean) PreferenceStore.getBoolean(getContext(), SPKey.C1_HOME_TIP.getKey(), false);

        mLayoutTip.setVisibility(showTip ? View.GONE : View.VISIBLE);
        mDoTip.setVisibility(showTip ? View.VISIBLE : View.GONE);


    }

    //控制AppBarLayout是否可拖动
    public void refreshView(final boolean cansroll) {
        // Replaces the app bar's drag callback with one that returns cansroll. Every call in this
        // class passes true, so dragging stays allowed. The cast requires the app bar's layout
        // params to carry an AppBarLayout.Behavior.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return cansroll;
            }
        });
    }
}
