// Stand-in for czxing's ScanBoxView: draws the scan frame (mask, border, corners, scan line colour
// and notice text) over the preview area.
package me.devilsen.czxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * Draws a scan box over the preview: a translucent mask outside it, a thin border, thick corner
 * marks, a still scan line in the first given colour across its middle, and the notice text below.
 * With no size set the box is a square two thirds of the view width, so a 900-wide view gets a 600
 * box at left 150. getScanBoxRect returns the rect last laid out in onDraw. The flash-light flag
 * is stored but never drawn.
 */
public class ScanBoxView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect box = new Rect();
    private int maskColor = Color.parseColor("#33000000");
    private int cornerColor = Color.WHITE;
    private int borderColor = Color.WHITE;
    private int boxWidth = -1;
    private int boxHeight = -1;
    private int boxTopOffset;
    private List<Integer> scanLineColors;
    private boolean showFlashLightIcon = true;
    private String noticeText = "";

    public ScanBoxView(Context context) {
        this(context, null);
    }

    public ScanBoxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaskColor(int color) {
        maskColor = color;
        invalidate();
    }

    public void setCornerColor(int color) {
        cornerColor = color;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    public void setBorderSize(int width, int height) {
        boxWidth = width;
        boxHeight = height;
        invalidate();
    }

    public void setBoxTopOffset(int offset) {
        boxTopOffset = offset;
        invalidate();
    }

    public void setScanLineColor(List<Integer> colors) {
        scanLineColors = colors;
        invalidate();
    }

    public void invisibleFlashLightIcon() {
        showFlashLightIcon = false;
        invalidate();
    }

    public void setScanNoticeText(String text) {
        noticeText = text == null ? "" : text;
        invalidate();
    }

    public Rect getScanBoxRect() {
        return box;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        int bw = boxWidth > 0 ? Math.min(boxWidth, w) : w * 2 / 3;
        int bh = boxHeight > 0 ? Math.min(boxHeight, h) : bw;
        int left = (w - bw) / 2;
        int top = boxTopOffset > 0 ? boxTopOffset : (h - bh) / 2;
        box.set(left, top, left + bw, top + bh);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(maskColor);
        canvas.drawRect(0, 0, w, box.top, paint);
        canvas.drawRect(0, box.top, box.left, box.bottom, paint);
        canvas.drawRect(box.right, box.top, w, box.bottom, paint);
        canvas.drawRect(0, box.bottom, w, h, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(borderColor);
        canvas.drawRect(box, paint);

        int corner = Math.max(8, bw / 12);
        paint.setStrokeWidth(6);
        paint.setColor(cornerColor);
        canvas.drawLine(box.left, box.top, box.left + corner, box.top, paint);
        canvas.drawLine(box.left, box.top, box.left, box.top + corner, paint);
        canvas.drawLine(box.right, box.top, box.right - corner, box.top, paint);
        canvas.drawLine(box.right, box.top, box.right, box.top + corner, paint);
        canvas.drawLine(box.left, box.bottom, box.left + corner, box.bottom, paint);
        canvas.drawLine(box.left, box.bottom, box.left, box.bottom - corner, paint);
        canvas.drawLine(box.right, box.bottom, box.right - corner, box.bottom, paint);
        canvas.drawLine(box.right, box.bottom, box.right, box.bottom - corner, paint);

        if (scanLineColors != null && !scanLineColors.isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(scanLineColors.get(0));
            int y = box.top + bh / 2;
            canvas.drawRect(box.left + corner, y - 2, box.right - corner, y + 2, paint);
        }

        if (noticeText.length() > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
            canvas.drawText(noticeText, w / 2f, box.bottom + paint.getTextSize() * 2, paint);
        }
    }
}
