/*
 * Shows a four-corner crop frame over a fitted image area and turns the dragged quadrilateral into
 * a cropped bitmap. setCropData stores the bitmap, URL and starting corners. The first onDraw at a
 * new size calls resetPoints, which either lays out the corners through initPoints or starts
 * loading the bitmap from the URL. initPoints computes the fitted image bounds minX..maxX and
 * minY..maxY, and every move method clamps corners to them. onTouchEvent sends down and move
 * events to onTouchDown and onTouchMove, which pick a corner or the whole frame and shift corners
 * in pairs. cropBitmap maps the corners back to bitmap pixels with the same scale and offsets, so
 * initPoints must have run before it.
 */
package com.talralio.apartmentsabc.ai.widget.cropperirregular;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Region;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.ai.MyPoint;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.baidu.ocr.ui.R;

import java.util.List;

import unnamed.Logger2;

public class CropOverlayView extends View {
    public static final String TAG = CropOverlayView.class.getCanonicalName();

    public CropOverlayView(Context context) {
        super(context);
    }

    public CropOverlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Starting corners in bitmap pixels, read by index as top-left, top-right, bottom-right,
     * bottom-left. When this is null, initPoints places a default frame and sets modifyData to
     * false.
     */
    public List<MyPoint> pointList;
    /**
     * 裁剪框顶点位置
     */
    public Point topLeft, topRight, bottomRight, bottomLeft;
    /**
     * 每一边的中点
     */
    public Point midTop, midRight, midLeft, midBottom;

    /**
     * 边框边距
     */
    public int margin = 100;
    /**
     * 最小的边框宽度
     */
    public int minCropSize = 100;
    /**
     * 顶点控制圆点圆点半径
     */
    public int handleRadius = (int) getContext().getResources().getDimension(R.dimen._9dp);
    /**
     * Radius of the larger disc drawn in a fixed colour under each handle; the smaller
     * handleRadius dot is then drawn on top of it, which leaves a ring.
     */
    public int handleRingRadius = (int) getContext().getResources().getDimension(R.dimen._11dp);

    //裁剪边框宽度
    public int lineWidth = 3;
    //边框颜色
    public int lineColor;
    //圆点颜色
    public int dotColor;
    /**
     * Last size seen by onDraw; a mismatch with getWidth/getHeight triggers resetPoints.
     * resetPoints zeroes both values when there is no bitmap, so the next onDraw tries again.
     */
    public int viewWidth = 0;
    public int viewHeight = 0;
    /**
     * Fallback source used when bitmap is null or recycled: values starting with http are fetched
     * asynchronously, and anything else is decoded as a local file path.
     */
    public String imageUrl;
    public Bitmap bitmap;

    /**
     * Static accessor used from the anonymous load listener in resetPoints to read this view's
     * bitmap.
     */
    public static Bitmap getBitmap(CropOverlayView cropOverlayView) {
        return cropOverlayView.bitmap;
    }

    /**
     * Stores the bitmap without invalidating. Because resetPoints zeroed viewWidth while the
     * bitmap was missing, the next onDraw lays out the corners.
     */
    public static void setBitmap(CropOverlayView cropOverlayView, Bitmap bitmap) {
        cropOverlayView.bitmap = bitmap;
    }

    /**
     * Fitted image bounds in view pixels, set by initPoints. The min and max values are the
     * letterbox edges that every corner is clamped to. Only one of scaledWidth or scaledHeight is
     * written per call: the one for the axis that has spare room.
     */
    public int scaledWidth, scaledHeight, minX, minY, maxX, maxY;
    /**
     * 当前选择的裁剪点
     */
    public CropPosition cropPosition;

    /**
     * 是否正在拖动中
     */
    public boolean touching = false;

    /**
     * View-local position of the previous touch event. onTouchMove takes its offset from these and
     * then overwrites them, so each move applies only the step since the last event.
     */
    public float downX, downY;
    /**
     * Screen position at ACTION_DOWN, compared in onTouchMove with the current raw position.
     */
    public int downRawX = 0;
    public int downRawY = 0;
    /**
     * Screen position of the previous event; the difference from it gives the step magnitudes adsX
     * and adsY.
     */
    public int lastRawX = 0;
    public int lastRawY = 0;
    public float moveFactor = 10;
    /**
     * Running signed sums of step magnitudes, updated and logged by onTouchMove.
     */
    public float accumulatedX = 0;
    public float accumulatedY = 0;
    public boolean allowDrag = true;
    public int edgeMarginX = 40;
    public int edgeMarginY = 40;
    /**
     * True when the corners came from pointList, false for the default frame; passed through to
     * CropListener.onFinish.
     */
    public boolean modifyData;

