/*
 * Sends a JSON body by POST and returns the response body as a string. Any status other than 200
 * or 201 gives null, and so does a malformed URL or an I/O error.
 */
package com.evtavik.sdk.zeroconf.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

public class HttpClient {

    public static final String TAG = "ZERO-" + HttpClient.class.getSimpleName();

    public String requestPOST(String host, String path, JSONObject json) {

        final String key = host + path;

        Logger.d(TAG, key + " POST " + json);

        HttpURLConnection urlConnection = null;
        InputStream inputStream = null;
        BufferedReader reader = null;
        OutputStream os = null;

        try {
            URL url = new URL(key);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("POST");
            // Ten seconds each for connecting and for waiting on reads.
            urlConnection.setReadTimeout(10_000);
            urlConnection.setConnectTimeout(10_000);
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.addRequestProperty("Accept-Charset", "UTF-8");
            urlConnection.addRequestProperty("Content-Type", "application/json; charset=utf-8");

            os = urlConnection.getOutputStream();
            // Encoded as UTF-8 to match the declared content type.
            os.write(json.toString().getBytes("UTF-8"));
            os.flush();
            os.close();

            // getResponseCode completes the request; the body is read only for 200 and 201.
            switch (urlConnection.getResponseCode()) {
                case HttpURLConnection.HTTP_OK:
                case HttpURLConnection.HTTP_CREATED:
                    inputStream = urlConnection.getInputStream();
                    break;
                default:
                    Logger.d(TAG, key + " POST FAILED! code=" + urlConnection.getResponseCode());
                    return null;
            }

            reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            StringBuilder stringBuilder = new StringBuilder();

            String line;
            // Lines are joined without separators, so "{\n}" comes back as "{}".
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }

            Logger.d(TAG, key + " POST SUCCESS! " + stringBuilder.toString());

            return stringBuilder.toString();

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) { inputStream.close(); }
                if (reader != null) { reader.close(); }
                if (urlConnection != null) { urlConnection.disconnect(); }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reached only after a caught exception.
        return null;
    }
}
