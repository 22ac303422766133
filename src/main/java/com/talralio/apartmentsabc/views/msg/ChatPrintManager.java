/*
 * Renders a chat record into a white printable bitmap and sends it to the printer through the
 * PrintManager2 singleton. renderChatImage fetches the message image by URL and draws a header of
 * dashed lines around a logo, a "To" line with the current user name, the scaled image, a
 * right-aligned "From" line, and a date with a dashed line beside it. printChatRecord prints one
 * record straight away, while addChatRecord queues records when a printer is connected and
 * printNextRecord prints the first queued one. After rendering, both print paths ask the server to
 * delete the record, dither the bitmap, set the print thickness, and print only when the thickness
 * callback reports it safe.
 */
package com.talralio.apartmentsabc.views.msg;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;

import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.listener.OnSetThicknessListener;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.user.ChatRecordData;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.baidu.ocr.ui.R;

import java.util.ArrayList;
import java.util.List;

import org.opencv.OpenCVUtils;

import unnamed.ApiUrls;
import unnamed.BitmapProcessor;
import unnamed.Logger2;
import unnamed.TimeFormatter;
import unnamed.UserManager;

/**
 * 消息打印逻辑
 */

public class ChatPrintManager {

    /**
     * Records waiting for printNextRecord; filled by addChatRecord and emptied by printNextRecord
     * and clearRecords.
     */
    public List<ChatRecordData> chatRecords;
    //分割线像素长度
    public int dividerLength;
    //分割线画笔
    public Paint borderPaint;
    //分割线宽度
    public float strokeWidth;

    /**
     * Width of the rendered bitmap in pixels (220dp); every horizontal position in renderChatImage
     * is measured against it.
     */
    public int contentWidth;

    //图章尺寸
    public int stampSize;

    /**
     * Left edge of the logo, chosen so the logo is centered: the logo is scaled to dividerY wide,
     * so stampX = (contentWidth - dividerY) / 2.
     */
    public int stampX;

    /**
     * Scaled logo cached across renders and rebuilt when it is null or recycled.
     */
    public Bitmap logoBitmap;

    /**
     * Used as the width the logo is scaled to (65dp), not as a vertical position.
     */
    public int dividerY;

    /**
     * Used as the y coordinate of both header dashed lines: the logo is drawn from y = margin with
     * height stampSize, so stampSize / 2 + margin is its vertical middle.
     */
    public int textX;

    /**
     * Created lazily by the print methods and used to ask the server to delete a record once it
     * has been rendered.
     */
    public UserApi chatApi;

    /**
     * Raw pixel padding, not scaled by density, added to the logo top, the text rows and the total
     * height.
     */
    public int margin;


    /**
     * Private so that only InstanceHolder creates the single instance; sizes come from dimension
     * resources in pixels. Example for dividerLength: with contentWidth 220 and an 80 gap, each
     * side line is (220 - 80) / 2 = 70 long, which leaves the gap for the logo.
     */
    private ChatPrintManager() {
        margin = 10;
        chatRecords = new ArrayList<>();
        Resources r = MyApplication.getAppInstance().getResources();
        strokeWidth = MyApplication.getAppInstance().getResources().getDimension(R.dimen._2dp);
        contentWidth = (int) r.getDimension(R.dimen._220dp);
        float dividerW = r.getDimension(R.dimen._80dp);
        dividerLength = (int) ((contentWidth - dividerW) / 2);
        dividerY = (int) r.getDimension(R.dimen._65dp);
        stampSize = (int) r.getDimension(R.dimen._15dp);
        textX = stampSize / 2 + margin;
        stampX = (contentWidth - dividerY) / 2;
    }

    /**
     * Holder idiom: INSTANCE is built when this class is first loaded, which happens on the first
     * getInstance call.
     */
    public static class InstanceHolder {
        public static final ChatPrintManager INSTANCE = new ChatPrintManager();
    }

    public static synchronized ChatPrintManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 收到新消息，可打印时添加到打印队列
     */
    public synchronized void addChatRecord(ChatRecordData recordData) {
        // Records that arrive while no printer is connected are dropped, not kept for later.
        if (PrintManager2.getInstance().isConnected()) {
            chatRecords.add(recordData);
        }
    }

