/*
 * Lets the user crop a document image to A4 proportions, send it for server-side restoration and
 * open a print preview of the returned image. The image comes from a saved file or from
 * OpenCVUtils.copyCachedBitmap, is turned to portrait, and a copy is shown in the crop view while
 * the original is kept for reset. The restore button first requests the integral setting; its
 * callback either asks the user to confirm a coin cost or saves the crop to a temp file at once.
 * Saving the crop leads to onCropImageComplete, which compresses, uploads, requests recovery info
 * and finally downloads, saves and previews the result. isReceveryClick tells a button-triggered
 * setting request apart from the one made in onResume, which only updates the cost label.
 */
package com.talralio.apartmentsabc.activity.box;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4PrintCertificatePreviewActivity;
import com.talralio.apartmentsabc.ai.widget.cropper.CropImage;
import com.talralio.apartmentsabc.ai.widget.cropper.CropImageView;
import com.talralio.apartmentsabc.ai.widget.dialog.CustomCoinTipDialog;
import com.talralio.apartmentsabc.phone.widget.TimedAnimationDrawable;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.a4.ReceveryFileBean;
import com.talralio.common.bean.integral.IntegralSettingBean;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.a4.OnGetReceveryInfoListener;
import com.talralio.common.listener.integral.OnGetIntegralSettingListener;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.talralio.widget.listener.OnGetBitmapListener;

import java.io.File;
import java.util.ArrayList;

import org.opencv.OpenCVUtils;

import unnamed.ClickUtils;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.TempFileUtils;
import unnamed.ToastUtils;

/**
 * Receives three callbacks: crop completion from mCropImageView, integral settings and recovery
 * info from mApi.
 */
public class A4ImageRecoveryActivity extends MyActivity implements CropImageView.OnCropImageCompleteListener, OnGetIntegralSettingListener, OnGetReceveryInfoListener {

   @BindView(R.id.header_view)
   HomeHeaderView mHeadView;
   @BindView(R.id.cropper)
   CropImageView mCropImageView;
   @BindView(R.id.lv_reset)
   LinearLayout mLvReset;
   @BindView(R.id.rv_recevry)
   RelativeLayout mRvRecevery;
   @BindView(R.id.iv_get_times_error)
   ImageView mIvGetTimesError;
   @BindView(R.id.tv_get_times_true)
   TextView mTvGetTimesTrue;
   @BindView(R.id.tv_get_times)
   TextView mTvGetTimes;

   private Unbinder mUnbinder;
   /**
    * Portrait image as first loaded; reset puts this exact bitmap back into the crop view.
    */
   private Bitmap mImageBitmap;
   private ServerApi mApi;
   private String mImagePath;
   /**
    * Loading animation shown on mIvGetTimesError while the integral setting is being fetched;
    * rebuilt on each resume.
    */
   private TimedAnimationDrawable frameAnimation;
   /**
    * Set only by the restore click and cleared when its setting reply arrives, so only that reply
    * goes on to save the crop.
    */
   private boolean isReceveryClick;
   /**
    * Destination of the cropped image, named from the current time when a restore is started.
    */
   private File mTempFile;

   /**
    * The extra keys must match those read in initView. With isSavePathExists false, the file at
    * imageAbsolutePath is ignored and the bitmap comes from OpenCVUtils.copyCachedBitmap.
    */
   public static void newInstance(Context context, String imageAbsolutePath, boolean isSavePathExists) {
      Intent intent = new Intent(context, A4ImageRecoveryActivity.class);
      intent.putExtra("box_copy_path", imageAbsolutePath);
      intent.putExtra("save_status", isSavePathExists);
      context.startActivity(intent);
   }

   @Override
   public int setLayoutId() {
      return R.layout.a4_picture_recevery_activity;
   }

