package com.printer.psdk.frame.father.types.write;

/**
 * What a write callback tells the writer to do after a chunk has been written.
 */
public enum WriteControl {
    CONTINUE,
    STOP
}
