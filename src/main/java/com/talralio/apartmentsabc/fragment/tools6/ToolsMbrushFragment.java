/*
 * Runs a tools tab for a stored drawing device. It shows the device's name, a banner strip and
 * shortcut tiles. The tiles open Flutter pages, a media picker, an OCR camera, a help screen or a
 * device list. The device name is chosen from a JSON list saved under "Scan_add_c1_device", which
 * is re-read on view creation, first visibility, later visibility and device deletion. A
 * global-layout listener tracks the root view's height, broadcasts changes over the event bus and
 * saves the last height per tab when the app pauses. The parent fragment captured in onAttach
 * picks one of two visual styles in initView.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.cut.ImageCutActivity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.fragment.tools7.ToolsFragment7;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.scanidentify.util.OcrActionRouter;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;
import com.talralio.apartmentsabc.v2.activity.mine.C1HelpActivity;
import com.talralio.apartmentsabc.views.dialog.CustomMbrushListPopupView;
import com.talralio.apartmentsabc.views.main.fragment.home.HomeConner;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.c1.C1DevInfo;
import com.talralio.common.bean.system.BannerInfo;
import com.talralio.common.listener.system.OnGetBannnersListener;
import com.baidu.ocr.ui.R;
import com.idlefish.flutterboost.FlutterBoost;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.core.BasePopupView;
import com.zyp.cardview.YcCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PopupDismissListener;
import unnamed.PopupFactory;
import unnamed.PreferenceStore;

import www.linwg.org.lib.LCardView;

/**
 * The hosting activity must be a Main6Activity, because onCreate casts getActivity() to that type.
 * The overridden init and visibility hooks are invoked by LazyLoadFragment.
 */
