/*
 * Generic reply wrapper holding an integer code, a message, and a payload of type T.
 */
package com.talralio.apartmentsabc.model;

import java.io.Serializable;

public class LzyResponse<T> implements Serializable {

    private static final long serialVersionUID = 5213230387175987834L;

    public int code;
    public T data;
    public String msg;

    @Override
    public String toString() {
        // Prints one field per tab-indented line, with data shown through its own toString.
        return "LzyResponse{\n" +
                "\tcode=" + code +
                "\n\tmsg='" + msg + '\'' +
                "\n\tdata=" + data +
                "\n}";
    }
}
