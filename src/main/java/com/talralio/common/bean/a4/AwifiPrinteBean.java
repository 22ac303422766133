/*
 * Holds one print request: a serial number, a title and a file location. It is built through
 * setters and read back through getters or toString.
 */
package com.talralio.common.bean.a4;

/**
 * 打印信息
 */

public class AwifiPrinteBean {

  private String sn;
  private String title;
  private String file_uri;

  public String getFile_uri() {
    return file_uri;
  }

  public String getSn() {
    return sn;
  }

  public String getTitle() {
    return title;
  }

  /**
   * The parameter is named file_url but is stored in file_uri, and getFile_uri reads it back.
   */
  public void setFile_uri(String file_url) {
    this.file_uri = file_url;
  }

  public void setSn(String sn) {
    this.sn = sn;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * Null fields are printed as the text null inside quotes, for example sn='null'.
   */
  @Override public String toString() {
    return "AwifiPrinteBean{" +
        "sn='" + sn + '\'' +
        ", title='" + title + '\'' +
        ", file_uri='" + file_uri + '\'' +
        '}';
  }
}
