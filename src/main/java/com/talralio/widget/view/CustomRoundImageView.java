/*
 * Paints the image view's drawable as a circle or a rounded rectangle through a BitmapShader,
 * instead of letting ImageView draw it. The constructor reads shape, scale mode, corner flags and
 * corner radius from attributes. onMeasure squares the view and sets the radius for circles, and
 * onSizeChanged records the bounds. Each onDraw rebuilds the shader and its matrix from the
 * current drawable before filling the shape. The matrix, paint and shader fields are shared by
 * updateShader and onDraw, so updateShader must run before a shape is drawn.
 */
package com.talralio.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.talralio.widget.R;

public class CustomRoundImageView extends ImageView {
    public Matrix matrix;
    public Paint paint;
    /**
     * Circle radius in pixels, half of measuredSide; set only in onMeasure for shape 0.
     */
    public int radius;
    /**
     * Shorter measured side: the circle's diameter, and the target size when the bitmap is scaled
     * for shape 0.
     */
    public int measuredSide;
    public RectF bounds;
    public BitmapShader shader;
    /**
     * Corner radius in pixels, used for both radii and as the side of the square patch drawn over
     * any corner whose flag is false.
     */
    public int borderRadius;
    public boolean roundTopLeft=true;
    public boolean roundTopRight=true;
    public boolean roundBottomLeft=true;
    public boolean roundBottomRight=true;
    public int shapeType = 0;//默认circle=0，round=1
    public int scaleMode = 0;//0:smaller and crop, 1:xy scale

    public CustomRoundImageView(Context context) {
        this(context, null);
    }

