/*
 * Reads from the printer's input stream while the port is open and routes each read either into a
 * Wi-Fi scan buffer or to SerialPrinter.dispatch. While collectingScan is set, reads are appended
 * to scanBuffer until a closing bracket arrives. The whole buffer is then posted to the handler as
 * message 9, and the flag and buffer are reset. Otherwise, longer reads are split into one- or
 * two-byte pieces before they are dispatched, with short sleeps between the pieces. This thread
 * only clears collectingScan and rawMode.
 */
package com.example.sdk;

import android.os.Message;

import java.io.IOException;

import unnamed.SerialPrinter;
import unnamed.WorkerThread;

/**
 * Polls the serial input for as long as the thread lives. IOException is printed and the loop goes
 * on; InterruptedException is printed and ends the loop.
 */
public class ReceiveThread extends WorkerThread {
	public ReceiveThread(SerialPrinter printer) {
		super();
		this.printer = printer;
	}

	@Override
	public void run() {
		while (true){
			try {
				if (SerialPrinter.isOpen(printer)) {
					SerialPrinter.setReceived(printer, printer.readData(SerialPrinter.getInputStream(printer)));
					// A null read means nothing arrived, so the loop tries again at once without
					// sleeping.
					if (SerialPrinter.getReceived(printer) == null) {
						continue;
					} else {
					SerialPrinter.bytesToHex(printer, SerialPrinter.getReceived(printer));
					// Scan results are framed by "[" (0x5B) and "]" (0x5D) and may span several reads
					if(printer.collectingScan){
						// A frame that fits in one read, such as 5B … 5D, is posted right away
						// without waiting for more reads.
						if(SerialPrinter.byteToHex(printer, SerialPrinter.getReceived(printer)[0]).equals("5B")
								&& SerialPrinter.byteToHex(printer, SerialPrinter.getReceived(printer)[SerialPrinter
										.getReceived(printer).length - 1]).equals("5D")){
							printer.scanBuffer.write(SerialPrinter.getReceived(printer));
							Message msg = new Message();
							msg.what = 9;
							msg.obj = printer.scanBuffer.toByteArray();
							SerialPrinter.getHandler(printer).sendMessage(msg);
							printer.collectingScan = false;
							printer.scanBuffer.reset();
						}else if(SerialPrinter.byteToHex(printer, SerialPrinter.getReceived(printer)[0]).equals("5B")){
							printer.scanBuffer.write(SerialPrinter.getReceived(printer));
						}else if(SerialPrinter.byteToHex(printer, SerialPrinter.getReceived(printer)[0]).equals("5D")){
							printer.scanBuffer.write(SerialPrinter.getReceived(printer));
							Message msg = new Message();
							msg.what = 9;
							msg.obj = printer.scanBuffer.toByteArray();
							SerialPrinter.getHandler(printer).sendMessage(msg);
							printer.collectingScan = false;
							printer.scanBuffer.reset();
						}else {
							printer.scanBuffer.write(SerialPrinter.getReceived(printer));
							// A middle read ends the frame when its last byte is 5D.
							if (SerialPrinter.byteToHex(printer, SerialPrinter.getReceived(printer)[SerialPrinter
									.getReceived(printer).length - 1]).equals("5D")) {
								
								Message msg = new Message();
								msg.what = 9;
								msg.obj = printer.scanBuffer.toByteArray();
								SerialPrinter.getHandler(printer).sendMessage(msg);
								
								printer.collectingScan = false;
								printer.scanBuffer.reset();
							}
						}
						
					}else{
						// Reads of three or more bytes are split, unless rawMode is set, in which
						// case they go whole through the last branch.
						if((SerialPrinter.getReceived(printer).length > 2)&&(!printer.rawMode)){
							// In a three-byte read, an AA at either end is split off as its own
							// one-byte chunk. For example, AA 01 02 gives {AA} then {01, 02}, and
							// 01 02 AA gives {01, 02} then {AA}. Any other three-byte read is
							// dispatched whole.
							if(SerialPrinter.getReceived(printer).length == 3){
								if(SerialPrinter.byteToHex(printer, SerialPrinter.getReceived(printer)[0]).equals("AA")){
									SerialPrinter.setChunk(printer, new byte[]{SerialPrinter.getReceived(printer)[0]});
									SerialPrinter.dispatch(printer, SerialPrinter.getChunk(printer));
									
									try {
										// An interrupt during this 10 ms gap is only printed and
										// does not stop the thread.
										Thread.sleep(10);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									
									SerialPrinter.setChunk(printer, new byte[]{SerialPrinter.getReceived(printer)[1], SerialPrinter.getReceived(printer)[2]});
									SerialPrinter.dispatch(printer, SerialPrinter.getChunk(printer));
								}else if(SerialPrinter.byteToHex(printer, SerialPrinter.getReceived(printer)[2]).equals("AA")){
									SerialPrinter.setChunk(printer, new byte[]{SerialPrinter.getReceived(printer)[0], SerialPrinter.getReceived(printer)[1]});
									SerialPrinter.dispatch(printer, SerialPrinter.getChunk(printer));
								
									
									try {
										Thread.sleep(10);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								
									
									SerialPrinter.setChunk(printer, new byte[]{SerialPrinter.getReceived(printer)[2]});
									SerialPrinter.dispatch(printer, SerialPrinter.getChunk(printer));
								}else {
									SerialPrinter.dispatch(printer, SerialPrinter.getReceived(printer));
								}
							}else if(SerialPrinter.getReceived(printer).length % 2 != 0){
								// An odd length above three is dispatched whole. An interrupt
								// during the 100 ms sleep that follows ends the thread, unlike the
								// inner sleeps, which catch it.
								SerialPrinter.dispatch(printer, SerialPrinter.getReceived(printer));
								printer.rawMode = false;
								Thread.sleep(100);
							}else{
								// Even-length data is sent on in two-byte chunks
								for(int i= 0; i < SerialPrinter.getReceived(printer).length; i+=2){
									// For 01 02 03 04 the chunks are {01, 02} and then {03, 04},
									// and each one waits 10 ms before it is dispatched.
									SerialPrinter.setChunk(printer, new byte[]{SerialPrinter.getReceived(printer)[i], SerialPrinter.getReceived(printer)[i+1]});
									
									try {
										Thread.sleep(10);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									
									
									SerialPrinter.dispatch(printer, SerialPrinter.getChunk(printer));
								}
							}
						}else{
						// Reads of one or two bytes, and any read while rawMode is set, go out
						// whole. Clearing rawMode afterwards limits it to a single read.
						SerialPrinter.dispatch(printer, SerialPrinter.getReceived(printer));
						printer.rawMode = false;
						Thread.sleep(100);
						}
					}
				}
				} else {
					Thread.sleep(10);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
				return;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	final SerialPrinter printer;
}
