package com.talralio.widget.ucrop.view;

public class UCropView {
}
