/*
 * Renders a text view either through the platform's horizontal layout or, for rotated
 * orientations, through a manual pass that wraps the text into lines and draws each character
 * under its own canvas rotation. onMeasure and onDraw wrap by the same rule: characters from the
 * CJK and punctuation blocks take a square cell as wide as the font's ascent-to-descent height,
 * others take their measured advance, and a line breaks when the next character would overflow the
 * padded width. The measured height follows from the line count, and the hint stands in for empty
 * text. setTextOrientation invalidates and requests layout so both passes rerun in the new mode.
 */
package com.xiaopo.flying;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatTextView;

import com.talralio.apartmentsabc.scanidentify.base.TextOrientation;

/**
 * 传统水平文本和竖直文字
 */
public class OrientationTextView extends AppCompatTextView {

    /**
     * 文本横排或竖排设置
     */
    private TextOrientation mOrientation = TextOrientation.HORIZONTAL;

    /**
     * Horizontal placement choice read only by calculateLineOffset; LEFT is the starting value of
     * mAlignment.
     */
    public enum TextAlignment {
        /**
         * 文本对齐方式，默认居左
         */
        LEFT,
        CENTER,
        RIGHT
    }

    /**
     * 当前文本对齐方式
     */
    private TextAlignment mAlignment = TextAlignment.LEFT;

    /**
     * 行间距参数，默认1.0
     */
    private float mLineSpacing = 1.0f;

    /**
     * 设置竖排的时候，最大行宽，默认0
     */
    private float mMaxLineWidth = 0.0f;

    /**
     * hint文本颜色
     */
    private int mHintColor;
    /**
     * 是否绘制hint（仅当hint内容在显示，文字是空的且未处于编辑状态）
     */
    private boolean mIsHintDrawn = false;

    public OrientationTextView(Context context) {
        super(context);
        init();
    }

    /**
     * Inflation constructor; init runs after super, so the hint color it caches already reflects
     * any hint color given in the XML attributes.
     */
    public OrientationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OrientationTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 计算一行文字的对齐位置偏移量
     *
     * @param lineWidth 文字行宽
     * @param maxWidth  控件可用最大宽度（控件宽度减去左右padding）
     * @return 文字行左侧偏移量
     */
    private float calculateLineOffset(float lineWidth, float maxWidth) {
        // The offset is the free space left of the line: with maxWidth 300 and lineWidth 120,
        // CENTER gives 90, RIGHT gives 180 and LEFT gives 0; a line wider than maxWidth yields a
        // negative offset for CENTER and RIGHT.
        switch (mAlignment) {
            case CENTER:
                return (maxWidth - lineWidth) / 2;
            case RIGHT:
                return maxWidth - lineWidth;
            case LEFT:
            default:
                return 0;
        }
    }

    private float dpToPx(float dp) {
        // Scales by the screen density, e.g. 10 dp at density 2.0 gives 20 px.
        return (dp * getResources().getDisplayMetrics().density);
    }

    /**
     * 初始化内部元素
     */
    private void init() {
        // 设置hint文本颜色
        mHintColor = getCurrentHintTextColor();

        // 文字改变监听
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 添加自定义选择动作回调
        this.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false stops the selection action mode from being created, so selecting
                // text shows no action toolbar.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
    }

