/*
 * Text counterpart of the binary-header base. `clause()` casts `header()` to String and wraps it
 * in a text clause with the default charset. `newline()` is inherited as true, and
 * `append`/`prepend` return `R` for chaining.
 */
package com.printer.psdk.frame.father.args.common;

import com.printer.psdk.frame.father.args.Arg;
import com.printer.psdk.frame.father.command.print.CommandClause;

public abstract class OnlyTextHeaderArg<R extends OnlyTextHeaderArg> extends EasyArg<String> {

    @Override
    public R append(Arg<String> otherArg) {
        super.append(otherArg);
        return (R) this;
    }

    @Override
    public R prepend(Arg<String> otherArg) {
        super.prepend(otherArg);
        return (R) this;
    }

    @Override
    public CommandClause clause() {
        return CommandClause.ofText((String) header());
    }

}
