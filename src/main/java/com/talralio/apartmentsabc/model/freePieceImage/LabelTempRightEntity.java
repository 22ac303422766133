/*
 * Holds one template list item, with an id, a cate_id and four string fields, and can go through
 * Java serialization. The string getters never return null: a null or empty sizes reads as 0, and
 * the other strings read as an empty string.
 */
package com.talralio.apartmentsabc.model.freePieceImage;

import android.text.TextUtils;

import java.io.Serializable;

//详细的模板封装列表实体类
public class LabelTempRightEntity implements Serializable {
  private static final long serialVersionUID = 1L;
  private int id;
  private int cate_id;
  private String image_uri;
  private String title;
  private String sizes;
  private String printe_uri;

  public int getCate_id() {
    return cate_id;
  }

  public int getId() {
    return id;
  }

  public String getImage_uri() {
    return TextUtils.isEmpty(image_uri) ? "" : image_uri;
  }

  public String getPrinte_uri() {
    return TextUtils.isEmpty(printe_uri) ? "" : printe_uri;
  }

  public String getSizes() {
    // sizes stays a string, and its default is the string 0, not a number.
    return TextUtils.isEmpty(sizes) ? "0" : sizes;
  }

  public String getTitle() {
    return TextUtils.isEmpty(title) ? "" : title;
  }

  public void setCate_id(int cate_id) {
    this.cate_id = cate_id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setImage_uri(String image_uri) {
    this.image_uri = image_uri;
  }

  public void setPrinte_uri(String printe_uri) {
    this.printe_uri = printe_uri;
  }

  public void setSizes(String sizes) {
    this.sizes = sizes;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  @Override
  public String toString() {
    // Prints the raw fields, so a null title shows as null here even though getTitle returns an
    // empty string.
    return "LabelTempRightEntity{" +
        "id=" + id +
        ", cate_id=" + cate_id +
        ", image_uri='" + image_uri + '\'' +
        ", title='" + title + '\'' +
        ", sizes='" + sizes + '\'' +
        ", printe_uri='" + printe_uri + '\'' +
        '}';
  }
}
