/*
 * Downloads a web page on a new background thread and hands its body, decoded as UTF-8, to the
 * listener. Any failure is printed and reported as an empty string instead. readAllBytes drains a
 * stream into a byte array and can also be used on its own.
 */
package com.talralio.apartmentsabc.activity.foreign;

import com.talralio.apartmentsabc.activity.foreign.view.OnGetHtmlListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HtmlFetcher {
    /**
     * Returns at once. The listener runs later on the worker thread, not on the caller's thread.
     * Both connecting and reading time out after 5000 ms.
     */
    public static void fetchHtml(final String webUrl, final OnGetHtmlListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(webUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    InputStream inputStream = conn.getInputStream();
                    byte[] bytes;
                    // The finally block closes the stream and disconnects even when reading
                    // throws; the exception then reaches the outer catch, which reports an empty
                    // string.
                    try {
                        bytes = readAllBytes(inputStream);
                    } finally {
                        inputStream.close();
                        conn.disconnect();
                    }
                    String html = new String(bytes, "utf-8");
                    listener.onGetHtml(html);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onGetHtml("");
                }
            }
        }).start();
    }

    public static byte[] readAllBytes(InputStream inputStream) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buff = new byte[1024];
        int len;
        // Copies in 1024-byte chunks until read returns -1 at end of stream; len can be smaller
        // than the buffer, so only the first len bytes of each chunk are written.
        while ((len = inputStream.read(buff)) != -1) {
            bos.write(buff, 0, len);
        }
        inputStream.close();
        return bos.toByteArray();
    }
}
