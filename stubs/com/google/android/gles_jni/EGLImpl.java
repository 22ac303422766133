// Stand-in for the phone's EGL driver behind EGLContext.getEGL() (the framework's EGLImpl is native; the host
// has no GPU). On the host javax.microedition.khronos.egl comes from the plain class path, where this class (and
// EGLContextImpl) come first. One display with one configuration: contexts and pbuffer surfaces are new handles
// (the framework's handle classes); a context made current stays current on its thread, and the host's GLES10
// (com.talralio.apartmentsabc.Gpu in the tests) answers while one is. Window and pixmap surfaces, buffer swaps
// and copies fail: there is no window system here.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import java.util.concurrent.atomic.AtomicLong;

public class EGLImpl implements EGL10 {
    private static final EGLDisplay DISPLAY = new EGLDisplayImpl(1);
    private static final EGLConfig CONFIG = new EGLConfigImpl(1);
    private static final AtomicLong HANDLES = new AtomicLong(1);
    private static final ThreadLocal<EGLContext> CONTEXT = ThreadLocal.withInitial(() -> EGL_NO_CONTEXT);
    private static final ThreadLocal<EGLSurface> SURFACE = ThreadLocal.withInitial(() -> EGL_NO_SURFACE);
    private static final ThreadLocal<Integer> ERROR = ThreadLocal.withInitial(() -> EGL_SUCCESS);

    private static boolean ok(boolean success, int error) {
        ERROR.set(success ? EGL_SUCCESS : error);
        return success;
    }

    public EGLDisplay eglGetDisplay(Object nativeDisplay) { return DISPLAY; }
    public boolean eglInitialize(EGLDisplay display, int[] version) {
        if (version != null) { version[0] = 1; version[1] = 4; }
        return ok(display == DISPLAY, EGL_BAD_DISPLAY);
    }
    public boolean eglTerminate(EGLDisplay display) { return ok(display == DISPLAY, EGL_BAD_DISPLAY); }
    /**
     * Ignores the attribute list and always offers the single configuration; a real driver returns
     * only configurations matching the attributes.
     */
    public boolean eglChooseConfig(EGLDisplay display, int[] attribs, EGLConfig[] configs, int size, int[] count) {
        return eglGetConfigs(display, configs, size, count);
    }
    public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int size, int[] count) {
        int n = configs == null ? 1 : Math.min(1, size);
        if (n > 0 && configs != null) configs[0] = CONFIG;
        count[0] = n;
        return ok(display == DISPLAY, EGL_BAD_DISPLAY);
    }
    /**
     * Always fails with EGL_BAD_ATTRIBUTE and leaves value untouched, whereas EGL fills in the
     * configuration's attribute value.
     */
    public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) { return ok(false, EGL_BAD_ATTRIBUTE); }
    public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attribs) {
        return ok(config == CONFIG, EGL_BAD_CONFIG) ? new EGLSurfaceImpl(HANDLES.incrementAndGet()) : EGL_NO_SURFACE;
    }
    public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object window, int[] attribs) { ok(false, EGL_BAD_NATIVE_WINDOW); return EGL_NO_SURFACE; }
    public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object pixmap, int[] attribs) { ok(false, EGL_BAD_NATIVE_PIXMAP); return EGL_NO_SURFACE; }
    /**
     * Accepts any handle except the no-surface one, even one already destroyed; EGL reports
     * EGL_BAD_SURFACE for an invalid handle.
     */
    public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) { return ok(!EGL_NO_SURFACE.equals(surface), EGL_BAD_SURFACE); }
    public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share, int[] attribs) {
        return ok(config == CONFIG, EGL_BAD_CONFIG) ? new EGLContextImpl(HANDLES.incrementAndGet()) : EGL_NO_CONTEXT;
    }
    public boolean eglDestroyContext(EGLDisplay display, EGLContext context) { return ok(!EGL_NO_CONTEXT.equals(context), EGL_BAD_CONTEXT); }
    /**
     * Never checks the display, surfaces or context and never fails; EGL rejects invalid or
     * mismatched handles with an error.
     */
    public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
        CONTEXT.set(context == null ? EGL_NO_CONTEXT : context);
        SURFACE.set(draw == null ? EGL_NO_SURFACE : draw);
        return ok(true, EGL_SUCCESS);
    }
    public EGLContext eglGetCurrentContext() { return CONTEXT.get(); }
    public EGLDisplay eglGetCurrentDisplay() { return EGL_NO_CONTEXT.equals(CONTEXT.get()) ? EGL_NO_DISPLAY : DISPLAY; }
    public EGLSurface eglGetCurrentSurface(int readdraw) { return SURFACE.get(); }
    public int eglGetError() { int e = ERROR.get(); ERROR.set(EGL_SUCCESS); return e; }
    public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) { return ok(false, EGL_BAD_ATTRIBUTE); }
    public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) { return ok(false, EGL_BAD_ATTRIBUTE); }
    public String eglQueryString(EGLDisplay display, int name) { return name == EGL_VERSION ? "1.4" : ""; }
    public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) { return ok(false, EGL_BAD_SURFACE); }
    public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object pixmap) { return ok(false, EGL_BAD_NATIVE_PIXMAP); }
    public boolean eglReleaseThread() { CONTEXT.remove(); SURFACE.remove(); return true; }
    public boolean eglWaitGL() { return true; }
    public boolean eglWaitNative(int engine, Object bindingTarget) { return true; }
}
