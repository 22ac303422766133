/*
 * Offers three sources for a picture to print (a file chosen through the system document picker,
 * the camera, and the phone album) and hands the chosen image's path to BoxPictureSettingActivity.
 * onActivityResult handles request 99 from the document picker and request 188 carrying
 * picture-selector results, and both always go through compress. Album results arrive in a picker
 * callback and are compressed only above 4 MiB. compress feeds the path to ImageCompressor, and
 * its success callback opens the settings screen with the output file.
 */
package com.talralio.apartmentsabc.activity.box;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.luBan.ImageCompressor;
import com.talralio.apartmentsabc.utils.luBan.OnCompressListener;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;
import com.talralio.apartmentsabc.views.imagepicker.ImagePicker;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ArchiveFileScanner;
import unnamed.PermissionRequester;
import unnamed.PictureResultParser;
import unnamed.ClickUtils;

public class BoxPicturePrintActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener {

    @BindView(R.id.view_HeaderView)
    HomeHeaderView mTitleView;

    private Unbinder mUnbinder;

    /**
     * Starts the screen with no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, BoxPicturePrintActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_boxpictureprint;
    }

    @Override
    public void initView() {
        // Bound first so that mTitleView is assigned before it is passed to ImmersionBar's
        // titleBar.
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

    @OnClick({R.id.tv_wechat_album, R.id.tv_takePhoto, R.id.tv_photo_album})
    public void onViewClick(View v) {
        // Taps flagged by ClickUtils.isFastClick are ignored.
        if (ClickUtils.isFastClick(v)) {
            return;
        }

        switch (v.getId()) {
            case R.id.tv_wechat_album://微信相册
                Uri uri = Uri.parse(
                        Environment.getExternalStorageDirectory().getPath() + "/Pictures/WeiXin/");

                // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE limits choices to documents that can
                // be opened as streams.
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setDataAndType(uri, "*/*");
                startActivityForResult(intent, 99);
                break;
            case R.id.tv_takePhoto://拍摄照片
                // The camera picker starts only when the permission callback reports true; a
                // denial leaves the screen unchanged.
                PermissionRequester.getInstance().requestPermission(this, 2,
                                          new OnCustomItemClickListener<Boolean>() {
                                              @Override
                                              public void onCustomItemClick(Boolean data) {
                                                  if (data) {
                                                      PictureSelectorHelper.getInstance()
                                                              .startSingleMedia(BoxPicturePrintActivity.this, false, false);
                                                  }
                                              }
                                          });
                break;
            case R.id.tv_photo_album://手机相册
                // Same permission pattern for the album, with its own request argument.
                PermissionRequester.getInstance().requestPermission(this, 7,
                                          new OnCustomItemClickListener<Boolean>() {
                                              @Override
                                              public void onCustomItemClick(Boolean data) {
                                                  if (data) {
                                                      PictureSelectorHelper.getInstance()
                                                              .openPicker(BoxPicturePrintActivity.this,
                                                                                         new OnResultCallbackListener<LocalMedia>() {
                                                              @Override
                                                              public void onResult(ArrayList<LocalMedia> result) {
                                                              // Takes the first selected item, preferring its real
                                                              // path and falling back to getPath when that is
                                                              // empty.
                                                              String selectPath = result.get(0).getRealPath();
                                                              if (TextUtils.isEmpty(selectPath)) {
                                                              selectPath = result.get(0).getPath();
                                                              }

                                                              // Tells the gallery about the file before the size
                                                              // check runs.
                                                              ImagePicker.notifyGallery(BoxPicturePrintActivity.this, new File(selectPath));

                                                              long maxFileSize = 4 * 1024 * 1024; //设置的最大文件大小
                                                              // 4 * 1024 * 1024 = 4,194,304 bytes: a
                                                              // 5,000,000-byte photo goes through compression,
                                                              // while a 3,000,000-byte one opens the settings
                                                              // screen directly with its original path.
                                                              if (new File(selectPath).length() > (maxFileSize)) { // 单位b
                                                              compressPath(BoxPicturePrintActivity.this, selectPath);
                                                              } else {
                                                              BoxPictureSettingActivity.launch(BoxPicturePrintActivity.this, selectPath);
                                                              }
                                                              }

                                                              @Override
                                                              public void onCancel() {

                                                              }
                                                              });
                                                  }
                                              }
                                          });
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Document-picker results need RESULT_OK; ArchiveFileScanner turns the returned Uri into a
        // file path before compression.
        if (resultCode == RESULT_OK && requestCode == 99) { //微信相册
            String path = ArchiveFileScanner.getPathFromUri(this, data.getData());
            compress(path);
        } else if (requestCode == 188) { //拍摄
            if (resultCode == RESULT_OK && data != null) {
                List<LocalMedia> selectList = PictureResultParser.obtainMultipleResult(data);
                if (selectList.size() > 0) {
                    String selectPath = selectList.get(0).getRealPath();
                    if (TextUtils.isEmpty(selectPath)) {
                        selectPath = selectList.get(0).getPath();
                    }

                    // Exceptions thrown while starting compression are caught and printed, so the
                    // screen stays open without navigating.
                    try {
                        compress(selectPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guard for the case where initView never ran and no binding exists.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Static entry used from the album callback; the reason argument is passed on unchanged to
     * compress, which treats it as the image path.
     */
    public static void compressPath(BoxPicturePrintActivity workPaperActivity, String reason) {
        workPaperActivity.compress(reason);
    }

    /**
     * Loads the file at the given path into ImageCompressor with ignoreBy(4096) and starts it with
     * launch(); the listener decides where the user goes next.
     */
    private void compress(String reason) {
        // A failed compression shows a toast and opens no settings screen.
        ImageCompressor.with(this).ignoreBy(4096).load(
                new File(reason))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Success opens settings with the compressed output path rather than the
                        // source path.
                        final String selectText = file.getPath();
                        BoxPictureSettingActivity.launch(BoxPicturePrintActivity.this,
                                                         selectText);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showToast("图片压缩失败");
                    }
                }).launch();
    }
}
