package com.talralio.apartmentsabc.views.qrcode.zxing.open;

/**
 * Related to which physical camera to open.
 */
public enum CameraFacing {

  /**
   * The back-facing camera
   */
  BACK,

  /**
   * The front-facing camera
   */
  FRONT

}
