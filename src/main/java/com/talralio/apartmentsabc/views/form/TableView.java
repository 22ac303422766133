/*
 * Custom Android view that draws a table of rows × columns cells, with bitmap-textured outer and
 * inner borders, per-cell background fills and wrapped text. Measuring derives the size of one
 * cell from the space left after padding, two outer border strips and the gaps between cells. Each
 * onDraw rebuilds the row-major cell rectangles and then paints, in order, the outer border, the
 * inner dividers, the backgrounds and the text. The content of each cell lives in the cells list,
 * which loadCells fills from an optional FormBean or with default cells, and which the row and
 * column editors grow and shrink. The styling setters either change the bean's cell entries or
 * swap border bitmaps and alpha, and calculateRects lays out cell rectangles for a given box in a
 * horizontal or a rotated vertical arrangement.
 */
package com.talralio.apartmentsabc.views.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.form.bean.Cell;
import com.talralio.apartmentsabc.views.form.bean.FormBean;
import com.talralio.common.bean.system.Ttf;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger2;
import unnamed.PreferenceStore;

public class TableView extends View {

    /**
     * Last measured view size in pixels, written by measureWidth and measureHeight; layoutCells
     * and every border routine compute positions from these values.
     */
    public int viewWidth, viewHeight;
    /**
     * Defaults to a 3 × 3 grid; loadCells replaces the counts with the bean's values, and addRow
     * and addColumn stop at 8.
     */
    public int rows = 3;
    public int columns = 3;
    /**
     * Size of one cell, not counting gaps or borders. It is recomputed with different formulas by
     * measuring, layoutCells, loadCells, the row and column editors and calculateRects, and the
     * last writer before use wins.
     */
    public float cellWidth;
    public float cellHeight;
    /**
     * Pixels between adjacent cells, which is also the thickness of each inner divider strip. The
     * outer strip thickness is reserved once on each side in every size formula.
     */
    public float cellGap = 6;
    public float borderWidth = 6;
    public TextPaint textPaint;
    public Paint fillPaint;
    /**
     * Scratch bitmap that drawCellText creates for each cell and recycles once that cell is drawn.
     */
    public Bitmap textBitmap;
    /**
     * Source textures that are stretched over each outer edge and each inner divider; the border
     * style setters replace them.
     */
    public Bitmap outerBorderBitmap;
    public Bitmap innerBorderBitmap;

    /**
     * One Rect per cell in row-major order, so index i is row i / columns and column i % columns.
     * layoutCells rebuilds it on every draw.
     */
    public List<Rect> rects;// 所有表格的rect

    public FormBean formBean;
    /**
     * Index of the highlighted cell; -1, or any value outside the rect indices, highlights
     * nothing.
     */
    public int selectedIndex = -1;
    public OnSingleClickListener singleClickListener;

    public boolean innerBorderVisible;
    public boolean outerBorderVisible;
    public Paint outerBorderPaint;
    public Paint innerBorderPaint;
    /**
     * Shared alignment for the text layout. drawCellText overwrites it per cell only when the
     * bean's styling applies, otherwise the previous value carries over.
     */
    public Layout.Alignment alignment;
    // 顶行复合选项
    public int firstRowType;
    // 首列复合选项
    public int firstColumnType;
    public int reserved = 0;

    /**
     * Callback carrying a cell index.
     */
    public interface OnSingleClickListener {
        void onSingleClick(int selectedIndex);
    }

    public TableView(Context context) {
        this(context, null);
    }

