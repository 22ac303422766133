/*
 * Turns a BMP byte array into a DOWNLOAD clause made only of text arguments: two fixed values, the
 * flash index, the total length as four bytes, every file byte as unsigned decimal text, then 0
 * and a comma. Bytes before the pixel-data offset are copied, and pixel bytes are either copied or
 * inverted with row padding zeroed, as chosen by bytes 54 to 56. Header bytes up to index 25 are
 * read, so data needs at least 26 bytes.
 */
package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.command.single.TSPLCommand;

import lombok.AllArgsConstructor;
import lombok.Builder;

/**
 * 下载bmp图片到Flash(打印出bmp图片)(老版旧版 有bug)
 */
@Builder
@AllArgsConstructor
public class TDownloadBmpFlash extends BasicTSPLArg<TDownloadBmpFlash> {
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

    // 将 byte 转换成 无符号int
    private int getUint(int b) {
        if (b < 0) {
            b += 256;
        }
        return b;
    }

    /**
     * Maps a signed byte value into 0..255 text; for example, -1 becomes 255 and 5 stays 5.
     */
    private String intToString(int value) {
        if (value < 0) {
            value += 256;
        }
        return String.valueOf(value);
    }

    @Override
    public CommandClause clause() {
        int printer_type = 1;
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
        // 图片的高
        long w21 = getUint(data[25]) * 256L * 256L * 256L + getUint(data[24]) * 256L * 256L + getUint(data[23]) * 256L + getUint(data[22]);
        // 图片一行所占的字节个数(4的倍数)
        long w3 = w2 % 8 == 0 ? w2 / 8 % 4 == 0 ? w2 / 8 : (w2/ 8 / 4 + 1) * 4 : (w2 / 8 / 4 + 1) * 4;
        // 图片一行实际所占的字节个数
        long w4 = w2 % 8 == 0 ? w2 / 8 : w2 / 8 + 1;

        TSPLCommand command = TSPLCommand.with(header())
                .append("165")
                .append("90")
                .append(index)
                .append(totalLength % 256)
                .append((totalLength >> 8) % 256)
                .append((totalLength >> 16) % 256)
                .append((totalLength >> 24) % 256);
        for (int i = 0; i < totalLength; i++) {
            if (i >= w1) {
                if (printer_type == 0) {
                    byte n1 = data[i];
                    command.append(intToString(n1));
                } else if (w2 % 8 == 0) {
                    byte n1;
                    if ((i - w1) % w3 < w4) {
                        n1 = (byte) ~data[i];
                        command.append(intToString(n1));
                    } else {
                        byte n = 0;
                        command.append(intToString(n));
                    }
                } else {
                    byte n1;
                    if ((i - w1) % w3 < w4 - 1) {
                        // 求反
                        n1 = (byte) ~data[i];
                        command.append(intToString(n1));
                    } else if ((i - w1) % w3 == w4 - 1) {
                        // When the width is not a multiple of 8, the last used byte of a row keeps
                        // only its high w2 % 8 bits of the inverted value. Width 20 gives mask
                        // 0xf0, so in a 4-byte row bytes 0 and 1 are inverted, byte 2 is masked
                        // and byte 3 is zero.
                        n1 = (byte) (0xff << (byte) (8 - (w2 % 8)) & (~data[i]));
                        command.append(intToString(n1));
                    } else {
                        byte n = 0;
                        command.append(intToString(n));
                    }
                }
            } else {
                byte n = data[i];
                command.append(intToString(n));
            }
        }
        command.append("0,");

        return command.clause();
    }
}
