/*
 * Places compound drawables on TextViews: every public helper resolves a drawable resource, sizes
 * it to its intrinsic bounds and installs it through setCompoundDrawables with a compound padding.
 * A single private routine does the work for one icon, choosing left, top or right by a side code.
 * Most public methods are thin aliases that only fix the side or reuse the view's current padding.
 * The rest set a background resource, a text appearance, or a touch listener that swallows rapid
 * taps.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * TextView icon helpers: each puts one drawable (by resource id, 0 removes it) beside the text at
 * its intrinsic size, on the side its name says, with the given padding in pixels.
 */
public class ViewUtils {
    /**
     * Side codes for setDrawable; a value outside these three leaves every slot empty.
     */
    private static final int LEFT = 0;
    private static final int TOP = 1;
    private static final int RIGHT = 2;

    /**
     * The view's own context is used when none is given; a resource of 0 yields null, which clears
     * the icon.
     */
    private static void setDrawable(Context context, int padding, int drawableRes, TextView textView, int side) {
        if (textView == null) return;
        Context ctx = context != null ? context : textView.getContext();
        Drawable drawable = drawableRes == 0 ? null : ContextCompat.getDrawable(ctx, drawableRes);
        // Bounds are required because setCompoundDrawables, unlike its intrinsic-bounds variant,
        // draws a drawable without bounds at zero size.
        if (drawable != null) drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // All four slots are replaced, so any icon already on another side is removed; for RIGHT
        // the call becomes (null, null, drawable, null) and the bottom slot is always cleared.
        textView.setCompoundDrawables(side == LEFT ? drawable : null, side == TOP ? drawable : null,
                side == RIGHT ? drawable : null, null);
        textView.setCompoundDrawablePadding(padding);
    }

