/*
 * Scrollable preview of a single draft, built inside a vertical container that is this
 * ScrollView's only child. setDraft clears the container and, depending on the draft type, adds a
 * full-width image from a PNG keyed by the draft time, one framed image per label URL, or a bitmap
 * fetched asynchronously and sized to a fixed width. Each setDraft bumps drawGeneration, and each
 * asynchronous callback compares its captured value before touching the container, so bitmaps that
 * arrive for an older draft are dropped.
 */
package com.talralio.apartmentsabc.activity.draft;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.model.StickerDraft;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.templates.TemplatesDraftBean;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.baidu.ocr.ui.R;

import java.io.File;

import unnamed.TempFileUtils;

public class DraftView extends ScrollView {

    public LinearLayout container;
    public float imageWidth;
    public int margin;
    public int padding;
    public float templateWidth;
    /**
     * Count of setDraft calls. Asynchronous results are added only while their captured generation
     * still equals it.
     */
    private int drawGeneration;

    public DraftView(Context context) {
        super(context);
        init(context);
    }

    public DraftView(Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DraftView(Context context, @NonNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        // Lets the container stretch to the viewport height when the draft content is shorter than
        // the view.
        setFillViewport(true);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
        try {
            /** 设置滚动条的可见性*/
            setVerticalScrollBarEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Dimensions are read once as pixels. imageWidth and templateWidth stay floats for the
        // aspect-ratio math, while padding and margin are truncated to ints for layout params.
        imageWidth = context.getResources().getDimension(R.dimen._170dp);
        padding = (int) context.getResources().getDimension(R.dimen._12dp);
        margin = (int) context.getResources().getDimension(R.dimen._4dp);
        templateWidth = context.getResources().getDimension(R.dimen._262dp);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_HORIZONTAL);

        // FrameLayout params because ScrollView lays out its child the way a FrameLayout does.
        // Width fills and height wraps, so content taller than the view scrolls.
        FrameLayout.LayoutParams frmParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(frmParams);
        addView(container);
    }

    public void setDraft(StickerDraft stickerDraft) {
        container.removeAllViews();
        // The new generation is captured before any fetch starts, so callbacks from this call can
        // tell whether a later call has replaced them.
        final int generation = ++drawGeneration;
        // Any type other than 1 through 5 leaves the container empty.
        int draftType = stickerDraft.getDraftType();
        // Types 1 and 3 share one full-width image stretched with FIT_XY. The loader fills the
        // view, so nothing here waits for the bitmap.
        if (draftType == 1 || draftType == 3) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(layoutParams);
            File bitmapImage = TempFileUtils.createPngFileByLong(stickerDraft.getTime());
            ImageUtil.loadUrlImageWithCachedOptions(getContext(), bitmapImage.getPath(), imageView);
            container.addView(imageView);
        } else if (draftType == 2) {
            // A null or empty label list leaves the container empty. Otherwise each URL gets its
            // own framed image, with padding above and margin on both sides.
            if (stickerDraft.getLabelImg() != null && stickerDraft.getLabelImg().size() > 0) {
                for (String item : stickerDraft.getLabelImg()) {
                    ImageView imageView = new ImageView(getContext());
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(margin, padding, margin, 0);
                    imageView.setLayoutParams(layoutParams);
                    imageView.setPadding(margin, margin, margin, margin);

                    imageView.setBackgroundResource(R.drawable.ic_frame_stroke4);
                    ImageUtil.loadUrlImageWithCachedOptions(getContext(), item, imageView);
                    container.addView(imageView);
                }
            }

        } else if (draftType == 4) {
            File bitmapImage = TempFileUtils.createPngFileByLong(stickerDraft.getTime());
            int rotate = stickerDraft.getPatternDraftInfo().getRotate();
            // With no rotation the bitmap comes through fetchBitmapCallback and the method returns
            // early. Any other rotate value uses the disk-cached fetch below.
            if (rotate == 0) {
                ImageUtil.fetchBitmapCallback(getContext(), bitmapImage.getPath(), new OnGetBitmapListener() {
                    @Override
                    public void onGetBitmap(Bitmap resource) {
                        // A newer setDraft has already cleared the container, so adding this
                        // bitmap would mix two drafts.
                        if (generation != drawGeneration) {
                            return;
                        }

                        // Height keeps the bitmap's aspect ratio at a fixed width. For example,
                        // with imageWidth 340 px and a 600 by 300 bitmap, height is 340 * 300 /
                        // 600 = 170 px.
                        float height = imageWidth * resource.getHeight() / resource.getWidth();
                        ImageView imageView = new ImageView(getContext());
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) imageWidth, (int) height);
                        imageView.setImageBitmap(resource);
                        imageView.setLayoutParams(layoutParams);
                        container.addView(imageView);
                    }
                });
                return;
            }
            ImageUtil.fetchBitmapWithDiskCache(getContext(), bitmapImage.getPath(), new OnGetBitmapListener() {
                @Override
                public void onGetBitmap(Bitmap resource) {
                    if (generation != drawGeneration) {
                        return;
                    }

                    float height = imageWidth * resource.getHeight() / resource.getWidth();
                    ImageView imageView = new ImageView(getContext());
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) imageWidth, (int) height);
                    imageView.setImageBitmap(resource);
                    imageView.setLayoutParams(layoutParams);
                    container.addView(imageView);
                }
            });
        } else if (draftType == 5) {
            TemplatesDraftBean templatesDraft = stickerDraft.getTemplatesDraft();

            // Without template data the container stays empty and no fetch starts.
            if (templatesDraft == null) {
                return;
            }
            ImageUtil.fetchBitmapCallback(getContext(), templatesDraft.getThumb_uri(), new OnGetBitmapListener() {
                @Override
                public void onGetBitmap(Bitmap resource) {
                    if (generation != drawGeneration) {
                        return;
                    }

                    // Same aspect-ratio sizing as type 4, but scaled to templateWidth instead of
                    // imageWidth.
                    float height = templateWidth * resource.getHeight() / resource.getWidth();
                    ImageView imageView = new ImageView(getContext());
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) templateWidth, (int) height);
                    imageView.setImageBitmap(resource);
                    imageView.setLayoutParams(layoutParams);
                    container.addView(imageView);
                }
            });

        }
    }
}
