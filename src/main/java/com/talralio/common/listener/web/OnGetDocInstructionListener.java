/*
 * Extends IListener and delivers a success flag alongside the DocPrintInstruction data.
 */
package com.talralio.common.listener.web;

import com.talralio.common.bean.web.DocPrintInstruction;
import com.talralio.common.listener.IListener;

public interface OnGetDocInstructionListener extends IListener {

    void onGetDocInstruction(boolean isSuccess, DocPrintInstruction data);

}
