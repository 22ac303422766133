/*
 * Handles printer replies while the printer is in height mode and is printing. A reply whose first
 * byte is 79 either prints the next label and decrements the label count, or, once the count is
 * zero, clears the transport buffer and sends a four-byte request. If that send fails, both modes
 * are cleared and failure is reported. Outside height mode, the received data goes straight to the
 * printer's write.
 */
package com.example.sdk;

import unnamed.PrinterBase;
import unnamed.SerialPrinter;

public class LabelDataHandler extends SerialPrinter{
	public LabelDataHandler(PrinterBase printer, OnPrinterStatusListener callback) {
		super(callback);
		this.printer = printer;
	}

	@Override
	public void onReceive(byte result[]) {
		if (PrinterBase.isHeightMode(printer)) {
			if (PrinterBase.isPrinting(printer) && result != null) {
				new StringBuilder().append("data[0] = ").append(result[0]).append(" ; length = ").append(result.length);
				if (result[0] == 79) {
					// With no labels left, a failed send ends height mode and printing before the
					// height listener is told of the failure.
					if (PrinterBase.getLabelCount(printer) == 0) {
						PrinterBase.getTransport(printer).clearBuffer();
						if (PrinterBase.getTransport(printer).send((new byte[] { 16, -1, 80, -14 }), 0, 4) == false) {
							PrinterBase.setPrinting(printer, false);
							PrinterBase.setHeightMode(printer, false);
							PrinterBase.getHeightListener(printer).ongetLabelFail();
						}
					} else {
						printer.startLabel();
						printer.printLabelBody();
						printer.endLabel();
						// The count drops only after a label has been printed, so at zero the next
						// 79 reply sends the four-byte request instead.
						PrinterBase.decrementLabelCount(printer);
					}
				} else if (result.length == 2) {
					// Big-endian, with bytes read as unsigned: {1, 44} gives 300, while {1, -128}
					// gives 384.
					int field = (result[0] & 0xFF) * 256 + (result[1] & 0xFF);
					// A zero value prints another label and keeps both modes on, while any other
					// value is reported as success and ends both modes.
					if (field == 0) {
						printer.startLabel();
						printer.printLabelBody();
						printer.endLabel();
					} else {
						PrinterBase.getHeightListener(printer).ongetLabelSuccess(field);
						PrinterBase.setHeightMode(printer, false);
						PrinterBase.setPrinting(printer, false);
					}
				}
			}
		} else {
			printer.write(result);
		}
	}
	final PrinterBase printer;

}
