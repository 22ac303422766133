/*
 * Converts Android Bitmaps and OpenCV Mats into enhanced or black-and-white images. The steps are
 * resizing, gamma correction picked from mean brightness, error-diffusion dithering,
 * mean/standard-deviation, adaptive and Otsu thresholding, color-region whitening, and shadow
 * removal that divides each pixel by a heavily blurred background. Most entry points convert a
 * Bitmap to a Mat, chain these Mat steps and convert back through Utils.matToBitmap,
 * matToBitmapSafe or ditherToBitmap. The question-image pipelines report their result to a
 * listener and also return it, scaling back to the input size after they resized. OpenCV's native
 * code must be loaded, which initOpenCV requests, before any Mat is built.
 */
package org.opencv;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.Matrix4f;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicColorMatrix;

import com.alide.imageenhancelib.ImageEnhance;
import com.talralio.widget.listener.OnGetQuestionBitmapListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.imgproc.CLAHE;
import org.opencv.imgproc.Imgproc;

import unnamed.CvConstants;
import unnamed.Point2d;
import org.opencv.core.Scalar;
import unnamed.Size2;
import org.opencv.core.MatOfDouble;

/**
 * All members are static, so cachedBitmap and the other static fields are shared by every caller
 * in the process. cachedBitmap is written by setCachedBitmap and read or recycled by
 * copyCachedBitmap.
 */
public class OpenCVUtils {
    // 缓存的Bitmap对象
    public static Bitmap cachedBitmap = null;
    // 颜色范围的下界
    public static Scalar lowerHsvBound = new Scalar(78,25,10);
    // 颜色范围的上界
    public static Scalar upperHsvBound = new Scalar(135, 255, 255);
    // 获取设备的可用处理器数量
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();

    /**
     * Callback for resizeAndEnhanceAsync, resizeXYAndEnhanceAsync, processBitmapAsync and
     * processResizedBitmapAsync. Each of them invokes it on the calling thread before returning,
     * and none invokes it when its try block throws.
     */
    public interface OnGetBitmapListener {
        /**
         * Receives the processed bitmap. With needRecycle true, the source bitmap has already been
         * recycled by the time this runs.
         */
        void onGetBitmap(Bitmap bitmap);
    }
    /**
     * 对输入的Bitmap图像进行自动伽马校正和抖动处理，以提高图像质量和对比度。
     *
     * @param bitmap 输入的Bitmap图像
     * @return 经过自动伽马校正和抖动处理后的Bitmap图像，如果处理过程中出现异常，则返回原始图像
     */
    public static Bitmap autoGammaDitherBitmap(Bitmap bitmap) {
        try {
            //将Bitmap转换为Mat对象（使用CvConstants.d作为Mat的数据类型）
            Mat src = new Mat(bitmap.getHeight(), bitmap.getWidth(), CvConstants.d);
            // The bitmap's pixels are copied into src here, and the input bitmap itself is neither
            // modified nor recycled, so the catch can hand it back as is.
            Utils.bitmapToMat(bitmap, src);

            //转换为灰度图像
            Mat gray = new Mat();
            Imgproc.cvtColor(src, gray, Imgproc.COLOR_BGR2GRAY);
            // 创建CLAHE对象（结果未被使用）
            Imgproc.createCLAHE(40, new Size2(8.0, 8.0));
            // The mean of the single gray channel drives gamma selection; val[0] is that channel's
            // average on the 0..255 scale.
            double meanGrayValue = Core.mean(gray).val[0];
            float gammaValue;
            // 根据输入图像的亮度计算合适的伽马值
            if (meanGrayValue >= 180) {
                // Bright images, with a mean of 180 or more, get a gamma below 1, which
                // gammaCorrect turns into an exponent above 1 that darkens midtones. Each 10-level
                // band lowers gamma by 0.1: a mean of 215 falls in 210..220 and gets 0.6, an
                // exponent of about 1.67.
                if (meanGrayValue < 190) {
                    gammaValue = 0.9f;
                } else if (meanGrayValue < 200) {
                    gammaValue = 0.8f;
                } else if (meanGrayValue < 210) {
                    gammaValue = 0.7f;
                } else if (meanGrayValue < 220) {
                    gammaValue = 0.6f;
                } else if (meanGrayValue < 230) {
                    gammaValue = 0.5f;
                } else if (meanGrayValue < 240) {
                    gammaValue = 0.4f;
                } else if (meanGrayValue < 250) {
                    gammaValue = 0.3f;
                } else {
                    // Means of 250 and up take the strongest darkening, gamma 0.2, which is an
                    // exponent of 5.
                    gammaValue = 0.2f;
                }
            } else {
                // Darker images get a gamma of 1 or more, so the exponent is at most 1 and
                // midtones lighten. A mean of 125 gives 1.7, an exponent of about 0.59. The
                // 130..140 band uses 1.5, so no band maps to 1.6.
                if (meanGrayValue < 120) {
                    gammaValue = 1.8f;
                } else if (meanGrayValue < 130) {
                    gammaValue = 1.7f;
                } else if (meanGrayValue < 140) {
                    gammaValue = 1.5f;
                } else if (meanGrayValue < 150) {
                    gammaValue = 1.4f;
                } else if (meanGrayValue < 160) {
                    gammaValue = 1.3f;
                } else if (meanGrayValue < 170) {
                    gammaValue = 1.2f;
                } else {
                    // Means in 170..180 keep gamma 1.0, so gammaCorrect leaves values unchanged
                    // apart from rounding.
                    gammaValue = 1.0f;
                }
            }
            // 应用伽马校正
            Mat gammaCorrected = gammaCorrect(gray, gammaValue);
            // ditherToBitmap receives the gamma-corrected gray Mat, converts it in place, and
            // builds a new ARGB bitmap of pure black and white pixels.
            return ditherToBitmap(gammaCorrected);
        }catch (Exception e){
            e.printStackTrace();
            // Any exception in the chain returns the caller's original bitmap, untouched.
            return bitmap;
        }
    }

    /**
     * 应用自动伽马校正算法来增强图像的质量。
     *
     * @param src 输入的图像Mat对象
     * @return 经过自动伽马校正的图像Mat对象，如果处理过程中出现异常，则返回原始图像
     */
    public static Mat autoGammaCorrect(Mat src) {
        // On success the result has one channel. On failure the input comes back as it arrived,
        // with its own channel count.
        try {
            // 创建灰度图像Mat对象
            Mat gray = new Mat();
            // 转换为灰度图像
            Imgproc.cvtColor(src, gray, Imgproc.COLOR_BGR2GRAY);
            // 计算灰度图像的平均亮度值
            double meanGrayValue = Core.mean(gray).val[0];
            // This band table matches the ones in autoGammaDitherBitmap and autoGammaBitmap. A
            // change to one needs to be made in all three to keep their output consistent.
            float gammaValue;
            // 根据平均亮度值选择合适的伽马值
            if (meanGrayValue >= 180) {
                if (meanGrayValue < 190) {
                    gammaValue = 0.9f;
                } else if (meanGrayValue < 200) {
                    gammaValue = 0.8f;
                } else if (meanGrayValue < 210) {
                    gammaValue = 0.7f;
                } else if (meanGrayValue < 220) {
                    gammaValue = 0.6f;
                } else if (meanGrayValue < 230) {
                    gammaValue = 0.5f;
                } else if (meanGrayValue < 240) {
                    gammaValue = 0.4f;
                } else if (meanGrayValue < 250) {
                    gammaValue = 0.3f;
                } else {
                    gammaValue = 0.2f;
                }
            } else {
                if (meanGrayValue < 120) {
                    gammaValue = 1.8f;
                } else if (meanGrayValue < 130) {
                    gammaValue = 1.7f;
                } else if (meanGrayValue < 140) {
                    gammaValue = 1.5f;
                } else if (meanGrayValue < 150) {
                    gammaValue = 1.4f;
                } else if (meanGrayValue < 160) {
                    gammaValue = 1.3f;
                } else if (meanGrayValue < 170) {
                    gammaValue = 1.2f;
                } else {
                    gammaValue = 1.0f;
                }
            }
            // 调用gammaCorrect方法进行伽马校正
            return gammaCorrect(gray, gammaValue);
        }catch (Exception e){
            e.printStackTrace();
            return src;
        }
    }

