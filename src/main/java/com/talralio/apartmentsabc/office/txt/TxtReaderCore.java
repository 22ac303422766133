/*
 * Splits a plain-text file into fixed-size screen pages and renders each page into a Bitmap. open
 * records the view size, derives characters per line and lines per page from a monospace Paint,
 * picks an encoding from a byte-order mark, and scans the whole file once to store the starting
 * byte offset of every page. getPageBitmap then reads only the bytes between two stored offsets,
 * decodes them and draws wrapped lines, keeping up to ten rendered pages in an LRU cache. Indexing
 * and drawing wrap through the same findLineEnd, so both place the same text on each page.
 * relayout and setFontSize recompute metrics and offsets and empty the cache.
 */
package com.talralio.apartmentsabc.office.txt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.LruCache;

import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.MyApplication;

import unnamed.IOUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;

public class TxtReaderCore {

    // ===== 配置 =====
    private static final int DEFAULT_FONT_SIZE = 16;
    /**
     * Bounds applied by both the constructor and setFontSize.
     */
    private static final int MIN_FONT_SIZE = 8;
    private static final int MAX_FONT_SIZE = 24;
    /**
     * Counted in entries, not bytes, since the LruCache is created without a sizeOf override.
     */
    private static final int BITMAP_CACHE_SIZE = 10;       // 缓存页数

    // ===== 状态 =====
    public String filePath;
    public String charset;
    /**
     * -1 before indexing and again after close; getPageCount reports such values as 1.
     */
    public int pageCount = -1;
    /**
     * Page i spans from pageOffsets[i] to pageOffsets[i+1], or to fileLength for the last page.
     */
    public long[] pageOffsets;  // 每页起始字节偏移
    /**
     * Read only in open; relayout and setFontSize reuse the value read then.
     */
    public long fileLength;
    /**
     * Stops open from running twice and tells setFontSize whether to repaginate.
     */
    public boolean opened = false;

    // ===== 字体设置 =====
    public int fontSize = DEFAULT_FONT_SIZE;
    public Paint textPaint;
    public float lineHeight;
    public float charWidth;
    /**
     * Forced to at least 20, and linesPerPage to at least 5, whatever the view size.
     */
    public int charsPerLine;
    public int linesPerPage;

    // ===== View 尺寸 =====
    public float viewWidth;
    public float viewHeight;
    /**
     * Pixel size derived from fontSize through AppHelper.pxToDpInt and applied to textPaint.
     */
    public float textSize;

    // ===== Bitmap 缓存 =====
    public LruCache<Integer, Bitmap> bitmapCache;
    public Paint backgroundPaint;

    // ===== 回调 =====
    public interface OnPageCountListener {
        void onPageCountReady(int totalPages);
    }

    // ===== 构造 =====
    public TxtReaderCore(Context context, String filePath) {
        this(context, filePath, DEFAULT_FONT_SIZE);
    }

    public TxtReaderCore(Context context, String filePath, int fontSize) {
        this.filePath = filePath;
        // Clamped to 8..24, e.g. 30 becomes 24 and 4 becomes 8.
        this.fontSize = Math.max(MIN_FONT_SIZE, Math.min(MAX_FONT_SIZE, fontSize));
        this.textSize = AppHelper.pxToDpInt(MyApplication.getAppInstance(), this.fontSize);
        createPaints();
        createCache();
    }

