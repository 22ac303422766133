/*
 * Renders a CPCL text element as a picture rather than as a text command. clause() measures the
 * content with an Android Paint using the inherited font height, bold flag and optional custom
 * typeface. It draws the text black on a white bitmap sized for the rotation, with a 2-pixel
 * margin on every side, and wraps the bitmap in a CImage clause placed at the text's coordinates.
 * When alpha is below 255 the gray rendering is first reduced to black and white by
 * error-diffusion dithering. The builder records whether alpha was set, so an unset alpha becomes
 * 255. equals and hashCode compare only the three fields declared here.
 */
package com.printer.psdk.compatible.cpcl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.printer.psdk.cpcl.args.CImage;
import com.printer.psdk.cpcl.args.CText;
import com.printer.psdk.cpcl.mark.Font;
import com.printer.psdk.cpcl.mark.Rotation;
import com.printer.psdk.frame.father.command.print.CommandClause;

import unnamed.BitmapImage;

public class CTextCanvas extends CText {
   private Typeface customTypeface;
   private boolean compress;
   private int alpha = 255;

   /**
    * Converts each pixel to luminance, then dithers with a 3x5 kernel whose weights sum to 48 (12
    * on the current row, 23 and 13 on the next two). Returns null for null input and otherwise a
    * new opaque ARGB bitmap of the same size.
    */
   private static Bitmap jjnDitheredImage(Bitmap bitmap) {
      if(bitmap == null) {
         return null;
      } else {
         int width = bitmap.getWidth();
         int height = bitmap.getHeight();
         int[] pixels = new int[width * height];
         bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
         float[] grayValues = new float[width * height];

         for(int p = 0; p < pixels.length; ++p) {
            int pixel = pixels[p];
            // The alpha byte is ignored, so only the RGB channels decide the luminance.
            int r = pixel >> 16 & 255;
            int g = pixel >> 8 & 255;
            int b = pixel & 255;
            // Weighted luminance; for example, pure red (255,0,0) gives 76.5.
            float gray = (float)r * 0.3F + (float)g * 0.59F + (float)b * 0.11F;
            grayValues[p] = gray;
         }

         // Column index is k+2 for k from -2 to 2. The zeros in row0 mean that on the current row
         // error only reaches pixels i+1 (weight 7) and i+2 (weight 5), so pixels already
         // thresholded, including the current one, are never changed again.
         int[] row0 = new int[]{0, 0, 0, 7, 5};
         int[] row1 = new int[]{3, 5, 7, 5, 3};
         int[] row2 = new int[]{1, 3, 5, 3, 1};
         int[][] matrix = new int[][]{row0, row1, row2};

         for(int y = 0; y < height; ++y) {
            int rowOffset = y * width;

            for(int i = 0; i < width; ++i) {
               int index = rowOffset + i;
               float oldGray = grayValues[index];
               // Threshold at 128. For example, gray 100 becomes 0 with error 100, and the right
               // neighbour then gains 7/48*100, about 14.6.
               float newColor = oldGray < 128.0F?0.0F:255.0F;
               grayValues[index] = newColor;
               float error = oldGray - newColor;

               // Rows past the bottom edge are skipped, so error meant for them is dropped; the
               // column check below does the same at the left and right edges.
               for(int j = 0; j < 3 && y + j < height; ++j) {
                  for(int k = -2; k <= 2; ++k) {
                     int matrixIndex = k + 2;
                     if(matrixIndex >= 0 && matrixIndex < 5) {
                        int weight = matrix[j][matrixIndex];
                        if(weight != 0 && i + k >= 0 && i + k < width) {
                           int idx = (y + j) * width + (i + k);
                           float gray1 = grayValues[idx] + (float)weight / 48.0F * error;
                           grayValues[idx] = gray1;
                           // Clamping keeps every accumulated value inside 0..255 before that
                           // pixel is itself thresholded.
                           if(grayValues[idx] < 0.0F) {
                              grayValues[idx] = 0.0F;
                           } else if(grayValues[idx] > 255.0F) {
                              grayValues[idx] = 255.0F;
                           }
                        }
                     }
                  }
               }
            }
         }

         // Every pixel was set to exactly 0 or 255 when visited, so each output is opaque black
         // (0xFF000000) or opaque white (0xFFFFFFFF).
         for(int p = 0; p < grayValues.length; ++p) {
            int value = Math.round(grayValues[p]);
            int color = value | -16777216 | value << 16 | value << 8;
            pixels[p] = color;
         }

         Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
         result.setPixels(pixels, 0, width, 0, 0, width, height);
         return result;
      }
   }

