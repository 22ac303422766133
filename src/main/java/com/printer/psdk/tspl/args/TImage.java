/*
 * Builds a TSPL BITMAP command from a Bitmap2 image. clause() sets up a PrinterImageProcesser with
 * this object's threshold, reverse and compress settings and runs it on the image. It then writes
 * the position and size fields, a comma and the processed bytes into a ClauseBuilder, and ends
 * them with a newline. The result is wrapped as a Raw clause, so the text and the binary data
 * travel as one payload. Each call processes the image again.
 */
package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.args.common.Raw;
import com.printer.psdk.frame.father.command.print.ClauseBuilder;
import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.command.single.TSPLCommand;
import com.printer.psdk.imagep.common.exts.PrinterImageProcesser;
import com.printer.psdk.imagep.common.types.Bitmap2;
import com.printer.psdk.tspl.mark.ImageMode;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import unnamed.BinaryPayload;
import unnamed.ImageDataBuilder;
import unnamed.ProcessRequest;

/**
 * <h3>TImage</h3>
 *
 * @param <T> which typeBitmap will be passed and handle it .
 */
@Getter
@Setter
@Builder
@EqualsAndHashCode
@ToString
@AllArgsConstructor
public class TImage<T extends Bitmap2> extends BasicTSPLArg<TImage<T>> {

    private int x;
    private int y;
    private T image;
    private boolean compress;
    private boolean reverse;
    /**
     * This builder default is used only on the uncompressed path, where it takes the place of the
     * compression fields.
     */
    @Builder.Default
    private ImageMode mode = ImageMode.OVERWRITE;
    /**
     * The builder default is 190, and it is passed straight to the processor.
     */
    @Builder.Default
    private int grayThreshold = 190;

    @Override
    public String header() {
        return "BITMAP";
    }

    @Override
    public CommandClause clause() {
        PrinterImageProcesser processer = PrinterImageProcesser.builder()
                .type("tspl").grayThreshold(grayThreshold)
                .reverse(reverse).compress(compress).build();
        ImageDataBuilder imageDataBuilder;
        try {
            // Any exception from processing is replaced by a RuntimeException with a fixed
            // message.
            imageDataBuilder = processer.process2(new ProcessRequest<>(image)).output();
        } catch (Exception e) {
            throw new RuntimeException("Process image failed");
        }

        if (imageDataBuilder == null) {
            throw new RuntimeException("Wrong image data");
        }

        // Worked example: a width of 100 gives 100 / 8 = 12 with 4 left over, so 13 bytes per row.
        int width = imageDataBuilder.getWidth(), height = imageDataBuilder.getHeight();
        // bytes per row, rounded up to whole bytes
        int widthBytes = width % 8 == 0 ? width / 8 : width / 8 + 1;

        ClauseBuilder cb = ClauseBuilder.create();

        TSPLCommand tcmd;
        tcmd = TSPLCommand.with(this.header())
                .append(x)
                .append(y)
                .append(widthBytes)
                .append(height);
        // Compressed output writes the literal 3 and the compressed byte count instead of the
        // mode. On both paths getData() must return a byte[], or the cast throws
        // ClassCastException.
        if (compress) {
            tcmd.append("3").append(((byte[]) imageDataBuilder.getData()).length);
            cb.addClause(tcmd.clause(), false).addText(",", false).addBinary((byte[]) imageDataBuilder.getData(), false);

        } else {
            tcmd.append(mode.getMode());
            cb.addClause(tcmd.clause(), false).addText(",", false).addBinary((byte[]) imageDataBuilder.getData(), false);
        }

        // The newline ends the command after the binary data.
        BinaryPayload bp = cb.addNewline().build();

        return Raw.builder().binary(bp.binary()).build().clause();
    }
}
