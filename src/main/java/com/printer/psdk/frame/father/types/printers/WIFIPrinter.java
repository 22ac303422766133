package com.printer.psdk.frame.father.types.printers;

/**
 * A printer reached over the network.
 */
public class WIFIPrinter implements IPrinter {
}
