/*
 * Flattens a clause list into a single byte array during construction. Each text clause is
 * rendered with the variable map through TemplateRenderer and encoded in its own charset. Newline
 * and binary clauses contribute their stored bytes, and NONE clauses add nothing. The array is
 * built once and returned as is by `binary()` and used by `hex()`.
 */
package com.printer.psdk.frame.father.command.print;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.List;
import java.util.Map;

import unnamed.BinaryPayload;
import unnamed.HexEncoder;
import unnamed.TemplateRenderer;

public class ClauseCommand extends BinaryPayload {

    public final byte[] data;

    public ClauseCommand(List<CommandClause> clauses, Map<String, Object> values) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (CommandClause command : clauses) {
            switch (command.getType()) {
                case TEXT:
                    byte[] byteData = TemplateRenderer.render(command.getText(), values).getBytes(command.getCharset());
                    out.write(byteData, 0, byteData.length);
                    break;
                // NEWLINE shares the binary branch because `CommandClause.ofNewline` stores the
                // newline bytes in the binary field.
                case NEWLINE:
                case BINARY:
                    byte[] binary = command.getBinary();
                    out.write(binary, 0, binary.length);
            }
        }
        data = out.toByteArray();
    }

    @Override
    public byte[] binary() {
        return data;
    }

    @Override
    public String hex(HexEncoder encoder) {
        return encoder.encode(data);
    }

    /**
     * Decodes the stored bytes with a fresh decoder into a char buffer sized to the byte count.
     * `flip()` limits the read to the characters actually decoded before `toString`.
     */
    @Override
    public String string(Charset charset) {
        CharsetDecoder decoder = charset.newDecoder();  //获得特定字符集的这样一个工具...
        ByteBuffer bbuf = ByteBuffer.wrap(data);
        CharBuffer cbuf = CharBuffer.allocate(bbuf.limit()); //到的是一个可复写的字符串...
        decoder.decode(bbuf, cbuf, true);
        cbuf.flip();
        String result = cbuf.toString();
        cbuf.clear();
        bbuf.clear();
        return result;
    }
}
