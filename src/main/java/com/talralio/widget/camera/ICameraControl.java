package com.talralio.widget.camera;

public class ICameraControl {
}
