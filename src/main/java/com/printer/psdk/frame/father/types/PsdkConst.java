/*
 * Holds shared constants: CR/LF line endings, a GBK default charset, newline bytes encoded in that
 * charset, a write chunk size, an empty byte array and a quote string.
 */
package com.printer.psdk.frame.father.types;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;

public interface PsdkConst {

    static boolean initEnabledNewline() {
        return true;
    }

    boolean DEF_ENABLED_NEWLINE = initEnabledNewline();

    String CR = "\r";
    String LF = "\n";
    String CRLF = CR + LF;

    byte[] EMPTY_BYTES = new byte[0];
    int DEF_WRITE_CHUNK_SIZE = 1024;
    Charset DEF_CHARSET = Charset.forName("GBK");
    /**
     * Depends on DEF_CHARSET and CRLF, which are declared above it. Interface fields initialise in
     * textual order, so those declarations must stay first.
     */
    byte[] DEF_NEWLINE_BINARY = CRLF.getBytes(DEF_CHARSET);
    String QUOTE = "\"";
    List<String> DEF_AUTHORS = Collections.singletonList("Sample Author <author@mail.example>");

}
