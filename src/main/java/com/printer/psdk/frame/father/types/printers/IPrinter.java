package com.printer.psdk.frame.father.types.printers;

/**
 * A printer that an SDK instance talks to.
 */
public interface IPrinter {
}
