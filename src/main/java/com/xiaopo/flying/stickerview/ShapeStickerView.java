/*
 * Draws a line, rectangle, rounded rectangle or oval as a GradientDrawable background on an
 * inflated view, with colours, stroke width, dash gap and corner radius taken from a
 * ShapeStickerInfoEntity. The type 0 to 3 picks both the inflated layout and the drawable's
 * geometry. Any other type inflates the default layout and gets a drawable whose shape and colours
 * are never set. initUI builds the first drawable and falls back to black or transparent when a
 * colour string does not parse. changeShape rebuilds the drawable later but drops the whole update
 * if either colour is bad. The layout-attribute constructors leave the entity null and only
 * inflate.
 */
package com.xiaopo.flying.stickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.model.freePieceImage.ShapeStickerInfoEntity;
import com.talralio.apartmentsabc.utils.AppHelper;

import unnamed.Logger2;

public class ShapeStickerView extends LinearLayout {
    private ImageView fillCardView;
    private LinearLayout rootView;
    /**
     * The entity the current drawable was built from. It is null for the attribute constructors
     * until setInfo succeeds.
     */
    private ShapeStickerInfoEntity info;

    public ShapeStickerView(Context context, ShapeStickerInfoEntity entity) {
        super(context);
        this.info = entity;
        initUI(context, entity.getType());
    }

    public ShapeStickerView(Context context, int style, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initUI(context, style);
    }

