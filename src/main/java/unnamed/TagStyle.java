/*
 * Mutable settings read by TagHelper's span; only the type is fixed at construction. The defaults
 * give white 24 px text on a filled box with no stroke, radius, padding, margin or icon, placed at
 * the end of the text.
 */
package unnamed;

import com.view.text.config.Type;

/** Look of a text tag drawn inside a TextView (see TagHelper): text, colours, sizes, paddings, optional icon. */
public class TagStyle {
    /**
     * Decides in TagHelper whether an icon is loaded: only TEXT_IMAGE together with a non-zero
     * image id shows one.
     */
    private final Type type;
    /**
     * Never null, because setText turns null into an empty string, so the span's measureText
     * always gets a string.
     */
    private String text = "";
    private int textColor = 0xFFFFFFFF;
    /**
     * Pixel size given to Paint.setTextSize for both measuring and drawing.
     */
    private float textSize = 24f;
    private int backgroundColor = 0xFF4E9AD9;
    /**
     * The default 0 is fully transparent; the stroke is drawn only when strokeWidth is positive.
     */
    private int strokeColor;
    private int strokeWidth;
    /**
     * Corner radius used for both x and y of the rounded box; 0 gives square corners.
     */
    private float radius;
    /**
     * Space inside the box: top and bottom grow its height beyond the font's ascent and descent,
     * and left and right grow its width.
     */
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;
    /**
     * Space outside the box: marginLeft adds to the reserved width, while marginTop shifts box and
     * text down without reserving height.
     */
    private int marginLeft, marginTop;
    /**
     * An index into the TextView's text; values past its end are clamped by TagHelper.
     */
    private int length = -1;
    /**
     * 0 means no icon.
     */
    private int imageResId;
    /**
     * imageWidth is used as given, so 0 makes an invisible icon that still takes imagePadding; an
     * imageHeight of 0 or less means the box height.
     */
    private int imageWidth, imageHeight, imagePadding;

    public TagStyle(Type type) {
        this.type = type;
    }

    public Type getType() { return type; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text == null ? "" : text; }
    public int getTextColor() { return textColor; }
    public void setTextColor(int textColor) { this.textColor = textColor; }
    public float getTextSize() { return textSize; }
    public void setTextSize(float textSize) { this.textSize = textSize; }
    public int getBackgroundColor() { return backgroundColor; }
    public void setBackgroundColor(int backgroundColor) { this.backgroundColor = backgroundColor; }
    public int getStrokeColor() { return strokeColor; }
    public void setStrokeColor(int strokeColor) { this.strokeColor = strokeColor; }
    public int getStrokeWidth() { return strokeWidth; }
    public void setStrokeWidth(int strokeWidth) { this.strokeWidth = strokeWidth; }
    public float getRadius() { return radius; }
    public void setRadius(float radius) { this.radius = radius; }
    public int getPaddingLeft() { return paddingLeft; }
    public void setPaddingLeft(int v) { this.paddingLeft = v; }
    public int getPaddingTop() { return paddingTop; }
    public void setPaddingTop(int v) { this.paddingTop = v; }
    public int getPaddingRight() { return paddingRight; }
    public void setPaddingRight(int v) { this.paddingRight = v; }
    public int getPaddingBottom() { return paddingBottom; }
    public void setPaddingBottom(int v) { this.paddingBottom = v; }
    public int getMarginLeft() { return marginLeft; }
    public void setMarginLeft(int v) { this.marginLeft = v; }
    public int getMarginTop() { return marginTop; }
    public void setMarginTop(int v) { this.marginTop = v; }
    /** Text position the tag goes at (-1: at the end). */
    public int getLength() { return length; }
    public void setLength(int length) { this.length = length; }
    public int getImageResId() { return imageResId; }
    public void setImageResId(int imageResId) { this.imageResId = imageResId; }
    public int getImageWidth() { return imageWidth; }
    public void setImageWidth(int v) { this.imageWidth = v; }
    public int getImageHeight() { return imageHeight; }
    public void setImageHeight(int v) { this.imageHeight = v; }
    public int getImagePadding() { return imagePadding; }
    public void setImagePadding(int v) { this.imagePadding = v; }
}
