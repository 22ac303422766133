package com.talralio.apartmentsabc.views.puzzle;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import java.util.List;

public interface Area {

    float bottom();

    boolean contains(float p0, float p1);

    boolean contains(PointF p0);

    boolean contains(Line p0);

    float centerX();

    float centerY();

    Path getAreaPath();

    RectF getAreaRect();

    PointF getCenterPoint();

    PointF[] getHandleBarPoints(Line p0);

    List<Line> getLines();

    float getPaddingBottom();

    float getPaddingLeft();

    float getPaddingRight();

    float getPaddingTop();

    float height();

    boolean isInit();

    boolean isLeftOrRight(Line p0);

    boolean isTopOrBottom(Line p0);

    float left();

    float radian();

    float right();

    void scale(float p0, float p1, PointF p2);

    void setHeight(Integer p0);

    void setInit(boolean p0);

    void setPaddingBottom(float p0);

    void setPadding(float p0, float p1, float p2, float p3);

    void setPadding(float p0);

    void setRadian(float p0);

    float top();

    float width();
}
