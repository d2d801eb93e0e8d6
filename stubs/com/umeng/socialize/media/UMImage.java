/* Stand-in for Umeng share's picture (the share SDK is not served by Maven Central): a picture resource. */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public Bitmap.CompressFormat compressFormat;
    private int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
