/*
 * Lets the user place a cropped question image as a sticker on a paper-sized canvas, choose one of
 * three canvas formats, scroll the canvas with a vertical seek bar, and start save, print or
 * search actions. The launching Intent supplies the cropped image path, the source image path and
 * a crop scale. After the first layout pass the scale picks the starting format, whose handler
 * sets the canvas height from the measured width and adds the sticker once. The seek bar and the
 * sticker view report scroll to each other through listener callbacks.
 */
package com.talralio.apartmentsabc.views.wrongtopic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ar.utils.LuBanCompressor;
import com.talralio.apartmentsabc.ar.utils.OnLunBanLoadListener;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.wrongtopic.view.ImageDealView;
import com.talralio.apartmentsabc.views.wrongtopic.view.SaveCateView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.TopicData;
import com.talralio.common.listener.OnSearchResultListener;
import com.talralio.widget.view.VerticalSeekbar;
import com.xiaopo.flying.DrawableSticker;
import com.xiaopo.flying.QuestionExSticker;

import java.io.File;
import java.util.List;

import unnamed.Logger2;

public class WrongTopicDealActivity extends MyActivity implements QuestionExSticker.OnStickerScrollChangeListener,
        VerticalSeekbar.OnSeekBarChangeListener,
        QuestionExSticker.OnGetPrintBitmapListener,
        ImageDealView.OnImgDealListener,
        View.OnClickListener,
        OnSearchResultListener,
        SaveCateView.OnCateStoreImgListener {

    private QuestionExSticker mExSticker;
    private VerticalSeekbar verticalSeekbar;
    private ImageDealView dealView;
    private TextView tvA4, tvA5, tvA6;
    /**
     * width is the measured sticker view width; height is recomputed from it for each chosen
     * format.
     */
    private int width, height;
    private File file;
    /**
     * -1 means no format chosen yet, so the first setCanvasWidthClick call passes its guard for
     * any format 1 to 3.
     */
    private int tab = -1;
    /**
     * Pixel width handed to the sticker; 0 until the first sticker is built.
     */
    private int picW;
    private DrawableSticker drawableSticker;
    private SaveCateView saveCateView;
    private ServerApi api;
    private File srcFile;

    @Override
    public int setLayoutId() {
        return R.layout.activity_wrong_topic_deal;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            float scale = intent.getFloatExtra("crop_file_scale", 1f);
            String path = intent.getStringExtra("crop_file_path");
            String srcPath = intent.getStringExtra("question_src_image");
            srcFile = new File(srcPath);
            if (!TextUtils.isEmpty(path)) {
                file = new File(path);
                float finalScale = scale;
                // Width and canvas height are 0 before measurement, so the format is chosen only
                // after layout; mExSticker must already be assigned by initView.
                mExSticker.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself so later layout passes do not reset the
                        // user's chosen format.
                        getExSticker(WrongTopicDealActivity.this).getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                        setHeight(WrongTopicDealActivity.this, getExSticker(WrongTopicDealActivity.this)
                                .getCanvasHeight());
                        setWidth(WrongTopicDealActivity.this, getExSticker(WrongTopicDealActivity.this)
                                .getWidth());
                        int tab;
                        // Example: scale 0.4 is not below 0.385 but is below 0.5428, giving format
                        // 2; the default scale of 1 gives format 3.
                        if (finalScale < 0.385f) {
                            tab = 1;
                        } else if (finalScale < 0.5428f) {
                            tab = 2;
                        } else {
                            tab = 3;
                        }
                        setCanvasWidthByTab(WrongTopicDealActivity.this, tab);
                    }
                });
                FileUtils2.prepareFile(FileUtils3.newQuestionStickerSaveFile());
            }
        }
    }

    /**
     * These static helpers let the anonymous layout listener reach private fields and the private
     * format handler.
     */
    public static QuestionExSticker getExSticker(WrongTopicDealActivity activity) {
        return activity.mExSticker;
    }

    public static void setHeight(WrongTopicDealActivity activity, int height) {
        activity.height = height;
    }

    public static void setWidth(WrongTopicDealActivity activity, int width) {
        activity.width = width;
    }

    public static void setCanvasWidthByTab(WrongTopicDealActivity activity,
                                           int tab) {
        activity.setCanvasWidthClick(tab);
    }

    @Override
    public void initView() {
        api = new ServerApi(this);
        verticalSeekbar = findViewById(R.id.verticalSeekbar);
        tvA4 = findViewById(R.id.q_canvas_a4);
        tvA5 = findViewById(R.id.q_canvas_a5);
        tvA6 = findViewById(R.id.q_canvas_a6);
        dealView = findViewById(R.id.imgDealView);
        mExSticker = findViewById(R.id.stickerView);
        saveCateView = findViewById(R.id.saveCateView);
    }

    private void compress(File file) {
        // Hands the file path to LuBanCompressor.compressTo2048; the result arrives through the
        // listener callback.
        LuBanCompressor.compressTo2048(this, file.getPath(), new OnLunBanLoadListener() {
            @Override
            public void onLunBanLoad(boolean success, File outFile) {
            }
        });
    }

    @Override
    public void initListener() {
        // Software layer type is set before the listeners so the sticker view draws without
        // hardware acceleration.
        mExSticker.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        dealView.setOnImgDealListener(this);
        saveCateView.setOnCateStoreImgListener(this);
        tvA4.setOnClickListener(this);
        tvA5.setOnClickListener(this);
        tvA6.setOnClickListener(this);
        findViewById(R.id.reBack).setOnClickListener(this);
        findViewById(R.id.imageSave).setOnClickListener(this);
        findViewById(R.id.imageScreShot).setOnClickListener(this);
        mExSticker.setOnGetPrintBitmapListener(this);
        verticalSeekbar.setOnSeekBarChangeListener(this);
        // Starting at 100 corresponds to a sticker scroll of 0 under the inversion in
        // onProgressChange.
        verticalSeekbar.setProgress(100.0f);
        mExSticker.setOnStickerScrollChangeListener(this);
    }

    private void setCanvasWidthClick(int i) {
        // Repeating the current format does nothing, so clicking the selected button neither
        // recomputes height nor re-adds the sticker.
        if (i != tab) {
            tvA4.setBackgroundResource(i == 1 ? R.drawable.bg_q_canvas_select : R.drawable.bg_q_canvas_normal);
            tvA5.setBackgroundResource(i == 2 ? R.drawable.bg_q_canvas_select : R.drawable.bg_q_canvas_normal);
            tvA6.setBackgroundResource(i == 3 ? R.drawable.bg_q_canvas_select : R.drawable.bg_q_canvas_normal);
            // Canvas height follows the width/height ratio of the chosen paper format
            float w_scale = 0.7f;
            if (i == 1) {
                // Example: width 540 gives height 540 / 0.271 = 1992.6, truncated to 1992.
                height = (int) (width / 0.271f);
                w_scale = 0.5f;
            } else if (i == 2) {
                height = (int) (width / 0.385f);
                w_scale = 0.6f;
            } else {
                if (i == 3) {
                    height = (int) (width / 0.5428f);
                    w_scale = 0.7f;
                } else {
                    // Any other value falls back to the format 3 ratio while w_scale stays at its
                    // initial 0.7.
                    height = (int) (width / 0.5428f);
                }
            }
            Logger2.debug("height:" + height);
            try {
                mExSticker.setMaxHeight(height);
                String path = getIntent().getStringExtra("crop_file_path");
                file = new File(path);
                // The sticker is built only once; later format changes just adjust the maximum
                // height.
                if (picW == 0 || drawableSticker == null) {
                    picW = width;
                    if (file.exists()) {
                        Bitmap bitmap = ImageUtils.decodeBitmapFromFile(file);
                        if (bitmap != null) {
                            int wi = bitmap.getWidth();
                            int hi = bitmap.getHeight();
                            // Landscape or square images take the full width; portrait ones are
                            // sized by height.
                            if (wi >= hi) {
                                picW = width;
                            } else {
                                // Example: width 540, format 3, height 994, image 600x1200 gives
                                // 994 * 600 * 0.7 / 1200 = 347.9, so picW is 347, under the 540
                                // cap.
                                picW = (int) (height * wi * w_scale / hi);
                                if (picW > width) {
                                    picW = width;
                                }
                            }
                            // The bitmap was decoded only to read its size, so it is recycled
                            // right after.
                            bitmap.recycle();
                        }
                    }
                    drawableSticker = new DrawableSticker(path, picW);
                    mExSticker.addSticker(drawableSticker);
                }
            } catch (Exception e) {
                // Failures are only printed; tab is still updated below, so the same format cannot
                // be retried by clicking it again.
                e.printStackTrace();
            }
            tab = i;
        }
    }

    @Override
    public void onBackClick() {
        onImgEditClick();
    }

    @Override
    public void onCateStoreImage(int savePage, int index, int onePicAllSize, String path) {
        showLoading(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reBack:
                onImgEditClick();
                break;
            case R.id.q_canvas_a4:
                setCanvasWidthClick(1);
                break;
            case R.id.q_canvas_a5:
                setCanvasWidthClick(2);
                break;
            case R.id.q_canvas_a6:
                setCanvasWidthClick(3);
                break;
            case R.id.imageSave:
                // Loading is shown and the sticker deselected only when the print manager reports
                // it is ready.
                if (PrintManager2.getInstance().checkPrintReady(this)) {
                    showLoading(true);
                    mExSticker.setSelect(false);
                }
                break;
            case R.id.imageScreShot:
                // Deselecting hides selection marks on the sticker before the capture.
                mExSticker.setSelect(false);
                break;
        }
    }

    @Override
    public void onGetPrintBitmap(Bitmap bitmap) {

    }

    @Override
    public void onImgEditClick() {
        finish();
        // Called after finish, this sets the exit animation pair for this activity.
        overridePendingTransition(R.anim.x_anim_in, R.anim.x_anim_out);
    }

    @Override
    public void onImgSaveClick() {
        saveCateView.show();
    }

    @Override
    public void onImgSearchClick() {
        showLoading(true);
        mExSticker.setSelect(false);
        // The full source image is preferred over the crop; with neither file present the loading
        // indicator is dismissed instead of left showing.
        if (srcFile != null && srcFile.exists()) {
            compress(srcFile);
        } else if (file != null && file.exists()) {
            compress(file);
        } else {
            disLoading();
        }
    }

    @Override
    public void onProgressChange(View view, float progress) {
        // The seek bar runs opposite to the scroll: progress 100 becomes scroll 0 and progress 30
        // becomes scroll 70.
        progress = 100.0f - progress;
        Logger2.debug("progress:" + progress);
        mExSticker.setSeekBarScroll(progress);
    }

    @Override
    public void onSearchResult(String searchQuery, List<TopicData> data) {
    }

    @Override
    public void onStickerScrollChange(float progress) {
        Logger2.debug("progress:" + progress);
        // Scroll changes coming from the sticker view are written back to the seek bar so the two
        // stay in step.
        verticalSeekbar.setProgress(progress);
    }
}
