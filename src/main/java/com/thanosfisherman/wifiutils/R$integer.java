/*
 * Holds five integer resource ids, all in the 0x7f0b block, for Resources.getInteger. The values
 * identify resources and are not the integers themselves.
 */
package com.thanosfisherman.wifiutils;

public final class R$integer {
  public static final int abc_config_activityDefaultDur = 0x7f0b0000;

  public static final int abc_config_activityShortDur = 0x7f0b0001;

  public static final int cancel_button_image_alpha = 0x7f0b0005;

  public static final int config_tooltipAnimTime = 0x7f0b0006;

  public static final int status_bar_notification_info_maxnum = 0x7f0b001f;

  private R$integer() {}
}