    public final void createPaints() {
        textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(textSize);
        // Monospace, and computeMetrics measures one CJK glyph and uses its width for every
        // column.
        textPaint.setTypeface(Typeface.MONOSPACE);
        textPaint.setAntiAlias(true);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.WHITE);
    }

    public final void createCache() {
        bitmapCache = new LruCache<Integer, Bitmap>(BITMAP_CACHE_SIZE);
    }

    // ===== 打开文件并构建分页索引 =====
    public void open(Context context, float viewWidth, float viewHeight, OnPageCountListener callback) {
        // A second call does nothing, even with a new size; relayout changes the size afterwards.
        if (opened) return;

        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;

        // Must come first, because indexPages reads charsPerLine, linesPerPage and charset.
        computeMetrics();
        charset = detectCharset();

        File file = new File(filePath);
        if (file.exists()) {
            fileLength = file.length();
        }
        indexPages();
        opened = true;

        // Called on the caller's thread once indexing has finished.
        if (callback != null) {
            callback.onPageCountReady(pageCount);
        }
    }

    // ===== 检测文件编码 =====
    public final String detectCharset() {
        File file = new File(filePath);
        if (!file.exists()) {
            return "UTF-8";
        }

        try {
            // A file shorter than four bytes gives a smaller read count, which the length checks
            // handle; an empty file returns -1 and fails every check.
            byte[] bom = new byte[4];
            RandomAccessFile raf = new RandomAccessFile(file, "r");
            int read;
            try {
                read = raf.read(bom);
            } finally {
                raf.close();
            }

            // 检测 UTF-8 BOM
            if (read >= 3 && bom[0] == (byte) 0xEF && bom[1] == (byte) 0xBB && bom[2] == (byte) 0xBF) {
                return "UTF-8";
            }
            // 检测 UTF-16 LE BOM
            if (read >= 2 && bom[0] == (byte) 0xFF && bom[1] == (byte) 0xFE) {
                return "UTF-16LE";
            }
            // 检测 UTF-16 BE BOM
            if (read >= 2 && bom[0] == (byte) 0xFE && bom[1] == (byte) 0xFF) {
                return "UTF-16BE";
            }
        } catch (Exception e) {
            // ignore
        }

        // Reached when no mark matches or reading throws.
        return "GBK"; // 默认中文编码
    }

    /**
     * 计算文本度量：每行字符数 / 每页行数
     */
    public final void computeMetrics() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Full line advance, including the font's leading.
        lineHeight = fm.descent - fm.ascent + fm.leading;
        charWidth = textPaint.measureText("中");

        float padding = AppHelper.pxToDpInt(MyApplication.getAppInstance(), 4);
        float usableWidth = viewWidth - padding * 2;
        // If the padding came out as 10 and the glyph measured 40, a 1080-wide view gives (1080 -
        // 20) / 40 = 26.5, truncated to 26.
        charsPerLine = (int) (usableWidth / charWidth);
        if (charsPerLine < 20) charsPerLine = 20;

        AppHelper.pxToDpInt(MyApplication.getAppInstance(), 8);
        // Whole lines only; e.g. 2000 / 53.5 = 37.38 gives 37, and the leftover height stays
        // blank.
        linesPerPage = (int) (viewHeight / lineHeight);
        if (linesPerPage < 5) linesPerPage = 5;
    }

    /**
     * 扫描文件构建全部页面起始偏移索引
     * 使用行计数 + 按字节偏移定位的方式
     */
    public final void indexPages() {
        // An empty path leaves pageCount and pageOffsets as they were.
        if (TextUtils.isEmpty(filePath)) return;
        File file = new File(filePath);
        // A missing file still yields one page at offset 0.
        if (!file.exists()) {
            pageCount = 1;
            pageOffsets = new long[]{0};
            return;
        }

        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "r");
            FileChannel fc = raf.getChannel();

            int avgCharsPerLine = charsPerLine;
            int bytesPerChar = charset.equals("UTF-8") ? 2 : 1;
            // Only the list's initial capacity depends on this estimate; the pagination below does
            // not.
            long estimatedPageBytes = (long) linesPerPage * avgCharsPerLine * bytesPerChar;
            if (estimatedPageBytes < 1024) estimatedPageBytes = 1024;

            int estimatedPages = (int) (fileLength / estimatedPageBytes) + 100;
            if (estimatedPages < 10) estimatedPages = 10;

            java.util.List<Long> offsets = new java.util.ArrayList<Long>(estimatedPages);

            long currentByteOffset = 0;
            // Each pass decodes at most 1 MiB from the page start, and only this decoded text is
            // scanned for the page's lines.
            long readWindow = 1024 * 1024;
            Charset cs = Charset.forName(charset);

            while (currentByteOffset < fileLength) {
                // One page start is recorded per pass, and the offset then moves forward by
                // exactly the bytes that page's lines took.
                offsets.add(currentByteOffset);

                // 读取一段文件
                ByteBuffer buf = ByteBuffer.allocate((int) Math.min(readWindow, fileLength - currentByteOffset));
                fc.position(currentByteOffset);
                int read = fc.read(buf);
                ((Buffer) buf).flip();
                if (read <= 0) break;

                String content = cs.decode(buf).toString();

                // 逐行处理，统计字节长度
                int charIdx = 0;
                int linesCounted = 0;
                int nearestByteEnd = 0;  // 最近一行末尾的字节位置

                // Consumes up to linesPerPage wrapped lines, the same number drawPage draws.
                while (charIdx < content.length() && linesCounted < linesPerPage) {
                    // 找到当前行末尾
                    int lineEnd = findLineEnd(content, charIdx, charsPerLine);
                    linesCounted++;
                    nearestByteEnd = lineEnd;
                    charIdx = lineEnd;
                }

                // 计算nearestByteEnd对应的字节数
                String pageChars = content.substring(0, Math.min(nearestByteEnd, content.length()));
                // Characters are turned back into bytes so the next page can be found by file
                // offset, e.g. 30 ASCII letters plus 10 CJK characters move 60 bytes in UTF-8.
                int pageBytes = byteLength(pageChars);

                // 推进到下一页
                currentByteOffset += pageBytes;
            }

            // 如果循环结束但文件还有内容没读完
            if (!offsets.isEmpty() && currentByteOffset < fileLength) {
                offsets.add(currentByteOffset);
            }

            // An empty file adds no offsets, so pageCount is 0, which getPageCount reports as 1.
            pageCount = offsets.size();
            pageOffsets = new long[pageCount];
            for (int i = 0; i < pageCount; i++) {
                pageOffsets[i] = offsets.get(i);
            }

            fc.close();
            raf.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while scanning falls back to a single page starting at byte 0.
            pageCount = 1;
            pageOffsets = new long[1];
            pageOffsets[0] = 0;
        } finally {
            IOUtils.closeQuietly(raf);
        }
    }

    /**
     * 查找一行文本的结束位置
     * 考虑可见字符数限制、换行符截断
     */
    public final int findLineEnd(String content, int start, int maxChars) {
        int count = 0;
        int i = start;
        // 累计字符计数，直到达到 maxChars 或遇到换行符
        while (i < content.length() && count < maxChars) {
            char c = content.charAt(i);
            if (c == '\n') {
                return i + 1; // 包含换行符在内
            }
            // Only char values 0xFFFE and 0xFFFF count as two; every other char, CJK and surrogate
            // halves included, counts as one column.
            count += (c > 0xFFFD) ? 2 : 1;
            i++;
        }
        // 如果因为字符限制而停止，回退到最近的断词位置
        if (count >= maxChars && i < content.length() && content.charAt(i) != '\n') {
            // Reached only when the line filled up and more text follows on it; with maxChars 20
            // and a space at index 15, findBreak ends the line at 16.
            int breakPos = findBreak(content, start, i);
            if (breakPos > start) {
                i = breakPos;
            }
        }
        return Math.min(i, content.length());
    }

    /**
     * 计算字符串的字节数
     */
    public final int byteLength(String s) {
        // Example: "a中" counts 1 + 3 = 4 bytes as UTF-8 and 1 + 2 = 3 bytes as GBK.
        if (charset.equals("UTF-8")) {
            // A surrogate pair counts 2 + 2 = 4 bytes, its UTF-8 length.
            int len = 0;
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (c <= 0x7F) len += 1;
                else if (c <= 0x7FF) len += 2;
                else if (Character.isSurrogate(c)) len += 2;
                else if (c <= 0xFFFF) len += 3;
                else len += 4;
            }
            return len;
        } else {
            if (charset.startsWith("UTF-16")) return s.length() * 2;
            int len = 0;
            for (int i = 0; i < s.length(); i++) {
                // Other encodings, GBK by default, count any char above 0xFF as two bytes and the
                // rest as one.
                if (s.charAt(i) > 0xFF) len += 2;
                else len += 1;
            }
            return len;
        }
    }

    /**
     * 在 start~end 之间找最后一个合适的断词位置
     */
    public final int findBreak(String content, int start, int end) {
        // Only the second half of the line is searched, so a wrapped line keeps at least half of
        // charsPerLine; e.g. start 0, charsPerLine 20, end 20 scans indices 19 down to 10.
        int breakPoint = start + charsPerLine / 2;
        for (int i = end - 1; i >= breakPoint; i--) {
            char c = content.charAt(i);
            if (c == ' ' || c == ',' || c == '.' || c == '，' || c == '。' || c == '、') {
                return i + 1;
            }
        }
        // No break character was found, so the line is cut at the hard limit.
        return end;
    }

    // ===== 渲染指定页面为 Bitmap =====
    public Bitmap getPageBitmap(int pageIndex) {
        if (pageIndex < 0 || pageIndex >= pageCount) return null;

        // 查缓存
        Bitmap cached = bitmapCache.get(pageIndex);
        // A cached bitmap recycled elsewhere fails this check and is rendered again.
        if (cached != null && !cached.isRecycled()) {
            return cached;
        }

        // 渲染
        int bmpW = (int) viewWidth;
        int bmpH = (int) viewHeight;
        // Sized from the view size given to open or relayout; RGB_565 takes 2 bytes per pixel, so
        // 1440x2000 is about 5.5 MiB.
        Bitmap bitmap = Bitmap.createBitmap(bmpW, bmpH, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);

        drawPage(canvas, pageIndex);

        // 放入缓存
        bitmapCache.put(pageIndex, bitmap);
        // Putting an eleventh page evicts the least recently used one without recycling it.
        return bitmap;
    }

    /**
     * 直接在 Canvas 上绘制指定页面
     */
    public void drawPage(Canvas canvas, int pageIndex) {
        if (pageIndex < 0 || pageIndex >= pageCount) return;

        // 背景
        canvas.drawRect(0, 0, viewWidth, viewHeight, backgroundPaint);

        // 读取页面文本区间
        long startOffset = pageOffsets[pageIndex];
        // The last page runs to the end of the file.
        long endOffset = pageIndex + 1 < pageCount
                ? pageOffsets[pageIndex + 1]
                : fileLength;

        RandomAccessFile raf = null;
        try {
            File file = new File(filePath);
            raf = new RandomAccessFile(file, "r");
            FileChannel fc = raf.getChannel();

            long regionLength = endOffset - startOffset;
            // 单页最多读取 512KB
            ByteBuffer buf = ByteBuffer.allocate((int) Math.min(regionLength, 524288L));
            fc.position(startOffset);
            int read = fc.read(buf);
            ((Buffer) buf).flip();

            if (read > 0) {
                Charset cs = Charset.forName(charset);
                String content = cs.decode(buf).toString();

                // 安全计算 yPos：使用 ascent 基线偏移，避免文字被截断
                float xPos = AppHelper.pxToDpInt(MyApplication.getAppInstance(), 4);
                // The first baseline sits one ascent below the top, so the first line's glyphs
                // start at the top edge; each later line is lineHeight lower.
                float yPos = -textPaint.getFontMetrics().ascent;

                int charIdx = 0;
                int linesDrawn = 0;
                // A newline at the start of a line is drawn as an empty line, just as findLineEnd
                // counts it as one line while indexing, so both count the same lines per page.
                while (charIdx < content.length() && linesDrawn < linesPerPage) {
                    // 检查是否遇到换行符
                    if (content.charAt(charIdx) == '\n') {
                        linesDrawn++;
                        yPos += lineHeight;
                        charIdx++;
                        continue;
                    }
                    int lineEnd = findLineEnd(content, charIdx, charsPerLine);
                    String line = content.substring(charIdx, lineEnd);
                    canvas.drawText(line, xPos, yPos, textPaint);
                    linesDrawn++;
                    yPos += lineHeight;
                    charIdx = lineEnd;
                }
            }

            fc.close();
            raf.close();
        } catch (Exception e) {
            // On a read or decode failure a red message is drawn near the center, and the paint
            // goes back to black for later pages.
            textPaint.setColor(Color.RED);
            canvas.drawText("页面加载失败", viewWidth / 2 - 50, viewHeight / 2, textPaint);
            textPaint.setColor(Color.BLACK);
        } finally {
            IOUtils.closeQuietly(raf);
        }
    }

    /**
     * 预加载：将指定页面及其前后 distance 页渲染到 Bitmap 缓存
     */
    public void preload(int pageIndex, int distance) {
        // E.g. pageIndex 4 with distance 1 covers 3, 4 and 5.
        for (int i = pageIndex - distance; i <= pageIndex + distance; i++) {
            // Pages already cached are skipped, and the get also marks them as recently used.
            if (i >= 0 && i < pageCount && bitmapCache.get(i) == null) {
                getPageBitmap(i); // 渲染并自动缓存
            }
        }
    }

    /**
     * 清理 Bitmap 缓存
     */
    public void clearCache() {
        // Entries are removed without their bitmaps being recycled, since the cache has no
        // entryRemoved override.
        bitmapCache.evictAll();
    }

    /**
     * 释放所有资源
     */
    public void close() {
        // filePath, charset and metrics stay as they are, and resetting opened lets open run
        // again.
        clearCache();
        if (pageOffsets != null) {
            pageOffsets = null;
        }
        pageCount = -1;
        opened = false;
    }

    public int getPageCount() {
        // Never less than 1, so a pager has one page even before indexing.
        return pageCount <= 0 ? 1 : pageCount;
    }

    public int getFontSize() {
        return fontSize;
    }

    public float getViewWidth() {
        return viewWidth;
    }

    public float getViewHeight() {
        return viewHeight;
    }

    /**
     * 按新尺寸重新计算分页
     */
    public void relayout(float newWidth, float newHeight, OnPageCountListener callback) {
        // Unlike open, this runs whether or not the core is open, and reuses the charset and
        // fileLength that open read.
        this.viewWidth = newWidth;
        this.viewHeight = newHeight;
        computeMetrics();
        indexPages();
        // Cleared after reindexing because cached bitmaps carry the old size and page boundaries.
        clearCache();
        if (callback != null) {
            callback.onPageCountReady(pageCount);
        }
    }

    /**
     * 设置字体大小（8~24）
     */
    public void setFontSize(int size) {
        int newSize = Math.max(MIN_FONT_SIZE, Math.min(MAX_FONT_SIZE, size));
        // A size that clamps to the current value returns early, so nothing is repaginated.
        if (fontSize == newSize) return;

        fontSize = newSize;
        textSize = AppHelper.pxToDpInt(MyApplication.getAppInstance(), fontSize);
        textPaint.setTextSize(textSize);

        // Before open only the paint changes, and open later computes metrics with the new size.
        if (opened) {
            computeMetrics();
            indexPages();
            clearCache();
        }
    }
}
