package com.talralio.widget.view.doodle.core;

public class IDoodle {
}
