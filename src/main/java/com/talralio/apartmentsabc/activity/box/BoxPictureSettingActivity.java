/*
 * Lets the user build a list of pictures for printing and then hands them to the print flow. The
 * list starts with the picture whose path arrives in the launch intent; more can be added from a
 * document picker, the camera or the gallery. Each picture goes through compress, or straight
 * through for small gallery picks, into a new ImageModel appended to the adapter. When the machine
 * type is not 3, each picture is also uploaded, and onUploadPictureCallback writes the cloud path
 * into the entry found by the shared field mPath. Type 3 prints from local paths.
 */
package com.talralio.apartmentsabc.activity.box;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.a4.A4PrintCertificatePreviewActivity;
import com.talralio.apartmentsabc.activity.material.listener.BoxItemTouchHelperCallback;
import com.talralio.apartmentsabc.adapter.box.BoxPictureSettingAdapter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.luBan.OnCompressListener;
import com.talralio.apartmentsabc.utils.luBan.ImageCompressor;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;
import com.talralio.apartmentsabc.views.dialog.CustomPicturePrintSelectPopup;
import com.talralio.apartmentsabc.views.imagepicker.ImagePicker;
import com.talralio.apartmentsabc.views.imagepicker.bean.ImageItem;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.PhotoXeroxBean;
import com.talralio.common.bean.box.PhotoXeroxEntity;
import com.talralio.common.bean.box.UploadPictureEntity;
import com.talralio.common.listener.IYinJiYunApi;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ArchiveFileScanner;
import unnamed.PictureResultParser;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;

/**
 * 盒子打印内容设置
 */

