/*
 * Adapts PrinterBase to a BluetoothPrinter transport by forwarding the ready, setup and write
 * calls unchanged to the transport given at construction, while the context and listener go to
 * PrinterBase.
 */
package com.example.sdk;

import android.content.Context;

import unnamed.BluetoothPrinter;
import unnamed.PrinterBase;

public class TransportPrinter extends PrinterBase {
	
	final BluetoothPrinter transport2 ;   
        
	public TransportPrinter(BluetoothPrinter transport,Context contex , OnPrinterStatusListener callback){
		super(contex,callback);
        transport2=transport;		
	}

	@Override
	public void onPrinterReady() {
		transport2.handlePrinterReady();
	}

   @Override
   public void onSetup() {
       transport2.handleSetup();
   }

	@Override
	public void write(byte buf[]) {
		
		transport2.writeData(buf);
	}
	            
}
