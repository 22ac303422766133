package com.example.sdk;

/**
 * PrinterMessageHandler calls each method for one message code; the byte[] methods get the message
 * payload as it arrived.
 */
public interface OnPrinterStatusListener {
    
    /**
     * When the printer is busy
     */
    void onPrinterBusy();
     
    /**
     *  When the printer is free
     */
    void onPrinterFree();    
     
    /**
      * when no paper
      */   
    void onOutPaper();
    
    
    /**
     * when the cover is opened
     */
     void onOpenCover();
    
    /**
     * when the printer is over heat
     */
     void onOverHeat();
    
     /**
      * Called for message code 4, with no payload.
      */
     void onLowVal();
     
    /**
     * when paper error
     */
     void onPaperError(byte[] result);
  
    /**
     * when the cover is closed
     */
     void onCloseCover();
    
     /**
      * Called for message code 7 with the byte array from the message.
      */
     void onStartOrStopSend(byte[] result);
    
      /**
       * when the printer reports its Wi-Fi link status
       */
     void onWifiLinkSta(byte[] result);
    
     /**
      * when the printer reports Wi-Fi scan results
      */
     void onWifiScanResults(byte[] result);
    
     /**
      * When paper mileage is low
      */   
     void onPrinterLowMileageAuto();
     
    }
