package com.talralio.widget.view.doodle.util;

public class VectorUtils {
}
