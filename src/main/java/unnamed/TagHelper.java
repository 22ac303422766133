/*
 * Inserts one space into a TextView's text and covers it with a TagSpan that draws the tag's
 * rounded box, optional icon and text. getSize reserves the width from the left margin to the
 * right padding, and draw repeats the same sum to place the box, so the two must change together.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.view.text.config.Type;

/** Puts a rounded tag (TagStyle) into a TextView's text at the tag's position. */
public class TagHelper {

    public static void apply(TextView textView, TagStyle style) {
        if (textView == null || style == null) return;
        CharSequence current = textView.getText();
        SpannableStringBuilder sb = new SpannableStringBuilder(current == null ? "" : current);
        // Insertion index: a negative length puts the tag at the end and a larger one is clamped
        // to the end; text "abc" with length 10 gives 3.
        int at = style.getLength() < 0 ? sb.length() : Math.min(style.getLength(), sb.length());
        sb.insert(at, " ");
        // The span covers only the inserted space; EXCLUSIVE_EXCLUSIVE keeps text typed at either
        // edge out of it.
        sb.setSpan(new TagSpan(textView.getContext(), style), at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(sb);
    }

    private static class TagSpan extends ReplacementSpan {
        private final TagStyle style;
        private final Drawable image;

        TagSpan(Context context, TagStyle style) {
            this.style = style;
            // An icon is loaded only for TEXT_IMAGE with a non-zero resource id; otherwise image
            // stays null and no space is kept for it.
            this.image = style.getType() == Type.TEXT_IMAGE && style.getImageResId() != 0
                    ? ContextCompat.getDrawable(context, style.getImageResId()) : null;
        }

        private float imageSpace() {
            // Width the icon takes, including its gap to the text: 20 wide plus 4 padding gives
            // 24, and 0 without an icon.
            return image == null ? 0 : style.getImageWidth() + style.getImagePadding();
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // A copy of the paint, so changing its size does not alter the text drawn around the
            // span.
            Paint p = new Paint(paint);
            p.setTextSize(style.getTextSize());
            // Only the width is returned and fm is left unchanged, so the line height comes from
            // the surrounding text; margin 4, paddings 6 and 6, icon 24 and 50 px of text give 90.
            return Math.round(style.getMarginLeft() + style.getPaddingLeft() + imageSpace()
                    + p.measureText(style.getText()) + style.getPaddingRight());
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Paint p = new Paint(paint);
            p.setTextSize(style.getTextSize());
            Paint.FontMetrics fm = p.getFontMetrics();
            float textWidth = p.measureText(style.getText());
            float left = x + style.getMarginLeft();
            float right = left + style.getPaddingLeft() + imageSpace() + textWidth + style.getPaddingRight();
            // The box spans the tag font's ascent to descent around baseline y, widened by the
            // vertical padding and shifted down by marginTop.
            float boxTop = y + fm.ascent - style.getPaddingTop() + style.getMarginTop();
            float boxBottom = y + fm.descent + style.getPaddingBottom() + style.getMarginTop();
            RectF box = new RectF(left, boxTop, right, boxBottom);
            p.setStyle(Paint.Style.FILL);
            p.setColor(style.getBackgroundColor());
            canvas.drawRoundRect(box, style.getRadius(), style.getRadius(), p);
            // The outline is drawn over the fill only for a positive stroke width.
            if (style.getStrokeWidth() > 0) {
                p.setStyle(Paint.Style.STROKE);
                p.setStrokeWidth(style.getStrokeWidth());
                p.setColor(style.getStrokeColor());
                canvas.drawRoundRect(box, style.getRadius(), style.getRadius(), p);
            }
            float cursor = left + style.getPaddingLeft();
            if (image != null) {
                // Icon height defaults to the box height, and the icon is centred vertically: a
                // box from 10 to 40 with height 20 puts its top at 15.
                int ih = style.getImageHeight() > 0 ? style.getImageHeight() : Math.round(boxBottom - boxTop);
                int it = Math.round((boxTop + boxBottom - ih) / 2f);
                image.setBounds(Math.round(cursor), it, Math.round(cursor) + style.getImageWidth(), it + ih);
                image.draw(canvas);
                cursor += imageSpace();
            }
            p.setStyle(Paint.Style.FILL);
            p.setColor(style.getTextColor());
            // The baseline is y shifted by marginTop, the same shift the box gets.
            canvas.drawText(style.getText(), cursor, y + style.getMarginTop(), p);
        }
    }
}
