/*
 * Builds a TSPL-style line where a space follows the header and commas separate the arguments. For
 * example, "TEXT" with "1" and "2" gives "TEXT 1,2". The charset is PsdkConst.DEF_CHARSET unless
 * one is passed in.
 */
package com.printer.psdk.frame.father.command.single;

import com.printer.psdk.frame.father.types.PsdkConst;

import java.nio.charset.Charset;

import unnamed.Argument;

public class TSPLCommand extends BasicStringSingleCommand<TSPLCommand> {

    public TSPLCommand(String header) {
        super(" ", ",", PsdkConst.DEF_CHARSET);
        super.header(header);
    }

    public TSPLCommand(String header, Charset charset) {
        super(" ", ",", charset);
        super.header(header);
    }

    public static TSPLCommand with(String header) {
        return new TSPLCommand(header);
    }

    public static TSPLCommand with(String header, Charset charset) {
        return new TSPLCommand(header, charset);
    }

    /**
     * Narrows the return type to TSPLCommand, so a chain that appends an Argument keeps the
     * concrete type.
     */
    @Override
    public TSPLCommand append(Argument<String> argument) {
        super.append(argument);
        return this;
    }

}
