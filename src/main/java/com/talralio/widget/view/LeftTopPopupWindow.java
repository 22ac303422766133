package com.talralio.widget.view;

public class LeftTopPopupWindow {
}
