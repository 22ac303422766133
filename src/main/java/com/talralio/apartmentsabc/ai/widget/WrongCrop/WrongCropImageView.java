/*
 * Draws a bitmap scaled to fit inside the view and lets the user add, select, resize, move, delete
 * and finally cut out several four-corner areas on it. The areas live in one of two lists chosen
 * by cropMode (3 uses pointBeans, 2 uses paperBeans), and each holds its corner points in bitmap
 * pixel coordinates. drawCropLayout recomputes scale and the image bounds minX..maxY on every
 * draw, and drawing and hit tests convert stored points to view coordinates with min + value /
 * scale. The selected area is mirrored into the live corner fields topLeft..bottomRight; touch
 * handling moves those corners, and each move writes them back into the selected bean through
 * updateCropBean. cropWrongImages masks the source bitmap with each area and hands the pieces to a
 * WrongCropListener.
 */
package com.talralio.apartmentsabc.ai.widget.WrongCrop;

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
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.ai.widget.cropperirregular.CropPosition;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.ai.CropPointBean;
import com.talralio.common.bean.ai.MyPoint;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.baidu.ocr.ui.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.Logger2;

/**
 * All state sits in public fields, so other classes can read or change the areas, the mode and the
 * selection directly; the constructors only pass their arguments to View.
 */
public class WrongCropImageView extends View {
    private static final String TAG = "WrongCropImageView";

    /**
     * Bounds of the fitted image inside the view, in view pixels, set by drawCropLayout on every
     * draw with a bitmap. All clamps and coordinate conversions are relative to them, so they stay
     * zero until that first draw.
     */
    public int minX, minY, maxX, maxY;
    /**
     * Default rectangle for a new area, in view coordinates, computed once on the first layout.
     * initCropPoints and resetCropPoints dereference these points, so they must not run before
     * that draw.
     */
    public Point initTopLeft, initTopRight, initBottomLeft, initBottomRight;
    /**
     * Live corners of the selected area in view coordinates. setCurEditPoint builds them as new
     * Points, so moving them changes the stored bean only through updateCropBean.
     */
    public Point topLeft, topRight, bottomLeft, bottomRight;
    /**
     * Holds the canvas passed to the most recent onDraw call.
     */
    public Canvas lastCanvas;
    /**
     * Set on ACTION_UP when the press lasted over 200 ms and cleared on ACTION_DOWN;
     * handleTouchMove does its work only while it is false.
     */
    public boolean isClick;
    /**
     * Areas for cropMode 3. Each bean holds four points in bitmap pixel coordinates, ordered
     * top-left, top-right, bottom-right, bottom-left, plus a display number and a changed flag.
     */
    public List<CropPointBean> pointBeans = new ArrayList<>();
    /**
     * Areas for cropMode 2, with the same point layout; these beans also carry an id that is
     * passed to onCropDelete, and receive their cut-out bitmap in cropWrongImages.
     */
    public List<CropPointBean> paperBeans = new ArrayList<>();
    /**
     * Fitted image width or height in view pixels; drawCropLayout updates only the one along the
     * axis that gets margins, so the other keeps an older value.
     */
    public int cropWidth, cropHeight;
    public Bitmap bitmap;
    public String imageUrl;
    public int lineColor;
    public int cornerColor;
    /**
     * Bitmap pixels per view pixel, the larger of the two axis ratios so the whole image fits. A
     * view coordinate is min + stored / scale and a stored one is (view - min) * scale.
     */
    public float scale;
    /**
     * Margin used for the default rectangle. It starts at 100 for the first size test in
     * drawCropLayout, which then sets it to 30, or to 0 when the fitted image is smaller than the
     * current value on either axis.
     */
    public int minCropSize = 100;
    /**
     * Corner marker arms drawn by drawCorners are twice this length.
     */
    public int markerSize = (int) getContext().getResources().getDimension(R.dimen._7dp);
    public int edgePadding = (int) getContext().getResources().getDimension(R.dimen._11dp);
    /**
     * Which handle the current drag moves: one corner, or CERTER for the whole area;
     * handleTouchDown chooses it on each press.
     */
    public CropPosition cropPosition = CropPosition.CERTER;
    /**
     * View size seen by the previous onDraw; drawImage resets it to zero while no bitmap is set.
     */
    public int lastWidth = 0;
    public int lastHeight = 0;
    public boolean isDragging = false;
    /**
     * Index of the selected area in the list for the current mode, or -1 when none is selected. It
     * indexes paperBeans in mode 2 and pointBeans otherwise.
     */
    public int currentIndex = -1;
    /**
     * 3 edits pointBeans and is the default; 2 edits paperBeans and is set by setPaperData.
     */
    public int cropMode = 3;
    /**
     * Guards the one-time computation of the default rectangle in drawCropLayout.
     */
    public boolean isFirstLayout = true;
    /**
     * Screen coordinates of the pointer at ACTION_DOWN and at the previous move event, used to
     * measure per-event movement in handleTouchMove.
     */
    public int downRawX = 0;
    public int downRawY = 0;
    public int lastRawX = 0;
    public int lastRawY = 0;
    public float moveStep = 10;
    /**
     * Running sums of the signed, amplified pointer movement; handleTouchMove logs them but moves
     * the corners with deltaX and deltaY instead.
     */
    public float offsetX = 0;
    public float offsetY = 0;
    /**
     * Receives onCropDelete when an area is deleted in mode 2; set through setListener.
     * cropWrongImages reports through its own parameter instead.
     */
    public WrongCropListener listener;

    /**
     * Timestamps of the last press and release, compared in onTouchEvent to set isClick.
     */
    public long downTime;
    public long upTime;
    public boolean canEdit = true;

    public WrongCropImageView(Context context) {
        super(context);
    }

    public WrongCropImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public static Bitmap getViewBitmap(WrongCropImageView view) {
        return view.bitmap;
    }

    /**
     * Only stores the bitmap without requesting a redraw, so an image loaded this way appears on
     * the next onDraw.
     */
    public static void setViewBitmap(WrongCropImageView view, Bitmap bitmap) {
        view.bitmap = bitmap;
    }

    /**
     * Copies the stored points of area index into the live corner fields, choosing the list by
     * cropMode. The index must be valid for that list; a null or empty point list leaves the live
     * corners unchanged.
     */
    private void setCurEditPoint(int index) {
        List<MyPoint> allPoints;
        if (cropMode == 2) {
            allPoints = paperBeans.get(index).getPoints();
        } else {
            allPoints = pointBeans.get(index).getPoints();
        }
        if (allPoints != null && allPoints.size() > 0) {
            setCurMyPoint(allPoints);
        }
    }

    /**
     * Converts the four stored points to view coordinates. Stored order is TL, TR, BR, BL, so
     * element 2 becomes bottomRight and element 3 bottomLeft. Example: scale 2, minX 0, minY 150
     * and stored (400, 200) give view (200, 250). The list needs at least four points.
     */
    private void setCurMyPoint(List<MyPoint> allPoints) {
        Point p1 = allPoints.get(0);
        Point p2 = allPoints.get(1);
        Point p3 = allPoints.get(2);
        Point p4 = allPoints.get(3);
        topLeft = new Point((int) (minX + p1.x / scale), (int) (minY + p1.y / scale));
        topRight = new Point((int) (minX + p2.x / scale), (int) (minY + p2.y / scale));
        bottomLeft = new Point((int) (minX + p4.x / scale), (int) (minY + p4.y / scale));
        bottomRight = new Point((int) (minX + p3.x / scale), (int) (minY + p3.y / scale));
    }

    /**
     * Writes live view-coordinate corners back into area index as bitmap coordinates. Parameters
     * arrive in TL, TR, BL, BR order and are stored as TL, TR, BR, BL (x4 before x3) to match the
     * reading order. Truncation to int can shift a value by a pixel: with scale 2 and minX 0, a
     * stored 403 reads back as view 201, which stores as 402.
     */
    public final void updateCropBean(Point p1, Point p2, Point p3, Point p4, int index) {
        MyPoint x1 = new MyPoint((int) ((p1.x - minX) * scale), (int) ((p1.y - minY) * scale));
        MyPoint x2 = new MyPoint((int) ((p2.x - minX) * scale), (int) ((p2.y - minY) * scale));
        MyPoint x3 = new MyPoint((int) ((p3.x - minX) * scale), (int) ((p3.y - minY) * scale));
        MyPoint x4 = new MyPoint((int) ((p4.x - minX) * scale), (int) ((p4.y - minY) * scale));
        List<MyPoint> res = new ArrayList<>();
        res.add(x1);
        res.add(x2);
        res.add(x4);
        res.add(x3);
        // Mode 3 replaces the bean with a new one that carries only the points, the changed flag
        // and the old number.
        if (cropMode == 3) {
            // The number is read before the range check, so index has to be in range here; the
            // move methods check currentIndex against the list size before calling.
            int drawerNum = pointBeans.get(index).getNum();
            if (index >= 0 && index < pointBeans.size()) {
                CropPointBean entity = new CropPointBean();
                entity.setPoints(res);
                entity.setChg(true);
                entity.setNum(drawerNum);
                pointBeans.set(index, entity);
            } else {
                CropPointBean entity = new CropPointBean();
                entity.setPoints(res);
                entity.setChg(true);
                entity.setNum(drawerNum);
                pointBeans.add(entity);
                currentIndex = pointBeans.size() - 1;
            }
        }
        // Mode 2 updates the existing bean in place, so its other fields, such as the id, stay.
        if (cropMode == 2) {
            int drawerNum = paperBeans.get(index).getNum();
            if (index >= 0 && index < paperBeans.size()) {
                paperBeans.get(index).setChg(true);
                paperBeans.get(index).setPoints(res);
            } else {
                CropPointBean entity = new CropPointBean();
                entity.setPoints(res);
                entity.setChg(true);
                entity.setNum(drawerNum);
                paperBeans.add(entity);
                currentIndex = paperBeans.size() - 1;
            }
        }
    }

