// Stand-in for the phone's RenderScript compute engine (the host has none; Robolectric's ShadowRenderScript only
// hands out ids): Robolectric shadows of android.renderscript.ScriptIntrinsicColorMatrix and Allocation, registered
// for every run in src/test/resources/robolectric.properties. forEach runs the colour matrix (and add vector) that
// setColorMatrix stored over the input's U8_4 pixels, as the engine does: out.r = r*m[0] + g*m[4] + b*m[8] + a*m[12]
// + add.r*255 and so on for g, b, a (column-major Matrix4f), rounded and clamped to 0..255; an allocation keeps the
// pixels written into it, and copyTo(Bitmap) hands them (or those of the bitmap it was made from) to the bitmap.
package com.talralio.apartmentsabc;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.renderscript.Allocation;
import android.renderscript.Float4;
import android.renderscript.Matrix4f;
import android.renderscript.ScriptIntrinsicColorMatrix;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

@Implements(ScriptIntrinsicColorMatrix.class)
public class Compute {
    @RealObject
    private ScriptIntrinsicColorMatrix real;

    @Implementation
    protected void forEach(Allocation ain, Allocation aout) {
        float[] m = ReflectionHelpers.<Matrix4f>getField(real, "mMatrix").getArray();
        Float4 add = ReflectionHelpers.getField(real, "mAdd");
        float[] a = {add.x * 255, add.y * 255, add.z * 255, add.w * 255};
        int[] in = Shadow.<Buffer>extract(ain).pixels();
        int[] out = new int[in.length];
        for (int p = 0; p < in.length; p++) {
            int[] c = {Color.red(in[p]), Color.green(in[p]), Color.blue(in[p]), Color.alpha(in[p])};
            int[] o = new int[4];
            for (int i = 0; i < 4; i++) {
                float v = c[0] * m[i] + c[1] * m[4 + i] + c[2] * m[8 + i] + c[3] * m[12 + i] + a[i];
                o[i] = Math.max(0, Math.min(255, Math.round(v)));
            }
            out[p] = Color.argb(o[3], o[0], o[1], o[2]);
        }
        Shadow.<Buffer>extract(aout).pixels = out;
    }

    @Implements(Allocation.class)
    public static class Buffer {
        @RealObject
        private Allocation real;
        private int[] pixels;

        private int[] pixels() {
            if (pixels == null) {
                Bitmap b = ReflectionHelpers.getField(real, "mBitmap");
                pixels = new int[b.getWidth() * b.getHeight()];
                b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
            }
            return pixels;
        }

        @Implementation
        protected void copyTo(Bitmap b) {
            b.setPixels(pixels(), 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        }
    }
}
