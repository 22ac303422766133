/*
 * Stacks one PlpTapSingleView per line of a bean's text, top to bottom, and passes each row the
 * same size, typeface and orientation. setBannerText and setBannerTextWithLoad rebuild every row
 * from the stored bean. The setters for size, orientation, typeface and maximum size store their
 * value and then rebuild from that bean. The bean must therefore be set by one of the two build
 * methods before any setter runs, since each setter reads it.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.model.EditorContentBean;
import com.talralio.common.constant.Constant;

public class PlpTapVerticalView extends LinearLayout {
    public PlpTapVerticalView(Context context) {
        super(context);
        initLayout();
    }

    public PlpTapVerticalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public PlpTapVerticalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    public final void initLayout() {
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Upper bound for currentTextSize; each rebuild uses the smaller of textSize and this value.
     */
    public int textMaxSize = Constant.imageQuality; //最大字号
    public int textSize = 0;
    /**
     * The size actually handed to the rows, worked out again on each rebuild.
     */
    public int currentTextSize = 0;
    /**
     * Passed to every row: 0 keeps characters upright, and any other value turns each one by -90
     * degrees.
     */
    public int textOrientation = 0;
    public Typeface typeface;
    public EditorContentBean bean;

    public int getTextMaxSize() {
        return textMaxSize;
    }

    public int getTextOrientation() {
        return textOrientation;
    }

    public int getTextSize() {
        return textSize;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    /**
     * Any exception while building, such as a bean without text or alignment, is caught and
     * printed, and the rows added before it stay in place.
     */
    public void setBannerText(EditorContentBean contentBean) {
        try {
            bean = contentBean;
            this.removeAllViews();
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            // split drops trailing empty strings, so "ab\n" gives one row, while "a\n\nb" gives
            // three rows with an empty one in the middle.
            String[] contents = bean.getTextContent().split("\\n");
            int count = contents.length;
            // With textSize 40 and textMaxSize 30 the rows get 30; with textSize 20 they get 20.
            currentTextSize = Math.min(getTextSize(), getTextMaxSize()); //预估字体不能超过最大大小
            textOrientation = getTextOrientation();
            typeface = getTypeface();
            for (String content : contents) {
                PlpTapSingleView ttss = new PlpTapSingleView(getContext());
                ttss.addCharViews(content, typeface, currentTextSize, textOrientation, bean);
                // The same LayoutParams object goes to every row, each with weight 1, so the rows
                // share any leftover height equally.
                PlpTapVerticalView.this.addView(ttss, layoutParams);
            }
            // Alignment is applied after the rows are added by changing the shared params object,
            // so it reaches every row on its next layout; any other value keeps CENTER_VERTICAL.
            if (contentBean.getTextAlign().equalsIgnoreCase("LEFT")) {
                layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            } else if (contentBean.getTextAlign().equalsIgnoreCase("CENTER")) {
                layoutParams.gravity = Gravity.CENTER;
            } else if (contentBean.getTextAlign().equalsIgnoreCase("RIGHT")) {
                layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBannerTextWithLoad(EditorContentBean contentBean) {
        try {
            bean = contentBean;
            this.removeAllViews();
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            String[] contents = bean.getTextContent().split("\\n");
            int count = contents.length;
            currentTextSize = Math.min(getTextSize(), getTextMaxSize()); //预估字体不能超过最大大小
            textOrientation = getTextOrientation();
            typeface = getTypeface();
            for (String content : contents) {
                PlpTapSingleView ttss = new PlpTapSingleView(getContext());
                ttss.addCharViews(content, typeface, currentTextSize, textOrientation, bean);
                PlpTapVerticalView.this.addView(ttss, layoutParams);
            }
            if (contentBean.getTextAlign().equalsIgnoreCase("LEFT")) {
                layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            } else if (contentBean.getTextAlign().equalsIgnoreCase("CENTER")) {
                layoutParams.gravity = Gravity.CENTER;
            } else if (contentBean.getTextAlign().equalsIgnoreCase("RIGHT")) {
                layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds through setBannerTextWithLoad, while the other setters use setBannerText; both
     * methods take the same steps.
     */
    public void setTextMaxSize(int maxSize) {
        this.textMaxSize = maxSize;
        if (bean.getTextContent() != null) {
            setBannerTextWithLoad(bean);
        }
    }

    public void setTextOrientation(int orientation) {
        this.textOrientation = orientation;
        if (bean.getTextContent() != null) {
            setBannerText(bean);
        }
    }

    public void setTextSize(int size) {
        this.textSize = size;
        // currentTextSize is set straight away but is recalculated against textMaxSize by the
        // rebuild below.
        currentTextSize = size;
        if (bean.getTextContent() != null) {
            setBannerText(bean);
        }
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (bean.getTextContent() != null) {
            setBannerText(bean);
        }
    }
}