   @Override
   public CommandClause clause() {
      // Only the upper bound is enforced here; alpha is also used below to decide whether to
      // dither.
      if(this.alpha > 255) {
         this.alpha = 255;
      }

      String content = this.getContent();
      Font font = this.getFont();
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setColor(Color.BLACK);
      paint.setAlpha(this.alpha);
      paint.setStyle(Paint.Style.FILL);
      // The font height is used directly as the pixel text size.
      paint.setTextSize((float)font.getHeight());
      if(this.customTypeface != null) {
         paint.setTypeface(this.customTypeface);
      }

      // Bold always turns on fake bold. DEFAULT_BOLD is used only when no custom typeface is set,
      // so a custom face is kept and emboldened synthetically.
      if(Boolean.TRUE.equals(this.getBold())) {
         paint.setFakeBoldText(true);
         if(this.customTypeface == null) {
            paint.setTypeface(Typeface.DEFAULT_BOLD);
         }
      }

      Rect bounds = new Rect();
      // getTextBounds gives the tight ink box, used for height; measureText gives the advance
      // width.
      paint.getTextBounds(content, 0, content.length(), bounds);
      float textWidth = paint.measureText(content);
      float textHeight = (float)bounds.height();
      Rotation rotation = this.getRotation();
      int canvasWidth;
      int canvasHeight;
      // For 90 and 270 the canvas is transposed. For example, text 100 wide and 20 tall at
      // ROTATION_90 gives a canvas 24 wide and 104 tall once the margins are added.
      if(rotation != Rotation.ROTATION_90 && rotation != Rotation.ROTATION_270) {
         canvasWidth = (int)Math.ceil((double)textWidth);
         canvasHeight = (int)Math.ceil((double)textHeight);
      } else {
         canvasWidth = (int)Math.ceil((double)textHeight);
         canvasHeight = (int)Math.ceil((double)textWidth);
      }

      canvasWidth += 4;
      canvasHeight += 4;
      Bitmap bmp = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bmp);
      // -1 is opaque white, so the text is drawn black on a white background.
      canvas.drawColor(-1);
      switch(rotation) {
      case ROTATION_90:
         // Moves the origin to the right margin and rotates clockwise, so the text runs downward
         // with its top edge toward the right. A baseline of textHeight - bounds.bottom equals
         // -bounds.top, which puts the ink's top on the origin; for example, bounds from -15 to 5
         // give height 20 and baseline 15.
         canvas.translate((float)(canvas.getWidth() - 2), 2.0F);
         canvas.rotate(90.0F);
         canvas.drawText(content, 0.0F, textHeight - (float)bounds.bottom, paint);
         break;
      case ROTATION_180:
         // The origin is at the bottom-right margin, so the rotated text reads upside down inside
         // the canvas.
         canvas.translate((float)(canvas.getWidth() - 2), (float)(canvas.getHeight() - 2));
         canvas.rotate(180.0F);
         canvas.drawText(content, 0.0F, textHeight - (float)bounds.bottom, paint);
         break;
      case ROTATION_270:
         // The origin is at the bottom-left margin, so the text runs upward.
         canvas.translate(2.0F, (float)(canvas.getHeight() - 2));
         canvas.rotate(270.0F);
         canvas.drawText(content, 0.0F, textHeight - (float)bounds.bottom, paint);
         break;
      default:
         // ROTATION_0, and any other value, applies the 2-pixel margin directly instead of
         // translating the canvas.
         canvas.drawText(content, 2.0F, 2.0F + textHeight - (float)bounds.bottom, paint);
      }

