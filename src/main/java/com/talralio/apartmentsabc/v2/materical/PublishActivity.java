/*
 * Editor for publishing a material post. Text typed in PublishInputView, up to 16 images chosen
 * through the image picker and an optional category tag are gathered, and the publish button sends
 * the text, the tag id and the adapter's uploaded-image records to
 * MaterialApi.publishMaterialWithImages. The grid is backed by two lists: images holds the picked
 * items, and allImages, which the adapter shows, holds those plus placeholder items. needSave, set
 * by any text change, and the presence of uploaded images decide whether leaving asks for
 * confirmation first. onPublish closes the page on success.
 */
package com.talralio.apartmentsabc.v2.materical;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.WhiteActionBarActivity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;
import com.talralio.apartmentsabc.v2.dialog.TipDialog;
import com.talralio.apartmentsabc.v2.materical.view.PublishInputView;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.imagepicker.bean.ImageItem;
import com.talralio.apartmentsabc.views.material.adapter.MaterialImaGridAdapter;
import com.talralio.apartmentsabc.views.material.view.MaterialTagSelectView;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.bean.material.MateialTagBean;
import com.talralio.common.bean.material.OssImgInfo;
import com.talralio.common.listener.material.OnPublishListener;
import com.talralio.widget.view.head.PublishHeadView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PictureResultParser;

public class PublishActivity extends WhiteActionBarActivity implements PublishInputView.OnTextChangeListener, PublishHeadView.OnPublishClickListener, MaterialImaGridAdapter.OnMateGridImgClickListener, OnPublishListener {

    /***********发布页面本地数据缓存************/
    public static HashMap<String,String> urlMap = new HashMap<>();


    private PublishHeadView headView;
    private RecyclerView lvImages;
    /**
     * Picked images only; its size drives the 16-image limit.
     */
    private ArrayList<ImageItem> images = new ArrayList<>();
    /**
     * Grid contents: the picked images plus placeholders created by getAddItem.
     */
    private ArrayList<ImageItem> allImages = new ArrayList<>();
    private PublishInputView inputView;

    private MaterialImaGridAdapter mAdapter;
    /***********素材*********/
    private List<MateialTagBean.MateialTag> tags = new ArrayList<>();
    private MaterialTagSelectView mateTagView;

    private List<String> imgUrls = new ArrayList<>();


    private MaterialApi api;

    private String content;
    private TipDialog tipDialog;

    /*************判断发布页是否有数据***********/
    private boolean needSave = false;
    /**
     * Writes the flag that onBackClick reads; the exit dialog clears it before finishing.
     */
    public static void setNeedSave(PublishActivity aty , boolean isSave){
        aty.needSave = isSave;
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_materical_publish;
    }

    /**
     * Placeholder item (path "-1", empty name) appended to allImages whenever the grid has room
     * for more images.
     */
    private ImageItem getAddItem(){
        ImageItem item = new ImageItem();
        item.setPath("-1");
        item.setName("");
        return item;
    }

    private void publish(String content) {
        List<OssImgInfo> ossInfoList = mAdapter.getUrls();
        MateialTagBean.MateialTag tag = mateTagView.getSelectTag();
        // With no uploaded image nothing is sent; onPublishClick rejects that case first. With no
        // tag selected (none passed in), cate_id 0 is sent.
        if (ossInfoList.size() > 0){
            api.publishMaterialWithImages(content, MyApplication.getDefaultState(),tag == null ? 0 : tag.getId(),ossInfoList, this);
        }
    }

    private void showExitTip() {

        // The dialog is created once and reused, while its click listener is set again on every
        // call.
        if (tipDialog == null){
            tipDialog = new TipDialog(this);
            tipDialog.setMessage("素材还没有提交上传，是否要退出编辑？");
        }
        tipDialog.setOnTipClickListener(new TipDialog.OnTipClickListener() {
            @Override
            public void onSureClick() {
                // Each uploaded file is deleted on the server (MaterialApi.recordResourceView posts
                // to file/delete_oss) before the page is left.
                List<OssImgInfo> ossInfoList = getImageAdapter(PublishActivity.this).getUrls();
                if (ossInfoList != null){
                    for (OssImgInfo info : ossInfoList) {
                        api.recordResourceView(info.getFile_id());
                    }
                }

                setNeedSave(PublishActivity.this, false);
                if (!isFinishing()){
                    finish();
                }
            }

            @Override
            public void onCancelClick() {
            }
        });

        if (!tipDialog.isShowing()){
            tipDialog.show();
        }
    }