public class ToolsMbrushFragment extends LazyLoadFragment {
    @BindView(R.id.banner)
    HomeConner banner;
    @BindView(R.id.ll_new_year)
    LinearLayout lvNewYear;
    @BindView(R.id.ll_new_year_2)
    LinearLayout lvNewYear2;
    @BindView(R.id.ll_top_function_7)
    LinearLayout mLlTopFunction7;
    @BindView(R.id.tv_function_7)
    TextView mTvDeviceName7;
    @BindView(R.id.img_edge_line)
    ImageView mImgEdgeLine;
    @BindView(R.id.yc_card_view)
    YcCardView mYcCardView;
    @BindView(R.id.card)
    LCardView mCardView;
    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;
    @BindView(R.id.ll_device_name)
    LinearLayout mLlDeviceName;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.ll_banner)
    LinearLayout mLlBanner;
    @BindView(R.id.ll_function)
    LinearLayout mLlFunction;
    /**
     * Created in onCreate and used only to request banners each time the page becomes visible.
     */
    private ServerApi mApi;
    /**
     * Tab position from the "labelIndex" argument, defaulting to 0. It keys the saved height, so
     * two tabs with the same index would overwrite each other's value.
     */
    int tabIndex;

    /**
     * Stays true until onFragmentFirstVisible runs. Before that, onFragmentVisibleChange only
     * reloads banners and does not refresh the device row.
     */
    private boolean isFirstVisible = true;

    /**
     * Kept in a field so onHiddenChanged can remove exactly the instance that was added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener listener;
    private View mRootView;
    /**
     * Starts at 0, so the first layout pass with any positive height counts as a change and is
     * broadcast.
     */
    private int mLastHeight = 0;
    /**
     * Captured in onAttach, which Android calls before the view is created, so initView can read
     * it to choose the layout style.
     */
    private Fragment mParentFragment;
    private Main6Activity mActivity;

    /**
     * The tab index travels in the arguments Bundle under "labelIndex", so initData can read it
     * back after the fragment is recreated.
     */
    public static ToolsMbrushFragment newInstance(int labelIndex) {
        ToolsMbrushFragment f = new ToolsMbrushFragment();
        Bundle args = new Bundle();
        args.putInt("labelIndex", labelIndex);
        f.setArguments(args);
        return f;
    }

    /**
     * Controls the name label in the top row used by the ToolsFragment7 style. A null or empty
     * name hides it, for example "" gives GONE, while "Dev01" shows the text and VISIBLE.
     */
    private void setDeviceName7Status(String name) {
        mTvDeviceName7.setText(name);
        mTvDeviceName7.setVisibility(!TextUtils.isEmpty(name) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int setLayoutId() {
        return 2131559438;
    }

    @Override
    public void initData() {
        // Without arguments, or without the key, the index is 0.
        tabIndex = getArguments() != null ? getArguments().getInt("labelIndex", 0) : 0;
    }

    @Override
    public void initListener() {
        listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Reads the current root height on every global layout pass, including passes
                // triggered by unrelated child changes.
                int height = mRootView.getHeight();
                // This is the same as height != mLastHeight. For example, going from 0 to 1500
                // posts 1500, and a later pass still at 1500 posts nothing.
                if (Math.abs(height - mLastHeight) > 0) {
                    mLastHeight = height;
                    IEventBus.post(new EventBusEntity("EVENT_HEIGHT_CHANGED", mLastHeight));
                }
            }
        };
        // Uses mRootView, which is only assigned in initView, so this hook must run after initView
        // or it will dereference null.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    @Override
    public void initView(View rootView) {
        // Binds the @BindView fields from the inflated root, so every view field is null before
        // this call.
        ButterKnife.bind(this, rootView);
        mRootView = rootView;

        // The alternate backgrounds apply only when the "ISNEWYEAR" preference is true. Otherwise
        // the layout's own backgrounds stay.
        if(PreferenceStore.getBoolean(getContext(), "ISNEWYEAR", false)){
            lvNewYear.setBackgroundResource(2131233390);
            lvNewYear2.setBackgroundResource(2131692289);
        }

        // The cast assumes the card's parent is a LinearLayout. The margins below edit this object
        // in place, so the margin changes depend on the layout pass that follows.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mYcCardView.getLayoutParams();
        int margin_left_16 = (int) getResources().getDimension(R.dimen._16dp);
        float margin_top_8 = getResources().getDimension(R.dimen._8dp);

        float radius = getResources().getDimension(R.dimen._12dp);
        float cardElevation = getResources().getDimension(R.dimen._2dp);

        // When nested in ToolsFragment7, the banner and seasonal rows are hidden and the top
        // function row is shown. The card gets an 8dp top margin, no side margins, a 12dp radius
        // and 2dp elevation. Any other parent gets the banner style, with a flat card inset 16dp
        // on each side.
        if (null != mParentFragment && mParentFragment instanceof ToolsFragment7) {
            lvNewYear.setVisibility(View.GONE);
            lvNewYear2.setVisibility(View.GONE);

            mLlBanner.setVisibility(View.GONE);
            mLlTopFunction7.setVisibility(View.VISIBLE);
            mImgEdgeLine.setVisibility(View.VISIBLE);
            layoutParams.topMargin = (int) (margin_top_8);
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;

            mLlContent.setBackgroundColor(getResources().getColor(2131099764));
            mLlFunction.setBackgroundColor(getResources().getColor(2131099764));
            mYcCardView.setRadius(radius);
            mYcCardView.setCardElevation(cardElevation);
            mYcCardView.setMaxCardElevation(cardElevation);
        } else {
            lvNewYear.setVisibility(View.VISIBLE);
            lvNewYear2.setVisibility(View.VISIBLE);

            mLlBanner.setVisibility(View.VISIBLE);
            mLlTopFunction7.setVisibility(View.GONE);
            mImgEdgeLine.setVisibility(View.GONE);
            // This is a raw pixel value, not a dimension resource, so it pulls the card up by 4
            // pixels whatever the screen density.
            layoutParams.topMargin = -4;
            layoutParams.leftMargin = margin_left_16;
            layoutParams.rightMargin = margin_left_16;

            mLlContent.setBackgroundColor(getResources().getColor(2131100092));
            mLlFunction.setBackgroundResource(2131231171);
            mYcCardView.setRadius(0f);
            mYcCardView.setCardElevation(0f);
            mYcCardView.setMaxCardElevation(0f);
        }

        // Paired with the unregister call in onDestroy. Events such as EVENT_MBRUSH_DELETE_DEVICE
        // arrive only between these two calls.
        IEventBus.register(this);

        // An empty string or the literal "[]" means no stored devices. Any other value is parsed
        // as a list of C1DevInfo.
        String json = PreferenceStore.getString(getActivity(), "Scan_add_c1_device");
        if (!TextUtils.isEmpty(json) && !"[]".equals(json)) {
            List<C1DevInfo> devList = JsonUtils.parseList(json, C1DevInfo.class);
            boolean haveLastConnect = false;
            // The flag is overwritten on each pass and the loop breaks on the first true value.
            // After the loop, it is true only if some entry is marked last-connected. For example,
            // [A, B(last)] shows B.
            for (C1DevInfo info : devList) {
                haveLastConnect = info.isLastConnect();
                if (haveLastConnect) {
                    String ssid = info.getSsid();
                    String name = PrinterHelper.getInstance().formatDeviceName(ssid, 17);
                    mTvDeviceName.setText(name);
                    setDeviceName7Status(name);
                    mLlDeviceName.setVisibility(View.VISIBLE);

                    break;
                }
            }
            // Fallback to the first entry. For example, [A, B] with neither marked shows A. A
            // parsed empty list, such as "[ ]", leaves the row unchanged.
            if (!haveLastConnect) {
                if (devList.size() > 0) {
                    String ssid = devList.get(0).getSsid();
                    String name = PrinterHelper.getInstance().formatDeviceName(ssid, 17);
                    mTvDeviceName.setText(name);
                    setDeviceName7Status(name);
                    mLlDeviceName.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // With no stored devices, the main label gets a fixed placeholder text, while the
            // top-row label and the device row are hidden.
            mTvDeviceName.setText("未连接");
            setDeviceName7Status("");
            mLlDeviceName.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mParentFragment = getParentFragment();
    }

    @OnClick({R.id.tv_function_7, R.id.ll_print, R.id.ll_camera_print, R.id.ll_device_name, R.id.cardview, R.id.ll_drag, R.id.ll_help})
    public void onClick(View v) {
        // Repeated fast taps on the same view are dropped before any branch runs.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_function_7:
            case R.id.ll_device_name:
                AnalyticsTracker.getInstance().onEvent(mActivity, "C1_sy_down", "C1_首页_下拉");
                // Only emptiness is checked here. A stored "[]" still opens the device popup
                // instead of the add-device path.
                String json = PreferenceStore.getString(mActivity, "Scan_add_c1_device");
                if (!TextUtils.isEmpty(json)) {
                    CustomMbrushListPopupView customMbrushListPopupView = new CustomMbrushListPopupView(mActivity);
                    new PopupFactory.PopupBuilder(mActivity)
                            .setPopupCallback(new PopupDismissListener() {
                                @Override
                                public void onDismiss(BasePopupView popupView) {
                                    super.onDismiss(popupView);
                                    try {
                                        onFragmentVisibleChange(true);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .setCancelable(false)
                            .setPopupView(customMbrushListPopupView)
                            .show();
                } else {
                    // With no stored list, the device screen opens only if the request reports a
                    // grant. A denied request does nothing.
                    PermissionRequester.getInstance().request(mActivity, 0, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean data) {
                            if (data) {
                                DeviceAll6Activity.launch(mActivity);
                            }
                        }
                    });
                }

                break;
            case R.id.ll_drag:
                // Drafts need a non-empty user id. Otherwise the login popup is shown and no page
                // opens.
                if (!TextUtils.isEmpty(getUsrId())) {
                    HashMap<String, Object> params = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getCurrentDevice(mActivity));
                    // The shared request parameters for the current device are sent with type 0 to
                    // the Flutter route.
                    params.put("type", 0);
                    FlutterBoost.instance().open("c1DraftsPage", params);
                    AnalyticsTracker.getInstance().onEvent(mActivity, "c1_gj_caogao", "C1_工具_草稿箱");
                } else {
                    loginPopup();
                }
                break;
            case R.id.ll_help:
                jump(C1HelpActivity.class);
                AnalyticsTracker.getInstance().onEvent(mActivity, "c1_gj_zhinan", "C1_工具_操作指南");
                break;
            case R.id.ll_print:
                HashMap<String, Object> params = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getCurrentDevice(mActivity));
                params.put("type", 0);
                FlutterBoost.instance().open("mBrushPage", params);
                AnalyticsTracker.getInstance().onEvent(mActivity, "c1_gj_ziyou", "C1_工具_自由编辑");
                break;
            case R.id.ll_camera_print:
                // The single-item picker opens only after the media permissions are granted, and
                // the picked image then goes to the crop screen.
                PermissionRequester.getInstance().request(mActivity, 1, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean data) {
                        if (data) {
                            PictureSelectorHelper
                                    .getInstance()
                                    .openSingleMediaFromFragment(ToolsMbrushFragment.this, false, false, new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(ArrayList<LocalMedia> result) {
                                            // Takes the first entry of the result. The real path
                                            // is preferred, and getPath() is the fallback when it
                                            // is empty.
                                            LocalMedia localMedia = result.get(0);
                                            String sharpPath = localMedia.getRealPath();
                                            String localPath = TextUtils.isEmpty(sharpPath) ? localMedia.getPath() : sharpPath;
                                            AnalyticsTracker.getInstance().onEvent(mActivity, "c1_gj_tupian", "C1_工具_图片打印");
                                            ImageCutActivity.launcher(mActivity, localPath);
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                        }
                    }
                }, PermissionConstants.MEDIA_PERMISSIONS);
                break;
            case R.id.cardview:
                // OCR checks login first and permissions second. The analytics event is logged
                // only after the permission is granted.
                if (!TextUtils.isEmpty(getUsrId())) {
                    PermissionRequester.getInstance().request(mActivity, 1, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean data) {
                            if (data) {
                                OcrActionRouter.getInstance().openOcrCamera(getActivity(), 5);
                                AnalyticsTracker.getInstance().onEvent(mActivity, "c1_gj_ocr", "C1_工具_文字识别");
                            }
                        }
                    }, PermissionConstants.MEDIA_PERMISSIONS);
                } else {
                    loginPopup();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields are set here, before any view or click code uses them. The cast fails with
        // ClassCastException under any other host activity.
        mActivity = (Main6Activity) getActivity();
        mApi = new ServerApi(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initView, so the bus stops delivering events to this
        // destroyed instance.
        IEventBus.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        switch (entity.getId()) {
            // The card is shown or hidden only when the payload is a Boolean. Any other payload is
            // ignored.
            case "EVENT_FUNCTION_GAMEPLAY_STATUS_7":
                try {
                    Object data = entity.getData();
                    if (data instanceof Boolean) {
                        boolean isShowGameView = (boolean) data;
                        mYcCardView.setVisibility(isShowGameView ? View.VISIBLE : View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_APP_ONPAUSE":
                // Saves the height only after at least one positive layout height has been seen.
                // For example, tabIndex 2 and height 1200 store 1200 under "height_2".
                if (mLastHeight > 0) {
                    PreferenceStore.putInt(getContext(), "height_"+tabIndex, mLastHeight);
                    Logger2.debug("ToolsMbrushFragment-save--"+"height_"+tabIndex+":"+mLastHeight);
                }
                break;
            case "EVENT_SHOW_C1_HOME":
                // Forces the same refresh as a visibility change: a banner request and, after
                // first visibility, a device-name reload.
                onFragmentVisibleChange(true);
                break;
            case "EVENT_MBRUSH_DELETE_DEVICE":
                // After a deletion, the same last-connected-then-first rule picks a new name.
                // Deleting the last device falls into the placeholder branch.
                String json = PreferenceStore.getString(mActivity, "Scan_add_c1_device");
                if (!TextUtils.isEmpty(json) && !"[]".equals(json)) {
                    List<C1DevInfo> devList = JsonUtils.parseList(json, C1DevInfo.class);
                    boolean haveLastConnect = false;
                    for (C1DevInfo info : devList) {
                        haveLastConnect = info.isLastConnect();
                        if (haveLastConnect) {
                            String ssid = info.getSsid();
                            String name = PrinterHelper.getInstance().formatDeviceName(ssid, 17);
                            mTvDeviceName.setText(name);
                            setDeviceName7Status(name);
                            mLlDeviceName.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                    if (!haveLastConnect) {
                        if (devList.size() > 0) {
                            String ssid = devList.get(0).getSsid();
                            String name = PrinterHelper.getInstance().formatDeviceName(ssid, 17);
                            mTvDeviceName.setText(name);
                            setDeviceName7Status(name);
                            mLlDeviceName.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    mTvDeviceName.setText("未连接");
                    setDeviceName7Status("");
                    mLlDeviceName.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Cleared before the device lookup, so every later visible change also refreshes the
        // device row.
        isFirstVisible = false;
        String json = PreferenceStore.getString(mActivity, "Scan_add_c1_device");
        if (!TextUtils.isEmpty(json) && !"[]".equals(json)) {
            List<C1DevInfo> devList = JsonUtils.parseList(json, C1DevInfo.class);
            boolean haveLastConnect = false;
            for (C1DevInfo info : devList) {
                haveLastConnect = info.isLastConnect();
                if (haveLastConnect) {
                    String ssid = info.getSsid();
                    String name = PrinterHelper.getInstance().formatDeviceName(ssid, 17);
                    mTvDeviceName.setText(name);
                    setDeviceName7Status(name);
                    mLlDeviceName.setVisibility(View.VISIBLE);
                    break;
                }
            }
            if (!haveLastConnect) {
                if (devList.size() > 0) {
                    String ssid = devList.get(0).getSsid();
                    String name = PrinterHelper.getInstance().formatDeviceName(ssid, 17);
                    mTvDeviceName.setText(name);
                    setDeviceName7Status(name);
                    mLlDeviceName.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mTvDeviceName.setText("未连接");
            setDeviceName7Status("");
            mLlDeviceName.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        Logger2.debug("ToolsMbrushFragment onFragmentVisibleChange：" + isVisible);
        // Each visible change starts a new banner request for machine type 2. An empty or null
        // result leaves the current banner images in place.
        if (isVisible) {
            mApi.getBannersByMachine(2, new OnGetBannnersListener() {
                @Override
                public void oOnGetBanners(List<BannerInfo> bannerInfos) {
                    if (null != bannerInfos && bannerInfos.size() > 0) {
                        banner.setBannerImages(bannerInfos);
                    }
                }
            });
        }
        // The first visibility skips this reload, because onFragmentFirstVisible fills the device
        // row then.
        if (isVisible && !isFirstVisible) {
            String json = PreferenceStore.getString(mActivity, "Scan_add_c1_device");
            if (!TextUtils.isEmpty(json) && !"[]".equals(json)) {
                List<C1DevInfo> devList = JsonUtils.parseList(json, C1DevInfo.class);
                boolean haveLastConnect = false;
                for (C1DevInfo info : devList) {
                    haveLastConnect = info.isLastConnect();
                    if (haveLastConnect) {
                        String ssid = info.getSsid();
                        String name = PrinterHelper.getInstance().formatDeviceName(ssid, 17);
                        mTvDeviceName.setText(name);
                        setDeviceName7Status(name);
                        mLlDeviceName.setVisibility(View.VISIBLE);

                        break;
                    }
                }
                if (!haveLastConnect) {
                    if (devList.size() > 0) {
                        String ssid = devList.get(0).getSsid();
                        String name = PrinterHelper.getInstance().formatDeviceName(ssid, 17);
                        mTvDeviceName.setText(name);
                        setDeviceName7Status(name);
                        mLlDeviceName.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                mTvDeviceName.setText("未连接");
                setDeviceName7Status("");
                mLlDeviceName.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger2.debug("ToolsMbrushFragment onHiddenChanged：" + hidden);
        // Removing before re-adding keeps at most one registration of the listener. Hiding the
        // fragment leaves it removed, so no height events are posted while hidden.
        mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        if (!hidden) {
            mRootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.debug("ToolsMbrushFragment-onPause" + mLastHeight);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.debug("ToolsMbrushFragment-onResume" + mLastHeight);
        // Passes the last tracked height, which is 0 if no layout pass has run yet since the
        // fragment was created, to the helper along with the tab index and class name.
        AppHelper.checkPageHeight(mActivity, tabIndex, mLastHeight, getClass().getSimpleName());
    }
}
