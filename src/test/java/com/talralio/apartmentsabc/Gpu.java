// Stand-in for the GL side of the phone's GPU driver (the host has no GL): a Robolectric shadow of
// android.opengl.GLES10, registered for every run in src/test/resources/robolectric.properties. While an EGL
// context is current on the thread (the EGL stand-in, stubs/com/google/android/gles_jni/EGLImpl), glGetIntegerv
// answers GL_MAX_TEXTURE_SIZE with the largest texture of the phone's GPU (-Dgpu.maxTextureSize, default 8192);
// with no current context it writes nothing, as a driver does.
package com.talralio.apartmentsabc;

import android.opengl.GLES10;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;

@Implements(GLES10.class)
public class Gpu {
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static void glGetIntegerv(int name, int[] params, int offset) {
        if (!EGL10.EGL_NO_CONTEXT.equals(((EGL10) EGLContext.getEGL()).eglGetCurrentContext()) && name == GLES10.GL_MAX_TEXTURE_SIZE) {
            params[offset] = Integer.getInteger("gpu.maxTextureSize", 8192);
        }
    }
}