    /**
     * Z component of the cross product of p1→p2 and p1→p3: its sign tells which side of the line
     * p1→p2 p3 lies on, and it is zero when the points are collinear. Example: p1=(0,0),
     * p2=(10,0), p3=(0,5) gives 10*5-0*0=50.
     */
    public int crossProduct(Point p1, Point p2, Point p3) {
        return (p2.x - p1.x) * (p3.y - p1.y) - (p3.x - p1.x) * (p2.y - p1.y);
    }

    /**
     * Returns true when p is inside or on the quadrilateral p1-p2-p3-p4. d1/d2 are the side tests
     * for the opposite edges p1→p2 and p3→p4, and d3/d4 for p2→p3 and p4→p1; each opposite pair
     * must share a sign or be zero. Example: square (0,0),(0,10),(10,10),(10,0) with p=(5,5) gives
     * all four values -50, so both products are 2500 and the result is true.
     */
    public boolean segmentsIntersect(Point p1, Point p2, Point p3, Point p4, Point p) {
        int d1 = crossProduct(p1, p2, p);
        int d2 = crossProduct(p3, p4, p);
        int d3 = crossProduct(p2, p3, p);
        int d4 = crossProduct(p4, p1, p);

        return (d1 * d2 >= 0) && (d3 * d4 >= 0);
    }

    /**
     * 移动左下角的圆点
     *
     * @param offsetX x轴的偏移
     * @param offsetY y轴的偏移
     */
    public final void moveBottomLeft(int offsetX, int offsetY) {
        // Clamps x into minX..maxX and y into minY..maxY, so this corner stays on the fitted
        // image. The other corners are not consulted.
        int x = bottomLeft.x + offsetX;
        if (x < minX) {
            x = minX;
        }
        if (x > maxX) {
            x = maxX;
        }

        int y = bottomLeft.y + offsetY;
        if (y > maxY) {
            y = maxY;
        }
        if (y < minY) {
            y = minY;
        }
        bottomLeft.set(x, y);
    }

    /**
     * 移动右下角的圆点
     *
     * @param offsetX x轴的偏移
     * @param offsetY y轴的偏移
     */
    public final void moveBottomRight(int offsetX, int offsetY) {
        // Same clamping as the other corner moves; a corner can reach the exact bound but never
        // pass it.
        int x = bottomRight.x + offsetX;
        if (x > maxX) {
            x = maxX;
        }
        if (x < minX) {
            x = minX;
        }

        int y = bottomRight.y + offsetY;
        if (y > maxY) {
            y = maxY;
        }
        if (y < minY) {
            y = minY;
        }
        bottomRight.set(x, y);
    }

    /**
     * 移动左上角的圆点
     *
     * @param offsetX x轴的偏移
     * @param offsetY y轴的偏移
     */
    public final void moveTopLeft(int offsetX, int offsetY) {
        // Clamped to the bounds from initPoints, so these must be set before any drag.
        int x = topLeft.x + offsetX;
        if (x < minX) {
            x = minX;
        }
        if (x > maxX) {
            x = maxX;
        }

        int y = topLeft.y + offsetY;
        if (y < minY) {
            y = minY;
        }
        if (y > maxY) {
            y = maxY;
        }
        topLeft.set(x, y);
    }

    /**
     * 移动右上角的圆点
     *
     * @param offsetX x轴的偏移
     * @param offsetY y轴的偏移
     */
    public final void moveTopRight(int offsetX, int offsetY) {
        // Clamped independently of the other corners, so a drag can make corners meet or cross.
        int x = topRight.x + offsetX;
        if (x > maxX) {
            x = maxX;
        }
        if (x < minX) {
            x = minX;
        }

        int y = topRight.y + offsetY;
        if (y < minY) {
            y = minY;
        }
        if (y > maxY) {
            y = maxY;
        }
        topRight.set(x, y);
    }

