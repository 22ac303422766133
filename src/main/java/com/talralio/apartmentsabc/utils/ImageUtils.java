/*
 * Bitmap helpers for capturing views, lists and web pages, for scaling, rotating, cropping,
 * stitching and splitting images, for saving and decoding them, and for preparing and rendering
 * PDF pages. Most bitmap methods return a new bitmap. When a recycle flag is set, they recycle the
 * input only after the result exists. compressForTrPaper runs header checks and
 * scaleAndCompressToJpeg on a worker thread and reports one outcome to the main thread. PDF
 * rendering goes through flattenAcroForm, which first calls repairPageTreeIfNeeded (backed by
 * hasCircularPageTree) and then ensureAcroForm, while pathCache chains source, repaired and
 * flattened copies; Pdfium then draws the page and Android's PdfRenderer supplies its size. The
 * short methods at the end delegate to the ones above.
 */
package com.talralio.apartmentsabc.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.AcroFields;
import com.itextpdf.text.pdf.PRIndirectReference;
import com.itextpdf.text.pdf.PdfArray;
import com.itextpdf.text.pdf.PdfCopy;
import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfObject;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.DataUtil;
import unnamed.IoUtils;
import unnamed.Logger2;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.RequestOptions;

/**
 * <pre>
 *     desc  : utils about image
 * </pre>
 */
public class ImageUtils {

  // 源PDF路径 -> 修复或展平后的缓存文件路径
  public static final Map<String, String> pathCache = new ConcurrentHashMap<>();

  /**
   * Throwing here, rather than only keeping the constructor private, also stops instantiation
   * through reflection; every member of the class is static.
   */
  private ImageUtils() {
    throw new UnsupportedOperationException("u can't instantiate me...");
  }

  /**
   * Drawable to bitmap.
   *
   * @param drawable The drawable.
   * @return bitmap
   */
  public static Bitmap drawable2Bitmap(final Drawable drawable) {
    // A BitmapDrawable hands back its own backing bitmap, not a copy, so recycling the result also
    // empties the drawable.
    if (drawable instanceof BitmapDrawable) {
      return ((BitmapDrawable) drawable).getBitmap();
    } else if (drawable instanceof NinePatchDrawable) {
      // A nine-patch is rasterised at its intrinsic size. It gets ARGB_8888 unless the drawable
      // reports itself opaque, in which case RGB_565 is enough because no alpha has to be kept.
      Bitmap bitmap = Bitmap.createBitmap(
          drawable.getIntrinsicWidth(),
          drawable.getIntrinsicHeight(),
          drawable.getOpacity() != PixelFormat.OPAQUE
              ? Bitmap.Config.ARGB_8888
              : Bitmap.Config.RGB_565
      );
      Canvas canvas = new Canvas(bitmap);
      // Bounds must be set before draw, otherwise the drawable paints into whatever bounds it
      // currently holds.
      drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
      drawable.draw(canvas);
      return bitmap;
    } else {
      // Any other drawable type, such as shapes, vectors or colours, yields null rather than being
      // rasterised.
      return null;
    }
  }

  /**
   * View to bitmap.
   *
   * @param view The view.
   * @return bitmap
   */
  public static Bitmap view2Bitmap(final View view) {
    // A null view gives null, but a zero width or height still reaches Bitmap.createBitmap, which
    // rejects it with IllegalArgumentException; view2BitmapOnWhite and captureView test the size
    // first.
    if (view == null) return null;
    Bitmap ret = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(ret);
    Drawable bgDrawable = view.getBackground();
    if (bgDrawable != null) {
      bgDrawable.draw(canvas);
      canvas.drawColor(Color.WHITE);
    }
    // view.draw paints the view's own background and children onto the canvas, so it has to come
    // last.
    view.draw(canvas);
    return ret;
  }

  /**
   * View to bitmap，使用指定的位图配置
   *
   * @param view   The view.
   * @param config 位图配置
   * @return bitmap
   */
  public static Bitmap view2BitmapWithConfig(final View view, Bitmap.Config config) {
    if (view == null) return null;
    // This is the same capture as view2Bitmap but with the caller's config. White is filled only
    // when there is no background, so a transparent view still gets an opaque white base.
    Bitmap ret = Bitmap.createBitmap(view.getWidth(), view.getHeight(), config);
    Canvas canvas = new Canvas(ret);
    Drawable bgDrawable = view.getBackground();
    if (bgDrawable != null) {
      bgDrawable.draw(canvas);
    } else {
      canvas.drawColor(Color.WHITE);
    }
    view.draw(canvas);
    return ret;
  }

  /**
   * View to bitmap，高度最多为宽度的 3/5
   *
   * @param view  The view.
   * @param scale 未使用
   * @return bitmap
   */
  public static Bitmap view2BitmapCapped(View view, float scale) {
    // Height is capped at three fifths of the width using integer arithmetic. A 1000x2000 view
    // gives a 1000x600 bitmap, and anything drawn below row 600 falls outside the canvas and is
    // dropped; a 1000x400 view keeps its 400.
    int maxHeight = view.getWidth() * 3 / 5;
    Bitmap ret = Bitmap.createBitmap(view.getWidth(), view.getHeight() < maxHeight ? view.getHeight() : maxHeight,
        Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(ret);
    Drawable bgDrawable = view.getBackground();
    if (bgDrawable != null) {
      bgDrawable.draw(canvas);
    } else {
      canvas.drawColor(Color.WHITE);
    }
    view.draw(canvas);
    return ret;
  }

  /**
   * View to bitmap，白色背景
   *
   * @param view The view.
   * @return bitmap
   */
  public static Bitmap view2BitmapOnWhite(View view) {
    // Unlike view2Bitmap, a null or zero-sized view returns null instead of reaching createBitmap.
    // White is painted first, so transparent regions end up opaque white.
    if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
      Bitmap ret = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(ret);
      canvas.drawColor(Color.WHITE);
      view.draw(canvas);
      return ret;
    }
    return null;
  }

