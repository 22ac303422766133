package com.talralio.widget.view.doodle;

public class DoodleShape {
}
