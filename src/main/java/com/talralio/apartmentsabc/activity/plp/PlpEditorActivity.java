/*
 * Runs the label editor: a horizontal strip of item views (text and time as PlpTapVerticalView,
 * emoji, barcode and QR images as ImageView) is kept in step with mList, so a child's index in
 * mContainerFrame is also its bean's index in mList, and mTextPositionID selects both. Nine
 * editing fragments share one container and are switched by changeFragment, while fragments and
 * this activity exchange IEventBus action strings that onEventCallback dispatches to the update
 * methods. Border, background and label length are recomputed in one-shot global-layout listeners
 * after the strip changes size. A label is rebuilt item by item from a local draft or from the
 * server; saving serializes it to JSON, renders two PNGs, uploads both and then publishes or edits
 * it, while printing stores the same data in preferences and opens PlpPrintActivity.
 */
package com.talralio.apartmentsabc.activity.plp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.plp.pop.CustomMieageNotEnoughPopup;
import com.talralio.apartmentsabc.activity.plp.pop.CustomPlpPaperSizePopup;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.model.EditorContentBean;
import com.talralio.apartmentsabc.model.EditorSettingLengthBean;
import com.talralio.apartmentsabc.model.EditorSettingOrientationBean;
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
import com.talralio.common.bean.plp.EditorFrameBean;
import com.talralio.common.bean.plp.GetUserPlpLabelBean;
import com.talralio.common.bean.plp.LaBelDetailBean;
import com.talralio.common.bean.plp.PlpContentBean;
import com.talralio.common.bean.plp.PlpPaperSizeBean;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.constant.Constant;
import com.talralio.common.listener.plp.OnGetUserPlpLabelDetailsListener;
import com.talralio.common.listener.plp.OnPlpEditLabelListener;
import com.talralio.common.listener.plp.OnPlpPublishLabelListener;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.gyf.barlibrary.ImmersionBar;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.opencv.OpenCVUtils;

import unnamed.ApiUrls;
import unnamed.DataUtil;
import unnamed.DensityUtils2;
import unnamed.DateUtils;
import unnamed.DpPxConverter;
import unnamed.AppStoragePaths;
import unnamed.PermissionRequester;
import unnamed.PlpDraftStore;
import unnamed.PopupFactory;
import unnamed.PopupCancelListener;
import unnamed.PreferenceStore;
import unnamed.Logger2;
import unnamed.TempFileUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.ViewUtils;

/**
 * 功能描述：PLP编辑界面
 */
public class PlpEditorActivity extends MyActivity implements OnPlpPublishLabelListener, View.OnClickListener, OnGetUserPlpLabelDetailsListener, OnPlpEditLabelListener {
    /**
     * Fragment tags: each one is passed to transaction.add in initView and matched again in
     * changeFragment, so renaming one must change both uses; TAG selects the print settings
     * fragment that most finish and cancel paths return to.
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
     * Item type strings stored through EditorContentBean.setType and written into the saved JSON.
     * addImageView, synImageView, getSelectView and updateUserWithTag also use the same literals
     * directly, so a change here must be matched there. Of these values only "code" contains the
     * substring "code", which addImageView and synImageView test with contains().
     */
    private static final String mBarCodeLabel = "code";
    private static final String mEmojiLabel = "emjo";
    private static final String mQrCodeLabel = "erweima";
    private static final String mTextLabel = "text";
    private static final String mTimeLabel = "time";

    /**
     * Title bar; ImmersionBar in initView pads it for the status bar.
     */
    @BindView(R.id.title)
    RelativeLayout mToolbar;
    @BindView(R.id.img_close)
    ImageView mImgClose;
    @BindView(R.id.tv_device_status)
    TextView mTvDeviceStatus;
    /**
     * Add-item button; showViewVisibility either hides it or makes it invisible so it keeps its
     * space in the toolbar.
     */
    @BindView(R.id.iv_add_info)
    ImageView mIvAddInfo;
    /**
     * Move and delete controls, shown by showViewVisibility(1) while an item is selected.
     */
    @BindView(R.id.ll_setting_info)
    LinearLayout mLlSettingInfo;
    /**
     * Shift buttons; setShiftState sets both their selected and clickable flags from the selected
     * index and the child count.
     */
    @BindView(R.id.tv_shift_left)
    TextView mTvShiftLeft;
    @BindView(R.id.tv_shift_right)
    TextView mTvShiftRight;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    /**
     * Strip of item views. Child i pairs with mList.get(i): adds, moves and deletes update both at
     * the same index, and index-based code such as getSelectView, the frame resize loop and
     * updateGetOrientationWithTag depends on that pairing.
     */
    @BindView(R.id.container_frame)
    LinearLayout mContainerFrame;
    /**
     * Left, middle and right border holders; updateSettingFrameWithTag scales the side images to
     * the strip height and tiles the middle image across its width.
     */
    @BindView(R.id.container_frame_left_img)
    LinearLayout mContainerFrameLeftImg;
    @BindView(R.id.container_frame_middle_img)
    LinearLayout mContainerFrameMiddleImg;
    @BindView(R.id.container_frame_right_img)
    LinearLayout mContainerFrameRightImg;
    /**
     * Outer label view. Its pixel width, converted by DpPxConverter.pxToLength, is the label
     * length, and it is rendered as the label image when saving or printing.
     */
    @BindView(R.id.container)
    LinearLayout mContainer;
    @BindView(R.id.haorizontalScrollView)
    HorizontalScrollView mHorizontalScrollView;
    @BindView(R.id.tv_remove)
    TextView mTvRemove;
    /**
     * Background holder; updateBackgroundWithTag tiles the chosen image into it, and saveData
     * captures it as the second image.
     */
    @BindView(R.id.ll_view)
    LinearLayout mLlView;
    /**
     * Cover shown by updateUserWithTag while a time, barcode or QR item is being entered; every
     * changeFragment call hides it again.
     */
    @BindView(R.id.ll_cover)
    LinearLayout mLlCover;
    /**
     * Outer scroll view that setSoftKeyListener scrolls when the keyboard opens or closes.
     */
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    /**
     * Index of the selected item in both mContainerFrame and mList. Adds set it to the new last
     * index, shifts move it by one, onClick sets it to the tapped child, and removeView leaves it
     * where it was.
     */
    private int mTextPositionID = 0;
    /**
     * Scratch reference to a text view; reassigned by addTextView, synTextView, onClick,
     * updateTimeWithTag and updateEditTextWithTag to whichever view they are working on.
     */
    private PlpTapVerticalView mTap;
    private FragmentManager mFragmentManager;
    private Fragment mEditorSettingFragment;        // 打印设置
    private Fragment mEditorFrameFragment;          // 设置边框
    private Fragment mEditorLengthFragment;         // 设置长度
    private Fragment mEditorBackgroundFragment;     // 设置背景
    private Fragment mEditorAddTextFragment;        // 添加新的文字模块
    private Fragment mEditorAddEmojiFragment;       // 添加新的emoji模块
    private Fragment mEditorAddBarCodeFragment;     // 添加新的Bar Code模块
    private Fragment mEditorAddTimeFragment;        // 添加新的时间模块
    private Fragment mEditorAddQRCodeFragment;      // 添加新的二维码模块
    /**
     * Bean of the current item. synImageView and synTextView read and modify it, so the loaders
     * assign a fresh bean before calling them; many update methods replace it with the bean
     * carried by an event.
     */
    private EditorContentBean mContentBean = new EditorContentBean(); // 标签结构体
    /**
     * One bean per strip child, in strip order; saveData serializes it in this order, and an empty
     * list means there is nothing to save, print or confirm on close.
     */
    private List<EditorContentBean> mList = new ArrayList<EditorContentBean>();  // 标签内容集合
    /**
     * Length settings; the one-shot layout listeners overwrite its size with the measured width of
     * mContainer and post it for the length fragment.
     */
    private EditorSettingLengthBean mSettingLengthBean; // 设置打印标签纸的长度
    /**
     * Border settings; the three bitmap fields must all be loaded before updateSettingFrameWithTag
     * draws anything.
     */
    private EditorFrameBean mFrameBean;                 // 设置打印标签的边框
    private EditorSettingOrientationBean mOrientationBean; // 设置打印标签的是否横向或纵向
    /**
     * Selected background; saveData writes its id, and updateBackgroundWithTag replaces it only
     * when the new bean carries an image URI.
     */
    private EditorBGBean mBgBean;                       // 选中的背景图

