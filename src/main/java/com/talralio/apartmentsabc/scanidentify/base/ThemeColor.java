package com.talralio.apartmentsabc.scanidentify.base;

/**
 * a interface for app theme
 * @see R.color
 */
public interface ThemeColor {
    /**
     *  <color name="color_ecdeff">#ECDEFF</color>
     */
    public static final int ECDEFF = R.color.color_ecdeff;
    /**
     * <color name="color_ffe1ca">#FFE1CA</color>
     */
    public static final int FFE1CA = R.color.color_ffe1ca;
    /**
     * <color name="color_b2fff4">#B2FFF4</color>
     */
    public static final int B2FFF4 = R.color.color_b2fff4;
    /**
     * <color name="color_ccecff">#CCECFF</color>
     */
    public static final int CCECFF = R.color.color_ccecff;
    /**
     * <color name="color_c6ffde">#C6FFDE</color>
     */
    public static final int C6FFDE = R.color.color_c6ffde;
    /**
     * <color name="color_fff5c1">#FFF5C1</color>
     */
    public static final int FFF5C1 = R.color.color_fff5c1;
    /**
     * <color name="color_ffd9d9">#FFD9D9</color>
     */
    public static final int FFD9D9 = R.color.color_ffd9d9;
}
