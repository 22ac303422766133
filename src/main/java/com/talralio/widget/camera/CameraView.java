package com.talralio.widget.camera;

public class CameraView {
}
