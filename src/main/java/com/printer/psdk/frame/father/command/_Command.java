/*
 * Contract for a sendable command exposed as bytes, hex, a decoded string or base64 text.
 */
package com.printer.psdk.frame.father.command;

import java.nio.charset.Charset;

import unnamed.HexEncoder;

/**
 * 可发送命令的抽象表达
 */
public interface _Command {

    byte[] binary();

    String hex(HexEncoder encoder);

    String hex();

    String string(Charset charset);

    String string();

    String base64();
}
