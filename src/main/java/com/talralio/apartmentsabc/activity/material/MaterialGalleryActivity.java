/*
 * Shows a swipeable gallery of one material's images and runs favorite, delete, download,
 * insert-into-editor and print actions on the page currently shown. initView wires the views, the
 * pager listener and the two API clients. initData hides the insert and print buttons based on
 * edit model and printer state, reads the intent extras and requests the images. onGetImages
 * builds one page per image. onClick snapshots the current image into mImgInfo before dispatching.
 * Favorite results return through onResult using isCollect and mCollectImg, and the box print
 * result returns through onPhotoXeroxCallback; mPrintBitmap is shared with the page listener,
 * which clears it.
 */
package com.talralio.apartmentsabc.activity.material;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4PrintCertificatePreviewActivity;
import com.talralio.apartmentsabc.activity.box.BoxPrintSettingActivity;
import com.talralio.apartmentsabc.activity.material.adapter.GalleryPagerAdapter;
import com.talralio.apartmentsabc.activity.material.dialog.MaterialDeletePopup;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.StickerActivity;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.MaterialImage;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.PhotoXeroxBean;
import com.talralio.common.bean.box.PhotoXeroxEntity;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnResultListener;
import com.talralio.common.listener.OnResultListsner;
import com.talralio.common.listener.material.OnGetMaterialImageListener;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.gyf.barlibrary.ImmersionBar;
import com.idlefish.flutterboost.FlutterBoost;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityStack;
import unnamed.ApiUrls;
import unnamed.MaterialImageCache;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.PrintBitmapManager;
import unnamed.ClickUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * The activity passes itself as the callback to MaterialApi and YinJiYunApiClient, so their
 * results arrive here in onGetImages, onResult, onPhotoXeroxCallback and onErrorCallback.
 */