    /**
     * 添加图片的模块  例如：表情、BarCode 、二维码
     */
    public synchronized void addImageView(Bitmap bitmap, String type) {
        // Appends an ImageView item and inserts a matching bean at the same index, then opens that
        // item's editing fragment through getSelectView. A null bitmap is accepted and leaves the
        // view empty until a finish event sets one.
        ImageView imageview = new ImageView(this);
        imageview.setImageBitmap(bitmap);
        // The id is the child count before adding, which is the index the view is about to take;
        // ids are not renumbered when items are moved or removed.
        imageview.setId(mContainerFrame.getChildCount());
        // Only the "code" type gets WRAP_CONTENT width so a barcode keeps the bitmap's own width;
        // every other image starts as a square of the strip's height, for example 152 px high
        // gives 152 x 152.
        int width = type.contains("code") ? ViewGroup.LayoutParams.WRAP_CONTENT : mContainerFrame.getHeight();
        int height = mContainerFrame.getHeight();
        imageview.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        //设置内边距
        imageview.setPadding(8, 8, 8, 8);
        imageview.setOnClickListener(this);
        mContainerFrame.addView(imageview);
        // The new child is last, so its index is count - 1. Adding the bean at that index appends
        // it only when mList already holds one entry per earlier child; otherwise List.add throws
        // IndexOutOfBoundsException.
        mTextPositionID = mContainerFrame.getChildCount() - 1;
        setShiftState();
        mContentBean = new EditorContentBean();
        mContentBean.setType(type);
        mContentBean.setEmojiBitmap(bitmap);
        mContentBean.setEmojiHeight(height);
        // Size is a percentage: the width formulas elsewhere use size * 0.01 * height, so 100
        // makes the emoji as wide as it is tall.
        mContentBean.setEmojiSize(100.0F);
        mList.add(mTextPositionID, mContentBean);
        //根据内容的宽度自适应
        mContainerFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes it one-shot; when it fires the new child has
                // been laid out, so the width of mContainer converted to a length includes it.
                mContainerFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mSettingLengthBean.setLengthSize(DpPxConverter.pxToLength(mContainer));
                IEventBus.post("action_get_setting_length", mSettingLengthBean);
            }
        });
        // Border and background are redrawn because both are sized from the strip, which has just
        // grown.
        IEventBus.post("action_get_setting_frame", mFrameBean);
        IEventBus.post("action_get_setting_bg", mBgBean);
        // Opens the fragment for the new item's type and posts it the bean; it reads mList at
        // mTextPositionID, so it must run after the insert.
        getSelectView();
    }

    /**
     * 添加文字的模块
     */
    public synchronized void addTextView(String s, String type) {
        // Builds a text or time item: the bean is filled first because setBannerText receives it,
        // then the view is appended and the bean inserted at the same index, as in addImageView.
        mContentBean = new EditorContentBean();
        mContentBean.setType(type);
        mContentBean.setTextContent(s);
        // Font size and typeface id come from preferences keyed by this class name, with 70 and 0
        // when nothing is stored.
        int textSize = PreferenceStore.getInt(this, SPKey.FONT_SIZE.getKey(PlpEditorActivity.class.getSimpleName()), 70);
        mContentBean.setTextSize(textSize);
        int tSelectID = PreferenceStore.getInt(this, SPKey.TYPE_FACE.getKey(PlpEditorActivity.class.getSimpleName()), 0);
        mContentBean.setTextFontID(tSelectID);

        mTap = new PlpTapVerticalView(this);
        mTap.setBannerText(mContentBean);//设置文本
        mTap.setId(mContainerFrame.getChildCount());
        mTap.setTextSize(mContentBean.getTextSize());
        // When getFontFile returns null or a path that is not a file, the view keeps its default
        // typeface.
        File file = FileUtils3.getFontFile(mContentBean.getTextFontID());
        if (file != null && file.isFile()) {
            Typeface typeface = Typeface.createFromFile(file);
            mTap.setTypeface(typeface);
        }

        // Orientation 1 is used when the label is rotated and 0 otherwise;
        // updateGetOrientationWithTag and synTextView use the same mapping.
        if (mOrientationBean.isRotate()) {
            mTap.setTextOrientation(1);
        } else {
            mTap.setTextOrientation(0);
        }
        // 宽度随内容，高度铺满
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mTap.setLayoutParams(param);
        mTap.setOnClickListener(this);
        mContainerFrame.addView(mTap);
        // As in addImageView, the new child is last, so the bean is appended at its index.
        mTextPositionID = mContainerFrame.getChildCount() - 1;
        setShiftState();
        mList.add(mTextPositionID, mContentBean);
        //根据内容的宽度自适应
        mContainerFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // One-shot re-measure of the label length after the text view is laid out; unlike
                // addImageView, no frame or background event is posted here.
                mContainerFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mSettingLengthBean.setLengthSize(DpPxConverter.pxToLength(mContainer));
                IEventBus.post("action_get_setting_length", mSettingLengthBean);
            }
        });
        // Selects the text or time fragment for the new item and hands it the bean.
        getSelectView();
    }

    @Override
    public void initData() {
        // Creates the two APIs and the four settings beans before anything else; later steps and
        // event handlers write into these objects, and changeFragment requires the nine fragments
        // created in initView.
        mPlpApi = new PlpApi(this);
        mApi = new ServerApi(this);
        mSettingLengthBean = new EditorSettingLengthBean();
        mFrameBean = new EditorFrameBean();
        mOrientationBean = new EditorSettingOrientationBean();
        mBgBean = new EditorBGBean();
        // Leaves only the print settings fragment visible; initView added all nine fragments
        // without hiding any.
        changeFragment(TAG);
        Intent intent = getIntent();
        // Defaults of from 1, id -1 and db id -1 mean a brand-new label; launch(Context, int, int)
        // passes -1 as the db id.
        mPlpLabelFrom = intent.getIntExtra("plp_label_from", 1);
        mPlpLabelDetailId = intent.getIntExtra("plp_label_detail_id", -1);
        mPlpLabelDetailDbId = intent.getLongExtra("plp_label_detail_de_id", -1);
        // All three defaults: nothing to load, so the orientation is broadcast and the add-item
        // popup opens at once. That popup cannot be dismissed by back, outside touch or drag.
        if (mPlpLabelDetailId == -1 && mPlpLabelDetailDbId == -1 && mPlpLabelFrom == 1) {
            IEventBus.post("action_get_setting_orientation", mOrientationBean);
            showViewVisibility(2);
            CustomEditorBottomPopup popup = new CustomEditorBottomPopup(this);
            new PopupFactory.PopupBuilder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .enableDrag(false)
                    .asCustom(popup)
                    .show();
        } else {
            // A local draft id takes precedence over a server id. The draft is rebuilt
            // synchronously in onGetUserPlpLabelDetails4Db; the server path keeps the loader up
            // until onGetUserPlpLabelDetails ends it.
            if (mPlpLabelDetailDbId != -1) {
                showLoading(true);
                GetUserPlpLabelBean plpLabelBean = PlpDraftStore.getInstance().findDraftById(mPlpLabelDetailDbId);
                if (plpLabelBean != null) {
                    onGetUserPlpLabelDetails4Db(plpLabelBean);
                } else {
                    // If no draft exists for the ID, the loading indicator started above is
                    // dismissed here.
                    disLoading();
                    showToast("数据异常");
                }
            } else {
                showLoading(true);
                // The result arrives in onGetUserPlpLabelDetails, which this activity implements
                // through OnGetUserPlpLabelDetailsListener.
                mPlpApi.getUserPlpLabelDetails(mPlpLabelDetailId, this);
            }
        }
        //设置软键盘和注冊軟鍵盤的監聽事件
        setSoftKeyListener();
        // The paper size and learn buttons appear only in a test environment or when the
        // OPEN_TEST_MODE preference is set, and then only if the printer supports label learning,
        // is connected, and a non-zero value is stored under the CHROMA key with this suffix.
        int tTemp = PreferenceStore.getInt(this, SPKey.CHROMA.getKey() + "52", 0);
        boolean isShowPlpTestFun = PreferenceStore.getBoolean(this, "OPEN_TEST_MODE", false);
        if (ApiUrls.isTestEnv || isShowPlpTestFun) {  // 测试环境
            if (PrintManager2.getInstance().supportsLabelLearn() && PrintManager2.getInstance().isConnected() && tTemp != 0) {
                // Looked up by a numeric resource id rather than an R constant; the view stays
                // hidden unless this branch runs.
                tvSelectPaperSize = findViewById(2131367528);
                tvSelectPaperSize.setVisibility(View.VISIBLE);
                tvSelectPaperSize.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setPaperSizeList();
                    }
                });

                tvLearn = findViewById(R.id.tv_comp_learn);
                tvLearn.setVisibility(View.VISIBLE);
                tvLearn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Connection is checked again at click time, since it can drop after the
                        // button was shown.
                        if (PrintManager2.getInstance().isConnected()) {
                            Logger2.i("PlpEditorActivity: 发送标签学习指令");
                            PrintManager2.getInstance().sendLabelLearnCommand();
                        } else {
                            ToastUtils.show("设备未连接");
                        }
                    }
                });
            }
        }
    }


    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        // Binding must happen before any @BindView field is touched; onDestroy releases it through
        // mUnbinder.
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .fitsSystemWindows(true).init();
        // All nine fragments go into the same container in one transaction and stay attached;
        // switching later only hides and shows them, so each keeps its own state.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mEditorSettingFragment = EditorSettingFragment.newInstance();
        mEditorFrameFragment = EditorFragment.newInstance();
        mEditorLengthFragment = EditorLengthFragment.newInstance();
        mEditorBackgroundFragment = EditorBackgroundFragment.newInstance();
        mEditorAddTextFragment = EditorAddTextFragment.newInstance();
        mEditorAddEmojiFragment = EditorAddEmojiFragment.newInstance();
        mEditorAddBarCodeFragment = EditorAddBarCodeFragment.newInstance();
        mEditorAddTimeFragment = EditorAddTimeFragment.newInstance();
        mEditorAddQRCodeFragment = EditorAddQRCodeFragment.newInstance();
        transaction.add(R.id.fl_container, mEditorSettingFragment, TAG);
        transaction.add(R.id.fl_container, mEditorFrameFragment, TAG1);
        transaction.add(R.id.fl_container, mEditorLengthFragment, TAG2);
        transaction.add(R.id.fl_container, mEditorBackgroundFragment, TAG3);
        transaction.add(R.id.fl_container, mEditorAddTextFragment, TAG4);
        transaction.add(R.id.fl_container, mEditorAddEmojiFragment, TAG5);
        transaction.add(R.id.fl_container, mEditorAddBarCodeFragment, TAG6);
        transaction.add(R.id.fl_container, mEditorAddTimeFragment, TAG7);
        transaction.add(R.id.fl_container, mEditorAddQRCodeFragment, TAG8);
        transaction.commit();
        // Gap between the status text and its icon.
        int tPadding = (int) getResources().getDimension(R.dimen._4dp);
        // 连接设备状态
        if (PrintManager2.getInstance().isPlpConnected()) {
            mTvDeviceStatus.setText("贴贴机-已连接");
            mTvDeviceStatus.setTextColor(getResources().getColor(R.color.color_70C000));
            ViewUtils.setDrawable(this, tPadding, R.mipmap.ico_status_connect, mTvDeviceStatus);
        } else {
            mTvDeviceStatus.setText("贴贴机-未连接");
            mTvDeviceStatus.setTextColor(getResources().getColor(R.color.color_E6250F));
            ViewUtils.setDrawable(this, tPadding, R.mipmap.ico_status_disconnect, mTvDeviceStatus);
        }
    }


    @OnClick({R.id.img_close, R.id.iv_add_info, R.id.tv_remove, R.id.tv_shift_left, R.id.tv_shift_right})
    public void OnClickViewed(View view) {
        // Toolbar buttons bound by ButterKnife; taps on the item views go to onClick instead.
        switch (view.getId()) {
            case R.id.img_close: {  // 关闭
                // Close leaves at once when the label is empty or the last change was saved;
                // otherwise CustomEditorSavePopup asks first. mSaveState turns false on any item
                // tap and true after a successful publish or edit.
                if (mList.size() == 0) {
                    finish();
                } else {
                    if (mSaveState) {
                        finish();
                    } else {
                        new PopupFactory.PopupBuilder(this)
                                .dismissOnBackPressed(false)
                                .dismissOnTouchOutside(false)
                                .enableDrag(false)
                                .setPopupCallback(new PopupCancelListener())
                                .asCustom(new CustomEditorSavePopup(this))
                                .show();
                    }
                }
                break;
            }
            // 添加编辑内容
            case R.id.iv_add_info:
                // Hides the add button but keeps its space while the add popup is open.
                showViewVisibility(2);
                CustomEditorBottomPopup popup = new CustomEditorBottomPopup(this);
                new PopupFactory.PopupBuilder(this)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .enableDrag(false)
                        .asCustom(popup)
                        .show();
                break;
            case R.id.tv_shift_left:
                // 左移位
                shiftLeft();
                break;
            case R.id.tv_shift_right:
                // 右移位
                shiftRight();
                break;
            case R.id.tv_remove:
                // Deletes the selected item from both the strip and mList.
                removeView();
                break;
            default:
                break;
        }
    }

    private CustomMieageNotEnoughPopup mMieageNotEnoughPopup;
    /**
     * True only after the last publish or edit succeeded with no item tapped since; close and back
     * use it to skip the save prompt.
     */
    private boolean mSaveState;
    /**
     * Test-mode buttons, looked up and shown only by initData.
     */
    private TextView tvSelectPaperSize, tvLearn;
    /**
     * Kept so setPaperSizeList can refuse to open a second popup while one is showing.
     */
    private CustomPlpPaperSizePopup plpPaperSizePopup;

    /**
     * 选择标签纸尺寸
     */
    public void setPaperSizeList() {
        // Five widths, 30 to 70 in steps of 10, all with height 15; the popup reports the tapped
        // position in this list.
        final ArrayList<PlpPaperSizeBean> list = new ArrayList<>();
        PlpPaperSizeBean p30 = new PlpPaperSizeBean();
        p30.setLp(30);
        p30.setHp(15);
        list.add(p30);
        PlpPaperSizeBean p40 = new PlpPaperSizeBean();
        p40.setLp(40);
        p40.setHp(15);
        list.add(p40);
        PlpPaperSizeBean p50 = new PlpPaperSizeBean();
        p50.setLp(50);
        p50.setHp(15);
        list.add(p50);
        PlpPaperSizeBean p60 = new PlpPaperSizeBean();
        p60.setLp(60);
        p60.setHp(15);
        list.add(p60);
        PlpPaperSizeBean p70 = new PlpPaperSizeBean();
        p70.setLp(70);
        p70.setHp(15);
        list.add(p70);
        // A popup that is still showing blocks a new one; the list built above is then discarded.
        if (null != plpPaperSizePopup && plpPaperSizePopup.isShow()) return;
        plpPaperSizePopup = new CustomPlpPaperSizePopup(this, list, new OnCustomItemClickListener() {
            @Override
            public void onCustomItemClick(int postion, Object o) {
                // Maps the tapped position back to the same width, for example position 2 gives
                // 50; any other position keeps 30.
                int lp = 30;
                if (postion == 0) {
                    lp = 30;
                } else if (postion == 1) {
                    lp = 40;
                } else if (postion == 2) {
                    lp = 50;
                } else if (postion == 3) {
                    lp = 60;
                } else if (postion == 4) {
                    lp = 70;
                }
                // The choice is stored and the length type set to custom on the same bean before
                // updateSettingLengthWithTag runs; that method branches on the current bean's
                // type, so it takes the custom branch and applies the width as a minimum.
                PreferenceStore.putInt(PlpEditorActivity.this, "KEY_PLP_PAPER_SIZE", lp);
                mSettingLengthBean.setLengthSize(lp);
                mSettingLengthBean.setLengthType(true);
                updateSettingLengthWithTag(mSettingLengthBean);
            }
        });
        new PopupFactory.PopupBuilder(this).dismissOnTouchOutside(true).dismissOnBackPressed(true).enableDrag(false).asCustom(plpPaperSizePopup).show();
    }

    /**
     * 内部交给各个页面的逻辑
     */
    @Override
    public void onClick(View view) {
        // Any tap on an item counts as an unsaved change and closes the keyboard.
        mSaveState = false;
        AppHelper.hideSoftKeyboard(this);
        // Walks every child so only the tapped one gets the highlight drawable and all others lose
        // theirs; PlpTapVerticalView is tested before ImageView.
        for (int o = 0, j = mContainerFrame.getChildCount(); o < j; o++) {
            if (mContainerFrame.getChildAt(o) instanceof PlpTapVerticalView) {
                mTap = (PlpTapVerticalView) mContainerFrame.getChildAt(o);
                if (view == mTap) {
                    mTap.setBackground(getResources().getDrawable(2131231374));
                    mTextPositionID = o;
                    // The bounds check skips opening an editor when mList has fewer entries than
                    // the strip; the highlight is still applied.
                    if (mList != null && o < mList.size()) {
                        mContentBean = mList.get(mTextPositionID);
                        showViewVisibility(1);
                        getSelectView();
                    }
                } else {
                    mTap.setBackground(null); // 设置透明背景图片
                }
            } else if (mContainerFrame.getChildAt(o) instanceof ImageView) {
                ImageView mImage = (ImageView) mContainerFrame.getChildAt(o);
                if (view == mImage) {
                    mImage.setBackground(getResources().getDrawable(2131231374));
                    mTextPositionID = o;
                    if (mList != null && o < mList.size()) {
                        mContentBean = mList.get(mTextPositionID);
                        showViewVisibility(1);
                        getSelectView();
                    }
                } else {
                    mImage.setBackground(null); // 设置透明背景图片
                }
            }
        }
        // Updates the shift buttons for the new mTextPositionID.
        setShiftState();
    }

    /**
     * 功能描述: appBus 通知通知进行界面功能的跳转
     */
    private void updateUserWithTag(String tag) {
        // Runs the command string carried by an action_fuction_id event. The add commands rely on
        // addTextView and addImageView leaving mTextPositionID on the new last child, which the
        // following getChildAt uses.
        switch (tag) {
            case "EDITOR_ADD_TEXT": // 添加文字
                addTextView(getString(R.string.editor_set_text_name), "text");
                // A new text item is highlighted and the keyboard opened so it can be typed at
                // once; moveScrollView brings the new rightmost item into view.
                mContainerFrame.getChildAt(mTextPositionID).setBackground(getResources().getDrawable(2131231374));
                showViewVisibility(1);
                AppHelper.showSoftKeyboard(this);
                moveScrollView();
                break;
            case "EDITOR_ADD_TIME": // 添加时间
                // A time item starts with null text and no highlight. The cover is made visible
                // after addTextView because its getSelectView calls changeFragment, which hides
                // the cover.
                addTextView(null, "time");
                mContainerFrame.getChildAt(mTextPositionID).setBackground(null);
                showViewVisibility(2);
                mLlCover.setVisibility(View.VISIBLE);
                break;
            case "EDITOR_ADD_EMOJI": // 添加EMJO
                // A bundled drawable supplies the initial emoji bitmap; the cast requires it to be
                // a BitmapDrawable.
                addImageView(((BitmapDrawable) getResources().getDrawable(2131690344)).getBitmap(), "emjo");
                mContainerFrame.getChildAt(mTextPositionID).setBackground(getResources().getDrawable(2131231374));
                showViewVisibility(1);
                moveScrollView();
                break;
            case "EDITOR_ADD_BAR_CODE": // 添加BAR CODE
                // Barcode and QR items start without a bitmap; the finish events set one later,
                // and the cancel events remove the item when no content was entered.
                addImageView(null, "code");
                mContainerFrame.getChildAt(mTextPositionID).setBackground(null);
                showViewVisibility(2);
                AppHelper.showSoftKeyboard(this);
                mLlCover.setVisibility(View.VISIBLE);
                break;
            case "EDITOR_ADD_QR_CODE": // 添加QR CODE
                addImageView(null, "erweima");
                mContainerFrame.getChildAt(mTextPositionID).setBackground(null);
                showViewVisibility(2);
                AppHelper.showSoftKeyboard(this);
                mLlCover.setVisibility(View.VISIBLE);
                break;
            case "EDITOR_SETTING_SAVE": // 保存
                // Saving needs a login token; printing does not.
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    loginPopup();
                } else {
                    saveData(false);
                }
                break;
            case "EDITOR_SETTING_PRINT": // 打印
                // Printing starts only when the print manager reports ready. If PrinterHelper then
                // reports the machine ready, a switch-machine popup with code 103 is shown
                // instead; otherwise saveData(true) renders the label and opens the print screen.
                if (PrintManager2.getInstance().checkPrintReady(this)) {
                    if (PrinterHelper.getInstance().isMachineReady(this)) {
                        CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, 103);
                        new PopupFactory.PopupBuilder(this)
                                .dismissOnTouchOutside(false)
                                .asCustom(popup)
                                .show();
                    } else {
                        saveData(true);
                    }
                }
                break;
            case "EDITOR_SETTING_BACKGROUND": // 设置背景
                showViewVisibility(2);
                changeFragment(TAG3);
                break;
            case "EDITOR_SETTING_LENGTH": // 设置长度
                showViewVisibility(2);
                changeFragment(TAG2);
                // The length fragment is shown and sent the current length so it starts from the
                // measured value.
                IEventBus.post("action_get_setting_length", mSettingLengthBean);
                break;
            case "EDITOR_SETTING_FRAME": // 设置边框
                showViewVisibility(2);
                changeFragment(TAG1);
                break;
            case "EDITOR_SETTING_BACKGROUND_FINISH": // 设置背景--点击完成
                showViewVisibility(0);
                changeFragment(TAG);
                break;
            case "EDITOR_SETTING_FRAME_FINISH": // 设置边框--点击完成
                showViewVisibility(0);
                changeFragment(TAG);
                break;
            case "EDITOR_ADD_TIME_CANCEL": // 取消添加时间
                showViewVisibility(0);
                changeFragment(TAG);
                // Cancelling a time entry deletes the placeholder when no time was ever set, and
                // otherwise only removes the highlight from the existing item.
                if (mContentBean.getTime() == null) {
                    removeView();
                } else {
                    addSelectBGNull(mTextPositionID);
                }
                break;
            case "EDITOR_CANCEL": // 取消
                showViewVisibility(0);
                break;
            case "EDITOR_CANCEL_SAVE_LABEL": // 直接关闭当前的功能的按钮
                finish();
                break;
            case "EDITOR_ADD_BARCODE_CANCEL": // 取消添加B A R  CODE
                showViewVisibility(0);
                changeFragment(TAG);
                // Same rule for barcodes: no content means the placeholder is removed, otherwise
                // only the highlight is cleared.
                if (TextUtils.isEmpty(mContentBean.getBarCodeContent())) {
                    removeView();
                } else {
                    addSelectBGNull(mTextPositionID);
                }
                break;
            case "EDITOR_ADD_QRCODE_CANCEL": // 取消添加二维码
                showViewVisibility(0);
                changeFragment(TAG);
                // Same rule for QR items, based on the QR content.
                if (TextUtils.isEmpty(mContentBean.getQrCodeContent())) {
                    removeView();
                } else {
                    addSelectBGNull(mTextPositionID);
                }
                break;
            case "EDITOR_ADD_EMOJI_ADD_NEW_EMOJI": // 上传新的表情
                // Deselects the current item, then appends another emoji with the bundled default
                // bitmap.
                addSelectBGNull(mTextPositionID);
                addImageView(((BitmapDrawable) getResources().getDrawable(2131690344)).getBitmap(), "emjo");
                break;
            case "EDITOR_SAVE_LABEL": // 保存好操作之后保存
                // Set before saving so the publish or edit callback also closes the screen after
                // success.
                mIntoXPopupSaveState = true;
                saveData(false);
                break;
            default:
                break;
        }
    }

    /**
     * Clears the highlight of the child at pos; getChildAt returns null for an index such as -1 or
     * one past the end, and that case is ignored.
     */
    private void addSelectBGNull(int pos) {
        if (mContainerFrame.getChildAt(pos) == null) {
            return;
        }
        mContainerFrame.getChildAt(pos).setBackground(null);
    }

    /**
     * 切换fragment
     */
    private void changeFragment(String tag) {
        // Any fragment switch also hides the input cover.
        mLlCover.setVisibility(View.GONE);
        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Everything is hidden first and at most one fragment shown, so an unknown tag leaves the
        // panel empty. The transaction is committed asynchronously.
        transaction.hide(mEditorSettingFragment);
        transaction.hide(mEditorFrameFragment);
        transaction.hide(mEditorLengthFragment);
        transaction.hide(mEditorBackgroundFragment);
        transaction.hide(mEditorAddTextFragment);
        transaction.hide(mEditorAddEmojiFragment);
        transaction.hide(mEditorAddBarCodeFragment);
        transaction.hide(mEditorAddTimeFragment);
        transaction.hide(mEditorAddQRCodeFragment);
        if (tag.equals(TAG)) {
            transaction.show(mEditorSettingFragment);
        } else if (tag.equals(TAG1)) {
            transaction.show(mEditorFrameFragment);
        } else if (tag.equals(TAG2)) {
            transaction.show(mEditorLengthFragment);
        } else if (tag.equals(TAG3)) {
            transaction.show(mEditorBackgroundFragment);
        } else if (tag.equals(TAG4)) {
            transaction.show(mEditorAddTextFragment);
        } else if (tag.equals(TAG5)) {
            transaction.show(mEditorAddEmojiFragment);
        } else if (tag.equals(TAG6)) {
            transaction.show(mEditorAddBarCodeFragment);
        } else if (tag.equals(TAG7)) {
            transaction.show(mEditorAddTimeFragment);
        } else if (tag.equals(TAG8)) {
            transaction.show(mEditorAddQRCodeFragment);
        }
        transaction.commit();
    }

    int leftBitmapWidthLast;
    int rightBitmapWidthLast;

    /**
     * 功能描述: 显示不同icon图标状态
     */
    private void showViewVisibility(int pos) {
        // Value 0 shows the add button, 1 shows move and delete, 2 keeps the add button's space
        // but hides it; any other value hides both.
        mIvAddInfo.setVisibility(View.GONE);
        mLlSettingInfo.setVisibility(View.GONE);
        if (pos == 0) {    // 显示添加按钮
            mIvAddInfo.setVisibility(View.VISIBLE);
            mLlSettingInfo.setVisibility(View.GONE);
        } else if (pos == 1) { // 显示移动和删除按钮的控制
            mIvAddInfo.setVisibility(View.GONE);
            mLlSettingInfo.setVisibility(View.VISIBLE);
        } else if (pos == 2) { // 隐藏添加按钮但保留占位
            mIvAddInfo.setVisibility(View.INVISIBLE);
            mLlSettingInfo.setVisibility(View.GONE);
        }
    }

    /**
     * 功能描述:  根据不同的内容去弹出不同的内容
     */
    private void getSelectView() {
        // Chooses the editing fragment from the selected item's type and posts the bean so that
        // fragment fills its fields; an unknown type leaves the panel unchanged. mTextPositionID
        // must be a valid mList index.
        if (mList.get(mTextPositionID).getType().equals("text")) {
            changeFragment(TAG4);
            IEventBus.post("action_get_add_text", mList.get(mTextPositionID));
        } else if (mList.get(mTextPositionID).getType().equals("emjo")) {
            changeFragment(TAG5);
            IEventBus.post("action_get_add_emoji", mList.get(mTextPositionID));
        } else if (mList.get(mTextPositionID).getType().equals("code")) {
            changeFragment(TAG6);
            IEventBus.post("action_get_add_barcode", mList.get(mTextPositionID));
        } else if (mList.get(mTextPositionID).getType().equals("time")) {
            changeFragment(TAG7);
            IEventBus.post("action_get_add_time", mList.get(mTextPositionID));
        } else if (mList.get(mTextPositionID).getType().equals("erweima")) {
            changeFragment(TAG8);
            IEventBus.post("action_get_add_qrcode", mList.get(mTextPositionID));
        }
    }

    private PlpApi mPlpApi;
    private ServerApi mApi;
    private int mPlpLabelFrom;
    private int mPlpLabelDetailId;
    private long mPlpLabelDetailDbId;

    /**
     * The three values travel as intent extras that initData reads; -1 for both ids together with
     * from 1 opens an empty editor.
     */
    public static void launch(Context context, int from, int id, long dbId) {
        Intent intent = new Intent(context, PlpEditorActivity.class);
        intent.putExtra("plp_label_from", from);
        intent.putExtra("plp_label_detail_id", id);
        intent.putExtra("plp_label_detail_de_id", dbId);
        context.startActivity(intent);
    }

    public static void launch(Context context, int from, int id) {
        // Opens a server label or a new one, never a local draft, because the draft id is -1.
        launch(context, from, id, -1L);
    }

    /**
     * 功能描述: 生成图片 保存图片 上传 保存   按钮保存
     */
    private void saveData(boolean isPrint) {
        // The loader shown here is dismissed on each synchronous path below; the save path leaves
        // it to the permission and upload callbacks.
        showLoading(true);
        // An empty label is neither saved nor printed; only the message differs between the two
        // modes.
        if (mList.size() == 0) {   // 没有内容不要进行保存
            if (!isPrint) {
                showToast("暂无需要保存的信息");
            } else {
                showToast("暂无需要打印的信息");
            }
            disLoading();
        } else {
            if (!isPrint && TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                disLoading();
                loginPopup();
            } else {
                List<EditorBean.ContentBean> bean = new ArrayList<>();
                EditorBean info = new EditorBean();
                // Each item becomes one ContentBean in mList order, so the saved order matches the
                // strip; only the fields of its own type are copied, for example a time item
                // stores just its display string.
                for (int i = 0; i < mList.size(); i++) {
                    EditorBean.ContentBean contentBean = new EditorBean.ContentBean();
                    contentBean.setType(mList.get(i).getType());
                    if (mList.get(i).getType().equals(mTextLabel)) {                // 添加文字
                        EditorBean.ContentBean.StyleBean styleBean = new EditorBean.ContentBean.StyleBean();
                        contentBean.setText(mList.get(i).getTextContent());          // 输出样式
                        styleBean.setBold(mList.get(i).getTextBold());              //加粗
                        styleBean.setDecration(mList.get(i).getTextUnderline());    //下滑线
                        styleBean.setFontSize(mList.get(i).getTextSize());         //字体大小
                        styleBean.setItalic(mList.get(i).getTextItalic());         //斜体
                        styleBean.setTextAlign(mList.get(i).getTextAlign());       //中间、左、右
                        styleBean.setFontId(mList.get(i).getTextFontID() + "");    //字体id
                        styleBean.setFontUrl(mList.get(i).getTextFontURL());       //字体url
                        contentBean.setStyle(styleBean);
                    } else if (mList.get(i).getType().equals(mEmojiLabel)) {      //emoji
                        contentBean.setEmjoSize(mList.get(i).getEmojiSize());     // 大小
                        contentBean.setEmjoId(mList.get(i).getEmojiID());         // ID
                        contentBean.setIcon_uri(mList.get(i).getEmojiURI());      // URI
                    } else if (mList.get(i).getType().equals(mBarCodeLabel)) {    //bar code
                        contentBean.setCodeValue(mList.get(i).getBarCodeContent()); // 内容
                        contentBean.setCodeName(mList.get(i).getBarCodeName());     // 格式
                    } else if (mList.get(i).getType().equals(mTimeLabel)) {      // 时间
                        contentBean.setTime(mList.get(i).getTime());
                    } else if (mList.get(i).getType().equals(mQrCodeLabel)) {    // 二维码
                        contentBean.setErweimaValue(mList.get(i).getQrCodeContent());
                    }
                    bean.add(contentBean);
                }
                // 设置边框类
                info.setBorderid(mFrameBean.getId());
                info.setBorderleft(mFrameBean.getLeft_width());           //左宽
                info.setBorderright(mFrameBean.getRight_width());         //右宽
                info.setBordertop(mFrameBean.getTop_margin());            //上边距
                info.setBorderbottom(mFrameBean.getBottom_margin());      //下边距
                info.setBorderleftimg(mFrameBean.getLeft_img_uri());      //左边距URI
                info.setBorderrightimg(mFrameBean.getRight_img_uri());    //右边距URI
                info.setBrderrepeatimg(mFrameBean.getMiddle_img_uri());   //中间URI
                // 设置长度类
                info.setChangeLabelLength(mSettingLengthBean.isLengthType());  //自适应
                info.setLabelWidth(mSettingLengthBean.getLengthSize());        //自适应长度
                info.setLabelAlign(mSettingLengthBean.getLengAlignType());     //对齐方式
                // 设置背景类
                info.setBackId(mBgBean.getId());
                // 设置方向
                info.setRotate(mOrientationBean.isRotate());
                // 设置内容类
                info.setContent(bean);
                // 生成json文案
                Gson gson = new Gson();
                // 生成背景色透明图片
                mContainer.setBackgroundResource(R.drawable.editor_set_frame_default_bg);
                // The label is captured while mContainer carries the default frame background, and
                // the select background is restored right after; mLlView is captured separately as
                // the background image.
                final Bitmap labelBitmap = ImageUtils.createViewBitmap(mContainer);
                final Bitmap backgroundBitmap = ImageUtils.createViewBitmap(mLlView);
                mContainer.setBackgroundResource(R.drawable.editor_set_frame_select_bg);
                // Both PNG names share one timestamp. Their paths go into the EditorBean, which is
                // stored under the print-entity preference key after clearing the old value, and
                // onDealPrint then opens the print screen.
                if (isPrint) { // 进行打印
                    long printImageTime = System.currentTimeMillis();
                    File labelFile = TempFileUtils.getLabelImageFile(printImageTime);
                    File backgroundFile = TempFileUtils.getLabelBackgroundFile(printImageTime);
                    ImageUtils.saveToFile(labelBitmap, labelFile, Bitmap.CompressFormat.PNG);
                    ImageUtils.saveToFile(backgroundBitmap, backgroundFile, Bitmap.CompressFormat.PNG);
                    List<String> imgsList = new ArrayList<>();
                    imgsList.add(labelFile.getPath());
                    imgsList.add(backgroundFile.getPath());
                    info.setImgsList(imgsList);
                    SPKey key = SPKey.KEY_NAME_PLP_PRINT_ENTITY;
                    PreferenceStore.putObject(this, key.getKey(), null);
                    PreferenceStore.putObject(this, key.getKey(), info);
                    onDealPrint();
                    disLoading();
                } else {
                    // Bitmaps and JSON are taken before the permission request, so edits made
                    // while it is pending are not part of this save.
                    List<Bitmap> bitmapList = new ArrayList<>();
                    bitmapList.add(labelBitmap);
                    bitmapList.add(backgroundBitmap);
                    final String jsonString = gson.toJson(info);
                    // The files are written only after the permission request grants access. A
                    // denial shows a message and calls disLoading.
                    PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean aBoolean) {
                            if (aBoolean) {
                                // Index 0 is the label image and 1 the background; a failed write
                                // is only logged, and the upload continues with whatever files the
                                // directory scan finds.
                                for (int i = 0; i < bitmapList.size(); i++) {
                                    try {
                                        File fileTemp = TempFileUtils.getTempLabelFile(i);
                                        FileOutputStream outputStream = new FileOutputStream(fileTemp);
                                        bitmapList.get(i).compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                                        outputStream.flush();
                                        outputStream.close();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                final List<File> files = new ArrayList<>();
                                Map<String, File> fileMap = new ArrayMap<>();
                                // The files are located again by name in the label directory: a
                                // name containing plpTempLabel0 or plpTempLabel1 fills slot 0 or
                                // 1, and if several names match, the last one listed wins.
                                File[] fileListTemp = new File(AppStoragePaths.plpLabelDir).listFiles();
                                for (int i = 0; i < fileListTemp.length; i++) {
                                    if (!fileListTemp[i].isDirectory()) {
                                        if (fileListTemp[i].getName().contains("plpTempLabel0")) {
                                            fileMap.put("0", fileListTemp[i]);
                                        } else if (fileListTemp[i].getName().contains("plpTempLabel1")) {
                                            fileMap.put("1", fileListTemp[i]);
                                        }
                                    }
                                }
                                files.add(fileMap.get("0"));
                                files.add(fileMap.get("1"));
                                final List<String> uploadedUrls = new ArrayList<>();
                                // Uploads run one after the other: the label image first, and the
                                // background only after the first succeeds, so uploadedUrls holds
                                // them in that order.
                                mApi.uploadFile("label_memory", files.get(0).getPath(), new OnUploadFileListener() {
                                    @Override
                                    public void onUploadFile(boolean isSuccess, UploadFileInfo uploadFileInfo) {
                                        if (isSuccess) {
                                            if (uploadFileInfo != null) {
                                                String uri = uploadFileInfo.getUri();
                                                uploadedUrls.add(uri);
                                            }
                                            mApi.uploadFile("label_memory", files.get(1).getPath(), new OnUploadFileListener() {
                                                @Override
                                                public void onUploadFile(boolean isSuccess, UploadFileInfo uploadFileInfo) {
                                                    if (isSuccess && uploadFileInfo != null) {
                                                        String uri = uploadFileInfo.getUri();
                                                        uploadedUrls.add(uri);
                                                        // Chooses create or update. A new label (id -1, from
                                                        // 1), any label opened with from 0, and an unsaved
                                                        // label with from 2 are published; anything else,
                                                        // such as id 57 with from 2 after a first publish,
                                                        // is edited by that id.
                                                        if (mPlpLabelDetailId == -1 && mPlpLabelFrom == 1) {
                                                            mPlpApi.publishPlpLabel(jsonString, uploadedUrls.get(0),
                                                                    uploadedUrls.get(1), mBgBean.getId(), PlpEditorActivity.this);
                                                        } else if (mPlpLabelFrom == 0) {
                                                            mPlpApi.publishPlpLabel(jsonString, uploadedUrls.get(0),
                                                                    uploadedUrls.get(1), mBgBean.getId(), PlpEditorActivity.this);
                                                        } else if (mPlpLabelDetailId == -1 && mPlpLabelFrom == 2) {
                                                            mPlpApi.publishPlpLabel(jsonString, uploadedUrls.get(0),
                                                                    uploadedUrls.get(1), mBgBean.getId(), PlpEditorActivity.this);
                                                        } else { // 编辑-保存
                                                            mPlpApi.editPlpLabel(mPlpLabelDetailId, jsonString, uploadedUrls.get(0),
                                                                    uploadedUrls.get(1), mBgBean.getId(), PlpEditorActivity.this);
                                                        }
                                                    } else {
                                                        showToast("上传缩略图失败");
                                                    }
                                                    // The loader ends here whether the second upload
                                                    // worked or not.
                                                    disLoading();
                                                }

                                                @Override
                                                public void onUploadProgress(long tatal, long curSize) {
                                                    // Progress is logged only while total is at least
                                                    // the uploaded size, for example 512 of 2048 bytes
                                                    // logs 25 percent.
                                                    if (tatal >= curSize) {
                                                        Logger2.i("上传进度：" + "total：" + tatal + " curSize：" + curSize + " percent：" + (int) ((curSize / (float) tatal) * 100));
                                                    }
                                                }
                                            });
                                        } else {
                                            // A failed first upload stops the chain before the
                                            // background is sent.
                                            showToast("上传打印图失败");
                                            disLoading();
                                        }
                                    }

                                    @Override
                                    public void onUploadProgress(long tatal, long curSize) {
                                        if (tatal >= curSize) {
                                            Logger2.i("上传进度：" + "total：" + tatal + " curSize：" + curSize + " percent：" + (int) ((curSize / (float) tatal) * 100));
                                        }
                                    }
                                });
                            } else {
                                // A denied permission ends the save with no files written.
                                showToast("保存失败");
                                disLoading();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Set only by the EDITOR_SAVE_LABEL command; when true, a successful publish or edit also
     * finishes the activity.
     */
    private boolean mIntoXPopupSaveState;

    /**
     * 处理进入打印的任务
     */
    private void onDealPrint() {
        // Captures mContainer again with the default frame background; a null or recycled capture
        // returns here without opening the print screen.
        mContainer.setBackgroundResource(R.drawable.editor_set_frame_default_bg);
        final Bitmap mNewBitmap = ImageUtils.captureViewBitmap(mContainer);
        if (mNewBitmap == null || mNewBitmap.isRecycled()) {
            return;
        }
        mContainer.setBackgroundResource(R.drawable.editor_set_frame_select_bg);
        long printImageTime = System.currentTimeMillis();
        // The capture is saved as JPEG under a timestamp name and also cached through OpenCVUtils;
        // the timestamp, the save result and the current length size are passed to
        // PlpPrintActivity.
        boolean isSuccess = ImageUtils.saveBitmapToFile(mNewBitmap, TempFileUtils.getPrintImageFile(printImageTime), Bitmap.CompressFormat.JPEG, false);
        OpenCVUtils.setCachedBitmap(mNewBitmap);
        PlpPrintActivity.launch(PlpEditorActivity.this, printImageTime, isSuccess, mSettingLengthBean.getLengthSize());
    }

    /**
     * 功能描述:  右移
     */
    private void shiftRight() {
        // Moves the selected item one place right in both the strip and mList and keeps
        // mTextPositionID on it. It relies on setShiftState having enabled the button only when a
        // right neighbour exists; for example, with three items, index 0 becomes index 1 and both
        // buttons turn on.
        View mVMoveView = mContainerFrame.getChildAt(mTextPositionID);
        mContentBean = mList.get(mTextPositionID);
        // The bean is removed by object and the view by reference, and both are re-inserted at the
        // new index so the pairing holds.
        mList.remove(mContentBean);
        mContainerFrame.removeView(mVMoveView);
        ++mTextPositionID;
        mContainerFrame.addView(mVMoveView, mTextPositionID);
        mList.add(mTextPositionID, mContentBean);
        setShiftState();
    }

    /**
     * 功能描述: 左移
     */
    private void shiftLeft() {
        // Mirror of shiftRight: one place left, valid only when a left neighbour exists, for
        // example index 2 of 3 moves to 1.
        View mVMoveView = mContainerFrame.getChildAt(mTextPositionID);
        mContentBean = mList.get(mTextPositionID);
        mList.remove(mContentBean);
        mContainerFrame.removeView(mVMoveView);
        --mTextPositionID;
        mContainerFrame.addView(mVMoveView, mTextPositionID);
        mList.add(mTextPositionID, mContentBean);
        setShiftState();
    }

    /**
     * 功能描述: 设置移动后的当前状态
     */
    private void setShiftState() {
        // Starts with both directions off. A single item keeps them off; the last index enables
        // left only; index 0 enables right only; any middle index enables both. For example, 4
        // items with index 3 selected gives left only.
        mTvShiftLeft.setSelected(false);
        mTvShiftRight.setSelected(false);
        mTvShiftLeft.setClickable(false);
        mTvShiftRight.setClickable(false);
        int mItemCount = mContainerFrame.getChildCount();
        if (mTextPositionID == 0 && mItemCount == 1) return;
        if (mTextPositionID == mItemCount - 1) { // 说明是最后一个
            mTvShiftLeft.setSelected(true);
            mTvShiftLeft.setClickable(true);
        } else if (mTextPositionID == 0 && mTextPositionID < mItemCount) {   // 是第一个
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
     * 功能描述: 设置标签内容的对齐方式
     */
    private void setLabelAlign(String align) {
        // LEFT, CENTER and RIGHT, in any case, set the strip gravity; null, empty or other values
        // leave it unchanged.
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

    /**
     * 功能描述: 删除当前选中的模块
     */
    private void removeView() {
        // Returns the panel to settings and clears the highlight, then removes the child at
        // mTextPositionID and the bean at the same index so the two stay paired.
        showViewVisibility(0);
        changeFragment(TAG);
        addSelectBGNull(mTextPositionID);
        mContainerFrame.removeView(mContainerFrame.getChildAt(mTextPositionID));
        mContentBean = mList.get(mTextPositionID);
        mList.remove(mContentBean);
        //根据内容的宽度自适应
        mContainerFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // After the removal is laid out, the smaller width is converted to a length and
                // posted.
                mContainerFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mSettingLengthBean.setLengthSize(DpPxConverter.pxToLength(mContainer));
                IEventBus.post("action_get_setting_length", mSettingLengthBean);
            }
        });
        // Border and background are redrawn to fit the new width.
        IEventBus.post("action_get_setting_frame", mFrameBean);
        IEventBus.post("action_get_setting_bg", mBgBean);
        AppHelper.hideSoftKeyboard(this);
    }


    /**
     * 功能描述: 根据选中的背景图更新背景
     */
    private void updateBackgroundWithTag(EditorBGBean bgBean) {
        // A bean without an image URI is ignored and the previous background bean kept.
        if (bgBean.getBg_uri() == null) return;
        mBgBean = bgBean;
        // The bitmap arrives asynchronously, so the drawing is moved onto the UI thread.
        BitmapUtil.loadBitmapFromUrl(mBgBean.getBg_uri(), new BitmapUtil.UrlToBitMapListener() {
            @Override
            public void onUrlToBitMapReceive(final Bitmap leftBitmap) {
                //修改背景
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int view_width = mLlView.getWidth();              //组件的宽度
                        int bitmap_bg_width = leftBitmap.getWidth();      //图片的宽度
                        // 向上取整得到铺满组件所需的图片数量
                        int copy_number = (view_width + bitmap_bg_width - 1) / bitmap_bg_width;
                        int bitmap_bg_height = leftBitmap.getHeight();    //图片的高
                        //把图片复制成和组件一样长度
                        Bitmap bitmap_bg = Bitmap.createBitmap(mContainerFrameMiddleImg.getWidth(), bitmap_bg_height, Bitmap.Config.ARGB_8888);//创建背景图片
                        Canvas canvas = new Canvas(bitmap_bg);
                        for (int i = 0; i < copy_number; i++) {
                            canvas.drawBitmap(leftBitmap, i * bitmap_bg_width, 0, null);
                        }
                        mLlView.setBackground(new BitmapDrawable(bitmap_bg));
                    }
                });
            }
        });
    }

    /**
     * 功能描述: 通过边框信息更新边框的左、中、右图片
     */
    private void updateSettingFrameWithTag(EditorFrameBean frameBean) {
        // Stores the bean first, then stops until all three border bitmaps are loaded; the label
        // loaders post this event only after the left, middle and right loads finish in that
        // order.
        mFrameBean = frameBean;
        if (null == mFrameBean.getBitmap_left_img_uri() || null == mFrameBean.getBitmap_middle_img_uri() || null == mFrameBean.getBitmap_right_img_uri())
            return;
        // Each stage waits for the next layout pass: left border, then right, then middle, then
        // the resizing of image items, and finally updateLength, so every stage sees the sizes
        // produced by the one before.
        mContainerFrameLeftImg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mContainerFrameLeftImg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = 0;    //原来的图片的宽度
                int height = 0;   //原来的图片的高度
                //原图片的宽高
                width = mFrameBean.getBitmap_left_img_uri().getWidth();
                height = mFrameBean.getBitmap_left_img_uri().getHeight();
                // A left width of 0 means no left border: minimum width 0 and no background.
                if (mFrameBean.getLeft_width() != 0) {
                    // 原来的宽度*比例=新的宽度
                    float newWidth = mContainerFrameLeftImg.getHeight() * width * 1.0f;
                    int newHeight = mContainerFrameLeftImg.getHeight();
                    //按比例缩放图片
                    float scaleWidth = (newWidth / height) / width;
                    float scaleHeight = (1.0f * newHeight / height);
                    Matrix matrix = new Matrix();
                    matrix.postScale(scaleWidth, scaleHeight);
                    Bitmap mBitmap_one = Bitmap.createBitmap(mFrameBean.getBitmap_left_img_uri(), 0, 0, width, height, matrix, false);//创建新的图片
                    leftBitmapWidthLast = mContainerFrameLeftImg.getHeight() * width / height;
                    mContainerFrameLeftImg.setMinimumWidth(width * mContainerFrameLeftImg.getHeight() / height);
                    //显示背景
                    mContainerFrameLeftImg.setBackground(new BitmapDrawable(mBitmap_one));
                } else {
                    mContainerFrameLeftImg.setMinimumWidth(0);
                    mContainerFrameLeftImg.setBackground(null);
                }

                mContainerFrameRightImg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mContainerFrameRightImg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int width = 0;    //原来的图片的宽度
                        int height = 0;   //原来的图片的高度
                        //原图片的宽高
                        width = mFrameBean.getBitmap_right_img_uri().getWidth();
                        height = mFrameBean.getBitmap_right_img_uri().getHeight();
                        // Same scaling and zero-width rule as the left side.
                        if (mFrameBean.getRight_width() != 0) {
                            // 原来的宽度*比例=新的宽度
                            float newWidth = mContainerFrameRightImg.getHeight() * width * 1.0f;
                            int newHeight = mContainerFrameRightImg.getHeight();
                            //按比例缩放图片
                            float scaleWidth = (newWidth / height) / width;
                            float scaleHeight = (1.0f * newHeight / height);
                            Matrix matrix = new Matrix();
                            matrix.postScale(scaleWidth, scaleHeight);
                            Bitmap mBitmap_two = Bitmap.createBitmap(mFrameBean.getBitmap_right_img_uri(), 0, 0, width, height, matrix, false);//创建新的图片
                            rightBitmapWidthLast = mContainerFrameRightImg.getHeight() * width / height;
                            mContainerFrameRightImg.setMinimumWidth(width * mContainerFrameRightImg.getHeight() / height);
                            //显示背景
                            mContainerFrameRightImg.setBackground(new BitmapDrawable(mBitmap_two));
                        } else {
                            mContainerFrameRightImg.setMinimumWidth(0);
                            mContainerFrameRightImg.setBackground(null);
                        }
                        //Handle middle bitmap
                        mContainerFrameMiddleImg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                mContainerFrameMiddleImg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                int middle_view_width = mContainerFrameMiddleImg.getWidth();
                                Bitmap middle_bitmap = mFrameBean.getBitmap_middle_img_uri();
                                int middle_bitmap_width = middle_bitmap.getWidth();
                                // 向上取整得到铺满组件所需的图片数量
                                int copy_number = (int) ((middle_view_width * 1.0f + middle_bitmap_width - 1.0f) / middle_bitmap_width);
                                int middle_bitmap_height = middle_bitmap.getHeight();
                                //把图片复制成和组件一样长度
                                Bitmap bitmap_bg_middle = Bitmap.createBitmap(mContainerFrameMiddleImg.getWidth(), middle_bitmap_height, Bitmap.Config.ARGB_8888);//创建背景图片
                                Canvas canvas = new Canvas(bitmap_bg_middle);
                                for (int i = 0; i < copy_number; i++) {
                                    canvas.drawBitmap(middle_bitmap, i * middle_bitmap_width, 0, null);
                                }
                                mContainerFrameMiddleImg.setBackground(new BitmapDrawable(bitmap_bg_middle));
                                mContainerFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        mContainerFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        //修改图片类模块的尺寸
                                        for (int o = 0; o < mList.size(); o++) {
                                            if (!mTextLabel.equalsIgnoreCase(mList.get(o).getType()) && !mTimeLabel.equalsIgnoreCase(mList.get(o).getType())) {
                                                if (mEmojiLabel.equalsIgnoreCase(mList.get(o).getType())) {
                                                    int mHeight = mContainerFrame.getHeight() - mFrameBean.getTop_margin() - mFrameBean.getBottom_margin();// 计算出高度
                                                    ImageView iv = (ImageView) mContainerFrame.getChildAt(o);
                                                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv.getLayoutParams();
                                                    params.height = mHeight;
                                                    params.width = (int) (mList.get(o).getEmojiSize() * 0.01f * mHeight);
                                                    iv.setLayoutParams(params);
                                                } else if (mQrCodeLabel.equalsIgnoreCase(mList.get(o).getType())) {
                                                    int mHeight = mContainerFrame.getHeight() - mFrameBean.getTop_margin() - mFrameBean.getBottom_margin();// 计算出高度
                                                    ImageView iv = (ImageView) mContainerFrame.getChildAt(o);
                                                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv.getLayoutParams();
                                                    params.height = mHeight;
                                                    params.width = mHeight;
                                                    iv.setLayoutParams(params);
                                                } else if (mBarCodeLabel.equalsIgnoreCase(mList.get(o).getType())) {
                                                    int mHeight = mContainerFrame.getHeight() - mFrameBean.getTop_margin() - mFrameBean.getBottom_margin();// 计算出高度
                                                    ImageView iv = (ImageView) mContainerFrame.getChildAt(o);
                                                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv.getLayoutParams();
                                                    params.height = mHeight;
                                                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT; // 宽度随内容
                                                    iv.setLayoutParams(params);
                                                }
                                            }
                                        }
                                        // Re-measures the label length once the resized items are
                                        // laid out.
                                        updateLength();
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * 功能描述: 更新当前的设置长度
     */
    private void updateSettingLengthWithTag(EditorSettingLengthBean lengthBean) {
        // Returns the panel to settings. The branch reads the current bean's length type, not the
        // incoming one's, and only the custom branch adopts the incoming bean.
        changeFragment(TAG);
        showViewVisibility(0);
        //这里传递两个宽度，一个是自适应，一个是自定义宽度
        if (mSettingLengthBean.isLengthType()) {  // 自定义长度
            mSettingLengthBean = lengthBean;
            // The custom length becomes a minimum width; the later measurement reports more when
            // the content is wider than the chosen length.
            mContainer.setMinimumWidth(DpPxConverter.lengthToPx(mContainer, mSettingLengthBean.getLengthSize()));
            //根据内容的宽度自适应
            mContainerFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mContainerFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    mSettingLengthBean.setLengthSize(DpPxConverter.pxToLength(mContainer));
                    IEventBus.post("action_get_setting_length", mSettingLengthBean);
                }
            });
        } else {                                 // 自适应
            // Automatic length: an empty label keeps a 118 dp minimum so it stays visible;
            // otherwise WRAP_CONTENT (-2) is passed as the minimum, which no measured width falls
            // below, so the content decides the width.
            if (mList.size() == 0) {
                mContainer.setMinimumWidth(getResources().getDimensionPixelSize(R.dimen._118dp));
            } else {
                mContainer.setMinimumWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            //根据内容的宽度自适应
            mContainerFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mContainerFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    mSettingLengthBean.setLengthSize(DpPxConverter.pxToLength(mContainer));
                    IEventBus.post("action_get_setting_length", mSettingLengthBean);
                }
            });
        }
        // Alignment, border and background are reapplied on both branches.
        setLabelAlign(mSettingLengthBean.getLengAlignType());
        IEventBus.post("action_get_setting_frame", mFrameBean);
        IEventBus.post("action_get_setting_bg", mBgBean);
    }

    /**
     * 设置当前的方向(true = 竖排   false = 横排)
     */
    private void updateGetOrientationWithTag(EditorSettingOrientationBean orientationBean) {
        // Stores the orientation and applies it to every item: text views switch between
        // orientation 1 and 0, emoji bitmaps are rotated -90 or 0 degrees from the bean's
        // unrotated bitmap, and in the horizontal case other images reset their view rotation.
        // mList.get(o) must pair with child o.
        mOrientationBean = orientationBean;
        for (int o = 0, j = mContainerFrame.getChildCount(); o < j; o++) {
            View child = mContainerFrame.getChildAt(o);
            if (child instanceof PlpTapVerticalView) {
                mTap = (PlpTapVerticalView) child;
                if (mOrientationBean.isRotate()) { // 竖排
                    mTap.setTextOrientation(1);
                } else {  // 横排
                    mTap.setTextOrientation(0);
                }
            } else if (child instanceof ImageView) {
                ImageView mImage = (ImageView) child;
                if (mOrientationBean.isRotate()) { // 竖排
                    if (mEmojiLabel.equals(mList.get(o).getType())) { // emoji 表情
                        Bitmap newBitmap_0 = mList.get(o).getEmojiBitmap();
                        Bitmap newBitmap = BitmapUtil.rotateBitmap(newBitmap_0, -90);
                        mImage.setImageBitmap(newBitmap);
                    }
                } else {  // 横排
                    if (mEmojiLabel.equals(mList.get(o).getType())) { // emoji 表情
                        Bitmap newBitmap_0 = mList.get(o).getEmojiBitmap();
                        // An emoji whose bitmap has not loaded yet ends the method here, so later
                        // items keep their previous orientation until the next orientation event.
                        if (mList.get(o).getEmojiBitmap() == null) return;
                        Bitmap newBitmap = BitmapUtil.rotateBitmap(newBitmap_0, 0);
                        mImage.setImageBitmap(newBitmap);
                    } else {
                        mImage.setRotation(0);
                    }
                }
            }
        }
    }


    /**
     * 功能描述: 修改EMOJO 表情包
     */
    private void updateEmojiWithTag(EditorContentBean mTempEmojiBean) {
        // An emoji bean whose content state is false is removed from the strip before the panel
        // returns to settings; the listener then re-measures and redraws border and background.
        if (!mTempEmojiBean.isEmojiContentState()) removeView();
        changeFragment(TAG);
        showViewVisibility(0);
        addSelectBGNull(mTextPositionID);
        //根据内容的宽度自适应
        mContainerFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mContainerFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mSettingLengthBean.setLengthSize(DpPxConverter.pxToLength(mContainer));
                IEventBus.post("action_get_setting_length", mSettingLengthBean);
                IEventBus.post("action_get_setting_frame", mFrameBean);
                IEventBus.post("action_get_setting_bg", mBgBean);
            }
        });
    }

    /**
     * 功能描述: 同步表情的尺寸和图片
     */
    private void updateEditEmojiWithTag(EditorContentBean mTempEmojiBean) {
        // Replaces the current bean and resizes the selected image while it is edited. Width is
        // the size percentage of 76 dp, for example size 50 gives 38 dp, and a rotated label shows
        // the bitmap turned -90 degrees. A selected child that is not an ImageView is left as is.
        mContentBean = mTempEmojiBean;
        View view = mContainerFrame.getChildAt(mTextPositionID);
        if (view instanceof ImageView) {
            ImageView mImage = (ImageView) view;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mImage.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            int mHeight = (int) getResources().getDimension(R.dimen._76dp);
            params.width = (int) (mContentBean.getEmojiSize() * 0.01f * mHeight);
            mImage.setLayoutParams(params);
            if (mOrientationBean.isRotate()) { // 竖排
                mImage.setImageBitmap(BitmapUtil.rotateBitmap(mContentBean.getEmojiBitmap(), -90));
            } else {
                mImage.setImageBitmap(mContentBean.getEmojiBitmap());
            }
            IEventBus.post("action_get_setting_frame", mFrameBean);
            IEventBus.post("action_get_setting_bg", mBgBean);
        }
    }

    /**
     * 功能描述: 修改二维码内容
     */
    private void updateQRCodeWithTag(EditorContentBean mTempQRCodeBean) {
        // Applies the finished QR bitmap to the selected child, which must be an ImageView. The
        // length posted is the last measured value; no new layout pass is awaited here.
        changeFragment(TAG);
        showViewVisibility(0);
        addSelectBGNull(mTextPositionID);
        ((ImageView) mContainerFrame.getChildAt(mTextPositionID)).setImageBitmap(mTempQRCodeBean.getQrCodeBitmap());
        IEventBus.post("action_get_setting_length", mSettingLengthBean);
        IEventBus.post("action_get_setting_frame", mFrameBean);
        IEventBus.post("action_get_setting_bg", mBgBean);
        moveScrollView();
    }

    /**
     * 功能描述: 修改barcode 内容
     */
    private void updateBarCodeWithTag(EditorContentBean mTempBarCodeBean) {
        // Sets the barcode bitmap, then re-measures after layout because the view's WRAP_CONTENT
        // width follows the new bitmap.
        changeFragment(TAG);
        showViewVisibility(0);
        addSelectBGNull(mTextPositionID);
        ((ImageView) mContainerFrame.getChildAt(mTextPositionID)).setImageBitmap(mTempBarCodeBean.getBarCodeBitmap());
        //根据内容的宽度自适应
        mContainerFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mContainerFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mSettingLengthBean.setLengthSize(DpPxConverter.pxToLength(mContainer));
                IEventBus.post("action_get_setting_length", mSettingLengthBean);
                IEventBus.post("action_get_setting_frame", mFrameBean);
                IEventBus.post("action_get_setting_bg", mBgBean);
                moveScrollView();
            }
        });
    }

    /**
     * 功能描述: 更新显示文字
     */
    private String mYear;
    /**
     * Formatted time parts are kept in fields between calls; mDate keeps its last value when the
     * date type matches none of the three formats.
     */
    private String mMonth;
    private String mDay;
    private String mHour;
    private String mMinute;
    private String mDate;

    /**
     * The format comes from the date type of mContentBean, the bean selected before the incoming
     * one replaces it: YMD gives year/month/day, YMDHM adds a space and hour:minute, HM gives
     * hour:minute only. The result is stored as both time and text content.
     */
    private void updateTimeWithTag(EditorContentBean mTempTimeBean) {
        changeFragment(TAG);
        showViewVisibility(0);
        addSelectBGNull(mTextPositionID);
        // The selected child must be a PlpTapVerticalView, as time items are created by
        // addTextView and synTextView.
        mTap = (PlpTapVerticalView) mContainerFrame.getChildAt(mTextPositionID);
        mYear = DateUtils.formatNumber(mTempTimeBean.getTimeYear());
        mMonth = DateUtils.formatNumber(mTempTimeBean.getTimeMonth());
        mDay = DateUtils.formatNumber(mTempTimeBean.getTimeDay());
        mHour = DateUtils.formatNumber(mTempTimeBean.getTimeHour());
        mMinute = DateUtils.formatNumber(mTempTimeBean.getTimeMinute());
        if ("EDITOR_ADD_TIME_DATE_YMD".equals(mContentBean.getTimeDateType())) {
            mDate = mYear + "/" + mMonth + "/" + mDay;
        } else if ("EDITOR_ADD_TIME_DATE_YMDHM".equals(mContentBean.getTimeDateType())) {
            mDate = mYear + "/" + mMonth + "/" + mDay + " " + mHour + ":" + mMinute;
        } else if ("EDITOR_ADD_TIME_DATE_HM".equals(mContentBean.getTimeDateType())) {
            mDate = mHour + ":" + mMinute;
        }
        mContentBean = mTempTimeBean;
        mContentBean.setTime(mDate);
        mContentBean.setTextContent(mDate);
        mTap.setBannerText(mContentBean);//设置文本
        //根据内容的宽度自适应
        mContainerFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mContainerFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mSettingLengthBean.setLengthSize(DpPxConverter.pxToLength(mContainer));
                IEventBus.post("action_get_setting_length", mSettingLengthBean);
                IEventBus.post("action_get_setting_frame", mFrameBean);
                IEventBus.post("action_get_setting_bg", mBgBean);
                moveScrollView();
            }
        });
    }


    private void moveScrollView() {
        // Posted to the main looper so the scroll runs after the pending layout includes the new
        // item; items are appended, so the right end shows them.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mHorizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        });
    }

    /**
     * 功能描述: 更新输入的内容
     */
    private void updateTextFinishWithTag(String mTextContents) {
        // The decision uses the current bean: empty text removes the item, and the listener then
        // re-measures and redraws border and background.
        changeFragment(TAG);
        showViewVisibility(0);
        addSelectBGNull(mTextPositionID);
        if (TextUtils.isEmpty(mContentBean.getTextContent())) {
            removeView();
        }
        //根据内容的宽度自适应
        mContainerFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mContainerFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mSettingLengthBean.setLengthSize(DpPxConverter.pxToLength(mContainer));
                IEventBus.post("action_get_setting_length", mSettingLengthBean);
                IEventBus.post("action_get_setting_frame", mFrameBean);
                IEventBus.post("action_get_setting_bg", mBgBean);
            }
        });
    }

    /**
     * 功能描述: 同步EdittextView set 内容
     */
    private void updateEditTextWithTag(EditorContentBean mTempTextBean) {
        // Applies live edits from the text fragment. Alignment sets the whole strip's gravity, so
        // it moves every item, not only this one.
        mContentBean = mTempTextBean;
        View view = mContainerFrame.getChildAt(mTextPositionID);
        if (mTempTextBean.getTextAlign().equalsIgnoreCase("LEFT")) {  // 靠左
            mContainerFrame.setGravity(Gravity.LEFT);
        } else if (mTempTextBean.getTextAlign().equalsIgnoreCase("CENTER")) {  // 靠中
            mContainerFrame.setGravity(Gravity.CENTER);
        } else if (mTempTextBean.getTextAlign().equalsIgnoreCase("RIGHT")) {  // 靠右
            mContainerFrame.setGravity(Gravity.RIGHT);
        }
        if (view instanceof PlpTapVerticalView) {
            mTap = (PlpTapVerticalView) view;
            // Line breaks limit the size: none keeps it, one caps it at 30, two cap it at 18, and
            // the capped value is posted back so the fragment's size control matches. For example,
            // size 70 with one newline becomes 30. With three or more breaks the view's size is
            // not touched.
            int tempBannerText = DataUtil.countOf(mContentBean.getTextContent(), "\n");
            if (tempBannerText == 0) {      //0 换行
                mTap.setTextSize(mContentBean.getTextSize());
            } else if (tempBannerText == 1) { //1 换行
                //两行时字号最大为30
                if (mContentBean.getTextSize() > 30) {
                    mContentBean.setTextSize(30);
                    mTap.setTextSize(mContentBean.getTextSize());
                } else {
                    mTap.setTextSize(mContentBean.getTextSize());
                }
                IEventBus.post("action_text_seekbar_val", mContentBean);
            } else if (tempBannerText == 2) {  //2 换行
                //三行时字号最大为18
                if (mContentBean.getTextSize() > 18) {
                    mContentBean.setTextSize(18);
                    mTap.setTextSize(mContentBean.getTextSize());
                } else {
                    mTap.setTextSize(mContentBean.getTextSize());
                }
                IEventBus.post("action_text_seekbar_val", mContentBean);
            }
            // 设置字体
            String mTextFontURL = mContentBean.getTextFontURL();
            if (!TextUtils.isEmpty(mTextFontURL)) {
                // The default-font marker selects the system monospace face; any other non-empty
                // URL loads the font file by id, and an empty URL keeps the current typeface.
                if ("EDITOR_ADD_TEXT_FONT_DEFAULT".equals(mTextFontURL)) {
                    mTap.setTypeface(Typeface.MONOSPACE);
                } else {
                    File file = FileUtils3.getFontFile(mContentBean.getTextFontID());
                    if (file != null && file.isFile()) {
                        Typeface typeface = Typeface.createFromFile(file);
                        mTap.setTypeface(typeface);
                    }
                }
            }
            // The text is applied after size and typeface, with the updated bean.
            mTap.setBannerText(mContentBean);//设置文本
        }
    }

    /**
     * 功能描述: 通知添加文字
     */
    private void updateTextAddWithTag(String pAction) {
        // Deselects the current item, appends a default text item, highlights it and opens the
        // keyboard, the same steps as the EDITOR_ADD_TEXT command.
        addSelectBGNull(mTextPositionID);
        addTextView(getString(R.string.editor_set_text_name), "text");
        mContainerFrame.getChildAt(mTextPositionID).setBackground(getResources().getDrawable(2131231374));
        showViewVisibility(1);
        AppHelper.showSoftKeyboard(this);
        moveScrollView();
    }

    @Override
    public void onGetUserPlpLabelDetails(LaBelDetailBean bean) {
        try {
            // The content arrives as a JSON string that may itself be wrapped in double quotes; a
            // value that starts and ends with one loses both before Gson parses it.
            String rawContentJson = bean.getContent();
            // 去掉首尾的引号
            String contentJson = rawContentJson.startsWith("\"") && rawContentJson.endsWith("\"")
                    ? rawContentJson.substring(1, rawContentJson.length() - 1) : rawContentJson;
            EditorBean info = new Gson().fromJson(contentJson, EditorBean.class);
            if (info != null) {
                List<EditorBean.ContentBean> contentBean = info.getContent();
                if (contentBean != null)
                    for (int i = 0; i < contentBean.size(); i++) {
                        EditorBean.ContentBean contentItem = contentBean.get(i);
                        String typeIdStr = contentItem.getType();
                        if (mTextLabel.equals(typeIdStr)) {   //content
                            // 新建
                            mContentBean = new EditorContentBean();
                            mContentBean.setType(typeIdStr);
                            // 文本样式
                            mContentBean.setTextContent(contentItem.getText());              // body
                            mContentBean.setTextFontURL(contentItem.getStyle().getFontUrl());     // fontUrl
                            String fontIdStr = contentItem.getStyle().getFontId();
                            int fontID = TextUtils.isEmpty(fontIdStr) ? -1 : Integer.valueOf(fontIdStr);
                            mContentBean.setTextFontID(fontID);
                            mContentBean.setTextSize(contentItem.getStyle().getFontSize()); // 大小
                            mContentBean.setTextAlign(contentItem.getStyle().getTextAlign()); // 对齐方式
                            mContentBean.setTextBold(contentItem.getStyle().isBold());      // 加粗
                            mContentBean.setTextItalic(contentItem.getStyle().isItalic());  // 斜体
                            mContentBean.setTextUnderline(contentItem.getStyle().isDecration());   // 下划线
                            // Literal backslash-n sequences in the saved text become real line
                            // breaks for display, and updateEditTextWithTag then applies size
                            // caps, alignment and font.
                            synTextView(mContentBean.getTextContent().replace("\\n", "\n"), "text"); // 预览视图和更新的内容
                            updateEditTextWithTag(mContentBean); //属性信息更新
                            //保存
                            mList.add(i, mContentBean);
                        } else if (mEmojiLabel.equals(typeIdStr)) { // emjo
                            //新建emoji
                            mContentBean = new EditorContentBean();
                            mContentBean.setEmojiID(contentItem.getEmjoId());                 //ID
                            mContentBean.setEmojiURI(contentItem.getIcon_uri());              // uri
                            mContentBean.setEmojiWidth(contentItem.getWidth());               // 宽度
                            mContentBean.setEmojiSize(contentItem.getEmjoSize());             // 大小
                            mContentBean.setEmojiContentState(true);               // 是否是有效的
                            // The view is created empty; the bitmap loads asynchronously into
                            // child i, is stored in the bean, and the orientation is posted again
                            // so rotation can apply now that the bitmap exists.
                            synImageView(null, "emjo"); // 预览视图和新建视图
                            mList.add(i, mContentBean);
                            final int finalI = i;
                            ImageUtil.loadBitmap(this, mContentBean.getEmojiURI(), new OnGetBitmapListener() {
                                @Override
                                public void onGetBitmap(Bitmap bitmap) {
                                    ((ImageView) mContainerFrame.getChildAt(finalI)).setImageBitmap(bitmap);
                                    mList.get(finalI).setEmojiBitmap(bitmap);
                                    mOrientationBean.setRotate(info.isRotate());
                                    IEventBus.post("action_get_setting_orientation", mOrientationBean);
                                }
                            });
                        } else if (mBarCodeLabel.equals(typeIdStr)) { //code
                            //新建条码
                            mContentBean = new EditorContentBean();
                            mContentBean.setBarCodeName(contentItem.getCodeName());           // 条码名
                            mContentBean.setBarCodeContent(contentItem.getCodeValue());       // code value
                            // A barcode with no name is dropped from the parsed list and i is
                            // stepped back, so the next item takes index i and stays aligned with
                            // the next child.
                            if (mContentBean.getBarCodeName() != null) {
                                Bitmap mBitmap = null;
                                BarcodeFormat format = null;
                                // Width is derived from the strip height plus 50 and the content
                                // length; a name outside the seven handled ones leaves the format
                                // null.
                                int codeWidth = BarcodeUtils.getBarcodeWidth(mContainerFrame.getHeight() + 50, mContentBean.getBarCodeContent().length());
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
                                int codeHeight = (int) (getResources().getDimension(R.dimen._76dp) - 10);
                                int margin = DensityUtils2.dp2px(this, 16f);
                                mBitmap = BarcodeUtils.createBarcode(format, mContentBean.getBarCodeContent(), codeWidth, codeHeight, margin);
                                mContentBean.setBarCodeBitmap(mBitmap);
                                synImageView(mBitmap, "code");
                                mList.add(i, mContentBean);
                                // The same event getSelectView uses to hand a barcode bean to its
                                // fragment.
                                IEventBus.post("action_get_add_barcode", mList.get(i));
                            } else {
                                contentBean.remove(i--);
                            }
                        } else if (mTimeLabel.equals(typeIdStr)) {  // time
                            //新建（数据格式为：yyyy/MM/dd HH:mm、yyyy/MM/dd 或 HH:mm）
                            mContentBean = new EditorContentBean();
                            mContentBean.setTime(contentItem.getTime());
                            // The count of '/' and ':' picks the format: "HH:mm" has 1,
                            // "yyyy/MM/dd" has 2, both together have 3; any other count leaves the
                            // type unset.
                            int timeNumber = DataUtil.countOf(mContentBean.getTime(), "/") + DataUtil.countOf(mContentBean.getTime(), ":");
                            if (timeNumber == 1) {
                                mContentBean.setTimeDateType("EDITOR_ADD_TIME_DATE_HM");
                            } else if (timeNumber == 2) {
                                mContentBean.setTimeDateType("EDITOR_ADD_TIME_DATE_YMD");
                            } else if (timeNumber == 3) {
                                mContentBean.setTimeDateType("EDITOR_ADD_TIME_DATE_YMDHM");
                            }
                            String[] time = mContentBean.getTime().split("\\s+");
                            List<String> timeList = new ArrayList<>();
                            for (String timeString : time) {
                                timeList.add(timeString);
                            }
                            int mTimeYear;
                            int mTimeMonth;
                            int mTimeDay;
                            int mTimeHour;
                            int mTimeMinute;
                            // Whitespace separates date from time. One token with one separator is
                            // hour:minute, for example "12:30" gives hour 12, minute 30 and zero
                            // date parts; one token otherwise is a date with zero time; two tokens
                            // are a date followed by a time.
                            if (timeList.size() == 1) {
                                if (timeNumber == 1) {
                                    String[] timeParts = timeList.get(0).split(":");
                                    List<String> timePartList = new ArrayList<>();
                                    for (String timeString : timeParts) {
                                        timePartList.add(timeString);
                                    }
                                    mTimeYear = 0;
                                    mTimeMonth = 0;
                                    mTimeDay = 0;
                                    // Non-numeric parts throw NumberFormatException. In this
                                    // method the catch below ends the load, so later items are
                                    // skipped.
                                    mTimeHour = Integer.parseInt(timePartList.get(0));
                                    mTimeMinute = Integer.parseInt(timePartList.get(1));
                                } else {
                                    String[] dateParts = timeList.get(0).split("\\/");
                                    List<String> datePartList = new ArrayList<>();
                                    for (String timeString : dateParts) {
                                        datePartList.add(timeString);
                                    }
                                    mTimeYear = Integer.parseInt(datePartList.get(0));
                                    mTimeMonth = Integer.parseInt(datePartList.get(1));
                                    mTimeDay = Integer.parseInt(datePartList.get(2));
                                    mTimeHour = 0;
                                    mTimeMinute = 0;
                                }
                            } else {
                                String[] dateParts = timeList.get(0).split("\\/");
                                List<String> datePartList = new ArrayList<>();
                                for (String timeString : dateParts) {
                                    datePartList.add(timeString);
                                }
                                mTimeYear = Integer.parseInt(datePartList.get(0));
                                mTimeMonth = Integer.parseInt(datePartList.get(1));
                                mTimeDay = Integer.parseInt(datePartList.get(2));
                                String[] timeParts = timeList.get(1).split("\\:");
                                List<String> timePartList = new ArrayList<>();
                                for (String timeString : timeParts) {
                                    timePartList.add(timeString);
                                }
                                mTimeHour = Integer.parseInt(timePartList.get(0));
                                mTimeMinute = Integer.parseInt(timePartList.get(1));
                            }
                            mContentBean.setTimeYear(mTimeYear);
                            mContentBean.setTimeMonth(mTimeMonth);
                            mContentBean.setTimeDay(mTimeDay);
                            mContentBean.setTimeHour(mTimeHour);
                            mContentBean.setTimeMinute(mTimeMinute);
                            synTextView(mContentBean.getTime(), "time");
                            mList.add(i, mContentBean);
                            IEventBus.post("action_get_add_time", mList.get(i));
                        } else if (mQrCodeLabel.equals(typeIdStr)) { // qrCode
                            //新建二维码
                            mContentBean = new EditorContentBean();
                            mContentBean.setQrCodeContent(contentItem.getErweimaValue());
                            Bitmap mBitmap = null;
                            int mHeight = (int) getResources().getDimension(R.dimen._76dp);
                            // QR bitmaps are built square at 76 dp, with null as the last
                            // argument.
                            mBitmap = BarcodeUtils.createQrCode(mContentBean.getQrCodeContent(), mHeight, mHeight, null);
                            mContentBean.setQrCodeBitmap(mBitmap);
                            synImageView(mBitmap, "erweima");
                            mList.add(i, mContentBean);
                        }
                        // Runs after every item, returning the panel to settings and the add
                        // button.
                        changeFragment(TAG);
                        showViewVisibility(0);
                    }
                // 方向
                mOrientationBean.setRotate(info.isRotate());
                // Orientation is posted after all items exist so updateGetOrientationWithTag can
                // rotate them; emoji images are rotated again when their bitmaps arrive.
                IEventBus.post("action_get_setting_orientation", mOrientationBean);
                //样式类
                mFrameBean.setId(info.getBorderid());                             //id
                mFrameBean.setLeft_img_uri(info.getBorderleftimg());              //左图标uri
                mFrameBean.setRight_img_uri(info.getBorderrightimg());            //右图标uri
                mFrameBean.setMiddle_img_uri(info.getBrderrepeatimg());           //中图标uri
                mFrameBean.setLeft_width(info.getBorderleft());                   //左宽度
                mFrameBean.setRight_width(info.getBorderright());                 //右宽度
                mFrameBean.setBottom_margin(info.getBorderbottom());              //下边距
                mFrameBean.setTop_margin(info.getBordertop());
            }
            // The three border images load one after another, left, middle, right; only when the
            // last arrives is the frame event posted, which is when updateSettingFrameWithTag
            // stops returning early. This chain runs even when info is null, using the bean's
            // existing URIs.
            BitmapUtil.loadBitmapFromUrl(mFrameBean.getLeft_img_uri(), new BitmapUtil.UrlToBitMapListener() {
                @Override
                public void onUrlToBitMapReceive(Bitmap leftBitmap) {
                    mFrameBean.setBitmap_left_img_uri(leftBitmap);
                    BitmapUtil.loadBitmapFromUrl(mFrameBean.getMiddle_img_uri(), new BitmapUtil.UrlToBitMapListener() {
                        @Override
                        public void onUrlToBitMapReceive(Bitmap middleBitmap) {
                            mFrameBean.setBitmap_middle_img_uri(middleBitmap);
                            BitmapUtil.loadBitmapFromUrl(mFrameBean.getRight_img_uri(), new BitmapUtil.UrlToBitMapListener() {
                                @Override
                                public void onUrlToBitMapReceive(Bitmap rightBitmap) {
                                    mFrameBean.setBitmap_right_img_uri(rightBitmap);
                                    IEventBus.post("action_get_setting_frame", mFrameBean);
                                }
                            });
                        }
                    });
                }
            });
            if (info != null) {
                // 背景图
                mToolbarTitle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The background id is posted one second after loading instead of at once.
                        mBgBean.setId(info.getBackId());
                        IEventBus.post("action_get_label_detail", mBgBean);
                    }
                }, 1000);
                //长度--宽度
                mSettingLengthBean.setLengthType(info.isChangeLabelLength());
                mSettingLengthBean.setLengthSize(info.getLabelWidth());
                mSettingLengthBean.setLengAlignType(info.getLabelAlign());
            }
            // Minimum width comes from the saved length, then the saved length settings go through
            // the same event as a finished length edit, ending in updateSettingLengthWithTag.
            mContainer.setMinimumWidth(DpPxConverter.lengthToPx(mContainer, mSettingLengthBean.getLengthSize()));
            IEventBus.post("action_setting_length_finish", mSettingLengthBean);
            disLoading();
        } catch (Exception e) {
            // An exception such as malformed JSON or a bad time string stops the rebuild where it
            // happened, ends the loader and shows an error toast; items added before it remain.
            e.printStackTrace();
            disLoading();
            showToast("数据异常");
        }

    }

    /**
     * 功能描述: 根据本地SQLite 获取编辑模块的使用内容
     */
    private void onGetUserPlpLabelDetails4Db(GetUserPlpLabelBean info) {
        // Rebuilds a local draft in the same way as the server path, but from PlpContentBean
        // items, with every barcode item built and no surrounding catch, so an exception reaches
        // initData. The caller has already checked info for null.
        List<PlpContentBean> contentList = info.getContent();
        for (int i = 0; i < contentList.size(); i++) {
            PlpContentBean contentItem = contentList.get(i);
            String typeIdStr = contentItem.getType();
            if (mTextLabel.equals(typeIdStr)) {   //content
                // 新建
                mContentBean = new EditorContentBean();
                mContentBean.setType(typeIdStr);
                // 文本样式
                mContentBean.setTextContent(contentItem.getText());              // body
                mContentBean.setTextFontURL(contentItem.getStyle().getFontUrl());     // fontUrl
                String fontIdStr = contentItem.getStyle().getFontId();
                int fontID = TextUtils.isEmpty(fontIdStr) ? -1 : Integer.valueOf(fontIdStr);
                mContentBean.setTextFontID(fontID);
                mContentBean.setTextSize(contentItem.getStyle().getFontSize()); // 大小
                mContentBean.setTextAlign(contentItem.getStyle().getTextAlign()); // 对齐方式
                mContentBean.setTextBold(contentItem.getStyle().isBold());      // 加粗
                mContentBean.setTextItalic(contentItem.getStyle().isItalic());  // 斜体
                mContentBean.setTextUnderline(contentItem.getStyle().isDecration());   // 下划线
                // Stored text has backslash-n sequences turned into line breaks before the view is
                // built; updateEditTextWithTag then applies caps, alignment and font.
                synTextView(mContentBean.getTextContent().replace("\\n", "\n"), "text"); // 预览视图和更新的内容
                updateEditTextWithTag(mContentBean); //属性信息更新
                //保存
                mList.add(i, mContentBean);
            } else if (mEmojiLabel.equals(typeIdStr)) { // emjo
                //新建emoji
                mContentBean = new EditorContentBean();
                mContentBean.setEmojiID(contentItem.getEmjoId());                 //ID
                mContentBean.setEmojiURI(contentItem.getIcon_uri());              // uri
                mContentBean.setEmojiWidth(contentItem.getWidth());               // 宽度
                mContentBean.setEmojiSize(contentItem.getEmjoSize());             // 大小
                mContentBean.setEmojiContentState(true);               // 是否是有效的
                synImageView(null, "emjo"); // 预览视图和新建视图
                mList.add(i, mContentBean);
                final int finalI = i;
                // Asynchronous emoji load: the bitmap goes into child i and its bean, and the
                // orientation is posted again so rotation covers it.
                ImageUtil.loadBitmap(this, mContentBean.getEmojiURI(), new OnGetBitmapListener() {
                    @Override
                    public void onGetBitmap(Bitmap bitmap) {
                        ((ImageView) mContainerFrame.getChildAt(finalI)).setImageBitmap(bitmap);
                        mList.get(finalI).setEmojiBitmap(bitmap);
                        mOrientationBean.setRotate(info.isRotate());
                        IEventBus.post("action_get_setting_orientation", mOrientationBean);
                    }
                });
            } else if (mBarCodeLabel.equals(typeIdStr)) { //code
                //新建条码
                mContentBean = new EditorContentBean();
                mContentBean.setBarCodeName(contentItem.getCodeName());           // 条码名
                mContentBean.setBarCodeContent(contentItem.getCodeValue());       // code value
                Bitmap mBitmap = null;
                BarcodeFormat format = null;
                // Barcode width and format follow the same rules as in the server loader.
                int codeWidth = BarcodeUtils.getBarcodeWidth(mContainerFrame.getHeight() + 50, mContentBean.getBarCodeContent().length());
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
                int codeHeight = (int) (getResources().getDimension(R.dimen._76dp) - 10);
                int margin = DensityUtils2.dp2px(this, 16f);
                mBitmap = BarcodeUtils.createBarcode(format, mContentBean.getBarCodeContent(), codeWidth, codeHeight, margin);
                mContentBean.setBarCodeBitmap(mBitmap);
                synImageView(mBitmap, "code");
                mList.add(i, mContentBean);
                IEventBus.post("action_get_add_barcode", mList.get(i));
            } else if (mTimeLabel.equals(typeIdStr)) {  // time
                //新建（数据格式为：yyyy/MM/dd HH:mm、yyyy/MM/dd 或 HH:mm）
                mContentBean = new EditorContentBean();
                mContentBean.setTime(contentItem.getTime());
                // Separator count decides the format, then whitespace splitting reads the numbers,
                // as in the server loader.
                int timeNumber = DataUtil.countOf(mContentBean.getTime(), "/") + DataUtil.countOf(mContentBean.getTime(), ":");
                if (timeNumber == 1) {
                    mContentBean.setTimeDateType("EDITOR_ADD_TIME_DATE_HM");
                } else if (timeNumber == 2) {
                    mContentBean.setTimeDateType("EDITOR_ADD_TIME_DATE_YMD");
                } else if (timeNumber == 3) {
                    mContentBean.setTimeDateType("EDITOR_ADD_TIME_DATE_YMDHM");
                }
                String[] time = mContentBean.getTime().split("\\s+");
                List<String> timeList = new ArrayList<>();
                for (String timeString : time) {
                    timeList.add(timeString);
                }
                int mTimeYear;
                int mTimeMonth;
                int mTimeDay;
                int mTimeHour;
                int mTimeMinute;
                if (timeList.size() == 1) {
                    if (timeNumber == 1) {
                        String[] timeParts = timeList.get(0).split(":");
                        List<String> timePartList = new ArrayList<>();
                        for (String timeString : timeParts) {
                            timePartList.add(timeString);
                        }
                        mTimeYear = 0;
                        mTimeMonth = 0;
                        mTimeDay = 0;
                        mTimeHour = Integer.parseInt(timePartList.get(0));
                        mTimeMinute = Integer.parseInt(timePartList.get(1));
                    } else {
                        String[] dateParts = timeList.get(0).split("\\/");
                        List<String> datePartList = new ArrayList<>();
                        for (String timeString : dateParts) {
                            datePartList.add(timeString);
                        }
                        mTimeYear = Integer.parseInt(datePartList.get(0));
                        mTimeMonth = Integer.parseInt(datePartList.get(1));
                        mTimeDay = Integer.parseInt(datePartList.get(2));
                        mTimeHour = 0;
                        mTimeMinute = 0;
                    }
                } else {
                    String[] dateParts = timeList.get(0).split("\\/");
                    List<String> datePartList = new ArrayList<>();
                    for (String timeString : dateParts) {
                        datePartList.add(timeString);
                    }
                    mTimeYear = Integer.parseInt(datePartList.get(0));
                    mTimeMonth = Integer.parseInt(datePartList.get(1));
                    mTimeDay = Integer.parseInt(datePartList.get(2));
                    String[] timeParts = timeList.get(1).split("\\:");
                    List<String> timePartList = new ArrayList<>();
                    for (String timeString : timeParts) {
                        timePartList.add(timeString);
                    }
                    mTimeHour = Integer.parseInt(timePartList.get(0));
                    mTimeMinute = Integer.parseInt(timePartList.get(1));
                }
                mContentBean.setTimeYear(mTimeYear);
                mContentBean.setTimeMonth(mTimeMonth);
                mContentBean.setTimeDay(mTimeDay);
                mContentBean.setTimeHour(mTimeHour);
                mContentBean.setTimeMinute(mTimeMinute);
                synTextView(mContentBean.getTime(), "time");
                mList.add(i, mContentBean);
                IEventBus.post("action_get_add_time", mList.get(i));
            } else if (mQrCodeLabel.equals(typeIdStr)) { // qrCode
                //新建二维码
                mContentBean = new EditorContentBean();
                mContentBean.setQrCodeContent(contentItem.getErweimaValue());
                Bitmap mBitmap = null;
                int mHeight = (int) getResources().getDimension(R.dimen._76dp);
                mBitmap = BarcodeUtils.createQrCode(mContentBean.getQrCodeContent(), mHeight, mHeight, null);
                mContentBean.setQrCodeBitmap(mBitmap);
                synImageView(mBitmap, "erweima");
                mList.add(i, mContentBean);
            }
            // Each item returns the panel to settings and the add button.
            changeFragment(TAG);
            showViewVisibility(0);
        }
        // 方向
        mOrientationBean.setRotate(info.isRotate());
        // Orientation is broadcast once every item view exists.
        IEventBus.post("action_get_setting_orientation", mOrientationBean);
        //样式类
        mFrameBean.setId(info.getBorderid());                             //id
        mFrameBean.setLeft_img_uri(info.getBorderleftimg());              //左图标uri
        mFrameBean.setRight_img_uri(info.getBorderrightimg());            //右图标uri
        mFrameBean.setMiddle_img_uri(info.getBrderrepeatimg());           //中图标uri
        mFrameBean.setLeft_width(info.getBorderleft());                   //左宽度
        mFrameBean.setRight_width(info.getBorderright());                 //右宽度
        mFrameBean.setBottom_margin(info.getBorderbottom());              //下边距
        mFrameBean.setTop_margin(info.getBordertop());
        // Left, middle and right border images load in sequence; the frame event after the right
        // image lets updateSettingFrameWithTag draw all three.
        BitmapUtil.loadBitmapFromUrl(mFrameBean.getLeft_img_uri(), new BitmapUtil.UrlToBitMapListener() {
            @Override
            public void onUrlToBitMapReceive(Bitmap leftBitmap) {
                mFrameBean.setBitmap_left_img_uri(leftBitmap);
                BitmapUtil.loadBitmapFromUrl(mFrameBean.getMiddle_img_uri(), new BitmapUtil.UrlToBitMapListener() {
                    @Override
                    public void onUrlToBitMapReceive(Bitmap middleBitmap) {
                        mFrameBean.setBitmap_middle_img_uri(middleBitmap);
                        BitmapUtil.loadBitmapFromUrl(mFrameBean.getRight_img_uri(), new BitmapUtil.UrlToBitMapListener() {
                            @Override
                            public void onUrlToBitMapReceive(Bitmap rightBitmap) {
                                mFrameBean.setBitmap_right_img_uri(rightBitmap);
                                IEventBus.post("action_get_setting_frame", mFrameBean);
                            }
                        });
                    }
                });
            }
        });
        // 背景图
        mToolbarTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Background id is posted one second later.
                mBgBean.setId(info.getBackId());
                IEventBus.post("action_get_label_detail", mBgBean);
            }
        }, 1000);
        //长度--宽度
        mSettingLengthBean.setLengthType(info.isChangeLabelLength());
        mSettingLengthBean.setLengthSize(info.getLabelWidth());
        mSettingLengthBean.setLengAlignType(info.getLabelAlign());
        // The saved length becomes a minimum width, and the finished-length event reapplies length
        // and alignment.
        mContainer.setMinimumWidth(DpPxConverter.lengthToPx(mContainer, mSettingLengthBean.getLengthSize()));
        IEventBus.post("action_setting_length_finish", mSettingLengthBean);
        // Ends the loader that initData started before calling this method.
        disLoading();
    }

    /**
     * 初始化EmojoView 同时设置内容和各种属性值
     */
    public synchronized void synImageView(Bitmap bitmap, String type) {
        // Appends an ImageView item for a loaded label, sized from mContentBean, which the caller
        // must have set. Unlike addImageView it does not touch mList, so the caller adds the bean
        // at the matching index.
        ImageView imageview = new ImageView(this);
        imageview.setImageBitmap(bitmap);
        imageview.setId(mContainerFrame.getChildCount());
        int width;
        int mWidth = (int) getResources().getDimension(R.dimen._76dp);
        // Width by type: "code" uses the barcode width formula, "emjo" the size percentage of 76
        // dp (size 80 gives 0.8 x 76 dp), anything else a 76 dp square. Height is 76 dp for every
        // type.
        if (type.contains("code")) {
            width = BarcodeUtils.getBarcodeWidth(mContainerFrame.getHeight() + 50, mContentBean.getBarCodeContent().length());
        } else if (type.contains("emjo")) {
            width = (int) (mContentBean.getEmojiSize() * 0.01f * mWidth);
        } else {
            width = mWidth;
        }
        int height = (int) getResources().getDimension(R.dimen._76dp);
        imageview.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        imageview.setPadding(8, 8, 8, 8);
        imageview.setOnClickListener(this);
        mContainerFrame.addView(imageview);
        mTextPositionID = mContainerFrame.getChildCount() - 1;
        setShiftState();
        // Type, bitmap and height are written into the current bean so it matches the view just
        // created.
        mContentBean.setType(type);
        mContentBean.setEmojiBitmap(bitmap);
        mContentBean.setEmojiHeight(height);
        //根据内容的宽度自适应
        mContainerFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mContainerFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mSettingLengthBean.setLengthSize(DpPxConverter.pxToLength(mContainer));
                IEventBus.post("action_get_setting_length", mSettingLengthBean);
            }
        });
        IEventBus.post("action_get_setting_frame", mFrameBean);
        IEventBus.post("action_get_setting_bg", mBgBean);
    }

    /**
     * 功能描述: 同步文字预览和赋值
     */
    public synchronized void synTextView(String s, String type) {
        // Text counterpart of synImageView: writes type and text into mContentBean, appends a
        // PlpTapVerticalView and leaves mList to the caller. No typeface is set here; the text
        // loaders call updateEditTextWithTag afterwards for font and size caps.
        mContentBean.setType(type);
        mContentBean.setTextContent(s);
        mTap = new PlpTapVerticalView(this);
        mTap.setBannerText(mContentBean);//设置文本
        mTap.setId(mContainerFrame.getChildCount());
        mTap.setTextSize(mContentBean.getTextSize());

        if (mOrientationBean.isRotate()) {
            mTap.setTextOrientation(1);
        } else {
            mTap.setTextOrientation(0);
        }

        // 宽度随内容，高度铺满
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mTap.setLayoutParams(param);
        mTap.setOnClickListener(this);
        mContainerFrame.addView(mTap);
        mTextPositionID = mContainerFrame.getChildCount() - 1;
        setShiftState();
        //根据内容的宽度自适应
        mContainerFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mContainerFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mSettingLengthBean.setLengthSize(DpPxConverter.pxToLength(mContainer));
                IEventBus.post("action_get_setting_length", mSettingLengthBean);
            }
        });
    }


    @Override
    public int setLayoutId() {
        return R.layout.layout_plp_editor;
    }

    /**
     * Released in onDestroy.
     */
    private Unbinder mUnbinder;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCallback(MessageEvent messageEvent) {
        // Events that arrive while the activity is finishing or destroyed are dropped. Each action
        // expects one payload type, and a payload of another type is ignored. Frame and background
        // events, which this class also posts after most size changes, are handled here.
        if (isDestroyed() || isFinishing()) return;
        String action = messageEvent.getEventCodeStr();
        // A loaded text item only needs border and background redrawn.
        if ("action_load_text".equals(action)) { // 文本加载
            IEventBus.post("action_get_setting_frame", mFrameBean);
            IEventBus.post("action_get_setting_bg", mBgBean);
        } else if ("action_set_text_content".equals(action)) { // 同步文本
            Object object = messageEvent.getMessage();
            if (object instanceof EditorContentBean) {
                updateEditTextWithTag((EditorContentBean) object);
            }
        } else if ("action_set_emoji_content".equals(action)) { // 同步表情
            Object object = messageEvent.getMessage();
            if (object instanceof EditorContentBean) {
                updateEditEmojiWithTag((EditorContentBean) object);
            }
        } else if ("action_get_setting_frame".equals(action)) { // 更新边框
            Object object = messageEvent.getMessage();
            if (object instanceof EditorFrameBean) {
                updateSettingFrameWithTag((EditorFrameBean) object);
            }
        } else if ("action_get_setting_bg".equals(action)) { // 更新背景
            Object object = messageEvent.getMessage();
            if (object instanceof EditorBGBean) {
                updateBackgroundWithTag((EditorBGBean) object);
            }
        } else if ("action_get_setting_orientation".equals(action)) { // 设置当前的方向
            Object object = messageEvent.getMessage();
            if (object instanceof EditorSettingOrientationBean) {
                updateGetOrientationWithTag((EditorSettingOrientationBean) object);
            }
        } else if ("action_text_add_new_text".equals(action)) { // 新增文本
            Object object = messageEvent.getMessage();
            if (object instanceof String) {
                updateTextAddWithTag((String) object);
            }
        } else if ("action_text_finish".equals(action)) { // 完成文字输入
            Object object = messageEvent.getMessage();
            if (object instanceof String) {
                updateTextFinishWithTag((String) object);
            }
        } else if ("action_enoji_finish".equals(action)) { // 完成emoji输入
            Object object = messageEvent.getMessage();
            if (object instanceof EditorContentBean) {
                updateEmojiWithTag((EditorContentBean) object);
            }
        } else if ("action_bar_code_finish".equals(action)) { // 完成Bar Code输入
            Object object = messageEvent.getMessage();
            if (object instanceof EditorContentBean) {
                updateBarCodeWithTag((EditorContentBean) object);
            }
        } else if ("action_time_finish".equals(action)) { // 完成时间输入
            Object object = messageEvent.getMessage();
            if (object instanceof EditorContentBean) {
                updateTimeWithTag((EditorContentBean) object);
            }
        } else if ("action_qr_code_finish".equals(action)) { // 完成二维码输入
            Object object = messageEvent.getMessage();
            if (object instanceof EditorContentBean) {
                updateQRCodeWithTag((EditorContentBean) object);
            }
        } else if ("action_setting_length_finish".equals(action)) { // 打印纸设置完成
            Object object = messageEvent.getMessage();
            if (object instanceof EditorSettingLengthBean) {
                updateSettingLengthWithTag((EditorSettingLengthBean) object);
            }
        } else if ("action_fuction_id".equals(action)) { // 功能id
            Object object = messageEvent.getMessage();
            if (object instanceof String) {
                updateUserWithTag((String) object);
            }
        }
    }

    /**
     * 功能描述:  滚动键盘和窗口的接口调用处理
     */
    public void setSoftKeyListener() {
        // When the keyboard opens the outer scroll view jumps to the bottom, and when it closes
        // back to the top; both scrolls are posted so they run after the current work on the main
        // thread.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (mScrollView != null) {
                            mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    }
                });
            }

            @Override
            public void keyBoardHide(int height) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (mScrollView != null) {
                            mScrollView.fullScroll(ScrollView.FOCUS_UP);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onPlpPublishLabel(int plpLabelDetailId) {
        // A non-zero id means success. From then on the label counts as a server label with this
        // id and from 2, so the next save takes the edit branch in saveData, and mSaveState lets
        // close skip the prompt.
        if (plpLabelDetailId != 0) { // 发布成功后更新
            mPlpLabelFrom = 2;
            mPlpLabelDetailId = plpLabelDetailId;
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
     * 功能描述: 编辑标签的结果回调，返回值为空表示成功
     */
    @Override
    public void onPlpEditLabel(String result) {
        // Success marks the label saved and, when the save came from the EDITOR_SAVE_LABEL
        // command, also closes the screen.
        if (TextUtils.isEmpty(result)) {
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
     * 功能描述: 返回键处理，未保存时弹出保存提示
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back follows the same rule as the close button, and super is skipped for it, so the
        // activity closes only through the finish calls here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger2.d("按下了back键   onKeyDown()");
            if (mList.size() == 0) {
                finish();
            } else {
                if (mSaveState) {
                    finish();
                } else {
                    new PopupFactory.PopupBuilder(this)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .enableDrag(false)
                            .setPopupCallback(new PopupCancelListener())
                            .asCustom(new CustomEditorSavePopup(this))
                            .show();
                }
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 功能描述: 返回结果后检查打印机并打印
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10001 with RESULT_OK repeats the print checks: a ready machine shows the
        // switch-machine popup with code 103, otherwise printing proceeds only when checkPrintable
        // passes.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            if (PrinterHelper.getInstance().isMachineReady(this)) {
                CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, 103);
                new PopupFactory.PopupBuilder(this)
                        .dismissOnTouchOutside(false)
                        .asCustom(popup)
                        .show();
            } else {
                if (!PrinterHelper.getInstance().checkPrintable(this)) {
                    return;
                }
                saveData(true);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; the two subscriber methods also drop
        // events once the activity is finishing.
        IEventBus.register(this);
    }

    /**
     * 功能描述:  当可视界面的变化会调用此
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mUnbinder) mUnbinder.unbind();
        // Resets a shared static text size to 70, the same number addTextView uses as its default
        // font size.
        Constant.editorTextSize = 70;
        IEventBus.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        // Updates the device status from connection events: a successful connect counts only when
        // the PLP printer is connected, otherwise the status shows disconnected. The learn-gap
        // event confirms the command sent from the learn button.
        if (isDestroyed() || isFinishing()) return;
        int tPadding = (int) getResources().getDimension(R.dimen._4dp);
        String id = entity.getId();
        if ("EVENT_CONNECT_RESULT".equals(id)) {// 连接结果
            // Chat print records are cleared on each connect result, whether it succeeded or not.
            ChatPrintManager.getInstance().clearRecords();
            ConnectResult connectResult = (ConnectResult) entity.getData();
            Logger2.i("连接结果:" + connectResult.isConnectSuccess());
            if (connectResult.isConnectSuccess() && PrintManager2.getInstance().isPlpConnected()) {
                mTvDeviceStatus.setText("贴贴机-已连接");
                mTvDeviceStatus.setTextColor(getResources().getColor(R.color.color_70C000));
                ViewUtils.setDrawable(this, tPadding, R.mipmap.ico_status_connect, mTvDeviceStatus);
            } else {
                mTvDeviceStatus.setText("贴贴机-未连接");
                mTvDeviceStatus.setTextColor(getResources().getColor(R.color.color_E6250F));
                ViewUtils.setDrawable(this, tPadding, R.mipmap.ico_status_disconnect, mTvDeviceStatus);
            }
        } else if ("EVENT_CONNECT_FAILED".equals(id)) {
            mTvDeviceStatus.setText("贴贴机-未连接");
            mTvDeviceStatus.setTextColor(getResources().getColor(R.color.color_E6250F));
            ViewUtils.setDrawable(this, tPadding, R.mipmap.ico_status_disconnect, mTvDeviceStatus);
        } else if ("EVENT_OPETATE_LEARN_LABEL_GAP".equals(id)) {
            Logger2.i("PlpEditorActivity: 收到标签学习回复 4F 4B");
            ToastUtils.show("发送学习指令成功");
        }
    }

    /**
     * One-shot re-measure: after the next layout, the width of mContainer is converted to a length
     * and posted, the same step the add and update methods write inline.
     */
    private void updateLength() {
        mContainerFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mContainerFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mSettingLengthBean.setLengthSize(DpPxConverter.pxToLength(mContainer));
                IEventBus.post("action_get_setting_length", mSettingLengthBean);
            }
        });
    }
}