    /**
     * 调整输入的Bitmap图像的大小并进行增强处理。
     *
     * @param srcBitmap 输入的Bitmap图像
     * @param width     目标宽度
     * @return 调整大小并增强后的Bitmap图像，如果处理过程中出现异常，则返回原始图像
     */
    public static Bitmap resizeAndEnhance(Bitmap srcBitmap,float width) {
        // 使用try-catch块来捕获可能出现的异常
        try {
            //使用resizeToWidth方法调整图像的大小，并进行伽马校正和抖动处理
            Bitmap bmp = ditherToBitmap(autoGammaCorrect(resizeToWidth(srcBitmap, width)));
            // 如果处理后的图像是非空且未被回收，则回收原始图像
            if (bmp != null && !bmp.isRecycled()) {
                // Recycling happens only after the enhanced bitmap exists. Whenever a different
                // bitmap comes back, the caller must drop its reference to srcBitmap.
                srcBitmap.recycle();
                return bmp;
            }else {
                return srcBitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On an exception srcBitmap is neither recycled nor altered.
            return srcBitmap;
        }
    }

    /**
     * 调整输入的Bitmap图像的大小、增强处理并使用回调函数返回结果。
     *
     * @param srcBitmap      输入的Bitmap图像
     * @param width          目标宽度
     * @param needRecycle    是否需要回收原始图像
     * @param listener       回调接口，用于返回处理后的图像结果
     */
    public static void resizeAndEnhanceAsync(Bitmap srcBitmap,float width,boolean needRecycle,OnGetBitmapListener listener){
        // 使用try-catch块来捕获可能出现的异常
        try {
            //调整图像的大小，并进行伽马校正和抖动处理
            Bitmap bmp = ditherToBitmap(autoGammaCorrect(resizeToWidth(srcBitmap, width)));
            // 如果处理后的图像是非空且未被回收，并且需要回收原始图像，则回收原始图像
            if (needRecycle&& bmp != null && !bmp.isRecycled()) {
                // Unlike resizeAndEnhance, recycling is optional here; with needRecycle false the
                // caller keeps ownership of srcBitmap.
                srcBitmap.recycle();
            }
            // 将处理后的图像通过回调接口返回
            listener.onGetBitmap(bmp);
        } catch (Exception e) {
            // Failures are only printed and the listener is never called, so a caller waiting on
            // it gets no result.
            e.printStackTrace();
        }
    }

    /**
     * 调整输入的Bitmap图像的大小并进行增强处理。
     *
     * @param srcBitmap 输入的Bitmap图像
     * @param width     目标宽度
     * @param height    目标高度
     * @return 调整大小并增强后的Bitmap图像，如果处理过程中出现异常，则返回原始图像
     */
    public static Bitmap resizeXYAndEnhance(Bitmap srcBitmap,float width,float height) {
        try {
            // The target size comes from resizeToSize, which combines height with a value computed
            // from width and the source aspect ratio. The rest is the same gamma and dither chain
            // as resizeAndEnhance.
            Bitmap bmp = ditherToBitmap(autoGammaCorrect(resizeToSize(srcBitmap, width, height)));
            if (bmp != null && !bmp.isRecycled()) {
                srcBitmap.recycle();
                return bmp;
            }else {
                return srcBitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return srcBitmap;
        }
    }

    /**
     * 调整输入的Bitmap图像的大小并进行增强处理，通过回调返回结果。
     *
     * @param srcBitmap 输入的Bitmap图像
     * @param width     目标宽度
     * @param height    目标高度
     * @param needRecycle 是否需要回收原始图像
     * @param listener  回调接口，用于返回处理后的图像结果
     */
    public static void resizeXYAndEnhanceAsync(Bitmap srcBitmap,float width,float height,boolean needRecycle, OnGetBitmapListener listener){
        try {
            Bitmap bmp = ditherToBitmap(autoGammaCorrect(resizeToSize(srcBitmap, width, height)));
            // Same ownership rule as resizeAndEnhanceAsync: srcBitmap is recycled only when
            // needRecycle is true and a live result exists.
            if (needRecycle&& bmp != null && !bmp.isRecycled()) {
                srcBitmap.recycle();
            }
            listener.onGetBitmap(bmp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用Core.u计算灰度图像的两个统计值，并据此得到阈值，
     * 再对图像进行二值化处理。
     *
     * @param grayImage 输入的灰度图像
     * @return 二值图像，其中像素值为0或255，取决于原始灰度图像的像素值是否大于阈值。
     */
    public static Mat thresholdByMinMax(Mat grayImage) {
        MatOfDouble minOutput = new MatOfDouble();
        MatOfDouble maxOutput = new MatOfDouble();
        // Core.meanStdDev writes the mean into its first output and the standard deviation into
        // its second. So minBrightness holds the mean and maxBrightness the standard deviation.
        Core.meanStdDev(grayImage, minOutput, maxOutput);
        double minBrightness = minOutput.get(0, 0)[0];
        double maxBrightness = maxOutput.get(0, 0)[0];
        double threshold;
        // When the mean exceeds the deviation, the cut is mean minus deviation plus 10: mean 150
        // and deviation 40 give 120. Otherwise the mean alone is used, so mean 30 with deviation
        // 50 gives 30.
        if (minBrightness > maxBrightness) {
            threshold = minBrightness - maxBrightness + 10;
        } else {
            threshold = minBrightness;
        }
        Mat binaryImage = new Mat();
        // Pixels strictly greater than threshold become 255; equal or lower ones become 0.
        Imgproc.threshold(grayImage, binaryImage, threshold, 255, Imgproc.THRESH_BINARY);
        return binaryImage;
    }
    /**
     * 调整Bitmap大小并转换为灰度图像。
     *
     * @param srcBitmap 输入的原始Bitmap对象
     * @param width 目标宽度
     * @return 经过灰度化处理的Bitmap对象，如果处理过程中出现异常，则返回原始图像
     */
    public static Bitmap resizeAndGrayscale(Bitmap srcBitmap, float width) {
        try {
            Mat resizeMat = resizeToWidth(srcBitmap, width);
            Mat grayImage = new Mat();
            Imgproc.cvtColor(resizeMat, grayImage, Imgproc.COLOR_BGR2GRAY);
            // The ARGB bitmap takes the resized size. Utils.matToBitmap expands the one gray
            // channel into equal red, green and blue with full alpha.
            Bitmap grayBitmap = Bitmap.createBitmap(resizeMat.cols(), resizeMat.rows(), Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(grayImage, grayBitmap);
            return grayBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            // Failures return srcBitmap, which this method never recycles.
            return srcBitmap;
        }
    }

    // 将 Mat 转换为灰度图像的 Bitmap
    public static Bitmap matToGrayBitmap(Mat src) {
        try {
            Mat gray = new Mat();
            // BGR2GRAY accepts three- or four-channel input. A one-channel Mat makes it throw, and
            // the catch then returns matToBitmapSafe's RGBA copy of src.
            Imgproc.cvtColor(src, gray, Imgproc.COLOR_BGR2GRAY);

            // 转换为 Bitmap
            Bitmap bmp = Bitmap.createBitmap(src.cols(), src.rows(), Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(gray, bmp);
            return bmp;
        } catch (Exception e) {
            e.printStackTrace();
            // matToBitmapSafe returns null for empty input or for channel counts other than 1, 3
            // and 4, so this fallback can yield null.
            return matToBitmapSafe(src);
        }
    }
    /**
     * 调整输入的Bitmap图像的大小并转换为灰度图像。
     *
     * @param srcBitmap 输入的Bitmap图像
     * @param width     目标宽度
     * @param height    目标高度
     * @return 调整大小和灰度转换后的Bitmap图像，如果处理过程中出现异常，则返回原始图像
     */
    public static Bitmap resizeXYToGray(Bitmap srcBitmap, float width,float height) {
        try {
            // 调整大小并转换为灰度图像
            Mat resizeMat = resizeToSize(srcBitmap, width, height);
            Mat grayImage = new Mat();
            // The gray Mat keeps resizeMat's size, so the bitmap created from resizeMat's columns
            // and rows matches it exactly.
            Imgproc.cvtColor(resizeMat, grayImage, Imgproc.COLOR_BGR2GRAY);

            // 创建Bitmap，并将灰度图像复制到Bitmap中
            Bitmap grayBitmap = Bitmap.createBitmap(resizeMat.cols(), resizeMat.rows(), Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(grayImage, grayBitmap);
            return grayBitmap;

        } catch (Exception e) {
            e.printStackTrace();
            return srcBitmap;
        }
    }

    /**
     * 调整大小后进行自动伽马校正和抖动处理，不回收原始图像。
     *
     * @param srcBitmap 输入的Bitmap图像
     * @param width 目标宽度
     * @return 经过自动伽马校正和抖动处理后的Bitmap图像，如果处理过程中出现异常，则返回原始图像
     */
    public static Bitmap enhanceResized(Bitmap srcBitmap, float width) {
        try {
            // Same chain as resizeAndEnhance but without recycling, so the caller keeps ownership
            // of srcBitmap in every case.
            return ditherToBitmap(autoGammaCorrect(resizeToWidth(srcBitmap, width)));
        } catch (Exception e) {
            e.printStackTrace();
            return srcBitmap;
        }
    }

    /**
     * 调整输入的Bitmap对象的大小，并对其进行增强处理。
     *
     * @param srcBitmap 输入的Bitmap图像
     * @param width 目标宽度
     * @param height 目标高度
     * @return 经过处理后的Bitmap图像，如果处理过程中出现异常，则返回原始图像
     */
    public static Bitmap enhanceResizedXY(Bitmap srcBitmap,float width,float height) {
        try {
            // The resizeToSize variant of enhanceResized; srcBitmap is left untouched.
            return ditherToBitmap(autoGammaCorrect(resizeToSize(srcBitmap, width, height)));
        } catch (Exception e) {
            e.printStackTrace();
            return srcBitmap;
        }
    }

    /**
     * Returns a mutable copy of cachedBitmap in the same config, or null when nothing live is
     * cached. With needRecycle true the cached bitmap is recycled but the field still references
     * it. Later calls therefore return null until setCachedBitmap stores another bitmap.
     */
    public static Bitmap copyCachedBitmap(boolean needRecycle){
        if (cachedBitmap!=null&&!cachedBitmap.isRecycled()){
            Bitmap copybmp = cachedBitmap.copy(cachedBitmap.getConfig(), true);
            if (needRecycle) {
                cachedBitmap.recycle();
            }
            return copybmp;
        }
        return null;
    }


    /**
     * 对输入的 Mat 对象进行预处理、伽马校正和颜色区域处理后，
     * 使用自适应阈值方法将图像二值化，并返回处理后的 Bitmap 对象。
     *
     * @param mat 输入的 Mat 对象，表示原始图像数据
     * @param denoise 一个布尔值，表示是否进行预处理和二值化
     * @param constant 自适应阈值方法中用于调整阈值的常数
     * @param blockSize 自适应阈值方法中用于计算局部阈值的窗口大小
     * @param keepColor 传给 removeColorRegions 的第一个开关
     * @param keepGray 传给 removeColorRegions 的第二个开关
     * @return 经过二值化处理后的 Bitmap 对象，如果处理过程中出现异常，则返回原始图像的 Bitmap 对象
     */
    public static Bitmap adaptiveBinarizeBitmap(Mat mat,boolean denoise,int constant,int blockSize,boolean keepColor,boolean keepGray) {
        try {
            // With denoise false the input is only converted to a bitmap, so constant, blockSize
            // and both flags play no part in that result.
            if (denoise) {
                // 首先对图像进行预处理
                Mat denoised = preprocessDenoise(mat);

                // 伽马校正并处理颜色区域后转换为灰度图像，失败时改用未校正的图像
                Mat gray = new Mat();
                try {
                    // Gamma 0.5 squares normalized values, so 128 becomes about 64 and dark
                    // strokes deepen. Color regions are then whitened and the result reduced to
                    // gray.
                    Imgproc.cvtColor(removeColorRegions(gammaCorrect(denoised, 0.5f),keepColor,keepGray), gray, Imgproc.COLOR_BGR2GRAY);
                } catch (Exception e) {
                    e.printStackTrace();
                    // If that path throws, the same color and gray steps run on denoised without
                    // gamma correction.
                    Imgproc.cvtColor(removeColorRegions(denoised, keepColor,keepGray), gray, Imgproc.COLOR_BGR2GRAY);
                }

                // 使用自适应阈值方法对灰度图像进行二值化处理
                Mat binary = new Mat();
                // A pixel becomes 255 when it exceeds the Gaussian-weighted mean of its blockSize
                // window minus constant; a local mean of 150 with constant 9 cuts at 141.
                // blockSize must be odd and greater than 1, or OpenCV throws into the outer catch.
                Imgproc.adaptiveThreshold(gray, binary, 255, Imgproc.ADAPTIVE_THRESH_GAUSSIAN_C, Imgproc.THRESH_BINARY, blockSize, constant);

                // 对二值化后的图像进行形态学操作
                Imgproc.erode(binary, binary, Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size2(1, 1)));

                // 将处理后的图像转换为 Bitmap 对象
                Bitmap bmp = Bitmap.createBitmap(binary.cols(), binary.rows(), Bitmap.Config.ARGB_8888);
                Utils.matToBitmap(binary, bmp);
                return bmp;
            } else {
                // 如果不进行处理，则将原始图像转换为 Bitmap 对象
                Bitmap origBmp = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888);
                // Utils.matToBitmap accepts 8-bit Mats of one, three or four channels that match
                // the bitmap's size. Anything else throws into the catch below.
                Utils.matToBitmap(mat, origBmp);
                return origBmp;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback can be null when mat is empty or has an unsupported channel count.
            return matToBitmapSafe(mat);
        }
    }
    /**
     * Same denoise processing as adaptiveBinarizeBitmap. It delivers the bitmap through an
     * OnGetQuestionBitmapListener on the calling thread instead of returning it.
     */
    public static void adaptiveBinarizeAsync(Mat curMat, boolean denoise,int constant,int blockSize,boolean keepColor,boolean keepGray, OnGetQuestionBitmapListener listener) {
        try {
            if (denoise) {
                //对 Mat 进行预处理
                Mat preprocessed = preprocessDenoise(curMat);
                // Unlike adaptiveBinarizeBitmap, gamma runs outside the inner try, so a gamma
                // failure goes straight to the outer catch.
                Mat gammaCorr = gammaCorrect(preprocessed, 0.5f);
                //处理颜色区域后转换为灰度图像，失败时改用原图
                Mat gray =  new Mat();
                try {
                    Imgproc.cvtColor(removeColorRegions(gammaCorr,keepColor,keepGray), gray, Imgproc.COLOR_BGR2GRAY);
                }catch (Exception e){
                    e.printStackTrace();
                    // The fallback works on curMat itself rather than the denoised image. When
                    // either flag is set, removeColorRegions converts its input from four to three
                    // channels in place, so this path can change the caller's Mat.
                    Imgproc.cvtColor(removeColorRegions(curMat,keepColor,keepGray), gray, Imgproc.COLOR_BGR2GRAY);
                }
                //使用自适应二值化将灰度图像转换为二值图像
                Mat binaryMat = new Mat();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("getQuestionBinaryBitmap-->").append("blockSize:").append(blockSize).append(" ,thread:").append(constant);
                // The rule is the same as in adaptiveBinarizeBitmap: a pixel is white when above
                // its Gaussian window mean minus constant.
                Imgproc.adaptiveThreshold(gray, binaryMat,255, Imgproc.ADAPTIVE_THRESH_GAUSSIAN_C, Imgproc.THRESH_BINARY, blockSize, constant);
                Imgproc.erode(binaryMat, binaryMat,Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size2(1,1)));
                Bitmap binary = Bitmap.createBitmap(binaryMat.cols(), binaryMat.rows(), Bitmap.Config.ARGB_8888);
                Utils.matToBitmap(binaryMat, binary);
                listener.onGetBitmap(binary);
            }else{
                Bitmap origBmp = Bitmap.createBitmap(curMat.cols(), curMat.rows(), Bitmap.Config.ARGB_8888);
                Utils.matToBitmap(curMat, origBmp);
                listener.onGetBitmap(origBmp);
            }
        }catch (Exception e){
            e.printStackTrace();
            // Any failure still produces a callback: the raw input becomes an RGBA bitmap that is
            // cartoonized with blockSize 5.
            listener.onGetBitmap(cartoonize(matToBitmapSafe(curMat), 5));
        }
    }
    /**
     * 对输入的Mat格式的图像进行处理，包括缩放以及由原生库完成的亮度、对比度调整和抖动处理。
     *
     * @param context 上下文（未使用）
     * @param curMat 当前要处理的Mat格式的图像。
     * @param downsize 是否将图像缩放到宽度1224后处理，结果再还原为原尺寸。
     * @param needBrightAndContrast 是否需要对图像进行亮度和对比度处理。
     * @param brightness 亮度参数。
     * @param contrast 对比度参数。
     * @param keepColor 未使用。
     * @param keepGray 传给原生处理的第一个开关。
     * @param needEdgeEnhance 传给原生处理的第二个开关。
     * @param listener 处理完成后返回Bitmap的监听器
     * @return 处理后的Bitmap格式图像。
     */
    public static Bitmap processQuestionBitmap(Context context, Mat curMat, boolean downsize, boolean needBrightAndContrast, double brightness, double contrast, boolean keepColor, boolean keepGray, boolean needEdgeEnhance, OnGetQuestionBitmapListener listener) {
        // Empty input is reported to the listener as null, so the listener must be non-null for
        // this case, and null is returned.
        if (curMat.empty()) {
            listener.onGetBitmap(null);
            return null;
        }
        Mat brightenedMat = null;
        // processedMat always ends up as a new Mat, either a resize result or a clone. Releasing
        // it in finally therefore never touches the caller's curMat.
        Mat processedMat  = new Mat();
        Bitmap result;
        // The original size is kept so that a downsized result can be scaled back for both the
        // listener and the return value.
        int curWidth = curMat.cols();
        int curHeight = curMat.rows();

        try {
            if (downsize) {
                // The working width is 1224 and the aspect ratio is kept, as resizeMatToWidth
                // shows.
                processedMat = resizeMatToWidth(curMat, 1224);
            } else {
                processedMat = curMat.clone();
            }
            if (needBrightAndContrast) {
                brightenedMat = processedMat.clone();
                // tmpBitmap receives the native output, so it takes the working Mat's size. srcBmp
                // is an RGBA copy made through matToBitmapSafe.
                Bitmap tmpBitmap = Bitmap.createBitmap(brightenedMat.cols(), brightenedMat.rows(), Bitmap.Config.ARGB_8888);
                Bitmap srcBmp = matToBitmapSafe(brightenedMat);
                // The native call reads srcBmp and writes tmpBitmap using keepGray,
                // needEdgeEnhance, brightness and contrast. nativeDitherForPrint then runs with
                // tmpBitmap as both source and destination.
                ImageEnhance.nativeDealImg(srcBmp, tmpBitmap, keepGray, needEdgeEnhance, brightness, contrast);
                ImageEnhance.nativeDitherForPrint(tmpBitmap,tmpBitmap);
                result = tmpBitmap;
                if (listener != null) {
                    if (downsize) {
                        // The listener gets its own scaled copy. The return value is scaled again
                        // separately after finally, so the two are different bitmap objects of the
                        // original size.
                        listener.onGetBitmap(Bitmap.createScaledBitmap(result, curWidth, curHeight, true));
                    } else {
                        listener.onGetBitmap(result);
                    }
                }
            } else {
                result = Bitmap.createBitmap(processedMat.cols(), processedMat.rows(), Bitmap.Config.ARGB_8888);
                Utils.matToBitmap(processedMat, result);
                if (listener != null){
                    if (downsize) {
                        listener.onGetBitmap(Bitmap.createScaledBitmap(result, curWidth, curHeight, true));
                    } else {
                        listener.onGetBitmap(result);
                    }
                }
            }
        } catch (Exception e) {
            // The fallback builds an RGBA bitmap from processedMat. requireNonNull throws when
            // that conversion returns null, and the exception then leaves the method after finally
            // has run.
            Bitmap origBmp = matToBitmapSafe(processedMat);
            Objects.requireNonNull(origBmp);
            // Cartoonizing with blockSize 5 gives a mean-thresholded black-and-white image as the
            // fallback result.
            result = cartoonize(origBmp,5);
            if (listener != null){
                if (downsize) {
                    listener.onGetBitmap(Bitmap.createScaledBitmap(result, curWidth, curHeight, true));
                } else {
                    listener.onGetBitmap(result);
                }
            }
        } finally {
            // 释放复制出的Mat
            releaseMat(brightenedMat);
            // brightenedMat stays null unless needBrightAndContrast was true; releaseMat skips
            // nulls, so both calls are fine on every path.
            releaseMat(processedMat);
        }
        if (downsize) {
            // This runs after the listener call; with downsize true, every path that reaches it
            // scales result back to curWidth x curHeight.
            result = Bitmap.createScaledBitmap(result, curWidth, curHeight, true);
        }
        return result;
    }
    /**
     * Forwards to processQuestionBitmap with downsize false. The work runs at full input size on
     * the calling thread, and the listener is called before this returns.
     */
    public static void processQuestionBitmapAsync(Context context, Mat curMat, boolean needBrightAndContrast, double Brightness, double contrast, boolean keepColor, boolean keepGray, boolean needEdgeEnhance, OnGetQuestionBitmapListener listener) {
        processQuestionBitmap(context, curMat, false, needBrightAndContrast, Brightness, contrast, keepColor, keepGray, needEdgeEnhance, listener);
    }

    /**
     * Forwards to processQuestionBitmapFull, not processQuestionBitmap, with downsize false. It
     * returns that method's bitmap as well as passing it to the listener.
     */
    public static Bitmap processQuestionBitmapSync(Context context, Mat curMat, boolean needBrightAndContrast, double Brightness, double contrast, boolean keepColor, boolean keepGray, boolean needEdgeEnhance, OnGetQuestionBitmapListener listener) {
        return processQuestionBitmapFull(context, curMat, false, needBrightAndContrast, Brightness, contrast, keepColor, keepGray, needEdgeEnhance, listener);
    }
    /**
     * 图像处理流程：可选放大、亮度对比度调整、增强、伽马校正、颜色区域处理、CLAHE、
     * 阈值掩膜、归一化、查找表调整、形态学操作，最后进行Otsu二值化。
     *
     * @param context 上下文，非空时使用RenderScript调整亮度和对比度
     * @param curMat 原始输入图像的Mat对象
     * @param downsize 布尔变量，为真时先将图像放大为两倍尺寸处理，结果再还原为原尺寸
     * @param needBrightAndContrast 布尔变量，决定是否执行完整的增强流程
     * @param Brightness 亮度参数
     * @param contrast 对比度参数
     * @param keepColor 未使用
     * @param keepGray 传给 removeColorRegions 的第一个开关
     * @param needEdgeEnhance 传给 removeColorRegions 的第二个开关
     * @param listener 处理完成后，返回Bitmap的监听器
     * @return 处理后的Bitmap对象
     */
    public static Bitmap processQuestionBitmapFull(Context context, Mat curMat, boolean downsize, boolean needBrightAndContrast, double Brightness, double contrast, boolean keepColor, boolean keepGray, boolean needEdgeEnhance, OnGetQuestionBitmapListener listener) {
        // Empty input calls listener.onGetBitmap(null) and returns null, so the listener must be
        // non-null for empty input.
        if (curMat.empty()) {
            listener.onGetBitmap(null);
            return null;
        }

        int curWidth = curMat.cols();
        int curHeight = curMat.rows();
        // resizedMat always becomes a new Mat, a resize result or a clone. Every Mat released in
        // finally therefore belongs to this method, and curMat is never released.
        Mat resizedMat  = new Mat();
        // Each intermediate starts as null so finally can pass all of them to releaseMat, which
        // skips nulls and empty Mats.
        Mat contrastEnhanced = null;
        Mat colorInvertRemove = null;
        Mat combinedNoShadow = null;
        Mat combinedMat = null;
        Mat thresholdMat = null;
        Mat mask = null;
        Mat maskedMat = null;
        Mat normContrast = null;
        Mat thresholdColorMat = null;
        Mat mergedMat = null;
        Mat brightnessMat = null;
        Mat enhancedMat = null;
        Mat singleChannelMat = null;
        Mat binaryResult = null;

        Bitmap result_bmp;

        try {
            // With downsize true, the work runs at twice the input's columns and rows, for example
            // 800 x 600 becomes 1600 x 1200, and results are scaled back to 800 x 600.
            if (downsize) {
                // 放大为两倍尺寸
                Imgproc.resize(curMat, resizedMat, new Size2(curMat.cols() * 2, curMat.rows() * 2));
            } else {
                // 如果不需要缩放，创建一个原始 Mat 的克隆用于后续处理
                resizedMat = curMat.clone();
            }

            if (needBrightAndContrast) {
                contrastEnhanced = resizedMat.clone();
                // resizedMat is kept for the fallback in catch and released in finally; on this
                // path only the clone is processed from here on.

                if(context != null) {
                    // 使用RenderScript调整亮度和对比度
                    Bitmap tmpBitmap = matToBitmapSafe(contrastEnhanced);
                    // adjustContrastBrightnessRS returns a new bitmap. bitmapToMat turns it into
                    // an RGBA Mat, which replaces the clone reference for the rest of this path.
                    contrastEnhanced = bitmapToMat(adjustContrastBrightnessRS(context, tmpBitmap,
                            (float) Brightness,
                            (float) contrast
                    ));
                    // 立即释放临时Bitmap
                    tmpBitmap.recycle();
                }

                // enhanceContrastMat sharpens, then divides the image by a blurred background to
                // flatten the lighting. Its result keeps the input's channel count.
                colorInvertRemove = enhanceContrastMat(contrastEnhanced);
                releaseMat(contrastEnhanced);

                // 伽马校正后处理颜色区域
                colorInvertRemove = gammaCorrect(colorInvertRemove, 0.5f);
                // Mind the argument order. keepGray fills removeColorRegions' first slot, hues
                // 0..10 and 150..180. needEdgeEnhance fills its second slot, hues 97..130.
                colorInvertRemove = removeColorRegions(colorInvertRemove,keepGray,needEdgeEnhance);
                // 结果为空时直接返回
                if (colorInvertRemove.empty()) {
                    // This return still runs finally, so every Mat allocated so far is released.
                    listener.onGetBitmap(null);
                    return null;
                }

                // 转换颜色空间后对第一个通道进行 CLAHE 处理
                combinedNoShadow = new Mat();
                // Lab puts lightness in channel 0, so CLAHE with clip limit 3.0 raises local
                // contrast of lightness only. The two color channels are left untouched.
                Imgproc.cvtColor(colorInvertRemove, combinedNoShadow, Imgproc.COLOR_BGR2Lab);
                List<Mat> channels = new ArrayList<>();
                Core.split(combinedNoShadow, channels);
                CLAHE clahenoShadow = Imgproc.createCLAHE();
                clahenoShadow.setClipLimit(3.0);
                clahenoShadow.apply(channels.get(0), channels.get(0));
                Core.merge(channels, combinedNoShadow);
                // Converting back into colorInvertRemove overwrites the pre-CLAHE color image with
                // the one that later steps read.
                Imgproc.cvtColor(combinedNoShadow, colorInvertRemove, Imgproc.COLOR_Lab2BGR);
                releaseMat(combinedNoShadow);

                // 转换为灰度图像并进行阈值处理
                combinedMat = new Mat();
                Imgproc.cvtColor(colorInvertRemove, combinedMat, Imgproc.COLOR_BGR2GRAY);
                // thresholdByMinMax uses the gray image's mean and standard deviation. Mean 160
                // with deviation 50 cuts at 120: pixels above 120 become 255 (background) and the
                // rest 0.
                thresholdMat = thresholdByMinMax(combinedMat);
                Imgproc.morphologyEx(thresholdMat, thresholdMat, Imgproc.MORPH_CLOSE, Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size2(1, 1)));
                releaseMat(combinedMat);

                // 以阈值结果生成掩膜，只保留掩膜区域的彩色图像
                mask = new Mat();
                // Inverting the threshold gives a mask of the dark pixels. bitwise_and then keeps
                // the color image only there and zeroes everything the threshold called
                // background.
                Core.bitwise_not(thresholdMat, mask);
                maskedMat = new Mat();
                Core.bitwise_and(colorInvertRemove, colorInvertRemove, maskedMat, mask);
                releaseMat(colorInvertRemove);
                releaseMat(mask);

                // 将灰度范围线性拉伸到 0-255
                normContrast = new Mat();
                Imgproc.cvtColor(maskedMat, normContrast, Imgproc.COLOR_BGR2GRAY);
                // Masked-out pixels are zero, so min is 0 whenever any pixel was above the
                // threshold. With min 0 and max 90 the scale is 255/90, about 2.83, so a pixel of
                // 45 becomes about 128.
                Core.MinMaxLocResult minMax = Core.minMaxLoc(normContrast);
                double maxValue = minMax.maxVal;
                double minValue = minMax.minVal;
                // A near-flat image, with max - min below 0.001, would make the scale huge or
                // infinite. That case takes the setTo(...) branch instead of dividing.
                if (maxValue - minValue < 0.001) {
                    normContrast.setTo(new Scalar(0.0));
                } else {
                    double scale = 255.0 / (maxValue - minValue);
                    double offset = -minValue * 255.0 / (maxValue - minValue);
                    // Depth 0 is 8-bit unsigned; convertTo applies value * scale + offset, then
                    // rounds and saturates.
                    normContrast.convertTo(normContrast, 0, scale, offset);
                }
                Imgproc.cvtColor(normContrast, maskedMat, Imgproc.COLOR_GRAY2BGR);
                releaseMat(normContrast);

                // 合并阈值图像与拉伸后的图像
                thresholdColorMat = new Mat();
                Imgproc.cvtColor(thresholdMat, thresholdColorMat, Imgproc.COLOR_GRAY2BGR);
                mergedMat = new Mat();
                // Core.add saturates at 255, so wherever the threshold marked background the sum
                // is white. Elsewhere the threshold adds 0 and the stretched value passes through.
                Core.add(thresholdColorMat, maskedMat, mergedMat);
                releaseMat(thresholdMat);
                releaseMat(maskedMat);
                releaseMat(thresholdColorMat);

                // 使用查找表进行指数为1.3的亮度调整
                brightnessMat = new Mat(1, 256, 0);
                // The table maps i to round((i/255)^1.3 * 255): 0 and 255 stay put and 128 becomes
                // about 104, darkening midtones. LUT applies it to every channel of mergedMat.
                byte[] lut = new byte[256];
                for (int i = 0; i < 256; i++) {
                    double normalizedValue = i / 255.0;
                    lut[i] = (byte) (int) Math.round(Math.pow(normalizedValue, 1.3) * 255.0);
                }
                brightnessMat.put(0, 0, lut);
                Core.LUT(mergedMat, brightnessMat, mergedMat);
                // 形态学处理
                Mat kernelSize = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size2(1, 1));
                Imgproc.morphologyEx(mergedMat, mergedMat, Imgproc.MORPH_CLOSE, kernelSize);
                releaseMat(kernelSize); // 立即释放
                // The 3x3 opening erodes, then dilates, removing bright details narrower than
                // three pixels.
                kernelSize = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size2(3, 3));
                Imgproc.morphologyEx(mergedMat, mergedMat, Imgproc.MORPH_OPEN, kernelSize);
                releaseMat(kernelSize); // 立即释放
                kernelSize = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size2(1, 1));
                Imgproc.morphologyEx(mergedMat, mergedMat, Imgproc.MORPH_OPEN, kernelSize);
                releaseMat(kernelSize); // 立即释放
                // enhanceContrastMat runs a second time, now on the merged image. Its output keeps
                // mergedMat's three channels, so the else branch below reduces it to gray.
                enhancedMat = enhanceContrastMat(mergedMat);

                // otsuBinarize reads one byte per pixel, so a multi-channel result is reduced to a
                // single gray channel first.
                if (enhancedMat.channels() == 1) {
                    singleChannelMat = enhancedMat;
                } else {
                    singleChannelMat = new Mat();
                    Imgproc.cvtColor(enhancedMat, singleChannelMat, Imgproc.COLOR_RGBA2GRAY);
                }
                releaseMat(mergedMat);

                // Otsu 二值化
                binaryResult = otsuBinarize(singleChannelMat);
                // otsuBinarize picks one global threshold from the gray histogram and returns a
                // new 0/255 Mat, which becomes the final bitmap.
                releaseMat(singleChannelMat);
                result_bmp = Bitmap.createBitmap(binaryResult.cols(), binaryResult.rows(), Bitmap.Config.ARGB_8888);
                Utils.matToBitmap(binaryResult, result_bmp);

                if (listener != null) {
                    if (downsize) {
                        listener.onGetBitmap(Bitmap.createScaledBitmap(result_bmp, curWidth, curHeight, true));
                    } else {
                        listener.onGetBitmap(result_bmp);
                    }
                }
            } else {
                // Without needBrightAndContrast, the result is just the working Mat, doubled or
                // not, as a bitmap.
                result_bmp = Bitmap.createBitmap(resizedMat.cols(), resizedMat.rows(), Bitmap.Config.ARGB_8888);
                Utils.matToBitmap(resizedMat, result_bmp);
                if (listener != null) {
                    if (downsize) {
                        listener.onGetBitmap(Bitmap.createScaledBitmap(result_bmp, curWidth, curHeight, true));
                    } else {
                        listener.onGetBitmap(result_bmp);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback cartoonizes the working image with blockSize 5, giving a
            // mean-thresholded black-and-white result.
            result_bmp = cartoonize(matToBitmapSafe(resizedMat), 5);
            if (listener != null) {
                if (downsize) {
                    listener.onGetBitmap(Bitmap.createScaledBitmap(result_bmp, curWidth, curHeight, true));
                } else {
                    listener.onGetBitmap(result_bmp);
                }
            }
        } finally {
            // 确保所有资源释放，即使发生异常
            releaseMat(resizedMat);
            releaseMat(contrastEnhanced);
            releaseMat(colorInvertRemove);
            releaseMat(combinedNoShadow);
            releaseMat(combinedMat);
            releaseMat(thresholdMat);
            releaseMat(mask);
            releaseMat(maskedMat);
            releaseMat(normContrast);
            releaseMat(thresholdColorMat);
            releaseMat(mergedMat);
            releaseMat(brightnessMat);
            releaseMat(enhancedMat);
            releaseMat(singleChannelMat);
            releaseMat(binaryResult);
        }
        if (downsize) {
            // As in processQuestionBitmap, the listener and the caller receive separately scaled
            // copies.
            result_bmp = Bitmap.createScaledBitmap(result_bmp, curWidth, curHeight, true);
        }
        return result_bmp;
    }

    /**
     * 该函数用于反转并翻转输入的Bitmap图像
     *
     * @param src         输入的Bitmap图像
     * @param needRecycle 是否在转换为Mat后回收原始Bitmap图像资源
     * @return 处理后的Bitmap图像，如果处理过程中出现异常，则返回null
     */
    public static Bitmap invertBitmap(Bitmap src, boolean needRecycle) {
        try {
            Mat matSrc = new Mat(src.getHeight(), src.getWidth(), CvConstants.d);
            Utils.bitmapToMat(src, matSrc);
            if (needRecycle) {
                // Recycling follows bitmapToMat because the pixels must already be in matSrc
                // before src is recycled.
                src.recycle();
            }
            // 创建反转后的图像矩阵
            Mat matInv = new Mat();
            // Transpose followed by flip code 0, around the horizontal axis, rotates the image 90
            // degrees counterclockwise. The top-right pixel (row 0, last column) ends at row 0,
            // column 0.
            Core.transpose(matSrc, matInv);
            Mat matDst = new Mat();
            Core.flip(matInv, matDst, 0);
            Bitmap dstBmp = matToBitmapSafe(matDst);
            return dstBmp;
        } catch (Exception e) {
            e.printStackTrace();
            // Failure returns null, not src, and src may already be recycled by then.
            return null;
        }
    }

    /**
     * 调整输入的Bitmap对象的大小，并将其转换为Mat对象
     * 通过计算宽高比来保持原始图像的比例，避免图像变形
     *
     * @param srcBitmap 输入的原始Bitmap对象
     * @param width 调整后的图像宽度
     * @return 调整大小后的Mat对象
     */
    public static Mat resizeToWidth(Bitmap srcBitmap, float width) {
        // Height follows the source aspect ratio: a 2000 x 1500 bitmap with width 1000 gives a
        // ratio of 1.333 and a height of 750.
        float height = width / ((float) srcBitmap.getWidth() / srcBitmap.getHeight());
        // bitmapToMat yields four channels in RGBA order, so the resized Mat has four channels
        // too.
        Mat srcMat = bitmapToMat(srcBitmap);
        Mat resizeMat = new Mat();
        Imgproc.resize(srcMat, resizeMat, new Size2(width, height));
        return resizeMat;
    }

    // 以 height 为宽度、按 width 和原图宽高比计算的值为高度调整大小
    public static Mat resizeToSize(Bitmap srcBitmap, float width,float height) {
        // ratio holds width divided by the source's width-to-height ratio: 800 over 2000/1500
        // gives 600.
        float ratio = width / ((float) srcBitmap.getWidth() / srcBitmap.getHeight());
        Mat srcMat = bitmapToMat(srcBitmap);
        Mat resizeMat = new Mat();
        Imgproc.resize(srcMat, resizeMat, new Size2(height, ratio));
        return resizeMat;
    }

    /**
     * Resizes to width, then either gamma-dithers (isThresholdBin true) or applies the
     * mean/deviation threshold. Either way it returns a new bitmap, and srcBitmap is not recycled.
     * Exceptions are not caught here.
     */
    public static Bitmap resizeAndThreshold(Bitmap srcBitmap,float width, boolean isThresholdBin) {
        Mat resizeMat = resizeToWidth(srcBitmap, width);
        if (isThresholdBin) {
            return autoGammaToBitmap(resizeMat);
        }
        Mat grayImage = new Mat();
        Imgproc.cvtColor(resizeMat, grayImage, Imgproc.COLOR_BGR2GRAY);

        MatOfDouble minOutput = new MatOfDouble();
        MatOfDouble maxOutput = new MatOfDouble();
        // This is the same threshold rule as thresholdByMinMax, copied inline, so a change to one
        // needs to be made in the other.
        Core.meanStdDev(grayImage, minOutput, maxOutput);
        double minBrightness = minOutput.get(0, 0)[0];
        double maxBrightness = maxOutput.get(0, 0)[0];
        double threshold;
        if (minBrightness > maxBrightness) {
            threshold = minBrightness - maxBrightness + 10;
        } else {
            threshold = minBrightness;
        }
        Mat binaryImage = new Mat();
        Imgproc.threshold(grayImage, binaryImage, threshold, 255, Imgproc.THRESH_BINARY);

        Bitmap binaryBitmap = Bitmap.createBitmap(binaryImage.cols(), binaryImage.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(binaryImage, binaryBitmap);
        return binaryBitmap;
    }

    /**
     * 调整输入的Bitmap图像的大小并进行阈值处理。
     *
     * @param srcBitmap 输入的Bitmap图像
     * @param width     目标宽度
     * @param height    目标高度
     * @param isThresholdBin 为真时改用自动伽马校正和抖动处理
     * @return 处理后的Bitmap图像
     */
    public static Bitmap resizeXYAndThreshold(Bitmap srcBitmap,float width,float height,boolean isThresholdBin) {
        Mat resizeMat = resizeToSize(srcBitmap, width, height);
        if (isThresholdBin) {
            // autoGammaToBitmap converts the resized four-channel Mat to gray before gamma
            // correction and dithering.
            return autoGammaToBitmap(resizeMat);
        }
        Mat grayImage = new Mat();
        Imgproc.cvtColor(resizeMat, grayImage, Imgproc.COLOR_BGR2GRAY);

        MatOfDouble minOutput = new MatOfDouble();
        MatOfDouble maxOutput = new MatOfDouble();
        // The mean and deviation come out as in thresholdByMinMax, and the same cut follows.
        Core.meanStdDev(grayImage, minOutput, maxOutput);
        double minBrightness = minOutput.get(0, 0)[0];
        double maxBrightness = maxOutput.get(0, 0)[0];
        double threshold;
        if (minBrightness > maxBrightness) {
            threshold = minBrightness - maxBrightness + 10;
        } else {
            threshold = minBrightness;
        }
        Mat binaryImage = new Mat();
        Imgproc.threshold(grayImage, binaryImage, threshold, 255, Imgproc.THRESH_BINARY);

        Bitmap binaryBitmap = Bitmap.createBitmap(binaryImage.cols(), binaryImage.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(binaryImage, binaryBitmap);
        return binaryBitmap;
    }

    /**
     * 对输入的Bitmap图像进行阈值处理，并返回处理后的图像。
     *
     * @param srcBmp 输入的Bitmap图像
     * @return 处理后的Bitmap图像
     */
    public static Bitmap thresholdBitmap(Bitmap srcBmp) {
        Mat src = new Mat(srcBmp.getHeight(), srcBmp.getWidth(), CvConstants.d);
        Utils.bitmapToMat(srcBmp, src);
        Mat gray = new Mat();
        Imgproc.cvtColor(src, gray, Imgproc.COLOR_BGR2GRAY);
        // thresholdByMinMax turns the gray image into a 0/255 mask, which matToBitmap writes as
        // opaque black and white.
        Mat dst =  thresholdByMinMax(gray);
        Bitmap dstBitmap = Bitmap.createBitmap(dst.cols(), dst.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(dst, dstBitmap);
        return dstBitmap;
    }

    /**
     * 对输入的Bitmap图像进行锐化处理，并返回处理后的Bitmap图像。
     *
     * @param srcBmp 输入的Bitmap图像
     * @return 处理后的Bitmap图像
     */
    public static Bitmap sharpenBitmap(Bitmap srcBmp) {
        // The result is binarized, not just sharpened: matToBitmap runs the automatic
        // mean/deviation threshold on the sharpened Mat.
        return matToBitmap(sharpenMat(bitmapToMat(srcBmp)));
    }

    /**
     * 该函数实现了一种误差扩散抖动算法，将灰度图像转换为黑白图像。
     *
     * @param srcMat 输入的灰度图像Mat对象
     * @return 输出的二值图像Bitmap对象
     */
    public static Bitmap ditherToBitmap(Mat srcMat) {
        // error holds the quantization error of the current pixel only; it is recomputed for every
        // pixel before being spread.
        int error = 0;
        int height = srcMat.rows();
        // Dimensions are read before the in-place conversion below. convertTo to type 4, 32-bit
        // signed, rewrites the caller's Mat. The Mat must have one channel for width*height ints
        // to hold every pixel.
        int width = srcMat.cols();
        // 转换数据类型，以便按int读取像素
        srcMat.convertTo(srcMat, 4);

        // 创建一个足以容纳所有像素的int数组
        int[] inputData = new int[width * height];
        // Copies the whole image into inputData at index y*width + x. Pixels then accumulate
        // diffused error as plain ints, which may drop below 0 or exceed 255.
        srcMat.get(0, 0, inputData);

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int xy = y * width + x; // 当前像素的索引
                int gray = inputData[xy]; // 获取像素灰度值

                // 灰度阈值处理
                if (gray > 127) {
                    // Processed pixels are overwritten with opaque ARGB white or black. Diffusion
                    // only targets pixels to the right or in lower rows, so these values are never
                    // read as gray again.
                    inputData[xy] = 0xFFFFFFFF; // 设置为白色
                    // Error is the gray value minus the chosen output: gray 200 becomes white with
                    // error -55, and gray 100 becomes black with error 100.
                    error = gray - 0xFF; // 计算误差
                } else {
                    inputData[xy] = 0xFF000000; // 设置为黑色
                    error = gray - 0x00; // 计算误差
                }

                // 将误差扩散到相邻像素
                if (x > 1) {
                    // Weights are in 32nds: 5 and 3 to the next two pixels on the row, 2,4,5,4,2
                    // across columns x-2..x+2 of the next row, and 2,3,2 across x-1..x+1 two rows
                    // down; they sum to 32. Integer division truncates toward zero: error 100
                    // sends 15, 9, 12 and 6 for weights 5, 3, 4 and 2. Error -55 sends -8 for
                    // weight 5.
                    if (x < width - 2) {
                        // The row tests trim targets. y < height-2 reaches both lower rows, y ==
                        // height-2 only the next row, and the last row only its own right
                        // neighbors.
                        if (y < height - 2) {
                            inputData[xy + 1] += 5 * error / 32;
                            inputData[xy + 2] += 3 * error / 32;
                            inputData[xy + width] += 5 * error / 32;
                            inputData[xy + width + 1] += 4 * error / 32;
                            inputData[xy + width + 2] += 2 * error / 32;
                            inputData[xy + width - 1] += 4 * error / 32;
                            inputData[xy + width - 2] += 2 * error / 32;

                            inputData[xy + 2 * width] += 3 * error / 32;
                            inputData[xy + 2 * width + 1] += 2 * error / 32;
                            inputData[xy + 2 * width - 1] += 2 * error / 32;

                        } else if (y < height - 1) {
                            inputData[xy + 1] += 5 * error / 32;
                            inputData[xy + 2] += 3 * error / 32;
                            inputData[xy + width] += 5 * error / 32;
                            inputData[xy + width + 1] += 4 * error / 32;
                            inputData[xy + width + 2] += 2 * error / 32;
                            inputData[xy + width - 1] += 4 * error / 32;
                            inputData[xy + width - 2] += 2 * error / 32;
                        } else {
                            inputData[xy + 1] += 5 * error / 32;
                            inputData[xy + 2] += 3 * error / 32;
                        }
                    } else if (x < width - 1) {
                        // At column width-2 only one pixel remains to the right, so every +2
                        // target is dropped.
                        if (y < height - 2) {
                            inputData[xy + 1] += 5 * error / 32;
                            inputData[xy + width] += 5 * error / 32;
                            inputData[xy + width + 1] += 4 * error / 32;
                            inputData[xy + width - 1] += 4 * error / 32;
                            inputData[xy + width - 2] += 2 * error / 32;

                            inputData[xy + 2 * width] += 3 * error / 32;
                            inputData[xy + 2 * width + 1] += 2 * error / 32;
                            inputData[xy + 2 * width - 1] += 2 * error / 32;
                        } else if (y < height - 1) {
                            inputData[xy + 1] += 5 * error / 32;
                            inputData[xy + width] += 5 * error / 32;
                            inputData[xy + width + 1] += 4 * error / 32;
                            inputData[xy + width - 1] += 4 * error / 32;
                            inputData[xy + width - 2] += 2 * error / 32;
                        } else {
                            inputData[xy + 1] += 5 * error / 32;
                        }
                    } else if (y < height - 2) {
                        // At the last column nothing lies to the right, so only the left and
                        // center targets below receive error. On the last row the error is
                        // discarded.
                        inputData[xy + width] += 5 * error / 32;
                        inputData[xy + width - 1] += 4 * error / 32;
                        inputData[xy + width - 2] += 2 * error / 32;

                        inputData[xy + 2 * width] += 3 * error / 32;
                        inputData[xy + 2 * width - 1] += 2 * error / 32;
                    } else if (y < height - 1) {
                        inputData[xy + width] += 5 * error / 32;
                        inputData[xy + width - 1] += 4 * error / 32;
                        inputData[xy + width - 2] += 2 * error / 32;
                    }
                } else if (x > 0) {
                    // At column 1 the x-2 target would land on the last pixel of the current row,
                    // so it is left out while the rest of the kernel applies.
                    if (y < height - 2) {
                        inputData[xy + 1] += 5 * error / 32;
                        inputData[xy + 2] += 3 * error / 32;
                        inputData[xy + width] += 5 * error / 32;
                        inputData[xy + width + 1] += 4 * error / 32;
                        inputData[xy + width + 2] += 2 * error / 32;
                        inputData[xy + width - 1] += 4 * error / 32;

                        inputData[xy + 2 * width] += 3 * error / 32;
                        inputData[xy + 2 * width + 1] += 2 * error / 32;
                        inputData[xy + 2 * width - 1] += 2 * error / 32;

                    } else if (y < height - 1) {
                        inputData[xy + 1] += 5 * error / 32;
                        inputData[xy + 2] += 3 * error / 32;
                        inputData[xy + width] += 5 * error / 32;
                        inputData[xy + width + 1] += 4 * error / 32;
                        inputData[xy + width + 2] += 2 * error / 32;
                        inputData[xy + width - 1] += 4 * error / 32;
                    } else {
                        inputData[xy + 1] += 5 * error / 32;
                        inputData[xy + 2] += 3 * error / 32;
                    }
                } else {
                    // At column 0 neither left target exists, so only the right and lower-right
                    // parts of the kernel are applied.
                    if (y < height - 2) {
                        inputData[xy + 1] += 5 * error / 32;
                        inputData[xy + 2] += 3 * error / 32;
                        inputData[xy + width] += 5 * error / 32;
                        inputData[xy + width + 1] += 4 * error / 32;
                        inputData[xy + width + 2] += 2 * error / 32;

                        inputData[xy + 2 * width] += 3 * error / 32;
                        inputData[xy + 2 * width + 1] += 2 * error / 32;
                    } else if (y < height - 1) {
                        inputData[xy + 1] += 5 * error / 32;
                        inputData[xy + 2] += 3 * error / 32;
                        inputData[xy + width] += 5 * error / 32;
                        inputData[xy + width + 1] += 4 * error / 32;
                        inputData[xy + width + 2] += 2 * error / 32;
                    } else {
                        inputData[xy + 1] += 5 * error / 32;
                        inputData[xy + 2] += 3 * error / 32;
                    }
                }
            }
        }

        // The ARGB ints go straight into a new bitmap of the Mat's size, with a stride of width
        // per row.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(inputData, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * 该函数用于将Mat图像二值化后转换为Bitmap图像，偏移量默认为15。
     *
     * @param threashold 二值化阈值，为-1时自动计算
     * @param matSrc 输入的Mat图像
     * @return 转换后的Bitmap图像
     */
    public static Bitmap thresholdToBitmap(int threashold,Mat matSrc){
        // -1 selects the automatic threshold, and 15 is the offset added to mean minus standard
        // deviation.
        return thresholdToBitmapWithOffset(threashold,matSrc, 15);
    }

    /**
     * The matrix keeps each color channel's scale at 1 and only adds (contrast*2 - 1)*255, while
     * alpha passes through. 0.5 adds nothing, 0.6 adds 51 and 0.25 subtracts 127.5, with Android
     * clamping each channel to 0..255.
     */
    public static Bitmap adjustContrastBitmap(Bitmap bitmap, float contrast) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        ColorMatrix matrix = new ColorMatrix(new float[]{
                1, 0, 0, 0, (contrast * 2 - 1) * 255,
                0, 1, 0, 0, (contrast * 2 - 1) * 255,
                0, 0, 1, 0, (contrast * 2 - 1) * 255,
                0, 0, 0, 1, 0
        });
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        // Drawing through the filtered Paint writes the shifted pixels into output and leaves the
        // input bitmap as it was.
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }
    /**
     * 该函数用于将Mat图像二值化后转换为Bitmap图像。
     *
     * @param threashold 二值化阈值，为-1时根据统计值自动计算
     * @param matSrc 输入的Mat图像
     * @param diff_min 自动计算阈值时加上的偏移量
     * @return 转换后的Bitmap图像
     */
    public static Bitmap thresholdToBitmapWithOffset(int threashold, Mat matSrc, int diff_min) {
        Mat gray = new Mat();
        Imgproc.cvtColor(matSrc, gray, Imgproc.COLOR_BGR2GRAY);
        MatOfDouble minOutput = new MatOfDouble();
        MatOfDouble maxOutput = new MatOfDouble();
        // As in thresholdByMinMax, minBrightness receives the mean and maxBrightness the standard
        // deviation.
        Core.meanStdDev(gray, minOutput, maxOutput);
        double minBrightness = minOutput.get(0, 0)[0];
        double maxBrightness = maxOutput.get(0, 0)[0];
        double threshold = minBrightness;
        double diff = minBrightness - maxBrightness;
        // When the mean exceeds the deviation, the cut is their difference plus diff_min: mean
        // 140, deviation 30 and diff_min 15 give 125. Otherwise the mean itself is used.
        if (diff > 0) {
            threshold = diff + diff_min;
        }
        // 检查阈值是否在合理范围内
        if (threshold > 255) {
            // A nearly uniform bright image, with mean 250 and deviation 2, gives 263 here and is
            // clamped to 254.
            threshold = 254;
        } else if (threshold < 0) {
            threshold = 0;
        }
        Mat binaryImage;
        Bitmap binaryBitmap;
        // A caller-supplied threshold wins over the computed one; only -1 enables the automatic
        // value.
        if (threashold != -1) {
            binaryImage = new Mat();
            Imgproc.threshold(gray, binaryImage, threashold, 255, Imgproc.THRESH_BINARY);
            binaryBitmap = Bitmap.createBitmap(binaryImage.cols(), binaryImage.rows(), Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(binaryImage, binaryBitmap);
        } else if (threshold == 0) {
            // For a non-negative diff_min, a computed 0 can only come from a mean of 0, an
            // all-black image. That image is returned in its original colors instead of being
            // thresholded.
            binaryBitmap = Bitmap.createBitmap(matSrc.cols(), matSrc.rows(), Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(matSrc, binaryBitmap);
        } else {
            binaryImage = new Mat();
            Imgproc.threshold(gray, binaryImage, threshold, 255, Imgproc.THRESH_BINARY);
            binaryBitmap = Bitmap.createBitmap(binaryImage.cols(), binaryImage.rows(), Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(binaryImage, binaryBitmap);
        }
        return binaryBitmap;
    }

    /**
     * 使用 RenderScript 调整 Bitmap 的对比度和亮度。
     *
     * @param context 上下文
     * @param bitmap 输入的 Bitmap 图像
     * @param brightness 亮度调整值
     * @param contrast 对比度调整值
     * @return 调整后的 Bitmap 图像
     */
    public static Bitmap adjustContrastBrightnessRS(Context context, Bitmap bitmap, float brightness, float contrast){
        RenderScript rs = RenderScript.create(context);
        // output takes the Allocation type of the unadjusted bitmap, so it matches the size and
        // format of the result bitmap built below.
        Allocation output = Allocation.createTyped(rs, Allocation.createFromBitmap(rs, bitmap).getType());
        ScriptIntrinsicColorMatrix scriptIntrinsicColorMatrix = ScriptIntrinsicColorMatrix.create(rs, Element.U8_4(rs));
        // brightness is applied first, through adjustContrastBitmap's offset of (brightness*2 -
        // 1)*255, so 0.5 leaves values unchanged.
        Allocation input = Allocation.createFromBitmap(rs, adjustContrastBitmap(bitmap, brightness));
        // newAlpha scales each color channel and newShift/255 is the matching offset. Contrast 0.5
        // gives newAlpha 1 and newShift 0, so the matrix is the identity. Contrast 0.75 gives
        // newAlpha 2 and newShift -128.
        float newAlpha = contrast * 4 - 1;
        float newShift = (1 - newAlpha) * 128;
        float[] contrastMatrix = new float[]{
                newAlpha, 0, 0, 0,
                0, newAlpha, 0, 0,
                0, 0, newAlpha, 0,
                newShift / 255, newShift / 255, newShift / 255, 1
        };
        scriptIntrinsicColorMatrix.setColorMatrix(new Matrix4f(contrastMatrix));
        scriptIntrinsicColorMatrix.forEach(input, output);
        Bitmap resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        output.copyTo(resultBitmap);
        // The RenderScript context is destroyed only after copyTo has filled resultBitmap.
        rs.destroy();
        return resultBitmap;
    }

    /**
     * 将输入的图像转换为 Mat 后自动阈值处理，再转换回 Bitmap。
     *
     * @param srcBmp 输入的 Bitmap 图像
     * @return 处理后的 Bitmap 图像
     */
    public static Bitmap normalizeBitmap(Bitmap srcBmp) {
        // Goes from Bitmap to an RGBA Mat and back through matToBitmap's automatic threshold, so
        // the output is black and white unless the computed threshold is 0.
        return matToBitmap(bitmapToMat(srcBmp));
    }

    /**
     * 将 Bitmap 转换为 OpenCV 的 Mat 对象。
     *
     * @param sourceBitmap 输入的 Bitmap 图像
     * @return 转换后的 OpenCV Mat 对象
     */
    public static Mat bitmapToMat(Bitmap sourceBitmap) {
        Mat ret = new Mat();
        // The true argument asks OpenCV to undo alpha premultiplication, so semi-transparent
        // pixels keep straight color values in the RGBA Mat.
        Utils.bitmapToMat(sourceBitmap, ret,true);
        return ret;
    }

    /**
     * 将 OpenCV 的 Mat 对象自动阈值处理后转换为 Bitmap。
     *
     * @param matSrc 输入的 OpenCV Mat 对象
     * @return 转换后的 Bitmap 图像
     */
    public static Bitmap matToBitmap(Mat matSrc){
        return thresholdToBitmap(-1, matSrc);
    }

    /**
     * 使用 Otsu 方法对输入的 Mat 进行二值化处理
     * @param srcMat 输入的 Mat 对象
     * @return 二值化处理后的 Mat 对象
     */
    public static Mat otsuBinarize(Mat srcMat) {
        Mat calcSrc = srcMat;
        // 若输入 Mat 不是单通道，将其转换为灰度图像
        if (srcMat.channels() != 1) {
            // Three- and four-channel input becomes gray so that one byte per pixel can be read;
            // one-channel input is used directly.
            calcSrc = new Mat();
            Imgproc.cvtColor(srcMat, calcSrc, Imgproc.COLOR_RGB2GRAY);
        }

        // The byte buffer covers exactly rows*cols, which matches an 8-bit single-channel Mat.
        int mWidth = calcSrc.cols();
        int mHeight = calcSrc.rows();

        // 用于存储图像像素值的字节数组
        byte[] mPixels = new byte[mWidth * mHeight];
        // 将 Mat 中的像素数据复制到字节数组中
        calcSrc.get(0, 0, mPixels);

        // 计算使用 Otsu 方法得到的全局阈值
        int globalThresh = otsuThreshold(mPixels, mWidth, mHeight);
        // otsuThreshold returns 0 for a single-valued image, and THRESH_BINARY then turns every
        // non-zero pixel white.
        Mat mat = new Mat();
        // 根据计算得到的全局阈值对图像进行二值化处理
        Imgproc.threshold(calcSrc, mat, (double) globalThresh, 255, Imgproc.THRESH_BINARY);

        // 释放输入 Mat 的资源
        srcMat.t();
        calcSrc.t();
        // 返回二值化处理后的 Mat 对象
        return mat;
    }

    /**
     * 调整 Bitmap 的大小并自动阈值处理。
     *
     * @param bitmap 输入的 Bitmap 图像
     * @param width 目标宽度
     * @return 处理后的 Bitmap 图像
     */
    public static Bitmap resizeAndConvert(Bitmap bitmap, float width) {
        return matToBitmap(resizeToWidth(bitmap, width));
    }

    /**
     * 将输入图像中指定颜色范围的区域处理为白色。
     *
     * @param input 输入的 Mat 对象
     * @param keepColor 是否处理第一组颜色范围（0-10 与 150-180）
     * @param keepGray 是否处理第二组颜色范围（97-130）
     * @return 处理后的 Mat 对象，两个开关都为假或出现异常时返回输入
     */
    public static Mat removeColorRegions(Mat input, boolean keepColor,boolean keepGray) {
        // With both flags false, the input comes back as the same object, untouched.
        if (keepColor || keepGray) {
            try {
                Mat output = new Mat();
                Mat hsv = new Mat();

                // In-place RGBA-to-RGB requires four channels. A three-channel Mat makes cvtColor
                // throw, and the catch returns the input unchanged.
                Imgproc.cvtColor(input, input, Imgproc.COLOR_RGBA2RGB);
                // 转换颜色空间，以便按颜色范围生成掩膜
                Imgproc.cvtColor(input, hsv, Imgproc.COLOR_RGB2HSV);

                // OpenCV's 8-bit HSV keeps hue in 0..180. These bounds select hue 97..130 and
                // exclude pale or dark pixels through the saturation and value minimums of 43 and
                // 46.
                if (keepGray) {
                    Scalar lowerBound = new Scalar(97, 43, 46);
                    Scalar upperBound = new Scalar(130, 255, 255);

                    // 创建掩膜，标记出该颜色范围的区域
                    Mat mask = new Mat();
                    Core.inRange(hsv, lowerBound, upperBound, mask);

                    // 在掩膜区域写入固定颜色
                    Mat otherColors = new Mat(hsv.size(), hsv.type(), new Scalar(0, 0, 255));
                    // HSV (0, 0, 255) has zero saturation and full value, so after the HSV2RGB
                    // conversion below the marked pixels are white.
                    otherColors.copyTo(output, mask);
                }

                // Hue wraps around at 180, so this group is covered by two ranges, 0..10 and
                // 150..180, joined with bitwise_or.
                if (keepColor) {
                    // 颜色范围1
                    Scalar lowerBound1 = new Scalar(0, 43, 46);
                    Scalar upperBound1 = new Scalar(10, 255, 255);
                    // 颜色范围2
                    Scalar lowerBound2 = new Scalar(150, 43, 46);
                    Scalar upperBound2 = new Scalar(180, 255, 255);

                    // 创建掩膜，标记出颜色区域
                    Mat mask1 = new Mat();
                    Mat mask2 = new Mat();
                    Mat mask = new Mat();
                    Core.inRange(hsv, lowerBound1, upperBound1, mask1);
                    Core.inRange(hsv, lowerBound2, upperBound2, mask2);
                    Core.bitwise_or(mask1, mask2, mask);


                    // 在掩膜区域写入固定颜色
                    Mat otherColors = new Mat(hsv.size(), hsv.type(), new Scalar(0, 0, 255));
                    // When both flags are set, this copy writes into the same output, so the final
                    // white area is the union of both groups.
                    otherColors.copyTo(output, mask);
                }

                // The following Core.add saturates, so pixels white in output stay at 255 after
                // the input is added, and the sum is a new three-channel RGB Mat.
                Imgproc.cvtColor(output,output, Imgproc.COLOR_HSV2RGB);
                // 与输入图像合并
                Core.add(input, output, output);
                // 返回处理后的 Mat 对象
                return output;
            } catch (Exception e) {
                // 打印异常信息
                e.printStackTrace();
                // The input returned here may already have been converted to three channels by the
                // in-place step above.
                return input;
            }
        }else {
            return input;
        }
    }

    /**
     * 调整图像大小并自动阈值处理。
     *
     * @param bitmap 要处理的图像的Bitmap对象。
     * @param width 传给 resizeToSize 的宽度参数。
     * @param height 传给 resizeToSize 的高度参数。
     * @return 处理后的Bitmap对象。
     */
    public static Bitmap resizeXYToBitmap(Bitmap bitmap,float width,float height) {
        return matToBitmap(resizeToSize(bitmap, width, height));
    }

    /**
     * Builds a black-and-white edge-style image. It converts to gray and smooths with a bilateral
     * filter whose diameter is blockSize, sigma color blockSize*2 and sigma space blockSize/2.
     * Integer division makes 5 give 5, 10 and 2. A mean adaptive threshold over 25-pixel windows
     * with offset 10 follows.
     */
    public static Bitmap cartoonize(Bitmap srcBmp,int blockSize) {
        // RGB_565 has no alpha channel; Utils.matToBitmap expands the single gray channel into it.
        Bitmap newBitmap = Bitmap.createBitmap(srcBmp.getWidth(), srcBmp.getHeight(), Bitmap.Config.RGB_565);
        Mat src = new Mat();
        Mat tmp = new Mat();
        Mat edge = new Mat();
        Mat dst = new Mat();
        Utils.bitmapToMat(srcBmp, src);
        Imgproc.cvtColor(src, tmp, Imgproc.COLOR_RGB2GRAY);
        Imgproc.bilateralFilter(tmp, edge, blockSize, blockSize * 2, blockSize / 2);
        Imgproc.adaptiveThreshold(edge, dst, 255, Imgproc.ADAPTIVE_THRESH_MEAN_C, Imgproc.THRESH_BINARY, 25, 10);
        Utils.matToBitmap(dst, newBitmap);
        src.t();
        tmp.t();
        edge.t();
        dst.t();
        return newBitmap;
    }

    /**
     * With the fixed threshold of 240, only pixels brighter than 240 in gray become white, so a
     * light-gray background at 230 turns black.
     */
    public static Bitmap binarizeBitmap240(Bitmap srcBitmap) {
        return thresholdToBitmap(240, bitmapToMat(srcBitmap));
    }
    /**
     * 对输入的Mat图像进行锐化处理，包括亮度调整、反锐化掩模和叠加边缘等操作。
     *
     * @param src 输入的Mat图像
     * @return 经过锐化处理后的Mat图像
     */
    public static Mat sharpenMat(Mat src) {
        // 创建输出Mat对象
        Mat dstOut = new Mat();
        // 将输入图像乘以1.0并加上偏移量50，结果存储在dstOut中
        src.convertTo(dstOut, -1, 1.0, 50);
        // 将dstOut乘以1.5，不加偏移量
        dstOut.convertTo(dstOut, -1, 1.5, 0);

        // For 8-bit input both convertTo steps saturate: 100 becomes 150, then 225, while anything
        // above 120 ends at 255, since (120+50)*1.5 = 255.
        Mat edges = new Mat();
        // 对dstOut图像进行平滑处理，标准差为3
        Imgproc.GaussianBlur(dstOut, edges, new Size2(0, 0), 3);

        // 将dstOut乘以1.5，减去0.5倍的平滑图像，结果存储在dstOut中
        Core.addWeighted(dstOut, 1.5, edges, -.5, 0, dstOut);

        // Weights 1.5 and -0.5 form an unsharp mask: a pixel of 200 over a blurred 180 becomes
        // 210. The Laplacian below keeps depth 0, so negative edge responses clip to 0 and only
        // positive ones, scaled by 0.3, are added.
        Mat laplacian = new Mat();
        // 对dstOut进行边缘检测，结果存储在laplacian中
        Imgproc.Laplacian(dstOut, laplacian, 0);

        // 将0.3倍的边缘图像叠加到dstOut上
        Core.addWeighted(dstOut, 1, laplacian, 0.3, 0, dstOut);
        
        return dstOut;
    }

    // 初始化 OpenCV
    public static void initOpenCV(Context context) {
        // initAsync is requested only while OpenCVLoader.initDebug() is false, so repeated calls do
        // nothing once it becomes true.
        if (!OpenCVLoader.initDebug()) {
            OpenCVLoader.initAsync("3.0.0", context, new BaseLoaderCallback(context) {
                @Override
                public void onManagerConnected(int status) {
                    // Status 0, success, is swallowed; any other status goes to
                    // BaseLoaderCallback's default handling.
                    if (status != 0) {
                        super.onManagerConnected(status);
                    }
                }
            });
        }
    }


    /**
     * 对输入的Mat图像进行Gamma增强处理。
     *
     * @param srcMat 输入的Mat图像
     * @param gamma Gamma值，用于调整图像的明暗程度
     * @return 经过Gamma增强处理后的Mat图像
     */
    public static Mat gammaCorrect(Mat srcMat, float gamma) {
        // originalDepth holds the full Mat type, but convertTo uses only its depth, so the result
        // keeps the input's channel count and depth.
        int originalDepth = srcMat.type();

        Mat temp = new Mat();
        // Type 6 is 64-bit float; dividing by 255 maps 8-bit values into 0..1 so the power stays
        // in that range.
        srcMat.convertTo(temp, 6, 1.0 / 255.0, 0.0);

        Mat exponent = new Mat();
        // The exponent is 1/gamma: gamma 0.5 squares (128 becomes about 64), and gamma 1.8 raises
        // to about 0.56 (64 becomes about 118).
        Core.pow(temp, 1.0f / gamma, exponent);

        Mat result = new Mat();
        // Scaling by 255 and converting back to the input depth rounds and saturates into 0..255
        // for 8-bit input.
        exponent.convertTo(result, originalDepth, 255.0, 0.0);

        return result;
    }

    /**
     * 将Mat对象按通道数转换为四通道后生成Bitmap对象。
     *
     * @param mat 需要转换为Bitmap的Mat对象
     * @return 转换后的Bitmap对象，如果输入的Mat为空或通道数不支持，则返回null
     */
    public static Bitmap matToBitmapSafe(Mat mat) {
        // 检查输入的Mat是否为空
        if (mat.empty()) {
            return null;
        }

        Bitmap bitmap;
        // convertedMat always ends up as four-channel RGBA, the layout an ARGB_8888 bitmap takes.
        // Three-channel input is read as BGR and swapped, so a three-channel Mat already in RGB
        // order comes out with red and blue exchanged.
        Mat convertedMat = new Mat();

        // 根据输入Mat的通道数进行不同的处理
        if (mat.channels() == 1) {
            // 将单通道Mat转换为四通道
            Imgproc.cvtColor(mat, convertedMat, Imgproc.COLOR_GRAY2RGBA);
        } else if (mat.channels() == 3) {
            // 将三通道Mat转换为四通道
            Imgproc.cvtColor(mat, convertedMat, Imgproc.COLOR_BGR2RGBA);
        } else if (mat.channels() == 4) {
            // 如果输入的Mat已经是四通道，则直接使用其克隆
            convertedMat = mat.clone();
        } else {
            // 对于其他通道数，返回null
            return null;
        }

        // 创建Bitmap对象并复制像素数据
        bitmap = Bitmap.createBitmap(convertedMat.cols(), convertedMat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(convertedMat, bitmap);
        return bitmap;
    }

    /**
     * 缩放图像并可选择自动伽马校正，通过回调返回结果。
     *
     * @param srcBitmap 输入的Bitmap图像
     * @param autoGamma 是否进行自动伽马校正
     * @param width 目标宽度
     * @param needRecycle 是否需要回收原始图像
     * @param listener 回调接口，用于返回处理后的图像
     */
    public static void processBitmapAsync(Bitmap srcBitmap,boolean autoGamma,float width,boolean needRecycle,OnGetBitmapListener listener){
        try {
            // Resizing keeps the aspect ratio, and the resized Mat is copied into a fresh ARGB
            // bitmap.
            Mat resizeMat = resizeToWidth(srcBitmap, width);
            Bitmap twototwopeng = Bitmap.createBitmap(resizeMat.cols(), resizeMat.rows(), Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(resizeMat, twototwopeng);
            // needRecycle decides whether srcBitmap is recycled; twototwopeng was just created, so
            // it is non-null and live here.
            if (needRecycle&& twototwopeng != null && !twototwopeng.isRecycled()) {
                srcBitmap.recycle();
            }
            // With autoGamma, autoGammaBitmap gray-converts, gamma-corrects and dithers the
            // resized bitmap into a new one. The resized bitmap itself is not recycled.
            listener.onGetBitmap(autoGamma?autoGammaBitmap(twototwopeng):twototwopeng);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用 enhanceMat 对Bitmap进行增强处理。
     * @param srcBitmap 原始Bitmap。
     * @return 增强后的Bitmap。
     */
    public static Bitmap enhanceBitmapCv(Bitmap srcBitmap){
        int srcWiidth = srcBitmap.getWidth();
        int srcHeight = srcBitmap.getHeight();
        // enhanceMat returns a one-channel Mat of the source size, matching the ARGB bitmap
        // created from the source dimensions.
        Mat smoothMat = enhanceMat(bitmapToMat(srcBitmap));
        Bitmap enBmp = Bitmap.createBitmap(srcWiidth, srcHeight, Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(smoothMat, enBmp);
        return enBmp;
    }
    /**
     * 缩放图像并可选择自动伽马校正，通过回调返回结果。
     *
     * @param srcBitmap 输入的Bitmap图像
     * @param autoGamma 是否进行自动伽马校正
     * @param width 目标宽度
     * @param height 目标高度
     * @param needRecycle 是否需要回收原始图像
     * @param listener 回调接口，用于返回处理后的图像
     */
    public static void processResizedBitmapAsync(Bitmap srcBitmap,boolean autoGamma,float width,float height,boolean needRecycle, OnGetBitmapListener listener){
        try {
            // Same as processBitmapAsync except that resizeToSize sets the dimensions.
            Mat resizeMat = resizeToSize(srcBitmap, width, height);
            Bitmap twototwopeng = Bitmap.createBitmap(resizeMat.cols(), resizeMat.rows(), Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(resizeMat, twototwopeng);
            if (needRecycle&& twototwopeng != null && !twototwopeng.isRecycled()) {
                srcBitmap.recycle();
            }
            listener.onGetBitmap(autoGamma?autoGammaBitmap(twototwopeng):twototwopeng);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 使用原生库或 enhanceBitmapCv 对Bitmap进行增强处理。
     * @param srcBitmap 原始Bitmap。
     * @param useAlgo 是否使用原生库处理
     * @param HsvBlue 未使用
     * @return 增强后的Bitmap。
     */
    public static Bitmap applyOpenCvFilter(Bitmap srcBitmap,boolean useAlgo,boolean HsvBlue){
        try {
            if (useAlgo) {
                return ImageEnhance.c(srcBitmap);
            }else{
                return enhanceBitmapCv(srcBitmap);
            }
        }catch (Exception e){
            new StringBuilder().append("openCvFileEffect: ").append(e.getMessage());
        }
        // This is reached only after an exception, and it retries with the OpenCV path whichever
        // branch failed.
        return enhanceBitmapCv(srcBitmap);
    }

    /**
     * 对Mat进行去噪处理，然后使用自适应阈值将其转换为二值图像，并进行形态学操作。
     *
     * @param threshold 传给 denoiseBinarize 的阈值
     * @param src 输入的原始图像Mat
     * @return 处理后的二值图像Bitmap
     */
    public static Bitmap binarizeWithKernel(int threshold, Mat src) {
        // denoiseBinarize uses threshold as Canny's lower edge threshold when building its shadow
        // mask, not as a binarization cut.
        Mat denoised = denoiseBinarize(threshold, src);

        Mat gray = new Mat();
        Imgproc.cvtColor(denoised, gray, Imgproc.COLOR_RGB2GRAY);

        Mat binaryImage = new Mat();
        // Mean adaptive threshold over 45-pixel windows with offset 9: a pixel becomes white when
        // it is above its window's mean minus 9.
        Imgproc.adaptiveThreshold(gray, binaryImage, 255, Imgproc.ADAPTIVE_THRESH_MEAN_C, Imgproc.THRESH_BINARY,  45, 9);

        Imgproc.erode(binaryImage, binaryImage,Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size2(1,1)));

        Bitmap binaryBitmap = Bitmap.createBitmap(binaryImage.cols(), binaryImage.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(binaryImage, binaryBitmap);
        return binaryBitmap;
    }

    /**
     * 对输入的 Mat 进行图像增强处理，包括预处理、平滑、自适应阈值处理、形态学操作等。
     *
     * @param src 输入的原始图像 Mat
     * @return 经过增强处理后的图像 Mat
     */
    public static Mat enhanceMat(Mat src) {
        // 对输入图像进行预处理
        Mat cleaned = preprocessMat(src);

        // 将清理后的图像转换为灰度图像
        Imgproc.cvtColor(cleaned, cleaned, Imgproc.COLOR_RGB2GRAY);

        // 对灰度图像进行平滑处理
        Size2 ksize = new Size2(3, 3);
        // Sigma 0 lets OpenCV derive sigma from the 3x3 kernel size. The adaptive threshold that
        // follows compares each pixel with the Gaussian mean of its 3x3 neighbourhood minus 2.
        Imgproc.GaussianBlur(cleaned, cleaned, ksize, 0, 0);

        // 自适应阈值处理
        Imgproc.adaptiveThreshold(cleaned, cleaned, 255, Imgproc.ADAPTIVE_THRESH_GAUSSIAN_C, Imgproc.THRESH_BINARY, 3, 2.0);

        // 对二值化后的图像进行两次形态学操作
        Imgproc.morphologyEx(cleaned, cleaned, Imgproc.MORPH_OPEN, Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size2(3, 3)));

        Imgproc.morphologyEx(cleaned, cleaned, Imgproc.MORPH_OPEN, Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size2(1, 1)));

        // 返回增强处理后的图像 Mat
        return cleaned;
    }

    /**
     * 对输入的 Bitmap 进行自适应二值化处理，默认常数偏移量为 9。
     *
     * @param srcBitmap 输入的原始 Bitmap 图像
     * @return 经过自适应二值化处理后的 Bitmap 图像
     */
    public static Bitmap adaptiveBinarizeDefault(Bitmap srcBitmap) {
        return adaptiveBinarizeWithBlock(srcBitmap, 9);
    }
    /**
     * 使用 Otsu 方法计算图像的最佳阈值
     *
     * @param buffer 存储图像像素值的字节数组
     * @param width 图像的宽度
     * @param height 图像的高度
     * @return 计算得到的最佳阈值，参数无效时返回-1
     */
    public static int otsuThreshold(byte[] buffer, int width, int height) {
        // Returns -1 for a null buffer or a non-positive size. buffer must hold at least
        // width*height bytes, or the histogram loop throws.
        if (buffer == null || width <= 0 || height <= 0) {
            return -1;
        }

        int[] histData = new int[256];
        Arrays.fill(histData, 0);
        int total = height * width;

        // 构建图像的灰度直方图
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                // Masking with 0xFF turns Java's signed byte into 0..255, so byte -1 counts as
                // 255.
                int pixelValue = (int) buffer[i * width + j] & 0xFF;
                histData[pixelValue]++;
            }
        }

        double sum = 0.0;
        double sumB = 0.0;
        int threshold = 0;

        // 计算整个图像的像素值总和
        for (int t = 0; t <= 255; t++) {
            // sum is the total of all pixel values; with sumB it gives the mean of the class above
            // t.
            sum += (double) t * histData[t];
        }

        int alpha = 0;
        double maxVariance = -1.0;

        // 遍历所有可能的阈值
        for (int t = 0; t <= 255; t++) {
            // alpha counts pixels at or below t and beta the rest. Levels before the first
            // occupied one are skipped, and the loop stops once nothing is left above t.
            alpha += histData[t];
            if (alpha == 0) {
                continue;
            }

            int beta = total - alpha;
            if (beta == 0) {
                break;
            }

            sumB += (double) t * histData[t];

            // 计算类间方差
            double mu = sumB / (double) alpha - (sum - sumB) / (double) beta;
            // alpha*beta*(difference of class means)^2 is the between-class variance up to a
            // constant factor, and the strict > keeps the lowest t among ties. With pixels 50 and
            // 200 in equal numbers, t=50 splits them exactly, no later t does better, so 50 is
            // returned.
            double variance = ((double) alpha) * ((double) beta) * mu * mu;
            if (variance > maxVariance) {
                threshold = t;
                maxVariance = variance;
            }
        }

        // If every pixel has one value, the loop breaks at that value before recording it, so 0 is
        // returned.
        return threshold;
    }
    /**
     * 对输入的 Bitmap 进行自适应二值化处理，窗口大小为 45，可指定常数偏移量。
     *
     * @param srcBitmap 输入的原始 Bitmap 图像
     * @param constant 自适应阈值处理时使用的常数偏移量
     * @return 经过自适应二值化处理后的 Bitmap 图像
     */
    public static Bitmap adaptiveBinarizeWithBlock(Bitmap srcBitmap, int constant) {
        try {
            int width = srcBitmap.getWidth();
            int height = srcBitmap.getHeight();
            //使用清洗函数
            Mat srcMat = bitmapToMat(srcBitmap);
            // preprocessMat flattens the lighting by dividing by a blurred background before
            // thresholding.
            Mat cleanMat = preprocessMat(srcMat);
            // 转换为灰度图像
            Mat grayMat = new Mat();
            Imgproc.cvtColor(cleanMat, grayMat, Imgproc.COLOR_BGR2GRAY);
            // 进行自适应二值化处理
            Mat twototwopeng = new Mat();
            // A 45-pixel window with the caller's constant; a larger constant lowers the cut, so
            // more pixels turn white.
            Imgproc.adaptiveThreshold(grayMat, twototwopeng, 255, Imgproc.ADAPTIVE_THRESH_GAUSSIAN_C, Imgproc.THRESH_BINARY, 45, constant);
            // 进行形态学操作，去除小的噪声
            Imgproc.erode(twototwopeng, twototwopeng,Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size2(1,1)));
            // 将处理后的矩阵转换为Bitmap对象
            Bitmap retBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // retBmp uses the source size, which matches because preprocessMat and the threshold
            // keep the Mat's dimensions.
            Utils.matToBitmap(twototwopeng, retBmp);
            return retBmp;
        } catch (Exception e) {
            e.printStackTrace();
            return srcBitmap;
        }
    }

    /**
     * 对原始图像进行模糊、锐化、阈值和形态学处理生成掩膜，再用平滑背景进行除法去除阴影。
     *
     * @param threshold 阈值处理使用的阈值
     * @param src 原始图像Mat
     * @return 处理后的Mat
     */
    public static Mat denoiseBinarize(int threshold, Mat src) {
        // 对原始图像进行模糊
        Mat blurred = new Mat();
        Imgproc.GaussianBlur(src, blurred, new Size2(3, 3), 0);

        // 将模糊后的图像转换为灰度图像
        Mat gray = new Mat();
        Imgproc.cvtColor(blurred, gray, Imgproc.COLOR_RGB2GRAY);



        // 使用卷积核进行锐化
        Mat laplacianSharpened = new Mat();
        // Type 5 is 32-bit float. The kernel has 5 in the center and -1 at the four neighbors,
        // summing to 1, so flat areas keep their value while edges are amplified.
        Mat kernel = new Mat(3, 3, 5, new Scalar(0.0));
        kernel.put(0, 1, -1.0);
        kernel.put(1, 0, -1.0);
        kernel.put(1, 2, -1.0);
        kernel.put(2, 1, -1.0);
        kernel.put(1, 1, 5.0);
        Imgproc.filter2D(gray, laplacianSharpened, -1, kernel);

        // 阈值处理以突出关键信息
        Mat binary = new Mat();
        // Canny, with the caller's threshold as lower bound and 255 as upper, marks edge pixels as
        // 255. These become the mask that selects background values below.
        Imgproc.Canny(laplacianSharpened, binary, threshold, 255);

        // 形态学操作
        Mat element = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size2(3, 3));
        Mat opened = new Mat();
        // Dilate, erode, dilate with a 3x3 block joins broken edges and leaves them one step wider
        // than before.
        Imgproc.dilate(binary, opened, element
                , new Point2d(-1, -1), 1);
        Imgproc.erode(opened, opened, element
                ,new Point2d(-1, -1), 1);
        Imgproc.dilate(opened, opened, element
                ,new Point2d(-1, -1), 1);

        // 去除阴影
        Mat background = new Mat();
        Mat blended = new Mat();
        Mat srcFloat = new Mat();
        Mat blendedFloat = new Mat();
        Mat shadowRemoved = new Mat();
        Mat finalResult = new Mat();
        // 使用较大的窗口生成平滑的背景图像
        Imgproc.blur(src, background, new Size2(101, 101));
        // 将背景和原始图像混合
        Core.addWeighted(background, 0.5, src, 0.5, 0, blended);
        // 在掩膜区域用背景覆盖混合结果
        background.copyTo(blended, opened);

        // In the division below, a text pixel of 50 where the mask put a background of 200 gives
        // 0.25 and stays dark, about 64. A paper pixel of 180 blended to 190 gives about 0.95,
        // near white at 241.
        Imgproc.GaussianBlur(blended, blended, new Size2(3, 3), 0);

        // 将图像转换为浮点类型
        int floatType = CvConstants.w;
        // The scale 0.003921568859368563 is 1/255 as a float, bringing 8-bit values into 0..1
        // before the division.
        src.convertTo(srcFloat, floatType, 0.003921568859368563);
        blended.convertTo(blendedFloat, floatType, 0.003921568859368563);
        // 进行图像除法以去除背景干扰
        Core.divide(srcFloat, blendedFloat, shadowRemoved);


        // 转换回 8 位图像
        shadowRemoved.convertTo(finalResult, CvConstants.c, 255);
        return finalResult;
    }

    /**
     * 对原始图像进行预处理，包括模糊、锐化、阈值处理、形态学操作和去除阴影等步骤。
     *
     * @param src 原始图像
     * @return 处理后的图像
     */
    public static Mat preprocessMat(Mat src) {
        // 对原始图像进行模糊，减少噪声干扰
        Mat blurred = new Mat();
        Imgproc.GaussianBlur(src, blurred, new Size2(3, 3), 0);

        // 将模糊后的图像转换为灰度图像
        Mat gray = new Mat();
        Imgproc.cvtColor(blurred, gray, Imgproc.COLOR_RGB2GRAY);

        // 使用卷积核进行锐化
        Mat laplacianSharpened = new Mat();
        Mat kernel = new Mat(3, 3, 5, new Scalar(0.0));
        kernel.put(0, 1, -1.0);
        kernel.put(1, 0, -1.0);
        kernel.put(1, 2, -1.0);
        kernel.put(2, 1, -1.0);
        kernel.put(1, 1, 5.0);
        Imgproc.filter2D(gray, laplacianSharpened, -1, kernel);

        // 阈值处理以突出关键信息
        Mat binary = new Mat();
        // These are the same steps as denoiseBinarize with the Canny lower threshold fixed at 85,
        // so the two methods differ only there; keep them in step when changing either.
        Imgproc.Canny(laplacianSharpened, binary, 85, 255);

        // 形态学操作
        Mat element = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size2(3, 3));
        Mat opened = new Mat();
        Imgproc.dilate(binary, opened, element
                , new Point2d(-1, -1), 1);
        Imgproc.erode(opened, opened, element
                ,new Point2d(-1, -1), 1);
        Imgproc.dilate(opened, opened, element
                ,new Point2d(-1, -1), 1);

        // 去除阴影
        Mat background = new Mat();
        Mat blended = new Mat();
        Mat srcFloat = new Mat();
        Mat blendedFloat = new Mat();
        Mat shadowRemoved = new Mat();
        Mat finalResult = new Mat();
        // 使用较大的窗口生成平滑的背景图像
        Imgproc.blur(src, background, new Size2(101, 101));
        // 将背景和原始图像混合
        Core.addWeighted(background, 0.5, src, 0.5, 0, blended);
        // 在掩膜区域用背景覆盖混合结果
        background.copyTo(blended, opened);

        Imgproc.GaussianBlur(blended, blended, new Size2(3, 3), 0);

        // 将图像转换为浮点类型
        int floatType = CvConstants.w;
        src.convertTo(srcFloat, floatType, 0.003921568859368563);
        blended.convertTo(blendedFloat, floatType, 0.003921568859368563);
        // 进行图像除法以去除背景干扰
        Core.divide(srcFloat, blendedFloat, shadowRemoved);


        // 转换回 8 位图像
        shadowRemoved.convertTo(finalResult, CvConstants.c, 255);
        return finalResult;
    }
    /**
     * 对输入的 Mat 进行二值化处理，默认使用 45 的窗口大小和常数偏移量 9。
     *
     * @param src 输入的原始 Mat 图像
     * @return 经过二值化处理后的 Bitmap 图像
     */
    public static Bitmap binarizeMatDefault(Mat src) {
        return binarizeWithBlock(src, 45, 9);
    }
    /**
     * 使用自适应阈值处理对输入的Mat图像进行二值化，可以指定邻域大小和常数偏移值
     *
     * @param src 原始图像Mat
     * @param blockSize 邻域大小
     * @param c 常数偏移值
     * @return 自适应阈值处理后的二值化图像Bitmap
     */
    public static Bitmap binarizeWithBlock(Mat src, int blockSize, int c) {
        Mat cleaned = preprocessMat(src);
        // 将图像转换为灰度图像
        Mat gray = new Mat();
        Imgproc.cvtColor(cleaned, gray, Imgproc.COLOR_RGB2GRAY);

        // 应用自适应阈值处理以实现二值化
        Mat binary = new Mat();
        // blockSize must be odd and at least 3. The mean method with offset c means a window mean
        // of 120 and c of 9 cut at 111.
        Imgproc.adaptiveThreshold(gray, binary, 255, Imgproc.ADAPTIVE_THRESH_MEAN_C, Imgproc.THRESH_BINARY, blockSize, c);

        Imgproc.erode(binary, binary,Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size2(1,1)));

        Bitmap binaryBitmap = Bitmap.createBitmap(binary.cols(), binary.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(binary, binaryBitmap);
        return binaryBitmap;
    }

    /**
     * 该函数对矩阵进行锐化、阈值、形态学处理和去除阴影等预处理步骤。
     *
     * @param src 原始图像
     * @return 处理后的图像
     */
    public static Mat preprocessDenoise(Mat src) {
        // 锐化
        Mat laplacianSharpened = new Mat();
        Mat kernel = new Mat(3, 3, 5, new Scalar(0.0));
        kernel.put(0, 1, -1.0);
        kernel.put(1, 0, -1.0);
        kernel.put(1, 2, -1.0);
        kernel.put(2, 1, -1.0);
        kernel.put(1, 1, 5.0);
        // Unlike preprocessMat, the sharpening and Canny run on src directly with no blur or gray
        // conversion, and the background window below is 131 instead of 101.
        Imgproc.filter2D(src, laplacianSharpened, -1, kernel);

        // 应用阈值化处理
        Mat binary = new Mat();
        Imgproc.Canny(laplacianSharpened, binary, 85, 255);
        // 形态学操作
        Mat element = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size2(3, 3));
        Mat opened = new Mat();
        Imgproc.dilate(binary, opened, element
                , new Point2d(-1, -1), 1);
        Imgproc.erode(opened, opened, element
                ,new Point2d(-1, -1), 1);
        Imgproc.dilate(opened, opened, element
                ,new Point2d(-1, -1), 1);

        // 去除阴影
        Mat background = new Mat();
        Mat blended = new Mat();
        Mat srcFloat = new Mat();
        Mat blendedFloat = new Mat();
        Mat shadowRemoved = new Mat();
        Mat finalResult = new Mat();
        // 使用较大的窗口生成平滑的背景图像
        Imgproc.blur(src, background, new Size2(131,131));
        // 将背景和原始图像混合
        Core.addWeighted(background, 0.5, src, 0.5, 0, blended);
        // 在掩膜区域用背景覆盖混合结果
        background.copyTo(blended, opened);

        Imgproc.GaussianBlur(blended, blended, new Size2(3, 3), 0);

        // 将图像转换为浮点类型
        int floatType = CvConstants.w;
        src.convertTo(srcFloat, floatType, 0.003921568859368563);
        blended.convertTo(blendedFloat, floatType, 0.003921568859368563);
        // 进行图像除法以去除背景干扰
        Core.divide(srcFloat, blendedFloat, shadowRemoved);


        // 转换回 8 位图像
        shadowRemoved.convertTo(finalResult, CvConstants.c, 255);
        return finalResult;
    }

    /**
     * 对调整大小后的图像进行自适应阈值处理以实现二值化
     *
     * @param srcBitmap 原始图像Bitmap
     * @param width 调整后的图像宽度
     * @return 二值化处理后的Bitmap图像
     */
    public static Bitmap binarizeResizedDefault(Bitmap srcBitmap, float width) {
        return binarizeResized(srcBitmap, 9, width);

    }
    /**
     * 增强Mat对象中的对比度，并去除阴影。输入的Mat会被释放。
     *
     * @param src 输入的原始Mat图像
     * @return 增强后的Mat图像
     */
    public static Mat enhanceContrastMat(Mat src) {
        // 局部资源定义
        Mat gray = new Mat();
        Mat sharpened = new Mat();
        // Type 5 is 32-bit float. This kernel, with 3 at the center and -0.5 at the four
        // neighbors, sums to 1, so flat regions keep their level.
        Mat kernel = new Mat(3, 3, 5, new Scalar(0.0));
        Mat binary = new Mat();
        Mat morph = new Mat();
        Mat background = new Mat();
        Mat normalizedBackground = new Mat();
        Mat normalizedSmoothed = new Mat();
        Mat srcCopy = new Mat();
        Mat finalResult = new Mat();
        Mat resultU8 = new Mat();
        Mat smoothed = new Mat();

        try {

            // 局部对比度增强
            Imgproc.GaussianBlur(src, smoothed, new Size2(0, 0), 1.5);
            Mat edgeSrc = new Mat();
            // Weights 1.2 and -0.2 give a mild unsharp mask: 200 over a blurred 180 becomes 204.
            Core.addWeighted(src, 1.2, smoothed, -0.2, 0, edgeSrc);

            // 灰度化
            if (edgeSrc.channels() != 1) {
                // The gray copy only feeds the edge mask. Shadow removal later works on edgeSrc,
                // so the result keeps the input's channel count.
                Imgproc.cvtColor(edgeSrc, gray, Imgproc.COLOR_RGB2GRAY);
            }
            // 释放输入
            releaseMat(src);

            // 锐化处理
            kernel.put(0, 1, -0.5);
            kernel.put(1, 0, -0.5);
            kernel.put(1, 2, -0.5);
            kernel.put(2, 1, -0.5);
            kernel.put(1, 1, 3.0);
            // src has already gone through releaseMat above; every step from here reads edgeSrc or
            // values derived from it, never src.
            Imgproc.filter2D(gray, sharpened, -1, kernel);
            releaseMat(gray);

            // 阈值处理
            Imgproc.Canny(sharpened, binary, 85, 255);
            releaseMat(sharpened);

            // 形态学操作
            Mat element = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size2(2, 2));
            // A 2x2 dilate, then erode, closes small gaps in the Canny edges; morph is the mask
            // where background replaces the blend.
            Imgproc.dilate(binary, morph, element
                    , new Point2d(-1, -1), 1);
            Imgproc.erode(morph, morph, element
                    ,new Point2d(-1, -1), 1);

            // 去除阴影
            Imgproc.blur(edgeSrc, background, new Size2(101, 101));
            Core.addWeighted(background, 0.5, edgeSrc, 0.5, 0, normalizedBackground);
            background.copyTo(normalizedBackground, morph);

            Imgproc.GaussianBlur(normalizedBackground, normalizedBackground, new Size2(3, 3), 0);

            // 转换为浮点类型
            int floatType = CvConstants.w;
            // Both images are scaled by 1/255 before the division, so the result is each pixel's
            // ratio to its local background.
            edgeSrc.convertTo(normalizedSmoothed, floatType, 0.003921568859368563);
            normalizedBackground.convertTo(srcCopy, floatType, 0.003921568859368563);

            // 图像除以背景
            Core.divide(normalizedSmoothed, srcCopy, finalResult);

            // 转回 8 位图像
            finalResult.convertTo(resultU8, CvConstants.c, 255);
            // resultU8 is handed to the caller, so finally leaves it alone while releasing the
            // intermediates.
            return resultU8;
        } finally {
            // 确保所有中间资源都被释放
            releaseMat(gray);
            releaseMat(sharpened);
            releaseMat(kernel);
            releaseMat(binary);
            releaseMat(morph);
            releaseMat(background);
            releaseMat(normalizedBackground);
            releaseMat(normalizedSmoothed);
            releaseMat(srcCopy);
            releaseMat(finalResult);
            releaseMat(smoothed);
        }
    }

    /**
     * 对调整大小后的图像进行自适应阈值处理以实现二值化
     *
     * @param srcBitmap 原始图像Bitmap
     * @param block_size 未使用
     * @param width 调整后的图像宽度
     * @return 二值化处理后的Bitmap图像
     */
    public static Bitmap binarizeResized(Bitmap srcBitmap, int block_size, float width) {
        try {
            srcBitmap.getWidth();
            srcBitmap.getHeight();
            // 将原始图像调整为目标大小
            Mat adjustMat = resizeToWidth(srcBitmap, width);
            // adjustMat is the width-resized RGBA Mat; binarizeMatDefault preprocesses it and
            // applies a 45-pixel mean threshold with offset 9.
            return binarizeMatDefault(adjustMat);
        } catch (Exception e) {
            e.printStackTrace();
            return srcBitmap;
        }

    }
    public static void releaseMat(Mat mat) {
        // Null and empty Mats are skipped, so this can be called on any intermediate whether or
        // not it was ever assigned.
        if (mat != null && !mat.empty()) {
            mat.t();
        }
    }

    /**
     * 对图像进行缩放并转换为二值化处理的Bitmap
     *
     * @param srcBitmap    原始图像Bitmap
     * @param width        传给 resizeToSize 的宽度参数
     * @param height       传给 resizeToSize 的高度参数
     * @return 处理后的二值化图像
     */
    public static Bitmap binarizeXYDefault(Bitmap srcBitmap, float width, float height) {
        return binarizeXY(srcBitmap, 9, width, height);

    }

    /**
     * 从底部向上查找最后一行含非白色像素的行，并按该行加上边距裁剪图像
     *
     * @param src          原始图像Bitmap
     * @param rectMargin   裁剪时在最后一行内容下方保留的行数
     * @return 处理后的图像Bitmap
     */
    public static Bitmap trimBottomMargin(Bitmap src, int rectMargin) {
        int width, height;
        int y, x;
        // Null or recycled input returns null instead of throwing.
        if (src == null || src.isRecycled()) {
            return null;
        } else {
            boolean finded = false;
            width = src.getWidth();
            height = src.getHeight();
            int[] pixels = new int[width * height];
            src.getPixels(pixels, 0, width, 0, 0, width, height);
            int img_h = height;
            // 从最后一行开始逐行检查整行像素
            for (y = height - 1; y >= 0; y--) {
                for (x = 0; x < width; x++) {
                    // Masking with 0xffffff drops alpha, so only RGB white counts as empty, and a
                    // transparent white pixel is treated as empty too.
                    int pixel = (pixels[y * width + x]) & 0xffffff;
                    if (pixel != 0xffffff) {
                        img_h = y;
                        finded = true;
                        break;
                    }
                }
                if (finded) {
                    break;
                }
            }
            if (!finded) {
                // An all-white image comes back as the very same bitmap object, not a copy.
                return src;
            }

            // img_h is the index of the last non-white row; one is added to turn it into a height.
            // With content ending at row 499 and rectMargin 20, the crop keeps rows 0..519, which
            // is 520 rows.
            img_h += rectMargin + 1;

            // 确保裁剪的高度不超过原始图像的高度
            if (height > img_h)
                src = Bitmap.createBitmap(src, 0, 0, width, img_h);
            else
                src = Bitmap.createBitmap(src, 0, 0, width, height);
            // When the margin would run past the bottom, the full-height region is used.
            // Bitmap.createBitmap may return the source itself for a full-size region, so callers
            // should not assume a new object.
            return src;
        }
    }

    /**
     * 对图像进行缩放并转换为二值化处理的Bitmap
     *
     * @param srcBitmap        原始图像Bitmap
     * @param block_size       未使用
     * @param width            传给 resizeToSize 的宽度参数
     * @param height           传给 resizeToSize 的高度参数
     * @return 处理后的二值化图像
     */
    public static Bitmap binarizeXY(Bitmap srcBitmap, int block_size, float width, float height) {
        try {
            srcBitmap.getWidth();
            srcBitmap.getHeight();
            // 将原始图像调整为目标大小
            Mat adjustMat = resizeToSize(srcBitmap, width, height);
            // Same as binarizeResized, but the size comes from resizeToSize.
            return binarizeMatDefault(adjustMat);
        } catch (Exception e) {
            e.printStackTrace();
            return srcBitmap;
        }

    }

    /**
     * 将输入的Bitmap调整为指定大小后转换回Bitmap。
     *
     * @param srcBitmap 输入的原始Bitmap对象。
     * @param width 期望的宽度。
     * @param height 期望的高度。
     * @return 调整大小后的Bitmap对象。
     */
    public static Bitmap resizeToFixedSize(Bitmap srcBitmap, int width, int height) {
        Mat srcMat = bitmapToMat(srcBitmap);
        Mat resizeMat = new Mat();
        Imgproc.resize(srcMat, resizeMat, new Size2(width, height));
        // bitmapToMat gives four channels, so matToBitmapSafe takes its clone path and returns an
        // ARGB bitmap of exactly width x height.
        return matToBitmapSafe(resizeMat);
    }

    /**
     * 尝试使用原生库对Mat图像进行增强处理，若出现异常，则转而进行二值化处理。
     *
     * @param binaryMat 需要处理的图像Mat。
     * @return 处理后的Bitmap图像，增强成功则为增强后的图像，增强失败则为二值化后的图像。
     */
    public static Bitmap enhanceWithFallback(Mat binaryMat) {
        try {
            Bitmap enhanceBitmap = matToBitmapSafe(binaryMat);
            return ImageEnhance.a(enhanceBitmap);
        } catch (Exception e) {
            // The fallback binarizes with binarizeWithBlock's 45-pixel mean window and offset 9.
            return binarizeWithBlock(binaryMat, 45, 9);
        }
    }

    /**
     * 对给定的Bitmap进行尺寸调整，宽度为width，高度为height乘以ratio再除以width。
     *
     * @param srcBitmap 原始Bitmap图像。
     * @param width 目标宽度。
     * @param height 高度参数。
     * @param ratio 缩放比例。
     * @return 经过尺寸调整后的Bitmap图像。
     */
    public static Bitmap resizeScaledHeight(Bitmap srcBitmap, int width, int height,float ratio) {
        Mat srcMat = bitmapToMat(srcBitmap);
        Mat resizeMat = new Mat();
        // The height is scaled by ratio: height 1000 and ratio 0.98 give 980.
        Imgproc.resize(srcMat, resizeMat, new Size2(width, (float) height * ratio));
        return matToBitmapSafe(resizeMat);
    }

    /**
     * 预处理并二值化给定的Bitmap图像。
     *
     * @param srcBitmap 原始Bitmap图像。
     * @return 预处理并二值化后的Bitmap图像。
     */
    public static Bitmap preprocessAndBinarize(Bitmap srcBitmap) {
        try {
            int width = srcBitmap.getWidth();
            int height = srcBitmap.getHeight();

            Mat srcMat = new Mat(width, height, CvConstants.d);
            Utils.bitmapToMat(srcBitmap, srcMat);

            Mat cleanMat = preprocessMat(srcMat);

            Mat grayMat = new Mat();
            Imgproc.cvtColor(cleanMat, grayMat, Imgproc.COLOR_BGR2GRAY);

            Mat twototwopeng = new Mat();
            // Same Gaussian 45/9 threshold as adaptiveBinarizeDefault, applied to a Mat filled by
            // Utils.bitmapToMat without the unpremultiply flag.
            Imgproc.adaptiveThreshold(grayMat, twototwopeng, 255, Imgproc.ADAPTIVE_THRESH_GAUSSIAN_C, Imgproc.THRESH_BINARY, 45, 9);

            Imgproc.erode(twototwopeng, twototwopeng,Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size2(1,1)));

            Bitmap retBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(twototwopeng, retBmp);
            return retBmp;
        } catch (Exception e) {
            e.printStackTrace();
            return srcBitmap;
        }
    }

    /**
     * Mat按照指定宽度调整其尺寸，保持原有的宽高比。
     *
     * @param srcMat 原始Mat矩阵。
     * @param width 目标宽度。
     * @return 调整尺寸后的Mat矩阵，如果输入的srcMat为空，则返回原始Mat。
     */
    public static Mat resizeMatToWidth(Mat srcMat, double width) {
        // An empty Mat is returned as the same object, so callers that release the result must not
        // assume it is a new Mat.
        if (srcMat.empty()) {
            return srcMat;
        }
        // The scale keeps the aspect ratio: 2448 columns down to 1224 gives 0.5, and 3264 rows
        // become 1632.
        double scale = width / srcMat.cols();
        double height = srcMat.rows() * scale;
        Mat resizeMat = new Mat();
        Imgproc.resize(srcMat, resizeMat, new Size2(width, height));
        return resizeMat;
    }

    /**
     * 调整Bitmap的大小并转换为Bitmap，然后回收原始Bitmap资源。
     *
     * @param srcBitmap 原始Bitmap对象。
     * @param width 目标宽度。
     * @return 调整大小和转换后的Bitmap对象，如果处理过程中出现异常，则返回原始Bitmap。
     */
    public static Bitmap resizeAndConvertRecycleBitmap(Bitmap srcBitmap, float width) {
        try {
            Mat resizeMat = resizeToWidth(srcBitmap, width);
            Bitmap retBmp = matToBitmapSafe(resizeMat);
            // srcBitmap is recycled only after retBmp has been built, so the copy from srcBitmap
            // is complete before the source is recycled.
            srcBitmap.recycle();
            return retBmp;
        } catch (Exception e) {
            e.printStackTrace();
            // An exception raised before recycle returns srcBitmap intact.
            return srcBitmap;
        }
    }
    /**
     * 缓存Bitmap图像
     * @param bitmap 原始Bitmap
     */
    public static void setCachedBitmap(Bitmap bitmap){
        // Only the reference is stored; the bitmap is neither copied nor recycled here, and any
        // previously cached bitmap is simply dropped.
        cachedBitmap = bitmap;
    }

    /**
     * 调整指定Bitmap的尺寸并回收原始Bitmap资源。
     *
     * @param srcBitmap 原始Bitmap对象，用于调整尺寸和回收。
     * @param width 传给 resizeToSize 的宽度参数。
     * @param height 传给 resizeToSize 的高度参数。
     * @return 调整尺寸后的Bitmap对象。如果处理过程中发生异常，则返回原始Bitmap。
     */
    public static Bitmap resizeXYRecycle(Bitmap srcBitmap, float width, float height) {
        try {
            Mat resizeMat = resizeToSize(srcBitmap, width, height);
            Bitmap retBmp = matToBitmapSafe(resizeMat);
            // Recycling follows the conversion to retBmp, so srcBitmap's pixels are no longer
            // needed at this point.
            srcBitmap.recycle();
            return retBmp;
        } catch (Exception e) {
            e.printStackTrace();
            return srcBitmap;
        }
    }

    /**
     * 对给定的Bitmap进行灰度化、自适应伽马校正和抖动处理。
     *
     * @param srcBitmap 原始Bitmap对象。
     * @return 处理后的Bitmap对象，如果处理过程中出现异常，则返回原始Bitmap对象。
     */
    public static Bitmap autoGammaBitmap(Bitmap srcBitmap) {
        try {
            Mat mat = new Mat(srcBitmap.getHeight(), srcBitmap.getWidth(), CvConstants.d);
            Utils.bitmapToMat(srcBitmap, mat);
            Mat gray = new Mat();
            Imgproc.cvtColor(mat, gray, Imgproc.COLOR_BGR2GRAY);
            // This is the same mean-brightness gamma table as autoGammaDitherBitmap.
            double meanGrayValue = Core.mean(gray).val[0];
            float gameValue;
            if (meanGrayValue>=180){
                if (meanGrayValue<190){
                    gameValue = 0.9f;
                }else if (meanGrayValue<200){
                    gameValue = 0.8f;
                }else if (meanGrayValue<210){
                    gameValue = 0.7f;
                }else if (meanGrayValue<220){
                    gameValue = 0.6f;
                }else if (meanGrayValue<230){
                    gameValue = 0.5f;
                }else if (meanGrayValue<240){
                    gameValue = 0.4f;
                }else if (meanGrayValue<250){
                    gameValue = 0.3f;
                }else {
                    gameValue = 0.2f;
                }
            }else{
                if (meanGrayValue<120){
                    gameValue = 1.8f;
                }else if (meanGrayValue<130){
                    gameValue = 1.7f;
                }else if (meanGrayValue<140){
                    gameValue = 1.5f;
                }else if (meanGrayValue<150){
                    gameValue = 1.4f;
                }else if (meanGrayValue<160){
                    gameValue = 1.3f;
                }else if (meanGrayValue<170){
                    gameValue = 1.2f;
                }else {
                    gameValue = 1.0f;
                }
            }
            // gameValue is the selected gamma; ditherToBitmap then converts gammaMat in place
            // before building the bitmap.
            Mat gammaMat = gammaCorrect(gray, gameValue);
            Bitmap ditherBitmap = ditherToBitmap(gammaMat);
            return ditherBitmap;
        }catch (Exception e){
            e.printStackTrace();
            return srcBitmap;
        }
    }

    /**
     * 根据输入的Mat对象自动进行伽马校正，并抖动处理为Bitmap。
     *
     * @param mat 输入的Mat图像。
     * @return 经过自动伽马校正后的Bitmap图像。
     */
    public static Bitmap autoGammaToBitmap(Mat mat) {
        // autoGammaCorrect gray-converts and gamma-corrects mat. On its failure path it returns
        // mat unchanged, and ditherToBitmap then works on that Mat instead.
        Mat gammaMat = autoGammaCorrect(mat);
        Bitmap ditherBitmap = ditherToBitmap(gammaMat);
        return ditherBitmap;
    }

}