    /**
     * Besides the CJK ideograph blocks this accepts general punctuation, CJK symbols and the
     * halfwidth/fullwidth forms, so a fullwidth comma is treated like an ideograph while ASCII
     * letters and digits are not; a char that is half of a surrogate pair is in none of these
     * blocks and returns false.
     */
    private boolean isChinese(char character) {
        Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of(character);
        return unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || unicodeBlock == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || unicodeBlock == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || unicodeBlock == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || unicodeBlock == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Only HORIZONTAL goes to the platform; every other value takes the manual path below,
        // which draws only for the two rotated orientations.
        if (mOrientation == TextOrientation.HORIZONTAL) {
            /**
             * 水平排列方式绘制
             * 绘制文本由系统内部控制，无法从外部修改系统行为
             */
            super.onDraw(canvas);
        } else {
            TextPaint paint = this.getPaint();
            // The color is set at the start of each draw because the hint branch below may have
            // switched the shared paint to the hint color.
            paint.setColor(getCurrentTextColor());
            paint.drawableState = getDrawableState();

            String text = getText().toString();
            float lineHeight;
            float itemW; // 文字宽度
            float prevItemW; // 上一个字符占宽

            float charW; // 字符宽度
            float charH; // 字符高度

            // Baseline of the first line; each wrap adds lineHeight times mLineSpacing to it.
            float baseline = this.getBaseline();
            // Full font box height, e.g. top -40 and bottom 10 give 50, so with spacing 1.0 each
            // wrapped line sits 50 px lower.
            lineHeight = (paint.getFontMetrics().bottom - paint.getFontMetrics().top);

            // 控件可用绘制宽度（除去左右padding）
            int maxLineWidth =
                    (int) (this.getWidth() - this.getPaddingLeft() - this.getPaddingRight());
            // Padded width used by the wrap test, e.g. a 400 px view with 20 px padding on each
            // side leaves 360.
            mMaxLineWidth = maxLineWidth;

            // Square cell for CJK characters, which are drawn rotated, so their extent along the
            // line is the glyph height rather than their advance.
            charW = paint.getFontMetrics().descent - paint.getFontMetrics().ascent;
            charH = charW;

            this.getSelectionStart();

            // 重置已绘制hint标记
            mIsHintDrawn = false;
            // 当前文本是否需要显示hint
            boolean isHintApplied =
                    TextUtils.isEmpty(text) && (!TextUtils.isEmpty(getHint())) && (!isFocused());
            // 文本框内实际绘制内容
            String drawText = (isHintApplied) ? getHint().toString() : text;
            // 设置当前字体颜色
            if (isHintApplied) {
                // The hint is used only when the text is empty, a hint exists and the view is
                // unfocused, so focusing an empty field hides it; it is drawn in the color cached
                // by init.
                paint.setColor(mHintColor);
                mIsHintDrawn = true;
            }

            // 获取输入框最大宽度和左右边框宽度
            int width = this.getWidth();
            int paddingRight = this.getPaddingRight();

            if (TextUtils.isEmpty(text)) {
                prevItemW = paint.measureText("");
            } else {
                prevItemW = paint.measureText("爱");
            }

            // Right-to-left mode: the cursor starts at the right padding and moves left after each
            // character, and a wrapped line continues one spaced line lower from the right edge.
            if (mOrientation == TextOrientation.HORIZONTAL_ROTATE_RTL) {
                /**
                 * 文本从上到下，从右到左绘制
                 */
                // 当前绘制光标位置
                float startX = width - paddingRight;
                // 当前行已绘制长度
                float currentLineWidth = 0;
                // Starts as the NUL character, which isChinese rejects, so the first character
                // never gets the CJK-to-Latin adjustment below.
                char oldChar = 0;
                for (int i = 0; i < drawText.length(); i++) {
                    char charItem = drawText.charAt(i);
                    String charItemStr = String.valueOf(charItem);
                    itemW = paint.measureText(charItemStr);

                    // 第一个字符添加空格字符
                    if (i == 0) {
                        // Places the first character one character width inside the right padding.
                        startX -= itemW;
                    }

                    // Advance of this character along the line, the CJK cell or the measured
                    // width; the wrap test compares it with the space left, e.g. with 360
                    // available and 350 used a 30 px cell wraps while an 8 px letter fits, and a
                    // line that is still empty never wraps, so each line holds at least one
                    // character.
                    float halfCharW = itemW;
                    if (isChinese(charItem)) {
                        halfCharW = charW;
                    }

                    // 判断当前行长是否会超出总的可用宽度，如果超出，则新加一行，并把start定位到新的行
                    if ((currentLineWidth + halfCharW > mMaxLineWidth)
                            && (currentLineWidth > 0)) {
                        // 新行，重置行宽
                        currentLineWidth = 0;
                        // 下一行baseline
                        baseline = baseline + lineHeight * mLineSpacing;
                        // 第一个字符添加空格字符offset
                        startX = width - paddingRight - itemW;
                    }

                    canvas.save();

                    if (isChinese(charItem)) {
                        // 中文
                        // 断句处理，中间添加空格字符
                        if ((i != 0)
                                && !TextUtils.isEmpty(String.valueOf(oldChar))
                                && (!isChinese(oldChar))) {
                            // A CJK character that follows a non-CJK one is pushed a further two
                            // advances of the previous character to the left, e.g. 16 px after an
                            // 8 px letter.
                            startX -= prevItemW * 2;
                        }
                        // 中文字符（旋转90度），绘制时为顺时针旋转90度
                        // 对应绘制发生变化时，需要修改
                        canvas.translate(startX, baseline - halfCharW * 2 / 3);
                        // The origin moves to the cursor, lifted two thirds of the advance above
                        // the baseline (20 px for a 30 px cell), then turns 90 degrees clockwise
                        // so the glyph drawn at the origin lies on its side.
                        canvas.rotate(90);
                    } else {
                        // 非中文
                        // 断句处理，判断，如果前一个字符是中文，中间添加空格字符
                        if (isChinese(oldChar)) {
                            // Switching from CJK back to non-CJK moves the cursor right by the
                            // cell height minus this character's width, e.g. 30 - 12 = 18 px.
                            startX += (charH);
                            startX -= itemW;
                        }
                        // 非中文字符（旋转180度），绘制时为顺时针旋转180度
                        // 对应绘制发生变化时，需要修改
                        canvas.translate(startX, baseline - charW * 2 / 3);
                        // A half turn draws non-CJK glyphs upside down around the translated
                        // origin.
                        canvas.rotate(180);
                    }

                    // Drawn at the origin because the translate and rotate already place it; the
                    // save and restore around it stop each character's transform from carrying
                    // into the next.
                    canvas.drawText(charItemStr, 0, 0, paint);

                    canvas.restore();

                    oldChar = charItem;
                    halfCharW = itemW;
                    if (isChinese(charItem)) {
                        halfCharW = charW;
                    }
                    // Kept for the gap a following CJK character may need.
                    prevItemW = halfCharW;
                    // 移动绘制光标
                    startX -= halfCharW;

                    // Grows by the same advance as the cursor; the gap shifts above move the
                    // cursor without counting toward the wrap test.
                    currentLineWidth +=  (isChinese(charItem) ? charW : itemW);
                }
            } else if (mOrientation == TextOrientation.HORIZONTAL_ROTATE_LTR) {
                /**
                 * 文本从上到下，从左到右绘制
                 */
                // 当前绘制光标位置
                float startX = this.getPaddingLeft();
                // 当前行已绘制长度
                float currentLineWidth = 0;

                // Left-to-right mode mirrors the loop above: the cursor starts at the left padding
                // plus the first character's width and moves right, wrapped lines again go one
                // spaced line lower, and only CJK glyphs are rotated.
                char oldChar = 0;
                for (int i = 0; i < drawText.length(); i++) {
                    char charItem = drawText.charAt(i);
                    String charItemStr = String.valueOf(charItem);
                    itemW = paint.measureText(charItemStr);

                    // 第一个字符添加空格字符
                    if (i == 0) {
                        startX += itemW;
                    }

                    // 判断当前行长是否会超出总的可用宽度，如果超出，则新加一行，并把start定位到新的行
                    if ((currentLineWidth + (isChinese(charItem) ? charW : itemW) > mMaxLineWidth)
                            && (currentLineWidth > 0)) {
                        // 新行，重置行宽
                        currentLineWidth = 0;
                        // 下一行baseline
                        baseline = baseline + lineHeight * mLineSpacing;
                        // 新行最左侧自动空一个字符宽度
                        startX = this.getPaddingLeft() + itemW;
                    }

                    canvas.save();

                    if (isChinese(charItem)) {
                        // 中文
                        // 断句处理，中间添加空格字符
                        if ((i != 0)
                                && !TextUtils.isEmpty(String.valueOf(oldChar))
                                && (!isChinese(oldChar))) {
                            // Mirror of the right-to-left gap: the cursor moves right by twice the
                            // previous advance.
                            startX += prevItemW * 2;
                        }
                        // 中文字符（旋转90度），绘制时为逆时针旋转90度
                        // 对应绘制发生变化时，需要修改
                        canvas.translate(startX, 1 * itemW / 4 + baseline);
                        // The CJK origin sits a quarter of the character's measured width below
                        // the baseline and turns 90 degrees counterclockwise.
                        canvas.rotate(-90);
                    } else {
                        // 非中文
                        // 断句处理，判断，如果前一个字符是中文，中间添加空格字符
                        if (isChinese(oldChar)) {
                            startX -= (charW);
                            // Net shift left by the cell size minus this width, e.g. 30 - 12 = 18
                            // px.
                            startX += itemW;
                        }
                        // 非中文字符（无需旋转）
                        canvas.translate(startX, baseline);
                    }

                    canvas.drawText(charItemStr, 0, 0, paint);

                    canvas.restore();

                    oldChar = charItem;
                    prevItemW = isChinese(charItem) ? charW : itemW;
                    // 移动绘制光标
                    startX += (isChinese(charItem) ? charW : itemW);

                    currentLineWidth +=  (isChinese(charItem) ? charW : itemW);
                }
                if (isHintApplied) {
                    // Puts the text color back on the shared paint after the hint was drawn.
                    paint.setColor(getCurrentTextColor());
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mOrientation == TextOrientation.HORIZONTAL) {
            /**
             * 水平排列，由系统测量
             */
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            TextPaint paint = this.getPaint();
            float itemW;

            float charW;

            // 文本为空且有hint时按hint计算行数
            String calcText = this.getText().toString();
            // Measuring the hint for empty text gives the view room for the hint that onDraw may
            // show.
            if (TextUtils.isEmpty(this.getText()) && !TextUtils.isEmpty(this.getHint())) {
                calcText = this.getHint().toString();
            }

            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height;

            // Starts at 1, so even empty text is given one line of height.
            int lineCount = 1;
            // 可用行宽（除去左右padding）
            float maxLineWidth = width - (this.getPaddingLeft() + this.getPaddingRight());

            float lineHeight;

            float currentLineWidth = 0;

            // Same CJK cell as onDraw, so both passes break lines at the same characters.
            charW = paint.getFontMetrics().descent - paint.getFontMetrics().ascent;

            // 行高（含行间距）
            lineHeight = (paint.getFontMetrics().bottom - paint.getFontMetrics().top)
                    * mLineSpacing;

            /**
             * 计算绘制所需行数
             */
            for (int i = 0; i < calcText.length(); i++) {
                char charItem = calcText.charAt(i);
                String charItemStr = String.valueOf(charItem);

                itemW = paint.measureText(charItemStr);

                // 每个字符占宽
                if (isChinese(charItem)) {
                    itemW = charW;
                }

                // 判断当前字符是否满足换行条件
                if ((currentLineWidth + itemW > maxLineWidth)
                        && (currentLineWidth > 0)) {
                    // e.g. 100 px available and 30 px cells: running widths 30, 60, 90, then 120
                    // exceeds 100, so the count becomes 2 and the new line starts at 30.
                    lineCount++;
                    currentLineWidth = itemW;
                } else {
                    currentLineWidth += itemW;
                }
            }

            // e.g. a 50 px line height with spacing 1.0, 3 lines and 10 px top and bottom padding
            // give 170.
            height = (int) (lineHeight * lineCount + this.getPaddingTop() + this.getPaddingBottom());

            int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
            int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

            // With EXACTLY the spec size is used. With AT_MOST the height never exceeds the spec
            // size. With UNSPECIFIED the computed height is kept.
            if (modeHeight == MeasureSpec.EXACTLY) {
                height = sizeHeight;
            } else if (modeHeight == MeasureSpec.AT_MOST) {
                height = Math.min(height, sizeHeight);
            }

            // resolveSize called with the spec's own size returns that size in every mode, so the
            // width is always the spec size.
            width = resolveSize(MeasureSpec.getSize(widthMeasureSpec), widthMeasureSpec);
            this.setMeasuredDimension(width, height);
        }
    }

    /**
     * 设置文本对齐方式
     *
     * @param alignment 对齐方式
     */
    public void setTextAlignment(TextAlignment alignment) {
        this.mAlignment = alignment;
        // Alignment changes both redraw and relayout.
        this.invalidate();
        this.requestLayout();
    }

    public void setTextOrientation(TextOrientation textOrientation) {
        // Relayout is needed because HORIZONTAL and the rotated modes measure height differently.
        this.mOrientation = textOrientation;
        this.invalidate();
        this.requestLayout();
    }
}
