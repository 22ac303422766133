package com.talralio.widget.listener;

public class OnPrintClickListener {
}
