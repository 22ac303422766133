/*
 * Turns a bitmap into printer raster bytes. process2 first runs GrayProcessor in avg mode with the
 * configured threshold, passing an InvertProcessor when reverse is set. It then encodes the result
 * either as 4-bit gray (two pixels per byte) when gray is set, or as 1-bit threshold rows. The
 * 1-bit rows are inverted for uncompressed "tspl", and the bytes are compressed when compress is
 * set. Settings are fixed per instance through the Lombok builder or the all-args constructor.
 */
package com.printer.psdk.imagep.common.exts;

import com.printer.psdk.imagep.common.impls.GrayProcessor;
import com.printer.psdk.imagep.common.impls.InvertProcessor;
import com.printer.psdk.imagep.common.thr.ImagepException;
import com.printer.psdk.imagep.common.types.Bitmap2;
import com.printer.psdk.imagep.common.types.GrayOptions;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import unnamed.Compressor;
import unnamed.ImageDataBuilder;
import unnamed.ProcessRequest;
import unnamed.ProcessResultBuilder;

@EqualsAndHashCode
@ToString
@Builder
@AllArgsConstructor
public class IprtPrinterProcesser<T extends Bitmap2> {

    /**
     * Compared with equals in toPrinterBytes, so a null value throws NullPointerException. Only
     * "tspl" without compression changes the bytes.
     */
    @Getter
    @Builder.Default
    private String command = defaultCommand();
    /**
     * Used twice: in the GrayProcessor options and as the cutoff in thresholdBits, where an
     * average below it sets the pixel's bit.
     */
    @Getter
    @Builder.Default
    private int threshold = defaultThreshold();
    @Getter
    @Builder.Default
    private boolean compress = defaultCompress();
    @Getter
    @Builder.Default
    private boolean reverse = defaultReverse();
    @Getter
    @Builder.Default
    private boolean gray = defaultGray();

    private static <T extends Bitmap2> String defaultCommand() {
        return "tspl";
    }

    private static <T extends Bitmap2> int defaultThreshold() {
        return 190;
    }

    private static <T extends Bitmap2> boolean defaultCompress() {
        return true;
    }

    private static <T extends Bitmap2> boolean defaultReverse() {
        return false;
    }

    private static <T extends Bitmap2> boolean defaultGray() {
        return false;
    }

    /**
     * The expression `255 - avg >> 4` parses as (255 - avg) >> 4, giving 0 to 15 with darker
     * pixels higher. Black averages 0 and gives 15, while white (including the -1 padding pixel)
     * averages 255 and gives 0.
     */
    private static byte grayByte(int pixel) {
        int red = (pixel >> 16) & 0xFF;
        int green = (pixel >> 8) & 0xFF;
        int blue = pixel & 0xFF;
        int avg = (red + green + blue) / 3;
        return (byte) (255 - avg >> 4); // 取高4位
    }

    private byte[] convertParallel(T bitmap) {
        final int height = bitmap.getHeight(), width = bitmap.getWidth();
        // Rounds up, so a width of 5 gives 3 bytes per row, and the last low nibble comes from the
        // -1 padding pixel.
        final int byteWidth = (width + 1) / 2; // 每像素占4位，一字节可存两个像素
        final byte[] convertedData = new byte[byteWidth * height];

        final int[] pixels = new int[width * height];
        bitmap.getPixels(0, 0, width, height, pixels, 0, width);

        // Submits one task per row to a new pool sized to the processor count. The rows write
        // disjoint byte ranges of convertedData, so the tasks share no writable slot.
        ExecutorService executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());

