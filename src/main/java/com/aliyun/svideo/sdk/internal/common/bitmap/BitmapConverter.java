package com.aliyun.svideo.sdk.internal.common.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.aliyun.common.utils.BitmapUtil;

import java.io.IOException;

/**
 * 位图裁切、缩放与旋转工具。
 */
public class BitmapConverter {
    @SuppressWarnings("unused")
    private static final String TAG = "com.aliyun.svideo.sdk.internal.common.b.a";

    /**
     * <p>位图区域转换到指定的宽度和高度, 图片被裁切成{@code region}区域
     * 并缩放至{@code width}和{@code height}，最后根据{@code rotation}
     * 进行旋转。解码格式由{@code config}指定
     * </p>
     * 在内部，我们尝试使用<pre>BitmapRegionDecoder</pre>来扣取
     * 位图区域，如果失败使用传统的方式来得到位图。
     *
     * @param path     原位图路径
     * @param region   要扣取图形的区域，如果为空则设置为整个图片的尺寸。
     * @param width    扣取后要缩放到的宽度，不能小于0
     * @param height   扣取后要缩放到的高度，不能小于0
     * @param rotation 旋转角度，单位为角度。
     * @param config   解码图像格式。
     * @return 返回一个缩放旋转之后的位图
     */
    public Bitmap convertRegion(String path, Rect region, int width, int height, int rotation, Bitmap.Config config) {
        @SuppressWarnings("unused")
        int rw, rh;
        rw = region.width();
        rh = region.height();

        BitmapFactory.Options opts = new BitmapFactory.Options();

        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        opts.inJustDecodeBounds = true;
        opts.inPreferredConfig = config;
        /*读取图片尺寸*/
        BitmapFactory.decodeFile(path, opts);
        /*原图的宽高*/
        int inputWidth, inputHeight;
        inputWidth = opts.outWidth;
        inputHeight = opts.outHeight;

        /*扣取区域为空时使用整张图片*/
        if (region.width() <= 0 || region.height() <= 0) {
            // The caller's Rect is overwritten in place and holds the full image bounds after this
            // call.
            region.left = 0;
            region.right = inputWidth;
            region.top = 0;
            region.bottom = inputHeight;
        }
        /*关闭边界模式*/
        opts.inJustDecodeBounds = false;
        /*尝试使用区域解码器扣取位图*/
        try {
            // The region decoder reads only the requested area. An IOException, or a null decoder,
            // falls through to a full decode below.
            BitmapRegionDecoder rbd = BitmapRegionDecoder.newInstance(path, true);
            if (null != rbd) {
                Bitmap rb;
                rb = rbd.decodeRegion(region, opts);
                // A null region result ends the call with null and does not fall back to the full
                // decode.
                if (null == rb) {
                    rbd.recycle();
                    return null;
                }

                Bitmap bm = Bitmap.createScaledBitmap(rb, width, height, false);
                // createScaledBitmap can return the same instance when the size already matches,
                // so recycle only a distinct source.
                if (bm != rb) {
                    rb.recycle();
                }
                rbd.recycle();
                return rotation != 0 ? BitmapUtil.rotateBitmap(bm, rotation) : bm;
            }
        } catch (IOException e) {
        }
        /*位图解码*/
        Bitmap b = BitmapUtil.safeDecodeFile(path, opts);
        if (null == b) {
            return null;
        }
        /*截取部分位图*/
        Bitmap r = Bitmap.createBitmap(b, region.left, region.top, region.width(), region.height());
        // createBitmap can return the source itself when the region covers it all. Clearing b
        // keeps it from being recycled while r still uses it.
        if (r == b) {
            b = null;
        }
        /*位图空指针检查*/
        Bitmap s = null;
        if (null != r) {
            /*缩放*/
            s = Bitmap.createScaledBitmap(r, width, height, false);
            // Recycle only when scaling produced a new bitmap.
            if (r != s) {
                r.recycle();
                r = null;
            }
        }

        if (null != b) {
            b.recycle();
        }
        /*是否需要旋转*/
        return rotation != 0 ? BitmapUtil.rotateBitmap(s, rotation) : s;
    }

