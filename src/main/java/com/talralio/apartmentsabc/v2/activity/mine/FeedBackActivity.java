/*
 * Collects a feedback form (contact phone, device model, question-or-advice type, a description
 * and up to three photos) and submits it through ServerApi, closing the page when the server
 * reports success. Each picked photo's path is appended to localPath and shown at once, then
 * compressed and uploaded. A successful upload appends a FeedbackReq to imgUrl, so imgUrl trails
 * localPath by the photos still in flight, and the code treats index i of both lists as the same
 * photo. Deleting a photo, or leaving through onBackClick, passes the uploaded file ids to
 * recordResourceView. onResume queries UserApi to toggle the new-reply marker.
 */
package com.talralio.apartmentsabc.v2.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.luBan.OnCompressListener;
import com.talralio.apartmentsabc.utils.luBan.ImageCompressor;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;
import com.talralio.apartmentsabc.views.dialog.DevTypesDialog;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.FeedbackReq;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.bean.user.SourceNaterialInfo;
import com.talralio.common.listener.OnResultListsner;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.talralio.common.listener.user.OnGuardianListener;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.PictureResultParser;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;

/**
 * 意见反馈
 * 退出整个反馈页时，清理已上传但未提交的图片。
 */
public class FeedBackActivity extends MyActivity
        implements View.OnClickListener, TextWatcher, OnResultListsner {
    /**
     * These values are stored in type and sent on submit, but setFeedBackType compares against the
     * literals 0 and 1, so both places must agree.
     */
    private final int TYPE_QUESTION = 0;
    private final int TYPE_ADVISE = 1;
    private TextView tvDevType;
    private EditText etPhone;
    private EditText etContent;
    private TextView tvCommit;
    private ImageView ivQuestion;
    private ImageView ivAdvise;
    private TextView tvQuestion;
    private TextView tvAdvise;
    private TextView tvContentLength;
    private ImageView ivPhoto;
    private ImageView ivPhoto2;
    private ImageView ivPhoto3;
    private ImageView ivAddPhoto;
    private ImageView ivDelete;
    private ImageView ivDelete2;
    private ImageView ivDelete3;
    private RelativeLayout rvPhoto;
    private RelativeLayout rvPhoto2;
    private RelativeLayout rvPhoto3;
    ImageView mImgPointMessage;
    LinearLayout mLvSeeMessage;
    RelativeLayout mRlMyFeedback;
    private TextView tvSee;
    //传递进来的设备名称
    private String devType;
    /**
     * Starts as question, so a user who never taps either option still submits type 0.
     */
    private int type = 0; //0 表示问题 1 表示建议
    private DevTypesDialog mDialog;
    private ServerApi api;
    /**
     * One entry per finished upload, holding the server uri and id; only these are sent with the
     * feedback.
     */
    private List<FeedbackReq> imgUrl;
    /**
     * Paths of the photos on screen; at most three, because refreshImgView hides the add button
     * once there are three.
     */
    private List<String> localPath;

    /**
     * The name is passed under the same "device_name" key that initView reads to preselect the
     * device model.
     */
    public static void launch(Context context, String dev_name) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        intent.putExtra("device_name", dev_name);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        imgUrl = new ArrayList<>();
        localPath = new ArrayList<>();
        tvDevType = findViewById(R.id.tv_phone);
        tvCommit = findViewById(R.id.tv_commit);
        ivQuestion = findViewById(R.id.iv_question);
        ivAdvise = findViewById(R.id.iv_advise);
        tvQuestion = findViewById(R.id.tv_question);
        tvAdvise = findViewById(R.id.tv_advise);
        tvContentLength = findViewById(R.id.tv_content_length);
        ivAddPhoto = findViewById(R.id.iv_add_photo);
        etPhone = findViewById(R.id.et_phone);
        etContent = findViewById(R.id.et_content);
        ivPhoto = findViewById(R.id.iv_photo);
        ivPhoto2 = findViewById(R.id.iv_photo2);
        ivPhoto3 = findViewById(R.id.iv_photo3);
        ivDelete = findViewById(R.id.iv_delete);
        ivDelete2 = findViewById(R.id.iv_delete2);
        ivDelete3 = findViewById(R.id.iv_delete3);
        rvPhoto = findViewById(R.id.rv_photo);
        rvPhoto2 = findViewById(R.id.rv_photo2);
        rvPhoto3 = findViewById(R.id.rv_photo3);

        // A missing or empty extra leaves devType empty and the label unchanged, so submitting
        // will first ask for a model from the dialog.
        devType = getIntent().getStringExtra("device_name");
        if (!TextUtils.isEmpty(devType)) {
            tvDevType.setText(devType);
        }
        mImgPointMessage = (ImageView) findViewById(R.id.img_point_message);
        mLvSeeMessage = (LinearLayout) findViewById(R.id.lv_see_message);
        mRlMyFeedback = (RelativeLayout) findViewById(R.id.rl_my_feedback);
        tvSee = (TextView) findViewById(R.id.tv_see);
        tvSee.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvSee.getPaint().setAntiAlias(true);//抗锯齿
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Runs on every return to the foreground, so the marker is refreshed after coming back
            // from another page. A positive answer_feedback count shows the dot and the
            // see-message row; zero makes the dot INVISIBLE, keeping its space, and the row GONE.
            // Failures are only printed.
            new UserApi(this).getReleaseSourceInfo(new OnGuardianListener() {
                @Override
                public void OnGetReleaseSourceInfoListener(SourceNaterialInfo info) {
                    mImgPointMessage.setVisibility(info.getAnswer_feedback() > 0 ? View.VISIBLE : View.INVISIBLE);
                    mLvSeeMessage.setVisibility(info.getAnswer_feedback() > 0 ? View.VISIBLE : View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // The click, upload and delete handlers below all call api, so it has to be assigned
        // before any of them can fire.
        api = new ServerApi(this);
        tvCommit.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        ivDelete2.setOnClickListener(this);
        ivDelete3.setOnClickListener(this);
        mLvSeeMessage.setOnClickListener(this);
        mRlMyFeedback.setOnClickListener(this);
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.ll_question).setOnClickListener(this);
        findViewById(R.id.ll_advise).setOnClickListener(this);
        findViewById(R.id.rl_select_device).setOnClickListener(this);
        ivAddPhoto.setOnClickListener(this);
        etContent.addTextChangedListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.rl_back) {
            onBackClick();
        } else if (viewId == R.id.tv_commit) {
            // Checks run in the order phone, device, content, and the first failure shows a toast
            // and returns. For example, a valid phone with content "abcd" (4 characters) is
            // rejected by the length check.
            String phone = etPhone.getText().toString();
            String content = etContent.getText().toString();
            boolean isPhone = AppHelper.isPhoneNumber(phone);
            if (TextUtils.isEmpty(phone) || !isPhone) {
                showToast("请输入正确的手机号码");
                return;
            }
            if (TextUtils.isEmpty(devType)) {
                showToast("请选择反馈的产品机型");
                return;
            }
            if (TextUtils.isEmpty(content) || content.length() < 5) {
                showToast("请填写描述内容，内容不少于5个字。");
                return;
            }
            showLoading(true);
            // Brand, model and OS release are joined with single spaces into one descriptive
            // string.
            String managerVersion = (Build.BRAND + " " + Build.MODEL + " " + Build.VERSION.RELEASE); //设备型号
            String appVersion = AppHelper.getVersionName(this); //app的版本号
            // Only completed uploads in imgUrl go with the request; a photo still compressing or
            // uploading is not included. The outcome arrives in onResult.
            api.submitFeedback(type, content, phone, devType, managerVersion, appVersion,imgUrl, this);

        } else if (viewId == R.id.ll_question) {
            //问题
            type = TYPE_QUESTION;
            setFeedBackType(type);
        } else if (viewId == R.id.ll_advise) {
            //建议
            type = TYPE_ADVISE;
            setFeedBackType(type);
        } else if (viewId == R.id.iv_add_photo) {
            // The picker opens only when the permission callback reports true; a denial does
            // nothing. The picked image is handled in onActivityResult, which only acts on request
            // code 188.
            PermissionRequester.getInstance()
                    .request(FeedBackActivity.this, 7, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean bData) {
                            if (bData) {
                                PictureSelectorHelper.getInstance().startSingleMedia(FeedBackActivity.this, false, false);
                            }
                        }
                    }, PermissionConstants.PICTURE_PERMISSIONS);

        }  else if (viewId == R.id.rl_select_device) {
            showDevTypeDialog();
            //设备机型

        } else if (viewId == R.id.iv_delete) {
            // The file id is passed to recordResourceView only when this slot's upload has
            // finished. The path is then removed and refreshImgView lays the remaining photos out
            // again from slot one. For example, deleting the first of three photos moves the
            // second and third into slots one and two.
            rvPhoto.setVisibility(View.GONE);
            if (imgUrl.size() > 0) {
                api.recordResourceView(imgUrl.get(0).getFile_id());
                imgUrl.remove(0);
            }
            localPath.remove(0);
            refreshImgView(true);

        } else if (viewId == R.id.iv_delete2) {
            rvPhoto2.setVisibility(View.GONE);
            if (imgUrl.size() > 1) {
                api.recordResourceView(imgUrl.get(1).getFile_id());
                imgUrl.remove(1);
            }
            localPath.remove(1);
            refreshImgView(true);

        } else if (viewId == R.id.iv_delete3) {
            rvPhoto3.setVisibility(View.GONE);
            if (imgUrl.size() > 2) {
                api.recordResourceView(imgUrl.get(2).getFile_id());
                imgUrl.remove(2);
            }
            localPath.remove(2);
            refreshImgView(true);
        } else if (viewId == R.id.rl_my_feedback || viewId == R.id.lv_see_message) {
            //我的反馈，或者新消息的小红点
            MyFeedbackActivity.launch(this);

        }
    }

    /**
     * The dialog is built once, with the model known at first opening, and reused afterwards; the
     * listener is set again on every call. A pick updates both devType, which the submit check
     * reads, and the label.
     */
    private void showDevTypeDialog() {
        if (mDialog == null) {
            mDialog = new DevTypesDialog(this, devType);
        }
        mDialog.setOnGetDevTypeListener(new DevTypesDialog.OnGetDevTypeListener() {
            @Override
            public void onGetDevType(String type, String message) {
                devType = type;
                String s = etContent.getText().toString();
                tvDevType.setText(type);
            }
        });
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Dismissing here keeps a dialog that is still showing from staying attached to the destroyed
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.mDialog != null) {
            this.mDialog.dismiss();
        }
    }

    /**
     * Exactly one radio icon and one label get the selected look, chosen by comparing type with 0
     * and 1.
     */
    private void setFeedBackType(int type) {
        int textSelectColor = getResources().getColor(R.color.color_3A7BFB);
        int textUnSelectColor = getResources().getColor(R.color.color_BCBCBC);
        ivQuestion.setImageResource(type == 0 ? R.mipmap.radio_choice : R.mipmap.radio_default);
        ivAdvise.setImageResource(type == 1 ? R.mipmap.radio_choice : R.mipmap.radio_default);
        tvQuestion.setTextColor(type == 0 ? textSelectColor : textUnSelectColor);
        tvAdvise.setTextColor(type == 1 ? textSelectColor : textUnSelectColor);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int lengthBefore, int lengthAfter) {

    }

    /**
     * The counter shows the current length over a fixed 200, so "hello" shows 5/200. The 200
     * appears only in this text.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        String s = editable.toString();
        if (TextUtils.isEmpty(s)) {
            tvContentLength.setText(String.format("%s/200", 0));
        } else {
            tvContentLength.setText(String.format("%s/200", s.length()));
        }

    }

    public int getType() {
        return type;
    }

    /* 图片选中*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request code 188 with non-null data is handled, and only the
        // first picked item is used. Its real path is preferred, falling back to getPath when that
        // is empty. The path is added and displayed before compressing, so the thumbnail appears
        // while the upload runs. The loading state is cleared later by the upload or compress
        // callbacks.
        if (requestCode == 188) {

            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    List<LocalMedia> list = PictureResultParser.parseResult(data);
                    //显示
                    if (list.size() > 0) {
                        String path = list.get(0).getRealPath();
                        if (TextUtils.isEmpty(path)) {
                            path = list.get(0).getPath();
                        }
                        try {
                            localPath.add(path);
                            refreshImgView(false);
                            showLoading(false);
                            compress(path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * 图片加载
     */
    private void refreshImgView(boolean isLess) {
        // All three slots are hidden first, then one slot is shown for each path by its index.
        // This lets a deletion close the gap left by the removed photo. The add button is hidden
        // only when exactly three photos are present.
        if (localPath.size() > 0) {
            if (localPath.size() == 3) {
                ivAddPhoto.setVisibility(View.GONE);
            } else {
                ivAddPhoto.setVisibility(View.VISIBLE);
            }
            rvPhoto.setVisibility(View.GONE);
            rvPhoto2.setVisibility(View.GONE);
            rvPhoto3.setVisibility(View.GONE);
            for (int i = 0; i < localPath.size(); i++) {
                if (i == 0) {
                    rvPhoto.setVisibility(View.VISIBLE);
                    ivPhoto.setVisibility(View.VISIBLE);
                    ivDelete.setVisibility(View.VISIBLE);
                    ImageUtil.loadUrlImageForActivity(this, localPath.get(i), ivPhoto);
                }
                if (i == 1) {
                    rvPhoto2.setVisibility(View.VISIBLE);
                    ivPhoto2.setVisibility(View.VISIBLE);
                    ivDelete2.setVisibility(View.VISIBLE);
                    ImageUtil.loadUrlImageForActivity(this, localPath.get(i), ivPhoto2);
                }
                if (i == 2) {
                    rvPhoto3.setVisibility(View.VISIBLE);
                    ivPhoto3.setVisibility(View.VISIBLE);
                    ivDelete3.setVisibility(View.VISIBLE);
                    ImageUtil.loadUrlImageForActivity(this, localPath.get(i), ivPhoto3);
                }

            }
        } else {

            rvPhoto.setVisibility(View.GONE);
            rvPhoto2.setVisibility(View.GONE);
            rvPhoto3.setVisibility(View.GONE);
        }
    }

    private void compress(String localPath) {

        // The file is loaded with an ignoreBy threshold of 1024 * 4 = 4096. launch() starts the
        // work, which reports back through the listener: the compressed file's path goes to
        // upload, and an error drops the pending photo and clears loading.
        ImageCompressor.with(this).ignoreBy(1024 * 4).load(
                new File(localPath)).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File newfile) {
                String compressPath = newfile.getPath();
                upload(compressPath);
            }

            @Override
            public void onError(Throwable e) {
                dropPendingPhoto();
                disLoading();
            }
        }).launch();
    }

    private void upload(String newfile) {
        // Files are uploaded under the "feedback" category. Success with a non-null info records
        // its uri and id. A failure or a null info drops the pending photo instead. disLoading
        // runs in every case.
        api.uploadFile("feedback",newfile, new OnUploadFileListener() {
            @Override
            public void onUploadFile(boolean isSuccess, UploadFileInfo file_id) {
                if (isSuccess) {
                    //图片上传成功，
                    if (file_id != null) {
                        //记录上传的文件
                        FeedbackReq req=new FeedbackReq();
                        req.setFile_uri(file_id.getUri());
                        req.setFile_id(file_id.getId());
                        imgUrl.add(req);
                    } else {
                        dropPendingPhoto();
                    }

                } else {
                    dropPendingPhoto();
                }
                disLoading();
            }

            @Override
            public void onUploadProgress(long totalSize, long alreadySize) {
                //进度
            }
        });
    }

    /**
     * The first photo without a finished upload sits at index imgUrl.size(). For example, with two
     * paths and one upload, the second path is removed. When both sizes are equal nothing is
     * removed, but the toast is still shown.
     */
    private void dropPendingPhoto() {
        if (localPath.size() > imgUrl.size()) {
            localPath.remove(imgUrl.size());
            refreshImgView(true);
        }
        showToast("图片上传失败，请重试");
    }

    @Override
    public void onResult(boolean success) {
        // The page stays open when submission fails; on success it closes, and the uploads are
        // not passed to recordResourceView here as they are in onBackClick.
        disLoading();
        if (!success) {
            showToast("提交失败，请重试");
            return;
        }
        finish();//退出
    }

    @Override
    public void onBackClick() {
        // Every finished upload's id is passed to recordResourceView before leaving; photos still
        // uploading are not in imgUrl yet. Any exception is caught so super.onBackClick still
        // runs.
        try {
            if (imgUrl != null) {
                for (int i = 0; i < imgUrl.size(); i++) {
                    api.recordResourceView(imgUrl.get(i).getFile_id());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackClick();
    }
}
