package com.talralio.widget.listener;

public interface OnDialogSureClickListener {
}
