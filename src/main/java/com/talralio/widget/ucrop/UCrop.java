package com.talralio.widget.ucrop;

public class UCrop {
}
