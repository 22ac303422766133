/*
 * Runs an endless loop. While the printer is connected, each pass reads a reply through the
 * connection and decodes it according to the pending command type held on PrinterManager. The
 * decoded result goes into a numbered Message sent to the printer's handler, which StatusHandler
 * dispatches to the listener. Afterwards the command type is normally reset to 0. Type 0 is the
 * idle state, where unsolicited two-byte alerts and one-byte completion marks are recognised. The
 * command type is read after each reply, so a query's type must be set before its reply is read.
 * When disconnected the loop waits 10 seconds between checks.
 */
package com.welvevio.status;

import android.os.Bundle;
import android.os.Message;

import java.io.UnsupportedEncodingException;

import unnamed.BaseThread;
import unnamed.PrinterManager;

public class StatusPoller
  extends BaseThread
{
  final PrinterManager printer;
  
  public StatusPoller(PrinterManager printer)
  {
    this.printer = printer;
  }
  
  @Override
  public void run()
  {
    // No exit condition; interrupts are caught and printed, so they do not stop the loop.
    for (;;)
    {
      if (PrinterManager.isConnected(printer))
      {
        PrinterManager manager = printer;
        // The reply is stored on PrinterManager and read back through getResponse below; each pass
        // overwrites it.
        PrinterManager.setResponse(manager, PrinterManager.getConnection(manager).read(2000));
        int commandType = PrinterManager.getCommandType(printer);
        // text stays empty when the reply is null or decoding fails, so listeners receive ""
        // rather than null.
        String text = "";
        Message msg = null;
        // unknown command types and an incomplete label height reply keep the pending command
        boolean resetCommand = true;
        switch (commandType)
        {
        case 0: 
          // A two-byte alert whose first byte is -1 (0xFF) carries a code of 1 to 4 in its second
          // byte, which maps directly onto message what values 1 to 4.
          if ((PrinterManager.getResponse(printer) != null) && (PrinterManager.getResponse(printer).length == 2) && (PrinterManager.getResponse(printer)[0] == -1))
          {
            // At most one of the four checks can match a single byte value. Codes 1–3 are sent at
            // once, and code 4 goes through the shared send below.
            Message statusMsg = new Message();
            if (PrinterManager.getResponse(printer)[1] == 1)
            {
              statusMsg.what = 1;
              PrinterManager.getHandler(printer).sendMessage(statusMsg);
            }
            if (PrinterManager.getResponse(printer)[1] == 2)
            {
              statusMsg.what = 2;
              PrinterManager.getHandler(printer).sendMessage(statusMsg);
            }
            if (PrinterManager.getResponse(printer)[1] == 3)
            {
              statusMsg.what = 3;
              PrinterManager.getHandler(printer).sendMessage(statusMsg);
            }
            if (PrinterManager.getResponse(printer)[1] == 4)
            {
              statusMsg.what = 4;
              msg = statusMsg;
            }
          }
          else if ((PrinterManager.getResponse(printer) != null) && (PrinterManager.getResponse(printer).length == 1))
          {
            // -86 (0xAA) becomes what 15 (sendOver) and -69 (0xBB) becomes what 16 (printOver).
            if (PrinterManager.getResponse(printer)[0] == -86)
            {
              Message sentMsg = new Message();
              sentMsg.what = 15;
              PrinterManager.getHandler(printer).sendMessage(sentMsg);
            }
            if (PrinterManager.getResponse(printer)[0] == -69)
            {
              msg = new Message();
              msg.what = 16;
            }
          }
          break;
        case 1: 
          if ((PrinterManager.getResponse(printer) != null) && (PrinterManager.getResponse(printer).length == 2))
          {
            if (PrinterManager.getResponse(printer)[0] == 79) {
              byte secondByte = PrinterManager.getResponse(printer)[1];
            }
            // Later checks overwrite earlier ones, so the precedence is BatteryLow (0x4), then
            // Printing (0x8), then NoPaper (0x1), then CoverOpened (0x10), then OK. For example,
            // 0x11 yields NoPaper and 0x19 yields Printing.
            String status = (PrinterManager.getResponse(printer)[0] & 0x10) != 0 ? "CoverOpened" : "OK";
            if ((PrinterManager.getResponse(printer)[0] & 0x1) != 0) {
              status = "NoPaper";
            }
            if ((PrinterManager.getResponse(printer)[0] & 0x8) != 0) {
              status = "Printing";
            }
            if ((PrinterManager.getResponse(printer)[0] & 0x4) != 0) {
              status = "BatteryLow";
            }
            msg = new Message();
            msg.what = 13;
            Bundle statusBundle = new Bundle();
            statusBundle.putString("status", status);
            msg.setData(statusBundle);
          }
          break;
        case 2: 
          // The second byte is signed, so 0x90 gives -112. A missing or wrong-length reply still
          // posts a volume of 0.
          int vol = ((PrinterManager.getResponse(printer) != null) && (PrinterManager.getResponse(printer).length == 2)) ? (int) PrinterManager.getResponse(printer)[1] : 0;
          msg = new Message();
          msg.what = 6;
          Bundle volBundle = new Bundle();
          volBundle.putInt("vol", vol);
          msg.setData(volBundle);
          break;
        case 3: 
          if (PrinterManager.getResponse(printer) != null) {
            try
            {
              // The whole reply is decoded as GB2312 text, including any trailing bytes.
              text = new String(PrinterManager.getResponse(printer), "GB2312");
            }
            catch (UnsupportedEncodingException e)
            {
              e.printStackTrace();
            }
          }
          msg = new Message();
          msg.what = 7;
          Bundle nameBundle = new Bundle();
          nameBundle.putString("btname", text);
          msg.setData(nameBundle);
          break;
        case 4: 
          if (PrinterManager.getResponse(printer) != null) {
            text = PrinterManager.formatMac(printer, PrinterManager.getResponse(printer));
          }
          msg = new Message();
          msg.what = 8;
          Bundle macBundle = new Bundle();
          macBundle.putString("mac", text);
          msg.setData(macBundle);
          break;
        case 5: 
          if (PrinterManager.getResponse(printer) != null) {
            try
            {
              text = new String(PrinterManager.getResponse(printer), "GB2312");
            }
            catch (UnsupportedEncodingException e)
            {
              e.printStackTrace();
            }
          }
          msg = new Message();
          msg.what = 9;
          Bundle btVersionBundle = new Bundle();
          btVersionBundle.putString("btVersion", text);
          msg.setData(btVersionBundle);
          break;
        case 6: 
          if (PrinterManager.getResponse(printer) != null) {
            try
            {
              text = new String(PrinterManager.getResponse(printer), "GB2312");
            }
            catch (UnsupportedEncodingException e)
            {
              e.printStackTrace();
            }
          }
          msg = new Message();
          msg.what = 10;
          Bundle fwVersionBundle = new Bundle();
          fwVersionBundle.putString("fwVersion", text);
          msg.setData(fwVersionBundle);
          break;
        case 7: 
          if (PrinterManager.getResponse(printer) != null) {
            try
            {
              text = new String(PrinterManager.getResponse(printer), "GB2312");
            }
            catch (UnsupportedEncodingException e)
            {
              e.printStackTrace();
            }
          }
          msg = new Message();
          msg.what = 11;
          Bundle snBundle = new Bundle();
          snBundle.putString("sn", text);
          msg.setData(snBundle);
          break;
        case 8: 
          if (PrinterManager.getResponse(printer) != null) {
            try
            {
              text = new String(PrinterManager.getResponse(printer), "GB2312");
            }
            catch (UnsupportedEncodingException e)
            {
              e.printStackTrace();
            }
          }
          msg = new Message();
          msg.what = 12;
          Bundle modelBundle = new Bundle();
          modelBundle.putString("model", text);
          msg.setData(modelBundle);
          break;
        case 9: 
          if ((PrinterManager.getResponse(printer) != null) && (PrinterManager.getResponse(printer).length == 2))
          {
            // Big-endian from two bytes read as unsigned. Example: {1, 44} gives 1*256 + 44 = 300.
            int labelHeight = (PrinterManager.getResponse(printer)[0] & 0xFF) * 256 + (PrinterManager.getResponse(printer)[1] & 0xFF);
            msg = new Message();
            msg.what = 14;
            Bundle heightBundle = new Bundle();
            heightBundle.putInt("labelheight", labelHeight);
            msg.setData(heightBundle);
          }
          else
          {
            resetCommand = false;
          }
          break;
        case 10: 
          // Only the two bytes 79 and 75 (ASCII "OK") post what 17. Any other reply still clears
          // the command without a message.
          if ((PrinterManager.getResponse(printer) != null) && (PrinterManager.getResponse(printer).length == 2) && (PrinterManager.getResponse(printer)[0] == 79) && (PrinterManager.getResponse(printer)[1] == 75))
          {
            msg = new Message();
            msg.what = 17;
          }
          break;
        default: 
          resetCommand = false;
        }
        // A message is sent only when a case built one; a short status reply or an unmatched idle
        // reply sends nothing.
        if (msg != null) {
          PrinterManager.getHandler(printer).sendMessage(msg);
        }
        // Each command gets a single read attempt, except label height (9) and unknown types,
        // which stay pending.
        if (resetCommand) {
          PrinterManager.setCommandType(printer, 0);
        }
        try
        {
          // A 1 ms pause between reads while connected.
          Thread.sleep(1L);
        }
        catch (InterruptedException e)
        {
          e.printStackTrace();
        }
      }
      else
      {
        try
        {
          // A reconnection can go unnoticed for up to 10 seconds.
          Thread.sleep(10000L);
        }
        catch (InterruptedException e)
        {
          e.printStackTrace();
        }
      }
    }
  }
}
