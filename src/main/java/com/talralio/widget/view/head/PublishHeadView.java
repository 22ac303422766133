package com.talralio.widget.view.head;

public class PublishHeadView {
}