    /**
     * Returns silently, without calling the listener, when no corners have been laid out yet.
     */
    public void cropBitmap(CropListener cropListener, int outputType) {
        if (topLeft == null) {
            return;
        }
        // Same scale as initPoints: bitmap pixels per view pixel along the tighter axis. Example:
        // a 2000x1000 bitmap in a 1000x1000 view gives max(2.0, 1.0)=2.0.
        float maxScale = Math.max(bitmap.getWidth() * 1f / getWidth(), bitmap.getHeight() * 1f / getHeight());
        Logger2.d("stk", "maxScale=" + maxScale);
        // Subtracting minX/minY removes the letterbox offset, and multiplying by maxScale gives
        // bitmap pixels. In the example minY is (1000-500)/2=250, so a corner at view (100,300)
        // maps to bitmap (200,100).
        MyPoint lt = new MyPoint((int) ((topLeft.x - minX) * maxScale), (int) ((topLeft.y - minY) * maxScale));
        MyPoint rt = new MyPoint((int) ((topRight.x - minX) * maxScale), (int) ((topRight.y - minY) * maxScale));
        MyPoint lb = new MyPoint((int) ((bottomLeft.x - minX) * maxScale), (int) ((bottomLeft.y - minY) * maxScale));
        MyPoint rb = new MyPoint((int) ((bottomRight.x - minX) * maxScale), (int) ((bottomRight.y - minY) * maxScale));
        Logger2.d("stk", "bitmapPoints=" + lt.toString() + " " + rt.toString() + " " + rb.toString() + " " + lb.toString() + " ");
        // One pixel larger than the source in each dimension and fully transparent at first, so
        // only the filled quadrilateral takes source pixels under SRC_IN.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth() + 1, bitmap.getHeight() + 1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
// 绘制凸多边形路径
        Path path = new Path();
        path.moveTo(lt.x, lt.y);
        path.lineTo(rt.x, rt.y);
        path.lineTo(rb.x, rb.y);
        path.lineTo(lb.x, lb.y);
        path.close();
// 在画布上绘制路径
        canvas.drawPath(path, paint);
// 设置PorterDuffXfermode模式为SRC_IN，保留源图像与目标图像相交的部分
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
// 绘制原始图像
        canvas.drawBitmap(bitmap, 0, 0, paint);
        // Bounding box of the quadrilateral, built from the leftmost left corner, the topmost top
        // corner, and so on. Example: lt=(10,20), rt=(200,15), rb=(210,300), lb=(5,290) gives left
        // 5, top 15, right 210, bottom 300.
        Rect outRect = new Rect(Math.min(lt.x, lb.x), Math.min(lt.y, rt.y), Math.max(rb.x, rt.x), Math.max(rb.y, lb.y));
        // A zero or negative box, such as when the corners cross, ends here: the listener gets a
        // null bitmap, the top-left point and nulls for the rest.
        if (outRect.width() <= 0 || outRect.height() <= 0) {
            cropListener.onFinish(null, modifyData, lt, null, null, null);
            return;
        }
        // Clamps the box to the output bitmap so the createBitmap call below stays in range.
        if (outRect.left < 0) {
            outRect.left = 0;
        }
        if (outRect.top < 0) {
            outRect.top = 0;
        }
        if (outRect.right > output.getWidth()) {
            outRect.right = output.getWidth();
        }
        if (outRect.bottom > output.getHeight()) {
            outRect.bottom = output.getHeight();
        }
        // Clamping can empty the box when the frame lies outside the bitmap, so the size is
        // checked again.
        if (outRect.width() <= 0 || outRect.height() <= 0) {
            cropListener.onFinish(null, modifyData, lt, null, null, null);
            return;
        }
        // Cuts the masked image down to the bounding box; pixels outside the quadrilateral stay
        // transparent.
        output = Bitmap.createBitmap(output, outRect.left, outRect.top, outRect.width(), outRect.height());
        // Corners relative to the cut bitmap's origin; with the example box, lt (10,20) becomes
        // (5,5).
        MyPoint lt0 = new MyPoint(lt.x - outRect.left, lt.y - outRect.top);
        MyPoint rt0 = new MyPoint(rt.x - outRect.left, rt.y - outRect.top);
        MyPoint lb0 = new MyPoint(lb.x - outRect.left, lb.y - outRect.top);
        MyPoint rb0 = new MyPoint(rb.x - outRect.left, rb.y - outRect.top);
        // outputType 0 reports corners in full-bitmap pixels and 1 reports them relative to the
        // cut bitmap; any other value calls no listener.
        if (outputType == 0) {
            cropListener.onFinish(output, modifyData, lt, rt, rb, lb);
        } else if (outputType == 1) {
            cropListener.onFinish(output, modifyData, lt0, rt0, rb0, lb0);
        }
    }

    /**
     * 计算两点间距
     */
    public final int distance(Point p1, Point p2) {
        // Euclidean distance truncated to int; (0,0) to (3,4) gives 5.
        return (int) Math.sqrt(Math.pow(p1.x - p2.x, 2.0D) + Math.pow(p1.y - p2.y, 2.0D));
    }

