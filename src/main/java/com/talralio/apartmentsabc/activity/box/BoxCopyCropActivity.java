/*
 * Shows the image at the path given in the intent, turned to portrait if it is wider than tall,
 * and lets the user mark a crop on a CropIrregularImageView. Confirming crops the image, saves the
 * result as a PNG on an io thread, and then returns the four crop corner points on the main thread
 * with result code 1004. Close finishes with no result set. Views are bound in initView and
 * unbound in onDestroy.
 */
package com.talralio.apartmentsabc.activity.box;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.cropperirregular.CropIrregularImageView;
import com.talralio.apartmentsabc.views.cropperirregular.CropListener;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import unnamed.TempFileUtils;
import unnamed.Logger2;
import unnamed.ClickUtils;

//剪切
public class BoxCopyCropActivity extends MyActivity {

    /**
     * Bound by ButterKnife.bind in initView; mTvMessage, mLlClose and mLlOk are not otherwise used
     * in this class.
     */
    @BindView(R.id.headView) HomeHeaderView mHeadView;
    @BindView(R.id.tv_message) TextView mTvMessage;
    @BindView(R.id.cropImageView) CropIrregularImageView mCropImageView;
    @BindView(R.id.ll_close) LinearLayout mLlClose;
    @BindView(R.id.ll_ok) LinearLayout mLlOk;
    //相应变量
    private Unbinder mUnbinder;

    /**
     * Nothing to load or register; all setup happens in initView.
     */
    @Override public void initData() {
    }

    @Override public void initListener() {
    }

    /**
     * Binding must come first because the title and image are applied to bound views right after.
     */
    @Override public void initView() {
        mUnbinder = ButterKnife.bind(this);
        // The title and path come from "box_copy_title" and "box_copy_path" extras set by the
        // launcher.
        String title = getIntent().getStringExtra("box_copy_title");
        String path = getIntent().getStringExtra("box_copy_path");
        mHeadView.setTitle(title);
        Bitmap bitmap = ImageUtils.decodeBitmapFromPath(path);
        // Landscape images are rotated 90 degrees, so 4000x3000 becomes 3000x4000; square or
        // portrait images are left as they are.
        if(bitmap.getWidth() > bitmap.getHeight()){
            bitmap = ImageUtils.rotateBitmapInPlace(bitmap,90);
        }
        mCropImageView.setImageBitmap(bitmap);
    }

    @Override public int setLayoutId() {
        return 2131558509;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if(null != mUnbinder){
            mUnbinder.unbind();
        }
    }

    @OnClick({R.id.ll_close,R.id.ll_ok})
    public void onViewClick(View view){
        // Repeated quick taps are dropped, so one crop cannot be started twice.
        if (ClickUtils.isFastDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_close:
                finish();
                break;
            case R.id.ll_ok:
                // Each outcome below ends in disLoading: success, save error and null crop.
                showLoading(false);
                mCropImageView.crop(new CropListener() {
                    // The four points are captured as finals so the main-thread consumer can put
                    // them into the result.
                    @Override public void onFinish(final Bitmap bitmap,final Point bitmapTopLeft, final Point bitmapTopRight, final Point bitmapBottomLeft, final Point bitmapBottomRight) {
                        if(null != bitmap){
                            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                                @Override
                                public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                                    try {
                                        // The cropped bitmap is written as PNG to the file from
                                        // TempFileUtils.createBoxFile(1L); that file's path is not
                                        // put into the result intent.
                                        File file = TempFileUtils.createBoxFile(1L);
                                        ImageUtils.saveBitmapToFile(bitmap,file, Bitmap.CompressFormat.PNG,true);
                                        // Only one onNext is emitted and no onComplete; that
                                        // single item drives the result.
                                        e.onNext(bitmap);
                                    }catch (Exception exception){
                                        // Routes a failed save to the error consumer, which keeps
                                        // the screen open so the user can retry.
                                        e.onError(exception);
                                        exception.printStackTrace();
                                    }
                                }
                            }).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Bitmap>() {
                                        @Override
                                        public void accept(Bitmap bitmap) throws Exception {
                                            if(bitmap != null){
                                                Intent intent = new Intent();
                                                // The result carries only the marker
                                                // "extra_result_items" set to 1 and the four corner
                                                // Points, with no bitmap or path.
                                                intent.putExtra("extra_result_items", 1);
                                                intent.putExtra("box_copy_bitmap_point_top_left", bitmapTopLeft);
                                                intent.putExtra("box_copy_bitmap_point_top_right", bitmapTopRight);
                                                intent.putExtra("box_copy_bitmap_point_bottom_left", bitmapBottomLeft);
                                                intent.putExtra("box_copy_bitmap_point_bottom_right", bitmapBottomRight);
                                                disLoading();
                                                // The result code is 1004 rather than RESULT_OK, so
                                                // the caller has to test for 1004.
                                                setResult(1004, intent);
                                                finish();
                                            }else{
                                                disLoading();
                                                Logger2.d("bitmap is null");
                                            }
                                        }
                                    },new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            throwable.printStackTrace();
                                            disLoading();
                                            Logger2.d("bitmap is Exception");
                                        }
                                    });
                        }else {
                            // A null crop leaves the screen open with a toast so the user can crop
                            // again.
                            disLoading();
                            showToast("图片裁剪失败，请重新裁剪");
                        }
                    }
                },true);
                break;
        }
    }
}
