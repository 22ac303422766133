/*
 * Machine type codes: 0 to 8 run without gaps, while 15, 300, 400 and 500 stand apart, and COMMON
 * is 500.
 */
package com.talralio.apartmentsabc.scanidentify.base;

public interface Constant$IleadtekMachine {
    int WRONGMACHINE=0;
    int STICKERSMACHINE=1;
    int BOXMACHINE=2;
    int A4MACHINE=3;
    int MBRUSHMACHINE=4;
    int D2PEN=5;
    int VOCABULARYCARD=6;
    int LEARNPHONE=7;
    int HP=8;

    int PC20=15;
    int COMMON=500;
    int A4MACHINE_WIFI=300;
    int A4MACHINE_PC20=400;
}
