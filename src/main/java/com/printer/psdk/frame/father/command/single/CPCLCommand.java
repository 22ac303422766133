/*
 * Builds a CPCL-style line where a single space follows the header and also sits between
 * arguments. For example, "TEXT" with "1" and "2" gives "TEXT 1 2". The charset is
 * PsdkConst.DEF_CHARSET unless one is passed in, and each with factory mirrors a constructor.
 */
package com.printer.psdk.frame.father.command.single;

import com.printer.psdk.frame.father.types.PsdkConst;

import java.nio.charset.Charset;

import unnamed.Argument;

public class CPCLCommand extends BasicStringSingleCommand<CPCLCommand> {

    public CPCLCommand(String header) {
        super(" ", " ", PsdkConst.DEF_CHARSET);
        super.header(header);
    }

    public CPCLCommand(String header, Charset charset) {
        super(" ", " ", charset);
        super.header(header);
    }

    public static CPCLCommand with(String header) {
        return new CPCLCommand(header);
    }

    public static CPCLCommand with(String header, Charset charset) {
        return new CPCLCommand(header, charset);
    }

    /**
     * Narrows the return type to CPCLCommand, so a chain that appends an Argument keeps the
     * concrete type.
     */
    @Override
    public CPCLCommand append(Argument<String> argument) {
        super.append(argument);
        return this;
    }

}
