package com.printer.psdk.frame.father.command.single;

/**
 * Maps an argument value before it is appended to a command.
 */
public interface IAppendCallback<T> {

    T callback(T value);
}
