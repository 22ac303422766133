/*
 * Keeps an ordered list of pictures and draws each, fitted, turned and mirrored, into the
 * rectangle areaOf gives its index: the layout's area of that index when the layout is a
 * PuzzleLayoutBase that has one, else a cell of a grid with rank columns whose row heights come
 * from setPieceHeights or an even split of the usable height. Geometry setters push bounds,
 * padding and radian into the layout through layoutAreas, which waits until the view has a size;
 * onSizeChanged repeats it. Edits act only on the piece at selectedIndex, set by setSelect or by
 * the tap test in onTouchEvent, which also tells the listener.
 */
package com.talralio.apartmentsabc.views.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.PuzzleLayoutBase;

/**
 * Pictures laid out in the areas of a puzzle layout (photo and question collages). Each piece
 * shows its bitmap fitted into its area and can be turned or mirrored; tapping a piece selects it
 * (a second tap on the same piece, or a tap outside every piece, clears the selection).
 */
public class PuzzleView extends View {
    /**
     * Called on every touch-up that reaches the tap test, with the selected piece's tag and index,
     * or with null and -1 when nothing ends up selected.
     */
    public interface OnPieceSelectedListener {
        void onPieceSelected(PuzzlePiece piece, int position);
    }

    /**
     * One picture and its edit state; degrees and the two flip flags are applied only at draw
     * time, so the bitmap itself is never altered here.
     */
    private static class Piece {
        /**
         * Each Piece makes its own instance, so the listener can tell pieces apart by reference
         * even after replace swaps a bitmap.
         */
        final PuzzlePiece tag = new PuzzlePiece();
        Bitmap bitmap;
        String path;
        float degrees;
        boolean flipX;
        boolean flipY;

        Piece(Bitmap bitmap, String path) {
            this.bitmap = bitmap;
            this.path = path;
        }
    }

    /** The height recorded at the first measure; 0 until then. */
    protected int baseHeight;
    /**
     * Pixels the picture is shifted up inside its area when drawn; frames and hit tests ignore it.
     * It is protected and starts at 0, so subclasses set it.
     */
    protected float offset;
    /**
     * Index into pieces, or -1; selected() treats any out-of-range value as no selection, so an
     * index left over after the pieces shrink is ignored.
     */
    protected int selectedIndex = -1;

    private final List<Piece> pieces = new ArrayList<>();
    /**
     * Heights in pixels by piece index; areaOf takes each earlier row's height from that row's
     * first index and the piece's own height from its index.
     */
    private final List<Integer> pieceHeights = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Reused for every piece and reset before each one, so onDraw allocates no matrices.
     */
    private final Matrix drawMatrix = new Matrix();
    private PuzzleLayout puzzleLayout;
    /**
     * Column count of the fallback grid; addPieces clamps it to at least 1, and areaOf and
     * rowHeight clamp it again.
     */
    private int rank = 1;
    /**
     * Caps the height handed to the layout and the grid; 0, or a value not below the view height,
     * means no cap.
     */
    private int maxHeight;
    private boolean touchEnable = true;
    private boolean needDrawLine;
    private boolean needDrawOuterLine;
    private float pieceRadian;
    /**
     * Inset applied on each side of a fallback grid cell and handed to the layout as its padding.
     */
    private int piecePadding;
    private int handleBarColor = Color.BLUE;
    private int animateDuration;
    private OnPieceSelectedListener onPieceSelectedListener;

    public PuzzleView(Context context) {
        this(context, null);
    }

