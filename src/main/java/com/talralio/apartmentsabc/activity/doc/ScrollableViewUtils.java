/*
 * Builds a tall image of a WebView by faking a slow upward drag. start sends synthetic MOVE events
 * every 2 ms, 10 px at a time, and grabs a segment each time the drag advances by one
 * segmentHeight. Once the drag distance plus a segment exceeds the content height, the next tick
 * captures the leftover strip, ends the gesture, draws all segments into one bitmap and hands it
 * to the listener. bitmaps and startY are never reset, so an instance serves one capture.
 */
package com.talralio.apartmentsabc.activity.doc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger2;

/**
 * 一屏之外的webview长截图：一边截图一边滚动
 */
public class ScrollableViewUtils {
    /**
     * Segments in top-to-bottom order. Each one is recycled during stitching but is not removed
     * from the list.
     */
    public List<Bitmap> bitmaps;
    public int segmentHeight;
    /**
     * Y of the first synthetic move; 0 marks it as not yet set.
     */
    public float startY;
    public float lastY;
    public boolean recording;
    public int contentHeight;
    public WebView webView;

    public ScrollableViewUtils(WebView webView) {
        this.bitmaps = new ArrayList<>();
        this.webView = webView;
        this.startY = 0;
        this.lastY = 0;
        // Stop threshold for the drag distance, read once here from the current content height and scale.
        this.contentHeight = (int) (webView.getContentHeight() * webView.getScale());
    }

    public void start(final OnRecFinishedListener listener) {
        // Presses at the centre, then moves up by touch slop + 1 so the WebView treats the gesture
        // as a drag. The event is then put back to the centre Y so drag offsets are counted from
        // there.
        final MotionEvent motionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, webView.getWidth() / 2, webView.getHeight() / 2, 0);
        webView.dispatchTouchEvent(motionEvent);
        motionEvent.setAction(MotionEvent.ACTION_MOVE);
        motionEvent.setLocation(motionEvent.getX(), motionEvent.getY() - (ViewConfiguration.get(webView.getContext()).getScaledTouchSlop() + 1));
        webView.dispatchTouchEvent(motionEvent);
        motionEvent.setLocation(motionEvent.getX(), webView.getHeight() / 2);
        this.recording = false;
        // Example: a 1925 px tall view gives yu = 5 and segmentHeight = 1920.
        int yu = webView.getHeight() % 10;

        // round the segment height down to a multiple of the 10px scroll step
        segmentHeight = webView.getHeight() - yu;

        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Set by the previous tick, so the finish runs one tick after the threshold check
                // passes.
                if (recording) {
                    // Example: contentHeight 5000 with two 1920 px segments leaves 1160, taken
                    // from the bottom 1160 rows of the current frame.
                    int remainder = contentHeight - segmentHeight * bitmaps.size();
                    if (remainder > 0) {
                        Bitmap full = Bitmap.createBitmap(webView.getWidth(), webView.getHeight(), Bitmap.Config.ARGB_8888);
                        webView.draw(new Canvas(full));
                        bitmaps.add(Bitmap.createBitmap(full, 0, webView.getHeight() - remainder, webView.getWidth(), remainder));
                        full.recycle();
                    }
                    // Cancel closes the synthetic gesture, and the event is not used after it is
                    // recycled.
                    motionEvent.setAction(MotionEvent.ACTION_CANCEL);
                    webView.dispatchTouchEvent(motionEvent);
                    motionEvent.recycle();

                    // stitch the captured segments into one bitmap
                    int contentHeight = segmentHeight * (bitmaps.size() - 1) + bitmaps.get(bitmaps.size() - 1).getHeight();

                    // Uses the local total, which shadows the field. Segments of 1920, 1920 and
                    // 1160 give 1920*2 + 1160 = 5000. The list is never empty here, because the
                    // first tick captures at offset 0.
                    Bitmap bitmaps1 = Bitmap.createBitmap(webView.getWidth(), contentHeight, Bitmap.Config.ARGB_8888);
                    Canvas newCanvas = new Canvas();
                    newCanvas.setBitmap(bitmaps1);
                    // Segment i lands at y = segmentHeight * i and is recycled right away; only
                    // the stitched bitmap is passed on.
                    for (int i = 0; i < bitmaps.size(); i++) {
                        Bitmap item = bitmaps.get(i);
                        newCanvas.drawBitmap(item, 0, segmentHeight * i, null);
                        item.recycle();
                    }
                    listener.onRecFinish(bitmaps1);
                } else {
                    // The offset from centre grows 0, 10, 20 and so on. Because segmentHeight is a
                    // multiple of 10 and y starts exactly at height/2, the offset hits each
                    // multiple exactly, for example 0, 1920 and 3840.
                    if ((webView.getHeight() / 2 - (int) motionEvent.getY()) % segmentHeight == 0) {
                        Logger2.log("新增一个bitmap：" + motionEvent.getY());
                        Bitmap bitmap = captureView();
                        bitmaps.add(bitmap);
                    }
                    motionEvent.setAction(MotionEvent.ACTION_MOVE);
                    motionEvent.setLocation((int) motionEvent.getX(), (int) motionEvent.getY() - 10);
                    webView.dispatchTouchEvent(motionEvent);
                    // Reschedules itself before the threshold check, so one more tick always runs
                    // after recording is set.
                    webView.postDelayed(this, 2);
                    if (startY == 0) {
                        startY = motionEvent.getY();
                    }
                    lastY = motionEvent.getY();
                    // Drag distance so far plus one segment; once this passes contentHeight, the
                    // next tick finishes the capture.
                    if (startY - lastY + segmentHeight > contentHeight) {
                        recording = true;
                    }
                }
            }
        }, 2);
    }

    /**
     * Draws the current frame into a segmentHeight-tall bitmap, so the few rows lost to rounding
     * at the bottom of the view are cut off.
     */
    public final Bitmap captureView() {
        Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(), segmentHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas();
        canvas.setBitmap(bitmap);
        webView.draw(canvas);
        return bitmap;
    }

    public interface OnRecFinishedListener {

        void onRecFinish(Bitmap bitmap);
    }
}
