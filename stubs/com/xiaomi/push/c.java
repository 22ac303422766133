// Stand-in for Xiaomi push's obfuscated protobuf output stream (com.xiaomi.push.c): field writers
// (t = int32, N = int64, x = string) and the static size functions (c = int32, I = int64,
// g = string), done by protobuf's CodedOutputStream.
package com.xiaomi.push;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.io.OutputStream;

public final class c {
    private final CodedOutputStream out;

    public c(OutputStream output) {
        this.out = CodedOutputStream.newInstance(output);
    }

    public c(byte[] buffer, int offset, int length) {
        this.out = CodedOutputStream.newInstance(buffer, offset, length);
    }

    public void t(int field, int value) throws IOException {
        out.writeInt32(field, value);
    }

    public void N(int field, long value) throws IOException {
        out.writeInt64(field, value);
    }

    public void x(int field, String value) throws IOException {
        out.writeString(field, value);
    }

    public void flush() throws IOException {
        out.flush();
    }

    public static int c(int field, int value) {
        return CodedOutputStream.computeInt32Size(field, value);
    }

    public static int I(int field, long value) {
        return CodedOutputStream.computeInt64Size(field, value);
    }

    public static int g(int field, String value) {
        return CodedOutputStream.computeStringSize(field, value);
    }
}
