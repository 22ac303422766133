/*
 * Holds one label frame's settings as plain mutable fields: several image URLs, a frame id, name
 * and group id, two edit-area doubles, and a nested Scale of four doubles. Getters return the
 * stored values as they are, with no defaults, so an unset string comes back null, a number 0 and
 * scale null. Only the nested Scale declares Serializable; the outer class does not.
 */
package com.talralio.apartmentsabc.model.freePieceImage;

import java.io.Serializable;

//商业标签对应的尺寸大小
public class BusinessLabelCheekEntity {
  private String labelFrameId;
  private String labelFrameName;
  private String footerImgUrl;
  private String fillImgUrl;
  private String thumbUrl;
  private String headerImgUrl;
  private long labelFrameGroupId;
  /**
   * marginEditTop and editHeight are stored raw, and this class sets no unit or range for them.
   */
  private double marginEditTop;
  private double editHeight;
  /**
   * Package-private rather than private, so code in this package can read or replace it without
   * going through the setter; it stays null until set.
   */
  Scale scale;

  public double getEditHeight() {
    return editHeight;
  }

  public String getFillImgUrl() {
    return fillImgUrl;
  }

  public String getFooterImgUrl() {
    return footerImgUrl;
  }

  public String getHeaderImgUrl() {
    return headerImgUrl;
  }

  public long getLabelFrameGroupId() {
    return labelFrameGroupId;
  }

  public String getLabelFrameId() {
    return labelFrameId;
  }

  public String getLabelFrameName() {
    return labelFrameName;
  }

  public double getMarginEditTop() {
    return marginEditTop;
  }

  public Scale getScale() {
    return scale;
  }

  public String getThumbUrl() {
    return thumbUrl;
  }

  public void setEditHeight(double editHeight) {
    this.editHeight = editHeight;
  }

  public void setFillImgUrl(String fillImgUrl) {
    this.fillImgUrl = fillImgUrl;
  }

  public void setFooterImgUrl(String footerImgUrl) {
    this.footerImgUrl = footerImgUrl;
  }

  public void setHeaderImgUrl(String headerImgUrl) {
    this.headerImgUrl = headerImgUrl;
  }

  public void setLabelFrameGroupId(long labelFrameGroupId) {
    this.labelFrameGroupId = labelFrameGroupId;
  }

  public void setLabelFrameId(String labelFrameId) {
    this.labelFrameId = labelFrameId;
  }

  public void setLabelFrameName(String labelFrameName) {
    this.labelFrameName = labelFrameName;
  }

  public void setMarginEditTop(double marginEditTop) {
    this.marginEditTop = marginEditTop;
  }

  public void setScale(Scale scale) {
    this.scale = scale;
  }

  public void setThumbUrl(String thumbUrl) {
    this.thumbUrl = thumbUrl;
  }

  @Override
  public String toString() {
    // Joins every field into one string; an unset string prints as null, and scale prints through
    // Scale.toString, or as null when unset.
    return "BusinessLabelCheekEntity{"
        + "labelFrameId='"
        + labelFrameId
        + '\''
        + ", labelFrameName='"
        + labelFrameName
        + '\''
        + ", footerImgUrl='"
        + footerImgUrl
        + '\''
        + ", fillImgUrl='"
        + fillImgUrl
        + '\''
        + ", thumbUrl='"
        + thumbUrl
        + '\''
        + ", headerImgUrl='"
        + headerImgUrl
        + '\''
        + ", labelFrameGroupId="
        + labelFrameGroupId
        + ", marginEditTop="
        + marginEditTop
        + ", editHeight="
        + editHeight
        + ", scale="
        + scale
        + '}';
  }

  /**
   * Four proportions kept as doubles that default to 0.0; the setters store any value with no
   * range check, so nothing here keeps them between 0 and 1.
   */
  public static class Scale implements Serializable {
    private double h;//（高度占比）
    private double w;//:（宽度占比）
    private double x;//:(x方向占比)
    private double y;/// :(y方向占比)

    public double getH() {
      return h;
    }

    public double getW() {
      return w;
    }

    public double getX() {
      return x;
    }

    public double getY() {
      return y;
    }

    public void setH(double h) {
      this.h = h;
    }

    public void setW(double w) {
      this.w = w;
    }

    public void setX(double x) {
      this.x = x;
    }

    public void setY(double y) {
      this.y = y;
    }

    @Override
    public String toString() {
      // Prints all four values, for example Scale{h=0.5, w=1.0, x=0.0, y=0.25}.
      return "Scale{" + "h=" + h + ", w=" + w + ", x=" + x + ", y=" + y + '}';
    }
  }
}
