/*
 * Shows a full-screen pager of the AR album images passed in the "ar_imgs" extra, starting at the
 * "fragment_tab" index, with a 1-based "n/total" counter. Each bottom action works on the item of
 * the current page. Insert hands the image to the sticker editor. Download saves it to the gallery
 * after the storage permission is granted. Delete removes it in the cloud and posts a sticky
 * refresh event. Share opens ARShareActivity with the image's orientation. Print either uploads
 * the image through YinJiYunApiClient.photoXerox, which ends in onPhotoXeroxCallback opening an A4
 * preview or box print settings, or renders it into PrintBitmapManager and opens PrintActivity.
 */
package com.talralio.apartmentsabc.ar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4PrintPreviewActivity;
import com.talralio.apartmentsabc.activity.box.BoxPrintSettingActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.ar.adapter.ARGalleryPagerAdapter;
import com.talralio.apartmentsabc.ar.fragment.ARGalleryFragment;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.activity.mine.MyMaterialActivity;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.StickerActivity;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ARApi;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.a4.CredentialsEntity;
import com.talralio.common.bean.ar.ARAlbumInfo;
import com.talralio.common.bean.ar.ImgSizeInfo;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.PhotoXeroxBean;
import com.talralio.common.bean.box.PhotoXeroxEntity;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.ar.OnDelCloudFileListener;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.OnDialogClickListener;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityStack;
import unnamed.DeleteDialog;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.Popup;
import unnamed.PreferenceStore;
import unnamed.PrintBitmapManager;
import unnamed.ThreadUtils;

/**
 * Implements IYinJiYunApi so the upload client reports its token, upload and error results back to
 * this screen.
 */
public class ARGalleryActivity extends MyActivity implements View.OnClickListener, IYinJiYunApi {

    // 查看大图的viewpager
    private ViewPager mViewPager;

    /**
     * Replaced by the list from the intent, and its indexes match pager positions one for one.
     */
    private List<ARAlbumInfo> imgs = new ArrayList<>();

    /**
     * One fragment per image, in the same order as imgs, so fragment i shows imgs.get(i).
     */
    private List<ARGalleryFragment> fragments = new ArrayList<>();

    /**
     * Created on first delete and reused afterwards. Its listener is replaced on every show so it
     * acts on the current item.
     */
    private DeleteDialog delDialog;

    // 张数
    private TextView tvNumber;

    /**
     * Created in initListener, and the delete callback uses it.
     */
    private ARApi api;

    private LinearLayout llInsertSticker;

