/* Replacement for org.haitao.common.utils.FileUtils, a private utility module that was never published:
 * the app's file folders, under the app's own cache. */
package org.haitao.common.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {

    private static File root;

    public static void init(Context context) {
        root = context.getCacheDir();
    }

    public static File getImageFile() {
        File images = new File(root, "images");
        images.mkdirs();
        return images;
    }
}
