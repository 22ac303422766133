/*
 * Builds a printer tool grid for one home tab and routes each tapped tool to its screen after
 * permission, login or device-connection checks. initView picks one of two layouts from the parent
 * fragment. Under a ToolsFragment7 it shows a big four-column grid from getFunction7ItemList(true)
 * and a small five-column grid from getFunction7ItemList(false); otherwise it shows the banner and
 * one four-column grid from getItemList. Grid taps arrive in onCustomItemClick and fixed-view taps
 * in onViewAntiShakeClick, while the device-name labels follow the shared PrintManager2 singleton
 * through visibility callbacks and the EventBus handler onEvent, which also rebuilds item lists
 * when guardian or AR settings change. A global layout listener tracks the root view height,
 * broadcasts each change, and the last height is saved per tabIndex when the app pauses.
 */
package com.talralio.apartmentsabc.fragment.tools7;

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
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.activity.doc.WeChatPublicActivity;
import com.talralio.apartmentsabc.activity.draft.HomeDraftActivity;
import com.talralio.apartmentsabc.activity.file.FilePrintActivity;
import com.talralio.apartmentsabc.activity.question.QuestionCamActivity;
import com.talralio.apartmentsabc.activity.text.TextHomeActivity;
import com.talralio.apartmentsabc.adapter.HomeWrongAdapter;
import com.talralio.apartmentsabc.adapter.tools7.HomeWrongFunctionBigAdapter;
import com.talralio.apartmentsabc.adapter.tools7.HomeWrongFunctionSmallAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.ar.ARActivity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.flutter.FlutterUtils;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.mvp.imagePrint.romantic.ImageRomanticActivity;
import com.talralio.apartmentsabc.scanidentify.util.OcrActionRouter;
import com.talralio.apartmentsabc.templates.TemplatesHomeActivity;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.StickerDraftActivity;
import com.talralio.apartmentsabc.views.dialog.CustomDeviceInfoPopup;
import com.talralio.apartmentsabc.views.label.LabelActivity;
import com.talralio.apartmentsabc.views.main.fragment.home.HomeConner;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.model.ConnectResult;
import com.talralio.apartmentsabc.views.web.WebActivity;
import com.talralio.common.api.QuestionApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.ToolsHomeItemEntity;
import com.talralio.common.bean.question.QuestionBasic;
import com.talralio.common.bean.question.WrongConfigBean;
import com.talralio.common.bean.system.BannerInfo;
import com.talralio.common.bean.user.guarding.LockStatusBean;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.system.OnGetBannnersListener;
import com.talralio.common.listener.system.OnResultListsner;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.zyp.cardview.YcCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Base64Util2;
import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.EventTracker;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.NetworkUtils;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.UserManager;

import www.linwg.org.lib.LCardView;

/**
 * 错题机
 */
public class ToolsAiFragment extends LazyLoadFragment implements OnCustomItemClickListener<ToolsHomeItemEntity> {
    /**
     * Root view handed to initView; initListener and onHiddenChanged dereference it, so initView
     * must run before either of them.
     */
    private View mRootView;

