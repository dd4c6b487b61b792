/*
 * Decodes an image file and shrinks it so its longer side is at most 1920 pixels, keeping its
 * aspect ratio. It then writes the result as a quality-85 JPEG to a new file in the configured
 * directory and returns that file.
 */
package ru.weltelor.android.utils.library.mcc.config;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class JpegCompressor implements ImageCompressor {

    // максимальный размер изображения
    private int maxSize = 1920;
    private String directory;

    /**
     * Качество изображения.
     */
    private int quality = 85;

    public JpegCompressor(String directory) {
        this.directory = directory;
    }

    @Override
    public final File compressToFile(String strImage) {
        OutputStream oStream = null;
        File oResultFile = null;
        BitmapFactory.Options oOptions = new BitmapFactory.Options();
        oOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap oSrcImg =
                BitmapFactory.decodeFile(strImage, oOptions);
        if (oSrcImg == null) {
            return null;
        }
        float fX = 1.0f, fY = 1.0f;

        // большая сторона уменьшается до maxSize с сохранением пропорций
        if (oSrcImg.getWidth() > maxSize || oSrcImg.getHeight() > maxSize) {
            if (oSrcImg.getWidth() >= oSrcImg.getHeight()) {
                // Landscape or square: the width becomes maxSize and the height scales by the
                // ratio, so 4000x3000 gives fY 0.75 and a 1920x1440 result.
                fY = (float) oSrcImg.getHeight() * 1.0f / (float) oSrcImg.getWidth();
            } else {
                // Portrait: 3000x4000 gives fX 0.75, so the result is 1440x1920.
                fX = (float) oSrcImg.getWidth() * 1.0f / (float) oSrcImg.getHeight();
            }
            // The int casts truncate, and filter false scales without bilinear filtering.
            oSrcImg = Bitmap.createScaledBitmap(oSrcImg, (int) (fX * (float) maxSize), (int) (fY * (float) maxSize), false);
        }

        try {
            String strTmpFile = directory +
                    File.separator + System.currentTimeMillis() + ".jpg";
            oStream = new BufferedOutputStream(new FileOutputStream(strTmpFile));
            oSrcImg.compress(Bitmap.CompressFormat.JPEG,
                    quality, oStream);
            // The File is created only after compress has written to the stream, so an open
            // failure leaves the result null.
            oResultFile = new File(strTmpFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally also flushes the buffered stream, which is what gets the JPEG
            // bytes into the file.
            if (oStream != null) {
                try {
                    oStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The result is null when the image cannot be decoded or the output file cannot be opened.
        return oResultFile;
    }

}