public class BoxPictureSettingActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener,
        BoxPictureSettingAdapter.OnAlbumImageClickListener , IYinJiYunApi {

    @BindView(2131365639)RecyclerView mRecyclerView;
    @BindView(2131366291)HomeHeaderView mTitleView;

    /**
     * Path of the most recently added, edited or re-uploaded picture. onUploadPictureCallback finds the list
     * entry by this path, so it must be set before each upload starts.
     */
    private String mPath;
    /**
     * 3 selects the A4 flow, which uses local paths and no upload. Any other value uploads every
     * picture and needs mUserEntity.
     */
    private int mMachineType;
    /**
     * Read from preferences in initData. Null means there is no bound user, so the upload flow is
     * stopped with a login popup.
     */
    private BindUserEntity mUserEntity;

    /**
     * The entry currently open in the filter editor. The result of request 102 rewrites this same
     * object.
     */
    private ImageModel mImageModel;
    private YinJiYunApiClient boxApi;
    private BoxPictureSettingAdapter mAdapter;
    private Unbinder mUnbinder;

    /**
     * The path must name a readable file. initData builds the first picture entry from it and, for
     * non-A4 machines, uploads it at once.
     */
    public static void launch(Context context,String path){
        Intent intent = new Intent(context,BoxPictureSettingActivity.class);
        intent.putExtra("box_picture_print_path",path);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return 2131558521;
    }

    @Override
    public void initData() {
        mUserEntity = PreferenceStore.getObject(this,"boxUserInfo", BindUserEntity.class);
        mMachineType = AppHelper.getMachineType(this);
        mPath = getIntent().getStringExtra("box_picture_print_path");
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        boxApi = new YinJiYunApiClient(this);
        List<ImageModel> mList = new ArrayList<>();
        // Index 0 holds the ImageModel(-1) entry for adding from the album or camera. The print
        // handler starts at index 1 and treats a list of size 1 as empty, and the upload callback
        // skips entries with file id -1.
        mList.add(new ImageModel(-1));
        ImageModel model = new ImageModel();
        model.setLocal_path(mPath);

        File file = new File(mPath);
        // Non-A4 machines need a bound user before anything is uploaded. Without one, the login
        // popup shows and the screen closes before the adapter is created.
        if(mMachineType!=3){
            if(mUserEntity==null) {
                loginPopup();
                finish();
                return;
            }
            showLoading(false);
            // The entry is marked as uploading before the request starts. The callback later finds
            // it by mPath, which was just set from the intent.
            model.setUpload(true);
            boxApi.uploadPicture(file, mUserEntity.getEngi_uuid(),this);
        }
        mList.add(model);
        //为适配器添加相册或拍照
        mAdapter = new BoxPictureSettingAdapter(this,mList);
        mAdapter.setOnAlbumImageClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        BoxItemTouchHelperCallback callback = new BoxItemTouchHelperCallback(mAdapter);
        // Touch gestures on the grid are handled by BoxItemTouchHelperCallback, which works on the
        // same adapter that holds the list.
        new ItemTouchHelper(callback).attachToRecyclerView(mRecyclerView);
    }

    @Override
    public void initListener() {
        mTitleView.setOnHomeHeadLeftClickListener(this);
    }

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mTitleView).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onAlbumClick() {
        showDialog();
    }

    /**
     * Opens a three-choice popup, and the chosen position decides where the picture comes from.
     * Position 0 returns through onActivityResult with request 99. Position 2 delivers its result
     * to the picker callback written inline here.
     */
    private void showDialog() {
        CustomPicturePrintSelectPopup mPopup = new CustomPicturePrintSelectPopup(this, new CustomPicturePrintSelectPopup.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                switch (position){
                    case 0:
                        // Suggests the WeiXin pictures folder as the picker's starting location.
                        // Any file type can be chosen.
                        Uri uri = Uri.parse(Environment.getExternalStorageDirectory().getPath() + "/Pictures/WeiXin/");
                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("*/*");//任意文件
                        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
                        startActivityForResult(intent, 99);
                        break;
                    case 1:
                        // Permission request code 2 gates single-media capture. Nothing happens
                        // when the permission is refused.
                        PermissionRequester.getInstance().request(BoxPictureSettingActivity.this, 2, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(Boolean item) {
                                if (item)PictureSelectorHelper.getInstance().startSingleMedia(BoxPictureSettingActivity.this, false, false);
                            }
                        });

                        break;
                    case 2:
                        PermissionRequester.getInstance().request(BoxPictureSettingActivity.this, 10, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(Boolean item) {
                                if (item) PictureSelectorHelper.getInstance().openPicker(BoxPictureSettingActivity.this, new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onCancel() {}
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        String path = result.get(0).getRealPath();
                                        // Prefers the real file path and falls back to getPath
                                        // when it is empty.
                                        if(TextUtils.isEmpty(path)) path = result.get(0).getPath();
                                        ImagePicker.notifyGallery(BoxPictureSettingActivity.this,new File(path));
                                        // 4*1024*1024 = 4,194,304 bytes. A 5 MB pick goes through
                                        // compress, which adds the entry itself, while a 3 MB pick
                                        // is added here as is.
                                        if(new File(path).length()>4*1024*1024) {
                                            BoxPictureSettingActivity.this.compress(path);
                                        }else{
                                            // mPath must be set before uploadPicture so the
                                            // callback can find this entry.
                                            mPath = path;
                                            ImageModel model = new ImageModel(mPath);
                                            if(mMachineType!=3){
                                                showLoading(false);
                                                model.setUpload(true);
                                                boxApi.uploadPicture(new File(mPath), mUserEntity.getEngi_uuid(),BoxPictureSettingActivity.this);
                                            }
                                            // Appending at size() places the new picture after all
                                            // existing entries, so the index-0 entry stays first.
                                            mAdapter.addData(mAdapter.getData().size(),model);
                                        }
                                    }
                                });
                            }
                        });
                        break;
                }
            }
        });
        new PopupBuilder.Builder(this).asCustom(mPopup)
                .show();
    }

    /**
     * Dispatches on the request code. 99 is the document picker, 100 is an ImagePicker result
     * marked by result code 1004, 102 is the filter editor, and 188 is a picture-selector result.
     * Requests 99, 100 and 188 each feed a single path into compress.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if( requestCode == 99 ){
            if(resultCode==Activity.RESULT_OK){
                // ArchiveFileScanner turns the returned content URI into a file path that compress
                // can open.
                compress(ArchiveFileScanner.getPath(this,data.getData()));
            }
        }else if(requestCode==100){
            if(data!=null&&resultCode==1004){
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // Only the first selected item is used.
                compress(images.get(0).path);
            }
        }else if(requestCode==102){
            if(resultCode==Activity.RESULT_OK&&data!=null) {
                // The editor returns the edited file's path under the same key that launched it.
                mPath = (String) data.getSerializableExtra("box_picture_print_path");
                if(mImageModel!=null) {
                    // The existing object is updated in place, so the edited picture keeps its
                    // slot instead of being appended.
                    mImageModel.setLocal_path(mPath);
                    if(mMachineType!=3) {
                        showLoading(false);
                        mImageModel.setUpload(true);
                        File file = new File(mPath);
                        boxApi.uploadPicture(file, mUserEntity.getEngi_uuid(), BoxPictureSettingActivity.this);
                    }
                    // The entry's current index in the list is used as the adapter position here.
                    mAdapter.setData(mAdapter.getData().indexOf(mImageModel),mImageModel);
                }
            }
        }else if(requestCode==188&&resultCode==Activity.RESULT_OK&&null != data){
            List<LocalMedia> results = PictureResultParser.obtainResult(data);
            if(results.size()>0) {
                String path = (results.get(0)).getRealPath();
                if (TextUtils.isEmpty(path))
                    path = (results.get(0)).getPath();
                try {
                    // An exception while setting up compression is printed, and the picture is not
                    // added.
                    compress(path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Compresses the picture, copies the result to a new timestamped box temp file, and appends an
     * entry for the copy. 4 * 1024 = 4096 is passed to ignoreBy as the compressor's size
     * threshold. Nothing is added when compression fails, because onError is empty.
     */
    private void compress(String path){
        ImageCompressor.with(BoxPictureSettingActivity.this)
                .ignoreBy(4 * 1024)
                .load(new File(path))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        mPath = file.getPath();
                        File cacheFile = FileUtils3.boxTempTimestampFile();
                        ArchiveFileScanner.copyFile(file,cacheFile);
                        // mPath and the new entry both hold the copy's path, so the upload
                        // callback matches on the copy. The file sent to uploadPicture is the
                        // compressed file itself.
                        mPath = cacheFile.getPath();
                        ImageModel model = new ImageModel(mPath);
                        if(mMachineType!=3) {
                            showLoading(false);
                            model.setUpload(true);
                            boxApi.uploadPicture(file, mUserEntity.getEngi_uuid(), BoxPictureSettingActivity.this);
                        }
                        mAdapter.addData(mAdapter.getData().size(),model);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }).launch();
    }

    /**
     * Print button handler. With only the index-0 entry present, it shows a toast asking for at
     * least one picture. Machine type 3 opens the A4 preview with every local path. Other types
     * send the collected cloud paths to photoXerox, whose reply arrives in onPhotoXeroxCallback.
     */
    @OnClick({2131368454})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case 2131368454:
                if(mAdapter!=null) {
                    if(mAdapter.getData().size()==1) {
                        showToast("请至少添加一张图片");
                        return;
                    }
                    List<String> fileIds = new ArrayList<>();
                    List<ImageModel> mList = mAdapter.getData();
                    ArrayList<String> mListPath = new ArrayList<>();
                    // Starts at 1 to skip the album/camera entry at index 0.
                    for(int i= 1;i<mList.size();i++){
                        ImageModel mImageModel = mAdapter.getData().get(i);
                        if(mMachineType==3){//A4
                            mListPath.add(mImageModel.getLocal_path());
                        }else{//尹记云盒子
                            // isFailed is set to true by onUploadPictureCallback together with the
                            // cloud path. So only entries the callback has matched contribute:
                            // three pictures with one not yet matched send two paths.
                            if(mImageModel.isFailed())fileIds.add(mImageModel.getCloud_path());
                        }
                    }
                    if(mMachineType==3){//如果是A4直接跳转
                        // The count is size()-1, which is the number of pictures without the
                        // index-0 entry.
                        A4PrintCertificatePreviewActivity.launch(this,58,
                                204, 3,mTitleView.getTitle(),"img",mAdapter.getData().size()-1,mListPath,
                                "a4_click_photo_print","首页-图片打印-打印");
                        return;
                    }
                    PhotoXeroxBean.DataBean mBean = new PhotoXeroxBean.DataBean();
                    mBean.setPicUrlList(fileIds);
                    // The user check comes after the list is built, so a missing user shows the
                    // login popup and nothing is sent.
                    if(mUserEntity==null){
                        loginPopup();
                        return;
                    }
                    mBean.setUserId(mUserEntity.getEngi_uuid());
                    mBean.setFileTypeNo(213);
                    mBean.setSource(1);
                    showLoading(false);
                    boxApi.photoXerox(mBean,this);
                }
                break;
        }
    }

    /**
     * The entry is remembered before the editor starts, so request 102 can write the edited path
     * back into it.
     */
    @Override
    public void onEditClick(ImageModel mImageModel) {
        this.mImageModel = mImageModel;
        Intent intent = new Intent(this, BoxFilterEditActivity.class);
        intent.putExtra("box_picture_print_path",mImageModel.getLocal_path());
        startActivityForResult(intent,102);
    }

    /**
     * Uploads the entry's file again. mPath is set first because the callback finds entries by it.
     */
    @Override
    public void onReUpload(ImageModel mImageModel) {
        showLoading(false);
        mPath = mImageModel.getLocal_path();
        File file = new File(mImageModel.getLocal_path());
        boxApi.uploadPicture(file, mUserEntity.getEngi_uuid(), BoxPictureSettingActivity.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mUnbinder!=null) mUnbinder.unbind();
    }

    /**
     * Finds the first entry whose local path equals mPath and whose file id is 0 or whose cloud
     * path is already set; entries with file id -1 are skipped. It stores the returned URL, sets
     * the flag the print handler reads, and replaces the file id with the entry's index. Example:
     * for [album entry, A] with A's file id 0 and mPath equal to A's path, j = 1, so A's file id
     * becomes 1. A later re-upload of A still matches through its non-empty cloud path.
     */
    @Override
    public void onUploadPictureCallback(UploadPictureEntity bean) {
        if(bean!=null) {
            for(int j = 0;j<mAdapter.getData().size();j++) {
                ImageModel mImageModel = mAdapter.getData().get(j);
                if(mImageModel.getFile_id()==-1) continue;
                if (mImageModel.getLocal_path().equals(mPath)){
                    if(mImageModel.getFile_id()==0||!TextUtils.isEmpty(mImageModel.getCloud_path())){
                        mImageModel.setFailed(true);
                        mImageModel.setCloud_path(bean.getAliyunUrl());
                        mImageModel.setFile_id(j);
                        mAdapter.notifyItemChanged(j);
                        break;
                    }
                }
            }
        }
        // Loading is hidden even when bean is null.
        disLoading();
    }

    @Override
    public void onPhotoXeroxCallback(PhotoXeroxEntity entity) {
        // The file ids and URL from the photoXerox reply are passed on to the print settings
        // screen, with size()-1 as the picture count.
        if(entity!=null&&mAdapter!=null)BoxPrintSettingActivity.launch(this,mTitleView.getTitle(),mAdapter.getData().size()-1
                ,210,3,entity.getFileIds(),entity.getUrl(),"hz_click_photo_print","首页-图片打印-打印");
        disLoading();
    }

    @Override
    public void onErrorCallback(String errMsg) {
        showToast(errMsg);
        disLoading();
    }
}