    public ShapeStickerView(Context context, int style, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context, style);
    }


    private void initUI(Context context, int type) {
        int layout;
        switch (type) {
            case 1:
                layout = R.layout.layout_stickview_shape_2;
                break;
            case 2:
                layout = R.layout.layout_stickview_shape_3;
                break;
            case 3:
                layout = R.layout.layout_stickview_shape_4;
                break;
            case 0:
            default:
                layout = R.layout.layout_stickview_shape;
                break;
        }
        LayoutInflater.from(context).inflate(layout, this);
        fillCardView = findViewById(R.id.card_fill);
        rootView = findViewById(R.id.rootView);
        // With no entity there is nothing to style, so the inflated layout is shown as it is.
        if (info == null) {
            return;
        }

        String strokeColor = info.getBorderColor();
        int lineWidth = info.getLineWidth();
        String fillColor = info.getFillColor();

        // This one converted width is used as the stroke width for every shape type.
        int width = AppHelper.pxToDpInt(getContext(), lineWidth);

        GradientDrawable mGradientDrawable = new GradientDrawable();
        if (type == 0) {
            //画线
            int linetype = info.getLineType();
            mGradientDrawable.setShape(GradientDrawable.LINE);
            try {
                // If the fill colour fails to parse (null or malformed), it falls back to opaque
                // black when isFill is true and to fully transparent otherwise. The same fallback
                // repeats in each shape branch.
                mGradientDrawable.setColor(Color.parseColor(fillColor));
            } catch (Exception e) {
                e.printStackTrace();
                mGradientDrawable.setColor(Color.parseColor(info.isFill() ? "#000000" : "#00000000"));
            }
            // Line type 1 draws a dashed stroke whose dash length and gap both equal lineSpace, so
            // 4 gives 4-pixel dashes 4 pixels apart. Any other line type draws a solid stroke.
            if (linetype == 1) {
                float lineSpace = info.getLineSpace();
                Logger2.log("lineSpace = " + lineSpace);
                try {
                    mGradientDrawable.setStroke(
                            width,
                            Color.parseColor(strokeColor),
                            lineSpace, lineSpace);
                } catch (Exception e) {
                    // A bad stroke colour falls back to black but keeps the width and the dash
                    // pattern.
                    e.printStackTrace();
                    mGradientDrawable.setStroke(
                            width,
                            Color.parseColor("#000000"),
                            lineSpace, lineSpace);
                }
            } else {
                try {
                    mGradientDrawable.setStroke(width, Color.parseColor(strokeColor));
                } catch (Exception e) {
                    e.printStackTrace();
                    mGradientDrawable.setStroke(width, Color.parseColor("#000000"));
                }
            }
        } else {
            // The cast requires card_fill to sit in a LinearLayout. The params are edited in place
            // and applied again at the end of this branch.
            LayoutParams params = (LayoutParams) fillCardView.getLayoutParams();
            if (type == 1) {
                // Types 1 and 2 share a 96 by 32 box converted through pxToDpInt, with no margins.
                // Type 2 also adds a corner radius from getCorners.
                params.width = AppHelper.pxToDpInt(getContext(), 96);
                params.height = AppHelper.pxToDpInt(getContext(), 32);
                params.setMargins(0, 0, 0, 0);
                mGradientDrawable.setShape(GradientDrawable.RECTANGLE);
                try {
                    mGradientDrawable.setColor(Color.parseColor(fillColor));
                } catch (Exception e) {
                    e.printStackTrace();
                    mGradientDrawable.setColor(Color.parseColor(info.isFill() ? "#000000" : "#00000000"));
                }
                try {
                    mGradientDrawable.setStroke(width, Color.parseColor(strokeColor));
                } catch (Exception e) {
                    e.printStackTrace();
                    mGradientDrawable.setStroke(width, Color.parseColor("#000000"));
                }
            } else if (type == 2) {
                params.width = AppHelper.pxToDpInt(getContext(), 96);
                params.height = AppHelper.pxToDpInt(getContext(), 32);
                params.setMargins(0, 0, 0, 0);
                mGradientDrawable.setShape(GradientDrawable.RECTANGLE);
                try {
                    mGradientDrawable.setColor(Color.parseColor(fillColor));
                } catch (Exception e) {
                    e.printStackTrace();
                    mGradientDrawable.setColor(Color.parseColor(info.isFill() ? "#000000" : "#00000000"));
                }
                try {
                    mGradientDrawable.setStroke(width, Color.parseColor(strokeColor));
                } catch (Exception e) {
                    e.printStackTrace();
                    mGradientDrawable.setStroke(width, Color.parseColor("#000000"));
                }
                mGradientDrawable.setCornerRadius(AppHelper.pxToDpInt(getContext(), info.getCorners()));
            } else if (type == 3) {
                // The oval gets a 40 by 40 box, and here the root padding is cleared instead of
                // the margins.
                params.width = AppHelper.pxToDpInt(getContext(), 40);
                params.height = AppHelper.pxToDpInt(getContext(), 40);
                rootView.setPaddingRelative(0, 0, 0, 0);

                mGradientDrawable.setShape(GradientDrawable.OVAL);
                try {
                    mGradientDrawable.setColor(Color.parseColor(fillColor));
                } catch (Exception e) {
                    e.printStackTrace();
                    mGradientDrawable.setColor(Color.parseColor(info.isFill() ? "#000000" : "#00000000"));
                }
                try {
                    mGradientDrawable.setStroke(width, Color.parseColor(strokeColor));
                } catch (Exception e) {
                    e.printStackTrace();
                    mGradientDrawable.setStroke(width, Color.parseColor("#000000"));
                }
            }
            // Setting the edited params again is what applies the new size to the view.
            fillCardView.setLayoutParams(params);
        }
        fillCardView.setBackground(mGradientDrawable);
    }

    /**
     * Rebuilds the drawable for a new entity on the layout already inflated, so a different type
     * changes the geometry and size but not the layout file. Both colour strings are parsed before
     * info is replaced. If either fails, the catch keeps the old entity and drawable, and this
     * method has no fallback colour.
     */
    public void changeShape(ShapeStickerInfoEntity entity) {
        try {
            int type = entity.getType();

            String strokeColor = entity.getBorderColor();
            int lineWidth = entity.getLineWidth();
            String fillColor = entity.getFillColor();
            Color.parseColor(strokeColor);
            Color.parseColor(fillColor);
            this.info = entity;

            int width = AppHelper.pxToDpInt(getContext(), lineWidth);
            Logger2.log("lineWidth = " + lineWidth + "，width = " + width);
            GradientDrawable mGradientDrawable = new GradientDrawable();

            if (type == 0) {
                //画线
                int linetype = info.getLineType();
                mGradientDrawable.setShape(GradientDrawable.LINE);
                mGradientDrawable.setColor(Color.parseColor(fillColor));
                if (linetype == 1) {
                    float lineSpace = info.getLineSpace();
                    Logger2.log("lineSpace = " + lineSpace);
                    mGradientDrawable.setStroke(
                            width,
                            Color.parseColor(strokeColor),
                            lineSpace, lineSpace);
                } else {
                    mGradientDrawable.setStroke(width, Color.parseColor(strokeColor));
                }
            } else {
                // Uses the same sizes, margins, padding and shapes as initUI for types 1 to 3.
                LayoutParams params = (LayoutParams) fillCardView.getLayoutParams();
                if (type == 1) {
                    params.width = AppHelper.pxToDpInt(getContext(), 96);
                    params.height = AppHelper.pxToDpInt(getContext(), 32);
                    params.setMargins(0, 0, 0, 0);

                    mGradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    mGradientDrawable.setColor(Color.parseColor(fillColor));
                    mGradientDrawable.setStroke(width, Color.parseColor(strokeColor));
                } else if (type == 2) {
                    params.width = AppHelper.pxToDpInt(getContext(), 96);
                    params.height = AppHelper.pxToDpInt(getContext(), 32);
                    params.setMargins(0, 0, 0, 0);

                    mGradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    mGradientDrawable.setColor(Color.parseColor(fillColor));
                    mGradientDrawable.setStroke(width, Color.parseColor(strokeColor));
                    mGradientDrawable.setCornerRadius(AppHelper.pxToDpInt(getContext(), info.getCorners()));
                } else if (type == 3) {
                    params.width = AppHelper.pxToDpInt(getContext(), 40);
                    params.height = AppHelper.pxToDpInt(getContext(), 40);
                    rootView.setPaddingRelative(0, 0, 0, 0);

                    mGradientDrawable.setShape(GradientDrawable.OVAL);
                    mGradientDrawable.setColor(Color.parseColor(fillColor));
                    mGradientDrawable.setStroke(width, Color.parseColor(strokeColor));
                }
                fillCardView.setLayoutParams(params);
            }
            fillCardView.setBackground(mGradientDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public ShapeStickerInfoEntity getInfo() {
        return info;
    }

    public ShapeStickerInfoEntity getShapeInfoEntity() {
        return info;
    }

    /**
     * Stores the entity and redraws the shape from it, unless a colour is missing or malformed.
     */
    public void setInfo(ShapeStickerInfoEntity info) {
        changeShape(info);
    }
}
