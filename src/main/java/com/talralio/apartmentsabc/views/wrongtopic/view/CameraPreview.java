/*
 * A SurfaceView that shows the live preview of a Camera it is given. It registers itself as its
 * holder's callback. It starts the preview when the surface is created and restarts it whenever
 * the surface changes size or format.
 */
package com.talralio.apartmentsabc.views.wrongtopic.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

	public SurfaceHolder holder;
	public Camera camera;

	public CameraPreview(Context context, Camera camera) {
		super(context);
		this.camera = camera;
		this.holder = getHolder();
		this.holder.addCallback(this);
		// The push-buffers type is deprecated and ignored on newer Android versions, where the
		// surface type is set automatically.
		this.holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Without a surface there is nothing to draw the preview on, so no restart is tried.
		if (this.holder.getSurface() == null) {
			return;
		}

		// The preview may not be running yet, so a failure to stop it is ignored before it is
		// re-attached.
		try {
			camera.stopPreview();
		} catch (Exception e) {

		}

		try {
			camera.setPreviewDisplay(this.holder);
			camera.startPreview();
		} catch (Exception e) {
			Log.e("CameraPreview", "Error restarting camera preview", e);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (IOException e) {
			Log.e("CameraPreview", "Error setting camera preview display", e);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}
}
