/*
 * A single constant holding the full address of a remote image as a string literal.
 */
package com.talralio.apartmentsabc.scanidentify.base;

public interface WebUrl {
    String CONFIGURENETWORK="https://cdn.example/aitest/common/device_bg_process_nor%402x_p.jpg";
}
