/*
 * Callback taking a boolean selection and returning a boolean answer.
 */
package com.talralio.apartmentsabc.views.dialog;

public interface OnConfirmListener {
	boolean onConfirm(boolean select);
}
