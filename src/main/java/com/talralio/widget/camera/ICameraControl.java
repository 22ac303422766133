package com.talralio.widget.camera;

/** Flash and permission control of a CameraView. */
public interface ICameraControl {
    int FLASH_MODE_OFF = 0;
    int FLASH_MODE_TORCH = 1;
    int FLASH_MODE_AUTO = 2;

    void setFlashMode(int mode);

    int getFlashMode();

    void refreshPermission();
}
