/*
 * Builds a binary DOWNLOAD clause for a BMP stored in flash under a numeric index. The header,
 * index and byte count form the text part, followed by a comma, a processed copy of the bytes and
 * a newline, all wrapped in Raw. The copy keeps every byte before the pixel-data offset. Pixel
 * bytes are either copied or inverted with row padding zeroed, as decided by bytes 54 to 56.
 */
package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.args.common.Raw;
import com.printer.psdk.frame.father.command.print.ClauseBuilder;
import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.command.single.TSPLCommand;

import lombok.AllArgsConstructor;
import lombok.Builder;
import unnamed.BinaryPayload;

/**
 * 下载bmp图片到Flash(打印出bmp图片) 新的
 */
@Builder
@AllArgsConstructor
public class TDownloadBmpFlash2 extends BasicTSPLArg<TDownloadBmpFlash2> {

    /**
     * Flash 的图片名
     */
    private int index;
    /**
     * BMP数据
     */
    private byte[] data;

    @Override
    public String header() {
        return "DOWNLOAD";
    }

    // 将 byte 转换成 无符号int.
    private int getUint(int b) {
        if (b < 0) {
            b += 256;
        }
        return b;
    }

    private String intToString(int value) {
        if (value < 0) {
            value += 256;
        }
        return String.valueOf(value);
    }

    @Override
    public CommandClause clause() {
        int printer_type = 1;
        // Header bytes up to index 21 are read below, so data must hold at least 22 bytes.
        if (data.length >= 57 && data[54] == (byte) 0xff && data[55] == (byte) 0xff && data[56] == (byte) 0xff) {
            // 有些图片是反色的,会有问题，所以做了这个判断
            printer_type = 0;
        }
        // 总长度
        int totalLength = data.length;
        // 图片实际数据的起始位置
        long w1 = getUint(data[13]) * 256L * 256L * 256L + getUint(data[12]) * 256L * 256L + getUint(data[11]) * 256L + getUint(data[10]);
        // 图片的宽
        long w2 = getUint(data[21]) * 256L * 256L * 256L + getUint(data[20]) * 256L * 256L + getUint(data[19]) * 256L + getUint(data[18]);
        // 图片一行所占的字节个数(位图的行宽要以 32 位为边界对齐；32 位边界对齐，即是每个像素的所占位数要是 32 的倍数)
        long w3 = w2 % 32L == 0L ? (w2 / 32L) * 4L : (w2 / 32L + 1L) * 4L;
        // 图片一行实际所占的字节个数
        long w4 = w2 % 8L == 0L ? w2 / 8L : w2 / 8L + 1L;

        byte[] dataBytes = new byte[totalLength];

        for (int i = 0; i < totalLength; i++) {
            if (i >= w1) {
                if (printer_type == 0) {
                    dataBytes[i] = data[i];
                } else if (w2 % 8 == 0) {
                    if ((i - w1) % w3 < w4) {
                        dataBytes[i] = (byte) ~data[i];
                    } else {
                        dataBytes[i] = (byte) 0;
                    }
                } else {
                    if ((i - w1) % w3 < w4 - 1) {
                        // 求反
                        dataBytes[i] = (byte) ~data[i];
                    } else if ((i - w1) % w3 == w4 - 1) {
                        // The last pixel byte of a row keeps only the high w2 % 8 bits of the
                        // inverted value; width 20 shifts 0xff left by 4, which leaves mask 0xf0
                        // after the byte cast.
                        dataBytes[i] = (byte) (0xff << (byte) (8 - (w2 % 8)) & (~data[i]));
                    } else {
                        dataBytes[i] = (byte) 0;
                    }
                }
            } else {
                dataBytes[i] = data[i];
            }
        }

        TSPLCommand clause = TSPLCommand.with(header())
                .append(index)
                .append(data.length);

        BinaryPayload binaryPayload = ClauseBuilder.create()
                .addClause(clause.clause(), false)
                .addText(",", false)
                .addBinary(dataBytes, false)
                .addNewline()
                .build();

        return Raw.builder()
                .binary(binaryPayload.binary())
                .build()
                .clause();
    }
}
