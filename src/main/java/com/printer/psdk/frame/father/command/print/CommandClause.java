/*
 * Value for one piece of a command: a type tag plus either text with its charset or a byte array,
 * depending on the type. The constructors are private, so instances come only from the factory
 * methods, although the public fields stay assignable afterwards. Readers switch on the type to
 * choose which field to use.
 */
package com.printer.psdk.frame.father.command.print;

import com.printer.psdk.frame.father.types.PsdkConst;

import java.nio.charset.Charset;

import unnamed.ByteFormatter;

public class CommandClause {

    public Type type;
    public String text;
    public Charset charset;
    public byte[] binary;

    private CommandClause(byte[] binary) {
        this.type = Type.BINARY;
        this.binary = binary;
    }

    private CommandClause(String text, Charset charset) {
        this.type = Type.TEXT;
        this.text = text;
        this.charset = charset;
    }

    private CommandClause() {
        this.type = Type.NONE;
    }

    public static CommandClause ofBinary(byte[] binary) {
        return new CommandClause(binary);
    }

    /**
     * Built through the binary constructor so that `binary` holds the default newline bytes, then
     * retagged as NEWLINE, letting byte writers treat it like binary.
     */
    public static CommandClause ofNewline() {
        CommandClause clause = new CommandClause(PsdkConst.DEF_NEWLINE_BINARY);
        clause.type = Type.NEWLINE;
        return clause;
    }

    /**
     * Carries no data; EasyArg drops it and ClauseCommand writes nothing for it.
     */
    public static CommandClause ofNone() {
        return new CommandClause();
    }

    /**
     * Uses the library's default charset.
     */
    public static CommandClause ofText(String text) {
        return ofText(text, PsdkConst.DEF_CHARSET);
    }

    public static CommandClause ofText(String text, Charset charset) {
        return new CommandClause(text, charset);
    }

    public byte[] getBinary() {
        return binary;
    }

    public Charset getCharset() {
        return charset;
    }

    public String getText() {
        return text;
    }

    public Type getType() {
        return type;
    }

    /**
     * Text is returned unrendered, without variable substitution. Binary goes through
     * ByteFormatter, a newline shows as an escaped \r\n, and NONE gives an empty string.
     */
    @Override
    public String toString() {
        String string;
        switch (type) {
            case TEXT:
                string = text;
                break;
            case BINARY:
                string = ByteFormatter.format(binary);
                break;
            case NEWLINE:
                string = "\\r\\n";
                break;
            default:
                string = "";
        }
        return string;
    }

    public enum Type {
        TEXT,
        BINARY,
        NEWLINE,
        NONE
    }

}
