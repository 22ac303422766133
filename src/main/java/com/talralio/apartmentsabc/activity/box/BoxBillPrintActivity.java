/*
 * Lets the user pick one invoice document, shows it, and on confirm uploads it and opens
 * BoxPrintSettingActivity with what the server returns. The alpha of mTvSure is the screen's
 * state: 0.3f means no usable file, and 1f means mCurrentFile was accepted by onActivityResult.
 * Image names take a two-step chain: uploadPicture, then onUploadPictureCallback, then photoXerox,
 * then onPhotoXeroxCallback. Other names take one step: uploadDoc, then onUploadDocCallback. Every
 * request passes this activity as its IYinJiYunApi listener. The loading shown on confirm is
 * dismissed by the last callback of each chain or by onErrorCallback.
 */
package com.talralio.apartmentsabc.activity.box;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.PhotoXeroxBean;
import com.talralio.common.bean.box.PhotoXeroxEntity;
import com.talralio.common.bean.box.UploadDocBean;
import com.talralio.common.bean.box.UploadDocEntity;
import com.talralio.common.bean.box.UploadPictureEntity;
import com.talralio.common.listener.IYinJiYunApi;
import com.gyf.barlibrary.ImmersionBar;
import com.vincent.filepicker.filter.entity.NormalFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ClickUtils;
import unnamed.UserManager;
import unnamed.PreferenceStore;

