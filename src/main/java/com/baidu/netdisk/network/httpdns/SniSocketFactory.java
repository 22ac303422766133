/*
 * An SSLSocketFactory bound to one HttpsURLConnection that replaces a plain socket with a TLS
 * socket to the same address and port. The handshake carries the server name taken from the
 * connection's Host request header, and the peer's certificate is checked against that same name.
 * The layering createSocket overload does this work, using the platform
 * SSLCertificateSocketFactory and the default HTTPS hostname verifier.
 */
package com.baidu.netdisk.network.httpdns;

import android.net.SSLCertificateSocketFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class SniSocketFactory extends SSLSocketFactory {
    private final String TAG = "SniSocketFactory";
    private HttpsURLConnection conn;
    private HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    public SniSocketFactory(HttpsURLConnection connection) {
        this.conn = connection;
    }

    @Override
    public Socket createSocket() throws IOException {
        return null;
    }

    @Override
    public Socket createSocket(String s, int i) throws IOException, UnknownHostException {
        return null;
    }

    @Override
    public Socket createSocket(String s, int i, InetAddress inetAddress, int i1) throws IOException, UnknownHostException {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i) throws IOException {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress1, int i1) throws IOException {
        return null;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return new String[0];
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return new String[0];
    }

    @Override
    public Socket createSocket(Socket socket, String host, int i, boolean b) throws IOException {
        // The Host request property wins. The host argument is used only when no such header was
        // set on the connection.
        String sniHost = conn.getRequestProperty("Host");
        if (sniHost == null) {
            sniHost = host;
        }
        // The address is read before the optional close so the new socket can still reach the same
        // peer. When b is false the old socket is left open for its owner.
        InetAddress address = socket.getInetAddress();
        if (b) {
            socket.close();
        }
        // A handshake timeout of 0 means the handshake is not bounded by a timeout.
        SSLCertificateSocketFactory factory = (SSLCertificateSocketFactory) SSLCertificateSocketFactory.getDefault(0);
        SSLSocket ssl = (SSLSocket) factory.createSocket(address, i);
        ssl.setEnabledProtocols(ssl.getSupportedProtocols());

        // SNI must be set before getSession, because getSession starts the handshake.
        factory.setHostname(ssl, sniHost);

        // A hostname mismatch throws SSLPeerUnverifiedException, and the TLS socket is not
        // returned.
        SSLSession session = ssl.getSession();
        if (!hostnameVerifier.verify(sniHost, session)) {
            throw new SSLPeerUnverifiedException("Verify hostname(" + sniHost + ") failed.");
        }
        return ssl;
    }
}
