/*
 * Holds a single int constant; the private constructor blocks instances.
 */
package com.talralio.widget;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 2131755010;

  private R$plurals() {}
}