    /**
     * Adds one new area without a number below the last one, selects it and redraws.
     */
    public void refreshCrop() {
        initCropPoints();
        invalidate();
    }

    /**
     * Even-odd ray cast: counts edges that cross a horizontal ray running right from p. Horizontal
     * edges are skipped, and the half-open y range [min, max) keeps a vertex shared by two edges
     * from counting twice. Example: square (0,0), (10,0), (10,10), (0,10) and p (5,5): only the
     * edge at x 10 lies right of 5, so the result is true. A point on the left edge counts as
     * inside, one on the right edge as outside, and an empty polygon gives false.
     */
    public final boolean isPointInPolygon(Point p, List<Point> polygonPoints) {
        boolean result = false;
        int count = polygonPoints.size();
        for (int i = 0, j = count - 1; i < count; j = i++) {
            if (polygonPoints.get(i).y == polygonPoints.get(j).y) {
                continue;
            }
            if (p.y < Math.min(polygonPoints.get(i).y, polygonPoints.get(j).y)) {
                continue;
            }
            if (p.y >= Math.max(polygonPoints.get(i).y, polygonPoints.get(j).y)) {
                continue;
            }
            // x of the edge at height p.y by linear interpolation; the division cannot be by zero
            // because edges with equal y values were skipped above.
            if ((double) (p.y - polygonPoints.get(i).y) * (double) (polygonPoints.get(j).x - polygonPoints.get(i).x)
                    / (double) (polygonPoints.get(j).y - polygonPoints.get(i).y) + polygonPoints.get(i).x > p.x) {
                result = !result;
            }
        }
        return result;
    }

    /**
     * Adds a new area. With an empty list for the mode it appends the default rectangle, copies it
     * into the live corners and selects index 0. Otherwise it places a rectangle of the default
     * height 20 px below the last area's bottom edge, or back near the top of the image if that
     * would pass maxY, and selects it.
     */
    public final void initCropPoints() {
        if (cropMode == 2 && (paperBeans == null || paperBeans.size() == 0)) {
            appendCropBean(initTopLeft, initTopRight, initBottomLeft, initBottomRight);
            topLeft = new Point(initTopLeft);
            topRight = new Point(initTopRight);
            bottomLeft = new Point(initBottomLeft);
            bottomRight = new Point(initBottomRight);
            currentIndex = 0;
        } else if (cropMode == 3 && (pointBeans == null || pointBeans.size() == 0)) {
            appendCropBean(initTopLeft, initTopRight, initBottomLeft, initBottomRight);
            topLeft = new Point(initTopLeft);
            topRight = new Point(initTopRight);
            bottomLeft = new Point(initBottomLeft);
            bottomRight = new Point(initBottomRight);
            currentIndex = 0;
        } else {
            // Height of the default rectangle in view pixels; every area added by the later
            // branches gets this height.
            int changeHeight = initBottomLeft.y - initTopLeft.y;
            if (cropMode == 2 && !paperBeans.isEmpty()) {
                List<MyPoint> myPoints = paperBeans.get(paperBeans.size() - 1).getPoints();
                Point a;
                Point b;
                Point c;
                Point d;
                // Element 2 is the last area's bottom-right corner. Example: minY 150, scale 2,
                // stored y 600, height 160, maxY 650: 300 + 150 + 20 + 160 = 630 fits, so the new
                // area spans 470 to 630. With stored y 700 the sum is 680, so the area starts
                // again at minY + minCropSize + 50.
                if ((myPoints.get(2).y / scale + minY + 20 + changeHeight) > maxY) {
                    // Restart position: inset minCropSize + 50 from the left, right and top bounds
                    // rather than using the default x positions.
                    a = new Point((minX + minCropSize + 50), (minY + minCropSize + 50));
                    b = new Point((maxX - minCropSize - 50), (minY + minCropSize + 50));
                    c = new Point(minX + minCropSize + 50, (minY + minCropSize + 50) + changeHeight);
                    d = new Point((maxX - minCropSize - 50), (minY + minCropSize + 50) + changeHeight);
                } else {
                    // Same x as the default rectangle, with the top edge 20 px below the last
                    // area's bottom edge.
                    a = new Point(initTopLeft.x, (int) (minY + myPoints.get(2).y / scale) + 20);
                    b = new Point(initTopRight.x, (int) (minY + myPoints.get(2).y / scale) + 20);
                    c = new Point(initBottomLeft.x, (int) (minY + myPoints.get(2).y / scale) + 20 + changeHeight);
                    d = new Point(initBottomRight.x, (int) (minY + myPoints.get(2).y / scale) + 20 + changeHeight);
                }
                // Appends after the last area, so the new one takes the highest index and is drawn
                // on top of the others.
                appendCropBean(a, b, c, d);
                currentIndex = paperBeans.size() - 1;
                // Loads the new area into the live corners; the first two branches copy the
                // default points directly instead.
                setCurEditPoint(currentIndex);
            } else if (!pointBeans.isEmpty()) {
                List<MyPoint> myPoints = pointBeans.get(pointBeans.size() - 1).getPoints();
                Point a;
                Point b;
                Point c;
                Point d;
                if ((myPoints.get(2).y / scale + minY + 20 + changeHeight) > maxY) {
                    a = new Point((minX + minCropSize + 50), (minY + minCropSize + 50));
                    b = new Point((maxX - minCropSize - 50), (minY + minCropSize + 50));
                    c = new Point(minX + minCropSize + 50, (minY + minCropSize + 50) + changeHeight);
                    d = new Point((maxX - minCropSize - 50), (minY + minCropSize + 50) + changeHeight);
                } else {
                    a = new Point(initTopLeft.x, (int) (minY + myPoints.get(2).y / scale) + 20);
                    b = new Point(initTopRight.x, (int) (minY + myPoints.get(2).y / scale) + 20);
                    c = new Point(initBottomLeft.x, (int) (minY + myPoints.get(2).y / scale) + 20 + changeHeight);
                    d = new Point(initBottomRight.x, (int) (minY + myPoints.get(2).y / scale) + 20 + changeHeight);
                }
                appendCropBean(a, b, c, d);
                currentIndex = pointBeans.size() - 1;
                setCurEditPoint(currentIndex);
            }
        }
    }

    /**
     * Same placement as initCropPoints, but the new area is created by addCropBean with num as its
     * display number.
     */
    public final void resetCropPoints(int num) {
        if (cropMode == 2 && (paperBeans == null || paperBeans.size() == 0)) {
            addCropBean(num, initTopLeft, initTopRight, initBottomLeft, initBottomRight);
            topLeft = new Point(initTopLeft);
            topRight = new Point(initTopRight);
            bottomLeft = new Point(initBottomLeft);
            bottomRight = new Point(initBottomRight);
            currentIndex = 0;
        } else if (cropMode == 3 && (pointBeans == null || pointBeans.size() == 0)) {
            addCropBean(num, initTopLeft, initTopRight, initBottomLeft, initBottomRight);
            topLeft = new Point(initTopLeft);
            topRight = new Point(initTopRight);
            bottomLeft = new Point(initBottomLeft);
            bottomRight = new Point(initBottomRight);
            currentIndex = 0;
        } else {
            int changeHeight = initBottomLeft.y - initTopLeft.y;
            if (cropMode == 2 && !paperBeans.isEmpty()) {
                List<MyPoint> myPoints = paperBeans.get(paperBeans.size() - 1).getPoints();
                Point a;
                Point b;
                Point c;
                Point d;
                if ((myPoints.get(2).y / scale + minY + 20 + changeHeight) > maxY) {
                    a = new Point((minX + minCropSize + 50), (minY + minCropSize + 50));
                    b = new Point((maxX - minCropSize - 50), (minY + minCropSize + 50));
                    c = new Point(minX + minCropSize + 50, (minY + minCropSize + 50) + changeHeight);
                    d = new Point((maxX - minCropSize - 50), (minY + minCropSize + 50) + changeHeight);
                } else {
                    a = new Point(initTopLeft.x, (int) (minY + myPoints.get(2).y / scale) + 20);
                    b = new Point(initTopRight.x, (int) (minY + myPoints.get(2).y / scale) + 20);
                    c = new Point(initBottomLeft.x, (int) (minY + myPoints.get(2).y / scale) + 20 + changeHeight);
                    d = new Point(initBottomRight.x, (int) (minY + myPoints.get(2).y / scale) + 20 + changeHeight);
                }
                // num is stored as given; nothing here checks it against the numbers already in
                // the list.
                addCropBean(num, a, b, c, d);
                currentIndex = paperBeans.size() - 1;
                setCurEditPoint(currentIndex);
            } else if (!pointBeans.isEmpty()) {
                List<MyPoint> myPoints = pointBeans.get(pointBeans.size() - 1).getPoints();
                Point a;
                Point b;
                Point c;
                Point d;
                if ((myPoints.get(2).y / scale + minY + 20 + changeHeight) > maxY) {
                    a = new Point((minX + minCropSize + 50), (minY + minCropSize + 50));
                    b = new Point((maxX - minCropSize - 50), (minY + minCropSize + 50));
                    c = new Point(minX + minCropSize + 50, (minY + minCropSize + 50) + changeHeight);
                    d = new Point((maxX - minCropSize - 50), (minY + minCropSize + 50) + changeHeight);
                } else {
                    a = new Point(initTopLeft.x, (int) (minY + myPoints.get(2).y / scale) + 20);
                    b = new Point(initTopRight.x, (int) (minY + myPoints.get(2).y / scale) + 20);
                    c = new Point(initBottomLeft.x, (int) (minY + myPoints.get(2).y / scale) + 20 + changeHeight);
                    d = new Point(initBottomRight.x, (int) (minY + myPoints.get(2).y / scale) + 20 + changeHeight);
                }
                addCropBean(num, a, b, c, d);
                currentIndex = pointBeans.size() - 1;
                setCurEditPoint(currentIndex);
            }
        }
    }

