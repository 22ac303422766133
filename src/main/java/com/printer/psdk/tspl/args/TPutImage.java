/*
 * Builds a TSPL PUTBMP clause that places a bitmap file on the label at x, y. The builder or the
 * all-args constructor fills the fields. clause() then appends x, y and the filename after the
 * header, in that order, and hands charset to TSPLCommand.with.
 */
package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.command.single.IAppendCallback;
import com.printer.psdk.frame.father.command.single.TSPLCommand;

import java.nio.charset.Charset;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import unnamed.ArgFormatter;
import unnamed.StringCallbackHelper;

/**
 * Prints a mono-bitmap from the X, Y coordinate on the label
 */
@Data
@AllArgsConstructor
@Builder(builderMethodName = "builder")
public class TPutImage extends BasicTSPLArg<TPutImage> {

    private int x;

    private int y;

    private String filename;

    /**
     * The builder uses GBK when charset is left unset.
     */
    @Builder.Default
    private Charset charset = Charset.forName("GBK");

    @Override
    public String header() {
        return "PUTBMP";
    }

    @Override
    public CommandClause clause() {
        return TSPLCommand
                .with(header(), charset)
                .append(x)
                .append(y)
                .append(ArgFormatter
                        .withCallback(filename, new IAppendCallback<String>() {
                            // The filename goes through StringCallbackHelper.format before
                            // ArgFormatter's value is appended.
                            @Override
                            public String callback(String s) {
                                return StringCallbackHelper.format(s);
                            }
                        })
                        .value())
                .clause();
    }
}
