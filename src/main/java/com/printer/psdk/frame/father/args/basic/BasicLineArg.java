package com.printer.psdk.frame.father.args.basic;

import com.printer.psdk.frame.father.args.Arg;

/**
 * Marks the line-drawing instruction of a command set.
 */
public interface BasicLineArg<T> extends Arg<T> {
}
