/*
 * Builds the tools tab of the main screen: a grid of print and editing shortcuts, a
 * connected-printer label and a banner, in one of two layouts. The layout depends on whether the
 * parent fragment is ToolsFragment7. The shortcut lists come from getItemList or
 * getFunction7ItemList, which read stored preferences (web print flag, guardian lock JSON, AR
 * flag). Every tap on a grid cell goes through onCustomItemClick, keyed by item type, and most
 * branches ask PermissionRequester before launching an activity, a Flutter page or the OCR router.
 * EventBus events refresh the device labels, rebuild the lists and save the measured root height.
 * initListener relies on the mAdapter and mRootView that initView sets, and initView relies on
 * mActivity and mParentFragment from onCreate and onAttach.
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
import com.talralio.apartmentsabc.fragment.tools7.ToolsFragment7;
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

import unnamed.EventTracker;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.NetworkUtils;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.AnalyticsTracker;
import unnamed.Base64Util2;
import unnamed.PreferenceStore;
import unnamed.UserManager;
import unnamed.ClickUtils;

import www.linwg.org.lib.LCardView;

/**
 * Acts as the click listener for all three grid adapters, so one switch on item type serves both
 * layouts.
 */
public class ToolsWrongFragment extends LazyLoadFragment implements OnCustomItemClickListener<ToolsHomeItemEntity> {

    /**
     * Filled in onFragmentVisibleChange, and only when the banner request returns a non-empty
     * list.
     */
    @BindView(R.id.mHomeConner)
    HomeConner banner;

    @BindView(R.id.recycler_home)
    RecyclerView mRecyclerView;

    @BindView(R.id.lv_newyear)
    LinearLayout lvNewYear;

    @BindView(R.id.lv_newyear2)
    LinearLayout lvNewYear2;

    @BindView(R.id.mLlContent)
    LinearLayout mLlContent;

    @BindView(R.id.mLlBanner)
    LinearLayout mLlBanner;

    @BindView(R.id.mLlFunction)
    LinearLayout mLlFunction;

    /**
     * Shows either the ellipsized name of the connected printer or the literal "未连接" text; every
     * device event below writes it.
     */
    @BindView(R.id.mTvDeviceName)
    TextView mTvDeviceName;

    /**
     * Styled in initView according to the layout, and shown or hidden by the
     * EVENT_FUNCTION_GAMEPLAY_STATUS_7 event.
     */
    @BindView(R.id.mYcCardView)
    YcCardView mYcCardView;

    /**
     * Mirror of mTvDeviceName for the ToolsFragment7 layout, written only through
     * setDeviceName7Status, which hides it when the name is empty.
     */
    @BindView(R.id.mTvDeviceName7)
    TextView mTvDeviceName7;

    @BindView(R.id.mLlTopFunction7)
    LinearLayout mLlTopFunction7;

    @BindView(R.id.mLlWrongFunction7)
    LinearLayout mLlWrongFunction7;

    @BindView(R.id.mCardView)
    LCardView mCardView;

    @BindView(R.id.mImgEdgeLine)
    ImageView mImgEdgeLine;

    /**
     * Given an adapter only in the ToolsFragment7 layout; in the other layout it keeps no adapter.
     */
    @BindView(R.id.mRvWrongFunctionBig)
    RecyclerView mRvWrongFunctionBig;

    @BindView(R.id.mRvWrongFunctionSmall)
    RecyclerView mRvWrongFunctionSmall;

    /**
     * Created in initView and used for the banner request each time the fragment becomes visible.
     */
    private ServerApi mApi;

    /**
     * Cast from getActivity in onCreate, so a host activity of any other type fails there with
     * ClassCastException; getFunction7ItemList and getItemList read preferences through it.
     */
    private Main6Activity mActivity;

    /**
     * Created on every initView call, even when its container is hidden, so initListener and the
     * fallback branches can call it without a null check.
     */
    private HomeWrongAdapter mAdapter;
    /**
     * Non-null only when the parent is ToolsFragment7; other methods use this null check to tell
     * which layout is active.
     */
    private HomeWrongFunctionBigAdapter mWrongFunctionBigAdapter;
    private HomeWrongFunctionSmallAdapter mWrongFunctionSmallAdapter;

    /**
     * Request code for the system Bluetooth-enable dialog; onActivityResult matches on it.
     */
    private static final int REQUEST_ENABLE_BT = 10101;

    /**
     * Captured in onAttach, before initView reads it to choose the layout.
     */
    private Fragment mParentFragment;
    private View mRootView;
    /**
     * Root view height from the last layout pass; it stays 0 until a layout reports a different
     * height, and EVENT_APP_ONPAUSE saves it only when it is positive.
     */
    private int mLastHeight = 0;
    /**
     * Read from the "labelIndex" argument in initData; it becomes the suffix of the "height_"
     * preference key and goes to AppHelper.checkPageHeight.
     */
    int tabIndex;

