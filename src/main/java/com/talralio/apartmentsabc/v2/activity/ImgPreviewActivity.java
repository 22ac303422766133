/*
 * Shows a swipeable preview of the image list held by ImageSelectionManager, keeps a page counter
 * and a favorite icon in step with the current page, and offers four actions on that page: toggle
 * favorite, save to the gallery, send to the sticker editor, or print. Each action reads
 * mViewPager.getCurrentItem(), checks it against imgs, then fetches the bitmap through
 * ImageUtil.fetchBitmapWithDiskCache and finishes in the callback. Favorite toggling is
 * asynchronous: setCollect records the target in collectImg and onUserCollect applies the server
 * result to it. Printing runs a readiness check, an optional machine-switch popup, then print(),
 * which hands the bitmap to PrintBitmapManager and opens PrintActivity.
 */
package com.talralio.apartmentsabc.v2.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.v2.activity.mine.MyMaterialActivity;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.v2.adapter.PreviewPageAdapter;
import com.talralio.apartmentsabc.views.StickerActivity;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.bean.material.CateImgInfo;
import com.talralio.common.listener.material.OnMaterialOperateListener;
import com.talralio.widget.listener.NoDoubleClickListener;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.baidu.ocr.ui.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityStack;
import unnamed.ImageSelectionManager;
import unnamed.PopupBuilder;
import unnamed.PrintBitmapManager;

public class ImgPreviewActivity extends MyActivity implements View.OnClickListener,OnMaterialOperateListener {