    /**
     * <p>对位图进行等比缩放居中并旋转，输出格式由参数<pre>config</pre>指定，其他参数:</p>
     *
     * @param path        源位图路径
     * @param width       输出位图宽度
     * @param height      输出位图高度
     * @param inputWidth  原图宽度
     * @param inputHeight 原图高度
     * @param rotation    旋转角度，单位为角度
     * @param bg          背景填充色
     * @param config      输出图像格式
     * @return 缩放旋转后的位图
     */
    public Bitmap convertFit(String path, int width, int height, int inputWidth, int inputHeight,
                             int rotation, int bg, Bitmap.Config config) {
        BitmapFactory.Options opts = new BitmapFactory.Options();

        Canvas canvas = new Canvas();
        // 计算输出（出产）内容边框
        int pw, ph;

        // The smaller factor fits the whole image inside the output. Fitting 1080x1920 into
        // 720x720 gives sx 0.667 and sy 0.375, so the content box is 405x720.
        float sx = width * 1.0f / inputWidth;
        float sy = height * 1.0f / inputHeight;
        if (sx > sy) {
            pw = (int) (inputWidth * sy);
            ph = (int) (inputHeight * sy);
        } else {
            pw = (int) (inputWidth * sx);
            ph = (int) (inputHeight * sx);
        }
        // 计算采样率，并应用给图像解码
        int sample = (int) (1 / Math.min(sx, sy));
        // The sample size is the truncated inverse of the smaller factor: 1/0.375 gives 2. The
        // decoder treats values below 1 as 1.
        opts.inSampleSize = sample;

        // inputWidth and inputHeight come from the caller, not the file, so the box and sampling
        // assume they match it.
        Bitmap orign = BitmapFactory.decodeFile(path, opts);
        if (null == orign) {
            return null;
        }

        // A zero-size content box cannot be scaled or drawn.
        if (pw <= 0 || ph <= 0) {
            orign.recycle();
            return null;
        }

        Bitmap scaled = Bitmap.createScaledBitmap(orign, pw, ph, false);

        // Keep scaled alive when it is the decoded bitmap itself. It is recycled once below.
        if (scaled == orign) {
            orign = null;
        }
        // 创建输出（出产）画布
        Bitmap target = Bitmap.createBitmap(width, height, config);
        // 填充指定背景
        target.eraseColor(bg);
        // The content is drawn centered: 720 minus 405 leaves a 157 px margin on the left, filled
        // with bg.
        canvas.setBitmap(target);
        // 居中绘制
        canvas.drawBitmap(scaled,
                (int) ((width - pw) / 2),
                (int) ((height - ph) / 2),
                null);

        if (orign != null) {
            orign.recycle();
        }
        // target now holds the pixels, so the intermediate can be recycled.
        scaled.recycle();

        return rotation != 0 ? BitmapUtil.rotateBitmap(target, rotation) : target;
    }

    /**
     * 扣取指定区域到本地文件结果
     *
     * @param src      原文件
     * @param dst      结果文件
     * @param region   要扣取的区域
     * @param width    扣取后缩放到的宽度
     * @param height   扣取后缩放到的高度
     * @param rotation 旋转的角度
     * @param config   解码格式
     * @return 是否保存成功
     * @see BitmapConverter#convertRegion(String, Rect, int, int, int, android.graphics.Bitmap.Config)
     */
    public boolean saveRegion(String src, String dst, Rect region, int width, int height,
                              int rotation, Bitmap.Config config) {
        Bitmap b = convertRegion(src, region, width, height, rotation, config);
        return saveBitmap(src, dst, b);
    }

    /**
     * 对位图进行缩放并保存结果到本地
     *
     * @param src         原位图路径
     * @param dst         结果文件
     * @param width       输出位图宽度
     * @param height      输出位图高度
     * @param inputWidth  原图宽度
     * @param inputHeight 原图高度
     * @param bg          背景填充色
     * @param rotation    旋转角度，单位为角度
     * @param config      输出图像格式
     * @return 是否保存成功
     */
    public boolean saveFit(String src, String dst, int width, int height, int inputWidth, int inputHeight,
                           int bg, int rotation, Bitmap.Config config) {
        Bitmap b = convertFit(src, width, height, inputWidth, inputHeight, rotation, bg, config);
        return saveBitmap(src, dst, b);
    }

    /**
     * The output MIME type follows the source file, read by a bounds-only decode. b is recycled
     * whether the write succeeds or throws.
     */
    private boolean saveBitmap(String src, String dst, Bitmap b) {
        // 获得位图格式
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        /*读取图片格式*/
        BitmapFactory.decodeFile(src, opts);
        String mt = opts.outMimeType;
        try {
            return BitmapUtil.generateFileFromBitmap(b, dst, mt);
        } catch (IOException e) {
        } finally {
            if (null != b) {
                b.recycle();
            }
        }
        return false;
    }
}
