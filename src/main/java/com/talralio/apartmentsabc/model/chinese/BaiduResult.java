/*
 * Pairs a request, typed only as Object, with a BaiduSearchResponse. Both fields are public and
 * have plain getters and setters.
 */
package com.talralio.apartmentsabc.model.chinese;

import java.io.Serializable;

public class BaiduResult implements Serializable {

  public Object request;
  public BaiduSearchResponse response;

  public Object getRequest() {
    return request;
  }

  public BaiduSearchResponse getResponse() {
    return response;
  }

  public void setRequest(Object request) {
    this.request = request;
  }

  public void setResponse(BaiduSearchResponse response) {
    this.response = response;
  }
}