    /** Drawables on both ends of the text: leftRes before it, rightRes after it (0 for none). */
    public static void setTextDrawable(Context context, int padding, int leftRes, int rightRes, TextView textView) {
        if (textView == null) return;
        Context ctx = context != null ? context : textView.getContext();
        Drawable left = leftRes == 0 ? null : ContextCompat.getDrawable(ctx, leftRes);
        // Each resource is resolved on its own, so one of them may be 0 while the other is shown.
        Drawable right = rightRes == 0 ? null : ContextCompat.getDrawable(ctx, rightRes);
        if (left != null) left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
        if (right != null) right.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight());
        // Top and bottom are cleared along with the two icons being set.
        textView.setCompoundDrawables(left, null, right, null);
        textView.setCompoundDrawablePadding(padding);
    }

    /** Background drawable with the given corner radius in pixels (the view keeps its text). */
    public static void setTextViewDrawable(Context context, int radius, int backgroundRes, int drawableRes, TextView textView) {
        if (textView == null) return;
        // A background of 0 leaves the current background as it is; the radius is then handed to
        // setDrawable as the padding argument.
        if (backgroundRes != 0) textView.setBackgroundResource(backgroundRes);
        setDrawable(context, radius, drawableRes, textView, LEFT);
    }

    /** Guards the view against quick repeated clicks by disabling it briefly after each click. */
    public static void bindDebounce(final TextView textView) {
        if (textView == null) return;
        // This replaces any touch listener already on the view.
        textView.setOnTouchListener((v, event) -> {
            // Returning true on the release when ClickUtils reports a fast click consumes the
            // event, so the click never fires; all other events pass through.
            if (event.getAction() == android.view.MotionEvent.ACTION_UP && ClickUtils.isFastClick(v)) {
                return true;
            }
            return false;
        });
    }

    /**
     * Aliases of setDrawable that each fix one side: most use LEFT, while the right-side names
     * plus applyPopupStyle, setDrawableWithPadding, setSortIcon and setTextDrawable use RIGHT, and
     * setDrawableSize uses TOP.
     */
    public static void applyIconSize(Context context, int padding, int drawableRes, TextView textView) { setDrawable(context, padding, drawableRes, textView, LEFT); }
    public static void applyLayout(Context context, int padding, int drawableRes, TextView textView) { setDrawable(context, padding, drawableRes, textView, LEFT); }
    public static void setCompoundDrawable(Context context, int padding, int drawableRes, TextView textView) { setDrawable(context, padding, drawableRes, textView, LEFT); }
    public static void setCompoundIcon(Context context, int padding, int drawableRes, TextView textView) { setDrawable(context, padding, drawableRes, textView, LEFT); }
    public static void setCornerBackground(Context context, int padding, int drawableRes, TextView textView) { setDrawable(context, padding, drawableRes, textView, LEFT); }
    public static void setDrawableRight(Context context, int padding, int drawableRes, TextView textView) { setDrawable(context, padding, drawableRes, textView, RIGHT); }
    public static void setEndDrawable(Context context, int padding, int drawableRes, TextView textView) { setDrawable(context, padding, drawableRes, textView, RIGHT); }
    public static void setLeftDrawable(Context context, int padding, int drawableRes, TextView textView) { setDrawable(context, padding, drawableRes, textView, LEFT); }
    public static void setDrawable(Context context, int padding, int drawableRes, TextView textView) { setDrawable(context, padding, drawableRes, textView, LEFT); }
    public static void setRightDrawable(Context context, int padding, int drawableRes, TextView textView) { setDrawable(context, padding, drawableRes, textView, RIGHT); }
    public static void setRoundBackground(Context context, int padding, int drawableRes, TextView textView) { setDrawable(context, padding, drawableRes, textView, LEFT); }
    public static void setTextColorRes(Context context, int padding, int drawableRes, TextView textView) { setDrawable(context, padding, drawableRes, textView, LEFT); }
    public static void setTextDrawable(Context context, int padding, int drawableRes, TextView textView) { setDrawable(context, padding, drawableRes, textView, RIGHT); }
    public static void setTextGradient(Context context, int padding, int drawableRes, TextView textView) { setDrawable(context, padding, drawableRes, textView, LEFT); }
    public static void setTextViewDrawable(Context context, int padding, int drawableRes, TextView textView) { setDrawable(context, padding, drawableRes, textView, LEFT); }
    public static void setRoundedImage(Context context, int padding, int drawableRes, TextView textView) { setDrawable(context, padding, drawableRes, textView, LEFT); }
    public static void applyPopupStyle(Context context, int padding, int drawableRes, TextView textView) { setDrawable(context, padding, drawableRes, textView, RIGHT); }
    public static void setDrawableWithPadding(Context context, int padding, int drawableRes, TextView textView) { setDrawable(context, padding, drawableRes, textView, RIGHT); }
    public static void applyBackground(Context context, int padding, int drawableRes, TextView textView) { setDrawable(context, padding, drawableRes, textView, LEFT); }
    public static void setSortIcon(Context context, int padding, int drawableRes, TextView textView) { setDrawable(context, padding, drawableRes, textView, RIGHT); }
    public static void setDrawableLeft(Context context, int padding, int drawableRes, TextView textView) { setDrawable(context, padding, drawableRes, textView, LEFT); }
    public static void applyDrawable(Context context, int padding, int drawableRes, TextView textView) { setDrawable(context, padding, drawableRes, textView, LEFT); }
    public static void setDrawableSize(Context context, int padding, int drawableRes, TextView textView) { setDrawable(context, padding, drawableRes, textView, TOP); }
    public static void showTipView(Context context, int padding, int drawableRes, TextView textView) { setDrawable(context, padding, drawableRes, textView, LEFT); }
    /**
     * A resource of 0 removes the background, per View.setBackgroundResource.
     */
    public static void setBackgroundRes(Context context, int drawableRes, TextView textView) { if (textView != null) textView.setBackgroundResource(drawableRes); }

    /** Text appearance from a style resource. */
    public static void applyStyle(Context context, int styleRes, TextView textView) {
        // The context is unused; the single-argument setTextAppearance needs API level 23 or
        // higher.
        if (textView != null) textView.setTextAppearance(styleRes);
    }

    /**
     * These variants keep the view's current compound padding; the 0 passed for a null view is
     * never used because setDrawable returns early.
     */
    public static void setRightDrawable(Context context, int drawableRes, TextView textView) { setDrawable(context, textView == null ? 0 : textView.getCompoundDrawablePadding(), drawableRes, textView, RIGHT); }
    /**
     * Places the icon above the text, leaving both sides empty.
     */
    public static void setTopIcon(Context context, int padding, int drawableRes, TextView textView) { setDrawable(context, padding, drawableRes, textView, TOP); }
    public static void showTip(Context context, int padding, int drawableRes, TextView textView) { setDrawable(context, padding, drawableRes, textView, LEFT); }
    public static void applyTextStyle(Context context, int drawableRes, TextView textView) { setDrawable(context, textView == null ? 0 : textView.getCompoundDrawablePadding(), drawableRes, textView, LEFT); }
    public static void setCompoundDrawable(Context context, int drawableRes, TextView textView) { setDrawable(context, textView == null ? 0 : textView.getCompoundDrawablePadding(), drawableRes, textView, LEFT); }
    public static void setImage(Context context, int drawableRes, TextView textView) { setDrawable(context, textView == null ? 0 : textView.getCompoundDrawablePadding(), drawableRes, textView, RIGHT); }
    public static void setText(Context context, int drawableRes, TextView textView) { setDrawable(context, textView == null ? 0 : textView.getCompoundDrawablePadding(), drawableRes, textView, RIGHT); }
    public static void setTextDrawable(Context context, int drawableRes, TextView textView) { setDrawable(context, textView == null ? 0 : textView.getCompoundDrawablePadding(), drawableRes, textView, RIGHT); }
    public static void setTextIcon(Context context, int drawableRes, TextView textView) { setDrawable(context, textView == null ? 0 : textView.getCompoundDrawablePadding(), drawableRes, textView, RIGHT); }
    public static void setTextStyle(Context context, int drawableRes, TextView textView) { setDrawable(context, textView == null ? 0 : textView.getCompoundDrawablePadding(), drawableRes, textView, LEFT); }
    public static void setTextViewDrawable(Context context, int drawableRes, TextView textView) { setDrawable(context, textView == null ? 0 : textView.getCompoundDrawablePadding(), drawableRes, textView, LEFT); }
    public static void showTip(Context context, int drawableRes, TextView textView) { setDrawable(context, textView == null ? 0 : textView.getCompoundDrawablePadding(), drawableRes, textView, LEFT); }
}
