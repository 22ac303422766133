/*
 * Turns text into Android bitmaps of 1D barcodes and QR codes, mostly through ZXing's writers and
 * in one method through czxing's BarcodeWriter. Each synchronous builder encodes the text to a bit
 * matrix and paints dark modules black into an ARGB_8888 pixel array. Some builders then pass the
 * bitmap to addTextToBitmap or addTextBelow, which grow it downward and print the content as a
 * caption. The Async methods run an encoder in an AsyncTask and hand the result, or null, to an
 * OnItemClickListener on the main thread. Empty content gives null from most builders, and caught
 * encoding exceptions also turn into null rather than being thrown.
 */
package com.talralio.apartmentsabc.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.views.MyApplication;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import me.devilsen.czxing.code.BarcodeFormats;
import me.devilsen.czxing.code.BarcodeWriter;

import unnamed.DensityUtils;
import unnamed.QrEncoder;

/**
 * Holds only static methods and no state, so each call stands alone and can run on any thread.
 */
public class BarcodeUtils {

    /**
     * 创建条形码
     *
     * @param code
     * @param type
     * @param showContent
     * @return
     */
    public static Bitmap createBarcodeBitmap(String code, BarcodeFormat type, float width, float height, boolean showContent, int fontsize) {
        // Null or empty code returns null before any encoding is tried.
        if (TextUtils.isEmpty(code))
            return null;
        Bitmap bitmap = null;
        try {
            // Passing null hints leaves margin and character set at the writer's defaults, and the
            // float sizes are truncated, so 120.9 px asks for 120.
            MultiFormatWriter writer = new MultiFormatWriter();
            //白色背景，黑色码
            BitMatrix matrix = writer.encode(code,
                    type, (int) width, (int) height, null);
            // The writer can return a matrix of a different size than asked, so the pixel array
            // and bitmap follow the matrix's own width and height.
            int realWidth = matrix.getWidth();
            int realHeight = matrix.getHeight();
            int[] pixels = new int[realWidth * realHeight];
            for (int y = 0; y < realHeight; y++) {
                int offset = y * realWidth;
                for (int x = 0; x < realWidth; x++) {
                    // Light modules get 0x00FFFFFF, white with zero alpha, so they are fully
                    // transparent and whatever lies behind the bitmap shows through; only dark
                    // modules are opaque black.
                    pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : 0x00FFFFFF;
                }
            }
            bitmap = Bitmap.createBitmap(realWidth, realHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, realWidth, 0, 0, realWidth, realHeight);
            // The integer math multiplies before dividing. For example, a size that converts to
            // 21 px gives 21 * 3 / 7 = 9.
            fontsize = AppHelper.pxToDpInt(MyApplication.getInstance(), fontsize) * 3 / 7;
            // The fixed 10 goes through the same conversion as the font size and becomes the gap
            // between the barcode and the caption in addTextToBitmap.
            int margin = AppHelper.pxToDpInt(MyApplication.getInstance(), 10);
            // With showContent false the plain barcode is returned and the converted sizes are not
            // used.
            return showContent ? addTextToBitmap(bitmap, code, fontsize, margin) : bitmap;
        } catch (WriterException e) {
            // Only WriterException is caught here; it is printed and the method falls through to
            // return null.
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 生成普通二维码
     *
     * @param context
     * @param content
     * @param listener
     */
    public static void createQrCodeSimpleAsync(Context context, String content, int screenWidthDp, @NonNull OnItemClickListener<Bitmap> listener) {
        // doInBackground runs on a worker thread and onPostExecute on the main thread, so the
        // listener may touch views; screenWidthDp is converted to pixels and passed as the QR
        // size.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            public Bitmap doInBackground(Void... params) {
                return QrEncoder.encodeQrCode(content, DensityUtils.dpToPx(context, screenWidthDp));
            }

            @Override
            public void onPostExecute(Bitmap bitmap) {
                // The listener is called exactly once, with the bitmap or with null when the
                // encoder gave none.
                if (bitmap != null) {
                    listener.onItemClick(bitmap);
                } else {
                    listener.onItemClick(null);
                }
            }
        }.execute();
    }


    /**
     * 生成固定尺寸（150dp）的普通二维码
     *
     * @param content
     * @param listener
     */
    public static void createQrCodeAsync(Context context, String content, int customColor, int size, Bitmap logo, @NonNull OnItemClickListener<Bitmap> listener) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            public Bitmap doInBackground(Void... params) {
                // The QR size is always 150 dp converted to pixels.
                return QrEncoder.encodeQrCode(content, DensityUtils.dpToPx(context, 150));
            }

