/*
 * Draws a TextView's text itself, justified. It takes the line breaks from the superclass Layout,
 * then widens each line that is not the last and does not end in a newline so it fills the
 * measured width, adding the same gap after each character. onDraw walks the lines and advances
 * the baseline in mLineY. drawScaledText reads that baseline and mViewWidth, so onDraw sets both
 * before each call.
 */
package com.talralio.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.talralio.widget.R;

public class JustifyTextView extends AppCompatTextView {
    private int mLineY;
    private int mViewWidth;

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHighlightColor(getResources().getColor(R.color.theme_color));
    }
    public JustifyTextView(Context context) {
        super(context);
        setHighlightColor(getResources().getColor(R.color.theme_color));
    }

    /**
     * 功能描述: 绘制是否应该回车的行
     *
     * @param canvas
     * @param xStart  当前行在文本中的起始位置
     * @param text    当前绘制的行
     * @param textLen 当前行的文本宽度
     */
    private void drawScaledText(Canvas canvas, int xStart, String text, float textLen) {
        float x = 0;
        getPaint().bgColor = getResources().getColor(R.color.theme_color);
        // A line starting with the blanks string has them drawn as one piece and removed before
        // the spacing is spread.
        if (isFirstLineOfParagraph(xStart, text)) {
            String blanks = "  ";
            canvas.drawText(blanks, x, mLineY, getPaint());
            x += Layout.getDesiredWidth(blanks, getPaint());

            text = text.substring(blanks.length());
        }
        // 每行多余的空间
        float d = mViewWidth - textLen;
        // 多少个字符需要分隔
        int c = text.length() - 1;
        // 从第几个字符开始逐个绘制
        int start = 0;
        // 行首两个全角空格整体绘制
        if (text.length() > 2 && text.charAt(0) == '　' && text.charAt(1) == '　') {
            // A leading pair of full-width spaces is drawn as one piece and skipped by the loop,
            // so no gap is added after it.
            String sub = text.substring(0, 2);
            float cw = Layout.getDesiredWidth(sub, getPaint());
            canvas.drawText(sub, x, mLineY, getPaint());
            x += cw;
            start = 2;
        }
        // 得到每个字符需要填充像素
        float average = d / c;
        // textLen is the width of the whole line, so the spare width is split over text.length() -
        // 1 gaps; e.g. width 300, a 270 px line and 11 characters add 3 px after each character,
        // ending near the right edge.
        for (int i = start; i < text.length(); i++) {
            String c1 = String.valueOf(text.charAt(i));
            float cw = Layout.getDesiredWidth(c1, getPaint());
            canvas.drawText(c1, x, mLineY, getPaint());
            x += (cw + average);
        }
    }

    /**
     * 功能描述: 是否是每段的第一行(可以作为处理前三个空格的标志)
     *
     * @param xStart
     * @param text
     * @return boolean
     */
    private boolean isFirstLineOfParagraph(int xStart, String text) {
        String blanks = "  ";
        // More than three characters are needed, so a short line starting with the blanks is not
        // treated as a paragraph start; xStart is not read.
        return text.length() > 3 && text.charAt(0) == blanks.charAt(0) && text.charAt(1) == blanks.charAt(1);
    }

    /**
     * 功能描述: 判断该行是否需要两端对齐
     *
     * @param text
     * @return boolean true:行末不是换行符，需要两端对齐， false:空行或行末是换行符
     */
    private boolean needScale(String text) {

        if(text.length()==0){
            return false;
        }

        // A line ending in '\n' closes a paragraph and is drawn without stretching.
        int charAt = text.charAt(text.length() - 1);
        return charAt != '\n';
    }


    @Override
    public void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();

        paint.setColor(getCurrentTextColor());
        paint.linkColor = getResources().getColor(R.color.theme_color);
        paint.bgColor = getResources().getColor(R.color.theme_color);
        int[] drawableState = getDrawableState();
        paint.drawableState = drawableState;
        mViewWidth = getMeasuredWidth();
        String text = getText().toString();
        // The first baseline is the text size, not the font ascent.
        mLineY = 0;
        mLineY += getTextSize();

        Layout layout = getLayout();
        if (layout == null) {
            return;
        }
        // layout变量是父类TextView的内部变量，用于排版string，
        // 本类采用layout变量的若干方法，而不采用系统绘图，实现string的两端对齐绘制

        Paint.FontMetrics fm = paint.getFontMetrics();

        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        // Line step from font height and layout spacing; e.g. ascent -28 and descent 7 give 35,
        // and a multiplier of 1.2 with add 0 gives 42.
        textHeight = (int) (textHeight * layout.getSpacingMultiplier() + layout
                .getSpacingAdd());
        // 如果要更精确,可以考虑将lineSpace的小数部分也要累计起来

        for (int i = 0; i < layout.getLineCount(); i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            float width = Layout.getDesiredWidth(text, lineStart, lineEnd, getPaint());
            String line = text.substring(lineStart, lineEnd);
            // 因为最后一行长度可能很小，也可能因为有换行符的存在导致lineStart＝lineEnd＝end
            // 所以这里对最后一行进行处理
            if (line.equals("")) {
                // An empty line stops drawing every line after it.
                break;
            }
            if (i < layout.getLineCount() - 1) {
                if (needScale(line)) {
                    drawScaledText(canvas, lineStart, line, width);
                } else {
                    canvas.drawText(line, 0, mLineY, paint);
                }
            } else {
                // The last line is never stretched.
                canvas.drawText(line, 0, mLineY, paint);
            }
            mLineY += textHeight;
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        setHighlightColor(getResources().getColor(R.color.theme_color));
    }




}