        for (int y = 0; y < height; y++) {
            final int currentRow = y;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    int rowOffset = currentRow * byteWidth;
                    for (int x = 0; x < width; x += 2) {
                        int pixel1 = pixels[currentRow * width + x];
                        int pixel2 = (x + 1 < width) ? pixels[currentRow * width + x + 1] : -1; // 如果是奇数宽度，最后一个像素填充为-1

                        byte byte1 = grayByte(pixel1);
                        byte byte2 = grayByte(pixel2);

                        // The first pixel fills the high nibble and the second the masked low
                        // nibble. For example, black then white gives 0xF0.
                        convertedData[x / 2 + rowOffset] = (byte) ((byte1 << 4) | (byte2 & 0x0F));
                    }
                }
            });
        }

        // Stops accepting tasks, then waits at most one minute before returning the array; an
        // interrupt restores the thread's interrupt flag.
        executor.shutdown();
        try {
            executor.awaitTermination(1, TimeUnit.MINUTES);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

        return convertedData;
    }

    private byte[] toPrinterBytes(T bitmap, int threshold) throws ImagepException {
        byte[] bytes;
        // Only uncompressed "tspl" gets every bit flipped, including the padding bits at row ends.
        // All other cases keep 1 bits for pixels darker than the threshold.
        if (command.equals("tspl") && !compress) {
            bytes = invertBits(thresholdBits(bitmap, threshold));
        } else {
            bytes = thresholdBits(bitmap, threshold);
        }
        return bytes;
    }

    private byte[] thresholdBits(T bitmap, int threshold) throws ImagepException {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        try {
            int bytesNeeded;
            // Row width in bytes is width/8 rounded up. For example, a width of 10 gives 2 bytes
            // per row.
            if (width % 8 == 0) {
                bytesNeeded = width / 8;
            } else {
                bytesNeeded = width / 8 + 1;
            }
            byte[] bufferTmp = new byte[bytesNeeded * height];
            int index = 0;

            // After each row, index jumps to bytesNeeded * (hi + 1), so every row starts on a
            // fresh byte and the trailing padding bits stay 0. For example, with a width of 10,
            // row 1 starts at byte 2.
            for (int hi = 0; hi < height; hi++) {
                int colIndex = 0;
                for (int wi = 0; wi < width; wi++) {
                    colIndex++;
                    // colIndex runs from 1 to 8 within a byte, and the ninth pixel moves on to the
                    // next byte. The bit mask 1 << (8 - colIndex) is 0x80 for the first pixel and
                    // 0x01 for the eighth.
                    if (colIndex > 8) {
                        index++;
                        colIndex = 1;
                    }
                    int color = bitmap.getPixel(wi, hi);
                    // A pixel equal to -1 (all channels 0xFF) is skipped and leaves its bit 0.
                    if (color != -1) {
                        int bit = 1 << (8 - colIndex);
                        int red = (0xFF0000 & color) >> 16;
                        int green = (0xFF00 & color) >> 8;
                        int blue = color & 0xFF;
                        // Plain RGB average: for example, (100, 150, 200) gives 150, which is
                        // below the default 190 and so sets the bit.
                        int gray = (red + green + blue) / 3;
                        if (gray < threshold) {
                            bufferTmp[index] |= bit;
                        }
                    }
                }
                // 每行从新的字节开始
                index = bytesNeeded * (hi + 1);
            }
            return bufferTmp;
        } catch (Exception e) {
            // Any failure in encoding is rethrown as ImagepException, keeping the original as its
            // cause.
            throw new ImagepException(e.getMessage(), e);
        }
    }

    /**
     * Returns null for null input; otherwise returns a new array with each byte bitwise
     * complemented.
     */
    private byte[] invertBits(byte[] tmp) {

        if (tmp == null) {
            return null;
        }
        byte[] result = new byte[tmp.length];
        for (int i = 0; i < tmp.length; i++) {
            result[i] = (byte) (~tmp[i]);
        }
        return result;
    }

    public ProcessResultBuilder<byte[]> process2(ProcessRequest<T> request) throws ImagepException {

        ProcessResultBuilder<T> res = new GrayProcessor<T>(
                GrayOptions.builder().threshold(threshold).mode(GrayOptions.Mode.avg).build(),
                reverse ? new InvertProcessor<>() : null
        ).process(request);
        // A missing result is returned as an error result that carries the request context and
        // GrayProcessor's error text, rather than as an exception.
        if (res.getData() == null) {
            return ProcessResultBuilder.<byte[]>builder()
                    .context(request.getContext())
                    .error("Failed to process gray scale:" + res.getError())
                    .build();
        }

        ImageDataBuilder<T> data = res.getData();
        Bitmap2 bmp = data.getBitmap();

        byte[] bytes;

        if (gray) {
            // In gray mode, command is ignored during encoding, and threshold only affects the
            // GrayProcessor step.
            bytes = this.convertParallel((T) bmp);
        } else {
            bytes = this.toPrinterBytes((T) bmp, this.threshold);
        }

        // Compression applies after either encoding.
        if (compress) {
            bytes = new Compressor().compress(bytes);
        }

        // Meta and format come from the gray-processed image, while the bytes hold the encoded
        // raster.
        return ProcessResultBuilder.<byte[]>builder()
                .context(request.getContext())
                .data(
                        ImageDataBuilder.<byte[]>builder()
                                .bytes(bytes)
                                .meta(data.getMeta())
                                .format(data.getFormat())
                                .build()
                )
                .build();
    }

}
