/*
 * Base for arguments whose whole command is the binary `header()`. `clause()` wraps the header as
 * a binary clause, and `newline()` is false, so no newline clause follows. `append` and `prepend`
 * return the concrete subtype `R`, which keeps chained calls typed.
 */
package com.printer.psdk.frame.father.args.common;

import com.printer.psdk.frame.father.args.Arg;
import com.printer.psdk.frame.father.command.print.CommandClause;

/**
 * It is easy to control when control instructions containing only binary instructions
 */
public abstract class OnlyBinaryHeaderArg<R extends OnlyBinaryHeaderArg> extends EasyArg<byte[]> {

    @Override
    public R append(Arg<byte[]> otherArg) {
        super.append(otherArg);
        return (R) this;
    }

    @Override
    public R prepend(Arg<byte[]> otherArg) {
        super.prepend(otherArg);
        return (R) this;
    }

    @Override
    public CommandClause clause() {
        return CommandClause.ofBinary(header());
    }

    @Override
    public boolean newline() {
        return false;
    }

}
