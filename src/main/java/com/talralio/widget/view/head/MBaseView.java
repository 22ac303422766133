package com.talralio.widget.view.head;

public abstract class MBaseView {
}
