package com.talralio.widget.view.doodle;

public interface IDoodleListener {
}
