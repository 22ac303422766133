/*
 * Switches the torch of an open Camera2 session. It sets the flash mode on the caller's preview
 * request builder and resubmits that builder as the repeating request. turnOn and turnOff differ
 * only in the mode they pass to apply.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;

/** Torch on/off for a running Camera2 preview (repeats the preview request with the flash mode). */
public class CameraFlashManager {
    private final Context context;

    public CameraFlashManager(Context context) {
        // Keeping the application context means the manager holds no activity.
        this.context = context.getApplicationContext();
    }

    private void apply(CameraCaptureSession session, CaptureRequest.Builder builder, int flashMode) {
        if (session == null || builder == null) return;
        // The mode stays set on the caller's builder even when resubmitting fails, so later builds
        // from that builder also carry it.
        builder.set(CaptureRequest.FLASH_MODE, flashMode);
        try {
            session.setRepeatingRequest(builder.build(), null, null);
        } catch (CameraAccessException | IllegalStateException e) {
            Logger2.warn("flash change failed: " + e.getMessage());
        }
    }

    public void turnOn(CameraDevice device, CameraCaptureSession session, CaptureRequest.Builder builder) {
        apply(session, builder, CaptureRequest.FLASH_MODE_TORCH);
    }

    public void turnOff(CameraDevice device, CameraCaptureSession session, CaptureRequest.Builder builder) {
        apply(session, builder, CaptureRequest.FLASH_MODE_OFF);
    }
}
