/*
 * Draws a speech-bubble shape behind the children of a RelativeLayout: a rounded rectangle inset
 * by bubblePadding, plus a triangular leg on one side. init reads the bubble styleable attributes,
 * sets up the fill paint and a copy of it for the outline, builds the leg triangle and pads the
 * layout so children sit inside the rectangle. Each onDraw rebuilds bubblePath from the canvas
 * size, adds legPath placed by createLegMatrix, fills it, then draws it again on a slightly
 * shrunken canvas.
 */
package com.talralio.widget.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.talralio.widget.R;

/**
 * 气泡布局
 */
public class BubbleRelativeLayout extends RelativeLayout {
    public int bubblePadding = 30;
    public int halfBaseOfLeg = 30;
    /**
     * Starts at 30 + 30 = 60 and is recomputed in init from the attribute values, because field
     * initializers run before the attributes are read.
     */
    public float legInset = bubblePadding + halfBaseOfLeg;
    public int shadowColor = Color.argb(100, 0, 0, 0);
    public float strokeWidth = 2.0f;
    public Paint strokePaint = null;
    /**
     * Used by createLegMatrix only as a lower bound on the leg offset, so a fraction such as 3/4
     * is normally outweighed by legInset.
     */
    public float legPosition = 3f / 4f;
    public BubbleLegOrientation legOrientation = BubbleLegOrientation.LEFT;
    public float cornerRadius = 16.0f;
    public final Path bubblePath = new Path();
    public final Path legPath = new Path();
    public final Paint fillPaint = new Paint(Paint.DITHER_FLAG);

    public BubbleRelativeLayout(final Context context) {
        this(context, null);
    }

    public BubbleRelativeLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleRelativeLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs);
    }

    public final void init(final Context context, final AttributeSet attrs) {
        // Replaces any layout params set before this point with MATCH_PARENT in both directions.
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (attrs != null) {
            final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.bubble);
            try {
                bubblePadding = ta.getDimensionPixelSize(R.styleable.bubble_bubble_padding, bubblePadding);
                shadowColor = ta.getInt(R.styleable.bubble_bubble_shadowColor, shadowColor);
                halfBaseOfLeg = ta.getDimensionPixelSize(R.styleable.bubble_bubble_halfBaseOfLeg, halfBaseOfLeg);
                legInset = bubblePadding + halfBaseOfLeg;
                strokeWidth = ta.getFloat(R.styleable.bubble_bubble_strokeWidth, strokeWidth);
                cornerRadius = ta.getFloat(R.styleable.bubble_bubble_cornerRadius, cornerRadius);
            } finally {
                if (ta != null) {
                    ta.recycle();
                }
            }
        }

        this.fillPaint.setColor(shadowColor);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setStrokeCap(Paint.Cap.BUTT);
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setStrokeWidth(strokeWidth);
        this.fillPaint.setStrokeJoin(Paint.Join.MITER);
        // A software layer is set here and again after the outline paint exists; the second call's
        // paint is the one in effect.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, fillPaint);
        // The copy is made before the CornerPathEffect is added below, so the outline keeps the
        // miter joins and not the rounded corners.
        strokePaint = new Paint(fillPaint);//边线
        strokePaint.setColor(Color.BLACK);
        strokePaint.setShader(null);
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, strokePaint);
        fillPaint.setPathEffect(new CornerPathEffect(cornerRadius));
        // Appends to legPath, so it runs only once here; a second call would add a second
        // triangle.
        buildLegPath();
        // Padding equal to the rectangle inset keeps children inside the rounded body and clear of
        // the leg area.
        setPadding(bubblePadding, bubblePadding, bubblePadding, bubblePadding);

    }
    public enum BubbleLegOrientation {
        TOP, LEFT, RIGHT, BOTTOM, NONE
    }

    /**
     * Returns the transform that places legPath on the chosen side. With w = 400, h = 300,
     * legInset = 60 and legPosition = 0.75, the offset is max(0.75, 60) = 60, clamped to at most w
     * - 60 or h - 60, so a LEFT leg starts at (0, 60).
     */
    public final Matrix createLegMatrix(final float w, final float h) {

        final float minInset = legPosition;
        final float xInset = Math.max(minInset, legInset);
        final float yInset = Math.max(minInset, legInset);
        float leftMaxX = Math.min(xInset, w - legInset);
        float leftMaxY = Math.min(yInset, h - legInset);
        final Matrix matrix = new Matrix();
        // The leg is built pointing left, so TOP, RIGHT and BOTTOM rotate it 90, 180 and 270
        // degrees about its tip and then move it to the edge; NONE falls through to the LEFT
        // placement.
        switch (legOrientation) {
            case TOP:
                matrix.postRotate(90);
                matrix.postTranslate(leftMaxX, 0);
                break;
            case RIGHT:
                matrix.postRotate(180);
                matrix.postTranslate(w, leftMaxY);
                break;
            case BOTTOM:
                matrix.postRotate(90 + 180);
                matrix.postTranslate(leftMaxX, h);
                break;
            case LEFT:
            default:

                matrix.postTranslate(0, leftMaxY);
                break;
        }

        return matrix;
    }

    public final void buildLegPath() {

        legPath.moveTo(0,0);
        // With bubblePadding 30 the triangle is (0,0), (45,-20), (45,20): its tip is at the origin
        // and its base lies 45 pixels inward.
        legPath.lineTo(bubblePadding*1.5f, -bubblePadding/1.5f);
        legPath.lineTo(bubblePadding*1.5f, bubblePadding/1.5f);
        legPath.close();
    }

    /**
     * Only stores the values; createLegMatrix reads them during the next draw.
     */
    public void setLeg(BubbleLegOrientation legOrientation, float pos){
        this.legPosition = pos;
        this.legOrientation = legOrientation;
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void onDraw(final Canvas canvas) {
        final float w = canvas.getWidth();
        final float h = canvas.getHeight();
        // Rewinding clears the previous frame's shapes so they don't pile up in the path.
        bubblePath.rewind();
        RectF oval = new RectF(bubblePadding, bubblePadding, w - bubblePadding, h - bubblePadding);// 设置个新的长方形
        bubblePath.addRoundRect(oval,cornerRadius, cornerRadius, Path.Direction.CW);
        bubblePath.addPath(legPath, createLegMatrix(w, h));

        canvas.drawPath(bubblePath, fillPaint);
        // Scaling about the centre by (w - strokeWidth) / w pulls the second drawing inward by
        // about strokeWidth in total, so its edge stays inside the canvas.
        canvas.scale((w - strokeWidth) / w, (h - strokeWidth) / h, w / 2, h / 2);
        canvas.drawPath(bubblePath, strokePaint);




    }

}
