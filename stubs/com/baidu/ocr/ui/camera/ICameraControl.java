// Stand-in for Baidu OCR UI's ICameraControl: flash mode and permission hook of the camera.
package com.baidu.ocr.ui.camera;

public interface ICameraControl {
    int FLASH_MODE_OFF = 0;
    int FLASH_MODE_TORCH = 1;
    int FLASH_MODE_AUTO = 2;

    void setFlashMode(int flashMode);

    int getFlashMode();

    void setPermissionCallback(PermissionCallback callback);

    void refreshPermission();
}
