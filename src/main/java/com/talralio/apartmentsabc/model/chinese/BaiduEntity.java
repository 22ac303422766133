/*
 * Pairs a name with a list of BaiduAttr attributes. BaiduSearchResponse can hold entities of this
 * shape inside a BaiduResult.
 */
package com.talralio.apartmentsabc.model.chinese;

import java.io.Serializable;
import java.util.List;

public class BaiduEntity implements Serializable {

  public String name;
  public List<BaiduAttr> attrs;

  public List<BaiduAttr> getAttrs() {
    return attrs;
  }

  public String getName() {
    return name;
  }

  public void setAttrs(List<BaiduAttr> attrs) {
    this.attrs = attrs;
  }

  public void setName(String name) {
    this.name = name;
  }
}