    public static MaterialImaGridAdapter getImageAdapter(PublishActivity activity){
        return activity.mAdapter;
    }
    @Override
    public void initData() {
        // Clears entries left in the static map by an earlier instance.
        urlMap.clear();
        lvImages.setLayoutManager(new GridLayoutManager(this, 4));
        headView.setOnPublishClickListener(this);
        allImages.clear();
        // The grid starts with only the placeholder item.
        allImages.add(getAddItem());
        if (mAdapter == null){
            mAdapter = new MaterialImaGridAdapter(this, allImages);
            mAdapter.setOnMateGridImgClickListener(this);
            lvImages.setAdapter(mAdapter);
        }

        tags = (List<MateialTagBean.MateialTag>)getIntent().getSerializableExtra("materical_tags");
        if (tags != null && tags.size() > 0){
            for (MateialTagBean.MateialTag tag : tags){
                // A tag titled "AR", matched without regard to case, is dropped from the choices.
                // The break ends the loop right after the removal, so the iterator is not advanced
                // over the changed list.
                if (tag.getTitle().equalsIgnoreCase("AR")){
                    tags.remove(tag);
                    break;
                }
            }
            mateTagView.setTags(tags);

        }else {
            // With no tags, the selector is hidden.
            mateTagView.setVisibility(View.GONE);
        }

    }

    @Override
    public void initListener() {
        // The api must exist before any publish, delete or back-button path runs.
        api = new MaterialApi(this);
        inputView.setOnTextChangeListener(this);


    }

    @Override
    public void initView() {
        headView = findViewById(R.id.material_publish_head);
        lvImages = findViewById(R.id.rv_materical_sendimgs);
        inputView = findViewById(R.id.material_publish_content);

        mateTagView = findViewById(R.id.material_tag_view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only confirmed results for request code 188 are handled.
        if (requestCode == 188 && resultCode == RESULT_OK){
            if (data != null){
                List<LocalMedia> selectMedia = PictureResultParser.obtainSelectedMedia(data);
                if (selectMedia.size() > 0){
                    for (LocalMedia media : selectMedia){
                        String uri = media.getRealPath();
                        String path;
                        // The real path is preferred; the media path is used when the real path is
                        // empty or null.
                        if (TextUtils.isEmpty(uri)){
                            path = media.getPath();
                        }else {
                            path = uri;
                        }
                        try {
                            ImageItem item = new ImageItem();
                            item.setPath(path);
                            images.add(item);
                            allImages.add(item);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
                // Another placeholder is appended only while fewer than 16 images are picked, so a
                // full grid offers no add slot.
                if (images.size() < 16){
                    allImages.add(getAddItem());
                }
                mAdapter.update(allImages);
            }
        }
    }

    @Override
    public void onBackClick() {
        // Uploaded images or edited text bring up the confirmation dialog; otherwise the page
        // closes right away.
        if (mAdapter.getUrls().size() > 0 || needSave){
            showExitTip();
        }else {
            super.onBackClick();
        }


    }

    @Override
    public void onCloseClick() {
        onBackClick();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Keeps the static map from holding this page's entries after the page is gone.
        urlMap.clear();
    }

    @Override
    public void onImgAdd() {
        // ask for the permissions needed before opening the image picker
        PermissionRequester.getInstance().request(this, 7, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(Boolean isAllGranted) {
                if (isAllGranted){
                    // The picker limit is the room left: with 10 images picked, 16 − 10 = 6 more
                    // may be chosen.
                    PictureSelectorHelper.getInstance().startPickerWithLimit(PublishActivity.this, 16 - images.size(), false, false);
                }
            }
        }, PermissionConstants.PICKER_PERMISSIONS);
    }

    @Override
    public void onImgDelete(ImageItem item) {
        if (images != null){
            for (ImageItem i : images){
                // Items are matched by reference, so only the exact object passed from the grid is
                // removed.
                if (i == item){
                    images.remove(i);
                    break;
                }
            }
            // allImages is rebuilt from images with one trailing placeholder, since a deletion
            // always leaves room for another image.
            allImages.clear();
            allImages.addAll(images);
            allImages.add(getAddItem());
            mAdapter.update(allImages);
        }
    }

    @Override
    public void onPublish(boolean isSuccess) {
        // The loading view is dismissed on failure too, but only success clears needSave and
        // closes the page.
        disLoading();
        if (isSuccess){
            needSave = false;
            showToast("素材发布成功，请等待审核！");
            if (!isFinishing()){
                finish();
            }
        }
    }

    @Override
    public void onPublishClick() {
        imgUrls.clear();
        List<OssImgInfo> images = mAdapter.getUrls();
        content = inputView.getPublishContent();
        // Empty text aborts silently; with text but no uploaded image, a toast asks for at least
        // one.
        if (TextUtils.isEmpty(content)){
            return;
        }else {
            if (images == null || images.size() == 0){
                showToast("至少要选择一张图片");
                return;
            }else {
                showLoading(true);
                publish(content);
            }
        }
    }

    @Override
    public void onTextChange() {
        // Any edit marks the page as changed, which makes onBackClick ask before leaving.
        needSave = true;
    }

}
