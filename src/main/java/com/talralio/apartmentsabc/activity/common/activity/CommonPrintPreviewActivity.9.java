package com.talralio.apartmentsabc.activity.common.activity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.v2.activity.print.PrintToolsNewView;
import com.talralio.apartmentsabc.views.dialog.CustomAllInOneConnectPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.MaterialImage;
import com.talralio.common.bean.UserVipInfoBean;
import com.talralio.common.bean.box.BoxLearnWebEntity;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnCommonListener;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import java.util.HashMap;
import java.util.List;
import unnamed.PreferenceStore;

public class CommonPrintPreviewActivity extends MyActivity
    implements IYinJiYunApi, OnCustomItemClickListener<String> {

    public int editModel;

    @BindView(R.id.mWebView)
    WebView wvPrintContent;

    @BindView(R.id.imgBg)
    ImageView mImgBg;
    @BindView(R.id.mImgPrintBg)
    ImageView mImgPrintBg;
    @BindView(R.id.mToolsView)
    PrintToolsNewView printToolsNewView;
    @BindView(R.id.mLlQrCode)
    LinearLayout mLlQrCode;

    BoxLearnWebEntity mEntity;

    @BindView(R.id.ivCollect)
    ImageView ivCollect;
    @BindView(R.id.tvCollect)
    TextView tvCollect;
    @BindView(R.id.vp_print_content_pager)
    ViewPager vpPrintContentPager;
    @BindView(R.id.tv_image_index)
    TextView tvImageIndex;

    @Override
    public void initListener() {

        printToolsNewView.setOnPrintClickListener(new PrintToolsNewView.OnPrintClickListener() {

            @Override
            public void onChangeDevice() {

                if (getAllInOneConnectPopup(CommonPrintPreviewActivity.this) == null)
                    setAllInOneConnectPopup(CommonPrintPreviewActivity.this,
                        new CustomAllInOneConnectPopup(CommonPrintPreviewActivity.this));

                getAllInOneConnectPopup(CommonPrintPreviewActivity.this)
                    .setOnCustomItemClickListener(CommonPrintPreviewActivity.this);
                getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintStatus(false);
                getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setIsNeedCheckVipOrSvip(
                    (editModel == 9 && mEntity != null && !TextUtils.isEmpty(mEntity.getUser_label()))
                    || (editModel == 4003 && getTemplateProbe(CommonPrintPreviewActivity.this) != null
                        && !TextUtils.isEmpty(getTemplateProbe(CommonPrintPreviewActivity.this).getUser_label())));
                PopupHelper.showPopup(CommonPrintPreviewActivity.this,
                    getAllInOneConnectPopup(CommonPrintPreviewActivity.this));
            }

            private void showLoadingOnTextSizeAdd() {
                showLoading(true);
            }

            private void hideLoadingOnTextSizeAdd() {
                disLoading();
            }

            private void showLoadingOnTextSizeReduce() {
                showLoading(true);
            }

            private void hideLoadingOnTextSizeReduce() {
                disLoading();
            }

            @Override
            public void onTextSizeAdd(int changeSize) {
                wvPrintContent.post(() -> {
                    showLoadingOnTextSizeAdd();
                });
                changeSize *= 20;
                setA4FontSize(CommonPrintPreviewActivity.this, changeSize);
                setWrongFontSize(CommonPrintPreviewActivity.this, changeSize);
                callAdjustFontSize(CommonPrintPreviewActivity.this, wvPrintContent,
                    isA4Size(CommonPrintPreviewActivity.this)
                        ? getA4FontSize(CommonPrintPreviewActivity.this)
                        : getWrongFontSize(CommonPrintPreviewActivity.this));
                if (isA4Size(CommonPrintPreviewActivity.this)) {
                    callReloadA4Preview(CommonPrintPreviewActivity.this);
                } else {
                    wvPrintContent.post(() -> {
                        hideLoadingOnTextSizeAdd();
                    });
                    if ((editModel == 104 || editModel == 105)
                        && getAlgorithmDetailRcvAdapter(CommonPrintPreviewActivity.this) != null) {
                        getAlgorithmDetailRcvAdapter(CommonPrintPreviewActivity.this).setTextSize(true);
                    }
                }
            }

            @Override
            public void onTextSizeReduce(int changeSize) {
                wvPrintContent.post(() -> {
                    showLoadingOnTextSizeReduce();
                });
                changeSize *= 20;
                setA4FontSize(CommonPrintPreviewActivity.this, changeSize);
                setWrongFontSize(CommonPrintPreviewActivity.this, changeSize);
                callAdjustFontSize(CommonPrintPreviewActivity.this, wvPrintContent,
                    isA4Size(CommonPrintPreviewActivity.this)
                        ? getA4FontSize(CommonPrintPreviewActivity.this)
                        : getWrongFontSize(CommonPrintPreviewActivity.this));
                if (isA4Size(CommonPrintPreviewActivity.this)) {
                    callReloadA4Preview(CommonPrintPreviewActivity.this);
                } else {
                    wvPrintContent.post(() -> {
                        hideLoadingOnTextSizeReduce();
                    });
                    if ((editModel == 104 || editModel == 105)
                        && getAlgorithmDetailRcvAdapter(CommonPrintPreviewActivity.this) != null) {
                        getAlgorithmDetailRcvAdapter(CommonPrintPreviewActivity.this).setTextSize(false);
                    }
                }
            }

            @Override
            public void onConnect() {

            }

            /**
             * 点击添加二维码：按工具栏的选中状态显示或隐藏二维码
             */
            @Override
            public void onAddQrCode() {
                mLlQrCode.setVisibility(printToolsNewView.isAddQrCodeSelected() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onChgBg() {
                if (getDailySentenceNew(CommonPrintPreviewActivity.this) != null) {
                    List<String> fenxiangList = getDailySentenceNew(CommonPrintPreviewActivity.this).getFenxiang_list();
                    if (fenxiangList != null && !fenxiangList.isEmpty()) {
                        setBgIndex(CommonPrintPreviewActivity.this, getBgIndex(CommonPrintPreviewActivity.this) + 1);
                        if (getBgIndex(CommonPrintPreviewActivity.this) >= fenxiangList.size()) {
                            setBgIndex(CommonPrintPreviewActivity.this, 0);
                        }
                        String picUrl = fenxiangList.get(getBgIndex(CommonPrintPreviewActivity.this));
                        ImageUtil.loadUrlImageForActivity(CommonPrintPreviewActivity.this, picUrl,
                            mImgBg);
                        ImageUtil.loadUrlImageForActivity(CommonPrintPreviewActivity.this, picUrl,
                            mImgPrintBg);
                    }
                }
            }

            @Override
            public void onChgViewSize(int type) {
                //跳转尺寸
                HashMap<String, Object> params = new HashMap<>();
                DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                params.put("maxPaperWidth",
                    PrinterHelper.getInstance().getMaxPaperWidth(devInfo));
                params.put("checkIndex", type);
                params.put("isFromFlutter", false);
                FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                    .opaque(false)
                    .pageName("selectPaperSizeSheet")
                    .arguments(params)
                    .build();
                FlutterBoost.instance().open(options);

            }

            @Override
            public void onRankClick() {
                callShowPrintRankDialog(CommonPrintPreviewActivity.this);
            }

            @Override
            public void onPrintClick() {
                if ((editModel == 9 && mEntity != null && !TextUtils.isEmpty(mEntity.getUser_label()))
                    || (editModel == 4003 && getTemplateProbe(CommonPrintPreviewActivity.this) != null
                    && !TextUtils.isEmpty(getTemplateProbe(CommonPrintPreviewActivity.this).getUser_label()))) {
                    long childId = PreferenceStore.getLong(CommonPrintPreviewActivity.this, "KEY_NAME_CHILD_ID_NEW", -1L);
                    getApi(CommonPrintPreviewActivity.this).getUserVipInfo(childId, new OnCommonListener() {
                        @Override
                        public void onGetUserVipCallback(UserVipInfoBean data, String message) {
                            if (data != null && AppHelper.isVipMatchDocument(
                                editModel == 9 ? mEntity.getUser_label()
                                    : getTemplateProbe(CommonPrintPreviewActivity.this).getUser_label(), data)) {
                                callDealPrint(CommonPrintPreviewActivity.this);
                            } else {
                                PrinterHelper.getInstance().openVipSheet(CommonPrintPreviewActivity.this);
                            }
                        }
                    });
                } else {
                    callDealPrint(CommonPrintPreviewActivity.this);
                }
            }

            @Override
            public void onSetLines() {
                callShowChinesePrintView(CommonPrintPreviewActivity.this);
            }

            @Override
            public void onExport() {
                boolean showPdf = editModel != 9 && editModel != 4003
                    ? (editModel != 10001 && editModel != 1001)
                    : !isPrintLearnWebImage(CommonPrintPreviewActivity.this);

                boolean showImage = editModel == 1001
                    || editModel == 10001
                    || ((editModel == 9 || editModel == 4003) && isPrintLearnWebImage(CommonPrintPreviewActivity.this));
                if((editModel==9 && mEntity!=null&& !TextUtils.isEmpty(mEntity.getUser_label())) || (editModel==4003
                    && getTemplateProbe(CommonPrintPreviewActivity.this) !=null
                    && !TextUtils.isEmpty(getTemplateProbe(CommonPrintPreviewActivity.this).getUser_label()))){
                    long childId = PreferenceStore.getLong(CommonPrintPreviewActivity.this, "KEY_NAME_CHILD_ID_NEW", -1L);
                    showLoading(false);
                    boolean finalShowPdf = showPdf;
                    boolean finalShowImage = showImage;
                    getApi(CommonPrintPreviewActivity.this).getUserVipInfo(childId, new OnCommonListener() {
                        @Override
                        public void onGetUserVipCallback(UserVipInfoBean data, String message) {
                            disLoading();
                            if(data !=null&& AppHelper.isVipMatchDocument(editModel==9?mEntity.getUser_label()
                                :getTemplateProbe(CommonPrintPreviewActivity.this).getUser_label(),data)){
                                callOnDealExport(CommonPrintPreviewActivity.this, finalShowPdf, finalShowImage);
                            }else{
                                PrinterHelper.getInstance().openVipSheet(CommonPrintPreviewActivity.this);
                            }
                        }
                    });
                }else{
                    callOnDealExport(CommonPrintPreviewActivity.this, showPdf, showImage);
                }
            }

            @Override
            public void setWord(boolean isSingleLine) {
                if (printToolsNewView.isSingleWord()) {
                    callInitWordWeb(CommonPrintPreviewActivity.this);
                } else {
                    callInitWordsWeb(CommonPrintPreviewActivity.this);
                }
            }

            @Override
            public void setOrgWord(boolean checked) {
                if (editModel == 102) {
                    callShowForeignPrintView(CommonPrintPreviewActivity.this);
                }
            }

            @Override
            public void setTransWord(boolean checked) {
                if (editModel == 102) {
                    callShowForeignPrintView(CommonPrintPreviewActivity.this);
                }
            }

            @Override
            public void onWordTypeChanged(int type) {
                if (editModel == 102) {
                    callShowForeignPrintView(CommonPrintPreviewActivity.this);
                }
            }

            @Override
            public void setFYOrgWord(boolean checked) {
                callShowTranslatePrintView(CommonPrintPreviewActivity.this);
            }

            @Override
            public void setFYOrgTrans(boolean checked) {
                callShowTranslatePrintView(CommonPrintPreviewActivity.this);
            }

            @Override
            public void setGHYTranslate(boolean checked) {
                if (editModel == 7) {
                    callShowGushiDetail(CommonPrintPreviewActivity.this);
                }
            }

            @Override
            public void setGHYNotes(boolean checked) {
                if (editModel == 7) {
                    callShowGushiDetail(CommonPrintPreviewActivity.this);
                }
            }

            @Override
            public void setGHYSrc(boolean checked) {
                if (editModel == 7) {
                    callShowGushiDetail(CommonPrintPreviewActivity.this);
                }
            }

            @Override
            public void setMeaning(boolean checked) {
                if (printToolsNewView.isSingleWord()) {
                    callInitWordWeb(CommonPrintPreviewActivity.this);
                } else {
                    callInitWordsWeb(CommonPrintPreviewActivity.this);
                }
            }

            @Override
            public void setWordChange(boolean checked) {
                callInitWordWeb(CommonPrintPreviewActivity.this);
            }

            @Override
            public void setWordPhrase(boolean checked) {
                callInitWordWeb(CommonPrintPreviewActivity.this);
            }

            @Override
            public void setWordExample(boolean checked) {
                callInitWordWeb(CommonPrintPreviewActivity.this);
            }

            @Override
            public void onBottom(boolean isNeedWidth) {
                callShowChinesePrintView(CommonPrintPreviewActivity.this);
            }

            @Override
            public void onConnectStatus() {
                if (getAllInOneConnectPopup(CommonPrintPreviewActivity.this) == null) {
                    setAllInOneConnectPopup(CommonPrintPreviewActivity.this,
                        new CustomAllInOneConnectPopup(CommonPrintPreviewActivity.this));
                    getAllInOneConnectPopup(CommonPrintPreviewActivity.this)
                        .setOnCustomItemClickListener(CommonPrintPreviewActivity.this);
                    getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintStatus(false);
                    getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setIsNeedCheckVipOrSvip(
                        (editModel == 9 && mEntity != null && !TextUtils.isEmpty(mEntity.getUser_label()))
                            || (editModel == 4003 && getTemplateProbe(CommonPrintPreviewActivity.this) != null
                            && !TextUtils.isEmpty(getTemplateProbe(CommonPrintPreviewActivity.this).getUser_label())));
                    PopupHelper.showPopup(CommonPrintPreviewActivity.this,
                        getAllInOneConnectPopup(CommonPrintPreviewActivity.this));
                } else {
                    if (!getAllInOneConnectPopup(CommonPrintPreviewActivity.this).isShow()) {
                        if (editModel == 1001) {
                            getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintPdfPath("");
                        }
                        getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintStatus(false);
                        getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setIsNeedCheckVipOrSvip(
                            (editModel == 9 && mEntity != null && !TextUtils.isEmpty(mEntity.getUser_label()))
                                || (editModel == 4003 && getTemplateProbe(CommonPrintPreviewActivity.this) != null
                                && !TextUtils.isEmpty(getTemplateProbe(CommonPrintPreviewActivity.this).getUser_label())));
                        getAllInOneConnectPopup(CommonPrintPreviewActivity.this)
                            .setOnCustomItemClickListener(CommonPrintPreviewActivity.this);
                        getAllInOneConnectPopup(CommonPrintPreviewActivity.this).show();

                    }
                }
            }
        });

        vpPrintContentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (getMaterialImageList(CommonPrintPreviewActivity.this) != null
                    && getMaterialImageList(CommonPrintPreviewActivity.this).size() > position) {
                    ivCollect.setSelected(((MaterialImage) getMaterialImageList(CommonPrintPreviewActivity.this)
                        .get(position)).getImage_favorite() == 1);
                    tvCollect.setText(((MaterialImage) getMaterialImageList(CommonPrintPreviewActivity.this)
                        .get(position)).getImage_favorite() == 1 ?
                        "已收藏" : "收藏");
                    tvImageIndex.setText(String.format("%s/%s", position + 1,
                        getMaterialImageList(CommonPrintPreviewActivity.this).size()));
                    setPrintBitmap(CommonPrintPreviewActivity.this, null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
