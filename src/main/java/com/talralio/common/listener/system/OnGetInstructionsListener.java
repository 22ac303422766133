/*
 * Callback extending IListener that delivers a list of Instruction entries.
 */
package com.talralio.common.listener.system;

import com.talralio.common.bean.system.Instruction;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetInstructionsListener extends IListener {
    void onGetInstructions(List<Instruction> mInstructionsList);
}
