package com.talralio.apartmentsabc.scanidentify.view.doodle.core;

import com.talralio.apartmentsabc.scanidentify.view.doodle.DoodleColor;
import com.talralio.apartmentsabc.scanidentify.view.doodle.DoodlePen;
import com.talralio.apartmentsabc.scanidentify.view.doodle.DoodleShape;

public interface IDoodle {

    void setSize(int p0);

    void setPen(DoodlePen p0);

    void setShape(DoodleShape p0);

    void setColor(DoodleColor p0);

    Float getSize();

    Object getUnitSize();

    Object isDrawableOutside();

    void setIsDrawableOutside(boolean p0);

    void setIsDrawableOutside(Boolean p0);

    void setSize(Float p0);

    IDoodlePen getPen();

    IDoodleColor getColor();

    void setPen(IDoodlePen p0);

    void setColor(IDoodleColor p0);

    Object undo();

    Object redo(int p0);

    void setZoomerScale(Object p0);

    void setDoodleMinScale(Object p0);

    void setDoodleMaxScale(Object p0);


    Object getShape();








}
