/*
 * Turns a bitmap into an ESC raster image command. clause() runs the image through a
 * PrinterImageProcesser set to esc with the threshold, reverse and compress flags, then frames the
 * resulting bytes. The compress flag picks both the header and the framing, so the two paths emit
 * different layouts and only the uncompressed one carries the print mode.
 */
package com.printer.psdk.esc.args;

import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.imagep.common.exts.PrinterImageProcesser;
import com.printer.psdk.imagep.common.types.Bitmap2;

import java.util.Arrays;

import lombok.AllArgsConstructor;
import lombok.Builder;
import unnamed.BinaryClauseBuilder;
import unnamed.ImageDataBuilder;
import unnamed.ProcessRequest;

@Builder
@AllArgsConstructor
public class EImage<T extends Bitmap2> extends BasicESCArg<EImage<T>> {

    /**
     * 图片
     */
    private T image;
    /**
     * 打印图片模式
     */
    @Builder.Default
    private Mode mode = Mode.NORMAL;
    /**
     * 是否压缩图片
     */
    private boolean compress;
    /**
     * 是否反转黑白点
     */
    private boolean reverse;
    /**
     * 图片处理成1bit的阈值
     */
    @Builder.Default
    private int grayThreshold = 190;

    /**
     * 打印模式
     */
    public enum Mode {
        /**
         * Each code is written as one byte just after the header, and only when compress is false.
         */
        NORMAL(0x00),
        DOUBLE_WIDTH(0x01),
        DOUBLE_HEIGHT(0x02),
        DOUBLE_WIDTH_HEIGHT(0x03);
        private final int mode;

        Mode(int mode) {
            this.mode = mode;
        }

        public int getMode() {
            return mode;
        }
    }

    @Override
    public byte[] header() {
        // Compressed output uses a two-byte header, plain output the three-byte raster header.
        return compress ? new byte[]{0x1F, 0x00} : new byte[]{0x1D, 0x76, 0x30};
    }

    @Override
    public CommandClause clause() {
        PrinterImageProcesser imageProcesser = PrinterImageProcesser.builder()
                .type("esc")
                .toGrayByte(grayThreshold)
                .reverse(reverse)
                .compress(compress)
                .build();

        ImageDataBuilder imageDataBuilder;
        try {
            // Any exception from processing is replaced by a RuntimeException with a fixed
            // message, and a null result is rejected just below.
            imageDataBuilder = imageProcesser.process2(new ProcessRequest<>(image)).result();
        } catch (Exception e) {
            throw new RuntimeException("Process image failed");
        }

        if (imageDataBuilder == null) {
            throw new RuntimeException("Wrong image data");
        }

        // Width in bytes, rounding a partial byte up: a 100-pixel-wide image gives 100 / 8 = 12
        // remainder 4, so w = 13, while h stays in rows.
        int imageW = imageDataBuilder.getWidth();
        int w;
        if (imageW % 8 != 0) {
            w = (imageW / 8) + 1;
        } else {
            w = imageW / 8;
        }
        int h = imageDataBuilder.getHeight();
        if (compress) {
            // Compressed layout: width and height high byte first, then the data length minus 2 as
            // four big-endian bytes, then the data from index 2 on, so the first two processed
            // bytes are not sent; e.g. 1002 bytes give length 1000 = 00 00 03 E8.
            return BinaryClauseBuilder.of(header())
                    .appendByte((byte) (w / 256))
                    .appendByte((byte) (w % 256))
                    .appendByte((byte) (h / 256))
                    .appendByte((byte) (h % 256))
                    .appendByte((byte) ((((byte[]) imageDataBuilder.getData()).length - 2) >> 24 & 0xff))
                    .appendByte((byte) ((((byte[]) imageDataBuilder.getData()).length - 2) >> 16 & 0xff))
                    .appendByte((byte) ((((byte[]) imageDataBuilder.getData()).length - 2) >> 8 & 0xff))
                    .appendByte((byte) ((((byte[]) imageDataBuilder.getData()).length - 2) & 0xff))
                    .appendBytes(Arrays.copyOfRange((byte[]) imageDataBuilder.getData(), 2, ((byte[]) imageDataBuilder.getData()).length))
                    .build();
        }
        // Plain layout: mode byte, then width and height low byte first, so w = 13 and h = 300
        // give 0D 00 2C 01, followed by the data unchanged.
        return BinaryClauseBuilder.of(header())
                .appendByte((byte) mode.getMode())
                .appendByte((byte) (w % 256))
                .appendByte((byte) (w / 256))
                .appendByte((byte) (h % 256))
                .appendByte((byte) (h / 256))
                .appendBytes((byte[]) imageDataBuilder.getData())
                .build();
    }
}
