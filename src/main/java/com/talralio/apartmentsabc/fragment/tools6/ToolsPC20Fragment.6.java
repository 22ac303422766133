package com.talralio.apartmentsabc.fragment.tools6;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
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

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.activity.pc20.PC20NewWifiConfigActivity;
import com.talralio.apartmentsabc.adapter.pc20.PC20HomeWrongAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.fragment.tools7.ToolsFragment7;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.views.dialog.PC20SearchDeviceDialog;
import com.talralio.apartmentsabc.views.dialog.Pc20BindDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.Pc20Api;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.ToolsHomeItemEntity;
import com.talralio.common.bean.pc20.PC20AdvBean;
import com.talralio.common.bean.pc20.PC20UserDevicesEntity;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.listener.ai.OnGetGradeListener;
import com.baidu.ocr.ui.R;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.zyp.cardview.YcCardView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import unnamed.DensityUtils;
import unnamed.Logger2;
import unnamed.PopupDismissListener;
import unnamed.ViewUtils;
import unnamed.PopupFactory;
import unnamed.PreferenceStore;

/**
 * 首页--pc20页面
 */
public class ToolsPC20Fragment extends LazyLoadFragment implements OnCustomItemClickListener<ToolsHomeItemEntity>, OnPc20CommonListener, OnGetGradeListener {

    @BindView(2131364156)
    LinearLayout mLlContent;
    @BindView(2131364155)
    LinearLayout mLlContainer;
    @BindView(2131364581)
    LinearLayout mLlWifiStatus;
    @BindView(2131365639)
    RecyclerView mRecyclerView;
    @BindView(2131363469)
    ImageView ivMorePrint;
    @BindView(2131365091)
    LinearLayout lvNewYear;
    @BindView(2131365092)
    LinearLayout lvNewYear2;
    @BindView(2131362906)
    ImageView mImgBanner;
    @BindView(2131363000)
    ImageView mImgEdgeLine;
    @BindView(2131363001)
    ImageView mImgEdgeLine2;
    @BindView(2131364299)
    LinearLayout mLlLocalFunction;
    @BindView(2131364537)
    LinearLayout mLlTopFunction7;
    @BindView(2131366755)
    TextView mTvDeviceMaxNum;
    @BindView(2131367132)
    TextView mTvMorePrint;
    @BindView(2131368799)
    YcCardView mYcCardView;
    @BindView(2131368803)
    YcCardView mYcWrongLearnCardView;
    @BindView(2131366909)
    TextView tvGo2Buy;

    private ViewTreeObserver.OnGlobalLayoutListener listener;

    /**
     * 是否已经创建过子View
     */
    private boolean isCreatedChild;
    private boolean isConnected;

