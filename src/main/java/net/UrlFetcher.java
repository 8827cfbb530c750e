package net;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import util.Optional;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Helper to fetch data from remote APIs using an HTTP GET.
 */
public class UrlFetcher {


    /**
     * Performs a GET request to the supplied url to fetch a {@link String}
     *
     * @param address the URL address to fetch data from
     * @return a {@link Optional} wrapping a {@link String} containing
     * the response.
     * Returns an empty response if there is an exception (Invalid URL, un-reachable website)
     * or the Http response code is >= 400
     */
    public static Optional<String> fetch(String address) {
        // Declared outside the try so the finally block can close it. It stays null on every early
        // return, so close is skipped then.
        InputStream is = null;
        try {
            final URL url = new URL(address);
            // Wraps the connection for Firebase Performance monitoring. The cast needs an http or
            // https address.
            HttpURLConnection connction = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            connction.setUseCaches(false);
            // The read timeout is 10 s and the connect timeout is 15 s. When either expires it
            // surfaces as an IOException and yields an empty result.
            connction.setReadTimeout(10000 /* milliseconds */);
            connction.setConnectTimeout(15000 /* milliseconds */);
            connction.setRequestMethod("GET");
            connction.setDoInput(true);
            connction.connect();
            int response = connction.getResponseCode();
            // 4xx and 5xx codes give an empty result without reading the body. Any lower code goes
            // on to read it.
            if (response >= 400) {
                return Optional.empty();
            }
            is = connction.getInputStream();
            String contentAsString = readStream(is);
            return Optional.of(contentAsString);

        } catch (IOException e) {
            return Optional.empty();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (final IOException ignored) {
                }
            }
        }

    }

    /**
     * Decodes the stream as UTF-8 and stops at end of stream or once 1024 chars are held. Reads
     * are up to 256 chars each, so four full reads stop at exactly 1024, and the result never
     * exceeds 1279. The stream is left open for the caller to close.
     */
    public static String readStream(InputStream stream) throws IOException {
        final int bufferSize = 256;
        final int maxStringLength = 1024;
        char[] buffer = new char[bufferSize];
        int charCount = 0;
        final StringBuilder builder = new StringBuilder();
        final Reader in = new InputStreamReader(stream, "UTF-8");
        while (true) {
            int singleReadCharCount = in.read(buffer, 0, buffer.length);
            // read returns -1 at end of stream; the clamp keeps that from lowering the count.
            charCount += Math.max(singleReadCharCount, 0);
            if (singleReadCharCount > 0) {
                builder.append(buffer, 0, singleReadCharCount);
            }
            if (singleReadCharCount <= 0 || charCount >= maxStringLength) {
                break;
            }
        }
        return builder.toString();
    }

    /**
     * Starts a new thread per call. The result is discarded and any exception is swallowed.
     */
    public static void fetchInBackground(final String url) {
        new Thread() {
            @Override
            public void run() {
                try {
                    UrlFetcher.fetch(url);
                } catch (final Exception ignored) {
                }
            }
        }.start();
    }

}