    /**
     * 在图片上绘制选择区域的阴影部分
     *
     * @param canvas 画布
     */
    public final void drawOverlay(Canvas canvas) {
        Paint bgPaint = new Paint();
        bgPaint.setColor(Color.parseColor("#66000000"));
        bgPaint.setStyle(Paint.Style.FILL);

        Path path = new Path();
        // Corners that are null are skipped; with none set, the path is empty and the whole canvas
        // gets tinted.
        if (topLeft != null) {
            path.moveTo(topLeft.x, topLeft.y);
        }
        if (topRight != null) {
            path.lineTo(topRight.x, topRight.y);
        }
        if (bottomRight != null) {
            path.lineTo(bottomRight.x, bottomRight.y);
        }
        if (bottomLeft != null) {
            path.lineTo(bottomLeft.x, bottomLeft.y);
        }
        path.close();
        canvas.save();
        // DIFFERENCE keeps only the area outside the quadrilateral, so drawColor tints the
        // surroundings with translucent black and leaves the inside clear. restore removes the
        // clip before the edges and handles are drawn.
        canvas.clipPath(path, Region.Op.DIFFERENCE);
        canvas.drawColor(Color.parseColor("#66000000"));
        canvas.restore();
    }

    /**
     * 在图片上绘制选择区域的边界
     *
     * @param canvas 画布
     */
    public final void drawEdges(Canvas canvas) {
        // An exception, such as one from corners that are still null, is swallowed so that onDraw
        // goes on to drawHandles.
        try {
            Paint paint = new Paint();
            paint.setColor(lineColor);
            paint.setStrokeWidth(lineWidth);
            paint.setAntiAlias(true);

            canvas.drawLine(topLeft.x, topLeft.y, topRight.x, topRight.y, paint);
            canvas.drawLine(topLeft.x, topLeft.y, bottomLeft.x, bottomLeft.y, paint);
            canvas.drawLine(bottomRight.x, bottomRight.y, topRight.x, topRight.y, paint);
            canvas.drawLine(bottomRight.x, bottomRight.y, bottomLeft.x, bottomLeft.y, paint);
        } catch (Exception ignore) {
        }
    }

    /**
     * 在图片上绘制选择区域的顶点
     *
     * @param canvas 画布
     */
    public final void drawHandles(Canvas canvas) {

        // Each handle is two filled circles: a larger one in a fixed colour, then a smaller
        // dotColor one on top of it.
        Paint paint = new Paint();
        paint.setColor(dotColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        if (topLeft != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(getResources().getColor(R.color.white_273645));
            canvas.drawCircle(topLeft.x, topLeft.y, handleRingRadius, paint);
            paint.setColor(dotColor);
            canvas.drawCircle(topLeft.x, topLeft.y, handleRadius, paint);
        }
        if (topRight != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(getResources().getColor(R.color.white_273645));
            canvas.drawCircle(topRight.x, topRight.y, handleRingRadius, paint);
            paint.setColor(dotColor);
            canvas.drawCircle(topRight.x, topRight.y, handleRadius, paint);
        }
        if (bottomRight != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(getResources().getColor(R.color.white_273645));
            canvas.drawCircle(bottomLeft.x, bottomLeft.y, handleRingRadius, paint);
            paint.setColor(dotColor);
            canvas.drawCircle(bottomLeft.x, bottomLeft.y, handleRadius, paint);
        }
        if (bottomLeft != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(getResources().getColor(R.color.white_273645));
            canvas.drawCircle(bottomRight.x, bottomRight.y, handleRingRadius, paint);
            paint.setColor(dotColor);
            canvas.drawCircle(bottomRight.x, bottomRight.y, handleRadius, paint);

            Logger2.d("stk", "vertextPoints=" + topLeft.toString() + " " + topRight.toString() + " " + bottomRight.toString() + " " + bottomLeft.toString());
        }
    }

    public boolean isModifyData() {
        return modifyData;
    }

    /**
     * Assumes all four corners are set; they are dereferenced without checks.
     */
    public final void onTouchDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        /*判断距离哪个圆点最近*/
        Point eventPoint = new Point((int) event.getX(), (int) event.getY());
        // Picks the corner nearest the touch. Only a strictly smaller distance replaces the
        // current choice, so ties keep the earlier corner in the order top-left, top-right,
        // bottom-left, bottom-right.
        int d = distance(eventPoint, topLeft);
        cropPosition = CropPosition.TOP_LEFT;
        if (d > distance(eventPoint, topRight)) {
            d = distance(eventPoint, topRight);
            cropPosition = CropPosition.TOP_RIGHT;
        }
        if (d > distance(eventPoint, bottomLeft)) {
            d = distance(eventPoint, bottomLeft);
            cropPosition = CropPosition.BOTTOM_LEFT;
        }
        if (d > distance(eventPoint, bottomRight)) {
            d = distance(eventPoint, bottomRight);
            cropPosition = CropPosition.BOTTOM_RIGHT;
        }

        // Raw screen coordinates set both the down reference and the previous position for
        // onTouchMove.
        downRawX = (int) event.getRawX();
        downRawY = (int) event.getRawY();

        lastRawX = downRawX;
        lastRawY = downRawY;

        boolean intersects = segmentsIntersect(topLeft, bottomLeft, bottomRight , topRight,eventPoint);
        // A touch strictly inside the axis-aligned box spanned by topLeft, bottomLeft's y and
        // topRight's x overrides the corner choice, and the drag then moves the whole frame.
        if ((topLeft.y < eventPoint.y)
                && (bottomLeft.y > eventPoint.y)
                && (topLeft.x < eventPoint.x)
                && (eventPoint.x < topRight.x)
        ) {
            cropPosition = CropPosition.CERTER;
        }
        Logger2.debug(TAG, "onTouchEvent: downX=" + downRawX + ",downY=" + downRawY);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Layout happens lazily here: a size change, including the first draw, resets the corners
        // before anything is drawn.
        if ((getWidth() != viewWidth) || (getHeight() != viewHeight)) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            resetPoints();
            Logger2.d("stk", "resetPoints, resetPoints");
        }
        Logger2.d("stk", "canvasSize=" + getWidth() + "x" + getHeight());
        // The tint is drawn first, then the edges, then the handles, so the handles sit on top of
        // the lines.
        drawOverlay(canvas);
        drawEdges(canvas);
        drawHandles(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true on ACTION_DOWN is what makes the view receive the following move events.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                onTouchDown(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                touching = true;
                // During a drag the parent is asked not to intercept, so a scrolling container
                // cannot take over the gesture; down and up release this request.
                getParent().requestDisallowInterceptTouchEvent(true);
                onTouchMove(event);
                return true;
            // After logging, up falls out of the switch and returns false.
            case MotionEvent.ACTION_UP:
                touching = false;
                getParent().requestDisallowInterceptTouchEvent(false);

                int moveX = (int) event.getRawX();
                int moveY = (int) event.getRawY();
                Logger2.debug(TAG, "onTouchEvent: upX=" + moveX + ",upY=" + moveY);
        }
        return false;
    }

