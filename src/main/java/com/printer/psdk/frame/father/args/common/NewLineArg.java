/*
 * Argument whose own clause is the default newline bytes as a binary clause. Since `newline()` is
 * inherited as true, `clauses()` yields that binary clause and then a NEWLINE clause as well.
 */
package com.printer.psdk.frame.father.args.common;

import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.types.PsdkConst;

import lombok.Builder;

public class NewLineArg extends EasyArg<byte[]> {

    @Override
    public byte[] header() {
        return PsdkConst.EMPTY_BYTES;
    }

    @Override
    public CommandClause clause() {
        return CommandClause.ofBinary(PsdkConst.DEF_NEWLINE_BINARY);
    }

    @Builder
    private NewLineArg() {
    }

    public static NewLineArgBuilder builder() {
        return new NewLineArgBuilder();
    }

}
