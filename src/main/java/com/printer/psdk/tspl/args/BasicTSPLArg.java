package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.args.Arg;
import com.printer.psdk.frame.father.args.common.EasyArg;

/**
 * Base for TSPL text commands. R is the concrete subclass, so append and prepend return it.
 */
public abstract class BasicTSPLArg<R extends BasicTSPLArg> extends EasyArg<String> {

    public BasicTSPLArg() {
        super();
    }

    @Override
    public R append(Arg<String> arg) {
        super.append(arg);
        return (R) this;
    }

    @Override
    public R prepend(Arg<String> arg) {
        super.prepend(arg);
        return (R) this;
    }

    @Override
    public boolean newline() {
        return true;
    }
}
