/*
 * A single no-argument callback that implementers supply for login.
 */
package com.talralio.apartmentsabc.interfaces;

public interface OnLoginListener {

    void onLogin();
}
