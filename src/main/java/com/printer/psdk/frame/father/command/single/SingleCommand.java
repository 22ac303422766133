/*
 * Holds a single command: a header, two separator strings, a charset and an ordered list of
 * argument values. append adds values in order, and subclasses implement output() by reading the
 * header and arguments().
 */
package com.printer.psdk.frame.father.command.single;

import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.LinkedList;
import java.util.List;

import unnamed.Argument;

abstract class SingleCommand<T> implements Serializable {

    /**
     * The LinkedList keeps insertion order and keeps duplicates.
     */
    private final List<T> arguments;
    protected final String symbolBetweenArguments;
    protected final String symbolAfterHeader;
    protected Charset charset;
    protected T header;

    public SingleCommand(String symbolAfterHeader, String symbolBetweenArguments, Charset charset) {
        this.symbolAfterHeader = symbolAfterHeader;
        this.symbolBetweenArguments = symbolBetweenArguments;
        arguments = new LinkedList<>();
        this.charset = charset;
    }

    /**
     * 追加命令参数
     *
     * @param argument 参数
     */
    public SingleCommand<T> append(Argument<T> argument) {

        // An argument without a value, or whose value is null, is skipped, so append never stores
        // a null.
        if (!argument.hasValue()) {
            return this;
        }

        T val = argument.value();
        if (val == null) {
            return this;
        }

        arguments.add(val);
        return this;
    }

    /**
     * 输出为一行命令
     */
    public abstract T output();

    /**
     * 获取参数列表
     */
    public List<T> arguments() {
        // Returns the internal list itself, so any change made through it alters what output()
        // later produces.
        return arguments;
    }

    /**
     * 设置命令头
     *
     * @param header 头
     */
    public SingleCommand<T> header(T header) {
        // The header can be replaced at any time before output() is called, including with null.
        this.header = header;
        return this;
    }

}