    /**
     * deleteCurrentPoint calls this listener in mode 2, so it has to be set before deleting there.
     */
    public void setListener(WrongCropListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the bottom-left corner by (dx, dy), clamped to the image bounds and never right of
     * bottomRight.x, then writes the area back when currentIndex is valid. bottomRight must be
     * non-null. The y clamp ignores topLeft, so handleTouchMove limits deltaY itself to keep the
     * height.
     */
    public final void moveBottomLeft(int dx, int dy) {
        if (bottomLeft != null) {
            int newX = bottomLeft.x + dx;
            if (newX < minX) newX = minX;
            if (newX > maxX) newX = maxX;
            if (newX > bottomRight.x) newX = bottomRight.x;
            bottomLeft.x = newX;
            int newY = bottomLeft.y + dy;
            if (newY > maxY) newY = maxY;
            if (newY < minY) newY = minY;
            bottomLeft.y = newY;
            // Each move method ends with this sync, so a drag step that calls three of them writes
            // the bean three times and the last write holds all corners.
            if (currentIndex >= 0) {
                int s = cropMode == 2 ? paperBeans.size() : pointBeans.size();
                if (currentIndex < s) {
                    updateCropBean(topLeft, topRight, bottomLeft, bottomRight, currentIndex);
                }
            }
        }
    }

    /**
     * Returns the number of mode 2 areas, or 0 for a null list.
     */
    public int getCropPointBean() {
        return paperBeans == null ? 0 : paperBeans.size();
    }

    /**
     * Returns the number of mode 3 areas, or 0 for a null list.
     */
    public int getPointList() {
        return pointBeans == null ? 0 : pointBeans.size();
    }

    /**
     * Moves the bottom-right corner, clamped to the bounds and kept at least 24dp right of
     * bottomLeft. The gap check runs after the bounds clamp, so the gap takes precedence over
     * maxX.
     */
    public final void moveBottomRight(int dx, int dy) {
        if (bottomRight != null) {
            int minGap = (int) getResources().getDimension(R.dimen._24dp);
            int newX = bottomRight.x + dx;
            if (newX > maxX) newX = maxX;
            if (newX < minX) newX = minX;
            if (bottomLeft != null) {
                if (newX < bottomLeft.x + minGap) newX = bottomLeft.x + minGap;
                if (newX < bottomLeft.x) newX = bottomLeft.x;
            }
            bottomRight.x = newX;
            int newY = bottomRight.y + dy;
            if (newY > maxY) newY = maxY;
            if (newY < minY) newY = minY;
            bottomRight.y = newY;
            if (currentIndex >= 0) {
                int s = cropMode == 2 ? paperBeans.size() : pointBeans.size();
                if (currentIndex < s) {
                    updateCropBean(topLeft, topRight, bottomLeft, bottomRight, currentIndex);
                }
            }
        }
    }

    /**
     * Moves the top-left corner, clamped to the bounds and never right of topRight.x; unlike
     * moveBottomLeft it tolerates a null partner corner.
     */
    public final void moveTopLeft(int dx, int dy) {
        if (topLeft != null) {
            int newX = topLeft.x + dx;
            if (newX < minX) newX = minX;
            if (newX > maxX) newX = maxX;
            if (topRight != null && newX > topRight.x) newX = topRight.x;
            topLeft.x = newX;
            int newY = topLeft.y + dy;
            if (newY < minY) newY = minY;
            if (newY > maxY) newY = maxY;
            topLeft.y = newY;
            if (currentIndex >= 0) {
                int s = cropMode == 2 ? paperBeans.size() : pointBeans.size();
                if (currentIndex < s) {
                    updateCropBean(topLeft, topRight, bottomLeft, bottomRight, currentIndex);
                }
            }
        }
    }

    /**
     * Top-edge twin of moveBottomRight: keeps at least 24dp between topLeft.x and topRight.x, with
     * the gap taking precedence over the bounds clamp.
     */
    public final void moveTopRight(int dx, int dy) {
        if (topRight != null) {
            int minGap = (int) getResources().getDimension(R.dimen._24dp);
            int newX = topRight.x + dx;
            if (newX > maxX) newX = maxX;
            if (newX < minX) newX = minX;
            if (topLeft != null) {
                if (newX < topLeft.x + minGap) newX = topLeft.x + minGap;
                if (newX < topLeft.x) newX = topLeft.x;
            }
            topRight.x = newX;
            int newY = topRight.y + dy;
            if (newY < minY) newY = minY;
            if (newY > maxY) newY = maxY;
            topRight.y = newY;
            if (currentIndex >= 0) {
                int s = cropMode == 2 ? paperBeans.size() : pointBeans.size();
                if (currentIndex < s) {
                    updateCropBean(topLeft, topRight, bottomLeft, bottomRight, currentIndex);
                }
            }
        }
    }

    /**
     * Cuts out every area of the current mode and reports through cropListener. Mode 3 returns a
     * bitmap for each area via onCropWrongPic; mode 2 crops only beans marked changed, stores each
     * bitmap on its bean and returns those beans via onCropPaperWrong. An empty list, or no usable
     * pieces, is reported as null. Needs bitmap, scale and the bounds from a prior draw.
     */
    public void cropWrongImages(WrongCropListener cropListener) {
        if (cropMode == 3) {
            if (pointBeans == null || pointBeans.size() == 0) {
                cropListener.onCropWrongPic(null);
                return;
            }
            List<Bitmap> pics = new ArrayList<>();
            for (int i = 0; i < pointBeans.size(); i++) {
                List<MyPoint> allPoints = pointBeans.get(i).getPoints();
                Point p1 = allPoints.get(0);
                Point p2 = allPoints.get(1);
                Point p3 = allPoints.get(2);
                Point p4 = allPoints.get(3);
                // Round trip: stored image points go to view coordinates and back through the same
                // truncation the view uses, so the result can differ from the stored value by a
                // pixel: scale 2, minX 0, stored 401 becomes view 200 and then 400.
                Point topLeft = new Point((int) (minX + p1.x / scale), (int) (minY + p1.y / scale));
                Point topRight = new Point((int) (minX + p2.x / scale), (int) (minY + p2.y / scale));
                Point bottomLeft = new Point((int) (minX + p4.x / scale), (int) (minY + p4.y / scale));
                Point bottomRight = new Point((int) (minX + p3.x / scale), (int) (minY + p3.y / scale));
                p1 = new Point(topLeft);
                p2 = new Point(topRight);
                p3 = new Point(bottomLeft);
                p4 = new Point(bottomRight);
                Logger2.logWithTag(TAG, "maxScale=" + scale);
                // These are image coordinates again despite the reused names; MyPoint is assigned
                // to Point variables, so it is a Point subtype, and the cast further down relies
                // on this.
                topLeft = new MyPoint((int) ((p1.x - minX) * scale), (int) ((p1.y - minY) * scale));
                topRight = new MyPoint((int) ((p2.x - minX) * scale), (int) ((p2.y - minY) * scale));
                bottomLeft = new MyPoint((int) ((p3.x - minX) * scale), (int) ((p3.y - minY) * scale));
                bottomRight = new MyPoint((int) ((p4.x - minX) * scale), (int) ((p4.y - minY) * scale));
                // The mask is one pixel wider and taller than the source and starts fully
                // transparent.
                Bitmap maskBitmap = Bitmap.createBitmap(bitmap.getWidth() + 1, bitmap.getHeight() + 1, Bitmap.Config.ARGB_8888);
                Canvas maskCanvas = new Canvas(maskBitmap);
                Paint maskPaint = new Paint();
                Path polygonPath = new Path();
                polygonPath.moveTo(topLeft.x, topLeft.y);
                polygonPath.lineTo(topRight.x, topRight.y);
                polygonPath.lineTo(bottomRight.x, bottomRight.y);
                polygonPath.lineTo(bottomLeft.x, bottomLeft.y);
                polygonPath.close();
                // A default Paint fills the polygon opaque; the SRC_IN draw then keeps source
                // pixels only where the mask is opaque, leaving everything outside the quad
                // transparent.
                maskCanvas.drawPath(polygonPath, maskPaint);
                maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                maskCanvas.drawBitmap(bitmap, 0, 0, maskPaint);
                // Axis-aligned box around the quad in bitmap pixels. Only top is clamped here;
                // left, right and bottom rely on the corners staying inside the image bounds,
                // since createBitmap needs the box inside the mask.
                Rect bounds = new Rect(Math.min(topLeft.x, bottomLeft.x),
                        Math.min(topLeft.y, topRight.y),
                        Math.max(bottomRight.x, topRight.x),
                        Math.max(bottomRight.y, bottomLeft.y));
                if (bounds.width() > 0 && bounds.height() > 0) {
                    if (bounds.top < 0) {
                        bounds.top = 0;
                    }
                    pics.add(Bitmap.createBitmap(maskBitmap, bounds.left, bounds.top, bounds.width(), bounds.height()));
                } else {
                    // A box with zero width or height is reported for that area with its image
                    // top-left point, and the loop goes on with the next area.
                    cropListener.onCropWrong(null, (MyPoint) topLeft, null, null, null);
                }
            }
            if (pics.size() > 0 && cropListener != null) {
                cropListener.onCropWrongPic(pics);
            } else {
                cropListener.onCropWrongPic(null);
            }
        }
        if (cropMode == 2) {
            if ((paperBeans == null || paperBeans.size() == 0)) {
                cropListener.onCropPaperWrong(null);
                return;
            }
            List<CropPointBean> pics = new ArrayList<>();
            for (int i = 0; i < paperBeans.size(); i++) {
                // Only beans marked changed are cropped; unchanged ones are left out of the
                // result.
                if (paperBeans.get(i).isChg()) {
                    Bitmap bitmap = cropBitmap(paperBeans.get(i).getPoints());
                    // cropBitmap returns null for a box with no area, which drops that bean from
                    // the result.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        paperBeans.get(i).setChgBitmap(bitmap);
                        pics.add(paperBeans.get(i));
                    }
                }
            }
            if (pics.size() > 0 && cropListener != null) {
                cropListener.onCropPaperWrong(pics);
            } else {
                cropListener.onCropPaperWrong(null);
            }
        }
    }

