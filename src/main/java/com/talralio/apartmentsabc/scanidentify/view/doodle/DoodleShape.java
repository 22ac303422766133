package com.talralio.apartmentsabc.scanidentify.view.doodle;

public enum DoodleShape {
    ARROW, FILL_CIRCLE, FILL_RECT, HAND_WRITE, HOLLOW_CIRCLE, HOLLOW_RECT, LINE;
}