    private ViewPager mViewPager;
    private TextView tvNumber;
    private ImageView ivCollect;
    /**
     * Starts empty; initData replaces it with the manager's list, which may be null, so every
     * action re-checks it before indexing.
     */
    private List<CateImgInfo> imgs=new ArrayList<>();
    private MaterialApi api;
    private String targetUserId;
    /**
     * Item whose favorite request is in flight; onUserCollect writes the new flag into this
     * object, not into whatever page is current.
     */
    private CateImgInfo collectImg;

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_preview_pictures;
    }

    @Override
    public void initView() {
        mViewPager = findViewById(R.id.viewpager);
        tvNumber = findViewById(R.id.tv_number);
        ivCollect = findViewById(R.id.tv_collect);
        ivCollect.setOnClickListener(this);
        findViewById(R.id.tv_insert).setOnClickListener(this);
        findViewById(R.id.tv_download).setOnClickListener(this);
        findViewById(R.id.tv_buy).setOnClickListener(this);
        // The print path only continues when checkPrintReady passes; a machine that needs
        // switching gets a non-dismissable popup instead of printing.
        findViewById(R.id.tv_print).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View view) {
                if (PrintManager2.getInstance().checkPrintReady(ImgPreviewActivity.this)){
                    if (PrinterHelper.getInstance().needSwitchMachine(ImgPreviewActivity.this)) {
                        // Popup type is 100 when the machine type is 3 and 103 for any other type.
                        int type = AppHelper.getMachineType(ImgPreviewActivity.this) == 3 ? 100 : 103;
                        CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(ImgPreviewActivity.this, type);
                        new PopupBuilder.Builder(ImgPreviewActivity.this)
                                .dismissOnTouchOutside(false)
                                .asCustom(popup)
                                .show();
                    } else {
                        // The loading shown here is dismissed by print(), either on its early
                        // returns or after the bitmap callback.
                        showLoading(false);
                        printImage(ImgPreviewActivity.this);
                    }
                }
            }
        });

        api=new MaterialApi(this);
    }

    @Override
    public void initData() {
        targetUserId = getIntent().getStringExtra("target_user_id");
        // Start page comes from the "fragment_tab" extra and defaults to the first image.
        int priviewIndex=getIntent().getIntExtra("fragment_tab",0);
        imgs= ImageSelectionManager.getInstance().getImages();
        // With a null or empty list no adapter is attached, so the pager stays empty and every
        // action returns early.
        if (imgs!=null&&imgs.size()>0) {
            // setImages fills the counter and icon for the start page, because the page listener
            // below is added afterwards and does not fire for the initial selection.
            setImages(imgs,priviewIndex,targetUserId);
            mViewPager.setAdapter(new PreviewPageAdapter(getSupportFragmentManager(), imgs));
            // Selecting the page again is needed because setImages ran before the adapter existed,
            // when ViewPager ignores setCurrentItem.
            mViewPager.setCurrentItem(priviewIndex);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (getImgs(ImgPreviewActivity.this)!=null&&getImgs(ImgPreviewActivity.this).size()>0){
                        // Counter is one-based, e.g. position 2 of 5 images shows "3/5".
                        getTvNumber(ImgPreviewActivity.this).setText(String.format("%s/%s",position+1,getImgs(ImgPreviewActivity.this).size()));
                        // An image_favorite of 1 means favorited (icon_zf_6); any other value
                        // shows icon_zf_11.
                        boolean isCollect=((CateImgInfo) getImgs(ImgPreviewActivity.this).get(position)).getImage_favorite()==1;
                        getIvCollect(ImgPreviewActivity.this).setImageResource(isCollect?R.drawable.icon_zf_6:R.drawable.icon_zf_11);
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }

    }

    @Override
    public void initListener() {

    }

    public void setImages(List<CateImgInfo> imgs,int priviewIndex,String targetUserId){
        this.targetUserId=targetUserId;
        this.imgs=imgs;
        // An index outside the list throws at imgs.get and is only logged, leaving the icon
        // unchanged.
        try {
            if (imgs.size() > 0) {
                mViewPager.setCurrentItem(priviewIndex);
                tvNumber.setText(String.format("%s/%s", priviewIndex + 1, imgs.size()));
                boolean isCollect = imgs.get(priviewIndex).getImage_favorite() == 1;
                ivCollect.setImageResource(isCollect ? R.drawable.icon_zf_6 : R.drawable.icon_zf_11);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        // Only favoriting requires a login; insert and download work for anyone.
        if (id==R.id.tv_collect){
            if (TextUtils.isEmpty(getUsrId())) {
                Utils.getInstance().showLoginTip(this);
                return;
            }
            setCollect();
        }else if (id==R.id.tv_insert){
            insetToSticcker();
        }else if (id==R.id.tv_download){
            download();
        }

    }

    @Override
    public void onBackClick() {
        super.onBackClick();
    }

    public void setCollect(){
        // Favoriting is skipped when the viewer is the owner given by targetUserId.
        if (getUsrId().equals(String.valueOf(targetUserId))) {
            return;
        }
        int position=mViewPager.getCurrentItem();
        if (imgs==null||imgs.size()<=0||position>=imgs.size()){
            return;
        }
        collectImg=imgs.get(position);
        if (collectImg!=null) {
            boolean isCollect = collectImg.getImage_favorite() == 1;
            // Requests the inverse of the current flag; the outcome arrives in onUserCollect.
            api.setMaterialCollect(collectImg.getWc_id(), targetUserId, String.valueOf(collectImg.getId()), !isCollect, this);
        }
    }

    @Override
    public void onUserLike(boolean isLike, boolean isSuccess) {

    }

    @Override
    public void onUserFollow(boolean isFollow, boolean isSuccess) {
        // Posts the sticky refresh whether or not the follow succeeded, so a user-detail screen
        // created later still receives it.
        EventBus.getDefault().postSticky(new EventBusEntity("refresh_user_detail",null));
    }

    @Override
    public void onUserCollect(boolean isCollect, boolean isSuccess) {
        if (isSuccess){
            // The icon is redrawn only if the user is still on the same item (identity compare);
            // otherwise onPageSelected shows the updated flag when they return.
            collectImg.setImage_favorite(isCollect?1:0);
            int current = mViewPager.getCurrentItem();
            if (imgs != null && current < imgs.size() && imgs.get(current) == collectImg) {
                ivCollect.setImageResource(isCollect ? R.drawable.icon_zf_6 : R.drawable.icon_zf_11);
            }
        }
    }

    private void download(){
        int position = mViewPager.getCurrentItem();
        if (imgs==null||imgs.size()<=0||position>=imgs.size()){
            return;
        }
        CateImgInfo bitmapNetInfo = imgs.get(position);
        if (bitmapNetInfo == null || bitmapNetInfo.getImage_uri() == null) {
            return;
        }
        // The bitmap callback does all the saving; nothing happens on this thread after the
        // request.
        ImageUtil.fetchBitmapWithDiskCache(this, bitmapNetInfo.getImage_uri(), new OnGetBitmapListener() {
            @Override
            public void onGetBitmap(Bitmap bitmap) {
                try {
                    String fileName = bitmapNetInfo.getName();
                    // Names without a dot get ".png", e.g. "cat" becomes "cat.png"; "cat.jpg" is
                    // kept even though the content is written as PNG, and an empty name is left as
                    // is.
                    if (!TextUtils.isEmpty(fileName) && !fileName.contains(".")) {
                        fileName += ".png";
                    }
                    File picFile = FileUtils3.getDownloadedFile(fileName);
                    boolean bool = ImageUtils.saveBitmapToFile(bitmap, picFile, Bitmap.CompressFormat.PNG, false);
                    if (bool) {
                        // Only after a successful save is the file decoded again, added to
                        // MediaStore and announced to the media scanner, and the "已保存" toast
                        // shown; any exception or OutOfMemoryError is just logged.
                        MediaStore.Images.Media.insertImage(getContentResolver(),
                                BitmapFactory.decodeFile(picFile.getAbsolutePath()), picFile.getName(), null);
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(picFile));
                        sendBroadcast(intent);
                        showToast("已保存");
                    }
                } catch (Exception | OutOfMemoryError ex) {
                    ex.printStackTrace();
                }

            }
        });
    }

    private void insetToSticcker(){
        int position = mViewPager.getCurrentItem();
        if (imgs==null||imgs.size()<=0||position>=imgs.size()){
            return;
        }
        CateImgInfo bitmapNetInfo = imgs.get(position);
        if (bitmapNetInfo == null || bitmapNetInfo.getImage_uri() == null) {
            return;
        }
        // disLoading at the end of the callback runs after the try block, so the spinner is
        // cleared on success, recycled bitmap or error.
        showLoading(true);
        ImageUtil.fetchBitmapWithDiskCache(this, bitmapNetInfo.getImage_uri(), new OnGetBitmapListener() {
            @Override
            public void onGetBitmap(Bitmap bitmap) {
                try {
                    if (!bitmap.isRecycled()){
                        File stickerMaterialFile = FileUtils3.materialFile();
                        // The bitmap is written to the fixed material file path, which both
                        // branches below pass on to the sticker editor.
                        ImageUtils.saveBitmapToFile(bitmap, stickerMaterialFile, Bitmap.CompressFormat.PNG, false);
                        // An existing StickerActivity receives the path through a TAKE_PHOTO event
                        // and this screen and MyMaterialActivity close to return to it; otherwise
                        // a new editor starts with the path in "sticker_input_image".
                        if (ActivityStack.getInstance().contains(StickerActivity.class)){
                            EventBus.getDefault().post(new EventBusEntity("TAKE_PHOTO",
                                    stickerMaterialFile.getPath()));
                            ActivityStack.getInstance().finishActivity(MyMaterialActivity.class);
                            finish();
                        } else {
                            Intent intent=new Intent(ImgPreviewActivity.this, StickerActivity.class);
                            intent.putExtra("sticker_input_image",stickerMaterialFile.getPath());
                            startActivity(intent);
                        }
                    }
                } catch (Exception | OutOfMemoryError ex) {
                    ex.printStackTrace();
                }
                disLoading();
            }
        });
    }

    private void print(){
        int position = mViewPager.getCurrentItem();
        if (imgs==null||imgs.size()<=0||position>=imgs.size()){
            // The caller showed loading before calling print(), so each early return must dismiss
            // it.
            disLoading();
            return;
        }
        CateImgInfo bitmapNetInfo = imgs.get(position);
        if (bitmapNetInfo == null || bitmapNetInfo.getImage_uri() == null) {
            disLoading();
            return;
        }
        showLoading(true);
        ImageUtil.fetchBitmapWithDiskCache(this, bitmapNetInfo.getImage_uri(), new OnGetBitmapListener() {
            @Override
            public void onGetBitmap(Bitmap bitmap) {
                try {
                    // Work is done only if this screen is still on top when the bitmap arrives;
                    // leaving early abandons the print but still clears the loading.
                    if (ActivityStack.getInstance().currentActivity() instanceof ImgPreviewActivity) {
                        // Machine type 4 hands the bitmap to the Flutter route instead of
                        // PrintActivity.
                        if (AppHelper.getMachineType(ImgPreviewActivity.this) == 4) {
                            FlutterBoostRouter.saveAndPreviewBitmap(bitmap);
                        } else if (!bitmap.isRecycled()) {
                            int bmpWidth = bitmap.getWidth();
                            float strechSize = getResources().getDimension(R.dimen._330dp);
                            // Narrow images are scaled up keeping aspect ratio, e.g. width 200
                            // against a 660-pixel target gives rate 3.3 and a 660-wide bitmap;
                            // wider images pass through unscaled.
                            if (bmpWidth < strechSize) {
                                float rate = (float) strechSize / bmpWidth;
                                Matrix matrix = new Matrix();
                                matrix.postScale(rate, rate);
                                Bitmap bitmapStrech = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                                if (bitmapStrech != null && !bitmapStrech.isRecycled()){
                                    // The origin slot gets a mutable copy while the print slot
                                    // gets the bitmap itself, so edits to the print bitmap leave
                                    // the origin untouched.
                                    PrintBitmapManager.getInstance().setOriginBitmap(bitmapStrech.copy(bitmapStrech.getConfig(), true), false);
                                    PrintBitmapManager.getInstance().setPrintBitmap(bitmapStrech, false);
                                }
                            } else if (!bitmap.isRecycled()) {
                                PrintBitmapManager.getInstance().setOriginBitmap(bitmap.copy(bitmap.getConfig(), true), false);
                                PrintBitmapManager.getInstance().setPrintBitmap(bitmap, false);
                            }
                            Intent intent = new Intent(ImgPreviewActivity.this, PrintActivity.class);
                            // PrintActivity is opened with "flyod_type" and "editModel" both set
                            // to 1.
                            intent.putExtra("flyod_type", 1);
                            intent.putExtra("editModel", 1);
                            startActivity(intent);
                        }
                    }

                } catch (Exception | OutOfMemoryError ex) {
                    ex.printStackTrace();
                }
                disLoading();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10001 with RESULT_OK repeats the print path: switch popup if needed, else print
        // only when a printer is connected, without showing loading if it is not.
        if (requestCode == 10001) {
            if (resultCode == RESULT_OK) {
                if (PrinterHelper.getInstance().needSwitchMachine(this)) {
                    int type = AppHelper.getMachineType(ImgPreviewActivity.this) ==
                            3 ? 100 : 103;
                    CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this,
                            type);
                    new PopupBuilder.Builder(ImgPreviewActivity.this)
                            .dismissOnTouchOutside(false)
                            .asCustom(popup)
                            .show();
                } else {
                    if (!PrinterHelper.getInstance().isPrinterConnected(this)) {
                        return;
                    }
                    showLoading(false);
                    print();
                }
            }
        }
    }

    /**
     * Static accessors let the anonymous page listener reach instance state; getImgs returns a raw
     * List, hence the cast in onPageSelected.
     */
    public static List getImgs(ImgPreviewActivity activity) {
        return activity.imgs;
    }

    public static ImageView getIvCollect(ImgPreviewActivity activity) {
        return activity.ivCollect;
    }

    public static TextView getTvNumber(ImgPreviewActivity activity) {
        return activity.tvNumber;
    }

    /**
     * Entry used by the print button's listener to reach the private print().
     */
    public static void printImage(ImgPreviewActivity activity) {
        activity.print();
    }
}
