/*
 * Lets the user pick one local office, PDF or text document, uploads it and opens the print
 * settings screen for the result. The confirm button's alpha doubles as state: onActivityResult
 * sets it to 1F once a picked file exists and to 0.3F otherwise, and onViewClick reads that value
 * to decide which of the select, modify and confirm taps do anything. Confirming sends
 * mCurrentFile through YinJiYunApiClient with this activity as the IYinJiYunApi listener. The
 * outcome comes back through onUploadDocCallback or onErrorCallback, and both end the loading
 * state started before the upload.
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
import com.talralio.common.bean.box.UploadDocBean;
import com.talralio.common.bean.box.UploadDocEntity;
import com.talralio.common.listener.IYinJiYunApi;
import com.gyf.barlibrary.ImmersionBar;
import com.vincent.filepicker.filter.entity.NormalFile;

import java.io.File;
import java.util.ArrayList;

import unnamed.ClickUtils;
import unnamed.PreferenceStore;
import unnamed.UserManager;

public class BoxLocalDocPrintActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener,
        IYinJiYunApi {

    @BindView(R.id.view_HeaderView)
    HomeHeaderView mTitleView;
    @BindView(R.id.iv_selectDoc)
    ImageView      mIvSelectDoc;
    @BindView(R.id.tv_modify)
    TextView       mTvModify;
    @BindView(R.id.tv_sure)
    TextView       mTvSure;
    @BindView(R.id.tv_fileName)
    TextView mTvFileName;

    private Unbinder mUnbinder;

    /**
     * File chosen in the picker; assigned only in onActivityResult, and read by getFileTypeNo, the
     * confirm tap and the upload callback for its name.
     */
    private File mCurrentFile;

    /**
     * Starts this screen with a plain intent carrying no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, BoxLocalDocPrintActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_box_localdocprint;
    }

    @Override
    public void initView() {
        // Binding runs first because mTitleView is only assigned by it and is then passed to
        // ImmersionBar's titleBar.
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mTitleView).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mTitleView.setOnHomeHeadLeftClickListener(this);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    //文件类型(210:office文档,211:excel,212:ppt,213:pdf,214:txt)
    private int getFileTypeNo() {
        // Compares the upper-cased name against upper-cased suffixes, so case does not matter:
        // "Report.DOCX" ends with "DOCX" and yields 210, while "photo.png" matches nothing and
        // yields -1. The confirm branch checks mCurrentFile for null before this is called.
        String fileName = mCurrentFile.getName();
        if (fileName.toUpperCase().endsWith("doc".toUpperCase()) ||
                fileName.toUpperCase().endsWith("docx".toUpperCase())) {
            return 210;
        } else if (fileName.toUpperCase().endsWith("xls".toUpperCase()) ||
                fileName.toUpperCase().endsWith("xlsx".toUpperCase())) {
            return 211;
        } else if (fileName.toUpperCase().endsWith("ppt".toUpperCase()) ||
                fileName.toUpperCase().endsWith("pptx".toUpperCase())) {
            return 212;
        } else if (fileName.toUpperCase().endsWith("pdf".toUpperCase())) {
            return 213;
        } else if (fileName.toUpperCase().endsWith("txt".toUpperCase())) {
            return 214;
        } else {
            // Reached for any name whose ending matches none of the eight suffixes tested above.
            return -1;
        }
    }

    @OnClick({R.id.iv_selectDoc, R.id.tv_modify, R.id.tv_sure})
    public void onViewClick(View v) {
        // Taps that ClickUtils.isFastClick flags are dropped before any branch runs.
        if (ClickUtils.isFastClick(v)) {
            return;
        }

        switch (v.getId()) {
            case R.id.iv_selectDoc://选择文件
                // The exact float comparison holds because onActivityResult assigns this same 0.3F
                // literal when no existing file is chosen, so the add icon opens the picker only
                // in that state.
                if (mTvSure.getAlpha() == 0.3F) {
                    String[] allowedFileSuffix = new String[]{"txt", "doc", "docx", "pdf", "ppt",
                            "pptx", "xls",
                                                              "xlsx"};
                    // Asks the picker for documents with the eight allowed suffixes under request
                    // code 10000, which onActivityResult matches.
                    Intent       intent   = new Intent(this, BoxFilePickActivity.class);
                    intent.putExtra("Suffix", allowedFileSuffix);
                    intent.putExtra("Title", "添加文档");
                    intent.putExtra("Type", 0);
                    startActivityForResult(intent, 10000);
                }
                break;
            case R.id.tv_modify://修改文件
                // Modify repeats the same picker launch but only once a file has been chosen
                // (alpha 1F), so a new pick replaces mCurrentFile.
                if (mTvSure.getAlpha() == 1F) {
                    String[] allowedFileSuffix = new String[]{"txt", "doc", "docx", "pdf", "ppt",
                            "pptx", "xls",
                                                              "xlsx"};
                    Intent       intent   = new Intent(this, BoxFilePickActivity.class);
                    intent.putExtra("Suffix", allowedFileSuffix);
                    intent.putExtra("Title", "添加文档");
                    intent.putExtra("Type", 0);
                    startActivityForResult(intent, 10000);
                }
                break;
            case R.id.tv_sure://确定
                // Confirm proceeds only with a chosen file that still exists on disk; a file
                // deleted since picking is ignored with no message.
                if (mTvSure.getAlpha() == 1F) {
                    if (mCurrentFile != null && mCurrentFile.exists()) {
                        // An empty token, or no stored "boxUserInfo" object, both end in
                        // loginPopup instead of an upload.
                        if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                            BindUserEntity boxUserInfo = PreferenceStore
                                    .getObjectAs(BoxLocalDocPrintActivity.this, "boxUserInfo",
                                                     BindUserEntity.class);
                            if (boxUserInfo == null) {
                                loginPopup();
                                return;
                            }

                            // Loading starts only after every check has passed, so the early exits
                            // above leave nothing to dismiss.
                            showLoading(false);

                            YinJiYunApiClient yinJiYunApiClient = new YinJiYunApiClient(this);

                            UploadDocBean.DataBean param = new UploadDocBean.DataBean();
                            // The stored box user's engi_uuid identifies the uploader; the type
                            // code comes from the name suffix, while landscape and source are
                            // fixed.
                            param.setUserId(boxUserInfo.getEngi_uuid());
                            param.setFileTypeNo(getFileTypeNo());
                            param.setLandscape(true);
                            param.setSource(1);
                            // This activity is passed as the listener, so the result is delivered
                            // to onUploadDocCallback or onErrorCallback below.
                            yinJiYunApiClient.uploadDocument(mCurrentFile, param, this);
                        } else {
                            loginPopup();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10000) { //文件
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // Only the first entry of the returned list is used, even if the picker
                    // returns several.
                    ArrayList<NormalFile> fileList = data.getParcelableArrayListExtra("ResultPickFILE");
                    if (fileList != null && fileList.size() > 0) {
                        String filePath = fileList.get(0).getPath();
                        File pickedFile = new File(TextUtils.isEmpty(filePath) ? "" : filePath);
                        // 5 * 1024 * 1024 = 5,242,880 bytes; a 6,000,000-byte file shows the toast
                        // and returns before mCurrentFile or any view changes, so an earlier
                        // choice stays in place.
                        if (pickedFile.exists() && pickedFile.length() > 5 * 1024 * 1024) {// 判断是否小于5M
                            showToast("文件需小于5M");
                            return;
                        }
                        // A path that does not exist skips the size test (length is only checked
                        // for existing files) and still replaces mCurrentFile; an empty path
                        // becomes new File(""), and both cases fall into the add state below.
                        mCurrentFile = pickedFile;
                        if (mCurrentFile.exists()) {
                            mTvFileName.setText(mCurrentFile.getName());

                            mIvSelectDoc.setImageResource(R.mipmap.ic_modify_doc);
                            // Setting both alphas to 1F is what unlocks the modify and confirm
                            // taps in onViewClick.
                            mTvModify.setAlpha(1F);
                            mTvSure.setAlpha(1F);
                        } else {
                            mTvFileName.setText("添加文档");

                            mIvSelectDoc.setImageResource(R.mipmap.ic_add_doc);
                            // 0.3F re-enables the add icon's tap and locks modify and confirm
                            // again.
                            mTvModify.setAlpha(0.3F);
                            mTvSure.setAlpha(0.3F);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mUnbinder stays null if initView never ran, hence the guard.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onUploadDocCallback(UploadDocEntity bean) {
        // A null result only dismisses loading, with no navigation.
        if (bean != null) {
            String localFileSavePath = bean.getUrl();
            // Records the returned URL together with mCurrentFile's name in PrinterHelper before
            // opening the settings screen.
            PrinterHelper.getInstance().changeBoxPrintRecord(this, localFileSavePath, mCurrentFile.getName());
            // Opens print settings with the header's title and the response's page count, file ids
            // and URL, plus fixed values and tracking labels.
            BoxPrintSettingActivity
                    .launch(this, mTitleView.getTitle(), bean.getTotalPage(), 210, 1, bean
                                    .getFileIds(), bean.getUrl(),
                            "hz_click_local-document_print",
                            "首页-本地文档打印-打印");
        }

        disLoading();
    }

    @Override
    public void onErrorCallback(String msg) {
        // Shows the error text from the API client and clears loading so the user can try again.
        showToast(msg);
        disLoading();
    }
}