    /**
     * Closes the gap left by a deleted number: each area numbered above deletedNum moves down one
     * and is marked changed. Example: numbers 1, 3, 4 after deleting 2 become 1, 2, 3. Lower
     * numbers are left alone.
     */
    public void renumberAfterDelete(int deletedNum) {
        if (cropMode == 3) {
            for (int i = 0; i < pointBeans.size(); i++) {
                CropPointBean bean = pointBeans.get(i);
                if (bean.getNum() > deletedNum) {
                    bean.setNum(bean.getNum() - 1);
                    bean.setChg(true);
                }
            }
        } else if (cropMode == 2) {
            for (int i = 0; i < paperBeans.size(); i++) {
                CropPointBean bean = paperBeans.get(i);
                if (bean.getNum() > deletedNum) {
                    bean.setNum(bean.getNum() - 1);
                    bean.setChg(true);
                }
            }
        }

        invalidate();
    }

    /**
     * Removes the selected area, posts its number on the default EventBus and clears the
     * selection; nothing happens without a valid selection. Modes other than 3 use paperBeans and
     * first pass the bean id to listener. The remaining numbers are not changed here, no redraw is
     * requested, and the live corner fields keep the removed area's values.
     */
    public void deleteCurrentPoint() {
        if (cropMode == 3) {
            if (currentIndex >= 0 && currentIndex < pointBeans.size()) {
                int drawerNum = pointBeans.get(currentIndex).getNum();
                pointBeans.remove(currentIndex);
                EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_DELETE_CROP", drawerNum));
                currentIndex = -1;
            }
        } else {
            if (currentIndex >= 0 && currentIndex < paperBeans.size()) {
                int drawerNum = paperBeans.get(currentIndex).getNum();
                listener.onCropDelete(paperBeans.get(currentIndex).getId());
                paperBeans.remove(currentIndex);
                EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_DELETE_CROP", drawerNum));
                currentIndex = -1;
            }
        }
    }

    /**
     * Euclidean distance truncated to int, used to pick the nearest corner handle.
     */
    public final int distance(Point p, Point corner) {
        return (int) Math.sqrt(Math.pow((p.x - corner.x), 2) + Math.pow((p.y - corner.y), 2));
    }

    /**
     * Draws an L-shaped marker at each non-null corner, with both arms pointing into the area
     * along its edges. Lines are offset 3 px toward the inside of the area.
     */
    public final void drawCorners(Canvas canvas, Point topLeft,
                                  Point topRight, Point bottomLeft, Point bottomRight) {
        Paint paint = new Paint();
        paint.setColor(cornerColor);
        paint.setStrokeWidth(9);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);

        // Example: markerSize 21 px gives arms of 42 px, plus 3 px on most of them.
        float markerLength = markerSize * 2.0F;

