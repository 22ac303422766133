package com.talralio.widget.view.doodle;

public abstract class DoodleView {
}
