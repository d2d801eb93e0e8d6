/* Replacement for org.haitao.common.utils.BitmapUtis, a private utility module that was never published:
 * shrinks a picture to fit a size and saves it as a JPEG in the app's image folder (FileUtils). */
package org.haitao.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtis {

    public interface CompressCallback {
        void onsucces(String filePath);

        void onfail();
    }

    /**
     * Scales the picture at srcPath down (never up) to fit maxW by maxH and reports the new file, or
     * onfail when the picture can't be read or written.
     */
    public static void compress(String srcPath, int maxW, int maxH, CompressCallback cb) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            cb.onfail();
            return;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= maxW
                && options.outHeight / (options.inSampleSize * 2) >= maxH) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            cb.onfail();
            return;
        }
        float scale = Math.min(1f, Math.min((float) maxW / bitmap.getWidth(), (float) maxH / bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        File out = new File(FileUtils.getImageFile(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (IOException e) {
            cb.onfail();
            return;
        }
        cb.onsucces(out.getPath());
    }
}