      // Translucent black text comes out gray, and dithering turns that gray into a
      // black-and-white dot pattern whose density follows alpha. At 255 the bitmap is passed on
      // undithered.
      Bitmap finalBitmap = this.alpha < 255? jjnDitheredImage(bmp):bmp;
      BitmapImage image = BitmapImage.fromBitmap(finalBitmap);
      // The position comes from the inherited text coordinates, and the compress flag is forwarded
      // to the image clause.
      return CImage.builder().startX(this.getTextX()).startY(this.getTextY()).image(image).compress(this.compress).build().clause();
   }

   @Override
   public String header() {
      return null;
   }

   @Override
   public boolean canEqual(Object other) {
      return other instanceof CTextCanvas;
   }

   @Override
   public int hashCode() {
      // Mixes compress (79 or 97), alpha and the typeface hash (43 when null) with multiplier 59.
      // Like equals, it leaves out the inherited CText fields.
      byte result = 1;
      int result1 = result * 59 + (this.isCompress()?79:97);
      result1 = result1 * 59 + this.getAlpha();
      Object $customTypeface = this.getCustomTypeface();
      result1 = result1 * 59 + ($customTypeface == null?43:$customTypeface.hashCode());
      return result1;
   }

   @Override
   public boolean equals(Object o) {
      if(o == this) {
         return true;
      } else if(!(o instanceof CTextCanvas)) {
         return false;
      } else {
         CTextCanvas other = (CTextCanvas)o;
         if(!other.canEqual(this)) {
            return false;
         } else if(this.isCompress() != other.isCompress()) {
            return false;
         } else if(this.getAlpha() != other.getAlpha()) {
            return false;
         } else {
            Object $customTypeface = this.getCustomTypeface();
            Object other$customTypeface = other.getCustomTypeface();
            if($customTypeface == null) {
               if(other$customTypeface != null) {
                  return false;
               }
               return true;
            } else if(!$customTypeface.equals(other$customTypeface)) {
               return false;
            } else {
               return true;
            }
         }
      }
   }

   @Override
   public String toString() {
      return "CTextCanvas(customTypeface=" + this.getCustomTypeface() + ", compress=" + this.isCompress() + ", alpha=" + this.getAlpha() + ")";
   }

   /**
    * alpha is stored unchecked; clause() caps values above 255.
    */
   public CTextCanvas(Typeface customTypeface, boolean compress, int alpha) {
      this.customTypeface = customTypeface;
      this.compress = compress;
      this.alpha = alpha;
   }

   /**
    * alpha keeps its field initializer value of 255.
    */
   public CTextCanvas() {
   }

   public Typeface getCustomTypeface() {
      return this.customTypeface;
   }

   public boolean isCompress() {
      return this.compress;
   }

   public int getAlpha() {
      return this.alpha;
   }

   public void setCustomTypeface(Typeface customTypeface) {
      this.customTypeface = customTypeface;
   }

   public void setCompress(boolean compress) {
      this.compress = compress;
   }

   public void setAlpha(int alpha) {
      this.alpha = alpha;
   }

   /**
    * The superclass copies the CText fields first. alpha is taken from the builder only when
    * alphaSet is true, so alpha 0 with alphaSet false still yields 255.
    */
   public CTextCanvas(CTextCanvas.Builder<?, ?> b) {
      super(b);
      this.customTypeface = CTextCanvas.Builder.getCustomTypeface2(b);
      this.compress = CTextCanvas.Builder.isCompress2(b);
      if(CTextCanvas.Builder.isAlphaSet(b)) {
         this.alpha = CTextCanvas.Builder.getAlpha2(b);
      } else {
         this.alpha = CTextCanvas.$default$alpha();
      }

   }

   private static int $default$alpha() {
      return 255;
   }

   public static CTextCanvas.Builder<?, ?> builder() {
      return new CTextCanvas.BuilderImpl();
   }

   /**
    * Self-typed builder: C is the built type and B is the concrete builder, so inherited chained
    * setters return B.
    */
   public abstract static class Builder<C extends CTextCanvas, B extends CTextCanvas.Builder<C, B>> extends CText.CTextBuilder<C, B> {
      public Typeface customTypeface;
      public boolean compress;
      public int alpha;
      public boolean alphaSet;

      public Builder() {
      }

      /**
       * These static accessors let the CTextCanvas constructor read the builder's fields.
       */
      public static Typeface getCustomTypeface2(CTextCanvas.Builder<?, ?> ins) {
         return ins.customTypeface;
      }

      public static boolean isCompress2(CTextCanvas.Builder<?, ?> ins) {
         return ins.compress;
      }

      public static boolean isAlphaSet(CTextCanvas.Builder<?, ?> ins) {
         return ins.alphaSet;
      }

      public static int getAlpha2(CTextCanvas.Builder<?, ?> ins) {
         return ins.alpha;
      }

      @Override
      public String toString() {
         return "CTextCanvas.CTextCanvasBuilder(super=" + super.toString() + ", customTypeface=" + this.customTypeface + ", compress=" + this.compress + ", alpha$value=" + this.alpha + ")";
      }
   }

   /**
    * The private constructor means instances come only from CTextCanvas.builder().
    */
   public static final class BuilderImpl extends CTextCanvas.Builder<CTextCanvas, CTextCanvas.BuilderImpl> {
      private BuilderImpl() {}

      @Override
      protected CTextCanvas.BuilderImpl self() {
         return this;
      }

      @Override
      public CTextCanvas build() {
         return new CTextCanvas(this);
      }
   }
}
