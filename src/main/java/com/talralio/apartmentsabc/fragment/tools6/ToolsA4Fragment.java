/*
 * Drives the A4 printer tools page. It builds tile lists for several RecyclerView grids from
 * stored preferences and printer state, sends tile and button clicks to activities or Flutter
 * pages, and keeps the device-name and paper-width labels current. Which grids exist depends on
 * the host: under a ToolsFragment7 parent the big and small function grids are used; otherwise one
 * of three grids (general A4, business, small-width) is shown according to the wrong-machine flag
 * and the "a4_model" preference. The get*ItemList builders are rerun whenever lifecycle callbacks
 * or EventBus events report a change in connection, mode, login, guardian or AR data, with
 * PreferenceStore and the PrintManager2 singleton as the shared state. The code relies on onAttach
 * and onCreate having set mParentFragment and mActivity before initView runs, and on initView
 * having created the adapters before initData, initListener and the event handlers touch them.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.box.A4P81PaperPrintGuideActivity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.activity.device.dialog.CustomSetPaperTypePopup;
import com.talralio.apartmentsabc.activity.doc.WeChatPublicActivity;
import com.talralio.apartmentsabc.activity.draft.HomeDraftActivity;
import com.talralio.apartmentsabc.activity.file.FilePrintActivity;
import com.talralio.apartmentsabc.activity.question.QuestionCamActivity;
import com.talralio.apartmentsabc.activity.text.TextHomeActivity;
import com.talralio.apartmentsabc.adapter.HomeA4Adapter;
import com.talralio.apartmentsabc.adapter.HomeBusinessAdapter;
import com.talralio.apartmentsabc.adapter.HomeWrongAdapter;
import com.talralio.apartmentsabc.adapter.tools7.HomeA4FunctionBigAdapter;
import com.talralio.apartmentsabc.adapter.tools7.HomeA4FunctionSmallAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.ar.ARActivity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.fragment.tools7.ToolsFragment7;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.mvp.imagePrint.romantic.ImageA4RomanticActivity;
import com.talralio.apartmentsabc.mvp.imagePrint.romantic.ImageA4RomanticNewActivity;
import com.talralio.apartmentsabc.mvp.imagePrint.romantic.ImageRomanticActivity;
import com.talralio.apartmentsabc.scanidentify.util.OcrActionRouter;
import com.talralio.apartmentsabc.templates.TemplatesHomeActivity;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.StickerDraftActivity;
import com.talralio.apartmentsabc.views.dialog.CustomA4ChgSizePopup;
import com.talralio.apartmentsabc.views.dialog.CustomDeviceInfoPopup;
import com.talralio.apartmentsabc.views.label.LabelActivity;
import com.talralio.apartmentsabc.views.main.fragment.home.HomeConner;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.model.ConnectResult;
import com.talralio.apartmentsabc.views.web.WebActivity;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.api.QuestionApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.ToolsHomeItemEntity;
import com.talralio.common.bean.a4.CacheRecordBean;
import com.talralio.common.bean.question.QuestionBasic;
import com.talralio.common.bean.question.WrongConfigBean;
import com.talralio.common.bean.system.BannerInfo;
import com.talralio.common.bean.user.guarding.LockStatusBean;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.system.OnGetBannnersListener;
import com.talralio.common.listener.system.OnResultListsner;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.google.gson.Gson;
import com.idlefish.flutterboost.FlutterBoost;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.zyp.cardview.YcCardView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import unnamed.DeviceStore;
import unnamed.UserManager;
import unnamed.NetworkUtils;
import unnamed.ThreadUtils;
import unnamed.ToastHelper;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.ViewUtils;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.ClickUtils;
import unnamed.AnalyticsTracker;
import unnamed.Base64Util2;
import unnamed.PreferenceStore;
import unnamed.EventTracker;

import www.linwg.org.lib.LCardView;

/**
 * A4页面
 */
public class ToolsA4Fragment extends LazyLoadFragment {

    /**
     * Banner strip. Its images are replaced only when getBannersByMachine returns a non-empty
     * list, so an empty or null response leaves the previous images in place.
     */
    @BindView(R.id.banner)
    HomeConner banner;

    /**
     * Banner container, shown only when the host is not ToolsFragment7.
     */
    @BindView(R.id.ll_banner)
    LinearLayout mLlBanner;

    /**
     * Two header blocks that get alternate backgrounds when the "ISNEWYEAR" preference is true.
     * initView hides both when the host is ToolsFragment7.
     */
    @BindView(R.id.lv_new_year)
    LinearLayout lvNewYear;

    @BindView(R.id.lv_new_year2)
    LinearLayout lvNewYear2;

    /**
     * Size-change button. When "ISNEWYEAR" is set, initView swaps its background, text colour and
     * drawable.
     */
    @BindView(R.id.tv_chg_a4_size)
    TextView mTvChgA4Size;
    /**
     * Holds either the ellipsized name of the current device or the literal "未连接". OnClickView
     * compares this text with "未连接" to choose between the device list and the device-info path, so
     * any other placeholder text would be treated as a connected device name.
     */
    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;

    /**
     * refreshP81View makes this paper-print entry visible every time it runs.
     */
    @BindView(R.id.ll_paper_print)
    LinearLayout llPaperPrint;

    /**
     * refreshP81View hides this photo-search entry every time it runs. The photo search flow is
     * still started by the 4007 and 12 tiles.
     */
    @BindView(R.id.ll_photo_search)
    LinearLayout llPhotoSearch;

    /**
     * Four-column grid for the general A4 list built by getA4ItemList.
     */
    @BindView(R.id.a4_recycle_view)
    RecyclerView mA4RecyclerView;
    /**
     * Created in initView. initData, refreshUI and refreshP81View replace its list, and its click
     * listener dispatches on the 4000-range item types.
     */
    private HomeA4Adapter mA4Adapter;
    /**
     * 业务版面
     */
    @BindView(R.id.business_recycle_view)
    RecyclerView mBusinessRecyclerView;

    /**
     * Outside ToolsFragment7, initData and the mode events leave exactly one of the A4, business
     * or small-width containers visible and the other two GONE.
     */
    @BindView(R.id.ll_a4_model_size)
    LinearLayout mLlA4ModelSize;
    @BindView(R.id.ll_wrong_model_size)
    LinearLayout mLlWrongModelSize;


    @BindView(R.id.ll_business_model)
    LinearLayout mLlBusinessModel;


    /**
     * Mode label. On A4-width-only devices it shows "通用" or "商务" from "a4_model"; otherwise it
     * shows "小纸宽" or "A4纸宽" from the wrong-machine flag. The same rule is repeated in initData,
     * onResume, onFragmentFirstVisible, onFragmentVisibleChange and several events, so a change to
     * it must be made in each place.
     */
    @BindView(R.id.tv_current_model_name)
    TextView mTvCurrentModelName;

    /**
     * Paper-width switch label. On A4-width-only devices it is made INVISIBLE, which keeps its
     * layout space, and the size-change click returns early for such devices.
     */
    @BindView(R.id.tv_a4_page_size_change)
    TextView mTvA4PageSizeChange;
    /**
     * Four-column grid for the small-width list from getWrongItemList.
     */
    @BindView(R.id.wrong_recycle_view)
    RecyclerView mWrongRecyclerView;

    /**
     * Created in initView for the business list, whose tiles use types in the 4100 range.
     */
    private HomeBusinessAdapter mBusinessAdapter;
    /**
     * Small-width list adapter. getArData and the guardian event refresh it when the host is not
     * ToolsFragment7.
     */
    private HomeWrongAdapter mWrongAdapter;
    /**
     * Last paper-type popup opened by showA9WidthDialog. It is kept so that a second call does not
     * stack another popup while this one is showing.
     */
    private CustomSetPaperTypePopup mSetPaperTypePopup;

    @BindView(R.id.card_view)
    LCardView mCardView;
    /**
     * Content block. It is hidden under ToolsFragment7, and initView sets its background colour in
     * both branches.
     */
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;

    /**
     * Built in initData with the host activity. The big grid's 4010 image-print path reaches it
     * through getUserApi to refresh user info before printing.
     */
    private UserApi mUserApi;
    /**
     * Root view from initView. The global layout listener reads its height, and onHiddenChanged
     * detaches and reattaches the listener on its observer.
     */
    private View mRootView;

    /**
     * Request code for the system Bluetooth-enable screen. onActivityResult opens the device list
     * only when this code comes back with RESULT_OK.
     */
    private static final int REQUEST_ENABLE_BT = 10102;

    /**
     * Last root height seen by the global layout listener. A value of 0 means no height has been
     * measured yet, and the EVENT_APP_ONPAUSE handler only saves values above 0, under "height_"
     * plus tabIndex.
     */
    private int mLastHeight = 0;

    /**
     * Paper-size row. Each connection-related event handler sets it to VISIBLE.
     */
    @BindView(R.id.ll_chg_page_size)
    LinearLayout mLlChgPagerSize;
    /**
     * Device name for the ToolsFragment7 layout. setDeviceName7Status hides it whenever its text
     * is empty.
     */
    @BindView(R.id.tv_device_name_7)
    TextView mTvDeviceName7;
    /**
     * Top bar and function block. initView shows them only under ToolsFragment7 and hides them
     * otherwise.
     */
    @BindView(R.id.ll_top_function_7)
    LinearLayout mLlTopFunction7;

    @BindView(R.id.ll_a4_function_7)
    LinearLayout mLlA4Function7;
    /**
     * Four-column grid of big function tiles, built by getFunction7ItemList(true).
     */
    @BindView(R.id.rv_a4_function_big)
    RecyclerView mRvA4FunctionBig;
    /**
     * Five-column grid of small function tiles, built by getFunction7ItemList(false).
     */
    @BindView(R.id.rv_a4_function_small)
    RecyclerView mRvA4FunctionSmall;

    /**
     * Edge line, shown only under ToolsFragment7.
     */
    @BindView(R.id.img_edge_line)
    ImageView mImgEdgeLine;

    /**
     * Both function adapters are created only under ToolsFragment7 and stay null otherwise. This
     * is why every refresh and listener setup checks them for null.
     */
    private HomeA4FunctionBigAdapter mA4FunctionBigAdapter;
    private HomeA4FunctionSmallAdapter mA4FunctionSmallAdapter;
    /**
     * Captured in onAttach. When it is a ToolsFragment7, the layout, the list builders and the
     * refresh paths switch to the function grids.
     */
    private Fragment mParentFragment;
    /**
     * Tab position read from the "labelIndex" argument. It forms the saved height key and is
     * passed to AppHelper.restoreTabHeight.
     */
    int tabIndex;

    /**
     * Card that wraps the function area. Its styling differs by host, and its visibility follows
     * the Boolean carried by EVENT_FUNCTION_GAMEPLAY_STATUS_7.
     */
    @BindView(R.id.ycCard)
    YcCardView mYcCardView;

    /**
     * A single listener instance, so that onHiddenChanged can remove exactly what initListener
     * added before adding it again.
     */
    private ViewTreeObserver.OnGlobalLayoutListener listener;


    /**
     * Host activity, cast in onCreate; a host that is not a Main6Activity makes the cast throw.
     * Most handlers pass it to launchers, permission requests and preference reads.
     */
    private Main6Activity mActivity;
    /**
     * Created in onCreate and used in onFragmentVisibleChange to fetch banners.
     */
    private ServerApi mApi;

    /**
     * Stores the tab index in the arguments under "labelIndex". initData reads it back and falls
     * back to 0 when the arguments are missing.
     */
    public static ToolsA4Fragment newInstance(int index) {
        ToolsA4Fragment fragment = new ToolsA4Fragment();

        Bundle bundle = new Bundle();
        bundle.putInt("labelIndex", index);
        fragment.setArguments(bundle);

        return fragment;
    }


    /**
     * Uses the adapters and views set up in initView, so it must run after that method. It fills
     * the two labels from the wrong-machine flag and "a4_model", then reloads the list of the grid
     * to show and hides the others. Example: with the flag false and "a4_model" 1, the business
     * grid is visible and the A4 and small-width grids are gone.
     */
    @Override
    public void initData() {
        // The only assignment of mUserApi, so getUserApi returns null until this method has run.
        mUserApi = new UserApi(mActivity);
        tabIndex = getArguments() != null ? getArguments().getInt("labelIndex", 0) : 0;
        // Wrong-machine flag, default false. When true, every builder and click handler in this
        // class takes its small-width branch.
        boolean isWrongPrintMode = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        // 1 selects the business grid. Any other value, including the default 0, selects the
        // general A4 grid here.
        int a4Model = PreferenceStore.getInt(mActivity, "a4_model", 0);
        // A4-width-only devices cannot switch to small width, so the label names the A4 model and
        // the switch label is hidden.
        if (PrintManager2.getInstance().isA4WidthOnly()) {
            mTvCurrentModelName.setText(a4Model == 0 ? "通用" : "商务");
            mTvA4PageSizeChange.setText("A4纸宽");
            mTvA4PageSizeChange.setVisibility(View.INVISIBLE);
        } else {
            mTvA4PageSizeChange.setVisibility(View.VISIBLE);
            mTvCurrentModelName.setText(isWrongPrintMode ? "小纸宽" : "A4纸宽");
            mTvA4PageSizeChange.setText(isWrongPrintMode ? "小纸宽" : "A4纸宽");
        }


        // Only the list of the grid being shown is reloaded here. The other grids keep the lists
        // they received in initView.
        if (isWrongPrintMode) {
            mWrongAdapter.setList(getWrongItemList());
            mLlA4ModelSize.setVisibility(View.GONE);
            mLlBusinessModel.setVisibility(View.GONE);
            mLlWrongModelSize.setVisibility(View.VISIBLE);
        } else {
            if (a4Model == 1) {
                mBusinessAdapter.setList(getBusinessItemList());
                mLlA4ModelSize.setVisibility(View.GONE);
                mLlBusinessModel.setVisibility(View.VISIBLE);
            } else {
                mA4Adapter.setList(getA4ItemList());
                mLlA4ModelSize.setVisibility(View.VISIBLE);
                mLlBusinessModel.setVisibility(View.GONE);
            }


            mLlWrongModelSize.setVisibility(View.GONE);
        }
    }


