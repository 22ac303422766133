/*
 * Pixel height and width pairs for each paper size, kept as separate constants per dimension.
 */
package com.talralio.apartmentsabc.scanidentify.base;

public interface Constant$A4ImagePaperSize {
    int LETTER_HEIGHT=2200;
    int LETTER_WIDTH=1700;//letter(美国信纸)分辨率(2200 * 1700)
    int A5_HEIGHT=1653;
    int A5_WIDTH=1165;//A5分辨率(1653 * 1165)
    int A4_HEIGHT=2339;
    int A4_WIDTH=1654;//A4分辨率(2339 * 1654)
    int LEGAL_HEIGHT=2800;
    /**
     * Legal shares the 1700 width with Letter, so only the height tells them apart.
     */
    int LEGAL_WIDTH=1700;//Legal(法律文书纸)分辨率(2800 * 1700)
    int B5_HEIGHT=1969;
    int B5_WIDTH=1386;//B5分辨率(1969 * 1386)

}