    /**
     * Asynchronous: the result reaches listener after the image fetch returns. If setup throws,
     * the exception is printed and listener is not called.
     */
    public final void renderChatImage(final ChatRecordData chat, OnGetBitmapListener listener) {
        try {
            Resources r = MyApplication.getAppInstance().getResources();
            int imgW = chat.getWidth();
            int imgH = chat.getHeight();
            Logger2.debug("contentW=" + contentWidth + ",height=" + imgH + ",width=" + imgW);
            // Zero sizes become 1 to avoid dividing by zero below.
            if (imgH == 0) imgH = 1;
            if (imgW == 0) imgW = 1;
            // Keeps the image's aspect ratio at full content width. The multiply and divide run in
            // int before the float conversion, so the result is truncated, for example 440 * 300 /
            // 400 = 330.
            float renderImgH = contentWidth * imgH / imgW;
            // A fixed 130dp covers the header, the To line, the From line and the date; the image
            // height and margin are added to it.
            final int contentH = (int) (r.getDimension(R.dimen._130dp) + renderImgH + margin);
            String url = ApiUrls.getUploadUrl(chat.getContent());
            ImageUtil.fetchBitmapWithDiskCache(MyApplication.getAppInstance(), url, new OnGetBitmapListener() {
                @Override
                public void onGetBitmap(final Bitmap bitmap) {
                    final Bitmap contentBitmp = Bitmap.createBitmap(contentWidth, contentH, Bitmap.Config.ARGB_8888);
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setColor(Color.BLACK);
                    paint.setTextAlign(Paint.Align.LEFT);
                    float textSize14 = r.getDimension(R.dimen._14sp);
                    paint.setTextSize(textSize14);

                    Canvas canvas = new Canvas(contentBitmp);
                    canvas.drawColor(Color.WHITE);
                    //绘制分割线和 logo
                    if (borderPaint == null) {
                        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        borderPaint.setStyle(Paint.Style.STROKE);
                        borderPaint.setAntiAlias(true);
                        borderPaint.setStrokeWidth(strokeWidth);
                        borderPaint.setColor(Color.BLACK);
                        borderPaint.setStrokeWidth(strokeWidth / 2);
                        borderPaint.setPathEffect(new DashPathEffect(new float[]{strokeWidth, strokeWidth}, 0));
                    }
                    // Left dashed line, from x 0 to dividerLength; the matching right line ends at
                    // contentWidth.
                    canvas.drawLine(0, textX, dividerLength, textX, borderPaint);
                    if (logoBitmap == null || logoBitmap.isRecycled()) {
                        Bitmap temp = ImageUtils.loadBitmapResource(r, com.talralio.apartmentsabc.R.drawable.print_logo);
                        // Only the resized logo is kept, so the decoded resource is recycled right
                        // after.
                        logoBitmap = OpenCVUtils.resizeToFixedSize(temp, dividerY, stampSize);
                        temp.recycle();
                    }
                    canvas.drawBitmap(logoBitmap, stampX, margin, paint);
                    canvas.drawLine(contentWidth - dividerLength, textX, contentWidth, textX, borderPaint);
                    //绘制 To：xxx
                    TextPaint textPaint = new TextPaint(paint);
                    String toText = String.format("To：%s", UserManager.getInstance().getUserName());
                    // Cut with an ending ellipsis so the line fits within contentWidth.
                    String toTextString = TextUtils.ellipsize(toText, textPaint, contentWidth, TextUtils.TruncateAt.END).toString();
                    int textY = (int) r.getDimension(R.dimen._38dp) + margin;
                    canvas.drawText(toTextString, 0, textY, paint);
                    //绘制内容
                    int contentY = (int) r.getDimension(R.dimen._48dp) + margin;
                    //消息主体
                    Bitmap resizeBitmap = OpenCVUtils.resizeToFixedSize(bitmap, contentWidth, (int) renderImgH);
                    canvas.drawBitmap(resizeBitmap, 0, contentY, paint);
                    //绘制 From：xxx
                    paint.setTextSize(r.getDimension(R.dimen._12sp));
                    // With right alignment, drawing at x = contentWidth puts the end of the text
                    // on the right edge.
                    paint.setTextAlign(Paint.Align.RIGHT);
                    String fromText = String.format("From：%s", chat.getScreen_name());
                    String fromTextString = TextUtils.ellipsize(fromText, new TextPaint(paint), contentWidth, TextUtils.TruncateAt.END).toString();
                    int fromY = (int) (contentY + renderImgH + r.getDimension(R.dimen._24dp) + margin);
                    canvas.drawText(fromTextString, contentWidth, fromY, paint);
                    int dateY = (int) (fromY + r.getDimension(R.dimen._25dp)) + margin;
                    paint.setTextSize(r.getDimension(R.dimen._11sp));
                    String dateStr = TimeFormatter.format(chat.getCreate_time());
                    // Dashed line length: everything left of the right-aligned date, less a 5dp
                    // gap. It is measured after switching to 11sp so it matches the drawn date.
                    int dateLineWidth = (int) (contentWidth - paint.measureText(dateStr) - r.getDimension(R.dimen._5dp));
                    //绘制 日期
                    canvas.drawText(dateStr, contentWidth, dateY, paint);
                    paint.setTextAlign(Paint.Align.LEFT);
                    //绘制日期后边的虚线
                    int lineY = (int) (dateY - r.getDimension(R.dimen._4dp));
                    canvas.drawLine(0, lineY, dateLineWidth, lineY, borderPaint);
                    // This is the caller's listener; the enclosing callback's bitmap parameter is
                    // the fetched image, not the rendered one.
                    if (listener != null) {
                        listener.onGetBitmap(contentBitmp);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearRecords() {
        chatRecords.clear();
    }

    /**
     * 寻找下一条可打印消息
     */
    public void printNextRecord() {
        // The client id is reported on every call, before the empty-queue check.
        final ServerApi serverApi = new ServerApi(MyApplication.getAppInstance());
        serverApi.reportClientId();

        if (chatRecords == null || chatRecords.size() <= 0) return;
        if (chatApi == null) chatApi = new UserApi(MyApplication.getAppInstance());

        boolean isOpenTt = PrintManager2.getInstance().isConnected();
        boolean isPrinting = PrintManager2.getInstance().isPrinting();

        // Nothing happens while the printer is busy or disconnected, and queued records stay for a
        // later call.
        if (isOpenTt && chatRecords.size() > 0 && !isPrinting) {
            Logger2.log("开始自动打印");
            // Only the first record is handled per call: the loop returns right after starting its
            // render, so the iterator never advances after the callback removes that record.
            for (final ChatRecordData chat : chatRecords) {
                renderChatImage(chat, new OnGetBitmapListener() {
                    @Override
                    public void onGetBitmap(final Bitmap bitmap) {
                        // The server delete is sent before the bitmap checks, so it happens even
                        // when printing is then skipped.
                        chatApi.deleteChat(chat.getId(), null);//请求服务器，删除该条记录

                        if (bitmap == null || bitmap.isRecycled()) return;
                        final Bitmap flyodBitmap = BitmapProcessor.toFloydBitmap(bitmap);
                        // Returning here, or on a null or recycled bitmap above, leaves the record
                        // in chatRecords for a later call.
                        if (PrintManager2.getInstance().isPrinting()) {
                            return;
                        }

                        if (flyodBitmap != null && !flyodBitmap.isRecycled()) {
                            PrintManager2.getInstance().setThickness(1, new OnSetThicknessListener() {
                                @Override
                                public void onSetThickness(boolean isSafe, int lineLength) {
                                    if (isSafe) {
                                        PrintManager2.getInstance().printBitmap(1, flyodBitmap);
                                    }
                                }
                            });
                        }
                        // The record is removed only on this path, after the bitmap was usable and
                        // the printer was idle.
                        chatRecords.remove(chat);
                    }
                });
                return;
            }
        }
    }

    /**
     * Returns whether a printer is connected, which only means rendering was started, not that the
     * print ran. startListener first gets the connected and busy state, then onStartPrint when
     * connected.
     */
    public boolean printChatRecord(final ChatRecordData chatData, final OnStartPrintListener startListener) {
        if (chatApi == null) chatApi = new UserApi(MyApplication.getAppInstance());

        boolean isOpenTt = PrintManager2.getInstance().isConnected();
        boolean isPrinting = PrintManager2.getInstance().isPrinting();
        if (startListener != null) startListener.onCanPrint(isOpenTt, isPrinting);
        if (isOpenTt) {
            if (startListener != null) startListener.onStartPrint();
            Logger2.log("读取到设备型号，开始生成打印图片");
            renderChatImage(chatData, new OnGetBitmapListener() {
                @Override
                public void onGetBitmap(final Bitmap bitmap) {
                    // Dithering and printing run on a new thread, off the thread that delivers the
                    // rendered image.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // If the printer has become busy, the record is neither deleted on the
                            // server nor printed.
                            if (PrintManager2.getInstance().isPrinting()) {
                                return;
                            }
                            chatApi.deleteChat(chatData.getId(), null);

                            if (bitmap == null || bitmap.isRecycled()) return;
                            Logger2.log("开始打印");
                            final Bitmap flyodBitmap = BitmapProcessor.createFloydBitmap(bitmap);
                            // The source is recycled once the dithered copy exists; only this path
                            // recycles the rendered bitmap.
                            bitmap.recycle();
                            if (flyodBitmap != null && !flyodBitmap.isRecycled()) {
                                PrintManager2.getInstance().setThickness(1, new OnSetThicknessListener() {
                                    @Override
                                    public void onSetThickness(boolean isSafe, int lineLength) {
                                        if (isSafe) {
                                            PrintManager2.getInstance().printBitmap(1, flyodBitmap);
                                        }
                                    }
                                });
                            }
                        }
                    }).start();
                }
            });
        }
        return isOpenTt;
    }


}