    /**
     * 拖动移动对应的圆点
     *
     * @param event
     */
    public final void onTouchMove(MotionEvent event) {
        // Before the step is applied, a bottom corner within 150px of the view top pushes the
        // bottom edge down 10px and switches the gesture to a whole-frame move. These nudges
        // bypass the min/max clamping.
        if (bottomRight != null && bottomLeft != null) {
            if (bottomRight.y <= 150 || bottomLeft.y <= 150) {
                cropPosition = CropPosition.CERTER;
                bottomRight.y = bottomRight.y + 10;
                bottomLeft.y = bottomLeft.y + 10;
            }
        }

        if (this.topLeft != null && topRight != null){
            // Likewise, a top corner within 150px of the view bottom lifts the top edge 10px.
            if (topLeft.y+150>= this.getHeight()||topRight.y+150>= this.getHeight() ) {
                cropPosition = CropPosition.CERTER;
                topLeft.y = topLeft.y - 10;
                topRight.y = topRight.y - 10;
            }
        }



        if (topLeft != null && bottomLeft != null) {
            // If topLeft is within 150px above bottomLeft, the top edge rises 10px. If it is
            // within 150px left of topRight, the left edge moves 10px left. Either case pushes the
            // frame toward at least 150px of height or width and switches to a whole-frame move.
            if (topLeft.y+150>=bottomLeft.y) {
                cropPosition = CropPosition.CERTER;
                topLeft.y = topLeft.y - 10;
                topRight.y = topRight.y - 10;
            }
            if (topLeft.x+150>=topRight.x) {
                cropPosition = CropPosition.CERTER;
                topLeft.x = topLeft.x - 10;
                bottomLeft.x = bottomLeft.x - 10;
            }
        }



        // Step since the previous event, in view coordinates; this value, not the scaled
        // magnitude, is what moves the corners.
        float offsetX = event.getX() - downX;
        float offsetY = event.getY() - downY;
        int offsetXInt = (int) offsetX;
        int offsetYInt = (int) offsetY;

        int moveX = (int) event.getRawX();
        int moveY = (int) event.getRawY();

        // Step magnitudes in screen pixels. adsX is scaled by the bracket table below and adsY is
        // not, which biases the axis choice toward horizontal.
        int adsX = Math.abs(moveX - lastRawX);
        int adsY = Math.abs(moveY - lastRawY);

        // 横向位移按幅度放大
        if (adsX >= 10 && adsX < 15) {
            adsX = (int) (adsX * 1.1);
        } else if (adsX >= 15 && adsX < 20) {
            adsX = (int) (adsX * 1.2);
        } else if (adsX >= 20 && adsX < 25) {
            adsX = (int) (adsX * 1.3);
        } else if (adsX >= 25 && adsX < 30) {
            adsX = (int) (adsX * 1.4);
        } else if (adsX >= 30 && adsX < 35) {
            adsX = (int) (adsX * 1.5);
        } else if (adsX >= 35 && adsX < 40) {
            adsX = (int) (adsX * 1.6);
        } else if (adsX >= 40 && adsX < 45) {
            adsX = (int) (adsX * 1.7);
        } else if (adsX >= 45 && adsX < 50) {
            adsX = (int) (adsX * 1.8);
        } else if (adsX >= 50) {
            adsX = (int) (adsX * 1.9);
        }

        // Net effect: adds the magnitude when the finger moved down since the last event and
        // subtracts it when it moved up. Nothing changes when the position equals the down
        // position or the last one. The horizontal block below does the same for right and left.
        if (moveY > downRawY) {

            if (moveY > lastRawY) { //向下滑
                Logger2.debug(TAG, "(moveY>downY)往下滑===");
                accumulatedY = accumulatedY + adsY;
            } else if (moveY < lastRawY) {  //向上滑
                accumulatedY = accumulatedY - adsY;
                Logger2.debug(TAG, "(moveY>downY)往上滑===");
            }

        } else if (moveY < downRawY) {
            if (moveY < lastRawY) { //向上滑
                Logger2.debug(TAG, "(moveY<downY)往上滑===");
                accumulatedY = accumulatedY - adsY;
            } else if (moveY > lastRawY) { //向下滑
                accumulatedY = accumulatedY + adsY;
                Logger2.debug(TAG, "(moveY<downY)往下滑===");
            }
        }

        if (moveX > downRawX) {
            if (moveX > lastRawX) {  //往右滑
                Logger2.debug(TAG, "(moveX>downX)往右滑===");
                accumulatedX = accumulatedX + adsX;
            } else if (moveX < lastRawX) {
                accumulatedX = accumulatedX - adsX;
                Logger2.debug(TAG, "(moveX>downX)往左滑===");
            }

        } else if (moveX < downRawX) {
            if (moveX < lastRawX) { //往左滑
                Logger2.debug(TAG, "(moveX<downX)往左滑===");
                accumulatedX = accumulatedX - adsX;
            } else if (moveX > lastRawX) {  //往右滑
                accumulatedX = accumulatedX + adsX;

                Logger2.debug(TAG, "(moveX<downX)往右滑===");
            }
        }

        Logger2.debug(TAG, "moveX=" + moveX + ",firstMoveX=" + lastRawX + ",downX=" + downRawX + ",adsX=" + adsX + ",wX=" + accumulatedX);
        Logger2.debug(TAG, "moveY=" + moveY + ",firstMoveY=" + lastRawY + ",downY=" + downRawY + ",adsY=" + adsY + ",hY=" + accumulatedY);

        // Saved after the step so the next event measures from here.
        lastRawX = moveX;
        lastRawY = moveY;

        boolean moveXChange = false;
        boolean moveYChange = false;


        // Only one axis is applied per event: the larger magnitude wins, ties go vertical, and the
        // other component of the offset is dropped.
        if (adsX > adsY) { // 横向移动
            moveXChange = true;
        } else {
            moveYChange = true;
        }
        // A corner drag moves the two corners sharing an edge with it: horizontal steps move the
        // pair on its vertical side, and vertical steps move the pair on its horizontal side.
        // CERTER moves all four. Each corner clamps on its own, so a frame pushed against a bound
        // gets squeezed rather than stopped.
        switch (cropPosition) {
            case TOP_LEFT:
                if (moveXChange) {
                    moveTopLeft(offsetXInt, 0);
                    moveBottomLeft(offsetXInt, 0);
                }
                if (moveYChange) {
                    moveTopLeft(0, offsetYInt);
                    moveTopRight(0, offsetYInt);
                }
                invalidate();
                break;
            case TOP_RIGHT:
                if (moveXChange) {
                    moveTopRight(offsetXInt, 0);
                    moveBottomRight(offsetXInt, 0);
                }
                if (moveYChange) {
                    moveTopRight(0, offsetYInt);
                    moveTopLeft(0, offsetYInt);
                }
                invalidate();
                break;
            case BOTTOM_LEFT:
                if (moveXChange) {
                    moveBottomLeft(offsetXInt, 0);
                    moveTopLeft(offsetXInt, 0);
                }
                if (moveYChange) {
                    moveBottomLeft(0, offsetYInt);
                    moveBottomRight(0, offsetYInt);
                }
                invalidate();
                break;
            case BOTTOM_RIGHT:
                if (moveXChange) {
                    moveBottomRight(offsetXInt, 0);
                    moveTopRight(offsetXInt, 0);
                }
                if (moveYChange) {
                    moveBottomRight(0, offsetYInt);
                    moveBottomLeft(0, offsetYInt);
                }
                invalidate();
                break;
            case CERTER:
                if (moveXChange) {
                    moveTopLeft(offsetXInt, 0);
                    moveTopRight(offsetXInt, 0);
                    moveBottomLeft(offsetXInt, 0);
                    moveBottomRight(offsetXInt, 0);

                }
                if (moveYChange) {
                    moveTopLeft(0, offsetYInt);
                    moveTopRight(0, offsetYInt);
                    moveBottomLeft(0, offsetYInt);
                    moveBottomRight(0, offsetYInt);
                }
                invalidate();
                break;
        }
        // Resetting the reference makes the next offset incremental rather than measured from the
        // down point.
        downX = event.getX();
        downY = event.getY();
    }

