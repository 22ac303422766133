/*
 * Base for CPCL text commands. Subclasses supply the header and the clause. append and prepend
 * hand back the concrete subclass, so calls can chain without casts. newline() returns true unless
 * a subclass overrides it.
 */
package com.printer.psdk.cpcl.args;

import com.printer.psdk.frame.father.args.Arg;
import com.printer.psdk.frame.father.args.common.EasyArg;

public abstract class BasicCPCLArg<R extends BasicCPCLArg> extends EasyArg<String> {

    public BasicCPCLArg(BasicCPCLArgBuilder<R, ?, ?> builder) {
        super(builder);
    }

    public BasicCPCLArg() {
        super();
    }

    @Override
    public R append(Arg<String> arg) {
        super.append(arg);
        // This unchecked cast holds only when R is the subclass itself, as in CBar extends
        // BasicCPCLArg<CBar>.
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

    public static abstract class BasicCPCLArgBuilder<R extends BasicCPCLArg, C extends BasicCPCLArg<R>, B extends BasicCPCLArgBuilder<R, C, B>> extends EasyArg.EasyArgBuilder<String, C, B> {
        @Override
        public String toString() {
            return "BasicCPCLArg.BasicCPCLArgBuilder(super=" + super.toString() + ")";
        }
    }
}
