/*
 * Runs one boolean check against a PrinterHandle and may throw any Exception.
 */
package com.printer.psdk.frame.father.types.lifecycle;

import unnamed.PrinterHandle;

public interface Checker {

    boolean check(PrinterHandle handle) throws Exception;

}