   @Override
   public void initView() {
      mUnbinder = ButterKnife.bind(this);
      mImagePath = getIntent().getStringExtra("box_copy_path");
      boolean isSave = getIntent().getBooleanExtra("save_status", false);
      File mSeveFile = new File(mImagePath);
      // The saved file is used only when the flag is set, the path is non-empty and the file
      // exists. Otherwise it falls back to OpenCVUtils.copyCachedBitmap.
      if (isSave && !TextUtils.isEmpty(mImagePath) && mSeveFile.exists()) {
         mImageBitmap = ImageUtils.decodeBitmapFromPath(mSeveFile.getPath());
      } else {
         final boolean copy = true;
         mImageBitmap = OpenCVUtils.copyCachedBitmap(copy);
      }

      // Landscape images are turned 90 degrees so width never exceeds height, matching the
      // portrait crop ratio; a 4000x3000 bitmap becomes 3000x4000.
      if (mImageBitmap != null && mImageBitmap.getWidth() > mImageBitmap.getHeight()) {
         mImageBitmap = ImageUtils.rotateBitmapInPlace(mImageBitmap, 90);
      }

      if (mImageBitmap != null && !mImageBitmap.isRecycled()) {
         // The view gets a mutable copy, leaving mImageBitmap for the reset action.
         Bitmap copy = mImageBitmap.copy(mImageBitmap.getConfig(), true);
         mCropImageView.setImageBitmap(copy);
      }
      mCropImageView.setOnCropImageCompleteListener(this);
      mCropImageView.setOnCropChangeListener(new CropImageView.OnCropChangeListener() {
         @Override
         public void onCropChange() {
            // Any crop change makes the reset button fully opaque; reset dims it back to 0.4.
            mLvReset.setAlpha(1.0f);
         }
      });

      mCropImageView.setShowProgressBar(false);
      // A 210:297 ratio is the portrait A4 sheet size in millimetres.
      mCropImageView.setCropSize(210, 297);

      // After 200 ms the initialized flag is cleared before initCropWindow, so the window is
      // recomputed instead of kept.
      mCropImageView.postDelayed(new Runnable() {
         @Override
         public void run() {
            mCropImageView.setInitializedCropWindow(false);
            mCropImageView.initCropWindow();
         }
      }, 200);
   }

   @Override
   public void initData() {
      // mApi is used by onResume, the click handler and the upload step, all of which assume it is
      // already set.
      mApi = new ServerApi(this);
   }


   @Override
   public void initListener() {
   }

   @Override
   public void onCropImageComplete(CropImage.CropResult result) {
      // Reached after saveCroppedImage; with no usable result path, loading is dismissed and
      // nothing is uploaded.
      if (result == null || result.uri == null || TextUtils.isEmpty(result.uri.getPath())) {
         disLoading();
         return;
      }
      // The crop is compressed before upload; each error, reject or empty-path branch dismisses
      // loading, so the spinner never stays up.
      ImageUtils.compressForTrPaper(A4ImageRecoveryActivity.this, result.uri.getPath(), new ImageUtils.TrPaperCompressListener() {
         @Override
         public void onError(String errMsg) {
            disLoading();
            Logger2.error("compressForTrPaper error: " + errMsg);
            ToastUtils.showError(errMsg);
         }

         @Override
         public void onReject(String errMsg) {
            disLoading();
            Logger2.warn("compressForTrPaper reject: " + errMsg);
            ToastUtils.showError(errMsg);
         }

         @Override
         public void onSuccess(String s) {
            if (!TextUtils.isEmpty(s)) {
               uploadOSSFile(s);
            } else {
               disLoading();
            }
         }
      });
   }