    private String bannerUri;
    private String bbgBannerUri;
    private String buyUrl;
    private Main6Activity mActivity;
    private PC20HomeWrongAdapter mAdapter;
    private ServerApi mApi;
    private Fragment mParentFragment;
    private Pc20Api mPc20Api;
    private View mRootView;
    private List<PC20UserDevicesEntity> mPC20UserDevicesList = new ArrayList<>();
    private Handler mStatusHandler = new Handler();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger2.debug("========================= ToolsPC20Fragment：onAttach() =========================");
        mParentFragment = getParentFragment();
    }

    int tabIndex;

    @Override
    public void initData() {
        Logger2.debug("========================= ToolsPC20Fragment：initData() =========================");
        // Arguments may be absent; the tab index then falls back to 0, the same default used when
        // "labelIndex" is missing.
        tabIndex = Objects.nonNull(getArguments()) ? getArguments().getInt("labelIndex", 0) : 0;
        // mPc20Api is only assigned in initView, so this relies on initView having run before
        // initData.
        mPc20Api.getBanner(new OnPc20CommonListener() {
            @Override
            public void onGetAdvDataCallback(PC20AdvBean advBean, String errorMsg) {
                // A null bean leaves the previous banner, buy link and button text unchanged.
                if (advBean != null) {
                    bannerUri = advBean.getHome_image_uri();
                    bbgBannerUri = advBean.getBbk_banner_uri();
                    buyUrl = advBean.getBuy_uri();
                    // The banner image is loaded only for a non-empty URI, so an empty URI keeps
                    // whatever the image view already shows.
                    if (!TextUtils.isEmpty(getBannerUri(ToolsPC20Fragment.this))) {
                        ImageUtil.loadRoundedImage(getMainActivity(ToolsPC20Fragment.this),
                                getBannerUri(ToolsPC20Fragment.this), mImgBanner, 16);
                    }
                    // An empty or null title falls back to the default "去购买" label.
                    tvGo2Buy.setText(TextUtils.isEmpty(advBean.getTitle()) ? "去购买" : advBean.getTitle());
                }
            }
        });
    }


    @Override
    public void initListener() {
        // mAdapter is created in initView, so listeners must be wired after it.
        mAdapter.setOnCustomItemClickListener(this);

        // Fires on every layout pass; only a real height change is broadcast, so unchanged passes
        // post nothing.
        listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int currentHeight = getRootView(ToolsPC20Fragment.this).getHeight();
                int heightDifference = Math.abs(currentHeight - getLastHeight(ToolsPC20Fragment.this));
                // The absolute difference makes this the same as "height differs", whether it grew
                // or shrank.
                if (heightDifference > 0) {
                    setLastHeight(ToolsPC20Fragment.this, currentHeight);
                    IEventBus.post(new EventBusEntity("EVENT_HEIGHT_CHANGED", getLastHeight(ToolsPC20Fragment.this)));
                }
            }
        };
        //为根视图添加观察者
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    @Override
    public void initView(View view) {
        Logger2.debug("========================= ToolsPC20Fragment：initView() =========================");
        // Views must be bound before any field below is touched.
        ButterKnife.bind(this, view);
        // 注册事件总线
        IEventBus.register(this);
        mRootView = view;
        // The host activity must be a Main6Activity or this cast throws.
        mActivity = (Main6Activity) getActivity();
        boolean isNewYear = PreferenceStore.getBoolean(mActivity, "ISNEWYEAR", false);
        if (isNewYear) {
            lvNewYear.setBackgroundResource(2131233390);
            lvNewYear2.setBackgroundResource(2131692289);
        }
        GridLayoutManager mLayoutManager = new GridLayoutManager(mActivity, 4);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new PC20HomeWrongAdapter(getItemList());
        mRecyclerView.setAdapter(mAdapter);
        // The dimension is truncated to whole pixels by the int cast.
        float tv_font_size = getResources().getDimension(R.dimen._6dp);
        ViewUtils.setTextDrawable(mActivity, (int) tv_font_size, 2131690948, mTvMorePrint);
        ViewUtils.setTextDrawable(mActivity, (int) tv_font_size, 2131691997, mTvDeviceMaxNum);
        // The expanded or collapsed state of the "more" area is restored from preferences before
        // the view is laid out.
        boolean isSelectedTopMore = PreferenceStore.getBoolean(mActivity, "KEY_PC20_MORE_CLICK", false);
        mTvMorePrint.setSelected(isSelectedTopMore);
        setMoreView(mTvMorePrint.isSelected());
        mPc20Api = new Pc20Api(mActivity);
        mApi = new ServerApi(mActivity);
        initStatusCheck();
        // These casts require each view's parent to be a LinearLayout.
        LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) mLlContent.getLayoutParams();
        LinearLayout.LayoutParams llLocalFunctionParams = (LinearLayout.LayoutParams) mLlLocalFunction.getLayoutParams();
        LinearLayout.LayoutParams wrongLearnParams = (LinearLayout.LayoutParams) mYcWrongLearnCardView.getLayoutParams();
        float _2px = getResources().getDimension(R.dimen._2dp);
        float _4px = getResources().getDimension(R.dimen._4dp);
        float _6px = getResources().getDimension(R.dimen._6dp);
        float _8px = getResources().getDimension(R.dimen._8dp);
        float _12px = getResources().getDimension(R.dimen._12dp);
        float _16px = getResources().getDimension(R.dimen._16dp);
        // mParentFragment is captured in onAttach, which runs before this, so it reflects the
        // actual nesting. Inside ToolsFragment7 the page uses flat edges and elevated rounded
        // cards. Elsewhere it shows the seasonal headers and flat cards.
        if (Objects.nonNull(mParentFragment) && mParentFragment instanceof ToolsFragment7) {
            lvNewYear.setVisibility(View.GONE);
            lvNewYear2.setVisibility(View.GONE);
            mLlTopFunction7.setVisibility(View.VISIBLE);
            mImgEdgeLine.setVisibility(View.VISIBLE);
            mImgEdgeLine2.setVisibility(View.VISIBLE);
            //试题解析
            contentParams.topMargin = (int) _6px;
            // Both side margins are cleared together so the content spans the full width.
            contentParams.rightMargin = contentParams.leftMargin = 0;
            //本地功能
            llLocalFunctionParams.topMargin = 0;
            //错题本
            wrongLearnParams.bottomMargin = 0;
            wrongLearnParams.topMargin = (int) _8px;
            mLlContent.setBackgroundColor(getResources().getColor(2131099764));
            mLlContainer.setBackgroundColor(getResources().getColor(2131099764));
            mYcCardView.setCardBackgroundColor(getResources().getColor(2131100229));
            mYcCardView.setRadius(_12px);
            mYcCardView.setCardElevation(_2px);
            mYcCardView.setMaxCardElevation(_2px);
            mYcWrongLearnCardView.setCardBackgroundColor(getResources().getColor(2131100229));
            mYcWrongLearnCardView.setRadius(_12px);
            mYcWrongLearnCardView.setCardElevation(_2px);
            mYcWrongLearnCardView.setMaxCardElevation(_2px);
        } else {
            lvNewYear.setVisibility(View.VISIBLE);
            lvNewYear2.setVisibility(View.VISIBLE);
            mLlTopFunction7.setVisibility(View.GONE);
            mImgEdgeLine.setVisibility(View.GONE);
            mImgEdgeLine2.setVisibility(View.GONE);
            //试题解析
            contentParams.topMargin = -4;
            contentParams.rightMargin = contentParams.leftMargin = (int) _16px;
            //本地功能
            llLocalFunctionParams.topMargin = (int) _4px;
            //错题本
            wrongLearnParams.bottomMargin = wrongLearnParams.topMargin = (int) _12px;
            mLlContent.setBackgroundColor(getResources().getColor(2131100092));
            mLlContainer.setBackgroundResource(2131231171);
            mYcCardView.setCardBackgroundColor(getResources().getColor(2131099764));
            mYcCardView.setRadius(0f);
            mYcCardView.setCardElevation(0f);
            mYcCardView.setMaxCardElevation(0f);
            mYcWrongLearnCardView.setCardBackgroundColor(getResources().getColor(2131100229));
            mYcWrongLearnCardView.setRadius(_16px);
            mYcWrongLearnCardView.setCardElevation(0f);
            mYcWrongLearnCardView.setMaxCardElevation(0f);
        }
    }

    /**
     * List order is grid order. With 4 columns, these six entries fill one full row and then two
     * cells of a second row. The item type is the value each entry is told apart by; icon and name
     * are display only.
     */
    public List<ToolsHomeItemEntity> getItemList() {
        List<ToolsHomeItemEntity> list = new ArrayList<>();
        ToolsHomeItemEntity textPrint = new ToolsHomeItemEntity();
        textPrint.setItemType(2);
        textPrint.setIconRes(2131692350);
        textPrint.setItemName("文本打印");
        list.add(textPrint);
        ToolsHomeItemEntity textRecognition = new ToolsHomeItemEntity();
        textRecognition.setItemType(11);
        textRecognition.setIconRes(2131690945);
        textRecognition.setItemName("文字识别");
        list.add(textRecognition);
        ToolsHomeItemEntity wrongPrint = new ToolsHomeItemEntity();
        wrongPrint.setItemType(12);
        wrongPrint.setIconRes(2131690955);
        wrongPrint.setItemName("错题打印");
        list.add(wrongPrint);
        ToolsHomeItemEntity filePrint = new ToolsHomeItemEntity();
        filePrint.setItemType(1);
        filePrint.setIconRes(2131692351);
        filePrint.setItemName("文件打印");
        list.add(filePrint);
        ToolsHomeItemEntity templatePrint = new ToolsHomeItemEntity();
        templatePrint.setItemType(4);
        templatePrint.setIconRes(2131692346);
        templatePrint.setItemName("模版打印");
        list.add(templatePrint);
        ToolsHomeItemEntity drafts = new ToolsHomeItemEntity();
        drafts.setItemType(9);
        drafts.setIconRes(2131692342);
        drafts.setItemName("草稿箱");
        list.add(drafts);
        return list;
    }

    private void showMore() {
        // This defaults to true, so the tip can show the first time even if nothing was ever
        // stored.
        boolean isDefaultTipsShowedToday = PreferenceStore.getBoolean(mActivity, "KEY_PC20_TIPS_SHOWED", true);
        boolean isNeedBind = PreferenceStore.getBoolean(mActivity, "KEY_PC20_IS_NEED_BIND", false);
        // The tip appears only for a signed-in user whose device still needs binding while a PC20
        // device is connected.
        if (!getUsrId().isEmpty() && isNeedBind && PrintManager2.getInstance().isDeviceConnected()
                && PrintManager2.getInstance().isPc20Device() && isDefaultTipsShowedToday) {
            // The flag is cleared before showing, so the tip does not repeat until something sets
            // it back to true.
            PreferenceStore.putBoolean(mActivity, "KEY_PC20_TIPS_SHOWED", false);
            // The popup is built once and reused. Its dismissal always chains into showTips.
            if (attachPopupView2 == null) {
                attachPopupView2 = new PopupFactory.PopupBuilder(mActivity)
                        .setPopupCallback(new PopupDismissListener() {
                            @Override
                            public void onDismiss(BasePopupView popupView) {
                                super.onDismiss(popupView);
                                showTips(ToolsPC20Fragment.this);
                            }
                        })
                        .hasShadowBg(false)
                        .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                        .atView(ivMorePrint)
                        .offsetY(-DensityUtils.dp2px(mActivity, 25))
                        .asAttachList(new String[]{""}, new int[]{},
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                    }
                                }, 2131558996, 0);
            }
            // This guard keeps a second show call from stacking the same popup.
            if (!attachPopupView2.isShow()) {
                attachPopupView2.show();
            }
        }
    }

    public static Pc20BindDialog getSelectChild2BindDeviceDialog(ToolsPC20Fragment fragment) {
        return fragment.mSelectChild2BindDeviceDialog;
    }

    public static Handler getStatusHandler(ToolsPC20Fragment fragment) {
        return fragment.mStatusHandler;
    }

    public static void setBannerUri(ToolsPC20Fragment fragment, String bannerUri) {
        fragment.bannerUri = bannerUri;
    }

    public static void setBbgBannerUri(ToolsPC20Fragment fragment, String bbgBannerUri) {
        fragment.bbgBannerUri = bbgBannerUri;
    }

    public static void setBuyUrl(ToolsPC20Fragment fragment, String buyUrl) {
        fragment.buyUrl = buyUrl;
    }

    /**
     * Static setters take the instance explicitly so code outside the instance can write these
     * private fields.
     */
    public static void setConnectPc20Device(ToolsPC20Fragment fragment, boolean isConnectPc20Device) {
        fragment.isConnectPc20Device = isConnectPc20Device;
    }

    public static void setConnected(ToolsPC20Fragment fragment, boolean isConnected) {
        fragment.isConnected = isConnected;
    }

    private AttachPopupView attachPopupView2;
    private Pc20BindDialog mSelectChild2BindDeviceDialog;

    public boolean isCreatedChild() {
        return isCreatedChild;
    }

    private boolean isConnectPc20Device;
    private PC20SearchDeviceDialog mSearchDevicePopup;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 10101 is handled; anything else is ignored.
        if (requestCode == 10101 && resultCode == Activity.RESULT_OK) {
            Object obj = mLlWifiStatus.getTag();
            // The tag must be an Integer when set, or this cast throws. Tag 1 means go straight to
            // network setup.
            if (Objects.nonNull(obj) && (int) obj == 1) {
                // The tag is reset first so the shortcut runs once per request.
                mLlWifiStatus.setTag(0);
                // The stored device is keyed by the child id, or by -1 when no child id is saved.
                long userId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1);
                DevInfo devInfo = (DevInfo) PreferenceStore.getGenericObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + userId);
                if (Objects.nonNull(devInfo)) {
                    // 直接跳转去配网
                    PC20NewWifiConfigActivity.launch(mActivity, devInfo, false);
                }
                // This returns even when no device info was found, so the list or search branch
                // below is skipped either way.
                return;
            }
            // Users who already own devices go to the device list unless a PC20 connect was
            // explicitly requested.
            if (!isConnectPc20Device && mPC20UserDevicesList != null && mPC20UserDevicesList.size() != 0) {
                DeviceAll6Activity.launch(mActivity);
            } else {
                // The request flag is consumed here so it applies to a single result only.
                isConnectPc20Device = false;
                PrinterHelper.getInstance().trackEvent(mActivity, "首页");
                if (mSearchDevicePopup == null) {
                    mSearchDevicePopup = new PC20SearchDeviceDialog(mActivity, "empty");
                    mSearchDevicePopup.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Dropping the reference on dismiss means the next result builds a
                            // fresh dialog.
                            setSearchDevicePopup(ToolsPC20Fragment.this, null);
                        }
                    });
                }
                // This guard prevents showing the same dialog twice.
                if (!mSearchDevicePopup.isShowing()) {
                    mSearchDevicePopup.show();
                }
            }
        }
    }

}