    /**
     * 重置边框顶点坐标信息
     */
    public final void resetPoints() {
        // With a usable bitmap, lays out the corners now; otherwise starts loading from imageUrl.
        // Zeroing viewWidth/viewHeight while no bitmap exists makes the next onDraw call this
        // again.
        Logger2.d("stk", "resetPoints, bitmap=" + bitmap);
        Logger2.d("stk", "url, url=" + imageUrl);
        if (bitmap == null) {
            viewWidth = 0;
            viewHeight = 0;
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            initPoints();
        } else if (!TextUtils.isEmpty(imageUrl)) {
            try {
                if (imageUrl != null && imageUrl.startsWith("http")) {
                    // The network callback only stores the bitmap; it neither lays out points nor
                    // invalidates.
                    ImageUtil.fetchBitmapWithDiskCache(getContext(), imageUrl, new OnGetBitmapListener() {
                        @Override
                        public void onGetBitmap(Bitmap bitmap) {
                            if (bitmap != null && !bitmap.isRecycled()) {
                                setBitmap(CropOverlayView.this, bitmap);
                                Logger2.d("stk", "network load, bitmap=" + getBitmap(CropOverlayView.this));
                            }
                        }

                        @Override
                        public void onGetBitmapError() {
                            Logger2.d("stk", "network load, bitmap Error");
                        }
                    });
                } else {
                    Logger2.d("stk", "Loacl url, url=" + imageUrl);
                    // Decoded on the calling thread, but the corners are still laid out only on
                    // the next onDraw. Any exception while loading is swallowed and leaves bitmap
                    // unchanged.
                    bitmap = ImageUtil.decodeBitmapFile(imageUrl);
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * Fits the bitmap into the view, keeping its aspect ratio and centring it on the free axis,
     * then places the corners. Example: a 1000x2000 bitmap in a 500x500 view gives tx=2, ty=4,
     * scale=4=ty, so scaledWidth=250, offsetX=125, x spans 125..375 and y spans 0..500.
     */
    public final void initPoints() {
        float tx = bitmap.getWidth() * 1f / getWidth();
        float ty = bitmap.getHeight() * 1f / getHeight();
        float scale = Math.max(tx, ty);
        int offsetX = 0;
        int offsetY = 0;
        maxX = getWidth();
        maxY = getHeight();
        // Equal ratios take this branch with a zero offset.
        if (scale == ty) {
            scaledWidth = (int) (bitmap.getWidth() / scale);
            offsetX = (getWidth() - scaledWidth) / 2;
            maxX = getWidth() - offsetX;
        } else {
            scaledHeight = (int) (bitmap.getHeight() / scale);
            offsetY = (getHeight() - scaledHeight) / 2;
            maxY = getHeight() - offsetY;
        }
        minX = offsetX;
        minY = offsetY;


        // margin is rewritten on every call, to 0 or 30, and the comparison uses whatever value
        // the previous call left; only the first call compares against 100.
        if (maxX - minX < margin || maxY - minY < margin) {
            //裁剪区域太小，就是裁剪框太靠近边缘了
            margin = 0;
        } else {
            margin = 30;
        }

        Logger2.d("stk", "maxX - minX=" + (maxX - minX));
        Logger2.d("stk", "maxY - minY=" + (maxY - minY));
        if (pointList == null) {
            Logger2.d("stk", "mPointList, mPointList= null");
            modifyData = false;
            // Default frame, centred vertically in the view: with margin 30 it is 160px tall (80
            // above and below the middle) and inset 80px from the fitted left and right bounds.
            topLeft = new Point(margin + offsetX + 50, getHeight() / 2 - margin - 50);
            topRight = new Point(maxX - margin - 50, getHeight() / 2 - margin - 50);
            bottomLeft = new Point(margin + offsetX + 50, getHeight() / 2 + margin + 50);
            bottomRight = new Point(maxX - margin - 50, getHeight() / 2 + margin + 50);
            midTop = new Point(offsetX + margin + 100 + (offsetX + margin + 100) / 2,
                    offsetY + margin + 100 + (offsetY + margin + 100) / 2);
            midRight = new Point(maxX - margin - 100 - (maxX - margin - 100) / 2,
                    offsetY + margin + 100 + (offsetY + margin + 100) / 2);
            midLeft = new Point(offsetX + margin + 100 + (offsetX + margin + 100) / 2,
                    maxY - margin - 100 - (maxY - margin - 100) / 2);
            midBottom = new Point(maxX - margin - 100 - (maxX - margin - 50),
                    maxY - margin - 100 - (maxY - margin - 100) / 2);
        } else {
            Logger2.d("stk", "mPointList, mPointList= null");
            modifyData = true;
            // Only the first four entries are read, so the list needs at least four. Each point is
            // divided by scale and shifted by the offset to turn bitmap pixels into view pixels,
            // the inverse of cropBitmap's mapping apart from truncation.
            Point p1 = pointList.get(0);
            Point p2 = pointList.get(1);
            Point p3 = pointList.get(2);
            Point p4 = pointList.get(3);
            /*设置真实的裁剪点*/
            topLeft = new Point((int) (p1.x / scale + offsetX), (int) (p1.y / scale + offsetY));
            topRight = new Point((int) (p2.x / scale + offsetX), (int) (p2.y / scale + offsetY));
            bottomLeft = new Point((int) (p4.x / scale + offsetX), (int) (p4.y / scale + offsetY));
            bottomRight = new Point((int) (p3.x / scale + offsetX), (int) (p3.y / scale + offsetY));
            /*设置中心点位置*/
            midTop = new Point((int) (p1.x / scale + offsetX) + (int) (p1.x / scale + offsetX) / 2,
                    (int) (p1.y / scale + offsetY) + (int) (p1.y / scale + offsetY) / 2);
            midRight = new Point((int) (p2.x / scale + offsetX) - (int) (p2.x / scale + offsetX) / 2,
                    (int) (p2.y / scale + offsetY) + (int) (p2.y / scale + offsetY) / 2);
            midLeft = new Point((int) (p4.x / scale + offsetX) + (int) (p4.x / scale + offsetX) / 2,
                    (int) (p4.y / scale + offsetY) - (int) (p4.y / scale + offsetY) / 2);
            midBottom = new Point((int) (p3.x / scale + offsetX) - (int) (offsetX + p3.x / scale) / 2,
                    (int) (p3.y / scale + offsetY) - (int) (offsetY + p3.y / scale) / 2);
        }

    }

    /**
     * @param bitmap       用于计算裁剪边框的图片（有可能会将图片压缩显示，但是裁剪时还是需要原图）
     * @param mPointList   裁剪边框上四个顶点（假如是新进来的话，mPointList为null）
     * @param lineColor    裁剪边框颜色
     * @param dotColor     圆点颜色
     * @param imgUrlString 图片地址，bitmap不可用时从网络或本地加载
     */
    public void setCropData(Bitmap bitmap, List<MyPoint> mPointList, int lineColor, int dotColor, String imgUrlString) {
        // Stores the inputs and invalidates. The corners are recomputed only when onDraw sees a
        // size change, so on a view already laid out at this size with a bitmap, the old corners
        // stay.
        this.imageUrl = imgUrlString;
        this.bitmap = bitmap;
        this.pointList = mPointList;
        this.lineColor = lineColor;
        this.dotColor = dotColor;
        invalidate();
    }

    public void setmIsModifyData(boolean modifyData) {
        this.modifyData = modifyData;
    }

    /**
     * Takes effect at the next initPoints only.
     */
    public void setmPointList(List<MyPoint> mPointList) {
        this.pointList = mPointList;
    }

}
