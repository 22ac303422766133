/*
 * Hint codes 100 to 107, all distinct; OTHER_MACHINE is 103 but is declared after 104 and 105.
 */
package com.talralio.apartmentsabc.scanidentify.base;

public interface Constant$MachineErrorHint {

    int A4_SMALL=100;
    int A4_BIG=101;
    int ONLY_A4_WRONG=102;
    int ONLY_A4=104;
    int ONLY_A4_WRONG_4_OFFICE=105;
    int OTHER_MACHINE=103;
    int ONLY_A4_WRONG_CUR_STICKERSMACHINE=106;
    int ONLY_A4_WRONG_4_MINE=107;
}
