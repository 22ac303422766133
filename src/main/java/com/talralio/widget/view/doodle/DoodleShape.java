package com.talralio.widget.view.doodle;

/** The shapes a pen draws. */
public enum DoodleShape {
    HAND_WRITE, ARROW, LINE, FILL_CIRCLE, HOLLOW_CIRCLE, FILL_RECT, HOLLOW_RECT
}
