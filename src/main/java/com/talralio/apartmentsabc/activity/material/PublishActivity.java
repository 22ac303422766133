/*
 * Builds and submits a material post made of text, up to 16 images and one tag. Picked images come
 * back in onActivityResult; each is inserted before the trailing add-image placeholder and
 * uploaded at once. onUploadFile matches each upload result to its grid item by local path and
 * stores the returned cloud path and id. onRightClick gathers the uploaded images and the selected
 * tag and submits them, and a successful onResult closes the screen. Leaving with images asks for
 * confirmation and calls recordResourceView for each uploaded file id before finishing.
 */
package com.talralio.apartmentsabc.activity.material;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.material.adapter.GridTagAdapter;
import com.talralio.apartmentsabc.activity.material.adapter.GridUploadImgAdapter;
import com.talralio.apartmentsabc.activity.material.listener.OnAlbumImageClickListener;
import com.talralio.apartmentsabc.activity.material.listener.SimpleItemTouchHelperCallback;
import com.talralio.apartmentsabc.ar.utils.LuBanCompressor;
import com.talralio.apartmentsabc.ar.utils.OnLunBanLoadListener;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.MessageDialog;
import com.talralio.apartmentsabc.views.dialog.OnConfirmListener;
import com.talralio.apartmentsabc.views.imagepicker.bean.ImageItem;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.bean.material.MateialTag;
import com.talralio.common.bean.material.OssImgInfo;
import com.talralio.common.bean.system.OfficeHelpDoc;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.OnGetMatericalTagsListener;
import com.talralio.common.listener.OnResultListener;
import com.talralio.common.listener.material.OnUploadMaterialListener;
import com.talralio.common.listener.system.OnGetOfficeHelpDocListener;
import com.talralio.widget.view.IEditText;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.PermissionRequester;
import unnamed.PictureResultParser;

//发布素材页面
public class PublishActivity extends MyActivity implements HomeHeaderView.OnHomeHeadClickListener, OnGetMatericalTagsListener, OnAlbumImageClickListener, View.OnClickListener, OnResultListener, OnUploadMaterialListener {

    /**
     * Created in initView; initData and the uploads depend on it.
     */
    private MaterialApi api;

    private GridTagAdapter tagAdapter;

    /**
     * Its data always ends with the placeholder built with -1. onUploadFile only fills in models
     * whose id is still 0, and onRightClick only submits ids above 0.
     */
    private GridUploadImgAdapter imgAdapter;

    private ArrayList<ImageItem> images = new ArrayList<>();

    private IEditText etContent;

    //当前选中标签
    private MateialTag curTag;

    /**
     * Created on first use and reused afterwards.
     */
    private MessageDialog dialog;

    @Override
    public int setLayoutId() {
        return R.layout.activity_publish_v2;
    }

    @Override
    public void initData() {
        // The tag passed in by the caller, possibly null; onGetMateialTagList uses it to preselect
        // a tag.
        curTag = (MateialTag) getIntent().getSerializableExtra("serializableModel");
        api.getCachedMaterialTags(MyApplication.getDefaultState(), "tencent", AppHelper.getMachineType(this) + 1, this);
    }

    @Override
    public void initListener() {
        TextView tvTip = findViewById(R.id.tv_tip);
        tvTip.setOnClickListener(this);
        tvTip.getPaint().setUnderlineText(true);
        tvTip.getPaint().setUnderlineText(true);//给textView添加下划线
        tvTip.postInvalidate();//然后，最后强制重绘
    }