   /**
    * 上传网络缩略图
    */
   private void uploadOSSFile(String localPath) {
      // The compressed file is uploaded; on success the returned URI is passed to getReceveryInfo.
      mApi.uploadFile("one_restore", localPath, new OnUploadFileListener() {
         @Override
         public void onUploadProgress(long totalSize, long curSize) {
            // The guard skips reports where the current size exceeds the total; for total 2000 and
            // current 500 the ratio 0.25 logs 25 percent.
            if (totalSize >= curSize) {
               float percentF = (float) curSize / (float) totalSize;
               int percent = (int) (100 * percentF);
               Logger2.info("上传进度：total：" + totalSize + " curSize：" + curSize + " percent：" + percent);
            }
         }

         @Override
         public void onUploadFile(boolean isSuccess, UploadFileInfo fileInfo) {
            // A reply arriving after the activity is destroyed ends the chain without starting a
            // recovery request.
            if (isDestroyed()) {
               disLoading();
               return;
            }
            if (isSuccess && fileInfo != null && !TextUtils.isEmpty(fileInfo.getUri())) {
               // This activity is the listener, so the chain continues in
               // OnGetReceveryInfoSuccess.
               mApi.getReceveryInfo(fileInfo.getUri(), A4ImageRecoveryActivity.this);
            } else {
               disLoading();
               showToast("上传缩略图失败");
            }
         }
      });
   }

