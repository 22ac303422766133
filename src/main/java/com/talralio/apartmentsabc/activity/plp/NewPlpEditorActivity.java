/*
 * Runs the screen for composing a horizontal label strip out of text, time, emoji image, barcode
 * and QR code items, then saving it to the server or sending it to printing. Each item is a child
 * view of mContainerFrame and has a matching EditorContentBean in mList at the same index, and
 * mTextPositionID points at the selected pair; most methods read or move that shared index. The
 * editing fragments are all added once and then switched by hide and show. Commands and results
 * travel both ways as event-bus codes handled in onEventCallback and onEvent. Saving turns the
 * items into EditorBean JSON plus two captured bitmaps, and an existing label is rebuilt from
 * server JSON or a local draft.
 */
package com.talralio.apartmentsabc.activity.plp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.plp.pop.CustomPlpModelMismatchPopup;
import com.talralio.apartmentsabc.activity.plp.pop.PlpPaperSizeHelpPopup;
import com.talralio.apartmentsabc.activity.plp.pop.PlpPaperSizePopup;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.model.EditorContentBean;
import com.talralio.apartmentsabc.model.EditorSettingLengthBean;
import com.talralio.apartmentsabc.model.EditorSettingOrientationBean;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.BarcodeUtils;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.SoftKeyBoardListener;
import com.talralio.apartmentsabc.views.dialog.CustomEditorBottomPopup;
import com.talralio.apartmentsabc.views.dialog.CustomEditorSavePopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.imagepicker.util.BitmapUtil;
import com.talralio.apartmentsabc.views.main.fragment.plp.EditorAddBarCodeFragment;
import com.talralio.apartmentsabc.views.main.fragment.plp.EditorAddEmojiFragment;
import com.talralio.apartmentsabc.views.main.fragment.plp.EditorAddQRCodeFragment;
import com.talralio.apartmentsabc.views.main.fragment.plp.EditorAddTextFragment;
import com.talralio.apartmentsabc.views.main.fragment.plp.EditorAddTimeFragment;
import com.talralio.apartmentsabc.views.main.fragment.plp.EditorBackgroundFragment;
import com.talralio.apartmentsabc.views.main.fragment.plp.EditorFragment;
import com.talralio.apartmentsabc.views.main.fragment.plp.EditorLengthFragment;
import com.talralio.apartmentsabc.views.main.fragment.plp.EditorSettingFragment;
import com.talralio.apartmentsabc.views.main.fragment.plp.bean.EditorBean;
import com.talralio.apartmentsabc.views.main.fragment.plp.view.PlpTapVerticalView;
import com.talralio.apartmentsabc.views.msg.ChatPrintManager;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.model.ConnectResult;
import com.talralio.common.api.PlpApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.EditorBGBean;
import com.talralio.common.bean.integral.RedPackageUrlBean;
import com.talralio.common.bean.plp.EditorFrameBean;
import com.talralio.common.bean.plp.GetUserPlpLabelBean;
import com.talralio.common.bean.plp.LaBelDetailBean;
import com.talralio.common.bean.plp.PlpContentBean;
import com.talralio.common.bean.plp.PlpPaperSizeBean;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.constant.Constant;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.integral.OnLoginShopListener;
import com.talralio.common.listener.plp.OnGetUserPlpLabelDetailsListener;
import com.talralio.common.listener.plp.OnPlpEditLabelListener;
import com.talralio.common.listener.plp.OnPlpPublishLabelListener;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.devilsen.czxing.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.opencv.OpenCVUtils;

import unnamed.DataUtil;
import unnamed.DateUtils;
import unnamed.DensityUtils2;
import unnamed.DpPxConverter;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import unnamed.PlpDraftStore;
import unnamed.PopupBuilder;
import unnamed.PopupCancelListener;
import unnamed.PopupDismissListener;
import unnamed.PreferenceStore;
import unnamed.TempFileUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.AppStoragePaths;
import unnamed.ViewUtils;

/**
 * Implements the publish, edit and detail-fetch callbacks so PlpApi can report back here, and
 * View.OnClickListener so every item view added to the strip routes taps to onClick.
 */