  /**
   * RecyclerView 所有条目拼成一张长图
   *
   * @param view RecyclerView
   * @return bitmap
   */
  public static Bitmap recyclerView2Bitmap(RecyclerView view) {
    // Without an adapter there are no rows to render, so the result is null.
    RecyclerView.Adapter adapter = view.getAdapter();
    Bitmap bitmap;
    if (adapter != null) {
      int itemCount = adapter.getItemCount();
      Paint paint = new Paint();
      int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024L) / 8;
      LruCache<String, Bitmap> bitmapCache = new LruCache<>(cacheSize);
      int totalHeight = 0;
      for (int i = 0; i < itemCount; i++) {
        // Each position gets a fresh ViewHolder of its view type, bound off-screen. The
        // RecyclerView's visible children are left alone, and rows never scrolled into view are
        // rendered too.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
        adapter.onBindViewHolder(holder, i);
        // Width is forced to the RecyclerView's width and height is left unspecified, so each row
        // takes its natural height. Layout must follow measure before a drawing cache can be
        // built.
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        View itemView = holder.itemView;
        itemView.layout(0, 0, itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
        holder.itemView.setDrawingCacheEnabled(true);
        holder.itemView.buildDrawingCache();
        // getDrawingCache can return null, for example for a zero-sized row. Such a row stays out
        // of the cache, but its measured height still counts toward totalHeight.
        Bitmap drawingCache = holder.itemView.getDrawingCache();
        if (drawingCache != null) {
          bitmapCache.put(String.valueOf(i), drawingCache);
        }
        totalHeight += holder.itemView.getMeasuredHeight();
      }
      // Every row bitmap is held in memory until this point, and the long image needs the summed
      // height: 200 rows of 150 px give a 30000 px tall bitmap.
      bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), totalHeight, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      Drawable background = view.getBackground();
      // Only a plain ColorDrawable background is reproduced; with any other background the canvas
      // stays transparent behind the rows.
      if (background instanceof ColorDrawable) {
        canvas.drawColor(((ColorDrawable) background).getColor());
      }
      int top = 0;
      for (int i = 0; i < itemCount; i++) {
        Bitmap itemBitmap = bitmapCache.get(String.valueOf(i));
        // top advances only by bitmaps actually drawn. A row missing from the cache moves later
        // rows up, and the unfilled height is left at the bottom.
        if (itemBitmap != null && !itemBitmap.isRecycled()) {
          canvas.drawBitmap(itemBitmap, 0.0F, top, paint);
          top += itemBitmap.getHeight();
          // Each row bitmap is recycled as soon as it has been copied onto the long image, since
          // the throwaway holders are not reused.
          itemBitmap.recycle();
        }
      }
    } else {
      bitmap = null;
    }
    return bitmap;
  }

  /**
   * WebView to bitmap.
   *
   * @param webView The webView.
   * @return bitmap
   */
  public static Bitmap webView2Bitmap(final WebView webView) {
    // The content height is multiplied by the current zoom scale and rounded by adding 0.5 before
    // truncation, so content height 2000 at scale 1.5 gives a 3000 px tall bitmap.
    float scale = webView.getScale();
    // 内容实际高度
    int height = (int) (webView.getContentHeight() * scale + 0.5);
    Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(), height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    webView.draw(canvas);
    return bitmap;
  }

  /**
   * View转Bitmap
   *
   * @param view 视图
   * @return {@link Bitmap}
   */
  @SuppressWarnings("deprecation")
  public static Bitmap captureView(View view) {
    // A null or zero-sized view returns null up front, which keeps createBitmap from throwing.
    if (view == null || view.getWidth() == 0 || view.getHeight() == 0){
      return null;
    }
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    if (view.getBackground() != null)
      view.getBackground().draw(canvas);
    else
      canvas.drawColor(Color.WHITE);
    view.draw(canvas);
    return bitmap;
  }

  /**
   * 文字水印
   *
   * @param bitmap 位图
   * @param text 文本
   * @param size 大小
   * @param color 颜色
   * @param x 横坐标
   * @param y 纵坐标
   * @return 新图片（为了保证更高质量，此方法传入的位图可能将会被回收）
   */
  public static Bitmap addTextWatermark(Bitmap bitmap, String text, int size, int color, float x, float y) {
    // The int size widens to float and recycle defaults to false, so the caller's bitmap is kept.
    return addTextWatermark(bitmap, text, size, color, x, y, false);
  }

  /**
   * 文字水印
   *
   * @param bitmap 位图
   * @param text 文本
   * @param size 大小
   * @param color 颜色
   * @param x 横坐标
   * @param y 纵坐标
   * @param recycle 是否回收
   * @return image with watermark
   */
  public static Bitmap addTextWatermark(Bitmap bitmap, String text, float size, int color, float x, float y, boolean recycle) {
    // Null text or an empty bitmap returns null. The source is first copied into a mutable bitmap
    // because a Canvas needs a mutable target.
    if (isBitmapEmpty(bitmap) || text == null) return null;
    Bitmap ret = bitmap.copy(bitmap.getConfig(), true);
    // The copy is rescaled to 540 px wide: a 1080-wide image gives factor 0.5. So x, y and size
    // are in the coordinates of that 540-wide result, not of the source. scaleBitmap passes its
    // two arguments to Matrix.setScale, so here they act as factors.
    float scal=540f/ret.getWidth();
    ret = scaleBitmap(ret,scal,scal);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Canvas canvas = new Canvas(ret);
    paint.setColor(color);
    paint.setTextSize(size);
    Rect bounds = new Rect();
    paint.getTextBounds(text, 0, text.length(), bounds);
    // drawText places the baseline at the given y, so adding size puts the text roughly below y
    // instead of above it.
    canvas.drawText(text, x, y + size, paint);
    // The source is recycled only on request, after the copy and the scaled result no longer
    // depend on it.
    if (recycle && !bitmap.isRecycled()) bitmap.recycle();
    return ret;
  }

  /**
   * 按比例缩放图片
   *
   * @param bitmap 位图
   * @param scale 尺寸
   * @return 新图片（为了保证更高质量，此方法传入的位图可能将会被回收）
   */
  public static Bitmap scaleBitmapUniform(Bitmap bitmap, float scale) {
    // There is no emptiness check here. A null bitmap throws NullPointerException, and a factor
    // that makes a side zero makes createBitmap throw.
    Matrix matrix = new Matrix();
    matrix.postScale(scale, scale);
    return Bitmap.createBitmap(bitmap, 0, 0,
        bitmap.getWidth(), bitmap.getHeight(),
        matrix, true);
  }

  /**
   * 按比例缩放图片
   *
   * @param bitmap     位图
   * @param newWidth  新的宽
   * @param newHeight 新的高
   * @return 新图片（为了保证更高质量，此方法传入的位图可能将会被回收）
   */
  public static Bitmap scaleBitmap(Bitmap bitmap, float newWidth, float newHeight) {
    // Delegates with recycle false. Despite the parameter names, the values are scale factors (see
    // Matrix.setScale below), so 0.5f, 0.5f halves both sides.
    return scaleBitmapWithRecycle(bitmap, newWidth, newHeight, false);
  }

  /**
   * 按比例缩放图片
   *
   * @param bitmap 位图
   * @param newWidth  新的宽
   * @param newHeight 新的高
   * @param recycle   是否回收
   * @return 新图片（为了保证更高质量，此方法传入的位图可能将会被回收）
   */
  public static Bitmap scaleBitmapWithRecycle(Bitmap bitmap, float newWidth, float newHeight,
                                        boolean recycle) {
    if (isBitmapEmpty(bitmap)) return null;
    Matrix matrix = new Matrix();
    // setScale replaces the whole matrix, so a 800x600 bitmap with 0.5 and 0.5 becomes 400x300.
    matrix.setScale(newWidth, newHeight);
    Bitmap ret = Bitmap.createBitmap(bitmap, 0, 0,
        bitmap.getWidth(), bitmap.getHeight(),
        matrix, true);
    if (recycle && !bitmap.isRecycled()) bitmap.recycle();
    return ret;
  }

  /**
   * 缩放图像
   *
   * @param srcBitmap 源位图
   * @param scaleX    按比例在x方向缩放
   * @param scaleY    按比例在y方向缩放
   * @param autoClear 是否回收
   * @return 新的位图（为了保证更高质量，此方法传入的位图可能将会被回收）
   */
  public static Bitmap zoomImg(Bitmap srcBitmap, float scaleX, float scaleY, boolean autoClear) {
    // This gives the same result as scaleBitmapWithRecycle, since postScale on an identity matrix
    // equals setScale; empty input returns null.
    if (isBitmapEmpty(srcBitmap)) {
      return null;
    } else {
      int width = srcBitmap.getWidth();
      int height = srcBitmap.getHeight();
      Matrix matrix = new Matrix();
      matrix.postScale(scaleX, scaleY);
      Bitmap newbit = Bitmap.createBitmap(srcBitmap, 0, 0, width, height, matrix, true);
      if (autoClear && !srcBitmap.isRecycled()) {
        srcBitmap.recycle();
      }
      return newbit;
    }
  }

  /**
   * 按最长边等比缩放
   *
   * @param bitmap  位图
   * @param maxSide 最长边的目标长度
   * @return 新图片
   */
  public static Bitmap scaleToMaxSide(Bitmap bitmap, int maxSide) {
    // The longer side becomes maxSide and the other side is scaled by the same ratio and
    // truncated: 4000x3000 with maxSide 1000 gives 1000x750, and 3000x4000 gives 750x1000. A
    // square takes the second branch and becomes maxSide by maxSide. Images smaller than maxSide
    // are enlarged.
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    return width > height
        ? Bitmap.createScaledBitmap(bitmap, maxSide, (int) (height * ((float) maxSide / width)), true)
        : Bitmap.createScaledBitmap(bitmap, (int) (width * ((float) maxSide / height)), maxSide, true);
  }

  /**
   * 按宽度等比缩放
   *
   * @param bitmap   位图
   * @param newWidth 新的宽
   * @return 新图片
   */
  public static Bitmap scaleToWidth(Bitmap bitmap, int newWidth) {
    // Height keeps the aspect ratio and is truncated, so 1000x750 at width 480 gives 480x360. A
    // null bitmap throws.
    int width = bitmap.getWidth();
    return Bitmap.createScaledBitmap(bitmap, newWidth, (int) (bitmap.getHeight() * ((float) newWidth / width)), true);
  }

    /**
     * 通过设置新的宽度和高度缩放Bitmap
     *
     * @param bitmap 位图
     * @param newWidth  新的宽
     * @param newHeight 新的高
     * @return 新图片（为了保证更高质量，此方法传入的位图可能将会被回收）
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        // Delegates with recycle false, so the caller keeps ownership of the source.
        return resizeBitmapWithRecycle(bitmap, newWidth, newHeight, false);
    }

    /**
    * 通过设置新的宽度和高度缩放Bitmap
    *
    * @param bitmap 位图
    * @param newWidth  新的宽
    * @param newHeight 新的高
    * @param recycle     是否回收
    * @return 新图片（为了保证更高质量，此方法传入的位图可能将会被回收）
    */
   public static Bitmap resizeBitmapWithRecycle(Bitmap bitmap, int newWidth, int newHeight, boolean recycle) {
     // Width and height are used exactly, so the aspect ratio is not preserved; filtering is on.
     if (isBitmapEmpty(bitmap)) return null;
     Bitmap ret=Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
     if (recycle && !bitmap.isRecycled()) bitmap.recycle();
     return ret;
   }

  /**
   * Empty means null or a zero side. A recycled bitmap does not count as empty here; checkBitmap
   * adds that test.
   */
  public static boolean isBitmapEmpty(Bitmap src) {
    return src == null||src.getWidth()==0||src.getHeight()==0;
  }

    /**
     * 按比例缩放图片
     *
     * @param bitmap 位图
     * @param scaleW  新的宽
     * @param scaleH 新的高
     * @param recycle     是否回收
     * @return 新图片（为了保证更高质量，此方法传入的位图可能将会被回收）
     */
    public static Bitmap scaleBitmapByFactor(Bitmap bitmap, float scaleW, float scaleH, boolean recycle) {
      // Each side is multiplied and truncated: 1001x601 with 0.5, 0.5 gives 500x300. A factor that
      // truncates a side to 0 makes createScaledBitmap throw IllegalArgumentException.
      if (isBitmapEmpty(bitmap)) return null;
      Bitmap ret= Bitmap.createScaledBitmap(bitmap,(int)(bitmap.getWidth()*scaleW),(int)(bitmap.getHeight()*scaleH),true);
      if (recycle && !bitmap.isRecycled()) bitmap.recycle();
      return ret;
    }

  /**
   * Bitmap轮廓化
   *
   * @param bitmap   bitmap对象
   * @return 圆形图片
   */
  public static Bitmap toCircle(Bitmap bitmap) {
    // Delegates with recycle false.
    return cropToCircle(bitmap, false);
  }

  /**
   * bitmap 裁剪成圆形
   *
   * @param bitmap   bitmap对象
   * @param recycle  是否回收
   * @return 圆形图片
   */
  public static Bitmap cropToCircle(Bitmap bitmap, boolean recycle) {
    // The circle's radius is half the shorter side and it sits at the centre. For a 200x100 bitmap
    // that is radius 50 at (100, 50), and the output stays 200x100 with transparent sides.
    if (isBitmapEmpty(bitmap)) return null;
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    int length = Math.min(width, height);
    int radius = length >> 1;
    Bitmap output;
    try {
      //建立一个空的同等大小的新画布
      output = Bitmap.createBitmap(width, height, bitmap.getConfig());
      Paint paint = new Paint();
      Canvas canvas = new Canvas(output);
      Rect rect = new Rect(0, 0, width, height);
      //抗锯齿
      paint.setAntiAlias(true);
      // Clearing to fully transparent means SRC_IN keeps nothing outside the circle. The circle
      // has to be drawn before the bitmap, because SRC_IN keeps source pixels only where the
      // destination already has alpha.
      canvas.drawARGB(0, 0, 0, 0);
      //先画一个圆
      canvas.drawCircle(width >> 1, height >> 1, radius, paint);
      //设置图像的叠加模式
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
      //画图
      canvas.drawBitmap(bitmap, rect, rect, paint);
      if (recycle && !bitmap.isRecycled()) bitmap.recycle();
      return output;
    } catch (Exception ignored) {
    }
    // Any exception while building the output, for example from the source's config, ends here
    // with null.
    return null;
  }

  /**
   * Bitmap旋转（绝对），输出宽高互换
   *
   * @param src 源bitmap
   * @param degree 角度
   * @return 新图片
   */
  public static Bitmap rotateBitmapInPlace(Bitmap src, int degree) {
    // Rotating about the centre and then replacing the translation amounts to rotating about the
    // origin and shifting the result into the swapped-size canvas made below.
    Matrix matrix = new Matrix();
    matrix.setRotate(degree, src.getWidth() / 2.0f, src.getHeight() / 2.0f);
    float trueRotationOffsetX;
    float trueRotationOffsetY;
    // At 90 degrees the turned image lands at x in [-height, 0], so it is moved right by height.
    // Every other degree uses a downward shift of width, which fits 270, where the image lands at
    // y in [-width, 0].
    if (degree == 90) {
      trueRotationOffsetX = src.getHeight();
      trueRotationOffsetY = 0;
    } else {
      trueRotationOffsetX = 0;
      trueRotationOffsetY = src.getWidth();
    }
    float[] matrixValues = new float[9];
    // Subtracting the translation the centred rotation introduced leaves the chosen offset as the
    // only shift.
    matrix.getValues(matrixValues);
    // 2、5 为平移分量
    matrix.postTranslate(trueRotationOffsetX - matrixValues[2], trueRotationOffsetY - matrixValues[5]);
    // The output is always height by width in ARGB_8888, so a 400x300 source turned 90 degrees
    // becomes 300x400. The source is not recycled.
    Bitmap bitmap = Bitmap.createBitmap(src.getHeight(), src.getWidth(), Bitmap.Config.ARGB_8888);
    Paint paint = new Paint();
    new Canvas(bitmap).drawBitmap(src, matrix, paint);
    return bitmap;
  }

  /**
   * bitmap 旋转（绝对）
   *
   * @param src 原图
   * @param angle 角度0-360
   * @param recycle     是否回收
   * @return 旋转后的图片
   */
  public static Bitmap rotateBitmapWithRecycle(Bitmap src, int angle, boolean recycle) {
    // Angle 0 hands back src itself and does not recycle it even when recycle is true, so the
    // caller always ends up owning one usable bitmap.
    if(isBitmapEmpty(src)) return null;
    if(angle==0) return src;
    Matrix matrix = new Matrix();
    // createBitmap fits the rotated bounds into the new bitmap, so a 90-degree turn of 400x300
    // yields 300x400.
    matrix.setRotate(angle);
    Bitmap ret=Bitmap.createBitmap(src, 0, 0,
        src.getWidth(), src.getHeight(),matrix,true);;
    if (recycle && !src.isRecycled()) src.recycle();
    return ret;
  }

  /**
   * bitmap不为0则旋转
   *
   * @param src 原图
   * @param angle 角度0-360
   * @return 旋转后的图片
   */
  public static Bitmap rotateBitmapIfNeeded(Bitmap src, int angle) {
    // A null source or angle 0 returns the argument unchanged; otherwise the source is not
    // recycled.
    if (angle != 0&&src!=null) {
      Matrix matrix = new Matrix();
      matrix.postRotate(angle);
      src= Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }
    return src;
  }

  /**
   * bitmap 旋转（绝对）
   *
   * @param src 原图
   * @param angle 角度0-360
   * @return 旋转后的图片
   */
  public static Bitmap rotateBitmapAt(Bitmap src, int angle, float px, float py) {
    // Delegates with recycle false.
    return rotateBitmapAround(src, angle, px, py, false);
  }

  /**
   * bitmap 旋转（绝对）
   *
   * @param src 原图
   * @param angle 角度0-360
   * @param recycle     是否回收
   * @return 旋转后的图片
   */
  public static Bitmap rotateBitmapAround(Bitmap src, int angle, float px, float py, boolean recycle) {
      // Empty input returns null. The source is recycled only after createBitmap has produced the
      // rotated copy.
      if (isBitmapEmpty(src)) return null;
    Matrix matrix = new Matrix();
    matrix.postRotate(angle, px, py);
    Bitmap ret = Bitmap.createBitmap(src, 0, 0,
        src.getWidth(), src.getHeight(), matrix, true);
    if (recycle && !src.isRecycled()) src.recycle();
    return ret;
  }

  /**
   * Bitmap缩放和旋转
   *
   * @param src 源bitmap
   * @param degree 旋转度数
   * @param w 宽度缩放比例
   * @param h 高度缩放比例
   * @param is 是否回收源图像 true：回收， false:不回收
   * @return 一个新的Bitmap
   */
  public static Bitmap scaleAndRotateBitmap(Bitmap src, int degree, float w, float h, boolean is) {
    // Scaling happens before rotation, because setScale resets the matrix and postRotate appends
    // to it. With w and h at 0.5 and degree 90, a 400x300 source becomes 150x200.
    if (isBitmapEmpty(src)) return null;
    int width = src.getWidth();
    int height = src.getHeight();
    Matrix matrix = new Matrix();
    matrix.setScale(w, h);
    // 旋转Orientation度
    matrix.postRotate(degree);
    Bitmap ret = Bitmap.createBitmap(src, 0, 0, width, height, matrix, true);
    if (is && !src.isRecycled()) src.recycle();
    return ret;
  }

  /**
   * Delegates to isJpegFile.
   */
  public static boolean isJpegImage(File file) {
    return isJpegFile(file);
  }

  /**
   * Only the file name is checked, case-insensitively, so IMG.JPEG passes and the bytes are never
   * inspected.
   */
  public static boolean isJpegFile(File file){
    String fileName = file.getName().toLowerCase();
    return fileName.endsWith(".jpg") || fileName.endsWith(".jpeg");
  }

  /**
   * Delegates unchanged to scaleAndCompressToJpeg, which returns the destination path or null.
   */
  public static String compressToJpegFile(String srcPath, File dstFile, int maxWidth, int maxHeight,
                                          int orientation, long maxBytes) {
    return scaleAndCompressToJpeg(srcPath, dstFile, maxWidth, maxHeight, orientation, maxBytes);
  }
  public static String scaleAndCompressToJpeg(String srcPath, File dstFile, int maxWidth, int maxHeight, int orientation, long maxBytes) {
    // Writes a JPEG whose size after rotation fits maxWidth by maxHeight, and lowers quality to
    // bring the byte count under maxBytes. Non-positive bounds return null.
    if (maxWidth <= 0 || maxHeight <= 0) return null;
    BitmapFactory.Options options = new BitmapFactory.Options();
    // This first pass reads only the header dimensions. An unreadable file leaves outWidth
    // non-positive, which returns null.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(srcPath, options);
    int rawWidth = options.outWidth;
    int rawHeight = options.outHeight;
    if (rawWidth <= 0 || rawHeight <= 0) return null;
    // For 90 or 270 the decoded image is rotated later, so its width and height are compared
    // against the swapped bounds.
    boolean isRotate = orientation == 90 || orientation == 270;
    int cmpW = isRotate ? rawHeight : rawWidth;
    int cmpH = isRotate ? rawWidth : rawHeight;
    int sampleSize = 1;
    // The sample size doubles while one more halving still keeps both sides at or above the
    // bounds. For 4000x3000 with 1000x1000 it goes from 1 to 2 (2000 and 1500 fit), then stops
    // because 3000/4 = 750 is under 1000; decoding at 2 gives about 2000x1500.
    while (cmpW / (sampleSize * 2) >= maxWidth && cmpH / (sampleSize * 2) >= maxHeight) {
      sampleSize *= 2;
    }
    options = new BitmapFactory.Options();
    options.inSampleSize = sampleSize;
    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
    Bitmap srcBitmap = BitmapFactory.decodeFile(srcPath, options);
    if (srcBitmap == null) return null;
    int bmpW = srcBitmap.getWidth();
    int bmpH = srcBitmap.getHeight();
    float targetW = isRotate ? bmpH : bmpW;
    float targetH = isRotate ? bmpW : bmpH;
    // The exact scale takes the smaller ratio so both sides fit: continuing the example,
    // min(1000/2000, 1000/1500) = 0.5 gives 1000x750. Scale factors of 1 or more skip this step,
    // so nothing is enlarged.
    float scale = Math.min(maxWidth / targetW, maxHeight / targetH);
    if (scale < 1f) {  // 只支持缩小
      Matrix matrix = new Matrix();
      matrix.postScale(scale, scale);
      Bitmap scaled = Bitmap.createBitmap(srcBitmap, 0, 0, bmpW, bmpH, matrix, true);  // 缩小
      // createBitmap may return the same object as its source, so the old bitmap is recycled only
      // when a new one was made.
      if (scaled != srcBitmap) {   // 旧图释放
        srcBitmap.recycle();
        srcBitmap = scaled;
      }
    }
    if (orientation != 0) {
      Matrix matrix = new Matrix();
      matrix.postRotate(orientation);
      Bitmap rotated = Bitmap.createBitmap(srcBitmap, 0, 0,
          srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);   // 旋转
      if (rotated != srcBitmap) {
        srcBitmap.recycle();
        srcBitmap = rotated;
      }
    }
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    int quality = 90;
    srcBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
    // Quality starts at 90 and drops by 10 to a floor of 60, so there are at most four encodes
    // (90, 80, 70, 60). If 60 is still too big, the file is written anyway.
    while (baos.toByteArray().length > maxBytes && quality > 60) {   // 质量最低降到 60
      baos.reset();
      quality -= 10;
      srcBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
    }
    if (baos.toByteArray().length > maxBytes)
      Logger2.d("scaleAndCompressToJpeg: 质量压到底仍未满足字节上限, quality=" + quality);
    // The pixels are no longer needed once the encoded bytes are in memory.
    if (!srcBitmap.isRecycled()) srcBitmap.recycle();   // 释放避免溢出
    FileOutputStream fos = null;
    try {
      // dstFile's parent directory must already exist. A failure to open or write returns null.
      fos = new FileOutputStream(dstFile);
      fos.write(baos.toByteArray());
      fos.flush();
      return dstFile.getAbsolutePath();
    } catch (IOException e) {
      Logger2.d("scaleAndCompressToJpeg IOException: " + e.getMessage());
      return null;
    } finally {
      IoUtils.closeQuietly(fos);
      try { baos.close(); } catch (IOException ignored) {}
    }
  }

  /**
   * 为 TR 纸在后台线程压缩图片，结果回调到主线程
   *
   * @param context  上下文
   * @param srcPath  原图路径
   * @param listener 结果回调
   */
  public static void compressForTrPaper(final Context context, final String srcPath,
                                        final TrPaperCompressListener listener) {
    // The handler is bound to the main looper, so results reach the listener on the UI thread.
    // Each call starts its own plain thread for the decoding and compression below.
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    new Thread(new Runnable() {
      @Override
      public void run() {
        String resultPath = null;
        String rejectReason;
        String errorMessage;
        try {
          File srcFile = new File(srcPath);
          // Missing files and directories are reported as errors, not as rejections.
          if (srcFile.exists() && srcFile.isFile()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Only the header is decoded to classify the image.
            BitmapFactory.decodeFile(srcPath, options);
            int rawWidth = options.outWidth;
            int rawHeight = options.outHeight;
            if (rawWidth > 0 && rawHeight > 0) {
              int minSide = Math.min(rawWidth, rawHeight);
              int maxSide = Math.max(rawWidth, rawHeight);
              // A side of 10 px or less, or a long side at least 15 times the short side, is
              // rejected with a user-facing reason. For example, a 100x1600 image has ratio 16 and
              // is rejected.
              if (minSide <= 10) {
                rejectReason = "图片太小哦，换一张清晰的图片试试吧";
                errorMessage = null;
              } else if (!((float) maxSide / minSide >= 15.0F)) {
                // The small tier applies only when the print manager reports a small-paper device
                // whose paper width is under 1000. It lowers the width limit to 1200 and the byte
                // limit to 1 MiB, against 2560 and 2 MiB otherwise.
                boolean smallTier = PrintManager2.getInstance().isSmallPaperDevice()
                    && PrintManager2.getInstance().getPaperWidth() < 1000.0F;
                int maxWidth = smallTier ? 1200 : 2560;
                long maxBytes = smallTier ? 1048576L : 2097152L;
                float widthF = rawWidth;
                float heightF = rawHeight;
                // The scale never exceeds 1 and height is always limited to 4096. In the large
                // tier, 3000x4000 gives min(2560/3000, 4096/4000, 1) = 0.853, so 2560x3413.
                float scale = Math.min(Math.min(maxWidth / widthF, 4096.0F / heightF), 1.0F);
                // The original is passed through only when no scaling is needed, the file is
                // within the byte limit and its name ends in .jpg or .jpeg. Anything else is
                // re-encoded, even if its dimensions already fit.
                if (scale >= 1.0F && srcFile.length() <= maxBytes && isJpegImage(srcFile)) {
                  resultPath = srcPath;
                  Logger2.log("compressForTrPaper: 原图合规透传, " + srcPath);
                  rejectReason = null;
                  errorMessage = null;
                } else {
                  // Rounding with a floor of 1 keeps both target sides positive, since
                  // scaleAndCompressToJpeg returns null for bounds of 0.
                  int targetWidth = Math.max(1, Math.round(widthF * scale));
                  int targetHeight = Math.max(1, Math.round(heightF * scale));
                  File cacheDir = new File(context.getCacheDir(), "tr_paper");
                  if (!cacheDir.exists() && !cacheDir.mkdirs()) {
                    errorMessage = "缓存目录创建失败，请重试";
                    rejectReason = null;
                  } else {
                    // The millisecond timestamp gives each output a new name in the tr_paper cache
                    // folder. This method never deletes files there.
                    File dstFile = new File(cacheDir, "tr_" + System.currentTimeMillis() + ".jpg");
                    // Orientation 0 means no rotation and no swap. The target size serves as the
                    // bounds, so the output keeps the source's aspect ratio.
                    resultPath = compressToJpegFile(srcPath, dstFile, targetWidth, targetHeight, 0, maxBytes);
                    if (resultPath == null) {
                      errorMessage = "图片压缩失败，请重新选择";
                      rejectReason = null;
                    } else {
                      Logger2.log("compressForTrPaper: " + rawWidth + "x" + rawHeight + " -> "
                          + targetWidth + "x" + targetHeight + ", tier=" + (smallTier ? "wrong" : "a4")
                          + ", maxByte=" + maxBytes);
                      rejectReason = null;
                      errorMessage = null;
                    }
                  }
                }
              } else {
                rejectReason = "图片太长了，建议截短一些或分段处理";
                errorMessage = null;
              }
            } else {
              errorMessage = "图片解析失败，请重新选择";
              rejectReason = null;
            }
          } else {
            errorMessage = "图片不存在，请重新选择";
            rejectReason = null;
          }
        } catch (Throwable e) {
          Logger2.d("compressForTrPaper failed: " + e.getMessage());
          errorMessage = "图片处理失败，请重新选择";
          rejectReason = null;
        }
        // The three outcomes are copied into final locals so the main-thread Runnable can read
        // them.
        final String finalPath = resultPath;
        final String finalReject = rejectReason;
        final String finalError = errorMessage;
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            // A null listener just discards the outcome; any file already written to the cache
            // stays.
            if (listener == null) {
              return;
            }
            // Exactly one callback fires, checked in the order success, rejection, error. A null
            // error message falls back to a generic one.
            if (finalPath != null) {
              listener.onSuccess(finalPath);
            } else if (finalReject != null) {
              listener.onReject(finalReject);
            } else {
              listener.onError(finalError == null ? "图片处理失败，请重新选择" : finalError);
            }
          }
        });
      }
    }).start();
  }

  /**
   * 保存bitmap到本地
   *
   * @param bitmap          bitmap对象
   * @param file            File
   * @param format          压缩格式
   * @return {@code true}: 成功<br>{@code false}: 失败
   */
  public static boolean saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
    // Delegates with quality 100 and recycle false.
    return saveBitmapToFile(bitmap, file, format, false);
  }

  /**
   * 以指定质量保存Bitmap到本地文件
   *
   * @param bitmap 位图
   * @param file            File
   * @param quality         压缩质量
   * @param format          压缩格式
   * @param recycle     是否回收
   * @return {@code true}: 成功<br>{@code false}: 失败
   */
  public static boolean saveBitmapWithQuality(Bitmap bitmap, File file, int quality, Bitmap.CompressFormat format,
                                              boolean recycle) {
    // An empty bitmap, or a false from FileUtils2.ensureParentDirs, returns false before any file
    // is opened.
    if (isBitmapEmpty(bitmap) || !FileUtils2.ensureParentDirs(file)) return false;
    BufferedOutputStream os = null;
    boolean ret = false;
    try {
      os = new BufferedOutputStream(new FileOutputStream(file));
      // The return value is compress's own boolean. The stream is closed quietly in finally, so an
      // error during close is not reported.
      ret = bitmap.compress(format, quality, os);
      if (recycle && !bitmap.isRecycled()) bitmap.recycle();
    } catch (IOException e) {
      Logger2.log("save IOException");
      e.printStackTrace();
    } finally {
      IoUtils.closeQuietly(os);
    }
    return ret;
  }

  /**
   * 保存Bitmap到本地文件
   *
   * @param bitmap 位图
   * @param file            File
   * @param format          压缩格式
   * @param recycle     是否回收
   * @return {@code true}: 成功<br>{@code false}: 失败
   */
  public static boolean saveBitmapToFile(Bitmap bitmap, File file, Bitmap.CompressFormat format, boolean recycle) {
    // Same as saveBitmapWithQuality but always at quality 100, which matters only for lossy
    // formats.
    if (isBitmapEmpty(bitmap) || !FileUtils2.ensureParentDirs(file)) return false;
    BufferedOutputStream os = null;
    boolean ret = false;
    try {
      os = new BufferedOutputStream(new FileOutputStream(file));
      ret = bitmap.compress(format, 100, os);
      if (recycle && !bitmap.isRecycled()) bitmap.recycle();
    } catch (IOException e) {
      Logger2.log("save IOException");
      e.printStackTrace();
    } finally {
      IoUtils.closeQuietly(os);
    }
    return ret;
  }

  /**
   * 保存Bitmap到本地文件
   *
   * @param bitmap 位图
   * @param file            File
   * @param format          压缩格式
   * @param recycle     是否回收
   * @return {@code true}: 成功<br>{@code false}: 失败
   */
  public static boolean saveBitmapWithCallback(Bitmap bitmap, File file, Bitmap.CompressFormat format,
                                                     boolean recycle,final ItemOnClickInterface itemOnClickInterface) {
    // An early false return here calls neither callback method.
    if (isBitmapEmpty(bitmap) || !FileUtils2.ensureParentDirs(file)) return false;
    BufferedOutputStream os = null;
    boolean ret = false;
    try {
      os = new BufferedOutputStream(new FileOutputStream(file));
      ret = bitmap.compress(format, 100, os);
      // success runs once compress returns, whichever boolean it gave; fail runs only when an
      // IOException is thrown.
      itemOnClickInterface.success();
      if (recycle && !bitmap.isRecycled()) bitmap.recycle();
    } catch (IOException e) {
      Logger2.log("save IOException");
      e.printStackTrace();
      itemOnClickInterface.fail();
    } finally {
      IoUtils.closeQuietly(os);
    }
    return ret;
  }

  /**
   * Callback pair for saveBitmapWithCallback, called on the calling thread, at most once per save.
   */
  public interface ItemOnClickInterface {
    void success();
    void fail();
  }

  /**
   * Outcome of compressForTrPaper, delivered on the main thread: onSuccess carries an output path,
   * onReject a message about an unsuitable image, and onError a message about a processing
   * failure.
   */
  public interface TrPaperCompressListener {
    void onError(String message);

    void onReject(String reason);

    void onSuccess(String path);
  }

  /**
   * 保存Bitmap到本地文件
   *
   * @param bitmap 位图
   * @param filePath        文件路径
   * @param format          压缩格式
   * @return {@code true}: 成功<br>{@code false}: 失败
   */
  public static boolean saveBitmapToPath(Bitmap bitmap, String filePath, Bitmap.CompressFormat format) {
    // The path becomes a File through FileUtils2.getFile, and recycle is false.
    return saveBitmapToFile(bitmap, FileUtils2.getFile(filePath), format, false);
  }

  /**
   * Same as saveBitmapToPath.
   */
  public static boolean saveBitmap(Bitmap bitmap, String filePath, Bitmap.CompressFormat format) {
    return saveBitmapToPath(bitmap, filePath, format);
  }

  /**
   * 保存Bitmap到本地文件
   *
   * @param bitmap 位图
   * @param filePath        文件路径
   * @param format          压缩格式
   * @param recycle     是否回收
   * @return {@code true}: 成功<br>{@code false}: 失败
   */
  public static boolean saveBitmapToPathRecycling(Bitmap bitmap, String filePath, Bitmap.CompressFormat format, boolean recycle) {
    // Delegates with the caller's recycle flag.
    return saveBitmapToFile(bitmap, FileUtils2.getFile(filePath), format, recycle);
  }

  /**
   * 保存Bitmap到本地文件
   *
   * @param bitmap 位图
   * @param filePath        文件路径
   * @param format          压缩格式
   * @param recycle     是否回收
   * @return {@code true}: 成功<br>{@code false}: 失败
   */
  public static boolean saveBitmapToPathWithCallback(Bitmap bitmap, String filePath, Bitmap.CompressFormat format, boolean recycle, ItemOnClickInterface itemOnClickInterface) {
    // Delegates with the callback, which is not called when the guard returns false.
    return saveBitmapWithCallback(bitmap, FileUtils2.getFile(filePath), format, recycle, itemOnClickInterface);
  }

  /***
   * 解析资源图片转换为bitmap
   * @param res Resources对象
   * @param id  drawable文件夹下面的图片ID
   * @return bitmap对象
   */
  public static Bitmap loadBitmapResource(Resources res, int id) {
    // A null Resources gives null; decodeResource returns null for a resource it cannot decode.
    return res == null
        ? null
        : BitmapFactory.decodeResource(res, id);
  }

  /**
   * 从本地存储中获取图片
   *
   * @param bitmapFile 文件
   * @return 位图
   */
  public static Bitmap decodeBitmapFromFile(File bitmapFile) {
    // The stream is buffered and closed in finally whether decoding succeeds or not. A missing
    // file prints its trace and returns null.
    if (bitmapFile == null) return null;
    BufferedInputStream inputStream = null;
    try {
      inputStream = new BufferedInputStream(new FileInputStream(bitmapFile));
      return BitmapFactory.decodeStream(inputStream);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } finally {
      IoUtils.closeQuietly(inputStream);
    }
    return null;
  }

  /**
   * 原样返回位图
   */
  public static Bitmap applyNoTransform(@NonNull Context context, @NonNull Bitmap source, int outWidth, int outHeight) {
    // Ignores context and the requested size and returns source itself, not a copy, so recycling
    // the result recycles the input.
    return source;
  }

  /**
   * 从本地存储中获取图片
   *
   * @param bitmapFileName 文件名
   * @return 位图
   */
  public static Bitmap decodeBitmapFromPath(String bitmapFileName) {
    // DataUtil.isEmpty guards the path; decodeFile returns null for a file it cannot read or
    // decode.
    return DataUtil.isEmpty(bitmapFileName)
        ? null
        : BitmapFactory.decodeFile(bitmapFileName);
  }

  /**
   * 将字节流转成bitmap
   * @param data 字节流
   * @return 返回bitmap
   */
  public static Bitmap decodeBitmapFromBytes(byte[] data) {
    // Null or zero-length data returns null before decoding.
    if (data == null|| data.length == 0) return null;
    return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
  }

  /**
   * 不走内存缓存和磁盘缓存加载位图
   *
   * @param context  上下文
   * @param path     图片地址
   * @param listener 获取到位图的回调
   */
  public static void loadBitmap(Context context, String path, @NonNull OnGetBitmapListener listener) {
    // Both Glide caches are bypassed, so a file changed at the same path is read again. No failure
    // callback is overridden, so the listener never hears about a load failure.
    RequestOptions options = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
    Glide.with(context).asBitmap().load(path).apply(options).into(new SimpleTarget<Bitmap>() {
      @Override
      public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        // A bitmap already recycled at delivery is dropped silently.
        if (!bitmap.isRecycled()) {
          listener.onGetBitmap(bitmap);
        }
      }
    });
  }

  /**
   * 获取部分图片
   * @param src 源图片
   * @param x 开始的截取X 坐标
   * @param y 开始的截取Y 坐标
   * @param width 每一块的宽
   * @param height 每一块的高
   * @return 裁剪后的新图片
   */
  public static Bitmap cropBitmap(Bitmap src, int x, int y, int width,
                                        int height) {
    // Delegates with recycle false.
    return cropBitmapRecycling(src, x, y, width, height, false);
  }

  /**
   * 获取部分图片
   * @param src 源图片
   * @param x 开始的截取X 坐标
   * @param y 开始的截取Y 坐标
   * @param width 每一块的宽
   * @param height 每一块的高
   * @param recycle     是否回收
   * @return 裁剪后的新图片
   */
  public static Bitmap cropBitmapRecycling(Bitmap src, int x, int y, int width,
                                        int height, boolean recycle) {
    // The region must lie inside src, or createBitmap throws IllegalArgumentException.
    if (isBitmapEmpty(src)) return null;
    Bitmap ret= Bitmap.createBitmap(src, x, y, width, height);
    if (recycle && !src.isRecycled()) src.recycle();
    return ret;
  }

  /**
   * 将多张图片自上而下拼接成一张
   *
   * @param bitmaps 图片列表
   * @param recycle 是否回收源图片
   * @return 拼接后的图片
   */
  public static Bitmap mergeBitmapsVertically(List<Bitmap> bitmaps, boolean recycle) {
    // The first usable bitmap sets the output width. Wider later ones are clipped at the right,
    // and narrower ones leave white to their right.
    int width = 0;
    int totalHeight = 0;
    for (Bitmap item : bitmaps) {
      if (item != null && !item.isRecycled()) {
        if (width == 0) {
          width = item.getWidth();
        }
        // Only non-null, non-recycled bitmaps add height, and the drawing loop uses the same
        // filter, so offsets match: 300x200 and 300x100 give 300x300 with the second at top 200.
        totalHeight += item.getHeight();
      }
    }
    // An empty list, or one with only null or recycled entries, returns null.
    if (width > 0 && totalHeight > 0) {
      Bitmap result = Bitmap.createBitmap(width, totalHeight, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(result);
      canvas.drawColor(Color.WHITE);
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setColor(Color.BLACK);
      paint.setTextAlign(Paint.Align.LEFT);
      int top = 0;
      for (Bitmap item : bitmaps) {
        if (item != null && !item.isRecycled()) {
          canvas.drawBitmap(item, 0, top, paint);
          top += item.getHeight();
        }
      }
      // Inputs are recycled only after the composite is drawn. When the result is null, they are
      // left untouched.
      if (recycle) {
        for (Bitmap item : bitmaps) {
          if (item != null) {
            item.recycle();
          }
        }
      }
      return result;
    }
    return null;
  }

  /**
   * 将图片按固定高度从上到下切成若干块，最后不足一块的部分单独成块
   *
   * @param bitmap     源图片
   * @param partHeight 每块的高度
   * @param recycle    是否回收源图片
   * @return 切割后的图片列表
   */
  public static List<Bitmap> splitBitmapByHeight(Bitmap bitmap, int partHeight, boolean recycle) {
    // partHeight must be positive; zero makes the division throw ArithmeticException.
    int height = bitmap.getHeight();
    int width = bitmap.getWidth();
    List<Bitmap> parts = new ArrayList<>();
    // Full blocks come first, then the remainder. Height 2500 with partHeight 1000 gives blocks at
    // 0 and 1000, plus a 500-tall block at 2000.
    int fullCount = height / partHeight;
    if (fullCount > 0) {
      for (int i = 0; i < fullCount; i++) {
        parts.add(Bitmap.createBitmap(bitmap, 0, partHeight * i, width, partHeight));
      }
    }
    int usedHeight = fullCount * partHeight;
    int restHeight = height - usedHeight;
    if (restHeight > 0) {
      parts.add(Bitmap.createBitmap(bitmap, 0, usedHeight, width, restHeight));
    }
    if (recycle) {
      bitmap.recycle();
    }
    return parts;
  }

  /**
   * 将图片按照我们所需的行数，将他切成相同高度的若干份
   * @param context 上下文句柄
   * @param src 源图片
   * @param cloumn 要切的份数
   * @param partHeight 每份的高度
   * @return 装在图片的链表
   */
  public static List<Bitmap> splitBitmapIntoParts(Context context,Bitmap src, int cloumn
                                                   ,float partHeight) {
    // Produces cloumn full-width strips, each partHeight tall except a last one cut to the rows
    // left. Height 2500, partHeight 1000 and cloumn 3 give 1000, 1000 and 500.
    int size = cloumn * 1;
    List<Bitmap> bitmapList = new ArrayList<>(size);
    int rawBitmapWidth = src.getWidth();
    int rawBitmapHeight = src.getHeight();

    Logger2.d("rawBitmapWidth = "+ rawBitmapWidth+"，rawBitmapHeight = "+ rawBitmapHeight);

    int perPartWidth = rawBitmapWidth / 1;
    // partHeight is truncated to an int here, so 999.7 becomes 999.
    int perPartHeight = (int) partHeight; // 每张分割图片的高度
    Logger2.d("perPartWidth = "+ perPartWidth+"，perPartHeight = "+ perPartHeight);
    int x;
    int y;
    for (int i = 0; i < cloumn; i++) {
      for (int j = 0; j < 1; j++) {
        x = j * perPartWidth;
        y = i * perPartHeight;
        Logger2.d("i = "+ i+"，j = "+ j +"，x = "+ x +"，y = "+ y);

        // A strip starting at or below the bottom gets zero or negative height and createBitmap
        // throws, so cloumn times partHeight must not run past the source height by a full strip.
        Bitmap bitmapPart =
            Bitmap.createBitmap(src, x, y, perPartWidth, (y + perPartHeight <= rawBitmapHeight
                ? perPartHeight
                : rawBitmapHeight - y));   // 如果剩余高度不足够分割， 按剩余长度生成最后的碎片图片
        bitmapList.add(bitmapPart);
      }
    }
    Logger2.d("size = "+ bitmapList.size());
    return bitmapList;
  }

  /**
   * 判断图片是否大部分为白色（每隔 10 像素取样）
   *
   * @param bitmap 位图
   * @return 近白像素占比超过阈值时返回 true
   */
  public static boolean isMostlyWhite(Bitmap bitmap) {
    // A null or recycled bitmap counts as not mostly white.
    boolean mostlyWhite = false;
    if (bitmap != null && !bitmap.isRecycled()) {
      int width = bitmap.getWidth();
      int height = bitmap.getHeight();
      int totalPixels = width * height;
      int whiteCount = 0;
      // One pixel in each 10x10 block is sampled, so there are about totalPixels/100 samples,
      // which is the divisor below. A 1000x1000 bitmap gives 10000 samples and needs more than
      // 7000 near-white ones.
      for (int x = 0; x < width; x += 10) {
        for (int y = 0; y < height; y += 10) {
          int pixel = bitmap.getPixel(x, y);
          int red = Color.red(pixel);
          int green = Color.green(pixel);
          int blue = Color.blue(pixel);
          // Near-white means every colour channel is above 240; alpha is ignored.
          if (red > 240 && green > 240 && blue > 240) {
            whiteCount++;
          }
        }
      }
      if ((float) whiteCount / (totalPixels / 100) > 0.7F) {
        mostlyWhite = true;
      }
    }
    return mostlyWhite;
  }

  /**
   * Returns a path whose page tree iText can walk: the source itself when it is fine or cannot be
   * read, or a rewritten copy in the cache directory when a page's parent chain loops. Empty or
   * missing paths come back unchanged.
   */
  public static String repairPageTreeIfNeeded(Context context, String srcPath) {
    if (TextUtils.isEmpty(srcPath) || !new File(srcPath).exists()) return srcPath;
    Map<String, String> cache = pathCache;
    String cached = cache.get(srcPath);
    // A cached copy is reused only while its file still exists. A deleted copy is rebuilt and its
    // map entry replaced.
    if (cached != null && new File(cached).exists()) return cached;
    PdfReader reader = null;
    try {
      reader = new PdfReader(srcPath);
      // A file without loops is returned as is and nothing is cached, so the check runs again on
      // every call.
      if (!hasCircularPageTree(reader)) return srcPath;
      String fixedPath = context.getCacheDir().getAbsolutePath()
                         + "/repair_" + System.currentTimeMillis()
                         + "_" + new File(srcPath).getName();
      // PdfCopy rewrites every page into a new document with a fresh page tree. The document must
      // be opened before addDocument and closed afterwards to finish the file.
      Document document = new Document();
      FileOutputStream fixedOut = new FileOutputStream(fixedPath);
      try {
        PdfCopy copy = new PdfCopy(document, fixedOut);
        document.open();
        copy.addDocument(reader);
        document.close();
      } finally {
        // The output stream is closed even if copying throws; the reader is closed in the outer
        // finally.
        IoUtils.closeQuietly(fixedOut);
      }
      // This entry maps the source to its repaired copy, and flattenAcroForm follows it to reach
      // its own result.
      cache.put(srcPath, fixedPath);
      Logger2.d("repairPageTreeIfNeeded: 页树损坏已重建 " + srcPath + " -> " + fixedPath);
      return fixedPath;
    } catch (Exception e) {
      // Any failure falls back to the source path, so rendering can still try the original.
      e.printStackTrace();
      Logger2.d("repairPageTreeIfNeeded: 修复失败，使用原文件 " + e.getMessage());
    } finally {
      if (reader != null) try { reader.close(); } catch (Exception ignored) {}
    }
    return srcPath;
  }

  /**
   * PDF 转 Bitmap，指定方向时把页面居中放到固定尺寸的白底画布上
   * @param context 上下文环境
   * @param pdfFilePath pdf文件路径
   * @param pageIndex 页码（页的索引从0开始）
   * @param scale 缩放
   * @param print_orientation 打印方向
   * @return 生成的bitmap对象
   */
  public static Bitmap renderPdfPageForOrientation(Context context, String pdfFilePath, int pageIndex, float scale,
                                                   int print_orientation) {
    // Renders one page through Pdfium onto a white bitmap sized from the page's proportions, its
    // width and print_orientation. For some orientations it then centres that bitmap on a
    // fixed-size white canvas.
    Bitmap bitmap = null;
    boolean centerOnPage = false;
    PdfiumCore pdfiumCore = null;
    PdfDocument pdfDocument = null;
    ParcelFileDescriptor pdfiumFd = null;
    ParcelFileDescriptor rendererFd = null;
    PdfRenderer pdfRenderer = null;
    PdfRenderer.Page page = null;
    try {
      // Rendering reads the prepared file: repaired and form-flattened when needed, otherwise the
      // source itself.
      String pdfSourcePath = flattenAcroForm(context, pdfFilePath);
      pdfiumCore = new PdfiumCore(context);
      pdfiumFd = ParcelFileDescriptor.open(new File(pdfSourcePath),
              ParcelFileDescriptor.MODE_READ_ONLY);
      pdfDocument = pdfiumCore.newDocument(pdfiumFd);
      // 页码不能超过总页数
      if (pdfiumCore.getPageCount(pdfDocument) < pageIndex) {
        return null;
      }
      // Pdfium opens the page it will draw. Android's PdfRenderer, on a second descriptor of the
      // same file, only reports the page size.
      pdfiumCore.openPage(pdfDocument, pageIndex);
      rendererFd = ParcelFileDescriptor.open(new File(pdfSourcePath),
              ParcelFileDescriptor.MODE_READ_ONLY);
      pdfRenderer = new PdfRenderer(rendererFd);
      page = pdfRenderer.openPage(pageIndex);

      int pdfPageWidthRaw = page.getWidth();
      int pdfPageHeightRaw = page.getHeight();

      // 根据纸张宽度调整缩放因子
      float adjustedScale;
      // Very wide pages use fixed factors instead of scale: 3500 wide gives 3.0, 4500 gives 2.5,
      // 5500 gives 2.0, and anything above 6000 gives 1.5. At 3000 or less, the caller's scale
      // applies.
      if (pdfPageWidthRaw > 3000 && pdfPageWidthRaw <= 4000) {
        adjustedScale = 3.0f;
      } else if (pdfPageWidthRaw > 4000 && pdfPageWidthRaw <= 5000) {
        adjustedScale = 2.5f;
      } else if (pdfPageWidthRaw > 5000 && pdfPageWidthRaw <= 6000) {
        adjustedScale = 2.0f;
      } else if (pdfPageWidthRaw > 6000) {
        adjustedScale = 1.5f;
      } else {
        adjustedScale = scale;
      }
      Logger2.d("******************* pdfToBitmap *******************\npageWidth = " + pdfPageWidthRaw
          + "\npageHeight = " + pdfPageHeightRaw + "\nscale = " + adjustedScale);

      int renderWidth = Math.round(pdfPageWidthRaw * adjustedScale);
      int renderHeight = Math.round(pdfPageHeightRaw * adjustedScale);

      float pdfPageScaleRaw = (float) page.getWidth() / page.getHeight();
      // This branch covers portrait pages with a width-to-height ratio under 0.72164947; a
      // 500x1000 page, at 0.5, qualifies.
      if (page.getWidth() < page.getHeight() && 0.72164947f > pdfPageScaleRaw) {
        // Orientations 1, 3 and 4 render to a fixed height of scale times 824.8818 with
        // proportional width, and are padded later. At scale 2 the 500x1000 page becomes 825x1650
        // (1649.76 rounds to 1650, and 500*1650/1000 = 825).
        if (print_orientation == 1 || print_orientation == 3 || print_orientation == 4) {
          centerOnPage = true;
          renderHeight = Math.round(scale * 824.8818f);
          renderWidth = page.getWidth() * renderHeight / page.getHeight();
        } else {
          // Ratios that round to the same tenth as 0.72164947 (0.7, that is from 0.65 up) keep the
          // adjusted scale. Narrower pages grow to the fixed height only when that needs more than
          // the adjusted scale; otherwise they stay at native size.
          if (Math.round(0.72164947f * 10) / 10f == Math.round(pdfPageScaleRaw * 10) / 10f) {
            renderWidth = Math.round(page.getWidth() * adjustedScale);
            renderHeight = Math.round(page.getHeight() * adjustedScale);
          } else if (0.72164947f > pdfPageScaleRaw) {
            float heightAdjustedScale = adjustedScale * 824.8818f / page.getHeight();
            if (heightAdjustedScale > adjustedScale) {
              renderWidth = Math.round(page.getWidth() * heightAdjustedScale);
              renderHeight = Math.round(page.getHeight() * heightAdjustedScale);
            } else {
              renderWidth = page.getWidth();
              renderHeight = page.getHeight();
            }
          } else {
            renderWidth = Math.round(page.getWidth() * adjustedScale);
            renderHeight = Math.round(page.getHeight() * adjustedScale);
          }
        }
      } else {
        // Pages outside the narrow-portrait case that are wider than 2000 or taller than 6000
        // render at native size, ignoring any scale.
        if (page.getWidth() > 2000 || page.getHeight() > 6000) {
          renderWidth = page.getWidth();
          renderHeight = page.getHeight();
        }
      }

      bitmap = Bitmap.createBitmap(renderWidth, renderHeight, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      canvas.drawColor(Color.WHITE);  // 清除透明背景
      canvas.drawBitmap(bitmap, 0, 0, null);
      // Pdfium draws the page across the whole bitmap; the final true asks it to render
      // annotations too.
      pdfiumCore.renderPageBitmap(pdfDocument, bitmap, pageIndex, 0, 0, renderWidth, renderHeight, true);

      // Nulling page and renderer after closing them keeps closePdf from closing them again, which
      // PdfRenderer answers with IllegalStateException.
      page.close();
      page = null;
      pdfRenderer.close();
      pdfRenderer = null;
    } catch (OutOfMemoryError e) {
      e.printStackTrace();
      return null;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    } finally {
      // This finally runs after every exit above, including the early page-index return, and
      // releases whatever is still open before padding.
      closePdf(page, pdfRenderer, rendererFd, pdfiumCore, pdfDocument, pdfiumFd);
      if (centerOnPage) {
        try {
          // 居中放到固定尺寸的白底画布上
          Bitmap b1 = Bitmap.createBitmap(Math.round(scale * 583.2498f), Math.round(scale * 824.8818f),
              Bitmap.Config.ARGB_8888);
          // The padding canvas is scale times 583.2498 by scale times 824.8818. At scale 2 that is
          // 1166x1650, and the 825x1650 page from the example is drawn at x = (1166-825)/2 = 170,
          // y = 0.
          Canvas canvas = new Canvas(b1);
          canvas.drawColor(Color.WHITE);
          canvas.drawBitmap(bitmap, Math.abs(b1.getWidth() - bitmap.getWidth()) / 2,
              Math.abs(b1.getHeight() - bitmap.getHeight()) / 2, null);
          // A return from this finally replaces any earlier return value. A failure here,
          // including a null bitmap left by an earlier failure, ends as null.
          bitmap = b1.copy(b1.getConfig(), true);
        } catch (OutOfMemoryError e) {
          e.printStackTrace();
          return null;
        } catch (Exception e) {
          e.printStackTrace();
          return null;
        }
      }
    }
    return bitmap;
  }

  /**
   * PDF 转 Bitmap
   * @param context 上下文环境
   * @param pdfFilePath pdf文件路径
   * @param print_orientation 非 0 时按固定高度渲染
   * @param pageIndex 页码（页的索引从0开始）
   * @param scale 缩放
   * @return 生成的bitmap对象
   */
  public static Bitmap renderPdfPage(Context context, String pdfFilePath, int print_orientation, int pageIndex, float scale) {

    PdfiumCore pdfiumCore = null;
    PdfDocument pdfDocument = null;
    ParcelFileDescriptor pdfiumFd = null;
    ParcelFileDescriptor rendererFd = null;
    PdfRenderer pdfRenderer = null;
    PdfRenderer.Page page = null;
    try {
      // Same preparation as renderPdfPageForOrientation, but there is no padding step and the
      // result is a copy of the rendered bitmap.
      String pdfSourcePath = flattenAcroForm(context, pdfFilePath);
      // 使用 PdfiumCore 获取页数
      pdfiumCore = new PdfiumCore(context);
      pdfiumFd = ParcelFileDescriptor.open(new File(pdfSourcePath),
              ParcelFileDescriptor.MODE_READ_ONLY);
      pdfDocument = pdfiumCore.newDocument(pdfiumFd);
      int totalPages = pdfiumCore.getPageCount(pdfDocument);
      // 页码不能超过总页数
      if (totalPages < pageIndex) {
        return null;
      }
      pdfiumCore.openPage(pdfDocument, pageIndex);
      //使用 PdfRenderer 获取更准确的页面尺寸信息
      rendererFd = ParcelFileDescriptor.open(new File(pdfSourcePath),
              ParcelFileDescriptor.MODE_READ_ONLY);
      pdfRenderer = new android.graphics.pdf.PdfRenderer(rendererFd);
      page = pdfRenderer.openPage(pageIndex);

      int pdfPageWidthRaw = page.getWidth();
      int pdfPageHeightRaw = page.getHeight();

      // 根据纸张宽度调整缩放因子
      float adjustedScale = scale; // 默认使用传入的缩放
      // Same width tiers as renderPdfPageForOrientation; adjustedScale starts at scale, so pages
      // up to 3000 wide keep it.
      if (pdfPageWidthRaw > 3000 && pdfPageWidthRaw <= 4000) {
        adjustedScale = 3.0f;
      } else if (pdfPageWidthRaw > 4000 && pdfPageWidthRaw <= 5000) {
        adjustedScale = 2.5f;
      } else if (pdfPageWidthRaw > 5000 && pdfPageWidthRaw <= 6000) {
        adjustedScale = 2.0f;
      } else if (pdfPageWidthRaw > 6000) {
        adjustedScale = 1.5f;
      }
      Logger2.d("******************* pdfToBitmap *******************\npageWidth = " + pdfPageWidthRaw
          + "\npageHeight = " + pdfPageHeightRaw + "\nscale = " + adjustedScale);

      float pageWidthF = pdfPageWidthRaw;
      float scaledWidth = pageWidthF * adjustedScale;
      int renderWidth = Math.round(scaledWidth);
      float pageHeightF = pdfPageHeightRaw;
      float scaledHeight = pageHeightF * adjustedScale;
      int renderHeight = Math.round(scaledHeight);

      float pdfPageScaleRaw = pageWidthF / pageHeightF;
      float pdfPageScaleScreen;
      // The narrow-portrait threshold is one of two close constants, picked by the print manager's
      // useAlternateA4Ratio flag.
      if (PrintManager2.getInstance().useAlternateA4Ratio()) {
        pdfPageScaleScreen = 0.7070707f;
      } else {
        pdfPageScaleScreen = 0.7070776f;
      }
      if (pdfPageWidthRaw < pdfPageHeightRaw && pdfPageScaleScreen > pdfPageScaleRaw) {
        // Any nonzero orientation renders to the fixed height scale times 824.8818 with
        // proportional width and no later padding, so a 500x1000 page at scale 2 gives 825x1650.
        if (print_orientation != 0) {
          renderHeight = Math.round(scale * 824.8818f);
          renderWidth = pdfPageWidthRaw * renderHeight / pdfPageHeightRaw;
        } else {
          // fitWidth and fitHeight start at native size, which is what remains when the
          // height-based scale would not exceed adjustedScale.
          int fitWidth = pdfPageWidthRaw;
          int fitHeight = pdfPageHeightRaw;
          // A ratio such as 0.68, rounding to the same tenth (0.7) as the threshold, keeps
          // adjustedScale. A ratio of 0.5 tries 824.8818 times adjustedScale over the height
          // instead. For a 500x1000 page at scale 2 that is about 1.65, below 2, so the page stays
          // 500x1000.
          if (Math.round(pdfPageScaleScreen * 10) / 10f == Math.round(pdfPageScaleRaw * 10) / 10f) {
            fitWidth = Math.round(scaledWidth);
            fitHeight = Math.round(scaledHeight);
          } else if (pdfPageScaleScreen > pdfPageScaleRaw) {
            float heightAdjustedScale = 824.8818f * adjustedScale / pageHeightF;
            if (heightAdjustedScale > adjustedScale) {
              fitWidth = Math.round(pageWidthF * heightAdjustedScale);
              fitHeight = Math.round(pageHeightF * heightAdjustedScale);
            }
          } else {
            fitWidth = Math.round(scaledWidth);
            fitHeight = Math.round(scaledHeight);
          }
          renderWidth = fitWidth;
          renderHeight = fitHeight;
        }
      } else if (pdfPageWidthRaw > 2000 || pdfPageHeightRaw > 6000) {
        // Pages outside the narrow-portrait case that are wider than 2000 or taller than 6000 use
        // native size.
        renderWidth = pdfPageWidthRaw;
        renderHeight = pdfPageHeightRaw;
      }

      // 生成 Bitmap
      Bitmap bitmap = Bitmap.createBitmap(renderWidth, renderHeight, Bitmap.Config.ARGB_8888);

      Canvas canvas = new Canvas(bitmap);
      canvas.drawColor(Color.WHITE);  // 清除透明背景
      canvas.drawBitmap(bitmap, 0, 0, null);

      pdfiumCore.renderPageBitmap(pdfDocument, bitmap, pageIndex, 0, 0, renderWidth, renderHeight, true);
      // The caller receives a mutable copy; the rendered original is not recycled here.
      Bitmap resultBitmap = bitmap.copy(bitmap.getConfig(), true);

      page.close();
      page = null;
      pdfRenderer.close();
      pdfRenderer = null;
      return resultBitmap;
    } catch (OutOfMemoryError e) {
      e.printStackTrace();
      return null;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    } finally {
      // closePdf releases whatever the try block left open, on success, on early return and on
      // failure alike.
      closePdf(page, pdfRenderer, rendererFd, pdfiumCore, pdfDocument, pdfiumFd);
    }
  }

  /** Closes what a render opened: the page, then the renderer (or its descriptor), then the document (or its descriptor). */
  private static void closePdf(PdfRenderer.Page page, PdfRenderer pdfRenderer, ParcelFileDescriptor rendererFd,
                               PdfiumCore pdfiumCore, PdfDocument pdfDocument, ParcelFileDescriptor pdfiumFd) {
    // A null handle means the step that creates it never completed, so only the descriptor beneath
    // it is still open.
    if (page != null) page.close();
    if (pdfRenderer != null) {
      pdfRenderer.close();
    } else {
      // PdfRenderer owns its descriptor and closes it with itself, so the descriptor is closed
      // directly only when the renderer was never built.
      IoUtils.closeQuietly(rendererFd);
    }
    if (pdfDocument != null) {
      pdfiumCore.closeDocument(pdfDocument);
    } else {
      IoUtils.closeQuietly(pdfiumFd);
    }
  }

  /**
   * PDF 转 Bitmap - 基础渲染方法，用于计算容器尺寸
   * @param context 上下文环境
   * @param pdfFilePath pdf文件路径
   * @param pageIndex 页码（页的索引从0开始）
   * @param scale 缩放
   * @return 生成的bitmap对象
   */
  public static Bitmap renderPdfPageBasic(Context context, String pdfFilePath, int pageIndex, float scale) {
    // No repair, flattening or width tiers apply here: Android's PdfRenderer renders the page at
    // exactly scale times its size, in print mode.
    try {

      // 使用 PdfRenderer 获取页面信息
      PdfRenderer pdfRenderer = new PdfRenderer(
          ParcelFileDescriptor.open(new File(pdfFilePath),
              ParcelFileDescriptor.MODE_READ_ONLY));
      // openPage throws IllegalArgumentException for an index outside the document; the catch
      // turns that into null.
      PdfRenderer.Page page = pdfRenderer.openPage(pageIndex);

      int renderWidth = Math.round(page.getWidth() * scale);
      int renderHeight = Math.round(page.getHeight() * scale);

      // 生成 Bitmap
      Bitmap bitmap = Bitmap.createBitmap(renderWidth, renderHeight, Bitmap.Config.ARGB_8888);

      Canvas canvas = new Canvas(bitmap);
      canvas.drawColor(Color.WHITE);  // 清除透明背景
      canvas.drawBitmap(bitmap, 0, 0, null);

      // 渲染 PDF 页面到 Bitmap
      page.render(bitmap,
          new Rect(0, 0, renderWidth, renderHeight),
          null,
          PdfRenderer.Page.RENDER_MODE_FOR_PRINT);

      page.close();
      pdfRenderer.close();
      return bitmap;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Returns the path to render from: the flattened copy when the file has form fields, otherwise
   * the repaired copy or the source. Empty or missing paths come back unchanged.
   */
  public static String flattenAcroForm(Context context, String srcPath) {

    if (TextUtils.isEmpty(srcPath) || !new File(srcPath).exists()) return srcPath;

    Map<String, String> cache = pathCache;
    String cached = cache.get(srcPath);
    // A lookup may take two hops, because repair stores source to repaired copy and flattening
    // stores repaired copy to flattened copy. For a file A repaired to R and flattened to F, A
    // leads to R and R leads to F. Without repair, the single entry A to F is found directly.
    if (cached != null && cache.containsKey(cached)) cached = cache.get(cached);
    if (cached != null && new File(cached).exists()) return cached;

    // Repair runs first so the PdfReader below sees an intact page tree.
    String source = repairPageTreeIfNeeded(context, srcPath);
    PdfReader reader = null;
    PdfStamper stamper = null;

    try {
      reader = new PdfReader(source);
      // Synthesising an AcroForm before getAcroFields lets widgets reachable only through page
      // annotations be found and flattened.
      ensureAcroForm(reader);
      AcroFields fieldsForm = reader.getAcroFields();
      if (fieldsForm == null ||
          fieldsForm.getFields() == null ||
          fieldsForm.getFields().isEmpty()) {
        // With no fields there is nothing to flatten. The repaired or source path is returned, and
        // this outcome is not cached.
        return source;
      }
      String flatPath = context.getCacheDir().getAbsolutePath()
                         + "/flat_" + System.currentTimeMillis()
                         + "_" + new File(source).getName();
      // With form flattening on, the stamper writes field appearances into the page content, and
      // the file is complete only when close returns.
      stamper = new PdfStamper(reader, new FileOutputStream(flatPath));
      stamper.setFormFlattening(true);
      stamper.close();
      // Clearing stamper after close keeps the finally block from closing it again.
      stamper = null;
      Logger2.d("flattenAcroForm: 展平表单字段成功 " + source + " -> " + flatPath);
      // The key is the possibly repaired path, not srcPath, which is why the lookup above follows
      // a second hop.
      cache.put(source, flatPath);
      return flatPath;
    } catch (Exception e) {
      e.printStackTrace();
      Logger2.d("flattenAcroForm: 展平失败，使用原文件 " + e.getMessage());
    } finally {
      if (stamper != null) try { stamper.close(); } catch (Exception ignored) {}
      if (reader != null) reader.close();
    }
    return source;
  }

  /**
   * Changes only the reader's in-memory catalog, and does nothing when an AcroForm already exists
   * or no qualifying widget is found.
   */
  public static void ensureAcroForm(PdfReader reader) {
    try {
      PdfDictionary catalog = reader.getCatalog();
      if (catalog == null) return;
      if (catalog.getAsDict(PdfName.ACROFORM) != null) return;
      PdfArray allFields = new PdfArray();
      int pagesCount = reader.getNumberOfPages();
      // iText numbers pages from 1.
      for (int pageNum = 1; pageNum <= pagesCount; pageNum++) {
        PdfDictionary page = reader.getPageN(pageNum);
        if (page == null) continue;
        PdfArray annots = page.getAsArray(PdfName.ANNOTS);
        if (annots == null) continue;
        for (PdfObject annotObj : annots.getArrayList()) {
          // Indirect references resolve to their dictionaries here. A non-dictionary annotation
          // makes the cast throw, and the outer catch then leaves the catalog untouched.
          PdfDictionary annot = (PdfDictionary) PdfReader.getPdfObject(annotObj);
          if (annot == null) continue;
          // Only widget annotations with a normal appearance stream are collected, since
          // flattening draws that appearance.
          if (!PdfName.WIDGET.equals(annot.getAsName(PdfName.SUBTYPE))) continue;
          PdfDictionary ap = annot.getAsDict(PdfName.AP);
          if (ap == null || ap.getAsStream(PdfName.N) == null) continue;
          PdfObject ref = annot.getIndRef();
          // The indirect reference is preferred, so Fields points at the same object as the page's
          // Annots entry; a direct dictionary is added as is.
          allFields.add(ref != null ? ref : annot);
        }
      }
      if (allFields.isEmpty()) return;
      PdfDictionary acroForm = new PdfDictionary();
      acroForm.put(PdfName.FIELDS, allFields);
      catalog.put(PdfName.ACROFORM, acroForm);

      Logger2.d("ensureAcroForm: catalog 缺少 AcroForm，已从页注解合成 "
                + allFields.size() + " 个字段");
    } catch (Exception e) {
      // Exceptions are printed and ignored, and flattening carries on with the catalog as it was.
      e.printStackTrace();
    }
  }

  public static boolean hasCircularPageTree(PdfReader reader) {
    // Returns true when a page cannot be read, or when its Parent chain repeats an object number,
    // exceeds page count plus 2 hops, or reaches a non-dictionary. Any exception counts as false,
    // so such files are not rewritten.
    try {
      int pagesCount = reader.getNumberOfPages();
      for (int pageNum = 1; pageNum <= pagesCount; pageNum++) {
        PdfDictionary page = reader.getPageN(pageNum);
        if (page == null) return true;
        PdfObject parent = page.get(PdfName.PARENT);
        // The seen set is rebuilt for each page, so a cycle is caught from any page whose chain
        // leads into it.
        HashSet<Integer> seen = new HashSet<>();
        int depth = 0;
        // Only indirect references are followed; a direct or missing Parent ends that page's walk
        // normally.
        while (parent instanceof PRIndirectReference) {
          int num = ((PRIndirectReference) parent).getNumber();
          if (!seen.add(num)) return true;
          // The depth cap is a second stop: with 10 pages, more than 12 hops counts as broken even
          // without a repeat.
          if (++depth > pagesCount + 2) return true;
          PdfObject next = PdfReader.getPdfObject((PRIndirectReference) parent);
          if (!(next instanceof PdfDictionary)) return true;
          parent = ((PdfDictionary) next).get(PdfName.PARENT);
        }
      }
      return false;
    } catch (Exception e) {
      return false;
    }
  }

    // ---- other names the callers use for the methods above ----

    public static Bitmap rotateBitmap(Bitmap src, int angle, boolean recycle) {
        // Goes to rotateBitmapWithRecycle, which returns src itself for angle 0 and sizes the
        // result to the rotated bounds.
        return rotateBitmapWithRecycle(src, angle, recycle);
    }

    public static Bitmap rotateBitmap(Bitmap src, int angle) {
        // Unlike the three-argument overload, this goes to rotateBitmapInPlace, whose output is
        // always height by width, even for angle 0.
        return rotateBitmapInPlace(src, angle);
    }

    public static Bitmap rotate(Bitmap src, int angle) {
        // Same as the two-argument rotateBitmap.
        return rotateBitmapInPlace(src, angle);
    }

    public static Bitmap getBitmap(String path) {
        // Decodes from a path; an empty path gives null.
        return decodeBitmapFromPath(path);
    }

    public static Bitmap decodeBitmap(String path) {
        // Same as getBitmap.
        return decodeBitmapFromPath(path);
    }

    public static Bitmap getBitmapFromPath(String path) {
        // Same as getBitmap.
        return decodeBitmapFromPath(path);
    }

    public static Bitmap fileToBitmap(File file) {
        // A null file gives null.
        return decodeBitmapFromFile(file);
    }

    public static Bitmap captureViewPlain(View view) {
        // view2Bitmap returns null only for a null view.
        return view2Bitmap(view);
    }

    public static Bitmap createViewBitmap(View view) {
        // Same as captureViewPlain.
        return view2Bitmap(view);
    }

    public static Bitmap createViewBitmap(View view, Bitmap.Config config) {
        // Uses the caller's config, with white behind views that have no background.
        return view2BitmapWithConfig(view, config);
    }

    public static Bitmap getViewBitmap(View view) {
        // Same as captureViewPlain.
        return view2Bitmap(view);
    }

    public static Bitmap createBitmapFromView(View view) {
        // Same as captureViewPlain.
        return view2Bitmap(view);
    }

    public static Bitmap captureViewBitmap(View view) {
        // Same as captureViewPlain.
        return view2Bitmap(view);
    }

    public static Bitmap captureViewWithWhiteBackground(View view) {
        // Null for null or zero-sized views; the capture starts from a white canvas.
        return view2BitmapOnWhite(view);
    }

    public static Bitmap captureRecyclerViewLongShot(RecyclerView view) {
        // Null when the RecyclerView has no adapter.
        return recyclerView2Bitmap(view);
    }

    public static Bitmap getRecyclerViewBitmap(RecyclerView view) {
        // Same as captureRecyclerViewLongShot.
        return recyclerView2Bitmap(view);
    }

    public static Bitmap captureWebView(WebView webView) {
        // Captures the full content height at the current zoom.
        return webView2Bitmap(webView);
    }

    /** The top {@code height} pixels of the view (all of it when height is 0 or more than the view). */
    public static Bitmap captureViewTopPart(View view, int height) {
        Bitmap whole = view2Bitmap(view);
        // A negative height also returns the whole capture. The full view is captured before the
        // top rows are cut from it.
        if (whole == null || height <= 0 || height >= whole.getHeight()) {
            return whole;
        }
        return Bitmap.createBitmap(whole, 0, 0, whole.getWidth(), height);
    }

    public static Bitmap scaleLongSide(Bitmap bitmap, int maxSide) {
        // scaleToMaxSide also enlarges images whose longer side is below maxSide.
        return scaleToMaxSide(bitmap, maxSide);
    }

    public static Bitmap compressBitmap(Bitmap bitmap, int maxSide) {
        // Same as scaleLongSide; this changes pixel size only and does not encode.
        return scaleToMaxSide(bitmap, maxSide);
    }

    /** Scales to the given height, keeping the aspect ratio. */
    public static Bitmap scaleToHeight(Bitmap bitmap, int height) {
        // Null or zero-height input is returned as given. Otherwise a 400x300 bitmap scaled to
        // height 150 uses factor 0.5 and becomes 200x150.
        if (bitmap == null || bitmap.getHeight() == 0) {
            return bitmap;
        }
        return scaleBitmapUniform(bitmap, (float) height / bitmap.getHeight());
    }

    public static Bitmap scaleToSize(Bitmap bitmap, int width, int height, boolean recycle) {
        // Exact size, so the aspect ratio is not kept.
        return resizeBitmapWithRecycle(bitmap, width, height, recycle);
    }

    public static Bitmap scaleBitmapToSize(Bitmap bitmap, int width, int height, boolean recycle) {
        // Same as scaleToSize.
        return resizeBitmapWithRecycle(bitmap, width, height, recycle);
    }

    public static Bitmap resizeBitmapExact(Bitmap bitmap, int width, int height) {
        // Exact size with recycle false.
        return resizeBitmap(bitmap, width, height);
    }

    public static Bitmap processBitmap(Context context, Bitmap bitmap, int width, int height) {
        // Context is not used; this is an exact resize with recycle false.
        return resizeBitmap(bitmap, width, height);
    }

    public static Bitmap scaleByRatio(Bitmap bitmap, float scaleW, float scaleH, boolean recycle) {
        // The arguments are factors, not target sizes.
        return scaleBitmapByFactor(bitmap, scaleW, scaleH, recycle);
    }

    /** The part of the bitmap at (x, y) of the given size. */
    public static Bitmap clip(Bitmap bitmap, int x, int y, int width, int height, boolean recycle) {
        // There is no emptiness check, and the region must fit inside the bitmap.
        Bitmap out = Bitmap.createBitmap(bitmap, x, y, width, height);
        // createBitmap may return the source itself when the region covers it all; the out !=
        // bitmap test keeps that shared object from being recycled.
        if (recycle && out != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return out;
    }

    public static Bitmap stitchBitmapsVertically(List<Bitmap> bitmaps, boolean recycle) {
        // Null when no usable bitmap is in the list.
        return mergeBitmapsVertically(bitmaps, recycle);
    }

    public static Bitmap mergeBitmaps(List<Bitmap> bitmaps, boolean recycle) {
        // Same as stitchBitmapsVertically.
        return mergeBitmapsVertically(bitmaps, recycle);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Null for drawables that are neither bitmap nor nine-patch.
        return drawable2Bitmap(drawable);
    }

    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        // The output keeps the source's size with transparent outside the circle.
        return toCircle(bitmap);
    }

    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        // Same as toCircleBitmap.
        return toCircle(bitmap);
    }

    /** Whether the bitmap can be used: present, not recycled and not blank. */
    public static boolean checkBitmap(Bitmap bitmap) {
        // The null test must come first so that isRecycled is never called on null.
        return bitmap != null && !bitmap.isRecycled() && !isBitmapEmpty(bitmap);
    }

    public static boolean save(Bitmap bitmap, File file, Bitmap.CompressFormat format, boolean recycle) {
        // Quality 100 with the caller's recycle flag.
        return saveBitmapToFile(bitmap, file, format, recycle);
    }

    public static boolean save(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        // Quality 100 without recycling.
        return saveBitmap(bitmap, file, format);
    }

    public static boolean saveToFile(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        // Same as the three-argument save.
        return saveBitmap(bitmap, file, format);
    }

    public static void loadBitmapAsync(Context context, String path, @NonNull OnGetBitmapListener listener) {
        // Loads through Glide with both caches skipped.
        loadBitmap(context, path, listener);
    }

    public static String normalizeFile(Context context, String path) {
        // Returns the repaired path, or the input when no repair is needed or possible.
        return repairPageTreeIfNeeded(context, path);
    }

    public static String convertToPdf(Context context, String path) {
        // Returns the flattened or repaired path. Input PdfReader cannot parse comes back
        // unchanged.
        return flattenAcroForm(context, path);
    }

    public static Bitmap renderPdfPageFit(Context context, String path, int pageIndex, float scale, int orientation) {
        // Reorders the arguments: orientation moves from last place to third place in
        // renderPdfPage.
        return renderPdfPage(context, path, orientation, pageIndex, scale);
    }

    public static Bitmap renderPdfPageFit(Context context, String path, int pageIndex, float scale, boolean landscape) {
        // landscape true maps to orientation 1, which selects the fixed-height sizing; false maps
        // to 0.
        return renderPdfPage(context, path, landscape ? 1 : 0, pageIndex, scale);
    }
}