   @Override
   public void OnGetReceveryInfoSuccess(int code, ReceveryFileBean bean, String message) {
      // Loading is dismissed before the result image is downloaded, so the download runs without
      // an indicator.
      disLoading();
      // Only code 1 with a bean counts as success; otherwise the server message is shown if
      // present.
      if (code == 1 && bean != null) {
         ImageUtil.fetchBitmapWithDiskCache(this, bean.getReturn_image_uri(), new OnGetBitmapListener() {
            @Override
            public void onGetBitmap(Bitmap bitmap) {
               // The download may finish after the activity closes or return no usable bitmap;
               // both cases end silently.
               if (isDestroyed()) {
                  return;
               }
               if (bitmap == null || bitmap.isRecycled()) {
                  return;
               }
               File destFile = FileUtils3.pictureRecoveryOriginalFile();
               // The result is written as JPEG to a fixed recovery file; the preview opens only if
               // the write succeeds.
               boolean isSuccess = ImageUtils.saveBitmapToFile(bitmap, destFile, Bitmap.CompressFormat.JPEG, false);
               if (isSuccess) {
                  ArrayList<String> result = new ArrayList<>();
                  result.add(destFile.getPath());
                  // The saved path is passed to the preview as a one-element list.
                  A4PrintCertificatePreviewActivity.launch(A4ImageRecoveryActivity.this, 57, 203, 3, "一键去笔迹", "img", 0, result, "A4_document_scanning_print", "A4_文件复印_打印");
               }
            }
         });
      } else {
         if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(message);
         }
      }
   }

   /**
    * Static accessors let code outside this class read and replace this instance's temp file and
    * API, and start its upload step.
    */
   public static File getTempFile(A4ImageRecoveryActivity mActivity) {
      return mActivity.mTempFile;
   }

   public static void setTempFile(A4ImageRecoveryActivity mActivity, File tempFile) {
      mActivity.mTempFile = tempFile;
   }

   public static void uploadFileFor(A4ImageRecoveryActivity mActivity, String localPath) {
      mActivity.uploadOSSFile(localPath);
   }

   public static ServerApi getApi(A4ImageRecoveryActivity mActivity) {
      return mActivity.mApi;
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Unbinding clears the bound view fields and click listeners; it must run only once.
      if (mUnbinder != null) {
         mUnbinder.unbind();
      }
   }

   /**
    * 积分设置返回
    */
   @Override
   public void onGetIntegralSettingSearch(IntegralSettingBean data) {
      // Null data means the setting could not be fetched: the error icon is shown, both labels
      // hidden and loading dismissed.
      if (data != null) {
         mIvGetTimesError.setVisibility(View.GONE);
         mTvGetTimes.setVisibility(View.VISIBLE);
         mTvGetTimesTrue.setVisibility(View.VISIBLE);
         // With no free uses left the coin cost is shown, otherwise the free count; free 0 and
         // coin 5 shows the coin text with 5, free 3 shows the free text with 3.
         if (data.getRestore_free() == 0) {
            mTvGetTimes.setText(data.getRestore_coin() + "竹子");
         } else {
            mTvGetTimes.setText("免费" + data.getRestore_free() + "次");
         }
         // The flag is cleared first so a later reply from onResume does not start another crop.
         if (isReceveryClick) {
            isReceveryClick = false;
            if (data.getRestore_free() == 0) {
               // Loading is hidden while the cost dialog waits and shown again only when the user
               // confirms.
               disLoading();
               CustomCoinTipDialog mCustomCoinTipDialog = new CustomCoinTipDialog(A4ImageRecoveryActivity.this, "本次文件处理需要消耗" + data.getRestore_coin() + "竹子，请确认是否继续？");
               mCustomCoinTipDialog.setOnClickListener(new CustomCoinTipDialog.OnClickListener() {
                  @Override
                  public void onClickTrue() {
                     showLoading(true);
                     // Saving to the new temp file triggers onCropImageComplete, which continues
                     // the restore chain.
                     mTempFile = TempFileUtils.createImgFile(System.currentTimeMillis());
                     mCropImageView.saveCroppedImage(Uri.fromFile(mTempFile));
                  }
               });
               // Back press, outside touch and drag are disabled, so only the dialog's own
               // controls close it.
               new PopupBuilder(A4ImageRecoveryActivity.this)
                     .dismissOnBackPressed(false)
                     .enableDrag(false)
                     .dismissOnTouchOutside(false)
                     .autoOpenSoftInput(false)
                     .asCustom(mCustomCoinTipDialog)
                     .show();
            } else {
               // With free uses left, the crop is saved at once without asking.
               mTempFile = TempFileUtils.createImgFile(System.currentTimeMillis());
               mCropImageView.saveCroppedImage(Uri.fromFile(mTempFile));
            }
         } else {
            disLoading();
         }
      } else {
         mIvGetTimesError.setVisibility(View.VISIBLE);
         mTvGetTimes.setVisibility(View.GONE);
         mTvGetTimesTrue.setVisibility(View.GONE);
         disLoading();
      }
   }

   @OnClick({R.id.lv_reset, R.id.rv_recevry, R.id.lv_rotate})
   public void onViewClick(View view) {
      // A further fast-click filter on top of the debouncing listeners set up by the binding.
      if (ClickUtils.isFastClick(view)) {
         return;
      }
      switch (view.getId()) {
         case R.id.rv_recevry:
            showLoading(false);
            isReceveryClick = true;
            // Starts the restore: the reply arrives in onGetIntegralSettingSearch with
            // isReceveryClick set.
            mApi.getIntegralSettingInfo(A4ImageRecoveryActivity.this);
            break;
         case R.id.lv_reset:
            // Reset drops crop and rotation changes by putting the original bitmap back in the
            // view.
            mCropImageView.resetCrop();
            mCropImageView.setImageBitmap(mImageBitmap);
            mLvReset.setAlpha(0.4f);
            break;
         case R.id.lv_rotate:
            // Rotation needs a usable bitmap, but the reset button is enabled either way.
            if (mImageBitmap != null && !mImageBitmap.isRecycled()) {
               mCropImageView.rotateImage(90);
            }
            mLvReset.setAlpha(1.0f);
            break;
      }
   }

   @Override
   public void onResume() {
      super.onResume();
      // Each resume puts a new loading animation on the error icon and hides the labels until the
      // setting reply arrives.
      AnimationDrawable anim = (AnimationDrawable) getResources().getDrawable(R.drawable.jiazaizhong);
      frameAnimation = new TimedAnimationDrawable(anim) {
         @Override
         public void onFinished() {
         }

         @Override
         public void onStarted() {
         }
      };
      mIvGetTimesError.setBackgroundDrawable(frameAnimation);
      mIvGetTimesError.setVisibility(View.VISIBLE);
      mTvGetTimes.setVisibility(View.GONE);
      mTvGetTimesTrue.setVisibility(View.GONE);
      frameAnimation.start();
      // This request leaves isReceveryClick alone, so unless a restore click is pending it only
      // refreshes the cost label.
      mApi.getIntegralSettingInfo(A4ImageRecoveryActivity.this);
   }
}
