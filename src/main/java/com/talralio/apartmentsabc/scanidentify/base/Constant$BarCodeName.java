/*
 * Display names of barcode formats; some values differ from their names, such as UPCA holding
 * UPC-A.
 */
package com.talralio.apartmentsabc.scanidentify.base;

public interface Constant$BarCodeName {

    String UPCA="UPC-A";
    String EAN8="EAN-8";
    String EAN13="EAN-13";
    String CODABAR="CODABAR";
    String ITF="ITF";
    String CODE39="CODE39";
    String CODE128="CODE128";

}
