/*
 * Supplies the print command as a text-only header chosen by mode. No arguments follow it.
 */
package com.printer.psdk.cpcl.args;

import com.printer.psdk.frame.father.args.common.OnlyTextHeaderArg;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class CPrint extends OnlyTextHeaderArg<CPrint> {

    public enum Mode {

        NORMAL(0), HORIZONTAL(1), MIRROR(2);

        private final int mode;

        Mode(int mode) {
            this.mode = mode;
        }

        public int getMode() {
            return this.mode;
        }
    }

    @Builder.Default
    private Mode mode = Mode.NORMAL;

    @Override
    public String header() {

        // PRINT is the fallback: NORMAL keeps it, HORIZONTAL gives ZVPRINT and MIRROR gives
        // POPRINT. The enum's numeric values are not used here, and a null mode throws at the
        // switch.
        String header = "PRINT";

        switch (this.mode) {
            case NORMAL:
            default:
                break;
            case HORIZONTAL:
                header = "ZVPRINT";
                break;
            case MIRROR:
                header = "POPRINT";
                break;
        }

        return header;

    }

}