        if (topLeft != null) {
            canvas.drawLine(topLeft.x, topLeft.y + 3, topLeft.x + markerLength + 3, topLeft.y + 3, paint);
            canvas.drawLine(topLeft.x + 3, topLeft.y, topLeft.x + 3, topLeft.y + markerLength + 3, paint);
        }
        if (topRight != null) {
            canvas.drawLine(topRight.x, topRight.y + 3, topRight.x - markerLength - 3, topRight.y + 3, paint);
            canvas.drawLine(topRight.x - 3, topRight.y + 3, topRight.x - 3, topRight.y + markerLength, paint);
        }
        if (bottomLeft != null) {
            canvas.drawLine(bottomLeft.x, bottomLeft.y - 3, bottomLeft.x + markerLength + 3, bottomLeft.y - 3, paint);
            canvas.drawLine(bottomLeft.x + 3, bottomLeft.y, bottomLeft.x + 3, bottomLeft.y - markerLength - 3, paint);
        }
        if (bottomRight != null) {
            canvas.drawLine(bottomRight.x, bottomRight.y - 3, bottomRight.x - markerLength - 3, bottomRight.y - 3, paint);
            canvas.drawLine(bottomRight.x - 3, bottomRight.y, bottomRight.x - 3, bottomRight.y - markerLength - 3, paint);
        }
    }

    /**
     * Remembers the canvas, records a size change, which is only logged here, and hands all
     * drawing to drawImage.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        lastCanvas = canvas;
        if (getWidth() != lastWidth || getHeight() != lastHeight) {
            lastWidth = getWidth();
            lastHeight = getHeight();
            Logger2.logWithTag(TAG, "resetPoints, resetPoints");
        }
        drawImage(canvas);
        Logger2.logWithTag(TAG, "canvasSize=" + getWidth() + "x" + getHeight());
    }


    /**
     * Keeps the parent's measuring, so the view takes whatever size its layout gives it.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Routes touches to handleTouchDown and handleTouchMove. Returning false from ACTION_DOWN,
     * when no area ends up selected, means the view gets no further events of that gesture.
     * ACTION_MOVE stops the parent from intercepting, so a scrolling container does not take over
     * a drag.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no selection the parent is asked not to intercept, but ACTION_DOWN below lets it
        // intercept again until a move arrives.
        if (currentIndex == -1) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDragging = false;
                isClick = false;
                downTime = System.currentTimeMillis();
                getParent().requestDisallowInterceptTouchEvent(false);
                return handleTouchDown(event);

            case MotionEvent.ACTION_MOVE:
                isDragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                handleTouchMove(event);
                return true;

            case MotionEvent.ACTION_UP:
                isDragging = false;
                upTime = System.currentTimeMillis();
                // A press longer than 200 ms counts as a click. The flag is cleared again by the
                // next ACTION_DOWN, so the moves of one gesture see false.
                if (upTime - downTime > 200) {
                    isClick = true;
                } else {
                    isClick = false;
                }
                getParent().requestDisallowInterceptTouchEvent(false);
                Logger2.log("onTouchEvent: upX=" + (int) event.getX() + ",upY=" + (int) event.getY());
                break;
        }
        return false;
    }


    /**
     * Pointer position in view coordinates at the previous down or move; deltaX and deltaY in
     * handleTouchMove are measured from it.
     */
    public float touchX;
    public float touchY;

    /**
     * Draws one area at index i: a translucent fill, an outline in lineColor and a number label at
     * its top-right. The selected area also gets corner markers and a delete box. Any exception,
     * such as a list with fewer than four points, is caught so the remaining areas still draw.
     */
    public final void drawCropArea(Canvas canvas, List<MyPoint> mPoints, int i, int drawerNum) {
        try {
            Point p1 = mPoints.get(0);
            Point p2 = mPoints.get(1);
            Point p3 = mPoints.get(2);
            Point p4 = mPoints.get(3);
            Point topLeft = new Point((int) (minX + p1.x / scale), (int) (minY + p1.y / scale));
            Point topRight = new Point((int) (minX + p2.x / scale), (int) (minY + p2.y / scale));
            Point bottomLeft = new Point((int) (minX + p4.x / scale), (int) (minY + p4.y / scale));
            Point bottomRight = new Point((int) (minX + p3.x / scale), (int) (minY + p3.y / scale));
            Path polygonPath = new Path();
            polygonPath.moveTo(topLeft.x, topLeft.y);
            polygonPath.lineTo(topRight.x, topRight.y);
            polygonPath.lineTo(bottomRight.x, bottomRight.y);
            polygonPath.lineTo(bottomLeft.x, bottomLeft.y);
            polygonPath.close();
            Paint fillPaint = new Paint();
            // The selected area uses a different fill colour from the others.
            fillPaint.setColor(currentIndex == i ? 0x266AE35D : 0x196AE35D);
            fillPaint.setStyle(Paint.Style.FILL);
            canvas.drawPath(polygonPath, fillPaint);
            Paint strokePaint = new Paint();
            strokePaint.setColor(lineColor);
            strokePaint.setStrokeWidth(getResources().getDimension(R.dimen._0_5dp));
            strokePaint.setAntiAlias(true);
            canvas.drawLine(topLeft.x, topLeft.y, topRight.x, topRight.y, strokePaint);
            canvas.drawLine(topLeft.x, topLeft.y, bottomLeft.x, bottomLeft.y, strokePaint);
            canvas.drawLine(bottomRight.x, bottomRight.y, topRight.x, topRight.y, strokePaint);
            canvas.drawLine(bottomRight.x, bottomRight.y, bottomLeft.x, bottomLeft.y, strokePaint);
            if (currentIndex == i) {
                drawCorners(canvas, topLeft, topRight, bottomLeft, bottomRight);
                // Delete box: a 16dp square whose bottom-left corner is the area's bottom-left
                // corner, so it lies inside the area; handleTouchDown hit-tests the same square.
                // Example: 16dp = 48 px and bottomLeft (100, 400) give centre (124, 376) and a box
                // spanning 100..148 by 352..400.
                int centerX = bottomLeft.x + (int) getResources().getDimension(R.dimen._16dp) / 2;
                int centerY = bottomLeft.y - (int) getResources().getDimension(R.dimen._16dp) / 2;
                Paint bgPaint = new Paint();
                bgPaint.setColor(lineColor);
                bgPaint.setAntiAlias(true);
                bgPaint.setStyle(Paint.Style.FILL);
                int crossBoxSize = (int) getResources().getDimension(R.dimen._16dp);
                RectF rect = new RectF(
                        centerX - crossBoxSize / 2,
                        centerY - crossBoxSize / 2,
                        centerX + crossBoxSize / 2,
                        centerY + crossBoxSize / 2
                );
                canvas.drawRect(rect, bgPaint);

                // 画X
                Paint crossPaint = new Paint();
                crossPaint.setColor(Color.WHITE);
                crossPaint.setStrokeWidth(5);
                crossPaint.setAntiAlias(true);
                // The cross arms reach a quarter of the box size from the centre, so the X spans
                // half the box.
                float offset = crossBoxSize * 0.25f;
                canvas.drawLine(centerX - offset, centerY - offset, centerX + offset, centerY + offset, crossPaint);
                canvas.drawLine(centerX + offset, centerY - offset, centerX - offset, centerY + offset, crossPaint);
            }
            // Label text is a fixed prefix followed by the area's number; beans without a set
            // number show whatever getNum returns.
            String dragText = "题目" + drawerNum;
            int boxWidth = (int) getResources().getDimension(R.dimen._40dp);
            int boxHeight =  (int) getResources().getDimension(R.dimen._24dp);
            Paint bgPaint = new Paint();
            bgPaint.setColor(lineColor);
            bgPaint.setStyle(Paint.Style.FILL);
            // The 40dp by 24dp label box hangs inside the area from its top-right corner.
            int bgLeft = topRight.x - boxWidth;
            int bgTop = topRight.y;
            int bgRight = topRight.x;
            int bgBottom = topRight.y + boxHeight;
            canvas.drawRect(bgLeft, bgTop, bgRight, bgBottom, bgPaint);
            Paint textPaint = new Paint();
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(getResources().getDimension(R.dimen._12sp));
            textPaint.setAntiAlias(true);

            float textWidth = textPaint.measureText(dragText);
            // Centres the text horizontally in the box; the baseline sits a third of the text size
            // below the box middle.
            float textX = topRight.x - boxWidth + (boxWidth - textWidth) / 2f;
            float textY = topRight.y + boxHeight / 2 + textPaint.getTextSize() / 3;

            canvas.drawText(dragText, textX, textY, textPaint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selects area i when touchPoint lies inside its quad and loads its corners into the live
     * fields. It is called for every area in turn, so where areas overlap, the highest index
     * containing the point wins, which is the one drawn last. A redraw is requested only when the
     * selection changes, and a touch outside leaves the selection as it was.
     */
    public final void selectPointAt(Point touchPoint, List<MyPoint> mPoints, int i) {
        Point p1 = mPoints.get(0);
        Point p2 = mPoints.get(1);
        Point p3 = mPoints.get(2);
        Point p4 = mPoints.get(3);
        Point topLeft = new Point((int) (p1.x / scale + minX), (int) (p1.y / scale + minY));
        Point topRight = new Point((int) (p2.x / scale + minX), (int) (p2.y / scale + minY));
        Point bottomLeft = new Point((int) (p4.x / scale + minX), (int) (p4.y / scale + minY));
        Point bottomRight = new Point((int) (p3.x / scale + minX), (int) (p3.y / scale + minY));
        List<Point> polygonPoints = new ArrayList<>();
        polygonPoints.add(topLeft);
        polygonPoints.add(topRight);
        polygonPoints.add(bottomRight);
        polygonPoints.add(bottomLeft);
        if (isPointInPolygon(touchPoint, polygonPoints)) {
            Logger2.log("onTouchEvent: index=" + i);
            boolean shouldInvalidate = i != currentIndex;
            currentIndex = i;
            setCurEditPoint(currentIndex);
            if (shouldInvalidate) {
                invalidate();
            }
        }
    }

    /**
     * Same masking and cropping as one pass of the mode 3 loop in cropWrongImages, but it returns
     * null instead of reporting when the box has no width or height. Needs bitmap set and at least
     * four points.
     */
    public final Bitmap cropBitmap(List<MyPoint> mPoints) {
        Point p1 = mPoints.get(0);
        Point p2 = mPoints.get(1);
        Point p3 = mPoints.get(2);
        Point p4 = mPoints.get(3);
        Point topLeft = new Point((int) (minX + p1.x / scale), (int) (minY + p1.y / scale));
        Point topRight = new Point((int) (minX + p2.x / scale), (int) (minY + p2.y / scale));
        Point bottomLeft = new Point((int) (minX + p4.x / scale), (int) (minY + p4.y / scale));
        Point bottomRight = new Point((int) (minX + p3.x / scale), (int) (minY + p3.y / scale));
        p1 = new Point(topLeft);
        p2 = new Point(topRight);
        p3 = new Point(bottomLeft);
        p4 = new Point(bottomRight);
        Logger2.logWithTag(TAG, "maxScale=" + scale);
        topLeft = new MyPoint((int) ((p1.x - minX) * scale), (int) ((p1.y - minY) * scale));
        topRight = new MyPoint((int) ((p2.x - minX) * scale), (int) ((p2.y - minY) * scale));
        bottomLeft = new MyPoint((int) ((p3.x - minX) * scale), (int) ((p3.y - minY) * scale));
        bottomRight = new MyPoint((int) ((p4.x - minX) * scale), (int) ((p4.y - minY) * scale));
        Bitmap maskBitmap = Bitmap.createBitmap(bitmap.getWidth() + 1, bitmap.getHeight() + 1,
                Bitmap.Config.ARGB_8888);
        Canvas maskCanvas = new Canvas(maskBitmap);
        Paint maskPaint = new Paint();
        Path polygonPath = new Path();
        polygonPath.moveTo(topLeft.x, topLeft.y);
        polygonPath.lineTo(topRight.x, topRight.y);
        polygonPath.lineTo(bottomRight.x, bottomRight.y);
        polygonPath.lineTo(bottomLeft.x, bottomLeft.y);
        polygonPath.close();
        maskCanvas.drawPath(polygonPath, maskPaint);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        maskCanvas.drawBitmap(bitmap, 0, 0, maskPaint);
        Rect bounds = new Rect(Math.min(topLeft.x, bottomLeft.x),
                Math.min(topLeft.y, topRight.y),
                Math.max(bottomRight.x, topRight.x),
                Math.max(bottomRight.y, bottomLeft.y));
        if (bounds.width() > 0 && bounds.height() > 0) {
            if (bounds.top < 0) {
                bounds.top = 0;
            }
            return Bitmap.createBitmap(maskBitmap, bounds.left, bounds.top, bounds.width(), bounds.height());
        }
        return null;
    }


    /**
     * Draws the areas when a usable bitmap exists; otherwise it starts loading one from imageUrl
     * and draws nothing in this pass. Urls starting with http load asynchronously with a disk
     * cache, and the callback only stores the result; anything else is decoded as a file on the
     * drawing thread. Either way the image appears on a later onDraw, and exceptions are caught
     * and printed.
     */
    public final void drawImage(Canvas canvas) {
        try {
            Logger2.logWithTag(TAG, "resetPoints, bitmap=" + bitmap);
            Logger2.logWithTag(TAG, "url, url=" + imageUrl);
            // Makes onDraw see a size change again once a bitmap arrives.
            if (bitmap == null) {
                lastWidth = 0;
                lastHeight = 0;
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                drawCropLayout(canvas);
            } else {
                if (!TextUtils.isEmpty(imageUrl)) {
                    if (imageUrl != null && imageUrl.startsWith("http")) {
                        ImageUtil.fetchBitmapWithDiskCache(getContext(), imageUrl, new OnGetBitmapListener() {
                            @Override
                            public void onGetBitmap(Bitmap bitmap) {
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    setViewBitmap(WrongCropImageView.this, bitmap);
                                    Logger2.logWithTag(TAG, "network load, bitmap=" + getViewBitmap(WrongCropImageView.this));
                                }
                            }

                            @Override
                            public void onGetBitmapError() {
                                Logger2.logWithTag(TAG, "network load, bitmap Error");
                            }
                        });
                    } else {
                        bitmap = ImageUtil.decodeBitmapFile(imageUrl);
                        Logger2.logWithTag(TAG, "Loacl url, url=" + imageUrl);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a new area numbered drawerNum, selects it and redraws.
     */
    public void setResetPoint(int drawerNum) {
        resetCropPoints(drawerNum);
        invalidate();
    }

    /**
     * Fits the bitmap into the view keeping its aspect ratio and centres it, setting scale and
     * minX..maxY, then draws every area of the current mode. Example: a 2000x1000 bitmap in a
     * 1000x800 view gives ratios 2.0 and 1.25 and scale 2.0, so the width fills the view and the
     * 500 px height is centred with top 150 and bottom 650. This runs on each draw, so the bounds
     * follow changes in view size.
     */
    public final void drawCropLayout(Canvas canvas) {
        float widthRatio = bitmap.getWidth() * 1.0f / getWidth();
        float heightRatio = bitmap.getHeight() * 1.0f / getHeight();
        scale = Math.max(widthRatio, heightRatio);
        int mViewWidth = getWidth();
        int mViewHeight = getHeight();
        int left = 0, top = 0, right = mViewWidth, bottom = mViewHeight;
        // When the height ratio wins, the image fills the view vertically and gets left and right
        // margins; otherwise it gets top and bottom margins. Equal ratios take this branch with
        // zero margins.
        if (scale == heightRatio) {
            cropWidth = (int) (bitmap.getWidth() / scale);
            left = (getWidth() - cropWidth) / 2;
            right = getWidth() - left;
        } else {
            cropHeight = (int) (bitmap.getHeight() / scale);
            top = (getHeight() - cropHeight) / 2;
            bottom = getHeight() - top;
        }
        minX = left;
        minY = top;
        maxX = right;
        maxY = bottom;
        // The first call compares against the initial 100; later calls compare against the value
        // set here.
        if (maxX - minX >= minCropSize && maxY - minY >= minCropSize) {
            minCropSize = 30;
        } else {
            minCropSize = 0;
        }
        Logger2.logWithTag(TAG, "maxX - minX=" + (maxX - minX));
        if (isFirstLayout) {
            isFirstLayout = false;
            // Default rectangle: inset minCropSize + 50 from the image's left and right, and that
            // far above and below the view's vertical centre. Example with the bounds above and
            // minCropSize 30: x 80 to 920, y 320 to 480. It is set only once, so a later resize
            // keeps the old rectangle.
            initTopLeft = new Point((int) (minX + minCropSize + 50), (int) getHeight() / 2 - minCropSize - 50);
            initTopRight = new Point(maxX - minCropSize - 50, (int) getHeight() / 2 - minCropSize - 50);
            initBottomRight = new Point((int) (maxX - minCropSize - 50), (int) getHeight() / 2 + minCropSize + 50);
            initBottomLeft = new Point(minX + minCropSize + 50, (int) getHeight() / 2 + minCropSize + 50);
        }
        // The bounds and the default rectangle are set before this early return, so the first area
        // can be added after one draw even with an empty list.
        if (cropMode == 3) {
            if (pointBeans == null || pointBeans.size() == 0) {
                return;
            }
        } else {
            if (paperBeans == null || paperBeans.size() == 0) {
                return;
            }
        }
        Logger2.logWithTag(TAG, "mPointList Size = " + pointBeans.size());
        if (cropMode == 3) {
            for (int i = 0; i < pointBeans.size(); i++) {
                List<MyPoint> mPoints = pointBeans.get(i).getPoints();
                CropPointBean bean = pointBeans.get(i);
                drawCropArea(canvas, mPoints, i, bean.getNum());
            }
        } else {
            for (int i = 0; i < paperBeans.size(); i++) {
                List<MyPoint> mPoints = paperBeans.get(i).getPoints();
                // Mode 2 skips beans without points, while mode 3 passes every bean and relies on
                // the catch in drawCropArea.
                if (mPoints != null && mPoints.size() > 0) {
                    drawCropArea(canvas, mPoints, i, paperBeans.get(i).getNum());
                }
            }
        }
    }

    /**
     * Handles a press. A press on the selected area's delete box deletes that area. Otherwise
     * every area is hit-tested, which can change the selection. If an area is selected afterwards,
     * the nearest corner becomes the drag handle, or the whole area when the press is well inside,
     * and the method returns true to receive the moves; otherwise it returns false.
     */
    public final boolean handleTouchDown(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        Point touchPoint = new Point(x, y);
        if (currentIndex != -1) {
            List<MyPoint> mPoints;
            if (cropMode == 2) {
                mPoints = paperBeans.get(currentIndex).getPoints();
            } else {
                mPoints = pointBeans.get(currentIndex).getPoints();
            }
            Point p1 = mPoints.get(0);
            Point p2 = mPoints.get(1);
            Point p3 = mPoints.get(2);
            Point p4 = mPoints.get(3);

            Point topLeft = new Point((int) (minX + p1.x / scale), (int) (minY + p1.y / scale));
            Point topRight = new Point((int) (minX + p2.x / scale), (int) (minY + p2.y / scale));
            Point bottomLeft = new Point((int) (minX + p4.x / scale), (int) (minY + p4.y / scale));
            Point bottomRight = new Point((int) (minX + p3.x / scale), (int) (minY + p3.y / scale));

            List<Point> polygonPoints = new ArrayList<>();
            polygonPoints.add(topLeft);
            polygonPoints.add(topRight);
            polygonPoints.add(bottomRight);
            polygonPoints.add(bottomLeft);

            // Both tests must pass, so a press on a part of the box that falls outside a skewed
            // quad does not delete.
            if (isPointInPolygon(touchPoint, polygonPoints)) {
                // delete box sits at the bottom-left corner of the selected area
                int centerX = bottomLeft.x + (int) getResources().getDimension(R.dimen._16dp) / 2;
                int centerY = bottomLeft.y - (int) getResources().getDimension(R.dimen._16dp) / 2;
                int halfSize = (int) getResources().getDimension(R.dimen._16dp) / 2;
                if (x >= centerX - halfSize &&
                        x <= centerX + halfSize &&
                        y >= centerY - halfSize &&
                        y <= centerY + halfSize) {
                    deleteCurrentPoint();
                    return true;
                }
            }
        }
        // A press outside every area keeps the current selection, so the drag that follows still
        // works on the previously selected area.
        if (cropMode == 2) {
            if (paperBeans != null && paperBeans.size() > 0) {
                for (int i = 0; i < paperBeans.size(); i++) {
                    List<MyPoint> mPoints = paperBeans.get(i).getPoints();
                    if (mPoints != null && mPoints.size() > 0) {
                        selectPointAt(touchPoint, mPoints, i);
                    }
                }
            }
        } else {
            if (pointBeans != null) {
                for (int i = 0; i < pointBeans.size(); i++) {
                    List<MyPoint> mPoints = pointBeans.get(i).getPoints();
                    if (mPoints != null && mPoints.size() > 0) {
                        selectPointAt(touchPoint, mPoints, i);
                    }
                }
            }
        }
        Logger2.log("onTouchEvent: mCurrentEditIndex=" + currentIndex);
        if (currentIndex != -1) {
            touchX = event.getX();
            touchY = event.getY();
            Point point = new Point((int) event.getX(), (int) event.getY());
            if (topLeft != null && topRight != null && bottomLeft != null && bottomRight != null) {
                // The nearest corner wins, and ties keep the earlier corner in TL, TR, BL, BR
                // order because the comparisons are strict. Example: corners (100,100), (300,100),
                // (100,300), (300,300) and a press at (290,120) pick TOP_RIGHT.
                int min = distance(point, topLeft);
                cropPosition = CropPosition.TOP_LEFT;
                if (min > distance(point, topRight)) {
                    min = distance(point, topRight);
                    cropPosition = CropPosition.TOP_RIGHT;
                }
                if (min > distance(point, bottomLeft)) {
                    min = distance(point, bottomLeft);
                    cropPosition = CropPosition.BOTTOM_LEFT;
                }
                if (min > distance(point, bottomRight)) {
                    min = distance(point, bottomRight);
                    cropPosition = CropPosition.BOTTOM_RIGHT;
                }
                // Raw screen coordinates start the movement measurement used by handleTouchMove.
                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();
                lastRawX = downRawX;
                lastRawY = downRawY;
                // 扩大捕捉区域
                float padding = getResources().getDisplayMetrics().density * 15; // 15dp 可扩展触控区域
                // A press more than the padding inside the top, left and right edges and above the
                // bottom edge moves the whole area. Example: density 3 gives 45 px, and a press at
                // (200,200) in the square above is inside all four limits, so CERTER.
                if (topLeft.y + padding < point.y && bottomLeft.y - padding > point.y &&
                        topLeft.x + padding < point.x && point.x < topRight.x - padding) {
                    cropPosition = CropPosition.CERTER;
                }
            }
            Logger2.log("onTouchEvent: downX=" + downRawX + ",downY=" + downRawY);
            return true;
        }
        return false;
    }

    /**
     * Applies one move event to the selected area's live corners. It first nudges an area that has
     * drifted too close to the view edges or become too small, then measures the movement and
     * moves the handle chosen on press, keeping the edges horizontal and vertical. It does nothing
     * while isClick is true or when all corners exist but are out of order.
     */
    public final void handleTouchMove(MotionEvent event) {
        if (!isClick) {
            // A missing handle falls back to moving the whole area.
            if (cropPosition == null) {
                cropPosition = CropPosition.CERTER;
            }
            // All four 24dp values limit the minimum width, height and distance from the edges
            // below.
            int freeSapce = (int) getResources().getDimension(R.dimen._24dp);
            int minCropWidth = (int) getResources().getDimension(R.dimen._24dp);
            int minCropHeight = (int) getResources().getDimension(R.dimen._24dp);
            int minCropBottom = (int) getResources().getDimension(R.dimen._24dp);
            // Proceeds when a corner is missing or the corners form an ordered quad: left corners
            // left of right ones and top corners above bottom ones.
            if (topLeft == null || topRight == null || bottomLeft == null || bottomRight == null
                    || (topLeft.x < topRight.x && bottomLeft.x < bottomRight.x && topLeft.y < bottomLeft.y && topRight.y < bottomRight.y)
            ) {
                if (bottomRight != null && bottomLeft != null) {
                    // A bottom edge within 24dp of the view top is pushed down 10 px, and the drag
                    // becomes a whole-area move for this event.
                    if (bottomRight.y <= minCropBottom || bottomLeft.y <= minCropBottom) {
                        cropPosition = CropPosition.CERTER;
                        bottomRight.y = bottomRight.y + 10;
                        bottomLeft.y = bottomLeft.y + 10;
                    }
                }
                if (topLeft != null && topRight != null) {
                    // A top edge lower than 24dp above the view bottom is clamped there;
                    // otherwise, when either top corner is within 24dp of the bottom, both move up
                    // 10 px and the drag becomes a whole-area move.
                    if (topLeft.y > getHeight() - (int) getResources().getDimension(R.dimen._24dp)) {
                        topLeft.y = getHeight() - (int) getResources().getDimension(R.dimen._24dp);
                        topRight.y = getHeight() - (int) getResources().getDimension(R.dimen._24dp);
                    } else if (topLeft.y + minCropWidth >= getHeight() || topRight.y + minCropWidth >= getHeight()) {
                        cropPosition = CropPosition.CERTER;
                        topLeft.y = topLeft.y - 10;
                        topRight.y = topRight.y - 10;
                    }
                }
                if (topLeft != null && bottomLeft != null) {
                    // The bottom edge may not rise above minY + 24dp.
                    int maxPosition = (int) (minY + getResources().getDimension(R.dimen._24dp));
                    if (bottomLeft.y < maxPosition) {
                        bottomLeft.y = maxPosition;
                        bottomRight.y = maxPosition;
                    }
                    // An area shorter than 24dp has its top edge raised by 10 px, and one narrower
                    // than 24dp has its left edge moved 10 px left; each switches the drag to a
                    // whole-area move.
                    if (topLeft.y + minCropHeight >= bottomLeft.y) {
                        cropPosition = CropPosition.CERTER;
                        topLeft.y = topLeft.y - 10;
                        topRight.y = topRight.y - 10;
                    }
                    if (topLeft.x + minCropWidth >= topRight.x) {
                        cropPosition = CropPosition.CERTER;
                        topLeft.x = topLeft.x - 10;
                        bottomLeft.x = bottomLeft.x - 10;
                    }
                }

                // Movement since the previous event in view coordinates; these deltas are what
                // move the corners.
                int deltaX = (int) (event.getX() - touchX);
                int deltaY = (int) (event.getY() - touchY);
                int moveX = (int) event.getRawX();
                int moveY = (int) event.getRawY();
                // Raw per-event movement in screen pixels, used only to choose the dominant axis
                // and to feed offsetX and offsetY.
                int adsX = Math.abs(moveX - lastRawX);
                int adsY = Math.abs(moveY - lastRawY);
                // Horizontal movement is amplified in 5 px steps, from 1.1x at 10 px up to 1.9x at
                // 50 px and above; vertical movement is not. Example: adsX 32 falls in the 30 step
                // and becomes 48.
                if (adsX >= 50) {
                    adsX = (int) (adsX * 1.9);
                } else if (adsX >= 45) {
                    adsX = (int) (adsX * 1.8);
                } else if (adsX >= 40) {
                    adsX = (int) (adsX * 1.7);
                } else if (adsX >= 35) {
                    adsX = (int) (adsX * 1.6);
                } else if (adsX >= 30) {
                    adsX = (int) (adsX * 1.5);
                } else if (adsX >= 25) {
                    adsX = (int) (adsX * 1.4);
                } else if (adsX >= 20) {
                    adsX = (int) (adsX * 1.3);
                } else if (adsX >= 15) {
                    adsX = (int) (adsX * 1.2);
                } else if (adsX >= 10) {
                    adsX = (int) (adsX * 1.1);
                }

                // The sign comes from comparing with the previous raw position; the comparison
                // with the down position only picks which branch logs. A move back to exactly the
                // down coordinate adds nothing.
                if (moveY > downRawY) {
                    if (moveY > lastRawY) {
                        Logger2.log("(moveY>downY)往下滑===");
                        offsetY += (adsY);
                    } else if (moveY < lastRawY) {
                        offsetY -= (adsY);
                        Logger2.log("(moveY>downY)往上滑===");
                    }
                } else if (moveY < downRawY) {
                    if (moveY < lastRawY) {
                        Logger2.log("(moveY<downY)往上滑===");
                        offsetY -= (adsY);
                    } else if (moveY > lastRawY) {
                        offsetY += (adsY);
                        Logger2.log("(moveY<downY)往下滑===");
                    }
                }
                if (moveX > downRawX) {
                    if (moveX > lastRawX) {
                        Logger2.log("(moveX>downX)往右滑===");
                        offsetX += (adsX);
                    } else if (moveX < lastRawX) {
                        offsetX -= (adsX);
                        Logger2.log("(moveX>downX)往左滑===");
                    }
                } else if (moveX < downRawX) {
                    if (moveX < lastRawX) {
                        Logger2.log("(moveX<downX)往左滑===");
                        offsetX -= (adsX);
                    } else if (moveX > lastRawX) {
                        offsetX += (adsX);
                        Logger2.log("(moveX<downX)往右滑===");
                    }
                }
                Logger2.log("moveX=" + moveX + ",firstMoveX=" + lastRawX + ",downX=" + downRawX + ",adsX=" + adsX + ",wX=" + offsetX);
                Logger2.log("moveY=" + moveY + ",firstMoveY=" + lastRawY + ",downY=" + downRawY + ",adsY=" + adsY + ",hY=" + offsetY);
                // Advances the reference for the next event's raw movement.
                lastRawX = moveX;
                lastRawY = moveY;
                // Because only adsX is amplified, horizontal movement can win with less raw
                // distance: adsX 20 becomes 26 and beats adsY 24.
                boolean flagX;
                boolean flagY;
                if (adsX > adsY) {//左右滑动幅度比上下滑动大
                    flagX = true;
                    flagY = false;
                } else {
                    flagX = false;
                    flagY = true;
                }
                // Corner drags move the grabbed corner on both axes and its two neighbours on one
                // axis each, so the edges stay horizontal and vertical.
                switch (cropPosition) {
                    case TOP_LEFT:
                        // Deltas are shortened so height and width stay at least freeSapce.
                        // Example: freeSapce 72, top 300, bottom 400 and deltaY 50: 400 - 350 = 50
                        // is under 72, so deltaY becomes 28 and the height ends at 72.
                        if (bottomLeft.y - (topLeft.y + deltaY) < freeSapce) {
                            deltaY = bottomLeft.y - topLeft.y - freeSapce;
                        }
                        if (topRight.x - (topLeft.x + deltaX) < freeSapce) {
                            deltaX = topRight.x - topLeft.x - freeSapce;
                        }
                        // The left edge may not sit within 24dp of maxX, so it is pulled back
                        // before moving.
                        int p1 = (int) maxX - (int) getResources().getDimension(R.dimen._24dp);
                        if (topLeft.x > p1) {
                            topLeft.x = p1;
                            bottomLeft.x = p1;
                        }
                        // topRight takes only the y change and bottomLeft only the x change, so
                        // the area stays a rectangle.
                        moveTopLeft(deltaX, deltaY);
                        moveTopRight(0, deltaY);
                        moveBottomLeft(deltaX, 0);
                        invalidate();
                        break;
                    case TOP_RIGHT:
                        // Mirror of TOP_LEFT: the right edge is kept at least freeSapce right of
                        // the left edge and no closer than 24dp to minX.
                        if (bottomRight.y - (topRight.y + deltaY) < freeSapce) {
                            deltaY = bottomRight.y - topRight.y - freeSapce;
                        }
                        if (topRight.x + deltaX - topLeft.x < freeSapce) {
                            deltaX = topLeft.x + freeSapce - topRight.x;
                        }
                        int p2 = (int) (minX + getResources().getDimension(R.dimen._24dp));
                        if (topRight.x < p2) {
                            topRight.x = p2;
                            bottomRight.x = p2;
                        }
                        moveTopRight(deltaX, deltaY);
                        moveTopLeft(0, deltaY);
                        moveBottomRight(deltaX, 0);
                        invalidate();
                        break;
                    case BOTTOM_LEFT:
                        // The bottom edge is kept freeSapce below the top, and the left edge is
                        // held between minX + 24dp and maxX - 24dp before the move.
                        if (bottomLeft.y + deltaY - topLeft.y < freeSapce) {
                            deltaY = topLeft.y + freeSapce - bottomLeft.y;
                        }
                        if (bottomRight.x - (bottomLeft.x + deltaX) < freeSapce) {
                            deltaX = bottomRight.x - bottomLeft.x - freeSapce;
                        }
                        int p3 = (int) (minX + getResources().getDimension(R.dimen._24dp));
                        if (bottomLeft.x < p3) {
                            bottomLeft.x = p3;
                            topLeft.x = p3;
                        }
                        int p4 = maxX - (int) getResources().getDimension(R.dimen._24dp);
                        if (bottomLeft.x > p4) {
                            bottomLeft.x = p4;
                            topLeft.x = p4;
                        }
                        moveBottomLeft(deltaX, deltaY);
                        moveTopLeft(deltaX, 0);
                        moveBottomRight(0, deltaY);
                        invalidate();
                        break;
                    case BOTTOM_RIGHT:
                        // Only the size minimum is applied here; the move methods clamp to the
                        // bounds.
                        if (bottomRight.y + deltaY - topRight.y < freeSapce) {
                            deltaY = topRight.y + freeSapce - bottomRight.y;
                        }
                        if (bottomRight.x + deltaX - bottomLeft.x < freeSapce) {
                            deltaX = bottomLeft.x + freeSapce - bottomRight.x;
                        }
                        moveBottomRight(deltaX, deltaY);
                        moveTopRight(deltaX, 0);
                        moveBottomLeft(0, deltaY);
                        invalidate();
                        break;
                    // A whole-area drag moves along the dominant axis only, once per event. The
                    // step is limited so the whole area stops at the image edge and keeps its size.
                    case CERTER:
                        if (topLeft != null && topRight != null && bottomLeft != null && bottomRight != null) {
                            // Example: with the left edge at minX + 10 and deltaX -30, the lower
                            // limit is -10, so the area stops exactly at minX.
                            deltaX = Math.max(minX - Math.min(topLeft.x, bottomLeft.x), Math.min(deltaX, maxX - Math.max(topRight.x, bottomRight.x)));
                            deltaY = Math.max(minY - Math.min(topLeft.y, topRight.y), Math.min(deltaY, maxY - Math.max(bottomLeft.y, bottomRight.y)));
                        }
                        // Only one axis moves per event, the one chosen by flagX and flagY above.
                        if (flagX) {
                            moveTopLeft(deltaX, 0);
                            moveTopRight(deltaX, 0);
                            moveBottomLeft(deltaX, 0);
                            moveBottomRight(deltaX, 0);
                        }
                        if (flagY) {
                            moveTopLeft(0, deltaY);
                            moveTopRight(0, deltaY);
                            moveBottomLeft(0, deltaY);
                            moveBottomRight(0, deltaY);
                        }
                        invalidate();
                        break;
                }
                // The next event's deltas are measured from here.
                touchX = event.getX();
                touchY = event.getY();
            }
        }
    }

    /**
     * Replaces the bitmap, the mode 3 areas and the colours, then redraws. The list is stored by
     * reference, so edits made here also change the caller's list. cropMode is left as it is.
     */
    public void setPointBeanData(Bitmap bitmap, List<CropPointBean> data, int lineColor,
                                 int cornerColor) {
        this.bitmap = bitmap;
        pointBeans = data;
        this.lineColor = lineColor;
        this.cornerColor = cornerColor;
        invalidate();
    }

    /**
     * Switches to mode 2 and installs the bitmap, areas and colours, storing the list by
     * reference, then redraws.
     */
    public void setPaperData(Bitmap bitmap, List<CropPointBean> data, int lineColor,
                             int cornerColor) {
        cropMode = 2;
        this.bitmap = bitmap;
        paperBeans = data;
        this.lineColor = lineColor;
        this.cornerColor = cornerColor;
        invalidate();
    }

    /**
     * Converts four view-coordinate corners (TL, TR, BL, BR) to bitmap coordinates and stores them
     * in TL, TR, BR, BL order in a new changed bean. index is stored with setNum, not used as a
     * list position. The bean is appended to the list for the mode, which is created when null.
     */
    public final void addCropBean(int index, Point p1, Point p2, Point p3, Point p4) {
        MyPoint x1 = new MyPoint((int) ((p1.x - minX) * scale), (int) ((p1.y - minY) * scale));
        MyPoint x2 = new MyPoint((int) ((p2.x - minX) * scale), (int) ((p2.y - minY) * scale));
        MyPoint x3 = new MyPoint((int) ((p3.x - minX) * scale), (int) ((p3.y - minY) * scale));
        MyPoint x4 = new MyPoint((int) ((p4.x - minX) * scale), (int) ((p4.y - minY) * scale));
        List<MyPoint> res = new ArrayList<>();
        res.add(x1);
        res.add(x2);
        res.add(x4);
        res.add(x3);
        if (cropMode == 2) {
            if (paperBeans == null) {
                paperBeans = new ArrayList<>();
            }
            CropPointBean entity = new CropPointBean();
            entity.setPoints(res);
            entity.setChg(true);
            entity.setNum(index);
            paperBeans.add(entity);
        } else {
            if (pointBeans == null) {
                pointBeans = new ArrayList<>();
            }
            CropPointBean entity = new CropPointBean();
            entity.setPoints(res);
            entity.setChg(true);
            entity.setNum(index);
            pointBeans.add(entity);
        }
    }

    /**
     * Same as addCropBean but sets no number, so the bean keeps whatever number its constructor
     * gives it.
     */
    public final void appendCropBean(Point p1, Point p2, Point p3, Point p4) {
        MyPoint x1 = new MyPoint((int) ((p1.x - minX) * scale), (int) ((p1.y - minY) * scale));
        MyPoint x2 = new MyPoint((int) ((p2.x - minX) * scale), (int) ((p2.y - minY) * scale));
        MyPoint x3 = new MyPoint((int) ((p3.x - minX) * scale), (int) ((p3.y - minY) * scale));
        MyPoint x4 = new MyPoint((int) ((p4.x - minX) * scale), (int) ((p4.y - minY) * scale));
        List<MyPoint> res = new ArrayList<>();
        res.add(x1);
        res.add(x2);
        res.add(x4);
        res.add(x3);
        if (cropMode == 2) {
            if (paperBeans == null) {
                paperBeans = new ArrayList<>();
            }
            CropPointBean entity = new CropPointBean();
            entity.setPoints(res);
            entity.setChg(true);
            paperBeans.add(entity);
        } else {
            if (pointBeans == null) {
                pointBeans = new ArrayList<>();
            }
            CropPointBean entity = new CropPointBean();
            entity.setPoints(res);
            entity.setChg(true);
            pointBeans.add(entity);
        }
    }
}
