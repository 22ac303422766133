/*
 * Configures a Paint for doodle drawing with either a solid color or a bitmap shader that tiles a
 * bitmap through an optional matrix. The constructor used fixes the type, config applies it to a
 * paint for an item, and copy builds a new instance with the same tile modes and scale, its own
 * matrix and the same bitmap.
 */
package com.talralio.apartmentsabc.scanidentify.view.doodle;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader.TileMode;

import com.talralio.apartmentsabc.scanidentify.view.doodle.core.IDoodleColor;
import com.talralio.apartmentsabc.scanidentify.view.doodle.core.IDoodleItem;

import unnamed.DoodleItemImpl;

/**
 * 画笔上色器：以纯色或位图着色器配置画笔
 */
public class DoodleColor implements IDoodleColor {

    /**
     * Decides which branch config and copy take.
     */
    public static enum Type {
        COLOR, BITMAP;
    }

    public int color;
    public Matrix matrix;
    public Bitmap bitmap;
    public Type type;
    /**
     * Defaults to 1 and is carried over by copy; config does not read it.
     */
    public int scale = 1;

    public DoodleColor(int color) {
        this.type = Type.COLOR;
        this.color = color;
    }

    public DoodleColor(Bitmap bitmap) {
        this(bitmap, null);
    }

    public DoodleColor(Bitmap bitmap, Matrix matrix) {
        // Bitmap constructors without explicit modes use MIRROR in both directions.
        this(bitmap, matrix, TileMode.MIRROR, TileMode.MIRROR);
    }

    public DoodleColor(Bitmap bitmap, Matrix matrix, TileMode modeX, TileMode modeY) {
        this.type = Type.BITMAP;
        this.matrix = matrix;
        this.bitmap = bitmap;
        this.tileModeX = modeX;
        this.tileModeY = modeY;
    }

    public Type getType() {
        return type;
    }

    /**
     * These initializers run before any constructor body, so the four-argument constructor
     * overwrites them while the color constructor keeps MIRROR.
     */
    public TileMode tileModeX = TileMode.MIRROR;
    public TileMode tileModeY = TileMode.MIRROR;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getColor() {
        return color;
    }

    public int getScale() {
        return scale;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    @Override
    public void config(IDoodleItem item, Paint paint) {
        // config therefore requires items of this class; any other IDoodleItem implementation
        // throws ClassCastException.
        DoodleItemImpl doodleItem = (DoodleItemImpl) item;
        if (type == Type.COLOR) {
            paint.setColor(color);
            // A shader on a Paint overrides its color, so it is cleared to stop a paint previously
            // set up for a bitmap from still drawing the bitmap.
            paint.setShader(null);
        } else if (type == Type.BITMAP) {
            // A new shader is built on every call; a null matrix leaves the shader without a local
            // transform.
            BitmapShader shader = new BitmapShader(bitmap, tileModeX, tileModeY);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
        }
    }

    @Override
    public IDoodleColor copy() {
        DoodleColor copy;
        if (type == Type.COLOR) {
            copy = new DoodleColor(color);
        } else {
            copy = new DoodleColor(bitmap);
        }
        copy.tileModeX = tileModeX;
        copy.tileModeY = tileModeY;
        // The matrix gets its own copy so changing the copy's matrix does not move this instance's
        // shader, while the bitmap stays shared.
        copy.matrix = new Matrix(matrix);
        copy.scale = scale;
        return copy;
    }

}
