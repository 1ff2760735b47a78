/*
 * Copies an HTTP resource into a local file on a background thread and reports each stage to a
 * Handler as plain message codes. run opens the connection, rejects any non-200 status, copies the
 * body in 8 KB chunks while posting the percentage whenever it changes, and closes the streams and
 * connection before posting the final code. Every exception, a bad status included, ends in the
 * same catch.
 */
package com.norlano.GasApp.utils;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads url into file on its own thread. The handler gets what = 200 at the start, the
 * percentage (0-100) whenever it grows, then 201 on success or 202 on failure.
 */
public class FileDownload extends Thread {

    private final File file;
    private final String url;
    private final Handler handler;

    public FileDownload(File file, String url, Handler handler) {
        this.file = file;
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.sendEmptyMessage(200);
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // A bad status is thrown so that it takes the same catch path as I/O errors and
            // reports 202.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + conn.getResponseCode());
            }
            // getContentLength returns -1 when the server sends no length; total then stays
            // non-positive and no percentage messages are posted.
            long total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            OutputStream out = null;
            try {
                out = new FileOutputStream(file);
                byte[] buf = new byte[8192];
                long done = 0;
                // Starting at -1 makes the first chunk always post its percentage, even when that
                // is 0.
                int percent = -1;
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    // Integer division: total 20000 and done 8192 give 40. A message is posted
                    // only when this differs from the last value, and 0-100 never collides with
                    // 200-202.
                    if (total > 0 && done * 100 / total != percent) {
                        percent = (int) (done * 100 / total);
                        handler.sendEmptyMessage(percent);
                    }
                }
            } finally {
                // out stays null if the file could not be opened; the input is still closed and
                // the connection dropped.
                if (out != null) {
                    out.close();
                }
                in.close();
                conn.disconnect();
            }
            handler.sendEmptyMessage(201);
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(202);
        }
    }
}
