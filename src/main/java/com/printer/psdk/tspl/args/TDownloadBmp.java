/*
 * Produces a DOWNLOAD clause that stores image bytes under a file name. The text part is the
 * header, F, the formatted file name and the byte count. A comma, the converted bytes and a
 * newline follow it in one binary payload, which is returned wrapped in Raw.
 */
package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.args.common.Raw;
import com.printer.psdk.frame.father.command.print.ClauseBuilder;
import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.command.single.TSPLCommand;

import lombok.AllArgsConstructor;
import lombok.Builder;
import unnamed.ArgFormatter;
import unnamed.BinaryPayload;
import unnamed.ByteArrayConverter;

/**
 * 下载bmp图片(打印出bmp图片)
 */
@Builder
@AllArgsConstructor
public class TDownloadBmp extends BasicTSPLArg<TDownloadBmp> {
    /**
     * 文件名
     */
    private String fileName;
    /**
     * BMP数据
     */
    private byte[] data;

    @Override
    public String header() {
        return "DOWNLOAD";
    }

    @Override
    public CommandClause clause() {
        // data must be non-null, and the count is taken from data.length before conversion; for
        // example, a 1078-byte array adds 1078.
        TSPLCommand command = TSPLCommand.with(header())
                .append("F")
                .append(ArgFormatter.wrap(fileName).value())
                .append(data.length);
        BinaryPayload binaryPayload = ClauseBuilder.create()
                .addClause(command.clause(), false)
                .addText(",", false)
                .addBinary(ByteArrayConverter.convert(data), false)
                .addNewline()
                .build();
        return Raw.builder()
                .binary(binaryPayload.binary())
                .build()
                .clause();
    }
}
