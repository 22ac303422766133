package com.talralio.widget.listener;

public interface OnSureClickListener {
}
