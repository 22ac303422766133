/*
 * Turns a bitmap into a CPCL graphics command. An image processor thresholds the pixels, and can
 * also invert and compress them. The clause then carries the header, byte width, height, position
 * and, when compressed, the data length as text. A space, the raw bytes and a newline follow, and
 * everything returns as one binary clause.
 */
package com.printer.psdk.cpcl.args;

import com.printer.psdk.frame.father.args.common.Raw;
import com.printer.psdk.frame.father.command.print.ClauseBuilder;
import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.command.single.CPCLCommand;
import com.printer.psdk.imagep.common.exts.PrinterImageProcesser;
import com.printer.psdk.imagep.common.types.Bitmap2;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import unnamed.BinaryPayload;
import unnamed.ImageDataBuilder;
import unnamed.ProcessRequest;

@Builder(builderMethodName = "builder")
@Data
@AllArgsConstructor
public class CImage<T extends Bitmap2> extends BasicCPCLArg<CImage<T>> {
    private int startX;
    private int startY;
    private T image;

    @Builder.Default
    private int grayThreshold = 190;

    /**
     * if compress then the header(start directives) is "ZG"
     * elif not compress then the header is "CG"
     */
    private boolean compress;

    /**
     * Passed to the processor to invert the pixel output.
     */
    private boolean reverse;

    @Override
    public String header() {
        return compress ? "ZG" : "CG";
    }

    @Override
    public CommandClause clause() {
        PrinterImageProcesser processer = PrinterImageProcesser.builder()
                .command("cpcl")
                .threshold(grayThreshold)
                .reverse(reverse)
                .compress(compress)
                .build();
        ImageDataBuilder completedImageBuilder;

        try {
            completedImageBuilder = processer.process2(new ProcessRequest<>(image)).output();
        } catch (Exception e) {
            // The caught exception is not chained, so only this message reaches callers.
            throw new RuntimeException("Process image failed");
        }
        
        // A processor that yields no output stops the command here instead of writing an empty
        // graphic.
        if (completedImageBuilder == null) {
            throw new RuntimeException("Wrong image data");
        }

        int widthPixel = completedImageBuilder.width();
        int heightPixel = completedImageBuilder.height();
        // Rounds the width up to whole bytes at 8 pixels per byte. For example, 100 pixels is 12
        // bytes with 4 left over, so 13 bytes.
        int widthByte = (widthPixel % 8 == 0) ? (widthPixel / 8) : (widthPixel / 8 + 1);
        byte[] rawImageData = (byte[]) completedImageBuilder.data();

        // In compressed mode the data's byte count is a fifth parameter; otherwise null is passed
        // in that place. The literal space separates the text header from the binary data.
        BinaryPayload binaryPayload = ClauseBuilder.create()
                .addClause(CPCLCommand.with(header())
                        .append(widthByte)
                        .append(heightPixel)
                        .append(startX)
                        .append(startY)
                        .append(compress ? rawImageData.length : null)
                        .clause(), false)
                .addText(" ", false)
                .addBinary(rawImageData, false)
                .addNewline()
                .build();

        // Wraps the mixed text and binary bytes in a Raw arg so they go out as a single clause.
        return Raw.builder().binary(binaryPayload.binary()).build().clause();
    }
}
