/*
 * Height-to-width ratios of the paper sizes, rounded to three decimals, for example 2339 / 1654 ≈
 * 1.414.
 */
package com.talralio.apartmentsabc.scanidentify.base;

public interface Constant$A4ImagePaperSizeProportion {

    float LETTER_HEIGHT_WIDTH= 1.294f;
    float A5_HEIGHT_WIDTH= 1.419f;
    float A4_HEIGHT_WIDTH= 1.414f;
    float LEGAL_HEIGHT_WIDTH= 1.647f;
    float B5_HEIGHT_WIDTH= 1.421f;

}
