/*
 * Publishes an AR screenshot as material together with a text description. The image URL and id
 * arrive as intent extras, and the URL is also used to show a preview. Edits to the text update a
 * character counter. The header's right button sends the text, the image info and the user's
 * property id through MaterialApi, and onPublish closes the screen on success. Both back and
 * left-header clicks ask for confirmation before the unsent material is discarded.
 */
package com.talralio.apartmentsabc.ar;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.v2.dialog.TipDialog;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.bean.material.OssImgInfo;
import com.talralio.common.listener.material.OnPublishListener;

import unnamed.UserManager;

/**
 * AR素材发布。
 * 需要传递的参数：
 * 1，截图的url（img_url）
 * 2，截图的id（ar_img_id）
 */
public class ARPublishActivity extends MyActivity implements TextWatcher, HomeHeaderView.OnHomeHeadClickListener, OnPublishListener {

    private HomeHeaderView title_view;
    private ImageView ivARImage;
    private TextView tvTextCount;
    private EditText etContent;
    private TipDialog tipDialog;
    /**
     * Screenshot URL taken from the "img_url" extra; it is both displayed and sent when
     * publishing.
     */
    private String filePath;
    /**
     * Screenshot id taken from the "ar_img_id" extra; it is 0 when the extra is absent.
     */
    private int file_id;
    private MaterialApi materialApi;

    @Override
    public int setLayoutId() {
        return R.layout.activity_ar_publish;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        filePath = intent.getStringExtra("img_url");
        file_id = intent.getIntExtra("ar_img_id", 0);

        ImageUtil.loadUrlImageForActivity(this, filePath, ivARImage);
    }

    @Override
    public void initListener() {
        etContent.addTextChangedListener(this);
        title_view.setOnHomeHeadClickListener(this);
    }

    @Override
    public void initView() {
        title_view = findViewById(R.id.head_view);
        ivARImage = findViewById(R.id.iv_ar_image);
        tvTextCount = findViewById(R.id.tv_text_count);
        etContent = findViewById(R.id.et_content);

        materialApi = new MaterialApi(this);
    }

    @Override
    public void onBackClick() {
        // Backing out always goes through the confirmation dialog rather than closing directly.
        showExitTip();
    }

    @Override
    public void onLeftClick() {
        onBackClick();
    }

    private void showExitTip() {
        // The dialog and its message are built once and reused on later back presses.
        if (tipDialog == null) {
            tipDialog = new TipDialog(this);
            tipDialog.setMessage("素材还没有提交上传，是否要退出编辑？");
        }

        // Confirming closes the screen, while cancelling just dismisses the dialog and keeps the
        // draft.
        tipDialog.setOnTipClickListener(new TipDialog.OnTipClickListener() {
            @Override
            public void onSureClick() {
                finish();
            }

            @Override
            public void onCancelClick() {

            }
        });
        // The check avoids showing the dialog a second time if back is pressed while it is already
        // open.
        if (!tipDialog.isShowing()) tipDialog.show();
    }

    @Override
    public void afterTextChanged(Editable s) {
        int length = s.toString().length();
        // The counter shows the current length against 60; for example, 12 typed characters
        // display as "12/60".
        tvTextCount.setText(String.format("%s/60", length));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onRightClick() {
        String content = etContent.getText().toString();
        // TextUtils.isEmpty only rejects null or zero-length text, so whitespace-only content
        // still passes and is published.
        if (TextUtils.isEmpty(content)) {
            showToast("没有输入内容！");
            return;
        }
        showLoading(true);
        // The publish request pairs the screenshot id and URL received in initData.
        OssImgInfo ossImgInfo = new OssImgInfo(file_id, filePath);
        int property_id = UserManager.getInstance().getPropertyId();

        materialApi.publishMaterial(content, MyApplication.getDefaultState(), property_id, ossImgInfo, this);
    }

    @Override
    public void onPublish(boolean b) {
        disLoading();
        // On failure the loading indicator is cleared but the screen stays open, so the user can
        // retry.
        if (b) {
            showToast("素材发布成功，请等待审核！");
            finish();
        }
    }
}
