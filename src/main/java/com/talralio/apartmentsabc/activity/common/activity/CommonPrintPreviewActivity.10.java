package com.talralio.apartmentsabc.activity.common.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4PrintPreviewActivity;
import com.talralio.apartmentsabc.activity.box.BoxPrintSettingActivity;
import com.talralio.apartmentsabc.adapter.ChineseStrokeAdapter;
import com.talralio.apartmentsabc.ai.widget.CustomDailyA4PrintPopup;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.v2.activity.print.PrintToolsNewView;
import com.talralio.apartmentsabc.views.dialog.CustomAllInOneConnectPopup;
import com.talralio.apartmentsabc.views.dialog.CustomNotSupportA4SmallPopup;
import com.talralio.apartmentsabc.views.dialog.CustomNotSupportWrongPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.MaterialImage;
import com.talralio.common.bean.TemplateProbeEntity;
import com.talralio.common.bean.UserVipInfoBean;
import com.talralio.common.bean.a4.CredentialsEntity;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.BoxLearnWebEntity;
import com.talralio.common.bean.box.PhotoXeroxBean;
import com.talralio.common.bean.box.PhotoXeroxEntity;
import com.talralio.common.bean.box.UploadDocBean;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.OnDownloadImgListener;
import com.talralio.common.listener.OnResultListener;
import com.talralio.common.listener.a4.OnPDFDownloadListener;
import com.talralio.common.sp.SPKey;
import com.talralio.common.util.DownloadUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.autolayout.utils.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import unnamed.UserManager;
import unnamed.ThreadUtils;
import unnamed.Logger2;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;

/**
 * 通用打印预览页面，界面与行为由 intent 中传入的 editModel 决定
 */
public class CommonPrintPreviewActivity extends MyActivity implements IYinJiYunApi, OnCustomItemClickListener<String> {

    @BindView(R.id.mTitleView)
    @SuppressLint("NonConstantResourceId")
    HomeHeaderView mHeaderView;
    @BindView(R.id.ivCollect)
    ImageView ivCollect;
    @BindView(R.id.vp_print_content_pager)
    ViewPager vpPrintContentPager;
    @BindView(R.id.print_tools_new_view)
    PrintToolsNewView printToolsNewView;
    @BindView(R.id.wv_print_content)
    WebView wvPrintContent;
    @BindView(R.id.mImgBg)
    ImageView mImgBg;
    @BindView(R.id.mImgClose)
    ImageView mImgClose;
    @BindView(R.id.rvWordDetail)
    RecyclerView rvWordDetail;

    private Unbinder mUnbinder;
    private CustomAllInOneConnectPopup mAllInOneConnectPopup;
    private CustomDailyA4PrintPopup printPopup;
    BoxLearnWebEntity mEntity;
    private ChineseStrokeAdapter mAdapter;

    private int mType;
    private String mCurrentName;
    private String mFileType;
    private String mLearnWebTitle;
    private List<MaterialImage> mMaterialImageList;
    private MaterialImage mMaterialImage;
    private YinJiYunApiClient boxApi;
    private ServerApi mApi;
    private MaterialApi mMaterialApi;
    private List<String> mCurrentImageList;
    private String targetUserId;
    private TemplateProbeEntity templateProbe;
    private boolean isA4Size;
    public int editModel;