            @Override
            public void onPostExecute(Bitmap bitmap) {
                // Same single callback as the simple variant, null included.
                if (bitmap != null) {
                    listener.onItemClick(bitmap);
                } else {
                    listener.onItemClick(null);
                }
            }
        }.execute();
    }

    /**
     * LOGO发生遮挡
     *
     * @param content
     */
    public static void createQrCodeWithLogoAsync(Context context, String content, int size, Bitmap logoBitmap, @NonNull OnItemClickListener<Bitmap> listener) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            public Bitmap doInBackground(Void... params) {
                // size is in dp and is converted to pixels; the code is drawn black and logoBitmap
                // is handed to the encoder as given.
                return QrEncoder.encodeQrCodeWithLogo(content, DensityUtils.dpToPx(context, size), Color.BLACK, logoBitmap);
            }

            @Override
            public void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    listener.onItemClick(bitmap);
                } else {
                    listener.onItemClick(null);
                }
            }
        }.execute();
    }

    public static void createColoredQrCodeAsync(Context context, String content, int size, Bitmap logoBitmap, int customColor, @NonNull OnItemClickListener<Bitmap> listener) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            public Bitmap doInBackground(Void... params) {
                // Unlike the dp-based variants above, size goes to the encoder as given with no dp
                // conversion, along with customColor, a literal 0 and the logo.
                return QrEncoder.encodeColoredQrCode(content, size, customColor, 0, logoBitmap);
            }

            @Override
            public void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    listener.onItemClick(bitmap);
                } else {
                    listener.onItemClick(null);
                }
            }
        }.execute();
    }

    /**
     * 生成二维码带logo图标
     *
     * @param content 二维码中包含的文本信息
     * @param width   二维码的宽
     * @param height  二维码的高
     * @param logo    二维码中间的logo图标
     * @return
     */
    public static Bitmap createQrCodeWithLogo(String content, float width, float height, Bitmap logo) {
        // Null or empty content returns null before the logo is scaled.
        if (TextUtils.isEmpty(content))
            return null;
        int code_width = (int) width;
        int code_height = (int) height;
        Bitmap qrcode = null;
        try {
            // After scaling, the logo is at most one fifth of the code's width and height with its
            // aspect ratio kept, or null when no logo was given.
            logo = scaleLogo(logo, code_width, code_height);  //缩放之后的logo
            //绘制二维码的起始位置
            int start_x = code_width / 2;
            int start_y = code_height / 2;
            //二维码上logo占的位置大小
            int width_logo = 0;
            int height_logo = 0;

            if (logo != null) {
                width_logo = logo.getWidth();
                height_logo = logo.getHeight();
                // Centres the logo: a 500 by 500 code with a 100 by 50 logo starts it at x 200, y
                // 225.
                start_x = (code_width - width_logo) / 2;
                start_y = (code_height - height_logo) / 2;
            }

            // Level H lets a QR reader recover the modules the logo hides, and a zero margin makes
            // the code fill the whole requested area.
            Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
            //设置字符集编码
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //二维码容错率设置
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hst.put(EncodeHintType.MARGIN, 0);
            //获取矩阵
            BitMatrix encode = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, code_width, code_height, hst);
            // The array and loops use the requested width and height, so only that much of the
            // matrix is read.
            int enoder[] = new int[code_width * code_height];
            for (int y = 0; y < code_height; y++) {
                for (int x = 0; x < code_width; x++) {
                    int color = Color.BLACK; //自定义二维码颜色
                    if (x >= start_x && x < start_x + width_logo && y >= start_y && y < start_y + height_logo) {
                        color = logo.getPixel(x - start_x, y - start_y);//显示logo区域
                        // Only fully transparent logo pixels (exact value 0) let the QR module
                        // show through; any other pixel, including a partly transparent one, is
                        // drawn in the logo's colour.
                        if (color == Color.TRANSPARENT) {
                            if (encode.get(x, y)) {
                                color = Color.BLACK; //自定义二维码颜色
                            } else {
                                color = 0x00FFFFFF;
                            }
                        }
                    } else {
                        boolean bln = encode.get(x, y);
                        if (bln) {
                            color = Color.BLACK; //自定义二维码颜色
                        } else {
                            color = 0x00FFFFFF;
                        }
                    }
                    enoder[y * code_width + x] = color;
                }
            }
            qrcode = Bitmap.createBitmap(code_width, code_height, Bitmap.Config.ARGB_8888);
            qrcode.setPixels(enoder, 0, code_width, 0, 0, code_width, code_height);
        } catch (WriterException e) {
            // On WriterException the stack trace is printed and qrcode is still null, so null is
            // returned.
            e.printStackTrace();
        }
        return qrcode;
    }

    /**
     * 对logo图片进行缩放
     *
     * @param src
     * @param qrcode_width  二维码的宽
     * @param qrcode_height 二维码的高
     * @return
     */
    public static Bitmap scaleLogo(Bitmap src, int qrcode_width, int qrcode_height) {

        // A null logo yields null, which createQrCodeWithLogo treats as no logo.
        if (null == src) {
            return null;
        }
        //logo图片原始大小
        int width = src.getWidth();
        int height = src.getHeight();

        //logo期望的大小
        float expect_width = qrcode_width / 5f;
        float expect_height = qrcode_height / 5f;


        float sx = expect_width / width;
        float sy = expect_height / height;
        // The smaller ratio wins, so the logo fits both limits without stretching: a 1000 by 500
        // logo on a 500 by 500 code gives sx 0.1, sy 0.2 and scale 0.1, so 100 by 50.
        float scale = Math.min(sx, sy);

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);

        // The filter flag smooths the scaled pixels, and the source bitmap is left unchanged.
        return Bitmap.createBitmap(src, 0, 0, width, height, matrix, true);

    }

    public static int minWidth(int width, int height) {
        // Returns the larger of width and 30 times height: height 4 with width 100 gives 120, and
        // with width 200 gives 200.
        int minWidth = height * 30;
        if (minWidth > width) {
            return minWidth;
        }
        return width;
    }

    public static Bitmap addTextToBitmap(Bitmap bmp, String waterMarkName, int textSize, int border) {
        // A null bitmap gives null, empty text gives the bitmap back unchanged, and a zero-sized
        // bitmap gives null.
        if (bmp == null) {
            return null;
        }
        if (TextUtils.isEmpty(waterMarkName)) {
            return bmp;
        }
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        // The canvas grows by textSize plus border below the code, and the code is drawn at its
        // top-left corner.
        Bitmap newBitmap = Bitmap.createBitmap(width, height + textSize + border, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawBitmap(bmp, 0, 0, null);
            Paint textPaint = new TextPaint();
            textPaint.setTextSize(textSize);
            textPaint.setColor(Color.BLACK);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setAntiAlias(true);//去锯齿
            // With centre alignment, x is the middle of the bitmap, and the baseline sits half the
            // text size below the border: height 100, textSize 20 and border 10 give a 130 px
            // bitmap with its baseline at 120.
            canvas.drawText(waterMarkName, width / 2, height + textSize / 2 + border, textPaint);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            e.printStackTrace();
            newBitmap = null;
        }
        return newBitmap;
    }

    public static Bitmap addTextBelow(Paint paint, Bitmap src, String content) {
        // Empty content or a null source returns null.
        if (TextUtils.isEmpty(content) || src == null) {
            return null;
        }
        int textHeight = 0;
        if (paint != null) {
            // When the text is wider than the source, the paint's horizontal scale is cut to fit:
            // a 200 px bitmap and 250 px of text give 0.8, and this changes the caller's Paint
            // object.
            int px = (int) paint.measureText(content);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Text height is the full font extent from top to bottom; with a null paint it stays 0
            // and no extra room is added.
            textHeight = (int) (fm.bottom - fm.top);
            float ratioX = src.getWidth() * 1f / px;
            if (ratioX < 1f) {
                paint.setTextScaleX(ratioX);
            }
        }
        // The baseline is the bottom edge of the new bitmap, textHeight below the source.
        int top = src.getHeight() + textHeight;

        Bitmap newBitmap = Bitmap.createBitmap(src.getWidth(),
                src.getHeight() + textHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas();
        canvas.drawColor(Color.TRANSPARENT);
        canvas.setBitmap(newBitmap);
        canvas.drawBitmap(src, 0, 0, null);
        // x is the horizontal centre, which lines the text up only for a centre-aligned paint, as
        // both callers here set.
        canvas.drawText(content, src.getWidth() / 2, top, paint);
        canvas.save();
        canvas.restore();
        return newBitmap;

    }

    /**
     * 生成条形码，可在下方附加文字
     * @param barcodeFormat
     * @param content
     * @param width
     * @param height
     * @param fontSize
     * @return
     */
    public static Bitmap createBarcodeWithText(BarcodeFormat barcodeFormat, String content, int width, int height, int fontSize) {
        // Empty content returns null, and a fontSize of 0 or less means no caption.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 0);
        Paint textPaint = null;
        try {
            int textHeight = 0;
            if (fontSize > 0) {
                textPaint = new Paint();
                textPaint.setColor(Color.BLACK);
                textPaint.setAntiAlias(true);
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setTextSize(fontSize);
                textPaint.setTextAlign(Paint.Align.CENTER);
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                // Caption height comes from the font metrics, top to bottom, and is measured
                // before encoding so it can be taken out of the requested height.
                textHeight = (int) (fm.bottom - fm.top);
            }
            // The barcode gets the height left after the caption: height 120 with a 28 px caption
            // encodes 92 px, and the caption brings the bitmap back to 120.
            int realHeight = height - textHeight;
            BitMatrix bitMatrix = new MultiFormatWriter().encode(content, barcodeFormat, width, realHeight, hints);
            // width is overwritten with the matrix's width, which can exceed the one asked for, so
            // the result can be wider than requested.
            width = bitMatrix.getWidth();
            realHeight = bitMatrix.getHeight();
            int[] pixels = new int[width * realHeight];

            for (int y = 0; y < realHeight; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Dark modules are opaque black and light ones transparent white.
                        pixels[y * width + x] = 0xff000000;

                    } else {
                        pixels[y * width + x] = 0x00ffffff;
                    }

                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, realHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, realHeight);
            // The caption is drawn with the Paint set up above and is scaled down by addTextBelow
            // if the text is wider than the barcode.
            return fontSize > 0 ? addTextBelow(textPaint, bitmap, content ) : bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Bitmap createCzxingBarcode (BarcodeFormats format, String content, int width, int height, int fontSize) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            Paint textPaint = null;
            int textHeight = 0;
            if (fontSize > 0) {
                textPaint = new Paint();
                textPaint.setColor(Color.BLACK);
                textPaint.setAntiAlias(true);
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setTextSize(fontSize);
                textPaint.setTextAlign(Paint.Align.CENTER);
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                textHeight = (int) (fm.bottom - fm.top);
            }

            // Same height split as createBarcodeWithText, but czxing's BarcodeWriter draws the
            // bitmap itself from the remaining height.
            int realHeight = height - textHeight;
            BarcodeWriter writer = new BarcodeWriter();
            Bitmap bm = writer.writeBarCode(content, width, realHeight, format);
            // If czxing returns null, addTextBelow also returns null, so a failed encode still
            // gives null when a caption is asked for.
            return fontSize > 0 ? addTextBelow(textPaint, bm, content) : bm;
        } catch (Exception e) {
            // Exceptions from czxing or from drawing are printed and turn into null.
            e.printStackTrace();
            return null;
        }
    }

    public static BarcodeFormat getBarcodeFormat(int format) {
        // CODE_128 is the default, so any code not listed, including 0 or a negative value, maps
        // to it.
        BarcodeFormat barcodeFormat = BarcodeFormat.CODE_128;
        switch (format) {
            case 14:
                barcodeFormat = BarcodeFormat.UPC_A;
                break;
            case 8:
                barcodeFormat = BarcodeFormat.ITF;
                break;
            case 6:
                barcodeFormat = BarcodeFormat.EAN_8;
                break;
            case 7:
                barcodeFormat = BarcodeFormat.EAN_13;
                break;
            case 2:
                barcodeFormat = BarcodeFormat.CODE_39;
                break;
            case 1:
                barcodeFormat = BarcodeFormat.CODABAR;
                break;
            case 11:
                barcodeFormat = BarcodeFormat.QR_CODE;
                break;
        }
        return barcodeFormat;
    }


    // ---- other names the callers use ----

    /** A barcode width for a content of {@code length} characters: 22 px a character, at least {@code minWidth}. */
    public static int getBarcodeWidth(int minWidth, int length) {
        // Ten characters give 220 px; with a minWidth of 300 the result is 300.
        return Math.max(minWidth, length * 22);
    }

    /** A barcode of the given size, {@code margin} pixels of quiet zone on each side; null on failure. */
    public static Bitmap createBarcode(BarcodeFormat format, String content, int width, int height, int margin) {
        // Unlike the other builders, this one has no empty check and prints no stack trace; any
        // exception just yields null.
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, margin);
            BitMatrix matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Light modules are opaque white here, not transparent, so the bitmap keeps a
                    // white background wherever it is shown.
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            // Building from a colour array gives an immutable bitmap, so a caller that needs to
            // draw on it must copy it first.
            return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            return null;
        }
    }

    /** A CODE 128 barcode of the content, made off the main thread and handed to the listener. */
    public static void createBarcode(Context context, final String content, final int width, @NonNull final OnItemClickListener<Bitmap> listener) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                // Height is a third of the width and never below 1: width 300 gives 100 and width
                // 2 gives 1; margin 0 asks for no extra margin.
                return createBarcode(BarcodeFormat.CODE_128, content, width, Math.max(1, width / 3), 0);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // The bitmap, null included, goes straight to the listener on the main thread.
                listener.onItemClick(bitmap);
            }
        }.execute();
    }

    public static Bitmap createQrCode(String content, int width, int height, Bitmap logo) {
        // The int sizes widen to float and createQrCodeWithLogo truncates them back, so they pass
        // through unchanged.
        return createQrCodeWithLogo(content, width, height, logo);
    }

    public static void createQrCode(Context context, String content, int customColor, int size, Bitmap logo, @NonNull OnItemClickListener<Bitmap> listener) {
        // Forwards to createQrCodeAsync, so the QR size is the same fixed 150 dp.
        createQrCodeAsync(context, content, customColor, size, logo, listener);
    }
}
