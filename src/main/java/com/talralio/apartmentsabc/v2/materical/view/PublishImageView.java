/*
 * One image slot on the publish screen that shows either an add button or a preview of a chosen
 * local image. The host supplies the image through setImagePath and hears about add and delete
 * taps through OnPublishImageAddListener. The view opens no picker itself and does not clear its
 * own display on delete. Upload details are read back through getImgId and getUrl. A delete on a
 * slot that has upload info also sends that id to the server.
 */
package com.talralio.apartmentsabc.v2.materical.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.widget.view.head.MBaseView;

public class PublishImageView extends MBaseView implements View.OnClickListener {

    private ImageView imageView;
    private TextView hintText;
    private RelativeLayout previewLayout;
    private ImageView deleteButton;
    private ImageView addButton;
    /**
     * Server record of this slot's upload. Null means nothing was uploaded, and getImgId then
     * reports 0.
     */
    private UploadFileInfo uploadInfo;
    private String uploadUrl = "";
    /**
     * Last path given to setImagePath; tapping the preview applies it again.
     */
    private String imagePath = "";
    private ProgressBar progressBar;
    private OnPublishImageAddListener imageAddListener;
    private MaterialApi fileClient;

    public PublishImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView(Context context, @Nullable AttributeSet attrs) {
        imageView = findViewById(R.id.image_view);
        hintText = findViewById(R.id.default_hint_text);
        progressBar = findViewById(R.id.progress_bar);
        deleteButton = findViewById(R.id.delete_button);
        addButton = findViewById(R.id.add_button);
        previewLayout = findViewById(R.id.preview_layout);
        imageView.setOnClickListener(this);
        addButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        fileClient = new MaterialApi(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_publish_view;
    }

    public void setOnPublishImageAddListener(OnPublishImageAddListener addListener) {
        this.imageAddListener = addListener;
    }

    /**
     * "-1" marks an empty slot: it shows the add button and hides the preview. Any other path
     * hides the add button and shows the preview. Visibility is only set when it differs from the
     * wanted state.
     */
    public void setImagePath(String path) {
        this.imagePath = path;
        if (path.equals("-1")) {
            if (addButton.getVisibility() == View.GONE) {
                addButton.setVisibility(View.VISIBLE);
            }
            if (previewLayout.getVisibility() == View.VISIBLE) {
                previewLayout.setVisibility(View.GONE);
            }
        } else {
            if (addButton.getVisibility() == View.VISIBLE) {
                addButton.setVisibility(View.GONE);
            }
            if (previewLayout.getVisibility() == View.GONE) {
                previewLayout.setVisibility(View.VISIBLE);
            }
        }
        Bitmap bitmap = ImageUtils.decodeBitmap(path);
        imageView.setImageBitmap(bitmap);
    }

    public int getImgId() {
        if (uploadInfo != null) {
            return uploadInfo.getId();
        }
        return 0;
    }

    /**
     * Starts empty, and a tap on the preview resets it to empty.
     */
    public String getUrl() {
        return uploadUrl;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.image_view) {
            //清空地址并重新显示当前图片
            uploadUrl = "";
            setImagePath(imagePath);
        } else if (id == R.id.add_button) {
            if (imageAddListener != null) {
                imageAddListener.onImageAdd();
            }
        } else if (id == R.id.delete_button) {
            //如果已经上传了，则按 id 通知服务端
            if (uploadInfo != null) {
                // Sent only when upload info exists. Slots that were never uploaded skip the
                // server call. MaterialApi.recordResourceView posts to file/delete_oss.
                fileClient.recordResourceView(uploadInfo.getId());
            }
            // The listener is called whether or not the server was told. Changing the slot's
            // display after a delete is left to the host.
            if (imageAddListener != null) {
                imageAddListener.onImageDelete();
            }
        }
    }

    /**
     * Host callbacks: onImageAdd is called when the add button is tapped, and onImageDelete when
     * the delete button is tapped.
     */
    public interface OnPublishImageAddListener {
        void onImageAdd();

        void onImageDelete();
    }
}
