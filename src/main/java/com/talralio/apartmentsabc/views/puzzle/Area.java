/*
 * Declares what one region of a puzzle layout must answer for: its edges, size and center, its
 * outline as a RectF and as a Path, the Line objects around it, hit tests for coordinates, a point
 * or a Line, padding on each side, a corner radian, scaling about an anchor point, and an init
 * flag. Only signatures are given, so each implementation decides how these values relate.
 */
package com.talralio.apartmentsabc.views.puzzle;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import java.util.List;

public interface Area {

    float bottom();

    boolean contains(float x, float y);

    boolean contains(PointF point);

    boolean contains(Line line);

    float centerX();

    float centerY();

    Path getAreaPath();

    RectF getAreaRect();

    PointF getCenterPoint();

    PointF[] getHandleBarPoints(Line line);

    List<Line> getLines();

    float getPaddingBottom();

    float getPaddingLeft();

    float getPaddingRight();

    float getPaddingTop();

    float height();

    boolean isInit();

    boolean isLeftOrRight(Line line);

    boolean isTopOrBottom(Line line);

    float left();

    float radian();

    float right();

    void scale(float scaleX, float scaleY, PointF anchor);

    void setHeight(Integer height);

    void setInit(boolean init);

    void setPaddingBottom(float paddingBottom);

    void setPadding(float left, float top, float right, float bottom);

    void setPadding(float padding);

    void setRadian(float radian);

    float top();

    float width();
}
