/*
 * Text helpers for the SDK layer that read a whole stream into a String.
 */
package com.selmelix.lib.sdk;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Utils {

    /**
     * Reads the stream as UTF-8 text; lines are joined with "\n".
     */
    public static String convertStreamToString(InputStream is) throws IOException {
        // The caller keeps ownership of is, since the reader is never closed here.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            // Every line gets a trailing "\n", so lines "a" and "b" give "a\nb\n", and "\r\n"
            // endings become "\n".
            sb.append(line).append("\n");
        }
        return sb.toString();
    }
}
