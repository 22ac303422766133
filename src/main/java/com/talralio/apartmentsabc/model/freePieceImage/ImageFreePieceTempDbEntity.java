/*
 * Holds one template record that LitePal can persist, because the class extends LitePalSupport,
 * and that can also go through Java serialization. Several getters replace a null or empty value
 * with a default: width 60, height 40, adaptationSns A6, and an empty string for name,
 * templateJsonInfo and thumbUrl. Setters store values as given, so a stored field can be null
 * while its getter returns the default.
 */
package com.talralio.apartmentsabc.model.freePieceImage;

import android.text.TextUtils;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

//商业标签模板列表封装实体类
public class ImageFreePieceTempDbEntity extends LitePalSupport implements Serializable {
  /**
   * Fixes the serialization version; changing it makes instances serialized earlier fail to
   * deserialize.
   */
  private static final long serialVersionUID = 1L;
  private long id;
  private String name;
  private int templateJsonVersion;
  private String templateJsonInfo;
  /**
   * Width and height are kept as strings, not numbers, so callers must parse them.
   */
  private String width;
  private String height;
  private int printDirection;//打印机方向控制
  private int paperTypeId;//纸张类型
  private String adaptationSns;//适配打印机
  private String thumbUrl;//标签图
  private long createTime;
  private long updateTime;

  /**
   * TextUtils.isEmpty treats null and the empty string alike, so either one yields A6.
   */
  public String getAdaptationSns() {
    return TextUtils.isEmpty(adaptationSns) ? "A6" : adaptationSns;
  }

  public long getCreateTime() {
    return createTime;
  }

  public String getHeight() {
    // An unset height reads as 40; together with the width default, a record saved without a size
    // reads as 60 by 40.
    return TextUtils.isEmpty(height) ? "40" : height;
  }

  public long getId() {
    return id;
  }

  public String getName() {
    return TextUtils.isEmpty(name) ? "" : name;
  }

  /**
   * paperTypeId and printDirection get no default substitution and read as 0 until set.
   */
  public int getPaperTypeId() {
    return paperTypeId;
  }

  public int getPrintDirection() {
    return printDirection;
  }

  public String getTemplateJsonInfo() {
    return TextUtils.isEmpty(templateJsonInfo) ? "" : templateJsonInfo;
  }

  public int getTemplateJsonVersion() {
    return templateJsonVersion;
  }

  public String getThumbUrl() {
    return TextUtils.isEmpty(thumbUrl) ? "" : thumbUrl;
  }

  public long getUpdateTime() {
    return updateTime;
  }

  public String getWidth() {
    return TextUtils.isEmpty(width) ? "60" : width;
  }

  public void setAdaptationSns(String adaptationSns) {
    this.adaptationSns = adaptationSns;
  }

  public void setCreateTime(long createTime) {
    this.createTime = createTime;
  }

  public void setHeight(String height) {
    this.height = height;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPaperTypeId(int paperTypeId) {
    this.paperTypeId = paperTypeId;
  }

  public void setPrintDirection(int printDirection) {
    this.printDirection = printDirection;
  }

  public void setTemplateJsonInfo(String templateJsonInfo) {
    this.templateJsonInfo = templateJsonInfo;
  }

  public void setTemplateJsonVersion(int templateJsonVersion) {
    this.templateJsonVersion = templateJsonVersion;
  }

  public void setThumbUrl(String thumbUrl) {
    this.thumbUrl = thumbUrl;
  }

  public void setUpdateTime(long updateTime) {
    this.updateTime = updateTime;
  }

  public void setWidth(String width) {
    this.width = width;
  }

  @Override
  public String toString() {
    // Prints the raw fields, not the getter defaults, so an unset width shows as null here even
    // though getWidth returns 60.
    return "BusinessLabelTempDbEntity{"
        + "id="
        + id
        + ", name='"
        + name
        + '\''
        + ", templateJsonVersion="
        + templateJsonVersion
        + ", templateJsonInfo='"
        + templateJsonInfo
        + '\''
        + ", width='"
        + width
        + '\''
        + ", height='"
        + height
        + '\''
        + ", printDirection="
        + printDirection
        + ", paperTypeId="
        + paperTypeId
        + ", adaptationSns='"
        + adaptationSns
        + '\''
        + ", thumbUrl='"
        + thumbUrl
        + '\''
        + ", createTime="
        + createTime
        + ", updateTime="
        + updateTime
        + '}';
  }
}