    @Override
    public void initView() {
        // editModel defaults to 0 when the intent does not carry it.
        mUnbinder = ButterKnife.bind(this);
        editModel = getIntent().getIntExtra("editModel",0);
        IEventBus.register(this);
        //页面显示变更
        mHeaderView.setTitle(AppHelper.isNormalPrintStatus(editModel)?"排版编辑":"预览");
        showPrintView(editModel);
        printToolsNewView.setEditModel(editModel);
        printToolsNewView.initToolState(true);
        // isA4Size is read only after initToolState(true), so it reflects the initialised tool
        // state.
        isA4Size = printToolsNewView.isA4Paper();
        if (editModel == 1001){
            ImmersionBar.h0(this)
                    .b0(mImgBg)
                    .V(R.color.color_A4535F)
                    .X(false)
                    .r(false)
                    .F();
            int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
            // The cast requires mImgClose to sit in a LinearLayout. Any other parent throws
            // ClassCastException.
            ViewGroup.MarginLayoutParams lParams = (LinearLayout.LayoutParams) mImgClose.getLayoutParams();
            // The close button is pushed below the status bar by its height.
            lParams.setMargins(0, statusBarHeight, 0, 0);
            mImgClose.setLayoutParams(lParams);
        }else {
            ImmersionBar.h0(this)
                    .b0(mHeaderView)
                    .X(true)
                    .r(true)
                    .F();
            // Words are shown four per row. The adapter starts with null data until items are
            // supplied.
            GridLayoutManager mLayoutManger = new GridLayoutManager(this,4);
            rvWordDetail.setLayoutManager(mLayoutManger);
            mAdapter = new ChineseStrokeAdapter(null);
            rvWordDetail.setAdapter(mAdapter);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code 10001 returning RESULT_OK reaches the paper refresh and print
        // flow. Any other result leaves the page unchanged.
        if (requestCode == 10001) {
            if (resultCode == RESULT_OK) {
                if (mAllInOneConnectPopup != null && mAllInOneConnectPopup.isShow() && mAllInOneConnectPopup.isPrint()) {
                    mAllInOneConnectPopup.dismiss();
                }
                showLoading(false);
                //刷新纸张状态，纸张尺寸变化或有提示时更新视图
                boolean previousA4State = printToolsNewView.isA4Paper();
                printToolsNewView.refreshPaperState(false,"1");
                boolean currentA4State = printToolsNewView.isA4Paper();
                TextView paperStatusText = printToolsNewView.getPaperStatusText();

                // The paper view is rebuilt only when the paper size flipped or a status hint is
                // showing. isA4Size is kept in step with it here.
                if (previousA4State != currentA4State || paperStatusText.getVisibility() == View.VISIBLE) {
                    isA4Size = currentA4State;
                    updatePaperSizeView();
                }
                // The paper width is pushed on every successful return, even when the size did not
                // change.
                printToolsNewView.setPaperWidth(printToolsNewView.getPaperSize());

                // If the connect popup is open but not in print mode, the refresh above is all
                // that happens. Nothing is printed.
                if (mAllInOneConnectPopup != null && mAllInOneConnectPopup.isShow() && !mAllInOneConnectPopup.isPrint()) {
                    disLoading();
                    return;
                }
                boolean showHint = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                final String currentHint = paperStatusText.getText().toString();
                // The unsupported-paper check comes before the small-paper check, so only one of
                // the two popups can appear. Both need a visible hint and a connected printer. The
                // popup's flag is true only when the hint text equals that exact string.
                if (paperStatusText.getVisibility() == View.VISIBLE
                        && PrintManager2.getInstance().isConnected() && !PrintManager2.getInstance().isPaperSupported()) {
                    disLoading();
                    PopupHelper.showPopup(this,new CustomNotSupportWrongPopup(this, "不支持使用错题机打印".equals(currentHint)));
                    return;
                }
                if (paperStatusText.getVisibility() == View.VISIBLE
                        && PrintManager2.getInstance().isConnected() && PrintManager2.getInstance().isSmallPaperDevice()) {
                    disLoading();
                    PopupHelper.showPopup(this,new CustomNotSupportA4SmallPopup(this));
                    return;
                }
                // The loading indicator stays up for 500 ms. Loading is closed inside the runnable
                // on every path before any decision is made.
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        disLoading();
                        //带用户标签的成长报告或活页需先查询会员状态
                        boolean isLabeledReport = editModel == 9 && mEntity != null
                                && !TextUtils.isEmpty(mEntity.getUser_label());
                        boolean isLabeledTemplate = editModel == 4003 && templateProbe != null
                                && !TextUtils.isEmpty(templateProbe.getUser_label());
                        if (!isLabeledReport && !isLabeledTemplate) {
                            // && binds tighter than ||. Every model other than 9 and 4003 prints
                            // unconditionally, while 9 and 4003 print only when the paper is
                            // supported.
                            if (editModel != 9 && editModel != 4003 || PrintManager2.getInstance().isPaperSupported()) {
                                callPrint(CommonPrintPreviewActivity.this);
                            }
                            return;
                        }
                        // The child id falls back to -1 when none is stored, and that value is
                        // still sent to the VIP query.
                        long childId = PreferenceStore.getLong(CommonPrintPreviewActivity.this, "KEY_NAME_CHILD_ID_NEW", -1L);
                        mApi.getUserVipInfo(childId, new OnCommonListener() {
                            @Override
                            public void onGetUserVipCallback(UserVipInfoBean entity, String tip) {
                                // Either the super VIP flag or the VIP flag equal to 1 allows
                                // printing. A null result opens the VIP sheet.
                                if (entity != null && (entity.getIs_super_vip() == 1 || entity.getIs_vip() == 1)) {
                                    callDealPrint(CommonPrintPreviewActivity.this);
                                } else {
                                    PrinterHelper.getInstance()
                                            .openVipSheet(CommonPrintPreviewActivity.this);
                                }
                            }
                        });
                    }
                }, 500L);
            }
        }
    }

    @OnClick({R.id.ivCollect, R.id.tvGoPrint, R.id.mImgClose, R.id.mBtnBuyVip})
    public void onClickView(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivCollect://收藏功能
                // The current pager index must be inside the list. A missing or shorter list
                // ignores the click.
                if (mMaterialImageList == null || mMaterialImageList.size() <= vpPrintContentPager.getCurrentItem()) {
                    return;
                }
                mMaterialImage = mMaterialImageList.get(vpPrintContentPager.getCurrentItem());
                // The target user is set before the login check, so it stays on the item even when
                // login is required.
                mMaterialImage.setTarget_user_id(targetUserId);
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    loginPopup();
                    return;
                }
                //未收藏则收藏，已收藏则取消收藏
                boolean isCollect = mMaterialImage.getImage_favorite() == 0;
                mMaterialApi.setImageFavorite(mMaterialImage, isCollect, new OnResultListener() {
                    @Override
                    public void onResult(boolean success) {
                        if (success) {
                            mMaterialImage.setImage_favorite(isCollect ? 1 : 0);
                            ivCollect.setSelected(isCollect);
                        }
                    }
                });
                break;
            case R.id.mImgClose://关闭
                finish();
                break;
            case R.id.mBtnBuyVip:
                PrinterHelper.getInstance()
                        .openVipSheet(this);
                break;
            case R.id.tvGoPrint://去打印
                getAlgorithmDetail();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The finish event is posted on every destroy, before the views are unbound.
        IEventBus.post(new EventBusEntity("EVENT_COMMONPRINT_FINISH"));
        // Listeners are cleared so the popups no longer hold callbacks into this activity.
        if (mAllInOneConnectPopup != null) {
            mAllInOneConnectPopup.setOnCustomItemClickListener(null);
        }
        if (printPopup != null) {
            printPopup.setOnSelectListener(null);
        }
        if (wvPrintContent != null) {
            wvPrintContent.setWebViewClient(null);
            // Loading about:blank and clearing the cache and history drops the shown page before
            // the WebView goes away.
            wvPrintContent.loadUrl("about:blank");
            wvPrintContent.clearCache(true);
            wvPrintContent.clearHistory();
        }
        // unbind assumes initView ran. A null mUnbinder would throw here.
        mUnbinder.unbind();
        IEventBus.unRegister(this);
    }

    @Override
    public void onErrorCallback(String message) {
        // The toast is guarded so disLoading always runs. An empty message falls back to the
        // default text.
        try {
            showToast(TextUtils.isEmpty(message) ? "文件转换失败" : message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        disLoading();
    }

    /**
     * Loading is closed first so that every return below, including a null mEntity, leaves no
     * spinner behind.
     */
    @Override
    public void onGetTokenCallback(CredentialsEntity data) {
        try {
            disLoading();
            if (mEntity == null) {
                return;
            }
            //一体机弹窗显示时，下载后交给弹窗打印
            if (mAllInOneConnectPopup != null && mAllInOneConnectPopup.isShow()) {
                if (mType == 3) {
                    DownloadUtils.downloadTemporaryImage(this, mEntity.getUrl(), new OnDownloadImgListener() {
                        @Override
                        public void onDownloadImg(File imgFile) {
                            List<String> imgList = new ArrayList<>();
                            imgList.add(imgFile.getPath());
                            mAllInOneConnectPopup.setPrintPdfPathOrImageListWithSystemPrint("", imgList);
                        }
                    });
                } else {
                    DownloadUtils.downloadPdf(this, mEntity.getName(), mEntity.getUrl(), new OnPDFDownloadListener() {
                        @Override
                        public void onDownLoadCallBack(String filePath) {
                            setFilePath(CommonPrintPreviewActivity.this, filePath);
                            mAllInOneConnectPopup.setPrintPdfPathOrImageListWithSystemPrint(filePath, null);
                        }
                    });
                }
                return;
            }
            showLoading(false);
            BindUserEntity engi = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
            // The device type defaults to 3 when no device was ever connected. This means an unset
            // value follows the non-8, non-2 branches.
            int lastConnectedDeviceType = PreferenceStore.getInt(this, "KEY_LAST_CONNECTED_DEVICE_INFO", 3);
            // For mType 3, devices other than 8 and 2 get the image by URL through photoXerox.
            // Devices 8 and 2 download it locally and open a preview instead.
            if (mType == 3) {
                if (lastConnectedDeviceType != 8 && lastConnectedDeviceType != 2) {
                    List<String> printList = new ArrayList<>();
                    printList.add(mEntity.getUrl());
                    PhotoXeroxBean.DataBean dataBean = new PhotoXeroxBean.DataBean();
                    dataBean.setPicUrlList(printList);
                    // With no stored box user, the user id is sent as 0.
                    dataBean.setUserId(engi == null ? 0 : engi.getEngi_uuid());
                    dataBean.setFileTypeNo(213);
                    dataBean.setSource(1);
                    boxApi.photoXerox(dataBean, this);
                } else {
                    DownloadUtils.downloadTemporaryImage(this, mEntity.getUrl(), new OnDownloadImgListener() {
                        @Override
                        public void onDownloadImg(File file) {
                            // The preview routes take a JSON array string of paths rather than a
                            // bare path, even for a single file.
                            JSONArray jsonArray = new JSONArray();
                            jsonArray.put(file.getPath());
                            String previewFilePath = jsonArray.toString();
                            if (lastConnectedDeviceType == 8) {
                                DevInfo hpEntity = PreferenceStore.getObjectAs(CommonPrintPreviewActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                // When no device info for type 8 is stored, an empty address is
                                // passed.
                                FlutterBoostRouter.openImagePreview(CommonPrintPreviewActivity.this, previewFilePath, 1, hpEntity != null ? hpEntity.getAddress() : "", "学习资料");
                            } else {
                                FlutterBoostRouter.openPhotoPrintPreview(CommonPrintPreviewActivity.this, previewFilePath, "-1", "XXZL", "学习资料");
                            }
                            disLoading();
                        }
                    });
                }
            } else if ((lastConnectedDeviceType == 8 || lastConnectedDeviceType == 2)
                    && (".pdf".equalsIgnoreCase(mEntity.getType()) || "pdf".equalsIgnoreCase(mEntity.getType()))) {
                DownloadUtils.downloadPdf(this, mEntity.getName(), mEntity.getUrl(), new OnPDFDownloadListener() {
                    @Override
                    public void onDownLoadCallBack(String filePath) {
                        try {
                            setFilePath(CommonPrintPreviewActivity.this, filePath);
                            // An empty path from the download only closes the loading indicator.
                            if (!TextUtils.isEmpty(filePath)) {
                                if (lastConnectedDeviceType == 8) {
                                    DevInfo hpEntity = PreferenceStore.getObjectAs(CommonPrintPreviewActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                    FlutterBoostRouter.openPrintPreview(CommonPrintPreviewActivity.this, filePath, 0, mEntity.getId(), mEntity.getCloud_id(),
                                            hpEntity != null ? hpEntity.getAddress() : "", "学习资料");
                                } else {
                                    // Device 2 also stores the document path in preferences before
                                    // opening the cloud box preview.
                                    PreferenceStore.putString2(CommonPrintPreviewActivity.this, "KEY_NAME_DOCUMENT_PATH", filePath);
                                    FlutterBoostRouter.openCloudBoxFilePreviewWithId(CommonPrintPreviewActivity.this, filePath, null,
                                            mEntity.getId(), mEntity.getCloud_id(), 0, 0,
                                            "XXZL", "学习资料");
                                }
                                disLoading();
                            } else {
                                disLoading();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                UploadDocBean.DataBean dataBean = new UploadDocBean.DataBean();
                dataBean.setUserId(engi == null ? 0 : engi.getEngi_uuid());
                dataBean.setFileTypeNo(getFileTypeNo(mEntity.getType()));
                // On device 8, every type except xls/xlsx is landscape, and only ppt/pptx are
                // rotated. For example, "XLSX" gives landscape false and rotate false, while
                // "pptx" gives true and true. Other devices are always landscape, and rotate is
                // not set.
                if (lastConnectedDeviceType == 8) {
                    dataBean.setLandscape(!"xls".equalsIgnoreCase(mEntity.getType()) && !"xlsx".equalsIgnoreCase(mEntity.getType()));
                    dataBean.setRotate("ppt".equalsIgnoreCase(mEntity.getType()) || "pptx".equalsIgnoreCase(mEntity.getType()));
                } else {
                    dataBean.setLandscape(true);
                }
                dataBean.setSource(1);
                try {
                    // Upload errors are caught here so the outer handler is not reached. Loading
                    // stays up until a callback closes it.
                    uploadDocInBackground(mEntity.getUrl(), dataBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPhotoXeroxCallback(PhotoXeroxEntity entity) {
        // A null entity skips straight to closing the loading indicator. disLoading runs on every
        // path.
        if (entity != null) {
            try {
                if (AppHelper.getMachineType(this) == 3) {
                    try {
                        // The report uses the first returned file id. An empty list throws here,
                        // but the exception is caught, so the launch below still happens.
                        mApi.reportCloudPrint(1, mEntity.getCloud_id(), 1, entity.getFileIds().get(0), 4);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The cloud id is stored before the A4 preview opens.
                    PreferenceStore.putInt(this, "KEY_NAME_LEARN_DOCUMENT_CLOUND_ID", mEntity.getCloud_id());
                    // The title falls back to mLearnWebTitle when mCurrentName is empty, and the
                    // type falls back to the entity's type when mFileType is empty.
                    A4PrintPreviewActivity.launch(this, 61, mType,
                            TextUtils.isEmpty(mCurrentName) ? mLearnWebTitle : mCurrentName,
                            TextUtils.isEmpty(mFileType) ? mEntity.getType() : mFileType, mEntity.getUrl(), 1,
                            entity.getUrl(), mEntity.getId(),
                            "A4_learning_centre_entrance_print", "A4_学习中心_学习入口_打印" + UserManager.getInstance().getLabelSuffix(), false);
                } else {
                    // Without a user id, nothing is reported and the login popup is shown instead.
                    if (!TextUtils.isEmpty(getUsrId())) {
                        try {
                            mApi.reportCloudPrint(1, mEntity.getCloud_id(), 1, mEntity.getId(), 3);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        BoxPrintSettingActivity.launch(this, mLearnWebTitle, 1, 210, 3, entity.getFileIds(),
                                entity.getUrl(), "hz_click_learn_img_print",
                                "首页_学习中心_图片_打印");
                    } else {
                        loginPopup();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        disLoading();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The print count is fetched again on every resume, but only for labelled reports and
        // templates.
        if (mEntity != null && editModel == 9 &&!TextUtils.isEmpty(mEntity.getUser_label())) {
            getUsrPrintTimes();
        }
        if (templateProbe != null && editModel == 4003 &&!TextUtils.isEmpty(templateProbe.getUser_label())) {
            getUsrPrintTimes();
        }
        // Rotation is reapplied from the current paper state, and only when there are images to
        // rotate.
        if (editModel == 10001){//返回页面时按纸张尺寸更新图片旋转
            if (mCurrentImageList != null && mCurrentImageList.size() > 0) {
                boolean shouldRotateForA4 = printToolsNewView.isA4Paper();
                Logger2.debug("onResume shouldRotate: " + shouldRotateForA4);
                updateImageRotation(shouldRotateForA4);
            }
        }

    }

}
