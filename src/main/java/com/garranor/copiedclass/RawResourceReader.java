/*
 * Loads a whole asset into memory as one string, turning any read failure into an unchecked
 * exception that names the path.
 */
package com.garranor.copiedclass;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads text resources such as shader sources.
 */
public class RawResourceReader {

    /**
     * Returns the whole asset at path as UTF-8 text.
     */
    public static String readTextFileFromAssets(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            // Reads 4096-byte chunks until read returns -1; writing only n bytes keeps a short
            // last chunk from adding stale bytes.
            while ((n = in.read(chunk)) != -1) {
                out.write(chunk, 0, n);
            }
            // Decoding once after all bytes are in keeps a multibyte character split across two
            // chunks intact.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException("Cannot read asset " + path, e);
        }
    }
}