public class NewPlpEditorActivity extends MyActivity implements OnPlpPublishLabelListener, View.OnClickListener,
        OnGetUserPlpLabelDetailsListener, OnPlpEditLabelListener {

    /**
     * The ButterKnife-bound views below are filled in by ButterKnife.bind in initView and released
     * in onDestroy, so none of them may be used before initView runs.
     */
    @BindView(butterknife.R.id.title)
    RelativeLayout mToolbar;
    /**
     * Outer container; saveData captures it as the first thumbnail and onDealPrint captures it for
     * printing.
     */
    @BindView(R.id.container)
    LinearLayout mContainer;
    @BindView(com.yc.video.R.id.scrollView)
    ScrollView mScrollView;
    /**
     * Row that holds one child view per label item; its child order must stay in step with mList.
     */
    @BindView(R.id.container_frame)
    LinearLayout mContainerFrame;
    /**
     * The three frame strips hold the left cap, the tiled middle and the right cap backgrounds
     * built in updateSettingFrameWithTag.
     */
    @BindView(R.id.container_frame_left_img)
    LinearLayout mContainerFrameLeftImg;
    @BindView(R.id.container_frame_middle_img)
    LinearLayout mContainerFrameMiddleImg;
    @BindView(R.id.container_frame_right_img)
    LinearLayout mContainerFrameRightImg;
    @BindView(R.id.ll_setting_info)
    LinearLayout mLlSettingInfo;
    /**
     * Cover layer made visible while a time, QR or barcode item waits for its first content;
     * changeFragment hides it again.
     */
    @BindView(R.id.ll_cover)
    LinearLayout mLlCover;
    /**
     * Holds the label's tiled background and is captured as the second thumbnail in saveData.
     */
    @BindView(R.id.ll_view)
    LinearLayout mLlView;
    @BindView(R.id.img_close)
    ImageView mImgClose;
    @BindView(R.id.horizontalScrollView)
    HorizontalScrollView mHorizontalScrollView;
    @BindView(R.id.iv_add_info)
    ImageView mIvAddInfo;
    @BindView(R.id.tv_remove)
    TextView mTvRemove;
    @BindView(R.id.tv_shift_left)
    TextView mTvShiftLeft;
    @BindView(R.id.tv_shift_right)
    TextView mTvShiftRight;
    @BindView(R.id.tv_device_status)
    TextView mTvDeviceStatus;
    @BindView(R.id.lv_device_status)
    LinearLayout mLvDeviceStatus;
    @BindView(R.id.tv_toolbar_title)
    TextView mToolbarTitle;
    /**
     * Index of the selected item, used for both mList and mContainerFrame children. It is set to
     * the newest child by the add and sync methods and to the tapped child in onClick.
     */
    private int mTextPositionID = 0;
    /**
     * Bean of the item being edited. It is replaced by each add, sync, tap and update method, so
     * its value depends on the last of these to run.
     */
    private EditorContentBean mContentBean = new EditorContentBean();
    /**
     * Item beans in strip order. Index i must describe child i of mContainerFrame; shiftLeft,
     * shiftRight and removeView change both together to keep that rule.
     */
    private List<EditorContentBean> mList = new ArrayList<>();
    private Fragment mEditorSettingFragment;
    private Fragment mEditorFrameFragment;
    private Fragment mEditorLengthFragment;
    private Fragment mEditorBackgroundFragment;
    /**
     * Editing fragments; initView creates and adds every one of them to the same container, and
     * changeFragment shows only one at a time.
     */
    private Fragment mEditorAddTextFragment, mEditorAddEmojiFragment, mEditorAddBarCodeFragment, mEditorAddTimeFragment, mEditorAddQRCodeFragment;
    private FragmentManager mFragmentManager;
    /**
     * Fragment tags passed to FragmentTransaction.add and compared in changeFragment to choose
     * which fragment to show.
     */
    private static final String TAG = "EditorSettingFragment";
    private static final String TAG1 = "EditorFragment";
    private static final String TAG2 = "EditorLengthFragment";
    private static final String TAG3 = "EditorBackgroundFragment";
    private static final String TAG4 = "EditorAddTextFragment";
    private static final String TAG5 = "EditorAddEmojiFragment";
    private static final String TAG6 = "EditorAddBarCodeFragment";
    private static final String TAG7 = "EditorAddTimeFragment";
    private static final String TAG8 = "EditorAddQRCodeFragment";
    /**
     * Item type strings stored in each bean and written into the saved JSON; getSelectView,
     * saveData and the restore methods branch on them.
     */
    private static final String mTextLabel = "text";
    private static final String mEmojiLabel = "emjo";
    private static final String mBarCodeLabel = "code";
    private static final String mTimeLabel = "time";
    private static final String mQrCodeLabel = "erweima";
    /**
     * Label-wide settings shared with the fragments through the static getters below and reposted
     * on the event bus after most layout changes.
     */
    private EditorFrameBean mFrameBean;
    private EditorBGBean mBgBean;
    private EditorSettingLengthBean mSettingLengthBean;
    private EditorSettingOrientationBean mOrientationBean;
    private Unbinder mUnbinder;

    @BindView(R.id.iv_select_size)
    ImageView ivSelectSize;
    @BindView(R.id.lv_paper_size)
    LinearLayout lvPaperSize;
    @BindView(R.id.lv_paper_size_select)
    LinearLayout lvPaperSizeSelect;
    @BindView(R.id.tv_paper_size)
    TextView tvPaperSize;
    @BindView(R.id.lv_continuous)
    LinearLayout lvContinuous;
    @BindView(R.id.lv_gap)
    LinearLayout lvGap;
    /**
     * Two ServerApi instances: api is used by goShop, mApi by the thumbnail uploads in saveData.
     */
    private ServerApi api;
    private ServerApi mApi;
    /**
     * Set when the save comes from the "save before leaving" popup, so a successful save in
     * onPlpEditLabel or onPlpPublishLabel also closes the screen.
     */
    private boolean mIntoXPopupSaveState;
    /**
     * True after a successful save; onClick resets it on any item tap, and the close button and
     * back key read it to decide whether to ask about saving.
     */
    private boolean mSaveState;

    private PlpApi mPlpApi;
    /**
     * Server id of the label being edited, or -1 when there is none; onPlpPublishLabel replaces it
     * with the newly returned id.
     */
    private int mPlpLabelDetailId;
    /**
     * Local draft id, or -1L when the label does not come from a stored draft.
     */
    private long mPlpLabelDetailDbId;
    /**
     * Where the label comes from; it decides in initData whether a blank editor opens and in
     * saveData whether the label is published or edited.
     */
    private int mPlpLabelFrom;

    /**
     * Starts the editor with all four extras; the shorter overloads below fill -1L for the draft
     * id and 0 for the paper type.
     */
    public static void launch(Context activity, int plpFrom, int id, long de_id, int paper) {
        Intent intent = new Intent(activity, NewPlpEditorActivity.class);
        intent.putExtra("plp_label_from", plpFrom);
        intent.putExtra("plp_label_detail_id", id);
        intent.putExtra("plp_label_detail_de_id", de_id);
        intent.putExtra("plp_label_paper_type", paper);
        activity.startActivity(intent);
    }

    public static void launch(Context activity, int plpFrom, int id, long de_id) {
        launch(activity, plpFrom, id, de_id, 0);
    }

    public static void launch(Context activity, int plpFrom, int id, int paper) {
        launch(activity, plpFrom, id, -1L, paper);
    }

    public static void launch(Context activity, int plpFrom, int id) {
        launch(activity, plpFrom, id, -1L, 0);
    }

    /**
     * Paper mode: 0 continuous and 1 gap, judging by refreshPaperView, which only highlights these
     * two values; setCachePaper can also write 2.
     */
    private int mPaperType;
    /**
     * Selected paper size, read from preferences in onCreate and replaced when a size is picked in
     * setPaperSizeList; may be null when nothing was stored.
     */
    private PlpPaperSizeBean mPrintSizeString;

    @Override
    public int setLayoutId() {
        return R.layout.activity_new_plp_editor;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registers for both @Subscribe handlers below; onDestroy unregisters with the matching
        // call.
        IEventBus.register(this);
        api = new ServerApi(this);
        mPrintSizeString = PreferenceStore.getObjectAs(this, "KEY_PLP_SELECT_PAPER_SIZE", PlpPaperSizeBean.class);
    }

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        // Lets ImmersionBar pad the toolbar under the status bar and resize for the keyboard.
        ImmersionBar.with(this).titleBar(mToolbar).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init();

        // Defaults to 1 only when the extra is missing; every launch overload puts this extra, so
        // callers that omit a paper type get 0.
        mPaperType = getIntent().getIntExtra("plp_label_paper_type", 1);
        refreshPaperView();
        // This local manager is only used to add the fragments; changeFragment later stores the
        // manager in the field of the same name.
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        mEditorSettingFragment = EditorSettingFragment.newInstance();
        mEditorFrameFragment = EditorFragment.newInstance();
        mEditorLengthFragment = EditorLengthFragment.newInstance();
        mEditorBackgroundFragment = EditorBackgroundFragment.newInstance();
        mEditorAddTextFragment = EditorAddTextFragment.newInstance();
        mEditorAddEmojiFragment = EditorAddEmojiFragment.newInstance();
        mEditorAddBarCodeFragment = EditorAddBarCodeFragment.newInstance();
        mEditorAddTimeFragment = EditorAddTimeFragment.newInstance();
        mEditorAddQRCodeFragment = EditorAddQRCodeFragment.newInstance();
        // All fragments share one container and are added in a single transaction, so
        // changeFragment can later hide and show them without recreating them.
        transaction.add(R.id.fragment, mEditorSettingFragment, TAG);
        transaction.add(R.id.fragment, mEditorFrameFragment, TAG1);
        transaction.add(R.id.fragment, mEditorLengthFragment, TAG2);
        transaction.add(R.id.fragment, mEditorBackgroundFragment, TAG3);
        transaction.add(R.id.fragment, mEditorAddTextFragment, TAG4);
        transaction.add(R.id.fragment, mEditorAddEmojiFragment, TAG5);
        transaction.add(R.id.fragment, mEditorAddBarCodeFragment, TAG6);
        transaction.add(R.id.fragment, mEditorAddTimeFragment, TAG7);
        transaction.add(R.id.fragment, mEditorAddQRCodeFragment, TAG8);
        transaction.commit();
        // Gap between the status icon and the status text, read from a dimension resource and
        // truncated to whole pixels.
        int drawablePadding = (int) getResources().getDimension(com.baidu.ocr.ui.R.dimen._4dp);
        // Picks the status style from the device checks in order: the first branch gets a tinted
        // background, the next two only change text color, and anything else shows the
        // not-connected text and icon.
        if (PrintManager2.getInstance().isL1Device()) {
            // The nested ternaries choose the model name by priority, so a device that passes
            // several checks shows the first one that matches, in the same order used in onEvent.
            mTvDeviceStatus.setText(PrintManager2.getInstance().isP11ProOrPlusDevice() ? "标签机已连接（P11 Pro）" : (PrintManager2.getInstance().isP10ProDevice() ? "标签机已连接（P10 Pro）" : (PrintManager2.getInstance().isP10UltraDevice() ? "标签机已连接（P10 Ultra）" : (PrintManager2.getInstance().isP10OrP11Device()? "标签机已连接（P10）" : "标签机已连接（L1）"))));
            mLvDeviceStatus.setBackgroundColor(getResources().getColor(R.color.color_F5FCEF));
            ViewUtils.setDrawableLeft(this, drawablePadding, R.drawable.connect_suc_icon, mTvDeviceStatus);
        } else if (PrintManager2.getInstance().isP10UltraDevice()) {
            mTvDeviceStatus.setText(PrintManager2.getInstance().isP11ProOrPlusDevice() ? "标签机已连接（P11 Pro）" : (PrintManager2.getInstance().isP10ProDevice() ? "标签机已连接（P10 Pro）" : (PrintManager2.getInstance().isP10UltraDevice() ? "标签机已连接（P10 Ultra）" : (PrintManager2.getInstance().isP10OrP11Device()? "标签机已连接（P10）" : "标签机已连接（L1）"))));
            mTvDeviceStatus.setTextColor(getResources().getColor(R.color.color_333));
            ViewUtils.setDrawableLeft(this, drawablePadding, R.drawable.device_connecting, mTvDeviceStatus);
        } else if (PrintManager2.getInstance().isP10ProDevice()) {
            mTvDeviceStatus.setText(PrintManager2.getInstance().isP11ProOrPlusDevice() ? "标签机已连接（P11 Pro）" : (PrintManager2.getInstance().isP10ProDevice() ? "标签机已连接（P10 Pro）" : (PrintManager2.getInstance().isP10UltraDevice() ? "标签机已连接（P10 Ultra）" : (PrintManager2.getInstance().isP10OrP11Device()? "标签机已连接（P10）" : "标签机已连接（L1）"))));
            mTvDeviceStatus.setTextColor(getResources().getColor(R.color.color_333));
            ViewUtils.setDrawableLeft(this, drawablePadding, R.drawable.device_connecting, mTvDeviceStatus);
        } else {
            mTvDeviceStatus.setText("标签机未连接");
            mLvDeviceStatus.setBackgroundColor(getResources().getColor(R.color.color_F9F9F9));
            ViewUtils.setDrawableLeft(this, drawablePadding, R.drawable.device_un_connect, mTvDeviceStatus);
        }

    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        // The API objects and the four settings beans are created before changeFragment and before
        // any event that could need them is posted.
        mPlpApi = new PlpApi(this);
        mApi = new ServerApi(this);
        mSettingLengthBean = new EditorSettingLengthBean();
        mFrameBean = new EditorFrameBean();
        mOrientationBean = new EditorSettingOrientationBean();
        mBgBean = new EditorBGBean();
        // Shows the settings fragment first; changeFragment also hides the cover layer.
        changeFragment(TAG);
        Intent intent = getIntent();
        mPlpLabelFrom = intent.getIntExtra("plp_label_from", 1);
        mPlpLabelDetailId = intent.getIntExtra("plp_label_detail_id", -1);
        mPlpLabelDetailDbId = intent.getLongExtra("plp_label_detail_de_id", -1L);
        // A brand-new label (no server id, no draft id, from value 1) opens empty: the current
        // orientation is posted so the fragments can sync, the add button is hidden and the
        // add-item popup opens without a way to dismiss it by back or outside touch.
        if (mPlpLabelDetailId == -1 && mPlpLabelDetailDbId == -1L && mPlpLabelFrom == 1) {
            IEventBus.post("action_get_setting_orientation", mOrientationBean);
            showViewVisibility(2);
            CustomEditorBottomPopup editorBottomPopup = new CustomEditorBottomPopup(this);
            new PopupBuilder.Builder(this)
                    .setDismissOnBackPressed(false)
                    .setDismissOnTouchOutside(false)
                    .setHasShadow(false)
                    .asCustom(editorBottomPopup).show();
        } else {
            // A draft id wins over a server id; the draft is read straight from PlpDraftStore and
            // rebuilt synchronously, and a missing draft ends with an error toast.
            if (mPlpLabelDetailDbId != -1L) {
                showLoading(true);
                GetUserPlpLabelBean comment = PlpDraftStore.getInstance().findDraftById(mPlpLabelDetailDbId);
                if (comment != null) {
                    onGetUserPlpLabelDetails4Db(comment);
                } else {
                    disLoading();
                    showToast("数据异常");
                }
            } else {
                showLoading(true);
                // The server path answers through onGetUserPlpLabelDetails, which also dismisses
                // the loading indicator.
                mPlpApi.getUserPlpLabelDetails(mPlpLabelDetailId, this);
            }
        }

        // Installed after the data branches so both the new and the restored label get
        // keyboard-driven scrolling.
        setSoftKeyListener();

    }

    /**
     * One handler for the toolbar, item-editing and paper controls bound by ButterKnife.
     */
    @OnClick({R.id.img_close, R.id.iv_add_info, R.id.tv_remove, R.id.tv_shift_left, R.id.tv_shift_right,
            R.id.lv_continuous, R.id.lv_gap, R.id.lv_paper_size, R.id.ll_paper_size, R.id.iv_help1})
    public void OnClickViewed(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                // Closes at once when the strip is empty or already saved; otherwise the save
                // popup asks first, and its choice comes back as an EDITOR_SAVE_LABEL or
                // EDITOR_CANCEL_SAVE_LABEL command in updateUserWithTag.
                if (mList.size() == 0) {
                    finish();
                } else {
                    if (mSaveState) {
                        finish();
                    } else {
                        new PopupBuilder.Builder(this)
                                .setDismissOnBackPressed(false)
                                .setDismissOnTouchOutside(false)
                                .setHasShadow(false)
                                .setCancelListener(new PopupCancelListener())
                                .asCustom(new CustomEditorSavePopup(this)).show();
                    }
                }
                break;
            case R.id.iv_add_info:
                // Mode 2 makes the add button invisible while the popup is open, keeping its
                // layout space.
                showViewVisibility(2);
                CustomEditorBottomPopup editorBottomPopup = new CustomEditorBottomPopup(this);
                new PopupBuilder.Builder(this)
                        .setDismissOnBackPressed(false)
                        .setDismissOnTouchOutside(false)
                        .setHasShadow(false)
                        .asCustom(editorBottomPopup).show();
                break;
            case R.id.tv_remove:
                removeView();
                break;
            case R.id.tv_shift_left:
                // The shift buttons are only clickable when setShiftState allows a move, which
                // keeps the index in range for shiftLeft and shiftRight.
                shiftLeft();
                break;
            case R.id.tv_shift_right:
                shiftRight();
                break;
            case R.id.lv_continuous:
                // Continuous mode: remembers mode 0, sends a printer command and tells the
                // settings fragment through an event; setCachePaper may decline to change the mode
                // for some connected devices.
                setCachePaper(0);
                PrintManager2.getInstance().sendCommand(7);
                IEventBus.post("action_get_setting_hide", true);
                break;
            case R.id.lv_gap:
                // Gap mode is refused for a ready device that passes isL1Device but none of the
                // three newer-model checks; alertWarn then offers the shop or a switch back to
                // continuous mode.
                if (PrintManager2.getInstance().isPrinterReady() && PrintManager2.getInstance().isL1Device()) {
                    if (
                            !PrintManager2.getInstance().isP10OrP11Device()
                        && !PrintManager2.getInstance().isP10ProDevice()
                        && !PrintManager2.getInstance().isP10UltraDevice()
                    ) {
                        alertWarn();
                        break;
                    }
                }
                setCachePaper(1);
                PrintManager2.getInstance().sendCommand(8);
                IEventBus.post("action_get_setting_hide", false);
                break;
            case R.id.ll_paper_size:
                setCachePaper(2);
                PrintManager2.getInstance().sendCommand(9);
                break;
            case R.id.lv_paper_size:
                try {
                    // Asks the server for paper sizes. A non-null list is shown and cached as JSON
                    // under KEY_PLP_PAPER; a null list falls back to that cached JSON, and nothing
                    // opens when there is no cache either.
                    ServerApi serverApi = new ServerApi(this);
                    serverApi.getPlpPaperSize(new OnCommonListener() {
                        @Override
                        public void onGetPlpPaperSize(List<PlpPaperSizeBean> list) {
                            if (list != null) {
                                setPaperSizeList(list);
                                PreferenceStore.putString2(NewPlpEditorActivity.this, "KEY_PLP_PAPER", JsonUtils.toJson(list));
                            } else {
                                String json = PreferenceStore.getString(NewPlpEditorActivity.this, "KEY_PLP_PAPER");
                                if (!TextUtils.isEmpty(json)) {
                                    List beans = JsonUtils.fromJson(json, PlpPaperSizeBean.class);
                                    if (beans != null && beans.size() > 0) {
                                        setPaperSizeList(beans);
                                    }
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_help1:
                // Help popup closed by back only; outside touch keeps its default behaviour.
                new PopupBuilder.Builder(this)
                        .setHasStatusBar(false)
                        .setAnimated(false)
                        .setDismissOnBackPressed(true)
                        .setHasShadow(false)
                        .asCustom(new PlpPaperSizeHelpPopup(this)).show();
                break;
            default:
                break;
        }
    }

    /**
     * Kept so setPaperSizeList can tell whether its popup is already on screen.
     */
    private PlpPaperSizePopup plpPaperSizePopup;

    /**
     * Opens the paper-size picker unless it is already showing, which stops repeated taps or a
     * late server reply from stacking popups. The current selection and the stored print size are
     * handed to the popup as its starting state.
     */
    public void setPaperSizeList(List<PlpPaperSizeBean> list) {
        if (plpPaperSizePopup != null && plpPaperSizePopup.isShow()) {
            return;
        }
        PlpPaperSizeBean sizeBean = PreferenceStore.getObjectAs(this, "KEY_PLP_PRINT_SIZE", PlpPaperSizeBean.class);
        plpPaperSizePopup = new PlpPaperSizePopup(this,
                list,
                mPrintSizeString,
                sizeBean,
                new OnCustomItemClickListener() {
                    @Override
                    public void onCustomItemClick(int position, Object o) {
                        // A picked size is saved under both preference keys, shown as text such as
                        // "40x30mm", and applied as a fixed label length equal to its lp value, or
                        // 30 when the pick is null.
                        NewPlpEditorActivity.this.mPrintSizeString = (PlpPaperSizeBean) o;
                        PreferenceStore.saveObject(NewPlpEditorActivity.this, "KEY_PLP_PRINT_SIZE", mPrintSizeString);
                        PreferenceStore.saveObject(NewPlpEditorActivity.this, "KEY_PLP_SELECT_PAPER_SIZE", mPrintSizeString);
                        tvPaperSize.setText("尺寸：" + formatSize(NewPlpEditorActivity.this, mPrintSizeString));
                        mSettingLengthBean.setLengthSize(mPrintSizeString != null ? mPrintSizeString.getLp() : 30);
                        // Setting the length type to true sends updateSettingLengthWithTag down
                        // its fixed-length branch, which sets the strip's minimum width from the
                        // length.
                        mSettingLengthBean.setLengthType(true);
                        updateSettingLengthWithTag(mSettingLengthBean);
                    }
                });
        new PopupBuilder.Builder(this)
                .setHasStatusBar(false)
                .setPopupListener(new PopupDismissListener() {
                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                        super.beforeDismiss(popupView);
                        ivSelectSize.setImageResource(R.drawable.arrow_up_icon);
                    }

                    @Override
                    public void beforeShow(BasePopupView popupView) {
                        super.beforeShow(popupView);
                        ivSelectSize.setImageResource(R.drawable.arrow_down_icon);
                    }
                })
                .asCustom(plpPaperSizePopup).show();
    }

    /**
     * Repeats the model check made by the gap button, so it can also be called on its own and only
     * shows the mismatch popup for that device case.
     */
    private void alertWarn() {
        if (PrintManager2.getInstance().isPrinterReady() &&
                PrintManager2.getInstance().isL1Device() &&
                !PrintManager2.getInstance().isP10OrP11Device() &&
                !PrintManager2.getInstance().isP10ProDevice() &&
                !PrintManager2.getInstance().isP10UltraDevice()
        ) {
            CustomPlpModelMismatchPopup popup = new CustomPlpModelMismatchPopup(NewPlpEditorActivity.this, 1, new OnCommonListener() {
                @Override
                public void onGoShop() {
                    startShop(NewPlpEditorActivity.this);
                }

                @Override
                public void onTure() {
                    // Confirming the mismatch simulates a tap on the continuous button, which runs
                    // the continuous branch of OnClickViewed.
                    lvContinuous.performClick();
                }
            });
            new PopupBuilder.Builder(NewPlpEditorActivity.this).setDismissOnBackPressed(true).setDismissOnTouchOutside(true).setHasShadow(false).asCustom(popup).show();
        }
    }

    /**
     * Stores the paper mode only when no printer is ready, or when a ready printer passes
     * isP10OrP11Device; for other ready printers the mode, preference and view stay as they were.
     * The mode is also pushed into the device info when one exists.
     */
    private void setCachePaper(int mode) {
        if ((PrintManager2.getInstance().isPrinterReady() && PrintManager2.getInstance().isP10OrP11Device()) || !PrintManager2.getInstance().isPrinterReady()) {
            this.mPaperType = mode;
            PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "52", mode);
            refreshPaperView();
            if (PrintManager2.getInstance().getDevInfo() != null) {
                PrintManager2.getInstance().getDevInfo().setA9576(mode);
            }
        }
    }

    /**
     * Highlights the active mode and shows the size selector only in gap mode; mode 2 leaves both
     * buttons unhighlighted.
     */
    private void refreshPaperView() {
        lvContinuous.setBackgroundResource(mPaperType == 0 ? R.drawable.paper_enable_bg : R.drawable.paper_disable_bg);
        lvGap.setBackgroundResource(mPaperType == 1 ? R.drawable.paper_enable_bg : R.drawable.paper_disable_bg);
        lvPaperSizeSelect.setVisibility(mPaperType == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Moves the selected item one slot left by removing its view and bean and inserting both at
     * the index minus one, keeping mList and the children in the same order. For three items with
     * index 2 selected, the item ends at index 1 and stays selected.
     */
    private void shiftLeft() {
        View view = mContainerFrame.getChildAt(mTextPositionID);
        mContentBean = mList.get(mTextPositionID);
        mList.remove(mContentBean);
        mContainerFrame.removeView(view);
        // The index changes before reinsertion, so the item keeps the selection and the shift
        // buttons are recomputed for its new slot.
        mTextPositionID--;
        mContainerFrame.addView(view, mTextPositionID);
        mList.add(mTextPositionID, mContentBean);
        setShiftState();
    }

    /**
     * Mirror of shiftLeft: the selected view and bean move to the index plus one in both lists.
     */
    private void shiftRight() {
        View view = mContainerFrame.getChildAt(mTextPositionID);
        mContentBean = mList.get(mTextPositionID);
        mList.remove(mContentBean);
        mContainerFrame.removeView(view);
        mTextPositionID++;
        mContainerFrame.addView(view, mTextPositionID);
        mList.add(mTextPositionID, mContentBean);
        setShiftState();
    }

    /**
     * Recomputes which shift buttons work from the selected index and the child count. A single
     * item disables both, the last item allows only left, the first allows only right, and any
     * middle item allows both; with three items and index 1 both are enabled.
     */
    private void setShiftState() {
        mTvShiftLeft.setSelected(false);
        mTvShiftRight.setSelected(false);
        mTvShiftLeft.setClickable(false);
        mTvShiftRight.setClickable(false);
        int size = mContainerFrame.getChildCount();
        // A lone item cannot move, so both buttons stay off.
        if (mTextPositionID == 0 && size == 1) {
            return;
        } else if (mTextPositionID == size - 1) {
            mTvShiftLeft.setSelected(true);
            mTvShiftLeft.setClickable(true);
        } else if (mTextPositionID == 0 && mTextPositionID < size) {
            mTvShiftRight.setSelected(true);
            mTvShiftRight.setClickable(true);
        } else {
            mTvShiftLeft.setSelected(true);
            mTvShiftRight.setSelected(true);
            mTvShiftLeft.setClickable(true);
            mTvShiftRight.setClickable(true);
        }
    }

    /**
     * Handles taps on item views. The tapped view gets the selected frame and becomes the current
     * index and bean, then its editor fragment opens through getSelectView; every other item loses
     * its frame.
     */
    @Override
    public void onClick(View v) {
        // Any item tap counts as an unsaved change, so leaving later asks about saving again.
        mSaveState = false;
        AppHelper.hideKeyboardForActivity(this);
        int size = mContainerFrame.getChildCount();
        for (int i = 0; i < size; i++) {
            // Text and time items are PlpTapVerticalView children and the image-based items are
            // ImageView children; each loop branch compares the tapped view with that child.
            if (mContainerFrame.getChildAt(i) instanceof PlpTapVerticalView) {
                mTap = (PlpTapVerticalView) mContainerFrame.getChildAt(i);
                if (v == mTap) {
                    mTap.setBackground(getResources().getDrawable(R.drawable.plp_editor_frame_select));
                    mTextPositionID = i;
                    mContentBean = mList.get(mTextPositionID);
                    showViewVisibility(1);
                    getSelectView();
                } else {
                    mTap.setBackground(null);
                }
            } else if (mContainerFrame.getChildAt(i) instanceof ImageView) {
                ImageView imageView = (ImageView) mContainerFrame.getChildAt(i);
                if (v == imageView) {
                    imageView.setBackground(getResources().getDrawable(R.drawable.plp_editor_frame_select));
                    mTextPositionID = i;
                    mContentBean = mList.get(mTextPositionID);
                    showViewVisibility(1);
                    getSelectView();

                } else {
                    imageView.setBackground(null);
                }
            }
        }
        // Run after the loop so the shift buttons match the final selection.
        setShiftState();
    }

    /**
     * Hides every editing fragment and shows the one whose tag matches; an unknown tag leaves all
     * of them hidden. It also hides the cover layer on every call.
     */
    private void changeFragment(String tag) {
        mLlCover.setVisibility(View.GONE);
        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.hide(mEditorSettingFragment);
        ft.hide(mEditorFrameFragment);
        ft.hide(mEditorLengthFragment);
        ft.hide(mEditorBackgroundFragment);
        ft.hide(mEditorAddTextFragment);
        ft.hide(mEditorAddEmojiFragment);
        ft.hide(mEditorAddBarCodeFragment);
        ft.hide(mEditorAddTimeFragment);
        ft.hide(mEditorAddQRCodeFragment);
        if (tag.equals(TAG)) {
            ft.show(mEditorSettingFragment);
        } else if (tag.equals(TAG1)) {
            ft.show(mEditorFrameFragment);
        } else if (tag.equals(TAG2)) {
            ft.show(mEditorLengthFragment);
        } else if (tag.equals(TAG3)) {
            ft.show(mEditorBackgroundFragment);
        } else if (tag.equals(TAG4)) {
            ft.show(mEditorAddTextFragment);
        } else if (tag.equals(TAG5)) {
            ft.show(mEditorAddEmojiFragment);
        } else if (tag.equals(TAG6)) {
            ft.show(mEditorAddBarCodeFragment);
        } else if (tag.equals(TAG7)) {
            ft.show(mEditorAddTimeFragment);
        } else if (tag.equals(TAG8)) {
            ft.show(mEditorAddQRCodeFragment);
        }
        ft.commit();
    }

    /**
     * Opens the editor that fits the selected item's type and posts its bean so that fragment
     * loads the item's current values. A type matching none of the five labels opens nothing.
     */
    private void getSelectView() {
        if (mList.get(mTextPositionID).getType().equals(mTextLabel)) {
            changeFragment(TAG4);
            IEventBus.post("action_get_add_text", mList.get(mTextPositionID));
        } else if (mList.get(mTextPositionID).getType().equals(mEmojiLabel)) {
            changeFragment(TAG5);
            IEventBus.post("action_get_add_emoji", mList.get(mTextPositionID));
        } else if (mList.get(mTextPositionID).getType().equals(mBarCodeLabel)) {
            changeFragment(TAG6);
            IEventBus.post("action_get_add_barcode", mList.get(mTextPositionID));
        } else if (mList.get(mTextPositionID).getType().equals(mTimeLabel)) {
            changeFragment(TAG7);
            IEventBus.post("action_get_add_time", mList.get(mTextPositionID));
        } else if (mList.get(mTextPositionID).getType().equals(mQrCodeLabel)) {
            changeFragment(TAG8);
            IEventBus.post("action_get_add_qrcode", mList.get(mTextPositionID));
        }
    }

    /**
     * Runs string commands sent by the fragments and popups through the "action_fuction_id" event;
     * unknown commands are ignored.
     */
    private void updateUserWithTag(String tag) {
        switch (tag) {
            case "EDITOR_CANCEL":
                showViewVisibility(0);
                break;
            case "EDITOR_CANCEL_SAVE_LABEL":
                finish();
                break;
            case "EDITOR_ADD_TEXT":
                // A new text item starts with the default string, is framed as selected and opens
                // with the keyboard, and the strip scrolls to its right end where the item was
                // added.
                addTextView(getString(R.string.editor_add_text_default_string), mTextLabel);
                mContainerFrame.getChildAt(mTextPositionID).setBackground(getResources().getDrawable(R.drawable.plp_editor_frame_select));
                showViewVisibility(1);
                AppHelper.toggleKeyboard(this);
                moveScrollView();
                break;
            case "EDITOR_ADD_TIME":
                // Time, QR and barcode items are added empty and unframed while the cover layer
                // blocks the strip until their editor returns a value.
                addTextView(null, mTimeLabel);
                mContainerFrame.getChildAt(mTextPositionID).setBackground(null);
                showViewVisibility(2);
                mLlCover.setVisibility(View.VISIBLE);
                break;
            case "EDITOR_ADD_TIME_CANCEL":
                // Cancelling a time edit removes the item if it never got a time; otherwise only
                // its selection frame is cleared.
                showViewVisibility(0);
                changeFragment(TAG);
                if (mContentBean.getTime() == null) {
                    removeView();
                } else {
                    addSelectBGNull(mTextPositionID);
                }
                break;
            case "EDITOR_ADD_EMOJI":
                // An emoji starts as the placeholder image from resources and is replaced once a
                // picture is chosen.
                addImageView(((BitmapDrawable) getResources().getDrawable(R.drawable.pic_none)).getBitmap(), mEmojiLabel);
                mContainerFrame.getChildAt(mTextPositionID).setBackground(getResources().getDrawable(R.drawable.plp_editor_frame_select));
                showViewVisibility(1);
                moveScrollView();
                break;
            case "EDITOR_ADD_EMOJI_ADD_NEW_EMOJI":
                // Adding another emoji clears the frame of the current one before the new one
                // becomes the current index.
                addSelectBGNull(mTextPositionID);
                addImageView(((BitmapDrawable) getResources().getDrawable(R.drawable.pic_none)).getBitmap(), mEmojiLabel);
                break;
            case "EDITOR_ADD_QR_CODE":
                addImageView(null, mQrCodeLabel);
                mContainerFrame.getChildAt(mTextPositionID).setBackground(null);
                showViewVisibility(2);
                AppHelper.toggleKeyboard(this);
                mLlCover.setVisibility(View.VISIBLE);
                break;
            case "EDITOR_ADD_QRCODE_CANCEL":
                // Cancel removes the QR item only when it still has no content; an existing code
                // keeps its place.
                showViewVisibility(0);
                changeFragment(TAG);
                if (TextUtils.isEmpty(mContentBean.getQrCodeContent())) {
                    removeView();
                } else {
                    addSelectBGNull(mTextPositionID);
                }
                break;
            case "EDITOR_ADD_BAR_CODE":
                addImageView(null, mBarCodeLabel);
                mContainerFrame.getChildAt(mTextPositionID).setBackground(null);
                showViewVisibility(2);
                AppHelper.toggleKeyboard(this);
                mLlCover.setVisibility(View.VISIBLE);
                break;
            case "EDITOR_ADD_BARCODE_CANCEL":
                showViewVisibility(0);
                changeFragment(TAG);
                // Same rule for barcodes: no content means the placeholder is removed.
                if (TextUtils.isEmpty(mContentBean.getBarCodeContent())) {
                    removeView();
                } else {
                    addSelectBGNull(mTextPositionID);
                }
                break;
            case "EDITOR_SETTING_LENGTH":
                showViewVisibility(2);
                changeFragment(TAG2);
                // The current strip width is converted into a label length before the length
                // fragment is shown, so it starts from what is on screen.
                mSettingLengthBean.setLengthSize(DpPxConverter.pxToLength(mContainerFrame.getWidth()));
                IEventBus.post("action_get_setting_length", mSettingLengthBean);
                break;
            case "EDITOR_SETTING_FRAME":
                showViewVisibility(2);
                changeFragment(TAG1);
                break;
            case "EDITOR_SETTING_FRAME_FINISH":
                showViewVisibility(0);
                changeFragment(TAG);
                break;
            case "EDITOR_SETTING_BACKGROUND":
                showViewVisibility(2);
                changeFragment(TAG3);
                break;
            case "EDITOR_SETTING_BACKGROUND_FINISH":
                showViewVisibility(0);
                changeFragment(TAG);
                break;
            case "EDITOR_SAVE_LABEL":
                // Save from the leave popup: the flag makes the success callbacks finish the
                // screen.
                mIntoXPopupSaveState = true;
                saveData(false);
                break;
            case "EDITOR_SETTING_SAVE":
                // A missing login token opens the login popup instead of saving; saveData checks
                // the token again.
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    loginPopup();
                } else {
                    saveData(false);
                }
                break;
            case "EDITOR_SETTING_PRINT":
                // Printing first requires a ready printer; when the helper reports another machine
                // ready, a switch popup appears instead of printing.
                if (PrintManager2.getInstance().checkPrintReady(this)) {
                    if (PrinterHelper.getInstance().isMachineReady(this)) {
                        CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, 103);
                        new PopupBuilder.Builder(this).setDismissOnTouchOutside(false).asCustom(popup).show();
                    } else {
                        saveData(true);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Clears the selection frame of one child and ignores an index with no child, such as one just
     * removed.
     */
    private void addSelectBGNull(int position) {
        if (mContainerFrame.getChildAt(position) == null) {
            return;
        }
        mContainerFrame.getChildAt(position).setBackground(null);
    }


    /**
     * Deletes the selected item from both the strip and mList and returns to the settings fragment
     * with the add button showing.
     */
    private void removeView() {
        showViewVisibility(0);
        changeFragment(TAG);
        // The frame is cleared before the view is removed, while mTextPositionID still points at
        // it.
        addSelectBGNull(mTextPositionID);
        mContainerFrame.removeView(mContainerFrame.getChildAt(mTextPositionID));
        mContentBean = mList.get(mTextPositionID);
        mList.remove(mContentBean);
        // The new width is only known after the next layout pass, so the length is read in a
        // one-shot listener that removes itself first.
        mContainerFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mContainerFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mSettingLengthBean.setLengthSize(DpPxConverter.pxToLength(mContainerFrame.getWidth()));
                IEventBus.post("action_get_setting_length", mSettingLengthBean);
            }
        });
        // Frame and background are reposted so their tiled bitmaps are rebuilt for the changed
        // strip.
        IEventBus.post("action_get_setting_frame", mFrameBean);
        IEventBus.post("action_get_setting_bg", mBgBean);
        AppHelper.hideKeyboardForActivity(this);
    }

    /**
     * Ignores a background without an image; otherwise stores the bean and tiles its bitmap across
     * mLlView once it has loaded.
     */
    private void updateBackgroundWithTag(EditorBGBean bgBean) {
        if (bgBean.getBg_uri() == null) {
            return;
        } else {
            mBgBean = bgBean;
            BitmapUtil.loadUrlBitmap(mBgBean.getBg_uri(), new BitmapUtil.UrlToBitMapListener() {
                @Override
                public void onUrlToBitMapReceive(Bitmap bitmap) {
                    // The loader's callback may arrive off the main thread, so the view work is
                    // moved onto the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int containerWidth = mLlView.getWidth();
                            // Tile count is a ceiling division: a 250 px wide view and a 100 px
                            // tile give (250 + 99) / 100 = 3 tiles.
                            int repeatNum = (containerWidth + bitmap.getWidth() - 1) / bitmap.getWidth();
                            int repeatHeight = bitmap.getHeight();
                            // The target bitmap takes its width from the middle frame strip and
                            // its height from the tile, and the tiles are drawn left to right from
                            // x = 0.
                            Bitmap newBitmap = Bitmap.createBitmap(mContainerFrameMiddleImg.getWidth(), repeatHeight, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(newBitmap);
                            for (int i = 0; i < repeatNum; i++) {
                                canvas.drawBitmap(bitmap, i * bitmap.getWidth(), 0, null);
                            }
                            Drawable drawable = new BitmapDrawable(newBitmap);
                            mLlView.setBackground(drawable);
                        }
                    });
                }
            });
        }
    }

    /**
     * Stores the frame and, only when all three frame bitmaps are present, rebuilds the caps, the
     * tiled middle and the item sizes after the next layout pass.
     */
    private void updateSettingFrameWithTag(EditorFrameBean frameBean) {
        mFrameBean = frameBean;
        if (mFrameBean.getBitmap_left_img_uri() != null &&
                mFrameBean.getBitmap_middle_img_uri() != null &&
                mFrameBean.getBitmap_right_img_uri() != null) {
            // Each listener removes itself on first call, so it runs once with the measured size.
            mContainerFrameLeftImg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mContainerFrameLeftImg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int bitmapWidth = mFrameBean.getBitmap_left_img_uri().getWidth();
                    int bitmapHeight = mFrameBean.getBitmap_left_img_uri().getHeight();
                    // A left width of 0 clears the cap. Otherwise both scale factors reduce to
                    // container height / bitmap height: a 20x30 bitmap in a 60 px tall strip is
                    // scaled by 2 to 40x60, and the minimum width becomes 60 * 20 / 30 = 40.
                    if (mFrameBean.getLeft_width() != 0) {
                        float scaleWidth = ((float) (mContainerFrameLeftImg.getHeight() * bitmapWidth)) * 1.0f;
                        float scaleHeight = ((float) (mContainerFrameLeftImg.getHeight())) * 1.0f;
                        Matrix matrix = new Matrix();
                        matrix.postScale(scaleWidth / bitmapHeight / bitmapWidth, scaleHeight / bitmapHeight);
                        Bitmap newbmp = Bitmap.createBitmap(mFrameBean.getBitmap_left_img_uri(), 0, 0, bitmapWidth, bitmapHeight, matrix, false);
                        mContainerFrameLeftImg.setMinimumWidth(mContainerFrameLeftImg.getHeight() * bitmapWidth / bitmapHeight);
                        mContainerFrameLeftImg.setBackground(new BitmapDrawable(newbmp));
                    } else {
                        mContainerFrameLeftImg.setMinimumWidth(0);
                        mContainerFrameLeftImg.setBackground(null);
                    }
                }
            });

            mContainerFrameRightImg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mContainerFrameRightImg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int bitmapWidth = mFrameBean.getBitmap_right_img_uri().getWidth();
                    int bitmapHeight = mFrameBean.getBitmap_right_img_uri().getHeight();
                    // Right cap, built with the same scaling and minimum-width rule as the left
                    // one.
                    if (mFrameBean.getRight_width() != 0) {
                        float scaleWidth = ((float) (mContainerFrameRightImg.getHeight() * bitmapWidth)) * 1.0f;
                        float scaleHeight = ((float) (mContainerFrameRightImg.getHeight())) * 1.0f;
                        Matrix matrix = new Matrix();
                        matrix.postScale(scaleWidth / bitmapHeight / bitmapWidth, scaleHeight / bitmapHeight);
                        Bitmap newbmp = Bitmap.createBitmap(mFrameBean.getBitmap_right_img_uri(), 0, 0, bitmapWidth, bitmapHeight, matrix, false);
                        mContainerFrameRightImg.setMinimumWidth(mContainerFrameRightImg.getHeight() * bitmapWidth / bitmapHeight);
                        mContainerFrameRightImg.setBackground(new BitmapDrawable(newbmp));
                    } else {
                        mContainerFrameRightImg.setMinimumWidth(0);
                        mContainerFrameRightImg.setBackground(null);
                    }
                }
            });

            mContainerFrameMiddleImg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mContainerFrameMiddleImg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Tiles the middle bitmap across the strip's measured width with the same
                    // ceiling division as the background; the local named repeatHeight holds the
                    // tile width.
                    int containerWidth = mContainerFrameMiddleImg.getWidth();
                    Bitmap sourceBitmap = mFrameBean.getBitmap_middle_img_uri();
                    int repeatHeight = sourceBitmap.getWidth();
                    int repeatNum = (int) ((containerWidth * 1.0f + repeatHeight - 1) / repeatHeight);
                    int scaledHeight = sourceBitmap.getHeight();
                    Bitmap newBitmap = Bitmap.createBitmap(mContainerFrameMiddleImg.getWidth(), scaledHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(newBitmap);
                    for (int i = 0; i < repeatNum; i++) {
                        canvas.drawBitmap(sourceBitmap, i * repeatHeight, 0, null);
                    }
                    Drawable drawable = new BitmapDrawable(newBitmap);
                    mContainerFrameMiddleImg.setBackground(drawable);
                }
            });

            // Resizes image items to fit inside the frame: height is the strip height minus the
            // top and bottom margins.
            mContainerFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mContainerFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    for (int i = 0; i < mList.size(); i++) {
                        if (mTextLabel.equalsIgnoreCase(mList.get(i).getType()) ||
                                mTimeLabel.equalsIgnoreCase(mList.get(i).getType())) {
                            // text and time views keep their layout
                        } else if (mEmojiLabel.equalsIgnoreCase(mList.get(i).getType())) {
                            // Emoji width is a percentage of that height: 100 px of room and
                            // emojiSize 80 give 80 px.
                            int height = mContainerFrame.getHeight() - mFrameBean.getTop_margin() - mFrameBean.getBottom_margin();
                            ImageView imageView = (ImageView) mContainerFrame.getChildAt(i);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                            params.height = height;
                            params.width = (int) (mList.get(i).getEmojiSize() * 0.01f * height);
                            imageView.setLayoutParams(params);
                        } else if (mQrCodeLabel.equalsIgnoreCase(mList.get(i).getType())) {
                            int height = mContainerFrame.getHeight() - mFrameBean.getTop_margin() - mFrameBean.getBottom_margin();
                            ImageView imageView = (ImageView) mContainerFrame.getChildAt(i);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                            params.height = height;
                            params.width = height;
                            imageView.setLayoutParams(params);
                        } else if (mBarCodeLabel.equalsIgnoreCase(mList.get(i).getType())) {
                            int height = mContainerFrame.getHeight() - mFrameBean.getTop_margin() - mFrameBean.getBottom_margin();
                            ImageView imageView = (ImageView) mContainerFrame.getChildAt(i);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                            params.height = height;
                            params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                            imageView.setLayoutParams(params);
                        }
                    }
                }
            });
        }
    }

    /**
     * Applies the rotate flag to every item: text views switch between vertical and horizontal
     * text, and emoji images are redrawn from their stored bitmap at -90 or 0 degrees.
     */
    private void updateGetOrientationWithTag(EditorSettingOrientationBean orientationBean) {
        mOrientationBean = orientationBean;
        for (int i = 0; i < mContainerFrame.getChildCount(); i++) {
            View view = mContainerFrame.getChildAt(i);
            if (view instanceof PlpTapVerticalView) {
                mTap = (PlpTapVerticalView) view;
                // The layout orientation constants are used as the text direction: vertical when
                // rotated, horizontal when not.
                if (orientationBean.isRotate()) {
                    mTap.setTextOrientation(LinearLayout.VERTICAL);
                } else {
                    mTap.setTextOrientation(LinearLayout.HORIZONTAL);
                }
            } else if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                if (orientationBean.isRotate()) {
                    if (mEmojiLabel.equals(mList.get(i).getType())) {
                        imageView.setImageBitmap(BitmapUtil.rotateBitmap(mList.get(i).getEmojiBitmap(), -90));
                    }
                } else {
                    if (mEmojiLabel.equals(mList.get(i).getType())) {
                        // This return leaves the whole method, so items after an emoji with no
                        // bitmap keep their previous orientation.
                        if (mList.get(i).getEmojiBitmap() == null) {
                            return;
                        } else {
                            imageView.setImageBitmap(BitmapUtil.rotateBitmap(mList.get(i).getEmojiBitmap(), 0));
                        }
                    } else {
                        // Non-emoji images only get their view rotation reset; their bitmaps are
                        // not redrawn.
                        imageView.setRotation(0f);
                    }
                }
            }
        }
    }

    /**
     * Applies edits from the text fragment to the selected item: alignment goes to the whole
     * strip, then size, font and content go to the text view.
     */
    private void updateEditTextWithTag(EditorContentBean contentBean) {
        mContentBean = contentBean;
        View view = mContainerFrame.getChildAt(mTextPositionID);
        if (contentBean.getTextAlign().equalsIgnoreCase("LEFT")) {
            mContainerFrame.setGravity(Gravity.LEFT);
        } else if (contentBean.getTextAlign().equalsIgnoreCase("CENTER")) {
            mContainerFrame.setGravity(Gravity.CENTER);
        } else if (contentBean.getTextAlign().equalsIgnoreCase("RIGHT")) {
            mContainerFrame.setGravity(Gravity.RIGHT);
        }
        if (view instanceof PlpTapVerticalView) {
            mTap = (PlpTapVerticalView) view;
            // Text size depends on line breaks: one line keeps its size, two lines are capped at
            // 30 and the capped value is posted back to the fragment's slider. With three or more
            // lines the size is not applied here.
            int lineBreaks = DataUtil.countOccurrences(mContentBean.getTextContent(), "\n");
            if (lineBreaks == 0) {
                mTap.setTextSize(mContentBean.getTextSize());
            } else if (lineBreaks == 1) {
                if (mContentBean.getTextSize() > 30) {
                    mContentBean.setTextSize(30);
                    mTap.setTextSize(mContentBean.getTextSize());
                } else {
                    mTap.setTextSize(mContentBean.getTextSize());
                }
                IEventBus.post("action_text_seekbar_val", mContentBean);
            }
            String fontUrl = mContentBean.getTextFontURL();
            if (!TextUtils.isEmpty(fontUrl)) {
                // The default-font marker selects the monospace face; any other font is loaded
                // from its file by font id and skipped when the file is missing.
                if ("EDITOR_ADD_TEXT_FONT_DEFAULT".equals(fontUrl)) {
                    mTap.setTypeface(Typeface.MONOSPACE);
                } else {
                    File fontFile = FileUtils3.getFontFile(mContentBean.getTextFontID());
                    if (fontFile != null && fontFile.isFile()) {
                        Typeface typeface = Typeface.createFromFile(fontFile);
                        mTap.setTypeface(typeface);
                    }
                }
            }
            // Content is set last so it is drawn with the size and face chosen above.
            mTap.setBannerText(mContentBean);
        }
    }

    /**
     * Applies emoji edits to the selected image: height fills the strip and width is emojiSize
     * percent of a 76dp reference, so 50 percent of 152 px gives 76 px.
     */
    private void updateEditEmojiWithTag(EditorContentBean contentBean) {
        mContentBean = contentBean;
        View view = mContainerFrame.getChildAt(mTextPositionID);
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            params.height = LinearLayout.LayoutParams.MATCH_PARENT;
            int size = (int) getResources().getDimension(com.baidu.ocr.ui.R.dimen._76dp);
            params.width = (int) (mContentBean.getEmojiSize() * 0.01f * size);
            imageView.setLayoutParams(params);
            // The bitmap is rotated only when the label is in rotated mode, matching
            // updateGetOrientationWithTag.
            if (mOrientationBean.isRotate()) {
                imageView.setImageBitmap(BitmapUtil.rotateBitmap(mContentBean.getEmojiBitmap(), -90));
            } else {
                imageView.setImageBitmap(mContentBean.getEmojiBitmap());
            }
            // Frame and background are reposted because the strip width may have changed.
            IEventBus.post("action_get_setting_frame", mFrameBean);
            IEventBus.post("action_get_setting_bg", mBgBean);
        }
    }

    /**
     * Finishes an emoji edit: an emoji without content is removed first, then the editor returns
     * to settings and the new width is posted after layout.
     */
    private void updateEmojiWithTag(EditorContentBean contentBean) {
        if (!contentBean.isEmojiContentState()) {
            removeView();
        }
        changeFragment(TAG);
        showViewVisibility(0);
        addSelectBGNull(mTextPositionID);
        mContainerFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mContainerFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mSettingLengthBean.setLengthSize(DpPxConverter.pxToLength(mContainerFrame.getWidth()));
                IEventBus.post("action_get_setting_length", mSettingLengthBean);
                IEventBus.post("action_get_setting_frame", mFrameBean);
                IEventBus.post("action_get_setting_bg", mBgBean);
            }
        });
    }

    /**
     * Applies a length setting and returns to the settings fragment. The branch depends on the
     * current field's length type, checked before the argument replaces it.
     */
    private void updateSettingLengthWithTag(EditorSettingLengthBean lengthBean) {
        changeFragment(TAG);
        showViewVisibility(0);
        if (mSettingLengthBean.isLengthType()) {
            mSettingLengthBean = lengthBean;
            // Fixed length: the strip's minimum width is the length converted to pixels.
            mContainerFrame.setMinimumWidth(DpPxConverter.lengthToPx(lengthBean.getLengthSize()));
        } else {
            // Automatic length: an empty strip keeps a 118dp minimum so it stays visible,
            // otherwise it wraps its items; the measured width is then posted as the new length.
            if (mList.size() == 0) {
                mContainerFrame.setMinimumWidth(getResources().getDimensionPixelSize(com.baidu.ocr.ui.R.dimen._118dp));
            } else {
                mContainerFrame.setMinimumWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            mContainerFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mContainerFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    mSettingLengthBean.setLengthSize(DpPxConverter.pxToLength(mContainerFrame.getWidth()));
                    IEventBus.post("action_get_setting_length", mSettingLengthBean);

                }
            });
        }
        // Alignment is applied in both branches, using the bean held in the field after any
        // replacement.
        setLabelAlign(mSettingLengthBean.getLengAlignType());
        IEventBus.post("action_get_setting_frame", mFrameBean);
        IEventBus.post("action_get_setting_bg", mBgBean);
    }

    /**
     * Adds another text item after clearing the frame of the current one; the argument is not
     * used.
     */
    private void updateTextAddWithTag(String textInfo) {
        addSelectBGNull(mTextPositionID);
        addTextView(getString(R.string.editor_add_text_default_string), mTextLabel);
        mContainerFrame.getChildAt(mTextPositionID).setBackground(getResources().getDrawable(R.drawable.plp_editor_frame_select));
        showViewVisibility(1);
        AppHelper.toggleKeyboard(this);
        moveScrollView();
    }

    /**
     * Leaves the text editor: empty text removes the item, and the new strip width is posted after
     * layout together with frame and background.
     */
    private void updateTextFinishWithTag(String textInfo) {
        changeFragment(TAG);
        showViewVisibility(0);
        addSelectBGNull(mTextPositionID);
        if (TextUtils.isEmpty(mContentBean.getTextContent())) {
            removeView();
        }
        mContainerFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mContainerFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mSettingLengthBean.setLengthSize(DpPxConverter.pxToLength(mContainerFrame.getWidth()));
                IEventBus.post("action_get_setting_length", mSettingLengthBean);
                IEventBus.post("action_get_setting_frame", mFrameBean);
                IEventBus.post("action_get_setting_bg", mBgBean);
            }
        });
    }

    /**
     * Builds the time text from the bean's fields in the format chosen by its date type and shows
     * it in the selected view. Each field goes through DateUtils.formatTwoDigits before being
     * joined with "/", " " and ":".
     */
    private void updateTimeWithTag(EditorContentBean contentBean) {
        changeFragment(TAG);
        showViewVisibility(0);
        addSelectBGNull(mTextPositionID);
        mTap = (PlpTapVerticalView) mContainerFrame.getChildAt(mTextPositionID);
        mYear = DateUtils.formatTwoDigits(contentBean.getTimeYear());
        mMonth = DateUtils.formatTwoDigits(contentBean.getTimeMonth());
        mDay = DateUtils.formatTwoDigits(contentBean.getTimeDay());
        mHour = DateUtils.formatTwoDigits(contentBean.getTimeHour());
        mMinute = DateUtils.formatTwoDigits(contentBean.getTimeMinute());
        // The format is read from mContentBean before it is replaced by the argument on the
        // following lines.
        if ("EDITOR_ADD_TIME_DATE_YMD".equals(mContentBean.getTimeDateType())) {
            mDate = mYear + "/" + mMonth + "/" + mDay;
        } else if ("EDITOR_ADD_TIME_DATE_YMDHM".equals(mContentBean.getTimeDateType())) {
            mDate = mYear + "/" + mMonth + "/" + mDay + " " + mHour + ":" + mMinute;
        } else if ("EDITOR_ADD_TIME_DATE_HM".equals(mContentBean.getTimeDateType())) {
            mDate = mHour + ":" + mMinute;
        }
        // The composed text is stored both as the time and as the text content, because text views
        // draw the content.
        mContentBean = contentBean;
        mContentBean.setTime(mDate);
        mContentBean.setTextContent(mDate);
        mTap.setBannerText(mContentBean);
        // Scrolls after layout so the widened strip is measured before it is scrolled to the end.
        mContainerFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mContainerFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mSettingLengthBean.setLengthSize(DpPxConverter.pxToLength(mContainerFrame.getWidth()));
                IEventBus.post("action_get_setting_length", mSettingLengthBean);
                IEventBus.post("action_get_setting_frame", mFrameBean);
                IEventBus.post("action_get_setting_bg", mBgBean);
                moveScrollView();
            }
        });
    }

    /**
     * Shows the finished barcode bitmap in the selected image view, then posts the new length,
     * frame and background after layout.
     */
    private void updateBarCodeWithTag(EditorContentBean contentBean) {
        changeFragment(TAG);
        showViewVisibility(0);
        addSelectBGNull(mTextPositionID);
        ((ImageView) mContainerFrame.getChildAt(mTextPositionID)).setImageBitmap(contentBean.getBarCodeBitmap());
        mContainerFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mContainerFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mSettingLengthBean.setLengthSize(DpPxConverter.pxToLength(mContainerFrame.getWidth()));
                IEventBus.post("action_get_setting_length", mSettingLengthBean);
                IEventBus.post("action_get_setting_frame", mFrameBean);
                IEventBus.post("action_get_setting_bg", mBgBean);
                moveScrollView();
            }
        });
    }

    /**
     * Shows the finished QR bitmap; unlike the barcode path, the length is posted right away
     * without waiting for layout.
     */
    private void updateQRCodeWithTag(EditorContentBean contentBean) {
        changeFragment(TAG);
        showViewVisibility(0);
        addSelectBGNull(mTextPositionID);
        ((ImageView) mContainerFrame.getChildAt(mTextPositionID)).setImageBitmap(contentBean.getQrCodeBitmap());
        IEventBus.post("action_get_setting_length", mSettingLengthBean);
        IEventBus.post("action_get_setting_frame", mFrameBean);
        IEventBus.post("action_get_setting_bg", mBgBean);
        moveScrollView();
    }

    /**
     * Posting defers the scroll until after the current layout, so the newly added child is
     * included when scrolling to the right end.
     */
    private void moveScrollView() {
        Handler mHandler = new Handler();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mHorizontalScrollView.fullScroll(ScrollView.FOCUS_RIGHT);
            }
        });
    }

    /**
     * Switches the bottom controls: 0 shows the add button, 1 shows the item settings row, 2 hides
     * the add button but keeps its space. Both are hidden first, so any other value leaves both
     * hidden.
     */
    private void showViewVisibility(int visibility) {
        mIvAddInfo.setVisibility(View.GONE);
        mLlSettingInfo.setVisibility(View.GONE);
        if (visibility == 0) {
            mIvAddInfo.setVisibility(View.VISIBLE);
            mLlSettingInfo.setVisibility(View.GONE);
        } else if (visibility == 1) {
            mIvAddInfo.setVisibility(View.GONE);
            mLlSettingInfo.setVisibility(View.VISIBLE);
        } else if (visibility == 2) {
            mIvAddInfo.setVisibility(View.INVISIBLE);
            mLlSettingInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Scratch fields shared by the add, sync, tap and time methods; they hold the last view or
     * time parts used.
     */
    private PlpTapVerticalView mTap;
    private String mYear;
    private String mMonth;
    private String mDay;
    private String mDate;
    private String mHour;
    private String mMinute;

    /**
     * Creates a new text or time item at the end of the strip with a fresh bean, selects it and
     * opens its editor through getSelectView.
     */
    public synchronized void addTextView(String info, String label) {
        mContentBean = new EditorContentBean();
        mContentBean.setType(label);
        mContentBean.setTextContent(info);
        mTap = new PlpTapVerticalView(this);
        mTap.setBannerText(mContentBean);
        // The view id is the child count before adding, so the first item gets id 0.
        mTap.setId(mContainerFrame.getChildCount());
        mTap.setTextSize(mContentBean.getTextSize());
        if (mOrientationBean.isRotate()) {
            mTap.setTextOrientation(LinearLayout.VERTICAL);
        } else {
            mTap.setTextOrientation(LinearLayout.HORIZONTAL);
        }
        // Text fills the strip height and wraps its width to the content.
        LinearLayout.LayoutParams mLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mTap.setLayoutParams(mLp);
        mTap.setOnClickListener(this);
        mContainerFrame.addView(mTap);
        // The new child is last, so the index is count minus one; the bean is inserted at that
        // same index to keep mList aligned.
        mTextPositionID = mContainerFrame.getChildCount() - 1;
        setShiftState();
        mList.add(mTextPositionID, mContentBean);
        // After layout the strip width is converted back into the label length and posted.
        mContainerFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mContainerFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mSettingLengthBean.setLengthSize(DpPxConverter.pxToLength(mContainerFrame.getWidth()));
                IEventBus.post("action_get_setting_length", mSettingLengthBean);
            }
        });
        getSelectView();
    }

    /**
     * Like addTextView but for rebuilding a saved label: it reuses the bean already in
     * mContentBean, does not touch mList and opens no editor, so the caller must add the bean at
     * the matching index.
     */
    public synchronized void synTextView(String info, String label) {
        mContentBean.setType(label);
        mContentBean.setTextContent(info);
        mTap = new PlpTapVerticalView(this);
        mTap.setBannerText(mContentBean);
        mTap.setId(mContainerFrame.getChildCount());
        mTap.setTextSize(mContentBean.getTextSize());
        if (mOrientationBean.isRotate()) {
            mTap.setTextOrientation(LinearLayout.VERTICAL);
        } else {
            mTap.setTextOrientation(LinearLayout.HORIZONTAL);
        }
        LinearLayout.LayoutParams mLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mTap.setLayoutParams(mLp);
        mTap.setOnClickListener(this);
        mContainerFrame.addView(mTap);
        mTextPositionID = mContainerFrame.getChildCount() - 1;
        setShiftState();
        mContainerFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mContainerFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mSettingLengthBean.setLengthSize(DpPxConverter.pxToLength(mContainerFrame.getWidth()));
                IEventBus.post("action_get_setting_length", mSettingLengthBean);
            }
        });
    }

    /**
     * Creates an emoji, QR or barcode image item at the end. Non-barcode items are square at the
     * strip's current height and barcodes wrap their width; the new bean starts at 100 percent
     * size.
     */
    public synchronized void addImageView(Bitmap bm, String label) {
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(bm);
        imageView.setId(mContainerFrame.getChildCount());
        int width;
        if (label.contains(mBarCodeLabel)) {
            width = LinearLayout.LayoutParams.WRAP_CONTENT;
        } else {
            // Uses the strip height as measured now, so a strip that has not been laid out yet
            // gives a size of 0.
            width = mContainerFrame.getHeight();
        }
        int height = mContainerFrame.getHeight();
        LinearLayout.LayoutParams mLp = new LinearLayout.LayoutParams(width, height);
        imageView.setLayoutParams(mLp);
        // The 8 px padding keeps the selection frame from covering the picture.
        imageView.setPadding(8, 8, 8, 8);
        imageView.setOnClickListener(this);
        mContainerFrame.addView(imageView);
        mTextPositionID = mContainerFrame.getChildCount() - 1;
        setShiftState();
        mContentBean = new EditorContentBean();
        mContentBean.setType(label);
        mContentBean.setEmojiBitmap(bm);
        mContentBean.setEmojiHeight(height);
        mContentBean.setEmojiSize(100);
        mList.add(mTextPositionID, mContentBean);
        mContainerFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mContainerFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mSettingLengthBean.setLengthSize(DpPxConverter.pxToLength(mContainerFrame.getWidth()));
                IEventBus.post("action_get_setting_length", mSettingLengthBean);
            }
        });
        // Frame and background are reposted so the new item is resized inside the frame by
        // updateSettingFrameWithTag.
        IEventBus.post("action_get_setting_frame", mFrameBean);
        IEventBus.post("action_get_setting_bg", mBgBean);
        getSelectView();
    }

    /**
     * Rebuilding counterpart of addImageView: it uses the current mContentBean, a fixed 76dp
     * height, and leaves mList to the caller.
     */
    public synchronized void synImageView(Bitmap bm, String label) {
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(bm);
        imageView.setId(mContainerFrame.getChildCount());
        int width;
        int height = (int) getResources().getDimension(com.baidu.ocr.ui.R.dimen._76dp);
        if (label.contains(mBarCodeLabel)) {
            // Barcode width comes from BarcodeUtils.minWidth using the strip height plus 50 and
            // the content length, so the bean's barcode content must already be set.
            width = BarcodeUtils.minWidth(mContainerFrame.getHeight() + 50, mContentBean.getBarCodeContent().length());
        } else if (label.contains(mEmojiLabel)) {
            // Emoji width is emojiSize percent of the fixed height, matching
            // updateEditEmojiWithTag.
            width = (int) (mContentBean.getEmojiSize() * 0.01f * height);
        } else {
            width = height;
        }
        LinearLayout.LayoutParams mLp = new LinearLayout.LayoutParams(width, height);
        imageView.setLayoutParams(mLp);
        imageView.setPadding(8, 8, 8, 8);
        imageView.setOnClickListener(this);
        mContainerFrame.addView(imageView);
        mTextPositionID = mContainerFrame.getChildCount() - 1;
        setShiftState();
        mContentBean.setType(label);
        mContentBean.setEmojiBitmap(bm);
        mContentBean.setEmojiHeight(height);
        mContainerFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mContainerFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mSettingLengthBean.setLengthSize(DpPxConverter.pxToLength(mContainerFrame.getWidth()));
                IEventBus.post("action_get_setting_length", mSettingLengthBean);
            }
        });
        IEventBus.post("action_get_setting_frame", mFrameBean);
        IEventBus.post("action_get_setting_bg", mBgBean);
    }


    /**
     * Releases the ButterKnife bindings, sets the shared image quality constant back to 70 and
     * unregisters from the event bus that onCreate registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        Constant.imageQuality = 70;
        IEventBus.unRegister(this);
    }

    /**
     * Static getters and setters give the anonymous listeners and other classes access to this
     * activity's settings beans and item list.
     */
    public static EditorSettingOrientationBean getOrientationBean(NewPlpEditorActivity mActivity) {
        return mActivity.mOrientationBean;
    }

    public static EditorBGBean getBgBean(NewPlpEditorActivity mActivity) {
        return mActivity.mBgBean;
    }

    public static EditorSettingLengthBean getSettingLengthBean(NewPlpEditorActivity mActivity) {
        return mActivity.mSettingLengthBean;
    }

    public static EditorFrameBean getFrameBean(NewPlpEditorActivity mActivity) {
        return mActivity.mFrameBean;
    }

    /**
     * Returns the live list of item beans, not a copy; callers that change it also change what is
     * saved.
     */
    public static List getList(NewPlpEditorActivity mActivity) {
        return mActivity.mList;
    }

    /**
     * Saves or prints the label. With no items it shows a toast and stops; otherwise it turns
     * every item and setting into an EditorBean and captures the outer container and the
     * background view as bitmaps.
     */
    private void saveData(boolean isPrint) {
        showLoading(true);
        int size = mList.size();
        if (size == 0) {
            String tip;
            if (!isPrint) {
                tip = "暂无需要保存的信息";
            } else {
                tip = "暂无需要打印的信息";
            }
            showToast(tip);
            disLoading();
            return;
        }
        // Printing does not need a login; saving without a token opens the login popup instead.
        if (!isPrint && TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            disLoading();
            loginPopup();
            return;
        }
        List<EditorBean.ContentBean> contentBeanList = new ArrayList<>();
        EditorBean labelBean = new EditorBean();
        // One ContentBean per item in strip order; only the fields of the item's own type are
        // copied, so the JSON keeps the same type strings.
        for (int i = 0; i < mList.size(); i++) {
            EditorBean.ContentBean contentBean = new EditorBean.ContentBean();
            contentBean.setType(mList.get(i).getType());
            if (mList.get(i).getType().equals(mTextLabel)) {
                EditorBean.ContentBean.StyleBean styleBean = new EditorBean.ContentBean.StyleBean();
                contentBean.setText(mList.get(i).getTextContent());
                styleBean.setBold(mList.get(i).getTextBold());
                styleBean.setDecration(mList.get(i).getTextUnderline());
                styleBean.setFontSize(mList.get(i).getTextSize());
                styleBean.setItalic(mList.get(i).getTextItalic());
                styleBean.setTextAlign(mList.get(i).getTextAlign());
                // The font id is written as a string, and the restore paths turn an empty one back
                // into -1.
                styleBean.setFontId(mList.get(i).getTextFontID() + "");
                styleBean.setFontUrl(mList.get(i).getTextFontURL());
                contentBean.setStyle(styleBean);
            } else if (mList.get(i).getType().equals(mEmojiLabel)) {
                contentBean.setEmjoSize(mList.get(i).getEmojiSize());
                contentBean.setEmjoId(mList.get(i).getEmojiID());
                contentBean.setIcon_uri(mList.get(i).getEmojiURI());
            } else if (mList.get(i).getType().equals(mBarCodeLabel)) {
                contentBean.setCodeValue(mList.get(i).getBarCodeContent());
                contentBean.setCodeName(mList.get(i).getBarCodeName());
            } else if (mList.get(i).getType().equals(mTimeLabel)) {
                contentBean.setTime(mList.get(i).getTime());
            } else if (mList.get(i).getType().equals(mQrCodeLabel)) {
                contentBean.setErweimaValue(mList.get(i).getQrCodeContent());
            }
            contentBeanList.add(contentBean);
        }
        // Frame, length, alignment, background and rotation go into the top-level fields next to
        // the content list.
        labelBean.setBorderid(mFrameBean.getId());
        labelBean.setBorderleft(mFrameBean.getLeft_width());
        labelBean.setBorderright(mFrameBean.getRight_width());
        labelBean.setBordertop(mFrameBean.getTop_margin());
        labelBean.setBorderbottom(mFrameBean.getBottom_margin());
        labelBean.setBorderleftimg(mFrameBean.getLeft_img_uri());
        labelBean.setBorderrightimg(mFrameBean.getRight_img_uri());
        labelBean.setBrderrepeatimg(mFrameBean.getMiddle_img_uri());
        labelBean.setChangeLabelLength(mSettingLengthBean.isLengthType());
        labelBean.setLabelWidth(mSettingLengthBean.getLengthSize());
        labelBean.setLabelAlign(mSettingLengthBean.getLengAlignType());
        labelBean.setBackId(mBgBean.getId());
        labelBean.setRotate(mOrientationBean.isRotate());
        labelBean.setContent(contentBeanList);

        Gson gson = new Gson();
        //生成缩略图
        Bitmap frameBitmap = ImageUtils.captureView(mContainer);
        Bitmap bitmap = ImageUtils.captureView(mLlView);
        // Print path: both bitmaps are saved as PNG files named by one timestamp, their paths go
        // into the bean, and the bean is stored under the print-entity preference key before the
        // print screen opens.
        if (isPrint) {
            long plpTime = System.currentTimeMillis();
            File plpPic = TempFileUtils.createPlpTempImageFile(plpTime);
            File plpContainer = TempFileUtils.createPlpThumbFile(plpTime);
            ImageUtils.saveBitmap(frameBitmap, plpPic, Bitmap.CompressFormat.PNG);
            ImageUtils.saveBitmap(bitmap, plpContainer, Bitmap.CompressFormat.PNG);
            List<String> picList = new ArrayList<>();
            picList.add(plpPic.getPath());
            picList.add(plpContainer.getPath());
            labelBean.setImgsList(picList);
            SPKey plp_print_entity = SPKey.KEY_NAME_PLP_PRINT_ENTITY;
            // The stored print entity is cleared before the new one is written.
            PreferenceStore.putObject(this, plp_print_entity.getKey(), null);
            PreferenceStore.putObject(this, plp_print_entity.getKey(), labelBean);
            onDealPrint();
            disLoading();
        } else {
            // Save path: the label JSON is built now from the state at save time, and the files
            // are written only after storage permission is granted.
            List<Bitmap> bitmaps = new ArrayList<>();
            bitmaps.add(frameBitmap);
            bitmaps.add(bitmap);
            String labelJson = gson.toJson(labelBean);
            PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean result) {
                    if (result) {
                        for (int i = 0; i < bitmaps.size(); i++) {
                            try {
                                // Each bitmap is written to its own label file for index 0 and 1;
                                // a failing write is only logged.
                                File file = TempFileUtils.createPlpLabelFile(i);
                                FileOutputStream fos = new FileOutputStream(file);
                                bitmaps.get(i).compress(Bitmap.CompressFormat.PNG, 100, fos);
                                fos.flush();
                                fos.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        List<File> files = new ArrayList<>();
                        Map<String, File> storageMap = new ArrayMap<>();
                        // The two files are found again by scanning the draft directory for names
                        // containing plpTempLabel0 and plpTempLabel1, skipping folders.
                        File file = new File(AppStoragePaths.PLP_DRAFT_DIR);
                        File imgs[] = file.listFiles();
                        for (int i = 0; i < imgs.length; i++) {
                            if (imgs[i].isDirectory()) {
                                continue;
                            } else {
                                if (imgs[i].getName().contains("plpTempLabel0")) {
                                    storageMap.put("0", imgs[i]);
                                } else if (imgs[i].getName().contains("plpTempLabel1")) {
                                    storageMap.put("1", imgs[i]);
                                }
                            }
                        }
                        files.add(storageMap.get("0"));
                        files.add(storageMap.get("1"));

                        List imgsList = new ArrayList();
                        // Uploads are chained: the second file starts only after the first
                        // succeeds, so imgsList holds the first URL at 0 and the second at 1.
                        mApi.uploadFile("label_memory", files.get(0).getPath(), new OnUploadFileListener() {
                            @Override
                            public void onUploadFile(boolean result, UploadFileInfo uploadFileInfo) {
                                if (result) {
                                    if (uploadFileInfo != null) {
                                        String url = uploadFileInfo.getUri();
                                        imgsList.add(url);
                                    }
                                    mApi.uploadFile("label_memory", files.get(1).getPath(), new OnUploadFileListener() {
                                        @Override
                                        public void onUploadFile(boolean result, UploadFileInfo uploadFileInfo) {
                                            if (result && uploadFileInfo != null) {
                                                String url = uploadFileInfo.getUri();
                                                imgsList.add(url);
                                                // A new label is published when there is no server
                                                // id and from is 1 or 2, or whenever from is 0;
                                                // anything else edits the existing id. After one
                                                // publish, onPlpPublishLabel sets from to 2 and
                                                // stores the new id, so the next save edits it.
                                                if (mPlpLabelDetailId == -1 && mPlpLabelFrom == 1) {
                                                    mPlpApi.publishPlpLabel(labelJson, (String) imgsList.get(0), (String) imgsList.get(1), mBgBean.getId(), NewPlpEditorActivity.this);
                                                } else if (mPlpLabelFrom == 0) {
                                                    mPlpApi.publishPlpLabel(labelJson, (String) imgsList.get(0), (String) imgsList.get(1), mBgBean.getId(), NewPlpEditorActivity.this);
                                                } else if (mPlpLabelDetailId == -1 && mPlpLabelFrom == 2) {
                                                    mPlpApi.publishPlpLabel(labelJson, (String) imgsList.get(0), (String) imgsList.get(1), mBgBean.getId(), NewPlpEditorActivity.this);
                                                } else {
                                                    mPlpApi.editPlpLabel(mPlpLabelDetailId, labelJson, (String) imgsList.get(0), (String) imgsList.get(1), mBgBean.getId(), NewPlpEditorActivity.this);
                                                }

                                            } else {
                                                // A failed second upload ends with a toast, and the
                                                // loading indicator is dismissed in both cases.
                                                showToast("上传缩略图失败");
                                            }
                                            disLoading();
                                        }

                                        @Override
                                        public void onUploadProgress(long total, long curSize) {
                                            // Progress is only logged; the check keeps the
                                            // percentage at or below 100.
                                            if (total >= curSize) {
                                                float percent = (float) curSize / total;
                                                Logger2.log("上传进度：total：" + total + " curSize：" + curSize + " percent：" + (int) (percent * 100));
                                            }
                                        }
                                    });
                                } else {
                                    // A failed first upload stops the chain before the second file
                                    // is sent.
                                    showToast("上传打印图失败");
                                    disLoading();
                                }
                            }

                            @Override
                            public void onUploadProgress(long total, long curSize) {
                                if (total >= curSize) {
                                    float percent = (float) curSize / total;
                                    Logger2.log("上传进度：total：" + total + " curSize：" + curSize + " percent：" + (int) (percent * 100));
                                }
                            }
                        });
                    } else {
                        showToast("保存失败");
                        disLoading();
                    }
                }
            });
        }
    }

    /**
     * Captures the outer container on white, saves it as a JPEG named by a timestamp, caches the
     * same bitmap in OpenCVUtils and opens the print screen with that timestamp and whether the
     * file was saved.
     */
    private void onDealPrint() {
        Bitmap bitmap = ImageUtils.captureViewWithWhiteBackground(mContainer);
        // A null or recycled capture skips printing without a message.
        if (bitmap != null && !bitmap.isRecycled()) {
            long logoId = System.currentTimeMillis();
            boolean saved = ImageUtils.saveBitmapToFile(bitmap, TempFileUtils.createPlpFileByTime(logoId), Bitmap.CompressFormat.JPEG, false);
            OpenCVUtils.setCachedBitmap(bitmap);
            PlpPrintActivity.launch(NewPlpEditorActivity.this, logoId, saved);
        }
    }

    /**
     * Asks the server for a shop link and opens it in the in-app shop screen after turning escaped
     * HTML back into characters.
     */
    private void goShop() {
        showLoading(true);
        api.getRedPackageInfo(12, new OnLoginShopListener() {
            @Override
            public void onGetRedPackageSuccess(RedPackageUrlBean bean) {
                if (bean != null && !TextUtils.isEmpty(bean.getShop_uri())) {
                    // HTML entities in the shop link are turned back into characters before the
                    // link opens; &nbsp; is dropped.
                    String uri = bean.getShop_uri()
                            .replaceAll("&amp;", "&")
                            .replaceAll("&lt;", "<")
                            .replaceAll("&gt;", ">")
                            .replaceAll("&nbsp;", "")
                            .replaceAll("&quot;", "\"");
                    if (!TextUtils.isEmpty(uri)) {
                        YouZanShopActivity.newInstance(NewPlpEditorActivity.this, uri, "");
                    } else {
                        ToastUtils.show("链接失效啦!");
                    }
                } else {
                    disLoading();
                }
            }
        });
    }

    /**
     * Scrolls the editor to the bottom when the keyboard opens and back to the top when it closes;
     * each scroll is posted so it runs after the resize layout.
     */
    public void setSoftKeyListener() {
        SoftKeyBoardListener.attachListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (mScrollView != null)
                            mScrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
            }

            @Override
            public void keyBoardHide(int height) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (mScrollView != null)
                            mScrollView.fullScroll(View.FOCUS_UP);
                    }
                });
            }
        });
    }

    /**
     * Main-thread handler for the editor's event codes; events that arrive while the activity is
     * finishing or destroyed are dropped. Each branch checks the payload type before calling its
     * update method, so a payload of the wrong type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCallback(MessageEvent messageEvent) {
        if (isDestroyed() || isFinishing()) return;
        String eventId = messageEvent.getEventCodeStr();
        if ("action_load_text".equals(eventId)) {
            // A text fragment asking to load gets the current frame and background reposted.
            IEventBus.post("action_get_setting_frame", mFrameBean);
            IEventBus.post("action_get_setting_bg", mBgBean);
        } else if ("action_set_text_content".equals(eventId)) {
            Object object = messageEvent.getMessage();
            if (object instanceof EditorContentBean) {
                updateEditTextWithTag((EditorContentBean) object);
            }
        } else if ("action_set_emoji_content".equals(eventId)) {
            Object object = messageEvent.getMessage();
            if (object instanceof EditorContentBean) {
                updateEditEmojiWithTag((EditorContentBean) object);
            }
        } else if ("action_get_setting_frame".equals(eventId)) {
            Object object = messageEvent.getMessage();
            if (object instanceof EditorFrameBean) {
                updateSettingFrameWithTag((EditorFrameBean) object);
            }
        } else if ("action_get_setting_bg".equals(eventId)) {
            Object object = messageEvent.getMessage();
            if (object instanceof EditorBGBean) {
                updateBackgroundWithTag((EditorBGBean) object);
            }
        } else if ("action_get_setting_orientation".equals(eventId)) {
            Object object = messageEvent.getMessage();
            if (object instanceof EditorSettingOrientationBean) {
                updateGetOrientationWithTag((EditorSettingOrientationBean) object);
            }
        } else if ("action_text_add_new_text".equals(eventId)) {
            Object object = messageEvent.getMessage();
            if (object instanceof String) {
                updateTextAddWithTag((String) object);
            }
        } else if ("action_text_finish".equals(eventId)) {
            Object object = messageEvent.getMessage();
            if (object instanceof String) {
                updateTextFinishWithTag((String) object);
            }
        } else if ("action_enoji_finish".equals(eventId)) {
            Object object = messageEvent.getMessage();
            if (object instanceof EditorContentBean) {
                updateEmojiWithTag((EditorContentBean) object);
            }
        } else if ("action_bar_code_finish".equals(eventId)) {
            Object object = messageEvent.getMessage();
            if (object instanceof EditorContentBean) {
                updateBarCodeWithTag((EditorContentBean) object);
            }
        } else if ("action_time_finish".equals(eventId)) {
            Object object = messageEvent.getMessage();
            if (object instanceof EditorContentBean) {
                updateTimeWithTag((EditorContentBean) object);
            }
        } else if ("action_qr_code_finish".equals(eventId)) {
            Object object = messageEvent.getMessage();
            if (object instanceof EditorContentBean) {
                updateQRCodeWithTag((EditorContentBean) object);
            }
        } else if ("action_setting_length_finish".equals(eventId)) {
            Object object = messageEvent.getMessage();
            if (object instanceof EditorSettingLengthBean) {
                updateSettingLengthWithTag((EditorSettingLengthBean) object);
            }

        } else if ("action_fuction_id".equals(eventId)) {
            Object object = messageEvent.getMessage();
            if (object instanceof String) {
                updateUserWithTag((String) object);
            }
        }
    }

    /**
     * Updates the printer status line from connection events; the checks and model text follow the
     * same order as in initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBus) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        int drawablePadding = (int) getResources().getDimension(com.baidu.ocr.ui.R.dimen._4dp);
        String id = eventBus.getId();
        if ("EVENT_CONNECT_RESULT".equals(id)) {
            // Connection records are cleared on each result, whether it succeeded or not.
            ChatPrintManager.getInstance().clearRecords();
            final ConnectResult mConnectResult = (ConnectResult) eventBus.getData();
            Logger2.log("连接结果:" + mConnectResult.isConnectSuccess());
            // Only a successful connection whose device passes one of the three checks shows the
            // connected style; any other result shows not connected.
            if (mConnectResult.isConnectSuccess() && PrintManager2.getInstance().isL1Device()) {
                mTvDeviceStatus.setText(PrintManager2.getInstance().isP11ProOrPlusDevice() ? "标签机已连接（P11 Pro）" : (PrintManager2.getInstance().isP10ProDevice() ? "标签机已连接（P10 Pro）" : (PrintManager2.getInstance().isP10UltraDevice() ? "标签机已连接（P10 Ultra）" : (PrintManager2.getInstance().isP10OrP11Device()? "标签机已连接（P10）":"标签机已连接（L1）"))));
                mTvDeviceStatus.setTextColor(getResources().getColor(R.color.color_333));
                ViewUtils.setDrawableLeft(this, drawablePadding, R.drawable.device_connecting, mTvDeviceStatus);
            } else if (mConnectResult.isConnectSuccess() && PrintManager2.getInstance().isP10ProDevice()) {
                mTvDeviceStatus.setText(PrintManager2.getInstance().isP11ProOrPlusDevice() ? "标签机已连接（P11 Pro）" : (PrintManager2.getInstance().isP10ProDevice() ? "标签机已连接（P10 Pro）" : (PrintManager2.getInstance().isP10UltraDevice() ? "标签机已连接（P10 Ultra）" : (PrintManager2.getInstance().isP10OrP11Device()? "标签机已连接（P10）":"标签机已连接（L1）"))));
                mTvDeviceStatus.setTextColor(getResources().getColor(R.color.color_333));
                ViewUtils.setDrawableLeft(this, drawablePadding, R.drawable.device_connecting, mTvDeviceStatus);
            } else if (mConnectResult.isConnectSuccess() && PrintManager2.getInstance().isP10UltraDevice()) {
                mTvDeviceStatus.setText(PrintManager2.getInstance().isP11ProOrPlusDevice() ? "标签机已连接（P11 Pro）" : (PrintManager2.getInstance().isP10ProDevice() ? "标签机已连接（P10 Pro）" : (PrintManager2.getInstance().isP10UltraDevice() ? "标签机已连接（P10 Ultra）" : (PrintManager2.getInstance().isP10OrP11Device()? "标签机已连接（P10）":"标签机已连接（L1）"))));
                mTvDeviceStatus.setTextColor(getResources().getColor(R.color.color_333));
                ViewUtils.setDrawableLeft(this, drawablePadding, R.drawable.device_connecting, mTvDeviceStatus);
            } else {
                mTvDeviceStatus.setText("标签机未连接");
                mLvDeviceStatus.setBackgroundColor(getResources().getColor(R.color.color_F9F9F9));
                ViewUtils.setDrawableLeft(this, drawablePadding, R.drawable.device_un_connect, mTvDeviceStatus);
            }
        } else if ("EVENT_CONNECT_FAILED".equals(id)) {
            mTvDeviceStatus.setText("标签机未连接");
            mLvDeviceStatus.setBackgroundColor(getResources().getColor(R.color.color_F9F9F9));
            ViewUtils.setDrawableLeft(this, drawablePadding, R.drawable.device_un_connect, mTvDeviceStatus);
        } else if ("EVENT_CONNECT_OPERA".equals(id)) {
            // Operation events are only logged, with an optional String object added to the data.
            String data = (String) eventBus.getData();
            Object object = eventBus.getObject();
            String objectTable = "";
            if (object != null && object instanceof String) {
                objectTable = (String) object;
            }
            Logger2.log("PPG_P10 Operate Info======" + data + objectTable);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from request 10001 the paper mode is reloaded: devices passing
        // isP10OrP11Device read the stored mode (1 when none is stored), the others go back to 0.
        if (requestCode == 10001) {
            if (PrintManager2.getInstance().isP10OrP11Device()) {
                mPaperType = PreferenceStore.getInt(this, SPKey.CHROMA.getKey() + "52", 1);
            } else {
                mPaperType = 0;
            }
            refreshPaperView();
            // With RESULT_OK printing continues: a switch popup if the helper reports another
            // machine ready, otherwise saveData(true) once the device check passes.
            if (resultCode == RESULT_OK) {
                if (PrinterHelper.getInstance().isMachineReady(this)) {
                    CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, 103);
                    new PopupBuilder.Builder(this).setDismissOnTouchOutside(false).asCustom(popup).show();
                } else {
                    boolean pay = PrinterHelper.getInstance().checkDeviceAvailable(this);
                    if (pay) {
                        saveData(true);
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here with the same save prompt as the close button, and super is
        // not called for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger2.debug("按下了back键   onKeyDown()");
            if (mList.size() == 0) {
                finish();
            } else {
                if (mSaveState) {
                    finish();
                } else {
                    new PopupBuilder.Builder(this)
                            .setDismissOnBackPressed(false)
                            .setDismissOnTouchOutside(false)
                            .setHasShadow(false)
                            .setCancelListener(new PopupCancelListener())
                            .asCustom(new CustomEditorSavePopup(this)).show();
                }
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Rebuilds a label from server JSON. Surrounding quotes are stripped first, then each saved
     * item becomes a bean and a view at its saved index; frame images, background id and length
     * are restored after that. Any exception shows an error toast and dismisses the loading
     * indicator.
     */
    @Override
    public void onGetUserPlpLabelDetails(LaBelDetailBean bean) {
        try {
            String end = bean.getContent();
            // A content string wrapped in quotes, such as "{...}" with the quotes included, is
            // unwrapped before Gson parses it.
            if (end.startsWith("\"") && end.endsWith("\"")) {
                end = end.substring(1, end.length() - 1);
            }
            EditorBean editorBean = new Gson().fromJson(end, EditorBean.class);

            if (editorBean != null) {
                List<EditorBean.ContentBean> beanList = editorBean.getContent();
                if (beanList != null) {
                    for (int i = 0; i < beanList.size(); i++) {
                        EditorBean.ContentBean contentBean = beanList.get(i);
                        String type = contentBean.getType();
                        if (mTextLabel.equals(type)) {
                            mContentBean = new EditorContentBean();
                            mContentBean.setType(type);
                            mContentBean.setTextContent(contentBean.getText());
                            mContentBean.setTextFontURL(contentBean.getStyle().getFontUrl());
                            String fontId = contentBean.getStyle().getFontId();
                            mContentBean.setTextFontID(TextUtils.isEmpty(fontId) ? -1 : Integer.valueOf(fontId));
                            mContentBean.setTextSize(contentBean.getStyle().getFontSize());
                            mContentBean.setTextAlign(contentBean.getStyle().getTextAlign());
                            mContentBean.setTextBold(contentBean.getStyle().isBold());
                            mContentBean.setTextItalic(contentBean.getStyle().isItalic());
                            mContentBean.setTextUnderline(contentBean.getStyle().isDecration());
                            // Escaped "\n" pairs become real line breaks before the view is built,
                            // and the bean is added at the item's own index after the view so the
                            // two lists stay aligned.
                            synTextView(mContentBean.getTextContent().replace("\\n", "\n"), mTextLabel);
                            updateEditTextWithTag(mContentBean);
                            mList.add(i, mContentBean);
                        } else if (mEmojiLabel.equals(type)) {
                            mContentBean = new EditorContentBean();
                            mContentBean.setEmojiID(contentBean.getEmjoId());
                            mContentBean.setEmojiURI(contentBean.getIcon_uri());
                            mContentBean.setEmojiWidth(contentBean.getWidth());
                            mContentBean.setEmojiSize(contentBean.getEmjoSize());
                            mContentBean.setEmojiContentState(true);
                            // The emoji view starts empty; its bitmap is fetched from the saved
                            // URI and later set on child i, which relies on the children not being
                            // reordered before the fetch returns.
                            synImageView(null, mEmojiLabel);
                            mList.add(i, mContentBean);
                            int finalI = i;
                            ImageUtil.fetchUrlBitmap(this, mContentBean.getEmojiURI(), new OnGetBitmapListener() {
                                @Override
                                public void onGetBitmap(Bitmap bitmap) {
                                    ((ImageView) mContainerFrame.getChildAt(finalI)).setImageBitmap(bitmap);
                                    ((EditorContentBean) NewPlpEditorActivity.getList(NewPlpEditorActivity.this).get(finalI)).setEmojiBitmap(bitmap);
                                    // Each loaded emoji reapplies the saved rotation through the
                                    // orientation event.
                                    NewPlpEditorActivity.getOrientationBean(NewPlpEditorActivity.this).setRotate(editorBean.isRotate());
                                    IEventBus.post("action_get_setting_orientation", NewPlpEditorActivity.getOrientationBean(NewPlpEditorActivity.this));
                                }
                            });

                        } else if (mBarCodeLabel.equals(type)) {
                            mContentBean = new EditorContentBean();
                            mContentBean.setBarCodeName(contentBean.getCodeName());
                            mContentBean.setBarCodeContent(contentBean.getCodeValue());
                            // A barcode with no saved format name is dropped from the source list
                            // and the index is stepped back, so the next item takes its slot and
                            // no view is created for it.
                            if (mContentBean.getBarCodeName() != null) {
                                int width = BarcodeUtils.minWidth(mContainerFrame.getHeight() + 50, mContentBean.getBarCodeContent().length());
                                BarcodeFormat format = null;
                                // The saved name picks the ZXing format, compared
                                // case-insensitively; a name outside these seven leaves the format
                                // null.
                                if (mContentBean.getBarCodeName().equalsIgnoreCase("CODE39")) {
                                    format = BarcodeFormat.CODE_39;
                                } else if (mContentBean.getBarCodeName().equalsIgnoreCase("CODE128")) {
                                    format = BarcodeFormat.CODE_128;
                                } else if (mContentBean.getBarCodeName().equalsIgnoreCase("ITF")) {
                                    format = BarcodeFormat.ITF;
                                } else if (mContentBean.getBarCodeName().equalsIgnoreCase("CODABAR")) {
                                    format = BarcodeFormat.CODABAR;
                                } else if (mContentBean.getBarCodeName().equalsIgnoreCase("UPC-A")) {
                                    format = BarcodeFormat.UPC_A;
                                } else if (mContentBean.getBarCodeName().equalsIgnoreCase("EAN-8")) {
                                    format = BarcodeFormat.EAN_8;
                                } else if (mContentBean.getBarCodeName().equalsIgnoreCase("EAN-13")) {
                                    format = BarcodeFormat.EAN_13;
                                }
                                // The bitmap is 10 px shorter than the 76dp item height, and sheng
                                // is 16dp converted to pixels, passed on to the barcode builder.
                                int height = (int) (getResources().getDimension(com.baidu.ocr.ui.R.dimen._76dp) - 10);
                                int sheng = DensityUtils2.dpToPx(this, 16);
                                Bitmap bitmap = BarcodeUtils.createBarcodeWithText(format, mContentBean.getBarCodeContent(), width, height, sheng);
                                mContentBean.setBarCodeBitmap(bitmap);
                                synImageView(bitmap, mBarCodeLabel);
                                mList.add(i, mContentBean);
                                // Posting the bean lets the barcode fragment load the restored
                                // values.
                                IEventBus.post("action_get_add_barcode", mList.get(i));
                            } else {
                                beanList.remove(i--);
                            }
                        } else if (mTimeLabel.equals(type)) {
                            mContentBean = new EditorContentBean();
                            mContentBean.setTime(contentBean.getTime());
                            // The number of "/" and ":" characters picks the time format: 1 is
                            // hour-minute, 2 is year/month/day and 3 is both.
                            int count = DataUtil.countOccurrences(mContentBean.getTime(), "/") + DataUtil.countOccurrences(mContentBean.getTime(), ":");
                            if (count == 1) {
                                mContentBean.setTimeDateType("EDITOR_ADD_TIME_DATE_HM");
                            } else if (count == 2) {
                                mContentBean.setTimeDateType("EDITOR_ADD_TIME_DATE_YMD");
                            } else if (count == 3) {
                                mContentBean.setTimeDateType("EDITOR_ADD_TIME_DATE_YMDHM");
                            }
                            String timeStr = mContentBean.getTime();
                            // The text is split on whitespace: one part holds a date or a time
                            // alone, two parts hold the date first and the time second.
                            String[] timeChild = timeStr.split("\\s+");
                            List<String> timeChildList = new ArrayList<>();
                            for (String s : timeChild) {
                                timeChildList.add(s);
                            }
                            int year, month, day, hour, minute;
                            // A single part with one separator is split on ":", otherwise on "/"
                            // with day, hour and minute read in order and the rest set to 0.
                            if (timeChildList.size() == 1) {
                                if (count == 1) {
                                    String[] time = timeChildList.get(0).split(":");
                                    List<String> timeList = new ArrayList<>();
                                    for (String s : time) {
                                        timeList.add(s);
                                    }
                                    year = Integer.parseInt(timeList.get(0));
                                    month = Integer.parseInt(timeList.get(1));
                                    day = 0;
                                    hour = 0;
                                    minute = 0;
                                } else {
                                    String[] time = timeChildList.get(0).split("\\/");
                                    List<String> timeList = new ArrayList<>();
                                    for (String s : time) {
                                        timeList.add(s);
                                    }
                                    year = Integer.parseInt(timeList.get(0));
                                    month = Integer.parseInt(timeList.get(1));
                                    day = Integer.parseInt(timeList.get(2));
                                    hour = 0;
                                    minute = 0;
                                }
                            } else {
                                // With two parts the date is split on "/" and the time on ":", so
                                // a value with two slashes and one colon fills all five fields.
                                String[] timeLeft = timeChildList.get(0).split("\\/");
                                List<String> timeLeftList = new ArrayList<>();
                                for (String s : timeLeft) {
                                    timeLeftList.add(s);
                                }
                                year = Integer.parseInt(timeLeftList.get(0));
                                month = Integer.parseInt(timeLeftList.get(1));
                                day = Integer.parseInt(timeLeftList.get(2));
                                String[] timeRight = timeChildList.get(1).split("\\:");
                                List<String> timeRightList = new ArrayList<>();
                                for (String s : timeRight) {
                                    timeRightList.add(s);
                                }
                                hour = Integer.parseInt(timeRightList.get(0));
                                minute = Integer.parseInt(timeRightList.get(1));
                            }
                            mContentBean.setTimeYear(year);
                            mContentBean.setTimeMonth(month);
                            mContentBean.setTimeDay(day);
                            mContentBean.setTimeHour(hour);
                            mContentBean.setTimeMinute(minute);
                            // The saved time text is shown unchanged; the parsed fields prepare
                            // the time fragment for the next edit.
                            synTextView(mContentBean.getTime(), mTimeLabel);
                            mList.add(i, mContentBean);
                            IEventBus.post("action_get_add_time", mList.get(i));
                        } else if (mQrCodeLabel.equals(type)) {
                            mContentBean = new EditorContentBean();
                            mContentBean.setQrCodeContent(contentBean.getErweimaValue());
                            int height = (int) getResources().getDimension(com.baidu.ocr.ui.R.dimen._76dp);
                            // QR codes are regenerated at a square 76dp size with no logo.
                            Bitmap bitmap = BarcodeUtils.createQrCodeWithLogo(mContentBean.getQrCodeContent(), height, height, null);
                            mContentBean.setQrCodeBitmap(bitmap);
                            synImageView(bitmap, mQrCodeLabel);
                            mList.add(i, mContentBean);
                        }
                        // The editor returns to the settings fragment with the add button after
                        // each restored item.
                        changeFragment(TAG);
                        showViewVisibility(0);
                    }
                }
                // The rotation is posted once here and again after each emoji loads, because
                // emojis arrive later.
                mOrientationBean.setRotate(editorBean.isRotate());
                IEventBus.post("action_get_setting_orientation", mOrientationBean);
                mFrameBean.setId(editorBean.getBorderid());
                mFrameBean.setLeft_img_uri(editorBean.getBorderleftimg());
                mFrameBean.setRight_img_uri(editorBean.getBorderrightimg());
                mFrameBean.setMiddle_img_uri(editorBean.getBrderrepeatimg());
                mFrameBean.setLeft_width(editorBean.getBorderleft());
                mFrameBean.setRight_width(editorBean.getBorderright());
                mFrameBean.setBottom_margin(editorBean.getBorderbottom());
                mFrameBean.setTop_margin(editorBean.getBordertop());
            }
            // Frame images load in a chain, left then middle then right, and only the last
            // callback posts the frame event, so updateSettingFrameWithTag sees all three bitmaps.
            BitmapUtil.loadUrlBitmap(mFrameBean.getLeft_img_uri(), new BitmapUtil.UrlToBitMapListener() {
                @Override
                public void onUrlToBitMapReceive(Bitmap bitmap) {
                    NewPlpEditorActivity.getFrameBean(NewPlpEditorActivity.this).setBitmap_left_img_uri(bitmap);
                    BitmapUtil.loadUrlBitmap(NewPlpEditorActivity.getFrameBean(NewPlpEditorActivity.this).getMiddle_img_uri(), new BitmapUtil.UrlToBitMapListener() {
                        @Override
                        public void onUrlToBitMapReceive(Bitmap bitmap) {
                            NewPlpEditorActivity.getFrameBean(NewPlpEditorActivity.this).setBitmap_middle_img_uri(bitmap);
                            BitmapUtil.loadUrlBitmap(NewPlpEditorActivity.getFrameBean(NewPlpEditorActivity.this).getRight_img_uri(), new BitmapUtil.UrlToBitMapListener() {
                                @Override
                                public void onUrlToBitMapReceive(Bitmap bitmap) {
                                    NewPlpEditorActivity.getFrameBean(NewPlpEditorActivity.this).setBitmap_right_img_uri(bitmap);
                                    IEventBus.post("action_get_setting_frame", NewPlpEditorActivity.getFrameBean(NewPlpEditorActivity.this));
                                }
                            });
                        }
                    });
                }
            });

            if (editorBean != null) {
                // The background id is posted one second later through the toolbar title's
                // handler, giving the background fragment time to be ready for it.
                mToolbarTitle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NewPlpEditorActivity.getBgBean(NewPlpEditorActivity.this).setId(editorBean.getBackId());
                        IEventBus.post("action_get_label_detail", NewPlpEditorActivity.getBgBean(NewPlpEditorActivity.this));
                    }
                }, 1000);

                // Saved length settings are applied, the minimum width is set at once, and the
                // length event is then handled by updateSettingLengthWithTag through
                // onEventCallback.
                mSettingLengthBean.setLengthType(editorBean.isChangeLabelLength());
                mSettingLengthBean.setLengthSize(editorBean.getLabelWidth());
                mSettingLengthBean.setLengAlignType(editorBean.getLabelAlign());
            }
            mContainerFrame.setMinimumWidth(DpPxConverter.lengthToPx(mSettingLengthBean.getLengthSize()));
            IEventBus.post("action_setting_length_finish", mSettingLengthBean);
            disLoading();
        } catch (Exception e) {
            e.printStackTrace();
            disLoading();
            showToast("数据异常");
        }
    }

    /**
     * Rebuilds a label from a local draft with the same steps as onGetUserPlpLabelDetails. This
     * path has no exception handler and keeps barcodes without a format name.
     */
    private void onGetUserPlpLabelDetails4Db(GetUserPlpLabelBean userPlpLabelBean) {
        List<PlpContentBean> contentBeanList = userPlpLabelBean.getContent();
        for (int i = 0; i < contentBeanList.size(); i++) {
            PlpContentBean contentBean = contentBeanList.get(i);
            String type = contentBean.getType();
            if (mTextLabel.equals(type)) {
                mContentBean = new EditorContentBean();
                mContentBean.setType(type);
                mContentBean.setTextContent(contentBean.getText());
                mContentBean.setTextFontURL(contentBean.getStyle().getFontUrl());
                String fontId = contentBean.getStyle().getFontId();
                mContentBean.setTextFontID(TextUtils.isEmpty(fontId) ? -1 : Integer.valueOf(fontId));
                mContentBean.setTextSize(contentBean.getStyle().getFontSize());
                mContentBean.setTextAlign(contentBean.getStyle().getTextAlign());
                mContentBean.setTextBold(contentBean.getStyle().isBold());
                mContentBean.setTextItalic(contentBean.getStyle().isItalic());
                mContentBean.setTextUnderline(contentBean.getStyle().isDecration());
                // Same line-break and index rules as the server path: the view first, then the
                // bean at index i.
                synTextView(mContentBean.getTextContent().replace("\\n", "\n"), mTextLabel);
                updateEditTextWithTag(mContentBean);
                mList.add(i, mContentBean);
            } else if (mEmojiLabel.equals(type)) {
                mContentBean = new EditorContentBean();
                mContentBean.setEmojiID(contentBean.getEmjoId());
                mContentBean.setEmojiURI(contentBean.getIcon_uri());
                mContentBean.setEmojiWidth(contentBean.getWidth());
                mContentBean.setEmojiSize(contentBean.getEmjoSize());
                mContentBean.setEmojiContentState(true);
                synImageView(null, mEmojiLabel);
                mList.add(i, mContentBean);
                int finalI = i;
                // The emoji bitmap arrives later and is set on child i, then the draft's rotation
                // is reapplied.
                ImageUtil.fetchUrlBitmap(this, mContentBean.getEmojiURI(), new OnGetBitmapListener() {
                    @Override
                    public void onGetBitmap(Bitmap bitmap) {
                        ((ImageView) mContainerFrame.getChildAt(finalI)).setImageBitmap(bitmap);
                        ((EditorContentBean) NewPlpEditorActivity.getList(NewPlpEditorActivity.this).get(finalI)).setEmojiBitmap(bitmap);
                        NewPlpEditorActivity.getOrientationBean(NewPlpEditorActivity.this).setRotate(userPlpLabelBean.isRotate());
                        IEventBus.post("action_get_setting_orientation", NewPlpEditorActivity.getOrientationBean(NewPlpEditorActivity.this));
                    }
                });

            } else if (mBarCodeLabel.equals(type)) {
                mContentBean = new EditorContentBean();
                mContentBean.setBarCodeName(contentBean.getCodeName());
                mContentBean.setBarCodeContent(contentBean.getCodeValue());
                // Unlike the server path, the barcode name is used without a null check.
                int width = BarcodeUtils.minWidth(mContainerFrame.getHeight() + 50, mContentBean.getBarCodeContent().length());
                BarcodeFormat format = null;
                if (mContentBean.getBarCodeName().equalsIgnoreCase("CODE39")) {
                    format = BarcodeFormat.CODE_39;
                } else if (mContentBean.getBarCodeName().equalsIgnoreCase("CODE128")) {
                    format = BarcodeFormat.CODE_128;
                } else if (mContentBean.getBarCodeName().equalsIgnoreCase("ITF")) {
                    format = BarcodeFormat.ITF;
                } else if (mContentBean.getBarCodeName().equalsIgnoreCase("CODABAR")) {
                    format = BarcodeFormat.CODABAR;
                } else if (mContentBean.getBarCodeName().equalsIgnoreCase("UPC-A")) {
                    format = BarcodeFormat.UPC_A;
                } else if (mContentBean.getBarCodeName().equalsIgnoreCase("EAN-8")) {
                    format = BarcodeFormat.EAN_8;
                } else if (mContentBean.getBarCodeName().equalsIgnoreCase("EAN-13")) {
                    format = BarcodeFormat.EAN_13;
                }
                int height = (int) (getResources().getDimension(com.baidu.ocr.ui.R.dimen._76dp) - 10);
                int sheng = DensityUtils2.dpToPx(this, 16);
                Bitmap bitmap = BarcodeUtils.createBarcodeWithText(format, mContentBean.getBarCodeContent(), width, height, sheng);
                mContentBean.setBarCodeBitmap(bitmap);
                synImageView(bitmap, mBarCodeLabel);
                mList.add(i, mContentBean);
                IEventBus.post("action_get_add_barcode", mList.get(i));
            } else if (mTimeLabel.equals(type)) {
                mContentBean = new EditorContentBean();
                mContentBean.setTime(contentBean.getTime());
                // Separator count picks the time format exactly as in the server path.
                int count = DataUtil.countOccurrences(mContentBean.getTime(), "/") + DataUtil.countOccurrences(mContentBean.getTime(), ":");
                if (count == 1) {
                    mContentBean.setTimeDateType("EDITOR_ADD_TIME_DATE_HM");
                } else if (count == 2) {
                    mContentBean.setTimeDateType("EDITOR_ADD_TIME_DATE_YMD");
                } else if (count == 3) {
                    mContentBean.setTimeDateType("EDITOR_ADD_TIME_DATE_YMDHM");
                }
                String timeStr = mContentBean.getTime();
                String[] timeChild = timeStr.split("\\s+");
                List<String> timeChildList = new ArrayList<>();
                for (String s : timeChild) {
                    timeChildList.add(s);
                }
                int year, month, day, hour, minute;
                // Date-only or time-only values are a single part; date with time are two parts
                // split on whitespace.
                if (timeChildList.size() == 1) {
                    if (count == 1) {
                        String[] time = timeChildList.get(0).split(":");
                        List<String> timeList = new ArrayList<>();
                        for (String s : time) {
                            timeList.add(s);
                        }
                        year = Integer.parseInt(timeList.get(0));
                        month = Integer.parseInt(timeList.get(1));
                        day = 0;
                        hour = 0;
                        minute = 0;
                    } else {
                        String[] time = timeChildList.get(0).split("\\/");
                        List<String> timeList = new ArrayList<>();
                        for (String s : time) {
                            timeList.add(s);
                        }
                        year = Integer.parseInt(timeList.get(0));
                        month = Integer.parseInt(timeList.get(1));
                        day = Integer.parseInt(timeList.get(2));
                        hour = 0;
                        minute = 0;
                    }
                } else {
                    String[] timeLeft = timeChildList.get(0).split("\\/");
                    List<String> timeLeftList = new ArrayList<>();
                    for (String s : timeLeft) {
                        timeLeftList.add(s);
                    }
                    year = Integer.parseInt(timeLeftList.get(0));
                    month = Integer.parseInt(timeLeftList.get(1));
                    day = Integer.parseInt(timeLeftList.get(2));
                    String[] timeRight = timeChildList.get(1).split("\\:");
                    List<String> timeRightList = new ArrayList<>();
                    for (String s : timeRight) {
                        timeRightList.add(s);
                    }
                    hour = Integer.parseInt(timeRightList.get(0));
                    minute = Integer.parseInt(timeRightList.get(1));
                }
                mContentBean.setTimeYear(year);
                mContentBean.setTimeMonth(month);
                mContentBean.setTimeDay(day);
                mContentBean.setTimeHour(hour);
                mContentBean.setTimeMinute(minute);
                synTextView(mContentBean.getTime(), mTimeLabel);
                mList.add(i, mContentBean);
                IEventBus.post("action_get_add_time", mList.get(i));
            } else if (mQrCodeLabel.equals(type)) {
                mContentBean = new EditorContentBean();
                mContentBean.setQrCodeContent(contentBean.getErweimaValue());
                int height = (int) getResources().getDimension(com.baidu.ocr.ui.R.dimen._76dp);
                Bitmap bitmap = BarcodeUtils.createQrCodeWithLogo(mContentBean.getQrCodeContent(), height, height, null);
                mContentBean.setQrCodeBitmap(bitmap);
                synImageView(bitmap, mQrCodeLabel);
                mList.add(i, mContentBean);
            }

            changeFragment(TAG);
            showViewVisibility(0);
        }
        // Orientation and frame values are copied from the draft before the frame images start
        // loading.
        mOrientationBean.setRotate(userPlpLabelBean.isRotate());
        IEventBus.post("action_get_setting_orientation", mOrientationBean);
        mFrameBean.setId(userPlpLabelBean.getBorderid());
        mFrameBean.setLeft_img_uri(userPlpLabelBean.getBorderleftimg());
        mFrameBean.setRight_img_uri(userPlpLabelBean.getBorderrightimg());
        mFrameBean.setMiddle_img_uri(userPlpLabelBean.getBrderrepeatimg());
        mFrameBean.setLeft_width(userPlpLabelBean.getBorderleft());
        mFrameBean.setRight_width(userPlpLabelBean.getBorderright());
        mFrameBean.setBottom_margin(userPlpLabelBean.getBorderbottom());
        mFrameBean.setTop_margin(userPlpLabelBean.getBordertop());
        // Same left, middle, right loading chain as the server path, ending in one frame event.
        BitmapUtil.loadUrlBitmap(mFrameBean.getLeft_img_uri(), new BitmapUtil.UrlToBitMapListener() {
            @Override
            public void onUrlToBitMapReceive(Bitmap bitmap) {
                NewPlpEditorActivity.getFrameBean(NewPlpEditorActivity.this).setBitmap_left_img_uri(bitmap);
                BitmapUtil.loadUrlBitmap(NewPlpEditorActivity.getFrameBean(NewPlpEditorActivity.this).getMiddle_img_uri(), new BitmapUtil.UrlToBitMapListener() {
                    @Override
                    public void onUrlToBitMapReceive(Bitmap bitmap) {
                        NewPlpEditorActivity.getFrameBean(NewPlpEditorActivity.this).setBitmap_middle_img_uri(bitmap);
                        BitmapUtil.loadUrlBitmap(NewPlpEditorActivity.getFrameBean(NewPlpEditorActivity.this).getRight_img_uri(), new BitmapUtil.UrlToBitMapListener() {
                            @Override
                            public void onUrlToBitMapReceive(Bitmap bitmap) {
                                NewPlpEditorActivity.getFrameBean(NewPlpEditorActivity.this).setBitmap_right_img_uri(bitmap);
                                IEventBus.post("action_get_setting_frame", NewPlpEditorActivity.getFrameBean(NewPlpEditorActivity.this));
                            }
                        });
                    }
                });
            }
        });

        // One-second delay before the background id is posted, as in the server path.
        mToolbarTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                NewPlpEditorActivity.getBgBean(NewPlpEditorActivity.this).setId(userPlpLabelBean.getBackId());
                IEventBus.post("action_get_label_detail", NewPlpEditorActivity.getBgBean(NewPlpEditorActivity.this));
            }
        }, 1000);

        // Length settings and minimum width are restored, and the posted length event lets this
        // activity apply alignment and the other length rules.
        mSettingLengthBean.setLengthType(userPlpLabelBean.isChangeLabelLength());
        mSettingLengthBean.setLengthSize(userPlpLabelBean.getLabelWidth());
        mSettingLengthBean.setLengAlignType(userPlpLabelBean.getLabelAlign());
        mContainerFrame.setMinimumWidth(DpPxConverter.lengthToPx(mSettingLengthBean.getLengthSize()));
        IEventBus.post("action_setting_length_finish", mSettingLengthBean);
        disLoading();
    }

    /**
     * 修改结果
     *
     * @param html
     */
    @Override
    public void onPlpEditLabel(String html) {
        // The edit callback treats an empty response as success: the label counts as saved, and
        // the screen closes if the save came from the leave popup.
        if (TextUtils.isEmpty(html)) {
            mSaveState = true;
            showToast("保存成功");
            if (mIntoXPopupSaveState) {
                finish();
            }
        } else {
            showToast("保存失败");
        }
    }

    @Override
    public void onPlpPublishLabel(int html) {
        // Publish returns the new label id; any non-zero id counts as success and switches later
        // saves to editing that id.
        if (html != 0) {
            mPlpLabelFrom = 2;
            mPlpLabelDetailId = html;
            mSaveState = true;
            showToast("保存成功");
            if (mIntoXPopupSaveState) {
                finish();
            }
        } else {
            showToast("保存失败");
        }
    }

    /**
     * Sets the strip's horizontal alignment while keeping items vertically centered; an empty or
     * unknown value leaves the gravity unchanged.
     */
    private void setLabelAlign(String align) {
        if (TextUtils.isEmpty(align)) {
            return;
        }
        if (align.equalsIgnoreCase("LEFT")) {
            mContainerFrame.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        } else if (align.equalsIgnoreCase("CENTER")) {
            mContainerFrame.setGravity(Gravity.CENTER);
        } else if (align.equalsIgnoreCase("RIGHT")) {
            mContainerFrame.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Formats a paper size as length x height in millimetres, for example lp 40 and hp 30 give
     * "40x30mm"; a null bean gives null.
     */
    public static String formatSize(NewPlpEditorActivity activity, PlpPaperSizeBean bean) {
        return activity.getSizeStr(bean);
    }

    public static PlpPaperSizeBean getPrintSizeString(NewPlpEditorActivity activity) {
        return activity.mPrintSizeString;
    }

    public static void setPrintSizeString(NewPlpEditorActivity activity, PlpPaperSizeBean printSizeString) {
        activity.mPrintSizeString = printSizeString;
    }

    private String getSizeStr(PlpPaperSizeBean bean) {
        if (bean != null) {
            return bean.getLp() + "x" + bean.getHp() + "mm";
        } else {
            return null;
        }
    }

    /**
     * Static entry points let the popup and listener classes call this activity's private shop,
     * scroll and length methods.
     */
    public static void startShop(NewPlpEditorActivity activity) {
        activity.goShop();
    }

    public static void scrollToEnd(NewPlpEditorActivity activity) {
        activity.moveScrollView();
    }

    public static void applySettingLength(NewPlpEditorActivity activity, EditorSettingLengthBean settingLengthBean) {
        activity.updateSettingLengthWithTag(settingLengthBean);
    }

    /**
     * Getters for the API objects and the label's origin and id, used from outside this class.
     */
    public static ServerApi getApi(NewPlpEditorActivity mActivity) {
        return mActivity.mApi;
    }

    public static PlpApi getPlpApi(NewPlpEditorActivity activity) {
        return activity.mPlpApi;
    }

    public static int getPlpLabelFrom(NewPlpEditorActivity activity) {
        return activity.mPlpLabelFrom;
    }

    public static int getPlpLabelDetailId(NewPlpEditorActivity activity) {
        return activity.mPlpLabelDetailId;
    }
}
