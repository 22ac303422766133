/*
 * Extends QuestionPiecePuzzleView to keep the first measured height in baseHeight and, on machine
 * type 3, to force the measured height to 291 dp converted to pixels. The override applies only
 * while the stored A4 wrong-machine hint flag is false, and the width from super is always kept.
 * reset clears baseHeight so that the next onMeasure records it again. setTotalHeight sets the
 * size directly, using the width saved by the last onMeasure.
 */
package com.talralio.apartmentsabc.activity.question.piece;

import android.content.Context;
import android.util.AttributeSet;

import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.sp.SPKey;

import unnamed.Logger2;
import unnamed.PreferenceStore;

/**
 * Puzzle view whose height is fixed by baseHeight and, for machine type 3, forced to mm291px.
 */
public class QuestionPieceSquarePuzzleView extends QuestionPiecePuzzleView {
    /**
     * The size super measured on the last pass, saved before any override; setTotalHeight reuses
     * measuredWidth.
     */
    public int measuredWidth;
    public int measuredHeight;

    public QuestionPieceSquarePuzzleView(Context context) {
        super(context);
    }

    public QuestionPieceSquarePuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionPieceSquarePuzzleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * baseHeight, offset and selectedIndex are not declared in this class. Setting baseHeight to 0
     * makes the next onMeasure record a fresh height.
     */
    public void reset() {
        baseHeight = 0;
        offset = 0.0F;
        selectedIndex = -1;
    }

    public int getMyHeight() {
        // Returns the first recorded height, which can differ from the current measured height
        // when the 291 dp override is active.
        return baseHeight;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size super sets is read and then replaced below, so the setMeasuredDimension calls
        // in this method decide the final size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        // 记录首次测量的高度
        if (baseHeight == 0) {
            baseHeight = measuredHeight;
        }
        // Read on every measure pass; once this flag is true, the height override is off.
        boolean isWrong = PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        if (AppHelper.getMachineType(getContext()) == 3
                && !isWrong) {
            // Only mm291px affects the size; mm208px is only logged.
            int mm208px = PrinterHelper.getInstance().dpToPx(getContext(), 208.0F);
            int mm291px = PrinterHelper.getInstance().dpToPx(getContext(), 291.0F);
            Logger2.d("mm208px = " + mm208px + "，mm291px = " + mm291px);
            // Adding 0.5f and then truncating rounds half up for non-negative values, e.g. 290.6
            // becomes 291. mm208dp and mm291dp are only logged.
            int mm208dp = (int) (PrinterHelper.getInstance().pxToDp(getContext(), mm208px) + 0.5f);
            int mm291dp = (int) (PrinterHelper.getInstance().pxToDp(getContext(), mm291px) + 0.5f);
            Logger2.d("mm208dp = " + mm208dp + "，mm291dp = " + mm291dp);
            // The width from super is kept. The height becomes mm291px, 291 dp converted to
            // pixels.
            setMeasuredDimension(measuredWidth, mm291px);
        } else {
            setMeasuredDimension(measuredWidth, measuredHeight);
        }
    }

    @Override
    public void setMaxHeight(int maxHeight) {
        super.setMaxHeight(maxHeight);
    }

    public void setTotalHeight(int height) {
        // Sets the size outside a measure pass, so the next onMeasure replaces it. Before the
        // first onMeasure, measuredWidth is still 0.
        setMeasuredDimension(measuredWidth, height);
        invalidate();
    }
}
