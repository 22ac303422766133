/*
 * Base for ESC arguments carrying byte arrays: append and prepend delegate to EasyArg and then
 * return this cast to R, so chained calls keep the concrete subclass type; newline() always
 * answers false.
 */
package com.printer.psdk.esc.args;

import com.printer.psdk.frame.father.args.Arg;
import com.printer.psdk.frame.father.args.common.EasyArg;

abstract class BasicESCArg<R extends BasicESCArg> extends EasyArg<byte[]> {
    @Override
    public R append(Arg<byte[]> append) {
        super.append(append);
        return (R) this;
    }

    @Override
    public R prepend(Arg<byte[]> prepend) {
        super.prepend(prepend);
        return (R) this;
    }

    public BasicESCArg() {
    }

    @Override
    public boolean newline() {
        return false;
    }
}
