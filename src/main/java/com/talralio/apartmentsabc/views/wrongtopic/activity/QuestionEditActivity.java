/*
 * Editing stage for a cropped question image. The file in the crop_file_path extra is decoded
 * once, shown in the doodle view and converted to an OpenCV Mat kept in srcMat. Each setting
 * change reported by the base class restarts a ProcessBitmapTask: red or blue removal, preview,
 * block size or threshold. With preview on, the task adaptively binarizes srcMat using thread and
 * blockSize; with it off, it converts srcMat back as it is. The result goes to mDoodleView. On
 * save, onSaveClick writes the edited bitmap as PNG and opens WrongTopicDealActivity with the
 * edited path, the source path and the width-to-height ratio.
 */
package com.talralio.apartmentsabc.views.wrongtopic.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.wrongtopic.WrongTopicDealActivity;

import org.opencv.OpenCVUtils;
import org.opencv.core.Mat;

import unnamed.Logger2;

/**
 * 答疑编辑
 */
public class QuestionEditActivity extends QuestionEditBaseActivity {
    /**
     * Threshold for binarization. initData derives it from the aspect ratio and caps it at 40, and
     * the threshold seek bar replaces it later.
     */
    private int thread = 20;
    /**
     * Block size for binarization; onLight replaces it with the odd value built by the base class.
     */
    private int blockSize = 45;

    private ProcessBitmapTask task;
    private Mat srcMat;
    public String srcPath;


    @Override
    public void initData() {
        String cropFilePath = getIntent().getStringExtra("crop_file_path");
        srcPath = cropFilePath;
        Bitmap cropBitmap = ImageUtils.decodeBitmapFromPath(cropFilePath);
        if (cropBitmap != null) {
            initDoolde(cropBitmap);

        }
        if (cropBitmap != null) {
            // Width over height. A 400x1600 crop gives 0.25, which is inside (0.1, 0.3), so thread
            // = (int)(0.25/0.016) = 15. A 1000x1000 crop gives 1.0 and thread = 50, which is then
            // capped to 40.
            float scale = (float) cropBitmap.getWidth() / cropBitmap.getHeight();
            if (scale < 0.3f && scale > 0.1f) {
                thread = (int) (scale / 0.016f);
            } else {
                thread = (int) (scale / 0.02f);
            }
            thread = thread > 40 ? 40 : thread;
            srcMat = OpenCVUtils.bitmapToMat(cropBitmap);

            // The seek bar holds thread minus 20; onFinished in the base class adds the 20 back.
            threadSeekbar.setSeekProgress(thread - 20);
            Logger2.debug("scale:" + scale + " thread:" + thread);
        }
        onPreview(true);

    }

    @Override
    public void onDelRed(boolean isDelRed) {
        startLoadBitmap();
    }

    @Override
    public void onPreview(boolean isPreview) {
        startLoadBitmap();
    }

    @Override
    public void onDelBlue(boolean isDelBlue) {
        startLoadBitmap();
    }

    @Override
    public void onLight(int light) {
        blockSize = light;
        startLoadBitmap();
    }

    private void startLoadBitmap() {
        // A cancelled AsyncTask does not run onPostExecute, so a stale result cannot replace the
        // image from newer settings.
        if (task != null && !task.isCancelled()) {
            task.cancel(true);
        }
        task = new ProcessBitmapTask();
        task.execute();
    }

    @Override
    public void onThread(int threadPix) {
        thread = threadPix;
        startLoadBitmap();
    }



    @Override
    public void onSaveClick(Bitmap bitmap) {
        String shotEditFile = FileUtils3.shotEditFile().getPath();
        // A null or recycled bitmap saves nothing and opens nothing.
        if (bitmap != null && !bitmap.isRecycled()) {
            float scale = (float) bitmap.getWidth() / bitmap.getHeight();
            ImageUtils.saveBitmapToPathRecycling(bitmap, shotEditFile, Bitmap.CompressFormat.PNG, false);
            Intent intent = new Intent(QuestionEditActivity.this, WrongTopicDealActivity.class);
            intent.putExtra("crop_file_path", shotEditFile);
            intent.putExtra("question_src_image", srcPath);
            intent.putExtra("crop_file_scale", scale);
            startActivity(intent);
        }
    }

    /**
     * 后台处理图片
     */
    public class ProcessBitmapTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... params) {
            Bitmap bitmap = null;
            boolean isPreview = isPreview();
            if (srcMat != null) {
                if (isPreview) {
                    bitmap = OpenCVUtils.adaptiveBinarizeBitmap(srcMat, true, thread, blockSize, isDelRed(), isDelBlue());
                } else {
                    bitmap = OpenCVUtils.matToBitmapSafe(srcMat);
                }
            }

            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                mDoodleView.setBitmap(bitmap);
            }
            disLoading();
            // This lets the base class start a pending save now that the refreshed image is in the
            // doodle view.
            onLoadBitmapCompleted();
        }
    }

}
