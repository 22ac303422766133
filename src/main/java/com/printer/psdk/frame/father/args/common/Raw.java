/*
 * Argument carrying caller-supplied raw content, either a string with a charset or a byte array,
 * chosen through its builder. The builder fixes the mode on the first content setter and rejects a
 * switch to the other mode. `clause()` then emits a text or binary clause, and `newline()` reports
 * the builder's flag.
 */
package com.printer.psdk.frame.father.args.common;

import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.types.PsdkConst;

import java.nio.charset.Charset;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.experimental.FieldDefaults;

/**
 * 直接执行原始的 数据命令
 */

@Getter
@FieldDefaults(level = AccessLevel.PRIVATE, makeFinal = true)
public class Raw extends EasyArg<byte[]> {

    String string;
    Charset charset;
    byte[] binary;
    boolean newline;
    Mode mode;

    /**
     * The header is empty because the raw content is delivered by `clause()` instead.
     */
    @Override
    public byte[] header() {
        return PsdkConst.EMPTY_BYTES;
    }

    @Override
    public CommandClause clause() {
        CommandClause clause;
        switch (mode) {
            case TEXT:
                // Only TEXT mode uses the charset; in BINARY mode it is ignored.
                clause = CommandClause.ofText(string, charset);
                break;
            case BINARY:
                clause = CommandClause.ofBinary(binary);
                break;
            default:
                clause = CommandClause.ofNone();
        }
        return clause;
    }

    @Override
    public boolean newline() {
        return newline;
    }

    /**
     * Copies each builder field, so the Raw stays fixed even if the builder is changed later.
     */
    private Raw(RawBuilder builder) {
        string = builder.string;
        charset = builder.charset;
        binary = builder.binary;
        newline = builder.newline;
        mode = builder.mode;
    }

    public static RawBuilder builder() {
        return new RawBuilder();
    }

    public enum Mode {
        BINARY,
        TEXT
    }

    public static class RawBuilder {
        private String string;
        private Charset charset;
        private byte[] binary;
        /**
         * The newline flag starts from the library default unless `newline(boolean)` overrides it.
         */
        private boolean newline = PsdkConst.DEF_ENABLED_NEWLINE;
        private Mode mode;

        public Raw build() {
            return new Raw(this);
        }

        /**
         * Setting bytes locks the builder into BINARY mode before storing them.
         */
        public RawBuilder binary(byte[] binary) {
            setMode(Mode.BINARY);
            this.binary = binary;
            return this;
        }

        /**
         * Setting text locks the builder into TEXT mode; calling it again in the same mode
         * replaces the earlier string.
         */
        public RawBuilder string(String string) {
            setMode(Mode.TEXT);
            this.string = string;
            return this;
        }

        /**
         * Does not affect the mode, so it can be called before or after `string()`.
         */
        public RawBuilder charset(Charset charset) {
            this.charset = charset;
            return this;
        }

        public RawBuilder newline(boolean newline) {
            this.newline = newline;
            return this;
        }

        /**
         * The first call sets the mode and a repeat of the same mode passes. A different mode
         * throws IllegalArgumentException, so `builder().string("A").binary(b)` fails at `binary`.
         */
        public final void setMode(Mode mode) {
            if (this.mode == null) {
                this.mode = mode;
            } else if (this.mode != mode) {
                throw new IllegalArgumentException("Raw command only support one mode. text or binary, can not change");
            }
        }
    }

}