    /**
     * The lists are created here, before initView, because initView ends in loadCells, which
     * clears and refills cells.
     */
    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        texts = new ArrayList<>();
        cells = new ArrayList<>();
        rects = new ArrayList<>();
        initView(attrs);
    }

    /**
     * Builds the paints first, because loadCells at the end uses the current sizes and the border
     * paints must exist before anything draws.
     */
    public final void initView(AttributeSet attrs) {
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        // The text size comes from a dimension resource, so it scales with the device's font
        // settings.
        int m = (int) getResources().getDimension(R.dimen._24sp);
        textPaint.setTextSize(m);
        outerBorderVisible = true;
        innerBorderVisible = true;
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Both border textures start from the same resource until a style setter swaps one of
        // them.
        outerBorderBitmap = ImageUtils.loadBitmapResource(getResources(), 2131690380);
        innerBorderBitmap = ImageUtils.loadBitmapResource(getResources(), 2131690380);
        innerBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The border paints copy the text paint's flags and then switch to a black stroke.
        // drawBitmap applies a paint's alpha, which is how setInnerBorderAlpha and
        // setOuterBorderAlpha fade the textures.
        innerBorderPaint.set(textPaint);
        innerBorderPaint.setStyle(Paint.Style.STROKE);
        innerBorderPaint.setColor(Color.BLACK);
        innerBorderPaint.setStrokeWidth(cellGap);
        outerBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerBorderPaint.set(textPaint);
        outerBorderPaint.setStyle(Paint.Style.STROKE);
        outerBorderPaint.setColor(Color.BLACK);
        outerBorderPaint.setStrokeWidth(borderWidth);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, com.talralio.apartmentsabc.R.styleable.TableView);
            typedArray.recycle();
        }
        // No bean has been set yet, so this builds rows × columns default cells. With viewWidth
        // still 0 it also leaves cellWidth at (0 - 12) / 3 = -4, and that non-positive value makes
        // measureWidth's fallback branch recompute it.
        loadCells();

        // Set after loadCells, so drawCellText starts out centred unless a bean's cell says
        // otherwise.
        alignment = Layout.Alignment.ALIGN_CENTER;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size reported by super is replaced with one computed from the cell grid.
        setMeasuredDimension(measureWidth(widthMeasureSpec),
                measureHeight(heightMeasureSpec));
    }

    /**
     * EXACTLY mode with room for the padding and both border strips: the view takes the parent
     * width and divides what remains among the columns. Example: 600 px, no padding, border 6, gap
     * 6, 3 columns gives (600 - 12 - 12) / 3 = 192 per cell. In any other mode the existing cell
     * width is kept (recomputed from the last viewWidth only when it is not positive) and the
     * width is built back up as 12 + 3 × 192 + 12 = 600.
     */
    public final int measureWidth(int pWidthMeasureSpec) {

        int width = 0;
        int parentWidth = MeasureSpec.getSize(pWidthMeasureSpec);
        int widthMode = MeasureSpec.getMode(pWidthMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY && parentWidth > (getPaddingLeft() + getPaddingRight() + borderWidth * 2)) {
            // 可以精确计算尺寸的情况
            width = parentWidth;
            viewWidth = width;
            cellWidth = (width - getPaddingLeft() - getPaddingRight() - borderWidth * 2 - cellGap * (columns - 1)) * 1.0f / columns;
        } else {
            if (cellWidth <= 0) {
                cellWidth = (viewWidth - getPaddingLeft() - getPaddingRight() - borderWidth * 2 - cellGap * (columns - 1)) * 1.0f / columns;
            }
            width = Math.round(getPaddingLeft() + getPaddingRight() + borderWidth * 2 + cellWidth * columns + cellGap * (columns - 1));
            viewWidth = width;
        }
        return width;
    }

    /**
     * Same scheme as measureWidth, applied to rows. Example: EXACTLY 400 px, no padding, border 6,
     * gap 6, 3 rows gives (400 - 12 - 12) / 3 ≈ 125.33 per cell.
     */
    public final int measureHeight(int pHeightMeasureSpec) {
        int height = 0;
        int parentHeight = MeasureSpec.getSize(pHeightMeasureSpec);
        int heightMode = MeasureSpec.getMode(pHeightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY && parentHeight > (getPaddingTop() + getPaddingBottom() + borderWidth * 2)) {
            //精确计算高度
            height = parentHeight;
            viewHeight = height;
            cellHeight = (height - getPaddingTop() - getPaddingBottom() - borderWidth * 2 - cellGap * (rows - 1)) * 1.0f / rows;
        } else {
            if (cellHeight <= 0) {
                cellHeight = (viewHeight - getPaddingTop() - getPaddingBottom() - borderWidth * 2 - cellGap * (rows - 1)) * 1.0f / rows;
            }
            height = Math.round(getPaddingTop() + getPaddingBottom() + borderWidth * 2 + cellHeight * rows + cellGap * (rows - 1));
            viewHeight = height;
        }

        return height;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rects are rebuilt first so that backgrounds and text match the current size and the
        // current rows and columns counts.
        layoutCells();
        if (outerBorderVisible) {
            drawBorders(canvas);
        }
        if (innerBorderVisible) {
            drawInnerBorders(canvas);
        }
        // Backgrounds and text each sit in their own try block, so an exception while filling does
        // not stop the text pass, and neither escapes onDraw.
        try {// 绘制每个格网的背景
            drawCellBackgrounds(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {// 绘制每个格网的文字
            drawCellText(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 为表格创建rect组成格网
     */
    public final void layoutCells() {
        // The inner size is the view minus padding, both border strips and the gaps between
        // columns.
        float width = viewWidth
                - getPaddingLeft()
                - getPaddingRight()
                - borderWidth * 2
                - cellGap * (columns - 1);
        cellWidth = width * 1.0f / columns;

        float height = viewHeight
                - getPaddingTop()
                - getPaddingBottom()
                - borderWidth * 2
                - cellGap * (rows - 1);
        cellHeight = height * 1.0f / rows;
        // Cleared and refilled so that its size always equals rows × columns after this call.
        rects.clear();
        for (int i = 0; i < rows * columns; i++) {
            Rect rect = new Rect();
            // Each left edge is offset by the border plus col × (cellWidth + cellGap), and each
            // right edge is that plus cellWidth; every edge is truncated to int on its own.
            // Example: cell 192, gap 6, border 6, no padding; index 4 is column 1, so left = 192 +
            // 6 + 6 = 204 and right = 396.
            rect.left = (int) (0
                    + getPaddingStart()
                    + (i % columns) * cellWidth
                    + (i % columns) * cellGap
                    + borderWidth);
            rect.top = (int) (0
                    + getPaddingTop()
                    + (i / columns) * cellHeight
                    + (i / columns) * cellGap
                    + borderWidth);
            rect.right = (int) (0
                    + getPaddingStart()
                    + (i % columns) * cellWidth + cellWidth
                    + borderWidth + (i % columns) * cellGap
            );
            rect.bottom = (int) (0
                    + getPaddingTop()
                    + (i / columns) * cellHeight + cellHeight
                    + borderWidth + (i / columns) * cellGap
            );
            rects.add(rect);
        }
    }

    public List<String> texts = new ArrayList<>();
    /**
     * Per-cell text and style in the same row-major order as rects. drawCellText reads
     * cells.get(i) for every index below rows × columns, so the list needs at least that many
     * entries.
     */
    public List<Cell> cells = new ArrayList<>();


    public FormBean getFormBean() {
        return formBean;
    }

    public void setFormBean(FormBean formBean) {
        // Only stores the bean; its rows, columns, border styles and cells take effect when
        // loadCells runs next.
        this.formBean = formBean;
    }

    /**
     * 读入或者创建cells对象
     */
    public void loadCells() {
        // Starts empty so that, without a bean, every index falls through to a default cell.
        List<Cell> cellsFromBean = new ArrayList<>();
        if (formBean != null) {
            rows = formBean.getRow();
            columns = formBean.getColumn();
            // These setters do not invalidate; the invalidate at the end of loadCells repaints
            // once for all of them.
            setInnerBorderStyle(formBean.getInnerBorderType());
            setInnerBorderAlpha(formBean.getInnerBorderColor());
            setOuterBorderStyle(formBean.getOuterBorderType());
            setOuterBorderAlpha(formBean.getOuterBorderColor());
            setFirstRowType(formBean.getFirstRowType());
            setFirstColumnType(formBean.getFirstColumnType());
            cellsFromBean = formBean.getCellList();
        }
        cells.clear();


        // Scaling preference, default 1. Default cells get a font size of 24 × scale, truncated,
        // so a scale of 1.5 gives 36.
        float aFloat = PreferenceStore.getFloat(getContext(), SPKey.TABLE_SCALING.getKey(), 1f);
        for (int i = 0; i < rows * columns; i++) {
            String text = "";
            Cell copy = null;
            // Bean cells are taken by position. Indices past the end of the bean's list, and null
            // entries, get a fresh default cell instead.
            if (cellsFromBean != null
                    && cellsFromBean.size() > 0
                    && cellsFromBean.size() > i) {
                // The bean's own Cell object goes into cells rather than a copy, so later edits
                // through formBean.getCellList() change what is drawn here.
                copy = cellsFromBean.get(i);
                if (copy != null) {
                    text = copy.getText();
                }
            }
            if (copy == null) {
                //设置一个默认样式做以后备用
                copy = new Cell();
                copy.setFontSize((int) (24 * aFloat));
                copy.setAlign(1);
                copy.setBold(false);
                copy.setItalic(false);
                copy.setUnderline(false);
                copy.setText("");
            }
            // An empty first cell receives the prompt text "单击编辑\n文本内容". Because the object may
            // belong to the bean, the prompt is written into the bean's cell too.
            if (i == 0) {
                if ("".equals(text)) {
                    text = "单击编辑\n文本内容";
                }
                copy.setText(text);
                cells.add(copy);
            } else {
                if ("".equals(text)) {
                    copy.setText("");
                } else {
                    copy.setText(text);
                }
                cells.add(copy);
            }
        }
        // This estimate leaves out padding and gaps. layoutCells replaces it on the next draw, but
        // measureWidth's fallback keeps any positive cellWidth, so this value can decide a
        // non-EXACTLY size.
        cellWidth = (viewWidth - borderWidth * 2) * 1f / columns;
        cellHeight = (viewHeight - borderWidth * 2) * 1f / rows;
        invalidate();
    }


    /**
     * The offset is half the border, minus 1 when the border is even: a border of 6 gives 2, a
     * border of 5 gives 2.5. The whole texture is stretched into a strip that is borderWidth high
     * and sits against the view's bottom edge, from viewHeight - borderWidth to viewHeight.
     */
    public final void drawBottomBorder(Canvas canvas) {
        canvas.save();
        float y = borderWidth / 2.0f - (borderWidth % 2 == 0 ? 1 : 0);

        Rect rect = new Rect(0, 0, outerBorderBitmap.getWidth(), outerBorderBitmap.getHeight());
        RectF rectF = new RectF(
                getPaddingLeft() + y,
                viewHeight - borderWidth,
                viewWidth - getPaddingRight() - y,
                viewHeight
        );
        canvas.drawBitmap(outerBorderBitmap, rect, rectF, outerBorderPaint);
        canvas.restore();
    }

    public final void drawBorders(Canvas canvas) {
        // Top and bottom use the texture as it is; left and right use a copy rotated 90°.
        drawTopBorder(canvas);
        drawBottomBorder(canvas);
        drawLeftBorder(canvas);
        drawRightBorder(canvas);
    }

    public final void drawInnerBorders(Canvas canvas) {
        canvas.save();
        // Uses the same half-offset rule as the outer edges, so a gap of 6 gives 2.
        float y = cellGap / 2.0f - (cellGap % 2 == 0 ? 1 : 0);
        // One horizontal strip below each row except the last. Example: gap 6, border 6, cell
        // height 125, no padding; for row = 1, top = 2 + 6 + 125 = 133 and bottom = 139.
        for (int row = 1; row < rows; row++) {
            float left = getPaddingLeft() + borderWidth;
            float right = viewWidth - getPaddingRight() - borderWidth;
            float top = getPaddingTop() + y
                    + borderWidth
                    + cellHeight * row
                    + cellGap * (row - 1);
            float bottom = top + cellGap;
            Rect rect = new Rect(0, 0, innerBorderBitmap.getWidth(), innerBorderBitmap.getHeight());
            RectF rectF = new RectF(
                    left,
                    top,
                    right,
                    bottom
            );
            canvas.drawBitmap(innerBorderBitmap, rect, rectF, innerBorderPaint);
        }
        float top = getPaddingTop() + borderWidth;
        float bottom = viewHeight - getPaddingBottom() - borderWidth;
        // A rotated copy is made on every draw. When the rotation returns null, vertical dividers
        // are skipped and horizontal ones still show.
        Bitmap vBitmap = ImageUtils.rotateBitmap(innerBorderBitmap, 90, false);
        if (vBitmap != null) {
            // The loop variable is named row but counts column boundaries, from 1 to columns - 1.
            for (int row = 1; row < columns; row++) {
                float left = getPaddingLeft() + y
                        + borderWidth
                        + cellWidth * row
                        + cellGap * (row - 1);
                float right = left + cellGap;

                Rect rect = new Rect(0, 0, vBitmap.getWidth(), vBitmap.getHeight());
                RectF rectF = new RectF(
                        left,
                        top,
                        right,
                        bottom
                );
                canvas.drawBitmap(vBitmap, rect, rectF, innerBorderPaint);
            }
        }
        canvas.restore();
    }

    public final void drawLeftBorder(Canvas canvas) {
        canvas.save();
        // Stroke width does not affect drawBitmap; this sets outerBorderPaint back to borderWidth
        // before the edge is drawn.
        outerBorderPaint.setStrokeWidth(borderWidth);
        // With a border of 6 the strip spans x = 2 to 8 and y = 2 to viewHeight + 2, which is
        // shifted by the same offset on both axes.
        float x = borderWidth / 2.0f - (borderWidth % 2 == 0 ? 1 : 0);
        Bitmap vBitmap = ImageUtils.rotateBitmap(outerBorderBitmap, 90, false);
        if (vBitmap != null) {
            Rect rect = new Rect(0, 0, vBitmap.getWidth(), vBitmap.getHeight());
            RectF rectF = new RectF(
                    x,
                    x,
                    x + borderWidth,
                    viewHeight + x
            );
            canvas.drawBitmap(vBitmap, rect, rectF, outerBorderPaint);
        }
        canvas.restore();
    }

    public final void drawRightBorder(Canvas canvas) {
        canvas.save();
        float x = borderWidth / 2.0f - (borderWidth % 2 == 0 ? 1 : 0);
        Bitmap vBitmap = ImageUtils.rotateBitmap(outerBorderBitmap, 90, false);
        if (vBitmap != null) {
            // Anchored to the end padding, so the strip fills the borderWidth pixels just inside
            // it.
            float endValue = viewWidth - getPaddingEnd();
            Rect rect = new Rect(0, 0, vBitmap.getWidth(), vBitmap.getHeight());
            RectF rectF = new RectF(
                    endValue - borderWidth,
                    x,
                    endValue,
                    viewHeight + x
            );
            canvas.drawBitmap(vBitmap, rect, rectF, outerBorderPaint);
        }
        canvas.restore();
    }

    public final void drawTopBorder(Canvas canvas) {
        canvas.save();
        outerBorderPaint.setStrokeWidth(borderWidth);
        float y = borderWidth / 2.0f - (borderWidth % 2 == 0 ? 1 : 0);

        Rect rect = new Rect(0, 0, outerBorderBitmap.getWidth(), outerBorderBitmap.getHeight());
        // The top edge uses padding plus offset, but the bottom edge is offset + borderWidth
        // alone; with no padding and a border of 6 the strip spans y = 2 to 8.
        RectF rectF = new RectF(
                getPaddingLeft() + y,
                getPaddingTop() + y,
                viewWidth - getPaddingRight() - y,
                y + borderWidth
        );
        canvas.drawBitmap(outerBorderBitmap, rect, rectF, outerBorderPaint);
        canvas.restore();
    }


    /**
     * 绘制每个格网的背景
     *
     * @param canvas
     */
    public final void drawCellBackgrounds(Canvas canvas) {
        // Fills every rect. The selected cell takes a colour resource, and that overrides any
        // header colouring.
        canvas.save();
        fillPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < rects.size(); i++) {
            if (i == selectedIndex) {//如果有被单击的格网背景单独处理
                fillPaint.setColor(getResources().getColor(2131100058));
            } else {
                // A non-zero firstRowType blacks out indices below columns, and a non-zero
                // firstColumnType blacks out indices where i % columns == 0. Example: 3 columns
                // with both set makes indices 0, 1, 2, 3 and 6 black in a 3 × 3 grid.
                if (firstRowType == 0) {//首行普通
                    //首列普通
                    if (firstColumnType == 0) {
                        fillPaint.setColor(Color.WHITE);//白色背景
                    } else {
                        //首列特数 取每行首列
                        if (i % columns == 0) {
                            fillPaint.setColor(Color.BLACK);//黑色背景
                        } else {
                            fillPaint.setColor(Color.WHITE);//白色背景
                        }
                    }
                } else {
                    //首列普通
                    if (firstColumnType == 0) {
                        if (i < columns) {//首行
                            fillPaint.setColor(Color.BLACK);//黑色背景
                        } else {
                            fillPaint.setColor(Color.WHITE);//白色背景
                        }

                    } else {
                        //行列都特数
                        if (i % columns == 0) {//首列
                            fillPaint.setColor(Color.BLACK);//黑色背景
                        } else {
                            if (i < columns) {//首行
                                fillPaint.setColor(Color.BLACK);//黑色背景
                            } else {
                                fillPaint.setColor(Color.WHITE);//白色背景
                            }
                        }
                    }

                }

            }
            canvas.drawRect(rects.get(i), fillPaint);
        }
        canvas.restore();
    }

    /**
     * 绘制每个格网的文字
     *
     * @param canvas
     */
    public final void drawCellText(Canvas canvas) {
        // Text colour mirrors the header rule in drawCellBackgrounds: white on black header cells
        // and black elsewhere. Selection does not change the text colour.
        for (int i = 0; i < rows * columns; i++) {
            if (firstRowType == 0) {//首行普通
                //首列普通
                if (firstColumnType == 0) {
                    textPaint.setColor(Color.BLACK);
                } else {
                    //首列特数 取每行首列
                    if (i % columns == 0) {
                        textPaint.setColor(Color.WHITE);
                    } else {
                        textPaint.setColor(Color.BLACK);
                    }
                }
            } else {
                //首列普通
                if (firstColumnType == 0) {
                    if (i < columns) {//首行
                        textPaint.setColor(Color.WHITE);
                    } else {
                        textPaint.setColor(Color.BLACK);
                    }

                } else {
                    //行列都特数
                    if (i % columns == 0) {//首列
                        textPaint.setColor(Color.WHITE);
                    } else {
                        if (i < columns) {//首行
                            textPaint.setColor(Color.WHITE);
                        } else {
                            textPaint.setColor(Color.BLACK);
                        }
                    }
                }

            }

            float x = rects.get(i).centerX();
            // Per-cell size, alignment, bold, italic and underline apply only when the bean's list
            // is the same size as cells; otherwise textPaint and alignment keep whatever the
            // previous cell left in them.
            if (formBean != null) {
                List<Cell> cellsFromBean = formBean.getCellList();
                if (cellsFromBean != null
                        && cellsFromBean.size() > 0
                        && cells != null
                        && cellsFromBean.size() == cells.size()
                ) {
                    textPaint.setTextSize(cells.get(i).getFontSize());
                    // Copies the text shown here back into the bean's list, which is how edits
                    // made through setCellText reach the bean.
                    cellsFromBean.get(i).setText(cells.get(i).getText());
                    if (cells.get(i).getAlign() == 0) {//(靠左)
                        alignment = Layout.Alignment.ALIGN_NORMAL;
                        x = rects.get(i).left;
                    } else if (cells.get(i).getAlign() == 1) {//(居中)
                        alignment = Layout.Alignment.ALIGN_CENTER;
                        x = rects.get(i).centerX();
                    } else {//(靠右)
                        alignment = Layout.Alignment.ALIGN_OPPOSITE;
                        x = rects.get(i).right;
                    }
                    textPaint.setFakeBoldText(cells.get(i).isBold());
                    // A skew of -0.5 slants glyphs to the right to fake italics; 0 resets it so
                    // the slant does not leak into the next cell.
                    textPaint.setTextSkewX(cells.get(i).isItalic() ? -0.5f : 0);
                    textPaint.setUnderlineText(cells.get(i).isUnderline());
                }
            }
            canvas.save();
            Rect rect = rects.get(i);

            if (textBitmap != null && !textBitmap.isRecycled()) {
                textBitmap.recycle();
            }
            StaticLayout layout = new StaticLayout(cells.get(i).getText(), textPaint, rect.width(), alignment, 1f, 0f, false);
            //如果超过2行就缩小字号重新生成一个layout
            while (layout.getLineCount() > 2 && textPaint.getTextSize() > 1) {
                textPaint.setTextSize(textPaint.getTextSize() - 1);
                layout = new StaticLayout(cells.get(i).getText(), textPaint, rect.width(), alignment, 1f, 0f, false);
            }
            // The bitmap is exactly the cell width and as high as the laid-out text, so it is
            // centred only vertically. Example: a cell 125 high with a layout 60 high is drawn at
            // rect.top + 32; text taller than the cell starts above the cell's top.
            textBitmap = Bitmap.createBitmap(rect.width(), layout.getHeight(), Bitmap.Config.ARGB_8888);
            layout.draw(new Canvas(textBitmap));
            if (textBitmap != null) {
                canvas.drawBitmap(textBitmap, rect.left + (int) (rect.width() - textBitmap.getWidth()) / 2,
                        rect.top + (int) (rect.height() - textBitmap.getHeight()) / 2, null);
                textBitmap.recycle();
            }
            canvas.restore();
        }

    }

    /**
     * Cells are stored row-major, so a new bottom row is simply columns default cells appended at
     * the end. Only cells grows here; unless the bean's list grows too, the size check in
     * drawCellText stops applying per-cell styling.
     */
    public void addRow() {
        if (rows == 8) {
            Toast.makeText(getContext(), "最多可以设置8行", Toast.LENGTH_SHORT).show();
            return;
        }
        rows += 1;
        for (int i = 0; i < columns; i++) {
            Cell cell = new Cell();
            float aFloat = PreferenceStore.getFloat(getContext(), SPKey.TABLE_SCALING.getKey(), 1f);
            cell.setFontSize((int) (24 * aFloat));
            cell.setAlign(1);
            cell.setBold(false);
            cell.setItalic(false);
            cell.setUnderline(false);
            //设置一个默认样式做以后备用
            cell.setText("");
            cells.add(cell);
        }
        // A rough height that layoutCells replaces with the full formula on the next draw.
        cellHeight = (viewHeight - cellGap * 2) * 1f / rows;
        invalidate();
    }

    public void removeRow() {
        // At least one row is kept; removing a row drops the last columns entries, which make up
        // the bottom row.
        if (rows == 1) {
            return;
        }

        rows -= 1;
        for (int i = 0; i < columns; i++) {
            cells.remove(cells.size() - 1);
        }
        cellHeight = (viewHeight - cellGap * 2) * 1f / rows;
        invalidate();
    }

    /**
     * synchronized on the view, which it shares with removeColumn, so two column edits on this
     * instance never interleave while rewriting cells.
     */
    public synchronized void addColumn() {
        if (columns >= 8) {
            Toast.makeText(getContext(), "最多可以设置8列", Toast.LENGTH_SHORT).show();
            return;
        }
        columns += 1;
        //整体后退一步
        float aFloat = PreferenceStore.getFloat(getContext(), SPKey.TABLE_SCALING.getKey(), 1f);
        // Once columns is incremented, every index i - 1 where i % columns == 0 is the last slot
        // of a row, and a new cell is inserted there. Example: 2 rows, [a,b,c,d] growing to 3
        // columns inserts at 2, then at 5, giving [a,b,N,c,d,N].
        for (int i = 1; i < rows * columns + 1; i++) {
            if ((i) % columns == 0) {
                Cell cell = new Cell();
                cell.setFontSize((int) (24 * aFloat));
                cell.setAlign(1);
                cell.setBold(false);
                cell.setItalic(false);
                cell.setUnderline(false);
                cell.setText("");
                cells.add(i - 1, cell);
            }
        }
        // Shifts the highlight by one whatever the selected cell's row.
        selectedIndex += 1;
        cellWidth = (viewWidth - borderWidth * 2) * 1.0f / columns;
        invalidate();
    }

    public synchronized void removeColumn() {
        if (columns <= 1) {
            return;
        }
        //整体前进一步
        for (int i = cells.size(); i > 0; i--) {
            if ((i) % columns == 0) {
                cells.remove(i - 1);
            }
        }
        selectedIndex -= 1;
        columns -= 1;
        cellWidth = (viewWidth - borderWidth * 2) * 1.0f / columns;
        invalidate();
    }

    public void setSingleClickListener(OnSingleClickListener singleClickListener) {
        this.singleClickListener = singleClickListener;
    }

    public OnSingleClickListener getSingleClickListener() {
        return singleClickListener;
    }

    /**
     * Returns the live list, which layoutCells clears and refills on every draw.
     */
    public List<Rect> getRects() {
        return rects;
    }

    /**
     * Any index outside 0..rects.size() - 1, such as -1, leaves every cell unhighlighted.
     */
    public void setRecBackground(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        invalidate();
    }


    /**
     * 修改内边框样式
     *
     * @param i
     */
    public void setInnerBorderStyle(int i) {
        // 0 hides the dividers and 1 to 4 each load one texture; any other value leaves both the
        // texture and the visibility as they were. Nothing repaints until something invalidates.
        if (i != 0) {//0不绘制
            if (i == 1) {
                innerBorderVisible = true;
                this.innerBorderBitmap = ImageUtils.loadBitmapResource(getResources(), 2131690380);
            } else if (i == 2) {
                innerBorderVisible = true;
                this.innerBorderBitmap = ImageUtils.loadBitmapResource(getResources(), 2131690377);
            } else if (i == 3) {
                innerBorderVisible = true;
                this.innerBorderBitmap = ImageUtils.loadBitmapResource(getResources(), 2131690378);
            } else if (i == 4) {
                innerBorderVisible = true;
                this.innerBorderBitmap = ImageUtils.loadBitmapResource(getResources(), 2131690379);
            }
        } else {
            innerBorderVisible = false;
        }
    }

    /**
     * Same mapping as setInnerBorderStyle, followed by a repaint.
     */
    public void setInnerBorderStyleWithInvalidate(int i) {
        if (i != 0) {//0不绘制
            if (i == 1) {
                innerBorderVisible = true;
                this.innerBorderBitmap = ImageUtils.loadBitmapResource(getResources(), 2131690380);
            } else if (i == 2) {
                innerBorderVisible = true;
                this.innerBorderBitmap = ImageUtils.loadBitmapResource(getResources(), 2131690377);
            } else if (i == 3) {
                innerBorderVisible = true;
                this.innerBorderBitmap = ImageUtils.loadBitmapResource(getResources(), 2131690378);
            } else if (i == 4) {
                innerBorderVisible = true;
                this.innerBorderBitmap = ImageUtils.loadBitmapResource(getResources(), 2131690379);
            }
        } else {
            innerBorderVisible = false;
        }
        invalidate();
    }

    /**
     * 修改外边框样式
     *
     * @param i
     */
    public void setOuterBorderStyle(int i) {
        // 0 hides the outer border and 1 to 4 each load one texture; other values change nothing.
        // No repaint follows.
        if (i != 0) {//0不绘制
            if (i == 1) {
                outerBorderVisible = true;
                this.outerBorderBitmap = ImageUtils.loadBitmapResource(getResources(), 2131690380);
            } else if (i == 2) {
                outerBorderVisible = true;
                this.outerBorderBitmap = ImageUtils.loadBitmapResource(getResources(), 2131690377);
            } else if (i == 3) {
                outerBorderVisible = true;
                this.outerBorderBitmap = ImageUtils.loadBitmapResource(getResources(), 2131690378);
            } else if (i == 4) {
                outerBorderVisible = true;
                this.outerBorderBitmap = ImageUtils.loadBitmapResource(getResources(), 2131690379);
            }
        } else {
            outerBorderVisible = false;
        }
    }

    /**
     * Same mapping as setOuterBorderStyle, followed by a repaint.
     */
    public void setOuterBorderStyleWithInvalidate(int i) {
        if (i != 0) {//0不绘制
            if (i == 1) {
                outerBorderVisible = true;
                this.outerBorderBitmap = ImageUtils.loadBitmapResource(getResources(), 2131690380);
            } else if (i == 2) {
                outerBorderVisible = true;
                this.outerBorderBitmap = ImageUtils.loadBitmapResource(getResources(), 2131690377);
            } else if (i == 3) {
                outerBorderVisible = true;
                this.outerBorderBitmap = ImageUtils.loadBitmapResource(getResources(), 2131690378);
            } else if (i == 4) {
                outerBorderVisible = true;
                this.outerBorderBitmap = ImageUtils.loadBitmapResource(getResources(), 2131690379);
            }
        } else {
            outerBorderVisible = false;
        }
        invalidate();
    }

    /**
     * 0 means fully opaque (255); every other value draws the dividers at 125 alpha.
     */
    public void setInnerBorderAlpha(int i) {
        if (i == 0) {
            innerBorderPaint.setAlpha(255);
        } else {
            innerBorderPaint.setAlpha(125);
        }
    }

    /**
     * 0 means fully opaque (255); every other value draws the outer border at 125 alpha.
     */
    public void setOuterBorderAlpha(int i) {
        if (i == 0) {
            outerBorderPaint.setAlpha(255);
        } else {
            outerBorderPaint.setAlpha(125);
        }
    }

    /**
     * @param pos           哪一个cell
     * @param textAlignment 靠左0，居中1，靠右2
     */
    public void setCellAlign(int pos, int textAlignment) {
        if (formBean == null) {
            return;
        }
        // Edits the bean's entry, not cells. The change shows only when that entry is the same
        // object that loadCells put into cells and the two lists are the same size. An
        // out-of-range pos throws from List.get.
        formBean.getCellList().get(pos).setAlign(textAlignment);
        invalidate();
    }

    public void setCellFontSize(int pos, int fontSize) {
        if (formBean == null) {
            return;
        }
        // Same path as setCellAlign; drawCellText sets textPaint to this size and may then shrink
        // it to fit two lines.
        formBean.getCellList().get(pos).setFontSize(fontSize);
        invalidate();
    }

    public void setCellFontTtf(int pos, Ttf ttf) {
        if (formBean == null) {
            return;
        }
        // Stored on the bean's cell only; drawCellText sets no typeface from it.
        formBean.getCellList().get(pos).setFontTtf(ttf);
        invalidate();
    }

    public void setCellBold(int pos, boolean bold) {
        if (formBean == null) {
            return;
        }
        formBean.getCellList().get(pos).setBold(bold);
        invalidate();
    }

    public void setCellItalic(int pos, boolean italic) {
        if (formBean == null) {
            return;
        }
        formBean.getCellList().get(pos).setItalic(italic);
        invalidate();
    }

    public void setCellUnderline(int pos, boolean underline) {
        if (formBean == null) {
            return;
        }
        formBean.getCellList().get(pos).setUnderline(underline);
        invalidate();
    }

    public void setCellText(int position, String text) {
        // Changes the Cell object in place; drawCellText later copies this text into the bean's
        // list.
        Cell cell = cells.get(position);
        cell.setText(text);
        cells.set(position, cell);
        invalidate();
    }

    public void setFormDirection(int direction) {
        // Unlike the cell setters, this does not check formBean, so a bean must be set first.
        formBean.setDirection(direction);
    }

    public void setFormDirectionWithInvalidate(int direction) {
        formBean.setDirection(direction);
        invalidate();
    }

    public int getDirection() {
        return formBean.getDirection();
    }

    /**
     * Lays out rects for a given box. Direction 0 is a plain grid offset by oldLeft and oldTop,
     * without the border strips. Any other direction turns the grid a quarter turn.
     */
    public void calculateRects(float oldLeft, float oldRight, float oldTop, float oldBottom, float centerX, int direction) {
        Logger2.log("calculateRects: direction:" + direction);
        // direction 0为横向，其余按纵向排列
        if (direction == 0) {//横向
            float tableW = oldRight - oldLeft - getPaddingLeft() - getPaddingRight() - borderWidth * 2 - cellGap * (columns - 1);
            cellWidth = tableW * 1.0f / columns;
            float tableH = oldBottom - oldTop - getPaddingTop() - getPaddingBottom() - borderWidth * 2 - cellGap * (rows - 1);
            cellHeight = tableH * 1.0f / rows;
            rects.clear();
            for (int i = 0; i < rows * columns; i++) {
                Rect rect = new Rect();
                rect.left = (int) (oldLeft
                        + getPaddingStart()
                        + (i % columns) * cellWidth
                        + (i % columns) * cellGap);
                rect.top = (int) (oldTop
                        + getPaddingTop()
                        + (i / columns) * cellHeight
                        + (i / columns) * cellGap);
                rect.right = (int) (oldLeft
                        + getPaddingStart()
                        + (i % columns) * cellWidth + cellWidth
                        + (i % columns) * cellGap
                );
                rect.bottom = (int) (oldTop
                        + getPaddingTop()
                        + (i / columns) * cellHeight + cellHeight
                        + (i / columns) * cellGap
                );
                rects.add(rect);
            }
        } else {//垂直
            // Reflects oldLeft about centerX. Example: centerX 300 and oldLeft 100 give 500, and
            // with oldRight 700 the span is 200.
            float mirrorCenterX = centerX - (oldLeft - centerX);
            // 镜像位置到右边缘的宽度
            float spanWidth = oldRight - mirrorCenterX;
            float tableW = spanWidth
                    - getPaddingLeft() - getPaddingRight()
                    - borderWidth * 2 - cellGap * (columns - 1);
            // After the turn each original row becomes a column, so widths are divided by rows and
            // heights by columns.
            cellWidth = tableW * 1.0f / rows;
            float tableH = oldBottom - oldTop
                    - getPaddingTop() - getPaddingBottom()
                    - borderWidth * 2 - cellGap * (rows - 1);
            cellHeight = tableH * 1.0f / columns;
            rects.clear();
            // Square grid: index i goes to column i / rows, counted from the right, and to
            // vertical slot i % columns; the first original row ends up rightmost.
            if (rows == columns) {
                for (int i = 0; i < rows * columns; i++) {
                    Rect rect = new Rect();
                    rect.left = (int) (spanWidth
                            - (1 + i / rows) * cellWidth
                            + (rows - i % columns) * cellGap
                            + mirrorCenterX
                    );
                    rect.right = (int) (spanWidth
                            - i / rows * cellWidth
                            + (rows - i % columns) * cellGap
                            + mirrorCenterX
                    );
                    rect.top = (int) (oldTop + getPaddingTop()
                            + (i % columns) * cellHeight
                            + (i % columns) * cellGap);
                    rect.bottom = (int) (oldTop + getPaddingTop()
                            + ((i % columns) + 1) * cellHeight
                            + (i % columns) * cellGap);
                    rects.add(rect);
                }
            } else {
                List<List<Rect>> seqs = new ArrayList<>();
                for (int col = 0; col < columns; col++) {
                    // This local list shadows the rows field, which is why the inner loop bound
                    // uses this.rows.
                    List<Rect> rows = new ArrayList<>();
                    for (int row = 0; row < this.rows; row++) {
                        Rect rect = new Rect();
                        rect.left = (int) (borderWidth + row * cellWidth + row * cellGap + mirrorCenterX);
                        rect.top = (int) (borderWidth + col * cellHeight + col * cellGap + oldTop);
                        rect.right = (int) (borderWidth + (row + 1) * cellWidth + row * cellGap + mirrorCenterX);
                        rect.bottom = (int) (borderWidth + (col + 1) * cellHeight + col * cellGap + oldTop);
                        rows.add(rect);
                    }
                    seqs.add(rows);
                }
                // The local list is out of scope here, so rows is the field again. Taking seqs[j]
                // from the end puts original row i in the i-th slot from the right and original
                // column j in the j-th slot down, matching the square branch.
                for (int i = 0; i < rows; i++) {
                    for (int j = 0; j < columns; j++) {
                        rects.add(seqs.get(j).get(seqs.get(j).size() - 1 - i));
                    }
                }
            }
        }
    }

    /**
     * 首行复合形式
     * 0 普通
     * 1 特数
     */
    public void setFirstRowType(int type) {
        // Any non-zero value marks the first row as a header: black fill and white text.
        this.firstRowType = type;
    }

    /**
     * 首列复合形式
     * 0 普通
     * 1 特数
     */
    public void setFirstColumnType(int type) {
        // Any non-zero value marks the first column as a header: black fill and white text.
        this.firstColumnType = type;
    }
}
