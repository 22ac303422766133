package unnamed;

import com.printer.psdk.frame.father.command.print.CommandClause;

import java.io.ByteArrayOutputStream;

/**
 * Builds a binary (ESC) command: the header bytes followed by parameters. append and appendByte
 * write one byte, appendInt writes two bytes low byte first, appendBytes writes an array.
 */
public class BinaryClauseBuilder {

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public BinaryClauseBuilder(byte[] header) {
        if (header != null) {
            out.write(header, 0, header.length);
        }
    }

    public static BinaryClauseBuilder of(byte[] header) {
        return new BinaryClauseBuilder(header);
    }

    public BinaryClauseBuilder append(int value) {
        return appendByte((byte) value);
    }

    public BinaryClauseBuilder appendByte(byte value) {
        out.write(value);
        return this;
    }

    public BinaryClauseBuilder appendInt(int value) {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
        return this;
    }

    public BinaryClauseBuilder appendBytes(byte[] bytes) {
        if (bytes != null) {
            out.write(bytes, 0, bytes.length);
        }
        return this;
    }

    public byte[] bytes() {
        return out.toByteArray();
    }

    public CommandClause build() {
        return CommandClause.ofBinary(out.toByteArray());
    }
}
