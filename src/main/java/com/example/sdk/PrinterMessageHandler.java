/*
 * Turns handler messages into calls on the printer's status listener, choosing the callback by the
 * message's what code. Code 0 passes raw received bytes to the printer's onReceive. Codes 6 to 9
 * pass the message object on as a byte array. Codes 1 to 5 and 16 to 18 carry no data. Any other
 * code is ignored because the switch has no default branch.
 */
package com.example.sdk;

import android.os.Message;

import unnamed.MessageHandler;
import unnamed.SerialPrinter;

public class PrinterMessageHandler extends MessageHandler {
	public PrinterMessageHandler(SerialPrinter printer) {
		super();
		this.printer = printer;
	}

	@Override
	public void handleMessage(Message capturedResponse) {
		switch (capturedResponse.what) {
		case 0:
			// The message object must be a byte array here and in cases 6 to 9, or the cast throws
			// ClassCastException.
			byte capturedInput[] = (byte[]) capturedResponse.obj;
			printer.onReceive(capturedInput);
			break;
		case 1:
			SerialPrinter.getListener(printer).onOutPaper();
			break;
		case 2:
			SerialPrinter.getListener(printer).onOpenCover();
			break;
		case 3:
			SerialPrinter.getListener(printer).onOverHeat();
			break;
		case 4:
			SerialPrinter.getListener(printer).onLowVal();
			break;
		case 5:
			SerialPrinter.getListener(printer).onCloseCover();
			break;
		case 6:
			byte printErrInfo[] = (byte[]) capturedResponse.obj;
			SerialPrinter.getListener(printer).onPaperError(printErrInfo);
			break;
		case 7:
			byte uncoverInfo[] = (byte[]) capturedResponse.obj;
			SerialPrinter.getListener(printer).onStartOrStopSend(uncoverInfo);
			break;
		case 8:
			byte BluNameInfo[] = (byte[]) capturedResponse.obj;
			SerialPrinter.getListener(printer).onWifiLinkSta(BluNameInfo);
			break;
		case 9:
			// ReceiveThread posts code 9 with a complete bracket-framed scan buffer.
			byte wifiLinkStatusInfo[] = (byte[]) capturedResponse.obj;
			SerialPrinter.getListener(printer).onWifiScanResults(wifiLinkStatusInfo);
			break;
		case 16:
			SerialPrinter.getListener(printer).onPrinterBusy();
			break;
		case 17:
			SerialPrinter.getListener(printer).onPrinterFree();
			break;
		case 18:
			SerialPrinter.getListener(printer).onPrinterLowMileageAuto();
			break;
		}
	}
	final SerialPrinter printer;
}