    @Override
    public void initView() {
        api = new MaterialApi(this);
        HomeHeaderView homeHeadView = findViewById(R.id.home_head_view);
        etContent = findViewById(R.id.et_content);
        homeHeadView.setOnHomeHeadClickListener(this);

        RecyclerView rvTags = findViewById(R.id.rv_tags);
        RecyclerView rvImgs = findViewById(R.id.rv_imgs);
        rvTags.setLayoutManager(new GridLayoutManager(this, 4));
        // Starts with null data and is filled when the tag list arrives.
        rvTags.setAdapter(tagAdapter = new GridTagAdapter(null));

        List<ImageModel> list = new ArrayList<>();
        // Seeds the add-image placeholder with id -1, so the grid starts with only the add button.
        list.add(new ImageModel(-1));
        imgAdapter = new GridUploadImgAdapter(this, list);
        imgAdapter.setOnAlbumImageClickListener(this);
        rvImgs.setLayoutManager(new GridLayoutManager(this, 3));
        rvImgs.setAdapter(imgAdapter);
        //Item的拖拽事件
        SimpleItemTouchHelperCallback itemTouchHelperCallback = new SimpleItemTouchHelperCallback(imgAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(rvImgs);

        TextView tvTextLength = findViewById(R.id.tv_text_length);
        etContent.setOnTextChangedListener(new IEditText.OnTextChangedListener() {
            @Override
            public void afterTextChanged(View view, String text) {
                // Shows the current length against 60; for example, 12 characters display as
                // 12/60.
                tvTextLength.setText(String.format("%s/60", text.length()));
            }
        });
    }

    /**
     * 图片选择结果回调
     *
     * @param requestCode 选择框的请求code
     * @param resultCode  选择成功resultCode == Activity.RESULT_OK
     * @param data        选择结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188 && resultCode == RESULT_OK && data != null) {
            List<LocalMedia> images = PictureResultParser.parseResult(data);
            if (images.size() > 0) {
                for (LocalMedia file : images) {
                    String path = file.getRealPath();
                    // The real path is preferred, with getPath as the fallback when it is empty.
                    if (TextUtils.isEmpty(path)) {
                        path = file.getPath();
                    }
                    try {
                        final String finalPath = path;
                        // The callback does not read its success flag or the file it is given; the
                        // model is built from finalPath, the picked path.
                        LuBanCompressor.compressTo2048(this, path, new OnLunBanLoadListener() {
                            @Override
                            public void onLunBanLoad(boolean success, File file) {
                                // 17 is 16 images plus the placeholder. With 15 images (size 16),
                                // the first callback brings the size to 17 and later ones in the
                                // batch return without adding.
                                if (imgAdapter.getData().size() >= 17) {//加了一个“添加图片”占位
                                    return;
                                }
                                ImageModel imgModel = new ImageModel(finalPath);
                                // Inserting at size - 1 keeps the placeholder last.
                                imgAdapter.addData(imgAdapter.getData().size() - 1, imgModel);
                                // The upload starts at once, and its outcome arrives in
                                // onUploadFile.
                                onReUpload(imgModel);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onAlbumClick() {
        // Below 17 means fewer than 16 real images.
        if (imgAdapter.getData().size() < 17) {//加了一个“添加图片”占位
            PermissionRequester.getInstance().requestPermission(this, 2, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean coordinate) {
                    if (coordinate) {
                        // The picker is allowed up to 16 no matter how many images are already
                        // added; the size check in onActivityResult drops any beyond the total
                        // cap.
                        PictureSelectorHelper.getInstance().startPickerWithLimit(PublishActivity.this, 16, false, false);
                    }
                }
            });
        } else {
            showToast("最多只能上传16张图片！");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tip:
                showLoading(true);
                UserApi userApi = new UserApi(this);
                userApi.getWechat(new OnGetOfficeHelpDocListener() {
                    @Override
                    public void onGetOfficeHelpDoc(OfficeHelpDoc doc) {
                        disLoading();
                        // Loading is dismissed on every response, but a null doc or null content
                        // opens nothing.
                        if (doc == null || doc.getContent() == null) {
                            return;
                        }
                        Intent intent = new Intent(PublishActivity.this, BaseWebActivity.class);
                        intent.putExtra("activity_title", "素材规范和违规的处理方法");
                        intent.putExtra("web_content", doc.getContent());
                        startActivity(intent);
                    }
                });
                break;
        }
    }

    @Override
    public void onGetMateialTagList(List<MateialTag> tags) {
        if (tags != null) {
            //去除AR素材
            for (int i = 0; i < tags.size(); i++) {
                MateialTag tag = tags.get(i);
                if (!TextUtils.isEmpty(tag.getTitle())) {
                    // The comparison is case-insensitive. The i-- after a removal makes the loop
                    // check the element that shifted into this index; for [A, AR, ar, B], removing
                    // AR moves ar to index 1, and it is checked next.
                    if (tag.getTitle().toUpperCase().equals("AR")) {
                        tags.remove(tag);
                        i--;
                    }
                }
            }
            //判断当前资源属于什么标签
            boolean isContains = false;
            int defaultPosition = 0;
            // There is no break, so if several tags share curTag's id, the last one wins.
            for (int i = 0; i < tags.size(); i++) {
                MateialTag tag = tags.get(i);
                if (curTag != null && curTag.getId() == tag.getId()) {
                    isContains = true;
                    defaultPosition = i;
                }
            }
            // If the caller's tag is absent, the last tag flagged is_default == 1 is chosen, and
            // position 0 is used if none is flagged.
            if (!isContains) {
                for (int i = 0; i < tags.size(); i++) {
                    if (tags.get(i).getIs_default() == 1) {
                        defaultPosition = i;
                    }
                }
            }
            tagAdapter.setCurrentPosition(defaultPosition);
            tagAdapter.setList(tags);
        }
    }

    @Override
    public void onLeftClick() {
        // Size 1 means only the placeholder remains, so the screen closes without asking.
        if (imgAdapter.getData().size() == 1) {//不包括素材图片
            onBackClick();
        } else {
            showPublishDialog();
        }
    }

    @Override
    public void onReUpload(ImageModel model) {
        // The result comes back through onUploadFile, because this activity is the listener.
        api.uploadWechatMemory(model.getLocal_path(), this);
    }

    @Override
    public void onResult(boolean success) {
        // On failure the screen stays open.
        if (success) {
            showToast("上传成功，请等待管理员审核！");
            finish();
        }
    }

    @Override
    public void onRightClick() {
        //文字内容
        String text = etContent.getText() == null ? "" : etContent.getText().toString();
        if (TextUtils.isEmpty(text)) {
            showToast("没有输入内容！");
            return;
        }
        //图片路径组
        List<ImageModel> list = imgAdapter.getData();
        List<OssImgInfo> imgInfos = new ArrayList<>();
        for (ImageModel model : list) {
            //素材id需要>0,路径不为空
            if (model.getFile_id() > 0 && !TextUtils.isEmpty(model.getCloud_path())) {
                imgInfos.add(new OssImgInfo(model.getFile_id(), model.getCloud_path()));
            }
        }
        if (imgInfos.size() == 0) {
            showToast("至少要选择一张图片！");
            return;
        }//由标签ID 和标签名称决定
        MateialTag tag = tagAdapter.getCurTag();
        if (tag == null) {
            showToast("请选择一个 分类！");
            return;
        }
        // The outcome arrives in onResult.
        api.submitMaterial(text, MyApplication.getDefaultState(), tag.getId(), imgInfos, this);
        AppHelper.hideSoftKeyboard(this, etContent);
    }

    //上传素材图片
    @Override
    public void onUploadFile(boolean isSuccess, String filePath, UploadFileInfo uri) {
        for (int i = 0; i < imgAdapter.getData().size(); i++) {
            ImageModel model = imgAdapter.getData().get(i);
            // The placeholder is skipped before its local path is compared.
            if (model.getFile_id() == -1) {//加号按钮的id
                continue;
            }
            if (model.getLocal_path().equals(filePath)) {
                // Only a model still at id 0 is updated, so a later result for an already uploaded
                // path is ignored. The break means one pending model is updated per callback, even
                // if several share a path.
                if (model.getFile_id() == 0) {
                    // The failed flag mirrors the result. A success without a usable URI leaves
                    // the id at 0, so that image is not submitted.
                    model.setFailed(!isSuccess);
                    if (isSuccess) {
                        if (uri != null && uri.getUri() != null) {
                            model.setCloud_path(uri.getUri());
                            model.setFile_id(uri.getId());
                        }
                    }
                    imgAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onUploadProgress(String filePath, long current, long total) {
    }

    //退出编辑框
    private void showPublishDialog() {
        if (dialog == null) {
            dialog = new MessageDialog(this);
            dialog.setContent("素材还没有提交上传，是否要退出编辑？");
        }
        // The listener is set again on each show, so it always reads the current image list.
        dialog.setOnConfirmListener(new OnConfirmListener() {
            @Override
            public boolean onConfirm(boolean ensure) {
                if (ensure) {
                    List<ImageModel> imgList = imgAdapter.getData();
                    for (ImageModel model : imgList) {
                        // Only uploaded images are recorded; the placeholder (-1) and pending
                        // images (0) are skipped.
                        if (model.getFile_id() > 0) {
                            api.recordResourceView(model.getFile_id());
                        }
                    }
                    finish();
                }
                return true;
            }
        });
        dialog.show();
    }
}
