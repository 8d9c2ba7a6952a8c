/*
 * Encodes a Bitmap losslessly as PNG into an in-memory byte array; when recyle is true the bitmap
 * is recycled after encoding, and the caller must not use it after that.
 */
package com.qualanex.ext.misc;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {
    public static byte[] compressToPng(Bitmap bm, boolean recyle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        if (recyle) {
            bm.recycle();
        }
        byte[] bitmapArray = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmapArray;
    }
}