    /**
     * Grid for the older layout; it always gets four columns and mAdapter, even when the newer
     * layout hides its section.
     */
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.mCardView)
    LCardView mCardView;
    /**
     * Receives banner images from getBanners; an empty or null response leaves whatever images it
     * already shows.
     */
    @BindView(R.id.banner)
    HomeConner banner;
    /**
     * Gets an alternate background when the "ISNEWYEAR" preference is true, and is hidden entirely
     * in the newer layout.
     */
    @BindView(R.id.lvNewYear)
    LinearLayout lvNewYear;
    @BindView(R.id.lvNewYear2)
    LinearLayout lvNewYear2;

    /**
     * Shows the truncated connected device name or the disconnected text; this class never changes
     * its visibility, only its text.
     */
    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;//连接设备水 名称
    /**
     * Unlike mTvDeviceName it is only written through setDeviceName7Status, so a disconnect hides
     * it instead of showing a disconnected text.
     */
    @BindView(R.id.tv_device_name7)
    TextView mTvDeviceName7;//连接设备水 名称

    /**
     * Visible only in the older layout, where it carries the banner view.
     */
    @BindView(R.id.ll_banner)
    LinearLayout mLlBanner;
    /**
     * Visible only in the older layout; its background color also differs between the two layouts.
     */
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;

    /**
     * In the newer layout it gets a plain color background, in the older one a drawable
     * background.
     */
    @BindView(R.id.ll_function)
    LinearLayout mLlFunction;
    /**
     * Shown only when the parent fragment is a ToolsFragment7.
     */
    @BindView(R.id.ll_top_function7)
    LinearLayout mLlTopFunction7;
    /**
     * Shown only in the newer layout; it holds the big and small tool grids.
     */
    @BindView(R.id.ll_wrong_function7)
    LinearLayout mLlWrongFunction7;
    /**
     * Edge line shown only in the newer layout.
     */
    @BindView(R.id.img_edge_line)
    ImageView mImgEdgeLine;
    /**
     * Gets margins, corner radius and elevation from initView, and its visibility is switched by
     * the EVENT_FUNCTION_GAMEPLAY_STATUS_7 event.
     */
    @BindView(R.id.yc_card_view)
    YcCardView mYcCardView;


    /**
     * Four-column grid fed once in initView with getFunction7ItemList(true); nothing later
     * refreshes it.
     */
    @BindView(R.id.rv_wrong_function_big)
    RecyclerView mRvWrongFunctionBig;

    /**
     * Five-column grid fed with getFunction7ItemList(false) and rebuilt on visibility and settings
     * events.
     */
    @BindView(R.id.rv_wrong_function_small)
    RecyclerView mRvWrongFunctionSmall;

    /**
     * Kept in a field so onHiddenChanged can remove the same instance it added; a fresh instance
     * would not match and could not be removed.
     */
    private ViewTreeObserver.OnGlobalLayoutListener listener;
    /**
     * Root height last broadcast; it starts at 0, so the first layout pass always reports, and it
     * is saved on app pause only when above 0.
     */
    private int mLastHeight = 0;


    /**
     * Set by a cast in onCreate, so the hosting activity must be a Main6Activity or the cast
     * throws ClassCastException.
     */
    private Main6Activity mActivity;
    /**
     * Always created in initView, which is why refresh code falls back to it without a null check
     * when the small adapter is absent.
     */
    private HomeWrongAdapter mAdapter;
    /**
     * Non-null only in the newer layout; initListener checks it before wiring the click callback.
     */
    private HomeWrongFunctionBigAdapter mWrongFunctionBigAdapter;
    /**
     * Non-null only in the newer layout; every list refresh tests this field to pick between
     * getFunction7ItemList(false) and getItemList.
     */
    private HomeWrongFunctionSmallAdapter mWrongFunctionSmallAdapter;
    /**
     * Captured in onAttach, before initView runs, and read there to choose the layout.
     */
    private Fragment mParentFragment;

    /**
     * Created in initView and used on each visible change to request banner images.
     */
    private ServerApi mApi;
    /**
     * Request code matched in onActivityResult so only the Bluetooth-enable prompt launched from
     * this fragment leads to the device list.
     */
    private final static int REQUEST_ENABLE_BT = 10101;
    /**
     * Tab position read from the "labelIndex" argument; it forms the saved height key, e.g. index
     * 2 gives "height_2".
     */
    int tabIndex;

    /**
     * Stores the index under "labelIndex", the same key initData reads back, so both sides must
     * agree on that string.
     */
    public static ToolsAiFragment newInstance(int index) {
        ToolsAiFragment tf = new ToolsAiFragment();
        Bundle b = new Bundle();
        b.putInt("labelIndex", index);
        tf.setArguments(b);
        return tf;
    }


    /**
     * TextUtils.isEmpty treats null and "" alike, so both hide the label; any non-empty name makes
     * it visible.
     */
    private void setDeviceName7Status(String name) {
        mTvDeviceName7.setText(name);
        mTvDeviceName7.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
    }

    /**
     * AI机新版功能
     * 是否显示AI机
     *
     * @return 列表数据
     */
    public List<ToolsHomeItemEntity> getFunction7ItemList(boolean showAi) {
        // With showAi true the list is always types 14, 0, 10, 2 in that order; with false it is
        // 11, 1, an optional 7, 12, 3, an optional 8 and 9. List order is the grid order. Example:
        // showAi false, web print flag on, empty user id, unrestricted user, AR flag off gives 11,
        // 1, 7, 12, 3, 9, six tiles.
        List<ToolsHomeItemEntity> list = new ArrayList<>();
        ToolsHomeItemEntity entity;
        if (showAi) {
            entity = new ToolsHomeItemEntity();
            entity.setItemType(14);
            entity.setIconRes(2131691672);
            entity.setItemName("AI打印");
            list.add(entity);

            entity = new ToolsHomeItemEntity();
            entity.setItemType(0);
            entity.setIconRes(2131691643);
            entity.setItemName("图片打印");
            list.add(entity);

            entity = new ToolsHomeItemEntity();
            entity.setItemType(10);
            entity.setIconRes(2131692097);
            entity.setItemName("图文编辑");
            list.add(entity);

            entity = new ToolsHomeItemEntity();
            entity.setItemType(2);
            entity.setIconRes(2131692098);
            entity.setItemName("文本打印");
            list.add(entity);

        } else {

            entity = new ToolsHomeItemEntity();
            entity.setItemType(11);
            entity.setIconRes(2131692099);
            entity.setItemName("文字识别");
            list.add(entity);

            entity = new ToolsHomeItemEntity();
            entity.setItemType(1);
            entity.setIconRes(2131692100);
            entity.setItemName("文件打印");
            list.add(entity);

            // Both values come from preferences; the guardian string is Base64-encoded JSON that
            // is parsed into LockStatusBean below.
            boolean hasWebPrint = PreferenceStore.getBoolean(mActivity, "KEY_NAME_WEB_PRINT_DATA", false);
            String permission = PreferenceStore.getStringWithDefault(mActivity, "KEY_NAME_GUARDIAN", "");
            // With an empty user id or no stored guardian data, the web print tile depends only on
            // the local flag and the restriction check.
            if (getUsrId().isEmpty() || permission.isEmpty()) {
                if (hasWebPrint) {
                    entity = new ToolsHomeItemEntity();
                    entity.setItemType(6);
                    entity.setIconRes(2131692349);

                    entity = new ToolsHomeItemEntity();
                    entity.setItemType(7);
                    entity.setIconRes(2131691648);
                    entity.setItemName("网页打印");
                    // A restricted user never gets the web print tile, whichever branch reaches
                    // this point.
                    if (!UserManager.getInstance().isRestricted(getContext())) {
                        list.add(entity);
                    }
                }
            } else {
                // A decode or parse failure is caught and printed, so the web print tile is left
                // out and list building carries on with the fixed tiles below.
                try {
                    LockStatusBean mBean = JsonUtils.fromJson(Base64Util2.decode(permission), LockStatusBean.class);
                    if (mBean != null) {
                        //监护开启
                        if (mBean.getLock_exit() == 1) {
                            if (mBean.getWechat_hot_status() == 1) {
                                entity = new ToolsHomeItemEntity();
                                entity.setItemType(6);
                                entity.setIconRes(2131692349);
                            }
                            // With guardian lock_exit at 1, web print needs both the server's
                            // web_print_status of 1 and the local web print flag.
                            if (mBean.getWeb_print_status() == 1 && hasWebPrint) {
                                entity = new ToolsHomeItemEntity();
                                entity.setItemType(7);
                                entity.setIconRes(2131691648);
                                entity.setItemName("网页打印");
                                if (!UserManager.getInstance().isRestricted(getContext())) {
                                    list.add(entity);
                                }
                            }
                        } else {
                            // When lock_exit is anything other than 1, the rule matches the
                            // no-guardian branch: the local flag plus the restriction check.
                            if (hasWebPrint) {
                                entity = new ToolsHomeItemEntity();
                                entity.setItemType(6);
                                entity.setIconRes(2131692349);

                                entity = new ToolsHomeItemEntity();
                                entity.setItemType(7);
                                entity.setIconRes(2131691648);
                                entity.setItemName("网页打印");
                                if (!UserManager.getInstance().isRestricted(getContext())) {
                                    list.add(entity);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // From here every tile is unconditional except AR, so these positions shift by one
            // when the web print tile is absent.
            entity = new ToolsHomeItemEntity();
            entity.setItemType(12);
            entity.setIconRes(2131691673);
            entity.setItemName("错题打印");
            list.add(entity);

            entity = new ToolsHomeItemEntity();
            entity.setItemType(3);
            entity.setIconRes(2131692101);
            entity.setItemName("标签编辑");
            list.add(entity);

            // This preference is rewritten by onEvent from the fetchQuestionBasic result, after
            // which the lists are rebuilt.
            boolean showAr = PreferenceStore.getBoolean(mActivity, "KEY_NAME_AR_DATA", false);
            if (showAr) {
                entity = new ToolsHomeItemEntity();
                entity.setItemType(8);
                entity.setIconRes(2131692102);
                entity.setItemName("AR照片");
                list.add(entity);
            }
            entity = new ToolsHomeItemEntity();
            entity.setItemType(9);
            entity.setIconRes(2131691641);
            entity.setItemName("草稿箱");
            list.add(entity);
        }
        // The caller takes ownership of a new list; nothing here keeps a reference to it.
        return list;
    }

    public List<ToolsHomeItemEntity> getItemList() {
        // Builds the older layout's list: types 0, 1, 2, 3, 4 always, then 7 under the same
        // guardian rules as getFunction7ItemList, then 8 when AR is on, then 9. Example: every
        // flag off gives 0, 1, 2, 3, 4, 9, six tiles. Icons differ from the other list even where
        // item types match.
        List<ToolsHomeItemEntity> list = new ArrayList<>();
        ToolsHomeItemEntity entity;

        entity = new ToolsHomeItemEntity();
        entity.setItemType(0);
        entity.setIconRes(2131692347);
        entity.setItemName("图片打印");
        list.add(entity);

        entity = new ToolsHomeItemEntity();
        entity.setItemType(1);
        entity.setIconRes(2131692351);
        entity.setItemName("文件打印");
        list.add(entity);

        entity = new ToolsHomeItemEntity();
        entity.setItemType(2);
        entity.setIconRes(2131692350);
        entity.setItemName("文本打印");
        list.add(entity);

        entity = new ToolsHomeItemEntity();
        entity.setItemType(3);
        entity.setIconRes(2131692330);
        entity.setItemName("标签编辑");
        list.add(entity);

        entity = new ToolsHomeItemEntity();
        entity.setItemType(4);
        entity.setIconRes(2131692346);
        entity.setItemName("模版打印");
        list.add(entity);

        // Same web print decision as in getFunction7ItemList; a rule change has to be made in both
        // methods to keep the two layouts consistent.
        boolean hasWebPrint = PreferenceStore.getBoolean(mActivity, "KEY_NAME_WEB_PRINT_DATA", false);
        String permission = PreferenceStore.getStringWithDefault(mActivity, "KEY_NAME_GUARDIAN", "");
        if (getUsrId().isEmpty() || permission.isEmpty()) {
            if (hasWebPrint) {
                entity = new ToolsHomeItemEntity();
                entity.setItemType(6);
                entity.setIconRes(2131692349);

                entity = new ToolsHomeItemEntity();
                entity.setItemType(7);
                entity.setIconRes(2131692348);
                entity.setItemName("网页打印");
                if (!UserManager.getInstance().isRestricted(getContext())) {
                    list.add(entity);
                }
            }
        } else {
            // Any decode or JSON failure drops only the web print tile; the AR and draft tiles
            // after this block are still added.
            try {
                LockStatusBean mBean = JsonUtils.fromJson(Base64Util2.decode(permission), LockStatusBean.class);
                if (mBean != null) {
                    //监护开启
                    if (mBean.getLock_exit() == 1) {
                        if (mBean.getWechat_hot_status() == 1) {
                            entity = new ToolsHomeItemEntity();
                            entity.setItemType(6);
                            entity.setIconRes(2131692349);
                        }
                        if (mBean.getWeb_print_status() == 1 && hasWebPrint) {
                            entity = new ToolsHomeItemEntity();
                            entity.setItemType(7);
                            entity.setIconRes(2131692348);
                            entity.setItemName("网页打印");
                            if (!UserManager.getInstance().isRestricted(getContext())) {
                                list.add(entity);
                            }
                        }
                    } else {
                        if (hasWebPrint) {
                            entity = new ToolsHomeItemEntity();
                            entity.setItemType(6);
                            entity.setIconRes(2131692349);

                            entity = new ToolsHomeItemEntity();
                            entity.setItemType(7);
                            entity.setIconRes(2131692348);
                            entity.setItemName("网页打印");
                            if (!UserManager.getInstance().isRestricted(getContext())) {
                                list.add(entity);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Read on every rebuild, so a changed preference shows up the next time the list is
        // produced.
        boolean showAr = PreferenceStore.getBoolean(mActivity, "KEY_NAME_AR_DATA", false);
        Logger2.log("showAr：" + showAr);
        if (showAr) {
            entity = new ToolsHomeItemEntity();
            entity.setItemType(8);
            entity.setIconRes(2131692341);
            entity.setItemName("AR照片");
            list.add(entity);
        }

        entity = new ToolsHomeItemEntity();
        entity.setItemType(9);
        entity.setIconRes(2131692342);
        entity.setItemName("草稿箱");
        list.add(entity);

        return list;
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The label is filled only when both the printer and AI connections report true and device
        // info exists; otherwise the layout's initial text stays.
        if (PrintManager2.getInstance().isConnected() && PrintManager2.getInstance().isAiConnected()) {
            if (PrintManager2.getInstance().getCurrentDevInfo() != null) {
                String showName = PrintManager2.getInstance().getCurrentDevInfo().getNameTwo();
                // The display name goes through truncate with a limit of 17, the same limit every
                // label update in this class uses.
                String name = PrinterHelper.getInstance().truncate(showName, 17);
                mTvDeviceName.setText(name);
                setDeviceName7Status(name);
            }
        }
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        Logger2.log("ToolsWrongFragment onFragmentVisibleChange：" + isVisible);
        // Runs its work only on becoming visible: refresh the label, rebuild the tool list, then
        // request banners; becoming hidden does nothing.
        if (isVisible) {
            if (PrintManager2.getInstance().isConnected() && PrintManager2.getInstance().isAiConnected()) {
                if (PrintManager2.getInstance().getCurrentDevInfo() != null) {
                    String showName = PrintManager2.getInstance().getCurrentDevInfo().getNameTwo();
                    String name = PrinterHelper.getInstance().truncate(showName, 17);
                    mTvDeviceName.setText(name);
                    setDeviceName7Status(name);
                }
            }

            // In the newer layout only the small grid is rebuilt; the big grid keeps the list
            // given in initView.
            if (mWrongFunctionSmallAdapter != null) {
                mWrongFunctionSmallAdapter.setList(getFunction7ItemList(false));
            } else {
                mAdapter.setList(getItemList());
            }

            // The banner callback replaces images only for a non-empty list, so a failed or empty
            // fetch keeps the old banner.
            mApi.getBanners(2, new OnGetBannnersListener() {
                @Override
                public void oOnGetBanners(List<BannerInfo> list) {
                    if (list != null && list.size() > 0) {
                        banner.setBannerImages(list);
                    }
                }
            });
        }
    }

    @Override
    public int setLayoutId() {
        // Layout resource returned to the base class, which inflates it and then hands the root to
        // initView.
        return 2131559418;
    }

    @Override
    public void initListener() {
        // mAdapter has no null check because initView always creates it; the two newer adapters
        // exist only in that layout.
        mAdapter.setOnCustomItemClickListener(this);

        if (mWrongFunctionBigAdapter != null) {
            mWrongFunctionBigAdapter.setOnCustomItemClickListener(this);
        }

        if (mWrongFunctionSmallAdapter != null) {
            mWrongFunctionSmallAdapter.setOnCustomItemClickListener(this);
        }


        // Fires on every layout pass of the root view; it posts EVENT_HEIGHT_CHANGED only when the
        // height differs from the last one, e.g. 0 then 1200 posts 1200, and a later pass at 1200
        // posts nothing.
        listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = mRootView.getHeight();
                if (Math.abs(height - mLastHeight) > 0) {
                    mLastHeight = height;//上次高度赋值为当前高度
                    IEventBus.post(new EventBusEntity("EVENT_HEIGHT_CHANGED", mLastHeight));
                }
            }
        };
        // Added here and removed or re-added in onHiddenChanged, so hiding the fragment stops the
        // height tracking.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }


    /**
     * One handler for five views; the device status icon and device name share a branch, as the
     * two question views share the item type 12 flow.
     */
    @OnClick({R.id.tv_device_name7, R.id.iv_device_status, R.id.img_question, R.id.iv_ocr, R.id.tvQuestion})
    public void onViewAntiShakeClick(View view) {
        // Rapid repeat taps return here before any side effect, so the reset and preference clear
        // below also run once per accepted tap.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        // The reset and the cleared A4 photo list happen for every accepted tap, even an OCR tap
        // that ends in the login popup.
        UserManager.getInstance().reset();
        PreferenceStore.putString2(mActivity, "KEY_A4_PHOTO_LIST", "");

        switch (view.getId()) {
            case R.id.iv_device_status:
            case R.id.tv_device_name7:
                AnalyticsTracker.getInstance().track(mActivity, "ctj_sy_down", "错题机_首页_下拉");
                // When both connections are up, the device info popup opens and cannot be
                // cancelled; otherwise permission group 0 is requested and the Bluetooth state
                // decides the next screen.
                if (PrintManager2.getInstance().isConnected() && PrintManager2.getInstance().isAiConnected()) {
                    CustomDeviceInfoPopup mPopup = new CustomDeviceInfoPopup(mActivity);
                    new PopupBuilder.Builder(mActivity).setCancelable(false).setContent(mPopup).show();
                } else {
                    PermissionRequester.getInstance().request(mActivity, 0, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean isPermissionGranted) {
                            if (isPermissionGranted) {
                                if (PrintManager2.getInstance().isBluetoothEnabled()) {
                                    DeviceAll6Activity.launch(mActivity);
                                } else {
                                    // 弹出系统的 打开蓝牙弹窗
                                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                    // The user's answer returns through onActivityResult with
                                    // REQUEST_ENABLE_BT, which opens the device list only on
                                    // RESULT_OK.
                                    startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                                }
                            }
                        }
                    });
                }
                break;
            case R.id.tvQuestion://错题打印
                PermissionRequester.getInstance().request(mActivity, 1, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean isPermissionGranted) {
                        if (isPermissionGranted) {
                            UserManager.getInstance().reportEvent("ctj_dayin", "错题打印(工具)");
                            AnalyticsTracker.getInstance().track(mActivity, "cuotidayin", "错题打印");
                            if (NetworkUtils.isAvailable(mActivity)) {
                                // A config with mistake_version 1 opens the Flutter page through
                                // didIntent(1); a null config or any other version opens the
                                // native camera.
                                UserManager.getInstance().getWrongConfig(new OnCommonListener() {
                                    @Override
                                    public void onGetWrongConfig(WrongConfigBean bean) {
                                        if (bean != null && bean.getSetting().getMistake_version() == 1) {
                                            didIntent(1);
                                        } else {
                                            didIntent(0);
                                        }
                                    }
                                });
                            } else {
                                // Without network the config fetch is skipped and the native
                                // camera flow is used.
                                didIntent(0);
                            }
                        }
                    }
                }, PermissionConstants.WRONG_PRINT);
                break;
            case R.id.img_question://图文编辑
                PermissionRequester.getInstance().request(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean isPermissionGranted) {
                        if (isPermissionGranted) {
                            UserManager.getInstance().reportEvent("ctj_dayin", "图文编辑");
                            StickerDraftActivity.launch(mActivity, false);
                            AnalyticsTracker.getInstance().track(getContext(), "bianqian", "工具-图文编辑" + UserManager.getInstance().getReportSuffix());
                        }
                    }
                }, PermissionConstants.COMMON);
                break;
            case R.id.iv_ocr://文字识别
                // OCR needs a non-empty user id; with none, only the login popup is shown.
                if (TextUtils.isEmpty(getUsrId())) {
                    loginPopup();
                } else {
                    UserManager.getInstance().reportEvent("ctj_dayin", "文字识别");
                    AnalyticsTracker.getInstance().track(getContext(), "ocr", "工具-文字识别" + UserManager.getInstance().getReportSuffix());
                    EventTracker.getInstance().track("错题机_文字识别");
                    OcrActionRouter.getInstance().openRecognitionHome(getContext(), 5);
                }
                break;
        }
    }


    /**
     * 0 opens the native camera screen and stores false under KEY_NAME_WRONG_PRINT_NEW; any other
     * value opens the Flutter page and stores true, so the preference records which flow ran last.
     */
    private void didIntent(int worngFuncIndex) {
        if (worngFuncIndex == 0) {
            PreferenceStore.putBoolean(mActivity, SPKey.KEY_NAME_WRONG_PRINT_NEW.getKey(), false);
            Intent wrong7Intent = new Intent(getContext(), QuestionCamActivity.class);
            wrong7Intent.putExtra("editModel", 69);
            startActivity(wrong7Intent);
        } else {
            PreferenceStore.putBoolean(mActivity, SPKey.KEY_NAME_WRONG_PRINT_NEW.getKey(), true);
            // Starts from the shared Flutter argument map built for the current device type, then
            // adds connection details.
            HashMap<String, Object> map = AppHelper.buildFlutterArgs(mActivity,
                    PrinterHelper.getInstance().getDeviceType(mActivity));
            // The paper width, device type and status keys are added only while connected; when
            // disconnected the page receives the map without them.
            if (PrintManager2.getInstance().isConnected()) {
                map.put("paperWidth",
                        (int) PrintManager2.getInstance().getPaperWidth());
                // deviceType is 0 when the model type string equals "SD" and 1 for any other
                // model, e.g. a model reported as "SD" sends 0.
                map.put("deviceType",
                        !PrintManager2.getInstance()
                                .getModelType(PrintManager2.getInstance().getDeviceModel(),
                                        PrintManager2.getInstance()
                                                .getCurrentDevInfo()
                                                .getVersion())
                                .equals("SD") ? 1 : 0);
                map.put("status", 1);
            }
            // Opens the Flutter route "wrongPrintPage" as a non-opaque page with the map as its
            // arguments.
            FlutterBoostRouteOptions options =
                    new FlutterBoostRouteOptions.Builder()
                            .pageName("wrongPrintPage")
                            .arguments(map)
                            .opaque(false)
                            .build();
            FlutterBoost.instance().open(options);
        }
    }

    @Override
    public void onCustomItemClick(ToolsHomeItemEntity data) {
        // Dispatches on the item type set by the list builders; a number added to a list needs a
        // matching case here or the tap does nothing.
        switch (data.getItemType()) {
            case 0:
                // The event is tracked before the permission prompt, so it is recorded even when
                // permission is denied.
                EventTracker.getInstance().track("错题机_图片打印");
                PermissionRequester.getInstance().request(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean isPermissionGranted) {
                        if (isPermissionGranted) {
                            ImageRomanticActivity.launch(mActivity);
                        }
                    }
                }, PermissionConstants.COMMON);
                break;
            case 1: // 文件打印
                // The permission type preference is written before the request, so it is set
                // whether or not permission is granted.
                PreferenceStore.putString2(mActivity, "KEY_NAME_PERMISSION_TYPE", "MODULE_FILE");
                PermissionRequester.getInstance().request(mActivity, 15, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean isPermissionGranted) {
                        if (isPermissionGranted) {
                            FilePrintActivity.launch(mActivity);
                        }
                    }
                }, PermissionConstants.COMMON);
                break;
            case 2://文本打印
                // Text print stores the same "MODULE_FILE" permission type as file print before
                // asking for permission group 2.
                PreferenceStore.putString2(mActivity, "KEY_NAME_PERMISSION_TYPE", "MODULE_FILE");
                PermissionRequester.getInstance().request(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean isPermissionGranted) {
                        if (isPermissionGranted) {
                            UserManager.getInstance().reportEvent("ctj_dayin", "文本打印");
                            Intent text = new Intent(mActivity, TextHomeActivity.class);
                            text.putExtra("fragment_tab", 1);
                            // Opens the text home screen on its tab 1 by passing that extra into
                            // jump with false.
                            jump(text, false);
                        }
                    }
                }, PermissionConstants.COMMON);
                break;
            case 3://标签编辑
                PermissionRequester.getInstance().request(mActivity, 1, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean isPermissionGranted) {
                        if (isPermissionGranted) {
                            UserManager.getInstance().reportEvent("ctj_dayin", "编辑标签");
                            jump(LabelActivity.class, false);
                            AnalyticsTracker.getInstance().track(mActivity, "biaoqian",
                                    "工具-编辑标签" + UserManager.getInstance().getReportSuffix());
                        }
                    }
                }, PermissionConstants.COMMON);
                break;
            case 4:
                // Template print asks for a login first when the user id is empty, and asks for
                // permission only when it is not.
                if (TextUtils.isEmpty(getUsrId())) {
                    loginPopup();
                } else {
                    PermissionRequester.getInstance().request(mActivity, 1, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean isPermissionGranted) {
                            if (isPermissionGranted) {
                                jump(TemplatesHomeActivity.class, false);
                                UserManager.getInstance().reportEvent("ctj_dayin", "模板打印");
                                AnalyticsTracker.getInstance().track(mActivity, "ctj_mbdy",
                                        "错题机_模板打印入口" + UserManager.getInstance().getReportSuffix());
                            }
                        }
                    }, PermissionConstants.COMMON);
                }
                break;
            // Type 6 opens directly, with no permission or login check.
            case 6:
                jump(WeChatPublicActivity.class, false);
                UserManager.getInstance().reportEvent("ctj_dayin", "微信热搜");
                AnalyticsTracker.getInstance().track(mActivity, "weixinresou", "工具-微信热搜" + UserManager.getInstance().getReportSuffix());
                break;
            case 7:
                // Both extras come from string resources and are passed unchanged to WebActivity
                // as "group" and "add_group".
                String groupId = getResources().getString(2131886989);
                String classId = getResources().getString(2131886801);
                Intent intent = new Intent(mActivity, WebActivity.class);
                intent.putExtra("group", groupId);
                intent.putExtra("add_group", classId);
                jump(intent, false);
                UserManager.getInstance().reportEvent("ctj_dayin", "网页打印");
                AnalyticsTracker.getInstance().track(mActivity, "wangyedayin", "工具-网页打印" + UserManager.getInstance().getReportSuffix());
                break;
            case 8://ar识别
                // AR photos need both a login and the AR_PHOTO permission group before ARActivity
                // opens.
                if (TextUtils.isEmpty(getUsrId())) {
                    loginPopup();
                } else {
                    PermissionRequester.getInstance().request(mActivity, 1,
                            new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(Boolean isPermissionGranted) {
                                    if (isPermissionGranted) {
                                        jump(ARActivity.class, false);
                                        UserManager.getInstance().reportEvent("ctj_dayin", "AR识别");
                                        AnalyticsTracker.getInstance().track(mActivity, "ARzhaopian",
                                                "工具-AR照片" + UserManager.getInstance().getReportSuffix());
                                    }
                                }
                            }, PermissionConstants.AR_PHOTO);
                }
                break;
            // Drafts open straight away with isShowReplaceDialog set to false, skipping the
            // permission request.
            case 9:
                UserManager.getInstance().reportEvent("ctj_dayin", "草稿");
                Intent draftIntent = new Intent(mActivity, HomeDraftActivity.class);
                draftIntent.putExtra("isShowReplaceDialog", false);
                startActivity(draftIntent);
                AnalyticsTracker.getInstance().track(mActivity, "caogaoxiang", "工具-草稿箱" + UserManager.getInstance().getReportSuffix());
                break;
            case 10://图文编辑
                PermissionRequester.getInstance().request(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean isPermissionGranted) {
                        if (isPermissionGranted) {
                            UserManager.getInstance().reportEvent("ctj_dayin", "图文编辑");
                            StickerDraftActivity.launch(mActivity, false);
                            AnalyticsTracker.getInstance().track(getContext(), "bianqian", "工具-图文编辑" + UserManager.getInstance().getReportSuffix());
                        }
                    }
                }, PermissionConstants.COMMON);
                break;
            // Same OCR flow as the iv_ocr view: login check, three tracking calls, then the
            // recognition home opened with argument 5.
            case 11://文字识别
                if (TextUtils.isEmpty(getUsrId())) {
                    loginPopup();
                } else {
                    UserManager.getInstance().reportEvent("ctj_dayin", "文字识别");
                    AnalyticsTracker.getInstance().track(getContext(), "ocr", "工具-文字识别" + UserManager.getInstance().getReportSuffix());
                    EventTracker.getInstance().track("错题机_文字识别");
                    OcrActionRouter.getInstance().openRecognitionHome(getContext(), 5);
                }
                break;
            case 12://错题打印
                PermissionRequester.getInstance().request(mActivity, 1, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean isPermissionGranted) {
                        if (isPermissionGranted) {
                            UserManager.getInstance().reportEvent("ctj_dayin", "错题打印(工具)");
                            AnalyticsTracker.getInstance().track(mActivity, "cuotidayin", "错题打印");
                            if (NetworkUtils.isAvailable(mActivity)) {
                                // The asynchronous config result picks the flow through didIntent,
                                // exactly as in the tvQuestion click branch.
                                UserManager.getInstance().getWrongConfig(new OnCommonListener() {
                                    @Override
                                    public void onGetWrongConfig(WrongConfigBean bean) {
                                        if (bean != null && bean.getSetting().getMistake_version() == 1) {
                                            didIntent(1);
                                        } else {
                                            didIntent(0);
                                        }
                                    }
                                });
                            } else {
                                didIntent(0);
                            }
                        }
                    }
                }, PermissionConstants.WRONG_PRINT);
                break;
            case 14://ai打印
                // With an AI device connected, its serial number is added to the Flutter arguments
                // and aiPrintNetStatusPage opens; otherwise the user goes through the same
                // Bluetooth connect flow as the device status tap.
                if (PrintManager2.getInstance().isAiConnected()) {
                    HashMap<String, Object> map = AppHelper.buildFlutterArgs(mActivity,
                            PrinterHelper.getInstance().getDeviceType(mActivity));
                    map.put("deviceSn", PrintManager2.getInstance().getAiDevice().getSn());
                    FlutterUtils.getInstance().openPageWithMap("aiPrintNetStatusPage", map);
                } else {
                    PermissionRequester.getInstance().request(mActivity, 0, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean isPermissionGranted) {
                            if (isPermissionGranted) {
                                if (PrintManager2.getInstance().isBluetoothEnabled()) {
                                    DeviceAll6Activity.launch(mActivity);
                                } else {
                                    // 弹出系统的 打开蓝牙弹窗
                                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                    startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                                }
                            }
                        }
                    });
                }
                break;
            // Types without a case, such as 5 or 13, are ignored.
            default:
        }
    }

    @Override
    public void initData() {
        // When there are no arguments, tabIndex keeps its default of 0.
        Bundle arguments = getArguments();
        if (arguments != null) {
            tabIndex = arguments.getInt("labelIndex", 0);
        }
    }

    @Override
    public void initView(View rootView) {
        // Views must be bound before anything below touches them; the EventBus registration here
        // is undone in onDestroy.
        ButterKnife.bind(this, rootView);
        IEventBus.register(this);
        mRootView = rootView;
        mApi = new ServerApi(getActivity());
        // The alternate backgrounds are only applied when the flag is true; a false flag keeps the
        // layout's own backgrounds.
        boolean isNewYear = PreferenceStore.getBoolean(getContext(), "ISNEWYEAR", false);
        if (isNewYear) {
            lvNewYear.setBackgroundResource(2131233390);
            lvNewYear2.setBackgroundResource(2131692289);
        }

        // mAdapter is built in both layouts, so the older grid always holds data even while its
        // section is hidden.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 4);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new HomeWrongAdapter(getItemList());
        mRecyclerView.setAdapter(mAdapter);

        // The card's parent must be a LinearLayout for this cast to succeed.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mYcCardView.getLayoutParams();
        int hp = (int) getResources().getDimension(R.dimen._16dp);
        float mCorner = getResources().getDimension(R.dimen._12dp);
        float mEdgeLine = getResources().getDimension(R.dimen._8dp);
        float mElevation = getResources().getDimension(R.dimen._2dp);

        // The newer layout applies whenever the parent fragment is a ToolsFragment7; any other
        // parent, or none, gets the older layout.
        if (mParentFragment != null && mParentFragment instanceof ToolsFragment7) {//新版功能展示
            lvNewYear.setVisibility(View.GONE);
            lvNewYear2.setVisibility(View.GONE);

            mLlBanner.setVisibility(View.GONE);
            mLlContent.setVisibility(View.GONE);

            mLlTopFunction7.setVisibility(View.VISIBLE);
            mLlWrongFunction7.setVisibility(View.VISIBLE);
            mImgEdgeLine.setVisibility(View.VISIBLE);

            // Newer style: 8dp top margin, no side margins, 12dp corners and 2dp elevation on the
            // card.
            layoutParams.topMargin = (int) mEdgeLine;
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;

            mLlContent.setBackgroundColor(getResources().getColor(2131099764));
            mLlFunction.setBackgroundColor(getResources().getColor(2131099764));
            mYcCardView.setRadius(mCorner);
            mYcCardView.setCardElevation(mElevation);
            mYcCardView.setMaxCardElevation(mElevation);

            GridLayoutManager gridLayoutManagerBig = new GridLayoutManager(mActivity, 4);
            mRvWrongFunctionBig.setLayoutManager(gridLayoutManagerBig);
            mWrongFunctionBigAdapter = new HomeWrongFunctionBigAdapter(getFunction7ItemList(true));
            mRvWrongFunctionBig.setAdapter(mWrongFunctionBigAdapter);


            // The small grid uses five columns against four for the big grid, so its row breaks
            // fall at different item counts.
            GridLayoutManager gridLayoutManagerSmall = new GridLayoutManager(mActivity, 5);
            mRvWrongFunctionSmall.setLayoutManager(gridLayoutManagerSmall);
            mWrongFunctionSmallAdapter = new HomeWrongFunctionSmallAdapter(getFunction7ItemList(false));
            mRvWrongFunctionSmall.setAdapter(mWrongFunctionSmallAdapter);
        } else {
            lvNewYear.setVisibility(View.VISIBLE);
            lvNewYear2.setVisibility(View.VISIBLE);

            mLlBanner.setVisibility(View.VISIBLE);
            mLlContent.setVisibility(View.VISIBLE);

            mLlTopFunction7.setVisibility(View.GONE);
            mLlWrongFunction7.setVisibility(View.GONE);
            mImgEdgeLine.setVisibility(View.GONE);

            // Older style: a raw -4 pixel top margin, 16dp side margins and a flat card with no
            // radius or elevation.
            layoutParams.topMargin = -4;
            layoutParams.leftMargin = hp;
            layoutParams.rightMargin = hp;

            mLlContent.setBackgroundColor(getResources().getColor(2131100092));
            mLlFunction.setBackgroundResource(2131231171);
            mYcCardView.setRadius(0);
            mYcCardView.setCardElevation(0);
            mYcCardView.setMaxCardElevation(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Bluetooth-enable result with RESULT_OK opens the device list; cancelling the
        // system prompt does nothing.
        if (requestCode == REQUEST_ENABLE_BT) {
            if (Activity.RESULT_OK == resultCode) {
                DeviceAll6Activity.launch(mActivity);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Taken here so the parent is known before initView decides which layout to show.
        mParentFragment = getParentFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached for the click handlers and list builders, which pass it to preferences and
        // launchers.
        mActivity = (Main6Activity) getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so events keep arriving while the fragment
        // exists, even when it is hidden.
        IEventBus.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity msg) {
        // Each branch handles one event id; ids not listed here are ignored.
        String tag = msg.getId();

        // Data that is not a Boolean is ignored, leaving the card's visibility unchanged.
        if ("EVENT_FUNCTION_GAMEPLAY_STATUS_7".equals(tag)) {
            try {
                Object msgData = msg.getData();
                if (msgData instanceof Boolean) {
                    boolean isDisplay = (boolean) msgData;
                    mYcCardView.setVisibility(isDisplay ? View.VISIBLE : View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_CONNECT_RESULT".equals(tag)) {
            try {
                // If the data is not a ConnectResult, or is null, the exception is caught and
                // printed and the labels stay as they were.
                ConnectResult connectResult = (ConnectResult) msg.getData();
                Logger2.log("连接结果:" + connectResult.isConnectSuccess());
                if (connectResult.isConnectSuccess()) {
                    DevInfo currentDevInfo = connectResult.getDevInfo();
                    // A successful connection to a device that is not the current one still shows
                    // the disconnected state.
                    boolean isOurDevice = PrintManager2.getInstance().isCurrentDevice(currentDevInfo);
                    if (isOurDevice) {
                        if (currentDevInfo != null) {
                            String showName = currentDevInfo.getNameTwo();
                            String name = PrinterHelper.getInstance().truncate(showName, 17);
                            mTvDeviceName.setText(name);
                            setDeviceName7Status(name);

                        }
                    } else {
                        mTvDeviceName.setText("未连接");
                        setDeviceName7Status("");
                    }
                } else {
                    mTvDeviceName.setText("未连接");
                    setDeviceName7Status("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_CONNECT_FAILED".equals(tag)
                || "EVENT_CONNECT_FAILED_NOT_TIP".equals(tag)
        ) {
            try {
                // A failure is ignored while either connection is still up, unlike the
                // first-visible check, which needs both to be up.
                if (PrintManager2.getInstance().isConnected()
                        || PrintManager2.getInstance().isAiConnected()
                ) {
                    //不处理，当前处连接状态
                    return;
                }
                mTvDeviceName.setText("未连接");
                setDeviceName7Status("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_DEVICE_EDIT_NAME".equals(tag)) {
            // Events without DevInfo data are dropped before any cast.
            if (msg.getData() == null || !(msg.getData() instanceof DevInfo)) {
                return;
            }
            try {
                DevInfo devInfo = (DevInfo) msg.getData();
                DevInfo currentDev = PrintManager2.getInstance().getCurrentDevInfo();
                // The rename applies only when the address matches the current device and
                // isCurrentDevice agrees; the cached device name is then updated, so later reads
                // of getNameTwo return it.
                if (currentDev != null && currentDev.getAddress().equals(devInfo.getAddress())) {
                    if (PrintManager2.getInstance().isCurrentDevice(devInfo)) {
                        String name = devInfo.getNameTwo();
                        currentDev.setNameTwo(name);

                        // Only the printer connection is checked here, not the AI connection as
                        // the visibility callbacks do.
                        if (PrintManager2.getInstance().isConnected()) {
                            //当前处连接状态
                            String showName = PrinterHelper.getInstance().truncate(name, 17);
                            mTvDeviceName.setText(showName);
                            setDeviceName7Status(showName);
                        } else {
                            mTvDeviceName.setText("未连接");
                            setDeviceName7Status("");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_DELETE_DEVICE".equals(tag)
                || "EVENT_DEVICE_DISCONNECT".equals(tag)
        ) {
            // Delete and disconnect events share this path and both need DevInfo data.
            if (msg.getData() == null || !(msg.getData() instanceof DevInfo)) {
                return;
            }
            try {
                DevInfo devInfo = (DevInfo) msg.getData();
                // The label is cleared only when isCurrentDevice returns true for the event's
                // device.
                if (PrintManager2.getInstance().isCurrentDevice(devInfo)) {
                    mTvDeviceName.setText("未连接");
                    setDeviceName7Status("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_GUARDIAN".equals(tag)) {//监护权限-网页打印
            try {
                // Guardian changes can add or remove the web print tile, so the active list is
                // rebuilt.
                if (mWrongFunctionSmallAdapter != null) {
                    mWrongFunctionSmallAdapter.setList(getFunction7ItemList(false));
                } else {
                    mAdapter.setList(getItemList());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_TOP_REFRESH_MAIN".equals(tag)) {//刷新AR照片开关
            try {
                // The fetched AR flag is stored first and the list rebuilt after it, so the
                // rebuild reads the new value; a null result stores false and hides the AR tile.
                new QuestionApi(getContext()).fetchQuestionBasic(new OnResultListsner() {
                    @Override
                    public void onResult(QuestionBasic bean, String errMsg) {
                        try {
                            //           1开启  0未开启
                            PreferenceStore.putBoolean(getContext(), "KEY_NAME_AR_DATA", bean != null && bean.getAr_photo_show() == 1);//ar照片
                            if (mWrongFunctionSmallAdapter != null) {
                                mWrongFunctionSmallAdapter.setList(getFunction7ItemList(false));
                            } else {
                                mAdapter.setList(getItemList());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_TOOLS_REFRESH_AI".equals(tag)) {//刷新AR照片开关
            try {
                // Same refresh as EVENT_TOP_REFRESH_MAIN, started by a different event id.
                new QuestionApi(getContext()).fetchQuestionBasic(new OnResultListsner() {
                    @Override
                    public void onResult(QuestionBasic bean, String errMsg) {
                        try {
                            //           1开启  0未开启
                            PreferenceStore.putBoolean(getContext(), "KEY_NAME_AR_DATA", bean != null && bean.getAr_photo_show() == 1);//ar照片
                            if (mWrongFunctionSmallAdapter != null) {
                                mWrongFunctionSmallAdapter.setList(getFunction7ItemList(false));
                            } else {
                                mAdapter.setList(getItemList());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_APP_ONPAUSE".equals(tag)) {
            // Saves the height under "height_" plus tabIndex, e.g. 1200 for tab 1 is stored as
            // "height_1" = 1200; a height of 0 is never saved.
            if (mLastHeight > 0) {
                PreferenceStore.putInt(getContext(), "height_" + tabIndex, mLastHeight);
                Logger2.log("ToolsWrongFragment-save--" + "height_" + tabIndex + ":" + mLastHeight);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger2.log("ToolsWrongFragment onHiddenChanged：" + hidden);
        // Removing first keeps repeated show calls from stacking duplicate listeners; a hidden
        // fragment ends with no listener attached.
        mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        if (!hidden) {
            mRootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only logs the current height; saving happens through the EVENT_APP_ONPAUSE event.
        Logger2.log("ToolsWrongFragment-onPause" + mLastHeight);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.log("ToolsWrongFragment-onResume" + mLastHeight);
        // Each resume passes the tab index, the last measured height and this class's simple name
        // to AppHelper.updateTabHeight.
        AppHelper.updateTabHeight(mActivity, tabIndex, mLastHeight, getClass().getSimpleName());
    }

}