    /**
     * The index is stored under "labelIndex", the same key initData reads back, with 0 as the
     * default when it is missing.
     */
    public static ToolsWrongFragment newInstance(int labelIndex) {
        ToolsWrongFragment fragment = new ToolsWrongFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("labelIndex", labelIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * When isBig is true it returns four fixed entries of types 12, 0, 10 and 2, in that order.
     * Otherwise it returns types 11 and 1, then type 7 if the web print checks pass, then 3, then
     * 8 if the AR flag is set, and 9 last. Example: logged in, guardian lock_exit 1,
     * web_print_status 0, web flag true, AR false gives types 11, 1, 3, 9.
     */
    public List<ToolsHomeItemEntity> getFunction7ItemList(boolean isBig) {
        List<ToolsHomeItemEntity> list = new ArrayList<>();
        // This first entity becomes the head of whichever branch runs, type 12 for the big list
        // and type 11 for the small one.
        ToolsHomeItemEntity itemEntity = new ToolsHomeItemEntity();
        if (isBig) {
            itemEntity.setItemType(12);
            itemEntity.setIconRes(2131691644);
            itemEntity.setItemName("错题打印");
            list.add(itemEntity);
            ToolsHomeItemEntity itemEntity2 = new ToolsHomeItemEntity();
            itemEntity2.setItemType(0);
            itemEntity2.setIconRes(2131691643);
            itemEntity2.setItemName("图片打印");
            list.add(itemEntity2);
            ToolsHomeItemEntity itemEntity0 = new ToolsHomeItemEntity();
            itemEntity0.setItemType(10);
            itemEntity0.setIconRes(2131692097);
            itemEntity0.setItemName("图文编辑");
            list.add(itemEntity0);
            ToolsHomeItemEntity itemEntity3 = new ToolsHomeItemEntity();
            itemEntity3.setItemType(2);
            itemEntity3.setIconRes(2131692098);
            itemEntity3.setItemName("文本打印");
            list.add(itemEntity3);
        } else {
            itemEntity.setItemType(11);
            itemEntity.setIconRes(2131692099);
            itemEntity.setItemName("文字识别");
            list.add(itemEntity);
            ToolsHomeItemEntity itemEntity1 = new ToolsHomeItemEntity();
            itemEntity1.setItemType(1);
            itemEntity1.setIconRes(2131692100);
            itemEntity1.setItemName("文件打印");
            list.add(itemEntity1);
            ToolsHomeItemEntity itemEntity6;
            // 微信热搜打印
            final boolean hasWebPrintData = PreferenceStore.getBoolean(mActivity, "KEY_NAME_WEB_PRINT_DATA", false);
            String lockStr = PreferenceStore.getStringWithDefault(mActivity, "KEY_NAME_GUARDIAN", "");
            // The stored guardian status is consulted only when a user id is present and the
            // guardian string is non-empty; otherwise the else branch decides from the local flag
            // alone.
            if (!getUsrId().isEmpty() && !lockStr.isEmpty()) {
                try {
                    //先解码，再解析为 LockStatusBean
                    String lockJson = Base64Util2.decode(lockStr);
                    LockStatusBean lockStatusBean = JsonUtils.fromJson(lockJson, LockStatusBean.class);
                    if (lockStatusBean != null) {
                        // With lock_exit equal to 1 the guardian's web_print_status must also be
                        // 1; with any other value only the local flag matters.
                        if (lockStatusBean.getLock_exit() == 1) {
                            if (lockStatusBean.getWechat_hot_status() == 1) {
                                ToolsHomeItemEntity itemEntity5 = new ToolsHomeItemEntity();
                                itemEntity5.setItemType(6);
                                itemEntity5.setIconRes(2131692349);
                            }

                            // Example: web_print_status 1 and the flag true add type 7 unless the
                            // user has hidden web print, while web_print_status 0 leaves it out
                            // even when the flag is true.
                            if (lockStatusBean.getWeb_print_status() == 1 && hasWebPrintData) {
                                itemEntity6 = new ToolsHomeItemEntity();
                                itemEntity6.setItemType(7);
                                itemEntity6.setIconRes(2131691648);
                                itemEntity6.setItemName("网页打印");
                                // The per-user hidden setting applies on top of the guardian and
                                // flag checks, in all three branches.
                                if (!UserManager.getInstance().isWebPrintHidden(getContext())) {
                                    list.add(itemEntity6);
                                }
                            }
                        } else {
                            if (hasWebPrintData) {
                                ToolsHomeItemEntity itemEntity5 = new ToolsHomeItemEntity();
                                itemEntity5.setItemType(6);
                                itemEntity5.setIconRes(2131692349);
                                itemEntity6 = new ToolsHomeItemEntity();
                                itemEntity6.setItemType(7);
                                itemEntity6.setIconRes(2131691648);
                                itemEntity6.setItemName("网页打印");
                                if (!UserManager.getInstance().isWebPrintHidden(getContext())) {
                                    list.add(itemEntity6);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (hasWebPrintData) {
                    ToolsHomeItemEntity itemEntity5 = new ToolsHomeItemEntity();
                    itemEntity5.setItemType(6);
                    itemEntity5.setIconRes(2131692349);
                    itemEntity6 = new ToolsHomeItemEntity();
                    itemEntity6.setItemType(7);
                    itemEntity6.setIconRes(2131691648);
                    itemEntity6.setItemName("网页打印");
                    if (!UserManager.getInstance().isWebPrintHidden(getContext())) {
                        list.add(itemEntity6);
                    }
                }
            }

            // Entries of type 3 and 9 are appended unconditionally, so the small list has at least
            // four entries.
            ToolsHomeItemEntity itemEntity2 = new ToolsHomeItemEntity();
            itemEntity2.setItemType(3);
            itemEntity2.setIconRes(2131692101);
            itemEntity2.setItemName("标签编辑");
            list.add(itemEntity2);
            // 是否显示 AR 照片
            final boolean showAr = PreferenceStore.getBoolean(mActivity, "KEY_NAME_AR_DATA", false);
            if (showAr) {
                ToolsHomeItemEntity itemEntity13 = new ToolsHomeItemEntity();
                itemEntity13.setItemType(8);
                itemEntity13.setIconRes(2131692102);
                itemEntity13.setItemName("AR照片");
                list.add(itemEntity13);
            }
            ToolsHomeItemEntity itemEntity3 = new ToolsHomeItemEntity();
            itemEntity3.setItemType(9);
            itemEntity3.setIconRes(2131691641);
            itemEntity3.setItemName("草稿箱");
            list.add(itemEntity3);
        }
        return list;
    }

    /**
     * List for the classic four-column grid: fixed types 0 to 4, then type 7 under the same
     * guardian and flag rules as getFunction7ItemList, then type 8 if the AR flag is set, and type
     * 9 last. It uses its own icon resources, so changing an entry means updating both builders.
     */
    public List<ToolsHomeItemEntity> getItemList() {
        List<ToolsHomeItemEntity> list = new ArrayList<>();
        ToolsHomeItemEntity itemEntity = new ToolsHomeItemEntity();
        itemEntity.setItemType(0);
        itemEntity.setIconRes(2131692347);
        itemEntity.setItemName("图片打印");
        list.add(itemEntity);
        ToolsHomeItemEntity itemEntity1 = new ToolsHomeItemEntity();
        itemEntity1.setItemType(1);
        itemEntity1.setIconRes(2131692351);
        itemEntity1.setItemName("文件打印");
        list.add(itemEntity1);
        ToolsHomeItemEntity itemEntity2 = new ToolsHomeItemEntity();
        itemEntity2.setItemType(2);
        itemEntity2.setIconRes(2131692350);
        itemEntity2.setItemName("文本打印");
        list.add(itemEntity2);
        ToolsHomeItemEntity itemEntity3 = new ToolsHomeItemEntity();
        itemEntity3.setItemType(3);
        itemEntity3.setIconRes(2131692330);
        itemEntity3.setItemName("标签编辑");
        list.add(itemEntity3);
        ToolsHomeItemEntity itemEntity4 = new ToolsHomeItemEntity();
        itemEntity4.setItemType(4);
        itemEntity4.setIconRes(2131692346);
        itemEntity4.setItemName("模版打印");
        list.add(itemEntity4);

        ToolsHomeItemEntity itemEntity5;
        // 微信热搜打印
        final boolean hasWebPrintData = PreferenceStore.getBoolean(mActivity, "KEY_NAME_WEB_PRINT_DATA", false);
        String lockStr = PreferenceStore.getStringWithDefault(mActivity, "KEY_NAME_GUARDIAN", "");
        // The same gate as in getFunction7ItemList: an empty user id or an empty guardian string
        // sends control to the flag-only branch.
        if (!getUsrId().isEmpty() && !lockStr.isEmpty()) {
            try {
                //先解码，再解析为 LockStatusBean
                String lockJson = Base64Util2.decode(lockStr);
                LockStatusBean lockStatusBean = JsonUtils.fromJson(lockJson, LockStatusBean.class);
                if (lockStatusBean != null) {
                    if (lockStatusBean.getLock_exit() == 1) {
                        if (lockStatusBean.getWechat_hot_status() == 1) {
                            itemEntity5 = new ToolsHomeItemEntity();
                            itemEntity5.setItemType(6);
                            itemEntity5.setIconRes(2131692349);
                        }

                        if (lockStatusBean.getWeb_print_status() == 1 && hasWebPrintData) {
                            itemEntity5 = new ToolsHomeItemEntity();
                            itemEntity5.setItemType(7);
                            itemEntity5.setIconRes(2131692348);
                            itemEntity5.setItemName("网页打印");
                            if (!UserManager.getInstance().isWebPrintHidden(getContext())) {
                                list.add(itemEntity5);
                            }
                        }
                    } else {
                        if (hasWebPrintData) {
                            itemEntity5 = new ToolsHomeItemEntity();
                            itemEntity5.setItemType(6);
                            itemEntity5.setIconRes(2131692349);
                            itemEntity5 = new ToolsHomeItemEntity();
                            itemEntity5.setItemType(7);
                            itemEntity5.setIconRes(2131692348);
                            itemEntity5.setItemName("网页打印");
                            if (!UserManager.getInstance().isWebPrintHidden(getContext())) {
                                list.add(itemEntity5);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (hasWebPrintData) {
                itemEntity5 = new ToolsHomeItemEntity();
                itemEntity5.setItemType(6);
                itemEntity5.setIconRes(2131692349);
                itemEntity5 = new ToolsHomeItemEntity();
                itemEntity5.setItemType(7);
                itemEntity5.setIconRes(2131692348);
                itemEntity5.setItemName("网页打印");
                if (!UserManager.getInstance().isWebPrintHidden(getContext())) {
                    list.add(itemEntity5);
                }
            }
        }

        // 是否显示 AR 照片
        final boolean showAr = PreferenceStore.getBoolean(mActivity, "KEY_NAME_AR_DATA", false);
        Logger2.log("showAr：" + showAr);
        if (showAr) {
            ToolsHomeItemEntity itemEntity13 = new ToolsHomeItemEntity();
            itemEntity13.setItemType(8);
            itemEntity13.setIconRes(2131692341);
            itemEntity13.setItemName("AR照片");
            list.add(itemEntity13);
        }
        ToolsHomeItemEntity itemEntity14 = new ToolsHomeItemEntity();
        itemEntity14.setItemType(9);
        itemEntity14.setIconRes(2131692342);
        itemEntity14.setItemName("草稿箱");
        list.add(itemEntity14);
        return list;
    }

    /**
     * Returns the layout resource this fragment's view is built from.
     */
    @Override
    public int setLayoutId() {
        return 2131559448;
    }

    /**
     * Binds the views and registers with the event bus (unregistered in onDestroy), then builds
     * the classic grid and configures one of the two layouts.
     */
    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        IEventBus.register(this);
        mRootView = view;
        mApi = new ServerApi(getActivity());
        // When this stored flag is set, the two top strips get alternative background resources;
        // the later visibility branch can still hide them.
        boolean isNewYear = PreferenceStore.getBoolean(getContext(), "ISNEWYEAR", false);
        if (isNewYear) {
            lvNewYear.setBackgroundResource(2131233390);
            lvNewYear2.setBackgroundResource(2131692289);
        }

        // The classic grid gets four columns; its adapter is created here in both layouts.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 4);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new HomeWrongAdapter(getItemList());
        mRecyclerView.setAdapter(mAdapter);


        // The cast requires mYcCardView's parent to be a LinearLayout; the margins below change
        // this existing params object directly.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mYcCardView.getLayoutParams();
        // radius8Dp holds the _16dp dimension converted to pixels and serves as the horizontal
        // margin of the card in the classic layout.
        final int radius8Dp = (int) getResources().getDimension(R.dimen._16dp);
        float cornerDp = getResources().getDimension(R.dimen._12dp);
        float cardViewTopMargin = getResources().getDimension(R.dimen._8dp);
        float card_elevation = getResources().getDimension(R.dimen._2dp);
        // Inside ToolsFragment7 the new-year strips, banner and classic content are hidden and the
        // two function sections and edge line are shown; the card gets a top margin, rounded
        // corners and elevation.
        if (mParentFragment != null && mParentFragment instanceof ToolsFragment7) {
            lvNewYear.setVisibility(View.GONE);
            lvNewYear2.setVisibility(View.GONE);
            mLlBanner.setVisibility(View.GONE);
            mLlContent.setVisibility(View.GONE);
            mLlTopFunction7.setVisibility(View.VISIBLE);
            mLlWrongFunction7.setVisibility(View.VISIBLE);
            mImgEdgeLine.setVisibility(View.VISIBLE);
            layoutParams.topMargin = (int) cardViewTopMargin;
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            mLlContent.setBackgroundColor(getResources().getColor(2131099764));
            mLlFunction.setBackgroundColor(getResources().getColor(2131099764));

            mYcCardView.setRadius(cornerDp);
            mYcCardView.setCardElevation(card_elevation);
            mYcCardView.setMaxCardElevation(card_elevation);

            // Big entries use a four-column grid and small entries a five-column grid; each
            // adapter is filled once here from getFunction7ItemList.
            GridLayoutManager layoutManager1 = new GridLayoutManager(mActivity, 4);
            mRvWrongFunctionBig.setLayoutManager(layoutManager1);
            mWrongFunctionBigAdapter = new HomeWrongFunctionBigAdapter(getFunction7ItemList(true));
            mRvWrongFunctionBig.setAdapter(mWrongFunctionBigAdapter);

            GridLayoutManager layoutManager2 = new GridLayoutManager(mActivity, 5);
            mRvWrongFunctionSmall.setLayoutManager(layoutManager2);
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
            // A negative top margin of 4 pixels pulls the card up over the view above it, and both
            // sides are inset by radius8Dp.
            layoutParams.topMargin = -4;
            layoutParams.leftMargin = radius8Dp;
            layoutParams.rightMargin = radius8Dp;
            mLlContent.setBackgroundColor(getResources().getColor(2131100092));
            mLlFunction.setBackgroundResource(2131231171);

            // In the classic layout the card is flat: zero radius and zero elevation.
            mYcCardView.setRadius(0);
            mYcCardView.setCardElevation(0);
            mYcCardView.setMaxCardElevation(0);
        }
    }

    /**
     * Falls back to tab index 0 when no arguments were set, matching the default newInstance would
     * store.
     */
    @Override
    public void initData() {
        if (getArguments() != null) {
            tabIndex = getArguments().getInt("labelIndex", 0);
        } else {
            tabIndex = 0;
        }
    }

    /**
     * mAdapter is dereferenced without a check because initView creates it in both layouts; the
     * two function adapters exist only in the ToolsFragment7 layout.
     */
    @Override
    public void initListener() {
        mAdapter.setOnCustomItemClickListener(this);
        if (mWrongFunctionBigAdapter != null) {
            mWrongFunctionBigAdapter.setOnCustomItemClickListener(this);
        }
        if (mWrongFunctionSmallAdapter != null) {
            mWrongFunctionSmallAdapter.setOnCustomItemClickListener(this);
        }
        // Runs on every global layout pass but posts EVENT_HEIGHT_CHANGED only when the root
        // height differs from mLastHeight. Example: heights 0 then 1200 post 1200, and a later
        // pass at 1200 posts nothing.
        listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int currentGlobalHeight = mRootView.getHeight();
                if (Math.abs(currentGlobalHeight - mLastHeight) > 0) {
                    mLastHeight = currentGlobalHeight;
                    // 高度改变
                    IEventBus.post(new EventBusEntity("EVENT_HEIGHT_CHANGED", mLastHeight));
                }
            }
        };
        // 监听布局变化
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    /**
     * Held in a field so that onHiddenChanged can remove and re-add the same instance.
     */
    private ViewTreeObserver.OnGlobalLayoutListener listener;

    /**
     * Dispatches on item type for cells from all three adapters. Type 5 and any unlisted type fall
     * to default and do nothing. Most branches launch only after PermissionRequester reports that
     * all requested permissions were granted.
     */
    @Override
    public void onCustomItemClick(ToolsHomeItemEntity item) {
        switch (item.getItemType()) {
            // 图片打印
            case 0:
                EventTracker.getInstance().track("错题机_图片打印");
                // The integer passed to PermissionRequester differs per entry (2 here, 15 for
                // files, 1 or 0 elsewhere), and some calls also pass a permission set from
                // PermissionConstants.
                PermissionRequester.getInstance().request(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isAllGranted) {
                        if (isAllGranted) {
                            ImageRomanticActivity.launch(getMainActivity(ToolsWrongFragment.this));
                        }
                    }
                });
                break;
            case 1:
                // The module tag is saved before the permission request, so it is in preferences
                // whether or not permission is granted.
                PreferenceStore.putString(mActivity, "KEY_NAME_PERMISSION_TYPE", "MODULE_FILE");
                PermissionRequester.getInstance().request(mActivity, 15, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isAllGranted) {
                        if (isAllGranted) {
                            FilePrintActivity.launch(getMainActivity(ToolsWrongFragment.this));
                        }
                    }
                }, PermissionConstants.PRINT_PERMISSIONS);
                break;
            case 2:
                PreferenceStore.putString(mActivity, "KEY_NAME_PERMISSION_TYPE", "MODULE_FILE");
                PermissionRequester.getInstance().request(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isAllGranted) {
                        if (isAllGranted) {
                            UserManager.getInstance().logEvent("ctj_dayin", "文本打印");
                            // The text page is opened with fragment_tab set to 1 and goes through
                            // jump instead of a launch helper.
                            Intent intent = new Intent(getMainActivity(ToolsWrongFragment.this), TextHomeActivity.class);
                            intent.putExtra("fragment_tab", 1);
                            jump(intent, false);
                        }
                    }
                }, PermissionConstants.PRINT_PERMISSIONS);
                break;
            case 3:
                PermissionRequester.getInstance().request(mActivity, 1, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isAllGranted) {
                        if (isAllGranted) {
                            UserManager.getInstance().logEvent("ctj_dayin", "编辑标签");
                            jump(LabelActivity.class, false);
                            AnalyticsTracker.getInstance().trackEvent(getMainActivity(ToolsWrongFragment.this), "biaoqian", "工具-编辑标签" + UserManager.getInstance().getEventSuffix());
                        }
                    }
                }, PermissionConstants.PRINT_PERMISSIONS);
                break;
            case 4:
                // Template printing needs a logged-in user; without a user id the permission
                // request is skipped and loginPopup is shown instead.
                if (!TextUtils.isEmpty(getUsrId())) {
                    PermissionRequester.getInstance().request(mActivity, 1, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean isAllGranted) {
                            if (isAllGranted) {
                                jump(TemplatesHomeActivity.class, false);
                                UserManager.getInstance().logEvent("ctj_dayin", "模板打印");
                                AnalyticsTracker.getInstance().trackEvent(getMainActivity(ToolsWrongFragment.this), "ctj_mbdy", "错题机_模板打印入口" + UserManager.getInstance().getEventSuffix());
                            }
                        }
                    }, PermissionConstants.PRINT_PERMISSIONS);
                } else {
                    loginPopup();
                }
                break;
            // Type 6 opens its page directly, with no permission or login check.
            case 6:
                jump(WeChatPublicActivity.class, false);
                UserManager.getInstance().logEvent("ctj_dayin", "微信热搜");
                AnalyticsTracker.getInstance().trackEvent(mActivity, "weixinresou", "工具-微信热搜" + UserManager.getInstance().getEventSuffix());
                break;
            case 7:
                // Two string resources are passed as the "group" and "add_group" extras of the web
                // page.
                String url = getResources().getString(2131886989);
                String pushUrl = getResources().getString(2131886801);
                Intent intent = new Intent(mActivity, WebActivity.class);
                intent.putExtra("group", url);
                intent.putExtra("add_group", pushUrl);
                jump(intent, false);
                UserManager.getInstance().logEvent("ctj_dayin", "网页打印");
                AnalyticsTracker.getInstance().trackEvent(mActivity, "wangyedayin", "工具-网页打印" + UserManager.getInstance().getEventSuffix());
                break;
            case 8:
                // AR also requires login, and it asks for the AR permission set instead of the
                // print set.
                if (!TextUtils.isEmpty(getUsrId())) {
                    PermissionRequester.getInstance().request(mActivity, 1, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean isAllGranted) {
                            if (isAllGranted) {
                                jump(ARActivity.class, false);
                                UserManager.getInstance().logEvent("ctj_dayin", "AR识别");
                                AnalyticsTracker.getInstance().trackEvent(getMainActivity(ToolsWrongFragment.this), "ARzhaopian", "工具-AR照片" + UserManager.getInstance().getEventSuffix());
                            }
                        }
                    }, PermissionConstants.AR_PERMISSIONS);
                } else {
                    loginPopup();
                }
                break;
            // Drafts open with startActivity directly, with isShowReplaceDialog set to false, and
            // need no permission.
            case 9:
                UserManager.getInstance().logEvent("ctj_dayin", "草稿");
                Intent draftIntent = new Intent(mActivity, HomeDraftActivity.class);
                draftIntent.putExtra("isShowReplaceDialog", false);
                startActivity(draftIntent);
                AnalyticsTracker.getInstance().trackEvent(mActivity, "caogaoxiang", "工具-草稿箱" + UserManager.getInstance().getEventSuffix());
                break;
            case 10:
                PermissionRequester.getInstance().request(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isAllGranted) {
                        if (isAllGranted) {
                            UserManager.getInstance().logEvent("ctj_dayin", "图文编辑");
                            StickerDraftActivity.launch(getMainActivity(ToolsWrongFragment.this), false);
                            AnalyticsTracker.getInstance().trackEvent(getContext(), "bianqian", "工具-图文编辑" + UserManager.getInstance().getEventSuffix());
                        }
                    }
                }, PermissionConstants.PRINT_PERMISSIONS);
                break;
            // Text recognition requires login and passes 5 to openRecognitionHome; no permission
            // request is made here.
            case 11:
                if (!TextUtils.isEmpty(getUsrId())) {
                    UserManager.getInstance().logEvent("ctj_dayin", "文字识别");
                    AnalyticsTracker.getInstance().trackEvent(getContext(), "ocr", "工具-文字识别" + UserManager.getInstance().getEventSuffix());
                    EventTracker.getInstance().track("错题机_文字识别");
                    OcrActionRouter.getInstance().openRecognitionHome(getContext(), 5);
                } else {
                    loginPopup();
                }
                break;
            // Wrong-question printing checks connectivity first: offline always takes the native
            // page, and online asks getWrongConfig and opens the Flutter page only when
            // mistake_version equals 1.
            case 12:
                PermissionRequester.getInstance().request(mActivity, 1, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isAllGranted) {
                        if (isAllGranted) {
                            UserManager.getInstance().logEvent("ctj_dayin", "错题打印(工具)");
                            AnalyticsTracker.getInstance().trackEvent(getMainActivity(ToolsWrongFragment.this),
                                    "cuotidayin", "错题打印");
                            if (NetworkUtils.isConnected(getMainActivity(ToolsWrongFragment.this))) {
                                UserManager.getInstance().getWrongConfig(new OnCommonListener() {
                                    @Override
                                    public void onGetWrongConfig(WrongConfigBean wrongConfig) {
                                        // A null config or any version other than 1 leads to the
                                        // native page (isNew 0).
                                        if (wrongConfig != null && wrongConfig.getSetting().getMistake_version() == 1) {
                                            openWrongPrint(ToolsWrongFragment.this, 1);
                                        } else {
                                            openWrongPrint(ToolsWrongFragment.this, 0);
                                        }
                                    }
                                });
                            } else {
                                openWrongPrint(ToolsWrongFragment.this, 0);
                            }
                        }
                    }
                }, PermissionConstants.WRONG_PRINT_PERMISSIONS);
                break;
            default:
                break;
        }
    }

    /**
     * Static wrapper so the anonymous callbacks can reach the private didIntent through the
     * fragment reference.
     */
    public static void openWrongPrint(ToolsWrongFragment fragment, int isNew) {
        fragment.didIntent(isNew);
    }

    //跳转原生或混合
    private void didIntent(int isNew) {
        if (isNew == 0) {
            PreferenceStore.putBoolean(mActivity, SPKey.KEY_NAME_WRONG_PRINT_NEW.getKey(), false);
            Intent intent = new Intent(getContext(), QuestionCamActivity.class);
            intent.putExtra("editModel", 69);
            startActivity(intent);
        } else {
            PreferenceStore.putBoolean(mActivity, SPKey.KEY_NAME_WRONG_PRINT_NEW.getKey(), true);
            // Base parameters come from AppHelper using the device type reported by PrinterHelper;
            // the block below overrides them only while a printer is ready.
            HashMap<String, Object> params = AppHelper.buildRequestParams(mActivity,
                    PrinterHelper.getInstance().getDeviceType(mActivity));
            //如果打印机已经连接的需要去 更改一下数据
            if (PrintManager2.getInstance().isPrinterReady()) {
                // The paper width is cast to int before being stored in the route arguments.
                params.put("paperWidth", (int) PrintManager2.getInstance().getPaperWidth());
                String deviceType = PrintManager2.getInstance().getResolution(
                        PrintManager2.getInstance().getSecondName(),
                        PrintManager2.getInstance().getDevInfo().getVersion());
                // deviceType becomes 0 when the resolution string is "SD" and 1 otherwise, and
                // status is set to 1. Example: resolution "SD" gives deviceType 0 and status 1.
                params.put("deviceType", !deviceType.equals("SD") ? 1 : 0);
                params.put("status", 1);
            }
            // opaque(false) requests a non-opaque container for the Flutter page.
            FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                    .pageName("wrongPrintPage")
                    .arguments(params)
                    .opaque(false)
                    .build();
            FlutterBoost.instance().open(options);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.log("ToolsWrongFragment-onResume" + mLastHeight);
        // Passes the current tab index and last measured height to AppHelper.checkPageHeight each
        // time the fragment resumes.
        AppHelper.checkPageHeight(mActivity, tabIndex, mLastHeight, getClass().getSimpleName());
    }

    @Override
    public void onPause(){
        super.onPause();
        Logger2.log("ToolsWrongFragment-onPause" + mLastHeight);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger2.log("ToolsWrongFragment onHiddenChanged：" + hidden);
        // The listener is removed before it is conditionally re-added, so repeated show events do
        // not stack registrations; while hidden, no height changes are posted.
        mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        if (!hidden)
            mRootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    /**
     * On first visibility the device labels are filled only when a supported device is connected
     * and device info exists; otherwise they keep their layout text.
     */
    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        boolean isConnect = PrintManager2.getInstance().isCurrentDeviceSupported2();
        if (isConnect && PrintManager2.getInstance().getDevInfo() != null) {
            String deviceName = PrintManager2.getInstance().getDevInfo().getNameTwo();
            // The name is shortened by PrinterHelper with 17 as the width argument; the device
            // events below use the same call, so labels stay consistent.
            deviceName = PrinterHelper.getInstance().ellipsizeByWidth(deviceName, 17);
            mTvDeviceName.setText(deviceName);
            setDeviceName7Status(deviceName);
        }
    }

    /**
     * Each time the fragment becomes visible, it refreshes the device labels, rebuilds the active
     * shortcut list from current preferences and requests banners.
     */
    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        Logger2.log("ToolsWrongFragment onFragmentVisibleChange：" + isVisible);
        if (isVisible) {
            boolean isConnect = PrintManager2.getInstance().isCurrentDeviceSupported2();
            if (isConnect && PrintManager2.getInstance().getDevInfo() != null) {
                String deviceName = PrintManager2.getInstance().getDevInfo().getNameTwo();
                deviceName = PrinterHelper.getInstance().ellipsizeByWidth(deviceName, 17);
                mTvDeviceName.setText(deviceName);
                setDeviceName7Status(deviceName);
            }
            // The small-adapter null check picks the layout; the big list is not rebuilt here
            // because its four entries are fixed.
            if (mWrongFunctionSmallAdapter != null) {
                mWrongFunctionSmallAdapter.setList(getFunction7ItemList(false));
            } else {
                mAdapter.setList(getItemList());
            }
            // Banners are requested with 2 as the machine argument; a null or empty result leaves
            // the current banner images unchanged.
            mApi.getBannersByMachine(2, new OnGetBannnersListener() {
                @Override
                public void oOnGetBanners(List<BannerInfo> bannerInfos) {
                    if (bannerInfos != null && bannerInfos.size() > 0) {
                        banner.setBannerImages(bannerInfos);
                    }
                }
            });
        }
    }

    /**
     * Delivered on the main thread, so the view updates below run on the UI thread; events with a
     * null id are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        String id = event.getId();
        if (id == null) {
            return;
        }
        switch (id) {
            // Non-Boolean data is ignored, so the card's visibility changes only on an explicit
            // true or false.
            case "EVENT_FUNCTION_GAMEPLAY_STATUS_7":
                try {
                    Object data = event.getData();
                    if (data instanceof Boolean) {
                        boolean show = (Boolean) data;
                        mYcCardView.setVisibility(show ? View.VISIBLE : View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // 更新蓝牙连接状态
            case "EVENT_CONNECT_RESULT":
                // The cast and the calls on the result are inside try, so a payload of another
                // type or a null is caught and the labels stay as they were.
                try {
                    ConnectResult connectResult = (ConnectResult) event.getData();
                    Logger2.log("连接结果:" + connectResult.isConnectSuccess());
                    if (!connectResult.isConnectSuccess()) {
                        mTvDeviceName.setText("未连接");
                        setDeviceName7Status("");
                    } else {
                        // 连接成功后
                        DevInfo devInfo = connectResult.getDevInfo();
                        // Even after a successful connection the labels show a name only when the
                        // device is supported; an unsupported device resets them to the
                        // not-connected state.
                        boolean isConnect = PrintManager2.getInstance().isCurrentDeviceSupported2();
                        if (isConnect) {
                            if (devInfo != null) {
                                String deviceName = devInfo.getNameTwo();
                                deviceName = PrinterHelper.getInstance().ellipsizeByWidth(deviceName, 17);
                                mTvDeviceName.setText(deviceName);
                                setDeviceName7Status(deviceName);
                            }
                        } else {
                            mTvDeviceName.setText("未连接");
                            setDeviceName7Status("");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Both failure events reset the labels only if no supported device is still connected,
            // so a failed attempt does not clear a working connection.
            case "EVENT_CONNECT_FAILED":
            case "EVENT_CONNECT_FAILED_NOT_TIP":
                try {
                    boolean isConnect = PrintManager2.getInstance().isCurrentDeviceSupported2();
                    if (!isConnect) {
                        mTvDeviceName.setText("未连接");
                        setDeviceName7Status("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // A rename is applied only when the edited device has the same address as the
            // connected one and isPlainDevice accepts it; the new name is copied into the
            // connected DevInfo before display.
            case "EVENT_DEVICE_EDIT_NAME":
                if (event.getData() != null && event.getData() instanceof DevInfo) {
                    try {
                        DevInfo devInfo = (DevInfo) event.getData();
                        DevInfo connectDevInfo = PrintManager2.getInstance().getDevInfo();
                        if (connectDevInfo != null) {
                            if (connectDevInfo.getAddress().equals(devInfo.getAddress())) {
                                if (PrintManager2.getInstance().isPlainDevice(devInfo)) {
                                    String deviceName = devInfo.getNameTwo();
                                    connectDevInfo.setNameTwo(deviceName);
                                    // If the printer is not ready, the renamed device is still
                                    // stored but the labels show the not-connected state.
                                    if (PrintManager2.getInstance().isPrinterReady()) {
                                        deviceName = PrinterHelper.getInstance().ellipsizeByWidth(deviceName, 17);
                                        mTvDeviceName.setText(deviceName);
                                        setDeviceName7Status(deviceName);
                                    } else {
                                        mTvDeviceName.setText("未连接");
                                        setDeviceName7Status("");
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Delete and disconnect reset the labels unless isPlainDevice accepts the device in
            // the payload; payloads that are not DevInfo are ignored.
            case "EVENT_DELETE_DEVICE":
            case "EVENT_DEVICE_DISCONNECT":
                if (event.getData() != null && event.getData() instanceof DevInfo) {
                    try {
                        DevInfo devInfo = (DevInfo) event.getData();
                        if (!PrintManager2.getInstance().isPlainDevice(devInfo)) {
                            mTvDeviceName.setText("未连接");
                            setDeviceName7Status("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Guardian changes affect the web print entry, so the active list is rebuilt from the
            // new stored guardian data.
            case "EVENT_GUARDIAN":
                try {
                    if (mWrongFunctionSmallAdapter != null) {
                        mWrongFunctionSmallAdapter.setList(getFunction7ItemList(false));
                    } else {
                        mAdapter.setList(getItemList());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Rebuilds both function lists at once, then fetches question settings to update the
            // stored AR flag and rebuilds the small or classic list a second time with it.
            case "EVENT_TOP_REFRESH_MAIN":
                try {
                    if (mWrongFunctionBigAdapter != null) {
                        mWrongFunctionBigAdapter.setList(getFunction7ItemList(true));
                    }
                    if (mWrongFunctionSmallAdapter != null) {
                        mWrongFunctionSmallAdapter.setList(getFunction7ItemList(false));
                    }
                    QuestionApi api = new QuestionApi(getContext());
                    api.fetchQuestionBasic(new OnResultListsner() {
                        @Override
                        public void onResult(QuestionBasic info, String error) {
                            try {
                                // The error argument is not read; a null info stores false, which
                                // removes the AR entry on the following rebuild.
                                PreferenceStore.putBoolean(getContext(),
                                        "KEY_NAME_AR_DATA",
                                        info != null && info.getAr_photo_show() == 1);
                                // The static accessors reach the adapters from inside the
                                // anonymous callback; the small adapter is preferred and the
                                // classic one is the fallback.
                                if (getSmallAdapter(ToolsWrongFragment.this) != null) {
                                    getSmallAdapter(ToolsWrongFragment.this).setList(getFunction7ItemList(false));
                                } else {
                                    getHomeAdapter(ToolsWrongFragment.this).setList(getItemList());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Same AR refresh as above, but without rebuilding the lists before the request
            // returns.
            case "EVENT_TOOLS_REFRESH_WRONG":
                try {
                    QuestionApi api = new QuestionApi(getContext());
                    api.fetchQuestionBasic(new OnResultListsner() {
                        @Override
                        public void onResult(QuestionBasic info, String error) {
                            try {
                                PreferenceStore.putBoolean(getContext(),
                                        "KEY_NAME_AR_DATA",
                                        info != null && info.getAr_photo_show() == 1);
                                if (getSmallAdapter(ToolsWrongFragment.this) != null) {
                                    getSmallAdapter(ToolsWrongFragment.this).setList(getFunction7ItemList(false));
                                } else {
                                    getHomeAdapter(ToolsWrongFragment.this).setList(getItemList());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Saves the height under "height_" plus the tab index when it is positive. Example:
            // tab 2 with height 1500 stores 1500 under "height_2", and a height of 0 stores
            // nothing.
            case "EVENT_APP_ONPAUSE":
                if(mLastHeight > 0){
                    PreferenceStore.putInt(getContext(), "height_" + tabIndex, mLastHeight);
                    Logger2.log("ToolsWrongFragment-save--height_"+tabIndex+":" + mLastHeight);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        // The parent fragment is stored here so initView can choose the layout.
        super.onAttach(context);
        mParentFragment = getParentFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mActivity is set here, before any list builder reads preferences through it.
        mActivity = (Main6Activity) getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView, so no events arrive after destruction.
        IEventBus.unRegister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Bluetooth-enable request is handled: RESULT_OK opens the device list, and any
        // other result does nothing.
        switch (requestCode) {
            case REQUEST_ENABLE_BT:
                if (resultCode == Activity.RESULT_OK) {
                    DeviceAll6Activity.launch(mActivity);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The raw numeric id shares the device-name branch with mTvDeviceName7; the other three ids
     * repeat item types 11, 10 and 12 of onCustomItemClick.
     */
    @OnClick({2131364179,
            R.id.mTvDeviceName7,
            R.id.mLlTvImage,
            R.id.mLlTvPaint,
            R.id.mLlWrongPrint})
    public void onViewAntiShakeClick(View v) {
        // Taps that ClickUtils treats as too fast return before any popup is dismissed or any
        // preference is written.
        if (ClickUtils.isFastClick(v)) {
            return;
        }

        // 页面主动关闭弹窗
        UserManager.getInstance().dismissPopup();
        // Clears KEY_A4_PHOTO_LIST on every click that passes the guard, before the branch is
        // chosen.
        PreferenceStore.putString(mActivity, "KEY_A4_PHOTO_LIST", "");

        switch (v.getId()) {
            // 点击设备名称，进入设备管理页面
            case 2131364179:
            case R.id.mTvDeviceName7:
                AnalyticsTracker.getInstance().trackEvent(mActivity, "ctj_sy_down", "错题机_首页_下拉");
                boolean isConnect = PrintManager2.getInstance().isCurrentDeviceSupported2();
                // With a supported device connected, the info popup opens and cannot be dismissed
                // by touching outside; otherwise, after permissions, it opens the device list or
                // asks to enable Bluetooth.
                if (isConnect) {
                    // 已连接时弹出设备信息弹窗
                    CustomDeviceInfoPopup mDeviceInfoPopup = new CustomDeviceInfoPopup(mActivity);
                    new PopupBuilder.Builder(mActivity)
                            .setDismissOnTouchOutside(false)
                            .setCustomPopup(mDeviceInfoPopup)
                            .show();
                } else {
                    // Passes 0 to PermissionRequester; the device list opens at once if Bluetooth
                    // is on, otherwise the system enable request is started and onActivityResult
                    // finishes the flow.
                    PermissionRequester.getInstance().request(mActivity, 0, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean isAllGranted) {
                            if (isAllGranted) {
                                if (PrintManager2.getInstance().isBluetoothEnabled()) {
                                    DeviceAll6Activity.launch(getMainActivity(ToolsWrongFragment.this));
                                } else {
                                    // 请求开启蓝牙
                                    Intent requestBluetoothOn = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                    startActivityForResult(requestBluetoothOn, REQUEST_ENABLE_BT);
                                }
                            }
                        }
                    });
                }

                break;
            // 图文编辑
            case R.id.mLlTvPaint:
                // Repeats item type 10 of onCustomItemClick, so changes to one should be mirrored
                // in the other.
                PermissionRequester.getInstance().request(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isAllGranted) {
                        if (isAllGranted) {
                            UserManager.getInstance().logEvent("ctj_dayin", "图文编辑");
                            StickerDraftActivity.launch(getMainActivity(ToolsWrongFragment.this), false);
                            AnalyticsTracker.getInstance().trackEvent(getContext(), "bianqian", "工具-图文编辑" + UserManager.getInstance().getEventSuffix());
                        }
                    }
                }, PermissionConstants.PRINT_PERMISSIONS);
                break;
            case R.id.mLlTvImage:
                // Repeats item type 11: login is required, and without a user id only loginPopup
                // runs.
                if (!TextUtils.isEmpty(getUsrId())) {
                    UserManager.getInstance().logEvent("ctj_dayin", "文字识别");
                    AnalyticsTracker.getInstance().trackEvent(getContext(), "ocr", "工具-文字识别" + UserManager.getInstance().getEventSuffix());
                    EventTracker.getInstance().track("错题机_文字识别");
                    OcrActionRouter.getInstance().openRecognitionHome(getContext(), 5);
                } else {
                    loginPopup();
                }
                break;
            case R.id.mLlWrongPrint:
                // Repeats item type 12, including the offline and mistake_version fallbacks to the
                // native page.
                PermissionRequester.getInstance().request(mActivity, 1, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isAllGranted) {
                        if (isAllGranted) {
                            UserManager.getInstance().logEvent("ctj_dayin", "错题打印(工具)");
                            AnalyticsTracker.getInstance().trackEvent(getMainActivity(ToolsWrongFragment.this),
                                    "cuotidayin", "错题打印");
                            if (NetworkUtils.isConnected(getMainActivity(ToolsWrongFragment.this))) {
                                UserManager.getInstance().getWrongConfig(new OnCommonListener() {
                                    @Override
                                    public void onGetWrongConfig(WrongConfigBean wrongConfig) {
                                        if (wrongConfig != null && wrongConfig.getSetting().getMistake_version() == 1) {
                                            openWrongPrint(ToolsWrongFragment.this, 1);
                                        } else {
                                            openWrongPrint(ToolsWrongFragment.this, 0);
                                        }
                                    }
                                });
                            } else {
                                openWrongPrint(ToolsWrongFragment.this, 0);
                            }
                        }
                    }
                }, PermissionConstants.WRONG_PRINT_PERMISSIONS);
                break;
            default:
                break;
        }
    }

    /**
     * Static accessors give anonymous callbacks access to the fragment's private fields and always
     * return the current field value.
     */
    public static Main6Activity getMainActivity(ToolsWrongFragment fragment) {
        return fragment.mActivity;
    }

    public static HomeWrongAdapter getHomeAdapter(ToolsWrongFragment fragment) {
        return fragment.mAdapter;
    }

    public static int getLastHeight(ToolsWrongFragment fragment) {
        return fragment.mLastHeight;
    }

    public static void setLastHeight(ToolsWrongFragment fragment, int mLastHeight) {
        fragment.mLastHeight = mLastHeight;
    }

    public static View getRootView(ToolsWrongFragment fragment) {
        return fragment.mRootView;
    }

    public static HomeWrongFunctionSmallAdapter getSmallAdapter(ToolsWrongFragment fragment) {
        return fragment.mWrongFunctionSmallAdapter;
    }

    /**
     * An empty name hides the label and a non-empty one shows it. Example: "" after a disconnect
     * gives GONE, and a shortened printer name gives VISIBLE.
     */
    private void setDeviceName7Status(final String deviceName) {
        mTvDeviceName7.setText(deviceName);
        boolean currentSupport = !TextUtils.isEmpty(deviceName);
        mTvDeviceName7.setVisibility(currentSupport ? View.VISIBLE : View.GONE);
    }
}
