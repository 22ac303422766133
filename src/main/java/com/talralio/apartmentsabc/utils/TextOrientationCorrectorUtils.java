/*
 * Runs on-device text recognition on images for two jobs. detectLineStatus and detectRectInfo walk
 * every block and line, count elements and measure each line's short side, then report either to
 * Flutter as a "lineDetectionResult" event or to an OnCommonListener. The correction path runs
 * correctFile, correctBitmap and correctOrientation in turn: the image is scaled to at most 720 px
 * wide and recognised. The tilt of every line's top edge is then combined into an outlier-filtered
 * mean, the image is cropped to the text area and rotated back by that angle. Recognition is
 * asynchronous, so every result arrives through a listener or callback after the calling method
 * has returned.
 */
package com.talralio.apartmentsabc.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talralio.common.listener.OnCommonListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.common.InputImage;
import com.idlefish.flutterboost.FlutterBoost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import unnamed.ListUtils;
import unnamed.TextRecognizerFactory;
import unnamed.Logger2;
import unnamed.RecognizedText;
import unnamed.RecognizerOptions;

public class TextOrientationCorrectorUtils {
    /**
     * Created on the first getInstance call; the static detection methods do not need it.
     */
    public static TextOrientationCorrectorUtils instance;
    public static TextOrientationCorrectorUtils getInstance() {
        if (instance == null) {
            instance = new TextOrientationCorrectorUtils();
        }
        return instance;
    }
    //检测图片文本行状态并回传给Flutter
    public static void detectLineStatus(String path,int backType) {
        // An empty or null path sends status 0 at once, without recognition.
        if (TextUtils.isEmpty(path)){
            HashMap<String, Object> backdata = new HashMap<>();
            backdata.put("status",0);
            FlutterBoost.instance().sendEventToFlutter("lineDetectionResult", backdata);
            return;
        }
        try {
            // Collects one value per recognised line: the shorter side of its bounding box, which
            // for horizontal text is its height.
            List<Integer> heights = new ArrayList<>();


            // Any exception while decoding or starting recognition is caught below and reported to
            // Flutter as status 0.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            InputImage image = InputImage.fromBitmap(bitmap, 0);



            RecognizerOptions options = new RecognizerOptions.Builder().build();


            TextRecognizerFactory.getClient(options).process(image).addOnSuccessListener(new OnSuccessListener<RecognizedText>() {
                @Override
                public void onSuccess(RecognizedText h5cvisionText) {
                    try {
                        //检测图片结构
                        int row = 0;
                        float qualityRate = 0;
                        //获取整体图片的文本信息
                        h5cvisionText.getText();
                        for (RecognizedText.Block block : h5cvisionText.getBlocks()) {
                            block.getText();
                            int bottomB = block.getBoundingBox().bottom;
                            for (RecognizedText.Line line : block.getLines()) {
                                line.getText();
                                Rect boundingBox = line.getBoundingBox();
                                // For a line box 200 wide and 40 high the short side is 40.
                                int shortSide = Math.min(boundingBox.right - boundingBox.left, boundingBox.bottom - boundingBox.top);
                                //单词
                                for (RecognizedText.Element ele : line.getElements()) {
                                    ele.getText();
                                    ele.getCornerPoints();
                                    //位置判断
                                    Rect boundingBoxWord = ele.getBoundingBox();
                                    int shortSideWord = Math.min(boundingBoxWord.right - boundingBoxWord.left, boundingBoxWord.bottom - boundingBoxWord.top);
                                    //字符
                                    for (RecognizedText.Symbol word : ele.getSymbols()) {
                                        word.getText();
                                        word.getCornerPoints();
                                        word.getBoundingBox();
                                        int shortSideSymbol = Math.min(boundingBoxWord.right - boundingBoxWord.left, boundingBoxWord.bottom - boundingBoxWord.top);
                                    }
                                }
                                heights.add(shortSide);
                                // Recomputed after each line over all heights so far, so the final
                                // value covers every line; a line counts when its height is at
                                // least 40 (45 minus 5).
                                qualityRate = calculateLineRatio(heights,5,45);
                            }
                            for (int i = 0; i < block.getLines().size(); i++) {
                                RecognizedText.Line para = block.getLines().get(i);
                                //文字信息颗粒
                                row += para.getElements().size();
                            }
                        }
                        HashMap<String, Object> backdata = new HashMap<>();
                        backdata.put("lineNumber",row);
                        backdata.put("qualityRate",qualityRate);
                        int lineState = 0;
                        // backType 0 flags status 1 when more than 10 elements were found;
                        // otherwise status 1 means under 80% of lines passed, e.g. 3 of 4 lines
                        // gives 0.75 and status 1. With no lines qualityRate stays 0, which also
                        // gives status 1.
                        if (backType==0){
                            lineState = row>10?1:0;
                        }else {
                            lineState = qualityRate<0.8f?1:0;
                        }
                        backdata.put("status",lineState);
                        FlutterBoost.instance().sendEventToFlutter("lineDetectionResult", backdata);
                    }catch (Exception e){
                        e.printStackTrace();
                        HashMap<String, Object> backdata = new HashMap<>();
                        backdata.put("status",0);
                        FlutterBoost.instance().sendEventToFlutter("lineDetectionResult", backdata);
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    // A recognition failure sends the same status 0 as an empty path or an
                    // exception.
                    HashMap<String, Object> backdata = new HashMap<>();
                    backdata.put("status",0);
                    FlutterBoost.instance().sendEventToFlutter("lineDetectionResult", backdata);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            HashMap<String, Object> backdata = new HashMap<>();
            backdata.put("status",0);
            FlutterBoost.instance().sendEventToFlutter("lineDetectionResult", backdata);
        }

    }

    //计算结构
    public static void detectRectInfo(String path,OnCommonListener listener) {
        // Same traversal as detectLineStatus, but the results go to the listener; an undecodable
        // file or a recognition failure reports onGetStatus(0), and nothing is reported when
        // listener is null.
        List<Integer> heights = new ArrayList<>();
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            if (listener != null) listener.onGetStatus(0);
            return;
        }
        InputImage image = InputImage.fromBitmap(bitmap, 0);
        RecognizerOptions options = new RecognizerOptions.Builder().build();
        TextRecognizerFactory.getClient(options).process(image).addOnSuccessListener(new OnSuccessListener<RecognizedText>() {
            @Override
            public void onSuccess(RecognizedText h5cvisionText) {
                //检测图片结构
                int row = 0;
                float qualityRate = 0;
                //获取整体图片的文本信息
                h5cvisionText.getText();
                for (RecognizedText.Block block : h5cvisionText.getBlocks()) {
                    block.getText();
                    int bottomB = block.getBoundingBox().bottom;
                    for (RecognizedText.Line line : block.getLines()) {
                        line.getText();
                        Rect boundingBox = line.getBoundingBox();
                        int shortSide = Math.min(boundingBox.right - boundingBox.left, boundingBox.bottom - boundingBox.top);
                        //单词
                        for (RecognizedText.Element ele : line.getElements()) {
                            ele.getText();
                            ele.getCornerPoints();
                            //位置判断
                            Rect boundingBoxWord = ele.getBoundingBox();
                            int shortSideWord = Math.min(boundingBoxWord.right - boundingBoxWord.left, boundingBoxWord.bottom - boundingBoxWord.top);
                            //字符
                            for (RecognizedText.Symbol word : ele.getSymbols()) {
                                word.getText();
                                word.getCornerPoints();
                                word.getBoundingBox();
                                int shortSideSymbol = Math.min(boundingBoxWord.right - boundingBoxWord.left, boundingBoxWord.bottom - boundingBoxWord.top);
                            }
                        }
                        heights.add(shortSide);
                        qualityRate = calculateLineRatio(heights,5,45);
                    }
                    for (int i = 0; i < block.getLines().size(); i++) {
                        RecognizedText.Line para = block.getLines().get(i);
                        //文字信息颗粒
                        row += para.getElements().size();
                    }
                }
                if (listener!=null){

                    // The size check keeps ListUtils.mostFrequentElement from being called on an
                    // empty list and reports 0 when no line was found.
                    int maxheight = heights.size()>0?ListUtils.mostFrequentElement(heights):0;
                    listener.onGetRectInfo(row,maxheight,qualityRate);
                }

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                if (listener != null) listener.onGetStatus(0);
            }
        });

    }
    /**
     * Counts entries that are no more than number below length; larger values always count. With
     * [30, 42, 60], 5 and 45: 30 is 15 short and skipped, 42 and 60 count, giving 2/3 ≈ 0.667.
     * Callers here add a height before each call; an empty list would give 0f/0f, which is NaN.
     */
    public static float calculateLineRatio(List<Integer> objs,int number,int length){

        int canUseRow  = 0;
        for (int i=0;i<objs.size();i++){
            int a = objs.get(i)-length;
            if (a<0&&Math.abs(a)>number){
            }else{
                canUseRow++;
            }
        }
        float scale = (float) canUseRow/(float) objs.size();
        return scale;

    }

    /**
     * A file that cannot be decoded goes to onError with the path; otherwise the bitmap goes down
     * the correction path.
     */
    public void correctFile(String imagePath, CorrectionCallback callback) {
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            if (callback != null) callback.onError("decode failed: " + imagePath);
            return;
        }
        correctBitmap(bitmap, callback);

    }
    /**
     * onSuccess can receive null when correctOrientation hits an exception, so implementations
     * must check the bitmap.
     */
    public interface CorrectionCallback {
        void onSuccess(Bitmap correctedBitmap);
        void onError(String message);
    }
    /**
     * The scaled bitmap is both recognised and later cropped, so the corner coordinates from
     * recognition match the pixels being cropped and rotated.
     */
    public void correctBitmap(Bitmap bitmap, CorrectionCallback callback) {
        // 1. 调整图片大小以提高性能
        Bitmap scaledBitmap = scaleBitmap(bitmap, 720);

        // 2. 获取文本识别结果
        InputImage image = InputImage.fromBitmap(scaledBitmap, 0);
        RecognizerOptions options = new RecognizerOptions.Builder().build();
        TextRecognizerFactory.getClient(options)
                .process(image)
                .addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener<RecognizedText>() {
                    @Override
                    public void onSuccess(RecognizedText h5cvisionText) {
                        correctOrientation(scaledBitmap, h5cvisionText, callback);
                    }
                })
                .addOnFailureListener(new com.google.android.gms.tasks.OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        if (callback != null) callback.onError(e.getMessage());
                    }
                });
    }

    public final void correctOrientation(Bitmap bitmap, RecognizedText h5cvisionText, CorrectionCallback callback) {
        try {
            // 3. 收集所有文本行的倾角
            ArrayList<Float> lines = new ArrayList<>();
            List<PointF> points = new ArrayList<>();

            // Cropping works on a mutable ARGB_8888 copy of the scaled bitmap.
            Bitmap cb = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            // 4. 遍历所有文本块和行
            for (RecognizedText.Block block : h5cvisionText.getBlocks()) {
                for (RecognizedText.Line line : block.getLines()) {
                    List<PointF> corners = new ArrayList<>();
                    // Lines with no corner points are skipped; four corners are used as they are,
                    // two are widened into a quad using the line box height, and any other count
                    // is skipped.
                    if (line != null && line.getCornerPoints() != null && line.getCornerPoints().length > 0) {
                        for (Point point : line.getCornerPoints()) {
                            PointF pointF = new PointF(point.x, point.y);
                            corners.add(pointF);
                        }
                        if (corners.size() == 4) {

                        } else if (corners.size() == 2) {
                            corners = expandLineToQuad(corners.get(0), corners.get(1), line.getBoundingBox().height());
                        } else {
                            continue;
                        }
                        // expandLineToQuad returns null for a zero-length line, so this check
                        // drops that line.
                        if (corners != null && corners.size() == 4) {
                            // 5. 添加到倾角列表
                            points.addAll(corners);
                            // Every kept quad adds its four points to the crop area and one angle,
                            // taken from its first two corners, to the angle list.
                            addLineAngle(corners, lines);
                        }
                    }
                }
            }

            // 5. 计算平均倾角
            double angle = calculateAverageAngle(lines);

            // The crop covers all collected corners plus 30 px on each side; with no lines it
            // returns the whole copy.
            Bitmap cropped = cropBitmap(cb, points, 30);

            // 6. 校正图片方向
            Bitmap corrected = rotateBitmap(cropped, (float) -angle);

            // 7. 返回结果
            if (callback != null) {
                callback.onSuccess(corrected);
            }
        } catch (Exception e) {
            Logger2.debug("图片处理异常：" + e.getMessage());
            if (callback != null) {
                // Errors are passed to onSuccess with null, not to onError.
                callback.onSuccess(null);
            }
        }
    }

    /**
     * Turns a two-point line into a rectangle half the text height on each side. From (0,0) to
     * (100,0) with height 20: length 100, perpendicular (0,1), offset 10, giving (0,10), (100,10),
     * (100,-10), (0,-10). The first two points run parallel to start→end, so addLineAngle gives
     * the original line's angle.
     */
    public final List<PointF> expandLineToQuad(PointF start, PointF end, float textHeight) {
        // 2. 计算方向向量（start→end）
        float dx = end.x - start.x;
        float dy = end.y - start.y;
        float length = (float) Math.sqrt(dx * dx + dy * dy);
        if (length == 0) return null; // 避免除零错误

        // 3. 计算垂直方向单位向量（旋转90度）
        float perpDx = -dy / length; // 旋转90度的x分量
        float perpDy = dx / length;   // 旋转90度的y分量

        // 4. 上下扩展 textHeight/2 的距离
        float offset = textHeight / 2;
        float expandX = perpDx * offset;
        float expandY = perpDy * offset;

        // 5. 生成4个角点（顺时针顺序）
        PointF p1 = new PointF(start.x + expandX, start.y + expandY); // 左上（start点上方）
        PointF p2 = new PointF(end.x + expandX, end.y + expandY);     // 右上（end点上方）
        PointF p3 = new PointF(end.x - expandX, end.y - expandY);     // 右下（end点下方）
        PointF p4 = new PointF(start.x - expandX, start.y - expandY); // 左下（start点下方）

        List<PointF> quad = new ArrayList<>();
        quad.add(p1);
        quad.add(p2);
        quad.add(p3);
        quad.add(p4);
        return quad;
    }
    /**
     * From (0,0) to (100,10), atan2 gives about 0.0997 rad ≈ 5.71°. The same edge traced right to
     * left gives about -174.29°, which +180 turns into 5.71°, so the direction along the edge does
     * not change the result.
     */
    public final void addLineAngle(List<PointF> corners, List<Float> lines) {
        PointF start = corners.get(0);
        PointF end = corners.get(1);

        // 计算线条角度（弧度）
        double radians = Math.atan2(
                end.y - start.y,
                end.x - start.x
        );
        // 转换为角度并归一化到[-90, 90]范围
        double degrees = radians * 180 / Math.PI;
        if (degrees > 90) degrees -= 180;
        if (degrees < -90) degrees += 180;

        lines.add((float) degrees);

    }
    /**
     * 计算中位数和中位数绝对偏差（MAD）
     */
    public final double calculateAverageAngle(List<Float> angles) {
        if (angles.isEmpty()) return 0;
        // 1. 计算中位数
        List<Float> sortedAngles = new ArrayList<>(angles);
        Collections.sort(sortedAngles);
        double median = sortedAngles.get(sortedAngles.size() / 2);

        // 2. 计算中位数绝对偏差（MAD）
        List<Double> absoluteDeviations = new ArrayList<>();
        for (float angle : sortedAngles) {
            absoluteDeviations.add(Math.abs(angle - median));
        }
        Collections.sort(absoluteDeviations);
        double mad = absoluteDeviations.get(absoluteDeviations.size() / 2);

        // 3. 过滤离群点（|angle - median| > 3 * MAD）
        if (mad == 0) return median; // 避免除零
        double sum = 0;
        int count = 0;
        for (float angle : angles) {
            if (Math.abs(angle - median) <= 3 * mad) {
                sum += angle;
                count++;
            }
        }

        // 4. 计算平均值
        return count > 0 ? sum / count : median;
    }



    /**
     * Quad corners can lie outside the image, so padded bounds are clamped to the bitmap before
     * cutting, and casting to int truncates them. E.g. x from 50 to 600 with padding 30 on a
     * 720-wide image gives x 20, width 610.
     */
    public final Bitmap cropBitmap(Bitmap src, List<PointF> corners, float padding) {
        // 裁剪外接矩形
        if (corners.isEmpty()) {
            return src;
        }

        // 计算坐标范围
        float minX = Float.MAX_VALUE;
        float maxX = Float.MIN_VALUE;
        float minY = Float.MAX_VALUE;
        float maxY = Float.MIN_VALUE;

        for (PointF corner : corners) {
            minX = Math.min(minX, corner.x);
            minY = Math.min(minY, corner.y);
            maxX = Math.max(maxX, corner.x);
            maxY = Math.max(maxY, corner.y);
        }

        // 添加 padding
        minX = Math.max(minX - padding, 0);
        minY = Math.max(minY - padding, 0);
        maxX = Math.min(maxX + padding, src.getWidth());
        maxY = Math.min(maxY + padding, src.getHeight());

        // 裁剪矩形区域
        return Bitmap.createBitmap(src,
                (int) minX, (int) minY,
                (int) (maxX - minX), (int) (maxY - minY));
    }


    /**
     * 缩放图片以提高性能
     */
    public final Bitmap scaleBitmap(Bitmap original, int maxWidth) {
        // Images at most maxWidth wide are returned as the same object; wider ones keep their
        // aspect ratio, e.g. 1440×1080 becomes 720×540.
        int originalWidth = original.getWidth();
        if (originalWidth <= maxWidth) return original;

        float ratio = (float) original.getHeight() / originalWidth;
        int targetHeight = (int) (maxWidth * ratio);
        return Bitmap.createScaledBitmap(original, maxWidth, targetHeight, true);
    }

    /**
     * 旋转图片并保持原始内容完整
     */
    public final Bitmap rotateBitmap(Bitmap source, float angle) {
        if (angle == 0) return source;
        // 计算旋转后的边界矩形
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        RectF bounds = new RectF(0, 0, source.getWidth(), source.getHeight());
        matrix.mapRect(bounds);

        // 创建目标位图
        int targetWidth = (int) Math.ceil(bounds.width());
        int targetHeight = (int) Math.ceil(bounds.height());
        Bitmap rotated = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);

        // 在Canvas上绘制旋转后的图片
        Canvas canvas = new Canvas(rotated);
        canvas.drawColor(Color.WHITE); // 背景填充为白色
        canvas.translate(targetWidth / 2f, targetHeight / 2f);
        canvas.rotate(angle);
        canvas.drawBitmap(source, -source.getWidth() / 2f, -source.getHeight() / 2f, null);
        return rotated;
    }




    // ---- other names the callers use ----

    public static void detectTextLines(String path, OnCommonListener listener) {
        detectRectInfo(path, listener);
    }

    public static void detectLines(String path, int backType) {
        detectLineStatus(path, backType);
    }

    public void correct(String imagePath, CorrectionCallback callback) {
        correctFile(imagePath, callback);
    }
}
