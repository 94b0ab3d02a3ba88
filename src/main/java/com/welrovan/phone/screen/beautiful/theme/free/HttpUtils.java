/*
 * Fetches text over HTTP and turns streams into UTF-8 strings. fetch opens the connection, checks
 * the status, reads the body through readText and disconnects on every path.
 */
package com.welrovan.phone.screen.beautiful.theme.free;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

    /**
     * GETs the address and returns the body. Throws when the server can't be reached or does not
     * answer 200.
     */
    public static String fetch(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            // Any status other than 200, such as 204 or 404, becomes an IOException that carries
            // the code and the address.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + address);
            }
            try (InputStream in = connection.getInputStream()) {
                return readText(in);
            }
        } finally {
            // Runs after success and failure alike, so no connection is left open.
            connection.disconnect();
        }
    }

    static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // read returns -1 only at the end of the stream. Each pass copies just the n bytes that
        // were filled, so a short final read adds no stale bytes from the buffer.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        // All bytes are decoded once at the end, so a multi-byte character split across two reads
        // still decodes whole.
        return out.toString("UTF-8");
    }
}