    /**
     * Hides the view for empty or null text, so callers pass "" to clear the name on disconnect.
     */
    private void setDeviceName7Status(String data) {
        mTvDeviceName7.setText(data);

        mTvDeviceName7.setVisibility(TextUtils.isEmpty(data) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int setLayoutId() {
        return 2131559417;
    }


    /**
     * Handles a one-shot preference: when "KEY_NAME_A4_SMALL2_BIG" is true a toast is shown. It
     * then refreshes both labels and the A4 list and restores the saved tab height.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (PreferenceStore.getBoolean(mActivity, "KEY_NAME_A4_SMALL2_BIG", false)) {
            showToast("已切换至大纸宽模式");
        }
        // Cleared unconditionally, so the toast appears once per time the preference is set and
        // not on later resumes.
        PreferenceStore.putBoolean(mActivity, "KEY_NAME_A4_SMALL2_BIG", false);


        boolean isWrongPrintMode = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        int a4Model = PreferenceStore.getInt(mActivity, "a4_model", 0);
        if (PrintManager2.getInstance().isA4WidthOnly()) {
            mTvCurrentModelName.setText(a4Model == 0 ? "通用" : "商务");
            mTvA4PageSizeChange.setText("A4纸宽");
            mTvA4PageSizeChange.setVisibility(View.INVISIBLE);
        } else {
            mTvA4PageSizeChange.setVisibility(View.VISIBLE);
            mTvCurrentModelName.setText(isWrongPrintMode ? "小纸宽" : "A4纸宽");
            mTvA4PageSizeChange.setText(isWrongPrintMode ? "小纸宽" : "A4纸宽");
        }
        // Rebuilds only the general A4 list, which picks up web print flag, guardian or login
        // changes made while the page was paused.
        refreshUI();

        Logger2.debug("ToolsA4Fragment-onResume" + mLastHeight);
        // Passes the last measured height, still 0 if no layout pass has reported one, together
        // with the tab index and this class's simple name.
        AppHelper.restoreTabHeight(mActivity, tabIndex, mLastHeight, this.getClass().getSimpleName());
    }

    /**
     * Rebuilds the general A4 list even when another grid is the one visible.
     */
    private void refreshUI() {
        mA4Adapter.setList(getA4ItemList());
    }

    /**
     * Stores the parent fragment before the view exists, because initView and the refresh paths
     * branch on whether it is a ToolsFragment7.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mParentFragment = getParentFragment();
    }

    /**
     * Sets mActivity and mApi before any view or data setup, since the initialisation and refresh
     * methods read both.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (Main6Activity) getActivity();
        mApi = new ServerApi(getActivity());
    }

    /**
     * Binds views with ButterKnife, registers for EventBus, creates the three standard grids, then
     * styles the page for one of two hosts. Under ToolsFragment7 it hides the banner, header and
     * content blocks, shows the function grids and gives the card a radius and elevation.
     * Otherwise it shows those blocks, hides the function grids and flattens the card.
     */
    @Override
    public void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        // Registers for bus events; onDestroy is the only place that unregisters. onEvent runs on
        // the main thread.
        IEventBus.register(this);
        // Kept for the global layout listener and for onHiddenChanged.
        this.mRootView = rootView;


        if (PreferenceStore.getBoolean(getContext(), "ISNEWYEAR", false)) {
            lvNewYear.setBackgroundResource(2131233390);
            lvNewYear2.setBackgroundResource(2131692289);
            mTvChgA4Size.setBackgroundResource(2131233468);
            mTvChgA4Size.setTextColor(getResources().getColor(2131100167));
            ViewUtils.setTextDrawable(getContext(), 2131691212, mTvChgA4Size);
        }

        // All three standard grids are created regardless of mode, so later code can swap their
        // lists and visibility without null checks.
        GridLayoutManager mWrongGridLayoutManager = new GridLayoutManager(mActivity, 4);
        mWrongRecyclerView.setLayoutManager(mWrongGridLayoutManager);
        mWrongAdapter = new HomeWrongAdapter(getWrongItemList());
        mWrongRecyclerView.setAdapter(mWrongAdapter);

        GridLayoutManager mA4GridLayoutManager = new GridLayoutManager(mActivity, 4);
        mA4RecyclerView.setLayoutManager(mA4GridLayoutManager);
        mA4Adapter = new HomeA4Adapter(getA4ItemList());
        mA4RecyclerView.setAdapter(mA4Adapter);

        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mActivity, 4);
        mBusinessRecyclerView.setLayoutManager(mGridLayoutManager);
        mBusinessAdapter = new HomeBusinessAdapter(getBusinessItemList());
        mBusinessRecyclerView.setAdapter(mBusinessAdapter);


        // The cast assumes the card's parent is a LinearLayout; any other parent type would throw
        // ClassCastException here.
        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) mYcCardView.getLayoutParams();
        // Dimension resources are read as pixel values. The margin is truncated to int, while the
        // radius and elevation stay float.
        int llMarginPx = (int) getResources().getDimension(R.dimen._16dp);
        float radiusPx = getResources().getDimension(R.dimen._12dp);
        float topMarginPx = getResources().getDimension(R.dimen._8dp);
        float elementPx = getResources().getDimension(R.dimen._2dp);
        // This choice is fixed for the fragment's lifetime. The big and small function adapters
        // exist only if this branch runs, and every later use null-checks them.
        if (mParentFragment != null && mParentFragment instanceof ToolsFragment7) {
            lvNewYear.setVisibility(View.GONE);
            lvNewYear2.setVisibility(View.GONE);
            mLlBanner.setVisibility(View.GONE);
            mLlContent.setVisibility(View.GONE);

            mLlTopFunction7.setVisibility(View.VISIBLE);
            mLlA4Function7.setVisibility(View.VISIBLE);

            mImgEdgeLine.setVisibility(View.VISIBLE);
            // Under ToolsFragment7 the card sits flush with the sides and keeps only the top gap.
            layoutParam.topMargin = (int) topMarginPx;
            layoutParam.leftMargin = 0;
            layoutParam.rightMargin = 0;

            mLlContent.setBackgroundColor(getResources().getColor(2131099764));

            mLlA4ModelSize.setBackgroundColor(getResources().getColor(2131099764));
            mLlBusinessModel.setBackgroundColor(getResources().getColor(2131099764));
            mLlWrongModelSize.setBackgroundColor(getResources().getColor(2131099764));

            mYcCardView.setCardBackgroundColor(getResources().getColor(2131100229));
            mYcCardView.setRadius(radiusPx);
            mYcCardView.setCardElevation(elementPx);
            mYcCardView.setMaxCardElevation(elementPx);

            // Built with the wrong-machine flag as it reads now. Later mode changes rebuild this
            // list through the bus events and refreshP81View.
            GridLayoutManager mBigGridLayoutManager = new GridLayoutManager(mActivity, 4);
            mRvA4FunctionBig.setLayoutManager(mBigGridLayoutManager);
            mA4FunctionBigAdapter = new HomeA4FunctionBigAdapter(getFunction7ItemList(true));
            mRvA4FunctionBig.setAdapter(mA4FunctionBigAdapter);

            GridLayoutManager mSmallGridLayoutManager = new GridLayoutManager(mActivity, 5);
            mRvA4FunctionSmall.setLayoutManager(mSmallGridLayoutManager);
            mA4FunctionSmallAdapter = new HomeA4FunctionSmallAdapter(getFunction7ItemList(false));
            mRvA4FunctionSmall.setAdapter(mA4FunctionSmallAdapter);
        } else {
            lvNewYear.setVisibility(View.VISIBLE);
            lvNewYear2.setVisibility(View.VISIBLE);
            mLlBanner.setVisibility(View.VISIBLE);
            mLlContent.setVisibility(View.VISIBLE);

            mLlTopFunction7.setVisibility(View.GONE);
            mLlA4Function7.setVisibility(View.GONE);

            mImgEdgeLine.setVisibility(View.GONE);
            // In this branch the top margin is a raw -4 pixels, while the side margins come from
            // the dimension resource.
            layoutParam.topMargin = -4;
            layoutParam.leftMargin = llMarginPx;
            layoutParam.rightMargin = llMarginPx;
            mLlContent.setBackgroundColor(getResources().getColor(2131100092));

            mLlA4ModelSize.setBackgroundResource(2131231171);
            mLlBusinessModel.setBackgroundResource(2131231171);
            mLlWrongModelSize.setBackgroundResource(2131231171);

            mYcCardView.setCardBackgroundColor(getResources().getColor(2131099764));
            mYcCardView.setRadius(0);
            mYcCardView.setCardElevation(0);
            mYcCardView.setMaxCardElevation(0);
        }
    }

    /**
     * Builds the business grid: scan print, an optional web print tile, then image-text editing,
     * template print, ID-card print, history and drafts. Their type codes in the 4100 range are
     * handled only by the business click listener. The web print tile follows the rule shared by
     * the other builders: a logged-in user with stored guardian data gets it only when the decoded
     * lock status allows it, anyone else only when the web print flag is set. isWebPrintHidden can
     * still suppress it in every case.
     */
    public List<ToolsHomeItemEntity> getBusinessItemList() {
        List<ToolsHomeItemEntity> itemList = new ArrayList<>();

        ToolsHomeItemEntity entity1 = new ToolsHomeItemEntity();
        entity1.setItemType(4100);
        entity1.setIconRes(2131690723);
        entity1.setItemName("扫描打印");
        itemList.add(entity1);

        // Web print switch. The default false keeps the tile out.
        boolean isOpenWebPrint = PreferenceStore.getBoolean(mActivity, "KEY_NAME_WEB_PRINT_DATA", false);

        // Guardian data is a Base64 string holding LockStatusBean JSON. An empty string means none
        // is stored.
        String strLock = PreferenceStore.getStringWithDefault(mActivity, "KEY_NAME_GUARDIAN", "");
        // The lock status is consulted only for a logged-in user with stored guardian data.
        // Otherwise the flag alone decides.
        if (!getUsrId().isEmpty() && !strLock.isEmpty()) {
            // A decode or parse failure is caught below. The web print tile is then dropped, but
            // every tile after it is still added.
            try {
                String strDec = Base64Util2.decode(strLock);
                LockStatusBean lockStatusBean = JsonUtils.fromJson(strDec, LockStatusBean.class);
                if (lockStatusBean != null) {
                    // When lock_exit is 1, the tile also needs web_print_status 1; any other
                    // lock_exit value leaves the flag alone in control. Example: lock_exit 1,
                    // web_print_status 0 and the flag true give no tile, while lock_exit 0 with
                    // the flag true gives the tile.
                    if (lockStatusBean.getLock_exit() == 1) {
                        if (lockStatusBean.getWeb_print_status() == 1 && isOpenWebPrint) {
                            //网页打印
                            ToolsHomeItemEntity entity2 = new ToolsHomeItemEntity();
                            entity2.setItemType(4101);
                            entity2.setIconRes(2131692348);
                            entity2.setItemName("网页打印");
                            // Even when allowed, the tile is left out while UserManager reports
                            // web print as hidden for this context.
                            if (!UserManager.getInstance().isWebPrintHidden(getContext()))
                                itemList.add(entity2);
                        }

                    } else {
                        if (isOpenWebPrint) {
                            //网页打印
                            ToolsHomeItemEntity entity2 = new ToolsHomeItemEntity();
                            entity2.setItemType(4101);
                            entity2.setIconRes(2131692348);
                            entity2.setItemName("网页打印");
                            if (!UserManager.getInstance().isWebPrintHidden(getContext()))
                                itemList.add(entity2);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (isOpenWebPrint) {
                //网页打印
                ToolsHomeItemEntity entity2 = new ToolsHomeItemEntity();
                entity2.setItemType(4101);
                entity2.setIconRes(2131692348);
                entity2.setItemName("网页打印");
                if (!UserManager.getInstance().isWebPrintHidden(getContext()))
                    itemList.add(entity2);
            }
        }

        // The remaining tiles are unconditional and added in a fixed order. The click listener
        // switches on their types, so a new tile needs a matching case there.
        ToolsHomeItemEntity entity5 = new ToolsHomeItemEntity();
        entity5.setItemType(4103);
        entity5.setIconRes(2131691508);
        entity5.setItemName("图文编辑");
        itemList.add(entity5);

        ToolsHomeItemEntity entity6 = new ToolsHomeItemEntity();
        entity6.setItemType(4104);
        entity6.setIconRes(2131692346);
        entity6.setItemName("模版打印");
        itemList.add(entity6);

        ToolsHomeItemEntity entity7 = new ToolsHomeItemEntity();
        entity7.setItemType(4105);
        entity7.setIconRes(2131689763);
        entity7.setItemName("身份证打印");
        itemList.add(entity7);


        ToolsHomeItemEntity entity9 = new ToolsHomeItemEntity();
        entity9.setItemType(4106);
        entity9.setIconRes(2131689745);
        entity9.setItemName("打印历史");
        itemList.add(entity9);


        ToolsHomeItemEntity entity10 = new ToolsHomeItemEntity();
        entity10.setItemType(4107);
        entity10.setIconRes(2131692342);
        entity10.setItemName("草稿箱");
        itemList.add(entity10);


        return itemList;
    }

    /**
     * Builds one of four lists for the ToolsFragment7 grids, chosen by big and the wrong-machine
     * flag. Big with the flag gives types 12, 0, 10, 2, and big without it gives 1, 4000, 4010,
     * 4007. Small with the flag gives 11, 1, optional 7, optional 3, optional 8, 9, and small
     * without it gives 10, optional 4002, 4004, 13, 4006. Because types 0/4000 and 10/4010 share
     * cases in the big listener, that listener reads the flag again before dispatching.
     */
    public List<ToolsHomeItemEntity> getFunction7ItemList(boolean big) {
        List<ToolsHomeItemEntity> itemList = new ArrayList<>();
        ToolsHomeItemEntity entity = null;
        // Read on every call, so a rebuild after a mode switch reflects the new flag.
        boolean isWrongPrintMode = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);

        // The big lists have four fixed tiles per mode and no optional ones.
        if (big) {
            if (isWrongPrintMode) {
                entity = new ToolsHomeItemEntity();
                entity.setItemType(12);
                entity.setIconRes(2131691644);
                entity.setItemName("错题打印");
                itemList.add(entity);

                //图片打印
                ToolsHomeItemEntity entity1 = new ToolsHomeItemEntity();
                entity1.setItemType(0);
                entity1.setIconRes(2131691643);
                entity1.setItemName("图片打印");
                itemList.add(entity1);

                //图文编辑
                ToolsHomeItemEntity entity2 = new ToolsHomeItemEntity();
                entity2.setItemType(10);
                entity2.setIconRes(2131692097);
                entity2.setItemName("图文编辑");
                itemList.add(entity2);

                //文本打印
                ToolsHomeItemEntity entity3 = new ToolsHomeItemEntity();
                entity3.setItemType(2);
                entity3.setIconRes(2131692098);
                entity3.setItemName("文本打印");
                itemList.add(entity3);


            } else {

                // Type 1 opens file print, and both the big and small listeners handle it without
                // a mode check.
                entity = new ToolsHomeItemEntity();


                //文件打印
                entity.setItemType(1);
                entity.setIconRes(2131691640);
                entity.setItemName("文件打印");
                itemList.add(entity);

                //试卷打印
                ToolsHomeItemEntity entity1 = new ToolsHomeItemEntity();
                entity1.setItemType(4000);
                entity1.setIconRes(2131691642);
                entity1.setItemName("试卷打印");
                itemList.add(entity1);

                //图片打印
                ToolsHomeItemEntity entity2 = new ToolsHomeItemEntity();
                entity2.setItemType(4010);
                entity2.setIconRes(2131691643);
                entity2.setItemName("图片打印");
                itemList.add(entity2);


                ToolsHomeItemEntity entity3 = new ToolsHomeItemEntity();
                entity3.setItemType(4007);
                entity3.setIconRes(2131691644);
                entity3.setItemName("错题打印");
                itemList.add(entity3);


            }
        } else {
            // Small tiles in small-width mode, where web print, label editing and AR photo are
            // optional.
            if (isWrongPrintMode) {
                //文字识别
                entity = new ToolsHomeItemEntity();
                entity.setItemType(11);
                entity.setIconRes(2131692099);
                entity.setItemName("文字识别");
                itemList.add(entity);

                //文件打印
                ToolsHomeItemEntity entity1 = new ToolsHomeItemEntity();
                entity1.setItemType(1);
                entity1.setIconRes(2131692100);
                entity1.setItemName("文件打印");
                itemList.add(entity1);

                // Web print uses the same login and guardian rule as getBusinessItemList, with
                // type 7 for the tile.
                boolean isOpenWebPrint = PreferenceStore.getBoolean(mActivity, "KEY_NAME_WEB_PRINT_DATA", false);

                String strLock = PreferenceStore.getStringWithDefault(mActivity, "KEY_NAME_GUARDIAN", "");
                if (!getUsrId().isEmpty() && !strLock.isEmpty()) {
                    try {
                        String strDec = Base64Util2.decode(strLock);
                        LockStatusBean lockStatusBean = JsonUtils.fromJson(strDec, LockStatusBean.class);
                        if (lockStatusBean != null) {
                            if (lockStatusBean.getLock_exit() == 1) {
                                if (lockStatusBean.getWechat_hot_status() == 1) {
                                    //微信热搜
                                    ToolsHomeItemEntity entity2 = new ToolsHomeItemEntity();
                                    entity2.setItemType(6);
                                    entity2.setIconRes(2131692349);
                                }

                                // When lock_exit is 1, web print needs web_print_status 1 as well
                                // as the flag.
                                if (lockStatusBean.getWeb_print_status() == 1 && isOpenWebPrint) {
                                    //网页打印
                                    ToolsHomeItemEntity entity2 = new ToolsHomeItemEntity();
                                    entity2.setItemType(7);
                                    entity2.setIconRes(2131691648);
                                    entity2.setItemName("网页打印");
                                    if (!UserManager.getInstance().isWebPrintHidden(getContext()))
                                        itemList.add(entity2);
                                }
                            } else {
                                if (isOpenWebPrint) {
                                    //微信热搜
                                    ToolsHomeItemEntity entity2 = new ToolsHomeItemEntity();
                                    entity2.setItemType(6);
                                    entity2.setIconRes(2131692349);

                                    //网页打印
                                    ToolsHomeItemEntity entity3 = new ToolsHomeItemEntity();
                                    entity3.setItemType(7);
                                    entity3.setIconRes(2131691648);
                                    entity3.setItemName("网页打印");
                                    if (!UserManager.getInstance().isWebPrintHidden(getContext()))
                                        itemList.add(entity3);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (isOpenWebPrint) {
                        //微信热搜
                        ToolsHomeItemEntity entity2 = new ToolsHomeItemEntity();
                        entity2.setItemType(6);
                        entity2.setIconRes(2131692349);

                        //网页打印
                        ToolsHomeItemEntity entity3 = new ToolsHomeItemEntity();
                        entity3.setItemType(7);
                        entity3.setIconRes(2131691648);
                        entity3.setItemName("网页打印");
                        if (!UserManager.getInstance().isWebPrintHidden(getContext()))
                            itemList.add(entity3);
                    }
                }


                // Label editing is offered only when none of the three label-free checks on
                // PrintManager2 holds. A device that matches any of them loses the tile.
                if (!PrintManager2.getInstance().isLabelFreeModel() && !PrintManager2.getInstance().isLabelFreeSeries() && !PrintManager2.getInstance().isLabelFreeVariant()) {
                    //标签编辑
                    ToolsHomeItemEntity entity4 = new ToolsHomeItemEntity();
                    entity4.setItemType(3);
                    entity4.setIconRes(2131692101);
                    entity4.setItemName("标签编辑");
                    itemList.add(entity4);
                }

                // AR flag written by getArData from the server's ar_photo_show value. The default
                // false hides the tile.
                boolean isShowAr = PreferenceStore.getBoolean(mActivity, "KEY_NAME_AR_DATA", false);

                if (isShowAr) {
                    //Ar照片
                    ToolsHomeItemEntity entity5 = new ToolsHomeItemEntity();
                    entity5.setItemType(8);
                    entity5.setIconRes(2131692102);
                    entity5.setItemName("AR照片");
                    itemList.add(entity5);
                }
                //草稿箱
                ToolsHomeItemEntity entity6 = new ToolsHomeItemEntity();
                entity6.setItemType(9);
                entity6.setIconRes(2131691641);
                entity6.setItemName("草稿箱");
                itemList.add(entity6);


            } else {
                //图文编辑
                ToolsHomeItemEntity entity1 = new ToolsHomeItemEntity();
                // Small tiles in A4 mode: image-text editing first, then the optional web print
                // tile with type 4002.
                entity1.setItemType(10);
                entity1.setIconRes(2131691645);
                entity1.setItemName("图文编辑");
                itemList.add(entity1);


                boolean isOpenWebPrint = PreferenceStore.getBoolean(mActivity, "KEY_NAME_WEB_PRINT_DATA", false);

                String strLock = PreferenceStore.getStringWithDefault(mActivity, "KEY_NAME_GUARDIAN", "");
                // Logged-in user with guardian data. A failed decode drops only the web print
                // tile; the ID-card, history and draft tiles still follow.
                if (!getUsrId().isEmpty() && !strLock.isEmpty()) {
                    try {
                        String strDec = Base64Util2.decode(strLock);
                        LockStatusBean lockStatusBean = JsonUtils.fromJson(strDec, LockStatusBean.class);
                        if (lockStatusBean != null) {
                            if (lockStatusBean.getLock_exit() == 1) {

                                if (lockStatusBean.getWeb_print_status() == 1 && isOpenWebPrint) {
                                    //网页打印
                                    ToolsHomeItemEntity entity2 = new ToolsHomeItemEntity();
                                    entity2.setItemType(4002);
                                    entity2.setIconRes(2131691647);
                                    entity2.setItemName("网页打印");
                                    if (!UserManager.getInstance().isWebPrintHidden(getContext()))
                                        itemList.add(entity2);
                                }
                            } else {
                                if (isOpenWebPrint) {
                                    //网页打印
                                    ToolsHomeItemEntity entity2 = new ToolsHomeItemEntity();
                                    entity2.setItemType(4002);
                                    entity2.setIconRes(2131691647);
                                    entity2.setItemName("网页打印");
                                    if (!UserManager.getInstance().isWebPrintHidden(getContext()))
                                        itemList.add(entity2);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Unlike getBusinessItemList and the small-width branch, this path still
                    // applies a stored lock status when no user id is present. Only an empty
                    // guardian string leaves the flag alone in control.
                    if (!strLock.isEmpty()) {
                        LockStatusBean lockStatusBean = null;
                        try {
                            // Decode and parse share one try block, so a failure in either leaves
                            // lockStatusBean null.
                            lockStatusBean = JsonUtils.fromJson(Base64Util2.decode(strLock), LockStatusBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (lockStatusBean == null) {
                            // An unreadable lock status only drops the web print tile.
                        } else if (lockStatusBean.getLock_exit() == 1) {

                            if (lockStatusBean.getWeb_print_status() == 1 && isOpenWebPrint) {
                                //网页打印
                                ToolsHomeItemEntity entity2 = new ToolsHomeItemEntity();
                                entity2.setItemType(4002);
                                entity2.setIconRes(2131691647);
                                entity2.setItemName("网页打印");
                                if (!UserManager.getInstance().isWebPrintHidden(getContext()))
                                    itemList.add(entity2);
                            }
                        } else {
                            if (isOpenWebPrint) {
                                //网页打印
                                ToolsHomeItemEntity entity2 = new ToolsHomeItemEntity();
                                entity2.setItemType(4002);
                                entity2.setIconRes(2131691647);
                                entity2.setItemName("网页打印");
                                if (!UserManager.getInstance().isWebPrintHidden(getContext()))
                                    itemList.add(entity2);
                            }
                        }
                    } else {
                        if (isOpenWebPrint) {
                            //网页打印
                            ToolsHomeItemEntity entity2 = new ToolsHomeItemEntity();
                            entity2.setItemType(4002);
                            entity2.setIconRes(2131691647);
                            entity2.setItemName("网页打印");
                            if (!UserManager.getInstance().isWebPrintHidden(getContext()))
                                itemList.add(entity2);
                        }
                    }
                }

                //身份证打印
                ToolsHomeItemEntity entity4 = new ToolsHomeItemEntity();
                entity4.setItemType(4004);
                entity4.setIconRes(2131691648);
                entity4.setItemName("身份证打印");
                itemList.add(entity4);

                //打印历史
                ToolsHomeItemEntity entity5 = new ToolsHomeItemEntity();
                // Type 13 opens print history; only the small function listener has a case for it.
                entity5.setItemType(13);
                entity5.setIconRes(2131691649);
                entity5.setItemName("打印历史");
                itemList.add(entity5);

                //草稿箱
                ToolsHomeItemEntity entity7 = new ToolsHomeItemEntity();
                entity7.setItemType(4006);
                entity7.setIconRes(2131691641);
                entity7.setItemName("草稿箱");
                itemList.add(entity7);
            }
        }


        return itemList;
    }


    /**
     * 错题机模式的功能列表
     */
    public List<ToolsHomeItemEntity> getWrongItemList() {
        // Fixed order: image, file and text print, optional label editing, template print,
        // optional web print with type 7, optional AR photo, then drafts. Each type added here has
        // a case in the small-width grid's click listener.
        List<ToolsHomeItemEntity> itemList = new ArrayList<>();

        ToolsHomeItemEntity entity = new ToolsHomeItemEntity();
        entity.setItemType(0);
        entity.setIconRes(2131692347);
        entity.setItemName("图片打印");
        itemList.add(entity);

        ToolsHomeItemEntity entity1 = new ToolsHomeItemEntity();
        entity1.setItemType(1);
        entity1.setIconRes(2131692351);
        entity1.setItemName("文件打印");
        itemList.add(entity1);

        ToolsHomeItemEntity entity2 = new ToolsHomeItemEntity();
        entity2.setItemType(2);
        entity2.setIconRes(2131692350);
        entity2.setItemName("文本打印");
        itemList.add(entity2);

        // Same label-free test as in getFunction7ItemList, so the tile disappears for matching
        // devices.
        if (!PrintManager2.getInstance().isLabelFreeModel() && !PrintManager2.getInstance().isLabelFreeSeries() && !PrintManager2.getInstance().isLabelFreeVariant()) {
            //标签编辑
            ToolsHomeItemEntity entity4 = new ToolsHomeItemEntity();
            entity4.setItemType(3);
            entity4.setIconRes(2131692330);
            entity4.setItemName("标签编辑");
            itemList.add(entity4);
        }


        ToolsHomeItemEntity entity5 = new ToolsHomeItemEntity();
        entity5.setItemType(4);
        entity5.setIconRes(2131692346);
        entity5.setItemName("模版打印");
        itemList.add(entity5);

        // Web print follows the same login and guardian rule as the other builders, using type 7
        // here.
        boolean isOpenWebPrint = PreferenceStore.getBoolean(mActivity, "KEY_NAME_WEB_PRINT_DATA", false);

        String strLock = PreferenceStore.getStringWithDefault(mActivity, "KEY_NAME_GUARDIAN", "");
        if (!getUsrId().isEmpty() && !strLock.isEmpty()) {
            try {
                String strDec = Base64Util2.decode(strLock);
                LockStatusBean lockStatusBean = JsonUtils.fromJson(strDec, LockStatusBean.class);
                if (lockStatusBean != null) {
                    // When lock_exit is 1, the web print tile needs both web_print_status 1 and
                    // the flag.
                    if (lockStatusBean.getLock_exit() == 1) {
                        if (lockStatusBean.getWechat_hot_status() == 1 && isOpenWebPrint) {
                            //微信热搜
                            ToolsHomeItemEntity entity6 = new ToolsHomeItemEntity();
                            entity6.setItemType(6);
                            entity6.setIconRes(2131692349);
                        }

                        if (lockStatusBean.getWeb_print_status() == 1 && isOpenWebPrint) {
                            //网页打印
                            ToolsHomeItemEntity entity6 = new ToolsHomeItemEntity();
                            entity6.setItemType(7);
                            entity6.setIconRes(2131692348);
                            entity6.setItemName("网页打印");
                            if (!UserManager.getInstance().isWebPrintHidden(getContext()))
                                itemList.add(entity6);
                        }
                    } else {
                        if (isOpenWebPrint) {
                            //微信热搜
                            ToolsHomeItemEntity entity6 = new ToolsHomeItemEntity();
                            entity6.setItemType(6);
                            entity6.setIconRes(2131692349);

                            //网页打印
                            ToolsHomeItemEntity entity7 = new ToolsHomeItemEntity();
                            entity7.setItemType(7);
                            entity7.setIconRes(2131692348);
                            entity7.setItemName("网页打印");
                            if (!UserManager.getInstance().isWebPrintHidden(getContext()))
                                itemList.add(entity7);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            // Not logged in, or no guardian data: the flag alone decides, still subject to
            // isWebPrintHidden.
            if (isOpenWebPrint) {
                //微信热搜
                ToolsHomeItemEntity entity6 = new ToolsHomeItemEntity();
                entity6.setItemType(6);
                entity6.setIconRes(2131692349);


                //网页打印
                ToolsHomeItemEntity entity7 = new ToolsHomeItemEntity();
                entity7.setItemType(7);
                entity7.setIconRes(2131692348);
                entity7.setItemName("网页打印");
                if (!UserManager.getInstance().isWebPrintHidden(getContext()))
                    itemList.add(entity7);
            }

        }


        // Logged on each build, so the stored AR flag can be checked in the log.
        boolean isShowAr = PreferenceStore.getBoolean(mActivity, "KEY_NAME_AR_DATA", false);
        Logger2.debug("showAr：" + isShowAr);
        if (isShowAr) {
            //Ar照片
            ToolsHomeItemEntity entity5b = new ToolsHomeItemEntity();
            entity5b.setItemType(8);
            entity5b.setIconRes(2131692341);
            entity5b.setItemName("AR照片");
            itemList.add(entity5b);
        }

        //草稿箱
        ToolsHomeItemEntity entity6 = new ToolsHomeItemEntity();
        entity6.setItemType(9);
        entity6.setIconRes(2131692342);
        entity6.setItemName("草稿箱");
        itemList.add(entity6);

        return itemList;
    }

    /**
     * Builds the general A4 grid: wrong-question print first, an optional web print tile of type
     * 4002, then template print, ID-card print, history and drafts. Example: a logged-out user
     * with no guardian data, the web print flag set and web print not hidden gets six tiles; with
     * the flag clear, five.
     */
    public List<ToolsHomeItemEntity> getA4ItemList() {
        List<ToolsHomeItemEntity> itemList = new ArrayList<>();

        ToolsHomeItemEntity entity4 = new ToolsHomeItemEntity();
        entity4.setItemType(4007);
        entity4.setIconRes(2131691035);
        entity4.setItemName("错题打印");
        itemList.add(entity4);

        boolean isOpenWebPrint = PreferenceStore.getBoolean(mActivity, "KEY_NAME_WEB_PRINT_DATA", false);

        String strLock = PreferenceStore.getStringWithDefault(mActivity, "KEY_NAME_GUARDIAN", "");
        // For a logged-in user, guardian decode failures are swallowed here and leave out only the
        // web print tile.
        if (!getUsrId().isEmpty() && !strLock.isEmpty()) {
            try {
                String strDec = Base64Util2.decode(strLock);
                LockStatusBean lockStatusBean = JsonUtils.fromJson(strDec, LockStatusBean.class);
                if (lockStatusBean != null) {
                    if (lockStatusBean.getLock_exit() == 1) {

                        if (lockStatusBean.getWeb_print_status() == 1 && isOpenWebPrint) {
                            //网页打印
                            ToolsHomeItemEntity entity2 = new ToolsHomeItemEntity();
                            entity2.setItemType(4002);
                            entity2.setIconRes(2131692348);
                            entity2.setItemName("网页打印");
                            if (!UserManager.getInstance().isWebPrintHidden(getContext()))
                                itemList.add(entity2);
                        }
                    } else {
                        if (isOpenWebPrint) {
                            //网页打印
                            ToolsHomeItemEntity entity2 = new ToolsHomeItemEntity();
                            entity2.setItemType(4002);
                            entity2.setIconRes(2131692348);
                            entity2.setItemName("网页打印");
                            if (!UserManager.getInstance().isWebPrintHidden(getContext()))
                                itemList.add(entity2);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without a user id, a stored lock status is still honoured when present. Only an
            // empty guardian string leaves the flag in sole control.
            if (!strLock.isEmpty()) {
                LockStatusBean lockStatusBean = null;
                try {
                    lockStatusBean = JsonUtils.fromJson(Base64Util2.decode(strLock), LockStatusBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (lockStatusBean == null) {
                    // An unreadable lock status only drops the web print tile.
                } else if (lockStatusBean.getLock_exit() == 1) {

                    if (lockStatusBean.getWeb_print_status() == 1 && isOpenWebPrint) {
                        //网页打印
                        ToolsHomeItemEntity entity2 = new ToolsHomeItemEntity();
                        entity2.setItemType(4002);
                        entity2.setIconRes(2131692348);
                        entity2.setItemName("网页打印");
                        if (!UserManager.getInstance().isWebPrintHidden(getContext()))
                            itemList.add(entity2);
                    }
                } else {
                    if (isOpenWebPrint) {
                        //网页打印
                        ToolsHomeItemEntity entity2 = new ToolsHomeItemEntity();
                        entity2.setItemType(4002);
                        entity2.setIconRes(2131692348);
                        entity2.setItemName("网页打印");
                        if (!UserManager.getInstance().isWebPrintHidden(getContext()))
                            itemList.add(entity2);
                    }
                }
            } else {
                if (isOpenWebPrint) {
                    //网页打印
                    ToolsHomeItemEntity entity2 = new ToolsHomeItemEntity();
                    entity2.setItemType(4002);
                    entity2.setIconRes(2131692348);
                    entity2.setItemName("网页打印");
                    if (!UserManager.getInstance().isWebPrintHidden(getContext()))
                        itemList.add(entity2);
                }
            }
        }


        // The tiles from here on are unconditional, so the list always holds at least five
        // entries.
        ToolsHomeItemEntity entity5 = new ToolsHomeItemEntity();
        entity5.setItemType(4003);
        entity5.setIconRes(2131692346);
        entity5.setItemName("模版打印");
        itemList.add(entity5);

        ToolsHomeItemEntity entity6 = new ToolsHomeItemEntity();
        entity6.setItemType(4004);
        entity6.setIconRes(2131689763);
        entity6.setItemName("身份证打印");
        itemList.add(entity6);


        ToolsHomeItemEntity entity7 = new ToolsHomeItemEntity();
        entity7.setItemType(4005);
        entity7.setIconRes(2131689745);
        entity7.setItemName("打印历史");
        itemList.add(entity7);

        ToolsHomeItemEntity entity8 = new ToolsHomeItemEntity();
        entity8.setItemType(4006);
        entity8.setIconRes(2131692342);
        entity8.setItemName("草稿箱");
        itemList.add(entity8);

        return itemList;
    }


    /**
     * Attaches click dispatch to each adapter that exists, then installs the global layout
     * listener. Each handler switches on the tile's item type, and a type with no case does
     * nothing. Most branches record analytics and the current print function with UserManager, ask
     * PermissionRequester for the needed permission set, and open the target only when the
     * callback reports true.
     */
    @Override
    public void initListener() {
        // Small-width grid tiles. Unlike the A4, business and big handlers, this one does not
        // reset PrinterHelper's print state first.
        mWrongAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<ToolsHomeItemEntity>() {
            @Override
            public void onCustomItemClick(ToolsHomeItemEntity data) {
                // Called first on every tile click in this class.
                UserManager.getInstance().onToolClick();

                switch (data.getItemType()) {
                    case 0:
                        EventTracker.getInstance().track("A4_小纸宽_图片打印");
                        UserManager.getInstance().setPrintFunctionWithLevel("A4_dayin_M", "图片打印");
                        AnalyticsTracker.getInstance().onEvent(mActivity, "A4_tupiandayin_M", "A4_图片打印_小纸宽");
                        // Once the permission is granted, runWrongImagePrint still reads the
                        // wrong-machine flag again before choosing a screen.
                        PermissionRequester.getInstance().request(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(Boolean aBoolean) {
                                if (aBoolean) {
                                    runWrongImagePrint(ToolsA4Fragment.this);
                                }
                            }
                        }, PermissionConstants.FILE_ACCESS);

                        break;
                    case 1:
                        // Tags the pending permission as belonging to the file module before the
                        // request starts.
                        PreferenceStore.putString2(mActivity, "KEY_NAME_PERMISSION_TYPE", "MODULE_FILE");
                        PermissionRequester.getInstance().request(mActivity, 15, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(Boolean aBoolean) {
                                if (aBoolean) {
                                    UserManager.getInstance().setPrintFunctionWithLevel("A4_dayin_M", "文档打印");
                                    AnalyticsTracker.getInstance().onEvent(mActivity, "A4_wendangdayin_M", "A4_文档打印_小纸宽");
                                    FilePrintActivity.launch(mActivity);

                                }
                            }
                        }, PermissionConstants.FILE_ACCESS);
                        break;
                    case 2:

                        PreferenceStore.putString2(mActivity, "KEY_NAME_PERMISSION_TYPE", "MODULE_FILE");
                        PermissionRequester.getInstance().request(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(Boolean aBoolean) {
                                if (aBoolean) {
                                    UserManager.getInstance().setPrintFunctionWithLevel("A4_dayin_M", "文本打印");
                                    AnalyticsTracker.getInstance().onEvent(mActivity, "A4_wenbendayin_M", "A4_文本打印_小纸宽");
                                    Intent intent = new Intent(mActivity, TextHomeActivity.class);
                                    intent.putExtra("fragment_tab", 1);
                                    jump(intent, false);
                                }
                            }
                        }, PermissionConstants.FILE_ACCESS);
                        break;

                    case 3:
                        PermissionRequester.getInstance().request(mActivity, 1, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(Boolean aBoolean) {
                                if (aBoolean) {
                                    UserManager.getInstance().setPrintFunctionWithLevel("A4_dayin_M", "编辑标签");
                                    AnalyticsTracker.getInstance().onEvent(mActivity, "A4_bianjibiaoqian_M", "A4_编辑标签_小纸宽");
                                    jump(LabelActivity.class, false);
                                }
                            }
                        }, PermissionConstants.FILE_ACCESS);
                        break;

                    // Template print needs a logged-in user. With an empty user id, the login
                    // popup is shown and no permission is requested.
                    case 4:
                        UserManager.getInstance().setPrintFunctionWithLevel("A4_dayin_M", "模板打印");
                        AnalyticsTracker.getInstance().onEvent(mActivity, "A4_mbdy_M", "A4_模板打印_小纸宽");
                        if (!TextUtils.isEmpty(getUsrId())) {
                            PermissionRequester.getInstance().request(mActivity, 1, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(Boolean aBoolean) {
                                    if (aBoolean) {
                                        jump(TemplatesHomeActivity.class, false);
                                    }
                                }
                            }, PermissionConstants.FILE_ACCESS);
                        } else {
                            loginPopup();
                        }
                        break;

                    case 6:
                        UserManager.getInstance().setPrintFunctionWithLevel("A4_dayin_M", "微信热搜");
                        AnalyticsTracker.getInstance().onEvent(mActivity, "A4_weixinresou_M", "A4_微信热搜_小纸宽");
                        jump(WeChatPublicActivity.class, false);
                        break;

                    // Web print opens WebActivity with two string resources passed under "group"
                    // and "add_group".
                    case 7: {
                        UserManager.getInstance().setPrintFunctionWithLevel("A4_dayin_M", "网页打印");
                        AnalyticsTracker.getInstance().onEvent(mActivity, "A4_wangyedayin_M", "A4_网页打印_小纸宽");
                        String title = getResources().getString(2131886989);
                        String add_group = getResources().getString(2131886801);
                        Intent intent = new Intent(new Intent(mActivity, WebActivity.class));
                        intent.putExtra("group", title);
                        intent.putExtra("add_group", add_group);
                        jump(intent, false);
                        break;
                    }

                    // AR photo needs login and the AR photo permission set.
                    case 8:
                        UserManager.getInstance().setPrintFunctionWithLevel("A4_dayin_M", "AR识别");
                        AnalyticsTracker.getInstance().onEvent(mActivity, "A4_ARshibie_M", "A4_AR识别_小纸宽");
                        if (!TextUtils.isEmpty(getUsrId())) {
                            PermissionRequester.getInstance().request(mActivity, 6, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(Boolean aBoolean) {
                                    if (aBoolean) {
                                        jump(ARActivity.class, false);
                                    }
                                }
                            }, PermissionConstants.AR_PHOTO);
                        } else {
                            loginPopup();
                        }
                        break;

                    // Opens the native draft screen with isShowReplaceDialog false. The A4 and
                    // business grids open the Flutter draft page instead.
                    case 9: {
                        UserManager.getInstance().setPrintFunctionWithLevel("A4_dayin_M", "草稿");
                        AnalyticsTracker.getInstance().onEvent(mActivity, "A4_cgx_M", "A4_草稿箱_小纸宽");
                        Intent intentDraft = new Intent(mActivity, HomeDraftActivity.class);
                        intentDraft.putExtra("isShowReplaceDialog", false);
                        startActivity(intentDraft);
                        break;
                    }
                }
            }
        });
        // General A4 tiles. PrinterHelper's print state is reset before dispatching.
        mA4Adapter.setOnCustomItemClickListener(new OnCustomItemClickListener<ToolsHomeItemEntity>() {
            @Override
            public void onCustomItemClick(ToolsHomeItemEntity data) {
                UserManager.getInstance().onToolClick();
                PrinterHelper.getInstance().resetPrintState(mActivity);
                switch (data.getItemType()) {
                    // Paper restore guide. The big grid's A4 branch and the paper-print button
                    // open it with the same arguments.
                    case 4000:
                        UserManager.getInstance().setPrintFunction("试卷还原");
                        A4P81PaperPrintGuideActivity.launch(mActivity, "试卷还原", true, "a4_printe_paper");
                        AnalyticsTracker.getInstance().onEvent(mActivity, "A4_sjdy", "A4_试卷打印");

                        break;

                    case 4001:
                        FilePrintActivity.launch(mActivity, 1, null);
                        break;

                    // Web print logs the "hp_dygn" map event, then opens WebActivity with the same
                    // extras as the other web print cases.
                    case 4002: {
                        Map<String, Object> map2 = new HashMap<>();
                        map2.put("gongneng", "网页打印");
                        AnalyticsTracker.getInstance().onEventMap(mActivity, "hp_dygn", map2);
                        String groupValue = getResources().getString(2131886989);
                        String add_groupValue = getResources().getString(2131886801);
                        Intent intentWeb = new Intent(mActivity, WebActivity.class);
                        intentWeb.putExtra("group", groupValue);
                        intentWeb.putExtra("add_group", add_groupValue);
                        jump(intentWeb, false);
                        break;
                    }

                    // Opens the Flutter template page only while the activity reference is set.
                    case 4003:
                        UserManager.getInstance().setPrintFunction("模板打印");
                        if (mActivity != null) {
                            AnalyticsTracker.getInstance().onEvent(mActivity, "A4_mbdy", "A4_模版打印入口");
                            FlutterBoostRouter.openMouldPage(mActivity);
                        }
                        break;
                    // ID-card print needs login. With a user id, it asks for the ID-card
                    // permission set and opens the Flutter photo page once granted.
                    case 4004:
                        UserManager.getInstance().setPrintFunction("身份证复印");
                        AnalyticsTracker.getInstance().onEvent(mActivity, "A4_sfz", "A4_身份证入口");

                        if (!TextUtils.isEmpty(getUsrId())) {
                            PermissionRequester.getInstance().request(mActivity, 1, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(Boolean aBoolean) {
                                    if (aBoolean) {
                                        FlutterBoostRouter.openIdCardPhotoPage(mActivity);
                                    }

                                }
                            }, PermissionConstants.ID_CARD);
                        } else {
                            loginPopup();
                        }
                        break;

                    // Builds the payload for the Flutter printHistory page. Records are parsed
                    // from SPKey.PRINTRECORD, with the backup key also passed, and a null result
                    // becomes an empty list. dataBean and questionBean are cleared, the list is
                    // sorted by id and copied into slim beans. Any exception is caught here, so a
                    // failure leaves the tap with no effect.
                    case 4005:
                        try {
                            AnalyticsTracker.getInstance().onEvent(getContext(), "A4_history", "A4_历史");
                            UserManager.getInstance().setPrintFunction("打印历史");
                            String strObj = PreferenceStore.getStringWithDefault(mActivity, SPKey.PRINTRECORD.getKey(), "");
                            // Sort order flag; the default true means descending ids.
                            boolean isDesc = PreferenceStore.getBoolean(mActivity, SPKey.PRINTRECORDDESC.getKey(), true);
                            List<CacheRecordBean> cacheRecordBeanList = JsonUtils.parseListWithBackup(mActivity, strObj,
                                    CacheRecordBean.class, SPKey.PRINTRECORD_BACKUP);
                            if (cacheRecordBeanList == null) {
                                cacheRecordBeanList = new ArrayList<>();
                            }
                            int size = cacheRecordBeanList.size();
                            if (size > 0) {
                                // Clears dataBean and questionBean on every parsed record. These
                                // objects were created by this tap's parse.
                                for (int j = 0; j < cacheRecordBeanList.size(); j++) {
                                    cacheRecordBeanList.get(j).setDataBean(null);
                                    cacheRecordBeanList.get(j).setQuestionBean(null);
                                }
                            }
                            if (cacheRecordBeanList.size() > 0) {
                                // The comparator subtracts ids: descending when isDesc, ascending
                                // otherwise. Example: ids 3, 7, 5 sort to 7, 5, 3 with isDesc true
                                // and to 3, 5, 7 with it false.
                                Collections.sort(cacheRecordBeanList, new Comparator<CacheRecordBean>() {
                                    @Override
                                    public int compare(CacheRecordBean recordBean1, CacheRecordBean recordBean2) {
                                        if (isDesc) {
                                            return recordBean2.getId() - recordBean1.getId();
                                        } else {
                                            return recordBean1.getId() - recordBean2.getId();

                                        }
                                    }
                                });
                            }
                            // Copies only id, record time, type, document type, image URL, title
                            // and business number, so the JSON handed to Flutter holds just these
                            // seven fields.
                            List<CacheRecordBean> cacheRecordBeanList2 = new ArrayList<>();

                            if (cacheRecordBeanList.size() > 0) {
                                for (CacheRecordBean bean : cacheRecordBeanList) {
                                    CacheRecordBean bean2 = new CacheRecordBean();
                                    bean2.setId(bean.getId());
                                    bean2.setRecordTime(bean.getRecordTime());
                                    bean2.setType(bean.getType());
                                    bean2.setDocType(bean.getDocType());
                                    bean2.setImgUrl(bean.getImgUrl());
                                    bean2.setTitle(bean.getTitle());
                                    bean2.setCreateBusinessNum(bean.getCreateBusinessNum());
                                    cacheRecordBeanList2.add(bean2);
                                }
                            }
                            // Device parameters go into the Flutter map first; "entity" then
                            // carries the JSON array and "isDesc" the order as 1 or 0.
                            HashMap<String, Object> pMap = AppHelper.buildFlutterParams(mActivity, PrinterHelper.getInstance().getDeviceParams(mActivity));
                            pMap.put("entity", new Gson().toJson(cacheRecordBeanList2));
                            pMap.put("isDesc", isDesc ? 1 : 0);
                            FlutterBoost.instance().open("printHistory", pMap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // Drafts open in the Flutter a4DraftBoxPage, which receives the LitePal
                    // database path and version; both are also logged.
                    case 4006: {
                        EventTracker.getInstance().track("A4_草稿箱");
                        HashMap<String, Object> map = AppHelper.buildFlutterParams(mActivity, PrinterHelper.getInstance().getDeviceParams(mActivity));

                        String path = LitePal.getDatabase().getPath();
                        int version = LitePal.getDatabase().getVersion();
                        Logger2.debug("数据库路径: " + path);
                        Logger2.debug("数据库版本号: " + version);

                        map.put("dbPath", path);
                        map.put("dbVersion", version);

                        FlutterBoost.instance().open("a4DraftBoxPage", map);

                        break;
                    }
                    // The wrong-question print tile goes straight to the photo search flow.
                    case 4007:
                        runPhotoSearch(ToolsA4Fragment.this);
                        break;
                }
            }
        });
        // Business tiles. Print state is reset first, as in the A4 grid.
        mBusinessAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<ToolsHomeItemEntity>() {
            @Override
            public void onCustomItemClick(ToolsHomeItemEntity data) {
                UserManager.getInstance().onToolClick();
                PrinterHelper.getInstance().resetPrintState(mActivity);
                switch (data.getItemType()) {
                    // Same paper guide as tile 4000, titled "扫描打印" instead, with the same
                    // analytics event as paper print.
                    case 4100:
                        A4P81PaperPrintGuideActivity.launch(mActivity, "扫描打印", true, "a4_printe_paper");
                        AnalyticsTracker.getInstance().onEvent(mActivity, "A4_sjdy", "A4_试卷打印");

                        break;

                    case 4101: {
                        Map<String, Object> map2 = new HashMap<>();
                        map2.put("gongneng", "网页打印");
                        AnalyticsTracker.getInstance().onEventMap(mActivity, "hp_dygn", map2);
                        String groupValue = getResources().getString(2131886989);
                        String add_groupValue = getResources().getString(2131886801);
                        Intent intentWeb = new Intent(mActivity, WebActivity.class);
                        intentWeb.putExtra("group", groupValue);
                        intentWeb.putExtra("add_group", add_groupValue);
                        jump(intentWeb, false);
                        break;
                    }

                    case 4102:
                        FilePrintActivity.launch(mActivity, 1, null);
                        break;

                    // Image-text editing opens the Flutter a4RichGraphicPage, with device
                    // parameters built from getContext rather than mActivity.
                    case 4103: {
                        AnalyticsTracker.getInstance().onEvent(mActivity, "A4_tuwen", "A4_图文编辑");
                        HashMap<String, Object> map = AppHelper.buildFlutterParams(getContext(), PrinterHelper.getInstance().getDeviceParams(getContext()));
                        FlutterBoost.instance().open("a4RichGraphicPage", map);
                        break;
                    }

                    case 4104:
                        UserManager.getInstance().setPrintFunction("模板打印");
                        AnalyticsTracker.getInstance().onEvent(mActivity, "A4_mbdy", "A4_模版打印入口");
                        FlutterBoostRouter.openMouldPage(mActivity);
                        break;
                    case 4105:
                        UserManager.getInstance().setPrintFunction("身份证复印");
                        AnalyticsTracker.getInstance().onEvent(mActivity, "A4_sfz", "A4_身份证入口");

                        if (!TextUtils.isEmpty(getUsrId())) {
                            PermissionRequester.getInstance().request(mActivity, 1, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(Boolean aBoolean) {
                                    if (aBoolean) {
                                        FlutterBoostRouter.openIdCardPhotoPage(mActivity);
                                    }

                                }
                            }, PermissionConstants.ID_CARD);
                        } else {
                            loginPopup();
                        }
                        break;

                    // Same history payload as case 4005 of the A4 grid. Here the sort also runs on
                    // an empty list, which leaves it unchanged.
                    case 4106: {
                        AnalyticsTracker.getInstance().onEvent(getContext(), "A4_history", "A4_历史");
                        UserManager.getInstance().setPrintFunction("打印历史");
                        String strObj = PreferenceStore.getStringWithDefault(mActivity, SPKey.PRINTRECORD.getKey(), "");
                        boolean isDesc = PreferenceStore.getBoolean(mActivity, SPKey.PRINTRECORDDESC.getKey(), true);
                        List<CacheRecordBean> cacheRecordBeanList = JsonUtils.parseListWithBackup(mActivity, strObj,
                                CacheRecordBean.class, SPKey.PRINTRECORD_BACKUP);
                        if (cacheRecordBeanList == null) {
                            cacheRecordBeanList = new ArrayList<>();
                        }
                        int size = cacheRecordBeanList.size();
                        if (size > 0) {
                            for (int j = 0; j < cacheRecordBeanList.size(); j++) {
                                cacheRecordBeanList.get(j).setDataBean(null);
                                cacheRecordBeanList.get(j).setQuestionBean(null);
                            }
                        }
                        Collections.sort(cacheRecordBeanList, new Comparator<CacheRecordBean>() {
                            @Override
                            public int compare(CacheRecordBean recordBean1, CacheRecordBean recordBean2) {
                                if (isDesc) {
                                    return recordBean2.getId() - recordBean1.getId();
                                } else {
                                    return recordBean1.getId() - recordBean2.getId();

                                }
                            }
                        });
                        List<CacheRecordBean> cacheRecordBeanList2 = new ArrayList<>();

                        if (cacheRecordBeanList.size() > 0) {
                            for (CacheRecordBean bean : cacheRecordBeanList) {
                                CacheRecordBean bean2 = new CacheRecordBean();
                                bean2.setId(bean.getId());
                                bean2.setRecordTime(bean.getRecordTime());
                                bean2.setType(bean.getType());
                                bean2.setDocType(bean.getDocType());
                                bean2.setImgUrl(bean.getImgUrl());
                                bean2.setTitle(bean.getTitle());
                                bean2.setCreateBusinessNum(bean.getCreateBusinessNum());
                                cacheRecordBeanList2.add(bean2);
                            }
                        }
                        HashMap<String, Object> pMap = AppHelper.buildFlutterParams(mActivity, PrinterHelper.getInstance().getDeviceParams(mActivity));
                        pMap.put("entity", new Gson().toJson(cacheRecordBeanList2));
                        pMap.put("isDesc", isDesc ? 1 : 0);
                        FlutterBoost.instance().open("printHistory", pMap);
                        break;
                    }

                    // Same Flutter draft page and parameters as case 4006 of the A4 grid.
                    case 4107: {
                        EventTracker.getInstance().track("A4_草稿箱");
                        HashMap<String, Object> map3 = AppHelper.buildFlutterParams(mActivity, PrinterHelper.getInstance().getDeviceParams(mActivity));

                        String path = LitePal.getDatabase().getPath();
                        int version = LitePal.getDatabase().getVersion();
                        Logger2.debug("数据库路径: " + path);
                        Logger2.debug("数据库版本号: " + version);

                        map3.put("dbPath", path);
                        map3.put("dbVersion", version);
                        FlutterBoost.instance().open("a4DraftBoxPage", map3);
                        break;
                    }
                }
            }
        });


        // The big and small listeners are attached only when initView created the function
        // adapters, that is, under ToolsFragment7.
        if (mA4FunctionBigAdapter != null) {
            mA4FunctionBigAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<ToolsHomeItemEntity>() {
                @Override
                public void onCustomItemClick(ToolsHomeItemEntity data) {
                    UserManager.getInstance().onToolClick();
                    PrinterHelper.getInstance().resetPrintState(mActivity);
                    // Read at click time. Types 0/4000 and 10/4010 share cases, and the branch
                    // taken depends on this flag, not on which of the two codes the tile carried.
                    boolean isWrongPrintMode = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                    switch (data.getItemType()) {
                        case 0:
                        case 4000:
                            // In small-width mode this is image print via runWrongImagePrintV2,
                            // after the file permission. In A4 mode it opens the paper restore
                            // guide with no permission request.
                            if (isWrongPrintMode) {
                                EventTracker.getInstance().track("A4_小纸宽_图片打印");
                                UserManager.getInstance().setPrintFunctionWithLevel("A4_dayin_M", "图片打印");
                                AnalyticsTracker.getInstance().onEvent(mActivity, "A4_tupiandayin_M", "A4_图片打印_小纸宽");
                                PermissionRequester.getInstance().request(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(Boolean aBoolean) {
                                        if (aBoolean) {
                                            runWrongImagePrintV2(ToolsA4Fragment.this);
                                        }
                                    }
                                }, PermissionConstants.FILE_ACCESS);
                            } else {
                                UserManager.getInstance().setPrintFunction("试卷还原");
                                A4P81PaperPrintGuideActivity.launch(mActivity, "试卷还原", true, "a4_printe_paper");
                                AnalyticsTracker.getInstance().onEvent(mActivity, "A4_sjdy", "A4_试卷打印");
                            }
                            break;

                        case 1:
                            PreferenceStore.putString2(mActivity, "KEY_NAME_PERMISSION_TYPE", "MODULE_FILE");
                            PermissionRequester.getInstance().request(mActivity, 15, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(Boolean aBoolean) {
                                    if (aBoolean) {
                                        UserManager.getInstance().setPrintFunctionWithLevel("A4_dayin_M", "文档打印");
                                        AnalyticsTracker.getInstance().onEvent(mActivity, "A4_wendangdayin_M", "A4_文档打印_小纸宽");
                                        FilePrintActivity.launch(mActivity);

                                    }
                                }
                            }, PermissionConstants.FILE_ACCESS);
                            break;

                        case 2:

                            PreferenceStore.putString2(mActivity, "KEY_NAME_PERMISSION_TYPE", "MODULE_FILE");
                            PermissionRequester.getInstance().request(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(Boolean aBoolean) {
                                    if (aBoolean) {
                                        UserManager.getInstance().setPrintFunctionWithLevel("A4_dayin_M", "文本打印");
                                        AnalyticsTracker.getInstance().onEvent(mActivity, "A4_wenbendayin_M", "A4_文本打印_小纸宽");
                                        Intent intent = new Intent(mActivity, TextHomeActivity.class);
                                        intent.putExtra("fragment_tab", 1);
                                        jump(intent, false);
                                    }
                                }
                            }, PermissionConstants.FILE_ACCESS);
                            break;

                        // In small-width mode this is native image-text editing through sticker
                        // drafts. In A4 mode it is image print: user info is refreshed, then the
                        // default permission request with code 2 runs before runWrongImagePrintV3.
                        case 10:
                        case 4010:
                            if (isWrongPrintMode) {
                                PermissionRequester.getInstance().request(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(Boolean aBoolean) {
                                        if (aBoolean) {
                                            UserManager.getInstance().setPrintFunctionWithLevel("A4_dayin_M", "图文编辑");
                                            AnalyticsTracker.getInstance().onEvent(mActivity, "A4_twbj_M", "A4_图文编辑_小纸宽");
                                            StickerDraftActivity.launch(mActivity, false);
                                        }
                                    }
                                }, PermissionConstants.FILE_ACCESS);
                            } else {
                                getUserApi(ToolsA4Fragment.this).refreshUserInfo();
                                EventTracker.getInstance().track("A4_小纸宽_图片打印");
                                UserManager.getInstance().setPrintFunctionWithLevel("A4_dayin_M", "图片打印");
                                AnalyticsTracker.getInstance().onEvent(mActivity, "A4_tupiandayin_M", "A4_图片打印_小纸宽");
                                PermissionRequester.getInstance().requestDefault(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(Boolean aBoolean) {
                                        if (aBoolean) {
                                            runWrongImagePrintV3(ToolsA4Fragment.this);
                                        }
                                    }
                                });
                            }
                            break;

                        // Both wrong-question tile types lead to the photo search flow.
                        case 12:
                        case 4007:
                            runPhotoSearch(ToolsA4Fragment.this);
                            break;
                    }
                }
            });
        }


        if (mA4FunctionSmallAdapter != null) {
            // Small function tiles. Unlike the big grid, this handler does not reset print state.
            mA4FunctionSmallAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<ToolsHomeItemEntity>() {
                @Override
                public void onCustomItemClick(ToolsHomeItemEntity data) {
                    UserManager.getInstance().onToolClick();
                    boolean isWrongPrintMode = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                    switch (data.getItemType()) {
                        case 1:
                            PreferenceStore.putString2(mActivity, "KEY_NAME_PERMISSION_TYPE", "MODULE_FILE");
                            PermissionRequester.getInstance().request(mActivity, 15, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(Boolean aBoolean) {
                                    if (aBoolean) {
                                        UserManager.getInstance().setPrintFunctionWithLevel("A4_dayin_M", "文档打印");
                                        AnalyticsTracker.getInstance().onEvent(mActivity, "A4_wendangdayin_M", "A4_文档打印_小纸宽");
                                        FilePrintActivity.launch(mActivity);

                                    }
                                }
                            }, PermissionConstants.FILE_ACCESS);

                            break;

                        case 3:
                            PermissionRequester.getInstance().request(mActivity, 1, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(Boolean aBoolean) {
                                    if (aBoolean) {
                                        // Label editing is recorded under the "ctj_dayin" level,
                                        // and analytics are logged after the jump, unlike case 3
                                        // of the small-width grid.
                                        UserManager.getInstance().setPrintFunctionWithLevel("ctj_dayin", "编辑标签");
                                        jump(LabelActivity.class, false);
                                        AnalyticsTracker.getInstance().onEvent(mActivity, "biaoqian", "工具-编辑标签" + UserManager.getInstance().getStatSuffix());

                                    }
                                }
                            }, PermissionConstants.FILE_ACCESS);
                            break;

                        // Type 13 builds the same history payload as the A4 and business grids.
                        case 13: {
                            AnalyticsTracker.getInstance().onEvent(getContext(), "A4_history", "A4_历史");
                            UserManager.getInstance().setPrintFunction("打印历史");
                            String strObj = PreferenceStore.getStringWithDefault(mActivity, SPKey.PRINTRECORD.getKey(), "");
                            boolean isDesc = PreferenceStore.getBoolean(mActivity, SPKey.PRINTRECORDDESC.getKey(), true);
                            List<CacheRecordBean> cacheRecordBeanList = JsonUtils.parseListWithBackup(mActivity, strObj,
                                    CacheRecordBean.class, SPKey.PRINTRECORD_BACKUP);
                            if (cacheRecordBeanList == null) {
                                cacheRecordBeanList = new ArrayList<>();
                            }
                            int size = cacheRecordBeanList.size();
                            if (size > 0) {
                                for (int j = 0; j < cacheRecordBeanList.size(); j++) {
                                    cacheRecordBeanList.get(j).setDataBean(null);
                                    cacheRecordBeanList.get(j).setQuestionBean(null);
                                }
                            }
                            Collections.sort(cacheRecordBeanList, new Comparator<CacheRecordBean>() {
                                @Override
                                public int compare(CacheRecordBean recordBean1, CacheRecordBean recordBean2) {
                                    if (isDesc) {
                                        return recordBean2.getId() - recordBean1.getId();
                                    } else {
                                        return recordBean1.getId() - recordBean2.getId();

                                    }
                                }
                            });

                            List<CacheRecordBean> cacheRecordBeanList2 = new ArrayList<>();

                            if (cacheRecordBeanList.size() > 0) {
                                for (CacheRecordBean bean : cacheRecordBeanList) {
                                    CacheRecordBean bean2 = new CacheRecordBean();
                                    bean2.setId(bean.getId());
                                    bean2.setRecordTime(bean.getRecordTime());
                                    bean2.setType(bean.getType());
                                    bean2.setDocType(bean.getDocType());
                                    bean2.setImgUrl(bean.getImgUrl());
                                    bean2.setTitle(bean.getTitle());
                                    bean2.setCreateBusinessNum(bean.getCreateBusinessNum());
                                    cacheRecordBeanList2.add(bean2);
                                }
                            }
                            HashMap<String, Object> pMap = AppHelper.buildFlutterParams(mActivity, PrinterHelper.getInstance().getDeviceParams(mActivity));
                            pMap.put("entity", new Gson().toJson(cacheRecordBeanList2));
                            pMap.put("isDesc", isDesc ? 1 : 0);
                            FlutterBoost.instance().open("printHistory", pMap);
                            break;
                        }

                        // Type 7 from the small-width list and 4002 from the A4 list both open web
                        // print.
                        case 7:
                        case 4002: {
                            Map<String, Object> map2 = new HashMap<>();
                            map2.put("gongneng", "网页打印");
                            AnalyticsTracker.getInstance().onEventMap(mActivity, "hp_dygn", map2);
                            String title2 = getResources().getString(2131886989);
                            String add_group2 = getResources().getString(2131886801);
                            Intent intent2 = new Intent(mActivity, WebActivity.class);

                            intent2.putExtra("group", title2);
                            intent2.putExtra("add_group", add_group2);
                            jump(intent2, false);
                            break;
                        }

                        case 4004:
                            UserManager.getInstance().setPrintFunction("身份证复印");
                            AnalyticsTracker.getInstance().onEvent(mActivity, "A4_sfz", "A4_身份证入口");

                            if (!TextUtils.isEmpty(getUsrId())) {
                                PermissionRequester.getInstance().request(mActivity, 1, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(Boolean aBoolean) {
                                        if (aBoolean) {
                                            FlutterBoostRouter.openIdCardPhotoPage(mActivity);
                                        }

                                    }
                                }, PermissionConstants.ID_CARD);
                            } else {
                                loginPopup();
                            }
                            break;

                        case 4006: {
                            EventTracker.getInstance().track("A4_草稿箱");
                            HashMap<String, Object> map = AppHelper.buildFlutterParams(mActivity, PrinterHelper.getInstance().getDeviceParams(mActivity));

                            String path = LitePal.getDatabase().getPath();
                            int version = LitePal.getDatabase().getVersion();
                            Logger2.debug("数据库路径: " + path);
                            Logger2.debug("数据库版本号: " + version);

                            map.put("dbPath", path);
                            map.put("dbVersion", version);
                            FlutterBoost.instance().open("a4DraftBoxPage", map);

                            break;
                        }

                        // AR photo needs login. Here it requests the AR permission set with code
                        // 1, where the small-width grid uses 6, and records the function after the
                        // jump.
                        case 8:
                            if (!TextUtils.isEmpty(getUsrId())) {
                                PermissionRequester.getInstance().request(mActivity, 1, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(Boolean aBoolean) {
                                        if (aBoolean) {
                                            jump(ARActivity.class, false);
                                            UserManager.getInstance().setPrintFunctionWithLevel("ctj_dayin", "AR识别");
                                            AnalyticsTracker.getInstance().onEvent(mActivity, "ARzhaopian", "工具-AR照片" + UserManager.getInstance().getStatSuffix());
                                        }
                                    }
                                }, PermissionConstants.AR_PHOTO);

                            } else {
                                loginPopup();
                            }
                            break;

                        // Native draft screen, as in the small-width grid.
                        case 9: {
                            UserManager.getInstance().setPrintFunctionWithLevel("A4_dayin_M", "草稿");
                            AnalyticsTracker.getInstance().onEvent(mActivity, "A4_cgx_M", "A4_草稿箱_小纸宽");
                            Intent intentDraft = new Intent(mActivity, HomeDraftActivity.class);
                            intentDraft.putExtra("isShowReplaceDialog", false);
                            startActivity(intentDraft);
                            break;
                        }

                        // Same split as the big grid's type 10: native sticker drafts in
                        // small-width mode, the Flutter image-text page otherwise. The second
                        // branch asks for no permission.
                        case 10:
                            if (isWrongPrintMode) {
                                PermissionRequester.getInstance().request(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(Boolean aBoolean) {
                                        if (aBoolean) {
                                            UserManager.getInstance().setPrintFunctionWithLevel("A4_dayin_M", "图文编辑");
                                            AnalyticsTracker.getInstance().onEvent(mActivity, "A4_twbj_M", "A4_图文编辑_小纸宽");
                                            StickerDraftActivity.launch(mActivity, false);

                                        }
                                    }
                                }, PermissionConstants.FILE_ACCESS);
                            } else {

                                AnalyticsTracker.getInstance().onEvent(mActivity, "A4_tuwen", "A4_图文编辑");
                                HashMap<String, Object> map = AppHelper.buildFlutterParams(getContext(), PrinterHelper.getInstance().getDeviceParams(getContext()));
                                FlutterBoost.instance().open("a4RichGraphicPage", map);
                            }
                            break;

                        // Text recognition requires login. With a user id, it records the function
                        // and opens the recognition home with argument 5.
                        case 11:
                            if (!TextUtils.isEmpty(getUsrId())) {
                                UserManager.getInstance().setPrintFunctionWithLevel("ctj_dayin", "文字识别");
                                AnalyticsTracker.getInstance().onEvent(getContext(), "ocr", "工具-文字识别" + UserManager.getInstance().getStatSuffix());
                                EventTracker.getInstance().track("错题机_文字识别");
                                OcrActionRouter.getInstance().openRecognitionHome(getContext(), 5);

                            } else {
                                loginPopup();
                            }
                            break;
                    }
                }
            });
        }

        // Posts EVENT_HEIGHT_CHANGED with the new root height whenever the height differs from
        // mLastHeight. Example: the first pass at 1200 after 0 stores and posts 1200, a later pass
        // still at 1200 posts nothing, and a pass at 900 posts 900.
        listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int currentHeight = mRootView.getHeight();
                // The absolute difference is above 0 exactly when the two heights differ.
                int heightDifference = Math.abs(currentHeight - mLastHeight);

                if (heightDifference > 0) {
                    mLastHeight = currentHeight;
                    IEventBus.post(new EventBusEntity("EVENT_HEIGHT_CHANGED", Integer.valueOf(mLastHeight)));
                }
            }
        };
        // Added once here; onHiddenChanged later removes and re-adds this same instance.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    /**
     * Shows the paper-type popup for the given device unless one is already showing. The popup
     * ignores back presses and outside touches, so only the popup itself can close it.
     */
    private void showA9WidthDialog(DevInfo devInfo) {
        if (mSetPaperTypePopup != null && mSetPaperTypePopup.isShow()) return;

        {
            // Replaces the stored reference, so the next duplicate check sees this popup.
            mSetPaperTypePopup = new CustomSetPaperTypePopup(mActivity, devInfo, null);

            new PopupBuilder.Builder(mActivity)
                    .setShadowEnabled(false)
                    .setDismissOnBackPressed(false)
                    .setDismissOnTouchOutside(false)
                    .setContent(mSetPaperTypePopup)
                    .show();
        }
    }


    /**
     * Handles the page's fixed buttons. Rapid repeat taps are dropped; then, as in most tile
     * listeners, UserManager is notified and the print state is reset. Several ids appear only as
     * numbers and share cases with named ids where the behaviour is the same.
     */
    @OnClick({R.id.tv_device_name_7, 2131364179, R.id.ll_chg_page_size, R.id.ll_photo_search, 2131365708, R.id.ll_image_print, R.id.ll_image_editing, 2131364741, 2131364589, 2131365697, R.id.ll_wrong_image_print, 2131364952, R.id.ll_paper_print, R.id.tv_a4_page_size_change})
    public void OnClickView(View view) {
        // isFastClick filters rapid repeat taps on the same view before any side effect.
        if (ClickUtils.isFastClick(view)) return;

        int id = view.getId();
        UserManager.getInstance().onToolClick();
        PrinterHelper.getInstance().resetPrintState(mActivity);
        switch (id) {
            case R.id.tv_device_name_7:
            case 2131364179:
                try {
                    AnalyticsTracker.getInstance().onEvent(mActivity, "A4_sy_down", "A4_首页_下拉");
                    // The label text is captured before the asynchronous permission request, so
                    // the decision uses the label as it was at tap time.
                    String deviceName = mTvDeviceName.getText().toString();


                    PermissionRequester.getInstance().requestDefault(mActivity, 9, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean aBoolean) {
                            if (aBoolean) {
                                // "未连接" is the disconnected text written by the event handlers.
                                // Any other label text is treated as a device name.
                                if (deviceName.equals("未连接")) {
                                    // With no device shown, the device list opens if Bluetooth is
                                    // on; otherwise the system is asked to enable Bluetooth, and
                                    // onActivityResult then opens the list.
                                    if (PrintManager2.getInstance().isBluetoothEnabled()) {
                                        DeviceAll6Activity.launch(mActivity);
                                    } else {
                                        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                        startActivityForResult(intent, REQUEST_ENABLE_BT);
                                    }
                                } else {
                                    // A connected Wi-Fi device is checked before Bluetooth, and
                                    // its status is fetched before anything is shown.
                                    if (PrinterHelper.getInstance().isWifiDeviceConnected(mActivity)) {
                                        // The stored Wi-Fi record is read from preferences; its
                                        // serial number drives the status query.
                                        DevInfo wifiDevInfo = PreferenceStore.getObjectAs(mActivity, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                                        A4WifiClient client = new A4WifiClient(mActivity);
                                        client.getWifiDeviceStatus(wifiDevInfo.getSn(), wifiDevInfo, new IA4WifiApi() {
                                            @Override
                                            public void onGetWifiDeviceStatusCallback(String sn, DevInfo devInfo, DevInfo oldDevInfo) {
                                                // A null status result leaves the screen and the
                                                // stored records unchanged.
                                                if (devInfo != null) {
                                                    PreferenceStore.putInt(mActivity, "KEY_LAST_CONNECTED_DEVICE_INFO", 300);

                                                    // Online, and bound both on the device and to this
                                                    // user: the stored record is refreshed and the
                                                    // device info popup is shown.
                                                    if (devInfo.isOnline() && devInfo.getBind_status() == 1 && devInfo.getUser_bind() == 1) {
                                                        DevInfo localDevInfo = DeviceStore.findByAddress(getContext(), devInfo.getAddress());
                                                        if (localDevInfo != null) { //优先用本地设备备注名
                                                            // The local alias is used only when both the local
                                                            // nameTwo and name are non-empty.
                                                            if (!localDevInfo.getNameTwo().isEmpty() && !localDevInfo.getName().isEmpty()) {
                                                                devInfo.setNameTwo(localDevInfo.getNameTwo());
                                                            }
                                                        }
                                                        // The stored manual-disconnect value is carried onto
                                                        // the fresh record before it is saved under
                                                        // KEY_A4_WIFI_DEVICE_INFO and in DeviceStore.
                                                        devInfo.setManualDisconnect(wifiDevInfo.isManualDisconnect());
                                                        PreferenceStore.saveObject(mActivity, "KEY_A4_WIFI_DEVICE_INFO", devInfo);

                                                        DeviceStore.save(getContext(), devInfo);

                                                        CustomDeviceInfoPopup mDeviceInfoPopup = new CustomDeviceInfoPopup(mActivity);
                                                        new PopupBuilder.Builder(mActivity)
                                                                .setShadowEnabled(false)
                                                                .setContent(mDeviceInfoPopup)
                                                                .show();
                                                        // Marks this address online, so the offline tip may
                                                        // show again after the next drop.
                                                        PreferenceStore.putBoolean(mActivity, "KEY_A4_WIFI_DEVICE_ONLINE" + devInfo.getAddress(), true);
                                                    } else {
                                                        // Offline or unbound: the tip shows once per
                                                        // address, because its key is set to false right
                                                        // after showing and back to true only when the
                                                        // device is seen online.
                                                        boolean isShowToast = PreferenceStore.getBoolean(mActivity, "KEY_A4_WIFI_DEVICE_ONLINE" + devInfo.getAddress(), true);
                                                        Logger2.info("设备信息在线？" + devInfo.isOnline() + "KEY_A4_WIFI_DEVICE_ONLINE" + devInfo.getAddress()
                                                                + ",是否提示：" + isShowToast
                                                        );
                                                        if (isShowToast) {
                                                            PreferenceStore.putBoolean(mActivity, "KEY_A4_WIFI_DEVICE_ONLINE" + devInfo.getAddress(), false);
                                                            ToastHelper.showTip(getContext(), 8);
                                                        }

                                                        // A record still bound to this user stays stored
                                                        // with its manual-disconnect value; an unbound one
                                                        // is removed.
                                                        if (devInfo.getBind_status() == 1 && devInfo.getUser_bind() == 1) {
                                                            devInfo.setManualDisconnect(wifiDevInfo.isManualDisconnect());
                                                            PreferenceStore.saveObject(mActivity, "KEY_A4_WIFI_DEVICE_INFO", devInfo);
                                                        } else {
                                                            PreferenceStore.remove(mActivity, "KEY_A4_WIFI_DEVICE_INFO");
                                                        }

                                                        // Posted on the default bus. This fragment's own
                                                        // handler then shows "未连接" unless a device is still
                                                        // online or current.
                                                        EventBus.getDefault().post(new EventBusEntity("EVENT_DEVICE_DISCONNECT"));
                                                        // After a 200 ms delay, the user is sent to the
                                                        // device list, or asked to enable Bluetooth first.
                                                        ThreadUtils.postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (PrintManager2.getInstance().isBluetoothEnabled()) {
                                                                    DeviceAll6Activity.launch(mActivity);
                                                                } else {
                                                                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                                                    startActivityForResult(intent, REQUEST_ENABLE_BT);
                                                                }
                                                            }
                                                        }, 200L);
                                                    }
                                                }
                                            }
                                        });
                                    } else if (PrintManager2.getInstance().isConnected() && PrintManager2.getInstance().hasCurrentDevice()) {
                                        // A Bluetooth connection with a current device shows the
                                        // info popup directly.
                                        CustomDeviceInfoPopup mDeviceInfoPopup = new CustomDeviceInfoPopup(mActivity);
                                        new PopupBuilder.Builder(mActivity)
                                                .setShadowEnabled(false)
                                                .setContent(mDeviceInfoPopup)
                                                .show();
                                    }
                                    else if (PrintManager2.getInstance().isBluetoothEnabled()) {
                                        // A name is shown but no device is connected: fall back to
                                        // the device list or the Bluetooth request.
                                        DeviceAll6Activity.launch(mActivity);
                                    } else {
                                        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                        startActivityForResult(intent, REQUEST_ENABLE_BT);
                                    }
                                }
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Size switch; returns early on A4-width-only devices. Position 1 turns the
            // wrong-machine flag on and 0 turns it off. Positions 2 and 3 clear it and, on
            // A4-width-only devices, label the model "通用" or "商务".
            case R.id.ll_chg_page_size://更换纸张大小
            case R.id.tv_a4_page_size_change:
                if (PrintManager2.getInstance().isA4WidthOnly()) {
                    Logger2.warn("该设备不支持切换小尺寸模式");

                    return;
                }

                AnalyticsTracker.getInstance().onEvent(mActivity, "A4_gj_qh", "A4_切换");


                CustomA4ChgSizePopup mPopup = new CustomA4ChgSizePopup(mActivity,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {


                                // Positions 0 and 1 change the paper width; 2 and 3 always leave
                                // small-width mode.
                                if (position == 0 || position == 1) {
                                    if (position == 1) {

                                        AnalyticsTracker.getInstance().onEvent(mActivity, "A4_qhms", "A4_切换为错题机");
                                        // Setting the flag switches every builder and click
                                        // handler to small-width mode the next time they read it.
                                        PreferenceStore.putBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), true);

                                        mTvCurrentModelName.setText("小纸宽");
                                        mTvA4PageSizeChange.setText("小纸宽");
                                        // With a connected current device, the paper-type popup is
                                        // shown for it.
                                        if (PrintManager2.getInstance().isConnected() && PrintManager2.getInstance().hasCurrentDevice()) {
                                            DevInfo devInfo = PrintManager2.getInstance().getCurrentDevice();
                                            showA9WidthDialog(devInfo);


                                        }
                                    } else {
                                        AnalyticsTracker.getInstance().onEvent(mActivity, "ctj_bjbq_cj", "错题机_切换为A4");
                                        PreferenceStore.putBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                                        mTvCurrentModelName.setText("A4纸宽");
                                        mTvA4PageSizeChange.setText("A4纸宽");

                                        if (PrintManager2.getInstance().isConnected() && PrintManager2.getInstance().hasCurrentDevice()) {
                                            DevInfo devInfo = PrintManager2.getInstance().getCurrentDevice();

                                            // Defaults to true, so the paper-type dialog appears
                                            // unless this preference has been turned off.
                                            boolean isShow = PreferenceStore.getBoolean(mActivity, "KEY_NAME_IS_SHOW_A4_PAPER_TYPE", true);


                                            // Applies A4 mode to the device record before any
                                            // dialog.
                                            DeviceStore.applyA4Mode(mActivity, devInfo);

                                            // The dialog is skipped when the printer reports a
                                            // fixed paper type, size or feed.
                                            if (isShow && !PrintManager2.getInstance().hasFixedPaperType()
                                                    && !PrintManager2.getInstance().hasFixedPaperSize() && !PrintManager2.getInstance().hasFixedPaperFeed()) {
                                                mActivity.showA4PaperTypeDialog(devInfo, null);
                                            }
                                        }
                                    }

                                    // Also handled by this fragment's onEvent, which rebuilds the
                                    // function lists, or reloads the small-width list and swaps
                                    // the visible grid.
                                    IEventBus.post(new EventBusEntity("EVENT_A4_BIG_2_SMALL"));

                                } else if (position == 2 || position == 3) {


                                    // Flag value from before it is cleared. It decides whether A4
                                    // mode must be applied again to the connected device.
                                    boolean isOpenBigSmallPrintModel = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);

                                    PreferenceStore.putBoolean(getContext(), SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);

                                    if (PrintManager2.getInstance().isConnected() && PrintManager2.getInstance().hasCurrentDevice()) {
                                        DevInfo devInfo = PrintManager2.getInstance().getCurrentDevice();

                                        // Only a device leaving small-width mode gets A4 mode and,
                                        // if allowed, the paper-type dialog again.
                                        if (isOpenBigSmallPrintModel) {
                                            DeviceStore.applyA4Mode(mActivity, devInfo);
                                            boolean isShow = PreferenceStore.getBoolean(mActivity, "KEY_NAME_IS_SHOW_A4_PAPER_TYPE", true);

                                            if (isShow) {
                                                if (!PrintManager2.getInstance().hasFixedPaperType()
                                                        && !PrintManager2.getInstance().hasFixedPaperSize() && !PrintManager2.getInstance().hasFixedPaperFeed()) {
                                                    mActivity.showA4PaperTypeDialog(devInfo, null);
                                                }
                                            }
                                        }
                                    }

                                    // On A4-width-only devices, the labels show "通用" for position
                                    // 2 and "商务" for position 3.
                                    if (PrintManager2.getInstance().isA4WidthOnly()) {
                                        mTvA4PageSizeChange.setVisibility(View.INVISIBLE);

                                        mTvCurrentModelName.setText(position == 2 ? "通用" : "商务");
                                        mTvA4PageSizeChange.setText("A4纸宽");
                                        mTvA4PageSizeChange.setVisibility(View.INVISIBLE);
                                    } else {
                                        mTvA4PageSizeChange.setVisibility(View.VISIBLE);
                                        mTvCurrentModelName.setText(isOpenBigSmallPrintModel ? "小纸宽" : "A4纸宽");
                                        mTvA4PageSizeChange.setText(isOpenBigSmallPrintModel ? "小纸宽" : "A4纸宽");
                                    }
                                    // Both events are posted. EVENT_ACTION_CHG_A4_BUSINESS_MODEL
                                    // is handled below, where it redraws the labels and picks the
                                    // grid from "a4_model".
                                    IEventBus.post(new EventBusEntity("EVENT_CHANGE_MODEL"));

                                    IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_A4_BUSINESS_MODEL"));
                                }


                            }
                        });
                new PopupBuilder.Builder(mActivity)
                        .setShadowEnabled(false)
                        .setContent(mPopup)
                        .show();
                break;

            case R.id.ll_photo_search:
                doPhotoSearch();
                break;
            // Photo search through the question camera with editModel 69, recorded under the
            // text-recognition function name.
            case 2131364589:
                try {
                    PermissionRequester.getInstance().request(mActivity, 1, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean aBoolean) {
                            if (aBoolean) {
                                UserManager.getInstance().setPrintFunctionWithLevel("A4_dayin_M", "文字识别");
                                AnalyticsTracker.getInstance().onEvent(mActivity, "A4_cuotidayin_M", "A4_错题打印_小纸宽");
                                Intent intent = new Intent(getContext(), QuestionCamActivity.class);
                                intent.putExtra("editModel", 69);
                                startActivity(intent);
                            }
                        }
                    }, PermissionConstants.PHOTO_SEARCH);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Text recognition; the function and analytics are recorded before the login check.
            case 2131364741:
                UserManager.getInstance().setPrintFunctionWithLevel("A4_dayin_M", "文字识别");
                AnalyticsTracker.getInstance().onEvent(mActivity, "A4_ocr_M", "A4_文字识别_小纸宽");
                if (!TextUtils.isEmpty(getUsrId())) {
                    OcrActionRouter.getInstance().openRecognitionHome(getContext(), 5);
                } else {
                    loginPopup();
                }
                break;
            // Native image-text editing, after the file permission.
            case R.id.ll_image_editing:
                PermissionRequester.getInstance().request(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean aBoolean) {
                        if (aBoolean) {
                            UserManager.getInstance().setPrintFunctionWithLevel("A4_dayin_M", "图文编辑");
                            AnalyticsTracker.getInstance().onEvent(mActivity, "A4_twbj_M", "A4_图文编辑_小纸宽");
                            StickerDraftActivity.launch(mActivity, false);
                        }
                    }
                }, PermissionConstants.FILE_ACCESS);
                break;
            // Flutter image-text editing, with no permission request.
            case 2131364952: {
                AnalyticsTracker.getInstance().onEvent(mActivity, "A4_tuwen", "A4_图文编辑");
                HashMap<String, Object> map = AppHelper.buildFlutterParams(getContext(), PrinterHelper.getInstance().getDeviceParams(getContext()));
                FlutterBoost.instance().open("a4RichGraphicPage", map);
                break;
            }
            // Image print from either button. The default permission request with code 2 runs
            // before runImagePrint.
            case R.id.ll_image_print:
            case R.id.ll_wrong_image_print:
                EventTracker.getInstance().track("A4_图片打印");
                UserManager.getInstance().setPrintFunction("图片打印");
                AnalyticsTracker.getInstance().onEvent(mActivity, "A4_picture_printing", "A4_图片打印");


                PermissionRequester.getInstance().requestDefault(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean aBoolean) {
                        if (aBoolean) {
                            runImagePrint(ToolsA4Fragment.this, view);
                        }
                    }
                });
                break;


            // File print after the file permission, with the pending permission tagged as the file
            // module.
            case 2131365697:
            case 2131365708:
                UserManager.getInstance().setPrintFunction("文档打印");
                PreferenceStore.putString2(mActivity, "KEY_NAME_PERMISSION_TYPE", "MODULE_FILE");
                AnalyticsTracker.getInstance().onEvent(mActivity, "A4_document_printing", "A4_文档打印");
                try {
                    PermissionRequester.getInstance().request(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean aBoolean) {
                            if (aBoolean) {

                                FilePrintActivity.launch(mActivity);
                            }
                        }
                    }, PermissionConstants.FILE_ACCESS);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;

            // Paper restore guide, with the same arguments as tile 4000.
            case R.id.ll_paper_print:
                UserManager.getInstance().setPrintFunction("试卷还原");
                A4P81PaperPrintGuideActivity.launch(mActivity, "试卷还原", true, "a4_printe_paper");
                AnalyticsTracker.getInstance().onEvent(mActivity, "A4_sjdy", "A4_试卷打印");

                break;
        }
    }

    /**
     * Only a successful Bluetooth-enable result opens the device list. A refusal or any other
     * request code does nothing here beyond the base call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ENABLE_BT && resultCode == Activity.RESULT_OK) {
            //蓝牙打开成功
            DeviceAll6Activity.launch(mActivity);
        }
    }

    /**
     * Each time the page becomes visible, it rebuilds the tile lists, refreshes the labels and
     * device name, and requests banners. A Bluetooth connection takes precedence; otherwise a
     * connected Wi-Fi device supplies the name. Becoming hidden does nothing beyond the base call.
     */
    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        Logger2.debug("ToolsA4Fragment onFragmentVisibleChange：" + isVisible);
        if (isVisible) {
            refreshP81View();

            // On this path the size row is shown only when some device is connected.
            if (PrintManager2.getInstance().isConnected()) {
                mLlChgPagerSize.setVisibility(View.VISIBLE);
                if (PrintManager2.getInstance().isA4WidthOnly()) {
                    int a4Model = PreferenceStore.getInt(mActivity, "a4_model", 0);

                    mTvCurrentModelName.setText(a4Model == 0 ? "通用" : "商务");
                    mTvA4PageSizeChange.setText("A4纸宽");
                    mTvA4PageSizeChange.setVisibility(View.INVISIBLE);
                } else {
                    mTvA4PageSizeChange.setVisibility(View.VISIBLE);
                    boolean isWrongPrintMode = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                    mTvCurrentModelName.setText(isWrongPrintMode ? "小纸宽" : "A4纸宽");
                    mTvA4PageSizeChange.setText(isWrongPrintMode ? "小纸宽" : "A4纸宽");
                }


                // Device names are cut with ellipsize to 17, the length this class uses wherever
                // it shows a device name.
                if (PrintManager2.getInstance().hasCurrentDevice() && PrintManager2.getInstance().getCurrentDevice() != null) {
                    DevInfo devInfo = PrintManager2.getInstance().getCurrentDevice();
                    String deviceName = devInfo.getNameTwo();

                    String mBuff = PrinterHelper.getInstance().ellipsize(deviceName, 17);
                    mTvDeviceName.setText(mBuff);
                    setDeviceName7Status(mBuff);
                }
            } else {
                // Wi-Fi fallback: the stored device record supplies the name.
                if (PrinterHelper.getInstance().isWifiDeviceConnected(mActivity)) {
                    mLlChgPagerSize.setVisibility(View.VISIBLE);
                    mTvA4PageSizeChange.setVisibility(View.VISIBLE);

                    DevInfo wifiDevInfo = PreferenceStore.getObjectAs(mActivity, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);

                    PreferenceStore.putInt(mActivity, "KEY_LAST_CONNECTED_DEVICE_INFO", 300);

                    String deviceName = wifiDevInfo.getNameTwo();
                    String mBuff = PrinterHelper.getInstance().ellipsize(deviceName, 17);
                    mTvDeviceName.setText(mBuff);
                    setDeviceName7Status(mBuff);
                }
            }

            // Banner request with argument 2. A null or empty list keeps the current images.
            mApi.getBannersByMachine(2, new OnGetBannnersListener() {
                @Override
                public void oOnGetBanners(List<BannerInfo> data) {
                    if (data != null && data.size() > 0) {
                        banner.setBannerImages(data);
                    }
                }
            });
        }
    }


    /**
     * Every bus event arrives here on the main thread and is dispatched by id; unknown ids are
     * ignored. Most branches catch and print their own exceptions, so a bad payload does not
     * propagate out of the handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        String id = entity.getId();
        // The payload must be a Boolean; any other type leaves the card as it is.
        if ("EVENT_FUNCTION_GAMEPLAY_STATUS_7".equals(id)) {
            try {
                Object data = entity.getData();
                if (data instanceof Boolean) {
                    boolean isShow = (Boolean) data;
                    mYcCardView.setVisibility(isShow ? View.VISIBLE : View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_A4_BIG_2_SMALL".equals(id)) {
            // Under ToolsFragment7 this rebuilds the function lists. Otherwise it shows the grid
            // that matches the flag and "a4_model"; only the small-width list is reloaded, and the
            // A4 and business lists are just shown or hidden.
            boolean isWrongPrintMode = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            int a4Model = PreferenceStore.getInt(mActivity, "a4_model", 0);
            if (mParentFragment != null && mParentFragment instanceof ToolsFragment7) {
                if (mA4FunctionBigAdapter != null) {
                    mA4FunctionBigAdapter.setList(getFunction7ItemList(true));
                }

                if (mA4FunctionSmallAdapter != null) {
                    mA4FunctionSmallAdapter.setList(getFunction7ItemList(false));
                }
            } else if (isWrongPrintMode) {
                mWrongAdapter.setList(getWrongItemList());
                mLlA4ModelSize.setVisibility(View.GONE);
                mLlBusinessModel.setVisibility(View.GONE);
                mLlWrongModelSize.setVisibility(View.VISIBLE);
            } else {
                if (a4Model == 1) {
                    mLlA4ModelSize.setVisibility(View.GONE);
                    mLlBusinessModel.setVisibility(View.VISIBLE);
                } else {
                    mLlA4ModelSize.setVisibility(View.VISIBLE);
                    mLlBusinessModel.setVisibility(View.GONE);
                }


                mLlWrongModelSize.setVisibility(View.GONE);
            }
        } else if ("EVENT_CONNECT_RESULT".equals(id)) {
            try {
                // Connection result: the labels are set first, then the device name if the device
                // is an A4 device, otherwise "未连接". A payload that is not a ConnectResult throws
                // here, which the catch absorbs.
                ConnectResult result = (ConnectResult) entity.getData();
                Logger2.debug("连接结果:" + result.isConnectSuccess());
                DevInfo devInfo = result.getDevInfo();
                mLlChgPagerSize.setVisibility(View.VISIBLE);
                if (PrintManager2.getInstance().isA4WidthOnly()) {
                    int a4Model = PreferenceStore.getInt(mActivity, "a4_model", 0);

                    mTvCurrentModelName.setText(a4Model == 0 ? "通用" : "商务");
                    mTvA4PageSizeChange.setText("A4纸宽");
                    mTvA4PageSizeChange.setVisibility(View.INVISIBLE);
                } else {
                    mTvA4PageSizeChange.setVisibility(View.VISIBLE);
                    boolean isWrongPrintMode = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                    mTvCurrentModelName.setText(isWrongPrintMode ? "小纸宽" : "A4纸宽");
                    mTvA4PageSizeChange.setText(isWrongPrintMode ? "小纸宽" : "A4纸宽");
                }
                if (result.isConnectSuccess()) {

                    // A successful connection to a non-A4 device still shows "未连接" on this page.
                    if (PrintManager2.getInstance().isA4Device(devInfo)) {
                        if (devInfo != null) {
                            String deviceName = devInfo.getNameTwo();
                            String mBuff = PrinterHelper.getInstance().ellipsize(deviceName, 17);
                            mTvDeviceName.setText(mBuff);
                            setDeviceName7Status(mBuff);
                            refreshP81View();
                        }

                    } else {
                        mTvDeviceName.setText("未连接");
                        setDeviceName7Status("");
                        refreshP81View();
                    }
                } else {
                    mTvDeviceName.setText("未连接");
                    setDeviceName7Status("");
                    refreshP81View();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_TOOLS_REFRESH_A4".equals(id)) {
            // Queries the status of a stored Wi-Fi device, then rebuilds the function lists
            // whatever the query's outcome.
            if (PrinterHelper.getInstance().isWifiDeviceConnected(mActivity)) {
                DevInfo wifiDevInfo = PreferenceStore.getObjectAs(mActivity, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);

                A4WifiClient client = new A4WifiClient(mActivity);
                client.getWifiDeviceStatus(wifiDevInfo.getSn(), wifiDevInfo, new IA4WifiApi() {
                    @Override
                    public void onGetWifiDeviceStatusCallback(String sn, DevInfo devInfo, DevInfo oldDevInfo) {
                        if (devInfo != null) {
                            PreferenceStore.putInt(mActivity, "KEY_LAST_CONNECTED_DEVICE_INFO", 300);

                            // Same online-and-bound test as the device-name tap. On success it
                            // posts EVENT_A4_WIFI_CONFIG_SUCCESS, whose handler below reads its
                            // message as a Boolean.
                            if (devInfo.isOnline() && devInfo.getBind_status() == 1 && devInfo.getUser_bind() == 1) {

                                DevInfo localDevInfo = DeviceStore.findByAddress(getContext(), devInfo.getAddress());
                                if (localDevInfo != null) { //优先用本地设备备注名
                                    if (!localDevInfo.getNameTwo().isEmpty() && !localDevInfo.getName().isEmpty()) {
                                        devInfo.setNameTwo(localDevInfo.getNameTwo());
                                    }
                                }
                                devInfo.setManualDisconnect(wifiDevInfo.isManualDisconnect());
                                PreferenceStore.saveObject(mActivity, "KEY_A4_WIFI_DEVICE_INFO", devInfo);

                                DeviceStore.save(getContext(), devInfo);
                                IEventBus.post(new EventBusEntity("EVENT_A4_WIFI_CONFIG_SUCCESS", Boolean.TRUE, Boolean.FALSE, ""));
                                PreferenceStore.putBoolean(mActivity, "KEY_A4_WIFI_DEVICE_ONLINE" + devInfo.getAddress(), true);
                            } else {

                                boolean isShowToast = PreferenceStore.getBoolean(mActivity, "KEY_A4_WIFI_DEVICE_ONLINE" + devInfo.getAddress(), true);
                                Logger2.info("设备信息在线？" + devInfo.isOnline() + "KEY_A4_WIFI_DEVICE_ONLINE" + devInfo.getAddress()
                                        + ",是否提示：" + isShowToast
                                );
                                if (isShowToast) {
                                    PreferenceStore.putBoolean(mActivity, "KEY_A4_WIFI_DEVICE_ONLINE" + devInfo.getAddress(), false);
                                    ToastHelper.showTip(getContext(), 8);
                                }

                                if (devInfo.getBind_status() == 1 && devInfo.getUser_bind() == 1) {
                                    devInfo.setManualDisconnect(wifiDevInfo.isManualDisconnect());
                                    PreferenceStore.saveObject(mActivity, "KEY_A4_WIFI_DEVICE_INFO", devInfo);
                                } else {
                                    PreferenceStore.remove(mActivity, "KEY_A4_WIFI_DEVICE_INFO");
                                }
                                EventBus.getDefault().post(new EventBusEntity("EVENT_DEVICE_DISCONNECT"));
                            }
                        }
                    }
                });
            }


            // Runs right after the query is started and does not wait for its callback.
            if (mA4FunctionBigAdapter != null) {
                mA4FunctionBigAdapter.setList(getFunction7ItemList(true));
            }

            if (mA4FunctionSmallAdapter != null) {
                mA4FunctionSmallAdapter.setList(getFunction7ItemList(false));
            }
        } else if ("EVENT_A4_WIFI_CONFIG_SUCCESS".equals(id)) {
            try {
                // The message must be a Boolean; otherwise this cast throws before any view
                // changes and the catch ends the branch.
                boolean isWifiDev = (Boolean) entity.getMessage();
                Logger2.debug("当前wifi设备是否配网:" + isWifiDev);
                mLlChgPagerSize.setVisibility(View.VISIBLE);
                if (PrintManager2.getInstance().isA4WidthOnly()) {
                    int a4Model = PreferenceStore.getInt(mActivity, "a4_model", 0);

                    mTvCurrentModelName.setText(a4Model == 0 ? "通用" : "商务");
                    mTvA4PageSizeChange.setText("A4纸宽");
                    mTvA4PageSizeChange.setVisibility(View.INVISIBLE);
                } else {
                    mTvA4PageSizeChange.setVisibility(View.VISIBLE);
                    boolean isWrongPrintMode = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);

                    mTvCurrentModelName.setText(isWrongPrintMode ? "小纸宽" : "A4纸宽");
                    mTvA4PageSizeChange.setText(isWrongPrintMode ? "小纸宽" : "A4纸宽");
                }
                // The name is shown only for an A4 Wi-Fi device that is still connected. Every
                // other case shows "未连接" and calls refreshP81View.
                if (isWifiDev) {
                    DevInfo wifiDevInfo = PreferenceStore.getObjectAs(mActivity, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                    if (PrintManager2.getInstance().isA4Device(wifiDevInfo)) {
                        if (PrinterHelper.getInstance().isWifiDeviceConnected(mActivity)) {
                            PreferenceStore.putInt(mActivity, "KEY_LAST_CONNECTED_DEVICE_INFO", 300);
                            String deviceName = wifiDevInfo.getNameTwo();
                            String mBuff = PrinterHelper.getInstance().ellipsize(deviceName, 17);
                            mTvDeviceName.setText(mBuff);
                            setDeviceName7Status(mBuff);
                        } else {
                            mTvDeviceName.setText("未连接");
                            setDeviceName7Status("");
                            refreshP81View();
                        }
                    } else {
                        mTvDeviceName.setText("未连接");
                        setDeviceName7Status("");
                        refreshP81View();
                    }
                } else {
                    mTvDeviceName.setText("未连接");
                    setDeviceName7Status("");
                    refreshP81View();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_CONNECT_FAILED".equals(id)
                || "EVENT_CONNECT_FAILED_NOT_TIP".equals(id)
        ) {
            try {
                // After a failed connection, a stored A4 Wi-Fi device that is still connected
                // keeps its name. Otherwise "未连接" is shown only when no Bluetooth device is both
                // connected and current.
                DevInfo curDevInfo = PreferenceStore.getObjectAs(mActivity, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                mLlChgPagerSize.setVisibility(View.VISIBLE);
                mTvA4PageSizeChange.setVisibility(View.VISIBLE);
                if (PrintManager2.getInstance().isA4Device(curDevInfo)) {
                    if (PrinterHelper.getInstance().isWifiDeviceConnected(mActivity)) {

                        PreferenceStore.putInt(mActivity, "KEY_LAST_CONNECTED_DEVICE_INFO", 300);
                        String deviceName = curDevInfo.getNameTwo();
                        String mBuff = PrinterHelper.getInstance().ellipsize(deviceName, 17);
                        mTvDeviceName.setText(mBuff);
                        setDeviceName7Status(mBuff);
                    } else {
                        mTvDeviceName.setText("未连接");
                        setDeviceName7Status("");
                        refreshP81View();
                    }
                } else {
                    if (!PrintManager2.getInstance().isConnected() || !PrintManager2.getInstance().hasCurrentDevice()) {
                        mTvDeviceName.setText("未连接");
                        setDeviceName7Status("");
                    }
                    refreshP81View();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_ACTION_CHG_A4_BUSINESS_MODEL".equals(id)) {
            try {
                // Redraws the labels and picks between the general and business grids from
                // "a4_model". Like EVENT_A4_BIG_2_SMALL, it does not reload those two lists.
                boolean isWrongPrintMode = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                int a4Model = PreferenceStore.getInt(mActivity, "a4_model", 0);
                if (PrintManager2.getInstance().isA4WidthOnly()) {
                    mTvCurrentModelName.setText(a4Model == 0 ? "通用" : "商务");
                    mTvA4PageSizeChange.setText("A4纸宽");
                    mTvA4PageSizeChange.setVisibility(View.INVISIBLE);
                } else {
                    mTvA4PageSizeChange.setVisibility(View.VISIBLE);
                    mTvCurrentModelName.setText(isWrongPrintMode ? "小纸宽" : "A4纸宽");
                    mTvA4PageSizeChange.setText(isWrongPrintMode ? "小纸宽" : "A4纸宽");
                }


                if (mParentFragment != null && mParentFragment instanceof ToolsFragment7) {
                    if (mA4FunctionBigAdapter != null) {
                        mA4FunctionBigAdapter.setList(getFunction7ItemList(true));
                    }

                    if (mA4FunctionSmallAdapter != null) {
                        mA4FunctionSmallAdapter.setList(getFunction7ItemList(false));
                    }
                } else if (isWrongPrintMode) {
                    mWrongAdapter.setList(getWrongItemList());
                    mLlA4ModelSize.setVisibility(View.GONE);
                    mLlBusinessModel.setVisibility(View.GONE);
                    mLlWrongModelSize.setVisibility(View.VISIBLE);
                } else {
                    if (a4Model == 1) {
                        mLlA4ModelSize.setVisibility(View.GONE);
                        mLlBusinessModel.setVisibility(View.VISIBLE);
                    } else {
                        mLlA4ModelSize.setVisibility(View.VISIBLE);
                        mLlBusinessModel.setVisibility(View.GONE);
                    }


                    mLlWrongModelSize.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_DEVICE_EDIT_NAME".equals(id)) {
            // Rename event. It applies only when the payload is a DevInfo whose address equals the
            // current device's, using the Bluetooth current device first and the stored Wi-Fi
            // record as fallback.
            if (entity.getData() != null) {
                if (entity.getData() instanceof DevInfo) {
                    try {
                        DevInfo devInfo = (DevInfo) entity.getData();

                        DevInfo curDevInfo = PrintManager2.getInstance().getCurrentDevice();
                        if (curDevInfo == null)
                            curDevInfo = PreferenceStore.getObjectAs(mActivity, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);

                        if (curDevInfo != null && curDevInfo.getAddress().equals(devInfo.getAddress())) {
                            if (PrintManager2.getInstance().isA4Device(devInfo)) {

                                String deviceName = devInfo.getNameTwo();
                                curDevInfo.setNameTwo(deviceName);
                                //修改在线设备的备注名
                                boolean isWifiOnline = PrintManager2.getInstance().isConnected() || curDevInfo.isOnline() && !curDevInfo.isManualDisconnect();
                                // The name is shown when Bluetooth is connected, or when the
                                // record is online and not manually disconnected; && binds tighter
                                // than ||.
                                if (isWifiOnline) {
                                    String mBuff = PrinterHelper.getInstance().ellipsize(deviceName, 17);
                                    mTvDeviceName.setText(mBuff);
                                    setDeviceName7Status(mBuff);
                                    refreshP81View();
                                } else {
                                    mTvDeviceName.setText("未连接");
                                    setDeviceName7Status("");
                                    refreshP81View();
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if ("EVENT_DELETE_DEVICE".equals(id)
                || "EVENT_DELETE_WIFI_DEVICE".equals(id)
        ) {

            // Delete events show the size row, then show "未连接" only when neither an online Wi-Fi
            // device nor a current Bluetooth device remains.
            mLlChgPagerSize.setVisibility(View.VISIBLE);
            mTvA4PageSizeChange.setVisibility(View.VISIBLE);
            // A payload that is not a DevInfo leaves the name as it is.
            if (entity.getData() != null) {
                if (entity.getData() instanceof DevInfo) {
                    try {
                        DevInfo curDevInfo = PreferenceStore.getObjectAs(mActivity, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                        boolean isWifiOnline = curDevInfo != null && curDevInfo.isOnline() && !curDevInfo.isManualDisconnect();
                        if (!isWifiOnline && !PrintManager2.getInstance().hasCurrentDevice()) {

                            mTvDeviceName.setText("未连接");
                            setDeviceName7Status("");
                            refreshP81View();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if ("EVENT_DEVICE_DISCONNECT".equals(id)) {


            // Same remaining-device test as the delete events, without any payload check.
            try {
                mLlChgPagerSize.setVisibility(View.VISIBLE);
                mTvA4PageSizeChange.setVisibility(View.VISIBLE);
                DevInfo curDevInfo = PreferenceStore.getObjectAs(mActivity, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                boolean isWifiOnline = curDevInfo != null && curDevInfo.isOnline() && !curDevInfo.isManualDisconnect();
                if (!isWifiOnline && !PrintManager2.getInstance().hasCurrentDevice()) {
                    mTvDeviceName.setText("未连接");
                    setDeviceName7Status("");
                    refreshP81View();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_LOGOUT".equals(id)) {


            // Logout uses the same test, so the name stays while a device is still online or
            // current.
            try {
                DevInfo curDevInfo = PreferenceStore.getObjectAs(mActivity, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                boolean isWifiOnline = curDevInfo != null && curDevInfo.isOnline() && !curDevInfo.isManualDisconnect();
                if (!isWifiOnline && !PrintManager2.getInstance().hasCurrentDevice()) {
                    mTvDeviceName.setText("未连接");
                    setDeviceName7Status("");
                    refreshP81View();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_GUARDIAN".equals(id)) {
            // Guardian data changed, so the lists holding web print tiles are rebuilt. Outside
            // ToolsFragment7 only the small-width list is rebuilt here.
            try {
                if (mParentFragment != null && mParentFragment instanceof ToolsFragment7) {
                    if (mA4FunctionBigAdapter != null) {
                        mA4FunctionBigAdapter.setList(getFunction7ItemList(true));
                    }

                    if (mA4FunctionSmallAdapter != null) {
                        mA4FunctionSmallAdapter.setList(getFunction7ItemList(false));
                    }
                } else {
                    mWrongAdapter.setList(getWrongItemList());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_TOP_REFRESH_MAIN".equals(id)) {
            // Rebuilds the function lists now, and again after getArData stores a fresh AR flag.
            try {
                if (mA4FunctionBigAdapter != null) {
                    mA4FunctionBigAdapter.setList(getFunction7ItemList(true));
                }

                if (mA4FunctionSmallAdapter != null) {
                    mA4FunctionSmallAdapter.setList(getFunction7ItemList(false));
                }

                getArData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_APP_ONPAUSE".equals(id)) {
            // Saves the measured height under "height_" plus tabIndex. A height of 0 is never
            // saved.
            if (mLastHeight > 0) {
                PreferenceStore.putInt(getContext(), "height_" + tabIndex, mLastHeight);
                Logger2.debug("ToolsA4Fragment-save--height_" + tabIndex + ":" + mLastHeight);
            }
        }
    }


    /**
     * On first visibility, sets the size row, labels and device name the same way
     * onFragmentVisibleChange does, and calls refreshP81View after a Bluetooth device name is
     * shown. Unlike that callback, it does not request banners.
     */
    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();


        if (PrintManager2.getInstance().isConnected()) {
            mLlChgPagerSize.setVisibility(View.VISIBLE);

            if (PrintManager2.getInstance().isA4WidthOnly()) {
                int a4Model = PreferenceStore.getInt(mActivity, "a4_model", 0);

                mTvCurrentModelName.setText(a4Model == 0 ? "通用" : "商务");
                mTvA4PageSizeChange.setText("A4纸宽");
                mTvA4PageSizeChange.setVisibility(View.INVISIBLE);
            } else {
                mTvA4PageSizeChange.setVisibility(View.VISIBLE);
                boolean isWrongPrintMode = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);


                mTvCurrentModelName.setText(isWrongPrintMode ? "小纸宽" : "A4纸宽");
                mTvA4PageSizeChange.setText(isWrongPrintMode ? "小纸宽" : "A4纸宽");
            }

            if (PrintManager2.getInstance().hasCurrentDevice() && PrintManager2.getInstance().getCurrentDevice() != null) {
                DevInfo devInfo = PrintManager2.getInstance().getCurrentDevice();
                String deviceName = devInfo.getNameTwo();

                String mBuff = PrinterHelper.getInstance().ellipsize(deviceName, 17);
                mTvDeviceName.setText(mBuff);
                setDeviceName7Status(mBuff);
                refreshP81View();
            }
        }
        else {

            // Wi-Fi fallback; unlike the Bluetooth branch, it does not rebuild the lists.
            if (PrinterHelper.getInstance().isWifiDeviceConnected(mActivity)) {
                mLlChgPagerSize.setVisibility(View.VISIBLE);
                mTvA4PageSizeChange.setVisibility(View.VISIBLE);

                DevInfo wifiDevInfo = PreferenceStore.getObjectAs(mActivity, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                PreferenceStore.putInt(mActivity, "KEY_LAST_CONNECTED_DEVICE_INFO", 300);
                String deviceName = wifiDevInfo.getNameTwo();
                String mBuff = PrinterHelper.getInstance().ellipsize(deviceName, 17);
                mTvDeviceName.setText(mBuff);
                setDeviceName7Status(mBuff);
            }
        }
    }

    /**
     * Removes the layout listener on every change and re-adds it only when the page is shown. A
     * hidden page therefore reports no height changes, and the listener is never registered twice.
     * Removing a listener that is not registered has no effect.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger2.debug("ToolsA4Fragment onHiddenChanged：" + hidden);

        mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);

        if (!hidden) {
            mRootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        }
    }


    /**
     * Balances the bus registration made in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
    }

    /**
     * Rebuilds the lists of whichever grid family is active: both function lists under
     * ToolsFragment7, otherwise the small-width or general A4 list according to the flag. The
     * business list is not rebuilt here. Afterwards the paper-print entry is always shown and the
     * photo-search entry hidden.
     */
    public void refreshP81View() {
        boolean isWrongPrintMode = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);

        if (mParentFragment != null && mParentFragment instanceof ToolsFragment7) {
            if (mA4FunctionBigAdapter != null) {
                mA4FunctionBigAdapter.setList(getFunction7ItemList(true));
            }

            if (mA4FunctionSmallAdapter != null) {
                mA4FunctionSmallAdapter.setList(getFunction7ItemList(false));
            }
        } else if (isWrongPrintMode) {
            mWrongAdapter.setList(getWrongItemList());
        } else {
            mA4Adapter.setList(getA4ItemList());
        }


        llPaperPrint.setVisibility(View.VISIBLE);

        llPhotoSearch.setVisibility(View.GONE);
    }

    /**
     * Static entry the tile listeners use to start photo search.
     */
    public static void runPhotoSearch(ToolsA4Fragment fragment) {
        fragment.doPhotoSearch();
    }

    /**
     * Once the photo-search permission is granted, opens the question camera with editModel 69 and
     * records the function name, with the A4_dayin_M level only in small-width mode. The flag is
     * read inside the callback, so it reflects the mode at grant time.
     */
    private void doPhotoSearch() {
        PermissionRequester.getInstance().request(mActivity, 1, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(Boolean aBoolean) {
                if (aBoolean) {
                    boolean isWrongPrintMode = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);

                    AnalyticsTracker.getInstance().onEvent(mActivity, "A4_search-questions", "A4-拍照搜题");

                    Intent intent = new Intent(getContext(), QuestionCamActivity.class);
                    intent.putExtra("editModel", 69);
                    ToolsA4Fragment.this.startActivity(intent);

                    if (!isWrongPrintMode) {
                        UserManager.getInstance().setPrintFunction("错题打印(工具)");
                    } else {
                        UserManager.getInstance().setPrintFunctionWithLevel("A4_dayin_M", "错题打印(工具)");
                    }

                }
            }
        }, PermissionConstants.PHOTO_SEARCH);
    }


    /**
     * Fetches question settings and stores whether AR photo tiles may show; a null result stores
     * false. The affected lists are then rebuilt through the static accessors. Example:
     * ar_photo_show 1 stores true and the type-8 tile appears on rebuild, while 0 stores false and
     * the tile disappears.
     */
    private void getArData() {
        new QuestionApi(getContext()).fetchQuestionBasic(new OnResultListsner() {

            @Override
            public void onResult(QuestionBasic data, String msg) {
                try {
                    PreferenceStore.putBoolean(getContext(), "KEY_NAME_AR_DATA", data != null && data.getAr_photo_show() == 1);
                    // Host check via getHostFragment. Outside ToolsFragment7 only the small-width
                    // list is rebuilt.
                    if (getHostFragment(ToolsA4Fragment.this) != null && getHostFragment(ToolsA4Fragment.this) instanceof ToolsFragment7) {
                        if (getA4FunctionBigAdapter(ToolsA4Fragment.this) != null) {
                            getA4FunctionBigAdapter(ToolsA4Fragment.this).setList(getFunction7ItemList(true));
                        }

                        if (getA4FunctionSmallAdapter(ToolsA4Fragment.this) != null) {
                            getA4FunctionSmallAdapter(ToolsA4Fragment.this).setList(getFunction7ItemList(false));
                        }
                    } else {
                        getWrongAdapter(ToolsA4Fragment.this).setList(getWrongItemList());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * 图片打印
     */
    private void dealImagePrint(View view) {
        // Small-width mode always opens ImageRomanticActivity. In A4 mode, being offline,
        // getUsrPhone returning false, or an empty user id goes straight to
        // ImageA4RomanticNewActivity; any other case waits for the wrong-question config. Example:
        // a4_mistake_version 2 opens ImageA4RomanticActivity, while 1, a missing setting or a null
        // config opens ImageA4RomanticNewActivity.
        boolean isOpenBigSmallPrintModel = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        if (isOpenBigSmallPrintModel) {
            ImageRomanticActivity.launch(mActivity);
        } else {
            if (!NetworkUtils.isConnected(mActivity) || !getUsrPhone() || getUsrId().isEmpty()) {
                ImageA4RomanticNewActivity.launch(mActivity);
                return;
            }

            // The loading indicator stays until the config callback runs, and disLoading is the
            // callback's first step.
            showLoading(false);
            UserManager.getInstance().getWrongConfig(new OnCommonListener() {
                @Override
                public void onGetWrongConfig(WrongConfigBean data) {
                    try {

                        disLoading();
                        if (data != null) {
                            WrongConfigBean.A4PrintSettingBean bean = data.getA4_print_setting();
                            if (bean != null && bean.getA4_mistake_version() != 1) {
                                ImageA4RomanticActivity.launch(getMainActivity(ToolsA4Fragment.this));
                            } else {
                                ImageA4RomanticNewActivity.launch(getMainActivity(ToolsA4Fragment.this));
                            }
                        } else {
                            ImageA4RomanticNewActivity.launch(getMainActivity(ToolsA4Fragment.this));
                        }
                    } catch (Exception e) {
                        // Any exception while choosing falls back to the new activity, whose own
                        // launch is caught so the callback does not throw.
                        e.printStackTrace();

                        try {
                            ImageA4RomanticNewActivity.launch(getMainActivity(ToolsA4Fragment.this));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                }
            });
        }
    }

    /**
     * Static wrapper used by the image print buttons; the view argument is passed through.
     */
    public static void runImagePrint(ToolsA4Fragment fragment, View view) {
        fragment.dealImagePrint(view);
    }

    /**
     * 错题打印
     */
    private void dealWrongImagePrint() {


        // Same screen choice as dealImagePrint, reached from the small-width grid's image tile.
        boolean isOpenBigSmallPrintModel = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        if (isOpenBigSmallPrintModel) {
            ImageRomanticActivity.launch(mActivity);
        } else {
            if (!NetworkUtils.isConnected(mActivity) || !getUsrPhone() || getUsrId().isEmpty()) {
                ImageA4RomanticNewActivity.launch(mActivity);
                return;
            }

            showLoading(false);
            UserManager.getInstance().getWrongConfig(new OnCommonListener() {
                @Override
                public void onGetWrongConfig(WrongConfigBean data) {
                    try {

                        disLoading();
                        if (data != null) {
                            WrongConfigBean.A4PrintSettingBean bean = data.getA4_print_setting();
                            if (bean != null && bean.getA4_mistake_version() != 1) {
                                ImageA4RomanticActivity.launch(getMainActivity(ToolsA4Fragment.this));
                            } else {
                                ImageA4RomanticNewActivity.launch(getMainActivity(ToolsA4Fragment.this));
                            }
                        } else {
                            ImageA4RomanticNewActivity.launch(getMainActivity(ToolsA4Fragment.this));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                        try {
                            ImageA4RomanticNewActivity.launch(getMainActivity(ToolsA4Fragment.this));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                }
            });
        }
    }


    /**
     * Static entry used by the small-width grid's image tile once its permission is granted.
     */
    public static void runWrongImagePrint(ToolsA4Fragment fragment) {
        fragment.dealWrongImagePrint();
    }


    /**
     * 错题打印
     */
    private void dealWrongImagePrintV2() {

        // Same screen choice again, reached from the big grid's 0/4000 tile in small-width mode.
        boolean isOpenBigSmallPrintModel = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        if (isOpenBigSmallPrintModel) {
            ImageRomanticActivity.launch(mActivity);
        } else {
            if (!NetworkUtils.isConnected(mActivity) || !getUsrPhone() || getUsrId().isEmpty()) {
                ImageA4RomanticNewActivity.launch(mActivity);
                return;
            }

            showLoading(false);
            UserManager.getInstance().getWrongConfig(new OnCommonListener() {
                @Override
                public void onGetWrongConfig(WrongConfigBean data) {
                    try {

                        disLoading();
                        if (data != null) {
                            WrongConfigBean.A4PrintSettingBean bean = data.getA4_print_setting();
                            if (bean != null && bean.getA4_mistake_version() != 1) {
                                ImageA4RomanticActivity.launch(getMainActivity(ToolsA4Fragment.this));
                            } else {
                                ImageA4RomanticNewActivity.launch(getMainActivity(ToolsA4Fragment.this));
                            }
                        } else {
                            ImageA4RomanticNewActivity.launch(getMainActivity(ToolsA4Fragment.this));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                        try {
                            ImageA4RomanticNewActivity.launch(getMainActivity(ToolsA4Fragment.this));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                }
            });
        }
    }
    /**
     * Static entry used by the big grid's 0/4000 tile.
     */
    public static void runWrongImagePrintV2(ToolsA4Fragment fragment) {
        fragment.dealWrongImagePrintV2();
    }

    private void dealWrongImagePrintV3() {


        // Same screen choice, reached from the big grid's 10/4010 tile after user info has been
        // refreshed.
        boolean isOpenBigSmallPrintModel = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        if (isOpenBigSmallPrintModel) {
            ImageRomanticActivity.launch(mActivity);
        } else {
            if (!NetworkUtils.isConnected(mActivity) || !getUsrPhone() || getUsrId().isEmpty()) {
                ImageA4RomanticNewActivity.launch(mActivity);
                return;
            }

            showLoading(false);
            UserManager.getInstance().getWrongConfig(new OnCommonListener() {
                @Override
                public void onGetWrongConfig(WrongConfigBean data) {
                    try {

                        disLoading();
                        if (data != null) {
                            WrongConfigBean.A4PrintSettingBean bean = data.getA4_print_setting();
                            if (bean != null && bean.getA4_mistake_version() != 1) {
                                ImageA4RomanticActivity.launch(getMainActivity(ToolsA4Fragment.this));
                            } else {
                                ImageA4RomanticNewActivity.launch(getMainActivity(ToolsA4Fragment.this));
                            }
                        } else {
                            ImageA4RomanticNewActivity.launch(getMainActivity(ToolsA4Fragment.this));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                        try {
                            ImageA4RomanticNewActivity.launch(getMainActivity(ToolsA4Fragment.this));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                }
            });
        }
    }




    /**
     * Static entry used by the big grid's 10/4010 tile in A4 mode.
     */
    public static void runWrongImagePrintV3(ToolsA4Fragment fragment) {
        fragment.dealWrongImagePrintV3();
    }


    /**
     * Exposes mActivity to the config callbacks, which pass it to the screen launchers.
     */
    public static Main6Activity getMainActivity(ToolsA4Fragment fragment) {
        return fragment.mActivity;
    }

    /**
     * Exposes the small-width adapter; getArData rebuilds its list through this accessor.
     */
    public static HomeWrongAdapter getWrongAdapter(ToolsA4Fragment fragment) {
        return fragment.mWrongAdapter;
    }

    /**
     * Returns null unless the host is ToolsFragment7, so callers check the result before use.
     */
    public static HomeA4FunctionBigAdapter getA4FunctionBigAdapter(ToolsA4Fragment fragment) {
        return fragment.mA4FunctionBigAdapter;
    }

    public static HomeA4FunctionSmallAdapter getA4FunctionSmallAdapter(ToolsA4Fragment fragment) {
        return fragment.mA4FunctionSmallAdapter;
    }
    /**
     * Returns null until initData has created the client.
     */
    public static UserApi getUserApi(ToolsA4Fragment fragment) {
        return fragment.mUserApi;
    }

    /**
     * Returns the parent captured in onAttach; getArData branches on whether it is a
     * ToolsFragment7.
     */
    public static Fragment getHostFragment(ToolsA4Fragment fragment) {
        return fragment.mParentFragment;
    }
    public static int getLastHeight(ToolsA4Fragment fragment) {
        return fragment.mLastHeight;
    }
    /**
     * Overwrites the stored height. The next layout pass compares the root height against this
     * value and posts only if they differ.
     */
    public static void setLastHeight(ToolsA4Fragment fragment,int lastHeight) {
        fragment.mLastHeight = lastHeight;
    }
    /**
     * Static route to showA9WidthDialog, including its duplicate-popup check.
     */
    public static void showWidthDialog(ToolsA4Fragment fragment, DevInfo devInfo) {
        fragment.showA9WidthDialog(devInfo);
    }

    /**
     * Returns the root view set in initView, or null before that method has run.
     */
    public static View getRootView(ToolsA4Fragment fragment) {
        return fragment.mRootView;
    }
}
