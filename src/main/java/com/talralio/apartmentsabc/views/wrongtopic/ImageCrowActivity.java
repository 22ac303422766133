package com.talralio.apartmentsabc.views.wrongtopic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.wrongtopic.view.WrongBookCropView;

/**
 * Crops the wrong-topic photo ("wrong_topic", a file path) in the wrong book's crop view; the
 * cropped picture goes on to WrongTopicDealActivity, as the wrong book camera sends it.
 */
public class ImageCrowActivity extends BaseActivity implements WrongBookCropView.OnImageCropListener {
    private WrongBookCropView cropView;

    @Override
    public int setLayoutId() {
        return R.layout.activity_image_crow;
    }

    @Override
    public void initView() {
        cropView = findViewById(R.id.cropView);
    }

    @Override
    public void initListener() {
        cropView.setOnImageCropListener(this);
    }

    @Override
    public void initData() {
        Bitmap bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("wrong_topic"));
        if (bitmap == null) {
            showToast("图片读取失败");
            finish();
            return;
        }
        cropView.setImageBitmap(bitmap);
    }

    @Override
    public void onImageCrop(Uri uri) {
        Intent intent = new Intent(this, WrongTopicDealActivity.class);
        intent.putExtra("wrong_topic", uri.getPath());
        startActivity(intent);
        finish();
    }
}
