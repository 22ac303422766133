/*
 * Shows a bitmap that can be turned in quarter steps and, while drawing is on, records finger
 * strokes over it. Each press starts a DrawPath holding a Path, its points and the Paint then in
 * use, and appends it to drawPathList. undo moves the newest stroke to savePathList, reundo moves
 * it back, and onDraw paints what remains in drawPathList. A bitmap must be passed to
 * setImgRotate(Bitmap) before the no-argument rotation is used.
 */
package com.talralio.apartmentsabc.views.wrongtopic.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.xiaopo.flying.graffiti.DrawPath;
import com.xiaopo.flying.graffiti.PathPoint;

import java.util.ArrayList;
import java.util.List;

public class GraffitiImgView extends AppCompatImageView {
    // 画笔宽度
    private int paintWidth = 80;
    // 画笔颜色
    private int paintColor = Color.BLACK;

    private OnImgTouchListener mListener;

    public interface OnImgTouchListener {
        void onImgTouch();
    }

    public GraffitiImgView(Context context) {this(context, null);}

    public GraffitiImgView(Context context, AttributeSet attrs) {this(context, attrs, 0);}

    public GraffitiImgView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle);initPaint();}

    /**
     * Keeps Paint's default colour; the two-argument overload copies a given width and colour into
     * a new Paint.
     */
    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(paintWidth);
        paint.setStyle(Paint.Style.STROKE);
    }

    private void initPaint(float strokeWidth, int color) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
    }

    // 撤销
    public void undo() {
        // Moves the newest shown stroke to the end of savePathList and redraws, so repeated undos
        // remove strokes newest first.
        if (drawPathList == null || drawPathList.size() < 1)
            return;
        DrawPath drawPath = drawPathList.get(drawPathList.size() - 1);
        savePathList.add(drawPath);
        drawPathList.remove(drawPathList.size() - 1);
        invalidate();
    }

    // 重做
    public void reundo() {
        // Takes the most recently undone stroke, so undos followed by redos restore strokes in
        // their original order.
        if (savePathList == null || savePathList.isEmpty()) {
            return;
        }
        DrawPath drawPath = savePathList.get(savePathList.size() - 1);
        drawPathList.add(drawPath);
        savePathList.remove(savePathList.size() - 1);
        invalidate();
    }


    private Path path;
    private Paint paint;
    private float downX, downY;
    private float tempX, tempY;
    private boolean graffitiable = false;
    private int currentRotate = 0;
    private List<DrawPath> drawPathList = new ArrayList<>();
    private List<DrawPath> savePathList = new ArrayList<>();

    private Bitmap sourceBitmap;
    private Bitmap mBitmap;

    /**
     * Stores the bitmap as the source, then shows it turned one step past currentRotate.
     */
    public void setImgRotate(Bitmap bitmap){
        sourceBitmap = bitmap;
        setImageBitmap(getRotateBitmap());
        invalidate();
    }
    public void setImgRotate() {
        setImageBitmap(getRotateBitmap());
        invalidate();
    }

    /**
     * Turns the source by exactly the given angle, with no stepping, and keeps the result in
     * mBitmap. With no source only currentRotate changes.
     */
    public void setImgRotate(int rotate) {
        currentRotate = rotate;
        if (sourceBitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(currentRotate); //旋转angle度
            mBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);//重新生成图片
            setImageBitmap(mBitmap);
        }
    }

    /**
     * Steps the given angle one quarter back through 0, 90, 180 and 270, so 90 gives 0 and 0 gives
     * 270. An angle outside the table is used as given.
     */
    public void setImgUnDoRotate(int rotate) {
        currentRotate = rotate;
        int[] arrayRotate = new int[]{0, 90, 180, 270};
        for (int i = 0; i < arrayRotate.length; i++) {
            int angle = arrayRotate[i];
            if (angle == currentRotate) {
                if (currentRotate == 0) {
                    currentRotate = 270;
                } else {
                    currentRotate = arrayRotate[--i];
                }
                break;
            }
        }
        if (sourceBitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(currentRotate); //旋转angle度
            setImageBitmap(Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true));//重新生成图片
        }
    }

    /**
     * Erases by drawing white strokes at the base width, and turns drawing on.
     */
    public void eraser() {
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(paintWidth);
        setGraffitiable(true);
    }

    public void noEraser() {
        paint.setColor(paintColor);
        paint.setStrokeWidth(paintWidth);
        setGraffitiable(false);
    }
    /**
     * Advances currentRotate one step, wrapping 270 to 0 (90 becomes 180), and returns the source
     * turned by the new angle. The field keeps that angle, so each call turns one step further; an
     * angle outside the table is not advanced.
     */
    public Bitmap getRotateBitmap(){
        int[] arrayRotate = new int[]{0,90,180,270};
        for (int i = 0; i< arrayRotate.length;i ++){
            int angle = arrayRotate[i];
            if(angle == currentRotate){
                if(currentRotate == 270){
                    currentRotate = 0;
                }else {
                    currentRotate = arrayRotate[++i];
                }
                break;
            }
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(currentRotate); //旋转angle度
        return Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);//重新生成图片
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawPathList != null && !drawPathList.isEmpty()) {
            for (DrawPath drawPath : drawPathList) {
                Path path = drawPath.path;
                if (path != null) {
                    Matrix mMatrix = new Matrix();
                    mMatrix.postRotate(currentRotate);
                    path.transform(mMatrix);
                    if (!drawPath.isRotate()) {
                        canvas.drawPath(path, drawPath.paint);
                    }
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The listener hears every event, even while drawing is off.
        if(mListener!=null){
            mListener.onImgTouch();
        }
        if (!graffitiable) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                path = new Path();
                path.moveTo(downX, downY);
                DrawPath drawPath = new DrawPath();
                drawPath.paint = paint;
                drawPath.path = path;
                drawPathList.add(drawPath);
                drawPath.points.add(new PathPoint(downX, downY));
                invalidate();
                tempX = downX;
                tempY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x;
                float dy = y;
                // The previous point is the control point and the new point the end; this needs
                // the Path created by a preceding press.
                path.quadTo(tempX, tempY, dx, dy);
                drawPathList.get(drawPathList.size() - 1).points.add(new PathPoint(dx, dy));
                invalidate();
                tempX = dx;
                tempY = dy;
                break;
            case MotionEvent.ACTION_UP:
                // A fresh Paint with the same width and colour replaces the shared one, so later
                // brush changes do not alter the finished stroke, which still holds the old Paint.
                initPaint(paint.getStrokeWidth(), paint.getColor());
                break;
        }
        // Returning true claims the gesture, so move and release events keep arriving after the
        // press.
        return true;
    }

    public void setGraffitiable(boolean graffitiable) {
        this.graffitiable = graffitiable;
    }

    public boolean isGraffitiable() {
        return graffitiable;
    }
    public void setOnImgTouchListener(OnImgTouchListener listener){
        mListener = listener;
    }
}
