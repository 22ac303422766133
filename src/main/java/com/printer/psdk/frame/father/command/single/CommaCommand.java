/*
 * Builds a line where commas follow the header and also separate the arguments. For example, "A"
 * with "1" and "2" gives "A,1,2". The charset is PsdkConst.DEF_CHARSET unless one is passed in,
 * and each with factory mirrors a constructor.
 */
package com.printer.psdk.frame.father.command.single;

import com.printer.psdk.frame.father.types.PsdkConst;

import java.nio.charset.Charset;

import unnamed.Argument;

public class CommaCommand extends BasicStringSingleCommand<CommaCommand> {

    public CommaCommand(String header) {
        super(",", ",", PsdkConst.DEF_CHARSET);
        super.header(header);
    }

    public CommaCommand(String header, Charset charset) {
        super(",", ",", charset);
        super.header(header);
    }

    public static CommaCommand with(String header) {
        return new CommaCommand(header);
    }

    public static CommaCommand with(String header, Charset charset) {
        return new CommaCommand(header, charset);
    }

    /**
     * Narrows the return type to CommaCommand, so a chain that appends an Argument keeps the
     * concrete type.
     */
    @Override
    public CommaCommand append(Argument<String> argument) {
        super.append(argument);
        return this;
    }

}
