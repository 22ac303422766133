/*
 * Holds the style of one shape sticker and, by extending LitePalSupport, can be persisted with
 * LitePal. Field initializers supply the defaults: corners 8, line width 1, dash space 3, black
 * border and color, and fill color #00000000. Each constructor overwrites only the fields it
 * takes, so the rest keep those defaults. getColor falls back to #000000 when empty; every other
 * getter returns its field unchanged.
 */
package com.talralio.apartmentsabc.model.freePieceImage;

import android.text.TextUtils;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class ShapeStickerInfoEntity extends LitePalSupport implements Serializable {
  private int type;
  private int corners = 8;//圆角
  private String fillColor = "#00000000";//填充颜色
  /**
   * The fill flag is separate from fillColor and no constructor sets it, so it stays false until
   * setFill is called.
   */
  private boolean fill; //是否有填充
  private int lineWidth = 1;//边框线的宽度
  private String borderColor = "#000000";//边框颜色
  private int lineType; //线条类型
  private int lineSpace = 3;//虚线间隔
  /**
   * shapeType is separate from type; the constructors set only type, so shapeType is 0 until set.
   */
  private int shapeType;//具体的形状
  private String color = "#000000";

  public ShapeStickerInfoEntity() {
  }

  /**
   * Leaves corners at 8, fillColor at its default, and shapeType and fill unset.
   */
  public ShapeStickerInfoEntity(int type, String borderColor, int lineWidth, int lineType, int lineSpace) {
    this.type = type;
    this.borderColor = borderColor;
    this.lineWidth = lineWidth;
    this.lineType = lineType;
    this.lineSpace = lineSpace;
  }

  public ShapeStickerInfoEntity(int type, int corners, String fillColor, int lineWidth, String borderColor) {
    this.type = type;
    this.corners = corners;
    this.fillColor = fillColor;
    this.lineWidth = lineWidth;
    this.borderColor = borderColor;
  }

  /**
   * Leaves corners at 8, lineType at 0 and lineSpace at 3.
   */
  public ShapeStickerInfoEntity(int type, String fillColor, int lineWidth, String borderColor) {
    this.type = type;
    this.fillColor = fillColor;
    this.lineWidth = lineWidth;
    this.borderColor = borderColor;
  }

  public String getBorderColor() {
    return borderColor;
  }

  public String getColor() {
    return TextUtils.isEmpty(color) ? "#000000" : color;
  }

  public int getCorners() {
    return corners;
  }

  public String getFillColor() {
    // Has no fallback, unlike getColor, so a null passed to setFillColor comes back as null.
    return fillColor;
  }

  public int getLineSpace() {
    return lineSpace;
  }

  public int getLineType() {
    return lineType;
  }

  public int getLineWidth() {
    return lineWidth;
  }

  public int getShapeType() {
    return shapeType;
  }

  public int getType() {
    return type;
  }

  public boolean isFill() {
    return fill;
  }

  public void setBorderColor(String borderColor) {
    this.borderColor = borderColor;
  }

  public void setColor(String color) {
    this.color = color;
  }

  public void setCorners(int corners) {
    this.corners = corners;
  }

  public void setFill(boolean fill) {
    this.fill = fill;
  }

  public void setFillColor(String fillColor) {
    this.fillColor = fillColor;
  }

  public void setLineSpace(int lineSpace) {
    this.lineSpace = lineSpace;
  }

  public void setLineType(int lineType) {
    this.lineType = lineType;
  }

  public void setLineWidth(int lineWidth) {
    this.lineWidth = lineWidth;
  }

  public void setShapeType(int shapeType) {
    this.shapeType = shapeType;
  }

  public void setType(int type) {
    this.type = type;
  }

  @Override
  public String toString() {
    return "ShapeStickerInfoEntity{" + "type=" + type + ", corners=" + corners + ", fillColor='" + fillColor + '\'' + ", lineWidth=" + lineWidth + ", borderColor='" + borderColor + '\'' + ", lineType=" + lineType + ", lineSpace=" + lineSpace + ", color='" + color + '\'' + ", fill=" + fill + ", shapeType=" + shapeType + '}';
  }
}
