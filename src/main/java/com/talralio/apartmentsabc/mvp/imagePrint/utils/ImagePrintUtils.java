/*
 * Loads and stores a print configuration as JSON in preferences, prepares a bitmap for printing
 * and writes the result to a temporary file. processImage scales the image to a fixed width and
 * may run an OpenCV step chosen by selectedIndex. It then renders one GPUImage filter group made
 * of preset filters plus brightness and contrast adjustments. saveProcessedImage writes that
 * bitmap out and returns the new path, or the input path when it can't. getDefaultPrintConfig and
 * savePrintConfig share one preference key.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.talralio.apartmentsabc.utils.ImageUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.opencv.OpenCVUtils;

import unnamed.BrightnessFilter;
import unnamed.ContrastFilter;
import unnamed.FilterFactory;
import unnamed.FilterGroup;
import unnamed.PreferenceStore;
import unnamed.TempFileUtils;

public class ImagePrintUtils {
    /**
     * 打印机配置参数，SP保存键值
     */
    private static final String SP_KEY_PRINT_CONFIG = "print_config";

    /**
     * With nothing stored, this returns fixed defaults: paper type 0, density 1, one copy,
     * single-sided, wrap content on, text print and physical length off. Otherwise it parses the
     * stored JSON, so any field missing there gets 0 or false instead of these defaults.
     */
    public static PrintConfig getDefaultPrintConfig(Context context) {
        String config = PreferenceStore.getStringWithDefault(context, SP_KEY_PRINT_CONFIG, "");
        PrintConfig printConfig;
        if (TextUtils.isEmpty(config)) {
            printConfig = new PrintConfig();
            printConfig.setPaperType(0);
            printConfig.setDensityType(1);
            printConfig.setCopiesNum(1);
            printConfig.setTwoSidedPrint(false);
            printConfig.setWrapContent(true);
            printConfig.setTextPrint(false);
            printConfig.setPhysicalLength(false);
        } else {
            printConfig = new GsonBuilder().disableHtmlEscaping().create().fromJson(config, PrintConfig.class);
        }
        return printConfig;
    }

    /**
     * 处理图片，增强优化效果
     * @param context any
     * @param bitmap bitmap
     * @return Bitmap
     */
    public static Bitmap processImage(Context context, Bitmap bitmap, int selectedIndex, float mProgressBright, float mProgressContrast, boolean isSelectDefault) {
        // Defaults to true and is passed only to the index 19 OpenCV step.
        boolean isQualityCheck = PreferenceStore.getBoolean(context, "A4_IMAGE_QUALITY_CHECK", true);
        FilterGroup filters = new FilterGroup();

        // Measured on the caller's bitmap before scaling, and used by both the index 19 OpenCV
        // step and the filter factory.
        boolean isIllustration =  ImageUtils.isMostlyWhite(bitmap);

        // 缩放到固定宽度
        bitmap = ImageUtils.scaleToWidth(bitmap, 1646);
        //锐化类型
        if (selectedIndex == 15) {
            // Only indices 15, 16, 17, 19 and -1 get an OpenCV pass; every other index goes
            // straight to the GPU filters.
            bitmap = OpenCVUtils.sharpenBitmap(bitmap);
        } else if (selectedIndex == 16) {
            //自适应二值化
            bitmap = OpenCVUtils.adaptiveBinarizeDefault(bitmap);
        } else if (selectedIndex == 19) {
            //OpenCv执行算法过滤
            bitmap = OpenCVUtils.applyOpenCvFilter(bitmap, isQualityCheck, isIllustration);
        } else if (selectedIndex == 17) {
            // Index 17 and the custom index -1 make the same choice: isSelectDefault selects
            // adaptive binarization, otherwise automatic gamma.
            if (isSelectDefault) {
                //自适应二值化
                bitmap = OpenCVUtils.adaptiveBinarizeDefault(bitmap);
            } else {
                //自动调整Gamma值
                bitmap = OpenCVUtils.autoGammaBitmap(bitmap);
            }
        } else if (selectedIndex == -1) {
            //自定义配置
            if (isSelectDefault) {
                bitmap = OpenCVUtils.adaptiveBinarizeDefault(bitmap);
            } else {
                bitmap = OpenCVUtils.autoGammaBitmap(bitmap);
            }
        }

        FilterFactory filterFactory = FilterFactory.getInstance();
        // Preset filters are copied first so brightness and contrast run after them. A null group
        // from the factory just means there are no preset filters.
        FilterGroup defaultGroup = filterFactory.createFilterGroup(selectedIndex, 1.0f, isIllustration);
        if (defaultGroup != null) {
            for (GPUImageFilter filter : defaultGroup.getFilters()) {
                filters.addFilter(filter);
            }
        }

        float contrast = 0;

        // Maps progress centred on 10 to a brightness offset: 10 gives 0 and adds no filter, 15
        // gives 0.5, and 0 gives -1.
        float brightP = (mProgressBright - 10) / 20 * 2;
        if (brightP != 0) {
            BrightnessFilter filter = new BrightnessFilter(brightP);
            filters.addFilter(filter);
        }

        // Progress 10 gives exactly 1 and adds no filter; 5 gives 0.5, which lowers contrast.
        contrast = contrastFactor(mProgressContrast);
        if (contrast != 1) {
            ContrastFilter filter = new ContrastFilter(contrast);
            filters.addFilter(filter);
        }

        // 没有任何滤镜时使用空滤镜
        if (filters.getFilters().size() == 0) {
            // With no preset, brightness 10 and contrast 10, the list would be empty, so a plain
            // GPUImageFilter is added and rendering returns the scaled, pre-processed image as it
            // is.
            filters.addFilter(new GPUImageFilter());
        }

        // Renders from the scaled and possibly OpenCV-processed bitmap, not from the caller's
        // original.
        GPUImage gpuImage = new GPUImage(context);
        gpuImage.setImage(bitmap);
        gpuImage.setFilter(filters);
        return gpuImage.getBitmapWithFilterApplied();
    }

    /**
     * Maps contrast slider progress (0..20) to the contrast factor. Progress 10 gives 1.0; below it
     * progress / 10, so 9 gives 0.9; above it 1 + (progress - 10) / 20 * 8, so 15 gives 3.0.
     */
    public static float contrastFactor(float progress) {
        return progress > 10 ? 1 + (progress - 10) / 20f * 8f : progress / 10f;
    }

    /**
     * Returns its input unchanged, as does processImageForAndroid.
     */
    public static Bitmap processImageForHarmony(Bitmap bitmap) {
        return bitmap;
    }

    public static Bitmap processImageForAndroid(Bitmap bitmap) {
        return bitmap;
    }

    /**
     * 保存打印机配置
     */
    public static void savePrintConfig(Context context, PrintConfig printConfig) {
        // Written under the key getDefaultPrintConfig reads, so the next load returns this config
        // instead of the defaults.
        PreferenceStore.putString2(context, SP_KEY_PRINT_CONFIG, new Gson().toJson(printConfig));
    }

    /**
     * 保存处理好的图像到文件
     * @param mInputPath 文件绝当路径
     * @param isSimplePrint 是否简单指令打印
     */
    public static String saveProcessedImage(Bitmap target, String mInputPath, boolean isSimplePrint) {
        // Falls back to the input path whenever no new file is produced: here for a null or
        // recycled bitmap, at the end for a failed save.
        if (target == null || target.isRecycled()) {
            // 处理后的图像为空或者已经回收
            return mInputPath;
        }
        String ext;
        if (!TextUtils.isEmpty(mInputPath)) {
            // Only the file name is split, so dots in directory names don't matter. The segment
            // after the last dot is used, so "scan.jpg" gives "jpg".
            String[] mInputPathList = new File(mInputPath).getName().split("\\."); // do not support path include '.'
            if (mInputPathList.length > 1) {
                ext = mInputPathList[mInputPathList.length - 1];
            } else {
                ext = "png";
            }
            // WebP input is re-encoded as PNG, and a name without a dot or an empty path also
            // gives PNG.
            if ("webp".equalsIgnoreCase(ext)) {
                ext = "png";
            }
        } else {
            ext = "png";
        }
        // The new file is named by the current time in milliseconds plus the chosen extension.
        String mInputFile = TempFileUtils.createPhotoOperationFile(String.format("%d.%s", System.currentTimeMillis(), ext)).getPath();
        // Only "png", in any case, is written as PNG; every other extension, such as "jpg" or
        // "bmp", is written as JPEG under that extension.
        if ("png".equalsIgnoreCase(ext)) {
            if (ImageUtils.saveBitmapToPath(target, mInputFile, Bitmap.CompressFormat.PNG)) {
                return mInputFile;
            }
        } else {
            if (ImageUtils.saveBitmapToPath(target, mInputFile, Bitmap.CompressFormat.JPEG)) {
                return mInputFile;
            }
        }
        return mInputPath;
    }


}
