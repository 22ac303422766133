/*
 * Draws labelled quadrilaterals over an image area and reports which one a tap lands in. setBitmap
 * and setPoints store the data and invalidate. Each onDraw recomputes a fit-centre scale and
 * offsets, then maps each bean's four bitmap-pixel corners into view pixels and outlines them;
 * beans with a nonzero colorId also get a filled tag with an icon and text. onTouchEvent treats a
 * press shorter than 200 ms as a tap and repeats the mapping with the scale and offsets from the
 * latest draw. It then passes the first quad that contains the tap to clickListener.
 */
package com.talralio.apartmentsabc.ai.widget.cropperirregular;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.common.bean.ai.CropPointBean;
import com.talralio.common.bean.ai.MyPoint;
import com.baidu.ocr.ui.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger2;

public class MyCropView extends View {
    /**
     * Only its width and height are used, to compute the fit; this view does not draw the bitmap.
     */
    public Bitmap bitmap;
    /**
     * 裁剪区域
     */
    public Point corner1, corner2, corner3, corner4;

    /**
     * 原图与页面显示图的比例
     */
    public float scale;

    public OnClickListener clickListener;
    /**
     * Tap-detection state written by onTouchEvent.
     */
    public boolean moved;
    public long upTime, downTime;
    /**
     * Edges of the fitted image area in view pixels: offsetX and offsetY are its left and top,
     * maxX and maxY its right and bottom.
     */
    public int maxX, maxY, offsetX, offsetY;
    /**
     * Updated in onDraw when the size changes; no other shown code reads them.
     */
    public int lastWidth = 0;
    public int lastHeight = 0;
    public String label;
    /**
     * Each bean supplies at least four points in bitmap pixels and an optional colorId; fewer than
     * four points makes get throw.
     */
    public List<CropPointBean> pointBeans;
    /**
     * Set by setPoints, then overwritten with each bean's subject id as a tap scans the list.
     */
    public int subjectId;
    /**
     * Outline colour used when a bean's colorId is 0.
     */
    public String defaultColor = "#27D86D";
    /**
     * 框框区域里，边框与两边的距离
     */
    public int minSize = 100;

    public MyCropView(Context context) {
        super(context);
    }

