/*
 * Label-printer driver base that turns high-level calls into byte commands sent over a
 * SerialPrinter transport, which the constructor creates as a LabelDataHandler. Most commands go
 * through writeBytes, which sends nothing while disconnected and splits long payloads into
 * 1024-byte writes. Query methods also set awaitingReply or awaitingStatusReply on the transport
 * around the send. The model string stored by connect selects model-specific paths for width
 * limits, label positioning and bitmap format. Subclasses supply onSetup, onPrinterReady and
 * write, and static accessors expose the print-state fields.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.example.sdk.Code;
import com.example.sdk.OnGetHeightListener;
import com.example.sdk.OnPrinterStatusListener;
import com.example.sdk.LabelDataHandler;
import com.printer.psdk.esc.args.EBatteryVolume;
import com.printer.psdk.esc.args.EEnable;
import com.printer.psdk.esc.args.EGetShutdownTime;
import com.printer.psdk.esc.args.EInfo;
import com.printer.psdk.esc.args.EMac;
import com.printer.psdk.esc.args.EModel;
import com.printer.psdk.esc.args.EPosition;
import com.printer.psdk.esc.args.EPrinterVersion;
import com.printer.psdk.esc.args.ESN;
import com.printer.psdk.esc.args.EState;
import com.printer.psdk.esc.args.EStopJob;
import com.printer.psdk.esc.args.EVersion;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class PrinterBase {
   /**
    * printLabels stores its listener here and calls ongetLabelFail on it when disconnected;
    * getHeightListener returns it.
    */
   public OnGetHeightListener heightListener;
   public boolean ready = false;
   public SerialPrinter transport = null;
   /**
    * Passed to transport.connect as the timeout.
    */
   public int timeoutMillis = 3000;
   public boolean printing = false;
   /**
    * Set to true by printLabels; isHeightMode and setHeightMode read and change it.
    */
   public boolean waitingForLabel = false;
   /**
    * Labels still to send: printLabels counts it down to zero, and decrementLabelCount also lowers
    * it.
    */
   public int labelCount = 0;
   /**
    * connect sets this before checking its arguments, so even a failed connect changes it.
    */
   public String model = "";
   public Context context;

   public PrinterBase(Context context, OnPrinterStatusListener listener) {
      // The handler receives this instance and the listener; assigning it to transport requires
      // LabelDataHandler to be a SerialPrinter.
      this.transport = new LabelDataHandler(this, listener);
      this.context = context;
   }

   public boolean isConnected() {
      return this.transport.connected;
   }

   public static boolean isNullOrEmpty(CharSequence text) {
      return text == null || text.length() == 0;
   }

   public void setConnected(boolean connected) {
      this.transport.connected = connected;
   }

   /**
    * Returns false without touching the transport if address or model is null or empty. Any open
    * connection is closed first, and onPrinterReady runs only after transport.connect succeeds.
    */
   public boolean connect(String model, String address) {
      this.model = model;
      if (!isNullOrEmpty(address) && !isNullOrEmpty(model)) {
         SerialPrinter current = this.transport;
         // drop an open connection before connecting again
         if (current.connected) {
            current.disconnect();
         }
         if (this.transport.connect(address, this.timeoutMillis)) {
            this.onPrinterReady();
            return true;
         }
      }
      return false;
   }

   public String getModel() {
      return this.model;
   }

   public void closeConnection() {
      this.transport.close();
   }

   public void setWidthForModel(int width) {
      if (!this.model.contains("WelveVio+") && !this.model.contains("WelveVio_A8+") && !this.model.contains("") && !this.model.equals("WelveVio_A9+") && !this.model.equals("WelveVio_A9Pro+") && !this.model.equals("WelveVio_A9s") && !this.model.equals("WelveVio_Q9s") && !this.model.equals("WelveVio_A9sMAX") && !this.model.equals("WelveVio_Q9Pro+") && !this.model.equals("WelveVio_Q10s") && !this.model.equals("WelveVio_A40") && !this.model.equals("WelveVio_H2") && !this.model.equals("WelveVio_H2+") && !this.model.equals("WelveVio_P40") && !this.model.equals("") && !this.model.equals("WelveVio_A3X") && !this.model.contains("") && !this.model.contains("")) {
         if (!this.model.equals("") && width >= 80) {
            width = 80;
         }
      } else if (width >= 120) {
         width = 120;
      }

      // The width goes out as a single byte after three command bytes, so it must fit in a byte
      // once any capping above has been applied.
      this.writeBytes(new byte[]{16, -1, -127, (byte)width});
   }

   public void printBitmapStandard(Bitmap bitmap, int mode) {
      byte modeByte = (byte)mode;
      // Modes outside 0 to 3 fall back to 0.
      if (modeByte < 0 || modeByte > 3) {
         modeByte = 0;
      }

      int width = bitmap.getWidth();
      int height = bitmap.getHeight();
      int bytesPerRow;
      // Rows are padded up to whole bytes: a width of 20 gives 20 / 8 + 1 = 3 bytes per row.
      if (width % 8 != 0) {
         bytesPerRow = width / 8 + 1;
      } else {
         bytesPerRow = width / 8;
      }

      // Bytes per row and height are written low byte first: 300 rows gives 300 % 256 = 44, then
      // 300 / 256 = 1.
      byte[] header = new byte[]{29, 118, 48, modeByte, (byte)(bytesPerRow % 256), (byte)(bytesPerRow / 256), (byte)(height % 256), (byte)(height / 256)};
      byte[] raster = this.rasterizeBitmap(bitmap, width, height);
      this.writeBytes(header);
      this.writeBytes(raster);
   }

   /**
    * Sends the raster compressed by Code.code as a single packet: a 10-byte header, then the
    * compressed bytes from index 2 onward.
    */
   public void printBitmapCompressed(Bitmap bitmap, int mode) {
      int width = bitmap.getWidth();
      int height = bitmap.getHeight();
      int bytesPerRow;
      if (width % 8 != 0) {
         bytesPerRow = width / 8 + 1;
      } else {
         bytesPerRow = width / 8;
      }

      byte[] compressed = Code.code(this.rasterizeBitmap(bitmap, width, height));
      // In this header the sizes are written high byte first, followed by a 32-bit big-endian
      // payload length. For example, 502 compressed bytes give a length of 500, written as 0, 0,
      // 1, 244.
      byte[] header = new byte[]{31, 0, (byte)(bytesPerRow / 256), (byte)(bytesPerRow % 256), (byte)(height / 256), (byte)(height % 256),
            (byte)(compressed.length - 2 >> 24 & 0xff), (byte)(compressed.length - 2 >> 16 & 0xff),
            (byte)(compressed.length - 2 >> 8 & 0xff), (byte)(compressed.length - 2 & 0xff)};
      // The packet is 10 header bytes plus compressed.length - 2 payload bytes.
      byte[] packet = new byte[compressed.length + 10 - 2];
      System.arraycopy(header, 0, packet, 0, 10);
      // the first two bytes of the compressed data are not sent
      System.arraycopy(compressed, 2, packet, 10, compressed.length - 2);
      this.writeBytes(packet);
   }

   /**
    * Converts the bitmap to 1 bit per pixel, most significant bit first, with each row padded to
    * whole bytes. Returns null if any exception is raised along the way.
    */
   public final byte[] rasterizeBitmap(Bitmap bitmap, int width, int height) {
      try {
         int bytesPerRow;
         if (width % 8 != 0) {
            bytesPerRow = width / 8 + 1;
         } else {
            bytesPerRow = width / 8;
         }

         int size = bytesPerRow * height;
         byte[] raster = new byte[size];

         for(int index = 0; index < size; ++index) {
            raster[index] = 0;
         }

         int row = 0;
         int byteIndex = 0;

         while(true) {
            if (row >= height) {
               return raster;
            }

            int[] pixels = new int[width];
            bitmap.getPixels(pixels, 0, width, 0, row, width, 1);
            int bit = 0;

            for(int x = 0; x < width; ++x) {
               ++bit;
               int pixel = pixels[x];
               // After eight pixels the loop moves to the next byte; bit 1 gives mask 0x80 and bit
               // 8 gives 0x01.
               if (bit > 8) {
                  ++byteIndex;
                  bit = 1;
               }

               // Opaque white (-1) is skipped without a brightness test. Alpha is never checked,
               // so a fully transparent black pixel still prints.
               if (pixel != -1) {
                  int mask = 1 << 8 - bit;
                  // pixels darker than the threshold become set bits
                  if ((Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / 3 < 190) {
                     raster[byteIndex] |= mask;
                  }
               }
            }

            ++row;
            // Each row starts at its own byte offset, so the padding bits at the end of a row stay
            // zero.
            byteIndex = bytesPerRow * row;
         }
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * At 300 dpi the width is capped at 120, otherwise at 80. The default of 80 covers widths at or
    * above the non-300 cap, so width 100 at 203 dpi sends 80.
    */
   public void setDpiWidth(int width, int dpi) {
      byte value = 80;
      if (dpi == 300) {
         if (width < 120) {
            value = (byte)width;
         } else {
            value = 120;
         }
      } else if (width < 80) {
         value = (byte)width;
      }

      this.writeBytes(new byte[]{16, -1, -127, value});
   }

   public void setDensity(int density) {
      // Density is sent high byte first: 300 becomes 1, 44.
      this.writeBytes(new byte[]{16, -1, 18, (byte)(density / 256), (byte)(density % 256)});
   }

   public byte[] readStatus(int length) {
      return this.transport.read(length);
   }

   /**
    * Runs only while connected: waits 100 ms, disconnects, lets the subclass run onSetup, then
    * waits 300 ms. An interrupt skips the remaining steps.
    */
   public void reinitialize() {
      if (this.transport.connected) {

         try {
            Thread.sleep(100L);
            this.transport.disconnect();
            this.onSetup();
            Thread.sleep(300L);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }
      }
   }

   public void resetPrinter() {
      this.transport.clearBuffer();
   }

   public void sendValueCommand(int value) {
      byte[] command = new byte[]{};
      new StringBuilder().append(value).append("");
      this.writeBytes(command);
   }

   public void sendWakeUp() {
      this.writeBytes(new byte[]{});
   }

   public void setPrintSpeed(int speed) {
      this.writeBytes(new byte[]{});
   }

   public void sendStartCommand() {
      this.writeBytes(EEnable.builder().build().header());
   }

   public void setPaperType(int type) {
      // EPaperType's header, then the type
      this.writeBytes(new byte[]{16, -1, 16, 3, (byte) type});
   }

   public void printLabelBody() {
      this.writeBytes(new byte[]{});
   }

   /**
    * Clears the transport buffer and marks a reply as pending before writing, then returns whether
    * the 3-byte state header was written directly, bypassing writeBytes. Returns false when
    * disconnected.
    */
   public boolean queryStatus() {
      SerialPrinter current = this.transport;
      if (current.connected) {
         current.clearBuffer();
         SerialPrinter target = this.transport;
         target.awaitingReply = true;
         return target.write(new EState().header(), 0, 3);
      }
      return false;
   }

   public void locateLabel() {
      if (this.transport.connected) {
         this.writeBytes(new EPosition().header());
      }
   }

   /**
    * Does nothing while disconnected; otherwise it sends the start bytes and then, when the model
    * checks below match, the position command through locateLabel.
    */
   public void startLabel() {
      if (this.transport.connected) {
         this.writeBytes(new byte[]{});
         if (this.model.contains("WelveVio_A8_") || this.model.contains("WelveVio_A8+") || this.model.contains("") || this.model.equals("WelveVio_A9") || this.model.equals("WelveVio_A9+") || this.model.equals("WelveVio_A9Pro+") || this.model.equals("WelveVio_A9s") || this.model.equals("WelveVio_Q9s") || this.model.equals("WelveVio_A9sMAX") || this.model.equals("WelveVio_A9MAX") || this.model.equals("WelveVio_Q9Pro+") || this.model.equals("WelveVio_Q10s") || this.model.equals("WelveVio_A40") || this.model.equals("WelveVio_H2") || this.model.equals("WelveVio_H2+") || this.model.equals("WelveVio_P40") || this.model.equals("WelveVio_P9") || this.model.equals("") || this.model.equals("") || this.model.equals("WelveVio_A3X") || this.model.equals("WelveVio_A3X+") || this.model.contains("") || this.model.contains("")) {
            this.locateLabel();
         }

      }
   }

   public void sendHeartbeat() {
      if (this.transport.connected) {
         this.writeBytes(new byte[]{});
      }
   }

   /**
    * This is the shared pattern of the request methods: clear the buffer, write the first four
    * header bytes directly with transport.write instead of through writeBytes, then mark a reply
    * as pending. Nothing is sent while disconnected.
    */
   public void requestModelName() {
      SerialPrinter current = this.transport;
      if (current.connected) {
         byte[] command = EModel.builder().build().header();
         current.clearBuffer();
         this.transport.write(command, 0, 4);
         this.transport.awaitingReply = true;
      }
   }

   public void sendStopCommand() {
      if (this.transport.connected) {
         this.writeBytes(new EStopJob().header());
      }
   }

   public void requestSerialNumber() {
      SerialPrinter current = this.transport;
      if (current.connected) {
         byte[] command = new ESN().header();
         current.clearBuffer();
         this.transport.write(command, 0, 4);
         this.transport.awaitingReply = true;
      }
   }

   public void sendCancelCommand() {
      if (this.transport.connected) {
         this.writeBytes(new byte[]{});
      }
   }

   public void requestFirmwareVersion() {
      SerialPrinter current = this.transport;
      if (current.connected) {
         byte[] command = new EPrinterVersion().header();
         current.clearBuffer();
         this.transport.write(command, 0, 4);
         this.transport.awaitingReply = true;
      }
   }

   public void endLabel() {
      if (this.transport.connected) {
         this.writeBytes(new byte[]{});
      }
   }

   public void requestBatteryLevel() {
      SerialPrinter current = this.transport;
      if (current.connected) {
         byte[] command = EBatteryVolume.builder().build().header();
         current.clearBuffer();
         this.transport.write(command, 0, 4);
         this.transport.awaitingReply = true;
      }
   }

   /**
    * Sends the same 3-byte state header as queryStatus, but sets the flag after writing and
    * returns no result.
    */
   public void requestPaperState() {
      SerialPrinter current = this.transport;
      if (current.connected) {
         byte[] command = new EState().header();
         current.clearBuffer();
         this.transport.write(command, 0, 3);
         this.transport.awaitingReply = true;
      }
   }

   /**
    * Unlike the buffer-clearing request methods, this sets the flag even when disconnected, in
    * which case writeBytes sends nothing.
    */
   public void requestDeviceInfo() {
      this.transport.awaitingReply = true;
      this.writeBytes(EInfo.builder().build().header());
   }

   public void requestHardwareVersion() {
      SerialPrinter current = this.transport;
      if (current.connected) {
         byte[] command = new EVersion().header();
         current.clearBuffer();
         this.transport.write(command, 0, 4);
         this.transport.awaitingReply = true;
      }
   }

   public void requestConfig() {
      this.transport.awaitingReply = true;
      this.writeBytes(EGetShutdownTime.builder().build().header());
   }

   public void requestDensity() {
      this.transport.awaitingReply = true;
      this.writeBytes(new byte[]{});
   }

   public void requestMacAddress() {
      SerialPrinter current = this.transport;
      if (current.connected) {
         byte[] command = EMac.builder().build().header();
         current.clearBuffer();
         this.transport.write(command, 0, 4);
         this.transport.awaitingReply = true;
      }
   }

   /**
    * Sets awaitingStatusReply, not awaitingReply, as the pending-reply flag.
    */
   public void requestRawStatus() {
      this.transport.awaitingStatusReply = true;
      this.writeBytes(new byte[]{});
   }

   public void sendQuery(byte value) {
      byte[] command = new byte[]{16, -1, 33, value}; // the user key request carries its seed
      this.transport.awaitingReply = true;
      this.writeBytes(command);
   }

   /**
    * Counts labelCount down to zero, sending start, body and end for each label and setting
    * printing and awaitingReply after each one. Nothing waits for a reply between labels. When
    * disconnected, only ongetLabelFail is called, and waitingForLabel and labelCount keep the
    * values just set.
    */
   public void printLabels(int count, OnGetHeightListener listener) {
      this.heightListener = listener;
      this.waitingForLabel = true;
      this.labelCount = count;
      if (this.transport.connected) {
         while(this.labelCount > 0) {
            this.startLabel();
            this.printLabelBody();
            this.endLabel();
            --this.labelCount;
            this.printing = true;
            this.transport.awaitingReply = true;
         }
      } else {
         listener.ongetLabelFail();
      }

   }

   /**
    * Called by reinitialize after the transport disconnects.
    */
   public abstract void onSetup();

   /**
    * Called by connect after transport.connect succeeds.
    */
   public abstract void onPrinterReady();

   public abstract void write(byte[] data);

   /**
    * These static accessors let other code read and change a printer's transport, flags, counter
    * and listener.
    */
   public static SerialPrinter getTransport(PrinterBase printer) {
      return printer.transport;
   }

   public static boolean isHeightMode(PrinterBase printer) {
      return printer.waitingForLabel;
   }

   public static void setHeightMode(PrinterBase printer, boolean heightMode) {
      printer.waitingForLabel = heightMode;
   }

   public static boolean isPrinting(PrinterBase printer) {
      return printer.printing;
   }

   public static void setPrinting(PrinterBase printer, boolean printing) {
      printer.printing = printing;
   }

   public static int getLabelCount(PrinterBase printer) {
      return printer.labelCount;
   }

   public static void decrementLabelCount(PrinterBase printer) {
      --printer.labelCount;
   }

   public static OnGetHeightListener getHeightListener(PrinterBase printer) {
      return printer.heightListener;
   }

   public void printBitmap(Bitmap bitmap, int mode) {
      // the listed models take the compressed bitmap format
      if (!this.model.contains("WelveVio_A8_") && !this.model.contains("WelveVio_A8+") && !this.model.contains("") && !this.model.equals("WelveVio_A9") && !this.model.equals("WelveVio_A9+") && !this.model.equals("WelveVio_A9Pro+") && !this.model.equals("WelveVio_A9s") && !this.model.equals("WelveVio_Q9s") && !this.model.equals("WelveVio_A9sMAX") && !this.model.equals("WelveVio_A9MAX") && !this.model.equals("WelveVio_Q9Pro+") && !this.model.equals("WelveVio_Q10s") && !this.model.equals("WelveVio_A40") && !this.model.equals("WelveVio_H2") && !this.model.equals("WelveVio_H2+") && !this.model.equals("WelveVio_P40") && !this.model.equals("WelveVio_P9") && !this.model.equals("") && !this.model.equals("") && !this.model.equals("WelveVio_A3X") && !this.model.equals("WelveVio_A3X+") && !this.model.equals("WelveVio_A40+") && !this.model.equals("WelveVio_A40Pro+") && !this.model.equals("WelveVio_A40Pro") && !this.model.equals("WelveVio_Y200") && !this.model.equals("WelveVio_Y200+") && !this.model.contains("") && !this.model.contains("")) {
         this.printBitmapStandard(bitmap, mode);
      } else {
         this.printBitmapCompressed(bitmap, mode);
      }
   }

   /**
    * Builds a record with a two-byte total length, then three fields tagged 1, 2 and 3. Each field
    * has a one-byte length and a zero, followed by the UTF-8 label, the UTF-8 text and a single
    * value byte. For example, a 2-byte label and 3-byte text give a total of 2 + 3 + 3 + 3 + 4 =
    * 15. Lengths are single bytes, so sizes above 255 wrap.
    */
   public void printLabelText(String label, String text, int value) {
      ByteArrayOutputStream stream = new ByteArrayOutputStream();

      try {
         byte[] labelBytes = label.getBytes("utf-8");
         byte[] textBytes = text.getBytes("utf-8");
         byte[] prefix = new byte[]{};
         byte[] labelHeader = new byte[]{1, (byte)labelBytes.length, 0};
         byte[] textHeader = new byte[]{2, (byte)textBytes.length, 0};
         byte[] valueField = new byte[]{3, 1, 0, (byte)value};
         byte[] totalLength = new byte[]{(byte)(labelBytes.length + labelHeader.length + textHeader.length + textBytes.length + valueField.length), 0};
         stream.write(prefix);
         stream.write(totalLength);
         stream.write(labelHeader);
         stream.write(labelBytes);
         stream.write(textHeader);
         stream.write(textBytes);
         stream.write(valueField);
      } catch (IOException e) {
         e.printStackTrace();
      }

      this.transport.awaitingReply = true;
      this.writeBytes(stream.toByteArray());
   }

   public void printBitmapMode(Bitmap bitmap, int mode, boolean compressed) {
      if (compressed) {
         this.printBitmapCompressed(bitmap, mode);
      } else {
         this.printBitmapStandard(bitmap, mode);
      }
   }

   /**
    * Turns each pixel into a 5-bit darkness level, (255 - gray) >> 3, so white gives 0 and black
    * gives 31. Groups of eight levels are then packed into five bytes.
    */
   public byte[] packBitmap(Bitmap bitmap) {
      byte[] levels = new byte[bitmap.getWidth() * bitmap.getHeight()];

      for(int y = 0; y < bitmap.getHeight(); ++y) {
         for(int x = 0; x < bitmap.getWidth(); ++x) {
            int pixel = bitmap.getPixel(x, y);
            int gray = (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / 3;
            levels[bitmap.getWidth() * y + x] = (byte)(255 - gray >> 3);
         }
      }

      // every eight 5-bit levels are packed into five bytes
      int rowBytes = bitmap.getWidth() * 5 / 8;
      // The row stride is rowBytes plus width % 8. For a width of 20, rowBytes is 12: two groups
      // fill bytes 0 to 9, and the four leftover levels land at bytes 12 to 15 of a 16-byte row.
      byte[] packed = new byte[(bitmap.getWidth() % 8 + rowBytes) * bitmap.getHeight()];

      for(int y = 0; y < bitmap.getHeight(); ++y) {
         for(int group = 0; group < rowBytes / 5; ++group) {
            int out = y * (rowBytes + bitmap.getWidth() % 8) + group * 5;
            int in = bitmap.getWidth() * y + group * 8;
            // Levels are written most significant bit first across byte boundaries. Byte 0 holds
            // level 0 and the top three bits of level 1; byte 1 holds the last two bits of level
            // 1, all of level 2 and the top bit of level 3; and so on.
            packed[out] = (byte)((levels[in] << 3) + (levels[in + 1] >> 2));
            packed[out + 1] = (byte)((levels[in + 1] << 6 & 0xc0) + (levels[in + 2] << 1 & 0x3e) + (levels[in + 3] >> 4));
            packed[out + 2] = (byte)((levels[in + 3] << 4 & 0xf0) + (levels[in + 4] >> 1));
            packed[out + 3] = (byte)((levels[in + 4] << 7 & 0x80) + (levels[in + 5] << 2 & 0x7c) + (levels[in + 6] >> 3));
            packed[out + 4] = (byte)((levels[in + 6] << 5 & 0xe0) + levels[in + 7]);
         }
      }

      if (bitmap.getWidth() % 8 != 0) {
         for(int y = 0; y < bitmap.getHeight(); ++y) {
            for(int rest = 0; rest < bitmap.getWidth() % 8; ++rest) {
               // Leftover pixels beyond the last full group of eight are stored unpacked, one
               // level per byte.
               packed[y * (rowBytes + bitmap.getWidth() % 8) + rowBytes + rest] = levels[bitmap.getWidth() * y + (bitmap.getWidth() - bitmap.getWidth() % 8) + rest];
            }
         }
      }

      return packed;
   }

   /**
    * Uses the same 8-byte header layout as printBitmapStandard with mode 0, but the width argument
    * goes straight into the row-size field without any division by 8.
    */
   public void sendImageHeader(byte[] data, int width, int height) {
      byte[] header = new byte[]{29, 118, 48, 0, 0, 0, 0, 0};
      header[4] = (byte)(width % 256);
      header[5] = (byte)(width / 256);
      header[6] = (byte)(height % 256);
      header[7] = (byte)(height / 256);
      this.writeBytes(header);
      this.writeBytes(data);
   }

   /**
    * Returns false when disconnected or when any chunk write fails, and sleeps 1 ms before each
    * chunk. For example, 2500 bytes go out as 1024 at offset 0, 1024 at offset 1024, then the
    * final 452 at offset 2048, whose result is returned.
    */
   public boolean writeBytes(byte[] data) {
      if (!this.transport.connected) {
         return false;
      } else {
         int remaining = data.length;
         // send in chunks of at most 1024 bytes
         while(true) {
            try {
               Thread.sleep(1L);
            } catch (InterruptedException e) {
               e.printStackTrace();
            }

            if (remaining <= 1024) {
               return this.transport.write(data, data.length - remaining, remaining);
            }

            if (!this.transport.write(data, data.length - remaining, 1024)) {
               return false;
            }

            remaining -= 1024;
         }
      }
   }

   public void feedPaper(int lines) {
      // lines is sent as one byte, so values above 255 wrap.
      this.writeBytes(new byte[]{27, 74, (byte)lines});
   }
}
