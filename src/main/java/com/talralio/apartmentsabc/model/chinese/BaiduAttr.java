/*
 * Holds one attribute: a key, a label, a type string and a list of objects. The fields are public
 * and are also reachable through plain getters and setters.
 */
package com.talralio.apartmentsabc.model.chinese;

import java.io.Serializable;
import java.util.List;

public class BaiduAttr implements Serializable {
  public String key;
  public String label;
  public String type;
  /**
   * Its elements are typed as Object, so callers must check and cast each one before use.
   */
  public List<Object> objects;

  public String getKey() {
    return key;
  }

  public String getLabel() {
    return label;
  }

  public List<Object> getObjects() {
    return objects;
  }

  public String getType() {
    return type;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setObjects(List<Object> objects) {
    this.objects = objects;
  }

  public void setType(String type) {
    this.type = type;
  }
}