    public CustomRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CustomRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        matrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);
        //获取属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // Every constructor ends here, so these defaults replace the field initializers: the shape
        // starts as 0 (circle), scaleMode as 1 (stretch) and every corner rounded, unless
        // attributes say otherwise.
        shapeType = typedArray.getInt(R.styleable.RoundImageView_type, 0);
        scaleMode = typedArray.getInt(R.styleable.RoundImageView_scale, 1);
        roundTopLeft=typedArray.getBoolean(R.styleable.RoundImageView_top_left,true);
        roundTopRight=typedArray.getBoolean(R.styleable.RoundImageView_top_right,true);
        roundBottomLeft=typedArray.getBoolean(R.styleable.RoundImageView_bottom_left,true);
        roundBottomRight=typedArray.getBoolean(R.styleable.RoundImageView_bottom_right,true);
        //用于设置size不够一定程度后的圆角,默认是10dp
        borderRadius = typedArray.getDimensionPixelSize(R.styleable.RoundImageView_borderRadius
                , (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP
                        , 10f, getResources().getDisplayMetrics())));
        typedArray.recycle();
    }

    /**
     * dp-->px
     * @param dpValue
     * @return
     */
    public final int dpToPx(int dpValue) {
        // Scales by display density and truncates, e.g. 10 dp at density 2.75 gives 27.5 and
        // returns 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                getResources().getDisplayMetrics());
    }

    /**
     * 将drawable转换为bitmap
     *
     * @param drawable drawable对象
     * @return bitmap
     */
    public final Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable hands back its own bitmap; any other drawable is rendered into a new
        // ARGB_8888 bitmap.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Bitmap.createBitmap rejects zero or negative sizes, so a drawable without an intrinsic
        // size (a ColorDrawable, for example, reports -1) is drawn at the view's size instead.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(1, getWidth());
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(1, getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }


    public final void updateShader() {
        Drawable drawable = getDrawable();
        if (null == drawable) {
            return;
        }
        Bitmap bitmap = drawableToBitmap(drawable);
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float scale = 1.0f;
        if (shapeType == 0) {
            // The shorter bitmap side is scaled to the diameter so the circle is covered; e.g. a
            // 400x300 bitmap in a 200 px view gets 200/300 ≈ 0.667 and becomes about 267x200,
            // whose left 200 columns fill the circle.
            scale = measuredSide * 1.0f / Math.min(bitmap.getWidth(), bitmap.getHeight());
            matrix.setScale(scale, scale);
        } else if (shapeType == 1) {
            float scaleX = getWidth() * 1.0f / bitmap.getWidth();
            float scaleY = getHeight() * 1.0f / bitmap.getHeight();
            //剪(裁剪)
            if (scaleX == scaleY) {
                //两者一样的时候随机选一个即可
                scale = scaleX;
            } else {
                //不一样的时候需要做抉择了
                scale = Math.max(scaleX, scaleY);
            }
            //计算后，多余的部分全部裁剪
            if (scaleMode == 0) {
                // Crop mode uses the larger factor so both sides cover the view; e.g. a 600x300
                // bitmap in a 300x200 view gives 0.5 and ≈0.667, so 0.667 yields 400x200 and the
                // extra 100 px on the right fall outside the bounds.
                matrix.setScale(scale, scale);
                //拉(不保持原比例，使铺满控件)
            } else if (scaleMode == 1) {
                // Stretch mode applies each factor on its own axis, so the same example becomes
                // exactly 300x200 with changed proportions.
                matrix.setScale(scaleX, scaleY);
            }
        }
        // The matrix goes on the shader, not the canvas, so shapes are drawn in view coordinates
        // while the image is scaled under them.
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
    }

    @Override
    public void onDraw(Canvas canvas) {

        if (null == getDrawable()) {
            return;
        }
        updateShader();
        if (shapeType == 1) {
            //按照指定的弧度绘制圆角矩形
            canvas.drawRoundRect(bounds, borderRadius, borderRadius, paint);
            //左上角
            if (!roundTopLeft) {
                // The patch uses the same shader paint, so it shows the matching part of the image
                // over the curve and leaves the corner square; with borderRadius 20 it covers 0 to
                // 20 on both axes.
                canvas.drawRect(0, 0, borderRadius, borderRadius, paint);
            }
            //右上角
            if (!roundTopRight) {
                canvas.drawRect(bounds.right - borderRadius, 0, bounds.right, borderRadius, paint);
            }
            //左下角
            if (!roundBottomLeft) {
                canvas.drawRect(0, bounds.bottom - borderRadius, borderRadius, bounds.bottom, paint);
            }
            //右下角
            if (!roundBottomRight) {
                canvas.drawRect(bounds.right - borderRadius, bounds.bottom - borderRadius, bounds.right, bounds.bottom, paint);
            }
        } else {
            // Centred at (radius, radius), so the circle touches the top and left edges of the
            // squared view.
            canvas.drawCircle(radius, radius, radius, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // After ImageView measures, a circle view is forced square on its shorter side, e.g.
        // 300x200 becomes 200x200 with radius 100; an odd side of 201 also gives radius 100.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (shapeType == 0) {
            //取宽高中较小的值作为边长
            measuredSide = Math.min(getMeasuredWidth(), getMeasuredHeight());
            radius = measuredSide / 2;
            setMeasuredDimension(measuredSide, measuredSide);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable("state_instance"));
            shapeType = bundle.getInt("state_type");
            borderRadius = bundle.getInt("state_border_radius");
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // Only the shape type and corner radius are stored beside the superclass state, under the
        // keys onRestoreInstanceState reads back.
        bundle.putParcelable("state_instance", super.onSaveInstanceState());
        bundle.putInt("state_type", shapeType);
        bundle.putInt("state_border_radius", borderRadius);
        return bundle;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // onDraw's rounded path reads bounds, so it is set for every type; setType(1) only
        // invalidates.
        bounds = new RectF(0, 0, w, h);
    }

    /**
     * 设置border_radius，单位为dp
     *
     * @param borderRadius 半径
     */
    public void setBorderRadius(int borderRadius) {
        // The argument is in dp and stored in pixels, e.g. 8 dp at density 2 stores 16.
        this.borderRadius = dpToPx(borderRadius);
        invalidate();
    }

    /**
     * 设置scale_type
     *
     * @param scaleMode 0:smaller and crop, 1:xy scale，其他不变
     */
    public void setScaleType(int scaleMode) {
        if (scaleMode != 0 && scaleMode != 1) {
            return;
        }
        this.scaleMode = scaleMode;
        invalidate();
    }

    /**
     * 设置type
     *
     * @param type 0：circle，1：round，其他不变
     */
    public void setType(int type) {
        // Any value other than 0 or 1 leaves the shape unchanged and skips the redraw.
        if (type == 1 || type == 0) {
            this.shapeType = type;
            invalidate();
        }
    }
}
