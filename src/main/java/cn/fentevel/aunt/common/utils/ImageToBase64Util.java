/*
 * Reads a file fully into memory and encodes it as one Base64 string.
 */
package cn.fentevel.aunt.common.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageToBase64Util {

    /**
     * The file's bytes as Base64 without line breaks, or null when it cannot be read.
     */
    public static String imageToBase64(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // NO_WRAP omits the newline Base64.DEFAULT would insert every 76 characters, giving
            // one unbroken string.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            // This also covers FileNotFoundException, so a missing path yields null rather than an
            // exception.
            return null;
        } finally {
            if (in != null) {
                try {
                    // A failed close is ignored, since by then the bytes were already read or the
                    // method already failed.
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
