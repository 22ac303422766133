package com.talralio.widget.view.doodle.core;

import com.talralio.widget.view.doodle.DoodleColor;
import com.talralio.widget.view.doodle.DoodlePen;
import com.talralio.widget.view.doodle.DoodleShape;

/** The doodle canvas as its listeners and items see it. */
public interface IDoodle {

    float getUnitSize();

    float getSize();

    DoodlePen getPen();

    DoodleShape getShape();

    DoodleColor getColor();
}
