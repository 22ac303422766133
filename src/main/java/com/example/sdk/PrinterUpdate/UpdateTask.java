/*
 * Runs the update by handing the stored updater to PrinterUpdater.runUpdate when the worker
 * starts.
 */
package com.example.sdk.PrinterUpdate;

import unnamed.PrinterUpdater;
import unnamed.WorkerThread;

public class UpdateTask extends WorkerThread {
	public UpdateTask(PrinterUpdater updater) {
		super();
		this.updater = updater;
	}
	@Override
	public void run() {
		PrinterUpdater.runUpdate(updater);
	}
	
	final PrinterUpdater updater;
}
