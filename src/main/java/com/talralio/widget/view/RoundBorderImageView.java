package com.talralio.widget.view;

public class RoundBorderImageView {
}