    @Override
    public int setLayoutId() {
        return R.layout.activity_ar_gallery;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.color_333439).statusBarDarkFont(false).fitsSystemWindows(false).init();
        mViewPager = findViewById(R.id.vp_gallery);
        tvNumber = findViewById(R.id.tv_number);
        llInsertSticker = findViewById(R.id.ll_insert_sticker);
    }

    @Override
    public void initData() {
        // Machine types 1 and 2 hide the insert-into-sticker action.
        int machineType = AppHelper.getMachineType(this);
        if (machineType == 2 || machineType == 1) {
            llInsertSticker.setVisibility(View.GONE);
        }
        Intent intent = getIntent();
        int selectPosition = intent.getIntExtra("fragment_tab", 0);
        // A missing extra becomes an empty list below, which leaves the pager empty and the
        // counter text unset.
        imgs = (List<ARAlbumInfo>) intent.getSerializableExtra("ar_imgs");
        if (imgs == null) {
            imgs = new ArrayList<>();
        }
        for (ARAlbumInfo info : imgs) {
            fragments.add(ARGalleryFragment.newInstance(info));
        }
        ARGalleryPagerAdapter galleryPagerAdapter = new ARGalleryPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(galleryPagerAdapter);
        // The counter is 1-based, so opening at index 2 of 5 images shows "3/5".
        if (imgs.size() > 0) {
            tvNumber.setText(String.format("%s/%s", selectPosition + 1, imgs.size()));
        }
        mViewPager.setCurrentItem(selectPosition);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the counter in step with swipes; page i of n shows "i+1/n".
                if (imgs != null && imgs.size() > 0) {
                    tvNumber.setText(String.format("%s/%s", i + 1, imgs.size()));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void initListener() {
        llInsertSticker.setOnClickListener(this);
        findViewById(R.id.tv_download).setOnClickListener(this);
        findViewById(R.id.tv_delete).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
        findViewById(R.id.tv_print).setOnClickListener(this);
        // The API is created here, so delete only works once initListener has run.
        api = new ARApi(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ll_insert_sticker) {
            insetToSticcker();
        } else if (i == R.id.tv_download) {
            // A true result from the permission helper starts the download, and false does
            // nothing.
            PermissionRequester.getInstance().requestPermission(this, 2, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean isGoSettting) {
                    if (isGoSettting) {
                        download();
                    }
                }
            }, PermissionConstants.STORAGE);
        } else if (i == R.id.tv_delete) {
            // The bounds check skips the action when the list is empty or the index is out of
            // range.
            int position = mViewPager.getCurrentItem();
            if (imgs != null && imgs.size() > position) {
                ARAlbumInfo arAlbumInfo = imgs.get(position);
                showDelDialog(arAlbumInfo);
            }
        } else if (i == R.id.tv_share) {
            int position = mViewPager.getCurrentItem();
            if (imgs != null && imgs.size() > position) {
                ARAlbumInfo arAlbumInfo = imgs.get(position);
                Intent intent = new Intent(ARGalleryActivity.this, ARShareActivity.class);
                intent.putExtra("img_url", arAlbumInfo.getImage_uri());
                intent.putExtra("ar_img_id", arAlbumInfo.getId());
                // 1: 横向 其他: 竖向
                int videoDisplay = 2;
                ImgSizeInfo sizeInfo = arAlbumInfo.getSizeInfo();
                if (sizeInfo != null && sizeInfo.getHeight() <= sizeInfo.getWidth()) {
                    videoDisplay = 1;
                }
                intent.putExtra("video_display", videoDisplay);
                startActivity(intent);
            }
        } else if (i == R.id.tv_print) {
            int machineType = AppHelper.getMachineType(this);
            // Type 2 always uploads through photoXerox, but only if a bound user is stored under
            // "boxUserInfo"; otherwise the login popup opens.
            if (machineType == 2) {
                int position = mViewPager.getCurrentItem();

                if (imgs != null && imgs.size() > position) {
                    ARAlbumInfo arAlbumInfo = imgs.get(position);

                    BindUserEntity bindUserEntity = PreferenceStore.getObject(this, "boxUserInfo", BindUserEntity.class);
                    if (bindUserEntity != null) {
                        showLoading(false);
                        List<String> list = new ArrayList<>();
                        list.add(arAlbumInfo.getImage_uri());
                        PhotoXeroxBean.DataBean body = new PhotoXeroxBean.DataBean();
                        body.setPicUrlList(list);
                        body.setUserId(bindUserEntity.getEngi_uuid());
                        body.setFileTypeNo(213);
                        body.setSource(1);
                        new YinJiYunApiClient(this).photoXerox(body, this);
                    } else {
                        loginPopup();
                    }
                }
            } else if (PrintManager2.getInstance().checkPrintReady(this)) {
                onPrintTask();
            }
        }
    }

    /**
     * Fetches the current image, adds a watermark and saves it as a PNG material file, then passes
     * that file to the sticker editor.
     */
    private void insetToSticcker() {
        final int position = mViewPager.getCurrentItem();
        if (imgs != null && imgs.size() > position) {
            final ARAlbumInfo arAlbumInfo = imgs.get(position);
            showLoading(true);
            // The fetch starts 500 ms after the loading indicator is shown, posted through the
            // pager's view.
            mViewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ImageUtil.fetchBitmapWithDiskCache(MyApplication.instance, arAlbumInfo.getImage_uri(), new OnGetBitmapListener() {
                        @Override
                        public void onGetBitmap(Bitmap bitmap) {
                            // A null bitmap and the error callback both end the same way, by
                            // hiding the loading indicator and showing the error toast.
                            if (bitmap == null) {
                                disLoading();
                                showToast("图片有误，请重新选择！");
                            } else {
                                // A recycled bitmap skips saving, but the loading indicator is
                                // still hidden below.
                                if (!bitmap.isRecycled()) {
                                    File f = FileUtils3.materialFile();
                                    // The watermark call returns a new bitmap, and that result,
                                    // not the fetched one, is what gets saved.
                                    bitmap = ImageUtils.addTextWatermark(bitmap, "", 34, Color.BLACK, 10, 10);
                                    ImageUtils.saveBitmapToFile(bitmap, f, Bitmap.CompressFormat.PNG, false);
                                    // If a StickerActivity is already on the stack, the path goes
                                    // to it through a TAKE_PHOTO event, and both
                                    // MyMaterialActivity and this screen close. Otherwise a new
                                    // StickerActivity starts with the path as an extra.
                                    if (ActivityStack.getInstance().isActivityExist(StickerActivity.class)) {
                                        EventBus.getDefault().post(new EventBusEntity("TAKE_PHOTO", f.getPath()));
                                        ActivityStack.getInstance().finishActivity(MyMaterialActivity.class);
                                        finish();
                                    } else {
                                        Intent intent = new Intent(ARGalleryActivity.this, StickerActivity.class);
                                        intent.putExtra("sticker_input_image", f.getPath());
                                        startActivity(intent);
                                    }
                                }
                                disLoading();
                            }
                        }

                        @Override
                        public void onGetBitmapError() {
                            disLoading();
                            showToast("图片有误，请重新选择！");
                        }
                    });
                }
            }, 500);
        }
    }

    /**
     * 下载
     */
    private void download() {
        // Saves the current image as a JPEG, registers it with the system gallery and shows "已保存".
        int index = mViewPager.getCurrentItem();
        if (imgs != null && imgs.size() > index) {
            final ARAlbumInfo arAlbumInfo = imgs.get(index);
            ImageUtil.fetchBitmapWithDiskCache(MyApplication.instance, arAlbumInfo.getImage_uri(), new OnGetBitmapListener() {
                @Override
                public void onGetBitmap(Bitmap bitmap) {
                    if (bitmap == null) {
                        showToast("图片有误，请重新选择！");
                    } else {
                        // The name is the album id plus "_ar", so id 57 gives "57_ar.jpeg". The
                        // extension is added only when the name has no dot.
                        String filename = String.format("%s_ar", arAlbumInfo.getId());
                        if (!filename.contains(".")) {
                            filename += ".jpeg";
                        }
                        File f = FileUtils3.getDownloadedFile(filename);
                        boolean result = ImageUtils.saveBitmapToFile(bitmap, f, Bitmap.CompressFormat.JPEG, false);
                        if (result) {
                            // insertImage decodes the saved file and writes that bitmap into
                            // MediaStore, and the scan broadcast then announces the file path.
                            MediaStore.Images.Media.insertImage(ARGalleryActivity.this.getContentResolver(), BitmapFactory.decodeFile(f.getAbsolutePath()), f.getName(), null);
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri = Uri.fromFile(f);
                            intent.setData(uri);
                            ARGalleryActivity.this.sendBroadcast(intent);
                            showToast("已保存");
                            try {
                                // After 200 ms on the UI thread the file under the download folder
                                // is deleted, so the gallery entry comes from the insertImage
                                // copy.
                                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 删除之前保存的路径
                                        if (f.exists()) {
                                            f.delete();
                                        }
                                    }
                                }, 200L);
                            } catch (Exception x) {
                                x.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
    }

    // 是否沉浸式
    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Checks in this order, and the first match wins: wrong machine (switch popup 103), a needed
     * machine switch (popup 103, or 100 when device and machine type are both 3), an A4 machine
     * (upload path), and otherwise local print.
     */
    private void onPrintTask() {
        if (PrintManager2.getInstance().isWrongMachine()) {
            CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(this, 103);
            new Popup.Builder(this)
                    .setDismissOnTouchOutside(Boolean.FALSE)
                    .setContent(switchMachinePopup)
                    .show();
        } else if (PrinterHelper.getInstance().needSwitchMachine(this)) {
            int type = 103;
            if (PrinterHelper.getInstance().getDeviceType(this) == 3 && AppHelper.getMachineType(this) == 3) {
                type = 100;
            }
            CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(this, type);
            new Popup.Builder(this)
                    .setDismissOnTouchOutside(Boolean.FALSE)
                    .setContent(switchMachinePopup)
                    .show();
        } else if (PrintManager2.getInstance().isA4Machine()) {
            // Once the A4 hint flag is set, A4 machines print locally instead of uploading.
            boolean isShow = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            if (isShow) {
                print();
                return;
            }
            int position = mViewPager.getCurrentItem();

            if (imgs != null && imgs.size() > position) {
                ARAlbumInfo arAlbumInfo = imgs.get(position);
                BindUserEntity bindUserEntity = PreferenceStore.getObject(this, "boxUserInfo", BindUserEntity.class);
                if (bindUserEntity != null) {
                    showLoading(false);
                    List<String> list = new ArrayList<>();
                    list.add(arAlbumInfo.getImage_uri());
                    PhotoXeroxBean.DataBean body = new PhotoXeroxBean.DataBean();
                    body.setPicUrlList(list);
                    body.setUserId(bindUserEntity.getEngi_uuid());
                    body.setFileTypeNo(213);
                    body.setSource(1);
                    // The upload body carries the same fields as the box path in onClick and the
                    // token path in onGetTokenCallback.
                    new YinJiYunApiClient(this).photoXerox(body, this);
                } else {
                    // With no bound user, a token is fetched first, and onGetTokenCallback then
                    // repeats the upload.
                    showLoading(false);
                    YinJiYunApiClient apiClient = new YinJiYunApiClient(this);
                    apiClient.fetchToken(this);
                }
            }
        } else {
            print();
        }
    }

    /**
     * Renders the current image for local printing and opens PrintActivity. Like the insert path,
     * it starts 500 ms after the loading indicator is shown.
     */
    private void print() {
        final int position = mViewPager.getCurrentItem();
        if (imgs != null && imgs.size() > position) {
            final ARAlbumInfo arAlbumInfo = imgs.get(position);
            showLoading(true);
            mViewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ImageUtil.fetchBitmapWithDiskCache(ARGalleryActivity.this, arAlbumInfo.getImage_uri(), new OnGetBitmapListener() {
                        @Override
                        public void onGetBitmap(Bitmap bitmap) {
                            if (bitmap == null) {
                                disLoading();
                                showToast("图片有误，请重新选择！");
                            } else {
                                if (!bitmap.isRecycled()) {
                                    int width = bitmap.getWidth();

                                    // max is 330dp converted to pixels. A narrower image is scaled
                                    // up uniformly; for example, width 600 against 990 px gives a
                                    // factor of 1.65. Wider images keep their size.
                                    float max = ARGalleryActivity.this.getResources().getDimension(com.baidu.ocr.ui.R.dimen._330dp);
                                    bitmap = ImageUtils.addTextWatermark(bitmap, "", 34, Color.BLACK, 10, 10);
                                    // 将宽度拉伸至标准宽度330dp
                                    if (width < max) {
                                        // The factor comes from the width measured before the
                                        // watermark call.
                                        float lp = max / width;
                                        Matrix matrix = new Matrix();
                                        matrix.postScale(lp, lp);
                                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                                        // The origin slot gets a separate mutable copy, while the
                                        // print slot holds the bitmap itself, so edits to one do
                                        // not reach the other.
                                        PrintBitmapManager.getInstance().setOriginBitmap(bitmap.copy(bitmap.getConfig(), true), false);
                                        PrintBitmapManager.getInstance().setPrintBitmap(bitmap, false);
                                    } else {
                                        PrintBitmapManager.getInstance().setOriginBitmap(bitmap.copy(bitmap.getConfig(), true), false);
                                        PrintBitmapManager.getInstance().setPrintBitmap(bitmap, false);
                                    }

                                    Intent intent = new Intent(ARGalleryActivity.this, PrintActivity.class);
                                    intent.putExtra("threshold_type", 4);
                                    intent.putExtra("flyod_type", 1);
                                    intent.putExtra("editModel", 32);
                                    startActivity(intent);
                                }
                                disLoading();
                            }
                        }

                        @Override
                        public void onGetBitmapError() {
                            disLoading();
                            showToast("图片有误，请重新选择！");
                        }
                    });
                }
            }, 500);
        }
    }

    /**
     * 展示删除dialog
     */
    private void showDelDialog(final ARAlbumInfo arAlbumInfo) {
        // The dialog is built once, but the listener is set on every call so its confirm button
        // deletes the item passed in this time.
        if (delDialog == null) {
            delDialog = new DeleteDialog(this);
        }
        delDialog.setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public boolean onSureClick() {
                showLoading(true);
                // The delete uses the album's id. On success, a sticky refresh event is posted
                // before this screen closes; on failure, only the loading indicator is hidden.
                api.deleteCloudFile(arAlbumInfo.getId(), new OnDelCloudFileListener() {
                    @Override
                    public void onDelCloudFile(boolean isSuccess) {
                        disLoading();
                        if (isSuccess) {
                            EventBus.getDefault().postSticky(new EventBusEntity("event_refresh_ar_album_list", null));
                            // 回退到相册列表时刷新
                            finish();
                        }
                    }
                });
                return true;
            }

            @Override
            public boolean onCancelClick() {
                return true;
            }
        });
        // Guards against calling show on a dialog that is already showing.
        if (!delDialog.isShowing()) {
            delDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result for request 10001 retries the print flow, but only if the printer now
        // reports connected.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            PrinterHelper helper = PrinterHelper.getInstance();
            if (!helper.isConnected(this)) {
                return;
            }

            onPrintTask();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the reused dialog when the activity is destroyed.
        if (delDialog != null) {
            delDialog.dismiss();
        }
    }

    @Override
    public void onErrorCallback(String message) {
        // Any client error shows its message and hides the loading indicator started before the
        // request.
        showToast(message);
        disLoading();
    }

    /**
     * Called after fetchToken in the A4 path. It hides the loading indicator, shows it again, and
     * then uploads the current image.
     */
    @Override
    public void onGetTokenCallback(CredentialsEntity token) {
        disLoading();
        int position = mViewPager.getCurrentItem();

        if (imgs != null && imgs.size() > position) {
            BindUserEntity bindUserEntity = PreferenceStore.getObject(this, "boxUserInfo", BindUserEntity.class);
            ARAlbumInfo arAlbumInfo = imgs.get(position);
            showLoading(false);
            List<String> list = new ArrayList<>();
            list.add(arAlbumInfo.getImage_uri());
            PhotoXeroxBean.DataBean body = new PhotoXeroxBean.DataBean();
            body.setPicUrlList(list);
            // When no bound user is stored, the body is sent with user id 0.
            body.setUserId(bindUserEntity != null ? bindUserEntity.getEngi_uuid() : 0);
            body.setFileTypeNo(213);
            body.setSource(1);
            new YinJiYunApiClient(this).photoXerox(body, this);
        }
    }

    @Override
    public void onPhotoXeroxCallback(PhotoXeroxEntity content) {
        if (content != null) {
            // Machine type 3 opens the A4 preview with the current image URL, or null if the index
            // is out of range. Other types open box print settings with the returned file ids and
            // URL.
            if (AppHelper.getMachineType(this) == 3) {
                int position = mViewPager.getCurrentItem();
                A4PrintPreviewActivity.launch(this, 32, 3, "AR相册", "img",
                        (imgs != null && imgs.size() > position) ? imgs.get(position).getImage_uri() : null, 1,
                        content.getUrl(), "a4_click_photo_print", "AR-素材-打印", false);
            } else {
                BoxPrintSettingActivity.launch(this, "素材打印", 1, 210, 3, content.getFileIds(), content.getUrl(), "", "");
            }
        }
        // The loading indicator is hidden even when the upload returned no content.
        disLoading();
    }
}
