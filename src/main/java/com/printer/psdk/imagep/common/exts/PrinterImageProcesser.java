/*
 * Collects image conversion options in a Builder and hands them, once and at construction, to an
 * IprtPrinterProcesser for Bitmap2 images; process2 then passes each request to that processor.
 * The options are a String and primitives read out of the Builder, so changing or reusing a
 * Builder after build leaves instances already built unchanged.
 */
package com.printer.psdk.imagep.common.exts;

import com.printer.psdk.imagep.common.thr.ImagepException;
import com.printer.psdk.imagep.common.types.Bitmap2;

import unnamed.ProcessRequest;
import unnamed.ProcessResultBuilder;

/**
 * Turns a bitmap into printer bytes for one command set; the work is done by IprtPrinterProcesser
 * with the options set here.
 */
public class PrinterImageProcesser {

    /**
     * Configured once in the constructor and never replaced, so every process2 call on one
     * instance uses the same options.
     */
    private final IprtPrinterProcesser<Bitmap2> processer;

    private PrinterImageProcesser(Builder builder) {
        processer = IprtPrinterProcesser.<Bitmap2>builder()
                .command(builder.command)
                .threshold(builder.threshold)
                .compress(builder.compress)
                .reverse(builder.reverse)
                .gray(builder.gray)
                .build();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Delegates straight to the wrapped processor; any ImagepException comes from there, not from
     * this class.
     */
    public ProcessResultBuilder<byte[]> process2(ProcessRequest request) throws ImagepException {
        return processer.process2((ProcessRequest<Bitmap2>) request);
    }

    public static class Builder {
        /**
         * Defaults: command "tspl", threshold 190, compression on, no reverse, no gray; a build
         * with no setters called uses exactly these.
         */
        private String command = "tspl";
        private int threshold = 190;
        private boolean compress = true;
        private boolean reverse = false;
        private boolean gray = false;

        /**
         * type and command write the same field, so whichever is called last decides the command
         * set.
         */
        public Builder type(String type) {
            this.command = type;
            return this;
        }

        public Builder command(String command) {
            this.command = command;
            return this;
        }

        public Builder threshold(int threshold) {
            this.threshold = threshold;
            return this;
        }

        /**
         * grayThreshold and toGrayByte are aliases of threshold: threshold(150) followed by
         * grayThreshold(200) leaves 200.
         */
        public Builder grayThreshold(int threshold) {
            this.threshold = threshold;
            return this;
        }

        public Builder toGrayByte(int threshold) {
            this.threshold = threshold;
            return this;
        }

        public Builder reverse(boolean reverse) {
            this.reverse = reverse;
            return this;
        }

        public Builder compress(boolean compress) {
            this.compress = compress;
            return this;
        }

        public Builder gray(boolean gray) {
            this.gray = gray;
            return this;
        }

        public PrinterImageProcesser build() {
            return new PrinterImageProcesser(this);
        }
    }
}
