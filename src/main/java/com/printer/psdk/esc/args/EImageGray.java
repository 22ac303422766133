/*
 * Builds a grayscale ESC raster command: the image goes through a PrinterImageProcesser with gray
 * mode, reverse and compress set but no threshold, and the data follows a fixed four-byte header
 * whatever compress is.
 */
package com.printer.psdk.esc.args;

import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.imagep.common.exts.PrinterImageProcesser;
import com.printer.psdk.imagep.common.types.Bitmap2;

import lombok.AllArgsConstructor;
import lombok.Builder;
import unnamed.BinaryClauseBuilder;
import unnamed.ImageDataBuilder;
import unnamed.ProcessRequest;

@Builder
@AllArgsConstructor
public class EImageGray<T extends Bitmap2> extends BasicESCArg<EImageGray<T>> {

    /**
     * 图片
     */
    private T image;
    /**
     * 是否压缩图片
     */
    private boolean compress;
    /**
     * 是否反转黑白点
     */
    private boolean reverse;

    @Override
    public byte[] header() {
        return new byte[]{0x1D, 0x76, 0x30, 0x00};
    }

    @Override
    public CommandClause clause() {
        PrinterImageProcesser imageProcesser = PrinterImageProcesser.builder()
                .type("esc")
                .reverse(reverse)
                .compress(compress)
                .gray(true)
                .build();

        ImageDataBuilder imageDataBuilder;
        try {
            // Processing errors become a RuntimeException with a fixed message, and a null result
            // is refused next.
            imageDataBuilder = imageProcesser.process2(new ProcessRequest<>(image)).result();
        } catch (Exception e) {
            throw new RuntimeException("Process image failed");
        }

        if (imageDataBuilder == null) {
            throw new RuntimeException("Wrong image data");
        }

        // Unlike EImage, width is sent as the processor returns it, not rounded to bytes; both
        // values go low byte first, so w = 384 gives 80 01.
        int w = imageDataBuilder.getWidth();
        int h = imageDataBuilder.getHeight();
        return BinaryClauseBuilder.of(header())
                .appendByte((byte) (w % 256))
                .appendByte((byte) (w / 256))
                .appendByte((byte) (h % 256))
                .appendByte((byte) (h / 256))
                .appendBytes((byte[]) imageDataBuilder.getData())
                .build();
    }
}