public class BoxBillPrintActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener,
        IYinJiYunApi {

    /**
     * Assigned only by ButterKnife.bind in initView, so none of these views can be used before
     * initView has run.
     */
    @BindView(R.id.titleView) HomeHeaderView mTitleView;
    @BindView(R.id.iv_selectDoc) ImageView mIvSelectDoc;
    @BindView(R.id.tv_fileName) TextView mTvFileName;
    @BindView(R.id.tv_modify) TextView mTvModify;
    @BindView(R.id.tv_sure) TextView mTvSure;
    //相应变量
    private Unbinder mUnbinder;
    /**
     * Created in initData and reused for each upload; results come back through the IYinJiYunApi
     * methods below.
     */
    private YinJiYunApiClient mBoxApi;
    /**
     * Assigned only in the image branch of the confirm click and read in onUploadPictureCallback,
     * so that callback depends on the branch having run first.
     */
    private BindUserEntity mUserEntity;
    /**
     * Set by onActivityResult and read on confirm and by getFileTypeNo; it can still point at a
     * rejected (too large or missing) file while the buttons show no selection.
     */
    private File mCurrentFile;

    /**
     * Starts this screen with no extras; nothing is read from the intent.
     */
    public static void launch(Context context){
        Intent intent = new Intent(context, BoxBillPrintActivity.class);
        context.startActivity(intent);
    }

    @Override public int setLayoutId() {
        return 2131558508;
    }

    @Override public void initData() {
        mBoxApi = new YinJiYunApiClient(this);
    }

    @Override public void initListener() {
        // mTitleView is only non-null after initView has bound the views, so this registration
        // needs initView to have run first.
        mTitleView.setOnHomeHeadLeftClickListener(this);
    }

    @Override public void initView() {
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mTitleView).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView has bound anything.
        if(null != mUnbinder){
            mUnbinder.unbind();
        }
    }

    @Override public void onLeftClick() {
        finish();
    }
    //忽略快速重复点击
    @OnClick({R.id.iv_selectDoc,R.id.tv_modify,R.id.tv_sure}) public void onViewClick(View view) {
        if(ClickUtils.isFastDoubleClick(view)){
            return;
        }
        // The exact float comparisons work because this class only ever sets the alpha to 0.3f or
        // 1f.
        switch (view.getId()) {
            case R.id.iv_selectDoc:
                // iv_selectDoc opens the picker only while nothing is selected, and tv_modify
                // opens the same picker only after a file is accepted, so at most one of them
                // reacts at a time.
                if(mTvSure.getAlpha() == 0.3f){
                    String[] PickerFile = new String[]{"pdf"};//文件后缀
                    Intent intent = new Intent(BoxBillPrintActivity.this, BoxFilePickActivity.class);
                    intent.putExtra("Suffix", PickerFile);
                    intent.putExtra("Title","添加发票");
                    intent.putExtra("Type",1);
                    // Request code 10000 is the only one onActivityResult handles.
                    startActivityForResult(intent , 10000);
                }
                break;
            case R.id.tv_modify:
                if(mTvSure.getAlpha() == 1f){
                    String[] PickerFile = new String[]{"pdf"};//文件后缀
                    Intent intent = new Intent(BoxBillPrintActivity.this, BoxFilePickActivity.class);
                    intent.putExtra("Suffix", PickerFile);
                    intent.putExtra("Title","添加发票");
                    intent.putExtra("Type",1);
                    startActivityForResult(intent , 10000);
                }
                break;
            case R.id.tv_sure:
                if(mTvSure.getAlpha() == 1f){
                    // A missing or vanished file makes confirm do nothing at all, with no toast.
                    if(null != mCurrentFile && mCurrentFile.exists()){
                        if(!TextUtils.isEmpty(UserManager.getInstance().getToken())){
                            // Loading is shown before the user check, so each early return below
                            // must call disLoading.
                            showLoading(false);
                            String suffix = mCurrentFile.getName();
                            // The match is case-sensitive and has no dot, so "scan.PNG" takes the
                            // document branch and is uploaded with a file type code instead.
                            if(suffix.endsWith("png") || suffix.endsWith("jpg") || suffix.endsWith("jpeg")){
                                // The bound user is read from preferences under "boxUserInfo"; if
                                // none is stored, the login popup is shown instead of uploading.
                                BindUserEntity bindUserEntity = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
                                mUserEntity = bindUserEntity;
                                if(null == bindUserEntity){
                                    disLoading();
                                    loginPopup();
                                    return;
                                }
                                mBoxApi.uploadPicture(mCurrentFile,mUserEntity.getEngi_uuid(),this);
                            }else {
                                BindUserEntity bindUserEntity = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
                                if(null == bindUserEntity){
                                    disLoading();
                                    loginPopup();
                                    return;
                                }
                                UploadDocBean.DataBean dataBean = new UploadDocBean.DataBean();
                                dataBean.setUserId(bindUserEntity.getEngi_uuid());
                                // Unrecognised extensions send -1 as the type code.
                                dataBean.setFileTypeNo(getFileTypeNo());
                                dataBean.setLandscape(true);
                                dataBean.setSource(1);
                                mBoxApi.uploadDoc(mCurrentFile, dataBean,this);
                            }
                        }else {
                            loginPopup();
                        }
                    }
                }
                break;
        }
    }

    //获取文件类型
    private int getFileTypeNo(){
        // Both sides are uppercased, so matching ignores case: "Invoice.PDF" returns 213,
        // "Sheet.xlsx" returns 211 and "notes.md" returns -1. It requires mCurrentFile to be
        // non-null.
        String name = mCurrentFile.getName();
        if(name.toUpperCase().endsWith("doc".toUpperCase()) || name.toUpperCase().endsWith("docx".toUpperCase())){
            return 210;
        }else if(name.toUpperCase().endsWith("xls".toUpperCase()) || name.toUpperCase().endsWith("xlsx".toUpperCase())){
            return 211;
        }else if(name.toUpperCase().endsWith("ppt".toUpperCase()) || name.toUpperCase().endsWith("pptx".toUpperCase())){
            return 212;
        }else if(name.toUpperCase().endsWith("pdf".toUpperCase())){
            return 213;
        }else if(name.toUpperCase().endsWith("txt".toUpperCase())){
            return 214;
        }
        return -1;
    }

    @Override public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a different request code leaves the earlier selection and button
        // states unchanged.
        if (requestCode == 10000 && resultCode == RESULT_OK && null != data) {
            // Only the first picked file is used; an empty or absent list changes nothing.
            ArrayList<NormalFile> list = data.getParcelableArrayListExtra("ResultPickFILE");
            if (null != list && list.size() > 0) {
                NormalFile file = list.get(0);
                String path = file.getPath();
                // A null path is replaced so the File constructor never gets null.
                mCurrentFile = new File(TextUtils.isEmpty(path)?"":path);
                if(mCurrentFile.exists()){
                    // The limit is 5 * 1024 * 1024 = 5,242,880 bytes. A larger file returns here
                    // with the selection cleared, though mCurrentFile already points at it.
                    if(mCurrentFile.length() > (5 * 1024 * 1024)){
                        showToast("文件需小于5M");
                        mTvFileName.setText("添加文档");
                        mIvSelectDoc.setImageResource(2131690108);
                        mTvModify.setAlpha(0.3f);
                        mTvSure.setAlpha(0.3f);
                        return;
                    }
                    // An accepted file turns both tv_modify and tv_sure to alpha 1f, which enables
                    // modify and confirm.
                    mTvFileName.setText(mCurrentFile.getName());
                    mIvSelectDoc.setImageResource(2131690144);
                    mTvModify.setAlpha(1f);
                    mTvSure.setAlpha(1f);
                }else {
                    // A path that does not exist resets the screen to the unselected state.
                    mTvFileName.setText("添加文档");
                    mIvSelectDoc.setImageResource(2131690108);
                    mTvModify.setAlpha(0.3f);
                    mTvSure.setAlpha(0.3f);
                }
            }
        }
    }

    @Override public void onPhotoXeroxCallback(PhotoXeroxEntity photoXeroxEntity) {

        if(null != photoXeroxEntity) {
            // The third argument is 1 here, where onUploadDocCallback passes the server's total
            // page count.
            BoxPrintSettingActivity.launch(BoxBillPrintActivity.this,mTitleView.getTitle(),1,
                    210,3,photoXeroxEntity.getFileIds(),photoXeroxEntity.getUrl(),
                    "hz_click_Invoice_print","首页-发票打印-打印");
        }
        // Loading is dismissed even when the entity is null, which ends the image chain.
        disLoading();
    }

    @Override public void onUploadDocCallback(UploadDocEntity uploadDocEntity) {

        if(null != uploadDocEntity){
            String url = uploadDocEntity.getUrl();
            // The uploaded URL is reported through PrinterHelper before the settings screen opens.
            PrinterHelper.getInstance().reportDeviceEvent(BoxBillPrintActivity.this, url, mTitleView.getTitle());

            BoxPrintSettingActivity.launch(BoxBillPrintActivity.this,mTitleView.getTitle(),uploadDocEntity.getTotalPage(),
                    210,1,uploadDocEntity.getFileIds(),url,
                    "hz_click_Invoice_print","首页-发票打印-打印");
        }
        disLoading();
    }


    @Override public void onUploadPictureCallback(UploadPictureEntity uploadPictureEntity) {
        // Loading is deliberately left showing, because the photoXerox request it starts ends in
        // onPhotoXeroxCallback or onErrorCallback.
        if(null != uploadPictureEntity){
            //上传成功调用打印接口
            List<String> picUrlList = new ArrayList<>();
            picUrlList.add(uploadPictureEntity.getAliyunUrl());
            PhotoXeroxBean.DataBean dataBean = new  PhotoXeroxBean.DataBean();
            dataBean.setPicUrlList(picUrlList);
            dataBean.setUserId(mUserEntity.getEngi_uuid());
            // This is the same code that getFileTypeNo returns for a pdf name.
            dataBean.setFileTypeNo(213);
            dataBean.setSource(1);
            mBoxApi.photoXerox(dataBean,this);
        }
    }

    /**
     * A failure in any of the three requests ends up here, so the loading from confirm is always
     * dismissed on error.
     */
    @Override public void onErrorCallback(String message) {
        showToast(message);
        disLoading();
    }
}
