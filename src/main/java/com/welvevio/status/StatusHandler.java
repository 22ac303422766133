/*
 * Turns numbered messages posted by StatusPoller into calls on the listener that
 * PrinterManager.getListener returns for this printer. Codes 1–4 and 15–17 carry no data. Codes
 * 6–14 read one value from the message Bundle under the same key that StatusPoller writes for that
 * code. Any other code is ignored.
 */
package com.welvevio.status;

import android.os.Message;

import unnamed.BaseHandler;
import unnamed.PrinterManager;

public class StatusHandler
  extends BaseHandler
{
  final PrinterManager printer;
  
  public StatusHandler(PrinterManager printer)
  {
    this.printer = printer;
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    // These codes must match the what values set in StatusPoller; for example, 13 arrives with a
    // "status" string that the poller derived from status bits.
    switch (msg.what)
    {
    case 1: 
      PrinterManager.getListener(printer).onOutPaper();
      break;
    case 2: 
      PrinterManager.getListener(printer).onOpenCover();
      break;
    case 3: 
      PrinterManager.getListener(printer).onOverHeat();
      break;
    case 4: 
      PrinterManager.getListener(printer).onLowVal();
      break;
    case 6: 
    {
      // Bundle.getInt returns 0 when the key is absent.
      int vol = msg.getData().getInt("vol");
      PrinterManager.getListener(printer).printerVol(vol);
      break;
    }
    case 7: 
    {
      // Bundle.getString returns null when the key is absent.
      String name = msg.getData().getString("btname");
      PrinterManager.getListener(printer).printerBTName(name);
      break;
    }
    case 8: 
    {
      String mac = msg.getData().getString("mac");
      PrinterManager.getListener(printer).printerMac(mac);
      break;
    }
    case 9: 
    {
      String btVersion = msg.getData().getString("btVersion");
      PrinterManager.getListener(printer).printerBtVersion(btVersion);
      break;
    }
    case 10: 
    {
      String fwVersion = msg.getData().getString("fwVersion");
      PrinterManager.getListener(printer).printerFramVer(fwVersion);
      break;
    }
    case 11: 
    {
      String sn = msg.getData().getString("sn");
      PrinterManager.getListener(printer).printerSN(sn);
      break;
    }
    case 12: 
    {
      String model = msg.getData().getString("model");
      PrinterManager.getListener(printer).printerModel(model);
      break;
    }
    case 13: 
    {
      String status = msg.getData().getString("status");
      PrinterManager.getListener(printer).printerStatus(status);
      break;
    }
    case 14: 
    {
      // Height was assembled big-endian from two unsigned reply bytes before being posted.
      int labelHeight = msg.getData().getInt("labelheight");
      PrinterManager.getListener(printer).labelHeight(labelHeight);
      break;
    }
    case 15: 
      PrinterManager.getListener(printer).sendOver();
      break;
    case 16: 
      PrinterManager.getListener(printer).printOver();
      break;
    case 17: 
      PrinterManager.getListener(printer).setDensitySuccessful();
      break;
    // Code 5 and any unlisted code are dropped without a callback.
    default: 
      break;
    }
  }
}