public class MaterialGalleryActivity extends MyActivity implements OnGetMaterialImageListener, View.OnClickListener,
        OnResultListener, IYinJiYunApi {

    private TextView tvIndex, mTvInsert;
    private ImageView ivCollect, ivDelete;
    private ViewPager viewPager;
    private View mTvPrint;

    private MaterialApi api;
    /**
     * Null until onGetImages runs; position i matches pager page i, which is why every reader
     * checks size against the current item before calling get.
     */
    private List<MaterialImage> images;
    /**
     * Material id from the "wc_id" extra; -1 means no id was given, so nothing is requested and
     * the delete confirmation does nothing.
     */
    private int wid;
    /**
     * Requested start page; onGetImages resets it to 0 when it is past the end of the loaded list.
     */
    private int index;
    private boolean canDelete;
    private YinJiYunApiClient mBoxApi;
    private BindUserEntity mUserEntity;

    /**
     * Copied onto each image that is acted on, in onClick and again in print.
     */
    private String targetUserId;
    /**
     * Image on the current page at the last click; the print paths read this field later, after
     * permission, bitmap or printer callbacks, including from onActivityResult.
     */
    private MaterialImage mImgInfo;

    /**
     * Path of the saved preview file for the current page; null means not prepared yet, and the
     * page listener resets it so a path never carries over to another page.
     */
    private String mPrintBitmap;

    @Override
    public int setLayoutId() {
        ImmersionBar.with(this).statusBarDarkFont(false, 1.0f).init();
        return 2131558684;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        // Reconfigures the status bar with the toolbar as the title bar, on top of the dark-font
        // setting made in setLayoutId.
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarColor(2131099763).statusBarDarkFont(
                false).fitsSystemWindows(true).init();
        // initData calls api.getMaterialImages and the print branch calls mBoxApi, so both clients
        // are created here before those run.
        mBoxApi = new YinJiYunApiClient(this);
        api = new MaterialApi(this);
        tvIndex = this.findViewById(R.id.tv_index);
        ivCollect = this.findViewById(R.id.iv_collect);
        ivDelete = this.findViewById(R.id.iv_delete);
        ivCollect.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        this.findViewById(R.id.tv_download).setOnClickListener(this);
        mTvInsert = this.findViewById(R.id.tv_insert);
        mTvInsert.setOnClickListener(this);
        mTvPrint = this.findViewById(R.id.tv_print);
        mTvPrint.setOnClickListener(this);
        viewPager = this.findViewById(R.id.viewpager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager can report a position before images is loaded or past its end, so
                // nothing is updated then.
                if (images != null && images.size() > position) {
                    ivCollect.setSelected(images.get(position).getImage_favorite() == 1);
                    tvIndex.setText(String.format("%s/%s", position + 1, images.size()));
                    mPrintBitmap = null;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // When printing is hidden globally, both buttons start hidden; initData can only hide
        // more, but onBlePrintDeal sets them visible again.
        if (PrintManager2.getInstance().isPrintHidden()) {
            mTvInsert.setVisibility(View.GONE);
            mTvPrint.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // Per edit model: 2 hides insert; 3 hides insert unless the A4_2 wrong-machine hint flag
        // is true; 1, 6 and 17 hide both buttons; 5 only acts with a Bluetooth connection, hiding
        // insert on an A42 machine without the flag or both when a machine switch is needed. Any
        // other model, 4 included, hides insert when the printer is an A4 printer.
        int editModel = AppHelper.getEditModel(MaterialGalleryActivity.this);
        if (editModel == 2) {
            mTvInsert.setVisibility(View.GONE);
        } else if (editModel == 3) {
            if (!PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                mTvInsert.setVisibility(View.GONE);

            }
        } else if (editModel == 1 || editModel == 6 || editModel == 17) {
            mTvInsert.setVisibility(View.GONE);
            mTvPrint.setVisibility(View.GONE);
        } else if (editModel == 5) {
            if (PrintManager2.getInstance().isBleConnected()) {
                if (PrintManager2.getInstance().isA42Machine()) {
                    if (!PreferenceStore.getBoolean(MaterialGalleryActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                        mTvInsert.setVisibility(View.GONE);
                    }
                } else if (PrintManager2.getInstance().needSwitchMachine()) {
                    mTvInsert.setVisibility(View.GONE);
                    mTvPrint.setVisibility(View.GONE);
                }
            }
        } else if (PrinterHelper.getInstance().isA4Printer(this)) {
            mTvInsert.setVisibility(View.GONE);
        }
        wid = getIntent().getIntExtra("wc_id", -1);
        canDelete = getIntent().getBooleanExtra("can_delete", false);
        targetUserId = getIntent().getStringExtra("target_user_id");
        index = getIntent().getIntExtra("fragment_tab", 0);
        // The loading indicator is shown only when a request goes out; onGetImages or
        // onErrorCallback dismisses it.
        if (wid != -1) {
            showLoading(true);
            api.getMaterialImages(wid, this);
        }
        ivDelete.setVisibility(canDelete ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Taps rejected as too fast do nothing, before any state is touched.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        // Buttons do nothing until the list is loaded and the pager's current page exists in it.
        if (images == null || images.size() <= viewPager.getCurrentItem()) {
            return;
        }
        // The target user id is set on the list element itself, so it stays on that image for
        // later actions.
        mImgInfo = images.get(viewPager.getCurrentItem());
        mImgInfo.setTarget_user_id(targetUserId);
        switch (v.getId()) {
            case R.id.iv_collect:
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    loginPopup();
                    return;
                }
                // isCollect is the requested new state: an image with favorite 0 is being
                // favorited, any other value is being unfavorited. mCollectImg keeps the clicked
                // image so onResult updates it even if the user has swiped to another page
                // meanwhile.
                isCollect = mImgInfo.getImage_favorite() == 0;
                mCollectImg = mImgInfo;
                api.setImageFavorite(mImgInfo, isCollect, this);
                break;

            case R.id.iv_delete:
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    loginPopup();
                    return;
                }
                // Confirming deletes the whole material by wid, not just the shown image; on
                // success the gallery closes, and any exception from the toast or finish is
                // printed and swallowed.
                MaterialDeletePopup popup = new MaterialDeletePopup(MaterialGalleryActivity.this);
                popup.setListener(new OnCustomItemClickListener() {
                    @Override
                    public void onCustomItemClick() {
                        if (wid != -1) {
                            api.deleteMaterial(wid, new OnResultListsner() {
                                @Override
                                public void onResult(boolean success) {
                                    try {
                                        ToastUtils.show(success ? "删除成功" : "删除失败");
                                        if (success) {
                                            finish();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                });
                new PopupBuilder.Builder(MaterialGalleryActivity.this)
                        .dismissOnBackPressed(Boolean.TRUE)
                        .dismissOnTouchOutside(Boolean.TRUE)
                        .enableDrag(false)
                        .hasShadowBg(Boolean.FALSE)
                        .asCustom(popup).show();

                break;

            case R.id.tv_insert:
                insetToSticcker(mImgInfo);
                break;

            case R.id.tv_print:
                // Print dispatch: model 2 sends the image URL to the box service, model 4 goes to
                // the Flutter preview, and any other model uses the Bluetooth, A4 or generic
                // printer checks.
                int editModel = AppHelper.getEditModel(MaterialGalleryActivity.this);
                if (editModel == 2) {
                    // Box printing needs the saved "boxUserInfo" object; without it the login
                    // popup is shown instead.
                    mUserEntity = PreferenceStore.getObject(this, "boxUserInfo", BindUserEntity.class);
                    if (mUserEntity == null) {
                        loginPopup();
                        return;
                    }
                    // The loading indicator is cleared in onPhotoXeroxCallback or onErrorCallback.
                    showLoading(false);
                    List<String> lists = new ArrayList<>();
                    lists.add(mImgInfo.getImage_uri());
                    PhotoXeroxBean.DataBean bean = new PhotoXeroxBean.DataBean();
                    bean.setPicUrlList(lists);
                    bean.setUserId(mUserEntity.getEngi_uuid());
                    bean.setFileTypeNo(213);
                    bean.setSource(1);
                    mBoxApi.photoXerox(bean, this);
                } else if (editModel == 4) {

                    PermissionRequester.getInstance().request(MaterialGalleryActivity.this, 2, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean aBoolean) {
                            if (aBoolean) {
                                // The first tap only prepares the bitmap; the preview opens once it is ready
                                if (!TextUtils.isEmpty(mPrintBitmap)) {
                                    FlutterBoostRouter.openPreviewWithPath(FlutterBoost.instance().currentActivity(), 1, "", mPrintBitmap);
                                } else {
                                    printFlutter(mImgInfo);
                                }
                            }
                        }
                    }, PermissionConstants.STORAGE);

                } else {
                    // With Bluetooth connected this branch always returns, so the A4 and
                    // checkPrintReady paths below are not tried even when the printer is not
                    // ready.
                    if (PrintManager2.getInstance().isBleConnected()) {
                        if (PrinterHelper.getInstance().isPrinterReady(MaterialGalleryActivity.this)) {
                            onBlePrintDeal(editModel);
                        }
                        return;
                    }
                    if (PrinterHelper.getInstance().isA4Printer(this)) {
                        mTvInsert.setVisibility(View.GONE);
                        printA4Print(mImgInfo);
                    } else if (PrintManager2.getInstance().checkPrintReady(MaterialGalleryActivity.this)) {
                        onBlePrintDeal(editModel);
                    }
                }
                break;

            case R.id.tv_download:
                download(mImgInfo);
                break;
        }
    }

    /**
     * Loads the image from its upload URL after storage permission is granted. It saves it as a
     * JPEG named after the file id, adds that file to the media store and broadcasts a media scan.
     * The success toast appears only when the save succeeds; load failures and out-of-memory
     * errors end silently.
     */
    private void download(final MaterialImage imgInfo) {
        PermissionRequester.getInstance().request(MaterialGalleryActivity.this, 2, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(Boolean aBoolean) {
                if (aBoolean) {
                    ImageUtil.loadBitmap(MaterialGalleryActivity.this, ApiUrls.getUploadUrl(imgInfo.getImage_uri()), new OnGetBitmapListener() {
                        @Override
                        public void onGetBitmap(Bitmap bitmap) {
                            if (bitmap == null || bitmap.isRecycled()) {
                                return;
                            }
                            try {
                                // printA4Print writes to this same file-id path, so a later A4
                                // print overwrites this file with its possibly rotated version.
                                File file = FileUtils3.getImageFile(String.format("%s.jpg", imgInfo.getFile_id()));
                                if (ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG, false)) {
                                    // The saved file is decoded again rather than reusing the
                                    // bitmap, so the media store receives the JPEG as written to
                                    // disk.
                                    MediaStore.Images.Media.insertImage(
                                            getContentResolver(),
                                            BitmapFactory.decodeFile(file.getAbsolutePath()),
                                            file.getName(),
                                            null);
                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    intent.setData(Uri.fromFile(file));
                                    sendBroadcast(intent);
                                    showToast("保存成功");
                                }
                            } catch (Exception | OutOfMemoryError e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        }, PermissionConstants.STORAGE);
    }

    /**
     * Saves the preview file, which opens the preview, while its page still shows. If the bitmap
     * fails to load, mPrintBitmap stays null and the next tap tries again.
     */
    private void printFlutter(final MaterialImage imgInfo) {
        ImageUtil.loadBitmap(MaterialGalleryActivity.this, ApiUrls.getUploadUrl(imgInfo.getImage_uri()), new OnGetBitmapListener() {
            @Override
            public void onGetBitmap(Bitmap bitmap) {
                if (bitmap == null || bitmap.isRecycled()) {
                    return;
                }
                // A page change while loading makes this bitmap stale for the current page.
                if (images == null || images.size() <= viewPager.getCurrentItem()
                        || images.get(viewPager.getCurrentItem()) != imgInfo) {
                    return;
                }
                // saveBitmapForPreview returns the path that the next print tap passes to
                // openPreviewWithPath.
                mPrintBitmap = FlutterBoostRouter.saveBitmapForPreview(bitmap);
            }
        });
    }

    /**
     * Saves the image to a new file from createImageFile, then hands the path to an editor. Edit
     * model 4 opens the Flutter "mBrushPage" with type 1 and the path. Otherwise, an existing
     * StickerActivity receives a TAKE_PHOTO event and this gallery closes so the user returns to
     * it, or a new StickerActivity starts with the path as an extra. The edit model is read when
     * the bitmap arrives, not when the button was tapped.
     */
    private void insetToSticcker(final MaterialImage imgInfo) {
        PermissionRequester.getInstance().request(MaterialGalleryActivity.this, 2, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(Boolean aBoolean) {
                if (aBoolean) {
                    ImageUtil.loadBitmap(MaterialGalleryActivity.this, ApiUrls.getUploadUrl(imgInfo.getImage_uri()), new OnGetBitmapListener() {
                        @Override
                        public void onGetBitmap(Bitmap bitmap) {
                            if (bitmap == null || bitmap.isRecycled()) {
                                return;
                            }
                            try {
                                File file = FileUtils3.createImageFile();
                                if (ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG, false)) {
                                    if (AppHelper.getEditModel(MaterialGalleryActivity.this) == 4) {
                                        HashMap<String, Object> map = AppHelper.getFlutterParams(MaterialGalleryActivity.this, PrinterHelper.getInstance().getDeviceInfo(MaterialGalleryActivity.this));
                                        map.put("type", 1);
                                        map.put("content", file.getPath());
                                        FlutterBoost.instance().open("mBrushPage", map);
                                    } else {
                                        if (ActivityStack.getInstance().contains(StickerActivity.class)) {
                                            EventBus.getDefault().post(new EventBusEntity("TAKE_PHOTO", file.getPath()));
                                            // Both the stack entry and this instance are finished,
                                            // so the existing editor is what the user sees next.
                                            ActivityStack.getInstance().finishActivity(MaterialGalleryActivity.class);
                                            finish();
                                        } else {
                                            Intent intent = new Intent(MaterialGalleryActivity.this, StickerActivity.class);
                                            intent.putExtra("sticker_input_image", file.getPath());
                                            startActivity(intent);
                                        }
                                    }
                                }
                            } catch (Exception | OutOfMemoryError e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        }, PermissionConstants.STORAGE);
    }

    /**
     * After the permission callback, the bitmap is made portrait, saved under the file id and
     * opened in the A4 certificate preview with a one-element path list; the numeric and string
     * arguments are passed through as they stand.
     */
    private void printA4Print(final MaterialImage imgInfo) {
        PermissionRequester.getInstance().request(MaterialGalleryActivity.this, 2, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(Boolean aBoolean) {
                if (aBoolean) {
                    ImageUtil.loadBitmap(MaterialGalleryActivity.this, ApiUrls.getUploadUrl(imgInfo.getImage_uri()), new OnGetBitmapListener() {
                        @Override
                        public void onGetBitmap(Bitmap bitmap) {
                            if (bitmap == null || bitmap.isRecycled()) {
                                return;
                            }
                            try {
                                // Landscape images are turned to portrait for the A4 page
                                Bitmap a4Bmp;
                                // Only strictly wider images turn: a 1200×800 image becomes
                                // 800×1200, while a square 1000×1000 is kept as is.
                                if (bitmap.getWidth() > bitmap.getHeight()) {
                                    a4Bmp = ImageUtils.rotate(bitmap, 90);
                                } else {
                                    a4Bmp = bitmap;
                                }

                                File file = FileUtils3.getImageFile(String.format("%s.jpg", imgInfo.getFile_id()));
                                if (ImageUtils.save(a4Bmp, file, Bitmap.CompressFormat.JPEG, false)) {
                                    ArrayList<String> images = new ArrayList<>();
                                    images.add(file.getAbsolutePath());
                                    // The print source label is set before launch so the preview
                                    // started next sees it.
                                    UserManager.getInstance().setPrintSource("探索素材");
                                    A4PrintCertificatePreviewActivity.launch(MaterialGalleryActivity.this,
                                            203, 42, 3, "图片打印", "img", 0,
                                            images, "A4_document_scanning_print", "A4_文件复印_打印", true);

                                }
                            } catch (Exception | OutOfMemoryError e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Both buttons are first made visible and then hidden again as the case needs. A needed
     * machine switch hides both and shows the switch popup. On an A42 machine, models 5 and 3
     * print normally when the hint flag is true and otherwise take the A4 path; other models get
     * the switch popup. On other machines model 3 gets the switch popup and every other model
     * prints. Example: model 3 on a non-A42 machine with no switch needed hides insert and shows
     * the popup.
     */
    private void onBlePrintDeal(int editModel) {
        mTvInsert.setVisibility(View.VISIBLE);
        mTvPrint.setVisibility(View.VISIBLE);
        if (PrintManager2.getInstance().needSwitchMachine()) {
            mTvInsert.setVisibility(View.GONE);
            mTvPrint.setVisibility(View.GONE);
            CustomSwitchMachinePopup popup2 = new CustomSwitchMachinePopup(MaterialGalleryActivity.this, 103);
            new PopupBuilder.Builder(MaterialGalleryActivity.this).dismissOnTouchOutside(Boolean.FALSE).asCustom(popup2).show();
        } else {
            if (PrintManager2.getInstance().isA42Machine()) {
                if (editModel == 5) {
                    if (PreferenceStore.getBoolean(MaterialGalleryActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                        print(mImgInfo);
                    } else {
                        mTvInsert.setVisibility(View.GONE);
                        printA4Print(mImgInfo);
                    }
                } else if (editModel == 3) {
                    if (PreferenceStore.getBoolean(MaterialGalleryActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                        print(mImgInfo);
                    } else {
                        mTvInsert.setVisibility(View.GONE);
                        printA4Print(mImgInfo);
                    }
                } else {
                    CustomSwitchMachinePopup popup2 = new CustomSwitchMachinePopup(MaterialGalleryActivity.this, 103);
                    new PopupBuilder.Builder(MaterialGalleryActivity.this).dismissOnTouchOutside(Boolean.FALSE).asCustom(popup2).show();
                }
            } else {
                if (editModel == 5) {
                    print(mImgInfo);
                } else if (editModel == 3) {
                    mTvInsert.setVisibility(View.GONE);
                    CustomSwitchMachinePopup popup2 = new CustomSwitchMachinePopup(MaterialGalleryActivity.this, 103);
                    new PopupBuilder.Builder(MaterialGalleryActivity.this).dismissOnTouchOutside(Boolean.FALSE).asCustom(popup2).show();
                } else {
                    print(mImgInfo);
                }
            }
        }
    }

    /**
     * Stores the image in MaterialImageCache, loads its bitmap and opens PrintActivity with
     * editModel 42. Nothing opens if the bitmap fails to load.
     */
    private void print(MaterialImage imgInfo) {
        imgInfo.setTarget_user_id(targetUserId);
        MaterialImageCache.getInstance().setImage(imgInfo);
        ImageUtil.loadBitmap(MaterialGalleryActivity.this, ApiUrls.getUploadUrl(imgInfo.getImage_uri()), new OnGetBitmapListener() {
            @Override
            public void onGetBitmap(Bitmap bitmap) {
                if (bitmap == null || bitmap.isRecycled()) {
                    return;
                }
                // The source gets a mutable copy and the print bitmap gets the original, so
                // changes to one do not alter the other.
                PrintBitmapManager.getInstance().setSourceBitmap(bitmap.copy(bitmap.getConfig(), true), false);
                PrintBitmapManager.getInstance().setPrintBitmap(bitmap, false);
                Intent intent = new Intent();
                intent.setClass(MaterialGalleryActivity.this, PrintActivity.class);
                intent.putExtra("editModel", 42);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10001 returning OK resumes printing, and readiness is checked again before
        // onBlePrintDeal runs.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            if (!PrinterHelper.getInstance().isPrinterReady(MaterialGalleryActivity.this)) {
                return;
            }
            int editModel = AppHelper.getEditModel(MaterialGalleryActivity.this);
            onBlePrintDeal(editModel);
        }
    }

    /**
     * Written by the favorite branch of onClick and read by onResult; with one set of fields, a
     * second favorite tap before the first result arrives replaces them.
     */
    private boolean isCollect;
    private MaterialImage mCollectImg;

    @Override
    public void onResult(boolean success) {
        // On failure nothing changes, so the icon keeps its old state.
        if (success) {
            mCollectImg.setImage_favorite(isCollect ? 1 : 0);
            if (images != null && images.size() > viewPager.getCurrentItem()) {
                // The icon is refreshed from the page shown now rather than from mCollectImg, so a
                // result for an image the user has swiped away from leaves the visible icon
                // correct.
                ivCollect.setSelected(images.get(viewPager.getCurrentItem()).getImage_favorite() == 1);
            }
            // Other screens are told about the new favorite state through EVENT_REFRESH_COLLECT
            // carrying the changed image.
            EventBus.getDefault().post(new EventBusEntity("EVENT_REFRESH_COLLECT", mCollectImg));
        }
    }

    @Override
    public void onErrorCallback(String errorMessage) {
        // Shared error path for the API calls; it also clears any loading indicator they left
        // showing.
        showToast(errorMessage);
        disLoading();
    }

    @Override
    public void onGetImages(List<MaterialImage> images) {
        // The list is stored even when null or empty; then the pager stays without an adapter and
        // only the loading indicator is dismissed.
        this.images = images;
        if (images != null && !images.isEmpty()) {
            List<GalleryFragment> fragments = new ArrayList<>();
            for (MaterialImage image : images) {
                fragments.add(new GalleryFragment().newInstance(image.getImage_uri()));
            }
            viewPager.setAdapter(new GalleryPagerAdapter(getSupportFragmentManager(), fragments));
            // The limit is the image count but at least 5: 3 images give 5 and 12 give 12, so
            // every page stays loaded.
            viewPager.setOffscreenPageLimit(Math.max(fragments.size(), 5));
            // An out-of-range start page falls back to the first: index 7 with 4 images becomes 0,
            // shown as "1/4".
            this.index = images.size() > index ? index : 0;
            tvIndex.setText(String.format("%s/%s", index + 1, images.size()));
            ivCollect.setSelected(images.get(index).getImage_favorite() == 1);
            // The counter and favorite icon are set by hand above because selecting the page
            // already current, such as page 0 on a fresh adapter, does not trigger onPageSelected.
            viewPager.setCurrentItem(index);
        }
        disLoading();
    }


    @Override
    public void onPhotoXeroxCallback(PhotoXeroxEntity entity) {
        // A null entity launches nothing; the loading indicator is dismissed in either case. A
        // non-null entity opens the box print settings with its file ids and URL.
        if (entity != null) {
            UserManager.getInstance().setBoxPrintSource("探索素材");
            BoxPrintSettingActivity.launch(MaterialGalleryActivity.this, "素材打印", 1, 210, 3, entity.getFileIds(), entity.getUrl(), "", "");
        }
        disLoading();
    }
}
