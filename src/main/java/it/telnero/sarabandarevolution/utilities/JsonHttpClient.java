/*
 * Sends HTTPS requests and parses each response body as one JSON object. fetchJson issues a plain
 * GET, while postJson first sends a JSON body by POST. Both read the reply through
 * EofTerminatingInputStream, join its lines without separators, and close the input stream in a
 * finally block, so a failed parse still releases it.
 */
package it.telnero.sarabandarevolution.utilities;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHttpClient {
    public static JSONObject fetchJson(final String url)
            throws IOException, JSONException {
        // The URL must be https; an http URL opens a plain HttpURLConnection and the cast throws
        // ClassCastException.
        final URL parsedUrl = new URL(url);
        final HttpsURLConnection connection = (HttpsURLConnection) parsedUrl
                .openConnection();
        // Opens the connection and throws IOException on an error status, before the try block is
        // entered.
        final InputStream inputStream = connection.getInputStream();
        try {
            final StringBuilder buffer = new StringBuilder();

            final BufferedReader r = new BufferedReader(new InputStreamReader(
                    new EofTerminatingInputStream(inputStream)));
            String line;
            while ((line = r.readLine()) != null) {
                buffer.append(line);
            }
            // The dropped line breaks are only JSON whitespace; a body that is not a single object
            // throws JSONException.
            return new JSONObject(buffer.toString());
        }
        finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    public static JSONObject postJson(final String url, final JSONObject json)
            throws IOException, JSONException {
        final URL parsedUrl = new URL(url);
        final HttpsURLConnection connection = (HttpsURLConnection) parsedUrl
                .openConnection();
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setUseCaches(false);
        connection.setRequestProperty("Accept", "application/json");
        connection.setRequestProperty("Content-Type", "application/json");
        // The method and headers must all be set before connect(); setting them afterwards throws
        // IllegalStateException.
        connection.setRequestMethod("POST");
        connection.connect();
        final OutputStream outputStream = connection.getOutputStream();
        final OutputStreamWriter osw = new OutputStreamWriter(outputStream,
                StandardCharsets.UTF_8);
        osw.write(json.toString());
        osw.flush();
        // Closing the writer also closes the output stream, which ends the request body before the
        // response is read.
        osw.close();

        final InputStream inputStream = connection.getInputStream();
        try {
            final StringBuilder buffer = new StringBuilder();

            final BufferedReader r = new BufferedReader(new InputStreamReader(
                    new EofTerminatingInputStream(inputStream)));
            String line;
            while ((line = r.readLine()) != null) {
                buffer.append(line);
            }
            return new JSONObject(buffer.toString());
        }
        finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }
}
