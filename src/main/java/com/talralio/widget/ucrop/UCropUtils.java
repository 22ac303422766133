package com.talralio.widget.ucrop;

public class UCropUtils {
}