    public MyCropView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCropView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * 判断一个点是否在四边形中
     */
    public final boolean isPointInPolygon(Point point, List<Point> polygon) {
        boolean inside = false;
        // j trails i by one vertex and starts at the last one, so the closing edge is included.
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            Point pi = polygon.get(i);
            Point pj = polygon.get(j);
            // The straddle test rules out horizontal edges, so pj.y - pi.y is never zero in the
            // division.
            if (((pi.y > point.y) != (pj.y > point.y)) &&
                    (point.x < (double) (pj.x - pi.x) * (point.y - pi.y) / (pj.y - pi.y) + pi.x)) {
                inside = !inside;
            }
        }
        return inside;
    }

    public final void drawCropArea(Canvas canvas) {
        Logger2.d("stk", "resetPoints, bitmap=" + bitmap);
        if(bitmap == null)return;
        // The larger ratio makes the whole bitmap fit. For example, a 2000x1000 bitmap in a
        // 1000x1000 view gives scale 2. The height ratio loses, so imgHeight=500, minY=250 and
        // maxY=750.
        scale = 1.0f * bitmap.getWidth() / getWidth();
        float scaleHeight = 1.0f * bitmap.getHeight() / getHeight();
        scale = Math.max(scale, scaleHeight);
        int minX = 0, minY = 0;
        maxX = getWidth();
        maxY = getHeight();
        // When the height ratio wins or ties, the image fills the height and is centred
        // horizontally.
        if (scale == scaleHeight) {
            int imgWidth = (int) (bitmap.getWidth() / scale);
            minX = (getWidth() - imgWidth) / 2;
            maxX = getWidth() - minX;
        } else {
            int imgHeight = (int) (1.0f * bitmap.getHeight() / scale);
            minY = (getHeight() - imgHeight) / 2;
            maxY = getHeight() - minY;
        }
        offsetX = minX;
        offsetY = minY;
        int areaWidth = maxX - minX;
        int areaHeight = maxY - minY;
        // After the first draw minSize is 30 or 0, and only this check reads it.
        if(areaWidth>=minSize && areaHeight>=minSize){
            minSize=30;
        }else {
            minSize=0;
        }

        Logger2.d("stk", "maxX - minX=" + areaWidth);
        Logger2.d("stk", "maxY - minY=" + areaHeight);
        // Without beans only the fit values are refreshed and nothing is drawn.
        if(null == pointBeans) return;


        for(int i = 0;i<pointBeans.size();i++){
            List<MyPoint> points = pointBeans.get(i).getPoints();
            int colorId = pointBeans.get(i).getColorId();
            Point p0 = points.get(0);
            Point p1 = points.get(1);
            Point p2 = points.get(2);
            Point p3 = points.get(3);

            // View position = bitmap position / scale + offset. In the example above, (1000,500)
            // maps to (500,500).
            corner1 = new Point((int) (p0.x / scale + minX), (int) (p0.y / scale + minY));
            corner2 = new Point((int) (p1.x / scale + minX), (int) (p1.y / scale + minY));
            corner3 = new Point((int) (p2.x / scale + minX), (int) (p2.y / scale + minY));
            corner4 = new Point((int) (p3.x / scale + minX), (int) (p3.y / scale + minY));

            // A new paint for each quad, coloured by colorId taken as a colour int when it is
            // nonzero.
            Paint mPaint = new Paint();
            mPaint.setColor(Color.parseColor(defaultColor));
            if(colorId!=0){
                mPaint.setColor(colorId);
            }
            mPaint.setStrokeWidth(3);
            mPaint.setAntiAlias(true);
            //四边形边框
            canvas.drawLine(corner1.x, corner1.y, corner2.x, corner2.y, mPaint);
            canvas.drawLine(corner1.x, corner1.y, corner4.x, corner4.y, mPaint);
            canvas.drawLine(corner3.x, corner3.y, corner2.x, corner2.y, mPaint);
            canvas.drawLine(corner3.x, corner3.y, corner4.x, corner4.y, mPaint);
            //画文字
            int mSize = (int) getContext().getResources().getDimension(R.dimen._8dp);
            int mTextHeight = mSize + (int) getContext().getResources().getDimension(R.dimen._3dp);
            // Only highlighted quads get a tag box, with its bottom-right corner at corner3. It is
            // filled with the outline paint, whose default style is fill.
            if(colorId!=0){
                int rectWidth = (int) getContext().getResources().getDimension(R.dimen._90dp);
                int rectHeight = (int) getContext().getResources().getDimension(R.dimen._22dp);

                //画矩形1
                canvas.drawRect(corner3.x - rectWidth, corner3.y - rectHeight, corner3.x , corner3.y , mPaint);
            }

            Paint textPaint = new Paint();
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setStrokeWidth(2);
            textPaint.setTextSize((int) getContext().getResources().getDimension(R.dimen._10sp));
            //使绘制的文字居中，参数x应该传的是矩形的水平中心位置，y传的是矩形竖直方向某个基准线位置，这里传的是矩形中心位置
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(Color.parseColor("#FFFFFF"));
            //获取Y轴中间位置
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Offset from the text's vertical centre to its baseline; adding it to a y value
            // centres the text on that y.
            float baseLine = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
            float baseLineY = corner3.y - mTextHeight + baseLine;
            if(colorId!=0){
                // Decoded again for every highlighted quad on every draw.
                Bitmap bp = BitmapFactory.decodeResource(getResources(), com.talralio.apartmentsabc.R.drawable.add_knowledge);
                canvas.drawBitmap(bp, corner3.x - (int) getContext().getResources().getDimension(R.dimen._85dp), corner3.y - (int) getContext().getResources().getDimension(R.dimen._15dp), null);
                // With Align.CENTER, x is the horizontal centre of the text.
                canvas.drawText("未完善错题信息",corner3.x - (int) getContext().getResources().getDimension(R.dimen._35dp), baseLineY, textPaint);
            }
        }


    }

    /**
     * Stores the list by reference; invalidate leads to onDraw, which maps and draws it.
     */
    public void setPoints(List<CropPointBean> pointBeans, String label, int subjectId) {
        this.pointBeans = pointBeans;
        this.label = label;
        this.subjectId = subjectId;
        invalidate();
    }

    /**
     * Index of the last quad hit by a tap; it stays 0 until one is hit.
     */
    public int selectedIndex = 0;

    public int getPosition() {
        return selectedIndex;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The fit is recomputed on every draw, whether or not the size changed.
        if (getWidth() != lastWidth || getHeight() != lastHeight) {
            lastWidth = getWidth();
            lastHeight = getHeight();

        }
        drawCropArea(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                downTime = System.currentTimeMillis();
                // Returning true on down is needed for this view to receive the later move and up
                // events.
                return true;
            case MotionEvent.ACTION_MOVE:
                moved = true;
                return true;
            case MotionEvent.ACTION_UP:
                upTime = System.currentTimeMillis();
                // On up, moved depends only on press duration: released 150 ms after down is a
                // tap, 250 ms is not.
                if (upTime - downTime > 200) {
                    moved = true;
                } else {
                    moved = false;
                }
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (!moved && null != pointBeans) {
                    Point clickPoint = new Point(x, y);
                    for(int i = 0;i<pointBeans.size();i++){
                        List<MyPoint> points = pointBeans.get(i).getPoints();
                        subjectId = pointBeans.get(i).getSubject_id();
                        Point p0 = points.get(0);
                        Point p1 = points.get(1);
                        Point p2 = points.get(2);
                        Point p3 = points.get(3);
                        // Uses the same mapping as drawCropArea, so a tap needs a previous draw to
                        // have set scale and offsets.
                        Point pa1 = new Point((int) (p0.x / scale + offsetX), (int) (p0.y / scale + offsetY));
                        Point pa2 = new Point((int) (p1.x / scale + offsetX), (int) (p1.y / scale + offsetY));
                        Point pa3 = new Point((int) (p2.x / scale + offsetX), (int) (p2.y / scale + offsetY));
                        Point pa4 = new Point((int) (p3.x / scale + offsetX), (int) (p3.y / scale + offsetY));

                        List<Point> quadPoints = new ArrayList<>();
                        quadPoints.add(pa1);
                        quadPoints.add(pa2);
                        quadPoints.add(pa3);
                        quadPoints.add(pa4);
                        pointBeans.get(i).getId();
                        // List order decides which quad wins where quads overlap.
                        if (isPointInPolygon(clickPoint, quadPoints)) {
                            // 点在四边形内，执行相应的操作
                            selectedIndex = i;
                            if (null != clickListener) {
                                clickListener.onClick(label, points,subjectId,i);
                            }
                            return true;
                        }
                    }
                }
        }
        // Other actions, long presses and taps that miss every quad return false.
        return false;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    /**
     * Overloads View's method with this class's own listener type; onTouchEvent calls the stored
     * listener.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnClickListener {
        /**
         * quadPoints are the bean's points in bitmap pixels, and position is its index in
         * pointBeans.
         */
        void onClick(String label,List<MyPoint> quadPoints,int subjectId,int position);
    }
}
