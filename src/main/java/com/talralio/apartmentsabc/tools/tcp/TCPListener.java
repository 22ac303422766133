/*
 * Callbacks that TCPCommunicator uses to report sends, received JSON objects and connection
 * status.
 */
package com.talralio.apartmentsabc.tools.tcp;

public interface TCPListener {
    void onTCPMessageRecieved(String message, final String imei);
    //0，未配网
    void onTCPConnectionStatus(int status);

    void onTCPConnectionStatusChanged(boolean status);
}