    public PuzzleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Default frames: grid lines black at 2 px, the selection frame blue at 4 px; setLineSize
     * later sets one width for both.
     */
    public PuzzleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.BLACK);
        linePaint.setStrokeWidth(2f);
        selectedPaint.setStyle(Paint.Style.STROKE);
        selectedPaint.setColor(Color.BLUE);
        selectedPaint.setStrokeWidth(4f);
    }

    public void setPuzzleLayout(PuzzleLayout layout) {
        setPuzzleLayout(layout, false);
    }

    /** Uses {@code layout} for the areas; with {@code keepPieces} false the pieces are dropped. */
    public void setPuzzleLayout(PuzzleLayout layout, boolean keepPieces) {
        puzzleLayout = layout;
        // With keepPieces true the pieces and the selection stay, and piece i is then drawn in the
        // new layout's area i.
        if (!keepPieces) {
            pieces.clear();
            selectedIndex = -1;
        }
        // Does nothing while the view has no size; onSizeChanged then hands this layout its
        // bounds.
        layoutAreas();
        invalidate();
    }

    /** Replaces the pieces with one per bitmap, laid out in {@code rank} columns. */
    public void addPieces(int rank, List<Bitmap> bitmaps) {
        // A rank of 0 or below becomes one column; the old pieces and the selection are dropped
        // before the new ones are added.
        this.rank = Math.max(1, rank);
        pieces.clear();
        selectedIndex = -1;
        if (bitmaps != null) {
            for (Bitmap bitmap : bitmaps) {
                pieces.add(new Piece(bitmap, ""));
            }
        }
        layoutAreas();
        invalidate();
    }

    /** The pixel heights of the pieces (used where the layout has no area for a piece). */
    public void setPieceHeights(List<Integer> heights, int index) {
        // The new list replaces the old one; null leaves it empty, so rowHeight falls back to an
        // even split.
        pieceHeights.clear();
        if (heights != null) {
            pieceHeights.addAll(heights);
        }
        // An out-of-range index leaves the current selection as it was, unlike setSelect, which
        // clears it.
        if (index >= 0 && index < pieces.size()) {
            selectedIndex = index;
        }
        invalidate();
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        layoutAreas();
        invalidate();
    }

    public void setSelect(int index) {
        // Any index outside 0 to size - 1, including -1, clears the selection; the listener is not
        // told.
        selectedIndex = index >= 0 && index < pieces.size() ? index : -1;
        invalidate();
    }

    public void clearSelection() {
        selectedIndex = -1;
        invalidate();
    }

    /** Drops the selection frame so that a drawn snapshot shows only the pieces. */
    public void prepareForDraw() {
        // No invalidate and no listener call: the frame is gone from the next draw, such as a
        // capture drawn right after this.
        selectedIndex = -1;
    }

    /** Puts {@code bitmap} in place of the selected piece's picture. */
    public void replace(Bitmap bitmap, String path) {
        Piece piece = selected();
        // With no selection or a null bitmap nothing changes, the path included.
        if (piece != null && bitmap != null) {
            piece.bitmap = bitmap;
            piece.path = path;
            invalidate();
        }
    }

    public void replacePiece(Bitmap bitmap, String path) {
        replace(bitmap, path);
    }

    public void rotate(float degrees) {
        Piece piece = selected();
        if (piece != null) {
            // Java's % keeps the sign: 270 + 90 gives 0, and -90 + -180 gives -270; onDraw takes
            // the absolute value, so -270 still counts as a quarter turn when fitting.
            piece.degrees = (piece.degrees + degrees) % 360f;
            invalidate();
        }
    }

    public void flipHorizontally() {
        Piece piece = selected();
        if (piece != null) {
            piece.flipX = !piece.flipX;
            invalidate();
        }
    }

    public void flipVertically() {
        Piece piece = selected();
        if (piece != null) {
            piece.flipY = !piece.flipY;
            invalidate();
        }
    }

    /**
     * Drops the references to the pictures, heights and listener without recycling the bitmaps or
     * redrawing; addPieces can fill the view again.
     */
    public void release() {
        pieces.clear();
        pieceHeights.clear();
        selectedIndex = -1;
        onPieceSelectedListener = null;
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
    }

    public void setLineSize(int lineSize) {
        linePaint.setStrokeWidth(lineSize);
        selectedPaint.setStrokeWidth(lineSize);
    }

    /**
     * Used both as the corner radius of the drawn frames and as the radian handed to the layout.
     */
    public void setPieceRadian(float pieceRadian) {
        this.pieceRadian = pieceRadian;
        layoutAreas();
    }

    public void setLineColor(int lineColor) {
        linePaint.setColor(lineColor);
    }

    public void setSelectedLineColor(int color) {
        selectedPaint.setColor(color);
    }

    public void setHandleBarColor(int color) {
        handleBarColor = color;
    }

    public void setAnimateDuration(int animateDuration) {
        this.animateDuration = animateDuration;
    }

    public void setPiecePadding(int piecePadding) {
        this.piecePadding = piecePadding;
        layoutAreas();
    }

    public void setOnPieceSelectedListener(OnPieceSelectedListener listener) {
        onPieceSelectedListener = listener;
    }

    /** Tells the listener that {@code position} (-1: none) is now the selected piece. */
    protected void onPieceSelected(PuzzlePiece piece, int position) {
        if (onPieceSelectedListener != null) {
            onPieceSelectedListener.onPieceSelected(piece, position);
        }
    }

    /** Called when the view's height changes after the first layout. */
    protected void onChangeTotalHeight(int newHeight, int oldHeight) {
    }

    private Piece selected() {
        return selectedIndex >= 0 && selectedIndex < pieces.size() ? pieces.get(selectedIndex) : null;
    }

    private int layoutHeight() {
        // Example: a view height of 1200 with maxHeight 800 gives 800; maxHeight 1500 or 0 gives
        // 1200.
        int height = getHeight();
        return maxHeight > 0 && maxHeight < height ? maxHeight : height;
    }

    private void layoutAreas() {
        // Only a PuzzleLayoutBase gets bounds, and only once the width and the usable height are
        // positive; the bounds start at the view's top-left corner.
        if (puzzleLayout instanceof PuzzleLayoutBase && getWidth() > 0 && layoutHeight() > 0) {
            PuzzleLayoutBase layout = (PuzzleLayoutBase) puzzleLayout;
            layout.setOuterBounds(new RectF(0, 0, getWidth(), layoutHeight()));
            layout.setPadding(piecePadding);
            layout.setRadian(pieceRadian);
        }
    }

    /** The rectangle piece {@code index} is drawn into. */
    private RectF areaOf(int index) {
        if (puzzleLayout instanceof PuzzleLayoutBase) {
            PuzzleLayoutBase layout = (PuzzleLayoutBase) puzzleLayout;
            if (index < layout.getAreaCount()) {
                // A copy, so changing the returned rectangle leaves the area's own rectangle as it
                // was.
                return new RectF(layout.getArea(index).getAreaRect());
            }
        }
        // No area for it: pieces go row by row in rank columns, each row as tall as given.
        int columns = Math.max(1, rank);
        // Example: width 1000, rank 2, padding 10, index 3 gives row 1 and column 1, top =
        // rowHeight(0), and a rect from (510, top + 10) to (990, top + rowHeight(3) - 10).
        float width = getWidth() / (float) columns;
        float top = 0;
        int row = index / columns;
        // Rows above are summed by the height stored at their first index, so the leftmost piece
        // of a row sets where the next row starts.
        for (int r = 0; r < row; r++) {
            top += rowHeight(r * columns);
        }
        float left = (index % columns) * width;
        return new RectF(left + piecePadding, top + piecePadding, left + width - piecePadding,
                top + rowHeight(index) - piecePadding);
    }

    private float rowHeight(int index) {
        if (index < pieceHeights.size() && pieceHeights.get(index) != null) {
            return pieceHeights.get(index);
        }
        // Ceiling of pieces over columns: 5 pieces in 2 columns give 3 rows, so a usable height of
        // 900 px gives 300 px each; with no pieces the whole height is returned.
        int rows = (pieces.size() + Math.max(1, rank) - 1) / Math.max(1, rank);
        return rows > 0 ? layoutHeight() / (float) rows : layoutHeight();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Setters called before the first size found no bounds to set, so the layout gets them
        // here.
        layoutAreas();
        // An old height of 0 marks the first sizing, which is not reported as a change.
        if (oldh != 0 && oldh != h) {
            onChangeTotalHeight(h, oldh);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Pieces are drawn in index order with their frames, so where areas overlap a later piece
        // covers an earlier one's picture and frame.
        for (int i = 0; i < pieces.size(); i++) {
            Piece piece = pieces.get(i);
            RectF area = areaOf(i);
            // A null or recycled bitmap, or an empty area, skips only the picture; its frames are
            // still drawn.
            if (piece.bitmap != null && !piece.bitmap.isRecycled() && area.width() > 0 && area.height() > 0) {
                // An odd number of quarter turns swaps the sides for fitting: 90, 270 and -90
                // count, 180 does not, and 45 truncates to 0 quarters.
                boolean turned = ((int) Math.abs(piece.degrees) / 90) % 2 == 1;
                float bw = turned ? piece.bitmap.getHeight() : piece.bitmap.getWidth();
                float bh = turned ? piece.bitmap.getWidth() : piece.bitmap.getHeight();
                // Fits inside the area and keeps the aspect: a 1000 x 400 bitmap in a 500 x 300
                // area scales by min(0.5, 0.75) = 0.5 to 500 x 200.
                float scale = Math.min(area.width() / bw, area.height() / bh);
                drawMatrix.reset();
                // Moving the bitmap's center to the origin first makes the flip and the rotation
                // turn about its center; the last translate then centers it on the area.
                drawMatrix.postTranslate(-piece.bitmap.getWidth() / 2f, -piece.bitmap.getHeight() / 2f);
                drawMatrix.postScale(piece.flipX ? -scale : scale, piece.flipY ? -scale : scale);
                drawMatrix.postRotate(piece.degrees);
                drawMatrix.postTranslate(area.centerX(), area.centerY() - offset);
                int save = canvas.save();
                // The clip keeps a rotated or shifted picture inside its own area; restoreToCount
                // lifts it before the frames are drawn.
                canvas.clipRect(area);
                canvas.drawBitmap(piece.bitmap, drawMatrix, bitmapPaint);
                canvas.restoreToCount(save);
            }
            if (needDrawLine) {
                canvas.drawRoundRect(area, pieceRadian, pieceRadian, linePaint);
            }
            if (i == selectedIndex) {
                canvas.drawRoundRect(area, pieceRadian, pieceRadian, selectedPaint);
            }
        }
        if (needDrawOuterLine) {
            // Uses the full view height, not the capped layout height.
            canvas.drawRect(0, 0, getWidth(), getHeight(), linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable) {
            // Returning false lets the parent have the event, and no later events of this gesture
            // come here.
            return false;
        }
        // Only the up event is tested; returning true for the down event is what keeps the
        // gesture's later events coming here.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int hit = -1;
            // The first area holding the point wins, so with overlapping areas the lower index is
            // chosen.
            for (int i = 0; i < pieces.size(); i++) {
                if (areaOf(i).contains(event.getX(), event.getY())) {
                    hit = i;
                    break;
                }
            }
            // Example: with 2 selected, a tap on 2 gives -1, a tap on 4 gives 4, and a tap outside
            // every area gives -1.
            selectedIndex = hit == selectedIndex ? -1 : hit;
            invalidate();
            Piece piece = selected();
            // The listener hears every tap, including ones that leave the selection at -1.
            onPieceSelected(piece != null ? piece.tag : null, selectedIndex);
        }
        return true;
    }
}
