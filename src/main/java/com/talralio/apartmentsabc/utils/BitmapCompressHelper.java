/*
 * Decides whether a bitmap of a given height fits within the device's GPU texture limit and, if it
 * does, loads it into a cropping view. getMaxSize reads GL_MAX_TEXTURE_SIZE through a throwaway
 * EGL context, building a new one on every call. checkHeight and loadBitmapToView compare a height
 * against that limit and report the outcome through an OnCustomItemClickListener<Boolean>.
 */
package com.talralio.apartmentsabc.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES10;

import com.talralio.apartmentsabc.activity.cut.GPUImageCutView;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.widget.listener.OnGetBitmapListener;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import unnamed.Logger2;

public class BitmapCompressHelper {
    /**
     * Created when the class loads, so getInstance builds a new instance only if this public field
     * has been set to null.
     */
    public static volatile BitmapCompressHelper INSTANCE = new BitmapCompressHelper();

    public static BitmapCompressHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (BitmapCompressHelper.class) {
                if (INSTANCE == null)
                    INSTANCE = new BitmapCompressHelper();
            }
        }
        return INSTANCE;
    }

    /**
     * 返回当前手机支持的最大纹理贴图
     */
    public static int getMaxTextureSize() {
        // glGetIntegerv needs a current GL context, so a minimal one is built: the default
        // display, a pbuffer-capable config, a 64x64 pbuffer surface and a version 1 context, made
        // current only for the query.
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        egl.eglInitialize(eglDisplay, new int[2]);

        int[] configAttrs = {
                EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
                EGL10.EGL_LEVEL, 0,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                EGL10.EGL_NONE
        };

        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfig = new int[1];
        // Only one config is asked for and configs[0] is used; numConfig is not read afterwards.
        egl.eglChooseConfig(eglDisplay, configAttrs, configs, configs.length, numConfig);
        EGLConfig eglConfig = configs[0];
        int[] surfAttrs = {
                EGL10.EGL_WIDTH, 64,
                EGL10.EGL_HEIGHT, 64,
                EGL10.EGL_NONE
        };
        EGLSurface eglSurface = egl.eglCreatePbufferSurface(eglDisplay, eglConfig, surfAttrs);

        final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;  // missing in EGL10
        int[] ctxAttrib = {
                EGL_CONTEXT_CLIENT_VERSION, 1,
                EGL10.EGL_NONE
        };
        EGLContext eglContext = egl.eglCreateContext(eglDisplay, eglConfig, EGL10.EGL_NO_CONTEXT, ctxAttrib);
        egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
        int[] maxSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
        // The context is unbound before the surface and context are destroyed and the display is
        // terminated, so nothing stays current on the calling thread.
        egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        egl.eglDestroySurface(eglDisplay, eglSurface);
        egl.eglDestroyContext(eglDisplay, eglContext);
        egl.eglTerminate(eglDisplay);
        // The value GL wrote is returned unchanged, including 0; getMaxSize replaces 0 with a
        // default.
        return maxSize[0];
    }

    public void checkHeight(int height, OnCustomItemClickListener<Boolean> callback) {
        Logger2.d("height = " + height);
        // A height equal to the limit passes: with a limit of 4096, a height of 4096 reports true
        // and 4097 reports false.
        if (height > getMaxSize()) {
            if (callback != null) {
                callback.onCustomItemClick(false);
            }
        } else {
            if (callback != null) {
                callback.onCustomItemClick(true);
            }
        }
    }


    /**
     * Hands the result to both the Boolean and the boolean form, as PermissionRequester does: a
     * listener overrides one of them, and a plain boolean argument reaches only the second.
     */
    private static void reportLoaded(OnCustomItemClickListener<Boolean> callback, boolean loaded) {
        if (callback != null) {
            callback.onCustomItemClick(Boolean.valueOf(loaded));
            callback.onCustomItemClick(loaded);
        }
    }

    /**
     * 加载bitmap到剪裁imageview中，如果图片高度大于最大纹理值，
     * 或者图片高度大于7500并且系统是鸿蒙系统，就提前中断
     */
    public void loadBitmapToView(Context context, Bitmap bitmap, GPUImageCutView mImageView, int width, int height, OnCustomItemClickListener<Boolean> callback) {
        // The checks run in order: the texture limit first, then the 7500 cap when
        // AppHelper.isHarmonyOs is true. For example, a height of 8000 with a limit of 16384 fails
        // only on the second check.
        if (height > getMaxSize()) {
            reportLoaded(callback, false);
        } else if (height > 7500 && AppHelper.isHarmonyOs(context)) {
            reportLoaded(callback, false);
        } else {
            if (mImageView != null) {
                ImageUtil.fetchBitmapFromBitmap(context, bitmap, new OnGetBitmapListener() {
                    @Override
                    public void onGetBitmap(Bitmap bitmap) {
                        // This parameter shadows the outer bitmap: it is the one ImageUtil hands
                        // back, and a null or recycled result counts as a failed load.
                        if (bitmap == null || bitmap.isRecycled()) {
                            reportLoaded(callback, false);
                        } else {
                            GPUImageView view = mImageView;
                            if (view != null) {
                                view.setImage(bitmap);
                            }
                            reportLoaded(callback, true);
                        }
                    }
                });
            } else {
                // With no view there is nothing to load into, so the size checks alone decide and
                // the result is true.
                reportLoaded(callback, true);
            }
        }

    }

    public final int getMaxSize() {
        int max = getMaxTextureSize();
        Logger2.d("maxsize = " + max);
        // A query result of 0 falls back to 4096; for example, 0 gives 4096 and 8192 stays 8192.
        return max == 0 ? 4096 : max;
    }
}
